package com.zalroro.xiaoyixiao.widget;

import android.view.View;

/**
 * Click handler for the fourth tab of a WidgetBottomLay. It sets selectedIndex to 3 and marks only
 * the fourth icon and label as selected. A repeated tap on the current tab is ignored, so the
 * listener is called once per change to index 3.
 */
final class FourthTabClickListener implements View.OnClickListener {

    final WidgetBottomLay bottomLay;
    FourthTabClickListener(WidgetBottomLay lay) {
        this.bottomLay = lay;
    }
    
    @Override
    public void onClick(View v) {
        if (3 != bottomLay.selectedIndex) {
            bottomLay.selectedIndex = 3;
            bottomLay.item1Pic.setSelected(false);
            bottomLay.item2Pic.setSelected(false);
            bottomLay.item3Pic.setSelected(false);
            bottomLay.item4Pic.setSelected(true);
            
            bottomLay.item1Txt.setSelected(false);
            bottomLay.item2Txt.setSelected(false);
            bottomLay.item3Txt.setSelected(false);
            bottomLay.item4Txt.setSelected(true);
            
            // Without a listener the bar still shows the new selection.
            if (this.bottomLay.listener != null) {
                this.bottomLay.listener.onTabSelected(3);
            }
        }
    }

}
