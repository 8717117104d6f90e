/*
 * Each test logs a new user in, taps the me screen's info row and builds UpdateUserActivity from a
 * parcel copy of the recorded intent. From there it follows rows into the edit, avatar and phone
 * screens. Saving goes through the edit screen's title-bar right button. Results are checked in
 * ImApplication.userInfo, in the profile still on screen, in the latest toast and, for the
 * nickname, in the server's copy.
 */
package com.veltera.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.widget.EditText;

import com.hjq.bar.TitleBar;
import com.misarex.SendRequest;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;
import com.veltera.im.activity.main.MainMyActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.fragment.MainMyFragementTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen reached from the me tab: name, avatar, the phone screen, and their checks. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserActivityTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @After
    public void newEventBus() {
        // After each test the event bus AppStart keeps is dropped, so screens left from this test
        // receive nothing in the next.
        AppStart.dropBus();
    }

    private static Activity profile(String phone) throws Exception {
        // Logging in first makes the me screen, and the profile it opens, show this new user.
        Screens.logIn(phone);
        Activity me = Robolectric.buildActivity(MainMyActivity.class).setup().get();
        me.findViewById(R.id.info_layout).performClick();
        return Robolectric.buildActivity(UpdateUserActivity.class, delivered(shadowOf(me).getNextStartedActivity())).setup().get();
    }

    private static Activity follow(Activity from, int id) throws Exception {
        Intent intent = Screens.open(from, id);
        // The class comes from the recorded intent's component, so one helper builds whatever
        // screen a row starts. asSubclass throws ClassCastException if that class is not an
        // Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), delivered(intent)).setup().get();
    }

    /** The intent as another screen gets it on a device: its extras are copies, not the sender's objects. */
    private static Intent delivered(Intent intent) {
        // Writing and then reading back a Parcel gives extras that are new objects, so a screen
        // that changes them leaves the sender's objects as they were.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the position at the end. Rewinding to 0 lets createFromParcel read from
        // the start.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static void save(Activity edit, String text) {
        edit.<EditText>findViewById(R.id.content).setText(text);
        // The title bar's right view is the save action of the edit screen.
        edit.<TitleBar>findViewById(R.id.titlebar).getRightView().performClick();
    }

    @Test
    public void aNewNicknameIsSavedAndShown() throws Exception {
        Activity profile = profile("13712000011");
        Activity edit = follow(profile, R.id.nickname_layout);
        save(edit, "Zhang San");
        // The edit screen finishes only after the server's reply, so waiting for it orders the
        // checks after the save.
        Backend.await(edit::isFinishing);
        assertEquals("Zhang San", ImApplication.userInfo.getName());
        // The same profile instance, not a rebuilt one, must show the new name.
        assertNotNull(MainMyFragementTest.find(profile.getWindow().getDecorView(), "Zhang San"));
        UserInfo onServer = UserInfo.getInstanceFromJson(Backend.call(
                callback -> SendRequest.loadUserInfo(ImApplication.userInfo.token, callback)).getJSONObject("data"));
        assertEquals("Zhang San", onServer.getName());
        assertTrue(follow(profile, R.id.update_phone_layout) instanceof UpdatePhoneActivity);
    }

    @Test
    public void aCroppedAvatarIsUploadedAndSaved() throws Exception {
        Activity profile = profile("13712000012");
        profile.findViewById(R.id.icon).performClick();
        Activity icon = Robolectric.buildActivity(UserIconActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        icon.findViewById(R.id.change_icon).performClick();
        Intent pick = shadowOf(icon).getNextStartedActivity();
        // A real 8×8 PNG in the cache dir gives the pick result a file that holds image data.
        File picture = new File(icon.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick result carries the file's Uri. The screen reacts by starting the crop screen
        // with a path extra, and that file must be non-empty.
        shadowOf(icon).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(icon).getNextStartedActivity();
        assertTrue(new File(crop.getStringExtra("path")).length() > 0);
        // The crop result hands back the same path under clipPicture, which is what the screen
        // uploads.
        shadowOf(icon).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("clipPicture", crop.getStringExtra("path")));
        // The icon becomes a URL under the upload server's files path only after the upload
        // succeeds.
        Backend.await(() -> ImApplication.userInfo.getIcon().startsWith("http://upload.example/storage/files/"));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldIsRefusedAndAFailedRemarkShowsTheServersMessage() throws Exception {
        Activity edit = follow(profile("13712000013"), R.id.initialLetter_layout);
        // Whitespace only counts as empty. The toast is checked without waiting, so this refusal
        // happens before any request is sent.
        save(edit, "  ");
        assertEquals("签名不能为空", ShadowToast.getTextOfLatestToast());
        UserInfo stranger = Backend.newUser("13712000014", "secret");
        // The remark is for a registered user who is not a friend, so the server refuses it and
        // the screen shows the server's message in a toast.
        Intent intent = new Intent(edit, PersonalEditActivity.class).putExtra("type", "备注").putExtra("user", stranger);
        Activity remark = Robolectric.buildActivity(PersonalEditActivity.class, intent).setup().get();
        save(remark, "Old friend");
        Backend.await(() -> "Not a friend".equals(ShadowToast.getTextOfLatestToast()));
    }
}
