/*
 * Title bar inflated from a layout resource into this LinearLayout, holding a title text and a
 * back image. Every constructor runs init. init inflates first and then lets xUtils fill the
 * @ViewInject fields from the inflated views. setTitle and hideBackButton act on those injected
 * views.
 */
package com.zalroro.xiaoyixiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalroro.xiaoyixiao.R;

public class WidgetHeader extends LinearLayout
{

    private Context context;
    
    @ViewInject(R.id.header_title)
    private TextView titleView;
    
    @ViewInject(R.id.back_btn)
    private ImageView backButton;
    
    public WidgetHeader(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public WidgetHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public WidgetHeader(Context context)
    {
        super(context);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.activity_header, this);
        // This must follow inflation, because injection looks up the annotated ids among this
        // view's children, which exist only after inflate.
        ViewUtils.inject(this);
        
    }

    public void hideBackButton()
    {
        // GONE also frees the space the button took in the bar.
        backButton.setVisibility(GONE);
    }
    
    public void setTitle(String title){
        titleView.setText(title);
    }
    
}
