/*
 * Lists join applications for cooperation and service items and lets the user approve pending
 * ones. Each row shows a title, a message built from the applicant's name and a hexagon avatar
 * loaded with Glide; the plain avatar and the unread count are hidden on every bind. Approving a
 * pending item first lowers a tab count in the hosting XmcyActivity and marks the bean as agreed
 * in memory. Then updateApprovalStatus posts the decision and relabels the button on success. Row
 * taps go to the OnDialogButtonListener, and the Context must be a BaseActivity for the request to
 * go out.
 */
package com.taltatec.sq.adapter.mesage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.message.XmcyActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.XmcyBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.lzy.widget.HexagonView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishApprovalAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<?> items;
    private OnDialogButtonListener itemListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PublishApprovalHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItemListener(OnDialogButtonListener itemListener) {
        this.itemListener = itemListener;
    }

    public PublishApprovalAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

  public PublishApprovalHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_sqtz_item, parent, false);
        return new PublishApprovalHolder(view);
    }

   public void bindHolder(PublishApprovalHolder holder, final int position) {
        Object item = items.get(position);
        // Both views are hidden before the type check, so no row shows them, whatever item it
        // holds.
        holder.unreadNumber.setVisibility(View.GONE); // 默认隐藏未读消息
        holder.avatar.setVisibility(View.GONE); // 默认隐藏头像

        if (item instanceof XmcyBean.CoopUplistBean) {
            final XmcyBean.CoopUplistBean bean = (XmcyBean.CoopUplistBean) item;
            setTextIfNotEmpty(holder.titleView, bean.getTitle());
            setTextIfNotEmpty(holder.timeView, bean.getBuildTime());
            setTextIfNotEmpty(holder.messageView, bean.getName() + "\u7533\u8bf7\u53c2\u4e0e");
            // Restores the label the layout had when the holder was made and clears any old
            // listener, so a recycled row that showed an answered state starts from the default.
            holder.agreeButton.setText(holder.defaultAgreeText);
            holder.agreeButton.setOnClickListener(null);
            holder.agreeButton.setClickable(false);
            if (bean.getStatus() == 0) {
                holder.agreeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CoopUplistBean rows lower count 0 and ServUplistBean rows lower count 1.
                        decrementCount(0);
                        // The bean is marked agreed before the request is sent, so a later rebind
                        // shows the agreed label whatever the server replies.
                        bean.setStatus(1);
                        updateApprovalStatus(0, bean.getId()+"", holder.agreeButton);
                    }
                });
            } else if (bean.getStatus() == 1) {
                holder.agreeButton.setText("\u5df2\u540c\u610f");
            } else if (bean.getStatus() == 2) {
                holder.agreeButton.setText("\u5df2\u62d2\u7edd");
            }

            // Loaded asynchronously into the hexagon view; no error drawable is set here.
            com.bumptech.glide.Glide.with(context).load(bean.getFacefile()).into(holder.hexAvatar);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onDialogButtonClick(view, position, "");
                    }
                }
            });
        } else if (item instanceof XmcyBean.ServUplistBean) {
            final XmcyBean.ServUplistBean bean = (XmcyBean.ServUplistBean) item;
            setTextIfNotEmpty(holder.titleView, bean.getTitle());
            setTextIfNotEmpty(holder.timeView, bean.getBuildTime());
            setTextIfNotEmpty(holder.messageView, bean.getName() + "\u7533\u8bf7\u53c2\u4e0e");
            holder.agreeButton.setText(holder.defaultAgreeText);
            holder.agreeButton.setOnClickListener(null);
            holder.agreeButton.setClickable(false);
            if (bean.getStatus() == 0) {
                holder.agreeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        decrementCount(1);
                        bean.setStatus(1);
                        updateApprovalStatus(0, bean.getId()+"", holder.agreeButton);
                    }
                });
            } else if (bean.getStatus() == 1) {
                holder.agreeButton.setText("\u5df2\u540c\u610f");
            } else if (bean.getStatus() == 2) {
                holder.agreeButton.setText("\u5df2\u62d2\u7edd");
            }

            com.bumptech.glide.Glide.with(context).load(bean.getFacefile()).into(holder.hexAvatar);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onDialogButtonClick(view, position, "");
                    }
                }
            });
        }
    }

    /**
     * Takes the count array from the XmcyActivity host, lowers one entry and passes it back
     * through setTabCounts; with any other host it does nothing. An entry of 0 becomes -1.
     */
    private void decrementCount(int index) {
        if (context instanceof XmcyActivity) {
            XmcyActivity xmcyActivity = (XmcyActivity) context;
            int[] tabCounts = xmcyActivity.getTabCounts();
            tabCounts[index]--;
            xmcyActivity.setTabCounts(tabCounts);
        }
    }

    /**
     * Skips null views and null or empty text, leaving the existing text in place.
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Sends id and decision code to the join reply endpoint under a loading dialog. Only a "1"
     * status reply relabels statusView and shows a toast.
     */
    private void updateApprovalStatus(int status, String id, final TextView statusView) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        ((BaseActivity) context).getAccount();

        // 使用 JsonMap 构建请求参数
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap()
                .putIfValid("id", id) // 申请 ID
                .putIfValid("status", status); // 状态: 0-同意, 1-拒绝

        // 转换为 JSON 字符串
        String jsonParams = JsonParams.toJsonOrEmpty(jsonMap);

        // 发送请求
        NetworkUtil.postJson(context, ApiUrls.joinApplyReply, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    String statusStr = json.optString("status", "0");

                    // 处理响应
                    if (statusStr.equals("1")) {
                        if (status == 0) { // 同意申请
                            // statusView is the holder's agree button passed at click time, so the
                            // label changes in place without redrawing the list.
                            statusView.setText("\u5df2\u540c\u610f");
                            ToastUtils.showToast(context, "\u5df2\u540c\u610f");
                        } else if (status == 1) { // 拒绝申请
                            statusView.setText("\u5df2\u62d2\u7edd");
                            ToastUtils.showToast(context, "\u5df2\u62d2\u7edd");
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged; the dialog is already closed and
                    // the button keeps its text.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String response) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
        public int getItemCount() {
        return items.size();
        }

        public class PublishApprovalHolder extends RecyclerView.ViewHolder {
        public EaseImageView avatar;
        public TextView titleView;
        public TextView messageView;
        public TextView agreeButton;
        public TextView timeView;


        public TextView unreadNumber;
        public HexagonView hexAvatar;
        /**
         * Holds the agree button's text as inflated, read before any bind changes it, so
         * bindHolder can restore it.
         */
        private CharSequence defaultAgreeText;


        public PublishApprovalHolder(View itemView) {
        super(itemView);
        hexAvatar = (HexagonView) itemView.findViewById(R.id.avatar_six);
        avatar = (EaseImageView) itemView.findViewById(R.id.avatar);
        titleView = (TextView) itemView.findViewById(R.id.name);
        messageView = (TextView) itemView.findViewById(R.id.message);
        unreadNumber = (TextView) itemView.findViewById(R.id.unread_msg_number);
        agreeButton = (TextView) itemView.findViewById(R.id.agee);
        // Must run after agreeButton is looked up, and before any bind changes its text.
        defaultAgreeText = agreeButton.getText();
        }
    }
}
