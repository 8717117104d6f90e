package com.veltera.im.activity;

import com.veltera.im.activity.base.FitterBaseActivity;

/**
 * Placeholder so that its starters compile; issue [K] gives this screen its job.
 */
public class AccountInfoActivity extends FitterBaseActivity {
}
