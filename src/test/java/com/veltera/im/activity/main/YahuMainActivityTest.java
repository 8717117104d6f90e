package com.veltera.im.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen answers its pages: it hides its tab bar, opens on the release tab, and takes the
 * results the pages asked for and posts them as their events, a scan to the page of the tab that
 * asked and not to the others.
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
    private static WebView page(Activity main, Class<? extends Activity> type) {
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
        ExternalActivity.PageBridge home = (ExternalActivity.PageBridge) shadowOf(page(main, WebPageModule.class)).getJavascriptInterface("api");

        home.accessNative("tabBarHidden", "{\"isTabBarHidden\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.tabBar).getVisibility());
        home.accessNative("tabBarHidden", "{\"isTabBarHidden\":false}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabBar).getVisibility());

        home.accessNative("openReleasePage", null);
        shadowOf(Looper.getMainLooper()).idle();
        Activity release = AppStart.next();
        assertEquals(YahuMainActivity.class, release.getClass());
        assertTrue(AppStart.views(release.getWindow().getDecorView(), RadioButton.class).get(2).isChecked());
        page(release, WebPageRelease.class);
    }

    @Test
    public void aScanComesBackAsTheEventOfThePageThatAsked() throws Exception {
        Backend.newUser("13800000107", "pass107");
        Activity main = AppStart.mainScreen("13800000107", "pass107");
        List<RadioButton> tabs = AppStart.views(main.getWindow().getDecorView(), RadioButton.class);
        tabs.get(4).performClick();
        final WebView mine = page(main, WebPageMine.class);
        tabs.get(3).performClick();
        final WebView mall = page(main, WebPageMall.class);

        ((ExternalActivity.PageBridge) shadowOf(mall).getJavascriptInterface("api")).accessNative("scanning", null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CommonScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "http://scanned.example/card"));

        Backend.await(() -> String.valueOf(shadowOf(mall).getLastEvaluatedJavascript()).contains("scanningListener"));
        assertTrue(shadowOf(mall).getLastEvaluatedJavascript().contains("scanned.example"));
        assertFalse(String.valueOf(shadowOf(mine).getLastEvaluatedJavascript()).contains("scanningListener"));
    }
}
