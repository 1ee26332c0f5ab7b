/*
 * Shows bill entries in an AdapterView; each row has a name, a type label and a tax number, plus
 * edit and delete actions. getView reuses rows through a BillViewHolder kept as the row's tag and
 * sets three click handlers. A tap on the row body is passed to the ListItemListener as a primary
 * click, and a tap on the edit text as a secondary click, each with its position and bill. The
 * delete button posts a delete request and, on status 1, removes the bill from the adapter's own
 * list. The list is copied in the constructor and afterwards changed only by deletes.
 */
package com.taltatec.sq.adapter.billadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.billmodel.BillDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillListAdapter extends BaseAdapter {
    /**
     * Own copy of the entries; positions in getView index it.
     */
    private List<BillDetailBean.ListBean> billList = new ArrayList<>();

    /**
     * Null until setItemClickListener is called; both kinds of click are ignored while it is null.
     */
    private ListItemListener itemClickListener;

    private Context context;

    public BillListAdapter(Context context, List<BillDetailBean.ListBean> list) {
        // A null or empty list leaves billList empty, so no rows are shown.
        if(list != null && list.size() > 0){
            billList.clear();
            billList.addAll(list);
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        return billList != null ? billList.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BillViewHolder holder;
        if(convertView == null){
            // A row is inflated only when no recycled view is offered. The holder tag lets later
            // reuse skip the view lookups.
            convertView = View.inflate(context, R.layout.item_bill_list_layout, null);
            holder = new BillViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (BillViewHolder) convertView.getTag();
        }
        final BillDetailBean.ListBean bill = billList.get(position);
        // genre 0 picks the first label and any other value the second. This adapter reads genre,
        // while AlreadyBillInfoAdapter reads stype.
        holder.tvBillTag.setText(bill.getGenre() == 0 ? "纸质" : "电子");
        holder.tvName.setText(bill.getInvoicename());
        holder.tvBillNum.setText(bill.getTaxNumber());

        // Listeners are set again on each bind so that a reused row reports the position and bill
        // it now shows.
        holder.llBillItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.onPrimaryClick(position, bill, view);
                }
            }
        });
        holder.tvBillEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null){
                    itemClickListener.onSecondaryClick(position, bill, view);
                }
            }
        });
        holder.itemDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the swipe menu first leaves the row closed whether or not the delete
                // then succeeds.
                holder.swiYesNo.quickClose();
                // Type 0 is sent here, while AlreadyBillInfoAdapter sends type 2 to the same
                // endpoint.
                String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("id", bill.getId())
                        .putIfValid("type", 0));
                NetworkUtil.postJson(ApiUrls.deleteInvoice, params, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        // An empty result, or a reply that is not JSON, changes nothing; the parse
                        // error is only printed.
                        if(!TextUtils.isEmpty(result)){
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only status 1 removes the deleted entry from the list and
                                // redraws. Any other status shows infoMsg.
                                if(jsonObject.optInt("status") == 1){
                                    billList.remove(bill);
                                    notifyDataSetChanged();
                                }else {
                                    Toast.makeText(context, ""+jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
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
        return convertView;
    }

    class BillViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_bill_edit)
        TextView tvBillEdit;
        @Bind(R.id.tv_bill_tag)
        TextView tvBillTag;
        @Bind(R.id.tv_bill_num)
        TextView tvBillNum;
        @Bind(R.id.item_del)
        TextView itemDel;
        @Bind(R.id.swi_yes_no)
        SwipeMenuLayout swiYesNo;
        @Bind(R.id.ll_bill_item)
        LinearLayout llBillItem;

        BillViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One listener receives both primary and secondary clicks, and a later call replaces the
     * earlier listener.
     */
    public void setItemClickListener(ListItemListener listener){
        this.itemClickListener = listener;
    }
}
