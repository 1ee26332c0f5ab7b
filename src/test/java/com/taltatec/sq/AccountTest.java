package com.taltatec.sq;

import android.content.Intent;

import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.PerferctedActivity;
import com.taltatec.sq.activity.me.Register2Activity;
import com.taltatec.sq.activity.me.RegisterActivity;
import com.taltatec.sq.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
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
}
