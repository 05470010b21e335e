package com.torravan.android.common.businesslib.common.impression;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.torravan.android.business.kidbase.base.impression.AbstractImpression;
import com.torravan.android.business.kidbase.base.impression.ImpressionDbHandler;
import com.torravan.android.common.businesslib.common.impression.db.ImpressionDBData;
import com.torravan.android.common.businesslib.common.impression.view.ImpressionFrameLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A card in an ImpressionFrameLayout is reported once it is on screen, and the time it stayed
 * visible is what the impression handler collects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImpressionTrackingTest {
    private ImpressionFrameLayout card;
    private final List<Boolean> shows = new ArrayList<>();
    private final ImpressionGroup feed = new ImpressionGroup() {
        @Override
        public String getGroupName() {
            return "home_feed";
        }

        @Override
        public int getGroupType() {
            return 3;
        }

        @Override
        public JSONObject getGroupExtras() {
            return null;
        }
    };
    private final AbstractImpression album = new AbstractImpression() {
        @Override
        public String getCategory() {
            return "album";
        }

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public String getId() {
            return "6601";
        }

        @Override
        public JSONObject getExtras() {
            return new JSONObject();
        }

        @Override
        public long getMinDuration() {
            return 0;
        }

        @Override
        public long getRequiredDuration() {
            return 0;
        }

        @Override
        public float getVisibleRatio() {
            return 0.5f;
        }
    };

    @Before
    public void showCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FrameLayout root = new FrameLayout(activity);
        card = new ImpressionFrameLayout(activity);
        root.addView(card, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void visibleCardIsReportedOnceAndItsTimeCollected() throws Exception {
        ImpressionDbHandler handler = new ImpressionDbHandler(10);
        long shownAt = SystemClock.elapsedRealtime();
        handler.trackImpression(feed, album, card, shows::add, null, true);
        assertEquals(1, shows.size());
        assertTrue(shows.get(0));

        // resuming while it stays on screen reports nothing new
        handler.resumeImpressions();
        assertEquals(1, shows.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        card.setVisibility(View.GONE);
        long hiddenAt = SystemClock.elapsedRealtime();
        // shown again: listeners hear it is not the first show
        card.setVisibility(View.VISIBLE);
        assertEquals(2, shows.size());
        assertEquals(Boolean.FALSE, shows.get(1));

        List<?> reports = handler.collectImpressions();
        assertEquals(1, reports.size());
        ImpressionDBData data = (ImpressionDBData) reports.get(0);
        assertEquals("home_feed", data.key_name);
        JSONObject item = data.impression_array.getJSONObject(0);
        assertEquals("6601", item.getString("id"));
        assertTrue(hiddenAt - shownAt >= 1500);
        assertEquals(hiddenAt - shownAt, item.getLong("duration"));
    }

    @Test
    public void pausedImpressionsReportHiddenUntilResumed() {
        ImpressionDbHandler handler = new ImpressionDbHandler(10);
        List<Boolean> visibility = new ArrayList<>();
        handler.trackImpression(feed, album, card, shows::add, visibility::add, true);
        assertEquals(Boolean.TRUE, visibility.get(visibility.size() - 1));

        handler.pauseImpressions();
        assertEquals(Boolean.FALSE, visibility.get(visibility.size() - 1));
        // while paused, showing the card again does not make it count as shown
        card.setVisibility(View.INVISIBLE);
        card.setVisibility(View.VISIBLE);
        assertEquals(Boolean.FALSE, visibility.get(visibility.size() - 1));

        handler.resumeImpressions();
        assertEquals(Boolean.TRUE, visibility.get(visibility.size() - 1));
        assertEquals(2, shows.size());
    }
}
