package com.dratafen.base.frameworks.plugin.dependency;

/**
 * What the framework knows of one plug-in: name and version, whether it runs standalone (its own
 * package name and resources) and how far it got (downloaded, installed).
 */
public class PluginAttribute extends BaseAttribute {
    public boolean mStandalone;
    public LifeCycle mLifeCycle = LifeCycle.DOWNLOADED;

    public enum LifeCycle {
        DOWNLOADED(1),
        INSTALLED(2);

        private final int index;

        LifeCycle(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
