/*
 * Checks the "me" tab under Robolectric against the stub backend. It hosts the tab both as
 * MainMyFragement in a FitterBaseActivity and as MainMyActivity, and each must show the logged-in
 * phone and ID and start the expected screen from every row. Another test decodes the QR card's
 * bitmap with ZXing to check the text it holds. A third gives the server two plugins, opens the
 * plugin list from the tab and checks one plugin's description dialog. After each test the event
 * bus is replaced, and find is a public depth-first search of a view tree for an exact text.
 */
package com.veltera.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hjq.bar.TitleBar;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;
import com.veltera.im.activity.AccountManagerActivity;
import com.veltera.im.activity.BlacklistActivity;
import com.veltera.im.activity.ChatGroupListActivity;
import com.veltera.im.activity.MyCollectionListActivity;
import com.veltera.im.activity.PluginListActivity;
import com.veltera.im.activity.QRCodeActivity;
import com.veltera.im.activity.Screens;
import com.veltera.im.activity.SettingsActivity;
import com.veltera.im.activity.UpdateUserActivity;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.activity.main.MainMyActivity;
import com.welvorio.WebPageModule;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab, as fragment and as activity, and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MainMyFragementTest {

    /**
     * One server serves all three tests, which log in different numbers (13712000001 to
     * 13712000003) so their accounts stay apart.
     */
    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    /**
     * The Application and screens of a test stay registered on the app's EventBus, which outlives
     * them: the next test starts with a new bus.
     */
    @After
    public void newEventBus() {
        // Replaces the bus after every test so that no stale subscriber from one test receives the
        // next test's events.
        AppStart.dropBus();
    }

    /**
     * commitNow adds the fragment at once, so its views exist when the host is returned.
     */
    private static FitterBaseActivity mainScreen() {
        FitterBaseActivity host = Robolectric.buildActivity(FitterBaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainMyFragement()).commitNow();
        return host;
    }

    @Test
    public void showsTheUserAndOpensEachRowsScreen() throws Exception {
        UserInfo user = Screens.logIn("13712000001");
        // The same checks run once on the fragment's host and once on the standalone activity.
        for (Activity screen : new Activity[]{mainScreen(), Robolectric.buildActivity(MainMyActivity.class).setup().get()}) {
            // find matches the whole text, so the phone number must appear as a view's entire
            // text.
            assertNotNull(find(screen.getWindow().getDecorView(), "13712000001"));
            assertNotNull(find(screen.getWindow().getDecorView(), "ID: " + user.getId()));
            // Each row id is compared by the class name of the intent Screens.open answers for it.
            assertEquals(UpdateUserActivity.class.getName(), Screens.open(screen, R.id.info_layout).getComponent().getClassName());
            assertEquals(BlacklistActivity.class.getName(), Screens.open(screen, R.id.blacklist).getComponent().getClassName());
            assertEquals(MyCollectionListActivity.class.getName(), Screens.open(screen, R.id.collection).getComponent().getClassName());
            assertEquals(ChatGroupListActivity.class.getName(), Screens.open(screen, R.id.groupChat).getComponent().getClassName());
            assertEquals(SettingsActivity.class.getName(), Screens.open(screen, R.id.setting).getComponent().getClassName());
            assertEquals(PluginListActivity.class.getName(), Screens.open(screen, R.id.pluginlist).getComponent().getClassName());
            assertEquals(AccountManagerActivity.class.getName(), Screens.open(screen, R.id.account_manager).getComponent().getClassName());
            // The wallet row opens a hybrid page rather than a native screen, and its startUrl
            // extra names the asset page to load.
            Intent wallet = Screens.open(screen, R.id.purse);
            assertEquals(WebPageModule.class.getName(), wallet.getComponent().getClassName());
            assertEquals("file:///android_asset/widget//html/mywallet.html", wallet.getStringExtra("startUrl"));
        }
    }

    @Test
    public void theQrCardHoldsTheIdInTheScannersForm() throws Exception {
        UserInfo user = Screens.logIn("13712000002");
        FitterBaseActivity main = mainScreen();
        // The title bar's right view starts the QR card screen, which is then built from that
        // intent.
        main.<TitleBar>findViewById(R.id.titlebar).getRightView().performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        QRCodeActivity card = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
        // The QR image is read back as the bitmap of the ImageView's drawable.
        Bitmap qr = ((BitmapDrawable) card.<android.widget.ImageView>findViewById(R.id.qr_code).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Pixels are copied as ARGB ints row by row, with a stride equal to the width.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The PURE_BARCODE hint tells the reader the image holds only the code, so it can decode
        // the bitmap without first searching it for the code.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        // The decoded text must be "userId:" followed by the logged-in user's id.
        assertEquals("userId:" + user.getId(), text);
    }

    @Test
    public void pluginsAreListedAndAPluginsInfoShown() throws Exception {
        Screens.logIn("13712000003");
        // Two plugins with a name, an empty second field, a page address and a description, which
        // the dialog shows later.
        BackendServer.addPlugin("Weather", "", "http://plugins.example/weather.html", "Forecasts for your town");
        BackendServer.addPlugin("Calendar", "", "http://plugins.example/calendar.html", "Lunar dates");
        Activity list = Robolectric.buildActivity(PluginListActivity.class, Screens.open(mainScreen(), R.id.pluginlist)).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        // Both the adapter count and the laid-out children are waited on, since find searches only
        // views that exist.
        Backend.await(() -> rows.getAdapter().getItemCount() >= 2 && rows.getChildCount() >= 2);
        View calendar = find(rows, "Calendar");
        ((View) calendar.getParent()).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        // The dialog must show the description given to the server for Calendar.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Lunar dates"));
    }

    /**
     * Checks the view itself before its children and answers the first match in child order, or
     * null when nothing matches.
     */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
