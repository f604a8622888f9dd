/*
 * Holds a user's summary: sign, user and nick names, a head picture URL and four facewrite counts.
 * Every value, counts included, is stored as a String through plain getters and setters. Numeric
 * use therefore requires parsing, and the caller must handle a null or non-numeric value.
 */
package com.renritor.facewriting.model;

import com.renritor.facewriting.base.BaseBean;

public class UserSummaryBean extends BaseBean {

	private static final long serialVersionUID = -7527850074912013620L;
	private String user_sign;
	 private String user_name;
	 private String nick_name;
	 private String head_picture_url;
	 private String create_facewrite_num;
	 private String finished_facewrite_num;
	 private String join_facewrite_num;
	 /**
	  * The counts are Strings, so comparing them as text misorders them; for example, "10" sorts
	  * before "9". Converting with Integer.parseInt throws on null or non-digit input.
	  */
	 private String addhole_facewrite_num;
	 
	 
	public String getAddhole_facewrite_num() {
		return addhole_facewrite_num;
	}

	public void setAddhole_facewrite_num(String addhole_facewrite_num) {
		this.addhole_facewrite_num = addhole_facewrite_num;
	}

	public String getUser_sign() {
		return user_sign;
	}

	public void setUser_sign(String user_sign) {
		this.user_sign = user_sign;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getHead_picture_url() {
		return head_picture_url;
	}

	public void setHead_picture_url(String head_picture_url) {
		this.head_picture_url = head_picture_url;
	}

	public String getCreate_facewrite_num() {
		return create_facewrite_num;
	}

	public void setCreate_facewrite_num(String create_facewrite_num) {
		this.create_facewrite_num = create_facewrite_num;
	}

	public String getFinished_facewrite_num() {
		return finished_facewrite_num;
	}

	public void setFinished_facewrite_num(String finished_facewrite_num) {
		this.finished_facewrite_num = finished_facewrite_num;
	}

	public String getJoin_facewrite_num() {
		return join_facewrite_num;
	}

	public void setJoin_facewrite_num(String join_facewrite_num) {
		this.join_facewrite_num = join_facewrite_num;
	}

	
}
