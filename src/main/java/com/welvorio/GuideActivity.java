package com.welvorio;

import android.app.Activity;

/**
 * The first-run guide, which FitterBaseActivity.openWebPageModule opens once; nothing on it yet.
 */
public class GuideActivity extends Activity {
}
