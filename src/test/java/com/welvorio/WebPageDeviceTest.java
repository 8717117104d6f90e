/*
 * Robolectric tests of web-page calls that reach device features: the code scanner's camera, the
 * password keyboard, the city picker, location, Wi-Fi, system settings and the video player. Each
 * test opens a page through the shared Pages helper and makes one named call. It then plays the
 * part of the launched screen or system service. The result goes back through receiveResult or
 * onRequestPermissionsResult before the event the page emitted is read. tearDown closes the pages
 * opened, so no test sees another's pages.
 */
package com.welvorio;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.KeyEvent;
import android.widget.ListView;

import com.alilibrary.AliVideoPlayActivity;
import com.citypicker.CityPickerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lantavel.NumberKeyboardActivity;
import com.lantavel.WebPassWordManagerActivity;
import com.veltera.im.AppStart;
import com.zxing.CommonScanActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageDeviceTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own holder for
     * the pages it opens.
     */
    private final Pages pages = new Pages();

    @After
    public void tearDown() {
        // @After runs after failing tests too, so pages are closed even when an assertion stopped
        // the test early.
        pages.closeAll();
    }

    @Test
    public void scanningAnswersTheCodeTheScannerRead() throws Exception {
        WebPageLogin page = pages.open(WebPageLogin.class);
        Pages.call(page, "scanning", null);

        // getNextStartedActivityForResult takes the oldest launch-for-result not yet taken, so the
        // scanning call itself must have started the scanner and expected a result.
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CommonScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The extra must equal 768 exactly; a missing extra falls back to the default 0 and fails
        // the check.
        assertEquals(768, scan.intent.getIntExtra("ScanMode", 0));
        // The camera permission and a back-facing camera registered at index 0 must exist before
        // the screen is built, or the screen has no camera to open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        CommonScanActivity screen = Robolectric.buildActivity(CommonScanActivity.class, scan.intent).setup().get();
        SurfaceView preview = screen.findViewById(R.id.scan_preview);
        // Robolectric's fake surface never reports creation on its own, so each registered
        // callback's surfaceCreated is called by hand; the preview check below depends on this.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The camera is held in a private field named "camera" and is read by reflection.
        Camera camera = ReflectionHelpers.getField(screen, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        // A preview frame in NV21: the QR code's modules as luminance, then neutral colour.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Encoding at exactly the preview size maps QR modules one to one onto frame pixels.
        BitMatrix code = new QRCodeWriter().encode("http://web.app.example/join?id=9", BarcodeFormat.QR_CODE, size.width, size.height);
        // An NV21 frame is width*height luminance bytes followed by half as many chroma bytes; a
        // 640x480 preview gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma; the luminance part is overwritten by the loop below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become luma 16 and light ones luma 235, the black and white ends of
                // the video-range luma scale.
                frame[y * size.width + x] = code.get(x, y) ? (byte) 16 : (byte) 235;
            }
        }
        // Delivers the frame to the preview callback the scanner screen registered on the camera.
        shadowOf(camera).invokePreviewCallback(frame);
        // Decoding may finish off the test thread, so the test waits until the screen is finishing
        // before reading its result.
        Pages.await(screen::isFinishing);
        Intent read = shadowOf(screen).getResultIntent();
        assertEquals("http://web.app.example/join?id=9", read.getStringExtra("ScanningResult"));
        // The scanner's result code and intent are handed back against the original request
        // intent, as if returning from startActivityForResult.
        shadowOf(page).receiveResult(scan.intent, shadowOf(screen).getResultCode(), read);

        assertEquals("http://web.app.example/join?id=9", Pages.event(page, "scanningListener").getString("url"));
    }

    @Test
    public void passwordPageAnswersTheSixDigitsTyped() throws Exception {
        WebPageModule page = pages.open(WebPageModule.class);
        // The Controller type must launch the password screen and the Keyboard type the number
        // keyboard; the two launches are taken in the order they started.
        Pages.call(page, "passwordPage", new JSONObject().put("type", "Controller").toString());
        Intent controller = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(WebPassWordManagerActivity.class.getName(), controller.getComponent().getClassName());
        Pages.call(page, "passwordPage", new JSONObject().put("type", "Keyboard").toString());

        ShadowActivity.IntentForResult keyboard = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(NumberKeyboardActivity.class.getName(), keyboard.intent.getComponent().getClassName());
        // The password screen takes the digits from the system keyboard; a wrong one deleted is not answered.
        WebPassWordManagerActivity screen = Robolectric.buildActivity(WebPassWordManagerActivity.class, controller).setup().get();
        // After DEL removes the 9, the digits left are 1,2,3,4,5,6, which gives the "123456"
        // expected at the end.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3,
                KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6}) {
            // A down and an up event are sent for each key, as a real key press produces.
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // The screen must finish by itself after the sixth digit, with no confirm key.
        assertTrue(screen.isFinishing());
        shadowOf(page).receiveResult(controller, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        assertEquals("123456", Pages.event(page, "passwordPageListener").getString("password"));
    }

    @Test
    public void cityListAnswersTheCityChosen() throws Exception {
        WebPageRelease page = pages.open(WebPageRelease.class);
        Pages.call(page, "cityList", null);

        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CityPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The expected city is the first entry of AllCityList in the JSON the page passed in the
        // "city" extra.
        JSONObject beijing = new JSONObject(picker.intent.getStringExtra("city")).getJSONArray("AllCityList").getJSONObject(0);
        CityPickerActivity screen = Robolectric.buildActivity(CityPickerActivity.class, picker.intent).setup().get();
        ListView list = screen.findViewById(R.id.city_list);
        int row = 0;
        // Rows are compared by their trimmed text, because a row's text may carry padding around
        // the name.
        while (!beijing.getString("name").equals(list.getAdapter().getItem(row).toString().trim())) {
            row++;
        }
        // Clicking the row must finish the picker, checked next.
        shadowOf(list).performItemClick(row);
        assertTrue(screen.isFinishing());
        shadowOf(page).receiveResult(picker.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        // The chosen city comes back under the Selectcity event as cityDic, with the name and id
        // of that first list entry.
        JSONObject city = Pages.event(page, "Selectcity").getJSONObject("cityDic");
        assertEquals("北京", city.getString("name"));
        assertEquals(35, city.getInt("id"));
    }

    @Test
    public void locationInfoAsksForTheLocationThenAnswersWhereTheDeviceIs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        // The shadow LocationManager holds a fresh GPS fix before the page opens, so the page can
        // answer with it once permission is granted.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        WebPageMine page = pages.open(WebPageMine.class);
        Pages.call(page, "locationInfo", null);

        // The page must ask for location permission with request code 800 before it answers.
        assertEquals(800, shadowOf(page).getLastRequestedPermission().requestCode);
        // The grant is recorded in the application as well, so a permission check and the results
        // passed to the callback agree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        page.onRequestPermissionsResult(800, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Coordinates are compared within 1e-6 of the seeded 39.9 and 116.4.
        JSONObject answer = Pages.event(page, "locationInfoListener");
        assertTrue(answer.getBoolean("success"));
        assertEquals(39.9, answer.getDouble("latitude"), 1e-6);
        assertEquals(116.4, answer.getDouble("longitude"), 1e-6);
    }

    @Test
    public void openAmapSearchRefusedOffersTheSettings() throws Exception {
        WebPageMall page = pages.open(WebPageMall.class);
        Pages.call(page, "openAmapSearch", null);

        // The call asks for location permission with code 900; denying both permissions must leave
        // an alert dialog on screen.
        assertEquals(900, shadowOf(page).getLastRequestedPermission().requestCode);
        page.onRequestPermissionsResult(900, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void openWinOpensThePlayerOrTheSettingsNamed() throws Exception {
        WebPageMine page = pages.open(WebPageMine.class);
        // A videoBrowser name with url, title and outh params must start the video player with
        // those extras.
        Pages.call(page, "openWin", new JSONObject().put("name", "videoBrowser").put("param",
                new JSONObject().put("url", "http://upload.example/vod/a.mp4").put("title", "A").put("outh", 1)).toString());
        Intent player = AppStart.startedBy(page, AliVideoPlayActivity.class);
        assertEquals("http://upload.example/vod/a.mp4", player.getStringExtra("url"));
        assertEquals(1, player.getIntExtra("outh", 0));

        // With no name but a crop of "wifi" or "positioning", openWin opens the matching system
        // settings screen.
        Pages.call(page, "openWin", new JSONObject().put("crop", "wifi").toString());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        Pages.call(page, "openWin", new JSONObject().put("crop", "positioning").toString());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void getWifiAnswersTheNetworkConnectedTo() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on and connected to a network with SSID "Home" before the page opens.
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(wifi).setConnectionInfo(info);
        WebPageRelease page = pages.open(WebPageRelease.class);
        Pages.call(page, "getWifi", null);

        // The page answers the SSID as the network name.
        assertEquals("Home", Pages.event(page, "getWifiListener").getString("name"));
    }

    @Test
    public void getWifiWithWifiOffAnswersNothing() throws Exception {
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        WebPageRelease page = pages.open(WebPageRelease.class);
        Pages.call(page, "getWifi", null);
        assertTrue(Pages.noEvent(page, 500));
    }
}
