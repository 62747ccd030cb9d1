/*
 * Drives the profile, document, password and shipping address screens under Robolectric, each test
 * first reloading the seeded server data and signing in or registering. Screens are built straight
 * with Robolectric.buildActivity, or taken from nextScreen through MainTabsTest.open when one
 * screen starts another, and filled with type and click. Results are judged by toasts, which is
 * why ShadowToast is reset before waiting on one that could repeat, and by signing in again to
 * read the server's copy of the user. Address tests need loadRegions first, since the region
 * pickers read what the launcher stores.
 */
package com.seltefen.oshoperuser;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.ui.LauncherActivity;
import com.seltefen.oshoperuser.base.ui.LoginModuleActivity;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.biz.ui.user.AddressEditActivity;
import com.seltefen.oshoperuser.biz.ui.user.CompanyAddressEditActivity;
import com.seltefen.oshoperuser.biz.ui.user.ModifyContentActivity;
import com.seltefen.oshoperuser.biz.ui.user.ModifyPwdActivity;
import com.seltefen.oshoperuser.biz.ui.user.ShippingAddressActivity;
import com.seltefen.oshoperuser.biz.ui.user.UserDocumentsActivity;
import com.seltefen.oshoperuser.biz.ui.user.UserInfoActivity;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.seltefen.oshoperuser.CartTest.call;
import static com.seltefen.oshoperuser.CartTest.confirm;
import static com.seltefen.oshoperuser.CartTest.nextScreen;
import static com.seltefen.oshoperuser.CartTest.text;
import static com.seltefen.oshoperuser.MainTabsTest.find;
import static com.seltefen.oshoperuser.MainTabsTest.open;
import static com.seltefen.oshoperuser.MainTabsTest.text;
import static com.seltefen.oshoperuser.OrderTest.pickPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile (fields, avatar, documents, company address), the password and the shipping addresses. */
public class ProfileTest extends AppTestBase {

    /** Every test starts from the seeded data (passwords, profiles and approval change here). */
    @Before
    public void freshServer() throws Exception {
        CartTest.restartServer();
    }

    /** Taps a view, then lets ButterKnife's click guard reset. */
    static void click(View v) {
        // The local click shadows any inherited one; idling after the tap lets posted work run
        // before the next step.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the profile with the picture permissions granted and waits for the server's copy. */
    private static UserInfoActivity openProfile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Waits until the latest dialog is no longer showing, then lets 500 ms of main-looper time
        // run before the profile is used.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return info;
    }

    /** Edits one row of the profile through its edit screen. */
    private static Activity edit(UserInfoActivity info, int row, String value) {
        click(info, row);
        // The row starts ModifyContentActivity; its content is typed and submitted, which finishes
        // the editor and copies the value back into the profile.
        Activity editor = open(ModifyContentActivity.class, nextScreen());
        type(editor, R.id.etContent, value);
        click(editor, R.id.btnSubmit);
        return editor;
    }

    @Test
    public void editTheProfileAndItsAvatarThenSave() {
        signIn();
        UserInfoActivity info = openProfile();
        // Nothing has changed yet, so saving is disabled; after a successful save it is disabled
        // again.
        assertFalse(info.findViewById(R.id.btnSubmit).isEnabled());

        click(info, R.id.ivUserHead);
        pickPicture(info);
        // The avatar is uploaded at once but only kept on the profile when the screen is saved.
        waitFor(() -> "已上传，请保存！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(edit(info, R.id.rlRealName, "王五").isFinishing());
        edit(info, R.id.rlFax, "021-12345678");
        assertEquals("王五", text(info, R.id.tvRealName));

        click(info, R.id.btnSubmit);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.findViewById(R.id.btnSubmit).isEnabled());

        // Signing in again returns the server's user, proving the save reached it rather than only
        // the screen.
        User onServer = signIn();
        assertEquals("王五", onServer.getReal_name());
        assertEquals("021-12345678", onServer.getFax());
        assertTrue(onServer.getHead_img().contains("/upload/"));
    }

    @Test
    public void uploadDocumentsPutsANewAccountUnderReview() {
        String phone = "13900003333";
        call(c -> ApiService.sendSMS(phone, c));
        // The stub server keeps the SMS code it sent, so registering with it makes a fresh,
        // unapproved account.
        HttpResult<List<User>> registered = call(c -> ApiService.register("新公司", "赵六", "", phone, "abc123", "", server.smsCode(phone), c));
        // Storing the registered user locally makes the following screens act as that account.
        UserUtils.updateUser(RuntimeEnvironment.getApplication(), registered.getData().get(0));

        UserInfoActivity info = openProfile();
        assertEquals("未认证", text(info, R.id.tvCheckStatus));
        click(info, R.id.rlCheckStatus);
        UserDocumentsActivity docs = open(UserDocumentsActivity.class, nextScreen());
        click(docs, R.id.ivInvoiceAdd);
        pickPicture(docs);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both uploads show the same toast, so it is cleared between them or the second wait would
        // pass at once.
        ShadowToast.reset();
        click(docs, R.id.ivSanZhengAdd);
        pickPicture(docs);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        click(docs, R.id.btnSubmit);
        waitFor(docs::isFinishing);
        assertEquals("资料已提交，等待审核", ShadowToast.getTextOfLatestToast());
        // Submitting the documents also finishes the profile, so a new profile must be opened to
        // see 审核中.
        assertTrue(info.isFinishing());
        UserInfoActivity again = openProfile();
        waitFor(() -> "审核中".equals(text(again, R.id.tvCheckStatus)));
    }

    private static ModifyPwdActivity changePassword(String old, String pwd, String again) {
        ModifyPwdActivity screen = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        type(screen, R.id.etCurrentPwd, old);
        type(screen, R.id.etNewPwd, pwd);
        type(screen, R.id.etRePwd, again);
        click(screen, R.id.btComplete);
        return screen;
    }

    /**
     * Logs out first so the login screen starts clean; success means the login screen finishes,
     * while a refused attempt leaves only its toast.
     */
    private static boolean logsIn(String pwd) {
        UserUtils.logOut(RuntimeEnvironment.getApplication());
        LoginModuleActivity login = Robolectric.buildActivity(LoginModuleActivity.class).setup().get();
        type(login, R.id.etName, PHONE);
        type(login, R.id.etPwd, pwd);
        ShadowToast.reset();
        click(login, R.id.btnSubmit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return login.isFinishing();
    }

    @Test
    public void modifyThePassword() {
        signIn();
        ModifyPwdActivity screen = changePassword(PASSWORD, "abc789", "abc789");
        waitFor(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // After the change the old password must fail and the new one must work.
        assertFalse(logsIn(PASSWORD));
        assertTrue(logsIn("abc789"));
    }

    @Test
    public void aWrongOldPasswordOrABadNewOneIsRefused() {
        signIn();
        // An underscore breaks the 6-15 letters-or-digits rule, which is checked on the screen
        // before any request, so the toast is already there.
        changePassword(PASSWORD, "abc_789", "abc_789");
        assertEquals("请输入新密码(6-15位字母或数字)", ShadowToast.getTextOfLatestToast());

        // A wrong old password is refused by the server; the screen stays open and the original
        // password still logs in.
        ModifyPwdActivity screen = changePassword("654321", "abc789", "abc789");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(logsIn(PASSWORD));
    }

    /** Runs the launcher, which stores the regions the address pickers offer. */
    private static void loadRegions() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor(launcher::isFinishing);
    }

    /** Opens the region picker once the regions are read and takes its first entries. */
    private static void pickFirstRegion(Activity a) {
        // Until the regions are read, tapping the province field shows a toast instead of the
        // picker, so the tap is retried until no toast appears.
        waitFor(() -> {
            ShadowToast.reset();
            click(a, R.id.tvProvince);
            return ShadowToast.getTextOfLatestToast() == null;
        });
        // Confirms the picker with its first entries, which give 江苏省 南京市 玄武区.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    /**
     * Asks the adapter for the row without a reused view, so it works whether or not the row is
     * laid out on screen.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static boolean isDefault(ListView list, int i) {
        return ((CheckBox) row(list, i).findViewById(R.id.cbDefault)).isChecked();
    }

    @Test
    public void addEditMakeDefaultAndDeleteShippingAddresses() {
        signIn();
        loadRegions();
        ShippingAddressActivity screen = Robolectric.buildActivity(ShippingAddressActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lvContent);
        // The seeded buyer has one address, 张伟's default.
        waitFor(() -> list.getAdapter().getCount() == 1);

        click(screen, R.id.tvRightMenuOnBg);
        AddressEditActivity add = open(AddressEditActivity.class, nextScreen());
        type(add, R.id.etReceiver, "王工");
        type(add, R.id.etPhone, "13900004444");
        type(add, R.id.etAddress, "玄武大道1号");
        pickFirstRegion(add);
        click(add, R.id.btnSubmit);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(add.isFinishing());
        // The new address is second, its region names joined with spaces before the street.
        assertEquals("江苏省 南京市 玄武区 玄武大道1号", text(row(list, 1), R.id.tvAddress));

        list.performItemClick(row(list, 1), 1, 1);
        AddressEditActivity edit = open(AddressEditActivity.class, nextScreen());
        type(edit, R.id.etAddress, "玄武大道2号");
        click(edit, R.id.btnSubmit);
        waitFor(() -> text(row(list, 1), R.id.tvAddress).endsWith("玄武大道2号"));

        click(row(list, 1).findViewById(R.id.cbDefault));
        confirm("是否要设置这个为默认收货地址？");
        // Making it the default moves it to the top and takes the default mark off 张伟's address.
        waitFor(() -> "王工".equals(text(row(list, 0), R.id.tvName)));
        assertTrue(isDefault(list, 0));
        assertFalse(isDefault(list, 1));

        // The default address is the one deleted, after which 张伟's remaining address is the
        // default again.
        list.performItemClick(row(list, 0), 0, 0);
        AddressEditActivity delete = open(AddressEditActivity.class, nextScreen());
        click(delete, R.id.btn_right);
        confirm("确定删除？");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("张伟", text(row(list, 0), R.id.tvName));
        assertTrue(isDefault(list, 0));
    }

    @Test
    public void changeTheCompanyAddressAndSave() {
        signIn();
        loadRegions();
        UserInfoActivity info = openProfile();
        click(info, R.id.rlCompanyAddress);
        CompanyAddressEditActivity edit = open(CompanyAddressEditActivity.class, nextScreen());
        // The editor opens on the region already saved on the profile before the picker changes
        // it.
        assertEquals("上海市 上海市 宝山区", text(edit, R.id.tvProvince));
        pickFirstRegion(edit);
        type(edit, R.id.etAddress, "玄武大道8号");
        click(edit, R.id.btnSubmit);
        // The editor finishes at once and only fills the profile; the server gets the new address
        // when the profile is saved.
        assertTrue(edit.isFinishing());
        assertEquals("玄武大道8号", text(info, R.id.tvCompanyAddress));

        click(info, R.id.btnSubmit);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        User onServer = signIn();
        assertEquals("江苏省 南京市 玄武区", onServer.getCompany_region_name());
        assertEquals("13", onServer.getCompany_region_id());
        assertEquals("玄武大道8号", onServer.getCompany_address());
    }

    @Test
    public void theAddressFormAsksForTheRegion() {
        signIn();
        AddressEditActivity add = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        type(add, R.id.etReceiver, "王工");
        type(add, R.id.etPhone, "13900004444");
        type(add, R.id.etAddress, "玄武大道1号");
        click(add, R.id.btnSubmit);
        // Receiver, phone and street are filled, so the only thing missing is the region; the form
        // stays open.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
