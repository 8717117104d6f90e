package com.veltera.im.activity.share;

import com.veltera.im.activity.base.FitterBaseActivity;

/**
 * Placeholder so that its starters compile; issue [J] gives this screen its job.
 */
public class ShareChatListAvtivity extends FitterBaseActivity {
}
