package com.torravan.android.foundation.image;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selrenia.buildtools.fixer.IFixer;

public abstract class BitmapDataSubscriber
        extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Proceeds only when the data source is finished. onBitmap gets null when there is no
     * reference or the image is not a CloseableBitmap.
     */
    @Override // com.facebook.datasource.BaseDataSubscriber
    protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        Bitmap bitmap;
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("e", "(Lcom/facebook/datasource/b;)V", this, new Object[]{dataSource}) == null) && dataSource.isFinished()) {
            CloseableReference<CloseableImage> reference = dataSource.getResult();
            if (reference == null || !(reference.get() instanceof CloseableBitmap)) {
                bitmap = null;
            } else {
                bitmap = ((CloseableBitmap) reference.get()).getUnderlyingBitmap();
            }
            // Copy the bitmap so it stays valid after the reference is released
            if (bitmap != null) {
                try {
                    bitmap = bitmap.copy(bitmap.getConfig(), true);
                } catch (Throwable ignored) {
                }
            }
            try {
                onBitmap(bitmap);
            } finally {
                CloseableReference.closeSafely(reference);
            }
        }
    }

    protected abstract void onBitmap(Bitmap bitmap);
}
