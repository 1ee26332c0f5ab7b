/*
 * Lists payment notices in a RecyclerView in one of two modes, chosen by which constructor built
 * the adapter. With a list of PayPmInfoBean it shows one summary row per fee type, with a prompt
 * text and no delete view. With a list of ListpayBean it shows each bill with a coloured amount, a
 * delete view that posts a delete request and removes the entry locally, and a pay button that
 * opens IncludingBillPayActivity. In both modes a row tap goes to the OnDialogButtonListener with
 * its position. The Context must be a BaseActivity, since deleting and paying read the account
 * from it.
 */
package com.taltatec.sq.adapter.mesage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.NoticeQxBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.wxapi.IncludingBillPayActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayNoticeAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnDialogButtonListener listener;
    private List<NoticeQxBean.PayPmInfoBean> payPmList;
    /**
     * Set only by the three-argument constructor; when it is non-null, binding uses bill mode.
     */
    List<NoticeQxBean.PayPmInfoBean.ListpayBean> listPayItems;

    public void setListener(OnDialogButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Summary mode; listPayItems stays null.
     */
    public PayNoticeAdapter(Context context, List<NoticeQxBean.PayPmInfoBean> payPmList) {
        this.context = context;
        this.payPmList = payPmList;
    }

    /**
     * Bill mode; the type argument is never stored, it only selects this constructor, and
     * payPmList stays null.
     */
    public PayNoticeAdapter(Context context, List<NoticeQxBean.PayPmInfoBean.ListpayBean> listPayItems, int type) {
        this.context = context;
        this.listPayItems = listPayItems;
    }

    @Override
    public PayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_notice_swipe, parent, false);
        return new PayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindPayViewHolder((PayViewHolder) holder, position);
    }

    public void bindPayViewHolder(PayViewHolder holder, final int position) {
        // A non-null bill list selects bill mode; otherwise the row is bound from payPmList.
        if (listPayItems != null) {
            final NoticeQxBean.PayPmInfoBean.ListpayBean item = listPayItems.get(position);
            holder.negativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteNotice(item.getId());
                    // Removes the bound index right after the delete request is sent, then redraws
                    // every row.
                    listPayItems.remove(position);
                    notifyDataSetChanged();
                }
            });
            setTextIfNotEmpty(holder.nameView, item.getName());
            setTextIfNotEmpty(holder.timeView, item.getBuildTime());
            // The message is a span rather than plain text so the amount can be coloured; it is
            // set even when the span is empty, which clears the view.
            holder.messageView.setText(buildPayNoticeSpan(item));
            Glide.with(context)
                    .load(item.getLogofile())
                    .into(holder.avatarView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogButtonClick(v, position, "");
                    }
                }
            });

            // The bottom bar appears only in bill mode, with the first button hidden and the
            // second used as the pay action.
            holder.bottomLayout.setVisibility(View.VISIBLE);
            // 设置按钮
            holder.button1.setVisibility(View.GONE);
            holder.button2.setText("去支付");
            holder.button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast to BaseActivity supplies the payer account; the amount goes as a
                    // double extra, and pay_type is always 0.
                    BaseActivity activity = (BaseActivity) context;
                    context.startActivity(new Intent(context, IncludingBillPayActivity.class)
                            .putExtra("documentNo", item.getDocumentNo())
                            .putExtra("money_count", (double) item.getMoney())
                            .putExtra("pay_type", 0)
                            .putExtra("is_invoince", item.getIsInvoice())
                            .putExtra("pay_userid", activity.getAccount()));
                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogButtonClick(v, position, "");
                    }
                }
            });
            // Summary rows cannot be deleted, so the swipe delete view is hidden.
            holder.negativeView.setVisibility(View.GONE);
            // 设置基本信息
            NoticeQxBean.PayPmInfoBean info = payPmList.get(position);
            setTextIfNotEmpty(holder.nameView, info.getName());
            setTextIfNotEmpty(holder.timeView, info.getBuildTime());
            setTextIfNotEmpty(holder.messageView, buildPayNoticeText(info));
            Glide.with(context)
                    .load(info.getLogofile())
                    .into(holder.avatarView);
        }
    }

    /**
     * Wraps the fee type name in a fixed prompt, so a type name X gives "请缴纳X，单击查看详情"; a null type
     * name is joined as the text null.
     */
    public String buildPayNoticeText(NoticeQxBean.PayPmInfoBean info) {
        String feeName = info.getTypename();
        String str = "请缴纳" + feeName + "，单击查看详情";
        return str;
    }

    /**
     * Only two type names produce a sentence with the amount highlighted, the first in Color.GREEN
     * and the second in the colorAccentyellow resource; any other type name gives an empty span.
     * The amount's range is found with lastIndexOf because the amount is appended just before the
     * final character, while the same digits may also appear earlier in the name or style. For an
     * amount that prints as 50, the text ends in "50元"; lastIndexOf finds that 5, endIndex is two
     * further on, and only "50" is coloured.
     */
    public SpannableString buildPayNoticeSpan(NoticeQxBean.PayPmInfoBean.ListpayBean info) {
        SpannableString spanText;
        if (info.getTypename().equals("平台推广费")) {
            String temp = "您发布到" + info.getTypename() + "的" + info.getStyle()
                    + "已审批通过，请支付费用" + info.getMoney() + "元";
            spanText = new SpannableString(temp);
            int startIndex = temp.lastIndexOf("" + info.getMoney());
            int endIndex = startIndex + String.valueOf(info.getMoney()).length();
            spanText.setSpan(new ForegroundColorSpan(Color.GREEN), startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (info.getTypename().equals("会费")) {
            String temp = "您已成功加入" + info.getName() + "，请支付"
                    + info.getTypename() + info.getMoney() + "元";
            spanText = new SpannableString(temp);
            int startIndex = temp.lastIndexOf("" + info.getMoney());
            int endIndex = startIndex + String.valueOf(info.getMoney()).length();
            spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccentyellow)),
                    startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanText = new SpannableString("");
        }
        return spanText;
    }

    @Override
    public int getItemCount() {
        // The summary list is used when it is set; otherwise the bill list gives the count.
        return payPmList != null ? payPmList.size() : listPayItems.size();
    }

    /**
     * A null view is skipped, and null or empty text leaves whatever text the view already shows.
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public class PayViewHolder extends RecyclerView.ViewHolder {
        public View negativeView;
        public ImageView unreadNumberView;
        public ImageView avatarView;
        public TextView nameView;
        public TextView timeView;
        public TextView messageView;
        public LinearLayout bottomLayout;
        public TextView button1;
        public TextView button2;

        public PayViewHolder(View itemView) {
            super(itemView);
            negativeView = itemView.findViewById(R.id.negative);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            messageView = itemView.findViewById(R.id.message);
            unreadNumberView = itemView.findViewById(R.id.unread_msg_number);
            bottomLayout = itemView.findViewById(R.id.bottom);
            button1 = itemView.findViewById(R.id.button_1);
            button2 = itemView.findViewById(R.id.button_2);
        }
    }

    /**
     * Posts to the same delete endpoint with type 1 and the bill id, and shows a loading dialog
     * that both callbacks dismiss. The account comes from casting the context to BaseActivity.
     */
    private void deleteNotice(final int messageId) {
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        BaseActivity activity = (BaseActivity) context;
        String userid = activity.getAccount();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", userid)
                .putIfValid("type", 1)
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
                    // infoMsg is toasted whatever the status; a reply that is not valid JSON is
                    // only logged.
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
