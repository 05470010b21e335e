package com.torravan.android.business.kidbase.kidcommon.ui;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * CheckImageViews in a CheckImageGroup act as one single choice: a click checks the tapped image
 * and unchecks the one picked before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CheckImageGroupTest {

    @Test
    public void clickedImageBecomesTheOnlyChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckImageGroup group = new CheckImageGroup(activity);
        CheckImageView first = new CheckImageView(activity);
        first.setId(11);
        CheckImageView second = new CheckImageView(activity);
        second.setId(12);
        group.addView(first);
        group.addView(second);
        List<Integer> picked = new ArrayList<>();
        group.setOnCheckedChangeListener((g, checkedId) -> picked.add(checkedId));

        first.performClick();
        assertSame(first, group.getSelectedChild());

        second.performClick();
        assertSame(second, group.getSelectedChild());
        assertFalse(first.isChecked());

        // tapping the current choice again keeps it
        second.performClick();
        assertTrue(second.isChecked());
        assertFalse(first.isChecked());
        assertEquals(Arrays.asList(11, 12, 12), picked);
    }
}
