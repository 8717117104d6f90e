/*
 * Branches on the "userIcon" extra. With it, that URL is shown and the change button is hidden;
 * without it, the app user's icon is shown and the button starts a gallery pick. The result then
 * passes through onActivityResult in two rounds. First, a picked image is copied to a cache file
 * by copyPicture and handed to ClipPictureActivity with a fixed 1:1 ratio. Second, the crop's
 * "clipPicture" extra is posted and the screen closes. A cancelled or empty result at either step
 * does nothing.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.edmodo.cropper.ClipPictureActivity;
import com.hjq.bar.OnTitleBarListener;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityUserIconBinding;
import com.veltera.im.utils.GlideLoader;
import com.veltera.im.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An avatar large: another user's, passed as "userIcon", or, with no extra, one's own, which
 * "更换头像" replaces with a picture picked from the gallery and cropped square. The cropped file's
 * path goes out as the sticky "裁剪头像完成", which UpdateUserActivity uploads and saves.
 */
public class UserIconActivity extends FitterBaseActivity {

    /**
     * Request codes that tell the two results apart in onActivityResult.
     */
    private static final int REQUEST_GALLERY = 100;
    private static final int REQUEST_CROP = 300;

    private ActivityUserIconBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_icon);
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
        if (getIntent().hasExtra("userIcon")) {
            GlideLoader.LoderAvatar(this, getIntent().getStringExtra("userIcon"), mBinding.icon, 10);
            // Another user's avatar cannot be changed here, so the button is hidden and never gets
            // a listener.
            mBinding.changeIcon.setVisibility(View.GONE);
        } else {
            GlideLoader.LoderAvatar(this, ImApplication.userInfo.getIcon(), mBinding.icon, 10);
            mBinding.changeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_GALLERY);
                }
            });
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This covers a cancel at either step as well as a result with no intent.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A gallery result without a content Uri matches neither branch and is ignored.
        if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            String path = copyPicture(data);
            // A failed copy stops here with a toast, and the cropper is never opened.
            if (path == null) {
                ToastUtils.show("图片读取失败");
                return;
            }
            Intent intent = new Intent(this, ClipPictureActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("fixed_ratio", true);
            intent.putExtra("width", 1f);
            intent.putExtra("height", 1f);
            startActivityForResult(intent, REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP) {
            UniteUpdateDataModel model = new UniteUpdateDataModel();
            model.setKey("裁剪头像完成");
            model.setValue(data.getStringExtra("clipPicture"));
            // postSticky keeps the event for subscribers that register after the post, since this
            // screen finishes right away.
            EventBus.getDefault().postSticky(model);
            finish();
        }
    }

    /**
     * The picked picture copied into the cache folder, as the cropper reads a file path; null
     * when it can't be read.
     */
    private String copyPicture(Intent data) {
        // The millisecond timestamp in the name keeps successive picks from overwriting one
        // another's file.
        File file = new File(getCacheDir(), System.currentTimeMillis() + "_avatar");
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                // read returns -1 at the end of the stream. Each chunk of up to 8192 bytes is
                // written with its real length, so a short final read writes only count bytes.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                // The finally block closes both streams whether or not the copy succeeds.
                in.close();
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
