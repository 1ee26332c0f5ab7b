/*
 * Shows a user's saved entries in a RecyclerView, one category at a time, and lets the user open
 * or remove each one. The collectType given at construction decides the row layout, which views
 * ItemViewHolder looks up, which bean class each list element is cast to, and which detail screen
 * a tap opens. Category 8 alone has two view types, chosen per item from the bean's own type. A
 * row tap goes through openDetail and then the optional item listener. A delete tap goes through
 * showDeleteConfirm and then deleteCollect, which posts to the server, removes the element from
 * the shared list and posts a refresh event.
 */
package com.taltatec.sq.adapter.cardlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.NormalGongGaoDetailActivity;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.ForumDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.SqDynamicDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.VoteDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.ZixunDetailH5Activity;
import com.taltatec.sq.activity.bee_picture.SqShareDetailsActivity;
import com.taltatec.sq.activity.bee_picture.SqUnionDetailActivity;
import com.taltatec.sq.activity.me.hx.HxActionDetailsActivity;
import com.taltatec.sq.adapter.ImageGridAdapter;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.collect.CollectBean.ListActBean;
import com.taltatec.sq.model.collect.CollectBean.ListAssonBean;
import com.taltatec.sq.model.collect.CollectBean.ListCoopBean;
import com.taltatec.sq.model.collect.CollectBean.ListDynamicBean;
import com.taltatec.sq.model.collect.CollectBean.ListNoticeBean;
import com.taltatec.sq.model.collect.CollectBean.ListSerBean;
import com.taltatec.sq.model.collect.CollectBean.ListShareBean;
import com.taltatec.sq.model.collect.CollectBean.ListUnionBean;
import com.taltatec.sq.model.collect.CollectBean.ListnewsBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.view.MyGridView;
import com.hyphenate.easeui.widget.EaseImageView;
import com.lzy.widget.HexagonView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context passed in must be an Activity, and for several paths a BaseActivity. Hexagon taps
 * cast it to Activity, and category 8 taps and deleteCollect cast it to BaseActivity, so another
 * Context type fails at the first such tap.
 */
public class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Raw list held by reference, not copied, so the caller sees removals made by deleteCollect.
     * Every element must be the bean class that onBindViewHolder casts to for the current
     * collectType, or binding throws ClassCastException.
     */
    private List data;
    /**
     * Fixed for the adapter's lifetime. It is read in onCreateViewHolder, getItemViewType and
     * onBindViewHolder, and by the inner ItemViewHolder constructor, so all four must agree on the
     * same code table.
     */
    private int collectType;

    /**
     * Optional callback. It runs after the detail screen has been started for a row tap in
     * categories 1 to 7, 9 and 10, with the tapped view, the bound position and an empty string.
     * It is not called for category 8 rows or for delete taps.
     */
    private OnDialogButtonListener itemClickListener;
    public void setItemClickListener(OnDialogButtonListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public CollectAdapter(Context context,List data, int collectType) {
        this.context = context;
        this.data = data;
        this.collectType = collectType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // This initial value is overwritten by every branch of the switch, including the default.
        int itemLayoutId = R.layout.adapter_collect_act_item;
        View view = null;
        switch (collectType) {
            case 1://活动
                itemLayoutId = R.layout.adapter_collect_act_item;
                break;
            case 2://资讯
            case 5://协会
            case 4://论坛
                itemLayoutId = R.layout.adapter_collect_news_item;
                break;
            case 3://头条
                itemLayoutId =  R.layout.adapter_collect_coop_item;
                break;
            case 6://说说
                itemLayoutId =  R.layout.adapter_collect_share_item;
                break;
            case 8://圈子
                // View type 1 means a bean with type 11 (see getItemViewType). It gets the
                // image-grid layout, and every other bean gets the single-share layout. Both
                // branches return early, so category 8 never reaches the shared inflate below.
                if(i==1){
                    view = LayoutInflater.from(context).inflate(R.layout.friend_action_qz, viewGroup, false);
                    return new FriendQzViewHolder(view);
                }else{
                    view = LayoutInflater.from(context).inflate(R.layout.friend_action_share, viewGroup, false);
                    return new FriendShareViewHolder(view);
                }
            case 7://公告
                itemLayoutId =  R.layout.adapter_collect_gg_item;
                break;
            case 9://服务
                itemLayoutId = R.layout.adapter_collect_act_item;
                break;
            case 10://社群
                itemLayoutId = R.layout.adapter_collect_union_item;
                break;
            default:
                itemLayoutId = -1;
                break;
        }
        view = LayoutInflater.from(context).inflate(itemLayoutId, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if(collectType == 8){//动态
            ListDynamicBean bean = (ListDynamicBean) data.get(position);
            return bean.getType() == 11 ? 1 : 0 ;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = null;
        FriendQzViewHolder qzHolder=null;
        FriendShareViewHolder shareHolder=null;
        if(collectType == 8){//动态
            // Calling getItemViewType again gives the same answer onCreateViewHolder received for
            // this row, so the cast matches the holder that was actually created.
            if(getItemViewType(i)==1){
                qzHolder= (FriendQzViewHolder) viewHolder;
            }else{
                shareHolder= (FriendShareViewHolder) viewHolder;
            }
        }else{
            holder = (ItemViewHolder) viewHolder;
        }
        switch (collectType) {
            case 1://活动
                final ListActBean item1 = (ListActBean) data.get(i);
                setTextIfNotEmpty(holder.titleView, item1.getTitle());
                setTextIfNotEmpty(holder.timeView, item1.getBuildTime());
                setTextIfNotEmpty(holder.locationView, item1.getAddress());
                // Appending an empty string turns the count into text, which is never empty, so
                // the comment count is always written.
                setTextIfNotEmpty(holder.talkView, item1.getCommentcount() + "");
                // A status of "0" shows the first label, and any other non-empty status shows the
                // ended label. An empty or null status leaves the view as it was.
                if (!TextUtils.isEmpty(item1.getStatus())) {
                    holder.typeView.setText(item1.getStatus().equals("0") ? "报名中" : "已结束");
                }
                // A positive money value is shown as a per-person price; for example, 30 becomes
                // "30元/人". Zero or a negative value shows the free label instead.
                if (item1.getMoney() > 0) {
                    setTextIfNotEmpty(holder.peopleView, item1.getMoney()+"元/人");
                }else {
                    setTextIfNotEmpty(holder.peopleView, "免费");
                }

                // A kindId of "1" shows the hexagon head, which opens the group page for assonId
                // when tapped. Any other value shows the round head. Both visibilities are set on
                // every bind because rows are recycled between items.
                if ("1".equals(item1.getKindId())) {
                    Glide.with(context).load(item1.getFacefile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(holder.headHexagon);
                    holder.headHexagon.setVisibility(View.VISIBLE);
                    holder.headHexagon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
                        @Override
                        public void onClick(View hexagonView) {
                            SqRouter.openSqPage((Activity) context, UserPrefs.getAccount(context), item1.getAssonId());
                        }
                    });
                    holder.headRound.setVisibility(View.GONE);
                } else {
                    holder.headRound.setVisibility(View.VISIBLE);
                    holder.headHexagon.setVisibility(View.GONE);
                    Glide.with(context).load(item1.getFacefile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(holder.headRound);
                }
                Glide.with(context).load(item1.getPhotofile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(holder.image);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A typeId of 1 opens the goods H5 page directly with ACTIVITY_ID. Any
                        // other typeId uses detail code 0, which opens NewActDetailActivity. The
                        // -1 passed as id2 is not read by that case.
                        if (item1.getTypeId() == 1) {
                            Intent intent = new Intent();
                            intent.setClass(context, GoodsH5DetailActivity.class);
                            intent.putExtra("ACTIVITY_ID", item1.getActivityId());
                            context.startActivity(intent);
                        } else {
                            openDetail(0, item1.getActivityId(), -1);
                        }
                        if (itemClickListener != null){
                            // The position captured here is the one at bind time. deleteCollect
                            // calls notifyDataSetChanged after a removal, which rebinds rows with
                            // fresh positions.
                            itemClickListener.onDialogButtonClick(v,i,"");
                        }
                    }
                });

                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete type codes sent to the server differ from the openDetail
                        // codes. Activities are 0, news 1, headlines 2, forum 3, associations 4,
                        // shares 5, notices 6, dynamics 7, services 8 and unions 9.
                        showDeleteConfirm(item1.getActivityId(), 0, i);
                    }
                });
                break;
            case 2://资讯
            case 4://论坛
                // Categories 2 and 4 use the same bean class and layout. They differ only in the
                // detail code and the delete type they pass on.
                final ListnewsBean item2 = (ListnewsBean) data.get(i);

                setTextIfNotEmpty(holder.titleView, item2.getTitle());
                setTextIfNotEmpty(holder.timeView, item2.getBuildTime());
                setTextIfNotEmpty(holder.talkView, item2.getCommentcount() + "");
                setTextIfNotEmpty(holder.seeView, item2.getSkipcount() + "");
                Glide.with(context).load(item2.getFacefile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(holder.image);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Category 2 maps to detail code 3, the news H5 page with lt_type 0, and
                        // category 4 maps to code 4, the forum page with lt_type 1. Both pass
                        // activityId as the id. The bean's getId goes into id2, which neither case
                        // reads.
                        openDetail(collectType == 2 ? 3 : 4, item2.getActivityId(), item2.getId());
                        if (itemClickListener != null){
                            itemClickListener.onDialogButtonClick(v,i,"");
                        }
                    }
                });

                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete type 1 is used for news and 3 for forum entries.
                        showDeleteConfirm(item2.getActivityId(), collectType == 2 ? 1 : 3, i);
                    }
                });

                break;
            case 3://头条
                final ListCoopBean item3 = (ListCoopBean) data.get(i);

                setTextIfNotEmpty(holder.titleView, item3.getTitle());
                // The time slot shows the style value and the people slot shows the hold time,
                // each turned into text with String.valueOf.
                setTextIfNotEmpty(holder.timeView, String.valueOf(item3.getStyle()));
                setTextIfNotEmpty(holder.talkView, item3.getCommentcount() + "");
                setTextIfNotEmpty(holder.seeView, item3.getSkipcount() + "");
                // Province and city are joined with two spaces, so the text is never empty and is
                // always written, even when both parts are empty.
                setTextIfNotEmpty(holder.locationView, item3.getProvinceName() + "  " + item3.getCityName());
                setTextIfNotEmpty(holder.peopleView, String.valueOf(item3.getHoldTime()));

                // A holdType of 0 shows the hexagon head linked to the group page. Any other value
                // shows the plain head image. Each branch hides the other view so recycled rows
                // stay consistent.
                if (item3.getHoldType() == 0) {
                    Glide.with(context).load(item3.getFacefile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(holder.headHexagon);
                    holder.headHexagon.setVisibility(View.VISIBLE);
                    holder.headHexagon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
                        @Override
                        public void onClick(View hexagonView) {
                            SqRouter.openSqPage((Activity) context, UserPrefs.getAccount(context), item3.getAssonId());
                        }
                    });
                    holder.headImage.setVisibility(View.GONE);
                } else {
                    Glide.with(context).load(item3.getFacefile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(holder.headImage);
                    holder.headHexagon.setVisibility(View.GONE);
                    holder.headImage.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(item3.getPhotofile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(holder.image);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Detail code 8 opens the headline H5 page with activityId as ACTIVITY_ID.
                        // The repeated id in id2 is not read by that case.
                        openDetail(8, item3.getActivityId(), item3.getActivityId());
                        if (itemClickListener != null){
                            itemClickListener.onDialogButtonClick(v,i,"");
                        }
                    }
                });

                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteConfirm(item3.getActivityId(), 2, i);
                    }
                });

                break;
            case 5://协会
                // Association entries reuse the news layout but carry their own bean class. Their
                // id serves as both detail id and delete id.
                final ListAssonBean item5 = (ListAssonBean) data.get(i);
                setTextIfNotEmpty(holder.titleView, item5.getTitle());
                setTextIfNotEmpty(holder.timeView, item5.getBuildTime());
                setTextIfNotEmpty(holder.talkView, item5.getCommentcount() + "");
                setTextIfNotEmpty(holder.seeView, item5.getSkipcount() + "");
                Glide.with(context).load(item5.getFacefile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(holder.image);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Detail code 5 opens the dynamic H5 page with type extra 0.
                        openDetail(5, item5.getId(), item5.getId());
                        if (itemClickListener != null){
                            itemClickListener.onDialogButtonClick(v,i,"");
                        }
                    }
                });

                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteConfirm(item5.getId(), 4, i);
                    }
                });

                break;
            case 6:
                final ListShareBean item6 = (ListShareBean) data.get(i);
                // A null or empty image field, or the literal text "null", gets an empty grid
                // adapter so the grid shows nothing.
                if (TextUtils.isEmpty(item6.getImgFile()) || item6.getImgFile().equals("null")) {
                    holder.gridView.setAdapter(new ImageGridAdapter(context, new String[]{}));

                } else {
                    // The field is a comma-separated list of image addresses. One image gives 1
                    // column, two or four give 2 columns (four form a 2 by 2 block), and any other
                    // count gives 3 columns. For example, five images split into five strings,
                    // which gives 3 columns.
                    final String[] images6 = item6.getImgFile().split(",");
                    if (images6.length == 1) {
                        holder.gridView.setNumColumns(1);
                    } else if (images6.length == 2 || images6.length == 4) {
                        holder.gridView.setNumColumns(2);
                    } else {
                        holder.gridView.setNumColumns(3);
                    }
                    holder.gridView.setAdapter(new ImageGridAdapter(context, images6));
                    holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i1, long l) {
                            // The tapped cell index opens the image viewer at that image, with the
                            // whole array passed so the user can page through it.
                            ImageActivity.startAtPosition(context, i1, images6);
                        }
                    });
                }

                Glide.with(context).load(item6.getFaceFile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(holder.qzHeadImage);

                setTextIfNotEmpty(holder.timeView, item6.getBuildTime());
                setTextIfNotEmpty(holder.talkNumView, item6.getCommentcount() + "");
                // The second counter in this layout shows the like count (zan), not a view count.
                setTextIfNotEmpty(holder.seeNumView, item6.getZan() + "");

                setTextIfNotEmpty(holder.nameView, item6.getName());
                setTextIfNotEmpty(holder.contentView, item6.getText());
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete type 5 is used for share entries.
                        showDeleteConfirm(item6.getId(), 5, i);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Detail code 6 opens the share details page with type extra 1.
                        openDetail(6, item6.getId(), item6.getId());
                        if (itemClickListener != null){
                            itemClickListener.onDialogButtonClick(v,i,"");
                        }
                    }
                });
                break;
            case 7:
                final ListNoticeBean item7 = (ListNoticeBean) data.get(i);
                setTextIfNotEmpty(holder.titleView, item7.getTitle());
                setTextIfNotEmpty(holder.talkView, item7.getCommentcount() + "");
                // The notice layout's see slot also shows the like count.
                setTextIfNotEmpty(holder.seeView, item7.getZan() + "");
                setTextIfNotEmpty(holder.nameView, item7.getName());
                setTextIfNotEmpty(holder.contentView, item7.getDetail());
                Glide.with(context).load(item7.getFacefile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(holder.headImage);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model value is passed as id2. In openDetail, 0 opens the plain
                        // notice page with gg_id and any other value opens the vote H5 page with
                        // det_id.
                        openDetail(1, item7.getId(), item7.getModel());
                        if (itemClickListener != null){
                            itemClickListener.onDialogButtonClick(v,i,"");
                        }
                    }
                });

                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete type 6 is used for notices.
                        showDeleteConfirm(item7.getId(), 6, i);
                    }
                });
                break;
            case 8://圈子
                final ListDynamicBean item8 = (ListDynamicBean) data.get(i);
                if(getItemViewType(i)==1){
                    if (TextUtils.isEmpty(item8.getImgfile()) || item8.getImgfile().equals("null")) {
                        qzHolder.gridView.setAdapter(new ImageGridAdapter(context, new String[]{}));
                    } else {
                        final String[] images8 = item8.getImgfile().split(",");
                        // Unlike category 6, there is no 2-column case here. Exactly one image
                        // gives 1 column and any other count gives 3 columns.
                        if (images8.length == 1) {
                            qzHolder.gridView.setNumColumns(1);
                        } else {
                            qzHolder.gridView.setNumColumns(3);
                        }
                        qzHolder.gridView.setAdapter(new ImageGridAdapter(context, images8));
                        qzHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i1, long l) {
                                ImageActivity.startAtPosition(context, i1, images8);
                            }
                        });
                    }
                    Glide.with(context).load(item8.getFacefile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(qzHolder.headView);
                    // setTextValue accepts Integer or String. A value of any other type, or null,
                    // leaves the view untouched.
                    setTextValue(qzHolder.timeView, item8.getBuildTime());
                    setTextValue(qzHolder.talkNumView, item8.getCommentcount());
                    setTextValue(qzHolder.seeNumView, item8.getZan());
                    setTextValue(qzHolder.nameView, item8.getName());
                    setTextValue(qzHolder.contentView, item8.getContent());
                    // The delete button is made visible on every bind because this layout is also
                    // used elsewhere; its default visibility is not shown here.
                    qzHolder.deleteView.setVisibility(View.VISIBLE);
                    qzHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both category 8 branches send delete type 7 with the dynamic's id.
                            showDeleteConfirm(item8.getId(), 7, i);
                        }
                    });
                    // Taps open HxActionDetailsActivity through BaseActivity.navigateTo. The
                    // bean's type, actId and id are passed as strings and isDetail is false. For
                    // example, type 11, actId 40 and id 7 become "11", "40" and "7". The item
                    // listener is not called here.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "" + item8.getType());
                            bundle.putString("actId", "" + item8.getActId());
                            bundle.putString("id", "" + item8.getId());
                            bundle.putBoolean("isDetail", false);
                            ((BaseActivity) context).navigateTo(HxActionDetailsActivity.class, bundle);
                        }
                    };
                    qzHolder.itemView.setOnClickListener(listener);
                    qzHolder.contentView.setOnClickListener(listener);
                }else{
                    // A bean whose type is not 11 is shown as a share card: one share image and
                    // share text instead of an image grid.
                    String img = item8.getShareImg();
                    Glide.with(context).load(img).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(shareHolder.imageView);
                    Glide.with(context).load(item8.getFacefile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(shareHolder.headView);
                    setTextValue(shareHolder.textView, item8.getShareText());
                    setTextValue(shareHolder.timeView, item8.getBuildTime());
                    setTextValue(shareHolder.talkNumView, item8.getCommentcount());
                    setTextValue(shareHolder.seeNumView, item8.getSkipcount());
                    setTextValue(shareHolder.nameView, item8.getName());
                    setTextValue(shareHolder.contentView, item8.getContent());
                    shareHolder.deleteView.setVisibility(View.VISIBLE);
                    shareHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteConfirm(item8.getId(), 7, i);
                        }
                    });
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "" + item8.getType());
                            bundle.putString("actId", "" + item8.getActId());
                            bundle.putString("id", "" + item8.getId());
                            bundle.putBoolean("isDetail", false);
                            ((BaseActivity) context).navigateTo(HxActionDetailsActivity.class, bundle);
                        }
                    };
                    // The share block, the whole row and the share text all use the same listener,
                    // so a tap on any of them opens the same details page.
                    shareHolder.gridLayout.setOnClickListener(listener);
                    shareHolder.itemView.setOnClickListener(listener);
                    shareHolder.textView.setOnClickListener(listener);
                }
                break;
            case 9://服务
                final ListSerBean item9 = (ListSerBean) data.get(i);
                setTextIfNotEmpty(holder.titleView, item9.getTitle());
                // In the service layout the time slot shows sonName, and its icon is swapped to
                // the tag drawable so it no longer looks like a time.
                setTextIfNotEmpty(holder.timeView, item9.getSonName());
                holder.timeIcon.setImageResource(R.drawable.tag);
                setTextIfNotEmpty(holder.locationView, item9.getProvinceName()+"  "+item9.getCityName());
                setTextIfNotEmpty(holder.talkView, item9.getCommentcount() + "");
                if (!TextUtils.isEmpty(item9.getStatus())) {
                    // A status of "0" shows the recruiting label, and any other non-empty status
                    // shows the ended label.
                    holder.typeView.setText(item9.getStatus().equals("0") ? "招募中" : "已结束");
                }
                setTextIfNotEmpty(holder.peopleView,  item9.getHoldTime());
                // The hold time is drawn in gray in this category.
                holder.peopleView
                        .setTextColor(Color.GRAY);
                Glide.with(context).load(item9.getPhotofile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(
                        holder.image);
                Glide.with(context).load(item9.getFacefile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(holder.headImage);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Detail code 7 opens the service H5 page with the id as ACTIVITY_ID.
                        openDetail(7, item9.getId(),item9.getId());
                        if (itemClickListener != null){
                            itemClickListener.onDialogButtonClick(v,i,"");
                        }
                    }
                });
                // A supplydemand value of 0 labels the entry as the supply side, and any other
                // value labels it as the demand side.
                holder.typeTextView.setText(item9.getSupplydemand() == 0 ? "供应方" : "需求方");
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete type 8 is used for services.
                        showDeleteConfirm(item9.getId(), 8, i);
                    }
                });

                break;
            case 10:
                final ListUnionBean item10 = (ListUnionBean) data.get(i);
                // The title view is shown only when getTitle is non-null. The text placed in it is
                // getName, turned into text with String.valueOf.
                if(item10.getTitle()!=null){
                    holder.titleView.setVisibility(View.VISIBLE);
                    setTextIfNotEmpty(holder.titleView, String.valueOf(item10.getName()));
                }else{
                    holder.titleView.setVisibility(View.GONE);
                }
                setTextIfNotEmpty(holder.timeView, item10.getEndTime());
                setTextIfNotEmpty(holder.talkView, item10.getCommentcount() + "");
                // Appending an empty string turns even a null status into "null", so the condition
                // always holds. "0" shows the recruiting label and everything else shows the ended
                // label.
                if (!TextUtils.isEmpty(item10.getStatus()+""))
                    holder.typeView.setText((item10.getStatus()+"").equals("0") ? "招募中" : "已结束");
                // The member count is placed inside a fixed sentence; for example, 3 gives
                // "已有3个社群加入".
                setTextIfNotEmpty(holder.hintView, "已有" + item10.getNumber() + "个社群加入");
                holder.hintView
                        .setTextColor(Color.GRAY);
                Glide.with(context).load(item10.getPhotofile()).placeholder(R.drawable.placeholder_gray).error(R.drawable.ease_default_avatar).into(
                        holder.image);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Detail code 2 opens the union detail page with the id as union_id_sq.
                        openDetail(2, item10.getId(), item10.getId());
                        if (itemClickListener != null){
                            itemClickListener.onDialogButtonClick(v,i,"");
                        }
                    }
                });
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete type 9 is used for unions.
                        showDeleteConfirm(item10.getId(), 9, i);
                    }
                });

                break;
            default:
                break;
        }

    }

    /**
     * Writes only when both the view and the value are non-null. An Integer becomes its decimal
     * text (5 becomes "5") and a String is written as is. Any other type, such as Long, is
     * ignored.
     */
    private void setTextValue(TextView textView, Object value) {
        if (value != null && textView != null) {
            if (value instanceof Integer) {
                textView.setText((Integer) value + "");
            } else if (value instanceof String) {
                textView.setText((String) value);
            }
        }
    }

    /**
     * The confirm button dismisses the dialog and then calls deleteCollect with the same id, type
     * code and bound position. The cancel handler does nothing, and the dialog closes on its own.
     */
    private void showDeleteConfirm(final int id, final int type, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示").setMessage("确定要删除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteCollect(id, type, position);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Builds a JSON body from the account, id and type using putIfValid, then posts it to the
     * delete endpoint. Only a response whose status is "1" changes the list. Any other status, or
     * a body that is not valid JSON, leaves the list as it is and shows nothing.
     */
    private void deleteCollect(final int id, final int type, final int position) {
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) context).getAccount())
                .putIfValid("id", id)
                .putIfValid("type", type);
        String json = JsonParams.toJsonOrEmpty(jsonMap);
        // The element is read before the request goes out, so the success handler removes that
        // exact object. The position may point elsewhere by the time the response arrives.
        final Object item = data.get(position);

        NetworkUtil.postJson(context, ApiUrls.deleteCollectUrl, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // A response without a status field counts as "0", which is treated as
                    // failure.
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        ToastUtils.showToastAt(context, "删除成功", Gravity.CENTER, 0, 0);
                        // Removes the entry that was deleted, wherever it stands now.
                        // notifyDataSetChanged then rebinds every row, so the click listeners
                        // capture the shifted positions.
                        data.remove(item);
                        notifyDataSetChanged();
                        // Other screens listen for this event key on EventBus to reload their data
                        // after a deletion.
                        EventBus.getDefault().post(new MessageEvent("MyCollectActivity.refresh"));
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onCancel(String content) {

            }
        });
    }

    /**
     * A null or empty value leaves whatever text the view already holds. A null view is skipped,
     * which covers holder fields that the current category's layout never looks up.
     */
    private void setTextIfNotEmpty(TextView textView, String value) {
        if (textView != null && !TextUtils.isEmpty(value)) {
            textView.setText(value);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list each time, so removals made in deleteCollect show up after
        // notifyDataSetChanged.
        return data.size();
    }

    /**
     * The intent is created with a default class, and each case replaces it with the target screen
     * and extras. id2 is read only by cases 1, 10 and 12. A code with no case, such as 11, starts
     * nothing.
     */
    private void openDetail(int type, int id, int id2) {
        Intent intent = new Intent(context, NewActDetailActivity.class);
        switch (type) {
            case 0: //活动详情　new_act_detail
                intent.setClass(context, NewActDetailActivity.class);
                intent.putExtra("ACTIVITY_ID", id);
                context.startActivity(intent);
                break;
            case 1:
                // For notices id2 carries the bean's model value: 0 opens the plain notice page
                // and any other value opens the vote page.
                if (id2 == 0) {  //公告
                    intent.setClass(context, NormalGongGaoDetailActivity.class);
                    intent.putExtra("gg_id", id);
                    context.startActivity(intent);
                } else {   //投票
                    intent.setClass(context, VoteDetailH5Activity.class);
                    intent.putExtra("det_id", id);
                    context.startActivity(intent);
                }
                break;
            case 2:
                intent.setClass(context, SqUnionDetailActivity.class);
                intent.putExtra("union_id_sq", id);
                context.startActivity(intent);
                break;
            case 3:
                //资讯跳转到资讯的详情页面
                intent.setClass(context, ZixunDetailH5Activity.class);
                intent.putExtra("det_id", id);
                intent.putExtra("lt_type", 0);
                context.startActivity(intent);
                break;
            case 4:
                //论坛跳转到论坛的详情页面 论坛  id  类型：1
                intent.setClass(context, ForumDetailH5Activity.class);
                intent.putExtra("det_id", id);
                intent.putExtra("lt_type", 1);
                context.startActivity(intent);
                break;
            case 5:
                intent.setClass(context, SqDynamicDetailH5Activity.class);
                intent.putExtra("det_id", id);
                intent.putExtra("type", 0);
                context.startActivity(intent);
                break;
            case 6:
                intent.setClass(context, SqShareDetailsActivity.class);
                intent.putExtra("det_id", id);
                intent.putExtra("type", 1);
                context.startActivity(intent);
                break;
            case 7://服务
                intent.setClass(context, ActServiceH5DetailActivity.class);
                intent.putExtra("ACTIVITY_ID", id);
                context.startActivity(intent);
                break;
            case 8://头条
                intent.setClass(context, NewCoopDetailH5Activity.class);
                intent.putExtra("ACTIVITY_ID", id);
                context.startActivity(intent);
                break;
            case 9://活动
                intent.setClass(context, NewActDetailActivity.class);
                intent.putExtra("ACTIVITY_ID", id);
                context.startActivity(intent);
                break;
            // Navigates through BaseActivity with string extras. Because this case only runs when
            // type is 10, the "type" extra is always "10", and isDetail is true here.
            case 10:
                Bundle bundle = new Bundle();
                bundle.putString("type", "" + type);
                bundle.putString("actId", "" + id);
                bundle.putString("id", "" + id2);
                bundle.putBoolean("isDetail", true);
                ((BaseActivity) context).navigateTo(HxActionDetailsActivity.class, bundle);
                break;
            case 12:
                //投票
                intent.setClass(context, VoteDetailH5Activity.class);
                // Unlike the other cases, this one passes id2 as det_id rather than id.
                intent.putExtra("det_id", id2);
                context.startActivity(intent);
                break;
        }

    }

    /**
     * One holder class serves every category except 8. The constructor reads the adapter's
     * collectType and looks up only the views that category's layout contains, so fields belonging
     * to other categories stay null.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, headImage, qzHeadImage;
        public HexagonView headHexagon;
        public ImageView headRound;
        public TextView titleView, typeView, timeView, locationView, peopleView, contentView, nameView,
                talkView, seeView, talkNumView, seeNumView, typeTextView, hintView;
        public MyGridView gridView;
        public View deleteView;

        public ImageView timeIcon;

        public ItemViewHolder(View view) {
            super(view);
            switch (collectType) {
                case 1://活动
                    image = (ImageView) view.findViewById(R.id.img);
                    headHexagon = (HexagonView) view.findViewById(R.id.head);
                    // The round head is looked up as an EaseImageView but stored as a plain
                    // ImageView.
                    headRound = (EaseImageView) view.findViewById(R.id.head_round);
                    titleView = (TextView) view.findViewById(R.id.title);
                    typeView = (TextView) view.findViewById(R.id.type);
                    timeView = (TextView) view.findViewById(R.id.time);
                    locationView = (TextView) view.findViewById(R.id.location);
                    deleteView = view.findViewById(R.id.del);
                    talkView = (TextView) view.findViewById(R.id.talk);
                    peopleView = (TextView) view.findViewById(R.id.people);
                    break;
                case 2://资讯
                case 4://论坛
                case 5://协会
                    image = (ImageView) view.findViewById(R.id.img);
                    titleView = (TextView) view.findViewById(R.id.title);
                    timeView = (TextView) view.findViewById(R.id.time);
                    deleteView = view.findViewById(R.id.del);
                    talkView = (TextView) view.findViewById(R.id.talk);
                    seeView = (TextView) view.findViewById(R.id.see);
                    break;
                case 3://头条
                    image = (ImageView) view.findViewById(R.id.img);
                    headImage = (ImageView) view.findViewById(R.id.head);
                    // In the headline layout, "head" is the plain image and "head_six" is the
                    // hexagon, the reverse of the ids used by category 1.
                    headHexagon = (HexagonView) view.findViewById(R.id.head_six);
                    titleView = (TextView) view.findViewById(R.id.title);
                    typeView = (TextView) view.findViewById(R.id.type);
                    timeView = (TextView) view.findViewById(R.id.time);
                    locationView = (TextView) view.findViewById(R.id.location);
                    deleteView = (RelativeLayout) view.findViewById(R.id.del);
                    talkView = (TextView) view.findViewById(R.id.talk);
                    peopleView = (TextView) view.findViewById(R.id.people);
                    break;
                case 6:
                    contentView = (TextView) view.findViewById(R.id.friend_action_content);
                    nameView = (TextView) view.findViewById(R.id.friend_action_name);
                    timeView = (TextView) view.findViewById(R.id.friend_action_time);
                    qzHeadImage = (ImageView) view.findViewById(R.id.action_qz_head);
                    seeNumView = (TextView) view.findViewById(R.id.friend_action_see_num);
                    talkNumView = (TextView) view.findViewById(R.id.friend_action_talk_num);
                    gridView = (MyGridView) view.findViewById(R.id.friend_action_gridview);
                    deleteView = view.findViewById(R.id.del);
                    break;
                case 7:
                    headImage = (ImageView) view.findViewById(R.id.head);
                    titleView = (TextView) view.findViewById(R.id.title);
                    contentView = (TextView) view.findViewById(R.id.content);
                    nameView = (TextView) view.findViewById(R.id.assonName);
                    deleteView = view.findViewById(R.id.del);
                    talkView = (TextView) view.findViewById(R.id.talk_num);
                    seeView = (TextView) view.findViewById(R.id.see_num);
                    break;
                case 9:
                    image = (ImageView) view.findViewById(R.id.img);
                    typeTextView = (TextView) view.findViewById(R.id.tv_type);
                    timeIcon = (ImageView) view.findViewById(R.id.timeImg);
                    headImage = (ImageView) view.findViewById(R.id.head);
                    titleView = (TextView) view.findViewById(R.id.title);
                    typeView = (TextView) view.findViewById(R.id.type);
                    timeView = (TextView) view.findViewById(R.id.time);
                    locationView = (TextView) view.findViewById(R.id.location);
                    deleteView = view.findViewById(R.id.del);
                    talkView = (TextView) view.findViewById(R.id.talk);
                    peopleView = (TextView) view.findViewById(R.id.people);
                    break;
                case 10:
                    // Union rows take their main image from the bg view rather than img.
                    image = (ImageView) view.findViewById(R.id.bg);
                    titleView = (TextView) view.findViewById(R.id.title);
                    timeView = (TextView) view.findViewById(R.id.time);
                    typeView = (TextView) view.findViewById(R.id.type);
                    deleteView = view.findViewById(R.id.del);
                    talkView = (TextView) view.findViewById(R.id.talk);
                    hintView = (TextView) view.findViewById(R.id.hint);
                    break;
                default:
                    // Category 8 never reaches this constructor, because onCreateViewHolder
                    // returns one of the two dedicated holders for it.
                    break;
            }
        }
    }

    /**
     * Holder for category 8 view type 1, beans of type 11. It shows an image grid, content text
     * and like and comment counts.
     */
    public class FriendQzViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView, nameView, timeView, seeNumView, talkNumView;
        public EaseImageView headView;
        public MyGridView gridView;
        public View deleteView;

        public FriendQzViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.friend_action_content);
            nameView = (TextView) itemView.findViewById(R.id.friend_action_name);
            timeView = (TextView) itemView.findViewById(R.id.friend_action_time);
            headView = (EaseImageView) itemView.findViewById(R.id.action_qz_head);
            seeNumView = (TextView) itemView.findViewById(R.id.friend_action_see_num);
            talkNumView = (TextView) itemView.findViewById(R.id.friend_action_talk_num);
            gridView = (MyGridView) itemView.findViewById(R.id.friend_action_gridview);
            deleteView = itemView.findViewById(R.id.del);
        }
    }

    /**
     * Holder for category 8 view type 0. It shows one share image with its text, and gridLayout is
     * the block that opens details when tapped.
     */
    public class FriendShareViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView, nameView, timeView, seeNumView, textView;
        public EaseImageView headView;
        public RelativeLayout gridLayout;
        public View deleteView;
        public ImageView imageView;
        public TextView talkNumView;

        public FriendShareViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.friend_action_share_content);
            nameView = (TextView) itemView.findViewById(R.id.friend_action_share_name);
            timeView = (TextView) itemView.findViewById(R.id.friend_action_share_time);
            headView = (EaseImageView) itemView.findViewById(R.id.action_top_share_head);
            seeNumView = (TextView) itemView.findViewById(R.id.friend_action_see_share_num);
            talkNumView = (TextView) itemView.findViewById(R.id.friend_action_talk_share_num);
            imageView = (ImageView) itemView.findViewById(R.id.friend_action_share_img);
            textView = (TextView) itemView.findViewById(R.id.friend_action_share_text);
            gridLayout = (RelativeLayout) itemView.findViewById(R.id.friend_action_share_gridview);
            deleteView = itemView.findViewById(R.id.del);
        }
    }
}
