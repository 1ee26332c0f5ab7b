/*
 * Lists union applications, one row per ApplyInfoBean.ApplyBean, each with a logo, a name and
 * either an agree button or a status label. getView chooses the row state from the bean's status:
 * 0 shows a working agree button, 1 shows the agreed text, and any other value shows the refused
 * text. Tapping agree posts the application's assonId and id to the agree endpoint. When the reply
 * carries status 1, the bean is switched to 1 and the list is redrawn, so the row settles into the
 * agreed state. A tap on the whole row goes to the listener set through setOnApplyClickListener.
 */
package com.taltatec.sq.adapter.squnion;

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

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.union.ApplyInfoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionApplyAdapter extends BaseAdapter {

    private Context context;
    /**
     * A private copy of the caller's list; the beans themselves are shared, so setStatus below
     * changes the caller's objects too.
     */
    private List<ApplyInfoBean.ApplyBean> applyList = new ArrayList<>();

    private OnApplyClickListener onApplyClickListener;

    /**
     * A null or empty list leaves the adapter with zero rows.
     */
    public UnionApplyAdapter(Context context, List<ApplyInfoBean.ApplyBean> applyList) {
        this.context = context;
        if (applyList != null && applyList.size() > 0) {
            this.applyList.clear();
            this.applyList.addAll(applyList);
        }
    }

    @Override
    public int getCount() {
        return applyList == null ? 0 : applyList.size();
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
        // A recycled row brings back the holder stored in its tag. Every status branch must
        // therefore set both visibility and text, or the row would keep the last item's look.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_apply_info_union_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ApplyInfoBean.ApplyBean applyBean = applyList.get(position);
        Glide.with(context)
                .load(applyBean.getLogofile())
                .error(R.drawable.default_icon)
                .into(viewHolder.ivSqIcon);
        viewHolder.tvSqName.setText(applyBean.getName());
        // Example: status 0 gives a visible, enabled button and a hidden label; status 2 gives a
        // hidden, disabled button and the refused text.
        final int status = applyBean.getStatus();
        // An effectively final alias, so the click and network callbacks can reach this row's
        // views.
        final ViewHolder viewHolder1 = viewHolder;
        if (status == 0) {
            viewHolder.btnAgree.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setVisibility(View.GONE);
            viewHolder.btnAgree.setEnabled(true);
            viewHolder.btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The body carries the application's assonId and id, with type fixed at 0.
                    String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("assonId", applyBean.getAssonId())
                            .putIfValid("id", applyBean.getId())
                            .putIfValid("type", 0));
                    NetworkUtil.postJson(context, ApiUrls.AGREE_UNION_APPLY, jsonStr, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String string) {
                            // An empty reply changes nothing, and the button stays usable for
                            // another try.
                            if (!TextUtils.isEmpty(string)) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(string);
                                    // Only status 1 counts as success. The bean is set to 1 before
                                    // notifyDataSetChanged, so the redraw takes the status == 1
                                    // branch. The views are also updated directly for the row in
                                    // hand.
                                    if (jsonObject.optInt("status") == 1) {
                                        Toast.makeText(context, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                        viewHolder1.btnAgree.setVisibility(View.GONE);
                                        viewHolder1.tvStatus.setVisibility(View.VISIBLE);
                                        applyBean.setStatus(1);
                                        viewHolder1.tvStatus.setText("已同意");
                                        notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(context, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                        // On failure the bean stays at 0, so the row keeps its
                                        // agree button; the server's infoMsg is shown either way.
                                        applyBean.setStatus(0);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onCancel(String msg) {

                        }
                    });
                }
            });
        } else if (status == 1) {
            viewHolder.btnAgree.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.btnAgree.setEnabled(false);
            viewHolder.tvStatus.setText("已同意");
        } else {
            viewHolder.btnAgree.setVisibility(View.GONE);
            viewHolder.btnAgree.setEnabled(false);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("已拒绝");
        }

        // This listener is set again on every bind, so the captured position and bean always match
        // the item now in this recycled row.
        viewHolder.llUnionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onApplyClickListener != null) {
                    onApplyClickListener.onApplyClick(position, applyBean);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_sq_icon)
        HexagonView ivSqIcon;
        @Bind(R.id.tv_sq_name)
        TextView tvSqName;
        @Bind(R.id.btn_agree)
        TextView btnAgree;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.ll_union_item)
        LinearLayout llUnionItem;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Pass null to stop forwarding row taps; the click handler checks for null first.
     */
    public void setOnApplyClickListener(OnApplyClickListener onApplyClickListener) {
        this.onApplyClickListener = onApplyClickListener;
    }

    /**
     * Receives the tapped row's position and its bean.
     */
    public interface OnApplyClickListener {
        void onApplyClick(int position, ApplyInfoBean.ApplyBean applyBean);
    }
}
