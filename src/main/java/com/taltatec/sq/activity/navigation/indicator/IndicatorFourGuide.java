/*
 * Reuses IndicatorOneGuide with its own layout but anchors the hint below the target instead of
 * above it; fit and offsets stay inherited.
 */
package com.taltatec.sq.activity.navigation.indicator;

import com.blog.www.guideview.Component;
import com.taltatec.sq.R;

/**
 * First-use hint shown below the add-friend button of the top popup.
 */
public class IndicatorFourGuide extends IndicatorOneGuide {

    public IndicatorFourGuide() {
        super(R.layout.layer_guide_four);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }
}
