/*
 * Lists members in a RecyclerView with a name and an avatar, and passes taps on a whole row to an
 * OnDialogButtonListener. The adapter holds the caller's list by reference, so the caller must
 * notify it after changing that list.
 */
package com.taltatec.sq.adapter.secretadpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.VipSqBean;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class VipSqAdapter extends RecyclerView.Adapter<VipSqAdapter.VipSqViewHolder> {

	private Context context;
	/**
	 * Held without copying, and must not be null because getItemCount reads its size directly.
	 */
	private List<VipSqBean.ArrayInfoBean.PermanBean> members;
	private OnDialogButtonListener clickListener;


	public void setClickListener(OnDialogButtonListener clickListener) {
		this.clickListener = clickListener;
	}

	public VipSqAdapter(Context context, List<VipSqBean.ArrayInfoBean.PermanBean> members) {
		this.context = context;
		this.members = members;
	}

	@Override
	public VipSqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.ease_row_contact, parent, false);
		VipSqViewHolder holder = new VipSqViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(VipSqViewHolder holder, final int position) {
		final VipSqBean.ArrayInfoBean.PermanBean user = members.get(position);
		// 设置名称
		holder.nameText.setText(user.getName());

		Glide.with(context).load(user.getFacefile()).into(holder.avatar);
		// Replaced on every bind so the captured position matches the row now shown. It is passed
		// with an empty string, and nothing happens when no listener is set.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onDialogButtonClick(v, position, "");
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return members.size();
	}

	public class VipSqViewHolder extends RecyclerView.ViewHolder {
		public EaseImageView avatar;
		public TextView nameText;

		public VipSqViewHolder(View itemView) {
			super(itemView);
			avatar = (EaseImageView) itemView.findViewById(R.id.avatar);
			nameText = (TextView) itemView.findViewById(R.id.name);
		}
	}

}
