/*
 * Drives the app's account, profile, space, card and time-capsule screens under Robolectric
 * against the test server, checking both what the screens show and what lands in server.store.
 * Each test builds activities, types into fields and clicks views. It then waits for asynchronous
 * replies with waitFor, waitForStart or waitForToast before asserting on views, toasts, started
 * intents, UserPrefs or store records. Started intents share one queue for the application, so
 * signIn drains it and tests pop starts in the order they happened. Many tests seed records
 * straight into server.store and read private activity fields through ReflectionHelpers.
 */
package com.taltatec.sq;

import android.content.Intent;

import android.support.v7.app.AlertDialog;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.view.View;
import android.widget.TextView;

import backend.Store;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.taltatec.sq.activity.me.AtAssonActivity;
import com.taltatec.sq.activity.me.AtAssonSetActivity;
import com.taltatec.sq.activity.me.BindPhoneActivity;
import com.taltatec.sq.activity.me.CoopDaibiaoJionActivity;
import com.taltatec.sq.activity.me.MyInfoActivity;
import com.taltatec.sq.activity.me.newcard.AssonCardPreViewActivity;
import com.taltatec.sq.activity.me.newcard.AssonCardViewMsgActivity;
import com.taltatec.sq.activity.me.newcard.CardListTypeActivity;
import com.taltatec.sq.activity.me.newcard.CardPreViewActivity;
import com.taltatec.sq.activity.me.newcard.CardViewMsgActivity;
import com.taltatec.sq.activity.me.newcard.EidtAssonCardViewActivity;
import com.taltatec.sq.activity.me.newcard.EidtCardViewActivity;
import com.taltatec.sq.activity.me.newcard.SelBaiduMapActivity;
import com.taltatec.sq.activity.me.myasson.CollectActivity;
import com.taltatec.sq.activity.me.myasson.MyCollectActivity;
import com.taltatec.sq.activity.me.time.TimeCapsulteActivity;
import com.taltatec.sq.activity.me.time.TimeDayActivity;
import com.taltatec.sq.activity.me.time.TimeLeftActivity;
import com.taltatec.sq.base.SelectPictureActivity;
import com.taltatec.sq.activity.me.hx.ChangeInputActivity;
import com.taltatec.sq.activity.me.hx.ChildCommentActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.CreateActionActivity;
import com.taltatec.sq.activity.me.hx.HxActionDetailsActivity;
import com.taltatec.sq.activity.me.hx.SpaceActivity;
import com.taltatec.sq.activity.me.set.CardIdValiActivity;
import com.taltatec.sq.activity.me.twocode.TwoCodeActivity;
import com.taltatec.sq.activity.me.ForgetPasActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.SetActivity;
import com.taltatec.sq.activity.me.ShareSpaceActivity;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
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

    /**
     * Only the first test signs up this fixed number. Its first code sign-in creates the account,
     * so that flow depends on no account with this number existing beforehand.
     */
    private static final String PHONE = "13912345678";

    /**
     * The code typed is the one smsCode reports for the number. The test waits for the activity's
     * codeSent field to turn true before typing, so a code has been issued by then.
     */
    @Test
    public void aNewNumberSignsUpByCodeThenSignsInWithItsPassword() {
        // the login screen opens in password mode; its right action switches to the SMS code
        LoginActivity byCode = Robolectric.buildActivity(LoginActivity.class).setup().get();
        byCode.findViewById(R.id.actionbar_right).performClick();
        type(byCode, R.id.login_phone, PHONE);
        byCode.findViewById(R.id.login_gain_code).performClick();
        waitFor("the code", () -> ReflectionHelpers.getField(byCode, "codeSent"));
        type(byCode, R.id.login_code, smsCode(PHONE));
        byCode.findViewById(R.id.login).performClick();

        // a first sign-in makes the account and asks for the profile
        Intent profile = waitForStart(byCode, PerferctedActivity.class);
        // The account is stored locally as soon as the code sign-in succeeds, before the profile
        // step has been completed.
        assertEquals(PHONE, UserPrefs.getAccount(byCode));
        PerferctedActivity perfected = Robolectric.buildActivity(PerferctedActivity.class, profile).setup().get();
        type(perfected, R.id.perfercted_hidename, "小蜂");
        perfected.findViewById(R.id.perfercted_save).performClick();
        waitForStart(perfected, MainActivity.class);
        // the profile step signs the account in again: its reply starts the main screen too
        waitForRequestsInFlight();
        while (shadowOf(perfected).getNextStartedActivity() != null) ;

        // Signing out and back in by password shows the new account works outside the code flow.
        // In password mode the login_code field takes the password, and 000000 is the value a
        // fresh account holds, as the password tests also assert.
        UserPrefs.logout(perfected);
        LoginActivity byPassword = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(byPassword, R.id.login_phone, PHONE);
        type(byPassword, R.id.login_code, "000000");
        byPassword.findViewById(R.id.login).performClick();
        waitForStart(byPassword, MainActivity.class);
        assertEquals(PHONE, UserPrefs.getAccount(byPassword));
    }

    @Test
    public void theRegisterScreenTakesTheTextedCodeToThePasswordStep() {
        // Checks that both a wrong code and a right one reach the password step. With the wrong
        // code no user record appears; with the right code the next intent carries the number in
        // its data bundle under account.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_phone, "13912340000");
        register.findViewById(R.id.register_gain_code).performClick();
        waitFor("the code", () -> ReflectionHelpers.getField(register, "codeSent"));
        // a wrong code goes on to the password step, whose request the server refuses: no account is made
        type(register, R.id.register_code, "12345");
        register.findViewById(R.id.register).performClick();
        Register2Activity refused = Robolectric.buildActivity(Register2Activity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        type(refused, R.id.register2_pas, "abc123");
        type(refused, R.id.register2_code, "abc123");
        refused.findViewById(R.id.register2_finish).performClick();
        // Lets the refused request finish before the store is read, so assertNull can't pass
        // merely because the request hadn't arrived yet.
        waitForRequestsInFlight();
        assertNull(user("13912340000"));

        // The same register activity is reused with the right code. The earlier start was already
        // taken off the queue, so getNextStartedActivity returns this new one.
        type(register, R.id.register_code, smsCode("13912340000"));
        register.findViewById(R.id.register).performClick();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(Register2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("13912340000", next.getBundleExtra("data").getString("account"));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        // Both accounts must get the same refusal toast, and no screen may start; 123456 is the
        // password of neither.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // an unknown number, and the seeded manager of "xs", who has set no password
        for (String account : new String[]{"13700000001", "13800000000"}) {
            // Resetting the toasts and the throttle each round keeps the second round from passing
            // on the first round's toast, and keeps its own toast from being held back.
            ShadowToast.reset();
            clearToastThrottle();
            type(login, R.id.login_phone, account);
            type(login, R.id.login_code, "123456");
            login.findViewById(R.id.login).performClick();
            waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A fresh account signed in, and the screens its sign-in started put aside. */
    private static String signIn() {
        String account = signInFreshAccount();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return account;
    }

    /**
     * Returns null when no user has that account, and the checks that expect no account to be made
     * rely on this.
     */
    private static JsonObject user(String account) {
        return server.store.byField("users", "account", account);
    }

    /**
     * Fails the test by throwing if the id isn't in the activity's layout or the view isn't a
     * TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aWeChatUserBoundInAccountSecuritySignsInThroughWeChatAndANewQqUserBindsAPhone() {
        String account = signIn();
        // Each property gives the platform user id that the matching platform sign-in returns. The
        // finally block clears both, so later tests see neither.
        System.setProperty("sharesdk.user.Wechat", "wx-" + account);
        System.setProperty("sharesdk.user.QQ", "qq-" + account);
        try {
            AccountActivity security = Robolectric.buildActivity(AccountActivity.class).setup().get();
            // AccountActivity loads its bindings asynchronously. The phone row showing the account
            // marks the load as done, after which the other rows can be read at once.
            waitFor("the bindings", () -> account.equals(text(security, R.id.isSetPhone)));
            assertEquals("未绑定", text(security, R.id.isBindWechat));
            assertEquals("设置密码", text(security, R.id.password_title));
            security.findViewById(R.id.wechat).performClick();
            waitFor("the binding", () -> "已绑定".equals(text(security, R.id.isBindWechat)));
            // Binding stores the id supplied by the property under the user's wx field.
            assertEquals("wx-" + account, user(account).get("wx").getAsString());

            UserPrefs.logout(security);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.login_wechat).performClick();
            waitForStart(login, MainActivity.class);
            assertEquals(account, UserPrefs.getAccount(login));

            // a platform user no account has bound is asked for a phone, then signed in with it
            UserPrefs.logout(login);
            LoginActivity byQq = Robolectric.buildActivity(LoginActivity.class).setup().get();
            byQq.findViewById(R.id.login_qq).performClick();
            // The QQ id set above, qq- plus the account, is bound to no account, so this sign-in
            // asks for a phone instead of signing in.
            Intent bind = waitForStart(byQq, BindPhoneActivity.class);
            BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
            type(phone, R.id.bind_phone, "13600001111");
            phone.findViewById(R.id.bind_gain_code).performClick();
            waitFor("the code", () -> ReflectionHelpers.getField(phone, "codeSent"));
            type(phone, R.id.bind_code, smsCode("13600001111"));
            phone.findViewById(R.id.bind_login).performClick();
            waitFor("the sign-in", () -> "13600001111".equals(UserPrefs.getAccount(phone)));
            // Signing in with the bound phone also creates a user record for that number.
            assertTrue(user("13600001111") != null);
        } finally {
            System.clearProperty("sharesdk.user.Wechat");
            System.clearProperty("sharesdk.user.QQ");
        }
    }

    @Test
    public void aForgottenPasswordIsResetByTheTextedCode() {
        // The forgot screen reuses Register2Activity for the new password. A mismatched
        // confirmation is refused on the device without a request, so its toast is read right
        // away. The matching pair is sent and ends on the login screen.
        String account = signIn();
        UserPrefs.logout(RuntimeEnvironment.getApplication());
        ForgetPasActivity forget = Robolectric.buildActivity(ForgetPasActivity.class).setup().get();
        type(forget, R.id.forget_phone, account);
        forget.findViewById(R.id.forget_gain_code).performClick();
        waitFor("the code", () -> ReflectionHelpers.getField(forget, "codeSent"));
        type(forget, R.id.forget_code, smsCode(account));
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
        // The stored password equals exactly what was typed.
        assertEquals("abc123", user(account).get("password").getAsString());
    }

    @Test
    public void anUnknownNumberGetsNoResetCode() {
        // The server refuses to send a code to a number with no account, so codeSent must still be
        // false once the refusal toast has shown.
        ForgetPasActivity forget = Robolectric.buildActivity(ForgetPasActivity.class).setup().get();
        type(forget, R.id.forget_phone, "13799999999");
        forget.findViewById(R.id.forget_gain_code).performClick();
        waitForToast("该手机号未注册");
        assertFalse(ReflectionHelpers.getField(forget, "codeSent"));
    }

    @Test
    public void theSettingsHubLeadsToSecurityAndNotificationsAndSignsOut() {
        // Each entry's start is awaited in turn from the same hub. Signing out lands on
        // MainActivity with the current account changed and the logged-in flag cleared.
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
        // Confirming the forced-offline notice signs the user out as well as returning to the main
        // screen.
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
        // The address format is checked on the device, so the toast is there right after the
        // click. A valid address is sent, and the store holds it by the time the notice dialog
        // appears.
        type(bind, R.id.email_input, "not-an-address");
        clearToastThrottle();
        bind.findViewById(R.id.send).performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.email_input, "bee@example.com");
        bind.findViewById(R.id.send).performClick();
        waitFor("the mail notice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("bee@example.com", Store.str(user(account), "email"));

        // When the security screen opens BindEmailActivity with an address already bound, that
        // screen's send button removes the address, and the user record loses its email key.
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
        // The set package's BindPhoneActivity is named in full because another BindPhoneActivity
        // is imported. It takes the current number under the extra BindPhoneActivity.data.
        com.taltatec.sq.activity.me.set.BindPhoneActivity bound = Robolectric.buildActivity(
                com.taltatec.sq.activity.me.set.BindPhoneActivity.class,
                new Intent().putExtra("BindPhoneActivity.data", account)).setup().get();
        bound.findViewById(R.id.bindBtnChange).performClick();
        Intent change = waitForStart(bound, ChangeBindPhoneActivity.class);
        ChangeBindPhoneActivity confirm = Robolectric.buildActivity(ChangeBindPhoneActivity.class, change).setup().get();
        type(confirm, R.id.phone, "13000000000");
        clearToastThrottle();
        confirm.findViewById(R.id.submit).performClick();
        // The number typed must match the bound one before the change can go on; the mismatch is
        // caught on the device.
        assertEquals("与原手机号不一致", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.phone, account);
        confirm.findViewById(R.id.submit).performClick();
        Intent next = waitForStart(confirm, BindPhone2Activity.class);

        // The new number keeps the account's last four digits after 1350000. For example, an
        // account ending 5678 gives 13500005678, eleven digits like the others.
        String newPhone = "1350000" + account.substring(7);
        BindPhone2Activity bind = Robolectric.buildActivity(BindPhone2Activity.class, next).setup().get();
        type(bind, R.id.bind_phone, newPhone);
        bind.findViewById(R.id.bind_gain_code).performClick();
        waitFor("the code", () -> ReflectionHelpers.getField(bind, "codeSent"));
        // the server checks the code the bind request carries
        type(bind, R.id.bind_code, "000000".equals(smsCode(newPhone)) ? "111111" : "000000");
        bind.findViewById(R.id.bind_login).performClick();
        waitForToast("验证码错误");
        // A refused code leaves the user record without a bindPhone key.
        assertFalse(user(account).has("bindPhone"));
        type(bind, R.id.bind_code, smsCode(newPhone));
        bind.findViewById(R.id.bind_login).performClick();
        waitFor("the binding", () -> newPhone.equals(Store.str(user(account), "bindPhone")));

        com.taltatec.sq.activity.me.set.BindPhoneActivity unbind = Robolectric.buildActivity(
                com.taltatec.sq.activity.me.set.BindPhoneActivity.class,
                new Intent().putExtra("BindPhoneActivity.data", newPhone)).setup().get();
        unbind.findViewById(R.id.bindBtnUn).performClick();
        // After unbinding, bindPhone reads as empty; the test doesn't require the key itself to be
        // removed.
        waitFor("the unbinding", () -> Store.str(user(account), "bindPhone").isEmpty());
    }

    @Test
    public void aPasswordIsSetAfterTheCodeToTheSignedInNumber() {
        // The code goes to the signed-in number without one being typed. A wrong code still opens
        // SetPassword2Activity, and the server's refusal there leaves the stored password at
        // 000000, the value a fresh account holds.
        String account = signIn();
        SetPasswordActivity code = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        code.findViewById(R.id.gianCode).performClick();
        waitFor("the code", () -> ReflectionHelpers.getField(code, "codeSent"));
        // a wrong code is refused by the server at the password step, and its message shown
        type(code, R.id.testcode, "000000".equals(smsCode(account)) ? "111111" : "000000");
        code.findViewById(R.id.next).performClick();
        SetPassword2Activity refused = Robolectric.buildActivity(SetPassword2Activity.class,
                waitForStart(code, SetPassword2Activity.class)).setup().get();
        type(refused, R.id.password, "newpass1");
        refused.findViewById(R.id.submit).performClick();
        waitForToast("验证码错误");
        assertEquals("000000", user(account).get("password").getAsString());

        type(code, R.id.testcode, smsCode(account));
        code.findViewById(R.id.next).performClick();
        Intent next = waitForStart(code, SetPassword2Activity.class);
        SetPassword2Activity password = Robolectric.buildActivity(SetPassword2Activity.class, next).setup().get();
        // 12345 fails the device-side format check, so nothing is sent and the toast can be read
        // without waiting.
        type(password, R.id.password, "12345");
        password.findViewById(R.id.submit).performClick();
        assertEquals("密码格式错误或不一致", ShadowToast.getTextOfLatestToast());
        type(password, R.id.password, "newpass1");
        password.findViewById(R.id.submit).performClick();
        waitFor("the new password", () -> "newpass1".equals(user(account).get("password").getAsString()));
        // The step closes itself only after the new password is stored.
        waitFor("the step closed", password::isFinishing);

        AccountActivity security = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Once a password exists, the security screen labels the password row as a change rather
        // than a first set.
        waitFor("the password row", () -> "修改密码".equals(text(security, R.id.password_title)));
    }

    @Test
    public void notificationPreferencesAndTheVersionShow() {
        // Needs no sign-in. Choosing the night option shows its own mark, hides another, and saves
        // 2 under the disturb preference, read here with 0 as the fallback.
        MsgPushActivity push = Robolectric.buildActivity(MsgPushActivity.class).setup().get();
        push.findViewById(R.id.disturb_night).performClick();
        assertEquals(View.VISIBLE, push.findViewById(R.id.disturb_img02).getVisibility());
        assertEquals(View.INVISIBLE, push.findViewById(R.id.disturb_img03).getVisibility());
        assertEquals(2, PreferenceUtils.getIntWithDefault(push, "disturb", 0));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The About screen's version text must end with the edition suffix.
        assertTrue(text(about, R.id.version).endsWith("版"));
    }

    /** A small PNG the gallery hands back when the screen's popup picks "从相册选择". */
    private static void pickFromAlbum(android.app.Activity activity) {
        // The popup is read from the application because the screen opens it itself. Child 1 of
        // its content is the album entry.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        // The album is opened for a result, so the intent is taken from the for-result queue and
        // must be a pick.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // nanoTime in the name gives each pick its own file, so a second pick in the same test
        // doesn't overwrite the first.
        File image = new File(activity.getCacheDir(), "picked" + System.nanoTime() + ".png");
        writePng(image);
        // The same start is also in the plain started queue; popping it here keeps a later
        // waitForStart from meeting it.
        shadowOf(activity).getNextStartedActivity();
        // The result carries a file Uri to the new PNG, the same shape a gallery pick returns.
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /**
     * Writes a 40 by 30 yellow PNG, creating parent folders first. The quality value is ignored
     * because PNG is lossless. An IOException is rethrown unchecked, so the test fails where the
     * file couldn't be written.
     */
    private static void writePng(File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.YELLOW);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MyInfoActivity openMyProfile(String account) {
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // A fresh account's profile shows the account number as its name until it is renamed. The
        // name row matching the expected text marks the profile as loaded.
        waitFor("my profile", () -> account.equals(text(info, R.id.name)));
        return info;
    }

    @Test
    public void myProfileTakesAFaceANameAndAOneTimeBeeNumber() {
        // Covers one pass over the profile: a face upload, a rename through a dialog, and a bee
        // number that is checked on the device, saved once and then locked.
        String account = signIn();
        MyInfoActivity info = openMyProfile(account);

        clearToastThrottle();
        info.findViewById(R.id.myself_head_click).performClick();
        pickFromAlbum(info);
        waitFor("the new face", () -> !Store.str(user(account), "facefile").isEmpty());
        waitForToast("修改成功");

        info.findViewById(R.id.myself_name_click).performClick();
        // The rename dialog is a platform AlertDialog, so its positive button is reached with
        // getButton.
        android.app.AlertDialog nameDialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.reason_input)).setText("小蜜蜂");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the new name", () -> "小蜜蜂".equals(text(info, R.id.name)));
        assertEquals("小蜜蜂", Store.str(user(account), "name"));

        info.findViewById(R.id.myself_fehao_click).performClick();
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        ChangeInputActivity beeNo = Robolectric.buildActivity(ChangeInputActivity.class, edit).setup().get();
        // Save sits in the title bar as its rightLayout field, reached by reflection because the
        // test has no view id for it.
        View save = ReflectionHelpers.getField(beeNo.findViewById(R.id.title_bar), "rightLayout");
        type(beeNo, R.id.input, "12345");
        save.performClick();
        // 12345 has digits but no letters, so the device refuses it without sending anything.
        assertEquals("需要包含数字和字母!", ShadowToast.getTextOfLatestToast());
        // bee plus the account's last four digits: it mixes letters and digits, and it differs for
        // each fresh account.
        String number = "bee" + account.substring(7);
        type(beeNo, R.id.input, number);
        save.performClick();
        waitFor("the bee number saved", beeNo::isFinishing);
        assertEquals(number, Store.str(user(account), "beeno"));
        // The bee-number screen's result is handed to the profile by hand, since Robolectric
        // doesn't deliver it on finish; the profile then shows the number.
        shadowOf(info).receiveResult(edit, android.app.Activity.RESULT_OK, shadowOf(beeNo).getResultIntent());
        assertEquals(number, text(info, R.id.fh));

        // This second profile loads with the new name. Because the bee number is already set,
        // another edit attempt is refused by toast.
        MyInfoActivity again = openMyProfile("小蜜蜂");
        again.findViewById(R.id.myself_fehao_click).performClick();
        assertEquals("蜂号只能修改一次哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameVerificationNeedsBothPhotosThenShowsAsApplied() {
        // The form is refused while the ID photos are missing, even with name, phone and ID number
        // filled in. Once both photos are picked it submits, sets the user's status to 1 and
        // records the ID number in realNameChecks.
        String account = signIn();
        MyInfoActivity info = openMyProfile(account);
        assertEquals("未认证", text(info, R.id.cardid));
        info.findViewById(R.id.myself_cardid_click).performClick();
        Intent open = shadowOf(info).getNextStartedActivityForResult().intent;
        CardIdValiActivity verify = Robolectric.buildActivity(CardIdValiActivity.class, open).setup().get();
        type(verify, R.id.name, "张三");
        type(verify, R.id.phone, account);
        type(verify, R.id.cardid_num, "11010519491231002X");
        clearToastThrottle();
        verify.findViewById(R.id.submit).performClick();
        assertEquals("身份信息填写错误", ShadowToast.getTextOfLatestToast());

        verify.findViewById(R.id.cardid_img_zheng).performClick();
        pickFromAlbum(verify);
        // Each pick is awaited through its path field before the next one starts, so the two
        // results don't overlap.
        waitFor("the front", () -> ReflectionHelpers.getField(verify, "frontImagePath") != null);
        verify.findViewById(R.id.cardid_img_fan).performClick();
        pickFromAlbum(verify);
        waitFor("the back", () -> ReflectionHelpers.getField(verify, "backImagePath") != null);
        verify.findViewById(R.id.submit).performClick();
        waitFor("the application", verify::isFinishing);
        assertEquals("1", Store.str(user(account), "status"));
        assertEquals("11010519491231002X", Store.str(server.store.byField("realNameChecks", "account", account), "identity_no"));
        shadowOf(info).receiveResult(open, android.app.Activity.RESULT_OK, null);
        // The profile relabels the row as an application in progress once it gets the result.
        assertEquals("申请中", text(info, R.id.cardid));
    }

    @Test
    public void myQrCodeIsDrawnAndSaved() {
        String account = signIn();
        MyInfoActivity info = openMyProfile(account);
        info.findViewById(R.id.myself_head_click).performClick();
        pickFromAlbum(info);
        waitFor("the new face", () -> !Store.str(user(account), "facefile").isEmpty());
        // The profile is opened again after the upload so it loads the new face before the QR
        // screen is opened from it, with type 3.
        MyInfoActivity withFace = openMyProfile(account);
        withFace.findViewById(R.id.myself_twocode_click).performClick();
        Intent open = waitForStart(withFace, TwoCodeActivity.class);
        assertEquals(3, open.getIntExtra("type", 0));
        TwoCodeActivity code = Robolectric.buildActivity(TwoCodeActivity.class, open).setup().get();
        ImageView qr = ReflectionHelpers.getField(code, "twoCode");
        waitFor("the QR code", () -> qr.getDrawable() != null);
        qr.performClick();
        clearToastThrottle();
        // Tapping the code opens a dialog list. populateItems makes Robolectric create its rows,
        // so row 1, the save entry, can be clicked.
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        shadowOf(options).populateItems();
        options.getChildAt(1).findViewById(R.id.item).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAssociationsShownOnMyProfileAreChosenThere() {
        String account = signIn();
        // Seeds two associations with this account as a member, one with ispower 0 and one with
        // ispower 1. Both must appear on the choice screen.
        for (String name : new String[]{"甲社群", "乙社群"}) {
            JsonObject asson = new JsonObject();
            asson.addProperty("assonId", name + account);
            asson.addProperty("name", name);
            server.store.add("communities", asson);
            JsonObject member = new JsonObject();
            member.addProperty("assonId", name + account);
            member.addProperty("account", account);
            member.addProperty("ispower", name.startsWith("甲") ? "0" : "1");
            server.store.add("members", member);
        }
        AtAssonSetActivity set = Robolectric.buildActivity(AtAssonSetActivity.class).setup().get();
        RecyclerView list = set.findViewById(R.id.mRecyclerView);
        waitFor("my associations", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ((CheckBox) set.findViewById(R.id.all_check)).setChecked(true);
        ((CheckBox) set.findViewById(R.id.all_check)).setChecked(false);
        // A RecyclerView has no child rows until it is measured and laid out, and Robolectric
        // doesn't do that on its own.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.checkBox)).setChecked(true);
        set.findViewById(R.id.query_submit).performClick();
        waitFor("the choice saved", set::isFinishing);

        AtAssonActivity shown = Robolectric.buildActivity(AtAssonActivity.class, new Intent().putExtra("account", account)).setup().get();
        RecyclerView shownList = shown.findViewById(R.id.mRecyclerView);
        waitFor("the shown associations", () -> shownList.getAdapter() != null && shownList.getAdapter().getItemCount() == 1);
        // Exactly one membership of this account must be marked isTagg 1: the row that was
        // checked.
        assertEquals(1, server.store.list("members", m -> account.equals(Store.str(m, "account")) && "1".equals(Store.str(m, "isTagg"))).size());

        // a visitor follows the shown association; its row, bound again as on scrolling back, stays followed
        signIn();
        AtAssonActivity visited = Robolectric.buildActivity(AtAssonActivity.class, new Intent().putExtra("account", account)).setup().get();
        RecyclerView visitedList = visited.findViewById(R.id.mRecyclerView);
        waitFor("the visited associations", () -> visitedList.getAdapter() != null && visitedList.getAdapter().getItemCount() == 1);
        visitedList.measure(0, 0);
        visitedList.layout(0, 0, 480, 800);
        TextView follow = visitedList.getChildAt(0).findViewById(R.id.statusType);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitFor("followed", () -> "已关注".equals(follow.getText().toString()));
        // Rebinding after notifyDataSetChanged and a fresh layout checks that the row reads the
        // follow state from its data, not from the text the click set.
        visitedList.getAdapter().notifyDataSetChanged();
        visitedList.measure(0, 0);
        visitedList.layout(0, 0, 480, 800);
        assertEquals("已关注", ((TextView) visitedList.getChildAt(0).findViewById(R.id.statusType)).getText().toString());
    }

    /**
     * The space screen takes the owner's account and a title in a data bundle. The tests use one
     * title for their own space or feed and another for someone else's page.
     */
    private static SpaceActivity openSpace(String account, String title) {
        Bundle data = new Bundle();
        data.putString("account", account);
        data.putString("title", title);
        return Robolectric.buildActivity(SpaceActivity.class, new Intent().putExtra("data", data)).setup().get();
    }

    /**
     * Reads the screen's dynamicList field afresh on every call, so a waitFor built on it sees the
     * current list.
     */
    private static List<?> shownPosts(SpaceActivity space) {
        return ReflectionHelpers.getField(space, "dynamicList");
    }

    /**
     * Opens a post's detail by id with type 11, the text null as actId and isDetail false, and
     * returns once dynamicInfo has loaded.
     */
    private static HxActionDetailsActivity openPost(String id) {
        Bundle data = new Bundle();
        data.putString("type", "11");
        data.putString("actId", "null");
        data.putString("id", id);
        data.putBoolean("isDetail", false);
        HxActionDetailsActivity detail = Robolectric.buildActivity(HxActionDetailsActivity.class,
                new Intent().putExtra("data", data)).setup().get();
        waitFor("the post", () -> ReflectionHelpers.getField(detail, "dynamicInfo") != null);
        return detail;
    }

    @Test
    public void aPostIsPublishedToMySpaceAndShowsInAFriendsFeed() {
        String account = signIn();
        // The chat client must be signed in as this account before the space opens. The empty
        // publish that follows is refused on the device.
        waitFor("the chat sign-in", () -> account.equals(EMClient.getInstance().getCurrentUser()));
        SpaceActivity space = openSpace(account, "我的圈子");
        waitFor("my empty space", () -> !space.isProgressShowing());
        space.findViewById(R.id.action_add).performClick();
        Intent create = shadowOf(space).getNextStartedActivityForResult().intent;
        CreateActionActivity post = Robolectric.buildActivity(CreateActionActivity.class, create).setup().get();
        post.findViewById(R.id.create_action_publish).performClick();
        assertEquals("请输入你要发送的内容...", ShadowToast.getTextOfLatestToast());
        ((RadioButton) post.findViewById(R.id.create_action_mode_friends)).setChecked(true);
        type(post, R.id.create_action_input, "今天天气很好");
        post.findViewById(R.id.create_action_publish).performClick();
        waitFor("the post", post::isFinishing);
        JsonObject stored = server.store.byField("spaceDynamics", "account", account);
        // Choosing friends-only stores the post with model 1.
        assertEquals("1", Store.str(stored, "model"));
        // The space reloads when it is handed the publish result, which Robolectric doesn't
        // deliver by itself.
        shadowOf(space).receiveResult(create, android.app.Activity.RESULT_OK, null);
        waitFor("the post in my space", () -> shownPosts(space).size() == 1);

        // a friend's feed shows it; a stranger's view of my page doesn't (friends only)
        String friend = signIn();
        JsonObject pair = new JsonObject();
        pair.addProperty("account", account);
        pair.addProperty("friend", friend);
        // Friendship is one record with the author as account and the reader as friend. The
        // friend's feed then includes the post.
        server.store.add("friends", pair);
        SpaceActivity feed = openSpace(friend, "我的圈子");
        waitFor("the friend's feed", () -> shownPosts(feed).size() == 1);
        String stranger = signIn();
        SpaceActivity page = openSpace(account, "他的动态");
        waitFor("the page", () -> !page.isProgressShowing());
        assertEquals(0, shownPosts(page).size());
        // Confirms the page was viewed as the stranger; each signIn switches the current account.
        assertEquals(stranger, UserPrefs.getAccount(page));
    }

    @Test
    public void aPostIsLikedCollectedCommentedRepliedToReportedAndDeleted() {
        // The reader signs in after the writer, so the post is someone else's and the more menu
        // offers a report. Storing the writer as the current account later turns the same menu
        // into delete.
        String writer = signIn();
        JsonObject post = new JsonObject();
        post.addProperty("account", writer);
        post.addProperty("text", "春天来了");
        post.addProperty("type", "11");
        String id = Store.str(server.store.add("spaceDynamics", post), "id");

        String reader = signIn();
        HxActionDetailsActivity detail = openPost(id);
        assertEquals("春天来了", text(detail, R.id.friend_action_content_data));
        detail.findViewById(R.id.action_detail_zan).performClick();
        waitFor("the like", () -> "1".equals(text(detail, R.id.action_detail_zan_num)));
        detail.findViewById(R.id.action_detail_collection).performClick();
        waitFor("the collect", () -> "1".equals(text(detail, R.id.action_detail_collection_num)));
        // A collected post is stored in collects with type 7 under the reader's account.
        assertTrue(server.store.find("collects", c -> reader.equals(Store.str(c, "account")) && "7".equals(Store.str(c, "type"))) != null);

        detail.findViewById(R.id.action_detail_talking).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.reason_input)).setText("同感");
        input.findViewById(R.id.action_send).performClick();
        waitFor("the comment", () -> server.store.byField("comments", "detail", "同感") != null);
        String commentId = Store.str(server.store.byField("comments", "detail", "同感"), "id");
        waitFor("the comment listed", () -> ((List<?>) ReflectionHelpers.getField(detail, "commentList")).size() == 1);

        // the comment's thread: a reply, and a like on the comment
        Bundle thread = new Bundle();
        // The child-comment screen gets the listed comment object itself, which has to be
        // Serializable to go in the bundle.
        thread.putSerializable("CommentListBean", (Serializable) ((List<?>) ReflectionHelpers.getField(detail, "commentList")).get(0));
        ChildCommentActivity replies = Robolectric.buildActivity(ChildCommentActivity.class,
                new Intent().putExtra("data", thread)).setup().get();
        waitFor("the thread", () -> "回复(0)".equals(text(replies, R.id.bottomTex)));
        replies.findViewById(R.id.action_detail_talking).performClick();
        Dialog replyInput = ShadowDialog.getLatestDialog();
        ((EditText) replyInput.findViewById(R.id.reason_input)).setText("我也是");
        replyInput.findViewById(R.id.action_send).performClick();
        waitFor("the reply", () -> "回复(1)".equals(text(replies, R.id.bottomTex)));
        // The reply points at the comment it answers through commentId.
        assertEquals(commentId, Store.str(server.store.byField("comments", "detail", "我也是"), "commentId"));
        replies.findViewById(R.id.friend_action_see_num).performClick();
        waitFor("the comment's like", () -> "1".equals(text(replies, R.id.friend_action_see_num)));

        // someone else's post: the more menu reports it
        detail.findViewById(R.id.actionbar_right_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.complain).performClick();
        Intent complain = waitForStart(detail, ComPlainActivity.class);
        ComPlainActivity report = Robolectric.buildActivity(ComPlainActivity.class, complain).setup().get();
        ((RadioButton) report.findViewById(R.id.complain_02)).setChecked(true);
        report.findViewById(R.id.complain_submit).performClick();
        waitFor("the report", () -> server.store.find("reports", o -> id.equals(Store.str(o, "itemId"))) != null);

        // the writer's own post: the more menu deletes it
        UserPrefs.saveAccount(detail, writer, "000000");
        HxActionDetailsActivity own = openPost(id);
        own.findViewById(R.id.actionbar_right_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.del).performClick();
        waitFor("the deletion", () -> server.store.byField("spaceDynamics", "id", id) == null);
        waitFor("the post closed", own::isFinishing);
    }

    @Test
    public void myFavouritesCountACollectedPostInItsCategory() {
        // A post collected by another account must be counted under the posts category of that
        // account's favourites.
        String writer = signIn();
        JsonObject post = new JsonObject();
        post.addProperty("account", writer);
        post.addProperty("text", "收藏我吧");
        String id = Store.str(server.store.add("spaceDynamics", post), "id");
        signIn();
        HxActionDetailsActivity detail = openPost(id);
        detail.findViewById(R.id.action_detail_collection).performClick();
        waitFor("the collect", () -> "1".equals(text(detail, R.id.action_detail_collection_num)));

        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ListView categories = mine.findViewById(R.id.lv);
        waitFor("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getCount() > 1);
        // populateItems creates the ListView's child views, which getChildAt needs under
        // Robolectric.
        shadowOf(categories).populateItems();
        int row = -1;
        // Row 0 opens the card holder rather than a category, so the search starts at row 1.
        for (int i = 1; i < categories.getAdapter().getCount(); i++) {
            View item = categories.getChildAt(i);
            if ("动态".equals(((TextView) item.findViewById(R.id.name)).getText().toString())) {
                row = i;
                assertEquals("1", ((TextView) item.findViewById(R.id.num)).getText().toString());
            }
        }
        // row stays -1 if no posts category was found, and the test fails here.
        assertTrue(row > 0);
        shadowOf(categories).performItemClick(row);
        Intent list = waitForStart(mine, CollectActivity.class);
        // The posts category opens CollectActivity with id 8.
        assertEquals("8", list.getStringExtra("id"));
        shadowOf(categories).performItemClick(0);
        waitForStart(mine, CardListTypeActivity.class);
    }

    @Test
    public void timeCapsulesAreTakenWrittenAndListed() {
        String account = signIn();
        TimeCapsulteActivity capsules = Robolectric.buildActivity(TimeCapsulteActivity.class).setup().get();
        // the list's first load lands before the upload's reload, which a running load would drop
        waitFor("my capsules", () -> !capsules.isProgressShowing());
        // The test keeps this reference, so it sees new capsules only because the screen adds them
        // to this same list.
        List<?> shown = ReflectionHelpers.getField(capsules, "capsules");
        // With camera and storage permissions granted, the camera button goes straight to the
        // capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        capsules.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(capsules).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The PNG is written at the path given in EXTRA_OUTPUT, where the screen reads the photo
        // from; the result intent itself carries nothing.
        writePng(new File(output.getPath()));
        shadowOf(capsules).getNextStartedActivity();
        shadowOf(capsules).receiveResult(capture, android.app.Activity.RESULT_OK, new Intent());
        waitFor("the photo capsule", () -> "拍照上传成功，神秘地等待开启吧".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the capsule listed", () -> shown.size() == 1);

        // a photo capsule with a title and words (the Me tab's camera opens it with the photo)
        File photo = new File(capsules.getCacheDir(), "day.png");
        writePng(photo);
        TimeDayActivity day = Robolectric.buildActivity(TimeDayActivity.class,
                new Intent().putExtra("img", photo.getPath())).setup().get();
        type(day, R.id.titleEt, "生日");
        type(day, R.id.content, "十年后打开");
        day.findViewById(R.id.submit).performClick();
        Intent back = waitForStart(day, TimeCapsulteActivity.class);
        // The day screen returns to the list with refresh 5 and stores a photo capsule as type 0.
        assertEquals(5, back.getIntExtra("refresh", 0));
        assertEquals("0", Store.str(server.store.byField("capsules", "title", "生日"), "type"));

        // a message capsule: title and words are required, photos picked, the first is the cover
        capsules.findViewById(R.id.edit_everyone).performClick();
        Intent write = shadowOf(capsules).getNextStartedActivityForResult().intent;
        TimeLeftActivity left = Robolectric.buildActivity(TimeLeftActivity.class, write).setup().get();
        View send = ReflectionHelpers.getField(left.findViewById(R.id.title_bar), "rightLayout");
        clearToastThrottle();
        send.performClick();
        assertEquals("标题不能为空哦", ShadowToast.getTextOfLatestToast());
        type(left, R.id.titleEt, "给未来");
        type(left, R.id.content, "你好");
        File a = new File(capsules.getCacheDir(), "a.png"), b = new File(capsules.getCacheDir(), "b.png");
        writePng(a);
        writePng(b);
        ArrayList<String> paths = new ArrayList<>(java.util.Arrays.asList(a.getPath(), b.getPath()));
        GridView grid = left.findViewById(R.id.dragGridView);
        // The grid's last item is the add tile. Clicking it opens SelectPictureActivity for a
        // result, and the paths list in that result fills the grid.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        Intent picker = shadowOf(left).getNextStartedActivityForResult().intent;
        assertEquals(SelectPictureActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(left).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        send.performClick();
        waitFor("the message capsule", left::isFinishing);
        JsonObject message = server.store.byField("capsules", "title", "给未来");
        assertEquals("1", Store.str(message, "type"));
        // The two picked photos are stored comma-joined in imgfiles, so splitting on commas gives
        // 2.
        assertEquals(2, Store.str(message, "imgfiles").split(",").length);
        shadowOf(capsules).receiveResult(write, android.app.Activity.RESULT_OK, null);
        // Three now: the camera capsule, the day capsule and this message capsule.
        waitFor("all three listed", () -> shown.size() == 3);
        assertEquals(account, UserPrefs.getAccount(capsules));

        // a message capsule of words alone, listed first in a row that showed a cover and its count
        capsules.findViewById(R.id.edit_everyone).performClick();
        Intent words = shadowOf(capsules).getNextStartedActivityForResult().intent;
        TimeLeftActivity plain = Robolectric.buildActivity(TimeLeftActivity.class, words).setup().get();
        type(plain, R.id.titleEt, "只有字");
        type(plain, R.id.content, "没有照片");
        ((View) ReflectionHelpers.getField(plain.findViewById(R.id.title_bar), "rightLayout")).performClick();
        waitFor("the words capsule", plain::isFinishing);
        shadowOf(capsules).receiveResult(words, android.app.Activity.RESULT_OK, null);
        com.jcodecraeer.xrecyclerview.XRecyclerView list = capsules.findViewById(R.id.nRecyclerView);
        waitFor("all four listed", () -> shown.size() == 4);
        // The row at adapter position 1 is checked for a null image and an empty count, so binding
        // has to clear both rather than keep what the row showed before.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("只有字", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertNull(((ImageView) row.findViewById(R.id.bgImg)).getDrawable());
        assertEquals("", ((TextView) row.findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void aMessageCapsuleIsSentAfterAPhotoBeforeItsCoverIsDeleted() {
        // Three photos leave the grid with five items, the photos plus two tiles, so the count
        // minus 2 is the photo count: 3 before the deletion and 2 after.
        signIn();
        TimeLeftActivity left = Robolectric.buildActivity(TimeLeftActivity.class).setup().get();
        type(left, R.id.titleEt, "留给明年");
        type(left, R.id.content, "三张照片");
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"one.png", "two.png", "three.png"}) {
            File photo = new File(left.getCacheDir(), name);
            writePng(photo);
            paths.add(photo.getPath());
        }
        GridView grid = left.findViewById(R.id.dragGridView);
        grid.performItemClick(null, grid.getCount() - 1, 0);
        Intent picker = shadowOf(left).getNextStartedActivityForResult().intent;
        shadowOf(left).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        // the third photo made the cover, then the first deleted in edit mode
        grid.performItemClick(null, 2, 0);
        // Position 3, just after the photos, turns edit mode on; the next tap on position 0 then
        // deletes that photo instead of opening it.
        grid.performItemClick(null, 3, 0);
        grid.performItemClick(null, 0, 0);
        assertEquals(2, grid.getAdapter().getCount() - 2);
        ((View) ReflectionHelpers.getField(left.findViewById(R.id.title_bar), "rightLayout")).performClick();
        waitFor("the message capsule", left::isFinishing);
        assertEquals(2, Store.str(server.store.byField("capsules", "title", "留给明年"), "imgfiles").split(",").length);
    }

    /** The "+" tile of my profile's cards, tapped: the form of a new card. */
    private static EidtCardViewActivity newCard(MyInfoActivity info, GridView cards) {
        // After one card is saved the grid holds three items: the card, the delete toggle at count
        // minus 2, and this last add tile.
        cards.performItemClick(null, cards.getCount() - 1, 0);
        Intent add = shadowOf(info).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EidtCardViewActivity.class, add).setup().get();
    }

    private static void pickFace(EidtCardViewActivity edit) {
        edit.findViewById(R.id.action_top_head).performClick();
        pickFromAlbum(edit);
        // facePath turns non-null once the picked image is taken up.
        waitFor("the face", () -> ReflectionHelpers.getField(edit, "facePath") != null);
    }

    private static void fillCard(EidtCardViewActivity edit, String name, String mobile) {
        type(edit, R.id.card_value, name);
        type(edit, R.id.card_company_value, "蜂窝科技");
        type(edit, R.id.card_job_value, "经理");
        type(edit, R.id.card_phone_value, mobile);
    }

    @Test
    public void myBusinessCardIsMadePreviewedAndDeletedOnMyProfile() {
        String account = signIn();
        MyInfoActivity info = openMyProfile(account);
        GridView cards = info.findViewById(R.id.dragGridView);
        EidtCardViewActivity edit = newCard(info, cards);
        View save = ReflectionHelpers.getField(edit.findViewById(R.id.title_bar), "rightLayout");
        fillCard(edit, "王五", account);
        clearToastThrottle();
        save.performClick();
        // Saving without a face is refused on the device, before any request.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        pickFace(edit);
        save.performClick();
        waitFor("the card saved", edit::isFinishing);
        JsonObject card = server.store.byField("cards", "account", account);
        assertTrue(!Store.str(card, "facefile").isEmpty());
        // The phone typed on the card is also stored as its own record in cardPhones.
        assertEquals(account, Store.str(server.store.byField("cardPhones", "account", account), "mobile"));
        waitFor("the card on my profile", () -> cards.getCount() == 3);

        // a tap previews it
        cards.performItemClick(null, 0, 0);
        Intent preview = shadowOf(info).getNextStartedActivityForResult().intent;
        CardPreViewActivity shown = Robolectric.buildActivity(CardPreViewActivity.class, preview).setup().get();
        waitFor("the preview", () -> "王五".equals(text(shown, R.id.name)));

        // the toggle tile turns on delete mode, then a tap deletes
        cards.performItemClick(null, cards.getCount() - 2, 0);
        cards.performItemClick(null, 0, 0);
        waitFor("the card deleted", () -> server.store.byField("cards", "account", account) == null);
    }

    @Test
    public void aNewCardIsSavedFromItsPreview() {
        String account = signIn();
        MyInfoActivity info = openMyProfile(account);
        GridView cards = info.findViewById(R.id.dragGridView);
        EidtCardViewActivity edit = newCard(info, cards);
        fillCard(edit, "李四", account);
        pickFace(edit);
        ((View) ReflectionHelpers.getField(edit.findViewById(R.id.title_bar), "rightLayout2")).performClick();
        CardPreViewActivity preview = Robolectric.buildActivity(CardPreViewActivity.class,
                waitForStart(edit, CardPreViewActivity.class)).setup().get();
        assertEquals("李四", text(preview, R.id.name));
        preview.findViewById(R.id.card_share).performClick();
        waitFor("the card saved", preview::isFinishing);
        JsonObject card = server.store.byField("cards", "account", account);
        assertTrue(!Store.str(card, "facefile").isEmpty());
        waitFor("the card on my profile", () -> cards.getCount() == 3);
    }

    /** The owner's card on the server: name, company, job and the owner's number. */
    private static JsonObject seedCard(String owner, String name, String company, String job) {
        JsonObject card = new JsonObject();
        card.addProperty("account", owner);
        // The JSON is built by concatenation, so the names, companies and jobs passed in must not
        // contain quotes or backslashes. The fourth entry always takes the owner's number.
        card.add("cardArray", JsonParser.parseString("[{\"name\":\"姓名\",\"value\":\"" + name + "\"},{\"name\":\"公司\",\"value\":\""
                + company + "\"},{\"name\":\"职位\",\"value\":\"" + job + "\"},{\"name\":\"手机\",\"value\":\"" + owner + "\"}]"));
        // Returns the stored record, whose id some callers read.
        return server.store.add("cards", card);
    }

    @Test
    public void someonesCardOpensFilledFromTheirProfile() {
        String owner = signIn();
        seedCard(owner, "钱七", "乙公司", "经理");
        signIn();
        MyInfoActivity theirs = Robolectric.buildActivity(MyInfoActivity.class, new Intent().putExtra("account", owner)).setup().get();
        GridView cards = theirs.findViewById(R.id.dragGridView);
        // The adapter's items list holding one entry shows the seeded card has loaded for this
        // visitor.
        waitFor("their card", () -> cards.getAdapter() != null
                && ReflectionHelpers.<List<?>>getField(cards.getAdapter(), "items").size() == 1);
        cards.performItemClick(null, 0, 0);
        Intent open = shadowOf(theirs).getNextStartedActivityForResult().intent;
        // Someone else's card must open read-only. The default is true, so a missing isEdit extra
        // fails here too.
        assertFalse(open.getBooleanExtra("isEdit", true));
        EidtCardViewActivity view = Robolectric.buildActivity(EidtCardViewActivity.class, open).setup().get();
        waitFor("the card's fields", () -> "钱七".equals(text(view, R.id.card_value)));
        assertEquals("乙公司", text(view, R.id.card_company_value));
    }

    @Test
    public void someonesCardIsKeptInTheCardHolderAndLetGo() {
        String owner = signIn();
        String cardId = Store.str(seedCard(owner, "赵六", "甲公司", "总监"), "id");
        String holder = signIn();

        // a scanned card opens with its id; it is kept with a template and a remark
        CardViewMsgActivity scanned = Robolectric.buildActivity(CardViewMsgActivity.class,
                new Intent().putExtra("ACTIVITY_ID", cardId)).setup().get();
        waitFor("the card", () -> "赵六".equals(text(scanned, R.id.name)));
        scanned.findViewById(R.id.card_edit).performClick();
        Dialog model = ShadowDialog.getLatestDialog();
        // Template color03 is stored as model 2 along with the remark; child 0 of the dialog's
        // button layout confirms.
        model.findViewById(R.id.color03).performClick();
        ((TextView) model.findViewById(R.id.remark_input)).setText("展会认识");
        ((ViewGroup) ReflectionHelpers.getField(model, "buttonLayout")).getChildAt(0).performClick();
        waitFor("the card kept", () -> server.store.byField("heldCards", "account", holder) != null);
        assertEquals("2", Store.str(server.store.byField("heldCards", "account", holder), "model"));

        CardListTypeActivity list = Robolectric.buildActivity(CardListTypeActivity.class).setup().get();
        List<?> held = ReflectionHelpers.getField(list, "cardList");
        // The card holder lists the kept card.
        waitFor("the card holder", () -> held.size() == 1);

        // type 1 opens the card as one already held; row 1 of its title-bar menu lets it go.
        CardViewMsgActivity kept = Robolectric.buildActivity(CardViewMsgActivity.class,
                new Intent().putExtra("ACTIVITY_ID", cardId).putExtra("type", 1)).setup().get();
        waitFor("the kept card", () -> "赵六".equals(text(kept, R.id.name)));
        ((View) ReflectionHelpers.getField(kept.findViewById(R.id.title_bar), "rightLayout")).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        shadowOf(menu).populateItems();
        menu.getChildAt(1).findViewById(R.id.item).performClick();
        waitFor("the card let go", () -> server.store.byField("heldCards", "account", holder) == null);
    }

    @Test
    public void aCardsAddressIsPickedOnTheMap() {
        signIn();
        String[][] place = {{"latitude", "31.2304"}, {"longitude", "121.4737"}, {"province", "上海市"}, {"city", "上海市"},
                {"district", "黄浦区"}, {"street", "南京东路"}, {"streetNumber", "1号"}};
        // Each pair becomes a system property that the map screen's location lookup returns. They
        // are cleared in finally so no later test inherits them.
        for (String[] p : place) System.setProperty("baidu.location." + p[0], p[1]);
        try {
            EidtCardViewActivity edit = Robolectric.buildActivity(EidtCardViewActivity.class).setup().get();
            edit.findViewById(R.id.to_map).performClick();
            Intent open = shadowOf(edit).getNextStartedActivityForResult().intent;
            SelBaiduMapActivity map = Robolectric.buildActivity(SelBaiduMapActivity.class, open).setup().get();
            map.findViewById(R.id.btn_location_send).performClick();
            waitFor("the located address", map::isFinishing);
            shadowOf(edit).receiveResult(open, android.app.Activity.RESULT_OK, shadowOf(map).getResultIntent());
            // The address is province, city, district, street and number joined in that order with
            // no separators.
            assertEquals("上海市上海市黄浦区南京东路1号", text(edit, R.id.card_address_value));
        } finally {
            for (String[] p : place) System.clearProperty("baidu.location." + p[0]);
        }
    }

    /**
     * Creates a community and a membership with ispower 1. The returned assonId, card plus the
     * account, is different for each fresh account.
     */
    private static String joinCardCommunity(String member) {
        JsonObject asson = new JsonObject();
        asson.addProperty("assonId", "card" + member);
        asson.addProperty("name", "名片社");
        server.store.add("communities", asson);
        JsonObject membership = new JsonObject();
        membership.addProperty("assonId", "card" + member);
        membership.addProperty("account", member);
        membership.addProperty("ispower", "1");
        server.store.add("members", membership);
        return "card" + member;
    }

    @Test
    public void aMembersAssociationCardIsSavedWithItsFace() {
        String member = signIn();
        String assonId = joinCardCommunity(member);
        JsonObject card = new JsonObject();
        card.addProperty("account", member);
        card.add("cardArray", JsonParser.parseString("[{\"name\":\"姓名\",\"value\":\"钱七\"}]"));
        // its face is no longer on the server
        card.addProperty("facefile", server.baseUrl() + "files/gone.png");
        server.store.add("cards", card);

        // the member's own card in the community, from the user card screen: blank at first, with
        // the member's business cards offered to fill it from
        EidtAssonCardViewActivity edit = Robolectric.buildActivity(EidtAssonCardViewActivity.class,
                new Intent().putExtra("asson_id", assonId).putExtra("groom", true)).setup().get();
        // groom true makes the screen offer the member's business cards. Both that list and the
        // blank card must load before the dialog is used.
        waitFor("my cards to fill it from", () -> ReflectionHelpers.getField(edit, "groomList") != null);
        waitFor("the blank card", () -> ReflectionHelpers.getField(edit, "detail") != null);
        // filled from that card through its preview, whose face can't be had
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        waitFor("my card offered", () -> cards.getChildCount() == 1);
        cards.getChildAt(0).performClick();
        Intent preview = shadowOf(edit).getNextStartedActivityForResult().intent;
        AssonCardPreViewActivity shown = Robolectric.buildActivity(AssonCardPreViewActivity.class, preview).setup().get();
        waitFor("the card to fill it from", () -> ReflectionHelpers.getField(shown, "cardDetail") != null);
        shown.findViewById(R.id.card_edit).performClick();
        shadowOf(edit).receiveResult(preview, android.app.Activity.RESULT_OK, shadowOf(shown).getResultIntent());
        // Waits until the download for the unreachable face has ended before a face is picked from
        // the album.
        waitFor("the face's download to end", () -> ReflectionHelpers.getField(edit, "faceReady"));
        type(edit, R.id.card_value, "钱七");
        type(edit, R.id.card_phone_value, member);
        edit.findViewById(R.id.action_top_head).performClick();
        pickFromAlbum(edit);
        waitFor("the face", () -> ReflectionHelpers.getField(edit, "headPath") != null);
        ((View) ReflectionHelpers.getField(edit.findViewById(R.id.title_bar), "rightLayout")).performClick();
        waitFor("the card saved", edit::isFinishing);
        JsonObject saved = server.store.byField("assonCards", "account", member);
        assertEquals(assonId, Store.str(saved, "assonId"));
        // The saved card holds the community id and has a face, even though the source card's face
        // couldn't be fetched.
        assertTrue(!Store.str(saved, "facefile").isEmpty());
    }

    @Test
    public void aMembersAssociationCardIsShownToAnotherMember() {
        // The viewer is a newly signed-in account. A card of the member's shows its fields; an
        // account with no card in the community shows an empty name once loading stops.
        String member = signIn();
        String assonId = joinCardCommunity(member);
        JsonObject card = new JsonObject();
        card.addProperty("assonId", assonId);
        card.addProperty("account", member);
        card.add("cardArray", JsonParser.parseString("[{\"name\":\"姓名\",\"value\":\"钱七\"},{\"name\":\"公司\",\"value\":\"乙公司\"}]"));
        server.store.add("assonCards", card);
        signIn();
        AssonCardViewMsgActivity shown = Robolectric.buildActivity(AssonCardViewMsgActivity.class,
                new Intent().putExtra("asson_id", assonId).putExtra("account", member)).setup().get();
        waitFor("the association card", () -> "钱七".equals(text(shown, R.id.name)));
        assertEquals("乙公司", text(shown, R.id.company_name));

        AssonCardViewMsgActivity none = Robolectric.buildActivity(AssonCardViewMsgActivity.class,
                new Intent().putExtra("asson_id", assonId).putExtra("account", "13000000009")).setup().get();
        waitFor("the refusal", () -> !none.isProgressShowing());
        assertEquals("", text(none, R.id.name));
    }

    @Test
    public void aScannedInvitePageRegistersTheNumberAndOpensTheChatGroup() {
        // The number is 1370000 plus four digits from the clock; for example, a nanoTime ending
        // 1234 gives 13700001234.
        String phone = "1370000" + String.format("%04d", (int) (System.nanoTime() % 10000));
        CoopDaibiaoJionActivity join = Robolectric.buildActivity(CoopDaibiaoJionActivity.class,
                new Intent().putExtra("url", server.baseUrl() + "invite?id=1&toChatGroup")).setup().get();
        WebView page = ReflectionHelpers.getField(join, "webView");
        // The page's JavaScript interface is registered under the name android. Calling
        // joinChatGroup on it directly does what the page's script would.
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        // the page texts the code (the register screen's request) and hands it to the bridge
        JsonObject code = new JsonObject();
        code.addProperty("account", phone);
        code.addProperty("code", "246810");
        server.store.add("checkCodes", code);
        ((CoopDaibiaoJionActivity.JoinJsBridge) bridge).joinChatGroup(phone, "group-7", "135790");
        waitForToast("验证码错误");
        assertNull(user(phone));

        ((CoopDaibiaoJionActivity.JoinJsBridge) bridge).joinChatGroup(phone, "group-7", "246810");
        Intent main = waitForStart(join, MainActivity.class);
        // The right code registers the number, signs it in and passes the group id to MainActivity
        // as chatGroupId. The new user gets the name asserted next.
        assertEquals("group-7", main.getStringExtra("chatGroupId"));
        assertEquals("小蜜蜂", Store.str(user(phone), "name"));
        assertEquals(phone, UserPrefs.getAccount(join));
    }

    @Test
    public void anotherUsersProfileShowsAndTakesAFriendRequest() {
        String other = signIn();
        // The store hands back the stored object itself, so setting name here changes what the
        // server returns for this user.
        server.store.byField("users", "account", other).addProperty("name", "邻居");
        String me = signIn();
        MyInfoActivity profile = Robolectric.buildActivity(MyInfoActivity.class, new Intent().putExtra("account", other)).setup().get();
        waitFor("the profile", () -> "邻居".equals(text(profile, R.id.name)));
        // Another user's profile hides the my-card row.
        assertEquals(View.GONE, profile.findViewById(R.id.myself_mycard_click).getVisibility());
        ((View) ReflectionHelpers.getField(profile.findViewById(R.id.actionBarLayout), "rightImage")).performClick();
        android.app.AlertDialog reason = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.reason_input)).setText("我是你邻居");
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the request", () -> server.store.find("friendRequests",
                q -> me.equals(Store.str(q, "account")) && other.equals(Store.str(q, "friend"))) != null);
        waitForToast("好友请求已发送");
    }

    @Test
    public void mySpacesCoverIsReplaced() {
        String account = signIn();
        SpaceActivity space = openSpace(account, "我的圈子");
        waitFor("my space", () -> !space.isProgressShowing());
        ((View) ReflectionHelpers.getField(space, "spaceBgImage")).performClick();
        pickFromAlbum(space);
        waitFor("the new cover", () -> !Store.str(user(account), "backgroundfile").isEmpty());
    }

    @Test
    public void aPostIsSharedIntoMySpace() {
        String writer = signIn();
        JsonObject post = new JsonObject();
        post.addProperty("account", writer);
        post.addProperty("text", "值得一看");
        String id = Store.str(server.store.add("spaceDynamics", post), "id");
        String sharer = signIn();
        HxActionDetailsActivity detail = openPost(id);
        detail.findViewById(R.id.actionbar_share).performClick();
        GridView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        shadowOf(platforms).populateItems();
        // Item 5 of the share grid starts ShareSpaceActivity with type 10. The shared post is then
        // stored under the sharer with that type and the typed text.
        platforms.performItemClick(platforms.getChildAt(5), 5, 5);
        Intent open = waitForStart(detail, ShareSpaceActivity.class);
        assertEquals("10", open.getStringExtra("type"));
        ShareSpaceActivity share = Robolectric.buildActivity(ShareSpaceActivity.class, open).setup().get();
        type(share, R.id.inputData, "转给大家");
        ((View) ReflectionHelpers.getField(share.findViewById(R.id.title_bar), "rightLayout")).performClick();
        waitFor("the share", share::isFinishing);
        JsonObject shared = server.store.byField("spaceDynamics", "account", sharer);
        assertEquals("10", Store.str(shared, "type"));
        assertEquals("转给大家", Store.str(shared, "text"));
    }

    @Test
    public void theProfileAfterSignUpTakesAFace() {
        String account = signIn();
        Bundle data = new Bundle();
        data.putString("account", account);
        data.putInt("thirdType", -1);
        // The profile step is opened directly with a data bundle. Picking a face there uploads it
        // and sets the user's facefile.
        PerferctedActivity perfected = Robolectric.buildActivity(PerferctedActivity.class,
                new Intent().putExtra("data", data)).setup().get();
        perfected.findViewById(R.id.perfercted_seleted_photo).performClick();
        pickFromAlbum(perfected);
        waitFor("the face", () -> !Store.str(user(account), "facefile").isEmpty());
    }

    @Test
    public void aSignedInNumberIsOfferedBackOnTheLoginScreenAndCanBeForgotten() {
        // Each sign-in is remembered under accountHistory and offered in the account spinner's
        // popup. The rows are searched by item, so the test doesn't depend on their order.
        String account = signIn();
        UserPrefs.logout(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.accoutSpinner).performClick();
        ListView saved = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(saved).populateItems();
        int row = -1;
        for (int i = 0; i < saved.getAdapter().getCount(); i++) {
            if (account.equals(saved.getAdapter().getItem(i))) row = i;
        }
        assertTrue(row >= 0);
        // Choosing the row fills the phone field. 000000, a fresh account's password, then signs
        // in.
        shadowOf(saved).performItemClick(row);
        assertEquals(account, text(login, R.id.login_phone));
        type(login, R.id.login_code, "000000");
        login.findViewById(R.id.login).performClick();
        waitFor("the sign-in", () -> account.equals(UserPrefs.getAccount(login)));

        // the × beside a number forgets it
        UserPrefs.logout(login);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.accoutSpinner).performClick();
        ListView offered = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(offered).populateItems();
        for (int i = 0; i < offered.getAdapter().getCount(); i++) {
            if (account.equals(offered.getAdapter().getItem(i))) {
                ViewGroup item = (ViewGroup) offered.getChildAt(i);
                // Child 1 of a remembered row is its remove button; clicking it drops the account
                // from the accountHistory map.
                item.getChildAt(1).performClick();
                break;
            }
        }
        assertTrue(!((java.util.Map<?, ?>) PreferenceUtils.getObject(again, "accountHistory")).containsKey(account));
    }
}
