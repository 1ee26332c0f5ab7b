/*
 * Shows a vertical list of message groups; each row has a build time and a nested list of child
 * entries drawn by the inner ChildAdapter. onCreateViewHolder inflates a group row.
 * onBindViewHolder fills that row from the messages entry at the same position and gives the row's
 * MyListView a new ChildAdapter. A tap on the first child of a group passes its edition, url,
 * detail and title to AppUpdateChecker when the url is non-empty. A tap on any later child opens
 * its url in WebViewActivity, and a tap on the group row sends its position to the optional
 * OnDialogButtonListener.
 */
package com.taltatec.sq.adapter.mesage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.model.message.XtxxBean;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.helper.AppUpdateChecker;
import com.taltatec.sq.view.MyListView;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so getItemCount and binding always read
     * its current contents.
     */
    private List<XtxxBean.AssonMessBean> messages;
    /**
     * Optional; while it is null, taps on a group row do nothing.
     */
    private OnDialogButtonListener listener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because onCreateViewHolder returns a GroupViewHolder for every view
        // type.
        bindGroupViewHolder((GroupViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same group layout.
        return inflateGroupViewHolder(parent,viewType);
    }

    public void setListener(OnDialogButtonListener listener) {
        this.listener = listener;
    }

    public MessageAdapter(Context context, List<XtxxBean.AssonMessBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView adds the row view itself once the
     * holder is returned.
     */
    public GroupViewHolder inflateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_xtxx_child1, parent, false);
        return new GroupViewHolder(view);
    }

    /**
     * Runs on every bind, including for recycled rows, so a fresh ChildAdapter and fresh listeners
     * replace anything left over from the position the row showed before.
     */
    public void bindGroupViewHolder(GroupViewHolder groupHolder, final int position) {
        final XtxxBean.AssonMessBean assonMessage = messages.get(position);
        groupHolder.time.setText(assonMessage.getBuildTime());
        groupHolder.listView.setAdapter(new ChildAdapter(assonMessage.getList()));

        // The child index decides the action: index 0 is handled as an update entry and any other
        // index as a web link, so childPosition 2 opens the url of getList().get(2).
        groupHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                Logger.logError("XtxxBean.AssonMessBean.ListBean = " + childPosition);
                if (childPosition == 0) {
                    XtxxBean.AssonMessBean.ListBean data = assonMessage.getList().get(0);
                    String url = data.getUrl();
                    // A null or empty url on the first child makes the tap do nothing.
                    if (!TextUtils.isEmpty(url)) {
                        //是更新软件，并验证版本
                        AppUpdateChecker checker = new AppUpdateChecker(context);
                        checker.checkUpdate(data.getEdition(), url, data.getDetail(), data.getTitle());
                    }
                } else {
                    // No empty check is done on this path; the url goes into UrlBean as it is.
                    XtxxBean.AssonMessBean.ListBean data = assonMessage.getList().get(childPosition);
                    UrlBean url = new UrlBean(data.getUrl());
                    WebViewActivity.start(context, url);
                }
            }
        });
        // position is the value captured when the row was bound, and it is passed with an empty
        // string as the last argument.
        groupHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogButtonClick(v, position, "");
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Finds the nested list and time views once per inflated row, so later binds skip the lookups.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public MyListView listView;
        public TextView time;

        public GroupViewHolder(View itemView) {
            super(itemView);
            listView = (MyListView) itemView.findViewById(R.id.mlistView);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }

    /**
     * Holds one child row's views and is stored as that row's tag, so getView looks up each view
     * only once per inflated row.
     */
    public class ChildViewHolder {
        public ImageView avatar;
        public TextView title, detail;

        public ChildViewHolder(View item) {
            avatar = (ImageView) item.findViewById(R.id.avatar);
            title = (TextView) item.findViewById(R.id.title);
            detail = (TextView) item.findViewById(R.id.detail);
        }
    }

    /**
     * Supplies one group's child entries to the nested MyListView; it uses the outer adapter's
     * context to inflate rows and load images.
     */
    class ChildAdapter extends BaseAdapter {
        private List<XtxxBean.AssonMessBean.ListBean> items;

        public ChildAdapter(List<XtxxBean.AssonMessBean.ListBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position in items.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChildViewHolder viewHolder;
            // A null convertView means there is no row to reuse, so a new one is inflated and
            // tagged; otherwise the holder saved in the tag is reused.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.adapter_child2_xtxx, null);
                viewHolder = new ChildViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildViewHolder) convertView.getTag();
            }

            //设置数据
            XtxxBean.AssonMessBean.ListBean data = items.get(position);
            // Glide loads the entry's photo into the avatar and shows R.mipmap.ldfw when the load
            // fails.
            com.bumptech.glide.Glide.with(context)
                    .load(data.getPhotofile())
                    .error(R.mipmap.ldfw)
                    .into(viewHolder.avatar);
            viewHolder.title.setText(data.getTitle());
            viewHolder.detail.setText(data.getDetail());


            return convertView;
        }
    }
}
