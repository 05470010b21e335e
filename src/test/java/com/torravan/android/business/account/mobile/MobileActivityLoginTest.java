package com.torravan.android.business.account.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.sdk.account.api.url.AccountUrls;
import com.dratafen.base.sdk.account.session.AccountSession;
import com.gl.android.AppConfig;
import com.gl.android.config.ConfigCenter;
import com.torravan.android.AppConfigProvider;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.common.commonAccount.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.device.PhoneApplication;

/**
 * Phone login on the login screen against the backend replacement on 127.0.0.1: the number is
 * typed, the code is sent (the backend "sends" it to its log, where the test reads it), the code is
 * typed on the code page and the screen closes logged in, the user no member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class MobileActivityLoginTest {
    private static final String MOBILE = "13912345678";
    private MobileActivity activity;
    private AppConfig provider;

    @Before
    public void setUp() {
        System.setProperty(AccountUrls.HOST_PROPERTY, TestPhone.BACKEND);
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
        TestPhone.connectBackend();
        // the app's config, which the launch registers, gives the account session its preferences
        provider = ConfigCenter.getProvider();
        ConfigCenter.setProvider(new AppConfigProvider());
        AccountSession.getInstance().setLogin(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileActivity.class).putExtra("section", "test");
        activity = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
        AccountManager.getInstance().setLoginState(false);
        ConfigCenter.setProvider(provider);
    }

    @Test
    public void phoneAndSentCodeLogIn() throws Exception {
        ((EditText) activity.findViewById(R.id.mx)).setText(MOBILE);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            activity.findViewById(R.id.my).performClick();
            await(() -> activity.captchaFragment.isVisible());
        } finally {
            System.setOut(out);
        }
        assertTrue(activity.captchaFragment.isVisible());
        Matcher matcher = Pattern.compile("SMS to " + MOBILE + ": your code is (\\d+)").matcher(new String(log.toByteArray(), StandardCharsets.UTF_8));
        assertTrue(matcher.find());
        assertFalse(AccountSession.getInstance().isLogin());

        activity.captchaFragment.captchaView.setText(matcher.group(1));
        await(() -> activity.isFinishing());
        assertTrue(AccountSession.getInstance().isLogin());
        assertTrue(activity.isFinishing());
        // logging in gives no membership
        assertFalse(MemberAccount.getInstance().isNormalMember());
        // a new start reads the session kept in the app's preferences
        ReflectionHelpers.setField(AccountSession.getInstance(), "login", false);
        ReflectionHelpers.setField(AccountSession.getInstance(), "restored", false);
        assertTrue(AccountSession.getInstance().isLogin());
    }

    @Test
    public void codeVerifiedOnAnotherHostGoesOnToTheLogin() throws Exception {
        CaptchaFragment fragment = onAnotherHost(new CaptchaFragment());
        AtomicBoolean answered = new AtomicBoolean();
        fragment.loginCallback = recorder(answered);

        fragment.captchaVerifyListener.onSuccess(MOBILE);
        await(answered::get);
        assertTrue(answered.get());
    }

    @Test
    public void passwordCheckedOnAnotherHostGoesOnToTheLogin() throws Exception {
        PasswordLoginFragment fragment = onAnotherHost(new PasswordLoginFragment());
        AtomicBoolean answered = new AtomicBoolean();
        fragment.loginResultCallback = recorder(answered);

        fragment.passwordLoginCallback.onSuccess(MOBILE);
        await(answered::get);
        assertTrue(answered.get());
    }

    @Test
    public void passwordResetOnAnotherHostGoesOnToTheLogin() throws Exception {
        PhoneCodeFragment fragment = onAnotherHost(new PhoneCodeFragment());
        AtomicBoolean answered = new AtomicBoolean();
        fragment.accountListener = recorder(answered);

        fragment.loginCallback.onSuccess(MOBILE);
        await(answered::get);
        assertTrue(answered.get());
    }

    private static <T extends android.support.v4.app.Fragment> T onAnotherHost(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static AccountHelper.LoginCallback recorder(AtomicBoolean answered) {
        return new AccountHelper.LoginCallback() {
            @Override
            public void onFailure() {
                answered.set(true);
            }

            @Override
            public void onSuccess() {
                answered.set(true);
            }
        };
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
