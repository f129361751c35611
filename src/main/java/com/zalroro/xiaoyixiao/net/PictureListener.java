/*
 * Outcome callbacks for a picture load: failure, parsed list, or parse error.
 */
package com.zalroro.xiaoyixiao.net;

import com.zalroro.xiaoyixiao.beans.BaseInfo;

import java.util.List;

/**
 * 图片获取监听类
 * 
 */
public interface PictureListener {
	public void onFailure();

	public void onLoaded(List<BaseInfo> list);

	public void onParseError();
}
