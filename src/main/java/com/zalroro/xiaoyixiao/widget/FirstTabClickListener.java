/*
 * Click handler for the first tab of a WidgetBottomLay. It writes that layout's package-private
 * fields directly, marking tab 0 selected and the other three not. A tap on the tab that is
 * already selected changes nothing, so the listener hears only of real changes.
 */
package com.zalroro.xiaoyixiao.widget;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener {
    final WidgetBottomLay bottomLay;
    FirstTabClickListener(WidgetBottomLay lay) {
        this.bottomLay = lay;
    }
    
    @Override
    public void onClick(View v) {
        if (bottomLay.selectedIndex != 0) {
            bottomLay.selectedIndex = 0;
            bottomLay.item1Pic.setSelected(true);
            bottomLay.item2Pic.setSelected(false);
            bottomLay.item3Pic.setSelected(false);
            bottomLay.item4Pic.setSelected(false);
            
            bottomLay.item1Txt.setSelected(true);
            bottomLay.item2Txt.setSelected(false);
            bottomLay.item3Txt.setSelected(false);
            bottomLay.item4Txt.setSelected(false);
            
            // The listener may be unset; the selection still moves to this tab.
            if (this.bottomLay.listener != null) {
                this.bottomLay.listener.onTabSelected(0);
            }
        }
    }
}
