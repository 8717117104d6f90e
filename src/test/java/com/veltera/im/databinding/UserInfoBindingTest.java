package com.veltera.im.databinding;

import android.app.Activity;
import android.app.Application;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// The binding needs nothing of the app's Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoBindingTest {

    @Test
    public void profileShowsTheBoundUserAndFollowsItsChanges() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUpdateUserLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.activity_update_user_layout, null, false);
        UserInfo user = UserInfo.getInstanceFromJson(new JSONObject(
                "{\"id\":\"7\",\"name\":\"Zhang San\",\"number\":\"10086\",\"info\":\"Hello\",\"sex\":1}"));

        binding.setUserInfo(user);
        shadowOf(Looper.getMainLooper()).idle();
        View root = binding.getRoot();
        assertEquals(1, count(root, "Zhang San"));
        assertEquals(1, count(root, "10086"));
        assertEquals(1, count(root, "Hello"));
        assertEquals(1, count(root, activity.getString(R.string.sex_nan)));

        // The bean's own setters fire the change; no one calls the binding again.
        user.setName("Li Si");
        user.setInfo("Bye");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(root, "Zhang San"));
        assertEquals(1, count(root, "Li Si"));
        assertEquals(0, count(root, "Hello"));
        assertEquals(1, count(root, "Bye"));
    }

    private static int count(View view, String text) {
        int found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += count(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return found;
    }
}
