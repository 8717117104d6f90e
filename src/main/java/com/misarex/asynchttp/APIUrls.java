/*
 * Holds every server address the app calls as public static final strings, with no methods or
 * mutable state. URL_MAIN is the only literal. URL_DOMAIN and SERVICE_URL each add a slash to it,
 * and each endpoint adds a relative path to one of those, so rebasing the whole app means editing
 * only URL_MAIN. Each value is a constant expression, so the Java compiler inlines it into every
 * class that reads it, and a change here takes effect only in classes that are recompiled. The
 * upload helpers in this document post to URL_UPLOAD_FILES. URL_STORAGE_CreateSecurityToken ends
 * in "?session=", so a caller adds the session value directly after it.
 */
package com.misarex.asynchttp;

/**
 * <p>
 * 通信接口类
 */

public class APIUrls {

    /**
     * Base address with no trailing slash. URL_DOWNLOAD uses it unchanged, and every other
     * constant comes from it through URL_DOMAIN or SERVICE_URL. It must stay a bare
     * scheme-and-host string, or the derived addresses get a doubled or missing separator.
     */
    public static final String URL_MAIN = "https://web.service.example";
    public static final String URL_DOMAIN = URL_MAIN + "/";
    public static final String SERVICE_URL = URL_MAIN + "/";

    //****************** 和APP端有关的接口 START *********************//

    // 外网 ---首页插件数据内容
    public static final String URL_POST_PLUGINSINFO = SERVICE_URL + "plugins/getPluginsInfo";
    // 用户登录
    public static final String URL_POST_USER_LOGIN_PHONE = SERVICE_URL + "login/login";
    // 获取系统信息
    public static final String URL_POST_SYSTEM_GETSYSTEMINFO = SERVICE_URL + "system/getSystemInfo";
    // 获取系统最新版本信息
    public static final String URL_POST_SYSTEM_GETNEWSSYSTEMINFO = SERVICE_URL + "system/getNewsSystemInfo";

    //****************** 个人中心相关的API START ********************//

    // 外网 ----个人中心 版本
    public static final String URL_POST_NEW_VERSION = SERVICE_URL + "version/getNewVersionList";
    // 获取坟墓金额
    public static final String URL_POST_FRIENDS_GET_LOAD = SERVICE_URL + "usercemeteryscene/load";
    // 用户信息
    public static final String URL_POST_USER_LOAD_USERINFO = SERVICE_URL + "user/loadUserInfo";
    // 查看其他用户信息
    public static final String URL_POST_USER_LOAD_OTHER_USERINFO = SERVICE_URL + "web/user/getOtherUserInfo";
    // 绑定修改手机号码
    public static final String URL_POST_USER_UPDATE_USERNUM = SERVICE_URL + "user/updateUserNum";
    // 通过旧密码修改支付密码
    public static final String URL_POST_USER_UPDATE_PAYPWD = SERVICE_URL + "user/updatePayPasswordByPassword";
    //忘记密码
    public static final String URL_POST_USER_FORGOT_PASSWORD = SERVICE_URL + "user/forgotPassword";
    //修改用户信息
    public static final String URL_POST_USER_UPDATE_USERINFO = SERVICE_URL + "user/updateUserInfo";
    //获取聊天MiniToken
    public static final String URL_POST_USER_GETMINITOKEN = SERVICE_URL + "user/getMiniToken";
    //修改用户个人验证
    public static final String URL_POST_USER_ADD_FRIENDS_SETTING = SERVICE_URL + "user/updateUserAddFriendsSetting";
    //查看用户支付密码情况
    public static final String URL_POST_USER_CHECK_PAYPWD = SERVICE_URL + "wallet/checkPayPassword";
    //生成动态验证码
    public static final String URL_POST_USER_CREATE_AUTHCODE = SERVICE_URL + "user/createAuthCode";
    //匹配用户手机号码
    public static final String URL_POST_USER_MATCH_USER_PHONE = SERVICE_URL + "friends/matchUserPhone";
    //注册完成用户信息
    public static final String URL_POST_USER_PHONE_REGISTER_USER = SERVICE_URL + "user/registerUser";
    //手机号码注册
    public static final String URL_POST_USER_PHONE_REGISTER = SERVICE_URL + "register/registerByPhoneAndPassword";
    //注册前生成验证码
    public static final String URL_POST_USER_CREATE_AUTHCODE_REGISTER = SERVICE_URL + "register/createAuthCodeOnReg";
    //验证动态验证码
    public static final String URL_POST_USER_VERIFY_CODE = SERVICE_URL + "user/verifyCode";
    //领取红包
    public static final String URL_POST_REDENVELOPE_GET = SERVICE_URL + "redEnvelope/getRedEnvelope";
    //*********************************** 广场页面  ******************************************//

    //广场用户列表
    public static final String URL_POST_USER_LIST = SERVICE_URL + "user/getSimpleUserList";
    //查询礼物列表
    public static final String URL_POST_GIFT_ALLLIST = SERVICE_URL + "gift/getAllList";
    //获取插件
    public static final String URL_POST_PLUGINS_LIST_HOME = SERVICE_URL + "plugins/getPluginsListByHome";
    /**
     * Plugin listing endpoint under SERVICE_URL. Other classes refer to the constant by this exact
     * name, so renaming it breaks every class that uses it.
     */
    public static final String URL_POST_PLUGINS_ALLLISET = SERVICE_URL + "plugins/getAllList";
    /**
     * Resolves to the same address as URL_POST_PLUGINSINFO, plugins/getPluginsInfo under
     * SERVICE_URL. The two are separate constants, so editing the path in one leaves the other
     * unchanged.
     */
    public static final String URL_POST_PLUGINS_PLUGINSINFO = SERVICE_URL + "plugins/getPluginsInfo";
    //****************** 聊天相关的接口 START *********************//

    public static final String URL_CHAT_DOMAIN = SERVICE_URL;

    //****************** 好友相关的接口 START *********************//
    //添加好友
    public static final String URL_POST_FRIENDS_ADD_FRIENDS = SERVICE_URL + "friends/addFriends";
    //删除好友
    public static final String URL_POST_FRIENDS_DEL_FRIENDS = SERVICE_URL + "friends/delFriends";
    //搜索好友
    public static final String URL_POST_FRIENDS_SEARCH_FRIENDS = SERVICE_URL + "friends/searchFriends";
    //获取好友列表
    public static final String URL_POST_FRIENDS_GET_FRIENDSLIST = SERVICE_URL + "friends/getFriendsList";
    //同意好友列表
    public static final String URL_POST_NOTICE_AGREE_NOTICE = SERVICE_URL + "friends/agreeFriends";
    //拒绝好友列表
    public static final String URL_POST_NOTICE_DISAGREE_NOTICE = SERVICE_URL + "friends/disagreeFriends";
    //删除消息列表
    public static final String URL_POST_NOTICE_DELETE_NOTICE = SERVICE_URL + "notice/delNotice";
    //系统消息列表
    public static final String URL_POST_NOTICE_SYSTEM_NOTICEPAGER = SERVICE_URL + "notice/systemNoticePager";
    //好友动态列表
    public static final String URL_POST_NOTICE_FRIENDS_NOTICEPAGER = SERVICE_URL + "friends/getFriendNoticePager";
    //获取拉黑列表
    public static final String URL_POST_FRIENDS_GET_BLOCKLIST = SERVICE_URL + "friends/getBlockList";
    //解除拉黑
    public static final String URL_POST_FRIENDS_RESTORE_FRIENDS = SERVICE_URL + "friends/restoreFriends";
    //拉黑
    public static final String URL_POST_FRIENDS_BLOCK_FRIENDS = SERVICE_URL + "friends/blockFriends";
    //查询新好友列表
    public static final String URL_POST_FRIENDS_GET_NEW_FRIENDSLIST = SERVICE_URL + "friends/getNewsFriendsList";
    //备注
    public static final String URL_POST_FRIENDS_REMARK_FRIENDS = SERVICE_URL + "friends/remarkFriends";
    //*********************************  文件操作 **********************************************//
    //文件下载
    public static final String URL_VIDEO_DOWNLOAD = SERVICE_URL + "storage/videoDownloadUrl";
    //上传文件
    public static final String URL_UPLOAD_FILES = SERVICE_URL + "storage/handle";
    //创建文件安全令牌
    public static final String URL_STORAGE_CreateSecurityToken = SERVICE_URL + "storage/createSecurityToken?session=";

    //****************** 相关的接口 START *********************//

    public static final String URL_DOWNLOAD = URL_MAIN;

    //****************** 协议 START *********************//
    //协议
    public static final String URL_PROTOCOL = URL_DOMAIN + "service/protocol.html";
    //服务
    public static final String URL_SERVICE = URL_DOMAIN + "service/service.html";


    //**************** 群聊 CHATGROUP ****************

    //查询是否在群聊中
    public static final String ChatGroup_ISINCHATGROUP = SERVICE_URL + "chat/isInChatGroup";
    //创建群聊
    public static final String URL_POST_CHAT_CTRATE_CHATGROUP = SERVICE_URL + "chat/createChatGroup";
    //查看群聊资料
    public static final String URL_POST_CHAT_LOAD_CHATGROUP_INFO = SERVICE_URL + "chat/loadChatGroupInfo";
    //    查看群聊列表
    public static final String URL_POST_CHAT_JSON_CHATGROUP = SERVICE_URL + "chat/myJoinChatGroup";
    //加入群聊
    public static final String URL_POST_CHAT_JOIN_CHATGROUP = SERVICE_URL + "chat/joinChatGroup";
    //退出群聊
    public static final String URL_POST_CHAT_EXIT_GROUP = SERVICE_URL + "chat/exitGroup";
    //申请加入群组
    public static final String URL_POST_CHAT_APPLYJOIN_CHATGROUP = SERVICE_URL + "chat/applyJoinChatGroup";
    //发布群告示
    public static final String URL_POST_CHAT_PUBLISH_NOTIFY = SERVICE_URL + "chat/publishNotify";
    // 更新群参数
    public static final String URL_POST_CHAT_UPDATE_GROUP = SERVICE_URL + "chat/updateChatGroup";
    //移交群主
    public static final String URL_POST_CHAT_GROUP_GAINCREATER = SERVICE_URL + "chat/gainCreaterToOther";
    //  取得群聊消息最大数量和剩余数量
    public static final String URL_POST_CHAT_GROUP_NUMBER = SERVICE_URL + "chat/getChatGroupNumber";
    //是否在群里
    public static final String URL_POST_CHAT_GROUP_JOINCHECK = SERVICE_URL + "chat/joinCheckChatGroup";
    //取得最新的群参数
    public static final String URL_POST_CHAT_LOAD_NEW_CHATGROUP_INFO = SERVICE_URL + "chat/loadNewChatGroupInfo";
    //查看群成员
    public static final String URL_POST_CHAT_GETCHAT_GROUPLIST = SERVICE_URL + "chat/getChatGroupList";
    //设置加入群聊是否需要认证
    public static final String URL_POST_CHAT_CHECK_JOIN = SERVICE_URL + "chat/setCheckJoin";
    //剔除某用户
    public static final String URL_POST_CHAT_EXIT_USER_LIST = SERVICE_URL + "chat/exitUserList";

    // ****************** 家族 CHATGROUP ***********************************
    //家族成员
    public static final String URL_POST_FRIENDS_FAMILYTREE = SERVICE_URL + "familytree/members";

    //****************** 推送 START *********************//
    //推送
    public static final String URL_POST_PUSH_PUSH = SERVICE_URL + "push/push";
    //批量推送
    public static final String URL_POST_PUSH_BATCHPUSH = SERVICE_URL + "push/batchPush";

    //*********************红包相关 ********************//
    //可抢红包列表
    public static final String URL_POST_LOAD_REDENVELOPE = SERVICE_URL + "redEnvelope/loadRedEnvelope";
    //红包详情
    public static final String URL_POST_LOADREDENVERECORD = SERVICE_URL + "redEnvelope/loadRedEnvelopeRecord";
    //发送红包
    public static final String URL_POST_SEND_ENVELOPE = SERVICE_URL + "redEnvelope/sendEnvelope";
}
