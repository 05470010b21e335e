/*
 * Passes every integer emitted by a lightrx stream to the attached
 * OfflineService.ProgressListener's onProgress, and ignores both completion and errors.
 */
package com.torravan.android.business.offline.download;

import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Subscriber;
import com.torravan.android.business.kidbase.modules.offline.OfflineService;

class ProgressForwarder extends Subscriber<Integer> {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Must be set before the first value arrives, because onNext calls it without a null check.
     */
    OfflineService.ProgressListener progressListener;

    @Override
    public void onNext(Integer progress) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Ljava/lang/Integer;)V", this, new Object[]{progress}) == null) {
            progressListener.onProgress(progress);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
    }
}
