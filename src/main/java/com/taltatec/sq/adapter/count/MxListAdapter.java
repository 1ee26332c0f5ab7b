/*
 * Feeds a RecyclerView with settlement detail rows whose layout depends on the type given at
 * construction. Type 1 fills the text fields and a status label driven by paystatus. Type 3 does
 * the same only for beans whose own type is 1 and hides the bottom area for the others. Any other
 * type only fills the text fields and hides the bottom area. Row taps go to itemClickListener and
 * taps on an actionable status go to checkListener, both with the position and a key that is empty
 * or the bean's type as text.
 */
package com.taltatec.sq.adapter.count;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.CountMxBean;

import java.util.ArrayList;
import java.util.List;

public class MxListAdapter extends RecyclerView.Adapter<MxListAdapter.MxViewHolder> {

	private Context context;
	private List<CountMxBean.DetailInfoBean> details = new ArrayList<>();
	/**
	 * Fixed at construction; it picks one of three binding branches for every row: 1, 3, or
	 * anything else.
	 */
	private int type = -1;
	/**
	 * Called for taps on the whole row, in every branch.
	 */
	OnDialogButtonListener itemClickListener;
	/**
	 * Called only for taps on the status label of rows whose paystatus is 3.
	 */
	OnDialogButtonListener checkListener;
	public MxListAdapter(Context context, List<CountMxBean.DetailInfoBean> details, int type){
		this.context = context;
		this.details = details;
		this.type = type;
	}

	@Override
	public MxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View contactView = View.inflate(context, R.layout.adapter_mx_list_item, null);
		return new MxViewHolder(contactView);
	}

	@Override
	public void onBindViewHolder(final MxViewHolder mxViewHolder, final int i) {
		final CountMxBean.DetailInfoBean bean = details.get(i);
		if(type == 1) {
			mxViewHolder.typeText.setText(bean.getName());
			mxViewHolder.titleText.setText(bean.getTitle());
			// Amounts get 元 appended, so a money value of 12.5 shows as 12.5元.
			mxViewHolder.moneyText.setText(bean.getMoney() + "元");
			mxViewHolder.numberText.setText(bean.getDocumentNo());
			//获得paystatus 为【3】显示申请结算
				if(bean.getPaystatus() == 3){
					// paystatus 3 is the only status that gets a working click target; it reports
					// the row position to checkListener. Status 4 and status 5 change the text
					// and colour and clear the click handler.
					mxViewHolder.statusText.setTextColor(Color.parseColor("#efac1c"));
					mxViewHolder.statusText.setText("申请结算");
					mxViewHolder.statusText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(checkListener != null){
								checkListener.onDialogButtonClick(v, i, "");
							}
						}
					});
				}else if(bean.getPaystatus() == 4){
					mxViewHolder.statusText.setTextColor(Color.parseColor("#efac1c"));
					mxViewHolder.statusText.setText("结算中");
					// setOnClickListener(null) does not reset clickability, so setClickable(false)
					// follows to undo what a recycled status-3 row left on this label.
					mxViewHolder.statusText.setOnClickListener(null);
					mxViewHolder.statusText.setClickable(false);
				}else if(bean.getPaystatus() == 5){
					mxViewHolder.statusText.setTextColor(Color.parseColor("#62d2e2"));
					mxViewHolder.statusText.setText("查看结算详情");
					mxViewHolder.statusText.setOnClickListener(null);
					mxViewHolder.statusText.setClickable(false);
				}else{
					// Any status other than 3, 4 or 5 gets no status text and an empty handler. This
					// replaces the text and handler that a recycled row may still carry.
					mxViewHolder.statusText.setText("");
					mxViewHolder.statusText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

						}
					});
				}
				// The row tap is wired for every paystatus, independent of the status label.
				mxViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (itemClickListener != null) {
							itemClickListener.onDialogButtonClick(v, i, "");
						}
					}
				});
		}else if(type == 3){
			// The bean's type as text, for example 1 becomes "1"; this branch passes it as the
			// third argument to both callbacks.
			final String typeKey = bean.getType() + "";
			if(bean.getType() == 1) {
				// Set visible explicitly because a recycled holder may come from a row of another
				// type that hid this area.
				mxViewHolder.bottomView.setVisibility(View.VISIBLE);
				mxViewHolder.typeText.setText(bean.getName());
				mxViewHolder.titleText.setText(bean.getTitle());
				mxViewHolder.moneyText.setText(bean.getMoney() + "元");
				mxViewHolder.numberText.setText(bean.getDocumentNo());
				//获得paystatus 为【3】显示申请结算
				if (bean.getPaystatus() == 3) {
					// Same status rules as the type 1 branch, except that checkListener receives
					// typeKey instead of an empty string.
					mxViewHolder.statusText.setTextColor(Color.parseColor("#efac1c"));
					mxViewHolder.statusText.setText("申请结算");
					mxViewHolder.statusText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(checkListener != null){
								checkListener.onDialogButtonClick(v, i, typeKey);
							}
						}
					});
				} else if (bean.getPaystatus() == 4) {
					mxViewHolder.statusText.setTextColor(Color.parseColor("#efac1c"));
					mxViewHolder.statusText.setText("结算中");
					mxViewHolder.statusText.setOnClickListener(null);
					mxViewHolder.statusText.setClickable(false);
				} else if (bean.getPaystatus() == 5) {
					mxViewHolder.statusText.setTextColor(Color.parseColor("#62d2e2"));
					mxViewHolder.statusText.setText("查看结算详情");
					mxViewHolder.statusText.setOnClickListener(null);
					mxViewHolder.statusText.setClickable(false);
				} else {
					mxViewHolder.statusText.setText("");
					mxViewHolder.statusText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

						}
					});
				}
				mxViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (itemClickListener != null) {
							itemClickListener.onDialogButtonClick(v, i, typeKey);
						}
					}
				});
			}else{
				// Beans of any other type show only the four text fields and the row tap, with the
				// bottom area hidden.
				mxViewHolder.typeText.setText(bean.getName());
				mxViewHolder.titleText.setText(bean.getTitle());
				mxViewHolder.moneyText.setText(bean.getMoney() + "元");
				mxViewHolder.numberText.setText(bean.getDocumentNo());
				mxViewHolder.bottomView.setVisibility(View.GONE);
				mxViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (itemClickListener != null) {
							itemClickListener.onDialogButtonClick(v, i, typeKey);
						}
					}
				});
			}
		}else{
			// Lists whose type is neither 1 nor 3 never show the bottom area and pass an empty key
			// on row taps.
			mxViewHolder.typeText.setText(bean.getName());
			mxViewHolder.titleText.setText(bean.getTitle());
			mxViewHolder.moneyText.setText(bean.getMoney() + "元");
			mxViewHolder.numberText.setText(bean.getDocumentNo());
			mxViewHolder.bottomView.setVisibility(View.GONE);
			mxViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onDialogButtonClick(v, i, "");
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return details.size();
	}

	/**
	 * Looks each view up once when the holder is created, so binding only sets contents and
	 * listeners.
	 */
	public class MxViewHolder extends RecyclerView.ViewHolder {
		public TextView moneyText;
		public TextView numberText;
		public TextView typeText;
		public TextView titleText;
		public CheckBox checkBox;
		public TextView statusText;
		public View bottomView;
		public MxViewHolder(View view) {
			super(view);
			moneyText = (TextView) view.findViewById(R.id.money);
			numberText = (TextView) view.findViewById(R.id.number);
			typeText = (TextView) view.findViewById(R.id.type);
			titleText = (TextView) view.findViewById(R.id.title);
			checkBox = (CheckBox) view.findViewById(R.id.check);
			statusText = (TextView) view.findViewById(R.id.status);
			bottomView = view.findViewById(R.id.bottom);
		}
	}

	/**
	 * Read at tap time, so it can be set after the list is already showing.
	 */
	public void setItemClickListener(OnDialogButtonListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Read at tap time, like the row listener; while it is null, status taps do nothing.
	 */
	public void setCheckListener(OnDialogButtonListener checkListener) {
		this.checkListener = checkListener;
	}
}
