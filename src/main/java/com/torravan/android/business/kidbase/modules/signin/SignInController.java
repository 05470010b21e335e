/*
 * Declares a two-call contract with no arguments or results, one call to start and one to finish.
 */
package com.torravan.android.business.kidbase.modules.signin;

public interface SignInController {

    void startSignIn();

    void finishSignIn();

}
