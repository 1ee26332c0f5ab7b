package com.taltatec.sq.activity.navigation.indicator;

import com.taltatec.sq.R;

/**
 * First-use hint shown above the home grid and the group tab.
 */
public class IndicatorTwoGuide extends IndicatorOneGuide {

    public IndicatorTwoGuide() {
        super(R.layout.layer_guide_two);
    }
}
