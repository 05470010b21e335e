package com.torravan.android.business.kidinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.device.PhoneApplication;

/**
 * The child's nickname is sent to the backend replacement on 127.0.0.1 and kept on the device only
 * once the server accepted it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class KidInfoManagerTest {
    @Before
    public void setUp() throws Exception {
        TestPhone.connectBackend();
        UserInfoStore.init(RuntimeEnvironment.getApplication());
        UserInfoStore.save(4242L, "", 1500000000L, 1);
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void nicknameIsSavedAfterTheServerAcceptsIt() throws Exception {
        assertTrue(ApiPaths.childPath, ApiPaths.childPath.startsWith("http://127.0.0.1:"));
        KidInfoManager.submitChildInfo("Lulu", false);

        long deadline = System.currentTimeMillis() + 15000;
        while (!"Lulu".equals(UserInfoStore.getNickName()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals("Lulu", UserInfoStore.getNickName());
    }
}
