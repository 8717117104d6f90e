/*
 * Stand-in for me.jessyan.autosize.AutoSizeConfig of AndroidAutoSize, which no registry serves.
 * From its first use on (the app's is in ImApplication.onCreate), every activity that is a
 * CustomAdapt (and, with setCustomFragment(true), every support fragment that is one) gets its
 * density scaled to its design size when it is created or started; other activities get the
 * starting density back. The library starts from a provider in its own manifest; this stand-in
 * takes the running Application on first use instead.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSizeConfig {

    private static final AutoSizeConfig sInstance = new AutoSizeConfig();

    private Application mApplication;
    private float mInitDensity = Resources.getSystem().getDisplayMetrics().density;
    private float mInitScaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
    private boolean mCustomFragment;
    private boolean mExcludeFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        sInstance.init();
        return sInstance;
    }

    /** Fragments that are CustomAdapt get their own design size too. */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        mCustomFragment = customFragment;
        return this;
    }

    /** Text keeps the same scale as everything else, whatever the system font size. */
    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        mExcludeFontScale = excludeFontScale;
        return this;
    }

    boolean isExcludeFontScale() {
        return mExcludeFontScale;
    }

    float getInitDensity() {
        return mInitDensity;
    }

    float getInitScaledDensity() {
        return mInitScaledDensity;
    }

    /** Follows the running Application; a test run may start a new one for each test. */
    private synchronized void init() {
        Application application;
        try {
            application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running Application", e);
        }
        if (application == null || application == mApplication) {
            return;
        }
        mApplication = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        mInitDensity = metrics.density;
        mInitScaledDensity = metrics.scaledDensity;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager()
                            .registerFragmentLifecycleCallbacks(mFragmentCallbacks, true);
                }
                adapt(activity, activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                adapt(activity, activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private final FragmentManager.FragmentLifecycleCallbacks mFragmentCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentCreated(FragmentManager fm, Fragment fragment, Bundle savedInstanceState) {
                    if (mCustomFragment && fragment instanceof CustomAdapt) {
                        adapt(fragment, fragment.getActivity());
                    }
                }
            };

    private void adapt(Object target, Activity activity) {
        Resources[] all = {activity.getResources(), mApplication.getResources()};
        for (Resources resources : all) {
            if (target instanceof CustomAdapt) {
                CustomAdapt adapt = (CustomAdapt) target;
                AutoSizeCompat.autoConvertDensity(resources, adapt.getSizeInDp(), adapt.isBaseOnWidth());
            } else {
                AutoSizeCompat.restoreDensity(resources);
            }
        }
    }
}
