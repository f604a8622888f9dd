package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's UpdateConfig; the stand-in update check has no debug output
 * to switch.
 */
public class UpdateConfig {

    public static void setDebug(boolean debug) {
    }
}
