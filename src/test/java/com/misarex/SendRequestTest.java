package com.misarex;

import android.os.Looper;

import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SendRequestTest {

    @Test
    public void loginSendsItsFormAndAnswersOnTheMainThread() throws Exception {
        UserInfo registered = Backend.newUser("13800000001", "secret1");
        final AtomicReference<String> answer = new AtomicReference<>();
        final AtomicReference<Looper> looper = new AtomicReference<>();
        SendRequest.loin("13800000001", "secret1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                answer.set(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                looper.set(Looper.myLooper());
                answer.set(response);
            }
        });
        Backend.await(() -> answer.get() != null);
        assertSame(Looper.getMainLooper(), looper.get());
        JSONObject data = new JSONObject(answer.get()).getJSONObject("data");
        assertEquals(registered.getId(), data.getString("id"));
        assertFalse(data.getString("token").isEmpty());
    }

    @Test
    public void aWrongPasswordAnswersTheServersMessage() throws Exception {
        Backend.newUser("13800000002", "secret2");
        JSONObject answer = Backend.call(callback -> SendRequest.loin("13800000002", "wrong", callback));
        assertFalse(answer.getBoolean("success"));
        assertFalse(answer.getString("msg").isEmpty());
    }
}
