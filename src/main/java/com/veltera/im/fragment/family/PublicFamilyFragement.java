/*
 * Inflates the public-family layout through data binding, without attaching it to the container,
 * and returns its root view; the binding object stays in a field for the fragment's lifetime.
 */
package com.veltera.im.fragment.family;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltera.im.R;
import com.veltera.im.databinding.FragmentPublicFamilyFragementBinding;
import com.veltera.im.fragment.base.FitterBaseFragment;

public class PublicFamilyFragement extends FitterBaseFragment {

    FragmentPublicFamilyFragementBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup view, Bundle bundle) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_public_family_fragement, view, false);
        return mBinding.getRoot();
    }

}
