package com.renritor.facewriting.model;

import com.renritor.facewriting.base.BaseBean;

import java.util.List;

/**
 * Seat info of a party from getpositioninfo: the detail fields, the avatar sprite sheets (img_list)
 * and the taken holes (hole_list).
 */
public class FaceBookSeatInfo extends FaceBookPartyInfo {
	private static final long serialVersionUID = 3865127094418370415L;

	/** Sprite-sheet urls, 3 tiles of 100x100 per row; "p_i" in template_str is tile i of entry p. */
	private List<String> img_list;
	/** 0 while the current user has no seat in this party. */
	private int is_self_addhole;
	private List<HoleList> hole_list;

	public List<String> getImg_list() {
		return img_list;
	}

	public void setImg_list(List<String> img_list) {
		this.img_list = img_list;
	}

	public int getIs_self_addhole() {
		return is_self_addhole;
	}

	public void setIs_self_addhole(int is_self_addhole) {
		this.is_self_addhole = is_self_addhole;
	}

	public List<HoleList> getHole_list() {
		return hole_list;
	}

	public void setHole_list(List<HoleList> hole_list) {
		this.hole_list = hole_list;
	}

	/**
	 * One taken hole; position_id is columnNum*row+column.
	 */
	public static class HoleList extends BaseBean {
		private static final long serialVersionUID = -1954735211606823304L;

		private int position_id;
		private String user_sign;
		private String user_name;

		public int getPosition_id() {
			return position_id;
		}

		public void setPosition_id(int position_id) {
			this.position_id = position_id;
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
	}
}
