/*
 * Receives each successful chat reply; errors never reach it.
 */
package com.zalroro.xiaoyixiao.net;

import com.zalroro.xiaoyixiao.beans.RobortTalkInfo;

/**
 * 机器人监听类
 * 
 */
public interface RobotListener {
	public void onReply(RobortTalkInfo reply);
}
