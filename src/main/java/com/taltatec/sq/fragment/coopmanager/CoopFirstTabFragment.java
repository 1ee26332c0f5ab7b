package com.taltatec.sq.fragment.coopmanager;

/**
 * Tab 1 of MyPCoopActivity. Layout only, as RecyclerListFragment is.
 */
public class CoopFirstTabFragment extends RecyclerListFragment {
}
