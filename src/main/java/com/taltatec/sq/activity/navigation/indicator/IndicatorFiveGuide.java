package com.taltatec.sq.activity.navigation.indicator;

import android.view.LayoutInflater;
import android.view.View;

import com.blog.www.guideview.Component;
import com.taltatec.sq.R;

/**
 * First-use hint shown above the message tab.
 */
public class IndicatorFiveGuide implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layer_guide_five, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_TOP;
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
