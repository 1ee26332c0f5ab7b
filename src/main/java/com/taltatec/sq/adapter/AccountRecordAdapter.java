/*
 * Shows account records grouped under titles. Each outer row holds a group's title and a nested
 * list, and that nested list gets a fresh CommonAdapter over the group's records on every getView
 * call. Tapping a record opens RecordDetailActivity with the record's id and type plus the userId
 * and isPer given to the constructor. Outer rows are recycled through a ViewHolder kept in the
 * view's tag, and charList is read directly by position.
 */
package com.taltatec.sq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.RecordDetailActivity;
import com.taltatec.sq.model.AccountRecordBean;
import com.taltatec.sq.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;

public class AccountRecordAdapter extends BaseAdapter {
    private Context context;
    private List<AccountRecordBean.CharListBean> charList;
    private String userId;
    private int isPer;

    public AccountRecordAdapter(Context context, List<AccountRecordBean.CharListBean> charList, String userId, int isPer) {
        this.context = context;
        this.charList = charList;
        this.userId = userId;
        this.isPer = isPer;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the outer list shows no rows instead of failing.
        return charList != null ? charList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // These return placeholders; getView looks rows up in charList by position and does not
        // use them.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h = null;
        // A new row inflates the layout and stores its holder as the tag, while a recycled row
        // takes its holder back from the tag, so both branches leave h pointing at this row's
        // views.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_title_record_layout, null);
            h = new ViewHolder(convertView);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        final AccountRecordBean.CharListBean bean = charList.get(position);
        h.tvTitle.setText(bean.getTitle());
        // The inner adapter is rebuilt on every bind because a recycled row may have been showing
        // a different group's records.
        h.innerListview.setAdapter(new CommonAdapter<AccountRecordBean.CharListBean.RecordBean>(context,R.layout.item_record_layout,bean.getList()) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final AccountRecordBean.CharListBean.RecordBean record, int position) {
                viewHolder.setText(R.id.tv_title,record.getTitle());
                viewHolder.setText(R.id.tv_time,record.getBuildTime());
                // Appending an empty string turns the amount into a String before it is set as
                // text.
                viewHolder.setText(R.id.tv_money,record.getMoney()+"");
                // Type 0 shows as a successful top-up, 1 as a successful transfer and any other
                // value as a successful payment.
                if(record.getType()==0){
                    viewHolder.setText(R.id.tv_status,"充值成功");
                }else if(record.getType()==1){
                    viewHolder.setText(R.id.tv_status,"转账成功");
                }else{
                    viewHolder.setText(R.id.tv_status,"支付成功");
                }
                viewHolder.setOnClickListener(R.id.ll_item_record, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives det_id and type from the tapped record, and
                        // user_id and is_per from the constructor's values.
                        Intent intent = new Intent(mContext,RecordDetailActivity.class);
                        intent.putExtra("det_id",record.getId());
                        intent.putExtra("type",record.getType());
                        intent.putExtra("user_id",userId);
                        intent.putExtra("is_per",isPer);
                        mContext.startActivity(intent);
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Fields are package-visible so the generated ViewBinder in the same package can assign them
     * when ButterKnife.bind runs in the constructor.
     */
    class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.inner_listview)
        MyListView innerListview;
        @Bind(R.id.iv_nothing)
        ImageView ivNothing;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
