package com.zalroro.xiaoyixiao.widget;

/**
 * Called by WidgetBottomLay's tab handlers with the new tab index, 0 to 3, only when the selection
 * changes.
 */
public interface OnTabSelectedListener {

    void onTabSelected(int tabIndex);
    
}
