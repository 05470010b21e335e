package com.torravan.android.business.kidbase.kidcommon.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Outline;
import android.os.Looper;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The player's card clips its corners to the radius it is given (the full-screen transition changes
 * it frame by frame).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoundRelativeLayoutTest {

    @Test
    public void newRadiusReachesTheClipAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundRelativeLayout layout = new RoundRelativeLayout(activity);
        final ViewOutlineProvider round = layout.getOutlineProvider();
        final float[] clipRadius = new float[1];
        // sees each outline the view takes to clip to
        layout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                round.getOutline(view, outline);
                clipRadius[0] = outline.getRadius();
            }
        });
        activity.setContentView(layout, new FrameLayout.LayoutParams(400, 300));
        shadowOf(Looper.getMainLooper()).idle();

        layout.setCornerRadius(30f);

        assertEquals(30f, clipRadius[0], 0.01f);
    }
}
