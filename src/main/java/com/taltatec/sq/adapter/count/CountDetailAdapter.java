/*
 * Fills a ListView with CountBean entries, one row per bean, showing title, money, a percentage
 * level and an image resource taken from the bean's color field. The adapter holds the caller's
 * list directly, so changes made to that list appear only after the caller calls
 * notifyDataSetChanged.
 */
package com.taltatec.sq.adapter.count;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.model.nb.CountBean;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class CountDetailAdapter extends BaseAdapter {
	/**
	 * Shared with the caller, not copied; a null list makes getCount throw.
	 */
	private List<CountBean> counts;
	private Context context;
	
	public CountDetailAdapter(List<CountBean> counts, Context context) {
		super();
		this.counts = counts;
		this.context = context;
	}

	@Override
	public int getCount() {
		return counts.size();
	}

	@Override
	public Object getItem(int position) {
		return counts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CountViewHolder holder;
		// Rows are reused through the holder stored in the tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_count_detail, null);
			holder = new CountViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CountViewHolder) convertView.getTag();
		}

		CountBean contact = counts.get(position);
		// Concatenating with an empty string turns the value into text even when it is not a
		// String.
		holder.moneyText.setText("" + contact.money);
		// The level is shown with a percent sign, for example 35 becomes 35%.
		holder.levelText.setText(contact.lv + "%");
		holder.titleText.setText("" + contact.title);
		// The color field is passed as a drawable resource id, so it must name an existing
		// resource.
		holder.avatar.setImageResource(contact.color);
		
		return convertView;
	}

	
	/**
	 * Caches the four looked-up views of one row so binding only sets their contents.
	 */
	class CountViewHolder {
		public View rootView;//    布局文件

		public EaseImageView avatar;
		public TextView levelText;
		public TextView titleText;
		public TextView moneyText;

		public CountViewHolder(View rootView) {
			this.rootView = rootView;
			this.avatar = (EaseImageView) rootView.findViewById(R.id.avatar);
			this.levelText = (TextView) rootView.findViewById(R.id.lv);
			this.titleText = (TextView) rootView.findViewById(R.id.title);
			this.moneyText = (TextView) rootView.findViewById(R.id.money);
		}
	}
}
