package com.veltera.im.utils;

import com.veltera.baseim.model.UserInfo;

/**
 * The IM library's CommonUtil (isBlank, dates, sizes), and the section letter of a user in the
 * app's lists.
 */
public class CommonUtil extends com.veltera.baseim.utils.CommonUtil {

    /**
     * Sets the user's initial letter, which the lists and the sidebar group users by: the first
     * letter of the pinyin spelling (the name when there is none), upper case, or "#" when that is
     * not a letter A-Z.
     */
    public static void setUserInitialLetter(UserInfo userInfo) {
        String spelling = isBlank(userInfo.pingin) ? userInfo.name : userInfo.pingin;
        String letter = isBlank(spelling) ? "#" : spelling.trim().substring(0, 1).toUpperCase();
        userInfo.initialLetter = letter.matches("[A-Z]") ? letter : "#";
    }
}
