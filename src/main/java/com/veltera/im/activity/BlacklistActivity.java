package com.veltera.im.activity;

import com.veltera.im.activity.base.FitterBaseActivity;

/**
 * Placeholder so that its starters compile; issue [I] gives this screen its job.
 */
public class BlacklistActivity extends FitterBaseActivity {
}
