/*
 * Service contract named "debug" in ServiceContainer that exposes a set of string keys.
 */
package com.torravan.android.common.businesslib.service;

import com.dratafen.base.module.container.ServiceContainer;

import java.util.Set;

@ServiceContainer.ServiceInfo(name = "debug")
public interface DebugService {
    Set<String> getKeys();
}
