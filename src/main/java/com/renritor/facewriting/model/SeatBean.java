/*
 * Represents one cell of a seat grid: its row and column, a status code from the constants below,
 * an order label and cached user data. The fields are public and are read and written directly,
 * with no accessors.
 */
package com.renritor.facewriting.model;

import com.renritor.facewriting.base.BaseBean;

public class SeatBean extends BaseBean {

	private static final long serialVersionUID = 5580242920043117140L;
	public static final int STATUS_ILLEGAL = -1;// 非法位置
	public static final int STATUS_CAN_NOT_CHOOSE = 0;// 不可选
	public static final int STATUS_NOT_CHOOSE = 1;// 可选择，但未选择
	public static final int STATUS_ALREADY_CHOOSE = 2;// 可选择，但已经选了
	public static final int STATUS_NOT_CHOOSE_XUAN_ZHONG = 3;// 可选择，但未选择
	public static final int STATUS_ALREADY_CHOOSE_XUAN_ZHONG = 4;// 可选择，但已经选了
	public static final int STATUS_CACHE_ADD_AVATAR = 5; // 输入框中新增加的时候
	public static final int STATUS_CACHE_REMOVE_AVATAR = 6; // 输入框中删除掉的时候
	public static final int STATUS_CACHE_ADD_AVATAR_XUAN_ZHONG = 7; // 输入框中新增加的时候
	public static final int STATUS_CACHE_REMOVE_AVATAR_XUAN_ZHONG = 8; // 输入框中删除掉的时候

	public int row;
	public int column;
	/**
	 * Only values from the STATUS_ constants are meaningful; a new SeatBean starts at 0, which
	 * equals STATUS_CAN_NOT_CHOOSE.
	 */
	public int status;

	public String choseOrderNum; // 选择的顺序号,用来显示多少个顺位

	public String cache_usersign; // 缓存的用户sign

	public String cache_name;
	public String cache_url;

}
