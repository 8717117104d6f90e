package com.veltera.im.activity;

import com.veltera.im.activity.base.FitterBaseActivity;

/**
 * The login screen, which Splash, Settings, SwitchAccount and ApplyHint open; nothing on it yet.
 */
public class LoginActivity extends FitterBaseActivity {
}
