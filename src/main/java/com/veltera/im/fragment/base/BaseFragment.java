/*
 * Base fragment that caches its arguments in onCreate and slides each launched activity in from
 * the right. It also wraps the shared loading dialog, requests runtime permissions on API 23 and
 * up, and unregisters from the default EventBus when detached or destroyed.
 */
package com.veltera.im.fragment.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.veltera.im.R;
import com.veltera.im.manager.LoadingManager;
import com.veltera.baseim.utils.PermissionUtils;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {

    protected Bundle args;

    /**
     * Creates the fragment reflectively through its public no-argument constructor and attaches
     * the bundle. The unchecked cast lets callers assign the result to any Fragment subtype.
     */
    public static  <T extends Fragment> T newInstance(Class clazz, Bundle b) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) clazz.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fragment.setArguments(b);
        return (T) fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so subclasses can read args from onCreate onward; it is null when no bundle was
        // set.
        args = getArguments();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Runs after launching so the animation pair applies to the transition that was just
        // started.
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    protected void showLoadingDialog() {
        showLoadingDialog(null);
    }

    protected void showLoadingDialog(String message) {
        LoadingManager.showLoadingDialog(getActivity(),message);
    }

    protected void hideLoadingDialog() {
        LoadingManager.hideLoadingDialog(getActivity());
    }

    public boolean checkPermissions(String permission, int requestCode) {
        // Below API 23 this returns true without asking. Otherwise a missing permission triggers a
        // request and returns false, and the grant result arrives later with requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.checkPermissionAllGranted(getActivity(), permission)) {
            PermissionUtils.requestPermissions(getActivity(), permission, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
