/*
 * Stores a template's grid size, identifiers, thumbnail and a comma-separated cell string, and
 * turns that string into a SeatBean grid. changeMatrixStringToArray reads row_num, column_num and
 * template_str and builds a row-major matrix in which non-empty entries become chosen seats and
 * empty ones become free seats.
 */
package com.renritor.facewriting.model;

import android.text.TextUtils;

import com.renritor.facewriting.base.BaseBean;

public class TemplateInfoBean extends BaseBean {

	private static final long serialVersionUID = 5102497445742076326L;

	private int row_num;
	private int column_num;
	private String template_sign;
	private String template_str;
	private String template_name;
	private String template_thumb_url;
	/**
	 * These defaults keep the creator and create time non-null even when the data never supplies
	 * them.
	 */
	private String template_creator = "OM";
	private String template_create_time = "1432877797000";

	private byte[] thumb_image;
	private int can_contain_max_num;
	public int getCan_contain_max_num() {
		return can_contain_max_num;
	}

	public void setCan_contain_max_num(int can_contain_max_num) {
		this.can_contain_max_num = can_contain_max_num;
	}

	public byte[] getThumb_image() {
		return thumb_image;
	}

	public void setThumb_image(byte[] thumb_image) {
		this.thumb_image = thumb_image;
	}

	public String getTemplate_creator() {
		return template_creator;
	}

	public void setTemplate_creator(String template_creator) {
		this.template_creator = template_creator;
	}

	public String getTemplate_create_time() {
		return template_create_time;
	}

	public void setTemplate_create_time(String template_create_time) {
		this.template_create_time = template_create_time;
	}

	public String getTemplate_thumb_url() {
		return template_thumb_url;
	}

	public void setTemplate_thumb_url(String template_thumb_url) {
		this.template_thumb_url = template_thumb_url;
	}

	public String getTemplate_sign() {
		return template_sign;
	}

	public void setTemplate_sign(String template_sign) {
		this.template_sign = template_sign;
	}

	public String getTemplate_str() {
		return template_str;
	}

	public void setTemplate_str(String template_str) {
		this.template_str = template_str;
	}

	public int getRow_num() {
		return row_num;
	}

	public void setRow_num(int row_num) {
		this.row_num = row_num;
	}

	public String getTemplate_name() {
		return template_name;
	}

	public void setTemplate_name(String template_name) {
		this.template_name = template_name;
	}

	public int getColumn_num() {
		return column_num;
	}

	public void setColumn_num(int column_num) {
		this.column_num = column_num;
	}

	/**
	 * change to array data
	 */
	public static SeatBean[][] changeMatrixStringToArray(TemplateInfoBean bean) {
		// template_str must be non-null and hold at least row_num * column_num entries, or an
		// exception is thrown; extra entries are ignored, and nothing is read when either count is
		// zero.
		int row_count = bean.getRow_num();
		int column_count = bean.getColumn_num();

		// The -1 limit keeps trailing empty items, so "1,,2,,," yields six entries and the last
		// cells of a 2x3 grid still find an index.
		String[] strings = bean.getTemplate_str().split(",", -1); // 根据逗号分隔，但是保留空串
		SeatBean[][] seats = new SeatBean[row_count][column_count];
		for (int i = 0; i < row_count; i++) {
			for (int j = 0; j < column_count; j++) {
				SeatBean seat = new SeatBean();
				seat.row = i;
				seat.column = j;

				// Row-major index: with column_count 3, cell (1,2) reads strings[1*3+2] =
				// strings[5]; for "1,,2,,,3" that is "3", so that seat becomes
				// STATUS_ALREADY_CHOOSE with label "3".
				if (!TextUtils.isEmpty(strings[i * column_count + j])) {
					seat.choseOrderNum = strings[i * column_count + j];
					seat.status = SeatBean.STATUS_ALREADY_CHOOSE; // 已经被选
				} else {
					seat.choseOrderNum = "";
					seat.status = SeatBean.STATUS_NOT_CHOOSE; // 可选但未选
				}

				seats[i][j] = seat;
			}
		}

		return seats;
	}
}
