/*
 * Shows a web page in a WebView, with the header title and the address taken from the launching
 * Intent's title and url extras. The back button finishes through BackClickListener.
 * LoadUrlWebClient keeps link navigation inside this WebView and shows a loading dialog while
 * pages load.
 */
package com.zalroro.xiaoyixiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalroro.xiaoyixiao.R;

/**
 * 加载html网页
 */
public class LoadUrlActivity extends Activity {
	
	private WebView webView;
	private TextView titleView;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loadurl);
		
		titleView = (TextView) findViewById(R.id.header_title);
		
		// 返回按钮
		ImageView backBtn = (ImageView) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new BackClickListener(this));
		
		webView = (WebView)findViewById(R.id.webview);
		
		// Set before loadUrl so the client's start and finish callbacks also cover the first page.
		webView.setWebViewClient(new LoadUrlWebClient(this));
		
		WebSettings setting = webView.getSettings();  
        setting.setBuiltInZoomControls(true);// 设置支持缩放  
        setting.setJavaScriptEnabled(true);// 是否允许执行js  
        setting.setAllowFileAccess(true);// 允许访问文件  
        setting.setSupportZoom(true);// 支持缩放  
        setting.setUseWideViewPort(true);// 设置此属性，可任意比例缩放  
        setting.setJavaScriptCanOpenWindowsAutomatically(true);// 支持js打开新窗口  
        
		Intent intent = getIntent();
		titleView.setText(intent.getStringExtra("title"));
		
		webView.loadUrl(intent.getStringExtra("url"));
	}

}
