/*
 * Empty subclass exposing the Umeng Weibo share callback in this package.
 */
package com.ralbetec.babybus.photostudio;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
