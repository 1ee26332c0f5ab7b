/*
 * Binds a list of posts to RecyclerView rows, each with an avatar, name, time, text, comment and
 * like counts, and an image grid. onCreateViewHolder inflates friend_action_qz and caches its
 * views in a FriendActionHolder. onBindViewHolder passes the holder to bindHolder, which fills
 * those views from the post at that position and attaches click handlers. Up to four optional
 * callbacks can receive taps: on the whole row, the avatar, the text, and a single grid image.
 * Each is checked for null only when the tap happens, so a listener set after binding still works.
 */
package com.taltatec.sq.adapter.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.ImageGridAdapter;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.message.MpShareBean;
import com.taltatec.sq.view.MyGridView;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class FriendActionAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MpShareBean.ActivityArrayBean> items;

    /**
     * Row-level callback; it receives the clicked row view, the bound position and an empty
     * string.
     */
    private OnDialogButtonListener itemClickListener;

    public void setItemClickListener(OnDialogButtonListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public FriendActionAdapter(Context context, List<MpShareBean.ActivityArrayBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Every row uses the same layout, so viewType is ignored. Inflating with attachToRoot false
     * lets the RecyclerView add the row itself while the parent's layout params still apply.
     */
    public FriendActionHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.friend_action_qz, parent, false);
        return new FriendActionHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FriendActionHolder) holder, position);
    }

    /**
     * Package-private callback fields assigned directly; while one is null, taps on the text or
     * avatar do nothing.
     */
    ContentClickListener contentClickListener;
    public interface ContentClickListener {
        void onContentClick(MpShareBean.ActivityArrayBean item);
    }
    FaceClickListener faceClickListener;
    public interface FaceClickListener {
        void onFaceClick(MpShareBean.ActivityArrayBean item);
    }

    /**
     * Reports the tapped image's index within the grid together with the post it belongs to.
     */
    public interface GridItemClickListener {
        void onGridItemClick(int gridIndex, MpShareBean.ActivityArrayBean item);
    }
    GridItemClickListener gridItemClickListener;

    /**
     * A recycled holder still shows the previous post, so each call installs a fresh grid adapter
     * and fresh click handlers for this row.
     */
    public void bindHolder(FriendActionHolder holder, final int position) {
        final MpShareBean.ActivityArrayBean actBean = items.get(position);
        if (!TextUtils.isEmpty(actBean.getImgFile())) {
            // String.split drops trailing empty pieces, so "a.jpg,b.jpg," yields two files.
            String files[] = actBean.getImgFile().split(",");
            // Inside this branch the text is never empty, so only the literal text "null" leads to
            // the empty grid here.
            if (TextUtils.isEmpty(actBean.getImgFile()) || actBean.getImgFile().equals("null")) {
                holder.gridView.setAdapter(new ImageGridAdapter(context, new String[0]));
            } else {
                // The column count follows the image count. One image gives one column, and 2 or 4
                // images give two columns, so 4 forms a 2x2 block. Three images or 5 and more give
                // three columns, so 5 images fill rows of 3 and 2.
                if (files.length == 1) {
                    holder.gridView.setNumColumns(1);
                } else if(files.length == 2 || files.length == 4) {
                    holder.gridView.setNumColumns(2);
                } else {
                    holder.gridView.setNumColumns(3);
                }
                holder.gridView.setAdapter(new ImageGridAdapter(context, files));
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The index i of the tapped cell is the image's index in files, passed on
                        // as gridIndex.
                        if (gridItemClickListener != null) {
                            // The post is read again through the position captured at bind time,
                            // not through the actBean local.
                            gridItemClickListener.onGridItemClick(i, items.get(position));
                        }
                    }
                });
            }
        } else {
            // An empty image list still installs an empty adapter, so images from an earlier post
            // do not stay in a reused row.
            holder.gridView.setAdapter(new ImageGridAdapter(context, new String[0]));
        }
        String headUrl = actBean.getFaceFile();
        // Glide loads the avatar URL asynchronously into headView.
        Glide.with(context).load(headUrl).into(holder.headView);

        // A value is written only when it is present; a null leaves whatever text the view already
        // shows.
        setTextIfNotNull(holder.timeView,actBean.getBuildTime());
        setTextIfNotNull(holder.talkNumView, actBean.getCommentcount());
        setTextIfNotNull(holder.seeNumView, actBean.getZan());
        setTextIfNotNull(holder.nameView, actBean.getName());
        setTextIfNotNull(holder.contentView, actBean.getText());
        holder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (faceClickListener != null) {
                    faceClickListener.onFaceClick(items.get(position));
                }
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentClickListener != null) {
                    contentClickListener.onContentClick(items.get(position));
                }
            }
        });
        // position is the index at bind time, and row clicks always pass an empty string as the
        // third argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onDialogButtonClick(view, position, "");
                }
            }
        });
    }

    /**
     * Accepts an Integer or a String. The number 12 becomes the text "12" and strings are set as
     * they are. A null target or value, or any other type, is ignored.
     */
    private void setTextIfNotNull(TextView target, Object src) {
        if (src != null && target != null) {
            if (src instanceof Integer) {
                target.setText(((Integer) src) + "");
            } else if (src instanceof String) {
                target.setText((String) src);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list's size, read fresh on every call.
        return items.size();
    }

    public void setGridItemClickListener(GridItemClickListener gridItemClickListener) {
        this.gridItemClickListener = gridItemClickListener;
    }

    /**
     * Holds the row's views, looked up once per inflated layout so that binding avoids repeated
     * findViewById calls.
     */
    public class FriendActionHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public TextView nameView;
        public TextView timeView;
        public EaseImageView headView;
        public TextView seeNumView;
        public TextView talkNumView;
        public MyGridView gridView;

        public FriendActionHolder(View inflate) {
            super(inflate);
            this.contentView = (TextView) inflate.findViewById(R.id.friend_action_content);
            this.nameView = (TextView) inflate.findViewById(R.id.friend_action_name);
            this.timeView = (TextView) inflate.findViewById(R.id.friend_action_time);
            this.headView = (EaseImageView) inflate.findViewById(R.id.action_qz_head);
            this.seeNumView = (TextView) inflate.findViewById(R.id.friend_action_see_num);
            this.talkNumView = (TextView) inflate.findViewById(R.id.friend_action_talk_num);
            this.gridView = (MyGridView) inflate.findViewById(R.id.friend_action_gridview);
        }
    }
}
