/*
 * Drives the account screens end to end under Robolectric: the first-launch agreement, login with
 * caching of the user and token, registration and password reset with SMS codes, the agreement
 * pages, and the phone and password rules. Helpers fill fields by view id, click after a second of
 * idle main-looper time, and return the newest toast as the screen's answer once one appears. The
 * backend object is shared by every test in the JVM, so each test that registers uses its own
 * phone number.
 */
package com.bradenix.app.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradenix.app.user.model.http.bean.User;
import com.bradenix.app.user.ui.activity.AgentWebActivity;
import com.bradenix.app.user.ui.activity.ForgotActivity;
import com.bradenix.app.user.ui.activity.LoginActivity;
import com.bradenix.app.user.ui.activity.MainActivity;
import com.bradenix.app.user.ui.activity.RegisteredActivity;
import com.bradenix.app.user.ui.activity.SetPwdActivity;
import com.bradenix.app.user.ui.activity.Welcomectivity;
import com.bradenix.app.user.utils.CacheUtils;
import com.bradenix.app.user.utils.SPUtils;
import com.bradenix.app.user.widget.UserXYDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountFlowTest extends AppTest {
    /**
     * The refusal text for the password rule. Tests compare with it by equality, so any other
     * answer means the password passed the pattern.
     */
    private static final String PATTERN = "长度必须大于六位或小于十二位的字母或数字组合，请重新输入";

    /** Job 1: first launch asks for agreement (decline: view it again or leave); agreeing is kept and opens login. */
    @Test
    public void firstLaunchAgreement() {
        // This first instance is the one that declines twice; its isFinishing shows that declining
        // ends the screen.
        Welcomectivity left = build(Welcomectivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof UserXYDialog && agreement.isShowing());
        // Declining opens a second dialog. Its "no" ends the screen, and isFirstIn keeps its
        // default of true because nothing was agreed.
        agreement.findViewById(R.id.no).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("您需要同意本隐私政策才能继续使用示例泊车", ((TextView) second.findViewById(R.id.title_tv)).getText());
        second.findViewById(R.id.no).performClick();
        assertTrue(left.isFinishing());
        assertTrue(SPUtils.getInstance().getBoolean("isFirstIn", true));

        // On the second launch the agreement shows again, because isFirstIn was never cleared.
        Welcomectivity w = build(Welcomectivity.class);
        agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.no).performClick();
        // "yes" on the follow-up dialog returns to the agreement, which must still be showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(agreement.isShowing());
        // Taken before the tap, so the delay is counted from the moment of agreeing.
        long agreed = SystemClock.uptimeMillis();
        agreement.findViewById(R.id.yes).performClick();
        assertFalse(SPUtils.getInstance().getBoolean("isFirstIn", true));
        assertLoginAfterDelay(w, agreed);

        // On the third launch the count of shown dialogs stays the same, which shows no agreement
        // opens once isFirstIn is false.
        int dialogs = ShadowDialog.getShownDialogs().size();
        long launched = SystemClock.uptimeMillis();
        assertLoginAfterDelay(build(Welcomectivity.class), launched);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** Job 2: login shows the server's company texts; a good login caches user and token and opens the main screen. */
    @Test
    public void loginCachesUserAndOpensMain() {
        LoginActivity login = loginScreen();
        // Both company texts come from the server; loginScreen has already waited for the second
        // one.
        assertEquals("示例停车科技有限公司", text(login, R.id.tv_set_company_name));
        assertEquals("Copyright © 2024 示例停车 版权所有", text(login, R.id.tv_set_company_version));
        assertEquals("登录成功", logInAs(login, "13800138000", "abc123"));
        User user = (User) CacheUtils.getInstance().getSerializable("save_user");
        assertEquals("13800138000", user.getPhone());
        // The token must be non-empty and identical to the one stored separately under save_token.
        assertFalse(user.getToken().isEmpty());
        assertEquals(user.getToken(), SPUtils.getInstance().getString("save_token"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 2: login refuses an unticked agreement, a wrong password, a malformed phone and empty fields. */
    @Test
    public void loginRefusesBadInput() {
        LoginActivity login = loginScreen();
        // All other fields are valid here, so only the wrong password is refused.
        assertEquals("密码错误", logInAs(login, "13800138000", "abc124"));
        ((CheckBox) login.findViewById(R.id.rb_Male)).setChecked(false);
        // The phone and password from logInAs are still valid, so only the unticked agreement is
        // refused.
        assertEquals("请先阅读并同意《用户协议》和《用户隐私协议》", click(login, R.id.tv_login_user));
        ((CheckBox) login.findViewById(R.id.rb_Male)).setChecked(true);
        // Ten digits, one short of a mobile number.
        type(login, "1380013800", R.id.login_phone);
        assertEquals("请输入正确手机号!", click(login, R.id.tv_login_user));
        // The phone is still malformed here, so this shows the empty-password check runs before
        // the phone format check. The next step shows the empty-phone check comes before both.
        type(login, "", R.id.login_pwd);
        assertEquals("密码不能为空!", click(login, R.id.tv_login_user));
        type(login, "", R.id.login_phone);
        assertEquals("手机号不能为空！", click(login, R.id.tv_login_user));
        // None of the refused attempts cached a user or started a screen.
        assertNull(CacheUtils.getInstance().getSerializable("save_user"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // showSoftInput needs a focused view. The shadow input manager records whether the
        // keyboard was asked to show.
        shadowOf(login).setCurrentFocus(login.findViewById(R.id.login_phone));
        login.showSoftInput();
        assertTrue(shadowOf(login.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    /** Job 2: a cached user with an unexpired token skips login; an expired one only fills in the phone. */
    @Test
    public void cachedTokenSkipsLogin() {
        User user = new User();
        user.setPhone("13800138000");
        // An expiry 3600000 ms (one hour) ahead counts as unexpired.
        user.setTokenExpiresTime(System.currentTimeMillis() + 3600000);
        CacheUtils.getInstance().put("save_user", user);
        LoginActivity login = loginScreen();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The same user is stored again with an expiry one second in the past.
        user.setTokenExpiresTime(System.currentTimeMillis() - 1000);
        CacheUtils.getInstance().put("save_user", user);
        login = loginScreen();
        assertNull(shadowOf(login).getNextStartedActivity());
        // The expired user's phone is filled in for the next login.
        assertEquals("13800138000", text(login, R.id.login_phone));
    }

    /** Job 3: a code starts the countdown and is sent; registering with it closes the screen and the account logs in. */
    @Test
    public void registerWithCode() {
        String phone = "13700131001";
        // withCode has already requested a code and typed it, so the countdown is running.
        RegisteredActivity reg = withCode(RegisteredActivity.class, phone);
        TextView getNum = reg.findViewById(R.id.tvGetNum);
        assertFalse(getNum.isEnabled());
        // During the countdown the button shows a number of seconds followed by 秒后重发. The exact
        // number depends on the time that has passed.
        assertTrue(getNum.getText().toString().matches("\\d+秒后重发"));
        ((CheckBox) reg.findViewById(R.id.rb_Male)).setChecked(true);
        // Six characters but starting with a digit, so the pattern refuses it.
        type(reg, "1abcde", R.id.login_pwd);
        assertEquals(PATTERN, click(reg, R.id.tv_login_user));
        type(reg, "abc123", R.id.login_pwd);
        // With the code emptied, the answer is 请输入验证码 and the screen stays open.
        type(reg, "", R.id.etCheckNum);
        assertEquals("请输入验证码", click(reg, R.id.tv_login_user));
        assertFalse(reg.isFinishing());
        // Types the code the backend last sent to this phone.
        type(reg, backend.lastCode(phone), R.id.etCheckNum);
        assertEquals("注册成功", click(reg, R.id.tv_login_user));
        assertTrue(reg.isFinishing());
        // The new account logs in from a fresh login screen.
        assertEquals("登录成功", logInAs(loginScreen(), phone, "abc123"));
    }

    /** Job 4: a code resets the password; mismatched passwords are refused; only the new password logs in. */
    @Test
    public void resetPassword() {
        String phone = "13700131002";
        // Registers with old123 first, so there is a password to replace.
        RegisteredActivity reg = withCode(RegisteredActivity.class, phone);
        ((CheckBox) reg.findViewById(R.id.rb_Male)).setChecked(true);
        type(reg, "old123", R.id.login_pwd);
        assertEquals("注册成功", click(reg, R.id.tv_login_user));
        // Requests a second code for the same phone, this time on the reset screen.
        ForgotActivity forgot = withCode(ForgotActivity.class, phone);
        type(forgot, "new456", R.id.login_pwd);
        // login_cpwd is the confirmation field; one differing character is enough to be refused.
        type(forgot, "new457", R.id.login_cpwd);
        assertEquals("两次密码不一致，请核对", click(forgot, R.id.forgot));
        type(forgot, "new456", R.id.login_cpwd);
        assertEquals("修改成功", click(forgot, R.id.forgot));
        assertTrue(forgot.isFinishing());
        // After the reset the old password is refused and only the new one logs in.
        assertEquals("密码错误", logInAs(loginScreen(), phone, "old123"));
        assertEquals("登录成功", logInAs(loginScreen(), phone, "new456"));
    }

    /** Job 5: the agreement and privacy links on the login screen and in the first-launch dialog open their page. */
    @Test
    public void agreementLinksOpenWebScreen() {
        LoginActivity login = loginScreen();
        // Both screens are alive together, so one loop checks the login buttons and the dialog
        // links side by side.
        Welcomectivity welcome = build(Welcomectivity.class);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message_tv);
        // The loop pairs links[0] with the agreement and links[1] with the privacy page, the order
        // in which UserXYDialog adds its spans.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        int[] buttons = {R.id.user_agreement, R.id.user_agreements};
        String[] titles = {"用户协议", "用户隐私协议"};
        int[] pages = {R.string.user_agreement, R.string.user_privacy_agreement};
        for (int i = 0; i < 2; i++) {
            login.findViewById(buttons[i]).performClick();
            assertWebPage(shadowOf(login).getNextStartedActivity(), titles[i], pages[i]);
            // Calls the span's onClick directly instead of tapping the text.
            links[i].onClick(message);
            assertWebPage(shadowOf(welcome).getNextStartedActivity(), titles[i], pages[i]);
        }
    }

    /** Rules: isMobileExact on registration, and ^[a-zA-Z]\w{5,11}$ on the registration, reset and change-password screens. */
    @Test
    public void phoneAndPasswordPatterns() {
        // No code is requested on this screen, so a valid phone passes the phone check and stops
        // at the empty code with 请输入验证码.
        RegisteredActivity reg = build(RegisteredActivity.class);
        ((CheckBox) reg.findViewById(R.id.rb_Male)).setChecked(true);
        // Accepted: 11 digits beginning 13 and 19.
        for (String phone : new String[]{"13012345678", "19999999999"}) {
            type(reg, phone, R.id.login_phone);
            assertEquals(phone, "请输入验证码", click(reg, R.id.tv_login_user));
        }
        // Refused: 2 as the second digit, 2 as the first digit, ten digits, and a trailing letter.
        for (String phone : new String[]{"12012345678", "23912345678", "1391234567", "1391234567a"}) {
            type(reg, phone, R.id.login_phone);
            assertEquals(phone, "请输入正确手机号", click(reg, R.id.tv_login_user));
        }
        // The three screens name their fields with different ids; type skips any id a screen
        // lacks, so one call fills all of them.
        Activity[] screens = {reg, build(ForgotActivity.class), build(SetPwdActivity.class)};
        int[] submits = {R.id.tv_login_user, R.id.forgot, R.id.submit};
        // The accepted passwords have 6 and 12 characters, start with a letter and may include _.
        // The refused ones cover 5 and 13 characters, a leading digit or underscore, a hyphen, a
        // space, and Chinese characters, which Java's \w does not match.
        String[] accepted = {"a12345", "Abc_def12345", "Z_____"};
        String[] refused = {"a1234", "a123456789012", "1abcde", "_abcde", "abc-123", "ab c123", "a中文1234"};
        for (int i = 0; i < screens.length; i++) {
            type(screens[i], "13700131003", R.id.login_phone);
            // A one-character code or old password fills the other required field, so the new
            // password is what decides the answer.
            type(screens[i], "1", R.id.etCheckNum, R.id.oldPassword);
            for (String pwd : accepted) {
                type(screens[i], pwd, R.id.login_pwd, R.id.login_cpwd, R.id.newPassword, R.id.newQPassword);
                // An accepted password only has to avoid the pattern message; other checks may
                // still refuse it.
                assertFalse(pwd, PATTERN.equals(click(screens[i], submits[i])));
            }
            for (String pwd : refused) {
                type(screens[i], pwd, R.id.login_pwd, R.id.login_cpwd, R.id.newPassword, R.id.newQPassword);
                assertEquals(pwd, PATTERN, click(screens[i], submits[i]));
            }
        }
    }

    /**
     * setup() runs the activity through create, start and resume and makes it visible, so its
     * views and onCreate work are ready.
     */
    private static <T extends Activity> T build(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }


    /**
     * Sets the text on every listed id found on the screen and ignores the rest, so one call
     * covers layouts that differ.
     */
    private static void type(Activity a, String text, int... ids) {
        for (int id : ids) {
            TextView view = a.findViewById(id);
            if (view != null) {
                view.setText(text);
            }
        }
    }

    /** Clicks a second after the last click and returns the message the user then sees. */
    private static String click(Activity a, int id) {
        // Idling a second of main-looper time separates this click from the previous one and runs
        // pending work. Resetting the toasts means the wait below only sees this click's toast.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Types the phone, requests a code, fails unless the screen answers 验证码已发送, then types the
     * code the backend sent.
     */
    private static <T extends Activity> T withCode(Class<T> screen, String phone) {
        T a = build(screen);
        type(a, phone, R.id.login_phone);
        assertEquals("验证码已发送", click(a, R.id.tvGetNum));
        type(a, backend.lastCode(phone), R.id.etCheckNum);
        return a;
    }

    private static LoginActivity loginScreen() {
        LoginActivity login = build(LoginActivity.class);
        waitFor(() -> text(login, R.id.tv_set_company_version).length() > 0);
        return login;
    }

    /**
     * Always ticks the agreement first, then fills both fields, clicks login and returns the
     * toast.
     */
    private static String logInAs(LoginActivity login, String phone, String pwd) {
        ((CheckBox) login.findViewById(R.id.rb_Male)).setChecked(true);
        type(login, phone, R.id.login_phone);
        type(login, pwd, R.id.login_pwd);
        return click(login, R.id.tv_login_user);
    }

    private static void assertLoginAfterDelay(Activity welcome, long start) {
        // Advances the looper to 1999 ms after start: with start 5000 and now 5300 it idles 1699
        // ms. Nothing may have started yet; one more millisecond reaches 2000 ms, when the welcome
        // screen must finish and open login.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(start + 1999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(welcome.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertWebPage(Intent intent, String title, int page) {
        // Builds the web screen from the intent the link actually produced, so its extras are what
        // the app sent.
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        assertEquals(title, text(web, R.id.title));
        ViewGroup box = web.findViewById(R.id.lin_layout);
        // The WebView is expected to be the last child of lin_layout, and its last loaded URL must
        // equal the resolved string resource.
        WebView view = (WebView) box.getChildAt(box.getChildCount() - 1);
        assertEquals(web.getString(page), shadowOf(view).getLastLoadedUrl());
    }
}
