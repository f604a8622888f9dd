package com.umeng.socialize.sso;

/**
 * Stand-in for the Umeng social SDK's Sina Weibo SSO handler.
 */
public class SinaSsoHandler extends UMSsoHandler {
}
