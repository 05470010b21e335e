/*
 * Debug screen that shows a BitmapWarnInfo passed in the intent as plain text inside a full-screen
 * ScrollView.
 */
package com.selrenia.buildtools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrenia.buildtools.view.BitmapWarnInfo;

public class __InfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the intent or the "bitmap_warn_info" extra is missing, onCreate returns with no
        // content view, so the activity shows an empty window.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        BitmapWarnInfo bitmapWarnInfo = intent.getParcelableExtra("bitmap_warn_info");
        if (bitmapWarnInfo == null) {
            return;
        }

        TextView textView = new TextView(this);
        // Converts 20dp to pixels for the current display; at density 2.0 this gives 40, and the
        // int cast truncates fractions.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        // The size is in dp, not sp, so it ignores the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setText(bitmapWarnInfo.toString());
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
