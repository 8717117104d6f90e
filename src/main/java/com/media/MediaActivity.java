/*
 * Lists the device's images and/or videos as a multiple-choice list, with the type extra img,
 * video, or anything else for both. The choice comes back as resultJson in the format the class
 * comment gives. paths, videos and names are parallel lists filled in query order, so one position
 * indexes all three and the ListView row. Tapping a video ends the screen at once with that video
 * and a saved cover frame; tapping images checks them up to maxstr, and the done button returns
 * the checked images. Loading waits for READ_EXTERNAL_STORAGE, granted either already or through
 * the request callback.
 */
package com.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltera.baseim.utils.ToastUtils;
import com.veltera.im.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择手机里的图片（最多 maxstr 张）或一个视频，以 resultJson 返回：
 * {"type":"img","imgsList":[路径]} 或 {"type":"video","video":路径,"cover":封面路径}
 */
public class MediaActivity extends Activity {

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE = 100;

    private ImageView back;
    private TextView countView;
    private Button doneButton;
    private ListView listView;

    private int maxstr;
    private String type;
    private final List<String> paths = new ArrayList<>();
    private final List<Boolean> videos = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        back = findViewById(R.id.back);
        countView = findViewById(R.id.media_count);
        doneButton = findViewById(R.id.media_done);
        listView = findViewById(R.id.media_list);

        // Kept at least 1: a missing, zero or negative maxstr becomes 1.
        maxstr = Math.max(1, getIntent().getIntExtra("maxstr", 1));
        type = getIntent().getStringExtra("type");
        // No type means both images and videos are listed.
        if (type == null) {
            type = "all";
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answerImages();
            }
        });
        // Multiple-choice mode makes the ListView keep the checked rows that checkedImages reads
        // back.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped video is unchecked, so it never counts toward the image limit, and is
                // returned right away.
                if (videos.get(position)) {
                    listView.setItemChecked(position, false);
                    answerVideo(paths.get(position));
                    return;
                }
                // The tap has already checked the row, so the count includes it; with maxstr 3 a
                // fourth image goes over and is unchecked again.
                if (checkedImages().size() > maxstr) {
                    listView.setItemChecked(position, false);
                    ToastUtils.showShort(MediaActivity.this, "最多选择" + maxstr + "张");
                }
                showCount();
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        } else {
            // The list stays empty until onRequestPermissionsResult calls loadMedia.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            // An empty result, as from a cancelled request, counts as refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadMedia();
            } else {
                ToastUtils.showShort(this, "没有读取存储的权限");
            }
        }
    }

    private void loadMedia() {
        // Images are queried before videos, so with both kinds all images come first; each kind is
        // sorted newest first.
        if (!"video".equals(type)) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        }
        if (!"img".equals(type)) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }
        // The adapter is set after both queries and built over names, so row positions match paths
        // and videos.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        showCount();
    }

    private void query(Uri uri, boolean video) {
        // Only the DATA column is read, which holds the file path.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // A row without a path is skipped in all three lists at once, keeping them aligned.
            if (path != null) {
                paths.add(path);
                videos.add(video);
                names.add((video ? "[视频] " : "") + new File(path).getName());
            }
        }
        cursor.close();
    }

    private List<String> checkedImages() {
        List<String> list = new ArrayList<>();
        // getCheckedItemPositions can be null, hence the check in the loop.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            // Videos are filtered out here as well, so only image paths are ever counted or
            // returned.
            if (checked != null && checked.get(i) && !videos.get(i)) {
                list.add(paths.get(i));
            }
        }
        return list;
    }

    private void showCount() {
        // Video-only mode shows a label instead of an image count.
        if ("video".equals(type)) {
            countView.setText("选择视频");
        } else {
            countView.setText(checkedImages().size() + "/" + maxstr);
        }
    }

    private void answerImages() {
        List<String> images = checkedImages();
        // Done with nothing checked shows a toast and keeps the screen open.
        if (images.isEmpty()) {
            ToastUtils.showShort(this, "请选择图片");
            return;
        }
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put("type", "img");
            resultJson.put("imgsList", new JSONArray(images));
            answer(resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void answerVideo(String video) {
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put("type", "video");
            resultJson.put("video", video);
            // The cover is an empty string when no frame could be taken or saved.
            resultJson.put("cover", saveCover(video));
            answer(resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void answer(JSONObject resultJson) {
        Intent intent = new Intent();
        // The JSON goes back as a string extra, for the caller to parse.
        intent.putExtra("resultJson", resultJson.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 视频第一帧存为封面，返回路径；取不到时返回空字符串
     */
    private String saveCover(String video) {
        // Returns null when no frame can be read from the video.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return "";
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The timestamp in the name gives each picked video a new cover file.
        File cover = new File(dir, System.currentTimeMillis() + "_cover.jpg");
        try {
            FileOutputStream out = new FileOutputStream(cover);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return cover.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
