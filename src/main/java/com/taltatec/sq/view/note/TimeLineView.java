/*
 * Shows timeline entries without dividers, first folding each run of consecutive entries that
 * share the same non-empty title. Later entries of a run become view type 1 with an empty title,
 * then the list is handed to a TimeLineViewAdapter.
 */
package com.taltatec.sq.view.note;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.taltatec.sq.model.nb2.TimeLineItemBean;
import com.taltatec.sq.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class TimeLineView extends MyListView {

	public TimeLineView(Context context) {
		super(context);
	}

	public TimeLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(List<TimeLineItemBean> list) {

		setDividerHeight(0);

		int temp = list.size() - 1;
		/*
		 * 去标题合并
		 */
		List<Integer> l = new ArrayList<Integer>();
		for (int i = 0; i < temp; i++) {
			if (i + 1 > 0 && !TextUtils.isEmpty(list.get(i).title) && list.get(i).title.equals(list.get(i + 1).title)) {
				l.add(i + 1);
			}
		}
		// Titles are cleared only after the scan, so the comparisons use the original titles and a
		// run A, A, A marks both the second and third entries.
		for (Integer i : l) {
			list.get(i).type = 1;
			list.get(i).title = "";
		}

		setAdapter(new TimeLineViewAdapter(list, getContext()));
	}

}
