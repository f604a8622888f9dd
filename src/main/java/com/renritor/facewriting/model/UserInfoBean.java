/*
 * Holds a user's profile: a sign, names, sex, constellation, hobby, two download-related strings
 * and a nested AvatarBean with avatar URLs at four sizes. Every member is a plain accessor over a
 * private field, and all values are kept as strings.
 */
package com.renritor.facewriting.model;

import com.renritor.facewriting.base.BaseBean;

public class UserInfoBean extends BaseBean {
	private static final long serialVersionUID = -4753214480845576857L;

	private String user_sign;
	/**
	 * 昵称
	 */
	private String uname;
	/**
	 * A second name field, stored separately from uname with no link between the two.
	 */
	private String uname_2;

	/**
	 * 性别
	 */
	private String sex = "0";
	
	/** 
	 * 星座
	 */
	private String constellation;
	
	/**
	 * 爱好
	 */
	private String hobby;
	
	/**
	 *  0,1 
	 */
	private String is_download_qgzs;
	
	/***
	 * 送金币数
	 */
	private String download_qgzs_gold;

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getDownload_qgzs_gold() {
		return download_qgzs_gold;
	}

	public void setDownload_qgzs_gold(String download_qgzs_gold) {
		this.download_qgzs_gold = download_qgzs_gold;
	}

	public String getIs_download_qgzs() {
		return is_download_qgzs;
	}

	public void setIs_download_qgzs(String is_download_qgzs) {
		this.is_download_qgzs = is_download_qgzs;
	}

	public String getUname() {
		return uname;
	}
	
	public String getUname_2() {
		return uname_2;
	}
	
	public void setUname_2(String uname_2) {
		this.uname_2 = uname_2;
	}

	/**
	 * Null until setAvatar is called, so callers reading avatar sizes must check getAvatar first.
	 */
	private AvatarBean avatar;

	public AvatarBean getAvatar() {
		return avatar;
	}

	public void setAvatar(AvatarBean avatar) {
		this.avatar = avatar;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	/**
	 * 用户的网名
	 */
	private String ubqname;

	public String getUbqname() {
		return ubqname;
	}

	public void setUbqname(String ubqname) {
		this.ubqname = ubqname;
	}

	public String getUser_sign() {
		return user_sign;
	}

	public void setUser_sign(String user_sign) {
		this.user_sign = user_sign;
	}

	/**
	 * 用户头像不同尺寸的URL地址
	 */
	public class AvatarBean extends BaseBean {
		/**
		 * AvatarBean is a non-static inner class, so every instance holds a hidden reference to a
		 * UserInfoBean and can only be created through one, as in user.new AvatarBean().
		 */
		private static final long serialVersionUID = 4771496563623308551L;

		private String avatar_30_30;
		private String avatar_50_50;
		private String avatar_100_100;
		private String avatar_200_200;

		/**
		 * Each getter returns the URL string for one square size, or null if that size was never
		 * set.
		 */
		public String getAvatar_30_30() {
			return avatar_30_30;
		}

		public void setAvatar_30_30(String avatar_30_30) {
			this.avatar_30_30 = avatar_30_30;
		}

		public String getAvatar_50_50() {
			return avatar_50_50;
		}

		public void setAvatar_50_50(String avatar_50_50) {
			this.avatar_50_50 = avatar_50_50;
		}

		public String getAvatar_100_100() {
			return avatar_100_100;
		}

		public void setAvatar_100_100(String avatar_100_100) {
			this.avatar_100_100 = avatar_100_100;
		}

		public String getAvatar_200_200() {
			return avatar_200_200;
		}

		public void setAvatar_200_200(String avatar_200_200) {
			this.avatar_200_200 = avatar_200_200;
		}

	}

	/**
	 * Returns "0" for a bean whose sex was never set, because the field starts at that value
	 * rather than null.
	 */
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
