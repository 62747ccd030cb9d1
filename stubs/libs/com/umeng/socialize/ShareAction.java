// Stand-in for com.umeng.socialize.ShareAction (Umeng share SDK): hands the text (never the media) to the platform's
// installed app through ACTION_SEND; if that app is missing it reports onError with "2008 未安装应用".
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        // The link is dropped in this stub, while Umeng's ShareAction shares it as a web link
        // along with the text.
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        String pkg = platform.getPackageName();
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(pkg).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        try {
            if (activity.getPackageManager().getLaunchIntentForPackage(pkg) == null) {
                throw new ActivityNotFoundException("2008 未安装应用 " + pkg);
            }
            activity.startActivity(send);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
