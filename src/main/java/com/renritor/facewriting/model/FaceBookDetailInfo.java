/*
 * Describes one item's layout and counters: a grid size in rows and columns, a title and
 * description, a rect string, two further integer counts, and signs for the creator, template and
 * background. Every member is a plain accessor over a private field, so the class stores values
 * without computing or checking any of them.
 */
package com.renritor.facewriting.model;

import com.renritor.facewriting.base.BaseBean;

public class FaceBookDetailInfo extends BaseBean {
	private static final long serialVersionUID = 7408162638878751228L;
	/**
	 * The int fields default to 0 and the String fields to null until set, so a zero row or column
	 * count cannot be told apart from one never filled in.
	 */
	private int column_num;
	private String template_id;
	private int row_num;
	private String title;
	private String decribtion;
	private String rect_str;
	private int sign_in_num;
	private int can_use_num;
	private String creator_sign;
	private String bg_id;

	public int getColumn_num() {
		return column_num;
	}

	public void setColumn_num(int column_num) {
		this.column_num = column_num;
	}

	public String getTemplate_id() {
		return template_id;
	}

	public int getRow_num() {
		return row_num;
	}

	public void setRow_num(int row_num) {
		this.row_num = row_num;
	}

	public void setTemplate_id(String template_id) {
		this.template_id = template_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDecribtion() {
		return decribtion;
	}

	public void setDecribtion(String decribtion) {
		this.decribtion = decribtion;
	}

	public String getRect_str() {
		return rect_str;
	}

	public void setRect_str(String rect_str) {
		this.rect_str = rect_str;
	}

	public int getSign_in_num() {
		return sign_in_num;
	}

	public void setSign_in_num(int sign_in_num) {
		this.sign_in_num = sign_in_num;
	}

	public int getCan_use_num() {
		return can_use_num;
	}

	public void setCan_use_num(int can_use_num) {
		this.can_use_num = can_use_num;
	}

	public String getCreator_sign() {
		return creator_sign;
	}

	public void setCreator_sign(String creator_sign) {
		this.creator_sign = creator_sign;
	}

	public String getBg_id() {
		return bg_id;
	}

	public void setBg_id(String bg_id) {
		this.bg_id = bg_id;
	}
}
