/*
 * Serializable holder for one chat message; RobotCallback creates one per reply and sets only its
 * content, so code and title stay null.
 */
package com.zalroro.xiaoyixiao.beans;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 实体类，主要是为了结构化数据
 */
@Table(name="talkinfo")
public class RobortTalkInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String code;
	/**
	 * Defaults to a greeting, so a new instance has text even before setContent is called.
	 */
	private String content="你好";
	private String title;
	/**
	 * Stays false unless setMytalk(true) is called; RobotCallback never sets it.
	 */
	private boolean isMytalk=false;

	public RobortTalkInfo() {
	}

	public String getCode() {
		return code;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}
	
	
	public boolean isMytalk() {
		return isMytalk;
	}


	public void setCode(String code) {
		this.code = code;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public void setMytalk(boolean isMytalk) {
		this.isMytalk = isMytalk;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
