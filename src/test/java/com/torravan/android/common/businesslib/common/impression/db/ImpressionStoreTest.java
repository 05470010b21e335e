package com.torravan.android.common.businesslib.common.impression.db;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Saving a pack over a stored row of the same key keeps the stored impressions in the pack. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImpressionStoreTest {

    @Test
    public void storedImpressionsAreKeptWhenTheIncomingArrayIsEmpty() throws Exception {
        JSONArray incoming = new JSONArray();
        JSONArray stored = new JSONArray("[{\"id\":\"6601\",\"type\":1,\"duration\":1500}]");

        ImpressionStore.mergeImpressionArrays(incoming, stored);

        assertEquals(1, incoming.length());
        assertEquals("6601", incoming.getJSONObject(0).getString("id"));
        assertEquals(1500L, incoming.getJSONObject(0).getLong("duration"));
    }
}
