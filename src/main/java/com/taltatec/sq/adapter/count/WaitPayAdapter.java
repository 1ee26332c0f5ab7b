/*
 * Shows pending-settlement entries in a RecyclerView. Each row has a name, title, amount in 积分
 * (points) or 元 depending on pointsMode, a document number and a checkbox, plus a negative action
 * that posts a request to DELETE_WAIT_PAY and drops the row on success. Checkbox state is kept on
 * each bean's isCheck field, and every change is also forwarded to the CheckedListener. The
 * details list is the caller's own, so a successful request removes the entry from the caller's
 * list as well.
 */
package com.taltatec.sq.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.WaitPayBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待结算Adapter
 */

public class WaitPayAdapter extends RecyclerView.Adapter<WaitPayAdapter.WaitPayViewHolder> {
    private Context context;
    private List<WaitPayBean.DetailInfoBean> details = new ArrayList<>();
    /**
     * Chosen at construction; true shows amounts as points and false as 元.
     */
    private boolean pointsMode = true;

    public WaitPayAdapter(Context context, List<WaitPayBean.DetailInfoBean> details, boolean pointsMode) {
        this.context = context;
        this.details = details;
        this.pointsMode = pointsMode;
    }

    @Override
    public WaitPayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View contactView = View.inflate(context, R.layout.adapter_waipay_swipe, null);
        return new WaitPayViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(WaitPayViewHolder waitpayViewHolder, final int i) {
        final WaitPayBean.DetailInfoBean bean = details.get(i);
        waitpayViewHolder.typeText.setText(bean.getName());
        waitpayViewHolder.titleText.setText(bean.getTitle());
        // For example, a money value of 50 shows as 50积分 in points mode and 50元 otherwise.
        waitpayViewHolder.moneyText.setText(bean.getMoney() + (pointsMode ? "积分" : "元"));
        waitpayViewHolder.numberText.setText(bean.getDocumentNo());
        // Writes the new state back to the bean first, so the flag survives recycling, then
        // notifies the outer listener.
        waitpayViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.isCheck = isChecked;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
        // Passes the bind-time position, which settle later uses as the index to remove.
        waitpayViewHolder.negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settle(bean.getId(), i);
            }
        });
        // An empty handler makes the row clickable, but a tap does nothing.
        waitpayViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // This must run after the new change listener is attached. Otherwise a recycled checkbox's
        // old listener would write this row's state into the previous bean. When the state
        // differs, this call also fires onCheckedChanged.
        waitpayViewHolder.checkBox.setChecked(bean.isCheck);
    }

    /**
     * Posts type 1 with the given id while a loading dialog shows. On status 1 it removes the
     * entry at position; the reply's infoMsg is shown as a toast whether the request succeeded or
     * not.
     */
    private void settle(int pkid, final int position) {
        final LoadingDialog dialog = new LoadingDialog(context);

        // The context is cast to BaseActivity right after the dialog opens, so this adapter must
        // be built with a BaseActivity or the cast throws ClassCastException.
        dialog.show();
        ((BaseActivity) context).getAccount();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("type", 1)
                .putIfValid("id", pkid)
        );
        NetworkUtil.postJson(context, ApiUrls.DELETE_WAIT_PAY, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Dismissed before parsing, so the dialog closes even when the reply is not valid
                // JSON.
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status is compared as text, so both a numeric 1 and the string "1" match; a
                    // missing status defaults to "0" and counts as failure.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        // 删除条目，刷新列表
                        details.remove(position);
                        // A full redraw rebinds every row, so each row's captured position is
                        // refreshed after the removal shifts the later entries.
                        notifyDataSetChanged();
                    }
                    ToastUtils.showToast(context, jsonObject.optString("infoMsg", ""));
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only logged, and the list stays unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                // A cancelled or failed request only closes the dialog; the row stays.
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public class WaitPayViewHolder extends RecyclerView.ViewHolder {
        public TextView moneyText;
        public TextView numberText;
        public TextView typeText;
        public TextView titleText;
        public CheckBox checkBox;
        public View negativeView;

        public WaitPayViewHolder(View view) {
            super(view);
            moneyText = (TextView) view.findViewById(R.id.money);
            numberText = (TextView) view.findViewById(R.id.number);
            typeText = (TextView) view.findViewById(R.id.type);
            titleText = (TextView) view.findViewById(R.id.title);
            checkBox = (CheckBox) view.findViewById(R.id.check);
            negativeView = view.findViewById(R.id.negative);
        }
    }

    public void setListener(CheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setListener is called; until then, checkbox changes only update the bean.
     */
    private CheckedListener listener;

    /**
     * Called on every checkbox change, including those triggered while rows are bound, so it can
     * fire without a user tap.
     */
    public interface CheckedListener {
        void onCheckedChanged(CompoundButton cb, boolean isCheck);
    }
}
