package com.torravan.android.business.kidbase.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * FlowLayout of word tags (the search page's hot words and history). Every tag is a TextView
 * holding the word, with the layout's child tag as its view tag so a click can tell which list
 * the word came from.
 */
public class TagLayout extends FlowLayout {
    private String childTag;

    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildTag(String childTag) {
        this.childTag = childTag;
    }

    public void addTag(String word, View.OnClickListener listener) {
        TextView tagView = new TextView(getContext());
        tagView.setText(word);
        tagView.setTag(childTag);
        tagView.setOnClickListener(listener);
        addView(tagView);
    }
}
