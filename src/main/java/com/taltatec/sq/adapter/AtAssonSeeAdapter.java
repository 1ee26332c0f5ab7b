/*
 * Lists associations, each with a logo, a name, a score, follower and member counts, and a status
 * label chosen from the bean's status. Tapping the label while it reads follow or followed posts a
 * toggle request to FOLLOW_ASSON. On success the label and the bean's status flip. Tapping the
 * hexagon logo opens that association's page through SqRouter for the logged-in account. The
 * direction of the toggle is decided by the label's current text, not by the bean's status.
 */
package com.taltatec.sq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.callback.OnItemCheckedListener;
import com.taltatec.sq.model.collect.AtAssonBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.FormatUtil;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.UserPrefs;
import com.lzy.widget.HexagonView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AtAssonSeeAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * The caller's list, kept by reference; getItemCount reads its size directly.
     */
    List<AtAssonBean.CommListBean.ListBean> assonList;


    private OnDialogButtonListener actionCallback;
    private OnItemCheckedListener itemActionListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((AtAssonViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public void setActionCallback(OnDialogButtonListener actionCallback) {
        this.actionCallback = actionCallback;
    }


    public void setItemActionListener(OnItemCheckedListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }


    public AtAssonSeeAdapter(Activity activity, List<AtAssonBean.CommListBean.ListBean> assonList) {
        this.activity = activity;
        this.assonList = assonList;
    }

    public AtAssonViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // Uses the activity's inflater and passes the parent without attaching, so RecyclerView
        // supplies the layout params.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.at_asson_see_item, viewGroup, false);
        return new AtAssonViewHolder(view);
    }

    public void bindHolder(final AtAssonViewHolder holder, final int position) {
        final AtAssonBean.CommListBean.ListBean bean = assonList.get(position);
        Glide.with(activity).load(bean.getLogofile()).into(holder.avatarView);
        // FormatUtil formats each count, then a unit suffix is added: points for the score, people
        // for the two counts.
        holder.hotView.setText(FormatUtil.formatCount(bean.getDynamicrt()) + "分");
        holder.collectView.setText(FormatUtil.formatCount(bean.getGzNum()) + "人");
        holder.peopleView.setText(FormatUtil.formatCount(bean.getCount()) + "人");
        holder.nameView.setText(bean.getName());
        // Status 0 shows the followed style with yellow text, 1 shows the follow style with white
        // text, and 2 shows the joined style in the primary color. Any other value leaves the
        // style and text the view already had.
        if (bean.getStatus() == 0) {
            holder.statusView.setBackgroundResource(R.drawable.yiguanzhu_style);
            holder.statusView.setText("已关注");
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.address_yellow));
        } else if (bean.getStatus() == 1) {
            holder.statusView.setBackgroundResource(R.drawable.guanzhu_style);
            holder.statusView.setText("关注");
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.white));
        } else if (bean.getStatus() == 2) {
            holder.statusView.setBackgroundResource(R.drawable.yijiaru_style);
            holder.statusView.setText("已加入");
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        }
        // Only the follow and followed labels respond, so joined rows ignore taps. The label is
        // disabled before the request so a second tap cannot start another one until onConfirm or
        // onCancel enables it again.
        holder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.statusView.getText().equals("关注") || holder.statusView.getText().equals("已关注")) {
                    holder.statusView.setEnabled(false);
                    toggleFollow(bean, holder.statusView);
                }
            }
        });

        holder.avatarView.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the page with the account stored in UserPrefs and this row's assonId.
                SqRouter.openSqPage(activity, UserPrefs.getAccount(activity), bean.getAssonId());
            }
        });
    }

    /**
     * Follow and unfollow use the same request, and the label flips only on success. bean's status
     * flips with it, so a rebound row shows the new state.
     */
    private void toggleFollow(final AtAssonBean.CommListBean.ListBean bean, final TextView statusView) {
        // The loading dialog stays up for the whole request and is dismissed on both outcomes.
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();

        // The request body carries the association id and the current account.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", bean.getAssonId())
                .putIfValid("account", UserPrefs.getAccount(activity)));

        NetworkUtil.postJson(ApiUrls.FOLLOW_ASSON, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dialog.dismiss();
                statusView.setEnabled(true);
                try {
                    // Success means the response's status field is "1". A missing status defaults
                    // to "0" and counts as failure, which leaves the label as it was. Example: the
                    // label reads follow and the response is {"status":"1"}, so the bean's status
                    // becomes 0 and the label switches to followed.
                    if (new JSONObject(result).optString("status", "0").equals("1")) {
                        if (statusView.getText().equals("关注")) {
                            bean.setStatus(0);
                            statusView.setBackgroundResource(R.drawable.yiguanzhu_style);
                            statusView.setText("已关注");
                            statusView.setTextColor(activity.getResources().getColor(R.color.address_yellow));

                        } else {
                            bean.setStatus(1);
                            statusView.setBackgroundResource(R.drawable.guanzhu_style);
                            statusView.setText("关注");
                            statusView.setTextColor(activity.getResources().getColor(R.color.white));
                        }
                    }
                    // The infoMsg toast appears on success and failure alike, and the response is
                    // parsed a second time to read it. A parse error skips the toast, but by then
                    // the dialog is already dismissed and the label enabled.
                    ToastUtils.showToast(activity, new JSONObject(result).optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                // When cancelled, the label's text and style stay unchanged; only the dialog is
                // closed and the label enabled again.
                dialog.dismiss();
                statusView.setEnabled(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return assonList.size();
    }

    /**
     * Its fields are public and filled once per inflated row, then reused on every rebind.
     */
    public class AtAssonViewHolder extends RecyclerView.ViewHolder {
        public HexagonView avatarView;
        public TextView nameView, collectView, peopleView, hotView, statusView;

        public AtAssonViewHolder(View view) {
            super(view);
            avatarView = (HexagonView) view.findViewById(R.id.avatar);
            nameView = (TextView) view.findViewById(R.id.name);
            collectView = (TextView) view.findViewById(R.id.colletNum);
            peopleView = (TextView) view.findViewById(R.id.peopleNum);
            hotView = (TextView) view.findViewById(R.id.hotNum);
            statusView = (TextView) view.findViewById(R.id.statusType);


        }
    }

}
