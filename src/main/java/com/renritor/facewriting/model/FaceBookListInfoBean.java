/*
 * Summarizes one list entry: a title, total and finished hole counts, an integer join time, and
 * signs for the entry and its creator. Values are only stored and returned, and nothing here
 * relates finished_hole_num to total_hole_num.
 */
package com.renritor.facewriting.model;

import com.renritor.facewriting.base.BaseBean;

public class FaceBookListInfoBean extends BaseBean {
	private static final long serialVersionUID = -438609657301624893L;

	private String title;
	private int total_hole_num;
	private int finished_hole_num;
	/**
	 * Kept as an int, and no time conversion is done here.
	 */
	private int join_time;
	private String facewrite_sign;

	public int getJoin_time() {
		return join_time;
	}

	public void setJoin_time(int join_time) {
		this.join_time = join_time;
	}

	public String getFacewrite_sign() {
		return facewrite_sign;
	}

	public void setFacewrite_sign(String facewrite_sign) {
		this.facewrite_sign = facewrite_sign;
	}

	public String getCreate_user_sign() {
		return create_user_sign;
	}

	public void setCreate_user_sign(String create_user_sign) {
		this.create_user_sign = create_user_sign;
	}

	/**
	 * Declared after its accessors, which Java allows; like the other String fields it is null
	 * until set.
	 */
	private String create_user_sign;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTotal_hole_num() {
		return total_hole_num;
	}

	public void setTotal_hole_num(int total_hole_num) {
		this.total_hole_num = total_hole_num;
	}

	public int getFinished_hole_num() {
		return finished_hole_num;
	}

	public void setFinished_hole_num(int finished_hole_num) {
		this.finished_hole_num = finished_hole_num;
	}
}
