package com.torravan.android.foundation.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Looper;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.sun.net.httpserver.HttpServer;
import com.torravan.android.TestPhone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import stubs.device.PhoneApplication;
import stubs.device.ShadowNativeMemoryChunk;

/**
 * An image view of the app asks the image pipeline that the app's start set up for a URL on
 * 127.0.0.1, and the decoded picture reaches the view. Native graphics give real bitmaps and,
 * unlike Robolectric's default, a visible window: Fresco's DraweeHolder attaches the controller
 * (and so sends the request) only while the view's drawable is visible.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class, shadows = ShadowNativeMemoryChunk.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AsyncImageViewTest {

    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
    }

    @Test
    public void imageFromTheServerReachesTheView() throws Exception {
        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cover.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AsyncImageView view = new AsyncImageView(activity);
            activity.setContentView(view);
            final AtomicReference<ImageInfo> shown = new AtomicReference<>();
            final AtomicReference<Throwable> failure = new AtomicReference<>();
            view.setImageWithListener(new Image("http://127.0.0.1:" + server.getAddress().getPort() + "/cover.png"),
                    new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                            shown.set(info);
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            failure.set(throwable);
                        }
                    });
            for (int i = 0; i < 300 && shown.get() == null && failure.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertNotNull("image set on the view, failure: " + failure.get(), shown.get());
            assertEquals(40, shown.get().getWidth());
            assertEquals(30, shown.get().getHeight());
        } finally {
            server.stop(0);
        }
    }
}
