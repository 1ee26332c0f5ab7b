/*
 * Lists associations in a RecyclerView with a checkbox, a hexagon logo and formatted counts, and
 * keeps each row's checked state in its bean. Listeners are attached once per holder in
 * onCreateViewHolder and look up the row through getAdapterPosition when an event happens, so they
 * stay correct as holders are recycled. onBindViewHolder only fills views. The list is held by
 * reference, so the checked flags written here can be read back from the caller's list.
 */
package com.taltatec.sq.adapter.secretadpater;

import android.app.Activity;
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
import com.taltatec.sq.model.collect.AtAssonBean;
import com.taltatec.sq.utils.FormatUtil;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.UserPrefs;
import com.lzy.widget.HexagonView;

import java.util.List;

public class AtAssonAdapter extends RecyclerView.Adapter<AtAssonAdapter.AtAssonViewHolder> {

	private Context context;
	/**
	 * Must not be null, since getItemCount and every bind read it directly.
	 */
	List<AtAssonBean.CommListBean.ListBean> assons;
	private OnDialogButtonListener clickListener;
	private OnItemCheckedListener checkedListener;

	public void setCheckedListener(OnItemCheckedListener checkedListener) {
		this.checkedListener = checkedListener;
	}

	public void setClickListener(OnDialogButtonListener clickListener) {
		this.clickListener = clickListener;
	}

	public AtAssonAdapter(Context context, List<AtAssonBean.CommListBean.ListBean> assons) {
		this.context = context;
		this.assons = assons;
	}


	@Override
	public AtAssonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.at_asson_item, parent, false);
		final AtAssonViewHolder holder = new AtAssonViewHolder(view);
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// NO_POSITION means the holder is no longer tied to a row, for example after its
				// item was removed and before layout. In that case the event is dropped rather
				// than touching a wrong index.
				int pos = holder.getAdapterPosition();
				if (pos == RecyclerView.NO_POSITION) {
					return;
				}
				assons.get(pos).setChecked(b);
			}
		});
		holder.avatar.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
			@Override
			public void onClick(View view) {
				int pos = holder.getAdapterPosition();
				if (pos == RecyclerView.NO_POSITION) {
					return;
				}
				// The cast requires the adapter to be built with an Activity as its context; any
				// other Context throws here on the first logo tap.
				SqRouter.openSqPage((Activity) context, UserPrefs.getAccount(context), assons.get(pos).getAssonId());
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(AtAssonViewHolder holder, final int position) {
		AtAssonBean.CommListBean.ListBean item = assons.get(position);
		// Sets the checkbox from the bean so a recycled holder does not show the previous row's
		// state.
		holder.checkBox.setChecked(item.isChecked());
		Glide.with(context).load(item.getLogofile()).into(holder.avatar);
		// The suffixes are unit labels added after the formatted number.
		holder.hotNum.setText(FormatUtil.formatCount(item.getDynamicrt()) + "分");
		holder.collectNum.setText(FormatUtil.formatCount(item.getGzNum()) + "人");
		holder.peopleNum.setText(FormatUtil.formatCount(item.getCount()) + "人");
		holder.nameText.setText(item.getName());
	}

	@Override
	public int getItemCount() {
		return assons.size();
	}

	public class AtAssonViewHolder extends RecyclerView.ViewHolder {
		public HexagonView avatar;
		public TextView nameText;
		public TextView collectNum;
		public TextView peopleNum;
		public TextView hotNum;
		public CheckBox checkBox;

		public AtAssonViewHolder(View itemView) {
			super(itemView);
			avatar = (HexagonView) itemView.findViewById(R.id.avatar);
			nameText = (TextView) itemView.findViewById(R.id.name);
			collectNum = (TextView) itemView.findViewById(R.id.colletNum);
			peopleNum = (TextView) itemView.findViewById(R.id.peopleNum);
			hotNum = (TextView) itemView.findViewById(R.id.hotNum);
			checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
		}
	}

}
