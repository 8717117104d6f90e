package com.welvorio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The first-run guide, which FitterBaseActivity.openWebPageModule opens once in place of the
 * hybrid login page. Its button goes on to that page, the "startUrl" it was handed.
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.guide_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, WebPageLogin.class);
                intent.putExtra("startUrl", getIntent().getStringExtra("startUrl"));
                startActivity(intent);
                overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
                finish();
            }
        });
    }
}
