/*
 * Supplies rows for a search result list, where each row shows one result's title, subtitle and
 * avatar and opens a chat user card when tapped. Results live in the adapter's own list, which the
 * constructor fills and addItems extends. getView reuses row views through a ViewHolder kept in
 * each view's tag.
 */
package com.taltatec.sq.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.model.SearchSingleBean;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class FengyouAdapter extends BaseAdapter {


    private Context context;
    /**
     * Never null. The constructor and addItems copy entries in, so later edits to a caller's list
     * do not reach this one.
     */
    private List<SearchSingleBean.ListBean> items = new ArrayList<>();

    public FengyouAdapter(Context context, List<SearchSingleBean.ListBean> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void addItems(List<SearchSingleBean.ListBean> items) {
        // A null or empty list is ignored, and no refresh is sent.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        ViewHolder holder = null;
        // A fresh row is inflated and given its holder as its tag. A recycled row must have come
        // from this method, so its tag is a ViewHolder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_result, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SearchSingleBean.ListBean item = items.get(position);


        // 设置用户昵称和副标题
        holder.tvUserName.setText(item.getTitle());
        holder.tvSubTitle.setText(item.getSubtitle());

        // If loading fails, the default avatar drawable is shown; DiskCacheStrategy.ALL keeps both
        // the source and the resized image on disk.
        Glide.with(context).load(item.getFacefile()).error(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);

        // The listener is reset on every bind, so a recycled row opens the account of the item it
        // shows now, not the one it held before.
        holder.llItemFengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The card screen receives a single-chat type and an EaseUser built from the
                // item's account, packed in a Bundle under the extra key data.
                bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                bundle.putParcelable("EaseUser", new EaseUser(item.getAccount()));
                context.startActivity(new Intent(context, HxUserCardActivity.class).putExtra("data", bundle));
            }
        });


        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_icon)
        CircleImageView ivIcon;
        @Bind(R.id.iv_sq_icon)
        HexagonView ivSqIcon;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_sub_title)
        TextView tvSubTitle;

        @Bind(R.id.ll_item_fengyou)
        LinearLayout llItemFengyou;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
