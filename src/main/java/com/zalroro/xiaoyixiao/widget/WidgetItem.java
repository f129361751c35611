package com.zalroro.xiaoyixiao.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.Styleables;

/**
 * Row whose label and background come from the widgetItem attributes.
 */
public class WidgetItem extends RelativeLayout
{
    private TextView labelView;
    
    public WidgetItem(Context context)
    {
        super(context);
        init(context, null);
    }

    public WidgetItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressLint("NewApi")
    public WidgetItem(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        LayoutInflater.from(context).inflate(R.layout.widget_item, this);
        labelView = (TextView) findViewById(R.id.left_text);
        
        TypedArray array = context.obtainStyledAttributes(attrs,
                Styleables.widgetItem);
        
        // Index 0 is the label and 4 is the background. The positions follow the order of
        // Styleables.widgetItem.
        String label = array.getString(0);
        
        labelView.setText(label);
        
        setBackgroundDrawable(array.getDrawable(4));
        
        // Padding is reset after the background, because setting a background drawable can apply
        // that drawable's own padding.
        setPadding(0, 0, 0, 0);
        
        // Recycled only after the last read from the array.
        array.recycle();
    }
}
