package com.veltera.im;

import android.os.Looper;

import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UserInfo;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.Call;
import stubs.server.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers that talk to the stand-in backend through the app's own SendRequest. */
public final class Backend {

    private Backend() {
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        assertTrue("timed out", waitUntil(done, 10000));
    }

    /** Runs the main looper until done holds or millis pass; tells which came first. */
    public static boolean waitUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Sends one request and returns the server's answer once it has reached the main thread. */
    public static JSONObject call(Consumer<StringCallback> request) throws Exception {
        final AtomicReference<String> answer = new AtomicReference<>();
        request.accept(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                answer.set("{\"success\":false,\"msg\":\"" + e + "\"}");
            }

            @Override
            public void onResponse(String response, int id) {
                answer.set(response);
            }
        });
        await(() -> answer.get() != null);
        return new JSONObject(answer.get());
    }

    /** Registers a user with the SMS code the server sent and logs in; the answer carries the token. */
    public static UserInfo newUser(final String phone, final String password) throws Exception {
        BackendServer.start();
        call(callback -> SendRequest.sendRegisterCode(phone, callback));
        call(callback -> SendRequest.userRegister(phone, password, BackendServer.smsCode(phone), callback));
        JSONObject login = call(callback -> SendRequest.loin(phone, password, callback));
        return UserInfo.getInstanceFromJson(login.getJSONObject("data"));
    }
}
