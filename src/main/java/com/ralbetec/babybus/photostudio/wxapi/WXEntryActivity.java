/*
 * Empty subclass exposing the Umeng WeChat callback in this wxapi package.
 */
package com.ralbetec.babybus.photostudio.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity  extends WXCallbackActivity {
}
