package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng update SDK's UmengUpdateAgent: there is no update service, so a check
 * always finds no newer version.
 */
public class UmengUpdateAgent {

    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "no update");
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }
}
