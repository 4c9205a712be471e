package com.umeng.api.share;

/** 标记接口 */
public interface ShareMarker {

}
