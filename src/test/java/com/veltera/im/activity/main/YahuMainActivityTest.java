/*
 * Tests for the main screen that hosts web pages as tab activities inside a ViewPager. The pages
 * call the main screen through the "api" JavaScript interface, a PageBridge, using accessNative.
 * The main screen acts on each call on the main looper, so each call is followed by an idle.
 * Results the pages ask for, such as a scan or a city, are started for result on the main screen
 * and come back as JavaScript evaluated in the page that asked. page() finds a tab's WebView and
 * sets the main screen as its activity's parent so those results route through main.
 */
package com.veltera.im.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.baselibrary.utils.SharedPreferencesUtils;
import com.baselibrary.utils.WebFileUtils;
import com.citypicker.CityPickerActivity;
import com.uzmap.pkg.openapi.ExternalActivity;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;
import com.welvorio.WebPageMall;
import com.welvorio.WebPageMine;
import com.welvorio.WebPageModule;
import com.welvorio.WebPageRelease;
import com.zxing.CommonScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen answers its pages: it hides its tab bar, opens on the release tab, and takes the
 * results the pages asked for and posts them as their events, a scan to the page of the tab that
 * asked and not to the others, and hands a picked city back to the page that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class YahuMainActivityTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Before
    public void setUp() {
        AppStart.ownBus();
    }

    @After
    public void tearDown() {
        AppStart.end();
    }

    /** The page of the tab: Android makes the main screen its parent, Robolectric needs telling. */
    public static WebView page(Activity main, Class<? extends Activity> type) {
        // Walks every WebView under the decor view and takes the first whose context is an
        // instance of the given activity type. Tabs not yet opened have no WebView, so callers
        // click the tab first.
        for (WebView web : AppStart.views(main.getWindow().getDecorView(), WebView.class)) {
            if (type.isInstance(web.getContext())) {
                shadowOf((Activity) web.getContext()).setParent(main);
                return web;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void thePagesHideTheTabBarAndOpenTheReleaseTab() throws Exception {
        Backend.newUser("13800000108", "pass108");
        Activity main = AppStart.mainScreen("13800000108", "pass108");
        // Calling accessNative on this bridge stands in for the home page's own JavaScript.
        ExternalActivity.PageBridge home = (ExternalActivity.PageBridge) shadowOf(page(main, WebPageModule.class)).getJavascriptInterface("api");

        home.accessNative("tabBarHidden", "{\"isTabBarHidden\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.tabBar).getVisibility());
        home.accessNative("tabBarHidden", "{\"isTabBarHidden\":false}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabBar).getVisibility());

        // openReleasePage starts a new main screen. Its radio button 2, the release tab, is
        // checked, and its release page exists.
        home.accessNative("openReleasePage", null);
        shadowOf(Looper.getMainLooper()).idle();
        Activity release = AppStart.next();
        assertEquals(YahuMainActivity.class, release.getClass());
        assertTrue(AppStart.views(release.getWindow().getDecorView(), RadioButton.class).get(2).isChecked());
        page(release, WebPageRelease.class);
    }

    /**
     * A widget a hot update unpacked (its folder recorded) is installed over the widget folder when
     * the main screen opens, and its pages are the ones loaded; the download goes.
     */
    @Test
    public void aDownloadedWidgetIsInstalledAndItsPageOpened() throws Exception {
        Backend.newUser("13800000111", "pass111");
        // A widget is unpacked into an "update/" folder, and that folder is recorded as the
        // downloaded widget, as a finished hot update would leave them.
        File download = new File(WebFileUtils.getWidgetPath() + "update/html/module/module.html");
        download.getParentFile().mkdirs();
        Files.write(download.toPath(), "<p>new</p>".getBytes(StandardCharsets.UTF_8));
        SharedPreferencesUtils.getInstance().setDownloadWidget(WebFileUtils.getWidgetPath() + "update/");

        Activity main = AppStart.mainScreen("13800000111", "pass111");
        String url = shadowOf(page(main, WebPageModule.class)).getLastLoadedUrl();
        // The module page must load from the "widget/" folder and hold the new content, which
        // shows the download was copied over it. The "update/" file must then be gone.
        assertEquals("file://" + WebFileUtils.getWidgetPath() + "widget/html/module/module.html", url);
        assertEquals("<p>new</p>", new String(Files.readAllBytes(new File(url.substring("file://".length())).toPath()), StandardCharsets.UTF_8));
        assertFalse(download.exists());
    }

    @Test
    public void aScanComesBackAsTheEventOfThePageThatAsked() throws Exception {
        Backend.newUser("13800000107", "pass107");
        Activity main = AppStart.mainScreen("13800000107", "pass107");
        List<RadioButton> tabs = AppStart.views(main.getWindow().getDecorView(), RadioButton.class);
        // Tab 4 then tab 3 are opened so both pages exist, with the mall page opened last.
        tabs.get(4).performClick();
        final WebView mine = page(main, WebPageMine.class);
        tabs.get(3).performClick();
        final WebView mall = page(main, WebPageMall.class);

        ((ExternalActivity.PageBridge) shadowOf(mall).getJavascriptInterface("api")).accessNative("scanning", null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CommonScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan text comes back under "result" to main, which delivers it to the mall page
        // because the mall page asked.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "http://scanned.example/card"));

        Backend.await(() -> String.valueOf(shadowOf(mall).getLastEvaluatedJavascript()).contains("scanningListener"));
        assertTrue(shadowOf(mall).getLastEvaluatedJavascript().contains("scanned.example"));
        // String.valueOf turns a page that never evaluated any script into "null", so the check on
        // the mine page cannot throw.
        assertFalse(String.valueOf(shadowOf(mine).getLastEvaluatedJavascript()).contains("scanningListener"));
    }

    @Test
    public void aCityPickedReachesThePageOfItsTab() throws Exception {
        Backend.newUser("13800000109", "pass109");
        Activity main = AppStart.mainScreen("13800000109", "pass109");
        List<RadioButton> tabs = AppStart.views(main.getWindow().getDecorView(), RadioButton.class);
        tabs.get(2).performClick();
        // Each tab gets its own city. The number is the id the picker's result is expected to
        // carry for that city in the page's JSON.
        pickCity(main, page(main, WebPageRelease.class), "秦皇岛", 41);
        tabs.get(3).performClick();
        pickCity(main, page(main, WebPageMall.class), "唐山", 40);
    }

    /** The tab bar alone turns the pages: a swipe across the page leaves it shown. */
    @Test
    public void aSwipeLeavesThePageShown() throws Exception {
        Backend.newUser("13800000190", "pass190");
        Activity main = AppStart.mainScreen("13800000190", "pass190");
        ViewPager pager = main.findViewById(R.id.vPager);
        // Sends eleven touch events 10 ms apart. The first is a down at 90% of the width and the
        // last is an up at 10% (0.9 − 10 × 0.08), a right-to-left swipe.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, action, pager.getWidth() * (0.9f - i * 0.08f), pager.getHeight() / 2f, 0));
        }
        // One second of idle lets any paging animation finish before the current item is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pager.getCurrentItem());
    }

    /** The page asks for the city list, the user taps the city, and the page gets it as its Selectcity. */
    private static void pickCity(Activity main, final WebView page, String name, int id) {
        ((ExternalActivity.PageBridge) shadowOf(page).getJavascriptInterface("api")).accessNative("cityList", null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        CityPickerActivity screen = Robolectric.buildActivity(CityPickerActivity.class, picker.intent).setup().get();
        ListView list = screen.findViewById(R.id.city_list);
        // A linear search over the city rows, comparing each trimmed item text to the name.
        int row = 0;
        while (!name.equals(list.getAdapter().getItem(row).toString().trim())) {
            row++;
        }
        // The click makes the picker set its result. That code and intent are handed to main as if
        // the picker had finished.
        shadowOf(list).performItemClick(row);
        shadowOf(main).receiveResult(picker.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        Backend.await(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("Selectcity"));
        // The evaluated script must carry the city as JSON, e.g. "id":41, and "name":"秦皇岛".
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"id\":" + id + ","));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"name\":\"" + name + "\""));
    }
}
