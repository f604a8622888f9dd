/*
 * Empty Serializable base, so subclasses can be passed as Serializable.
 */
package com.renritor.facewriting.base;

import java.io.Serializable;

public class BaseBean implements Serializable{
    private static final long serialVersionUID = -6726765348119986275L;

}
