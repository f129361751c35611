/*
 * Callback contract for joke loading: network failure, parsed list, or unparsable response.
 */
package com.zalroro.xiaoyixiao.net;

import com.zalroro.xiaoyixiao.beans.TxtInfo;

import java.util.List;

/**
 * 笑话获取监听类
 * 
 */
public interface JokeListener {
	public void onFailure();

	public void onLoaded(List<TxtInfo> list);

	public void onParseError();
}
