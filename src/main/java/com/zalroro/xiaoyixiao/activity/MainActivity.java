/*
 * Main screen with a header, a bottom tab bar, an ad layout and a fragment area. onCreate injects
 * the views, gives the header the first tab's title and adds the picture fragment. MainNavListener
 * creates the other three fragments lazily, reading and writing the package-visible fragment
 * fields and the header. Back must be pressed twice within two seconds to leave.
 */
package com.zalroro.xiaoyixiao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalroro.mywork.av.MyworkLayout;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.fragments.PicFragment;
import com.zalroro.xiaoyixiao.widget.WidgetBottomLay;
import com.zalroro.xiaoyixiao.widget.WidgetHeader;

public class MainActivity extends FragmentActivity {
	// 头部
	public static final String[] tabTitles = { "笑图", "笑话", "瞎聊", "更多" };
	@ViewInject(R.id.header)
	WidgetHeader header;

	// 底部导航栏
	@ViewInject(R.id.bottom_navigation)
	private WidgetBottomLay bottomNav;

	// 广告
	@ViewInject(R.id.adsMogoView)
	private MyworkLayout adsLayout;

	// 碎片
	Fragment picFragment;
	/**
	 * Package-private so MainNavListener can create, attach and detach them; each stays null until
	 * its tab is first chosen.
	 */
	Fragment jokeFragment;
	Fragment talkFragment;
	Fragment moreFragment;
	
	
	/**
	 * Time of the last back press that showed the hint; it starts at zero, so the first press is
	 * always more than two seconds later.
	 */
	private long lastBackPressTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ViewUtils.inject(this);

		// 标题
		header.setTitle(tabTitles[0]);
		header.hideBackButton();

		// 显示搞笑图片
		picFragment = new PicFragment();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.add(R.id.fragment_lay, picFragment);
		transaction.commit();

		// 选择页面监听器
		bottomNav.setOnTabSelectedListener(new MainNavListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyworkLayout.clear();
		adsLayout.clearThread();
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 当前退出时间
		long currentTime;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			currentTime = System.currentTimeMillis();
			// Example: presses at 10000 ms and 11500 ms. The first shows the hint and is consumed;
			// the second comes 1500 ms later and finishes the activity. A second press at 12500 ms
			// would instead only show the hint again.
			if (currentTime - lastBackPressTime > 2000) {
				// 首次按返回键
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;
				return true;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
