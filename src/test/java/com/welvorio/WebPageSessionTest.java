/*
 * Tests of page calls about the session and the main screen: the first-run folder, login, the
 * page's extras, page jumps, closing the main screen or hiding its tabs, and the loading layer.
 * They also check how EventBus messages from other screens become page events. Tests that need to
 * see what pages post register this instance on the default EventBus, and each MessageBus
 * delivered is collected in posted. tearDown unregisters before closing pages, so a later test's
 * instance is the only one collecting.
 */
package com.welvorio;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baselibrary.MessageBus;
import com.baselibrary.WebUserInfo;
import com.baselibrary.utils.MsgCache;
import com.uzmap.pkg.openapi.ExternalActivity;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageSessionTest {

    private final Pages pages = new Pages();
    /**
     * Messages are kept in delivery order; index 0 is the first posted after the test registered.
     */
    private final List<MessageBus> posted = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    /**
     * EventBus delivers on the posting thread by default, so a message posted during a page call
     * is already here when that call returns.
     */
    @Subscribe
    public void onEvent(MessageBus messageBus) {
        posted.add(messageBus);
    }

    @After
    public void tearDown() {
        // Only some tests register, so unregistering is guarded by isRegistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        pages.closeAll();
    }

    @Test
    public void firstInstallationAnswersTheFolderOfTheAppsFiles() throws Exception {
        WebPageMall page = pages.open(WebPageMall.class);
        Pages.call(page, "firstInstallation", null);
        JSONObject answer = Pages.event(page, "getFirstInstallation");
        // The answer is the external files folder with a trailing slash.
        assertEquals(page.getExternalFilesDir(null) + "/", answer.getString("path"));
    }

    @Test
    public void loginKeepsTheUserForThePagesTellsTheAppAndFetchesTheAdvertisement() throws Exception {
        // The advertisement is downloaded, so the downloader must be connected first.
        Pages.connectDownloader();
        String ad = Pages.serve("ad.png", "the advertisement".getBytes(StandardCharsets.UTF_8));
        // Registering before the page opens makes sure the userInfo message lands in posted.
        EventBus.getDefault().register(this);
        WebPageLogin page = pages.open(WebPageLogin.class);
        Pages.call(page, "login", new JSONObject().put("token", "t1").put("id", "7").put("userName", "13900000001")
                .put("name", "Wang").put("uploadImgUrl", "http://upload.example/storage/handle")
                .put("domain", "http://web.service.example").put("adImageURL", ad).toString());

        // The page user is read back from MsgCache under "web_user_info".
        WebUserInfo info = webUserInfo();
        assertEquals("7", info.id);
        assertEquals("http://upload.example/storage/handle", info.uploadImgUrl);
        assertEquals("http://web.service.example", info.getDomain());
        // The first message posted must be userInfo, carrying the token and phone as a UserInfo in
        // param1.
        UserInfo user = (UserInfo) posted.get(0).getParam1();
        assertEquals("userInfo", posted.get(0).getCodeType());
        assertEquals("t1", user.getToken());
        assertEquals("13900000001", user.getUserName());
        // The advertisement arrives asynchronously; adImagePath is set once it is saved, and the
        // file must hold the served bytes.
        Pages.await(() -> webUserInfo().adImagePath != null);
        assertEquals("the advertisement", Pages.read(new File(webUserInfo().adImagePath)));
    }

    private static WebUserInfo webUserInfo() {
        return (WebUserInfo) MsgCache.get(RuntimeEnvironment.getApplication()).getAsObject("web_user_info");
    }
    @Test
    public void getExtraAnswersWhatThePageWasOpenedWith() throws Exception {
        // The page opens with a JSON string under "extra", and getExtra answers it parsed.
        WebPageModule page = pages.open(WebPageModule.class, "extra", "{\"id\":\"42\"}");
        Pages.call(page, "getExtra", null);
        assertEquals("42", Pages.event(page, "extraListener").getString("id"));
    }

    @Test
    public void jumpPageOpensAnotherPageOfItsOwnKindAndHandsTheRequestBack() throws Exception {
        // Each of these four page types must start a new page of its own type at the tree content
        // page, and must echo the request's ftid back in jumpPageListener.
        for (Class<? extends ExternalActivity> type : new Class[]{WebPageMall.class, WebPageMine.class, WebPageModule.class, WebPageRelease.class}) {
            ExternalActivity page = pages.open(type);
            Pages.call(page, "jumpPage", "{\"ftid\":\"9\"}");

            Intent next = AppStart.startedBy(page, type);
            assertEquals("file:///android_asset/widget/html/yahu/treecontent.html", next.getStringExtra("startUrl"));
            assertEquals("9", Pages.event(page, "jumpPageListener").getString("ftid"));
        }
    }

    @Test
    public void openMainPageOpensTheLoginPageAndClosesTheMainScreen() throws Exception {
        EventBus.getDefault().register(this);
        WebPageMine page = pages.open(WebPageMine.class);
        // Type 2 must open the login page at login.html and post msgId_closeMainPage for the main
        // screen.
        Pages.call(page, "openMainPage", "{\"type\":2}");

        Intent login = AppStart.startedBy(page, WebPageLogin.class);
        assertEquals("file:///android_asset/widget/html/login/login.html", login.getStringExtra("startUrl"));
        assertEquals("msgId_closeMainPage", posted.get(0).getCodeType());
    }

    @Test
    public void closeMainPageAsksTheMainScreenToClose() throws Exception {
        EventBus.getDefault().register(this);
        WebPageRelease page = pages.open(WebPageRelease.class);
        Pages.call(page, "closeMainPage", null);
        assertEquals("msgId_closeMainPage", posted.get(0).getCodeType());
    }

    @Test
    public void tabBarHiddenAsksTheMainScreenToHideItsTabs() throws Exception {
        EventBus.getDefault().register(this);
        WebPageMall page = pages.open(WebPageMall.class);
        // The hidden flag is posted as param1 along with msgId_tabBarHidden.
        Pages.call(page, "tabBarHidden", "{\"isTabBarHidden\":true}");
        assertEquals("msgId_tabBarHidden", posted.get(0).getCodeType());
        assertEquals(true, posted.get(0).getParam1());
    }

    @Test
    public void showProgressShowsTheLoadingLayerAfterTwoSecondsUnlessHiddenBefore() throws Exception {
        WebPageModule page = pages.open(WebPageModule.class);
        // The loading layer is the second child of the content view.
        View loading = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(1);
        Pages.call(page, "showProgress", null);
        // Hiding after 1.5 s and then idling a further second (2.5 s in all) must leave the layer
        // hidden, so hiding cancels the pending show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Pages.call(page, "hideProgress", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, loading.getVisibility());

        Pages.call(page, "showProgress", null);
        // Left alone for the full two seconds, the layer shows; hiding then takes effect at once,
        // with no idling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, loading.getVisibility());
        Pages.call(page, "hideProgress", null);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void eventsOfOtherScreensReachThePageUnderItsNames() throws Exception {
        WebPageMall page = pages.open(WebPageMall.class);
        JSONObject friends = new JSONObject().put("friends", new JSONArray().put(new JSONObject().put("id", "3").put("name", "Zhao")));
        // Each message code is paired with the page event it must become; webFriendJoin and
        // webFriendExit both become jngUserManageListener.
        String[][] codesAndEvents = {{"home", "homeListener"}, {"mine", "mineListener"}, {"webFriend", "friendsListener"},
                {"webFriendJoin", "jngUserManageListener"}, {"webFriendExit", "jngUserManageListener"}, {"amapSearch", "choiceLocationListener"}};
        for (String[] codeAndEvent : codesAndEvents) {
            EventBus.getDefault().post(new MessageBus.Builder().codeType(codeAndEvent[0]).param1(friends).build());
            JSONObject detail = Pages.event(page, codeAndEvent[1]);
            // The home and mine events are only awaited; the other four must carry param1's JSON
            // as their detail.
            if (!codeAndEvent[0].equals("home") && !codeAndEvent[0].equals("mine")) {
                assertEquals(friends.toString(), detail.toString());
            }
        }
        EventBus.getDefault().post(new MessageBus.Builder().codeType("keyCodeBack").build());
        // keyCodeBack reaches the page as an event with no detail.
        assertNull(Pages.event(page, "keyCodeBack"));
        // A password message's text becomes the password field of passwordPageListener.
        EventBus.getDefault().post(new MessageBus.Builder().codeType("password").message("654321").build());
        assertEquals("654321", Pages.event(page, "passwordPageListener").getString("password"));
    }

    @Test
    public void resultsTheMainScreenHandsOnReachOnlyThePageOfTheirTab() throws Exception {
        BackendServer.start();
        // Pairs each page type with the tab number its results are tagged with; -1 marks the login
        // page.
        Object[][] pagesAndTabs = {{WebPageLogin.class, -1}, {WebPageMall.class, 3}, {WebPageMine.class, 4},
                {WebPageModule.class, 0}, {WebPageRelease.class, 2}};
        for (Object[] pageAndTab : pagesAndTabs) {
            @SuppressWarnings("unchecked")
            ExternalActivity page = pages.open((Class<? extends ExternalActivity>) pageAndTab[0]);
            int tab = (Integer) pageAndTab[1];
            // Tab 1 belongs to none of these pages, so only the login page may answer this scan.
            EventBus.getDefault().post(new MessageBus.Builder().codeType("scan").message("http://a/other").param1(1).build());
            // The login page stands alone and takes every result.
            assertEquals(page.getClass().getSimpleName(), tab < 0, !Pages.noEvent(page, 300));
            // A scan tagged with the page's own tab must reach it.
            EventBus.getDefault().post(new MessageBus.Builder().codeType("scan").message("http://a/mine").param1(tab).build());
            assertEquals("http://a/mine", Pages.event(page, "scanningListener").getString("url"));

            // The page is logged in before the media result is sent; one chosen image must give
            // one entry in pic.
            WebPageUploadTest.login(page, "1");
            String chosen = new JSONObject().put("type", "img").put("imgsList", new JSONArray().put(WebPageUploadTest.file("m.jpg", "chosen"))).toString();
            EventBus.getDefault().post(new MessageBus.Builder().codeType("media").message(chosen).param1(tab).build());
            assertEquals(1, Pages.event(page, "cameraAccessData").getJSONArray("pic").length());
            // Closing each page before the next iteration keeps only one page open while messages
            // are posted.
            pages.closeAll();
        }
    }
}
