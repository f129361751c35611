/*
 * Serializable record for one picture item that xUtils maps to the baseinfo table. PictureCallback
 * fills the title, both image addresses, the two size strings and sourceUrl from each JSON object
 * it parses, then hands the list to PictureListener. Every field is plain get/set state with no
 * checks, so null and empty values pass through unchanged.
 */
package com.zalroro.xiaoyixiao.beans;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name="baseinfo")
public class BaseInfo implements Serializable{
	/**
	 * Pinned to 1L so Java serialization does not derive the UID from the class shape, and the UID
	 * stays the same when fields change.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	@Column(column = "bigPicUrl")
	private String bigPicUrl;
	@Column(column = "content")
	private String content;
	@Column(column = "contentUrl")
	private String contentUrl;
	/**
	 * Height and width are strings, stored exactly as taken from JSON, so callers must parse them
	 * before any arithmetic.
	 */
	@Column(column = "picHeight")
	private String picHeight;
	@Column(column = "picUrl")
	private String picUrl;
	@Column(column = "picWidth")
	private String picWidth;
	private String sourceUrl;
	@Column(column = "title")
	private String title;

	public BaseInfo() {
	}

	public String getBigPicUrl() {
		return this.bigPicUrl;
	}

	public String getContent() {
		return this.content;
	}

	public String getContentUrl() {
		return this.contentUrl;
	}

	public int getId() {
		return this.id;
	}

	public String getPicHeight() {
		return this.picHeight;
	}

	public String getPicUrl() {
		return this.picUrl;
	}

	public String getPicWidth() {
		return this.picWidth;
	}

	public String getSourceUrl() {
		return this.sourceUrl;
	}

	public String getTitle() {
		return this.title;
	}

	public void setBigPicUrl(String bigPicUrl) {
		this.bigPicUrl = bigPicUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPicHeight(String picHeight) {
		this.picHeight = picHeight;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPicWidth(String picWidth) {
		this.picWidth = picWidth;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
