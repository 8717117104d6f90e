/*
 * Reads the user from the intent, shows their avatar and name, and places the QR bitmap that
 * createQRCode draws from the text.
 */
package com.veltera.im.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hjq.bar.OnTitleBarListener;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.databinding.ActivityQrcodeLayoutBinding;
import com.veltera.im.utils.GlideLoader;

/**
 * 二维码名片: the card of the user passed as "user", a QR code of "userId:" and the id, the text
 * MainMessageActivity opens the user's profile for when it scans it.
 */
public class QRCodeActivity extends FitterBaseActivity {

    /**
     * Width and height in pixels, used both for the code requested from ZXing and for the bitmap,
     * so each matrix cell maps to exactly one bitmap pixel.
     */
    private static final int SIZE = 400;

    private ActivityQrcodeLayoutBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_layout);
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        GlideLoader.LoderAvatar(this, userInfo.getIcon(), mBinding.icon, 100);
        mBinding.name.setText(userInfo.getName());
        try {
            // encode throws WriterException when the text cannot be encoded; the image view then
            // stays empty and the rest of the screen still shows.
            mBinding.qrCode.setImageBitmap(createQRCode("userId:" + userInfo.getId()));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        mBinding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private static Bitmap createQRCode(String text) throws WriterException {
        // ZXing scales the code, quiet zone included, to fill the requested size.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // The array is row-major: cell (x, y) goes to index y*SIZE+x, so (3, 2) lands at
                // 2*400+3 = 803. Set cells are drawn black and all others white.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        // A stride of SIZE matches the row width of the array, so the whole array is copied into
        // the bitmap in one call.
        bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        return bitmap;
    }
}
