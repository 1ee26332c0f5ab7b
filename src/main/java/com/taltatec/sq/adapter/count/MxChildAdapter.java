/*
 * Feeds a RecyclerView with CountMxBean.DetailInfoBean entries. Each row shows a 1-based sequence
 * number, the pay type, document number, amount, time and the name from getAssname. Row taps go to
 * the OnDialogButtonListener set through setClickListener, carrying the tapped view, the bound
 * position and an empty string. The details list is the caller's own instance, not a copy.
 */
package com.taltatec.sq.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.CountMxBean;

import java.util.ArrayList;
import java.util.List;

public class MxChildAdapter extends RecyclerView.Adapter<MxChildAdapter.ChildViewHolder> {

	private Context context;
	/**
	 * Replaced by the caller's list in the constructor, so later changes to that list show up
	 * after a notify call.
	 */
	private List<CountMxBean.DetailInfoBean> details = new ArrayList<>();
	private int type = -1;
	OnDialogButtonListener clickListener;
	public MxChildAdapter(Context context, List<CountMxBean.DetailInfoBean> details, int type){
		this.context = context;
		this.details = details;
		this.type = type;
	}

	@Override
	public ChildViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflated with no parent, so the inflater does not apply the layout root's own layout
		// parameters.
		View contactView = View.inflate(context, R.layout.adapter_mx_child_adapter, null);
		return new ChildViewHolder(contactView);
	}

	@Override
	public void onBindViewHolder(ChildViewHolder childViewHolder, final int i) {
		CountMxBean.DetailInfoBean bean = details.get(i);
		// Paytype 0 shows 支付宝, 1 shows 微信, and any other value shows 银联.
		childViewHolder.payTypeText.setText(bean.getPaytype() == 0 ? "支付宝" : (bean.getPaytype() == 1 ? "微信" : "银联"));
		childViewHolder.docNoText.setText(bean.getDocumentNo());
		childViewHolder.moneyText.setText(bean.getMoney() + "");
		// Treats null, empty and the literal text null alike as no time, which shows an empty
		// label.
		if(TextUtils.isEmpty(bean.getResTime()) || bean.getResTime().equals("null")) {
			childViewHolder.timeText.setText("");
		}else {
			childViewHolder.timeText.setText("" + bean.getResTime());
		}
		// The number is the position plus one, so the first row reads 1 and the fifth reads 5.
		childViewHolder.numberText.setText((i + 1) + "");
		childViewHolder.jkrText.setText(bean.getAssname());

		// Replaced on each bind, so the captured i is always the position this holder was last
		// bound to.
		childViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListener != null){
					clickListener.onDialogButtonClick(v, i, "");
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return details.size() ;
	}

	public class ChildViewHolder extends RecyclerView.ViewHolder {
		TextView moneyText;
		TextView payTypeText;
		TextView docNoText;
		TextView timeText;
		TextView jkrText;
		TextView numberText;
		TextView numberLabelText;
		public ChildViewHolder(View view) {
			super(view);
			numberText = (TextView) view.findViewById(R.id.number);
			numberLabelText = (TextView) view.findViewById(R.id.number_laybal);
			docNoText = (TextView) view.findViewById(R.id.domcum_no);
			jkrText = (TextView) view.findViewById(R.id.jkr_data);
			moneyText = (TextView) view.findViewById(R.id.money_data);
			timeText = (TextView) view.findViewById(R.id.time);
			payTypeText = (TextView) view.findViewById(R.id.payType);
		}
	}

	/**
	 * Read at tap time, so setting it after the rows are bound still takes effect.
	 */
	public void setClickListener(OnDialogButtonListener clickListener) {
		this.clickListener = clickListener;
	}
}
