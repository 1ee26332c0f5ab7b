/*
 * Feeds a ListView with membership applications and lets the viewer approve pending ones in place.
 * The constructor and addItems fill a private list, and getView reuses rows through a tagged
 * holder, renders each item by its status and wires three clicks per row. Approving posts to the
 * audit endpoint. When the reply's status is 1, it sets the item to status 1, broadcasts the
 * reply's isApply value on EventBus and redraws. A tap on the row body goes to the
 * ApplyActionListener that the fragment sets, while a tap on the avatar opens a user card
 * directly.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newvipcenterbean.ApplyInfoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewVipApplyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Adapter-owned list: the constructor copies the given rows into it and addItems appends, so
     * later changes to the caller's list do not reach the adapter.
     */
    private List<ApplyInfoBean.ApplyArrayBean> items = new ArrayList<>();
    private ApplyActionListener listener;
    /**
     * Sent with every approval request and passed on to the user card and to the row listener.
     */
    private String assonId;

    /**
     * A null or empty list leaves the adapter empty. No redraw is needed here because setupAdapter
     * constructs the adapter before handing it to the ListView.
     */
    public NewVipApplyAdapter(Context context, List<ApplyInfoBean.ApplyArrayBean> applyArray, String assonId) {
        this.context = context;
        this.assonId = assonId;
        if(applyArray != null && applyArray.size() > 0){
            items.clear();
            items.addAll(applyArray);
        }
    }

    /**
     * Appends a further page and redraws; a null or empty page is ignored without a redraw.
     */
    public void addItems(List<ApplyInfoBean.ApplyArrayBean> applyArray){
        if (applyArray != null && applyArray.size() > 0) {
            items.addAll(applyArray);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Items are not exposed through getItem or getItemId; getView and the click handlers read the
     * list directly.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * A row is inflated only when no view is offered for reuse, and its holder is then kept in the
     * tag; otherwise the tagged holder is reused. A recycled row may still carry another item's
     * listeners, so every listener is set again on each call, each closing over this position's
     * item.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NewVipApplyAdapter.MyItemViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_apply_approval_layout, null);
            holder = new NewVipApplyAdapter.MyItemViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (NewVipApplyAdapter.MyItemViewHolder) view.getTag();
        }
        final ApplyInfoBean.ApplyArrayBean item = items.get(i);

        // Loads the getFacefile URL into the avatar, falls back to the default avatar on error,
        // and caches both the source and the resized image on disk.
        Glide.with(context)
                .load(item.getFacefile())
                .error(R.drawable.ease_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivIcon);
        holder.tvName.setText(item.getName());
        holder.tvTime.setText(item.getBuildTime());

        // Status 0 shows the approve button, while 1 and 2 show a fixed label in its place. Each
        // branch sets the visibility of both views so a recycled row does not keep the previous
        // item's state.
        int status = item.getStatus();
        if (status == 0) {
            holder.btnAgree.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
            holder.btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 申请会员的先同意
                    String data = JsonParams.toJsonOrEmpty(
                            new JsonParams.JsonMap()
                            .putIfValid("id", item.getId())
                            .putIfValid("assonId", assonId)
                            .putIfValid("account", UserPrefs.getAccount(context))
                            .putIfValid("status", 0)
                    );
                    // Posts the item id, assonId, the account from UserPrefs and status 0 as JSON
                    // to the audit endpoint; onConfirm receives the raw reply text.
                    NetworkUtil.postJson(ApiUrls.AUDIT_APPLY, data, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // optInt yields 0 when status is missing, so only an explicit 1
                                // counts as success; anything else only toasts infoMsg.
                                if (jsonObject.optInt("status") == 1) {
                                    // 同意成功，修改列表状态
                                    Toast.makeText(context, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                    // Publishes the reply's isApply value under the
                                    // new_vip_apply_num key so that subscribers elsewhere can
                                    // react.
                                    EventBus.getDefault().post(new MessageEvent("new_vip_apply_num", jsonObject.optInt("isApply"), 0));

                                    // The item object is the same one held in the list, so setting
                                    // status 1 and redrawing sends this row through the status 1
                                    // branch: the button hides and the agreed label shows.
                                    item.setStatus(1);
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged, and the row keeps its button.
                                e.printStackTrace();
                            }
                        }

                        // A failed request leaves the row unchanged, so the button stays available
                        // for another try.
                        @Override
                        public void onCancel(String result) {

                        }
                    });
                }
            });
        } else if (status == 1) {
            holder.btnAgree.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已同意");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else if (status == 2) {
            holder.btnAgree.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已拒绝");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.textColorLight));
        }

        // Opens the applicant's user card: an EaseUser built from the item's userId, together with
        // assonId, goes into a Bundle stored under the data extra.
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HxUserCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("EaseUser", new EaseUser(item.getUserId()));
                bundle.putString("assonId", assonId);
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });

        // Row taps are ignored until setListener has been called. getStatus is read at tap time,
        // so after an in-place approval the listener receives 1.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onApplyAction(item.getId(), item.getUserId(), assonId, item.getStatus());
                }
            }
        });

        return view;
    }

    /**
     * Replaces any earlier listener; one listener serves all rows.
     */
    public void setListener(ApplyActionListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of one row. ButterKnife.bind fills the fields through the generated binder,
     * which assigns them directly, so they cannot be private.
     */
    class MyItemViewHolder {
        @Bind(R.id.iv_icon)
        CircleImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.btn_agree)
        TextView btnAgree;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.rl_item)
        RelativeLayout rlItem;

        MyItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 用于通知 fragment 来处理任务
    interface ApplyActionListener{
        /**
         * id and userId come from the tapped item and assonId from the adapter.
         */
        void onApplyAction(int id, String userId, String assonId, int status);
    }
}
