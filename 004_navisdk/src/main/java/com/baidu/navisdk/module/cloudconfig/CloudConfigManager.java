/*
 * One shared instance holds public mutable switches; imConfig.enabled starts true and is read
 * through isEnabled, and a change is written straight into the field.
 */
package com.baidu.navisdk.module.cloudconfig;

/**
 * The switches the cloud config hands down. Each is on until the cloud turns it off.
 */
public class CloudConfigManager {

    private static final CloudConfigManager instance = new CloudConfigManager();

    /** Whether the chat room (IM) may run. */
    public final ImConfig imConfig = new ImConfig();

    public static CloudConfigManager getInstance() {
        return instance;
    }

    public static class ImConfig {
        public boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
