package com.veltera.im.fragment;

import android.support.v4.app.Fragment;

/**
 * Placeholder so that MessagePagerAdapter compiles; issue [L] gives this page its job.
 */
public class ChatMessageFragment extends Fragment {
}
