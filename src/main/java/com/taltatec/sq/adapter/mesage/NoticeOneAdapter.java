/*
 * Shows a list of association messages in a RecyclerView, one swipe-style row per entry of the
 * list handed to the constructor. Binding fills title, time and detail text, loads the logo with
 * Glide and shows or hides the unread marker. A tap on the row is passed to the
 * OnDialogButtonListener with the row position. The delete view posts a delete request for the
 * item's id, then removes the entry from the list and redraws without waiting for the server
 * reply. The Context must be a BaseActivity, because deleting reads the account from it.
 */
package com.taltatec.sq.adapter.mesage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.NoticeOneBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeOneAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnDialogButtonListener listener;

    /**
     * The caller's list is kept by reference; the adapter reads it for the count and for binding,
     * and removes entries from it on delete, so the caller's list shrinks too.
     */
    private List<NoticeOneBean.AssonMessBean> assonMessList;

    /**
     * Optional; row taps do nothing while it is null.
     */
    public void setListener(OnDialogButtonListener listener) {
        this.listener = listener;
    }

    public NoticeOneAdapter(Context context, List<NoticeOneBean.AssonMessBean> assonMessList) {
        this.context = context;
        this.assonMessList = assonMessList;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_notice_swipe, parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindNoticeViewHolder((NoticeViewHolder) holder, position);
    }

    public void bindNoticeViewHolder(NoticeViewHolder holder, final int position) {
        // The click listeners below capture this position, so they act on the index this row had
        // when it was bound.
        final NoticeOneBean.AssonMessBean item = assonMessList.get(position);
        holder.negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The server request is sent first; the local entry is removed and every row
                // redrawn straight after, whatever the reply turns out to be.
                deleteNotice(item.getId());
                assonMessList.remove(position);
                notifyDataSetChanged();
            }
        });
        setTextIfNotEmpty(holder.nameView, item.getTitle());
        setTextIfNotEmpty(holder.timeView, item.getBuildTime());
        setTextIfNotEmpty(holder.messageView, item.getDetail());
        // Only a value of exactly 1 shows the unread marker; any other value hides it, which also
        // clears the marker on a recycled row.
        if (item.getNone() == 1) {
            holder.unreadNumberView.setVisibility(View.VISIBLE);
        } else {
            holder.unreadNumberView.setVisibility(View.GONE);
        }
        Glide.with(context)
                .load(item.getLogoFile())
                .into(holder.avatarView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
        return assonMessList.size();
    }

    /**
     * A null view is skipped, and null or empty text leaves whatever text the view already shows.
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }


    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        private final View negativeView;
        public ImageView unreadNumberView;
        public EaseImageView avatarView;
        public TextView nameView;
        public TextView timeView;
        public TextView messageView;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            negativeView = itemView.findViewById(R.id.negative);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            messageView = itemView.findViewById(R.id.message);
            unreadNumberView = itemView.findViewById(R.id.unread_msg_number);
        }
    }

    /**
     * Posts a delete with type 0 for this message id and shows a loading dialog until either
     * callback fires. The account comes from casting the context to BaseActivity, so any other
     * Context type throws ClassCastException here.
     */
    private void deleteNotice(final int messageId) {
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        BaseActivity activity = (BaseActivity) context;
        String userid = activity.getAccount();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", userid)
                .putIfValid("type", 0)
                .putIfValid("id", messageId));
        NetworkUtil.postJson(context, ApiUrls.DELETE_NOTICE, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dialog.dismiss();

                JSONObject data;
                try {
                    data = new JSONObject(result);
                    String status = data.optString("status", "0");
                    if (status.equals("1")) {
                    }
                    // The server's infoMsg is toasted whatever the status value; a reply that is
                    // not valid JSON is only logged.
                    ToastUtils.showToast(context, data.optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String result) {
                dialog.dismiss();
            }
        });
    }
}
