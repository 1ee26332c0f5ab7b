// Stand-in for MaterialRefreshLayout's MaterialRefreshListener (com.cjj), not served by Maven Central.
package com.cjj;

/** Told when the user pulls a {@link MaterialRefreshLayout} down (refresh) or up (load more). */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
