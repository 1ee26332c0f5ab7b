/*
 * Shows a swipeable contact list in a RecyclerView, each row with a name, an avatar and a status
 * label, and passes taps on a row's delete button to an OnDialogButtonListener. Rows are built in
 * onCreateViewHolder and filled in onBindViewHolder straight from the list the caller passed in,
 * which is not copied.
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
import com.taltatec.sq.model.AssonSqListBean;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class SwipeContactAdapter extends RecyclerView.Adapter<SwipeContactAdapter.SwipeContactViewHolder> {

	private Context context;
	private List<AssonSqListBean.PmArrayBean> contacts;
	private OnDialogButtonListener clickListener;

	public void setClickListener(OnDialogButtonListener clickListener) {
		this.clickListener = clickListener;
	}

	public SwipeContactAdapter(Context context, List<AssonSqListBean.PmArrayBean> contacts) {
		this.context = context;
		this.contacts = contacts;
	}


	@Override
	public SwipeContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.ease_row_contact_swipe, parent, false);
		SwipeContactViewHolder holder = new SwipeContactViewHolder(view);

		return holder;
	}

	@Override
	public void onBindViewHolder(SwipeContactViewHolder holder, final int position) {
		final AssonSqListBean.PmArrayBean user = contacts.get(position);
		// 设置名称
		holder.nameText.setText(user.getName());

		Glide.with(context).load(user.getFacefile()).into(holder.avatar);
		// Made visible on every bind, then set from the status code: 0 gives the pending label, 1
		// the agreed label, and any other value, such as 2 or -1, the rejected label.
		holder.statusText.setVisibility(View.VISIBLE);
		String status = user.getStatus() == 0 ? "待同意" : user.getStatus() == 1 ? "已同意" : "已拒绝";
		holder.statusText.setText(status);

		// The position reported is the one captured at this bind, passed with an empty string, so
		// it indexes the list as it stood when the row was last bound.
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {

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
		return contacts.size();
	}


	public class SwipeContactViewHolder extends RecyclerView.ViewHolder {
		public EaseImageView avatar;
		public TextView nameText;
		public TextView statusText;
		public View deleteButton;

		public SwipeContactViewHolder(View itemView) {
			super(itemView);
			avatar = (EaseImageView) itemView.findViewById(R.id.avatar);
			nameText = (TextView) itemView.findViewById(R.id.name);
			statusText = (TextView) itemView.findViewById(R.id.unread_state);
			deleteButton = itemView.findViewById(R.id.tv_delete);
		}
	}

}
