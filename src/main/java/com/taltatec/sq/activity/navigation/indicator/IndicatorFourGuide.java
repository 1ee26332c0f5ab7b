package com.taltatec.sq.activity.navigation.indicator;

import android.view.LayoutInflater;
import android.view.View;

import com.blog.www.guideview.Component;
import com.taltatec.sq.R;

/**
 * First-use hint shown below the add-friend button of the top popup.
 */
public class IndicatorFourGuide implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layer_guide_four, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
