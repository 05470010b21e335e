package com.torravan.android.common.uilibrary.display;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Views that shrink away and grow back in (the parent centre's time limit settings): the view ends
 * shown after a scale-in and hidden after a scale-out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewScaleUtilsTest {
    private View view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new View(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scaleInDuringScaleOutLeavesTheViewShown() {
        ViewScaleUtils.scaleOut(view, 200, 0f);
        // the scale-out's first frame
        view.getAnimation().getTransformation(SystemClock.uptimeMillis(), new Transformation());

        ViewScaleUtils.scaleIn(view, 200, 0f);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void animatedScaleTurnsAboutTheGivenFractionOfTheView() {
        ViewScaleUtils.scaleOutAnimated(view, 200, 0.5f, true);

        assertEquals(100f, view.getPivotX(), 0.01f);
        assertEquals(50f, view.getPivotY(), 0.01f);
    }
}
