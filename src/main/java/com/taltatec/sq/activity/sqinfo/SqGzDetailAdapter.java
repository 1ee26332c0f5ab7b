/*
 * Turns a list of follower entries into grid cells that show an avatar and a name. The owned items
 * list starts empty; the constructor and refreshData replace its contents and appendData adds to
 * its end, and each of them ignores a null or empty list. getView reuses cells through a tagged
 * view holder and opens a user card when an avatar is tapped.
 */
package com.taltatec.sq.activity.sqinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.model.SqGzDetailBean;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.chat.EMContact;

import java.util.ArrayList;
import java.util.List;

public class SqGzDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned copy of the rows; getCount and getView read only this list, never the caller's list.
     */
    private List<SqGzDetailBean.ArrayInfoBean> items = new ArrayList<>();

    public SqGzDetailAdapter(Context context, List<SqGzDetailBean.ArrayInfoBean> list) {
        this.context = context;

        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
        }
    }

    /**
     * A null or empty list leaves the current rows as they are instead of clearing them.
     */
    public void refreshData(List<SqGzDetailBean.ArrayInfoBean> list) {
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void appendData(List<SqGzDetailBean.ArrayInfoBean> list) {
        if (list != null && list.size() > 0) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderDetail holder = null;
        // A new cell is inflated only when none is recycled; its holder is stored as the view's
        // tag, so reuse skips the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_grid_gz_detail_layout, null);
            holder = new ViewHolderDetail(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderDetail) convertView.getTag();
        }

        final SqGzDetailBean.ArrayInfoBean item = items.get(position);

        Glide.with(context)
                .load(item.getFacefile())
                .error(R.drawable.ease_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivCircleIcon);

        holder.name.setText(item.getName());

        // The listener is set on every call, so a recycled cell opens the card of the entry it now
        // shows.
        holder.ivCircleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry's account is wrapped in an EMContact, put into a Bundle under
                // "EaseUser", and the bundle is passed as the "data" extra.
                Intent intent = new Intent(context, HxUserCardActivity.class);
                String name = item.getAccount();
                EMContact easeUser = new EMContact(name);
                Bundle bundle = new Bundle();
                bundle.putParcelable("EaseUser", easeUser);
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolderDetail {
        @Bind(R.id.iv_circle_icon)
        CircleImageView ivCircleIcon;
        @Bind(R.id.name)
        TextView name;

        ViewHolderDetail(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
