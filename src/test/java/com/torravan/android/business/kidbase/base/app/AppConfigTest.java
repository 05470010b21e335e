package com.torravan.android.business.kidbase.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import stubs.device.PhoneApplication;

/**
 * The app's data host keeps the search words the search screen saves and reads back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class AppConfigTest {

    @Test
    public void searchHistoryWordsAreSavedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig config = AppConfig.getInstance();
        assertNull(config.getSearchHistoryWords(context));

        Set<String> words = new HashSet<>(Arrays.asList("panda", "dinosaur"));
        assertTrue(config.saveSearchHistoryWords(context, words));
        assertEquals(words, config.getSearchHistoryWords(context));
    }

    @Test
    public void missingWordsAreSavedAsEmptyAndMissingContextSavesNothing() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig config = AppConfig.getInstance();
        assertTrue(config.saveSearchHistoryWords(context, null));
        assertEquals(Collections.emptySet(), config.getSearchHistoryWords(context));

        assertFalse(config.saveSearchHistoryWords(null, new HashSet<>(Arrays.asList("panda"))));
        assertEquals(Collections.emptySet(), config.getSearchHistoryWords(context));
    }
}
