/*
 * Pages through the images passed in the data extra, starting at activeIndex, with a
 * position/count label kept in step with the selected page. Each page's ImageView loads its own
 * image on a new thread. A shared placeholder image, also loaded on a thread, fills the pages
 * meanwhile. waitingViews links the two loads: a page created before the placeholder arrives is
 * queued there, gets the placeholder when it lands, and leaves the queue when its own image loads
 * or the page is destroyed. Results are applied through runOnUiThread, so the list and the views
 * are only touched on the UI thread.
 */
package com.media;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.image.ImageModel;
import com.veltera.im.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：从 activeIndex 开始左右翻看，图片未加载完时显示占位图
 */
public class GalleryActivity extends Activity {

    private ViewPager viewPager;
    private TextView indexView;
    /**
     * Starts empty, so a launch without data shows no pages.
     */
    private List<ImageModel> imageList = new ArrayList<>();
    private String placeholderImg;
    private Bitmap placeholder;
    private final List<ImageView> waitingViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        viewPager = findViewById(R.id.gallery_pager);
        indexView = findViewById(R.id.gallery_index);

        Bundle bundle = getIntent().getExtras();
        int activeIndex = 0;
        if (bundle != null) {
            // The bundle needs ImageModel's class loader to unparcel the entries.
            bundle.setClassLoader(ImageModel.class.getClassLoader());
            // "data" holds one element: the list of images.
            ArrayList data = bundle.getParcelableArrayList("data");
            if (data != null && !data.isEmpty()) {
                // Only the first element is used, cast to the list of ImageModel; any others are
                // ignored.
                imageList = (List<ImageModel>) data.get(0);
            }
            activeIndex = bundle.getInt("activeIndex");
            placeholderImg = bundle.getString("placeholderImg");
        }
        if (!TextUtils.isEmpty(placeholderImg)) {
            // The placeholder may be a network download, so it is decoded off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = loadBitmap(placeholderImg);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread; every page created before this point is in
                            // waitingViews and gets the placeholder now.
                            placeholder = bitmap;
                            for (ImageView imageView : waitingViews) {
                                imageView.setImageBitmap(placeholder);
                            }
                        }
                    });
                }
            }).start();
        }

        viewPager.setAdapter(new GalleryAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Index 0 is already the current page; an index past the list is ignored and paging starts
        // at the first image.
        if (activeIndex > 0 && activeIndex < imageList.size()) {
            viewPager.setCurrentItem(activeIndex, false);
        }
        // Sets the label for the starting page directly, whether or not a page change was
        // reported.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Positions count from 0, so the first of five images reads 1/5.
        indexView.setText((position + 1) + "/" + imageList.size());
    }

    /**
     * 读取网络地址或本地路径的图片，失败时返回 null
     */
    private static Bitmap loadBitmap(String path) {
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                InputStream in = new URL(path).openStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    // The stream is closed after decoding, whether or not decoding succeeded.
                    in.close();
                }
            }
            return BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its ImageView, so identity decides the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(GalleryActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A loaded placeholder is shown at once; otherwise the view waits in the queue for it.
            if (placeholder != null) {
                imageView.setImageBitmap(placeholder);
            } else {
                waitingViews.add(imageView);
            }
            final String path = imageList.get(position).getPath();
            // A fresh load starts for every created page, so a page destroyed and created again
            // loads its image again.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = loadBitmap(path);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed load leaves the page queued, so a placeholder that arrives
                            // later still reaches it.
                            if (bitmap != null) {
                                waitingViews.remove(imageView);
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }).start();
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Taken out of the queue, so a placeholder arriving later isn't set on a removed page.
            waitingViews.remove(object);
            container.removeView((View) object);
        }
    }
}
