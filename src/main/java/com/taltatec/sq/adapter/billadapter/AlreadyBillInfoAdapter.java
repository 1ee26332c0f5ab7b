/*
 * Shows exported bills in a RecyclerView, with a check box on each row. A tap on the row opens a
 * detail screen, and the swipe menu deletes the bill on the server. The adapter keeps its own
 * list, which addBills appends to and checkAll marks as wholly checked or unchecked;
 * getCheckedBills reads the check flags back. Tapping a check box does not change the bill's flag
 * in this class; it only calls the listener, and onBindViewHolder copies the flag into the box on
 * each bind. A delete removes the bill locally only after the server's reply.
 */
package com.taltatec.sq.adapter.billadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.secretinnercenter.FaPiaoDetailActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.billmodel.ExportedBillBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlreadyBillInfoAdapter extends RecyclerView.Adapter<AlreadyBillInfoAdapter.MyViewHolder> {
    private Context context;
    /**
     * Own copy of the bills. Positions index it, and every add, removal and check change goes
     * through it.
     */
    private List<ExportedBillBean.ExportlistBean.ListBean> billList = new ArrayList<>();
    private ExportCheckListener itemCheckListener;

    public AlreadyBillInfoAdapter(Context context, List<ExportedBillBean.ExportlistBean.ListBean> list) {
        this.context = context;
        // The list is copied, so later changes to the caller's list do not reach the adapter; list
        // must be non-null because addAll is called on it directly.
        billList.clear();
        billList.addAll(list);
    }

    public void setItemCheckListener(ExportCheckListener listener){
        this.itemCheckListener = listener;
    }

    /**
     * Appends without checking for bills already in the list, then redraws every row.
     */
    public void addBills(List<ExportedBillBean.ExportlistBean.ListBean> bills){
        billList.addAll(bills);
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on each bill rather than on the boxes. The redraw then copies the flags into
     * the visible check boxes.
     */
    public void checkAll(boolean isChecked){
        for (int i = 0; i < billList.size(); i++) {
            billList.get(i).setCheck(isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list, in display order, holding the same bill objects whose flag is set. It is
     * empty when nothing is checked.
     */
    public List<ExportedBillBean.ExportlistBean.ListBean> getCheckedBills(){
        List<ExportedBillBean.ExportlistBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i < billList.size(); i++) {
            if(billList.get(i).isCheck()){
                list.add(billList.get(i));
            }
        }
        return list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false takes layout params from the parent without attaching
        // the row; RecyclerView attaches it later.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_already_bill_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // bill is final so the click handlers below act on the bill of this bind, not on a
        // position that can shift after removals.
        final ExportedBillBean.ExportlistBean.ListBean bill = billList.get(position);
        holder.tvBillTime.setText(bill.getBuildTime());
        holder.tvName.setText(bill.getInvoicename());
        // stype 0 picks the first label, and any other value gets the second.
        holder.tvBillTag.setText(bill.getStype() == 0 ? "纸质" : "电子");
        // The tax number is shown when present; otherwise the document number fills the same view.
        // For example, an empty tax number with document number "A1" shows "A1".
        if(!TextUtils.isEmpty(bill.getTaxNumber())){
            holder.tvTaxNum.setText(bill.getTaxNumber());
        }else {
            holder.tvTaxNum.setText(bill.getDocumentNo());
        }
        // Set on every bind because holders are reused and would otherwise keep the previous
        // bill's checked state.
        holder.cbItemCheck.setChecked(bill.isCheck());

        holder.llAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转详情
                Intent intent = new Intent(context, FaPiaoDetailActivity.class);
                // Passing the bill as an extra requires its type to be Serializable or Parcelable;
                // type 1 goes along with it.
                intent.putExtra("detail_bean", bill);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }
        });
        holder.cbItemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemCheckListener != null){
                    itemCheckListener.onCheckChanged(holder.cbItemCheck, bill);
                }
            }
        });
        holder.itemDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The swipe menu closes at once, before the request, so the row is not left open
                // while waiting.
                holder.swiYesNo.quickClose();
                // The body carries the bill id and type 2; BillListAdapter sends type 0 to the
                // same endpoint.
                String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("id", bill.getId())
                        .putIfValid("type", 2));
                NetworkUtil.postJson(ApiUrls.deleteInvoice, params, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        // An empty result, or a reply that is not JSON, leaves the list unchanged
                        // and shows no message.
                        if(!TextUtils.isEmpty(result)){
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only status 1 removes the row. The bill bound to this row is
                                // removed from the list.
                                if(jsonObject.optInt("status") == 1){
                                    // Removal is by object, so it still finds the right bill if
                                    // positions shifted after earlier removals.
                                    billList.remove(bill);
                                    notifyDataSetChanged();
                                }else {
                                    Toast.makeText(context, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Failures reported here are dropped, so the row stays and no message appears.
                    @Override
                    public void onCancel(String errorMsg) {

                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return billList != null ? billList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_item_check)
        CheckBox cbItemCheck;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_bill_time)
        TextView tvBillTime;
        @Bind(R.id.tv_bill_tag)
        TextView tvBillTag;
        @Bind(R.id.tv_bill_num)
        TextView tvTaxNum;
        @Bind(R.id.ll_all_item)
        LinearLayout llAllItem;
        @Bind(R.id.item_del)
        TextView itemDel;
        @Bind(R.id.swi_yes_no)
        SwipeMenuLayout swiYesNo;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
