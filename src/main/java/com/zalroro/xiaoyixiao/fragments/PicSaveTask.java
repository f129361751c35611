/*
 * Writes a fetched batch of pictures to the database off the main thread, taking the batch as the
 * first task argument.
 */
package com.zalroro.xiaoyixiao.fragments;

import android.os.AsyncTask;

import com.lidroid.xutils.exception.DbException;
import com.zalroro.xiaoyixiao.beans.BaseInfo;

import java.util.List;

final class PicSaveTask extends AsyncTask {
	final PicFragment fragment;
	
	public PicSaveTask(PicFragment fragment) {
		this.fragment = fragment;
	}
	
	protected final Object doInBackground(Object[] objects)
	{
		return saveToDb((List[])objects);
	}
	
	private String saveToDb(List[] list)
	{
		try {
			// The table is cleared first, so after a save it holds only the latest batch, not
			// everything in the list; a DbException is only printed.
			fragment.dbUtils.deleteAll(BaseInfo.class);
			fragment.dbUtils.saveAll(list[0]);
		}
		catch(DbException dbexception) {
			dbexception.printStackTrace();
		}
		return null;
	}
}
