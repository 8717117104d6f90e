package com.veltera.im.fragment.base;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * A fragment laid out by AutoSize against a design height of 667dp, as FitterBaseActivity does
 * for the screens.
 */
public class FitterBaseFragment extends BaseFragment implements CustomAdapt {

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
