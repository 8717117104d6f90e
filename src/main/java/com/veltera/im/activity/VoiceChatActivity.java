package com.veltera.im.activity;

import com.veltera.im.activity.base.FitterBaseActivity;

/**
 * Placeholder so that its starters compile; issue [J] gives this screen its job.
 */
public class VoiceChatActivity extends FitterBaseActivity {
}
