/*
 * A LinkedList capped at mLimit, where add and addFirst treat a full list differently: add refuses
 * the new element and returns false, keeping the oldest, while addFirst evicts from the tail to
 * make room at the head.
 */
package com.torravan.android.business.kidbase.kidcommon.utils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

public class LimitedQueue<E> extends LinkedList<E> {
    private static volatile IFixer __fixer_ly06__;
    private int mLimit;

    public LimitedQueue(int limit) {
        this.mLimit = limit;
    }

    public LimitedQueue(List<E> collection, int limit) {
        // mLimit must be set before copying because the copy goes through add(); elements past the
        // limit are dropped, e.g. limit 3 with [a, b, c, d] keeps [a, b, c].
        this.mLimit = limit;
        if (!CollectionUtils.isCollectionEmpty(collection)) {
            for (E e : collection) {
                add(e);
            }
        }
    }

    @Override
    public void addFirst(E e) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("addFirst", "(Ljava/lang/Object;)V", this, new Object[]{e}) == null) {
            // Evicts until one slot is free, so the list is at most mLimit long after the insert.
            while (size() >= this.mLimit) {
                super.removeLast();
            }
            super.addFirst(e);
        }
    }

    @Override
    public boolean add(E e) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("add", "(Ljava/lang/Object;)Z", this, new Object[]{e});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (size() < this.mLimit) {
            return super.add(e);
        }
        return false;
    }
}
