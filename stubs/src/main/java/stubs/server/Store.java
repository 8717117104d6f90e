// Stand-in for the app's backend (part of BackendServer): the records it keeps in memory.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything the server knows, in memory only. Callers hold the Store's lock. */
class Store {

    static class User {
        long id;
        String phone;
        String password;
        String token;
        String name;
        String userName = "";
        String icon = "";
        String sex = "0";
        String info = "";
        String number = "";
        int addFriendSetting;
        String payPassword;
        Set<Long> friends = new LinkedHashSet<>();
        Set<Long> blocked = new LinkedHashSet<>();
        Map<Long, String> remarks = new HashMap<>();
    }

    /** A friend request (or, for system notices, a message pushed to the user). */
    static class Notice {
        long id;
        long from;
        long to;
        String title;
        String content;
        long time;
        /** 0 waiting, 1 agreed, 2 refused. */
        int status;
    }

    static class Group {
        long id;
        String name;
        String icon = "";
        int type;
        long birthUid;
        long creator;
        long ctime;
        String notice = "";
        long noticeTime;
        String check = "0";
        /** Member id to the id of the member who brought them in. */
        Map<Long, Long> members = new LinkedHashMap<>();
    }

    static class FamilyMember {
        long uid;
        String rank;
    }

    static class Plugin {
        long id;
        String name;
        String icon;
        String url;
        String info;
    }

    static class Version {
        String versionNumber;
        String type;
        String name;
        String info;
        String url;
        int must;
    }

    static class Gift {
        long id;
        String type;
        String name;
        String icon;
        int price;
    }

    static class RedEnvelope {
        long id;
        long sender;
        int amount;
        int count;
        String greeting;
        /** The chat it was sent into: a group's id, or the friend's. */
        boolean group;
        String toId;
        long time;
        /** Receiver id to the amount received, in cents, in the order they opened it. */
        Map<Long, Integer> received = new LinkedHashMap<>();
        Map<Long, Long> receivedTime = new HashMap<>();
    }

    static class StoredFile {
        String name;
        byte[] bytes;
    }

    private long lastId = 1000;

    final Map<Long, User> users = new LinkedHashMap<>();
    final List<Notice> friendNotices = new ArrayList<>();
    final List<Notice> systemNotices = new ArrayList<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    final Map<String, List<FamilyMember>> familyTrees = new HashMap<>();
    final Map<String, Set<Long>> scenes = new HashMap<>();
    final Map<Long, Plugin> plugins = new LinkedHashMap<>();
    final List<Version> versions = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final Map<Long, RedEnvelope> redEnvelopes = new HashMap<>();
    /** Phone to the text code last sent to it (the picture code and the SMS code). */
    final Map<String, String> pictureCodes = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** Upload key to file, and the security tokens issued for the video upload. */
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<String, String[]> securityTokens = new HashMap<>();

    long nextId() {
        return ++lastId;
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user with this id, or null for a missing or non-numeric id. */
    User user(String id) {
        Long number = parseId(id);
        return number == null ? null : users.get(number);
    }

    Group group(String id) {
        Long number = parseId(id);
        return number == null ? null : groups.get(number);
    }

    static Long parseId(String id) {
        try {
            return id == null ? null : Long.valueOf(id.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
