package com.torravan.android.common.uilibrary.snackbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torravan.android.R;
import com.torravan.android.common.uilibrary.display.SnackBarManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.time.Duration;

/**
 * Short messages at the bottom of a screen (SnackBarManager and CommonSnackBar): the bar appears
 * in the screen's content frame with the text, and goes away after its duration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonSnackBarTest {
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    @Test
    public void shortBarShowsTextThenLeaves() {
        assertTrue(SnackBarManager.show(content, 0, "Added to favourites", -1, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        View text = content.findViewById(R.id.hy);
        assertNotNull(text);
        assertEquals("Added to favourites", ((TextView) text).getText().toString());
        // No icon was given, so the icon stays hidden.
        assertEquals(View.GONE, content.findViewById(R.id.hx).getVisibility());

        // -1 is the short duration (1.5 s), then the bar fades out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500 + 500));

        assertNull(content.findViewById(R.id.hy));
    }

    @Test
    public void barLeavesAfterItsDurationThoughACollectionComesFirst() {
        assertTrue(SnackBarManager.show(content, 0, "Logged in", 3000, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the screen holds the showing bar; a garbage collection comes before its time.
        WeakReference<Object> probe = new WeakReference<>(new Object());
        for (int i = 0; i < 10 && probe.get() != null; i++) {
            System.gc();
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000 + 500));

        assertNull(content.findViewById(R.id.hy));
    }

    @Test
    public void aBarQueuedBehindAnotherShowsThoughACollectionComesFirst() {
        assertTrue(SnackBarManager.show(content, 0, "Logged in", 3000, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SnackBarManager.show(content, 0, "Added to favourites", 3000, 0, 0));
        // Nobody keeps the queued bar; a garbage collection comes before its turn.
        WeakReference<Object> probe = new WeakReference<>(new Object());
        for (int i = 0; i < 10 && probe.get() != null; i++) {
            System.gc();
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        View text = content.findViewById(R.id.hy);
        assertNotNull(text);
        assertEquals("Added to favourites", ((TextView) text).getText().toString());
        // Let it leave, so that the manager holds no bar for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000 + 500));
    }

    @Test
    public void emptyTextShowsNothing() {
        assertFalse(SnackBarManager.show(content, 0, "", -1, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(content.findViewById(R.id.hy));
    }
}
