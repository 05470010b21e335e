/*
 * Marker interface with no methods, implemented by Zip4JDependManager and used to type-check its
 * reflectively loaded adapter.
 */
package com.dratafen.base.bridge;

public interface Zip4JDependable {

}
