/*
 * Feeds a list view with shared posts found by a search, each row inflated from
 * item_layout_share_sq. Pages arrive through the constructor and addItems, and both copy into the
 * adapter's own list. getView reuses holders through the row tag. For each row it builds a nested
 * CommonAdapter over the post's comma-separated image URLs and picks a person or other identity
 * from status. It also fills the time, counts and text, and opens SqShareDetailsActivity on a tap.
 * The adapter must be created with a SearchShareActivity as its context, because the click reads
 * that activity's keyword.
 */
package com.taltatec.sq.adapter.searchadpater;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.bee_picture.SqShareDetailsActivity;
import com.taltatec.sq.activity.search.SearchShareActivity;
import com.taltatec.sq.model.searchresultmodel.SearchShareBean;
import com.taltatec.sq.view.CircleImageView;
import com.taltatec.sq.view.MyGridView;
import com.lzy.widget.HexagonView;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchShareAdapter extends BaseAdapter {
    private Context context;

    private List<SearchShareBean.ParamArrayBean> items = new ArrayList<SearchShareBean.ParamArrayBean>();

    /**
     * A null or empty initial list leaves the adapter empty.
     */
    public SearchShareAdapter(Context context,
                              List<SearchShareBean.ParamArrayBean> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Null or empty pages are skipped and send no refresh.
     */
    public void addItems(List<SearchShareBean.ParamArrayBean> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_layout_share_sq, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The position lies in 0..getCount()-1, so it indexes items directly.
        final SearchShareBean.ParamArrayBean bean = items.get(position);

        final int status = bean.getStatus();
        // imgFile holds image URLs joined by commas. A null or empty value leaves the grid empty.
        String imageList = bean.getImgFile();
        if (!TextUtils.isEmpty(imageList)) {
            // split drops trailing empty strings. For example, "a.jpg,b.jpg," gives two URLs,
            // while "a.jpg,,b.jpg" keeps an empty middle entry as its own cell.
            final String[] images = imageList.split(",");
            List<String> urls = new ArrayList<>();
            // The loop copies the array in order, so urls.get(j) equals images[j] and each grid
            // position matches the index passed to ImageActivity.
            for (int j = 0; j < images.length; j++) {
                urls.add(j, images[j]);
            }
            // A new grid adapter is built on every bind, so a recycled row never shows the
            // previous post's pictures.
            final CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.item_images_layout, urls) {
                @Override
                protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String url, final int position) {
                    Glide.with(mContext).load(url)
                            .error(R.drawable.ease_default_image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into((ImageView) holder.getView(R.id.iv_images));
                    holder.setOnClickListener(R.id.iv_images, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageActivity.startAtPosition(mContext, position, images);
                        }
                    });
                }
            };
            holder.friendActionGridview.setAdapter(adapter);
        } else {
            // Clearing the adapter removes pictures that a recycled row kept from an earlier post.
            holder.friendActionGridview.setAdapter(null);
        }
        // Status 0 shows the circular person avatar and the name from getName. Any other value
        // shows the hexagon icon and the name from getAssonName. INVISIBLE, unlike GONE, keeps the
        // hidden icon's space in the layout.
        if (status == 0) {
            holder.ivPersonIcon.setVisibility(View.VISIBLE);
            holder.ivSqIcon.setVisibility(View.INVISIBLE);
            Glide.with(context).load(bean.getFaceFile())
                    .error(R.drawable.ease_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPersonIcon);
            holder.friendActionName.setText(bean.getName());
        } else {
            holder.ivPersonIcon.setVisibility(View.INVISIBLE);
            holder.ivSqIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getFaceFile())
                    .error(R.drawable.ease_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivSqIcon);
            holder.friendActionName.setText(bean.getAssonName());
        }

        holder.friendActionTime.setText(bean.getBuildTime());
        // The first counter shows getZan and the second shows getCommentcount, each turned into
        // text by concatenation.
        holder.friendActionSeeNum.setText(bean.getZan() + "");
        holder.friendActionTalkNum.setText(bean.getCommentcount() + "");
        holder.friendActionContent.setText(bean.getText());

        // The listener is replaced on each bind, so the tap uses the row's current bean.
        holder.rlDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int detId = bean.getId();
                Intent intent = new Intent(context, SqShareDetailsActivity.class);
                intent.putExtra("det_id", detId);
                // This cast throws ClassCastException if the adapter was built with any other
                // context. The search keyword is sent under "asson_id", together with type 1.
                intent.putExtra("asson_id", ((SearchShareActivity)context).getKeyword());
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Holds the eleven views of one row; ButterKnife fills them in the constructor through the
     * matching ViewBinder.
     */
    class ViewHolder {
        @Bind(R.id.iv_person_icon)
        CircleImageView ivPersonIcon;
        @Bind(R.id.iv_sq_icon)
        HexagonView ivSqIcon;
        @Bind(R.id.friend_action_name)
        TextView friendActionName;
        @Bind(R.id.friend_action_time)
        TextView friendActionTime;
        @Bind(R.id.friend_action_content)
        TextView friendActionContent;
        @Bind(R.id.friend_action_gridview)
        MyGridView friendActionGridview;
        @Bind(R.id.friend_action_see_num_img)
        ImageView friendActionSeeNumImg;
        @Bind(R.id.friend_action_see_num)
        TextView friendActionSeeNum;
        @Bind(R.id.friend_action_talk_num_img)
        ImageView friendActionTalkNumImg;
        @Bind(R.id.friend_action_talk_num)
        TextView friendActionTalkNum;
        @Bind(R.id.rl_detail)
        RelativeLayout rlDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
