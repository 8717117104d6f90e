/*
 * Scans codes from the camera preview. onCreate turns the ScanMode extra into the reader's format
 * hints and asks for the camera permission if it is missing. The camera opens once the permission
 * is held and the preview surface exists, whichever of onResume, surfaceCreated or the permission
 * result comes last. Frames are decoded on a separate thread, one at a time. The first decoded
 * text is returned with RESULT_OK and the activity finishes; onPause and surfaceDestroyed release
 * the camera.
 */
package com.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.veltera.baseim.utils.ToastUtils;
import com.veltera.im.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫：从相机预览帧中识别二维码/条码，内容以 result 和 ScanningResult 返回
 */
public class CommonScanActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int REQUEST_CAMERA = 100;
    // ScanMode bits: 0x100 bar codes, 0x200 QR codes; 768 (0x300) is both.
    private static final int MODE_BARCODE = 0x100;
    private static final int MODE_QRCODE = 0x200;

    private SurfaceView surfaceView;
    private ImageView back;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set while a frame is being decoded, so later frames are dropped. It is volatile because the
     * decode thread clears it while onPreviewFrame reads it.
     */
    private volatile boolean decoding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_scan);
        surfaceView = findViewById(R.id.scan_preview);
        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // With no extra both bits are set. For example, 0x200 alone limits the reader to QR codes,
        // and 0x100 alone to the seven one-dimensional formats listed below.
        int scanMode = getIntent().getIntExtra("ScanMode", MODE_BARCODE | MODE_QRCODE);
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((scanMode & MODE_QRCODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if ((scanMode & MODE_BARCODE) != 0) {
            formats.addAll(Arrays.asList(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
                    BarcodeFormat.UPC_E, BarcodeFormat.CODE_39, BarcodeFormat.CODE_128, BarcodeFormat.ITF));
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);

        surfaceView.getHolder().addCallback(this);
        // While the permission is missing, openCamera's own check stops the opens from onResume
        // and surfaceCreated until the permission result arrives.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // A denial, or an empty result from an interrupted request, ends the scan with a
            // toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.showShort(this, "没有相机权限");
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        closeCamera();
    }

    /**
     * 有权限、预览界面已就绪且相机未打开时打开相机并开始预览
     */
    private void openCamera() {
        // All three conditions are needed because the three callers run in any order. The camera
        // != null test keeps a second call from opening the camera twice.
        if (camera != null || surfaceHolder == null
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                ToastUtils.showShort(this, "无法打开相机");
                return;
            }
            // Rotates only what is shown to portrait; the frames passed to onPreviewFrame keep the
            // sensor's landscape layout.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Releases a camera that opened but failed to start its preview, so the camera is not
            // left held.
            closeCamera();
            ToastUtils.showShort(this, "无法打开相机");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame is delivered after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (decoding || data == null) {
            return;
        }
        decoding = true;
        // The size is read here, so the decode thread never touches the camera, which may already
        // be released by the time that thread runs.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // decoding stays true until this thread finds no code, so at most one decode runs at a
        // time. On success it stays true, because the activity finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                if (text == null) {
                    // Nothing was found, so the next frame may be tried.
                    decoding = false;
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("result", text);
                        intent.putExtra("ScanningResult", text);
                        // The same text is put under both keys so that callers reading either one
                        // get it.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * 识别一帧 NV21 预览图（取其亮度部分），识别不出时返回 null
     */
    private String decode(byte[] data, int width, int height) {
        try {
            // Reads the whole frame. The first width*height bytes of NV21 data are the luminance
            // plane, which is all the reader uses: a 1280x720 frame uses its first 921600 bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            // decodeWithState keeps the format hints set in onCreate instead of replacing them on
            // each call.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            // Any failure counts as no code found, including NotFoundException for a frame without
            // one.
            return null;
        } finally {
            // reset clears the reader's state after every frame, whether or not a code was found.
            reader.reset();
        }
    }
}
