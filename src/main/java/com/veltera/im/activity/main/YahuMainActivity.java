package com.veltera.im.activity.main;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.baselibrary.MessageBus;
import com.baselibrary.utils.CommonUtil;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.databinding.ActivityYahuMainBinding;
import com.welvorio.WebPageMall;
import com.welvorio.WebPageMine;
import com.welvorio.WebPageModule;
import com.welvorio.WebPageRelease;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

/**
 * The hybrid main screen. Each tab of the radio bar is an activity embedded in the pager, as in an
 * ActivityGroup, and started when its tab is first picked: the hybrid pages of tabs 0, 2, 3 and 4
 * and the message screen of tab 1. The embedded screens start pickers with
 * getParent().startActivityForResult, so their results come here: the message screen's, and the
 * city a page picked, are handed back to the screen that asked; the pages' others are posted as
 * the MessageBus events they handle, with the tab index for scan and media, which the pages filter
 * on.
 */
public class YahuMainActivity extends FitterBaseActivity {

    private static final String STATES_KEY = "android:states";
    private static final int REQUEST_CODE_PICK_CITY = 0;
    private static final int REQUEST_GALLERY = 100;
    private static final int REQUEST_CAMERA = 200;
    private static final int REQUEST_CROP = 300;
    private static final int REQUEST_SCAN = 400;
    private static final int REQUEST_MEDIA = 500;
    private static final int REQUEST_PASSWORD = 700;

    /**
     * The page of each hybrid tab under the widget folder; tab 1 is the native message screen.
     */
    private static final String[] PAGES = {"html/module/module.html", null, "html/release/release.html",
            "html/mall/mall.html", "html/mine/mine.html"};

    private ActivityYahuMainBinding mBinding;
    private LocalActivityManager activityManager;
    private final FrameLayout[] pages = new FrameLayout[PAGES.length];
    private int currentTab = -1;
    private int unread = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityYahuMainBinding) getViewData(this, R.layout.activity_yahu_main);
        activityManager = new LocalActivityManager(this, true);
        activityManager.dispatchCreate(savedInstanceState == null ? null : savedInstanceState.getBundle(STATES_KEY));
        EventBus.getDefault().register(this);

        for (int i = 0; i < pages.length; i++) {
            pages[i] = new FrameLayout(this);
        }
        mBinding.vPager.setOffscreenPageLimit(pages.length - 1);
        mBinding.vPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mBinding.tabRadiogroup.indexOfChild(v);
                // Picked again: the home and the mine pages go back to their start.
                if (index == currentTab) {
                    if (index == 0) {
                        EventBus.getDefault().post(new MessageBus.Builder().codeType("home").build());
                    } else if (index == 4) {
                        EventBus.getDefault().post(new MessageBus.Builder().codeType("mine").build());
                    }
                } else {
                    showTab(index);
                }
            }
        };
        for (int i = 0; i < pages.length; i++) {
            mBinding.tabRadiogroup.getChildAt(i).setOnClickListener(tabClick);
        }
        // The pages' openReleasePage opens the main screen on the release tab.
        showTab("release".equals(getIntent().getStringExtra("type")) ? 2 : 0);
    }

    private Intent tabIntent(int index) {
        switch (index) {
            case 0:
                return new Intent(this, WebPageModule.class).putExtra("startUrl", getWebPage(PAGES[0]));
            case 1:
                return new Intent(this, MainMessageActivity.class);
            case 2:
                return new Intent(this, WebPageRelease.class).putExtra("startUrl", getWebPage(PAGES[2]));
            case 3:
                return new Intent(this, WebPageMall.class).putExtra("startUrl", getWebPage(PAGES[3]));
            default:
                return new Intent(this, WebPageMine.class).putExtra("startUrl", getWebPage(PAGES[4]));
        }
    }

    /**
     * Starts the tab's screen, or brings it back, and shows it. The screen shown before is paused.
     */
    private void showTab(int index) {
        View view = activityManager.startActivity(String.valueOf(index), tabIntent(index)).getDecorView();
        if (view.getParent() != pages[index]) {
            pages[index].removeAllViews();
            pages[index].addView(view);
        }
        ((RadioButton) mBinding.tabRadiogroup.getChildAt(index)).setChecked(true);
        mBinding.vPager.setCurrentItem(index, false);
        currentTab = index;
        if (index == 1) {
            unread = 0;
            showUnread();
        }
    }

    private void showUnread() {
        mBinding.unreadCount.setText(String.valueOf(unread));
        mBinding.unreadCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The message screen takes the result of its scan, and a page the city it picked, in its own
        // onActivityResult, as Android's ActivityGroup hands a result on; it is protected.
        if (currentTab == 1 || requestCode == REQUEST_CODE_PICK_CITY) {
            try {
                Method handOn = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                handOn.setAccessible(true);
                handOn.invoke(activityManager.getActivity(String.valueOf(currentTab)), requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        MessageBus.Builder bus = new MessageBus.Builder();
        switch (requestCode) {
            case REQUEST_GALLERY:
                if (data == null || data.getData() == null) {
                    return;
                }
                Uri imageFileUri = CommonUtil.getPictureUri(data, this);
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(imageFileUri, proj, null, null, null);
                cursor.moveToFirst();
                bus.codeType("gallery").message(cursor.getString(cursor.getColumnIndex(proj[0])));
                cursor.close();
                break;
            case REQUEST_CAMERA:
                bus.codeType("camera");
                break;
            case REQUEST_CROP:
                if (data == null) {
                    return;
                }
                bus.codeType("crop").message(data.getStringExtra("clipPicture"));
                break;
            case REQUEST_SCAN:
                if (data == null) {
                    return;
                }
                bus.codeType("scan").message(data.getStringExtra("result")).param1(currentTab);
                break;
            case REQUEST_MEDIA:
                if (data == null) {
                    return;
                }
                bus.codeType("media").message(data.getStringExtra("resultJson")).param1(currentTab);
                break;
            case REQUEST_PASSWORD:
                if (data == null) {
                    return;
                }
                bus.codeType("password").message(data.getStringExtra("number"));
                break;
            default:
                return;
        }
        EventBus.getDefault().post(bus.build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageBus msg) {
        if ("msgId_tabBarHidden".equals(msg.getCodeType())) {
            mBinding.tabBar.setVisibility((Boolean) msg.getParam1() ? View.GONE : View.VISIBLE);
        } else if ("msgId_closeMainPage".equals(msg.getCodeType())) {
            finish();
        }
    }

    /**
     * A chat message delivered while the message tab is not shown counts as unread until it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UniteUpdateDataModel model) {
        if ("updata_Local_data".equals(model.getKey()) && currentTab != 1) {
            unread++;
            showUnread();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityManager.dispatchStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle state = activityManager.saveInstanceState();
        if (state != null) {
            outState.putBundle(STATES_KEY, state);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityManager.dispatchDestroy(isFinishing());
    }
}
