/*
 * Shows members in a RecyclerView with a checkbox per row so several can be picked, storing each
 * choice in the member bean's check flag. Each bind sets a fresh checkbox listener before applying
 * the bean's stored state. A row tap toggles the checkbox, which updates the bean, logs the change
 * and notifies the check listener before the click listener runs. Callers read the choices back
 * through getMembers and can swap the data with updateMembers.
 */
package com.taltatec.sq.adapter.secretadpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnItemCheckedListener;
import com.taltatec.sq.model.VipSqBean;
import com.taltatec.sq.utils.Logger;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class VipSqSelectAdapter extends RecyclerView.Adapter<VipSqSelectAdapter.VipSqSelectViewHolder> {

	private Context context;
	private List<VipSqBean.ArrayInfoBean.PermanBean> members;
	private OnDialogButtonListener clickListener;
	private OnItemCheckedListener checkedListener;

	public void setCheckedListener(OnItemCheckedListener checkedListener) {
		this.checkedListener = checkedListener;
	}

	/**
	 * Returns the live list, so the check flags set by the rows can be read from it directly.
	 */
	public List<VipSqBean.ArrayInfoBean.PermanBean> getMembers() {
		return members;
	}

	public void setClickListener(OnDialogButtonListener clickListener) {
		this.clickListener = clickListener;
	}

	public VipSqSelectAdapter(Context context, List<VipSqBean.ArrayInfoBean.PermanBean> members) {
		this.context = context;
		this.members = members;
	}

	@Override
	public VipSqSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.ease_row_contact_sel, parent, false);
		VipSqSelectViewHolder holder = new VipSqSelectViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final VipSqSelectViewHolder holder, final int position) {
		final VipSqBean.ArrayInfoBean.PermanBean member = members.get(position);
		// 设置名称
		holder.nameText.setText(member.getName());

		Glide.with(context).load(member.getFacefile()).into(holder.avatar);
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				member.setCheck(b);
				// Logs each change as the name, then " = ", then the new flag, for example "name =
				// true".
				Logger.logError(member.getName() + " = " + member.isCheck());
				if (null != checkedListener) {
					checkedListener.onItemChecked(compoundButton, position, b);
				}

			}
		});

		// The toggle reaches the bean only because the check listener above is already installed
		// for this row. The click listener then gets the bind-time position and an empty string.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 这里会触发 selected change listener
				holder.checkBox.setChecked(!holder.checkBox.isChecked());
				if (clickListener != null) {
					clickListener.onDialogButtonClick(view, position, "");
				}
			}
		});
		// 设置是否被选中
		holder.checkBox.setChecked(member.isCheck());

	}

	/**
	 * Replaces the list reference and redraws; a null or empty list is ignored, so this method
	 * cannot clear the rows shown.
	 */
	public void updateMembers(List<VipSqBean.ArrayInfoBean.PermanBean> members) {
		if (null != members && members.size() > 0) {
			this.members = members;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getItemCount() {
		return members.size();
	}

	public class VipSqSelectViewHolder extends RecyclerView.ViewHolder {
		public EaseImageView avatar;
		public TextView nameText;
		public CheckBox checkBox;

		public VipSqSelectViewHolder(View itemView) {
			super(itemView);
			avatar = (EaseImageView) itemView.findViewById(R.id.avatar);
			nameText = (TextView) itemView.findViewById(R.id.name);
			checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
		}
	}

}
