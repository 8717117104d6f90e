/*
 * Crops one image file named by the path extra and returns the saved crop's absolute path as the
 * clipPicture result. onCreate decodes the file scaled down, hands it to CropImageView with its
 * EXIF data when that can be read, and applies the fixed_ratio, width and height extras. The done
 * button takes the cropped bitmap, writes it as a JPEG to a cache folder and finishes with
 * RESULT_OK. An image that can't be read ends the screen at once with a toast and no result set.
 */
package com.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.veltera.baseim.utils.ToastUtils;
import com.veltera.im.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪 path 的图片（fixed_ratio 时按 width:height 的比例），裁好的图片路径以 clipPicture 返回
 */
public class ClipPictureActivity extends Activity {

    /**
     * Longest side, in pixels, a decoded image may have; decode doubles the sample size until the
     * image fits.
     */
    private static final int MAX_SIZE = 2048;

    private CropImageView cropImageView;
    private ImageView back;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_picture);
        cropImageView = findViewById(R.id.clip_image);
        back = findViewById(R.id.back);
        doneButton = findViewById(R.id.clip_done);

        // An empty bundle lets a launch without extras reach the path == null check, which ends in
        // the toast and finish below.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        String path = bundle.getString("path");
        boolean fixedRatio = bundle.getBoolean("fixed_ratio");
        // Width and height default to 1, so fixed_ratio alone gives a square crop.
        float width = bundle.getFloat("width", 1f);
        float height = bundle.getFloat("height", 1f);

        Bitmap bitmap = path == null ? null : decode(path);
        if (bitmap == null) {
            ToastUtils.showShort(this, "图片读取失败");
            finish();
            return;
        }
        try {
            cropImageView.setImageBitmap(bitmap, new ExifInterface(path));
        } catch (Exception e) {
            // When the EXIF data can't be read, the bitmap is shown without it.
            cropImageView.setImageBitmap(bitmap);
        }
        cropImageView.setFixedAspectRatio(fixedRatio);
        // A ratio is applied only when both sides are positive; otherwise the view keeps its own
        // ratio.
        if (fixedRatio && width > 0 && height > 0) {
            // Scaled by 100 to integers so two decimals survive: 16 and 9 give 1600:900, 1.5 and 1
            // give 150:100.
            cropImageView.setAspectRatio(Math.round(width * 100), Math.round(height * 100));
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
                // save gives null when there is no cropped bitmap or writing fails; the screen
                // then stays open for another try.
                String clipPicture = save(cropImageView.getCroppedImage());
                if (clipPicture == null) {
                    ToastUtils.showShort(ClipPictureActivity.this, "裁剪失败");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("clipPicture", clipPicture);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 读取图片，边长缩到 MAX_SIZE 以内
     */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Example: a 5000x3000 image gives 5000 > 2048, then 2500 > 2048, then 1250, so the sample
        // size is 4 and the bitmap is about 1250x750. A failed bounds read leaves outWidth at -1,
        // the loop doesn't run, and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private String save(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The external cache may be unavailable and return null; the internal cache is used then.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The timestamp in the name gives each crop a new file instead of overwriting the last
        // one.
        File file = new File(dir, System.currentTimeMillis() + "_clip.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // The stream is closed even when compress throws; an exception from either step
                // makes save return null.
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
