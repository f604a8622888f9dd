package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's SocializeEntity, handed to share and client callbacks; the
 * app reads nothing from it.
 */
public class SocializeEntity {
}
