/*
 * Lists introduction entries as clickable names, and tapping a name opens NewSqScanDetailActivity
 * for that entry. The constructor copies the given list. getView inflates a row and stores its
 * holder as the view tag the first time, then reuses both for recycled rows before filling in the
 * name.
 */
package com.taltatec.sq.activity.sqinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.SqLeftDetailBean;
import com.taltatec.sq.utils.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class NewSqInfoOtherAdapter extends BaseAdapter {
    private Context context;
    private List<SqLeftDetailBean.ListIntroBean> items = new ArrayList<>();
    private String assonId = "";

    /**
     * The entries are copied, so later changes to the caller's list do not reach this adapter.
     */
    public NewSqInfoOtherAdapter(Context context, List<SqLeftDetailBean.ListIntroBean> list, String assonId) {
        this.context = context;
        this.assonId = assonId;
        items.clear();
        items.addAll(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        NewViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sq_new_introuduce_layout, null);
            holder = new NewViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewViewHolder) convertView.getTag();
        }
        final SqLeftDetailBean.ListIntroBean item = items.get(i);
        holder.tvName.setText("" + item.getName());
        // A new listener is set on every call because rows are reused; it captures this position's
        // item and sends det_id, the name and asson_id, the extras NewSqScanDetailActivity reads
        // in initData.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pointOfIntent = new Intent(context, NewSqScanDetailActivity.class);
                pointOfIntent.putExtra("det_id", item.getId());
                pointOfIntent.putExtra(ApiUrls.KEY_NAME, item.getName());
                pointOfIntent.putExtra("asson_id", assonId);
                context.startActivity(pointOfIntent);
            }
        });
        return convertView;
    }

    class NewViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;

        NewViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
