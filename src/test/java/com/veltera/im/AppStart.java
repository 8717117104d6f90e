package com.veltera.im;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.sdksandbox.flags.CustomFeatureFlags;
import com.veltera.baseim.utils.PermissionUtils;
import com.veltera.im.activity.LoginActivity;
import com.veltera.im.activity.main.YahuMainActivity;
import com.veltera.im.application.ImApplication;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as a user meets it: the launcher activity from the manifest, then
 * each screen the app starts, built and shown in turn.
 */
public final class AppStart {

    private AppStart() {
    }

    /**
     * A bus of this test's own, with this test's Application on it, so that the Applications
     * Robolectric made for earlier tests don't answer the events.
     */
    public static void ownBus() {
        dropBus();
        EventBus.builder().installDefaultEventBus().register(RuntimeEnvironment.getApplication());
    }

    /**
     * Drops the app's default bus, which outlives the test: the next one to ask for it gets a new
     * bus, without the Applications and screens of this test on it.
     */
    public static void dropBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * Ends the test's run of the app: the polling stops, and the bus goes, so that later tests
     * don't meet this test's Application.
     */
    public static void end() {
        ImApplication.messageCenterManager.stopPolling();
        dropBus();
    }

    /**
     * Starts the app on first run: the splash asks for its permissions, they are granted, and a
     * second later the login screen opens.
     */
    public static Activity loginScreen() {
        Activity splash = launch();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertEquals(PermissionUtils.init[0], shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.init);
        splash.onRequestPermissionsResult(100, PermissionUtils.init,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        letTimePass(Duration.ofSeconds(1));
        Activity login = next();
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /** Types the phone and password on the login screen and taps login. */
    public static void logIn(Activity login, String phone, String password) {
        login.<EditText>findViewById(R.id.phone).setText(phone);
        login.<EditText>findViewById(R.id.password).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    /** From the app's first start to the main screen, logged in as the user. */
    public static Activity mainScreen(String phone, String password) {
        Activity login = loginScreen();
        logIn(login, phone, password);
        Backend.await(login::isFinishing);
        Activity main = next();
        assertEquals(YahuMainActivity.class, main.getClass());
        return main;
    }

    /**
     * Builds and shows the launcher activity, as Android does when the app starts in a new
     * process. Robolectric keeps the app's classes loaded from start to start, so ImApplication's
     * static state is set as a new process has it: the login flag unset and the user read from
     * the cache, as onCreate reads it.
     */
    public static Activity launch() {
        ImApplication.login = "";
        ImApplication.userInfo = ImApplication.getUserInfo();
        Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Builds and shows the screen the app started last of those not followed yet. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return open(intent);
    }

    /** The intent of the screen the activity started last, which is to be that screen. */
    public static Intent startedBy(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds and shows the activity the intent names. Robolectric's ActivityThread has no system
     * context, which starting an embedded activity reads behind a flag of the SDK sandbox; the
     * flag is turned off.
     */
    public static Activity open(Intent intent) {
        ReflectionHelpers.setStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS",
                new CustomFeatureFlags((name, flag) -> false));
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run on, as the screen waits. */
    public static void letTimePass(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The views of the screen of that class shown, depth first. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }
}
