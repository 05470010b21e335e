/*
 * Listener contract receiving the success flag of a plugin package install.
 */
package com.dratafen.base.frameworks.plugin;

public interface PluginInstallListener {
    
    void onPluginInstallResult(String packageName, boolean result);
}
