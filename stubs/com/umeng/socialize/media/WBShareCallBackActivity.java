package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the share SDK's Weibo callback (not served here): closes as soon as it opens. */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
