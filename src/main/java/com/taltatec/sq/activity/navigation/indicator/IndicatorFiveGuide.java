/*
 * Reuses IndicatorOneGuide with its own layout, keeping the top anchor, centred fit and zero
 * offsets.
 */
package com.taltatec.sq.activity.navigation.indicator;

import com.taltatec.sq.R;

/**
 * First-use hint shown above the message tab.
 */
public class IndicatorFiveGuide extends IndicatorOneGuide {

    public IndicatorFiveGuide() {
        super(R.layout.layer_guide_five);
    }
}
