/*
 * Robolectric tests of page calls that move files: widget hot updates from zip archives, app
 * downloads that open the installer, saving pictures, and the downloads screen. A backend server
 * started once per class serves test content through Pages.serve. missing() builds addresses the
 * server refuses. Each test checks what landed on disk or in preferences, which toast showed, or
 * which intent was started.
 */
package com.welvorio;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.ListView;

import com.baselibrary.utils.SharedPreferencesUtils;
import com.baselibrary.utils.WebFileUtils;
import com.downloader.TasksDownLoaderActivity;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.media.utils.MediaFileUtils;
import com.misarex.SendRequest;
import com.uzmap.pkg.openapi.ExternalActivity;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageFilesTest {

    private final Pages pages = new Pages();

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class, so every test can serve and fetch files.
        BackendServer.start();
    }

    @After
    public void tearDown() {
        pages.closeAll();
    }

    /**
     * Builds a zip in memory from name/text pairs; a null text leaves the entry empty, as for a
     * folder such as "html/". zip("html/", null, "html/index.html", "<p>new</p>") gives two
     * entries, and an odd number of arguments throws at namesAndTexts[i + 1].
     */
    private static byte[] zip(String... namesAndTexts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the ZipOutputStream writes the archive's central directory, so the bytes are
        // read only after the try block ends.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                if (namesAndTexts[i + 1] != null) {
                    zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                }
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** An address the server answers with 404. */
    private static String missing(String name) throws Exception {
        // "139" plus eight digits from nanoTime; for example, nanoTime ending 12345678 gives
        // "13912345678", so each call registers a new user.
        final String phone = String.format("139%08d", System.nanoTime() % 100000000);
        Backend.newUser(phone, "secret");
        JSONObject login = Backend.call(callback -> SendRequest.loin(phone, "secret", callback));
        // The address sits under storage with a valid login token, yet names a file the server
        // does not hold.
        return "http://upload.example/storage/" + name + "?token=" + login.getJSONObject("data").getString("token");
    }

    @Test
    public void hotUpdateUnpacksTheWidgetAndKeepsItsFolderForTheNextStart() throws Exception {
        String url = Pages.serve("widget.zip", zip("html/", null, "html/index.html", "<p>new</p>"));
        WebPageMall page = pages.open(WebPageMall.class);
        Pages.call(page, "hotUpdate", new JSONObject().put("url", url).toString());

        // Success means the status is true, the page file holds the new text, and the stored
        // widget folder is the widget path plus "html/".
        assertTrue(Pages.event(page, "hotUpdateListener").getBoolean("status"));
        assertEquals("<p>new</p>", Pages.read(new File(WebFileUtils.getWidgetPath() + "html/index.html")));
        assertEquals(WebFileUtils.getWidgetPath() + "html/", SharedPreferencesUtils.getInstance().getDownloadWidget());
    }

    @Test
    public void hotUpdateSkipsAnEntryOutsideTheWidgetFolder() throws Exception {
        // The "../../outside.txt" entry sits between the folder and the page file; the update must
        // still succeed, must not write that entry, and must unpack the entries after it.
        String url = Pages.serve("widget.zip", zip("html/", null, "../../outside.txt", "not here", "html/index.html", "<p>skipped</p>"));
        WebPageLogin page = pages.open(WebPageLogin.class);
        Pages.call(page, "hotUpdate", new JSONObject().put("url", url).toString());

        assertTrue(Pages.event(page, "hotUpdateListener").getBoolean("status"));
        assertFalse(new File(WebFileUtils.getWidgetPath() + "../../outside.txt").exists());
        assertEquals("<p>skipped</p>", Pages.read(new File(WebFileUtils.getWidgetPath() + "html/index.html")));
    }

    @Test
    public void aHotUpdateThatCannotBeDownloadedTellsThePageItFailed() throws Exception {
        String url = missing("widget.zip");
        // Every page type in Pages.ALL must report a false status for the same failing address.
        for (Class<? extends ExternalActivity> type : Pages.ALL) {
            ExternalActivity page = pages.open(type);
            Pages.call(page, "hotUpdate", new JSONObject().put("url", url).toString());

            assertFalse(Pages.event(page, "hotUpdateListener").getBoolean("status"));
        }
    }

    @Test
    public void downloadNewVersionDownloadsTheAppAndOpensItsInstaller() throws Exception {
        // The downloader is connected before DownloadNewVersion, which downloads through it.
        Pages.connectDownloader();
        String url = Pages.serve("app.apk", "the new app".getBytes(StandardCharsets.UTF_8));
        WebPageLogin page = pages.open(WebPageLogin.class);
        Pages.call(page, "DownloadNewVersion", new JSONObject().put("url", url).toString());

        // The download runs asynchronously; peek waits without taking the intent, so
        // getNextStartedActivity below still finds it.
        Pages.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent install = shadowOf(page).getNextStartedActivity();
        // The saved file and the content URI are both named after the address's last path segment.
        String name = url.substring(url.lastIndexOf('/') + 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a content URI under the download path rather than a file path,
        // and the bytes sit in the app's external files folder under download/.
        assertEquals("content://com.veltera.im.provider/download/" + name, install.getData().toString());
        assertEquals("the new app", Pages.read(new File(page.getExternalFilesDir(null), "download/" + name)));
    }

    @Test
    public void aVersionThatCannotBeDownloadedSaysSo() throws Exception {
        Pages.connectDownloader();
        WebPageLogin page = pages.open(WebPageLogin.class);
        Pages.call(page, "DownloadNewVersion", new JSONObject().put("url", missing("none.apk")).toString());

        // Waits until the latest toast shows the download-failure text.
        Pages.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download must start no installer.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void saveImageFromURLSavesThePictureAmongTheAppsPictures() throws Exception {
        String url = Pages.serve("photo.jpg", "the photo".getBytes(StandardCharsets.UTF_8));
        WebPageModule page = pages.open(WebPageModule.class);
        Pages.call(page, "saveImageFromURL", new JSONObject().put("picturePath", url).toString());

        // Waits for any toast, then requires the success text.
        Pages.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved picture is found by its .jpg ending in the app's media folder; its bytes must
        // equal what the server served.
        File[] saved = new File(MediaFileUtils.getAppPath(page)).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals("the photo", Pages.read(saved[0]));
    }

    @Test
    public void aPictureThatCannotBeFetchedIsNotSaved() throws Exception {
        WebPageModule page = pages.open(WebPageModule.class);
        Pages.call(page, "saveImageFromURL", new JSONObject().put("picturePath", missing("none.jpg")).toString());

        Pages.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A failed fetch shows the failure text instead.
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downLoaderOpensTheDownloads() throws Exception {
        // FileDownloader keeps the database, and FileProvider the files folder, of the first test that used them;
        // each test has its own, where the downloads screen looks.
        ReflectionHelpers.setField(CustomComponentHolder.getImpl(), "database", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Pages.connectDownloader();
        String url = Pages.serve("app.apk", "the new app".getBytes(StandardCharsets.UTF_8));
        WebPageRelease page = pages.open(WebPageRelease.class);
        Pages.call(page, "DownloadNewVersion", new JSONObject().put("url", url).toString());
        Pages.await(() -> shadowOf(page).getNextStartedActivity() != null);
        // A second download that fails gives the downloads screen one finished and one failed task
        // to list.
        Pages.call(page, "DownloadNewVersion", new JSONObject().put("url", missing("none.apk")).toString());
        Pages.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        Pages.call(page, "downLoader", null);
        // downLoader must start the downloads screen, which is then built from that intent.
        Intent downloads = AppStart.startedBy(page, TasksDownLoaderActivity.class);

        TasksDownLoaderActivity screen = Robolectric.buildActivity(TasksDownLoaderActivity.class, downloads).setup().get();
        ListView list = screen.findViewById(R.id.task_list);
        // The download that failed is listed from FileDownloader's records, the one done from the download folder.
        assertEquals(2, list.getAdapter().getCount());
        // The failed task shows zero sizes and the failure text; the row text doubles as the
        // assertion message.
        assertTrue(list.getAdapter().getItem(0).toString(), list.getAdapter().getItem(0).toString().endsWith("0 B / 0 B  下载失败"));
        // The finished task shows its file name, a newline and its size: "the new app" is 11 bytes
        // in UTF-8.
        assertEquals(url.substring(url.lastIndexOf('/') + 1) + "\n11 B  已完成", list.getAdapter().getItem(1));
    }
}
