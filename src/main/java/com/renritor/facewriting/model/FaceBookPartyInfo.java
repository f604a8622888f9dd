package com.renritor.facewriting.model;

/**
 * Party detail from getinfo: the list-row fields plus the grid (row_num, column_num,
 * template_str), intro, QQ group, background and the finished poster's share url.
 */
public class FaceBookPartyInfo extends FaceBookListInfoBean {
	private static final long serialVersionUID = 5208317640125547101L;

	private int row_num;
	private int column_num;
	private String template_str;
	private String intro;
	/**
	 * Callers trim it, so it is never null: "" when the party has no QQ group.
	 */
	private String qq_group = "";
	private String bg_url;
	private String share_post_url;

	public int getRow_num() {
		return row_num;
	}

	public void setRow_num(int row_num) {
		this.row_num = row_num;
	}

	public int getColumn_num() {
		return column_num;
	}

	public void setColumn_num(int column_num) {
		this.column_num = column_num;
	}

	public String getTemplate_str() {
		return template_str;
	}

	public void setTemplate_str(String template_str) {
		this.template_str = template_str;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getQq_group() {
		return qq_group;
	}

	public void setQq_group(String qq_group) {
		this.qq_group = qq_group == null ? "" : qq_group;
	}

	public String getBg_url() {
		return bg_url;
	}

	public void setBg_url(String bg_url) {
		this.bg_url = bg_url;
	}

	public String getShare_post_url() {
		return share_post_url;
	}

	public void setShare_post_url(String share_post_url) {
		this.share_post_url = share_post_url;
	}
}
