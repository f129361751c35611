/*
 * Application-wide holder for the picture list, so one screen can hand its whole list to another
 * without passing it through an Intent.
 */
package com.zalroro.xiaoyixiao;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class AppContext extends Application {

	private List picList = new ArrayList();
	private List txtList = new ArrayList();

	public final List getPicList() {
		return picList;
	}

	public final void setPicList(List picList) {
		this.picList = picList;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
