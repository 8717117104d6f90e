/*
 * Robolectric tests drive the pages' upload calls (uploadImgs, uploadVideo, openAlbum, openMedia,
 * openMediaAccess and recordSound) and check the answer each page sends back as an event,
 * downloading every returned address and comparing it with the file that was uploaded. Each test
 * opens its pages through the shared Pages helper, usually signs in with login first, then calls
 * the page and reads the event. tearDown closes the pages and ends AppStart after every test.
 * Helpers write cache files, fill an in-memory media store, and walk the album and media pickers.
 * The RecorderOnADevice shadow makes an early stop fail, as a real recorder does.
 */
package com.welvorio;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baselibrary.utils.PermissionUtils;
import com.edmodo.cropper.ClipPictureActivity;
import com.media.MediaActivity;
import com.misarex.utils.FileUtils;
import com.uzmap.pkg.openapi.ExternalActivity;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.activity.main.YahuMainActivityTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageUploadTest {

    /**
     * Handed to the pages as uploadImgUrl at login. The video tests also expect their /vod/
     * addresses on this host.
     */
    private static final String UPLOAD = "http://upload.example/storage/handle";

    /**
     * JUnit builds a new instance for each test, so every test gets its own Pages, and tearDown
     * closes them.
     */
    private final Pages pages = new Pages();

    @BeforeClass
    public static void startServer() {
        // Runs once before any test of the class, so the stub backend is up for every upload and
        // download below.
        BackendServer.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, including tests that never opened the main screen, so no page or
        // app state leaks into the next test.
        pages.closeAll();
        AppStart.end();
    }

    /** The page hands over the user as the login page does after signing in. */
    static void login(ExternalActivity page, String id) throws Exception {
        // Sends the fields a signed-in page expects. The id decides whether the server can give
        // video credentials: ids from Backend.newUser succeed, while "no-such-user" makes
        // uploadVideo fail.
        Pages.call(page, "login", new JSONObject().put("token", "t").put("id", id).put("name", "Li")
                .put("uploadImgUrl", UPLOAD).put("domain", "http://web.service.example").toString());
    }

    /**
     * Reusing a name overwrites the earlier file, so the loops over Pages.ALL can write "a.jpg"
     * again on each pass. Returns the absolute cache path the pages are given.
     */
    static String file(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file.getPath();
    }

    /**
     * Reads the whole body in 4096-byte chunks until read reports the end with -1, then decodes it
     * as UTF-8 so it can be compared with what file() wrote.
     */
    static String download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        }
    }

    @Test
    public void uploadImgsAnswersTheServersAddressOfEachPicture() throws Exception {
        WebPageMine page = pages.open(WebPageMine.class);
        login(page, "1");
        Pages.call(page, "uploadImgs", new JSONObject().put("files",
                new JSONArray().put(file("a.jpg", "picture a")).put(file("b.jpg", "picture b"))).toString());

        // The pic array keeps the order of the files sent: index 0 is a.jpg and index 1 is b.jpg.
        JSONArray pic = Pages.event(page, "cameraAccessData").getJSONArray("pic");
        assertEquals(2, pic.length());
        assertEquals("picture a", download(pic.getString(0)));
        assertEquals("picture b", download(pic.getString(1)));
        // A dialog must have been shown during the upload, because getLatestDialog is
        // dereferenced, and it must be gone by the time the answer arrives.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyListOfPicturesUploadsNothing() throws Exception {
        WebPageMine page = pages.open(WebPageMine.class);
        login(page, "1");
        Pages.call(page, "uploadImgs", new JSONObject().put("files", new JSONArray()).toString());
        // With no files, no dialog is ever created and no event arrives within the 1000 ms
        // Pages.noEvent is given.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(Pages.noEvent(page, 1000));
    }

    @Test
    public void uploadVideoSendsTheCoverThenTheVideoWithTheServersCredentials() throws Exception {
        // The user is created on the backend so the server has credentials for its id, unlike the
        // "no-such-user" case below.
        UserInfo user = Backend.newUser("13900000101", "secret");
        WebPageRelease page = pages.open(WebPageRelease.class);
        login(page, user.getId());
        Pages.call(page, "uploadVideo", new JSONObject().put("cover", file("cover.jpg", "the cover"))
                .put("video", file("clip.mp4", "the video")).toString());

        JSONObject answer = Pages.event(page, "cameraAccessData");
        assertEquals("the cover", download(answer.getString("videoIconUrl")));
        // The video goes to a /vod/ address on the upload host, not to the picture address the
        // page was given.
        assertTrue(answer.getString("videoUrl").startsWith("http://upload.example/vod/"));
        assertEquals("the video", download(answer.getString("videoUrl")));
    }

    @Test
    public void aPictureThatCannotBeUploadedComesBackEmptyAndTheOthersStillReachThePage() throws Exception {
        // The file is never written, so its upload fails while a.jpg still succeeds.
        String gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getPath();
        // Every page type is checked for the same behaviour.
        for (Class<? extends ExternalActivity> type : Pages.ALL) {
            ExternalActivity page = pages.open(type);
            login(page, "1");
            Pages.call(page, "uploadImgs", new JSONObject().put("files",
                    new JSONArray().put(file("a.jpg", "picture a")).put(gone)).toString());

            JSONArray pic = Pages.event(page, "cameraAccessData").getJSONArray("pic");
            assertEquals("picture a", download(pic.getString(0)));
            // The failed picture keeps its slot as an empty string, so indexes still match the
            // files sent.
            assertEquals("", pic.getString(1));
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aVideoUploadTheServerGivesNoCredentialsForFailsWithAMessage() throws Exception {
        WebPageRelease page = pages.open(WebPageRelease.class);
        login(page, "no-such-user");
        Pages.call(page, "uploadVideo", new JSONObject().put("cover", file("cover.jpg", "the cover"))
                .put("video", file("clip.mp4", "the video")).toString());

        // Waits until the failure toast appears. Then no cameraAccessData event may follow within
        // 1000 ms.
        Pages.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Pages.noEvent(page, 1000));
    }

    @Test
    public void uploadVideoTakesTheCredentialsFromTheAppsDomainOverHttps() throws Exception {
        UserInfo user = Backend.newUser("13900000104", "secret");
        for (Class<? extends ExternalActivity> type : Pages.ALL) {
            ExternalActivity page = pages.open(type);
            // The same call as login(), but with an https domain, so the credentials are fetched
            // over https.
            Pages.call(page, "login", new JSONObject().put("token", "t").put("id", user.getId())
                    .put("uploadImgUrl", UPLOAD).put("domain", "https://web.service.example").toString());
            Pages.call(page, "uploadVideo", new JSONObject().put("cover", file("cover.jpg", "the cover"))
                    .put("video", file("clip.mp4", "the video")).toString());

            assertEquals("the video", download(Pages.event(page, "cameraAccessData").getString("videoUrl")));
        }
    }

    @Test
    public void openAlbumInTheMainScreenCropsThePictureBeforeUploadingIt() throws Exception {
        String picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png").getPath();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 300x200 PNG, so the clip screen has a bitmap to crop.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Backend.newUser("13900000102", "secret");
        Activity main = AppStart.mainScreen("13900000102", "secret");
        // Tab 4 holds a WebPageMine, and crop 1 asks for clipping before the upload.
        ExternalActivity page = pickFromAlbum(main, 4, WebPageMine.class, 1, picked);
        ShadowActivity.IntentForResult clip = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ClipPictureActivity.class.getName(), clip.intent.getComponent().getClassName());
        assertEquals(picked, clip.intent.getStringExtra("path"));
        ClipPictureActivity screen = Robolectric.buildActivity(ClipPictureActivity.class, clip.intent).setup().get();
        screen.findViewById(R.id.clip_done).performClick();
        // The result goes to the main screen because it started the clip screen, and it then
        // uploads the clipped file for the page.
        shadowOf(main).receiveResult(clip.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        String clipped = shadowOf(screen).getResultIntent().getStringExtra("clipPicture");
        JSONArray pic = Pages.event(page, "cameraAccessData").getJSONArray("pic");
        assertEquals(Pages.read(new File(clipped)), download(pic.getString(0)));
        Bitmap square = BitmapFactory.decodeFile(clipped);
        // The clip is square and no wider than 200, the shorter side of the 300x200 source.
        assertEquals(square.getWidth(), square.getHeight());
        assertTrue(square.getWidth() <= 200);
    }

    @Test
    public void openAlbumInTheMainScreenPicksThroughItAndUploadsThePicture() throws Exception {
        Backend.newUser("13900000103", "secret");
        Activity main = AppStart.mainScreen("13900000103", "secret");
        // Tab 3 holds a WebPageMall, and crop 0 uploads the picked file as it is, so its text
        // comes back unchanged.
        ExternalActivity page = pickFromAlbum(main, 3, WebPageMall.class, 0, file("picked.jpg", "the picked one"));

        JSONArray pic = Pages.event(page, "cameraAccessData").getJSONArray("pic");
        assertEquals("the picked one", download(pic.getString(0)));
    }

    /**
     * On the main screen's tab, its page of that type, signed in, asks for a picture of the album, which the
     * main screen opens; the user picks the one at that path, and the main screen takes the answer.
     */
    private static ExternalActivity pickFromAlbum(Activity main, int tab, Class<? extends ExternalActivity> type, int crop, String path)
            throws Exception {
        // Storage permissions are granted first so the album can be opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Taps the tab-th RadioButton in the main window; the order of the views decides which
        // page it selects.
        AppStart.views(main.getWindow().getDecorView(), RadioButton.class).get(tab).performClick();
        ExternalActivity page = (ExternalActivity) YahuMainActivityTest.page(main, type).getContext();
        login(page, "1");
        // Signs in before the call so the upload has an address and a user.
        Pages.call(page, "openAlbum", new JSONObject().put("crop", crop).toString());

        // The first item of the choice dialog that openAlbum shows leads to the system picker, as
        // the ACTION_PICK check confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Routes MediaStore queries and inserts to the in-memory provider below.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The returned item URI resolves to a single row whose DATA column is the path, which the
        // main screen reads to find the file.
        Uri picture = main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaData(path));
        // The main screen started the pick, so it receives the result and passes the picture on to
        // the page.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        return page;
    }

    @Test
    public void openMediaUploadsThePicturesChosen() throws Exception {
        WebPageLogin page = pages.open(WebPageLogin.class);
        login(page, "1");
        // maxstr caps the selection at 3, and type img asks the picker for pictures only.
        Pages.call(page, "openMedia", new JSONObject().put("maxstr", 3).put("type", "img").toString());

        ShadowActivity.IntentForResult media = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaActivity.class.getName(), media.intent.getComponent().getClassName());
        assertEquals(3, media.intent.getIntExtra("maxstr", 0));
        assertEquals("img", media.intent.getStringExtra("type"));
        // Four pictures are offered, one more than the cap, so the fourth tap is refused with a
        // toast and the counter stays at 3/3.
        MediaActivity screen = choose(media.intent, "a", "b", "c", "d");
        assertEquals("最多选择3张", ShadowToast.getTextOfLatestToast());
        assertEquals("3/3", ((TextView) screen.findViewById(R.id.media_count)).getText().toString());
        shadowOf(page).receiveResult(media.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        JSONArray pic = Pages.event(page, "cameraAccessData").getJSONArray("pic");
        assertEquals(3, pic.length());
        // The store lists the latest first, so the list is d, c, b, a; taps 0 to 2 pick d, c and
        // b, and a is refused.
        assertEquals("chosen d", download(pic.getString(0)));
        assertEquals("chosen c", download(pic.getString(1)));
        assertEquals("chosen b", download(pic.getString(2)));
    }

    @Test
    public void openMediaAccessAsAGuestUploadsThePicturesToTheDomainGiven() throws Exception {
        WebPageLogin page = pages.open(WebPageLogin.class);
        // No login: the guest call carries its own domain, and picNum 2 allows both pictures.
        Pages.call(page, "openMediaAccess", new JSONObject().put("type", 1).put("picNum", 2)
                .put("domain", "http://web.service.example").toString());

        Intent media = shadowOf(page).getNextStartedActivityForResult().intent;
        MediaActivity screen = choose(media, "e", "f");
        shadowOf(page).receiveResult(media, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        JSONArray pic = Pages.event(page, "cameraAccessData").getJSONArray("pic");
        assertEquals(2, pic.length());
        // The upload address is built on the domain given in the call.
        assertTrue(pic.getString(0).startsWith("http://web.service.example/"));
        // e then f were inserted, so the list shows f first, and the answer keeps that order.
        assertEquals("chosen f", download(pic.getString(0)));
        assertEquals("chosen e", download(pic.getString(1)));
    }

    /**
     * The device's pictures of those names and a video are in the media store; in the picker the
     * media asks for, every picture listed is tapped, then 完成.
     */
    private static MediaActivity choose(Intent media, String... names) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String name : names) {
            // Each picture file holds "chosen " plus its name, so downloads identify it.
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaData(file(name + ".jpg", "chosen " + name)));
        }
        // A video is added too; the count check below proves the picker lists only the pictures.
        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaData(file("v.mp4", "a video")));
        MediaActivity screen = Robolectric.buildActivity(MediaActivity.class, media).setup().get();
        ListView list = screen.findViewById(R.id.media_list);
        // Taps every row in list order, which is latest first.
        assertEquals(names.length, list.getCount());
        for (int i = 0; i < names.length; i++) {
            shadowOf(list).performItemClick(i);
        }
        // Done must finish the screen with its result, which the caller passes to the page.
        screen.findViewById(R.id.media_done).performClick();
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void recordSoundRecordsUntilTheLongestTimeAndUploadsTheSound() throws Exception {
        // Recording needs storage, the microphone and mounted external storage; the other
        // recordSound tests leave one of these out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WebPageMall page = pages.open(WebPageMall.class);
        login(page, "1");
        // Time limits of 1 s minimum and 2 s maximum; the test relies on the 2 s limit to stop
        // recording by itself.
        Pages.call(page, "recordSound", new JSONObject().put("minTime", 1).put("maxTime", 2).toString());

        // The recorder overlay is shown while recording.
        assertTrue(page.findViewById(R.id.voice_recorder).isShown());
        // The recorder's output file in the temp path is found by its _AMR.amr suffix and filled
        // with known bytes so the upload can be checked. This needs recording to have started, or
        // recorded[0] would not exist.
        File[] recorded = new File(FileUtils.getTempPath()).listFiles((dir, name) -> name.endsWith("_AMR.amr"));
        try (FileOutputStream out = new FileOutputStream(recorded[0])) {
            out.write("#!AMR sound".getBytes(StandardCharsets.UTF_8));
        }
        // Idling for maxTime lets the recording end at the longest time and the upload start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        String url = Pages.event(page, "recordSoundListener").getString("url");
        assertEquals("#!AMR sound", download(url));
        // Once the sound is uploaded, the overlay is removed from the page.
        assertNull(page.findViewById(R.id.voice_recorder));
    }

    @Test
    public void recordSoundWithoutStorageAsksForItAndRecordsNothing() throws Exception {
        WebPageMall page = pages.open(WebPageMall.class);
        Pages.call(page, "recordSound", new JSONObject().put("minTime", 1).put("maxTime", 2).toString());

        // With nothing granted, the storage permissions are requested first and the microphone is
        // not asked for.
        assertArrayEquals(PermissionUtils.storage, shadowOf(page).getLastRequestedPermission().requestedPermissions);
        assertNull(page.findViewById(R.id.voice_recorder));
    }

    @Test
    public void recordSoundWithoutTheMicrophoneAsksForItAndRecordsNothing() throws Exception {
        // Storage is granted, so the next missing permission, the microphone, is the one requested
        // on each page type.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.storage);
        for (Class<? extends ExternalActivity> type : Pages.ALL) {
            ExternalActivity page = pages.open(type);
            Pages.call(page, "recordSound", new JSONObject().put("minTime", 1).put("maxTime", 2).toString());

            assertArrayEquals(PermissionUtils.microphone, shadowOf(page).getLastRequestedPermission().requestedPermissions);
            assertNull(page.findViewById(R.id.voice_recorder));
        }
    }

    @Test
    @Config(shadows = RecorderOnADevice.class)
    public void recordSoundStoppedAtOnceLetsTheRecorderGoAndTakesTheOverlayAway() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (Class<? extends ExternalActivity> type : Pages.ALL) {
            ExternalActivity page = pages.open(type);
            login(page, "1");
            Pages.call(page, "recordSound", new JSONObject().put("minTime", 1).put("maxTime", 2).toString());
            assertTrue(page.findViewById(R.id.voice_recorder).isShown());

            // Back is pressed before anything is recorded, so the shadow's stop() throws. The page
            // must still consume the key.
            assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            Pages.idle();
            assertNull(page.findViewById(R.id.voice_recorder));
            // The page must release the recorder even though stop failed.
            assertNull(ReflectionHelpers.getField(page, "mediaRecorder"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // After waiting past maxTime, no recordSoundListener event arrives.
            assertTrue(Pages.noEvent(page, 500));
        }
    }

    /** The recorder as a device has it: stopped before it has recorded anything, it fails. */
    @Implements(MediaRecorder.class)
    public static class RecorderOnADevice extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // File.length is 0 for a missing file as well as an empty one, so both make stop fail.
            if (new File(getOutputPath()).length() == 0) {
                throw new RuntimeException("stop failed.");
            }
            super.stop();
        }
    }

    /**
     * Only the DATA column is set; it is the file path the pickers and the main screen read.
     */
    static ContentValues mediaData(String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        return values;
    }

    /** The device's media store: each collection lists the media put in it, the latest first, each item itself. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Keys are both collection URIs and item URIs. A collection holds every row inserted into
         * it, newest first; an item holds just its own row.
         */
        private final Map<Uri, List<ContentValues>> media = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the projected columns are filled. A column the row lacks comes back null, and
            // an unknown URI gives an empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues values : media.getOrDefault(uri, new ArrayList<>())) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = values.get(projection[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Adds to the front, so queries list the latest insert first.
            List<ContentValues> list = media.computeIfAbsent(uri, key -> new ArrayList<>());
            list.add(0, values);
            // The id is the collection's size after the insert: the first picture gets 1 and the
            // second 2. Pictures and videos count separately.
            Uri item = ContentUris.withAppendedId(uri, list.size());
            // Lets a query on the returned item URI find exactly this row.
            media.put(item, Collections.singletonList(values));
            return item;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
