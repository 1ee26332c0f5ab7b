/*
 * Builds list rows for ManagerArrayBean items, each showing a logo, a name, a pay amount and,
 * depending on status, either an action button or a status label. The adapter copies incoming
 * items into its own list, addItems appends more, and getView fills a new or recycled row through
 * a ButterKnife-bound ViewHolder. In status 0 the button posts a reminder request and toasts the
 * server's infoMsg. In status 3 it posts an order request and, on a successful reply, starts
 * IncludingBillPayActivity with the order's details. Both click paths cast the context to
 * CoopManagerDetailActivity, so the adapter only works inside that activity.
 */
package com.taltatec.sq.adapter.coopmanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.coopmanagerdetail.CoopManagerDetailActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.coopmanager.TuiGuangBean;
import com.taltatec.sq.model.nb.OrderBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.wxapi.IncludingBillPayActivity;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TuiGuangAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned copy of the items: later changes to the caller's list are not seen, and getCount
     * depends on this field never being null.
     */
    private List<TuiGuangBean.ManagerArrayBean> items =new ArrayList<TuiGuangBean.ManagerArrayBean>() ;
    public TuiGuangAdapter(Context context, List<TuiGuangBean.ManagerArrayBean> items) {
        this.context = context;
        // A null or empty list leaves the adapter empty instead of failing.
        if (null!=items&&items.size()>0){
            this.items .clear();
            this.items .addAll(items);
        }
    }

    /**
     * Appends at the end and refreshes the list only for a non-empty argument; null or empty input
     * changes nothing and triggers no redraw.
     */
    public void addItems(List<TuiGuangBean.ManagerArrayBean> items){
        if (null!=items&&items.size()>0){
            this.items .addAll(items);
            TuiGuangAdapter.this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items ==null?0: items.size();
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
        TuiGuangAdapter.ViewHolder holder = null;
        // A new row is inflated and its holder stored in the tag; a recycled row reuses the holder
        // from its tag, so every field set below must be reset for each position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_manager_act, null);
            holder = new TuiGuangAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TuiGuangAdapter.ViewHolder) convertView.getTag();
        }
        final TuiGuangBean.ManagerArrayBean item = items.get(position);
        // Glide shows default_icon when the logo fails to load and keeps both the source and the
        // resized image in its disk cache.
        Glide.with(context).load(item.getLogofile())
                .error(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivIcon);
        holder.tvName.setText(item.getName());
        // Status picks the row's mode: 0 and 3 show the button, 1 and 2 show the label; any other
        // value touches neither view, so both keep whatever a recycled row last had.
        switch (item.getStatus()){
            case 0:
                holder.btnTixing.setVisibility(View.VISIBLE);
                holder.tvTongguo.setVisibility(View.GONE);
                holder.btnTixing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read from the host activity at click time; an isService of 0 sends type
                        // 2, and any other value sends type 1.
                        int isService = ((CoopManagerDetailActivity)context).getIsService();
                        String jsonMap = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                .putIfValid("", ((CoopManagerDetailActivity)context).getActivityId())
                                .putIfValid("asson_id", item.getAssonId())
                                .putIfValid("type", isService==0?2:1));
                        NetworkUtil.postJson(context, ApiUrls.REMIND_ASSOCIATION_URL, jsonMap, new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String info) {
                                try {
                                    JSONObject jsonObject = new JSONObject(info);
                                    // Both outcomes toast the server's infoMsg; a reply that is
                                    // not JSON is only logged.
                                    if (jsonObject.optInt("status") == 1) {
                                        Toast.makeText(context, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onCancel(String cancel) {

                            }
                        });

                    }
                });
                break;
            case 1:
                holder.btnTixing.setVisibility(View.GONE);
                holder.tvTongguo.setVisibility(View.VISIBLE);
                holder.tvTongguo.setText("");
                break;
            case 2:
                holder.btnTixing.setVisibility(View.GONE);
                holder.tvTongguo.setVisibility(View.VISIBLE);
                holder.tvTongguo.setText("");
                break;
            case 3:
                holder.btnTixing.setVisibility(View.VISIBLE);
                holder.tvTongguo.setVisibility(View.GONE);
                holder.btnTixing.setText("");
                holder.btnTixing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same host-activity lookup as the reminder path, but here an isService of
                        // 0 maps to type 4, and anything else to 1.
                        int isService = ((CoopManagerDetailActivity)context).getIsService();
                        String jsonMap = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                .putIfValid("", ((CoopManagerDetailActivity)context).getActivityId())
                                .putIfValid("assonId", item.getAssonId())
                                .putIfValid("type", isService==0?4:1));
                        NetworkUtil.postJson(ApiUrls.ASSOCIATION_ORDER_URL, jsonMap,  new OnInputConfirmListener() {
                                    @Override
                                    public void onConfirm(String info) {
                                        // A malformed reply leaves bean null after the caught
                                        // parse error, so nothing is shown.
                                        OrderBean bean = null;
                                        try {
                                            bean = new Gson().fromJson(info, OrderBean.class);
                                        } catch (JsonSyntaxException e) {
                                            e.printStackTrace();
                                        }
                                        // The payment screen opens only for status 1 with a
                                        // CooperDocuId present; any other parsed reply just toasts
                                        // its infoMsg.
                                        if (bean != null && bean.getStatus()==1 && bean.CooperDocuId != null){
                                            //跳转到支付界面
                                            Intent intent = new Intent(context,IncludingBillPayActivity.class);
                                            intent.putExtra("is_invoince",bean.CooperDocuId.getIsInvoice());
                                            intent.putExtra("money_count",bean.CooperDocuId.getMoney());
                                            // The payer id passed on is this row's assonId,
                                            // captured when the row was bound.
                                            intent.putExtra("pay_userid",item.getAssonId());
                                            intent.putExtra("documentNo",bean.CooperDocuId.getDocumentNo());
                                            intent.putExtra("is_per",1);
                                            intent.putExtra("is_payorcz",1);
                                            context.startActivity(intent);
                                        }else if (bean != null) {
                                            Toast.makeText(context,""+bean.getInfoMsg(),Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    @Override
                                    public void onCancel(String cancel) {

                                    }
                                });

                    }
                });
                break;
            default:
                break;
        }
        // A paymoney of 0 clears the text; any other value is shown through string concatenation.
        holder.tvFree.setText(item.getPaymoney()==0?"":""+item.getPaymoney());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_icon)
        HexagonView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_free)
        TextView tvFree;
        @Bind(R.id.btn_tixing)
        TextView btnTixing;
        @Bind(R.id.tv_tongguo)
        TextView tvTongguo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
