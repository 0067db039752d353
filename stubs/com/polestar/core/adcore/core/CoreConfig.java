// Stand-in for the ad core's settings (not served): the debug mode the host sets.
package com.polestar.core.adcore.core;

public class CoreConfig {
    private static final CoreConfig INSTANCE = new CoreConfig();

    private boolean debugMode;

    public static CoreConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
