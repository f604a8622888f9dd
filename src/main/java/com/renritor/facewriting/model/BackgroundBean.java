/*
 * Holds one background entry as five string fields, each read and written through its own getter
 * and setter with no checks or derived values; every field stays null until its setter is called.
 */
package com.renritor.facewriting.model;

import com.renritor.facewriting.base.BaseBean;

public class BackgroundBean extends BaseBean {
	private static final long serialVersionUID = -2874217236031580702L;
	
	private String bg_picture_sign;
	private String bg_name;
	private String bg_sign;
	/**
	 * The thumbnail and full URL are separate fields, so setting one never updates the other.
	 */
	private String bg_thumb_url;
	private String bg_url;
	
	public String getBg_picture_sign() {
		return bg_picture_sign;
	}
	public void setBg_picture_sign(String bg_picture_sign) {
		this.bg_picture_sign = bg_picture_sign;
	}
	public String getBg_thumb_url() {
		return bg_thumb_url;
	}
	public String getBg_name() {
		return bg_name;
	}
	public void setBg_name(String bg_name) {
		this.bg_name = bg_name;
	}
	public String getBg_sign() {
		return bg_sign;
	}
	public void setBg_sign(String bg_sign) {
		this.bg_sign = bg_sign;
	}
	public void setBg_thumb_url(String bg_thumb_url) {
		this.bg_thumb_url = bg_thumb_url;
	}
	public String getBg_url() {
		return bg_url;
	}
	public void setBg_url(String bg_url) {
		this.bg_url = bg_url;
	}
}
