package com.torravan.android.common.uilibrary.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's alert dialogs (CommonDialog built by its Builder, laid out by DialogController): the
 * title, message and buttons show, a button click reaches its listener and closes the dialog, and
 * an item click reports the item's index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogTest {
    private Activity activity;
    private final List<Integer> clicks = new ArrayList<>();
    private final DialogInterface.OnClickListener recorder = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            clicks.add(which);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static <T extends View> T find(View root, Class<T> type, CharSequence text) {
        if (type.isInstance(root) && (text == null || (root instanceof TextView && text.equals(((TextView) root).getText().toString())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void buttonClickReachesListenerAndCloses() {
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setTitle("Delete this video?")
                .setMessage("It will be removed from the downloads.")
                .setNegativeButton("Cancel", recorder)
                .setPositiveButton("Delete", recorder)
                .show();
        View root = dialog.getWindow().getDecorView();

        assertNotNull(find(root, TextView.class, "Delete this video?"));
        assertNotNull(find(root, TextView.class, "It will be removed from the downloads."));
        Button delete = find(root, Button.class, "Delete");
        assertNotNull(find(root, Button.class, "Cancel"));
        assertTrue(dialog.isShowing());

        delete.performClick();

        assertEquals(1, clicks.size());
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogWithoutButtonsHasNoButtonBar() {
        CommonDialog dialog = new CommonDialog.Builder(activity).setMessage("Only text").show();

        assertNull(find(dialog.getWindow().getDecorView(), Button.class, null));
    }

    @Test
    public void itemClickReportsIndex() {
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setItems(new CharSequence[]{"Standard", "High", "Super"}, recorder)
                .show();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class, null);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());

        list.performItemClick(list.getChildAt(2), 2, 2);

        assertEquals(1, clicks.size());
        assertEquals(2, (int) clicks.get(0));
        assertFalse(dialog.isShowing());
    }
}
