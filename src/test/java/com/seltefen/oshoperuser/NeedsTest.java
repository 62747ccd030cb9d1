/*
 * Tests posting purchase needs against a server that is restarted before each test, with every
 * screen closed after it. It covers the text need with keywords and a quantity, the custom need as
 * text, pictures or a held voice recording, the list of the user's own needs with its type filter,
 * and the inputs that are refused. posted() follows a post to its success screen and waits for the
 * salesman line that the server fills in. Picture posts use OrderTest.pickPictures, or
 * pickMissingPicture() to answer the picker with a file that does not exist.
 */
package com.seltefen.oshoperuser;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seltefen.base.ui.dialog.LoadingDialog;
import com.seltefen.oshoperuser.biz.ui.products.CustomerNeedsActivity;
import com.seltefen.oshoperuser.biz.ui.products.PostNeedsActivity;
import com.seltefen.oshoperuser.biz.ui.products.PostNeedsSuccessActivity;
import com.seltefen.oshoperuser.biz.ui.user.MineNeedsActivity;
import com.seltefen.oshoperuser.biz.utils.SearchHistoryUtils;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static com.seltefen.oshoperuser.CartTest.*;
import static com.seltefen.oshoperuser.OrderTest.pickPictures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchase needs: 滴滴好钢, 大宗&定制 (text, picture, voice) and 我的需求. */
@Config(qualifiers = "w400dp-h1400dp")
public class NeedsTest extends AppTestBase {
    /**
     * Tests that record voice or pick pictures grant all four permissions, and the refusal test
     * denies them together.
     */
    static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Before
    public void freshServer() throws Exception {
        restartServer();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    /** The success screen a post opens, once it shows the buyer's salesman. */
    static View posted() {
        View done = screen(start(started(PostNeedsSuccessActivity.class)));
        // Returns only once the success screen shows the salesman line from the server.
        waitFor(() -> text(done, R.id.tvName).equals("专属客服:李强"));
        return done;
    }

    /** Filters 我的需求 to one need type, picked in its type panel. */
    static void chooseType(View needs, int radioIndex) {
        click(needs.findViewById(R.id.cbNeedsType));
        click(((RadioGroup) needs.findViewById(R.id.rgNeedsType)).getChildAt(radioIndex));
        // The chosen type closes the panel; callers then wait for the rows of that type.
        assertEquals(View.GONE, needs.findViewById(R.id.rlNeedsType).getVisibility());
    }

    @Test
    public void aPostedNeedOpensTheServiceContactAndIsListedInMyNeeds() {
        signIn();
        // Ten earlier entries are stored first, so the check below shows that the new keywords
        // enter a history that already holds others.
        for (int i = 0; i < 10; i++) SearchHistoryUtils.addPostNeedsHistory(RuntimeEnvironment.getApplication(), "earlier " + i);
        Activity post = start(PostNeedsActivity.class);
        ((TextView) post.findViewById(R.id.etKeywords)).setText("HRB400E Φ16");
        ((TextView) post.findViewById(R.id.etGoodsCount)).setText("12.5");
        click(post.findViewById(R.id.btnSubmit));
        // The quantity is rewritten to three decimals on submit, so "12.5" reads "12.500".
        assertEquals("12.500", text(screen(post), R.id.etGoodsCount));
        View done = posted();
        assertEquals("发布成功！", toast());
        assertTrue(SearchHistoryUtils.getPostHistory(post).contains("HRB400E Φ16"));

        click(done.findViewById(R.id.btnMineNeeds));
        // Opening the needs list from the success screen also finishes the post screen.
        assertTrue(post.isFinishing());
        View needs = screen(start(started(MineNeedsActivity.class)));
        waitFor(() -> rows(needs).size() == 1);
        assertTrue(rows(needs).get(0).startsWith("文字需求|待处理|HRB400E Φ16\n数量：12.500|"));
    }

    @Test
    public void customNeedsArePostedAsTextPictureAndVoiceAndFilteredByTypeInMyNeeds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        signIn();
        Activity custom = start(CustomerNeedsActivity.class);
        // Advances the main looper by 600 ms so that work the screen posts with a delay has run
        // before typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((TextView) custom.findViewById(R.id.etNeeds)).setText("定制Q345B钢板20吨");
        assertEquals("88字", text(screen(custom), R.id.tvCount));
        click(custom.findViewById(R.id.btnSubmit));
        posted();

        click(custom.findViewById(R.id.tvPostImg));
        pickPictures(custom, 2);
        posted();

        View record = custom.findViewById(R.id.tvPostVoice);
        long t = SystemClock.uptimeMillis();
        // Holding the record button for three seconds between the down and up events posts a voice
        // need; both events share the down time t.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        posted();

        View needs = screen(start(MineNeedsActivity.class));
        waitFor(() -> rows(needs).size() == 3);
        // The list is newest first, so the text need, which was posted first, is the third row.
        assertTrue(rows(needs).get(2).startsWith("文字需求|待处理|定制Q345B钢板20吨"));
        chooseType(needs, 8);
        waitFor(() -> rows(needs).size() == 1 && rows(needs).get(0).startsWith("图片需求"));
        // The picture row shows one image for each of the two picked pictures.
        assertEquals(2, ((ViewGroup) row(needs, "图片需求").findViewById(R.id.llImages)).getChildCount());
        chooseType(needs, 6);
        waitFor(() -> rows(needs).size() == 1 && rows(needs).get(0).startsWith("语音需求|待处理|播放语音"));
    }

    @Test
    public void needsWithoutTextQuantityOrPermissionsAreNotPosted() {
        signIn();
        Activity post = start(PostNeedsActivity.class);
        click(post.findViewById(R.id.btnSubmit));
        assertEquals("请输入您想要的材质/规格/钢厂", toast());
        ((TextView) post.findViewById(R.id.etKeywords)).setText("HRB400E");
        click(post.findViewById(R.id.btnSubmit));
        assertEquals("请输入您需要的数量，精确到小数点后三位!", toast());

        Activity custom = start(CustomerNeedsActivity.class);
        click(custom.findViewById(R.id.btnSubmit));
        assertEquals("请输入您的大宗采购或定制需求", toast());
        // Request code 100 with every result -1, which is PackageManager.PERMISSION_DENIED, makes
        // the screen ask for the permissions with a toast.
        custom.onRequestPermissionsResult(100, PERMISSIONS, new int[]{-1, -1, -1, -1});
        assertEquals("请开放权限", toast());
        click(custom.findViewById(R.id.tvPostImg));
        assertEquals("访问手机图片权限已被禁用,请在设置中开启", toast());
        // None of the refused inputs started another screen.
        assertNull(nextScreen());
    }

    /** Answers the screen's picture picker with a picture that is no longer there. */
    static void pickMissingPicture(Activity screen) {
        // Clearing the toasts first keeps a failure toast from an earlier call from ending the
        // wait below.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(screen.findViewById(R.id.tvPostImg));
        // The picker's result is a path in the cache directory that does not exist, so the post
        // fails, and the loading dialog must be closed again afterwards.
        shadowOf(screen).receiveResult(started(ImageSelectorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra(ImageSelectorActivity.OUTPUT_LIST, new ArrayList<>(Arrays.asList(screen.getCacheDir() + "/gone.png"))));
        waitFor(() -> "发布失败！".equals(toast()));
        assertTrue(!LoadingDialog._dialog.isShowing());
    }

    @Test
    public void aQuantityThatIsNoNumberOrAPictureThatCannotBeReadIsNotPostedAndSaysSo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        signIn();
        Activity post = start(PostNeedsActivity.class);
        ((TextView) post.findViewById(R.id.etKeywords)).setText("HRB400E");
        ((TextView) post.findViewById(R.id.etGoodsCount)).setText(".");
        click(post.findViewById(R.id.btnSubmit));
        assertEquals("请输入您需要的数量，精确到小数点后三位!", toast());
        pickMissingPicture(post);
        pickMissingPicture(start(CustomerNeedsActivity.class));
        assertNull(nextScreen());
    }
}
