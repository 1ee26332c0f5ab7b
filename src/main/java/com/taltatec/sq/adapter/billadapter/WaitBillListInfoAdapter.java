/*
 * Feeds a ListView with pending invoice records. Each row shows the invoice kind, title, tax or
 * document number and time, with a selection checkbox and a swipe-revealed delete action. The
 * adapter keeps its own list in bills. Selection state lives on each bean's check flag, which
 * setAllChecked writes and getCheckedBills reads. Checkbox and row taps are only forwarded to the
 * WaitBillCheckListener given through setListener, while deleting posts a request and, when the
 * reply has status 1, drops the bean from bills and redraws.
 */
package com.taltatec.sq.adapter.billadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.WaitFaPiaoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitBillListInfoAdapter extends BaseAdapter {
    private Context context ;
    private WaitBillCheckListener listener ;
    /**
     * The adapter's own list, so later additions or removals on the caller's list do not change
     * the rows; it is filled in the constructor and by addBills.
     */
    private List<WaitFaPiaoBean.WaitfapiaoBean> bills = new ArrayList<>() ;
    public WaitBillListInfoAdapter(Context context, List<WaitFaPiaoBean.WaitfapiaoBean> list) {
        this.context = context ;
        bills.clear();
        // Copies the element references; a null list here throws NullPointerException.
        bills.addAll(list);
    }

    /**
     * 设置全选或全不选
     */
    public void setAllChecked(boolean bl){
        // Writes the flag on every bean, including rows not on screen, then a single redraw
        // refreshes the visible checkboxes from those flags.
        for (int i = 0; i < bills.size(); i++) {
            bills.get(i).setCheck(bl);
        }
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void addBills(List<WaitFaPiaoBean.WaitfapiaoBean> faPiaoBeans){
        // A null or empty page is ignored, so no redraw happens when loading more returns nothing.
        if(faPiaoBeans != null && faPiaoBeans.size() > 0){
            bills.addAll(faPiaoBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * 获得选中的bill集合
     */
    public List<WaitFaPiaoBean.WaitfapiaoBean> getCheckedBills(){
        List<WaitFaPiaoBean.WaitfapiaoBean> list = new ArrayList<>() ;
        // Walks bills in order, so the result keeps display order; it is an empty list when
        // nothing is checked.
        for (int i = 0; i < bills.size(); i++) {
            if(bills.get(i).isCheck()){
                list.add(bills.get(i)) ;
            }
        }
        return list ;
    }

    @Override
    public int getCount() {
        return bills != null ? bills.size() : 0;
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
        final BillViewHolder1 holder ;
        // Only a fresh inflate builds and binds a new holder; a recycled row gets its holder back
        // from the tag.
        if(convertView == null){
            convertView = View.inflate(context , R.layout.item_wait_fapiao_list_info_layout ,null) ;
            holder = new BillViewHolder1(convertView) ;
            convertView.setTag(holder);
        }else{
            holder = (BillViewHolder1) convertView.getTag() ;
        }
        final WaitFaPiaoBean.WaitfapiaoBean bean = bills.get(position);
        // Stype 0 shows 纸质 (paper); any other value shows 电子 (electronic).
        holder.tvBillTag.setText(bean.getStype() == 0 ? "纸质" : "电子");
        holder.tvName.setText(bean.getInvoicename());
        // Prefers the tax number; when it is null or empty, the document number is shown instead.
        if(!TextUtils.isEmpty(bean.getTaxNumber())){
            holder.tvBillNum.setText(bean.getTaxNumber());
        }else{
            holder.tvBillNum.setText(bean.getDocumentNo());
        }
        holder.tvBillTime.setText(bean.getBuildTime());
        // Every bind resets the checkbox from the bean, so a recycled row never keeps the previous
        // row's tick.
        holder.cbItemCheck.setChecked(bean.isCheck());

        // Listeners are replaced on every bind so the captured holder and bean match the current
        // position. The click itself does not write the bean's flag; unless the listener calls
        // setCheck, the next redraw restores the old state from the bean.
        holder.cbItemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){

                    listener.onCheckClick(holder.cbItemCheck , bean) ;
                }

            }
        });

        // A tap on the row body also hands over the row's checkbox, so the listener can change the
        // box and the bean together.
        holder.llAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(holder.cbItemCheck, bean) ;
                }
            }
        });

        /**
         * 设置删除订单的点击事件
         */
        holder.itemDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the swipe menu first, so the row is back in place before the request goes
                // out.
                holder.swiYesNo.quickClose();

                // Request body carries the bean's id and a fixed type of 2.
                String strJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("id", Integer.valueOf(bean.getId()))
                        .putIfValid("type", 2));
                NetworkUtil.postJson(ApiUrls.DELETE_WAIT_BILL, strJson, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        // A null or empty reply is ignored, and the row stays.
                        if(!TextUtils.isEmpty(result)){
                            JSONObject object;
                            try {
                                object = new JSONObject(result);
                                // Status 1 means success: the bean is removed as an object, not by
                                // position, so the right entry goes even if rows have shifted
                                // since this view was bound.
                                if(object.optInt("status") == 1){
                                    bills.remove(bean) ;
                                    notifyDataSetChanged();
                                }else{
                                    // Any other status leaves the list untouched and shows the
                                    // reply's infoMsg in a short toast.
                                    Toast.makeText(context, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged; the row stays.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onCancel(String result) {

                    }
                });
            }
        });
        return convertView;
    }

    /**
     * May be set or replaced at any time; clicks read the field when they happen, so while it is
     * null the taps do nothing.
     */
    public void setListener(WaitBillCheckListener listener){
        this.listener = listener ;
    }

    /**
     * Holder whose fields ButterKnife fills in the constructor; it is stored in the row's tag for
     * reuse.
     */
    class BillViewHolder1{
        @Bind(R.id.cb_item_check)
        CheckBox cbItemCheck;//复选框
        @Bind(R.id.tv_name)
        TextView tvName;//发票抬头
        @Bind(R.id.tv_bill_time)
        TextView tvBillTime;//开发票时间
        @Bind(R.id.tv_bill_tag)
        TextView tvBillTag;//发票类型
        @Bind(R.id.tv_bill_num)
        TextView tvBillNum;//税号或单号
        @Bind(R.id.ll_all_item)
        LinearLayout llAllItem ;

        /**
         * Delete action that becomes reachable when the row is swiped open inside swiYesNo.
         */
        @Bind(R.id.item_del)
        TextView itemDel;
        @Bind(R.id.swi_yes_no)
        SwipeMenuLayout swiYesNo;
        BillViewHolder1(View view){
            ButterKnife.bind(this ,view);
        }
    }
}
