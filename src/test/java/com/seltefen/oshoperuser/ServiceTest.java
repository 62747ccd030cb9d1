/*
 * Robolectric tests, each run after signIn, of the message list, the feedback form and the VIP
 * service screen. Opening the first message starts GoodsSaleListActivity and clears only that
 * row's unread mark. The second row is then deleted through a confirm dialog, and the right-hand
 * title button marks all messages read. The feedback tests share sendFeedback. A good send
 * finishes the screen, while a bad mobile number or type position 0 leaves it open with a toast.
 */
package com.seltefen.oshoperuser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.seltefen.oshoperuser.biz.ui.more.MessageListActivity;
import com.seltefen.oshoperuser.biz.ui.products.GoodsSaleListActivity;
import com.seltefen.oshoperuser.biz.ui.user.FeedBackActivity;
import com.seltefen.oshoperuser.biz.ui.user.VipServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.seltefen.oshoperuser.CartTest.confirm;
import static com.seltefen.oshoperuser.CartTest.text;
import static com.seltefen.oshoperuser.MainTabsTest.rows;
import static com.seltefen.oshoperuser.ProfileTest.click;
import static com.seltefen.oshoperuser.ProfileTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Messages, feedback and the VIP service. */
public class ServiceTest extends AppTestBase {

    /**
     * A row counts as unread only when its vUnread view is VISIBLE, so GONE and INVISIBLE both
     * count as read.
     */
    private static boolean unread(ListView list, int i) {
        return row(list, i).findViewById(R.id.vUnread).getVisibility() == View.VISIBLE;
    }

    @Test
    public void readOpenAndDeleteMessages() {
        signIn();
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lvContent);
        // Rows arrive after setup, so the test waits for all three before reading the first title.
        waitFor(() -> rows(list) == 3);
        assertEquals("沙钢下旬建材调价", text(row(list, 0), R.id.tvTitle));

        click(row(list, 0));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsSaleListActivity.class.getName(), detail.getComponent().getClassName());
        // Opening clears the mark on row 0 alone; row 2 must still be unread.
        waitFor(() -> !unread(list, 0));
        assertEquals(true, unread(list, 2));

        click(row(list, 1).findViewById(R.id.tvDelete));
        confirm("是否删除?");
        // Deleting row 1 of three leaves two rows, and the former row 2 moves to index 1, which is
        // why its title is read there.
        waitFor(() -> rows(list) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("欢迎使用钢铁在线", text(row(list, 1), R.id.tvTitle));

        click(screen.findViewById(R.id.btn_right));
        confirm("是否设置全部已读?");
        // Index 1 now holds the row that stayed unread above, so its mark going away shows that
        // all rows were read.
        waitFor(() -> !unread(list, 1));
        assertEquals("全部已读", ShadowToast.getTextOfLatestToast());
    }

    private static FeedBackActivity sendFeedback(String content, String phone, int type) {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etNeeds)).setText(content);
        if (phone != null) ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        ((Spinner) screen.findViewById(R.id.feedBackTypeSpinner)).setSelection(type);
        // Runs the queued main-thread work, such as the spinner's selection callback, before
        // submit is pressed.
        idleLooper();
        click(screen.findViewById(R.id.btnSubmit));
        return screen;
    }

    @Test
    public void sendFeedback() {
        signIn();
        FeedBackActivity screen = sendFeedback("希望增加夜间配送", null, 1);
        waitFor(screen::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsAMobileNumberAndAType() {
        signIn();
        // The five-digit number is refused at once: the toast is checked without waiting, and the
        // screen stays open.
        Activity screen = sendFeedback("希望增加夜间配送", "12345", 1);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen = sendFeedback("希望增加夜间配送", null, 0);
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theVipServiceShowsTheUsersSalesman() {
        signIn();
        VipServiceActivity screen = Robolectric.buildActivity(VipServiceActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tvName).equals("专属客服:李强"));
        assertEquals("TEL:13611112222", text(root, R.id.tvTel));
        assertEquals("QQ:800012345", text(root, R.id.tvQQ));
    }
}
