/*
 * Covers the side screens reached from the main screen: industry news, about, the steel
 * calculator, sharing and image preview. Screens are reached by tapping an entry or by calling
 * Starter from caller(), then opened from the next started intent with MainTabsTest's open. List
 * and text checks use MainTabsTest's helpers rather than CartTest's. Waits go through waitFor
 * wherever a result arrives from the server or on a later looper turn.
 */
package com.seltefen.oshoperuser;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.ui.ContainerActivity;
import com.seltefen.oshoperuser.biz.ui.PreviewActivity;
import com.seltefen.oshoperuser.biz.ui.more.AboutUsActivity;
import com.seltefen.oshoperuser.biz.ui.more.CalculatorActivity;
import com.seltefen.oshoperuser.biz.ui.more.HtmlWebViewActivity;
import com.seltefen.oshoperuser.biz.ui.more.ShareActivity;
import com.seltefen.oshoperuser.biz.ui.products.IndustryNewsListActivity;
import com.seltefen.oshoperuser.biz.utils.H5ConfigUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static com.seltefen.oshoperuser.CartTest.nextScreen;
import static com.seltefen.oshoperuser.MainTabsTest.caller;
import static com.seltefen.oshoperuser.MainTabsTest.home;
import static com.seltefen.oshoperuser.MainTabsTest.open;
import static com.seltefen.oshoperuser.MainTabsTest.row;
import static com.seltefen.oshoperuser.MainTabsTest.rows;
import static com.seltefen.oshoperuser.MainTabsTest.text;
import static com.seltefen.oshoperuser.MainTabsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContentTest extends AppTestBase {

    /**
     * Starts the calculator only when none is passed, then fills diameter, length and count and
     * presses submit without idling, so callers wait or idle for the result themselves.
     */
    static CalculatorActivity calculate(CalculatorActivity calc, String diameter, String length, String count) {
        if (calc == null) {
            Starter.startCalculatorActivity(caller());
            calc = open(CalculatorActivity.class, nextScreen());
        }
        ((EditText) calc.findViewById(R.id.etDiameter)).setText(diameter);
        ((EditText) calc.findViewById(R.id.etLength)).setText(length);
        ((EditText) calc.findViewById(R.id.etNum)).setText(count);
        calc.findViewById(R.id.btnSubmit).performClick();
        return calc;
    }

    @Test
    public void newsListsTheArticlesOfEachCategoryAndOpensOneInTheWebPage() {
        ContainerActivity main = home();
        main.findViewById(R.id.rlIndustryNews).performClick();
        IndustryNewsListActivity news = open(IndustryNewsListActivity.class, shadowOf(main).getNextStartedActivity());
        AdapterView<?> list = news.findViewById(R.id.lvContent);
        // The first tab's articles load from the server; three rows are expected before any of
        // them is read.
        waitFor(() -> rows(list) == 3);
        RadioGroup tabs = news.findViewById(R.id.rgTypes);
        assertEquals("今日行情|钢厂调价|行业新闻|", texts(tabs));
        assertTrue(row(list, 0), row(list, 0).startsWith("唐山钢坯价格持稳|"));

        // Tapping the second tab reloads the list, so the wait checks both the new size and the
        // new first row.
        tabs.getChildAt(1).performClick();
        waitFor(() -> rows(list) == 2 && row(list, 0).startsWith("沙钢下旬建材出厂价上调50元|"));
        // A null view and position 0 click the first row, which opens in HtmlWebViewActivity
        // titled with the tab's name.
        list.performItemClick(null, 0, 0);
        HtmlWebViewActivity page = open(HtmlWebViewActivity.class, shadowOf(news).getNextStartedActivity());
        assertEquals("钢厂调价", text(page, R.id.tv_title));
        // The loaded address is the article base URL from the H5 config with "4" appended.
        assertEquals(H5ConfigUtils.getH5Config(page).getArticle_h5url() + "4",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theAboutPageFillsItsRows() {
        // The about page is built directly rather than through navigation; only its row labels are
        // checked, with nothing after them.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("简介：", text(about, R.id.tvCompanyInfo));
        assertEquals("电话：", text(about, R.id.tvTel));
    }

    @Test
    public void calculatorAsksForAMissingValueShowsARefusalAndResets() {
        CalculatorActivity calc = calculate(null, "20", "", "10");
        // An empty length is refused at once with a toast.
        assertEquals("请输入长度(m)", ShadowToast.getTextOfLatestToast());
        // Idling between submits lets ButterKnife accept the next click.
        idleLooper();
        calculate(calc, "20", "0", "10");
        // A zero length is refused with a toast that arrives later, hence the wait.
        waitFor(() -> "请输入正确的数值: changdu".equals(ShadowToast.getTextOfLatestToast()));
        idleLooper();
        calculate(calc, "20", "9", "10");
        // Valid inputs give 0.222 ton for diameter 20, length 9 and count 10.
        waitFor(() -> text(calc, R.id.tvResult).equals("0.222吨"));
        // Reset zeroes the result and empties the diameter field.
        calc.findViewById(R.id.tvResetData).performClick();
        assertEquals("0.000吨|", text(calc, R.id.tvResult) + "|" + text(calc, R.id.etDiameter));
    }

    @Test
    public void shareShowsTheQrCodeOfTheRegisterPageAndTogglesTheSharePanel() throws Exception {
        ContainerActivity main = home();
        main.findViewById(R.id.rlShare).performClick();
        ShareActivity share = open(ShareActivity.class, shadowOf(main).getNextStartedActivity());
        ImageView qr = share.findViewById(R.id.ivUserHead);
        // The QR image is made asynchronously; the wait ends once the ImageView holds a bitmap.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        // The bitmap's ARGB pixels feed ZXing's luminance source, binarizer and QR reader, and the
        // reader throws when no code is found.
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        // The decoded text must be the register page address from the H5 config.
        assertTrue(content, content.endsWith("h5/register.html"));
        assertEquals(H5ConfigUtils.getH5Config(share).getRegister_h5url(), content);

        View panel = share.findViewById(R.id.shareDialog);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        share.findViewById(R.id.btnSubmit).performClick();
        // The storage permission result is delivered by hand as denied for request code 100, and
        // the screen answers it with a toast.
        share.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限获取失败,请打开手机读写权限", ShadowToast.getTextOfLatestToast());
        // Once the permission is granted on the shadow application, submit toggles the panel: the
        // first press shows it and the second hides it.
        shadowOf(share.getApplication()).grantPermissions(storage);
        for (int shown : new int[]{View.VISIBLE, View.GONE}) {
            // Idling first lets ButterKnife take this press after the previous one.
            idleLooper();
            share.findViewById(R.id.btnSubmit).performClick();
            assertEquals(shown, panel.getVisibility());
        }
    }

    @Test
    public void previewPagesThroughTheImagesFromTheChosenOne() {
        String img = "http://127.0.0.1:" + com.seltefen.stubserver.StubServer.configuredPort() + "/img/";
        // Starting at index 1 of two images must leave the pager on its second page.
        Starter.startPreviewActivity(caller(), 1, new ArrayList<>(Arrays.asList(img + "FF0000.png", img + "00FF00.png")));
        PreviewActivity preview = open(PreviewActivity.class, nextScreen());
        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** Under native graphics, as the start command draws, the preview shows a drawable's and a file's image. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void previewShowsTheImageOfADrawableAndOfAFile() throws Exception {
        // A blank 60×40 PNG written to the cache dir is the file to preview.
        File picture = new File(caller().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Starter.startPreviewActivityResource(caller(), 0, new ArrayList<>(Arrays.asList(R.drawable.os_invoice_img)));
        // Each preview's first pager child is its ImageView; one preview shows a drawable resource
        // and the other shows the file path.
        ImageView drawable = (ImageView) ((ViewPager) open(PreviewActivity.class, nextScreen()).findViewById(R.id.viewPager)).getChildAt(0);
        Starter.startPreviewActivity(caller(), 0, new ArrayList<>(Arrays.asList(picture.getPath())));
        ImageView file = (ImageView) ((ViewPager) open(PreviewActivity.class, nextScreen()).findViewById(R.id.viewPager)).getChildAt(0);
        // The images load asynchronously, so the test passes once both views hold a drawable.
        waitFor(() -> drawable.getDrawable() != null && file.getDrawable() != null);
    }
}
