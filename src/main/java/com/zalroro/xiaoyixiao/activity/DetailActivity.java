/*
 * Full-screen pager of funny pictures that starts on the one the user tapped. onCreate reads the
 * shared picture list from the application object, which the list's click handler fills before
 * launch, and it reads the position extra. loadPictures then builds one page per item, sized to
 * the screen width, and hands the pages to the pager adapter. The pager is moved to the tapped
 * position only after the adapter is set, so that page exists.
 */
package com.zalroro.xiaoyixiao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalroro.xiaoyixiao.AppContext;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.beans.BaseInfo;
import com.zalroro.xiaoyixiao.widget.WidgetHeader;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends Activity {
	
	@ViewInject(R.id.viewPager)
	private ViewPager viewPager;
	
	@ViewInject(R.id.header)
	private WidgetHeader header;
	
	private DetailPagerAdapter pagerAdapter;
	private AppContext appContext;

	/**
	 * Display width in pixels, set in onCreate before loadPictures uses it to size every image.
	 */
	private int screenWidth; 

	private int position;
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		
		appContext = (AppContext) getApplicationContext();
		
		ViewUtils.inject(this);
		
		// 测量屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		List pictures = appContext.getPicList();
		
		// Defaults to the first page when no position extra is given.
		position = getIntent().getIntExtra("position", 0);
		// 图片列表
		loadPictures(pictures);
		// 标题
		header.setTitle("搞笑图片");
		
		// 切换页面
		viewPager.setCurrentItem(position);
		
	}
	
	/**
	 * 加载图片
	 * @param pictures
	 */
	private void loadPictures(List pictures) {
		// 从网上加载图片
		BitmapUtils bu = new BitmapUtils(this,null);
		// 加载中的图片
		bu.configDefaultLoadingImage(R.drawable.default_pic);
		bu.configDefaultLoadFailedImage(R.drawable.default_pic);

		List views = new ArrayList();

		LayoutInflater lf = LayoutInflater.from(this);
		
		for (int i = 0; i < pictures.size(); i++) {
			View view = lf.inflate(R.layout.pager_detail_pic, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.pic);
			TextView textView = (TextView) view.findViewById(R.id.title);
			BaseInfo info = (BaseInfo)pictures.get(i);
			textView.setText(info.getTitle());
			// Screen width times the item's stated width, then divided by its stated height, both
			// parsed from strings. For example, screen 1080 and a 400 by 300 picture give
			// 1080*400/300 = 1440. Integer division truncates, and a stated height of zero throws.
			int height = screenWidth * Integer.valueOf(info.getPicWidth())/Integer.valueOf(info.getPicHeight());
			RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(screenWidth, height);
			imageView.setLayoutParams(lay);
			// Loads the large image URL asynchronously; the default picture shows while it loads
			// and if loading fails.
			bu.display(imageView, info.getBigPicUrl());
			views.add(view);
		}

		// 装页面
		pagerAdapter = new  DetailPagerAdapter(this,views);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));
	}
}
