/*
 * Bottom bar of four tabs, inflated from a layout resource into this LinearLayout. Each tab area
 * gets its own click listener, which reads and writes selectedIndex and the icon and label fields
 * here. Those fields are package-private for that use. Selection shows through setSelected on each
 * icon and label, and a registered OnTabSelectedListener hears of each change of tab.
 */
package com.zalroro.xiaoyixiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalroro.xiaoyixiao.R;

public class WidgetBottomLay extends LinearLayout {

	private Context context;
	private RelativeLayout item1Layout;
	private RelativeLayout item2Layout;
	private RelativeLayout item3Layout;
	private RelativeLayout item4Layout;
	
	ImageView item1Pic;
	ImageView item2Pic;
	ImageView item3Pic;
	ImageView item4Pic;
	
	TextView item1Txt;
	TextView item2Txt;
	TextView item3Txt;
	TextView item4Txt;
	
	/**
	 * Starts at 0 to match the first tab marked selected in init, so tapping tab 0 at start-up
	 * does not reach the listener.
	 */
	int selectedIndex = 0;
	OnTabSelectedListener listener;
	
	public WidgetBottomLay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public WidgetBottomLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WidgetBottomLay(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Inflating with this bar as root attaches the tab views here, so the lookups below search
		// this bar.
		LayoutInflater.from(context).inflate(R.layout.widget_bottom_lay, this);
		
		item1Layout = (RelativeLayout) this.findViewById(R.id.item1_lay);
		item2Layout = (RelativeLayout) this.findViewById(R.id.item2_lay);
		item3Layout = (RelativeLayout) this.findViewById(R.id.item3_lay);
		item4Layout = (RelativeLayout) this.findViewById(R.id.item4_lay);
		
		item1Pic = (ImageView) this.findViewById(R.id.item1_pic);
		item2Pic = (ImageView) this.findViewById(R.id.item2_pic);
		item3Pic = (ImageView) this.findViewById(R.id.item3_pic);
		item4Pic = (ImageView) this.findViewById(R.id.item4_pic);
		
		item1Txt = (TextView) this.findViewById(R.id.item1_txt);
		item2Txt = (TextView) this.findViewById(R.id.item2_txt);
		item3Txt = (TextView) this.findViewById(R.id.item3_txt);
		item4Txt = (TextView) this.findViewById(R.id.item4_txt);
		
		item1Txt.setSelected(true);
		item1Pic.setSelected(true);
		
		// Each handler keeps this bar and updates its shared selection state.
		item1Layout.setOnClickListener(new FirstTabClickListener(this));
		item2Layout.setOnClickListener(new SecondTabClickListener(this));
		item3Layout.setOnClickListener(new ThirdTabClickListener(this));
		item4Layout.setOnClickListener(new FourthTabClickListener(this));
	}
	
	
	
	/**
	 * Only one listener is kept; a new call replaces it, and null stops notifications.
	 */
	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}

	
}
