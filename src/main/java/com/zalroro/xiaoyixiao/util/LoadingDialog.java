/*
 * Dialog with two forms chosen by dialogType. The alert form shows or hides its buttons and
 * content area by buttonMode and contentMode. The loading form shows only a message line. Views
 * are looked up in onCreate, so the view fields stay null until the dialog is first shown, and
 * onCreate then centres the window with no offset. The one constructor uses a full-height dialog
 * style and sets dialogType to 1, so a dialog built with it takes the loading form.
 */
package com.zalroro.xiaoyixiao.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalroro.xiaoyixiao.R;

public final class LoadingDialog extends Dialog {

	/***********************************初始化时用到的信息********************************************/
	private Context context;
	private int buttonMode;			//按钮的模式(0:都存在，1:确定键存在，其他:取消键存在)
	private int contentMode;		//内容的模式（0:文字，1:输入框，2:进度条）
	private int dialogType;			//类型(0:普通Dialog，1:加载Dialog)
	
	
	/**********************************界面控件********************************************/
	private Button cancelButton;
	/**
	 * Public, and set only by the alert branch of onCreate, so it stays null for the loading form.
	 */
	public Button confirmButton;
	private TextView titleView;
	private TextView contentView;
	private TextView loadingText;
	private EditText inputEdit;
	private SeekBar downloadBar;
	private LinearLayout cancelLayout;
	private LinearLayout confirmLayout;
	
	/***********************************构造函数*****************************************************/
	{
		// The initializer runs before the constructor body, so the constructor's dialogType of 1
		// replaces the 0 set here.
		buttonMode = 0;
		contentMode = 0;
		dialogType = 0;
		cancelButton = null;
		confirmButton = null;
		titleView = null;
		contentView = null;
		loadingText = null;
		inputEdit = null;
		cancelLayout = null;
		confirmLayout = null;
	}
	public LoadingDialog(Context context) {
		super(context, R.style.FullHeightDialog);
		this.context = context;
		dialogType = 1;
	}
	
	/***********************************定义方法******************************************************/
	public void setMessage(String msg){
		// loadingText is found only in onCreate, so text set before the first show is dropped;
		// Notifier calls show first, which creates the views.
		if (loadingText != null) {
			loadingText.setText(msg);
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Type 0 picks the alert layout; any other value, such as the 1 the constructor sets,
		// picks the loading layout.
		if (dialogType == 0){
			setContentView(R.layout.alert_dialog);
		} else {
			setContentView(R.layout.loadingdialog);
		}
		if (dialogType == 0){
			cancelButton = (Button)findViewById(R.id.cancel_btn);
			confirmButton = (Button)findViewById(R.id.confirm_btn);
			titleView = (TextView)findViewById(R.id.dlg_title);
			contentView = (TextView)findViewById(R.id.dlg_text);
			inputEdit = (EditText)findViewById(R.id.dlg_input);
			cancelLayout = (LinearLayout)findViewById(R.id.cancel_liner);
			confirmLayout = (LinearLayout)findViewById(R.id.confirm_liner);
			downloadBar = (SeekBar)findViewById(R.id.download_bar);
			
			if (buttonMode == 0){	//两个都显示
				cancelLayout.setVisibility(View.VISIBLE);
				confirmLayout.setVisibility(View.VISIBLE);
			} else if (buttonMode == 1){
				cancelLayout.setVisibility(View.GONE);
				confirmLayout.setVisibility(View.VISIBLE);
			} else {
				cancelLayout.setVisibility(View.VISIBLE);
				confirmLayout.setVisibility(View.GONE);
			}
			
			// Exactly one of text, input box or seek bar is shown; a value outside 0 to 2 leaves
			// all three as the layout file defines them.
			if (contentMode == 0){
				contentView.setVisibility(View.VISIBLE);
				inputEdit.setVisibility(View.GONE);
				downloadBar.setVisibility(View.GONE);
			} else if (contentMode == 1){
				inputEdit.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.GONE);
				downloadBar.setVisibility(View.GONE);
			} else if (contentMode == 2){
				downloadBar.setVisibility(View.VISIBLE);
				inputEdit.setVisibility(View.GONE);
				contentView.setVisibility(View.GONE);
			}
		} else {
			// The loading form needs only the message view that setMessage writes to.
			loadingText = (TextView) findViewById(R.id.loading_text);
		}
		
		//设置dialog在界面中的属性
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		
		//设置窗口的相对位置
		lp.x = 0;//新位置x坐标
        lp.y = 0;//新位置y坐标
        lp.gravity = Gravity.CENTER;
		// Offsets of 0 with centre gravity place the dialog in the middle of the screen; the
		// changes apply only once written back here.
		dialogWindow.setAttributes(lp);
	}
	
}
