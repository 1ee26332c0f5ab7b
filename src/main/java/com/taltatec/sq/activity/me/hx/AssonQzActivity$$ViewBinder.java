/*
 * Binds the four views AssonQzActivity reads to its package-visible fields: the title bar, the
 * search box, the clear button and the group list. In bind, each lookup takes a view by resource
 * id from the given source and casts it to the field's type. The quoted field name is passed along
 * so a missing or wrongly typed view can be reported by name.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AssonQzActivity$$ViewBinder<T extends AssonQzActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup, since each cast result goes straight into its field.
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.query, "field 'query'");
        target.query = finder.castView(view, R.id.query, "field 'query'");
        view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
        target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    }

    /**
     * Clears every field that bind set, so the target no longer holds the views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.query = null;
        target.searchClear = null;
        target.mRecyclerView = null;
    }
}
