/*
 * Backs a ListView of member groups, where each row shows a title and an inner list of that
 * group's members. Rows are recycled through the ViewHolder stored as the convertView's tag. Each
 * getView call builds a fresh CommonAdapter for the inner list. A tap on a member name opens
 * VipMessageActivity with the group id and the member bean, unless that member's userId equals the
 * host BaseActivity's getAccount().
 */
package com.taltatec.sq.adapter.vipcenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.vipcenter.VipMessageActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.VipCenterBean;
import com.taltatec.sq.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;

/**
 * Each row shows a group title and that group's members in an inner list. The title is hidden when
 * the name matches the group of the row above it.
 */
public class VipListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; a null list yields zero rows in getCount.
     */
    private List<VipCenterBean.ArrayInfoBean> vipList;
    private Context context;
    private String assonId;

    public VipListAdapter(Context context, List<VipCenterBean.ArrayInfoBean> vipList, String assonId) {
        this.context = context;
        this.vipList = vipList;
        this.assonId = assonId;
    }

    @Override
    public int getCount() {
        return vipList == null ? 0 : vipList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder saved
        // in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_vip_listview_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VipCenterBean.ArrayInfoBean bean = vipList.get(position);
        holder.tvTitle.setText(bean.getName());
        // The title is made visible first so a recycled row that hid it earlier shows it again,
        // unless the check below hides it.
        holder.tvTitle.setVisibility(View.VISIBLE);
        holder.tvTitle.setText(bean.getName());
        // Compare against the row at position - 1, so the result does not depend on scroll order.
        if (position > 0 && TextUtils.equals(vipList.get(position - 1).getName(), bean.getName())) {
            // Example: groups named A, A, B give titles shown, hidden, shown.
            if (position != 0)
                holder.tvTitle.setVisibility(View.GONE);
            //当前组的name和记录组的name一致，则不显示
        } else if (position != 0) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(bean.getName());
        }
        // A new inner adapter is attached on every bind, built from this group's getPerman() list.
        // Inside convert, the bean parameter is the member and shadows the outer group bean.
        holder.lvInnerListview.setAdapter(new CommonAdapter<VipCenterBean.ArrayInfoBean.PermanBean>(context,
                R.layout.item_other_vip_layout, bean.getPerman()) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder helper, final VipCenterBean.ArrayInfoBean.PermanBean bean, int position) {
                // Shows fengyou_03 if the face image cannot be loaded; no disk cache strategy is
                // set here.
                Glide.with(mContext).load(bean.getFacefile())
                        .error(R.drawable.fengyou_03)
                        .into((ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_name,bean.getName());
                // The member's getUserId() must be non-null, since the tap handler calls equals on
                // it.
                helper.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No screen opens when the member's userId equals getAccount(). The
                        // host must be a BaseActivity for this cast.
                        if (!bean.getUserId().equals(((BaseActivity)mContext).getAccount())) {
                            Intent intent = new Intent(mContext, VipMessageActivity.class);
                            intent.putExtra("asson_id", assonId);
                            intent.putExtra("detail_bean", bean);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through
     * VipListAdapter$ViewHolder$$ViewBinder.
     */
    class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.lv_inner_listview)
        MyListView lvInnerListview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
