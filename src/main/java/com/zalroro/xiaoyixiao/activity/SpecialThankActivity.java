/*
 * Static thanks screen: it inflates its layout, injects the header and sets the header's title;
 * nothing else happens here.
 */
package com.zalroro.xiaoyixiao.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.widget.WidgetHeader;

/**
 * 特别鸣谢
 */
public class SpecialThankActivity extends Activity {

	@ViewInject(R.id.header)
	private WidgetHeader header;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_specialthank);
		
		// Must follow setContentView so the header id can be found in the inflated layout.
		ViewUtils.inject(this);
		
		header.setTitle("特别鸣谢");
	}
}
