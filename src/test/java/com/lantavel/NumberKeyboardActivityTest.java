/*
 * Runs NumberKeyboardActivity under Robolectric and presses its keys by finding buttons by their
 * text. It expects the activity to finish with RESULT_OK, with the typed digits under number, only
 * once the sixth digit is entered.
 */
package com.lantavel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The pay keyboard needs nothing of the app's Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberKeyboardActivityTest {

    @Test
    public void sixDigitsTypedOnTheKeyboardAreAnsweredAsNumber() {
        NumberKeyboardActivity activity = Robolectric.buildActivity(NumberKeyboardActivity.class).setup().get();
        ViewGroup keyboard = activity.findViewById(R.id.view_keyboard);

        // A wrong digit taken back with the delete key is not part of the answer.
        for (String key : new String[]{"1", "9", "删除", "2", "3", "4", "5"}) {
            press(keyboard, key);
        }
        // After five kept digits the activity must still be open; the sixth press is what
        // completes it.
        assertTrue(!activity.isFinishing());
        press(keyboard, "6");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("123456", result.getStringExtra("number"));
    }

    private static void press(View view, String text) {
        // Walks the whole view tree and clicks every button whose text equals the key, so a label
        // shared by two buttons would be pressed twice.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
