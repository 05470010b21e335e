/*
 * Marker interface with no methods, implemented by AccountAuthDependAdapter and used to type-check
 * its reflectively loaded adapter.
 */
package com.dratafen.base.bridge.auth;

public interface AccountAuthDependable {

}
