/*
 * Describes one guide-view hint for the guide library: the layout to inflate, where to place it
 * relative to the highlighted target, and how it fits. The public constructor uses the first
 * layout; subclasses pass their own through the protected one and override the anchor where
 * needed.
 */
package com.taltatec.sq.activity.navigation.indicator;

import android.view.LayoutInflater;
import android.view.View;

import com.blog.www.guideview.Component;
import com.taltatec.sq.R;

/**
 * First-use hint shown above the publish button.
 */
public class IndicatorOneGuide implements Component {

    private final int layout;

    public IndicatorOneGuide() {
        this(R.layout.layer_guide_one);
    }

    /** The other hints differ only in their layout. */
    protected IndicatorOneGuide(int layout) {
        this.layout = layout;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // With a null parent the root layout params of the inflated layout are not applied.
        return inflater.inflate(layout, null);
    }

    @Override
    public int getAnchor() {
        // Places the hint above the target, centred, with no offset.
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
