/*
 * Lists an organisation's intro entries as swipeable rows, each with a name and a delete button
 * behind the swipe. Tapping delete closes the menu, posts the entry id to the delete endpoint,
 * shows the server's message and removes the row when the reply reports success. Tapping the name
 * closes the menu and hands the entry id and row position to the registered listener, if there is
 * one. The constructor copies the given entries once, and after that the list changes only through
 * deletions.
 */
package com.taltatec.sq.activity.sqinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SqLeftDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SqIntroAdapter extends BaseAdapter {

    private Context context;
    private List<SqLeftDetailBean.ListIntroBean> items = new ArrayList<>();
    /**
     * Optional; when it is null, name taps do nothing and the swipe menu stays open.
     */
    private OnIntroClickListener itemSelectListener;

    public SqIntroAdapter(Context context, List<SqLeftDetailBean.ListIntroBean> list) {

        this.context = context;

        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return items.size();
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
        ViewHolder2 itemHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sq_intr_layout, null);
            itemHolder = new ViewHolder2(convertView);
            convertView.setTag(itemHolder);

        } else {
            itemHolder = (ViewHolder2) convertView.getTag();
        }

        final SqLeftDetailBean.ListIntroBean item = items.get(position);

        itemHolder.tvName.setText(item.getName());
        // A final copy is needed because the anonymous listeners capture it, and itemHolder is
        // assigned in two branches.
        final ViewHolder2 finalItemHolder = itemHolder;
        itemHolder.itemDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalItemHolder.swiYesNo.quickClose();

                String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("id", item.getId()));
                // A failed request reaches onCancel, which does nothing, so the row simply stays.
                NetworkUtil.postJson(context, ApiUrls.deleteIntro, json, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String data) {
                        // An empty reply, or one that is not valid JSON, changes nothing; the
                        // exception is ignored.
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject obj;
                            try {
                                obj = new JSONObject(data);
                                // optString returns an empty string when infoMsg is absent, so the
                                // toast still appears but shows no text.
                                Toast.makeText(context, obj.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                                int status = obj.optInt("status");

                                // Only status 1 removes the row. The entry itself is removed,
                                // wherever it now sits in the list.
                                if (status == 1) {
                                    items.remove(item);
                                    notifyDataSetChanged();
                                }

                            } catch (JSONException e) {
                            }
                        }
                    }

                    @Override
                    public void onCancel(String msg) {

                    }
                });
            }
        });

        // The listener receives the position captured when this row was last bound.
        itemHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemSelectListener != null) {
                    finalItemHolder.swiYesNo.quickClose();
                    itemSelectListener.onIntroClick(item.getId(), position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder2 {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.item_del)
        TextView itemDel;
        @Bind(R.id.swi_yes_no)
        SwipeMenuLayout swiYesNo;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Setting a listener again replaces the previous one, and setting null turns name taps off.
     */
    public void setOnIntroClickListener(OnIntroClickListener listener) {
        this.itemSelectListener = listener;
    }

    /**
     * Called with the tapped entry's id and its row position.
     */
    interface OnIntroClickListener {
        public void onIntroClick(int id, int position);
    }
}
