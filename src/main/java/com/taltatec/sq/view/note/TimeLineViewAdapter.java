/*
 * Feeds a ListView with timeline rows built from a list of TimeLineItemBean, and uses each bean's
 * type to choose between a titled row layout (type 0) and a child row layout without a title (any
 * other type). getView reuses the holder stored in a recycled row's tag. It then sets text,
 * visibility and colours from the bean's status and its position. Connector lines are hidden above
 * the first row and below the last. Timestamps are split into a date part and a time part in a
 * fixed GMT+08:00 zone. The list is kept by reference, not copied.
 */
package com.taltatec.sq.view.note;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.nb2.TimeLineItemBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimeLineViewAdapter extends BaseAdapter {

	private Context context;

	/**
	 * This is the same list object the caller passed; getCount, getItemBean and getItemViewType
	 * all read it directly.
	 */
	private List<TimeLineItemBean> items;

	public TimeLineViewAdapter(List<TimeLineItemBean> items, Context context) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemBean(position);
	}

	public TimeLineItemBean getItemBean(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only the holder that matches the type gets set and the other stays null, so every later
		// branch must test type the same way before it touches a holder.
		final int type = getItemViewType(position);
		final TimeLineItemBean bean = getItemBean(position);
		ViewHolderParent holderParent = null;
		ViewHolderSon holderSon = null;
		if (type == 0) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.timeline_item_imp, null);
				holderParent = new ViewHolderParent(convertView);
				convertView.setTag(holderParent);
			} else {
				// ListView only hands back a recycled row of the same view type, so the tag holds
				// the holder that matches this layout.
				holderParent = (ViewHolderParent) convertView.getTag();
			}
		} else {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.timeline_item_imp_son, null);
				holderSon = new ViewHolderSon(convertView);
				convertView.setTag(holderSon);
			} else {
				holderSon = (ViewHolderSon) convertView.getTag();
			}
		}

		// Status -1 colours rows by position: the first row is highlighted yellow and the rest are
		// dark. The timestamp is always formatted here, even when it is zero or negative.
		if (bean.status == -1) {
			if (type == 0) {
				if (position == 0) {
					holderParent.topLine.setVisibility(View.INVISIBLE);
					if (position == getCount() - 1) {
						holderParent.bottomLine.setVisibility(View.INVISIBLE);
					} else {
						holderParent.bottomLine.setVisibility(View.VISIBLE);
					}
					int color = context.getResources().getColor(R.color.address_yellow);
					holderParent.data.setTextColor(color);
					holderParent.time.setTextColor(color);
					holderParent.title.setTextColor(color);
					holderParent.content.setTextColor(color);
				} else {
					holderParent.topLine.setVisibility(View.VISIBLE);
					if (position == getCount() - 1) {
						holderParent.bottomLine.setVisibility(View.INVISIBLE);
					} else {
						holderParent.bottomLine.setVisibility(View.VISIBLE);
					}
					int color = context.getResources().getColor(R.color.textColorDark);
					holderParent.data.setTextColor(color);
					holderParent.time.setTextColor(color);
					holderParent.title.setTextColor(color);
					holderParent.content.setTextColor(color);
				}
				holderParent.content.setText(bean.content);
				holderParent.title.setText(bean.title);
				// Visibility follows the text just set, so empty or null content collapses with
				// GONE instead of leaving a blank gap.
				if (TextUtils.isEmpty(holderParent.content.getText())) {
					holderParent.content.setVisibility(View.GONE);
				} else {
					holderParent.content.setVisibility(View.VISIBLE);
				}
				if (TextUtils.isEmpty(holderParent.title.getText())) {
					holderParent.title.setVisibility(View.GONE);
				} else {
					holderParent.title.setVisibility(View.VISIBLE);
				}
				String[] dts = splitDateTime(bean.time);
				holderParent.data.setText(dts[0]);
				holderParent.time.setText(dts[1]);
			} else {
				String[] dts = splitDateTime(bean.time);
				holderSon.content.setText(bean.content);
				if (TextUtils.isEmpty(holderSon.content.getText())) {
					holderSon.content.setVisibility(View.GONE);
				} else {
					holderSon.content.setVisibility(View.VISIBLE);
				}
				holderSon.data.setText(dts[0]);
				holderSon.time.setText(dts[1]);
				if (position == 0) {
					holderSon.topLine.setVisibility(View.INVISIBLE);
					holderSon.bottomLine.setVisibility(View.VISIBLE);
					int color = context.getResources().getColor(R.color.address_yellow);
					holderSon.data.setTextColor(color);
					holderSon.time.setTextColor(color);
					holderSon.content.setTextColor(color);
				} else {
					holderSon.topLine.setVisibility(View.VISIBLE);
					if (position == getCount() - 1) {
						holderSon.bottomLine.setVisibility(View.INVISIBLE);
					} else {
						holderSon.bottomLine.setVisibility(View.VISIBLE);
					}
					int color = context.getResources().getColor(R.color.textColorDark);
					holderSon.data.setTextColor(color);
					holderSon.time.setTextColor(color);
					holderSon.content.setTextColor(color);
				}
			}
		} else {
			// For any other status the timestamp is shown only when it is positive. Status 1
			// highlights the row, status 2 uses the hint colour and blanks the date and time, and
			// every other value is dark.
			if (type == 0) {
				holderParent.content.setText(bean.content);
				holderParent.title.setText(bean.title);
				if (TextUtils.isEmpty(holderParent.content.getText())) {
					holderParent.content.setVisibility(View.GONE);
				} else {
					holderParent.content.setVisibility(View.VISIBLE);
				}
				if (TextUtils.isEmpty(holderParent.title.getText())) {
					holderParent.title.setVisibility(View.GONE);
				} else {
					holderParent.title.setVisibility(View.VISIBLE);
				}
				if (bean.time > 0) {
					String[] dts = splitDateTime(bean.time);
					holderParent.data.setText(dts[0]);
					holderParent.time.setText(dts[1]);
				} else {
					holderParent.data.setText("");
					holderParent.time.setText("");
				}
				// The top line is hidden on the first row and the bottom line on the last. A
				// single row therefore shows neither, and the line only joins neighbouring rows.
				if (position == 0) {
					holderParent.topLine.setVisibility(View.INVISIBLE);
					holderParent.topLine.setVisibility(View.INVISIBLE);
					if (position == getCount() - 1) {
						holderParent.bottomLine.setVisibility(View.INVISIBLE);
					} else {
						holderParent.bottomLine.setVisibility(View.VISIBLE);
					}
				} else {
					holderParent.topLine.setVisibility(View.VISIBLE);
					if (position == getCount() - 1) {
						holderParent.bottomLine.setVisibility(View.INVISIBLE);
					} else {
						holderParent.bottomLine.setVisibility(View.VISIBLE);
					}
				}
				if (bean.status == 1) {// 高亮
					int color = context.getResources().getColor(R.color.address_yellow);
					holderParent.data.setTextColor(color);
					holderParent.time.setTextColor(color);
					holderParent.title.setTextColor(color);
					holderParent.content.setTextColor(color);
				} else if (bean.status == 2) {// 灰色显示，不显示时间
					int color = context.getResources().getColor(R.color.textColorHint);
					holderParent.data.setText("");
					holderParent.time.setText("");
					holderParent.title.setTextColor(color);
					holderParent.content.setTextColor(color);
				} else {
					int color = context.getResources().getColor(R.color.textColorDark);
					holderParent.data.setTextColor(color);
					holderParent.time.setTextColor(color);
					holderParent.title.setTextColor(color);
					holderParent.content.setTextColor(color);
				}
			} else {
				if (position == 0) {
					holderSon.topLine.setVisibility(View.INVISIBLE);
					if (position == getCount() - 1) {
						holderSon.bottomLine.setVisibility(View.INVISIBLE);
					} else {
						holderSon.bottomLine.setVisibility(View.VISIBLE);
					}
				} else {
					holderSon.topLine.setVisibility(View.VISIBLE);
					if (position == getCount() - 1) {
						holderSon.bottomLine.setVisibility(View.INVISIBLE);
					} else {
						holderSon.bottomLine.setVisibility(View.VISIBLE);
					}
				}
				// Child rows use the same status colours as titled rows, but they have no title to
				// colour.
				if (bean.status == 1) {// 高亮
					int color = context.getResources().getColor(R.color.address_yellow);
					holderSon.data.setTextColor(color);
					holderSon.time.setTextColor(color);
					holderSon.content.setTextColor(color);
				} else if (bean.status == 2) {// 灰色显示，不显示时间
					int color = context.getResources().getColor(R.color.textColorHint);
					holderSon.data.setText("");
					holderSon.time.setText("");
					holderSon.content.setTextColor(color);
				} else {
					int color = context.getResources().getColor(R.color.textColorDark);
					holderSon.data.setTextColor(color);
					holderSon.time.setTextColor(color);
					holderSon.content.setTextColor(color);
				}
			}
		}

		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// Because getViewTypeCount returns 2, ListView needs this to be 0 or 1. Type 0 selects the
		// titled row, and TimeLineView sets merged entries to 1.
		return getItemBean(position).type;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * One formatter is shared by all rows. Its pattern gives the month.day and the hour:minute
	 * separated by a single space, which splitDateTime splits on.
	 */
	SimpleDateFormat sfd = new SimpleDateFormat("MM.dd HH:mm");

	/**
	 * Turns a millisecond timestamp l into two strings: the date part at index 0 and the time part
	 * at index 1. The zone is set on every call, so the output is in GMT+08:00 whatever the device
	 * zone is.
	 */
	private String[] splitDateTime(long l) {
		sfd.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		Date dat = new Date();
		dat.setTime(l);
		return sfd.format(dat).split(" ");
	}

	static class ViewHolderParent {
		@Bind(R.id.data)
		TextView data;
		@Bind(R.id.time)
		TextView time;
		@Bind(R.id.left)
		LinearLayout left;
		@Bind(R.id.indication)
		View indication;
		@Bind(R.id.center)
		LinearLayout center;
		@Bind(R.id.title)
		TextView title;
		@Bind(R.id.content)
		TextView content;
		@Bind(R.id.right)
		LinearLayout right;
		@Bind(R.id.parent_bottomLine)
		View bottomLine;
		@Bind(R.id.parent_topLine)
		View topLine;

		public ViewHolderParent(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holds the views of the child row layout, which has no title view and uses its own ids for
	 * the connector lines.
	 */
	static class ViewHolderSon {
		@Bind(R.id.data)
		TextView data;
		@Bind(R.id.time)
		TextView time;
		@Bind(R.id.left)
		LinearLayout left;
		@Bind(R.id.indication)
		View indication;
		@Bind(R.id.center)
		LinearLayout center;
		@Bind(R.id.content)
		TextView content;
		@Bind(R.id.right)
		LinearLayout right;
		@Bind(R.id.son_bottomLine)
		View bottomLine;
		@Bind(R.id.son_topLine)
		View topLine;

		ViewHolderSon(View view) {
			ButterKnife.bind(this, view);
		}

	}

}
