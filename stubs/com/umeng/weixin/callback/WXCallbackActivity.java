package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the share SDK's WeChat callback (not served here): closes as soon as it opens. */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
