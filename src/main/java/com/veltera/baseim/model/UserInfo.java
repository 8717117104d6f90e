/*
 * Maps a flat JSON object onto public fields and back, so a user read from the server or the cache
 * can be rebuilt from its own toString output. The fields can be written directly or through
 * setters, and only the setters of bindable properties tell observers of a change. The sort letter
 * that compare uses comes from initialLetter, then from pingin, which itself falls back to name
 * when the JSON has no pingin.
 */
package com.veltera.baseim.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.veltera.baseim.BR;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A user: the one logged in, a friend or a group member. It is cached and passed in intents as a
 * Serializable, observed by the bindings, and serves as its own Comparator, ordering users by the
 * initial letter of their names with "#" last. toString gives the JSON that getInstanceFromJson reads.
 */
public class UserInfo extends BaseObservable implements Serializable, Comparator<UserInfo> {

    /**
     * Kept fixed so users cached by MsgCache under an earlier build still deserialize while the
     * fields stay compatible; if it changes, those cached objects can't be read and
     * MsgCache.getAsObject returns null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The fields are public and also written directly; such writes skip notifyPropertyChanged, so
     * bound views refresh only through the setters.
     */
    public String id;
    public String token;
    public String name;
    public String userName;
    public String icon;
    public String phone;
    public int sex;
    public String info;
    public String number;
    public String remark;
    public int friends;
    public int check;
    public String type;
    public String initialLetter;
    public String pingin;
    public int addFriendSetting;
    public String inviteInfo;

    /**
     * Missing keys give "" for text and 0 for numbers, as optString and optInt return, so text
     * fields filled here are not null.
     */
    public static UserInfo getInstanceFromJson(JSONObject json) {
        UserInfo userInfo = new UserInfo();
        userInfo.id = json.optString("id");
        userInfo.token = json.optString("token");
        // name is read before pingin because pingin falls back to it.
        userInfo.name = json.optString("name");
        userInfo.userName = json.optString("userName");
        userInfo.icon = json.optString("icon");
        userInfo.phone = json.optString("phone");
        // sex, friends, check and addFriendSetting read as 0 when the key is absent or not a
        // number.
        userInfo.sex = json.optInt("sex");
        userInfo.info = json.optString("info");
        userInfo.number = json.optString("number");
        userInfo.remark = json.optString("remark");
        userInfo.friends = json.optInt("friends");
        userInfo.check = json.optInt("check");
        userInfo.type = json.optString("type");
        userInfo.initialLetter = json.optString("initialLetter");
        // Without a pinyin spelling from the server the name stands in, so a list section still
        // has a first letter.
        userInfo.pingin = json.optString("pingin", userInfo.name);
        userInfo.addFriendSetting = json.optInt("addFriendSetting");
        userInfo.inviteInfo = json.optString("inviteInfo");
        return userInfo;
    }

    @Override
    public String toString() {
        // put with a null value leaves the key out, so a null field, e.g. remark, is missing here
        // and reads back as "" through getInstanceFromJson.
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("token", token);
            json.put("name", name);
            json.put("userName", userName);
            json.put("icon", icon);
            json.put("phone", phone);
            json.put("sex", sex);
            json.put("info", info);
            json.put("number", number);
            json.put("remark", remark);
            json.put("friends", friends);
            json.put("check", check);
            json.put("type", type);
            json.put("initialLetter", initialLetter);
            json.put("pingin", pingin);
            json.put("addFriendSetting", addFriendSetting);
            json.put("inviteInfo", inviteInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public int compare(UserInfo o1, UserInfo o2) {
        // For example, initialLetter "b" gives "B", an empty initialLetter with pingin "zhang"
        // gives "Z", and a name with no Latin first letter gives "#".
        String letter1 = o1.sortLetter();
        String letter2 = o2.sortLetter();
        // Equality is tested before "#", so two "#" users compare as 0; compare reads only its two
        // arguments, so any UserInfo can serve as the comparator.
        if (letter1.equals(letter2)) {
            return 0;
        }
        // Whichever side is "#" sorts after every letter: ("#", "A") gives 1, ("A", "#") gives -1.
        if (letter1.equals("#")) {
            return 1;
        }
        if (letter2.equals("#")) {
            return -1;
        }
        // Otherwise plain letter order: "B" against "Z" is negative.
        return letter1.compareTo(letter2);
    }

    /**
     * The initial letter if one is set, else the first letter of the pinyin spelling; anything
     * that is not a letter A-Z sorts as "#".
     */
    private String sortLetter() {
        // An empty or null initialLetter falls back to pingin; both empty gives "#".
        String letter = initialLetter;
        if (letter == null || letter.isEmpty()) {
            letter = pingin;
        }
        if (letter == null || letter.isEmpty()) {
            return "#";
        }
        // Only the first character counts: "li" becomes "L", while a digit or any non-Latin
        // character fails the match below and becomes "#".
        letter = letter.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    @Bindable
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        notifyPropertyChanged(BR.id);
    }

    /**
     * token and userName are not bindable, and their setters notify nothing.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Bindable
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
        notifyPropertyChanged(BR.icon);
    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(BR.phone);
    }

    /**
     * sex, number, initialLetter and pingin have getters but no setters; they change only through
     * the public fields, with no notification.
     */
    @Bindable
    public int getSex() {
        return sex;
    }

    @Bindable
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
        notifyPropertyChanged(BR.info);
    }

    @Bindable
    public String getNumber() {
        return number;
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(BR.remark);
    }

    @Bindable
    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
        notifyPropertyChanged(BR.friends);
    }

    @Bindable
    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
        notifyPropertyChanged(BR.check);
    }

    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    @Bindable
    public String getInitialLetter() {
        return initialLetter;
    }

    @Bindable
    public String getPingin() {
        return pingin;
    }

}
