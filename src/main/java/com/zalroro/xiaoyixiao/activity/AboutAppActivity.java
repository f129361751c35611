/*
 * Shows the app's version and three entries: open the store page for an update, open the thanks
 * screen, or show the disclaimer page in the in-app web viewer. onCreate injects the annotated
 * views, makes this activity the click listener of each entry, and reads the version from the
 * package manager. onClick then dispatches on the clicked view's id.
 */
package com.zalroro.xiaoyixiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.util.Notifier;
import com.zalroro.xiaoyixiao.widget.WidgetHeader;
import com.zalroro.xiaoyixiao.widget.WidgetItem;

/**
 * 关于应用
 */
public class AboutAppActivity extends Activity implements View.OnClickListener {
	
	@ViewInject(R.id.tv_app_version)
	private TextView versionText;
	
	@ViewInject(R.id.item1)
	private WidgetItem updateItem;
	@ViewInject(R.id.item2)
	private WidgetItem thanksItem;
	@ViewInject(R.id.item3)
	private WidgetItem disclaimerItem;
	
	@ViewInject(R.id.header)
	private WidgetHeader header;
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.item1:// 软件更新		
			// 启动应用市场更新
			try {
				// Store URI built from this package's name; if no app can handle it, startActivity
				// throws and the catch below shows a toast instead.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				// Launched in a new task so the store opens apart from this app's back stack.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			} catch (Exception e) {
				Notifier.showToast(this, "当前是最新版本");
			}
			break;
		case R.id.item2:// 特别鸣谢
			intent = new Intent(this, SpecialThankActivity.class);
			startActivity(intent);
			break;
		case R.id.item3:// 免责声明
			intent = new Intent(this, LoadUrlActivity.class);
			intent.putExtra("title", "免责声明");
			// The disclaimer is a local HTML file in the app's assets; LoadUrlActivity loads it
			// from the url extra and shows the title extra in its header.
			intent.putExtra("url", "file:///android_asset/mianze.html");
			startActivity(intent);
			break;
		default:
			break;
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutapp);
		
		// Injection must run after setContentView because it looks up the ids in the inflated
		// layout; until then the fields are null.
		ViewUtils.inject(this);
		
		updateItem.setOnClickListener(this);
		thanksItem.setOnClickListener(this);
		disclaimerItem.setOnClickListener(this);
		
		header.setTitle("关于应用");
		
		
		// Fallback shown if the package lookup fails; otherwise versionName gets a "v" prefix, so
		// 1.2 becomes v1.2.
		String version = "v1.0";
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = "v" + info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		versionText.setText(version);
	}

}
