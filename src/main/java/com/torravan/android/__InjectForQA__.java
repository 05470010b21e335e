/*
 * Holds two build-identifying string constants; the private constructor keeps the class from being
 * instantiated.
 */
package com.torravan.android;

public class __InjectForQA__ {

    public static final String GIT_COMMIT_ID = "7581fbee49fd923af6010f5d4f3926fd9b6ea338";
    public static final String GIT_BRANCH_NAME = "detached";

    private __InjectForQA__() {

    }
}
