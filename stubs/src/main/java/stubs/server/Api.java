// Stand-in for the app's backend (part of BackendServer): one method per path the app calls.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Answers each path with the JSON its callers read: mostly {success, msg, data}. Every call that
 * carries a token is refused unless the token is the one the user's last login issued.
 */
class Api {

    private static final Set<String> WITHOUT_TOKEN = new HashSet<>(Arrays.asList(
            "login/login", "user/verifyCode", "register/createAuthCodeOnReg", "user/createAuthCode",
            "register/registerByPhoneAndPassword", "user/forgotPassword", "version/getNewVersionList",
            "storage/handle", "storage/createSecurityToken", "vod/upload"));

    static final String RETURN_URL = "http://upload.example/vod/";

    final Store store = new Store();
    private final Sockets sockets;
    private final Random random = new Random();

    Api(Sockets sockets) {
        this.sockets = sockets;
    }

    /** The answer to one request, or null when no such path is served. */
    String call(String path, String host, Map<String, String> p, Map<String, Store.StoredFile> files) {
        synchronized (store) {
            Store.User me = null;
            if (!WITHOUT_TOKEN.contains(path)) {
                me = store.userByToken(p.get("token"));
                if (me == null) {
                    return fail("Not logged in or the login has expired").toString();
                }
            }
            JsonElement answer = dispatch(path, host, me, p, files);
            return answer == null ? null : answer.toString();
        }
    }

    private JsonElement dispatch(String path, String host, Store.User me, Map<String, String> p,
                                 Map<String, Store.StoredFile> files) {
        switch (path) {
            case "login/login": return login(p);
            case "user/verifyCode": return verifyCode(p);
            case "register/createAuthCodeOnReg": return createAuthCodeOnRegister(p);
            case "user/createAuthCode": return createAuthCode(p);
            case "register/registerByPhoneAndPassword": return register(p);
            case "user/forgotPassword": return forgotPassword(p);
            case "user/loadUserInfo": return ok(userJson(me, me));
            case "web/user/getOtherUserInfo": return otherUserInfo(me, p);
            case "user/updateUserInfo": return updateUserInfo(me, p);
            case "user/updateUserNum": return updateUserNumber(me, p);
            case "user/updateUserAddFriendsSetting": return updateAddFriendsSetting(me, p);
            case "user/getSimpleUserList": return simpleUserList(p);
            case "user/updatePayPasswordByPassword": return updatePayPassword(me, p);
            case "wallet/checkPayPassword": return checkPayPassword(me, p);
            case "friends/matchUserPhone": return matchUserPhone(me, p);
            case "friends/searchFriends": return searchFriends(me, p);
            case "friends/addFriends": return addFriends(me, p);
            case "friends/agreeFriends": return answerRequest(me, p, 1);
            case "friends/disagreeFriends": return answerRequest(me, p, 2);
            case "friends/getFriendNoticePager": return noticePager(me, p, store.friendNotices);
            case "notice/systemNoticePager": return noticePager(me, p, store.systemNotices);
            case "friends/getFriendsList": return friendsList(me);
            case "friends/remarkFriends": return remarkFriend(me, p);
            case "friends/delFriends": return deleteFriend(me, p);
            case "friends/blockFriends": return blockFriend(me, p);
            case "friends/getBlockList": return blockList(me);
            case "friends/restoreFriends": return restoreFriend(me, p);
            case "chat/createChatGroup": return createGroup(me, p);
            case "chat/myJoinChatGroup": return groupList(p, false);
            case "chat/getChatGroupList": return groupList(p, true);
            case "chat/loadChatGroupInfo": return groupInfo(me, p);
            case "chat/joinChatGroup": return joinGroup(me, p);
            case "chat/applyJoinChatGroup": return applyJoinGroup(me, p);
            case "chat/exitGroup": return exitGroup(me, p);
            case "chat/exitUserList": return removeMembers(me, p);
            case "chat/isInChatGroup": return isInGroup(p);
            case "chat/publishNotify": return publishNotice(me, p);
            case "chat/setCheckJoin": return setCheckJoin(me, p);
            case "chat/updateChatGroup": return renameGroup(me, p);
            case "chat/getChatGroupNumber": return groupNumber(p);
            case "familytree/members": return familyTreeMembers(p);
            case "usercemeteryscene/load": return scene(p);
            case "plugins/getAllList": return pluginList();
            case "plugins/getPluginsInfo": return pluginInfo(p);
            case "gift/getAllList": return giftList(p);
            case "version/getNewVersionList": return newVersion(p);
            case "redEnvelope/sendEnvelope": return sendRedEnvelope(me, p);
            case "redEnvelope/getRedEnvelope": return openRedEnvelope(me, p);
            case "redEnvelope/loadRedEnvelope": return loadRedEnvelope(me, p);
            case "redEnvelope/loadRedEnvelopeRecord": return redEnvelopeRecord(p);
            case "push/push": return push(me, p);
            case "storage/handle": return storeUpload(host, files);
            case "storage/createSecurityToken": return createSecurityToken(p);
            case "vod/upload": return vodUpload(host, p, files);
            default: return null;
        }
    }

    // ---- Login, register, codes --------------------------------------------------------------

    private JsonElement login(Map<String, String> p) {
        Store.User user = store.userByPhone(value(p, "phone"));
        if (user == null || !user.password.equals(p.get("password"))) {
            return fail("Wrong phone number or password");
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject data = userJson(user, user);
        data.addProperty("token", user.token);
        data.addProperty("uploadImgUrl", "http://upload.example/storage/handle");
        data.addProperty("domain", "http://web.service.example");
        return ok(data);
    }

    private JsonElement verifyCode(Map<String, String> p) {
        String phone = value(p, "phone");
        if (phone.isEmpty()) {
            return fail("Enter the phone number");
        }
        String code = newCode(4);
        store.pictureCodes.put(phone, code);
        return ok(object("code", code));
    }

    private JsonElement createAuthCodeOnRegister(Map<String, String> p) {
        String phone = value(p, "phone");
        if (phone.isEmpty()) {
            return fail("Enter the phone number");
        }
        if (store.userByPhone(phone) != null) {
            return fail("This phone number is already registered");
        }
        sendSms(phone);
        return ok(JsonNull.INSTANCE);
    }

    private JsonElement createAuthCode(Map<String, String> p) {
        String phone = value(p, "phone");
        String pictureCode = store.pictureCodes.get(phone);
        if (pictureCode == null || !pictureCode.equalsIgnoreCase(value(p, "verifyCode"))) {
            return fail("Wrong picture code");
        }
        if (store.userByPhone(phone) == null) {
            return fail("This phone number is not registered");
        }
        store.pictureCodes.remove(phone);
        sendSms(phone);
        return ok(JsonNull.INSTANCE);
    }

    private JsonElement register(Map<String, String> p) {
        String phone = value(p, "phone");
        String password = value(p, "password");
        if (store.userByPhone(phone) != null) {
            return fail("This phone number is already registered");
        }
        JsonElement refused = checkSmsCode(phone, value(p, "code"));
        if (refused != null) {
            return refused;
        }
        if (password.isEmpty() || !password.equals(p.get("againPassword"))) {
            return fail("The two passwords differ");
        }
        Store.User user = new Store.User();
        user.id = store.nextId();
        user.phone = phone;
        user.password = password;
        user.name = phone;
        store.users.put(user.id, user);
        store.smsCodes.remove(phone);
        return ok(userJson(user, user));
    }

    private JsonElement forgotPassword(Map<String, String> p) {
        String phone = value(p, "phone");
        JsonElement refused = checkSmsCode(phone, value(p, "code"));
        if (refused != null) {
            return refused;
        }
        Store.User user = store.userByPhone(phone);
        if (user == null) {
            return fail("This phone number is not registered");
        }
        if (value(p, "password").isEmpty()) {
            return fail("Enter the new password");
        }
        user.password = p.get("password");
        user.token = null;
        store.smsCodes.remove(phone);
        return ok(JsonNull.INSTANCE);
    }

    /** The SMS goes nowhere: the code is printed, and BackendServer.smsCode reads it back. */
    private void sendSms(String phone) {
        String code = newCode(6);
        store.smsCodes.put(phone, code);
        System.out.println("BackendServer: SMS to " + phone + ": code " + code);
    }

    private JsonElement checkSmsCode(String phone, String code) {
        if (phone.isEmpty()) {
            return fail("Enter the phone number");
        }
        String sent = store.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return fail("Wrong verification code");
        }
        return null;
    }

    private String newCode(int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    // ---- Users -----------------------------------------------------------------------------

    private JsonElement otherUserInfo(Store.User me, Map<String, String> p) {
        Store.User user = store.user(p.get("uid"));
        if (user == null) {
            return fail("No such user");
        }
        JsonObject data = userJson(user, me);
        Store.Group group = store.group(p.get("cgid"));
        if (group != null && group.members.containsKey(user.id)) {
            Store.User inviter = store.users.get(group.members.get(user.id));
            if (inviter != null && inviter != user) {
                data.addProperty("inviteInfo", inviter.name + "邀请进群");
            }
        }
        return ok(data);
    }

    private JsonElement updateUserInfo(Store.User me, Map<String, String> p) {
        if (p.containsKey("name") && value(p, "name").isEmpty()) {
            return fail("The name can't be empty");
        }
        me.name = p.containsKey("name") ? p.get("name") : me.name;
        me.icon = p.containsKey("icon") ? p.get("icon") : me.icon;
        me.info = p.containsKey("info") ? p.get("info") : me.info;
        me.sex = p.containsKey("sex") ? p.get("sex") : me.sex;
        return ok(userJson(me, me));
    }

    private JsonElement updateUserNumber(Store.User me, Map<String, String> p) {
        String number = value(p, "number");
        if (number.isEmpty()) {
            return fail("Enter the number");
        }
        for (Store.User user : store.users.values()) {
            if (user != me && number.equals(user.number)) {
                return fail("This number is taken");
            }
        }
        me.number = number;
        return ok(userJson(me, me));
    }

    private JsonElement updateAddFriendsSetting(Store.User me, Map<String, String> p) {
        String setting = value(p, "setting");
        if (!setting.equals("0") && !setting.equals("1")) {
            return fail("The setting is 0 or 1");
        }
        me.addFriendSetting = Integer.parseInt(setting);
        return ok(userJson(me, me));
    }

    private JsonElement simpleUserList(Map<String, String> p) {
        JsonArray data = new JsonArray();
        for (String id : value(p, "uidStr").split(",")) {
            Store.User user = store.user(id);
            if (user != null) {
                data.add(simpleUser(user));
            }
        }
        return ok(data);
    }

    private JsonElement updatePayPassword(Store.User me, Map<String, String> p) {
        if (me.payPassword != null && !me.payPassword.equals(p.get("oldPassword"))) {
            return fail("Wrong payment password");
        }
        if (value(p, "password").isEmpty()) {
            return fail("Enter the new payment password");
        }
        me.payPassword = p.get("password");
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject checkPayPassword(Store.User me, Map<String, String> p) {
        if (me.payPassword == null) {
            return fail("No payment password is set");
        }
        if (!me.payPassword.equals(p.get("password"))) {
            return fail("Wrong payment password");
        }
        return ok(JsonNull.INSTANCE);
    }

    /** The one call answered with a bare array: the users whose phone is in the list. */
    private JsonElement matchUserPhone(Store.User me, Map<String, String> p) {
        JsonArray users = new JsonArray();
        for (String phone : value(p, "phoneStr").split(",")) {
            Store.User user = store.userByPhone(phone.trim());
            if (user != null && user != me) {
                users.add(userJson(user, me));
            }
        }
        return users;
    }

    private JsonElement searchFriends(Store.User me, Map<String, String> p) {
        String key = value(p, "phone");
        for (Store.User user : store.users.values()) {
            if (!key.isEmpty() && (key.equals(user.phone) || key.equals(user.number))) {
                return ok(userJson(user, me));
            }
        }
        return fail("No such user");
    }

    // ---- Friends ---------------------------------------------------------------------------

    private JsonElement addFriends(Store.User me, Map<String, String> p) {
        Store.User friend = store.user(p.get("friendId"));
        if (friend == null) {
            return fail("No such user");
        }
        if (friend == me) {
            return fail("You can't add yourself");
        }
        if (me.friends.contains(friend.id)) {
            return fail("Already friends");
        }
        if (friend.blocked.contains(me.id)) {
            return fail("This user doesn't accept your request");
        }
        Store.Notice notice = new Store.Notice();
        notice.id = store.nextId();
        notice.from = me.id;
        notice.to = friend.id;
        notice.title = me.name;
        notice.content = value(p, "title");
        notice.time = System.currentTimeMillis();
        store.friendNotices.add(notice);
        if (friend.addFriendSetting == 1) {
            notice.status = 1;
            befriend(me, friend);
        }
        sockets.push(friend.id, noticePayload(notice, "2"));
        return ok(JsonNull.INSTANCE);
    }

    private JsonElement answerRequest(Store.User me, Map<String, String> p, int status) {
        Long id = Store.parseId(p.get("noticeId"));
        for (Store.Notice notice : store.friendNotices) {
            if (id != null && notice.id == id && notice.to == me.id) {
                if (notice.status != 0) {
                    return fail("This request was already answered");
                }
                notice.status = status;
                Store.User from = store.users.get(notice.from);
                if (status == 1 && from != null) {
                    befriend(me, from);
                }
                return ok(JsonNull.INSTANCE);
            }
        }
        return fail("No such request");
    }

    private void befriend(Store.User one, Store.User other) {
        one.friends.add(other.id);
        other.friends.add(one.id);
        one.blocked.remove(other.id);
    }

    /** Newest first; cursor is the offset of the page, nextCursor that of the next one. */
    private JsonElement noticePager(Store.User me, Map<String, String> p, List<Store.Notice> notices) {
        List<Store.Notice> mine = new ArrayList<>();
        for (Store.Notice notice : notices) {
            if (notice.to == me.id) {
                mine.add(notice);
            }
        }
        Collections.reverse(mine);
        int size = Math.max(1, number(p.get("size"), 10));
        int cursor = Math.max(0, number(p.get("cursor"), 0));
        JsonArray data = new JsonArray();
        for (int i = cursor; i < mine.size() && i < cursor + size; i++) {
            data.add(noticeJson(mine.get(i)));
        }
        JsonObject page = ok(data);
        page.addProperty("hasnext", cursor + size < mine.size());
        page.addProperty("nextCursor", String.valueOf(Math.min(cursor + size, mine.size())));
        return page;
    }

    private JsonElement friendsList(Store.User me) {
        JsonArray data = new JsonArray();
        for (long id : me.friends) {
            if (!me.blocked.contains(id)) {
                data.add(userJson(store.users.get(id), me));
            }
        }
        return ok(data);
    }

    private JsonElement remarkFriend(Store.User me, Map<String, String> p) {
        Store.User friend = friendOf(me, p.get("friendId"));
        if (friend == null) {
            return fail("Not a friend");
        }
        me.remarks.put(friend.id, value(p, "remark"));
        return ok(userJson(friend, me));
    }

    private JsonElement deleteFriend(Store.User me, Map<String, String> p) {
        Store.User friend = friendOf(me, p.get("friendId"));
        if (friend == null) {
            return fail("Not a friend");
        }
        me.friends.remove(friend.id);
        friend.friends.remove(me.id);
        me.remarks.remove(friend.id);
        friend.remarks.remove(me.id);
        return ok(JsonNull.INSTANCE);
    }

    private JsonElement blockFriend(Store.User me, Map<String, String> p) {
        Store.User user = store.user(p.get("friendId"));
        if (user == null || user == me) {
            return fail("No such user");
        }
        me.blocked.add(user.id);
        return ok(JsonNull.INSTANCE);
    }

    /** Read as {success, data: {success, data: [users]}} by its caller. */
    private JsonElement blockList(Store.User me) {
        JsonArray users = new JsonArray();
        for (long id : me.blocked) {
            users.add(userJson(store.users.get(id), me));
        }
        return ok(ok(users));
    }

    private JsonElement restoreFriend(Store.User me, Map<String, String> p) {
        Store.User user = store.user(p.get("friendId"));
        if (user == null || !me.blocked.remove(user.id)) {
            return fail("Not on the block list");
        }
        return ok(JsonNull.INSTANCE);
    }

    private Store.User friendOf(Store.User me, String id) {
        Store.User user = store.user(id);
        return user != null && me.friends.contains(user.id) ? user : null;
    }

    // ---- Groups ----------------------------------------------------------------------------

    private JsonElement createGroup(Store.User me, Map<String, String> p) {
        String name = value(p, "name");
        if (name.isEmpty()) {
            return fail("Enter the group name");
        }
        List<Store.User> members = users(value(p, "uids"));
        if (members == null) {
            return fail("No such user in uids");
        }
        Store.Group group = new Store.Group();
        group.type = number(p.get("type"), 0);
        if (group.type == 1) {
            Store.User birthUser = store.user(p.get("birthUid"));
            if (birthUser == null) {
                return fail("Choose whose birthday it is");
            }
            group.birthUid = birthUser.id;
        }
        group.id = store.nextId();
        group.name = name;
        group.creator = me.id;
        group.ctime = System.currentTimeMillis();
        group.members.put(me.id, me.id);
        for (Store.User member : members) {
            group.members.put(member.id, me.id);
        }
        store.groups.put(group.id, group);
        return ok(groupJson(group));
    }

    private JsonElement groupList(Map<String, String> p, boolean created) {
        Store.User user = store.user(p.get("uid"));
        if (user == null) {
            return fail("No such user");
        }
        JsonArray data = new JsonArray();
        for (Store.Group group : store.groups.values()) {
            if (group.members.containsKey(user.id) && (group.creator == user.id) == created) {
                data.add(groupJson(group));
            }
        }
        return ok(data);
    }

    private JsonElement groupInfo(Store.User me, Map<String, String> p) {
        Store.Group group = store.group(p.get("cgid"));
        if (group == null) {
            return fail("No such group");
        }
        JsonObject data = groupJson(group);
        Store.User creator = store.users.get(group.creator);
        JsonObject creatUser = simpleUser(creator);
        creatUser.addProperty("ctime", group.noticeTime != 0 ? group.noticeTime : group.ctime);
        JsonArray userList = new JsonArray();
        for (long id : group.members.keySet()) {
            userList.add(simpleUser(store.users.get(id)));
        }
        data.addProperty("type", group.type);
        data.addProperty("birthUid", group.birthUid);
        data.addProperty("notice", group.notice);
        data.addProperty("check", group.check);
        data.add("creatUser", creatUser);
        data.add("userList", userList);
        return ok(data);
    }

    private JsonElement joinGroup(Store.User me, Map<String, String> p) {
        Store.Group group = store.group(p.get("cgid"));
        if (group == null || !group.members.containsKey(me.id)) {
            return fail("Not a member of this group");
        }
        if (group.check.equals("1") && group.creator != me.id) {
            return fail("Only the group owner can add members");
        }
        List<Store.User> users = users(value(p, "uids"));
        if (users == null) {
            return fail("No such user in uids");
        }
        for (Store.User user : users) {
            if (!group.members.containsKey(user.id)) {
                group.members.put(user.id, me.id);
            }
        }
        return ok(groupJson(group));
    }

    /** Joins at once, unless the group checks who joins: then only its owner can add members. */
    private JsonElement applyJoinGroup(Store.User me, Map<String, String> p) {
        Store.Group group = store.group(p.get("cgid"));
        if (group == null) {
            return fail("No such group");
        }
        if (group.members.containsKey(me.id)) {
            return fail("Already a member of this group");
        }
        if (group.check.equals("1")) {
            return fail("This group checks who joins: the group owner has to add you");
        }
        group.members.put(me.id, me.id);
        return ok(groupJson(group));
    }

    /** The owner leaving ends the group. */
    private JsonElement exitGroup(Store.User me, Map<String, String> p) {
        Store.Group group = store.group(p.get("cgid"));
        if (group == null || !group.members.containsKey(me.id)) {
            return fail("Not a member of this group");
        }
        if (group.creator == me.id) {
            store.groups.remove(group.id);
        } else {
            group.members.remove(me.id);
        }
        return ok(JsonNull.INSTANCE);
    }

    private JsonElement removeMembers(Store.User me, Map<String, String> p) {
        Store.Group group = ownedGroup(me, p);
        if (group == null) {
            return fail("Only the group owner can do this");
        }
        List<Store.User> users = users(value(p, "uids"));
        if (users == null) {
            return fail("No such user in uids");
        }
        for (Store.User user : users) {
            if (user.id != group.creator) {
                group.members.remove(user.id);
            }
        }
        return ok(groupJson(group));
    }

    private JsonElement isInGroup(Map<String, String> p) {
        Store.Group group = store.group(p.get("cgid"));
        if (group == null) {
            return fail("No such group");
        }
        List<Store.User> users = users(value(p, "uids"));
        boolean all = users != null;
        for (int i = 0; all && i < users.size(); i++) {
            all = group.members.containsKey(users.get(i).id);
        }
        return ok(new JsonPrimitive(all));
    }

    private JsonElement publishNotice(Store.User me, Map<String, String> p) {
        Store.Group group = ownedGroup(me, p);
        if (group == null) {
            return fail("Only the group owner can do this");
        }
        group.notice = value(p, "notify");
        group.noticeTime = System.currentTimeMillis();
        return ok(JsonNull.INSTANCE);
    }

    private JsonElement setCheckJoin(Store.User me, Map<String, String> p) {
        Store.Group group = ownedGroup(me, p);
        if (group == null) {
            return fail("Only the group owner can do this");
        }
        String check = value(p, "check");
        if (!check.equals("0") && !check.equals("1")) {
            return fail("check is 0 or 1");
        }
        group.check = check;
        return ok(JsonNull.INSTANCE);
    }

    private JsonElement renameGroup(Store.User me, Map<String, String> p) {
        Store.Group group = store.group(p.get("cgid"));
        if (group == null || !group.members.containsKey(me.id)) {
            return fail("Not a member of this group");
        }
        if (value(p, "name").isEmpty()) {
            return fail("Enter the group name");
        }
        group.name = p.get("name");
        return ok(groupJson(group));
    }

    private JsonElement groupNumber(Map<String, String> p) {
        Store.Group group = store.group(p.get("cgid"));
        if (group == null) {
            return fail("No such group");
        }
        return ok(new JsonPrimitive(group.members.size()));
    }

    private Store.Group ownedGroup(Store.User me, Map<String, String> p) {
        Store.Group group = store.group(p.get("cgid"));
        return group != null && group.creator == me.id ? group : null;
    }

    /** The users of a comma-separated id list, or null if one of them is unknown. */
    private List<Store.User> users(String ids) {
        List<Store.User> users = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Store.User user = store.user(id);
            if (user == null) {
                return null;
            }
            users.add(user);
        }
        return users;
    }

    // ---- Family tree, memorial scene, plugins, gifts, version --------------------------------

    private JsonElement familyTreeMembers(Map<String, String> p) {
        List<Store.FamilyMember> members = store.familyTrees.get(value(p, "ftid"));
        if (members == null) {
            return fail("No such family tree");
        }
        JsonArray data = new JsonArray();
        for (Store.FamilyMember member : members) {
            JsonObject item = simpleUser(store.users.get(member.uid));
            item.addProperty("rank", member.rank);
            data.add(item);
        }
        return ok(data);
    }

    private JsonElement scene(Map<String, String> p) {
        Set<Long> members = store.scenes.get(value(p, "id"));
        if (members == null) {
            return fail("No such memorial scene");
        }
        JsonArray joinUsers = new JsonArray();
        for (long id : members) {
            joinUsers.add(simpleUser(store.users.get(id)));
        }
        return ok(object("id", p.get("id"), "joinUsers", joinUsers));
    }

    private JsonElement pluginList() {
        JsonArray data = new JsonArray();
        for (Store.Plugin plugin : store.plugins.values()) {
            data.add(pluginJson(plugin));
        }
        return ok(data);
    }

    private JsonElement pluginInfo(Map<String, String> p) {
        Long id = Store.parseId(p.get("pid"));
        Store.Plugin plugin = id == null ? null : store.plugins.get(id);
        return plugin == null ? fail("No such plugin") : ok(pluginJson(plugin));
    }

    private JsonElement giftList(Map<String, String> p) {
        JsonArray data = new JsonArray();
        for (Store.Gift gift : store.gifts) {
            if (gift.type.equals(value(p, "type"))) {
                data.add(object("id", gift.id, "name", gift.name, "icon", gift.icon, "price", gift.price));
            }
        }
        return ok(data);
    }

    /** The latest version published for the type; the app compares it with its own. */
    private JsonElement newVersion(Map<String, String> p) {
        Store.Version latest = null;
        for (Store.Version version : store.versions) {
            if (version.type.equals(value(p, "type"))) {
                latest = version;
            }
        }
        if (latest == null) {
            return fail("No version published");
        }
        return ok(object("versionNumber", latest.versionNumber, "name", latest.name, "info", latest.info,
                "url", latest.url, "must", latest.must));
    }

    // ---- Red envelopes ---------------------------------------------------------------------

    /**
     * Paid with the sender's payment password: amount cents for count people, kept with the chat
     * it goes into (type friend or group, toId); the group's members, or the friend, may open it.
     */
    private JsonElement sendRedEnvelope(Store.User me, Map<String, String> p) {
        JsonObject paid = checkPayPassword(me, p);
        if (!paid.get("success").getAsBoolean()) {
            return paid;
        }
        boolean group = "group".equals(p.get("type"));
        if (group ? store.group(p.get("toId")) == null : store.user(p.get("toId")) == null) {
            return fail("No such chat");
        }
        Store.RedEnvelope envelope = new Store.RedEnvelope();
        envelope.sender = me.id;
        envelope.amount = number(p.get("amount"), 0);
        envelope.count = number(p.get("count"), 0);
        if (envelope.count < 1 || envelope.amount < envelope.count) {
            return fail("Each of the count people needs at least one cent");
        }
        envelope.id = store.nextId();
        envelope.greeting = value(p, "greeting");
        envelope.group = group;
        envelope.toId = p.get("toId").trim();
        envelope.time = System.currentTimeMillis();
        store.redEnvelopes.put(envelope.id, envelope);
        return ok(object("id", envelope.id));
    }

    /** Each opener gets an even share; the last one gets what is left. */
    private JsonElement openRedEnvelope(Store.User me, Map<String, String> p) {
        Store.RedEnvelope envelope = redEnvelope(p);
        if (envelope == null) {
            return fail("No such red envelope");
        }
        if (envelope.group ? !store.group(envelope.toId).members.containsKey(me.id) : !envelope.toId.equals(String.valueOf(me.id))) {
            return fail("This red envelope is not for you");
        }
        if (envelope.received.containsKey(me.id)) {
            return fail("You already opened it");
        }
        int opened = envelope.received.size();
        if (opened == envelope.count) {
            return fail("None left");
        }
        int taken = 0;
        for (int amount : envelope.received.values()) {
            taken += amount;
        }
        int share = opened == envelope.count - 1 ? envelope.amount - taken : envelope.amount / envelope.count;
        envelope.received.put(me.id, share);
        envelope.receivedTime.put(me.id, System.currentTimeMillis());
        return ok(object("amount", share));
    }

    private JsonElement loadRedEnvelope(Store.User me, Map<String, String> p) {
        Store.RedEnvelope envelope = redEnvelope(p);
        if (envelope == null) {
            return fail("No such red envelope");
        }
        Integer mine = envelope.received.get(me.id);
        return ok(object("id", envelope.id, "sender", simpleUser(store.users.get(envelope.sender)),
                "amount", envelope.amount, "count", envelope.count, "greeting", envelope.greeting,
                "receivedCount", envelope.received.size(), "receivedAmount", mine == null ? 0 : mine,
                "time", envelope.time));
    }

    private JsonElement redEnvelopeRecord(Map<String, String> p) {
        Store.RedEnvelope envelope = redEnvelope(p);
        if (envelope == null) {
            return fail("No such red envelope");
        }
        int best = envelope.received.isEmpty() ? 0 : Collections.max(envelope.received.values());
        JsonArray data = new JsonArray();
        for (Map.Entry<Long, Integer> entry : envelope.received.entrySet()) {
            Store.User user = store.users.get(entry.getKey());
            data.add(object("id", user.id, "name", user.name, "avatarURL", user.icon,
                    "receiveAmount", entry.getValue(),
                    "receiveTime", date(envelope.receivedTime.get(user.id)),
                    "best", envelope.received.size() == envelope.count && entry.getValue() == best));
        }
        return ok(data);
    }

    private Store.RedEnvelope redEnvelope(Map<String, String> p) {
        Long id = Store.parseId(p.get("rid"));
        return id == null ? null : store.redEnvelopes.get(id);
    }

    // ---- Push, uploads ---------------------------------------------------------------------

    /** Kept as a system notice of the receiver and pushed to them if they are connected. */
    private JsonElement push(Store.User me, Map<String, String> p) {
        Store.User user = store.user(p.get("uid"));
        if (user == null) {
            return fail("No such user");
        }
        Store.Notice notice = new Store.Notice();
        notice.id = store.nextId();
        notice.from = me.id;
        notice.to = user.id;
        notice.title = value(p, "title");
        notice.content = value(p, "content");
        notice.time = System.currentTimeMillis();
        store.systemNotices.add(notice);
        sockets.push(user.id, noticePayload(notice, value(p, "extra")));
        return ok(JsonNull.INSTANCE);
    }

    private JsonElement storeUpload(String host, Map<String, Store.StoredFile> files) {
        Store.StoredFile file = files.get("file");
        if (file == null) {
            return object("ok", "", "msg", "No part named file");
        }
        return object("ok", "http://" + host + "/storage/files/" + keep(file));
    }

    private JsonElement createSecurityToken(Map<String, String> p) {
        if (store.user(p.get("session")) == null) {
            return fail("No such user");
        }
        String accessKeyId = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String securityToken = UUID.randomUUID().toString();
        long expiration = System.currentTimeMillis() + 3600 * 1000L;
        store.securityTokens.put(accessKeyId, new String[]{securityToken, String.valueOf(expiration)});
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return ok(object("AccessKeyId", accessKeyId, "AccessKeySecret", UUID.randomUUID().toString(),
                "SecurityToken", securityToken, "Expiration", iso.format(new Date(expiration)),
                "returnUrl", RETURN_URL));
    }

    private JsonElement vodUpload(String host, Map<String, String> p, Map<String, Store.StoredFile> files) {
        String[] issued = store.securityTokens.get(value(p, "AccessKeyId"));
        if (issued == null || !issued[0].equals(p.get("SecurityToken"))
                || Long.parseLong(issued[1]) < System.currentTimeMillis()) {
            return object("success", false, "code", "InvalidSecurityToken", "msg", "The security token is wrong or expired");
        }
        Store.StoredFile video = files.get("video");
        Store.StoredFile image = files.get("image");
        if (video == null) {
            return object("success", false, "code", "MissingVideo", "msg", "No part named video");
        }
        String videoId = UUID.randomUUID().toString().replace("-", "");
        store.files.put("vod/" + videoId + ".mp4", video);
        String imageUrl = image == null ? "" : "http://" + host + "/storage/files/" + keep(image);
        return object("success", true, "videoId", videoId, "imageUrl", imageUrl);
    }

    /** Keeps an upload and answers the key its URL ends with. */
    private String keep(Store.StoredFile file) {
        String key = store.nextId() + "-" + file.name.replaceAll("[^A-Za-z0-9._-]", "_");
        store.files.put("storage/files/" + key, file);
        return key;
    }

    /** A stored upload by its path, e.g. storage/files/1001-a.jpg or vod/<id>.mp4. */
    Store.StoredFile file(String path) {
        synchronized (store) {
            return store.files.get(path);
        }
    }

    // ---- Data no call of the app creates (see BackendServer's static methods) -----------------

    String seed(String kind, String[] values) {
        synchronized (store) {
            switch (kind) {
                case "familyMember": return addFamilyMember(values[0], values[1], values[2]);
                case "sceneMember": return addSceneMember(values[0], values[1]);
                case "plugin": return addPlugin(values);
                case "version": return publishVersion(values);
                case "gift": return addGift(values);
                case "smsCode": return store.smsCodes.get(values[0]);
                default: throw new IllegalArgumentException(kind);
            }
        }
    }

    private String addFamilyMember(String familyTreeId, String uid, String rank) {
        Store.FamilyMember member = new Store.FamilyMember();
        member.uid = knownUser(uid).id;
        member.rank = rank;
        List<Store.FamilyMember> members = store.familyTrees.get(familyTreeId);
        if (members == null) {
            members = new ArrayList<>();
            store.familyTrees.put(familyTreeId, members);
        }
        members.add(member);
        return familyTreeId;
    }

    private String addSceneMember(String sceneId, String uid) {
        Set<Long> members = store.scenes.get(sceneId);
        if (members == null) {
            members = new LinkedHashSet<>();
            store.scenes.put(sceneId, members);
        }
        members.add(knownUser(uid).id);
        return sceneId;
    }

    private String addPlugin(String[] values) {
        Store.Plugin plugin = new Store.Plugin();
        plugin.id = store.nextId();
        plugin.name = values[0];
        plugin.icon = values[1];
        plugin.url = values[2];
        plugin.info = values[3];
        store.plugins.put(plugin.id, plugin);
        return String.valueOf(plugin.id);
    }

    private String publishVersion(String[] values) {
        Store.Version version = new Store.Version();
        version.versionNumber = values[0];
        version.type = values[1];
        version.name = values[2];
        version.info = values[3];
        version.url = values[4];
        version.must = Integer.parseInt(values[5]);
        store.versions.add(version);
        return version.versionNumber;
    }

    private String addGift(String[] values) {
        Store.Gift gift = new Store.Gift();
        gift.id = store.nextId();
        gift.type = values[0];
        gift.name = values[1];
        gift.icon = values[2];
        gift.price = Integer.parseInt(values[3]);
        store.gifts.add(gift);
        return String.valueOf(gift.id);
    }

    private Store.User knownUser(String uid) {
        Store.User user = store.user(uid);
        if (user == null) {
            throw new IllegalArgumentException("No such user: " + uid);
        }
        return user;
    }

    // ---- JSON ------------------------------------------------------------------------------

    /** A user as viewer sees them: friends is 1 for a friend, remark is the viewer's. */
    private JsonObject userJson(Store.User user, Store.User viewer) {
        String remark = viewer.remarks.get(user.id);
        return object("id", user.id, "name", user.name, "userName", user.userName, "icon", user.icon,
                "phone", user.phone, "sex", user.sex, "info", user.info, "number", user.number,
                "addFriendSetting", user.addFriendSetting, "friends", viewer.friends.contains(user.id) ? 1 : 0,
                "remark", remark == null ? "" : remark, "inviteInfo", "");
    }

    private JsonObject simpleUser(Store.User user) {
        return object("id", user.id, "name", user.name, "icon", user.icon);
    }

    private JsonObject groupJson(Store.Group group) {
        return object("id", group.id, "name", group.name, "icon", group.icon);
    }

    private JsonObject pluginJson(Store.Plugin plugin) {
        return object("id", plugin.id, "name", plugin.name, "icon", plugin.icon, "url", plugin.url,
                "info", plugin.info);
    }

    private JsonObject noticeJson(Store.Notice notice) {
        Store.User from = store.users.get(notice.from);
        return object("id", notice.id, "status", notice.status, "title", notice.title,
                "content", notice.content, "time", String.valueOf(notice.time),
                "simpleUser", from == null ? JsonNull.INSTANCE : simpleUser(from));
    }

    /** A notice as the push socket carries it: id and time as text, extra {type}. */
    private JsonObject noticePayload(Store.Notice notice, String type) {
        return object("id", String.valueOf(notice.id), "title", notice.title, "content", notice.content,
                "time", String.valueOf(notice.time), "extra", object("type", type));
    }

    static JsonObject ok(JsonElement data) {
        return object("success", true, "msg", "", "data", data);
    }

    static JsonObject fail(String msg) {
        return object("success", false, "msg", msg);
    }

    /** A JSON object from alternating keys and values (text, number, boolean or JSON). */
    static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof JsonElement) {
                object.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(key, (Boolean) value);
            } else {
                object.addProperty(key, value == null ? null : value.toString());
            }
        }
        return object;
    }

    private static String value(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value.trim();
    }

    private static int number(String text, int otherwise) {
        Long number = Store.parseId(text);
        return number == null ? otherwise : number.intValue();
    }

    private static String date(Long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
