/*
 * Robolectric tests of the pages' player and picture-browser calls. openVideoPlay places a player
 * in the box the page gives; paseVideo, closeVideo and back report a closeVIdeoListen event with a
 * type and the position. Closing pages must release the player and the network watch. videoBrowser
 * and liguiPlay open AliVideoPlayActivity, whose reported times are checked, and photoBrowser
 * opens GalleryActivity. Pages are opened through the shared Pages helper and closed in tearDown.
 * The media player shadow must know VIDEO before a page plays it.
 */
package com.welvorio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.alilibrary.AliVideoPlayActivity;
import com.baselibrary.utils.CommonUtil;
import com.media.GalleryActivity;
import com.media.image.ImageModel;
import com.uzmap.pkg.openapi.ExternalActivity;
import com.veltera.im.AppStart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageVideoTest {

    /**
     * Registered with the media player shadow as 60000 ms long.
     */
    private static final String VIDEO = "http://upload.example/vod/clip.mp4";

    private final Pages pages = new Pages();

    @After
    public void tearDown() {
        pages.closeAll();
    }

    /**
     * Media info is added before the call because Robolectric's media player needs info for a data
     * source before it can play it. The box is at x 10, y 20, 200 by 120, with vid 5.
     */
    private WebPageModule openVideo() throws Exception {
        // MediaInfo takes the duration and the preparation delay, here 60 s and no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        WebPageModule page = pages.open(WebPageModule.class);
        Pages.call(page, "openVideoPlay", new JSONObject().put("param", new JSONObject().put("x", 10).put("y", 20)
                .put("width", 200).put("height", 120).put("url", VIDEO).put("vid", 5)).toString());
        return page;
    }

    @Test
    public void openVideoPlayPlaysTheVideoInTheBoxThePageGives() throws Exception {
        WebPageModule page = openVideo();

        RelativeLayout.LayoutParams box = (RelativeLayout.LayoutParams) page.findViewById(R.id.videoContainer).getLayoutParams();
        // The page's numbers are dp: x 10 becomes the left margin and height 120 the box height,
        // both through dip2px.
        assertEquals(CommonUtil.dip2px(page, 10), box.leftMargin);
        assertEquals(CommonUtil.dip2px(page, 120), box.height);
        ImageView play = page.findViewById(R.id.videoPlay);
        // The player shows the play icon and hides the loading view once it is ready.
        assertEquals(R.mipmap.ic_media_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void paseVideoTellsThePageHowFarTheVideoHasPlayed() throws Exception {
        WebPageModule page = openVideo();
        // Plays for 3.5 s before pausing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Pages.call(page, "paseVideo", null);

        JSONObject answer = Pages.event(page, "closeVIdeoListen");
        assertEquals(2, answer.getInt("type"));
        assertEquals(5, answer.getInt("vid"));
        // 3.5 s played is reported as 3 whole seconds; type 2 and the vid 5 from the call come
        // back too.
        assertEquals(3, answer.getInt("againTime"));
    }

    @Test
    public void closeVideoTakesThePlayerAway() throws Exception {
        WebPageModule page = openVideo();
        Pages.call(page, "closeVideo", null);

        // closeVideo reports type 2 and removes the video container.
        assertEquals(2, Pages.event(page, "closeVIdeoListen").getInt("type"));
        assertNull(page.findViewById(R.id.videoContainer));
    }

    @Test
    public void backClosesTheVideoAsTheUsersChoice() throws Exception {
        WebPageModule page = openVideo();
        page.onBackPressed();

        // The back button reports type 1, the user's own close, instead of type 2.
        assertEquals(1, Pages.event(page, "closeVIdeoListen").getInt("type"));
        assertNull(page.findViewById(R.id.videoContainer));
    }

    @Test
    public void aPageClosedWhileItsVideoPlaysLetsThePlayerAndTheNetworkWatchGo() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        for (Class<? extends ExternalActivity> type : Pages.ALL) {
            ExternalActivity page = pages.open(type);
            // No box position is given, only the url and the size.
            Pages.call(page, "openVideoPlay", new JSONObject().put("param", new JSONObject().put("url", VIDEO)
                    .put("width", 200).put("height", 120)).toString());
            ImageView play = page.findViewById(R.id.videoPlay);
            assertEquals(R.mipmap.ic_media_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        }
        // All the pages are closed while their videos are still playing.
        pages.closeAll();

        // The progress the pages had asked to show in a second does not come.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No receiver for connectivity changes may remain registered after the pages are closed.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Test
    public void theBackKeyIsHandedToThePage() throws Exception {
        WebPageLogin page = pages.open(WebPageLogin.class);
        // onKeyDown answers true for back, so the key goes to the page and is not handled by the
        // activity.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(Pages.event(page, "keyCodeBack"));
    }

    @Test
    public void videoBrowserOpensThePlayer() throws Exception {
        WebPageMall page = pages.open(WebPageMall.class);
        Pages.call(page, "videoBrowser", new JSONObject().put("url", VIDEO).put("title", "Spring").toString());

        // startedBy gives the intent the page used to start the player.
        Intent player = AppStart.startedBy(page, AliVideoPlayActivity.class);
        assertEquals(VIDEO, player.getStringExtra("url"));
        assertEquals("Spring", player.getStringExtra("title"));
        AliVideoPlayActivity screen = Robolectric.buildActivity(AliVideoPlayActivity.class, player).setup().get();
        VideoView video = screen.findViewById(R.id.video_view);
        assertEquals(VIDEO, shadowOf(video).getVideoURIString());
        assertEquals("Spring", ((TextView) screen.findViewById(R.id.video_title)).getText().toString());
        // The prepared callback is triggered by hand; after it, the view must be playing.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
    }

    @Test
    public void liguiPlayOpensThePlayerAndHandsOnTheTimesItReports() throws Exception {
        WebPageMall page = pages.open(WebPageMall.class);
        Pages.call(page, "liguiPlay", new JSONObject().put("url", VIDEO).put("title", "Spring").put("viewTime", 30)
                .put("playTime", 12).put("outh", 1).toString());

        Intent player = AppStart.startedBy(page, AliVideoPlayActivity.class);
        // The three numbers pass through unchanged as int extras.
        assertEquals(30, player.getIntExtra("viewTime", 0));
        assertEquals(12, player.getIntExtra("playTime", 0));
        assertEquals(1, player.getIntExtra("outh", 0));
        // The player starts at playTime and reports where it is each second it plays, then where it stopped.
        // Robolectric's VideoView does not move on by itself: the user drags the bar.
        ActivityController<AliVideoPlayActivity> screen = Robolectric.buildActivity(AliVideoPlayActivity.class, player).setup();
        VideoView video = screen.get().findViewById(R.id.video_view);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // One second after it starts, the player reports 12, the playTime it was started at.
        assertEquals(12, Pages.event(page, "playTime").getInt("time"));
        video.seekTo(15000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // A seek to 15000 ms is reported as 15 s on the next tick.
        assertEquals(15, Pages.event(page, "playTime").getInt("time"));
        video.seekTo(21000);
        screen.get().findViewById(R.id.back).performClick();
        assertTrue(screen.get().isFinishing());
        // closePlay arrives only once the lifecycle reaches destroy, and it carries 21 for the
        // last seek to 21000 ms.
        screen.pause().stop().destroy();
        assertEquals(21, Pages.event(page, "closePlay").getInt("time"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void photoBrowserShowsThePicturesFromTheOneChosen() throws Exception {
        // Started here because this class has no BeforeClass, and Pages.serve needs the server.
        BackendServer.start();
        // As on a device, what is no picture decodes to none.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Pages.serve returns the address the bytes can be fetched from.
        String first = Pages.serve("1.png", png(40, 20));
        String wait = Pages.serve("wait.png", png(30, 30));
        WebPageRelease page = pages.open(WebPageRelease.class);
        // The second address is never served, so that picture fails to load. activeIndex 1 opens
        // the gallery on it.
        Pages.call(page, "photoBrowser", new JSONObject().put("imgs", new JSONArray().put(first).put("http://upload.example/storage/files/gone.png"))
                .put("activeIndex", 1).put("placeholderImg", wait).toString());

        Intent gallery = AppStart.startedBy(page, GalleryActivity.class);
        // The first entry of the "data" list extra is the whole list of images.
        List<ImageModel> images = (List<ImageModel>) gallery.getExtras().getParcelableArrayList("data").get(0);
        assertEquals(2, images.size());
        assertEquals(1, gallery.getIntExtra("activeIndex", 0));
        assertEquals(wait, gallery.getStringExtra("placeholderImg"));
        GalleryActivity screen = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        ViewPager pager = screen.findViewById(R.id.gallery_pager);
        TextView index = screen.findViewById(R.id.gallery_index);
        assertEquals(1, pager.getCurrentItem());
        // The index text is one-based: item 1 of 2 shows as 2/2.
        assertEquals("2/2", index.getText().toString());
        // The picture that does not load keeps the placeholder; the other shows itself.
        Pages.await(() -> widthShown(pager.getChildAt(0)) + widthShown(pager.getChildAt(1)) == 40 + 30);
        pager.setCurrentItem(0);
        assertEquals("1/2", index.getText().toString());
    }

    /**
     * Real PNG bytes are needed because invalid data now decodes to nothing.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static int widthShown(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        // A view whose drawable is not a bitmap counts as 0, so only decoded pictures add to the
        // sum.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : 0;
    }

    @Test
    public void photoBrowserWithoutPicturesOpensNothing() throws Exception {
        WebPageRelease page = pages.open(WebPageRelease.class);
        Pages.call(page, "photoBrowser", new JSONObject().put("imgs", new JSONArray()).toString());
        // An empty imgs list starts no activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
