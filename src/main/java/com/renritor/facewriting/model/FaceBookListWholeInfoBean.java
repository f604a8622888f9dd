/*
 * Wraps a list of FaceBookListInfoBean entries; the setter stores the given list reference as is,
 * and the getter returns that same list, or null if it was never set.
 */
package com.renritor.facewriting.model;

import com.renritor.facewriting.base.BaseBean;

import java.util.List;

public class FaceBookListWholeInfoBean extends BaseBean {
	private static final long serialVersionUID = -6201644182082416404L;

	private List<FaceBookListInfoBean> facewrite_list;

	public List<FaceBookListInfoBean> getFacewrite_list() {
		return facewrite_list;
	}

	public void setFacewrite_list(List<FaceBookListInfoBean> facewrite_list) {
		this.facewrite_list = facewrite_list;
	}
}
