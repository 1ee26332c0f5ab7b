package com.taltatec.sq;

import android.content.Intent;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import backend.Store;

import com.google.gson.JsonObject;
import com.taltatec.sq.activity.me.BindPhoneActivity;
import com.taltatec.sq.activity.me.ForgetPasActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.SetActivity;
import com.taltatec.sq.activity.me.hx.TopHintBackActivity;
import com.taltatec.sq.activity.me.set.AboutActivity;
import com.taltatec.sq.activity.me.set.AccountActivity;
import com.taltatec.sq.activity.me.set.BindEmailActivity;
import com.taltatec.sq.activity.me.set.BindPhone2Activity;
import com.taltatec.sq.activity.me.set.ChangeBindPhoneActivity;
import com.taltatec.sq.activity.me.set.MsgPushActivity;
import com.taltatec.sq.activity.me.set.SetPassword2Activity;
import com.taltatec.sq.activity.me.set.SetPasswordActivity;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.activity.me.PerferctedActivity;
import com.taltatec.sq.activity.me.Register2Activity;
import com.taltatec.sq.activity.me.RegisterActivity;
import com.taltatec.sq.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    private static final String PHONE = "13912345678";

    @Test
    public void aNewNumberSignsUpByCodeThenSignsInWithItsPassword() {
        // the login screen opens in password mode; its right action switches to the SMS code
        LoginActivity byCode = Robolectric.buildActivity(LoginActivity.class).setup().get();
        byCode.findViewById(R.id.actionbar_right).performClick();
        type(byCode, R.id.login_phone, PHONE);
        byCode.findViewById(R.id.login_gain_code).performClick();
        waitFor("the code", () -> ReflectionHelpers.getField(byCode, "testCode") != null);
        type(byCode, R.id.login_code, ReflectionHelpers.getField(byCode, "testCode"));
        byCode.findViewById(R.id.login).performClick();

        // a first sign-in makes the account and asks for the profile
        Intent profile = waitForStart(byCode, PerferctedActivity.class);
        assertEquals(PHONE, UserPrefs.getAccount(byCode));
        PerferctedActivity perfected = Robolectric.buildActivity(PerferctedActivity.class, profile).setup().get();
        type(perfected, R.id.perfercted_hidename, "小蜂");
        perfected.findViewById(R.id.perfercted_save).performClick();
        waitForStart(perfected, MainActivity.class);

        UserPrefs.logout2(perfected);
        LoginActivity byPassword = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(byPassword, R.id.login_phone, PHONE);
        type(byPassword, R.id.login_code, "000000");
        byPassword.findViewById(R.id.login).performClick();
        waitForStart(byPassword, MainActivity.class);
        assertEquals(PHONE, UserPrefs.getAccount(byPassword));
    }

    @Test
    public void theRegisterScreenTakesTheTextedCodeToThePasswordStep() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_phone, "13912340000");
        register.findViewById(R.id.register_gain_code).performClick();
        waitFor("the code", () -> ReflectionHelpers.getField(register, "verifyCode") != null);
        type(register, R.id.register_code, "12345");
        register.findViewById(R.id.register).performClick();
        assertNull(shadowOf(register).getNextStartedActivity());

        type(register, R.id.register_code, ReflectionHelpers.getField(register, "verifyCode"));
        register.findViewById(R.id.register).performClick();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(Register2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("13912340000", next.getBundleExtra("data").getString("account"));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, "13700000001");
        type(login, R.id.login_code, "123456");
        login.findViewById(R.id.login).performClick();
        waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A fresh account signed in, and the screens its sign-in started put aside. */
    private static String signIn() {
        String account = signInFreshAccount();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return account;
    }

    private static JsonObject user(String account) {
        return server.store.byField("users", "account", account);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWeChatUserBoundInAccountSecuritySignsInThroughWeChatAndANewQqUserBindsAPhone() {
        String account = signIn();
        System.setProperty("sharesdk.user.Wechat", "wx-" + account);
        System.setProperty("sharesdk.user.QQ", "qq-" + account);
        try {
            AccountActivity security = Robolectric.buildActivity(AccountActivity.class).setup().get();
            waitFor("the bindings", () -> account.equals(text(security, R.id.isSetPhone)));
            assertEquals("未绑定", text(security, R.id.isBindWechat));
            assertEquals("设置密码", text(security, R.id.password_title));
            security.findViewById(R.id.wechat).performClick();
            waitFor("the binding", () -> "已绑定".equals(text(security, R.id.isBindWechat)));
            assertEquals("wx-" + account, user(account).get("wx").getAsString());

            UserPrefs.logout2(security);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.login_wechat).performClick();
            waitForStart(login, MainActivity.class);
            assertEquals(account, UserPrefs.getAccount(login));

            // a platform user no account has bound is asked for a phone, then signed in with it
            UserPrefs.logout2(login);
            LoginActivity byQq = Robolectric.buildActivity(LoginActivity.class).setup().get();
            byQq.findViewById(R.id.login_qq).performClick();
            Intent bind = waitForStart(byQq, BindPhoneActivity.class);
            BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
            type(phone, R.id.bind_phone, "13600001111");
            phone.findViewById(R.id.bind_gain_code).performClick();
            waitFor("the code", () -> ReflectionHelpers.getField(phone, "testCode") != null);
            type(phone, R.id.bind_code, ReflectionHelpers.getField(phone, "testCode"));
            phone.findViewById(R.id.bind_login).performClick();
            waitFor("the sign-in", () -> "13600001111".equals(UserPrefs.getAccount(phone)));
            assertTrue(user("13600001111") != null);
        } finally {
            System.clearProperty("sharesdk.user.Wechat");
            System.clearProperty("sharesdk.user.QQ");
        }
    }

    @Test
    public void aForgottenPasswordIsResetByTheTextedCode() {
        String account = signIn();
        UserPrefs.logout2(RuntimeEnvironment.getApplication());
        ForgetPasActivity forget = Robolectric.buildActivity(ForgetPasActivity.class).setup().get();
        type(forget, R.id.forget_phone, account);
        forget.findViewById(R.id.forget_gain_code).performClick();
        waitFor("the code", () -> ReflectionHelpers.getField(forget, "verifyCode") != null);
        type(forget, R.id.forget_code, ReflectionHelpers.getField(forget, "verifyCode"));
        forget.findViewById(R.id.forget).performClick();
        Intent next = waitForStart(forget, Register2Activity.class);

        Register2Activity password = Robolectric.buildActivity(Register2Activity.class, next).setup().get();
        type(password, R.id.register2_pas, "abc123");
        type(password, R.id.register2_code, "abc124");
        password.findViewById(R.id.register2_finish).performClick();
        assertEquals("密码格式错误或不一致", ShadowToast.getTextOfLatestToast());
        type(password, R.id.register2_code, "abc123");
        password.findViewById(R.id.register2_finish).performClick();
        waitForStart(password, LoginActivity.class);
        assertEquals("abc123", user(account).get("password").getAsString());
    }

    @Test
    public void anUnknownNumberGetsNoResetCode() {
        ForgetPasActivity forget = Robolectric.buildActivity(ForgetPasActivity.class).setup().get();
        type(forget, R.id.forget_phone, "13799999999");
        forget.findViewById(R.id.forget_gain_code).performClick();
        waitForToast("该手机号未注册");
        assertNull(ReflectionHelpers.getField(forget, "verifyCode"));
    }

    @Test
    public void theSettingsHubLeadsToSecurityAndNotificationsAndSignsOut() {
        String account = signIn();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.account).performClick();
        waitForStart(set, AccountActivity.class);
        set.findViewById(R.id.message).performClick();
        waitForStart(set, MsgPushActivity.class);
        set.findViewById(R.id.set_backlogin).performClick();
        waitForStart(set, MainActivity.class);
        assertFalse(account.equals(UserPrefs.getAccount(set)));
        assertFalse(UserPrefs.isLoggedIn(set));
    }

    @Test
    public void theForcedOfflineNoticeSignsOutToTheMainScreen() {
        signIn();
        TopHintBackActivity notice = Robolectric.buildActivity(TopHintBackActivity.class).setup().get();
        notice.findViewById(R.id.query).performClick();
        waitForStart(notice, MainActivity.class);
        assertFalse(UserPrefs.isLoggedIn(notice));
    }

    @Test
    public void anEmailIsBoundAndUnbound() {
        String account = signIn();
        BindEmailActivity bind = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
        type(bind, R.id.email_input, "not-an-address");
        bind.findViewById(R.id.send).performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.email_input, "bee@example.com");
        bind.findViewById(R.id.send).performClick();
        waitFor("the mail notice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("bee@example.com", Store.str(user(account), "email"));

        AccountActivity security = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitFor("the email row", () -> "bee@example.com".equals(text(security, R.id.isSetEmail)));
        security.findViewById(R.id.email).performClick();
        Intent unbind = waitForStart(security, BindEmailActivity.class);
        BindEmailActivity current = Robolectric.buildActivity(BindEmailActivity.class, unbind).setup().get();
        current.findViewById(R.id.send).performClick();
        waitFor("the unbinding", () -> !user(account).has("email"));
    }

    @Test
    public void thePhoneIsChangedAfterConfirmingTheOldOneThenUnbound() {
        String account = signIn();
        com.taltatec.sq.activity.me.set.BindPhoneActivity bound = Robolectric.buildActivity(
                com.taltatec.sq.activity.me.set.BindPhoneActivity.class,
                new Intent().putExtra("BindPhoneActivity.data", account)).setup().get();
        bound.findViewById(R.id.bindBtnChange).performClick();
        Intent change = waitForStart(bound, ChangeBindPhoneActivity.class);
        ChangeBindPhoneActivity confirm = Robolectric.buildActivity(ChangeBindPhoneActivity.class, change).setup().get();
        type(confirm, R.id.phone, "13000000000");
        confirm.findViewById(R.id.submit).performClick();
        assertEquals("与原手机号不一致", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.phone, account);
        confirm.findViewById(R.id.submit).performClick();
        Intent next = waitForStart(confirm, BindPhone2Activity.class);

        String newPhone = "1350000" + account.substring(7);
        BindPhone2Activity bind = Robolectric.buildActivity(BindPhone2Activity.class, next).setup().get();
        type(bind, R.id.bind_phone, newPhone);
        bind.findViewById(R.id.bind_gain_code).performClick();
        waitFor("the code", () -> ReflectionHelpers.getField(bind, "verifyCode") != null);
        type(bind, R.id.bind_code, ReflectionHelpers.getField(bind, "verifyCode"));
        bind.findViewById(R.id.bind_login).performClick();
        waitFor("the binding", () -> newPhone.equals(Store.str(user(account), "bindPhone")));

        com.taltatec.sq.activity.me.set.BindPhoneActivity unbind = Robolectric.buildActivity(
                com.taltatec.sq.activity.me.set.BindPhoneActivity.class,
                new Intent().putExtra("BindPhoneActivity.data", newPhone)).setup().get();
        unbind.findViewById(R.id.bindBtnUn).performClick();
        waitFor("the unbinding", () -> Store.str(user(account), "bindPhone").isEmpty());
    }

    @Test
    public void aPasswordIsSetAfterTheCodeToTheSignedInNumber() {
        String account = signIn();
        SetPasswordActivity code = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        code.findViewById(R.id.gianCode).performClick();
        waitFor("the code", () -> ReflectionHelpers.getField(code, "testCode") != null);
        type(code, R.id.testcode, ReflectionHelpers.getField(code, "testCode"));
        code.findViewById(R.id.next).performClick();
        Intent next = waitForStart(code, SetPassword2Activity.class);
        SetPassword2Activity password = Robolectric.buildActivity(SetPassword2Activity.class, next).setup().get();
        type(password, R.id.password, "12345");
        password.findViewById(R.id.submit).performClick();
        assertEquals("密码格式错误或不一致", ShadowToast.getTextOfLatestToast());
        type(password, R.id.password, "newpass1");
        password.findViewById(R.id.submit).performClick();
        waitFor("the new password", () -> "newpass1".equals(user(account).get("password").getAsString()));
        assertTrue(password.isFinishing());

        AccountActivity security = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitFor("the password row", () -> "修改密码".equals(text(security, R.id.password_title)));
    }

    @Test
    public void notificationPreferencesAndTheVersionShow() {
        MsgPushActivity push = Robolectric.buildActivity(MsgPushActivity.class).setup().get();
        push.findViewById(R.id.disturb_night).performClick();
        assertEquals(View.VISIBLE, push.findViewById(R.id.disturb_img02).getVisibility());
        assertEquals(View.INVISIBLE, push.findViewById(R.id.disturb_img03).getVisibility());
        assertEquals(2, PreferenceUtils.getIntWithDefault(push, "disturb", 0));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(text(about, R.id.version).endsWith("版"));
    }
}
