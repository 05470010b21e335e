/*
 * Registers a ServiceContainer service named "kid_sign_in" that declares no methods.
 */
package com.torravan.android.business.kidbase.modules.signin;

import com.dratafen.base.module.container.ServiceContainer;

@ServiceContainer.ServiceInfo(name = "kid_sign_in")
public interface IKidSignInModule {
}
