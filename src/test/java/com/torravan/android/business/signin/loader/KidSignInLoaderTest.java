package com.torravan.android.business.signin.loader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.signin.model.SignInDay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import stubs.device.PhoneApplication;

/**
 * Daily sign-in through KidSignInLoader against the backend replacement on 127.0.0.1: the day is
 * recorded with its sticker reward, and a second sign-in on the same day is a repeat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class KidSignInLoaderTest {
    private SignInInfo loaded;
    private Exception error;

    @Before
    public void setUp() {
        TestPhone.connectBackend();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void signInIsRecordedAndRepeatIsRecognised() throws Exception {
        assertTrue(ApiPaths.signInLatestDaysPath, ApiPaths.signInLatestDaysPath.startsWith("http://127.0.0.1:"));
        SignInInfo first = signIn();
        if (!first.isRepeat()) {
            assertTrue(first.hasSticker());
            assertNotNull(first.getRewardItems());
        }
        assertFalse(first.isOutdated());

        SignInInfo second = signIn();
        assertTrue(second.isRepeat());
        assertFalse(second.hasSticker());
        List<SignInDay> days = second.getSignInDays();
        assertNotNull(days);
        // the first of the week's seven days is signed
        assertTrue(days.get(0).isSigned());
        assertTrue(second.getTotalCount() >= 0);
    }

    @Test
    public void resultNeverAppliedIsOutdated() {
        SignInInfo info = new SignInInfo();
        assertTrue(info.isOutdated());
        info.applyResponse(null);
        assertTrue(info.isOutdated());
        assertNull(info.getSignInDays());
    }

    private SignInInfo signIn() throws InterruptedException {
        loaded = null;
        error = null;
        new KidSignInLoader(new KidSignInLoader.LoaderCallback() {
            @Override
            public void onError(KidSignInLoader.SignInException exception) {
                error = exception;
            }

            @Override
            public void onSignInDaysLoaded(SignInInfo days) {
                loaded = days;
            }

            @Override
            public void onStickersLoaded(SignInResult result, int type) {
            }
        }, true).loadSignInDays();
        long deadline = System.currentTimeMillis() + 20000;
        while (loaded == null && error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertNull(error);
        assertNotNull(loaded);
        return loaded;
    }
}
