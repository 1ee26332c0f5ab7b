/*
 * Drives a RecyclerView that always shows four fixed rows for one group: an image menu held in a
 * ZzBeeLayout, a latest-notice list, a promoted-goods list and a hot-activity list.
 * getItemViewType maps each position to a row kind, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills the row from the shared GroupBean, hiding a list when its
 * data is empty. The fields assonId, power and isJoin are read by every click handler and sent as
 * extras to the screens they open. refresh replaces all of them together and rebinds. Two menu
 * entries ask the server before navigating, and one of those callbacks rewrites isJoin and power.
 */
package com.taltatec.sq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.NormalGongGaoDetailActivity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.VoteDetailH5Activity;
import com.taltatec.sq.activity.bee_picture.Act_GonggaoActivity;
import com.taltatec.sq.activity.bee_picture.DongtaiShareActivity;
import com.taltatec.sq.activity.bee_picture.HezuoCenterActivity;
import com.taltatec.sq.activity.bee_picture.SecretActivity;
import com.taltatec.sq.activity.bee_picture.SecretManagerActivity;
import com.taltatec.sq.activity.bee_picture.Sq_UnionActivity;
import com.taltatec.sq.activity.bee_picture.ZixunLunTanActivity;
import com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipcenterTwoActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.GroupBean;
import com.taltatec.sq.model.SecretSqBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.view.MyListView;
import com.zhy.adapter.abslistview.ViewHolder;

import me.zhouzhuo.zzbeelayout.ZzBeeLayout;
import me.zhouzhuo.zzbeelayout.widget.com.meg7.widget.SvgImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Row-kind codes returned by getItemViewType. Their numeric order is not the display order,
     * because position 2 maps to promoteType (3) and position 3 maps to hotActivityType (2).
     */
    private final int pictureType = 0;
    private final int gongGaoType = 1;
    private final int hotActivityType = 2;
    private final int promoteType = 3;
    private GroupBean groupBean;
    /**
     * Only records the last result of getItemViewType; nothing else in this adapter reads it back.
     */
    private int lastViewType = 0;
    private String assonId = "";
    /**
     * Membership flag taken from GroupBean.getJoin(). It is overwritten by the member-centre
     * server check and is sent as the "is_vip" extra by the other menu entries.
     */
    private int isJoin;
    /**
     * Permission value handed to opened screens under ApiUrls.EXTRA_POWER. Like isJoin, the
     * member-centre response can replace it.
     */
    private int power = 0;
    /**
     * Set by parseSecret from the private-group detail response and read right after in the same
     * callback. It is null when parsing fails.
     */
    private SecretSqBean secretBean;

    private final BaseActivity activity;

    public GroupRecyclerViewAdapter(Context context, GroupBean groupBean, String assonId, int power) {
        this.context = context;
        // The context must be a BaseActivity. Any other Context fails this cast, and the
        // progress-dialog and account calls depend on it.
        activity = (BaseActivity) context;
        this.groupBean = groupBean;
        inflater = LayoutInflater.from(context);
        this.assonId = assonId;
        this.power = power;
        // groupBean must not be null here, because getJoin is called on it immediately.
        this.isJoin = groupBean.getJoin();
    }

    /**
     * Replaces the permission, group id and data in one step and then redraws all four rows.
     * groupBean must again be non-null, because isJoin is read from it first.
     */
    public void refresh(int power, String assonId, GroupBean groupBean) {
        this.power = power;
        this.isJoin = groupBean.getJoin();
        this.assonId = assonId;
        this.groupBean = groupBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The chained conditions cover the four codes getItemViewType can return. Any other value
        // would yield a null holder.
        return viewType == pictureType ? new PictureViewHolder(inflater.inflate(R.layout.picture_layout, parent, false))
                : viewType == gongGaoType ? new GongGaoViewHolder(inflater.inflate(R.layout.latest_gonggao, parent, false))
                : viewType == hotActivityType ? new HotActivityViewHolder(inflater.inflate(R.layout.hot_activity, parent, false))
                : viewType == promoteType ? new PromoteActivityViewHolder(inflater.inflate(R.layout.group_promote_goods_activity_layout, parent, false)) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row kind is recomputed from the position, not read from the holder, so this chain
        // and getItemViewType must stay in step.
        if (getItemViewType(position) == pictureType) {
            PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;

            // Seven images feed the menu, and the click switch below handles indices 0 through 6.
            // Any other index falls through to default and does nothing.
            int[] imageRes = {R.drawable.a1, R.drawable.a4, R.drawable.a5, R.drawable.a2, R.drawable.a3, R.drawable.a6, R.drawable.a0};
            pictureViewHolder.bee.setImageRes(imageRes);

            // A new listener is attached on every bind, replacing the previous one, so it always
            // captures the current assonId, power and isJoin.
            pictureViewHolder.bee.setOnImageClickListener(new ZzBeeLayout.OnImageClickListener() {
                @Override
                public void onImageClick(SvgImageView view, int index) {
                    switch (index) {
                        case 6://我的私圈
                            if (activity != null) {
                                // The dialog is made non-cancelable so the user cannot leave it
                                // before the request finishes. Both callbacks below dismiss it.
                                activity.showProgressDialog(null).setCancelable(false);
                            }
                            // The request carries the account from the hosting activity, type 0
                            // and the group id under "asson_id".
                            String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                    .putIfValid("account", ((BaseActivity) context).getAccount())
                                    .putIfValid("type", 0)
                                    .putIfValid("asson_id", assonId));

                            // This overload takes the context, unlike the member-centre call
                            // below.
                            NetworkUtil.postJson(context, ApiUrls.SQ_DETAIL_URL, json, new OnInputConfirmListener() {
                                @Override
                                public void onCancel(String data) {
                                    // On a failed request the dialog is closed and a
                                    // check-your-network toast is shown. No screen is opened.
                                    if (activity != null) {
                                        activity.dismissProgressDialog();
                                    }
                                    Toast.makeText(context, "请检查网络连接", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onConfirm(String data) {
                                    if (activity != null) {
                                        activity.dismissProgressDialog();
                                    }
                                    // Parsing fills secretBean. When it stays null, for example
                                    // after a JsonParseException, the click ends with no
                                    // navigation.
                                    parseSecret(data);
                                    if (secretBean != null) {
                                        // ispower 0 opens the ordinary private-group screen with
                                        // the bean's own status. Any other value opens the manager
                                        // screen, whose status comes from getSelectLogo(). That
                                        // value must then be non-null.
                                        if (secretBean.getIspower() == 0) {
                                            Intent intent = new Intent(context, SecretActivity.class);
                                            intent.putExtra("sq_detail", secretBean);
                                            intent.putExtra("sq_status", secretBean.getStatus());
                                            intent.putExtra("asson_id", assonId);
                                            context.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(context, SecretManagerActivity.class);
                                            intent.putExtra("sq_detail", secretBean);
                                            intent.putExtra("asson_id", assonId);
                                            intent.putExtra("sq_status", secretBean.getSelectLogo().getStatus());
                                            context.startActivity(intent);
                                        }
                                    }
                                }
                            });
                            break;
                        case 1://会员中心
                            // The membership check sends type 6 and the group id under the key
                            // "assonId", not "asson_id".
                            String s = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                    .putIfValid("account", UserPrefs.getAccount(context))
                                    .putIfValid("type", 6)
                                    .putIfValid("assonId", assonId));

                            NetworkUtil.postJson(ApiUrls.SQ_JOIN_CHECK_URL, s, new OnInputConfirmListener() {
                                // Network failure is ignored here: no dialog was shown, so there
                                // is nothing to dismiss and no message appears.
                                @Override
                                public void onCancel(String data) {
                                }

                                @Override
                                public void onConfirm(String data) {
                                    if (!TextUtils.isEmpty(data)) {
                                        JSONObject object = null;
                                        try {
                                            object = new JSONObject(data);
                                            // Only status 1 counts as a valid answer. isjoin and
                                            // ispower then overwrite the adapter's fields, so
                                            // later clicks on the other menu entries send these
                                            // new values. optInt yields 0 for missing keys, which
                                            // counts as not a member.
                                            if (object.optInt("status") == 1) {
                                                isJoin = object.optInt("isjoin");
                                                power = object.optInt("ispower");
                                                if (isJoin == 1) {
                                                    Intent intent = new Intent(context, NewVipcenterTwoActivity.class);
                                                    intent.putExtra("asson_id", assonId);
                                                    intent.putExtra(ApiUrls.EXTRA_POWER, power);
                                                    context.startActivity(intent);
                                                } else {
                                                    // For non-members the vip centre is not opened and a
                                                    // "not a member, cannot view" toast is shown.
                                                    Toast.makeText(context, "不是会员无法查看", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                // For any status other than 1 the server's infoMsg
                                                // is shown. The "" prefix turns the value into a
                                                // string even when it is empty.
                                                Toast.makeText(context, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                            break;
                        case 4://合作中心
                            // The remaining entries open their screens directly, passing the group
                            // id, power and isJoin as they are at click time.
                            Intent hezuo = new Intent(context, HezuoCenterActivity.class);
                            hezuo.putExtra("asson_id", assonId);
                            hezuo.putExtra(ApiUrls.EXTRA_POWER, power);
                            hezuo.putExtra("is_vip", isJoin);
                            context.startActivity(hezuo);
                            break;
                        case 0://协同作战
                            Intent intent = new Intent(context, Sq_UnionActivity.class);
                            intent.putExtra("asson_id", assonId);
                            intent.putExtra("is_vip", isJoin);
                            intent.putExtra(ApiUrls.EXTRA_POWER, power);
                            context.startActivity(intent);
                            break;
                        case 2:
                            Intent gonggao = new Intent(context, Act_GonggaoActivity.class);
                            gonggao.putExtra("asson_id", assonId);
                            gonggao.putExtra("is_vip", isJoin);
                            gonggao.putExtra(ApiUrls.EXTRA_POWER, power);
                            context.startActivity(gonggao);
                            break;
                        case 3:
                            Intent dongtai = new Intent(context, DongtaiShareActivity.class);
                            dongtai.putExtra("asson_id", assonId);
                            dongtai.putExtra(ApiUrls.EXTRA_POWER, power);
                            dongtai.putExtra("is_vip", isJoin);
                            context.startActivity(dongtai);
                            break;
                        case 5:
                            Intent lunt = new Intent(context, ZixunLunTanActivity.class);
                            lunt.putExtra("asson_id", assonId);
                            lunt.putExtra(ApiUrls.EXTRA_POWER, power);
                            lunt.putExtra("is_vip", isJoin);
                            context.startActivity(lunt);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else if (getItemViewType(position) == gongGaoType) {
            GongGaoViewHolder viewHolder = (GongGaoViewHolder) holder;
            // The notice row is shown only when groupBean and its notice list are present and
            // non-empty. Otherwise the list is hidden but the row itself still occupies position
            // 1.
            if (groupBean != null && groupBean.getNoticeArray() != null && groupBean.getNoticeArray().size() > 0) {
                viewHolder.listView.setVisibility(View.VISIBLE);
                // A new list adapter is built on each bind over the current notice list, so
                // refresh shows new data without separate invalidation.
                viewHolder.listView.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<GroupBean.NoticeArrayBean>(context, R.layout.item_latest_gonggao, groupBean.getNoticeArray()) {
                    @Override
                    protected void convert(ViewHolder iViewHolder, final GroupBean.NoticeArrayBean bean, int pos) {
                        iViewHolder.setText(R.id.tv_gg_name, bean.getTitle());
                        iViewHolder.setText(R.id.tv_gg_sq_name, bean.getName());
                        iViewHolder.setText(R.id.tv_content, bean.getDetail());
                        iViewHolder.setText(R.id.tv_time, bean.getBdate());
                        // The numbers are turned into text by concatenation, because setText here
                        // takes a string.
                        iViewHolder.setText(R.id.tv_zan_num, "" + bean.getZan());
                        iViewHolder.setText(R.id.tv_see_num, "" + bean.getSkipcount());
                        // If the avatar fails to load, default_icon is shown instead.
                        Glide.with(context).load(bean.getFacefile()).error(R.drawable.default_icon).into((ImageView) iViewHolder.getView(R.id.iv_icon));

                        iViewHolder.setOnClickListener(R.id.ll_top, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Type 0 opens the plain notice detail under the extra "gg_id".
                                // Every other type opens the vote page and passes the same id as
                                // "det_id".
                                if (bean.getType() == 0) {
                                    Intent intent = new Intent(context, NormalGongGaoDetailActivity.class);
                                    intent.putExtra("gg_id", bean.getId());
                                    intent.putExtra("asson_id", assonId);
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, VoteDetailH5Activity.class);
                                    intent.putExtra("det_id", bean.getId());
                                    intent.putExtra("asson_id", assonId);
                                    context.startActivity(intent);
                                }
                            }
                        });

                    }
                });

            } else {
                viewHolder.listView.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == hotActivityType) {
            HotActivityViewHolder holder1 = (HotActivityViewHolder) holder;
            // Unlike the other rows, groupBean is dereferenced here without a null check. This
            // relies on the constructor's requirement that it is non-null.
            if (groupBean.getActivityArray() != null && groupBean.getActivityArray().size() > 0) {
                holder1.lvActivity.setVisibility(View.VISIBLE);
                // The divider and list are shown and hidden together, so an empty activity list
                // leaves no stray separator.
                holder1.view.setVisibility(View.VISIBLE);
                holder1.lvActivity.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<GroupBean.ActivityArrayBean>
                        (context, R.layout.item_act_recyclerview_layout_group, groupBean.getActivityArray()) {

                    @Override
                    protected void convert(final ViewHolder iViewHolder, final GroupBean.ActivityArrayBean bean, int pos) {
                        iViewHolder.setText(R.id.tv_title, bean.getTitle());
                        iViewHolder.setText(R.id.tv_pro_name, bean.getCityName());
                        iViewHolder.setText(R.id.tv_time, bean.getBuildTime());
                        iViewHolder.setText(R.id.tv_scan, bean.getSkipcount() + "");
                        iViewHolder.setText(R.id.tv_comment, bean.getCommentcount() + "");
                        // Status 0 reads as open for registration and any other value as ended.
                        // Paymark 0 reads as free and any other value as paid.
                        iViewHolder.setText(R.id.tv_status, bean.getStatus() == 0 ? "报名中" : "已结束");
                        iViewHolder.setText(R.id.tv_paymark, bean.getPaymark() == 0 ? "免费" : "收费");
                        // DiskCacheStrategy.ALL keeps both the source and the resized image on
                        // disk for reuse when rows are rebound.
                        Glide.with(context).load(bean.getPhotofile()).error(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) iViewHolder.getView(R.id.iv_post_pic));

                        //如果是圈子就显示圈的头像
                        if (bean.getKindId() == 0) {
                            // Exactly one of the two avatar views is visible, and the same
                            // facefile is loaded into whichever one is showing.
                            iViewHolder.getView(R.id.iv_cicle_touxiang).setVisibility(View.VISIBLE);
                            iViewHolder.getView(R.id.iv_touxiang).setVisibility(View.GONE);
                            Glide.with(context).load(bean.getFacefile()).error(R.drawable.default_icon).into((ImageView) iViewHolder.getView(R.id.iv_cicle_touxiang));

                        } else {
                            iViewHolder.getView(R.id.iv_cicle_touxiang).setVisibility(View.GONE);
                            iViewHolder.getView(R.id.iv_touxiang).setVisibility(View.VISIBLE);
                            Glide.with(context).load(bean.getFacefile()).error(R.drawable.default_icon).into((ImageView) iViewHolder.getView(R.id.iv_touxiang));

                        }

                        iViewHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent;
                                // typeId 1 opens the goods H5 page and anything else opens the
                                // activity detail page. Both receive getActivityId() under
                                // "ACTIVITY_ID".
                                if (bean.getTypeId() == 1) {
                                    intent = new Intent(context, GoodsH5DetailActivity.class);
                                } else {
                                    intent = new Intent(context, NewActDetailActivity.class);
                                }
                                intent.putExtra("ACTIVITY_ID", bean.getActivityId());
                                context.startActivity(intent);
                            }
                        });
                    }
                });
            } else {
                // Both views are hidden so the row collapses when there are no activities.
                holder1.view.setVisibility(View.GONE);
                holder1.lvActivity.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == promoteType) {
            final PromoteActivityViewHolder holder1 = (PromoteActivityViewHolder) holder;
            // The promote row needs groupBean and a non-empty getListPromote(); otherwise the
            // divider and list are hidden.
            if (groupBean != null && groupBean.getListPromote() != null && groupBean.getListPromote().size() > 0) {
                holder1.lvHotactivity.setVisibility(View.VISIBLE);
                holder1.viewDiv.setVisibility(View.VISIBLE);
                holder1.lvHotactivity.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<GroupBean.ListGroupPromoteBean>
                        (context, R.layout.item_promote_list_goods_layout, groupBean.getListPromote()) {
                    @Override
                    protected void convert(ViewHolder iViewHolder, final GroupBean.ListGroupPromoteBean bean, int pos) {
                        // asBitmap loads the cover as a still bitmap, and back_default is shown
                        // while it loads.
                        Glide.with(context).load(bean.getPhotofile()).asBitmap().placeholder(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) iViewHolder.getView(R.id.iv_goods_cover));
                        iViewHolder.setText(R.id.tv_name, bean.getTitle());
                        // The status meaning here is the reverse of the activity row: 0 means
                        // ended and any other value means on sale. The background drawable below
                        // follows the same choice.
                        iViewHolder.setText(R.id.tv_status, bean.getStatus() == 0 ? "已结束" : "热卖中");
                        iViewHolder.setBackgroundRes(R.id.tv_status, bean.getStatus() == 0 ? R.drawable.btn_end_sell : R.drawable.btn_cuijiao_pay);
                        iViewHolder.setText(R.id.tv_scan_num, "" + bean.getSkipcount());
                        iViewHolder.setText(R.id.tv_zan_num, "" + bean.getZan());
                        iViewHolder.setOnClickListener(R.id.ll_promote_all, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every promoted item opens the goods H5 page and passes
                                // bean.getId() as "ACTIVITY_ID", whatever its type.
                                Intent intent = new Intent(context, GoodsH5DetailActivity.class);
                                intent.putExtra("ACTIVITY_ID", bean.getId());
                                context.startActivity(intent);
                            }
                        });
                    }
                });
            } else {
                // Hiding both views lets the row shrink when there is nothing to promote.
                holder1.viewDiv.setVisibility(View.GONE);
                holder1.lvHotactivity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A parse error clears secretBean instead of keeping the value from an earlier click, so a
     * stale result cannot drive navigation.
     */
    private void parseSecret(String jsonStr) {
        Gson gson = new Gson();
        try {
            secretBean = gson.fromJson(jsonStr, SecretSqBean.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            secretBean = null;
        }
    }


    @Override
    public int getItemCount() {
        // The row count is fixed at four whatever the data holds; empty sections are hidden inside
        // their rows rather than removed.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 gives pictureType 0, position 1 gives gongGaoType 1, position 2
        // gives promoteType 3, and position 3 or higher gives hotActivityType 2.
        if (position == 0) {
            lastViewType = pictureType;
        } else if (position == 1) {
            lastViewType = gongGaoType;
        } else if (position == 2) {
            lastViewType = promoteType;
        } else {
            lastViewType = hotActivityType;
        }
        return lastViewType;
    }


    /**
     * Holds the menu row. ButterKnife.bind in the constructor fills the annotated field from the
     * inflated item view.
     */
    class PictureViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bee)
        ZzBeeLayout bee;

        PictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Holds the notice row's list, a MyListView that receives a fresh adapter on each bind.
     */
    class GongGaoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.lv_gonggao)
        MyListView listView;

        public GongGaoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /*热门活动*/
    class HotActivityViewHolder extends RecyclerView.ViewHolder {
        /**
         * This holder and PromoteActivityViewHolder look up the same three ids, each in its own
         * inflated layout.
         */
        @Bind(R.id.view_div)
        View view;
        @Bind(R.id.lv_hotactivity)
        MyListView lvActivity;
        @Bind(R.id.ll_all_hot)
        LinearLayout llAllHot; //查看全部活动

        public HotActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /*热销产品*/
    class PromoteActivityViewHolder extends RecyclerView.ViewHolder {
        /**
         * The divider is toggled together with the list in onBindViewHolder.
         */
        @Bind(R.id.view_div)
        View viewDiv;
        @Bind(R.id.lv_hotactivity)
        MyListView lvHotactivity;
        @Bind(R.id.ll_all_hot)
        LinearLayout llAllHot; //查看全部活动

        /**
         * Binding runs in the constructor, so the fields are set before onBindViewHolder first
         * uses this holder.
         */
        PromoteActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
