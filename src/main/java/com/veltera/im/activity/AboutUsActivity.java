package com.veltera.im.activity;

import com.veltera.im.activity.base.FitterBaseActivity;

/**
 * The about screen, which Settings opens; nothing on it yet.
 */
public class AboutUsActivity extends FitterBaseActivity {
}
