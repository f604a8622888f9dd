package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the Umeng social SDK's SocializeConfig: one shared config that keeps the SSO
 * handler registered last; the stand-in shows no toasts.
 */
public class SocializeConfig {
    private static final SocializeConfig CONFIG = new SocializeConfig();
    private UMSsoHandler ssoHandler;

    public static SocializeConfig getSocializeConfig() {
        return CONFIG;
    }

    public void closeToast() {
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandler = handler;
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandler;
    }
}
