package stubs.device;

import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.res.android.NativeObjRegistry;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDisplayEventReceiver;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stands for the phone's display and its renderer. The display shows about 60 frames a second on
 * the clock ({@link Vsync}), so a frame (an endless animation too) never moves the clock. The
 * renderer gives each TextureView on the screen its SurfaceTexture once the view has a size, and
 * tells the view's listener. As a Robolectric shadow of Surface (everything else is Robolectric's native one), a
 * Surface made from a SurfaceTexture is a valid one, the producer end of a buffer queue (an
 * ImageReader here) as on a phone; Robolectric's native Surface has none for a SurfaceTexture.
 */
@Implements(value = Surface.class, minSdk = 26, isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class PhoneDisplay extends ShadowNativeSurface {
    /** The buffer queues behind each SurfaceTexture's surfaces, kept while the texture lives. */
    private static final Map<SurfaceTexture, List<ImageReader>> queues = new WeakHashMap<>();
    private static final Map<SurfaceTexture, int[]> sizes = new WeakHashMap<>();
    private static final long FRAME_MS = 16;

    static void start() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(FRAME_MS));
    }

    /** Gives each TextureView shown under view that has a size and no SurfaceTexture its own. */
    static void handSurfaces(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextureView) {
            TextureView textureView = (TextureView) view;
            if (textureView.getSurfaceTexture() == null && view.getWidth() > 0 && view.getHeight() > 0) {
                SurfaceTexture texture = new SurfaceTexture(false);
                sizes.put(texture, new int[]{view.getWidth(), view.getHeight()});
                textureView.setSurfaceTexture(texture);
                if (textureView.getSurfaceTextureListener() != null) {
                    textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) handSurfaces(group.getChildAt(i));
        }
    }

    @Implementation
    protected static long nativeCreateFromSurfaceTexture(SurfaceTexture texture) {
        int[] size = sizes.containsKey(texture) ? sizes.get(texture) : new int[]{1, 1};
        ImageReader queue = ImageReader.newInstance(size[0], size[1], PixelFormat.RGBA_8888, 2);
        queues.computeIfAbsent(texture, t -> new ArrayList<>()).add(queue);
        // the queue's producer surface passes to the new Surface, which releases it
        Surface producer = queue.getSurface();
        long nativeObject = ReflectionHelpers.getField(producer, "mNativeObject");
        ReflectionHelpers.setField(producer, "mNativeObject", 0L);
        return nativeObject;
    }

    /**
     * The display's vsync: a receiver that asks for one gets it at the next frame of the main
     * looper's clock (one each, however often it asked). Robolectric's own moves the clock by a
     * frame at each request, or, paused, hands a vsync to the first receiver made, not the one
     * that asked.
     */
    @Implements(className = "android.view.DisplayEventReceiver", isInAndroidSdk = false, maxSdk = 36)
    public static class Vsync extends ShadowDisplayEventReceiver {
        private static final Set<Long> asked = new HashSet<>();

        @Implementation(maxSdk = 36)
        protected static void nativeScheduleVsync(long receiverPtr) {
            synchronized (asked) {
                if (!asked.add(receiverPtr)) return;
            }
            NativeObjRegistry<?> receivers = ReflectionHelpers.getStaticField(ShadowDisplayEventReceiver.class, "nativeObjRegistry");
            Object receiver = receivers.getNativeObject(receiverPtr);
            long frame = (SystemClock.uptimeMillis() / FRAME_MS + 1) * FRAME_MS;
            // asynchronous, as the display's events pass the view traversal's sync barrier
            Handler.createAsync(Looper.getMainLooper()).postAtTime(() -> {
                synchronized (asked) {
                    asked.remove(receiverPtr);
                }
                ReflectionHelpers.callInstanceMethod(receiver, "doVsync");
            }, frame);
        }
    }
}
