/*
 * Lists the communities of a union as swipeable rows, each with a hexagon logo and a name. The
 * adapter owns a list of AllanceBean entries, built in the constructor and grown by appendItems,
 * and getView binds one entry and wires three clicks. Delete and remove both post the entry's
 * assonId and allianId to UNION_SQ_OPERATE with type 3 or 5, and drop the entry on a non-zero
 * status. Tapping the name posts to SQ_POWER_CHECK and opens either NewSqInfoActivity or
 * NewSqManagerActivity.
 */
package com.taltatec.sq.adapter.squnion;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.sqinfo.NewSqInfoActivity;
import com.taltatec.sq.activity.sqinfo.NewSqManagerActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.union.UnionSqListBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.lzy.widget.HexagonView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:联盟的社群列表adapter
 */

public class UnionSqListAdapter extends BaseAdapter {

    /**
     * Rows are read from this list by position, and the swipe actions remove entries from it
     * directly.
     */
    private List<UnionSqListBean.ListArrayBean.AllanceBean> items = new ArrayList<>();
    private Context context;

    /**
     * data must be non-null with at least one element, because only data.get(0) is read and an
     * empty list throws. When that element's allance list is non-empty, its first entry is removed
     * from the caller's own list before the rest are copied. For example, four entries give three
     * rows, and one entry gives none.
     */
    public UnionSqListAdapter(Context context, List<UnionSqListBean.ListArrayBean> data) {
        this.context = context;
        if (data.get(0).getAllance() != null && data.get(0).getAllance().size() > 0) {
            this.items.clear();
            // 将集合第一个消息移除
            data.get(0).getAllance().remove(0);
            this.items.addAll(data.get(0).getAllance());
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Appended entries are added whole; unlike the constructor, no first entry is dropped. Null or
     * empty input is ignored.
     */
    public void appendItems(List<UnionSqListBean.ListArrayBean.AllanceBean> data) {
        if (data != null && data.size() > 0) {
            this.items.addAll(data);
            notifyDataSetChanged();
        }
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_union_sq_list_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UnionSqListBean.ListArrayBean.AllanceBean alliance = items.get(position);
        // DiskCacheStrategy.ALL makes Glide keep the logos on disk, and a failed load shows
        // default_icon.
        Glide.with(context).load(alliance.getLogofile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivSqIcon);
        holder.tvUnionName.setText(alliance.getName());

        // holder is assigned in two branches, so it is copied into a final local that the
        // anonymous listeners can capture.
        final ViewHolder viewHolder = holder;

        holder.tvDelContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe menu closes as soon as the action is tapped, before the request is
                // sent.
                viewHolder.swipe.quickClose();
                // 删除社群联盟
                String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("assonId", alliance.getAssonId())
                        .putIfValid("id", alliance.getAllianId()).putIfValid("type", 3));
                // Both swipe actions post to the same UNION_SQ_OPERATE endpoint; only the type
                // value, 3 here and 5 for remove, tells them apart.
                NetworkUtil.postJson(ApiUrls.UNION_SQ_OPERATE, json, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        try {
                            JSONObject json = new JSONObject(result);
                            // Status 0 only shows infoMsg. Any other status shows it and drops the
                            // entry this row was bound to. A JSON error
                            // or onCancel leaves the list unchanged.
                            if (json.optInt("status") == 0) {
                                Toast.makeText(context, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                // List.remove(Object) takes out the first entry equal to the
                                // captured bean instead of using the position. So if rows shift
                                // while the request is pending, the entry removed does not change.
                                items.remove(alliance);
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String result) {

                    }
                });
            }
        });

        holder.tvRemoveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 移除社群联盟
                viewHolder.swipe.quickClose();
                String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("assonId", alliance.getAssonId())
                        .putIfValid("id", alliance.getAllianId()).putIfValid("type", 5));
                NetworkUtil.postJson(ApiUrls.UNION_SQ_OPERATE, json, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        try {
                            JSONObject json = new JSONObject(result);
                            // Handled the same way as the delete response above, so a non-zero
                            // status here also drops the entry from this list.
                            if (json.optInt("status") == 0) {
                                Toast.makeText(context, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                items.remove(alliance);
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String result) {

                    }
                });
            }
        });

        // 该iteml的点击事件
        holder.tvUnionName.setOnClickListener(new View.OnClickListener() {
            // On a name tap, the account from the host BaseActivity and the entry's assonId are
            // posted with type 0 to SQ_POWER_CHECK. The context must be a BaseActivity, or the
            // cast throws.
            @Override
            public void onClick(View v) {
                // 判断该账号对该社群是否有管理权限
                String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", ((BaseActivity) context).getAccount())
                        .putIfValid("assonId", alliance.getAssonId()).putIfValid("type", 0));
                NetworkUtil.postJson(context, ApiUrls.SQ_POWER_CHECK, json, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        // An empty response is ignored and nothing opens.
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject json = new JSONObject(result);
                                // optInt gives 0 when ispower is absent, so a missing flag opens
                                // NewSqInfoActivity; any non-zero value opens
                                // NewSqManagerActivity. Both receive the entry's assonId as
                                // asson_id.
                                if (json.optInt("ispower") == 0) {
                                    Intent infoIntent = new Intent(context, NewSqInfoActivity.class);
                                    infoIntent.putExtra("asson_id", alliance.getAssonId());
                                    context.startActivity(infoIntent);
                                } else {
                                    Intent memIntent = new Intent(context, NewSqManagerActivity.class);
                                    memIntent.putExtra("asson_id", alliance.getAssonId());
                                    context.startActivity(memIntent);
                                }

                            } catch (JSONException e) {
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
     * Holds the two action labels, the SwipeMenuLayout that getView closes after either action,
     * the HexagonView that receives the Glide logo, and the clickable name label.
     */
    class ViewHolder {
        @Bind(R.id.item_remove)
        TextView tvRemoveText;
        @Bind(R.id.item_del)
        TextView tvDelContent;
        @Bind(R.id.swi_yes_no)
        SwipeMenuLayout swipe;
        @Bind(R.id.iv_sq_icon)
        HexagonView ivSqIcon;
        @Bind(R.id.tv_union_name)
        TextView tvUnionName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
