/*
 * Sends text, links or images through the Umeng social share SDK to six SHARE_MEDIA targets and
 * serves as a base for screens that offer sharing. A subclass calls initShare with six views and a
 * share type. The chosen wiring method gives each view a click listener that calls the matching
 * share method with the captured content and media. Every share method builds a new ShareAction
 * that reports back through the one shared umShareListener, which turns each outcome into a toast.
 * onActivityResult passes activity results on to UMShareAPI so the SDK receives what the target
 * app sends back.
 */
package com.seltefen.oshoperuser.base.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.seltefen.base.ui.SeltefenActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

public class ShareActivity extends SeltefenActivity {

    /**
     * One listener instance is passed to every ShareAction built here, so all six targets and all
     * three content kinds get the same feedback, with the SHARE_MEDIA value put into each toast
     * text.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat","platform"+platform);
            // The toast reads "<platform> share succeeded", for example "QQ share succeeded" when
            // the target is SHARE_MEDIA.QQ.
            Toast.makeText(ShareActivity.this,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A null throwable produces nothing. A non-null one is always logged, but only
            // messages that match one of the two markers below produce a toast, so other errors
            // are silent to the user.
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
                String message = t.getMessage();
                // getMessage can return null, so it is checked first. A message containing "2008"
                // or the phrase "app not installed" shows the toast "please install the app
                // first".
                if(message != null && (message.contains("2008") || message.contains("未安装应用"))){
                    Toast.makeText(ShareActivity.this, "请先安装应用", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // The toast reads "<platform> share was cancelled".
            Toast.makeText(ShareActivity.this,platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };
    /**
     * These codes are the values initShare expects for shareType; it handles STRING, IMG and
     * NET_LINK.
     */
    public class ShareType{
        public static final int STRING = 0;
        public static final int IMG = 1;
        public static final int VOICE = 2;
        public static final int VEDIO = 3;
        public static final int NET_LINK = 4;
    }
    /**
     * Text-only sharing: each of the six methods in this group differs only in the SHARE_MEDIA
     * target. share() starts the action, and the result arrives later through umShareListener, not
     * as a return value.
     */
    public void shareQQ(String content) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                .withText(content)
                .setCallback(umShareListener).share();
    }
    public void shareQZone(String content) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                .withText(content)
                .setCallback(umShareListener).share();
    }
    public void shareSina(String content) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                .withText(content)
                .setCallback(umShareListener).share();
    }
    public void shareWeChat(String content) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(content)
                .setCallback(umShareListener).share();
    }
    public void shareWeChatCircle(String content) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(content)
                .setCallback(umShareListener).share();
    }
    public void shareWeChatFav(String content) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE)
                .withText(content)
                .setCallback(umShareListener).share();
    }
    /**
     * Link sharing: these overloads send the UMWeb as media alongside the text. They are picked by
     * the static type of the second argument, so a UMWeb variable selects this group.
     */
    public void shareQQ(String content,UMWeb umWeb) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                .withText(content)
                .withMedia(umWeb)
                .setCallback(umShareListener).share();
    }
    public void shareQZone(String content,UMWeb umWeb) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                .withText(content)
                .withMedia(umWeb)
                .setCallback(umShareListener).share();
    }
    public void shareSina(String content,UMWeb umWeb) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                .withText(content)
                .withMedia(umWeb)
                .setCallback(umShareListener).share();
    }
    public void shareWeChat(String content,UMWeb umWeb) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(content)
                .withMedia(umWeb)
                .setCallback(umShareListener).share();
    }
    public void shareWeChatCircle(String content,UMWeb umWeb) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(content)
                .withMedia(umWeb)
                .setCallback(umShareListener).share();
    }
    public void shareWeChatFav(String content,UMWeb umWeb) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE)
                .withText(content)
                .withMedia(umWeb)
                .setCallback(umShareListener).share();
    }
    /**
     * Image sharing: these overloads attach the UMImage as media alongside the text, one method
     * per target, as in the two groups above.
     */
    public void shareQQ(String content,UMImage umImage) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                .withText(content)
                .withMedia(umImage)
                .setCallback(umShareListener).share();
    }
    public void shareQZone(String content,UMImage umImage) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                .withText(content)
                .withMedia(umImage)
                .setCallback(umShareListener).share();
    }
    public void shareSina(String content,UMImage umImage) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                .withText(content)
                .withMedia(umImage)
                .setCallback(umShareListener).share();
    }
    public void shareWeChat(String content,UMImage umImage) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(content)
                .withMedia(umImage)
                .setCallback(umShareListener).share();
    }
    public void shareWeChatCircle(String content,UMImage umImage) {

        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(content)
                .withMedia(umImage)
                .setCallback(umShareListener).share();
    }
    public void shareWeChatFav(String content,UMImage umImage) {
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE)
                .withText(content)
                .withMedia(umImage)
                .setCallback(umShareListener).share();
    }
    public boolean canShare = false;

    /**
     *
     * @param content           所有模式都有的
     * @param umImage           图片分享的时候必须传递的
     * @param umWeb             网站分享的时候必须传递
     */
    public void initShare(View qq,View qZone,View weChat,View weChatCircle,View weChatFav
            ,View sina,int shareType,final String content,final UMImage umImage,final UMWeb umWeb,UMusic uMusic){
        // A shareType that matches none of the three cases sets no listener, so any listeners the
        // views already had stay in place. Calling this again with another type replaces all six
        // listeners, because a view holds only one click listener.
        switch (shareType){
            case ShareType.STRING:
                initStringShare(qq, qZone, weChat, weChatCircle, weChatFav, sina,content);
                break;
            case ShareType.IMG:
                initImageShare(qq, qZone, weChat, weChatCircle, weChatFav, sina,content,umImage);
                break;
            case ShareType.NET_LINK:
                initWebShare(qq, qZone, weChat, weChatCircle, weChatFav, sina,content,umWeb);
                break;
        }
    }

    /**
     * All six views must be non-null, since each gets setOnClickListener called on it. The
     * listeners capture content at wiring time, so they keep sharing the same text until initShare
     * is called again.
     */
    private void initStringShare(View qq,View qZone,View weChat,View weChatCircle,View weChatFav
            ,View sina,final String content){
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQQ(content);
            }
        });
        qZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQZone(content);
            }
        });
        weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeChat(content);
            }
        });
        weChatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeChatCircle(content);
            }
        });
        weChatFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeChatFav(content);
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSina(content);
            }
        });
    }
    /**
     * Same wiring as the text version, but every listener also carries umWeb. A null umWeb is
     * captured as it is and handed to withMedia at click time.
     */
    private void initWebShare(View qq,View qZone,View weChat,View weChatCircle,View weChatFav
            ,View sina,final String content,final UMWeb umWeb){
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQQ(content,umWeb);
            }
        });
        qZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQZone(content,umWeb);
            }
        });
        weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeChat(content,umWeb);
            }
        });
        weChatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeChatCircle(content,umWeb);
            }
        });
        weChatFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeChatFav(content,umWeb);
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSina(content,umWeb);
            }
        });
    }
    /**
     * Same wiring with umImage. weChatFav is set before weChatCircle here; the order has no effect
     * because each call touches only its own view.
     */
    private void initImageShare(View qq,View qZone,View weChat,View weChatCircle,View weChatFav
            ,View sina,final String content,final UMImage umImage){
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQQ(content,umImage);
            }
        });
        qZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQZone(content,umImage);
            }
        });
        weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeChat(content,umImage);
            }
        });
        weChatFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeChatFav(content,umImage);
            }
        });
        weChatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeChatCircle(content,umImage);
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSina(content,umImage);
            }
        });
    }

    /**
     * super runs first, then the SDK's UMShareAPI gets the same request code, result code and
     * data, so it can handle the result of the platform screen it opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
