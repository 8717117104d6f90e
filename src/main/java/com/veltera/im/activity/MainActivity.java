package com.veltera.im.activity;

import com.veltera.im.activity.base.FitterBaseActivity;

/**
 * The native main screen, which an account switch and a friend notice open; nothing on it yet.
 */
public class MainActivity extends FitterBaseActivity {
}
