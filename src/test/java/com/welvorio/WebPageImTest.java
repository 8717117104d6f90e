/*
 * Tests that page calls open the app's own screens with the extras the page supplied. Each test
 * opens a page, makes one call, and takes the started intent through AppStart.startedBy.
 */
package com.welvorio;

import android.content.Intent;

import com.veltera.im.AppStart;
import com.veltera.im.activity.AddFriendActivity;
import com.veltera.im.activity.CreateChatGroupActivity;
import com.veltera.im.activity.FamilytreeMembersActivity;
import com.veltera.im.activity.WebChoiceFriendListActivity;
import com.veltera.im.activity.share.ShareChatListAvtivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The page calls that open the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class WebPageImTest {

    /**
     * New for every test; tearDown closes the pages it holds.
     */
    private final Pages pages = new Pages();

    @After
    public void tearDown() {
        pages.closeAll();
    }

    @Test
    public void getFriendsOpensTheChoiceOfFriendsForThePage() {
        WebPageLogin page = pages.open(WebPageLogin.class);
        Pages.call(page, "getFriends", null);
        assertEquals("type_web_friend", AppStart.startedBy(page, WebChoiceFriendListActivity.class).getStringExtra("type"));
    }

    @Test
    public void jngUserManageOpensTheChoiceOfFriendsToAddOrRemove() throws Exception {
        WebPageMall page = pages.open(WebPageMall.class);
        // Type 1 must open the friend choice in join mode for group "12"; type 2 below opens the
        // same screen in exit mode.
        Pages.call(page, "jngUserManage", new JSONObject().put("type", 1).put("id", "12").toString());
        Intent join = AppStart.startedBy(page, WebChoiceFriendListActivity.class);
        assertEquals("type_web_friend_join", join.getStringExtra("type"));
        assertEquals("12", join.getStringExtra("id"));
        Pages.call(page, "jngUserManage", new JSONObject().put("type", 2).put("id", "12").toString());
        assertEquals("type_web_friend_exit", AppStart.startedBy(page, WebChoiceFriendListActivity.class).getStringExtra("type"));
    }

    @Test
    public void createChatGroupOpensTheNewGroupScreen() {
        WebPageMine page = pages.open(WebPageMine.class);
        Pages.call(page, "createChatGroup", null);
        // Only startedBy is called here; no extras of the new-group screen are checked.
        AppStart.startedBy(page, CreateChatGroupActivity.class);
    }

    @Test
    public void addChatFriendOpensTheSearchForFriends() {
        WebPageModule page = pages.open(WebPageModule.class);
        Pages.call(page, "addChatFriend", null);
        AppStart.startedBy(page, AddFriendActivity.class);
    }

    @Test
    public void openPeoplePageOpensTheMembersOfTheFamilyTree() throws Exception {
        WebPageRelease page = pages.open(WebPageRelease.class);
        // The ftid given by the page is passed on unchanged.
        Pages.call(page, "openPeoplePage", new JSONObject().put("ftid", "77").toString());
        assertEquals("77", AppStart.startedBy(page, FamilytreeMembersActivity.class).getStringExtra("ftid"));
    }

    @Test
    public void openMyFriendPageSharesThePageWithAChat() throws Exception {
        WebPageMall page = pages.open(WebPageMall.class);
        // The page's title and url are forwarded; the type and shareType extras are fixed values,
        // whatever the page sends.
        Pages.call(page, "openMyFriendPage", new JSONObject().put("title", "Spring").put("desc", "A walk")
                .put("cover", "http://a/c.jpg").put("url", "http://web.app.example/p/1").toString());
        Intent share = AppStart.startedBy(page, ShareChatListAvtivity.class);
        assertEquals("Spring", share.getStringExtra("title"));
        assertEquals("http://web.app.example/p/1", share.getStringExtra("url"));
        assertEquals("type_share", share.getStringExtra("type"));
        assertEquals("type_share_txt", share.getStringExtra("shareType"));
    }
}
