package com.taltatec.sq.fragment.coopmanager;

/**
 * Tab 2 of MyPCoopActivity. Layout only, as RecyclerListFragment is.
 */
public class CoopSecondTabFragment extends RecyclerListFragment {
}
