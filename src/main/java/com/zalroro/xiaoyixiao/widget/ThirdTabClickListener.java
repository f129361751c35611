package com.zalroro.xiaoyixiao.widget;

import android.view.View;

/**
 * Click handler for the third tab of a WidgetBottomLay. When another tab is current, it sets
 * selectedIndex to 2, marks only the third icon and label as selected, and reports index 2 to the
 * listener if one is set. A tap on the current tab is ignored.
 */
final class ThirdTabClickListener implements View.OnClickListener {

    final WidgetBottomLay bottomLay;
    ThirdTabClickListener(WidgetBottomLay lay) {
        this.bottomLay = lay;
    }
    
    @Override
    public void onClick(View v) {
      if (2 != bottomLay.selectedIndex) {
          bottomLay.selectedIndex = 2;
          bottomLay.item1Pic.setSelected(false);
          bottomLay.item2Pic.setSelected(false);
          bottomLay.item3Pic.setSelected(true);
          bottomLay.item4Pic.setSelected(false);
          
          bottomLay.item1Txt.setSelected(false);
          bottomLay.item2Txt.setSelected(false);
          bottomLay.item3Txt.setSelected(true);
          bottomLay.item4Txt.setSelected(false);
          
          if (this.bottomLay.listener != null) {
              this.bottomLay.listener.onTabSelected(2);
          }
      }
    }
}
