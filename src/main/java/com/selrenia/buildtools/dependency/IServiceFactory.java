/*
 * Builds a service of type T from the Application.
 */
package com.selrenia.buildtools.dependency;

import android.app.Application;
import android.support.annotation.Keep;

@Keep
public interface IServiceFactory<T> {
    T newService(Application application);
}
