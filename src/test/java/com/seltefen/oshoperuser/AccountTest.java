/*
 * Robolectric tests that drive the real login, register and main screens against the test server
 * from AppTestBase. Each test fills forms by id, clicks the buttons, waits on a finishing screen
 * or a toast, and then checks the user stored through UserUtils. Register tests read the SMS code
 * from server.smsCode, so the code must be sent before it is read. The SMS failure test stops the
 * server and restarts it in finally, so that later tests still have it. The view helpers confirm,
 * started and text come from CartTest, and placeOrder comes from OrderTest.
 */
package com.seltefen.oshoperuser;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.seltefen.oshoperuser.base.fragment.RegisterFragment;
import com.seltefen.oshoperuser.base.ui.LoginModuleActivity;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.biz.ui.ContainerActivity;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.seltefen.oshoperuser.CartTest.confirm;
import static com.seltefen.oshoperuser.CartTest.started;
import static com.seltefen.oshoperuser.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register with an SMS code, the login check, the Mine tab and logging out. */
public class AccountTest extends AppTestBase {

    private static User storedUser() {
        // Reads the user saved by UserUtils in the application context; the failure tests expect
        // null when no one has signed in.
        return UserUtils.getUser(RuntimeEnvironment.getApplication());
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Fills the login form and presses 登录. */
    private static LoginModuleActivity logIn(String phone, String pwd) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are typed into.
        LoginModuleActivity login = Robolectric.buildActivity(LoginModuleActivity.class).setup().get();
        View root = login.findViewById(R.id.container);
        type(root, R.id.etName, phone);
        type(root, R.id.etPwd, pwd);
        root.findViewById(R.id.btnSubmit).performClick();
        return login;
    }

    @Test
    public void logInStoresTheUserAndClosesTheLoginScreen() {
        LoginModuleActivity login = logIn(PHONE, PASSWORD);
        // The stored user is read only once the login screen finishes, since the login request
        // completes after the click.
        waitFor(login::isFinishing);
        assertTrue(storedUser().isLogin());
        assertEquals(PHONE, storedUser().getUserName());
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysSignedOut() {
        LoginModuleActivity login = logIn(PHONE, "654321");
        // Any toast at all marks the end of the failed request, since a fresh test starts with no
        // toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // After a failed login, no user record is stored at all, not even one with login set to
        // false.
        assertNull(storedUser());
    }

    /** Opens the register form from the login screen, fills it and has the SMS code sent. */
    private static View fillRegister(LoginModuleActivity login, String phone) {
        View form = registerForm(login, phone);
        form.findViewById(R.id.btnSendSMS).performClick();
        // The test waits for the success toast so that the server has made the code before a test
        // reads it.
        waitFor(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        return form;
    }

    private static View registerForm(LoginModuleActivity login, String phone) {
        login.findViewById(R.id.tvRegister).performClick();
        // Idling lets the fragment transaction triggered by tvRegister run, so the
        // RegisterFragment view exists below.
        idleLooper();
        View form = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof RegisterFragment) form = f.getView();
        }
        type(form, R.id.etCompanyName, "测试钢铁公司");
        type(form, R.id.etRealName, "李四");
        type(form, R.id.etName, phone);
        // This password is the one registerWithTheSmsCodeSignsTheNewAccountIn later logs in with.
        type(form, R.id.etPwd, "abc123");
        return form;
    }

    @Test
    public void registerWithTheSmsCodeSignsTheNewAccountIn() {
        String phone = "13900001111";
        LoginModuleActivity login = Robolectric.buildActivity(LoginModuleActivity.class).setup().get();
        View form = fillRegister(login, phone);
        type(form, R.id.etSMSCode, server.smsCode(phone));
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(login::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(storedUser().isLogin());

        // The main screen it opens greets the new account on the Mine tab.
        Intent next = shadowOf(login).getNextStartedActivity();
        ContainerActivity main = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        main.findViewById(R.id.ibMenuFour).performClick();
        assertEquals("Hi,尊敬的" + phone + "用户", text(main.findViewById(R.id.viewPager), R.id.tvUserName));

        // The server holds the account: it logs in with the new password.
        UserUtils.logOut(main);
        // After logging out, a fresh login with the new phone and "abc123" must finish, which
        // proves the server kept the account.
        waitFor(logIn(phone, "abc123")::isFinishing);
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        String phone = "13900002222";
        LoginModuleActivity login = Robolectric.buildActivity(LoginModuleActivity.class).setup().get();
        View form = fillRegister(login, phone);
        // A code is picked that surely differs from the real one: "111111" when the real code is
        // "000000", and "000000" otherwise.
        type(form, R.id.etSMSCode, server.smsCode(phone).equals("000000") ? "111111" : "000000");
        form.findViewById(R.id.btnSubmit).performClick();
        // The test waits until the toast changes from the send confirmation, which is when the
        // register answer has come back.
        waitFor(() -> !"发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(storedUser());
    }

    @Test
    public void aFailedSmsSendCanBeAskedAgainAndALeftCountdownStops() throws Exception {
        ActivityController<LoginModuleActivity> left = Robolectric.buildActivity(LoginModuleActivity.class).setup();
        fillRegister(left.get(), "13900003333");
        // The first screen is destroyed after sending, while its countdown may still be running.
        left.pause().stop().destroy();
        // Running two seconds of main-looper time lets any countdown ticks left by the destroyed
        // screen fire; the test fails if one throws.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // With the server down, the SMS send fails on the second screen.
        server.stop();
        try {
            View form = registerForm(Robolectric.buildActivity(LoginModuleActivity.class).setup().get(), "13900004444");
            form.findViewById(R.id.btnSendSMS).performClick();
            waitFor(() -> "发送失败！".equals(ShadowToast.getTextOfLatestToast()));
            // After a failed send, the button is enabled again, so the user can ask for a new
            // code.
            assertTrue(form.findViewById(R.id.btnSendSMS).isEnabled());
        } finally {
            // The server is restarted in finally, so later tests have it even when an assertion
            // here fails.
            startServer();
        }
    }

    /** Opens the main screen and taps the Mine tab. */
    private static ContainerActivity tapMine() {
        ContainerActivity main = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        main.findViewById(R.id.ibMenuFour).performClick();
        // The looper is idled so that the page switch from the tab tap takes effect before the
        // page index is read.
        idleLooper();
        return main;
    }

    private static int page(ContainerActivity main) {
        return ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void theMineTabShowsTheUserAndTheOrderCounts() {
        signIn();
        OrderTest.placeOrder("0", "0");

        ContainerActivity main = tapMine();
        // The Mine tab is page 3 of the ViewPager.
        assertEquals(3, page(main));
        View mine = main.findViewById(R.id.viewPager);
        assertEquals("Hi,尊敬的" + PHONE + "用户", text(mine, R.id.tvUserName));
        // The counts are checked only once the first badge becomes visible, which marks the order
        // counts as loaded.
        waitFor(() -> mine.findViewById(R.id.tvWaitCheckNum).getVisibility() == View.VISIBLE);
        // Beside the new order, data.json seeds two unpaid 待审核 orders, one 待收货 (3) and one to evaluate.
        assertEquals("3", text(mine, R.id.tvWaitCheckNum));
        assertEquals("3", text(mine, R.id.tvWaitToPayNum));
        assertEquals("1", text(mine, R.id.tvWaitGetNum));
        assertEquals("1", text(mine, R.id.tvMyOrderNum));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvMsgNum).getVisibility());
    }

    @Test
    public void logOutAsksFirstThenSignsOutAndGoesHome() {
        signIn();
        ContainerActivity main = tapMine();
        main.findViewById(R.id.btnLogOut).performClick();
        // Logging out first asks for confirmation; the user is signed out only after this dialog
        // is confirmed.
        confirm("确定退出？");

        assertFalse(storedUser().isLogin());
        // After logging out, the main screen goes back to page 0.
        assertEquals(0, page(main));
        main.findViewById(R.id.ibMenuFour).performClick();
        // Tapping Mine while signed out opens the login screen instead.
        started(LoginModuleActivity.class);
    }
}
