/*
 * Feeds a ListView with sign-up rows, one per person, each showing an avatar, a name, a fee and a
 * check box. The adapter keeps its own list. The constructor fills it, and setItems and
 * appendItems later replace or extend it. Taps on a row's check box or its apply text go to the
 * listener set by setItemListener, along with the row's bean and position.
 */
package com.taltatec.sq.fragment.manageractdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.model.ManagerBean;
import com.taltatec.sq.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ManagerBaoMingAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Rows are added into this separate list, so clearing the caller's list afterwards leaves it
	 * unchanged.
	 */
	private List<ManagerBean.RemapPersonBean> items = new ArrayList<>();
	private ItemActionListener itemListener;

	public ManagerBaoMingAdapter(Context context, List<ManagerBean.RemapPersonBean> items) {
		this.context = context;
		// A null or empty list leaves the adapter empty.
		if (items != null && items.size() > 0) {
			this.items.clear();
			this.items.addAll(items);
		}
	}

	/**
	 * Returns the live list, so callers that change rows must call notifyDataSetChanged
	 * afterwards.
	 */
	public List<ManagerBean.RemapPersonBean> getItems() {
		return items;
	}

	/***
	 * 追加数据
	 *
	 * @param items
	 */
	public void appendItems(List<ManagerBean.RemapPersonBean> items) {
		if (items != null && items.size() > 0) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	/**
	 * 设置数据（刷新）
	 *
	 * @param items
	 */
	public void setItems(List<ManagerBean.RemapPersonBean> items) {
		// A null or empty list is ignored, so the previous rows stay on screen.
		if (items != null && items.size() > 0) {
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}


	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		// getItem returns null and every id is 0; callers read rows through getItems instead.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		// Inflates and tags a holder only for new views; recycled views reuse the holder in their
		// tag.
		if (view == null) {
			view = View.inflate(context, R.layout.item_manager_baoming_layout, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final ManagerBean.RemapPersonBean bean = items.get(position);
		//加载图片
		Glide.with(context).load(bean.getFacefile())
				.error(R.drawable.default_icon)
				.into(holder.ivIcon);
		holder.tvBaomingName.setText(bean.getName());
		// A fee of "0" shows as free text; any other value is shown as given.
		holder.tvBaomingFree.setText(bean.getMoney().equals("0") ? "免费" : bean.getMoney());
		holder.tvApplyZiliao.setText("申请资料");


		// The check state comes from the bean, since a recycled view still carries the state of
		// its previous row.
		holder.cbLvSel.setChecked(bean.isCheck());

		holder.tvApplyZiliao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (itemListener != null) {
					itemListener.onApplyClick(bean, position);
				}
			}
		});

		// The listener needs a final reference to the holder to read the box state at click time.
		final ViewHolder finalHolder = holder;
		holder.cbLvSel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (itemListener != null) {
					itemListener.onCheckChanged(finalHolder.cbLvSel, bean, position);
				}
			}
		});
		return view;
	}

	public void setItemListener(ItemActionListener itemListener) {
		this.itemListener = itemListener;
	}

	public interface ItemActionListener {
		void onCheckChanged(CheckBox checkBox, ManagerBean.RemapPersonBean bean, int position);

		void onApplyClick(ManagerBean.RemapPersonBean bean, int position);
	}

	class ViewHolder {
		@Bind(R.id.cb_lv_sel)
		CheckBox cbLvSel;
		@Bind(R.id.iv_icon)
		CircleImageView ivIcon;
		@Bind(R.id.tv_baoming_name)
		TextView tvBaomingName;
		@Bind(R.id.tv_baoming_free)
		TextView tvBaomingFree;
		@Bind(R.id.tv_apply_ziliao)
		TextView tvApplyZiliao;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
