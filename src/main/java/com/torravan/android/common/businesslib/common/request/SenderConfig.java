/*
 * Empty interface; RetrySender only stores an instance in its config field.
 */
package com.torravan.android.common.businesslib.common.request;

public interface SenderConfig {
}
