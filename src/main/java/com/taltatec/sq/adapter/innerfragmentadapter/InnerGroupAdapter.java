/*
 * Supplies list rows for associations, each showing a name, the count and dynamicrt values, an
 * icon and a follow state taken from the bean's status. Rows are reused through a tagged
 * ViewHolder, and getView refills every view on each call. It also attaches click handlers that
 * open the dynamicrt explanation page or the association's page, or post a follow request to
 * ApiUrls.followAsson. When a request succeeds, the handler flips the row's buttons and writes the
 * new status into the bean, so later binds of that position show the same state. The context must
 * be a BaseActivity, because getView and the request handlers cast it.
 */
package com.taltatec.sq.adapter.innerfragmentadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.me.myasson.MyGroupMeActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.FengWoSqBean;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.UserPrefs;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerGroupAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter's own copy of the rows: the caller's list is copied in and not kept.
     */
    private List<FengWoSqBean.CommentInfoBean> comments = new ArrayList<>();

    /**
     * The list must not be null, because addAll throws a NullPointerException on null. An empty
     * list gives zero rows.
     */
    public InnerGroupAdapter(Context context, List<FengWoSqBean.CommentInfoBean> comments) {
        this.context = context;
        this.comments.clear();
        this.comments.addAll(comments);
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_inner_group, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FengWoSqBean.CommentInfoBean comment = comments.get(position);
        holder.tvName.setText(comment.getName());
        // Both numbers are turned into Strings first, because setText with a bare int would read
        // it as a resource id.
        holder.count.setText("" + comment.getCount());
        holder.dynamic.setText("" + comment.getDynamicrt());
        Glide.with(context).load(comment.getFilename()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
        // status is read once per bind. The item click below uses this captured value, while the
        // button handlers read and update the bean itself.
        final int status = comment.getStatus();
        // Without a cached account neither button is shown. Otherwise status 0 shows the "已关注"
        // label, 1 shows the follow button, and any other value shows the "已加入" label. Every
        // branch sets both visibilities because views are recycled.
        if (!((BaseActivity) context).hasAccount()) {
            holder.btn_AddGz.setVisibility(View.GONE);
            holder.btn_Gz_or_Join.setVisibility(View.GONE);
        } else {
            if (status == 0) {
                holder.btn_AddGz.setVisibility(View.GONE);
                holder.btn_Gz_or_Join.setVisibility(View.VISIBLE);
                holder.btn_Gz_or_Join.setText("已关注");
            } else if (status == 1) {
                holder.btn_AddGz.setVisibility(View.VISIBLE);
                holder.btn_Gz_or_Join.setVisibility(View.GONE);
            } else {
                holder.btn_AddGz.setVisibility(View.GONE);
                holder.btn_Gz_or_Join.setVisibility(View.VISIBLE);
                holder.btn_Gz_or_Join.setText("已加入");
            }
        }
        holder.llDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same fixed explanation page, with its title, for every row.
                WebViewActivity.start(context,new UrlBean("http://www.community.example/sq/about/dynamicrt_param.htm","社群活跃度指标"));
            }
        });

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag passed on comes from the status captured at bind time: 0 gives 3, 1
                // gives 4, and any other value gives 0. For example, a row bound with status 1
                // opens MyGroupMeActivity with flag 4.
                String asson_Id = comment.getAssonId();
                String asson_Name = comment.getName();
                int flag = 0;
                if (status == 0) {
                    flag = 3;
                } else if (status == 1) {
                    flag = 4;
                } else {
                    flag = 0;
                }
                Intent intent = new Intent(context, MyGroupMeActivity.class);
                intent.putExtra("assonId", asson_Id);
                intent.putExtra("title", asson_Name);
                intent.putExtra("flag", flag);
                context.startActivity(intent);
            }
        });

        holder.btn_AddGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request body carries the current account and this row's assonId.
                String pack = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", ((BaseActivity) context).getAccount())
                        .putIfValid("assonId", comment.getAssonId()));
                NetworkUtil.postJson(context, ApiUrls.followAsson, pack, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        // An empty reply is ignored, and a reply that is not valid JSON is only
                        // logged. Only a reply whose status is 1 changes the row and shows the
                        // toast.
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // This local status holds the server's reply, not the row status
                                // captured above.
                                int status = jsonObject.optInt("status");
                                if (status == 1) {
                                    holder.btn_AddGz.setVisibility(View.GONE);
                                    holder.btn_Gz_or_Join.setVisibility(View.VISIBLE);
                                    holder.btn_Gz_or_Join.setText("已关注");
                                    // Writing 0 into the bean means a later rebind shows the
                                    // followed label, matching the status 0 branch above.
                                    comment.setStatus(0);
                                    Toast.makeText(context, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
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
        holder.btn_Gz_or_Join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click acts only in the followed state, bean status 0; on the joined label it
                // does nothing. It posts to the same followAsson endpoint as the follow button.
                if (comment.getStatus() == 0) {
                    String pack = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("account", ((BaseActivity) context).getAccount())
                            .putIfValid("assonId", comment.getAssonId()));
                    NetworkUtil.postJson(context, ApiUrls.followAsson, pack, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int status = jsonObject.optInt("status");
                                    // On success the row goes back to the follow button and the
                                    // bean to status 1. The reply's infoMsg is shown whatever
                                    // status comes back.
                                    if (status == 1) {
                                        holder.btn_AddGz.setVisibility(View.VISIBLE);
                                        holder.btn_Gz_or_Join.setVisibility(View.GONE);
                                        comment.setStatus(1);
                                    }
                                    Toast.makeText(context, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();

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
            }
        });

        // Tapping the hexagon icon opens the association's page, with the account taken from
        // UserPrefs rather than from the activity.
        holder.ivIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                SqRouter.openSqPage(context, UserPrefs.getAccount(context), comment.getAssonId());
            }

        });
        return convertView;
    }

    /**
     * Appends rows and refreshes the list. Null or empty input is ignored.
     */
    public void addComments(List<FengWoSqBean.CommentInfoBean> fengWoSqBeans) {
        if (fengWoSqBeans != null && fengWoSqBeans.size() > 0) {
            comments.addAll(fengWoSqBeans);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        @Bind(R.id.iv_icon)
        HexagonView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.count)
        TextView count;
        @Bind(R.id.dynamic)
        TextView dynamic;
        @Bind(R.id.btn_add_gz)
        TextView btn_AddGz;
        @Bind(R.id.btn_gz_or_join)
        TextView btn_Gz_or_Join;
        @Bind(R.id.rl_item)
        RelativeLayout rl_item;
        @Bind(R.id.iv_dynamic)
        ImageView ivDynamic;
        @Bind(R.id.ll_dynamic)
        LinearLayout llDynamic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
