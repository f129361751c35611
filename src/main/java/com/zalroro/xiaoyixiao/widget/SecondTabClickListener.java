package com.zalroro.xiaoyixiao.widget;

import android.view.View;

/**
 * Click handler for the second tab of a WidgetBottomLay. When another tab is current, it moves
 * selectedIndex to 1 and marks only the second icon and label as selected. It then reports index 1
 * to the listener if one is set. Tapping the tab that is already current does nothing.
 */
final class SecondTabClickListener implements View.OnClickListener {

    final WidgetBottomLay bottomLay;
    SecondTabClickListener(WidgetBottomLay lay) {
        this.bottomLay = lay;
    }
    
    @Override
    public void onClick(View v) {
      if (1 != bottomLay.selectedIndex) {
          bottomLay.selectedIndex = 1;
          bottomLay.item1Pic.setSelected(false);
          bottomLay.item2Pic.setSelected(true);
          bottomLay.item3Pic.setSelected(false);
          bottomLay.item4Pic.setSelected(false);
          
          bottomLay.item1Txt.setSelected(false);
          bottomLay.item2Txt.setSelected(true);
          bottomLay.item3Txt.setSelected(false);
          bottomLay.item4Txt.setSelected(false);
          
          if (this.bottomLay.listener != null) {
              this.bottomLay.listener.onTabSelected(1);
          }
      }
    }
}
