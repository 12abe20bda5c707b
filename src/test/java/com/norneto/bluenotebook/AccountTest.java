/*
 * Robolectric tests that drive the account screens through their real click handlers against the
 * server from AppTestSupport. Each one checks three places: the toasts shown, the stored login
 * (saveToken, AppUtils.token and the login data), and the server's own answers through direct api
 * calls. Every test starts from a new MainActivity with no login and makes a unique user name, so
 * tests share the server without clashing. Screen changes are followed through the intents that
 * clicks start, and waits poll until an asynchronous reply has landed.
 */
package com.norneto.bluenotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.norneto.bluenotebook.view.activity.LoginActivity;
import com.norneto.bluenotebook.view.activity.MainActivity;
import com.norneto.bluenotebook.view.activity.PrivacyProtocolActivity;
import com.norneto.bluenotebook.view.activity.RegisterOrForgetActivity;
import com.norneto.bluenotebook.view.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import app.util.AppUtils;
import app.util.SpUtils;

/** The account screens: login, register, forget password, profile, edit profile, logout, cancel account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Seven characters, above the six-character minimum that the register form checks.
     */
    private static final String PWD = "secret1";
    /**
     * Rebuilt before each test. Most tests log in through it and then read its drawer header.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.forgetOldScreens();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logging out after setup means every test starts with no stored token, whatever an
        // earlier test left behind.
        AppTestSupport.logOut(main);
    }

    private static String newUser() {
        // nanoTime keeps names distinct within a run, so a registration never hits a name that an
        // earlier test took.
        return "u" + System.nanoTime();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view and answers the toast it brings, waiting for a server answer if need be. */
    private static String toastOf(View view) {
        // Clearing first means a toast left by an earlier step cannot satisfy the wait below.
        ShadowToast.reset();
        view.performClick();
        // Toasts from local checks appear at once and those from a server reply appear later, so
        // both go through the same wait.
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }

    /** Lets a second of app time pass: a screen opens the same screen at most once a second. */
    private static void aSecondLater() {
        // Advancing the paused main looper's clock is what lets a later click open a screen again.
        // Without it, a second start within one test would be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Logs the user in and opens the profile from the drawer header of the main screen. */
    private UserInfoActivity openProfile(String user) {
        AppTestSupport.logIn(main, user, PWD);
        main.refreshUserInfo(); // as the login screen's event 112 does
        aSecondLater();
        main.findViewById(R.id.iv_userHead).performClick();
        // With a login present the header opens the profile, so the followed activity can be cast
        // to UserInfoActivity.
        return (UserInfoActivity) AppTestSupport.followStarted(main);
    }

    /** Waits until the view shows the uploaded blue avatar (a JPEG, so its blue only comes near). */
    private static void waitForTheUploadedAvatar(ImageView view) {
        AppTestSupport.waitUntil(() -> view.getDrawable() instanceof BitmapDrawable
                && Color.blue(((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0)) > 0xb0);
    }

    private static void fillRegisterForm(Activity a, String... fields) {
        // Field order is account, email, password, then password again. A fifth entry, as in the
        // step table, is ignored here.
        int[] ids = {R.id.et_registerOrForget_inputAccount, R.id.et_registerOrForget_inputEmail,
                R.id.et_registerOrForget_inputPwd, R.id.et_registerOrForget_inputPwdAgain};
        for (int i = 0; i < ids.length; i++) type(a, ids[i], fields[i]);
    }

    @Test
    public void loginFromTheDrawerHeaderStoresTheLoginAndShowsItInMain() {
        String user = newUser();
        AppTestSupport.logIn(main, user, PWD);
        // Switching to the find tab first lets the end of the test show that a login sends main
        // back to the home tab.
        main.findViewById(R.id.iv_main_bottom_tab_find).performClick();
        AppTestSupport.logOut(main);
        main.findViewById(R.id.iv_userHead).performClick();
        Activity login = AppTestSupport.followStarted(main);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.et_login_inputAccount, user);
        // A wrong password that passes the local checks is sent, so this refusal toast comes from
        // the server reply.
        type(login, R.id.et_login_inputPwd, "wrong12");
        // Tapping the tip text ticks the privacy box, which login requires before it sends
        // anything.
        login.findViewById(R.id.tv_login_privacyTip).performClick();
        assertEquals("用户名或密码错误", toastOf(login.findViewById(R.id.tv_login_loginBtn)));
        assertFalse(login.isFinishing());

        type(login, R.id.et_login_inputPwd, PWD);
        login.findViewById(R.id.tv_login_loginBtn).performClick();
        // A successful login closes the screen; the saved token and the in-memory token must then
        // agree.
        AppTestSupport.waitUntil(login::isFinishing);
        String token = SpUtils.getString(main, "saveToken");
        assertEquals(token, AppUtils.token);
        assertEquals(user, AppUtils.getLoginData(main).getUserInfo().getUsername());
        assertEquals("the drawer header shows the user (event 112)", user, text(main, R.id.tv_userName));
        assertTrue("and the home tab (event 112)", main.homeFragment.isVisible());
        // Using the saved token directly against the server shows that it is a live session.
        assertEquals(2000, code(AppTestSupport.api("indexdata", token, "page", "1", "pageSize", "10")));
    }

    @Test
    public void registerThenResetThePasswordFromTheLoginLinks() {
        // Built on its own, so both the register link and the forget link can be followed from
        // this one screen.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String user = newUser();
        login.findViewById(R.id.tv_login_registerAccountBtn).performClick();
        Activity register = AppTestSupport.followStarted(login);
        assertEquals("注册帐号", text(register, R.id.actv_title_content));
        assertEquals("注册", text(register, R.id.tv_registerOrForget_confirmBtn));
        fillRegisterForm(register, user, user + "@m.example", PWD, PWD);
        assertEquals("注册成功", toastOf(register.findViewById(R.id.tv_registerOrForget_confirmBtn)));
        // Register closes its screen on success, and a direct login then proves the account exists
        // with that password.
        assertTrue(register.isFinishing());
        assertEquals(2000, code(AppTestSupport.api("usernameLogo", null, "username", user, "password", PWD)));

        // Relaunching the same intent reopens the register form; the duplicate name is refused by
        // the server and the screen stays open.
        Activity again = AppTestSupport.launch(register.getIntent());
        fillRegisterForm(again, user, "x@m.example", PWD, PWD);
        assertEquals("该用户名已被注册", toastOf(again.findViewById(R.id.tv_registerOrForget_confirmBtn)));
        assertFalse(again.isFinishing());

        // Needed because this login screen opened the register screen less than a second ago.
        aSecondLater();
        login.findViewById(R.id.tv_login_forgetPwdBtn).performClick();
        Activity forget = AppTestSupport.followStarted(login);
        assertEquals("重新设置密码", text(forget, R.id.actv_title_content));
        assertEquals("确认修改", text(forget, R.id.tv_registerOrForget_confirmBtn));
        assertEquals("请输入原始账号", ((TextView) forget.findViewById(R.id.et_registerOrForget_inputAccount)).getHint().toString());
        fillRegisterForm(forget, user, "other@m.example", "newpass", "newpass");
        // The name is right but the email is not, so the reset is refused; the matching email
        // below then succeeds.
        assertEquals("用户名与邮箱不匹配", toastOf(forget.findViewById(R.id.tv_registerOrForget_confirmBtn)));
        type(forget, R.id.et_registerOrForget_inputEmail, user + "@m.example");
        assertEquals("密码重置成功", toastOf(forget.findViewById(R.id.tv_registerOrForget_confirmBtn)));
        assertTrue(forget.isFinishing());
        // A login with the new password shows that the reset reached the server.
        assertEquals(2000, code(AppTestSupport.api("usernameLogo", null, "username", user, "password", "newpass")));
    }

    @Test
    public void profilePicksUploadsAndSavesTheAvatar() throws Exception {
        String user = newUser();
        UserInfoActivity info = openProfile(user);
        assertEquals(user, text(info, R.id.tv_user_info_nameContent));

        // An upload that the upload host refuses ends the progress that the pick opened.
        info.showProgressDialog(true);
        info.uploadCallback.onFailure("avatar.jpg", null);
        assertFalse(info.progressDialog.isShowing());

        info.findViewById(R.id.iv_user_info_header).performClick();
        // The avatar tap starts a content picker for a result, which is answered below with a file
        // Uri.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(info.getCacheDir(), "avatar.png");
        // An 8 by 8 bitmap filled with 0xff3366cc, saved as PNG in the cache folder, serves as the
        // picked image.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowToast.reset();
        // Delivering RESULT_OK with the file Uri starts the app's handling of the pick; the
        // success toast marks the end of that chain.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppTestSupport.waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));

        ImageView head = info.findViewById(R.id.iv_user_info_header);
        // Right after the pick, the profile shows exactly the picked colour. The main header and a
        // new profile load the uploaded JPEG and only come near it: blue 0xcc, so 204, must stay
        // above 0xb0, so 176.
        AppTestSupport.waitUntil(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(0, 0) == 0xff3366cc);
        String url = AppUtils.getLoginData(info).getUserInfo().getHeadImgUrl();
        // The saved address must point at the server, and a direct login must return the same
        // address, so the server kept it.
        assertTrue(url, url.startsWith(AppTestSupport.server().baseUrl()));
        JsonObject relogin = AppTestSupport.api("usernameLogo", null, "username", user, "password", PWD);
        assertEquals(url, relogin.getAsJsonObject("data").getAsJsonObject("userInfo").get("headImgUrl").getAsString());
        // The first two bytes of the stored file are compared with the values that the assertion
        // message calls the app's JPEG.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("the stored avatar is the JPEG the app made", 0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        // Going back from the profile must bring the new avatar into the drawer header.
        info.onBackPressed();
        waitForTheUploadedAvatar(main.findViewById(R.id.iv_userHead));

        // A newly launched profile must also load the saved avatar, not only the one held by the
        // open screen.
        waitForTheUploadedAvatar(AppTestSupport.launch(new Intent(main, UserInfoActivity.class)).findViewById(R.id.iv_user_info_header));
    }

    @Test
    public void editingTheNameSavesItAndTheProfileShowsIt() {
        String user = newUser();
        UserInfoActivity info = openProfile(user);
        info.findViewById(R.id.tv_user_info_nameContent).performClick();
        Activity edit = AppTestSupport.followStarted(info);
        assertEquals("昵称编辑", text(edit, R.id.actv_title_content));
        // The editor opens holding the current name.
        assertEquals(user, text(edit, R.id.et_edit_userInfo_content));
        String renamed = newUser();
        type(edit, R.id.et_edit_userInfo_content, renamed);
        ((ViewGroup) edit.findViewById(R.id.rl_right_btn)).getChildAt(0).performClick();
        AppTestSupport.waitUntil(edit::isFinishing);
        assertEquals(renamed, text(info, R.id.tv_user_info_nameContent));
        assertEquals(renamed, AppUtils.getLoginData(info).getUserInfo().getUsername());
        assertEquals(2000, code(AppTestSupport.api("usernameLogo", null, "username", renamed, "password", PWD)));
        // Before going back, the header still shows the old name; only the back press updates it.
        assertEquals(user, text(main, R.id.tv_userName));
        info.findViewById(R.id.iv_back_btn).performClick();
        assertEquals("the drawer header shows the new name (event 114)", renamed, text(main, R.id.tv_userName));
    }

    @Test
    public void logoutAndCancelAccountClearTheLoginAndTheServerRefusesTheOldToken() {
        String user = newUser();
        UserInfoActivity info = openProfile(user);
        String token = AppUtils.token;
        // Refreshed by hand so that the header shows the user before logout clears it.
        main.refreshUserInfo();
        assertEquals(user, text(main, R.id.tv_userName));
        // Moving to the find tab first lets the logout show that it returns main to the home tab.
        main.findViewById(R.id.iv_main_bottom_tab_find).performClick();
        info.findViewById(R.id.tv_user_info_logoutBtn).performClick();
        AppTestSupport.waitUntil(info::isFinishing);
        // Logout leaves an empty saved token and no login data, and the server then answers the
        // old token with 403.
        assertEquals("", SpUtils.getString(main, "saveToken"));
        assertNull(AppUtils.getLoginData(main));
        assertEquals("the drawer header is cleared (event 106)", "", text(main, R.id.tv_userName));
        assertTrue("and the home tab (event 106)", main.homeFragment.isVisible());
        assertEquals(403, code(AppTestSupport.api("indexdata", token, "page", "1", "pageSize", "10")));
        info = openProfile(user);
        token = AppUtils.token;
        info.findViewById(R.id.tv_user_info_cancelAccountBtn).performClick();
        // idle runs the posted work, so the confirm dialog is attached and can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment");
        dialog.getView().findViewById(R.id.tv_cancel_confirm_cancelBtn).performClick();
        AppTestSupport.waitUntil(() -> !dialog.isAdded());
        // Cancelling only closes the dialog: the same token still gets 2000 from the server.
        assertEquals("cancel sends nothing", 2000, code(AppTestSupport.api("indexdata", token, "page", "1", "pageSize", "10")));
        info.findViewById(R.id.tv_user_info_cancelAccountBtn).performClick();
        // The same DialogFragment instance is shown again, which is why the earlier reference can
        // be waited on here.
        AppTestSupport.waitUntil(dialog::isAdded);
        dialog.getView().findViewById(R.id.tv_cancel_confirm_confirmBtn).performClick();
        AppTestSupport.waitUntil(info::isFinishing);
        assertEquals("", AppUtils.token);
        assertNull(AppUtils.getLoginData(main));
        assertEquals(403, code(AppTestSupport.api("indexdata", token, "page", "1", "pageSize", "10")));
        // A login with the old password now gets 4000, the code that the register check expects
        // for an account that was never made.
        assertEquals(4000, code(AppTestSupport.api("usernameLogo", null, "username", user, "password", PWD)));
    }

    @Test
    public void loginChecksAccountThenPasswordThenTheBoxAndItsLinksOpenTheProtocols() {
        String user = newUser();
        // Registered through the api so that only the login screen's own checks are exercised.
        AppTestSupport.api("register", null, "username", user, "email", user + "@m.example", "password", PWD, "password_a", PWD);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.tv_login_loginBtn);
        // The checks run in a fixed order: empty account first, then empty password, then the
        // unticked box.
        assertEquals("请输入您的帐号", toastOf(button));
        type(login, R.id.et_login_inputAccount, user);
        assertEquals("请输入您的密码", toastOf(button));
        type(login, R.id.et_login_inputPwd, PWD);
        assertEquals(login.getString(R.string.Login_Msg_PrivacyTip4), toastOf(button));
        aSecondLater();
        // An empty saved token shows that the failed checks sent no login.
        assertEquals("nothing was sent", "", SpUtils.getString(login, "saveToken"));
        assertFalse(login.isFinishing());
        CheckBox box = login.findViewById(R.id.cb_login_privacyCb);
        // Two taps show that the tip toggles the box rather than only ticking it.
        login.findViewById(R.id.tv_login_privacyTip).performClick();
        assertTrue(box.isChecked());
        login.findViewById(R.id.tv_login_privacyTip).performClick();
        assertFalse(box.isChecked());

        login.findViewById(R.id.tv_login_privacyProtocol).performClick();
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(PrivacyProtocolActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy link passes 0 in sendProtocolType and the service link passes 1.
        assertEquals(0, privacy.getIntExtra("sendProtocolType", -1));
        // A second start from the same screen within a second would be ignored.
        aSecondLater();
        login.findViewById(R.id.tv_login_serviceProtocol).performClick();
        assertEquals(1, shadowOf(login).getNextStartedActivity().getIntExtra("sendProtocolType", -1));
    }

    @Test
    public void registerChecksEachFieldInOrderAndSendsNothingUntilAllPass() {
        // defaultParam1 set to 1 opens the shared form in its register mode, which the hint check
        // below relies on.
        Intent intent = new Intent(main, RegisterOrForgetActivity.class).putExtra("defaultParam1", 1);
        Activity register = Robolectric.buildActivity(RegisterOrForgetActivity.class, intent).setup().get();
        assertEquals("设置至少6位数密码", ((TextView) register.findViewById(R.id.et_registerOrForget_inputPwd)).getHint().toString());
        View button = register.findViewById(R.id.tv_registerOrForget_confirmBtn);
        String user = newUser();
        // Each row fills the four fields and names the toast expected, and each row changes one
        // field from the row before it, so the row shows the earlier checks passed. Example:
        // mail.example fails the email check while a@ passes, and 12345 fails the six-digit rule
        // while 123456 passes.
        String[][] steps = {
                {"", "", "", "", "请输入您的帐号"},
                {user, "", "", "", "请输入您的邮箱"},
                {user, "mail.example", "123456", "123456", "您输入的邮箱格式有误，请重新输入."},
                {user, "a@", "", "", "请设置您的密码"},
                {user, "a@", "12345", "12345", "请设置不少于6位数的密码"},
                {user, "a@", "123456", "", "请再次设置您的密码"},
                {user, "a@", "123456", "123457", "您两次输入的密码不同，请修正！"},
        };
        for (String[] step : steps) {
            fillRegisterForm(register, step);
            assertEquals(step[4], toastOf(button));
        }
        aSecondLater();
        // The form stays open, because no row passed every check.
        assertFalse(register.isFinishing());
        // 4000 from a direct login shows that no account was made, even for the last row with
        // valid fields but passwords that differ.
        assertEquals("no account was made", 4000,
                code(AppTestSupport.api("usernameLogo", null, "username", user, "password", "123456")));
    }

    @Test
    public void editRefusesEmptyOrUnchangedTextAndItsTitlePicksNameOrIntro() {
        String taken = newUser();
        // A second account takes a name, so the rename below runs into a name already in use.
        AppTestSupport.api("register", null, "username", taken, "email", taken + "@m.example", "password", PWD, "password_a", PWD);
        String user = newUser();
        UserInfoActivity info = openProfile(user);
        // Tapping the label, not only the value, opens the name editor.
        info.findViewById(R.id.tv_user_info_nameLabel).performClick();
        Activity name = AppTestSupport.followStarted(info);
        View confirm = ((ViewGroup) name.findViewById(R.id.rl_right_btn)).getChildAt(0);
        // Confirming the untouched name is refused as unchanged, while an empty field gets a
        // different message.
        assertEquals("请输入新名称", toastOf(confirm));
        type(name, R.id.et_edit_userInfo_content, "");
        assertEquals("请输入名称", toastOf(confirm));
        type(name, R.id.et_edit_userInfo_content, taken);
        assertEquals("该用户名已被使用", toastOf(confirm));
        assertFalse(name.isFinishing());

        aSecondLater();
        // The intro label opens the same editor, with its title switched to the intro.
        info.findViewById(R.id.tv_user_info_introLabel).performClick();
        Activity intro = AppTestSupport.followStarted(info);
        assertEquals("简介编辑", text(intro, R.id.actv_title_content));
        confirm = ((ViewGroup) intro.findViewById(R.id.rl_right_btn)).getChildAt(0);
        assertEquals("请输入新的修改内容", toastOf(confirm));
        type(intro, R.id.et_edit_userInfo_content, "");
        assertEquals("请输入修改内容", toastOf(confirm));
        type(intro, R.id.et_edit_userInfo_content, "写点什么");
        confirm.performClick();
        AppTestSupport.waitUntil(intro::isFinishing);
        assertEquals("写点什么", text(info, R.id.tv_user_info_introContent));
        // The intro edit leaves the name as it was and lands in nickName, both in the stored login
        // and on the server.
        assertEquals(user, text(info, R.id.tv_user_info_nameContent));
        assertEquals("写点什么", AppUtils.getLoginData(info).getUserInfo().getNickName());
        JsonObject relogin = AppTestSupport.api("usernameLogo", null, "username", user, "password", PWD);
        assertEquals("写点什么", relogin.getAsJsonObject("data").getAsJsonObject("userInfo").get("nickName").getAsString());
    }
}
