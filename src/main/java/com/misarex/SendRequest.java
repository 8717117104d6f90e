/*
 * Wraps each backend call the app makes as a static method that puts String parameters, usually
 * led by the session token, into a fresh map and sends them through the shared OkHttpUtils
 * instance to a fixed endpoint. The outcome of every request reaches the caller only through the
 * Callback handed to execute, so nothing is returned directly. Most methods post a form;
 * fetchToken and giftAllList use GET, getUpFile sends a file, and sendEnvelope takes its URL from
 * APIUrls rather than an inline string. No method reads or writes shared state, so they can be
 * called in any order.
 */
package com.misarex;

import com.misarex.asynchttp.APIUrls;
import com.misarex.callbacks.Callback;
import com.misarex.callbacks.StringCallback;
import com.misarex.utils.OkHttpUtils;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static members are declared here, and each request method builds its own HashMap, so
 * concurrent calls do not share a parameter map.
 */
public class SendRequest {

    private static String TAG = "SendRequest";
    private static final MediaType MEDIA_OBJECT_STREAM = MediaType.parse("application/octet-stream");

    /**
     *设置添加朋友的验证
     * @param token
     * @param setting
     * @param callback
     */
    public static void updateUserAddFriendsSetting(String token,int setting,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        // The form map holds only strings, so the int setting goes out as its decimal text, for
        // example 2 becomes "2".
        map.put("setting",String.valueOf(setting));
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/user/updateUserAddFriendsSetting").build().execute(callback);
    }

    /**
     * 查询是否群成员
     * @param token
     * @param cgid
     * @param uids
     * @param callback
     */
    public static void isInChatGroup(String token,String cgid,String uids,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        // The uids string is sent exactly as given; this method neither splits nor joins ids, so
        // the caller formats the list.
        map.put("uids",uids);
        map.put("cgid",cgid);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/chat/isInChatGroup").build().execute(callback);
    }

    /**
     * 申请加群
     * @param token
     * @param cgid
     * @param extra
     * @param messageId
     * @param callback
     */
    public static void applyJoinChatGroup(String token,String extra,String cgid,String messageId,Callback callback){
        // The argument order is token, extra, cgid, messageId, which differs from the Javadoc
        // order; since extra and cgid are both strings, swapping them still compiles but sends the
        // wrong values.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("cgid", cgid);
        map.put("messageId",messageId);
        JSONObject jsonObject = new JSONObject();
        try {
            // The message field is a JSON text such as {"type":"16","extra":"..."}, with type
            // stored as a string rather than a number.
            jsonObject.put("type","16");
            jsonObject.put("extra",extra);
            map.put("message",jsonObject.toString());
        } catch (JSONException e) {
            // If building the JSON throws, the message key is simply absent and the request below
            // still goes out with only token, cgid and messageId.
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/chat/applyJoinChatGroup").build().execute(callback);
    }

    /**
     * 获取用户列表
     * @param token
     * @param uid
     * @param callback
     */
    public static void getSimpleUserList(String token,String uid,Callback callback){
        Map<String, String> map = new HashMap<>();
                map.put("token", token);
        // The id is sent under the key "uidStr", not "uid" as in the other user calls.
        map.put("uidStr",uid);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/user/getSimpleUserList").build().execute(callback);
    }

    /**
     *设置支付密码
     * @param token
     * @param oldPwd 原支付密码
     * @param newPwd 新支付密码
     * @param callback
     */
    public static void updatePayPassword(String token,String oldPwd,String newPwd,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Both passwords are hashed with CommonUtil.payMD5 here, whereas checkPayPassword and
        // checkPaypwd pass the password through unchanged, so callers of those decide whether to
        // hash it first.
        map.put("oldPassword",CommonUtil.payMD5(oldPwd));
        map.put("password",CommonUtil.payMD5(newPwd));
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/user/updatePayPasswordByPassword").build().execute(callback);
    }
    /**
     * 验证支付密码
     * @param token
     * @param pwd
     * @param callback
     */
    public static void checkPayPassword(String token,String pwd,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("password",pwd);
        // checkPaypwd further down builds the same two keys and posts to the same endpoint, so the
        // two methods behave identically.
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/wallet/checkPayPassword").build().execute(callback);
    }

    /**
     * GET 请求指定地址
     * @param url 请求地址
     * @param callback
     */
    public static void fetchToken(String url,Callback callback){
        // No token or parameters are added; the caller must supply the full URL, including any
        // query string.
        OkHttpUtils.getInstance().get().url(url).build().execute(callback);
    }

    /**
     *
     * @param token
     * @param cgid  群聊id
     * @param notify    公告内容
     * @param callback
     */
    public static void publishNotify(String token,String cgid,String notify,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("cgid", cgid);
        map.put("notify",notify);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/chat/publishNotify").build().execute(callback);
    }

    /**
     *
     * @param token
     * @param cgid  群聊id
     * @param check
     * @param callback
     */
    public static void setCheckJoin(String token,String cgid,String check,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("cgid", cgid);
        map.put("check",check);
        // check is forwarded as a string without validation, so the caller chooses its textual
        // form.
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/chat/setCheckJoin").build().execute(callback);
    }


//    *********************************************插件**********************************

    public static void getPluginsInfo(String token,String pid,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("pid", pid);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/plugins/getPluginsInfo").build().execute(callback);
    }

    public static void getPluginList(String token,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/plugins/getAllList").build().execute(callback);
    }

    /**
     * 群成员加入
     * @param token
     * @param cgid
     * @param uids  群成员ids
     * @param callback
     */
    public static void joinChatGroup(String token,String cgid,String uids,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("cgid", cgid);
        map.put("uids",uids);
        // Same three keys as isInChatGroup and exitUserList; only the endpoint decides whether the
        // listed users are checked, added or removed.
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/chat/joinChatGroup").build().execute(callback);
    }

    /**
     * 踢出群成员
     * @param token
     * @param cgid
     * @param uids  群成员ids
     * @param callback
     */
    public static void exitUserList(String token,String cgid,String uids,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("cgid", cgid);
        map.put("uids",uids);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/chat/exitUserList").build().execute(callback);
    }


    /**
     * 退群
     * @param token
     * @param cgid
     * @param callback
     */
    public static void exitGroup(String token,String cgid,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("cgid", cgid);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/chat/exitGroup").build().execute(callback);
    }

    public static void loadChatGroupInfo(String token,String cgid,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("cgid", cgid);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/chat/loadChatGroupInfo").build().execute(callback);
    }

    /**
     * 创建聊天群
     * @param token
     * @param name  群聊名
     * @param uids  群员ID
     * @param type  群类型
     * @param birthUid  仅 type 为 1 时使用
     * @param callback
     */
    public static void createChatGroup(String token,String name,String uids,int type,String birthUid,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("name", name);
        map.put("uids",uids);
        // type goes out as its decimal text, for example 1 becomes "1".
        map.put("type",String.valueOf(type));
        // birthUid is added only for type 1; for any other type it is dropped even when non-null,
        // so type 2 with birthUid "u9" sends just token, name, uids and type.
        if(type==1){
            map.put("birthUid",birthUid);
        }
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/chat/createChatGroup").build().execute(callback);
    }

    public static void loadUserInfo(String token,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/user/loadUserInfo").build().execute(callback);

    }

    /**
     * 获取其他用户信息
     * @param token
     * @param uid   用户ID
     * @param cgid  群Id
     * @param callback
     */
    public static void loadOtherUserInfo(String token,String uid,String cgid,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid",uid);
        // A cgid that CommonUtil.isBlank rejects is left out, so a lookup without a group sends
        // only token and uid; note this endpoint sits under the /web/ path unlike its neighbours.
        if(!CommonUtil.isBlank(cgid)){
            map.put("cgid",cgid);
        }
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/web/user/getOtherUserInfo").build().execute(callback);
    }

    /**
     * 加入过的群
     * @param token
     * @param uid
     * @param callback
     */
    public static void getJoinChatGroupList(String token,String uid,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("uid",uid);
        // getCreateChatGroupList below sends the identical token and uid pair; the two calls
        // differ only in endpoint.
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/chat/myJoinChatGroup").build().execute(callback);
    }

    /**
     * 创建的群
     * @param token
     * @param uid
     * @param callback
     */
    public static void getCreateChatGroupList(String token,String uid,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("uid",uid);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/chat/getChatGroupList").build().execute(callback);
    }

    /**
     * 获取朋友
     * @param token
     * @param type 类型
     * @param callback
     */
    public static void getFriendsList(String token,int type,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", String.valueOf(type));
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/friends/getFriendsList").build().execute(callback);
    }

    public static void getFamilytreeMembers(String token, String ftid, Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("ftid", ftid);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/familytree/members").build().execute(callback);
    }


    public static void usercemeteryscene(String token, String id, Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/usercemeteryscene/load").build().execute(callback);
    }


    public static void giftAllList(String token, Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // type is always fixed to "1" here, and this is one of the few calls built with get(), so
        // the map goes to the GET builder instead of being posted as a form.
        map.put("type","1");
        OkHttpUtils.getInstance().get().params(map).url("https://api.backend.example/gift/getAllList").build().execute(callback);
    }

    public static void addFriends(String token, String friendId, Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("friendId", friendId);
        // The title is always the fixed text on this line; callers cannot supply their own request
        // message.
        map.put("title","请求加为好友");
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/friends/addFriends").build().execute(callback);
    }

    public static void matchUserPhone(String token, String phoneStr, Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("phoneStr", phoneStr);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/friends/matchUserPhone").build().execute(callback);
    }

    public static void disagreeNotice(String token, String noticeId, Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("noticeId", noticeId);
        // Rejecting maps to the disagreeFriends endpoint and agreeNotice below maps to
        // agreeFriends; both identify the request only by noticeId.
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/friends/disagreeFriends").build().execute(callback);
    }

    public static void agreeNotice(String token, String noticeId, Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("noticeId", noticeId);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/friends/agreeFriends").build().execute(callback);
    }


    public static void friendsNoticePager(String token, String size, String cursor, Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // size and cursor are strings passed through as given, with no range or format check on
        // this side.
        map.put("size", size);
        map.put("cursor", cursor);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/friends/getFriendNoticePager").build().execute(callback);
    }

    /**
     * 登录
     * @param phone
     * @param password
     * @param callback
     */
    public static void loin(String phone,String password,Callback callback){
        Map<String, String> map = new HashMap<>();
        // No token is sent, and the password is forwarded unhashed as the caller supplied it.
        map.put("phone", phone);
        map.put("password", password);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/login/login").build().execute(callback);
    }

    /**
     * 获取验证码图片
     * @param phone
     * @param callback
     */
    public static void getBitmapCod(String phone,Callback callback){
        Map<String, String> map = new HashMap<>();
        // Only the phone number is sent; the response arrives through the callback like every
        // other call.
        map.put("phone", phone);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/user/verifyCode").build().execute(callback);
    }

    public static void sendRegisterCode(String phone,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/register/createAuthCodeOnReg").build().execute(callback);
    }

    /**
     *
     * @param phone 手机号
     * @param cod   验证码
     * @param callback
     */
    public static void sendCod(String phone,String cod,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The code is sent under the key "verifyCode", while userRegister and resetPassword send
        // theirs under "code".
        map.put("verifyCode",cod);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/user/createAuthCode").build().execute(callback);
    }

    public static void userRegister(String phone,String password,String cod,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code",cod);
        map.put("password",password);
        // The same password fills both password and againPassword, so the confirmation value
        // always matches.
        map.put("againPassword",password);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/register/registerByPhoneAndPassword").build().execute(callback);
    }

    public static void resetPassword(String phone,String password,String cod,Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // Same phone, password and code as userRegister, but without the againPassword key and to
        // a different endpoint.
        map.put("password",password);
        map.put("code",cod);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/user/forgotPassword").build().execute(callback);
    }
    
    public static void UserRegisterOrResetPassword(String phone,String password,String cod,Callback callback,String accout){
        // The branch is chosen by exact text match; any other value sends no request and the
        // callback is never invoked, and a null accout throws NullPointerException because equals
        // is called on it.
        if(accout.equals("注册账号")){
            userRegister(phone, password, cod, callback);
        }else if(accout.equals("忘记密码")){
            resetPassword(phone, password, cod, callback);
        }
    }

    /**
     * 更新用户信息
     * @param userInfo
     * @param callback
     */
    public static void upDataUserinfo(UserInfo userInfo,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("token",userInfo.getToken());
        // Appending "" turns the sex value into text, for example 1 becomes "1"; all five fields
        // are always sent together, whichever one the caller changed.
        map.put("sex",userInfo.getSex()+"");
        map.put("icon",userInfo.getIcon());
        map.put("name",userInfo.getName());
        map.put("info",userInfo.getInfo());
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/user/updateUserInfo").build().execute(callback);
    }

    /**
     *更改群名
     * @param token
     * @param cgid
     * @param name
     * @param callback
     */
    public static void upGroup(String token,String cgid,String name,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("cgid",cgid);
        map.put("name",name);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/chat/updateChatGroup").build().execute(callback);
    }

    /**
     * 修改备注
     * @param token
     * @param friendId
     * @param remark
     * @param callback
     */
    public static void upFriends(String token,String friendId,String remark,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("friendId",friendId);
        map.put("remark",remark);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/friends/remarkFriends").build().execute(callback);
    }

    public static void upUserum(String token,String number,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        // The number is forwarded as text without any format check here.
        map.put("number",number);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/user/updateUserNum").build().execute(callback);
    }

    public static void SearchFriends(String token,String number,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        // The search term passed as number is sent under the key "phone".
        map.put("phone",number);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/friends/searchFriends").build().execute(callback);
    }

    /**
     *获取黑名单
     * @param token
     * @param callback
     */
    public static void getBlacklist(String token,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/friends/getBlockList").build().execute(callback);
    }

    /**
     * 解除黑名单
     * @param token
     * @param friendId
     * @param callback
     */
    public static void restoreBlacklist(String token,String friendId,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("friendId",friendId);
        // Removing a user from the block list goes to the restoreFriends endpoint, keyed only by
        // friendId.
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/friends/restoreFriends").build().execute(callback);
    }

    /**
     * 删除好友
     * @param token
     * @param friendId
     * @param callback
     */
    public static void delFriends(String token,String friendId,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("friendId",friendId);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/friends/delFriends").build().execute(callback);
    }

    /**
     * 屏蔽好友
     * @param token
     * @param friendId
     * @param callback
     */
    public static void blockFriends(String token,String friendId,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("friendId",friendId);
        // delFriends, blockFriends and restoreBlacklist all send the same token and friendId pair;
        // only the endpoint differs.
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/friends/blockFriends").build().execute(callback);
    }

    /**
     * APP获取更新新版本信息
     * @param versionNumber 版本号
     * @param type  版本类型
     * @param callback
     */
    public static void getVersion(String versionNumber, String type, Callback callback){
        Map<String, String> map = new HashMap<>();
        // No token is sent, so this call can be made before login.
        map.put("versionNumber", versionNumber);
        map.put("type",type);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/version/getNewVersionList").build().execute(callback);
    }

    /**
     * 上传文件
     * @param mFile 上传的文件
     * @param callback
     */
    public static void getUpFile(File mFile,StringCallback callback){
        // The file is sent under the form field "file" with its own name and no token; getName is
        // called on mFile, so a null file throws before any request is built.
        OkHttpUtils.getInstance().post().addFile("file",mFile.getName(),mFile).url("https://api.backend.example/storage/handle").build().execute(callback);
    }


    /**
     *获取群聊人数
     * @param token
     * @param cgid  群聊id
     * @param callback
     */
    public static void getGroupNumber(String token,String cgid,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("cgid",cgid);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/chat/getChatGroupNumber").build().execute(callback);
    }

    public static void checkPaypwd(String token,String password,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("password",password);
        // Identical to checkPayPassword above: same keys, same endpoint, password unchanged.
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/wallet/checkPayPassword").build().execute(callback);
    }

    /**
     * 打开红包
     * @param token
     * @param rid   红包ID
     * @param callback
     */
    public static void openRedHongbao(String token, String rid, Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("rid",rid);
        // openRedHongbao, loadRed and loadRedRecord all send token and rid; only the endpoint
        // separates opening an envelope, loading it and loading its record.
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/redEnvelope/getRedEnvelope").build().execute(callback);
    }


    public static void loadRed(String token, String rid, Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("rid",rid);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/redEnvelope/loadRedEnvelope").build().execute(callback);
    }

    /**
     * 红包记录
     * @param token
     * @param rid   红包Id
     * @param callback
     */
    public static void loadRedRecord(String token, String rid, Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("rid",rid);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/redEnvelope/loadRedEnvelopeRecord").build().execute(callback);
    }

    /**
     * 发送红包
     * @param token
     * @param password  支付密码（MD5）
     * @param amount    金额（分）
     * @param count     红包个数
     * @param greeting  祝福语
     * @param type      friend 或 group
     * @param toId      好友ID或群聊ID
     * @param callback
     */
    public static void sendEnvelope(String token, String password, int amount, int count, String greeting, String type, String toId, Callback callback){
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        // The password is forwarded as given, so the caller must already have applied the hashing
        // the Javadoc describes.
        map.put("password",password);
        // amount and count are ints sent as decimal text; per the Javadoc amount is in fen, so
        // 1050 goes out as "1050".
        map.put("amount",String.valueOf(amount));
        map.put("count",String.valueOf(count));
        map.put("greeting",greeting);
        map.put("type",type);
        map.put("toId",toId);
        // This is the only request whose URL comes from the APIUrls constant instead of an inline
        // string.
        OkHttpUtils.getInstance().post().params(map).url(APIUrls.URL_POST_SEND_ENVELOPE).build().execute(callback);
    }

    /**
     * 推送消息
     * @param token
     * @param uid   推送目标用户ID
     * @param title 推送标题
     * @param content   推送内容
     * @param type  附加信息（extra）
     * @param callback
     */
    public static void pushAVChatMsg(String token, String uid, String title, String content, String type, Callback callback) {
        Map<String,String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", uid);
        map.put("title",title);
        map.put("content",content);
        // The value passed as type is sent under the key "extra", not "type".
        map.put("extra",type);
        OkHttpUtils.getInstance().post().params(map).url("https://api.backend.example/push/push").build().execute(callback);
    }
}
