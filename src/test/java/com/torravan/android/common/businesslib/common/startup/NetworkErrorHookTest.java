package com.torravan.android.common.businesslib.common.startup;

import static org.junit.Assert.assertEquals;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.exception.HttpResponseException;
import com.dratafen.base.net.config.NetConfig;
import com.torravan.android.TestPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.device.PhoneApplication;

/**
 * The network hooks the app installs at start (AppInitializer3.initNetwork) hear each failed request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class NetworkErrorHookTest {

    @Test
    public void failedHttpsRequestKeepsHttps() {
        TestPhone.stopAnrWatchdog();
        // as the network layer reports a request that the server answered with 503
        NetworkParams.onRequestError(0, 10, "https://api.example/service/settings/", null,
                new HttpResponseException(503, "Service Unavailable"));

        assertEquals("https://api.example/video/kids/feed/",
                NetConfig.getInstance(RuntimeEnvironment.getApplication()).processUrl("https://api.example/video/kids/feed/"));
    }
}
