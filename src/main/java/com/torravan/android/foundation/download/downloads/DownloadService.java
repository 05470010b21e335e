/*
 * Declares an Android Service whose onBind returns the IBinder that the static __fixer_ly06__
 * supplies, so binding only yields a binder when that fixer returns a result.
 */
package com.torravan.android.foundation.download.downloads;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class DownloadService extends Service {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public IBinder onBind(Intent intent) {
        IFixer iFixer = __fixer_ly06__;
        if ( iFixer != null) {
            FixerResult fixerResult = iFixer.fix("onBind", "(Landroid/content/Intent;)Landroid/os/IBinder;", this, new Object[]{intent});
            if (fixerResult != null) {
                return (IBinder)fixerResult.value;
            }
        }
        // Otherwise no binder is offered.
        return null;
    }
}
