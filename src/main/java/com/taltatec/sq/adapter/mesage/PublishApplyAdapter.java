/*
 * Lists publish applications of three kinds and lets the user approve pending ones. Each row is
 * drawn from an XmtgBean ActlistBean, CooplistBean or SerlistBean. Status 0 shows the agree button
 * with an unread marker, while 1 or 2 shows a fixed label. Approving lowers the matching tab badge
 * in the hosting XmtgActivity at once, then updateApplyStatus posts the decision. On success it
 * relabels the button and hides the marker on the captured views, without a list refresh. Row taps
 * go to the OnDialogButtonListener, and the Context must be a BaseActivity for the request to be
 * sent.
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

import com.taltatec.sq.R;
import com.taltatec.sq.activity.message.XmtgActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.XmtgBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishApplyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<?> items;
    private OnDialogButtonListener itemListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PublishApplyHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PublishApplyAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    public void setItemListener(OnDialogButtonListener itemListener) {
        this.itemListener = itemListener;
    }

    public PublishApplyHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_act_msg, parent, false);
        return new PublishApplyHolder(view);
    }

    public void bindHolder(final PublishApplyHolder holder, final int position) {
        Object item = items.get(position);
        // A recycled row may still hold the listener from an earlier pending item, so the button
        // is cleared and made unclickable first. Only a status 0 row gets a new listener, and
        // setting one makes the view clickable again.
        holder.agreeButton.setOnClickListener(null);
        holder.agreeButton.setClickable(false);

        if (item instanceof XmtgBean.ActlistBean) {
            final XmtgBean.ActlistBean bean = (XmtgBean.ActlistBean) item;
            setTextIfNotEmpty(holder.nameView, bean.getTitle());
            // Concatenation makes this text non-empty, so it is always set; a null name appears as
            // the word null.
            setTextIfNotEmpty(holder.messageView, "\u7533\u8bf7\u53d1\u5e03\u5230" + bean.getName());
            if (bean.getStatus() == 0) {
                holder.agreeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ActlistBean rows lower badge 0 and send type "0". CooplistBean rows use
                        // badge 2 and type "1", and SerlistBean rows use badge 1 and type "2". The
                        // badge drops on the tap itself, whatever the server later replies.
                        decrementCount(0);
                        // Decision code 0 is sent. The button and marker of this holder are passed
                        // so the reply can update the row directly. The bean's own status is not
                        // changed here.
                        updateApplyStatus(0, bean.getId()+"", "0", bean.getAssonId(), holder.agreeButton, holder.unreadMsgNumber);
                    }
                });
                // The unread marker is shown only for pending items and hidden for either answered
                // status.
                holder.unreadMsgNumber.setVisibility(View.VISIBLE);
                holder.agreeButton.setText("\u540c\u610f");
            } else if (bean.getStatus() == 1) {
                holder.unreadMsgNumber.setVisibility(View.GONE);
                holder.agreeButton.setText("\u5df2\u540c\u610f");
            } else if (bean.getStatus() == 2) {
                holder.unreadMsgNumber.setVisibility(View.GONE);
                holder.agreeButton.setText("\u5df2\u62d2\u7edd");
            }

            // The final position captured here is the index at bind time and goes to the listener
            // with an empty tag.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onDialogButtonClick(view, position, "");
                    }
                }
            });
        } else if (item instanceof XmtgBean.CooplistBean) {
            final XmtgBean.CooplistBean bean = (XmtgBean.CooplistBean) item;
            setTextIfNotEmpty(holder.nameView, bean.getTitle());
            setTextIfNotEmpty(holder.messageView, "\u7533\u8bf7\u53d1\u5e03\u5230" + bean.getName());
            if (bean.getStatus() == 0) {
                holder.agreeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        decrementCount(2);
                        updateApplyStatus(0, bean.getId()+"", "1", bean.getAssonId(), holder.agreeButton, holder.unreadMsgNumber);
                    }
                });
                holder.unreadMsgNumber.setVisibility(View.VISIBLE);
                holder.agreeButton.setText("\u540c\u610f");
            } else if (bean.getStatus() == 1) {
                holder.unreadMsgNumber.setVisibility(View.GONE);
                holder.agreeButton.setText("\u5df2\u540c\u610f");
            } else if (bean.getStatus() == 2) {
                holder.unreadMsgNumber.setVisibility(View.GONE);
                holder.agreeButton.setText("\u5df2\u62d2\u7edd");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onDialogButtonClick(view, position, "");
                    }
                }
            });
        } else if (item instanceof XmtgBean.SerlistBean) {
            final XmtgBean.SerlistBean bean = (XmtgBean.SerlistBean) item;
            setTextIfNotEmpty(holder.nameView, bean.getTitle());
            setTextIfNotEmpty(holder.messageView, "\u7533\u8bf7\u53d1\u5e03\u5230" + bean.getName());
            if (bean.getStatus() == 0) {
                holder.agreeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        decrementCount(1);
                        updateApplyStatus(0, bean.getId()+"", "2", bean.getAssonId(), holder.agreeButton, holder.unreadMsgNumber);
                    }
                });
                holder.agreeButton.setText("\u540c\u610f");
                holder.unreadMsgNumber.setVisibility(View.VISIBLE);
            } else if (bean.getStatus() == 1) {
                holder.unreadMsgNumber.setVisibility(View.GONE);
                holder.agreeButton.setText("\u5df2\u540c\u610f");
            } else if (bean.getStatus() == 2) {
                holder.unreadMsgNumber.setVisibility(View.GONE);
                holder.agreeButton.setText("\u5df2\u62d2\u7edd");
            }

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
     * Takes the badge array from the XmtgActivity host, lowers one entry and passes the array back
     * through setTabBadges; with any other host it does nothing. There is no lower bound, so an
     * entry of 0 becomes -1.
     */
    private void decrementCount(int index) {
        if (context instanceof XmtgActivity) {
            XmtgActivity xmtgActivity = (XmtgActivity) context;
            int[] tabBadges = xmtgActivity.getTabBadges();
            tabBadges[index]--;
            xmtgActivity.setTabBadges(tabBadges);
        }
    }

    /**
     * Skips null views and null or empty text, leaving the view's previous text in place.
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Posts the decision for one application: id and asson_id identify it, status is the decision
     * code and type names its list. Only a "1" status reply touches the views. For decision 0 it
     * hides the marker, sets the agreed label and shows a toast; decision 1 does the same with the
     * refused label.
     */
    private void updateApplyStatus(int status, String id, String type, final String assonId, final TextView agreeButton, final ImageView unreadMsgNumber) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        ((BaseActivity) context).getAccount();

        // 使用 JsonMap 构建请求参数
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap()
                .putIfValid("id", id) // 申请 ID
                .putIfValid("asson_id", assonId) // 关联 ID
                .putIfValid("status", status) // 状态: 0-同意, 1-拒绝
                .putIfValid("type", type); // 类型

        // 转换为 JSON 字符串
        String jsonParams = JsonParams.toJsonOrEmpty(jsonMap);

        // 发送请求
        NetworkUtil.postJson(getContext(), ApiUrls.publishApplyReply, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                loadingDialog.dismiss();
                try {
                    // A reply that is not JSON is only logged, and the dialog has already been
                    // dismissed.
                    JSONObject json = new JSONObject(response);
                    String statusStr = json.optString("status", "0");

                    // 处理响应
                    if (statusStr.equals("1")) {
                        if (status == 0) { // 同意申请
                            unreadMsgNumber.setVisibility(View.GONE);
                            agreeButton.setText("\u5df2\u540c\u610f");
                            ToastUtils.showToast(context, "\u5df2\u540c\u610f");
                        } else if (status == 1) { // 拒绝申请
                            unreadMsgNumber.setVisibility(View.GONE);
                            agreeButton.setText("\u5df2\u62d2\u7edd");
                            ToastUtils.showToast(context, "\u5df2\u62d2\u7edd");
                        }
                    }
                } catch (JSONException e) {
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
        // Counts every entry, including any whose type bindHolder does not recognise.
        return items.size();
    }

    public class PublishApplyHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView messageView;
        public TextView agreeButton;
        public ImageView unreadMsgNumber;

        public PublishApplyHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            messageView = (TextView) itemView.findViewById(R.id.message);
            // The unread marker in this layout is the unread_msg_number2 image, not a count text.
            unreadMsgNumber = (ImageView) itemView.findViewById(R.id.unread_msg_number2);
            agreeButton = (TextView) itemView.findViewById(R.id.agee);
        }
    }
}
