/*
 * Copies five views from the layout into InFragment's fields on bind and clears them on unbind, so
 * the fragment may touch its picker buttons, radio group and list only between the two calls.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.MyRadioGroup;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class InFragment$$ViewBinder<T extends InFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a layout without one of these ids fails at bind time instead
        // of leaving a null field; the quoted text names the field in that error.
        target.button1 = finder.castView(finder.findRequiredView(source, R.id.button_1, "field 'button1'"), R.id.button_1, "field 'button1'");
        target.button2 = finder.castView(finder.findRequiredView(source, R.id.button_2, "field 'button2'"), R.id.button_2, "field 'button2'");
        target.button3 = finder.castView(finder.findRequiredView(source, R.id.button_3, "field 'button3'"), R.id.button_3, "field 'button3'");
        target.tomySel = finder.castView(finder.findRequiredView(source, R.id.tomy_sel, "field 'tomySel'"), R.id.tomy_sel, "field 'tomySel'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // InFragment.refreshList and onActivityResult check mRecyclerView for null, so work that
        // finishes after unbind skips the list.
        target.button1 = null;
        target.button2 = null;
        target.button3 = null;
        target.tomySel = null;
        target.mRecyclerView = null;
    }
}
