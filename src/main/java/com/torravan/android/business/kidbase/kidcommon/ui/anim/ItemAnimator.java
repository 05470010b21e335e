package com.torravan.android.business.kidbase.kidcommon.ui.anim;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the card grids (forbidden albums, offline albums). Adds, removals and moves
 * animate as in DefaultItemAnimator; a changed item is redrawn in place instead of cross-fading
 * into a copy, so its cover does not flash when the grid enters or leaves edit mode.
 */
public class ItemAnimator extends DefaultItemAnimator {

    public ItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
