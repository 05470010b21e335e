package com.dratafen.base.frameworks.plugin.core;

import com.dratafen.base.frameworks.plugin.helper.PluginDirHelper;

/**
 * 该类已经过时，直接使用 {@link PluginDirHelper}
 * @Deplecated Use {@link PluginDirHelper} instead
 *
 */

@Deprecated
public class PluginContext extends PluginDirHelper {
}
