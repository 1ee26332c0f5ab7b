/*
 * Drives a RecyclerView of member fee entries whose rows can be selected and whose amounts can be
 * adjusted one at a time. Each row shows an avatar, a name, a department and an amount. Selection
 * lives in each item's check flag: taps on the box or on the row write that flag and rebind, and
 * getCheckedItems reads it back. Tapping the avatar opens HxUserCardActivity for the member's
 * account. The adjust link opens a dialog that posts the new amount to ApiUrls.adjustMoney; on
 * status 1, the amount is stored in the item and that row is redrawn.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newvipcenterbean.PayAllListBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MonthVipNoPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned copy of the rows. getItems hands out this same list, so changes made through it reach
     * the adapter but are not shown until a notify.
     */
    private List<PayAllListBean.ArrayInfoBean> items = new ArrayList<>();
    /**
     * Not shown in any row; it is only forwarded in the extras when the avatar is tapped.
     */
    private String assonId;
    public MonthVipNoPayAdapter(Context context, List<PayAllListBean.ArrayInfoBean> items,String assonId) {
        this.context = context;
        this.assonId = assonId;
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public List<PayAllListBean.ArrayInfoBean> getItems() {
        return items;
    }
    /**
     * Builds a new list on each call, in display order. For example, with rows A, B and C where
     * only A and C are ticked, it returns [A, C]; with none ticked it returns an empty list.
     */
    public List<PayAllListBean.ArrayInfoBean> getCheckedItems() {
        List<PayAllListBean.ArrayInfoBean> checkItems=new ArrayList<>();
        checkItems.clear();
        for (int i = 0; i < items.size(); i++) {
            if(items.get(i).isCheck()){
                checkItems.add(items.get(i));
            }
        }
        return checkItems;
    }
    public void setItems(List<PayAllListBean.ArrayInfoBean> newItems) {
        // A null or empty list is ignored and the old rows stay on screen; only a non-empty list
        // replaces them.
        if (newItems != null && newItems.size() > 0) {
            this.items.clear();
            this.items.addAll(newItems);
            notifyDataSetChanged();
        }
    }
    public void addItems(List<PayAllListBean.ArrayInfoBean> addItems) {
        // Appends after the existing rows and redraws them all; a null or empty list does nothing.
        if (addItems != null && addItems.size() > 0) {
            this.items.addAll(addItems);
            notifyDataSetChanged();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.new_month_vip_no_pay_layout, parent, false);
        return new ViewHolderNoVip(itemView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // onCreateViewHolder only ever returns ViewHolderNoVip, so this cast holds.
        final ViewHolderNoVip holder = (ViewHolderNoVip)holder1;
        final PayAllListBean.ArrayInfoBean arrayInfoBean=items.get(position);
        Glide.with(context).load(arrayInfoBean.getFacefile()).error(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
        holder.tvName.setText(arrayInfoBean.getName());
        // Set from the item on every bind because holders are recycled; the item, not the
        // CheckBox, keeps the selection.
        holder.cbAll.setChecked(arrayInfoBean.isCheck());
        holder.tvDepName.setText(arrayInfoBean.getDepname());
        // Concatenation turns the amount into text, so the CharSequence overload of setText is
        // used.
        holder.tvMoney.setText("" + arrayInfoBean.getMoney());

        //点击头像跳转环信名片
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, HxUserCardActivity.class);
                Bundle bundle=new Bundle();
                // The card is opened with the member's account wrapped in an EaseUser and packed
                // with assonId into a Bundle under the extra "data".
                EaseUser easeUser=new EaseUser(arrayInfoBean.getAccount());
                bundle.putParcelable("EaseUser", easeUser);
                bundle.putString("assonId", assonId);
                intent.putExtra("data",bundle);
                context.startActivity(intent);
            }
        });

        //单选checkbox
        holder.cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox has already toggled itself when onClick runs, so isChecked gives the
                // new state to store.
                arrayInfoBean.setCheck(holder.cbAll.isChecked());
                notifyDataSetChanged();
            }
        });
        holder.llAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row body does not toggle the box, so the box is flipped here first
                // and its state is then copied to the item.
                holder.cbAll.setChecked(!holder.cbAll.isChecked());
                arrayInfoBean.setCheck(holder.cbAll.isChecked());
                // Rebinding every row keeps all boxes in step with their items.
                notifyDataSetChanged();
            }
        });
        holder.tvAdjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View dialogView = View
                        .inflate(context, R.layout.item_base_dialog_customer_add_apart_money, null);
                final Dialog dialog = new AlertDialog.Builder(context).create();
                // The content is set after show because AlertDialog installs its own layout while
                // showing and would replace a layout set earlier.
                dialog.show();
                dialog.getWindow().setContentView(dialogView);
                final EditText etMoney = (EditText) dialogView.findViewById(R.id.et_money);
                TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
                TextView tvSend = (TextView) dialogView.findViewById(R.id.tv_send);
                // AlertDialog sets this flag when its own content has no text editor, which keeps
                // the soft keyboard from opening for etMoney; clearing the flag lets the keyboard
                // appear.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                etMoney.requestFocus();
                etMoney.setText("" + arrayInfoBean.getMoney());
                //取消
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                //发送
                tvSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Blank or whitespace-only input sends nothing and leaves the dialog open
                        // with a prompt to enter the fee amount.
                        if (!TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                            //id，money //金额调整
                            String jsonAdjust = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                    .putIfValid("id", arrayInfoBean.getId())
                                    .putIfValid("money", etMoney.getText().toString().trim()));
                            // The dialog closes on either callback; the stored amount changes only
                            // when the server replies with status 1.
                            NetworkUtil.postJson(ApiUrls.adjustMoney, jsonAdjust, new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String apartResult) {
                                    dialog.dismiss();
                                    try {
                                        JSONObject object = new JSONObject(apartResult);
                                        if (object.optInt("status") == 1) {
                                            Toast.makeText(context, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                            // The item takes the entered text parsed as a double;
                                            // for example " 150 " trims to "150" and becomes
                                            // 150.0. Only this row is rebound to show the new
                                            // amount.
                                            arrayInfoBean.setMoney(Double.parseDouble(etMoney.getText().toString().trim()));
                                            notifyItemChanged(position);
                                        } else {
                                            Toast.makeText(context, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        // An unparsable reply only prints the stack trace, and the
                                        // item keeps its old amount.
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void onCancel(String apartResult) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            Toast.makeText(context, "请输入会费金额", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    class ViewHolderNoVip extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        CircleImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_dep_name)
        TextView tvDepName;
        @Bind(R.id.tv_adjust)
        TextView tvAdjust;
        @Bind(R.id.cb_all)
        CheckBox cbAll;
        @Bind(R.id.ll_all_item)
        LinearLayout llAllItem;

        ViewHolderNoVip(View view) {
            super(view);
            // Fills the seven annotated fields through
            // MonthVipNoPayAdapter$ViewHolderNoVip$$ViewBinder after the base class has stored the
            // item view.
            ButterKnife.bind(this, view);
        }
    }
}
