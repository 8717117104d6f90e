package com.veltera.im.CustomEvents;

import android.view.View;

/**
 * A click in a dialog or view, handed the view and a text that says which choice was made.
 */
public interface CustomClickEvents {

    void Click(View v, String btnText);
}
