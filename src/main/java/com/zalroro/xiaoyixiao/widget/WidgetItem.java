/*
 * Row view inflated from a layout resource that takes its label text and background from the
 * custom widgetItem XML attributes.
 */
package com.zalroro.xiaoyixiao.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalroro.xiaoyixiao.R;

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
        
        // All constructors share this path; the one-argument constructor passes null attributes.
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.widgetItem);
        
        String label = array.getString(R.styleable.widgetItem_itemText);
        
        labelView.setText(label);
        
        // This replaces any background the superclass constructor applied.
        setBackgroundDrawable(array.getDrawable(R.styleable.widgetItem_itemBackground));
        
        // The padding reset follows the background because a drawable with padding can set the
        // view's padding.
        setPadding(0, 0, 0, 0);
        
        // The array goes back for reuse and must not be read after this.
        array.recycle();
    }
}
