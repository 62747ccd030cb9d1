// Stand-in for com.umeng.socialize.media.WBShareCallBackActivity (Umeng share SDK): Weibo's share callback screen; it just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
