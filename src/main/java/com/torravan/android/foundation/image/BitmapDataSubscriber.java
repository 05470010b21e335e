package com.torravan.android.foundation.image;

import android.graphics.Bitmap;

import com.selrenia.buildtools.fixer.IFixer;

public abstract class BitmapDataSubscriber
        extends com.facebook.datasource.a_2<com.facebook.common.references.a_2<com.facebook.imagepipeline.f.c>> {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Proceeds only when dataSource.b() is true. onBitmap gets null when there is no reference or
     * the image is not a b_2.
     */
    @Override // com.facebook.datasource.a_2
    protected void e(com.facebook.datasource.b_2<com.facebook.common.references.a_2<com.facebook.imagepipeline.f.c>> dataSource) {
        Bitmap bitmap;
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("e", "(Lcom/facebook/datasource/b;)V", this, new Object[]{dataSource}) == null) && dataSource.b()) {
            com.facebook.common.references.a_2<com.facebook.imagepipeline.f.c> reference = dataSource.d();
            if (reference == null || !(reference.a() instanceof com.facebook.imagepipeline.f.b_2)) {
                bitmap = null;
            } else {
                bitmap = ((com.facebook.imagepipeline.f.b_2) reference.a()).f();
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
                com.facebook.common.references.a_2.c(reference);
            }
        }
    }

    protected abstract void onBitmap(Bitmap bitmap);
}
