package com.veltera.im.activity;

import android.content.Context;
import android.content.Intent;

import com.veltera.im.activity.base.FitterBaseActivity;
import com.welvorio.WebPageModule;

/**
 * Opens a hybrid page of the wallet in WebPageModule: the page's address is resolved by the
 * calling screen's FitterBaseActivity.getWebPage (downloaded, installed or bundled copy), and
 * extra is the JSON the page reads with getExtra.
 */
public class WalletModule {

    public static void startWebModule(Context context, String path, String extra) {
        Intent intent = new Intent(context, WebPageModule.class);
        intent.putExtra("startUrl", ((FitterBaseActivity) context).getWebPage(path));
        intent.putExtra("extra", extra);
        context.startActivity(intent);
    }
}
