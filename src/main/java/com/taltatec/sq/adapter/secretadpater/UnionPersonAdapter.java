/*
 * Shows selectable people in a RecyclerView with a checkbox per row. Each person's check flag is
 * kept in its bean, changes go to an OnItemCheckedListener and row taps go to an
 * OnDialogButtonListener. Each bind replaces the checkbox listener before setting the checkbox
 * from the bean. A tap on the row toggles the checkbox, which runs the check listener first and
 * then the click listener.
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
import com.taltatec.sq.model.UnionPersonBean;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class UnionPersonAdapter extends RecyclerView.Adapter<UnionPersonAdapter.UnionPersonViewHolder> {

	private Context context;
	private List<UnionPersonBean.UnionListBean.ListBean> persons;
	private OnDialogButtonListener clickListener;
	private OnItemCheckedListener checkedListener;


	public void setClickListener(OnDialogButtonListener clickListener) {
		this.clickListener = clickListener;
	}

	public UnionPersonAdapter(Context context, List<UnionPersonBean.UnionListBean.ListBean> persons) {
		this.context = context;
		this.persons = persons;
	}

	public void setCheckedListener(OnItemCheckedListener checkedListener) {
		this.checkedListener = checkedListener;
	}

	@Override
	public UnionPersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.ease_row_contact_sel, parent, false);
		return new UnionPersonViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final UnionPersonViewHolder holder, final int position) {
		final UnionPersonBean.UnionListBean.ListBean person = this.persons.get(position);
		// 设置名称
		holder.nameText.setText(person.getName());

		Glide.with(context).load(person.getFacefile()).into(holder.avatar);
		// Installed before the closing setChecked so that, on a recycled holder, the change that
		// call fires updates this row's bean and position, not those of the row the holder showed
		// before. A CompoundButton calls its listener only when the state actually changes.
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// Writes the new state into the bean first so it survives recycling, then reports
				// the bind-time position and state.
				person.setCheck(b);
				if (null != checkedListener){
					checkedListener.onItemChecked(compoundButton, position, b);
				}

			}
		});

		// By the time clickListener runs with the bind-time position and an empty string, the
		// toggle has already updated the bean.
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
		holder.checkBox.setChecked(person.isCheck());

	}

	@Override
	public int getItemCount() {
		return persons.size();
	}

	public class UnionPersonViewHolder extends RecyclerView.ViewHolder {
		public EaseImageView avatar;
		public TextView nameText;
		public CheckBox checkBox;

		public UnionPersonViewHolder(View itemView) {
			super(itemView);
			avatar = (EaseImageView) itemView.findViewById(R.id.avatar);
			nameText = (TextView) itemView.findViewById(R.id.name);
			checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
		}
	}

}
