// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK): nothing here waits for activity results, so onActivityResult does nothing.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        // onActivityResult below is empty in this stub; Umeng's UMShareAPI hands the result on to
        // the platform's share and login callbacks.
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
