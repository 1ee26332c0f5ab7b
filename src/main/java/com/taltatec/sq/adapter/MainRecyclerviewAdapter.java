/*
 * Feeds a home-screen RecyclerView whose first three rows are fixed and whose remaining rows come
 * from the HomeBean's listcomm entries. Position 0 is a search row that opens SearchActivity, 1 is
 * an auto-playing banner built from the advert list, and 2 is a grid driven by a GridAdapter over
 * six drawables. Each later position p shows listcomm item p - 3 in one of three card layouts,
 * picked by that item's type. getItemViewType decides the numeric view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the card and wires taps to detail
 * screens. The host pushes new data through updateHomeData or addCommonItems and controls banner
 * playback through startBanner and stopBanner.
 */
package com.taltatec.sq.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.SearchActivity;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.utils.GlideImageLoader;
import com.taltatec.sq.view.CircleImageView;
import com.lzy.widget.HexagonView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class MainRecyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the type worked out by the latest getItemViewType call; it starts at 1, the search row
     * type.
     */
    private int currentViewType = 1;
    /**
     * One instance serves the grid row. It is built once in the constructor, so a listener set
     * through setGridData applies to whichever grid holder shows it.
     */
    GridAdapter gridAdapter;
    /**
     * Six drawable ids passed to the GridAdapter in this order.
     */
    private int[] drawableIds = {R.drawable.first, R.drawable.two, R.drawable.third, R.drawable.fourth, R.drawable.five, R.drawable.six};
    /**
     * Banner entries. The banner's image list and its click handler both index into this list, so
     * its order must match the images that setupBanner passes to the banner.
     */
    private List<HomeBean.AdvertInfoBean> advertList = new ArrayList<>();
    /**
     * Copy of listcomm, refreshed by the constructor and updateHomeData only when the new listcomm
     * is non-null.
     */
    private final List<HomeBean.ListCommonbean> commonList = new ArrayList<>();
    /**
     * Source of truth for row count, view types and card content; every listcomm lookup goes
     * through it with an offset of 3.
     */
    private HomeBean homeBean;
    /**
     * Holder of the most recently bound banner row, kept so startBanner and stopBanner can reach
     * its Banner; it is null until position 1 has been bound.
     */
    private BannerRecyclerViewHolder bannerHolder;

    /**
     * homeBean is dereferenced directly, so it and its advert list must be non-null. The adverts
     * are always copied, while listcomm entries are copied only when present.
     */
    public MainRecyclerviewAdapter(Context context, FragmentManager supportFragmentManager, HomeBean homeBean) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // On a new instance the field is still null at this point, so the passed HomeBean is
        // always stored.
        if (this.homeBean == null){
            this.homeBean = homeBean;
        }
        advertList.clear();
        advertList.addAll(homeBean.getAdvertInfo());
        // A null listcomm leaves commonList empty. getItemCount then reports 0, so not even the
        // fixed rows are shown.
        if (homeBean.getListcomm() != null) {
            commonList.clear();
            commonList.addAll(homeBean.getListcomm());
        }
        gridAdapter = new GridAdapter(this.context, drawableIds);
    }

    /**
     * Only forwards the listener to the shared GridAdapter; what triggers it is up to that
     * adapter.
     */
    public void setGridData(OnDialogButtonListener onDialogButtonListener) {
        gridAdapter.setListener(onDialogButtonListener);
    }


    /**
     * Replaces the HomeBean wholesale and refreshes the advert and common copies.
     * notifyDataSetChanged then rebinds visible rows, so a shown banner is rebuilt by setupBanner
     * with the new adverts.
     */
    public void updateHomeData(HomeBean homeBean) {
        this.homeBean = homeBean;
        advertList.clear();
        advertList.addAll(homeBean.getAdvertInfo());
        if (homeBean.getListcomm() != null) {
            commonList.clear();
            commonList.addAll(homeBean.getListcomm());
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the HomeBean's own listcomm list, which drives getItemCount and binding, so
     * listcomm must be non-null here. The new items appear after the existing ones; for example,
     * with 10 items, the first appended one shows at position 13.
     */
    public void addCommonItems(List<HomeBean.ListCommonbean> listCommonbeen) {
        homeBean.getListcomm().addAll(listCommonbeen);
        notifyDataSetChanged();
    }

    /**
     * Maps the numbers from getItemViewType to layouts: 1 is search, 2 banner, 3 grid, 5 activity
     * card, 6 cooperation card and 7 service card. Each holder binds its views in its own
     * constructor.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ? new SearchRecyclerViewHolder(inflater.inflate(R.layout.search_item, parent, false)) :
                viewType == 2 ? new BannerRecyclerViewHolder(inflater.inflate(R.layout.banner_item, parent, false)) :
                        viewType == 3 ? new GridRecyclerViewHolder(inflater.inflate(R.layout.grid_item, parent, false)) :
                                viewType == 5 ? new ActRecyclerViewHolder(inflater.inflate(R.layout.item_act_recyclerview_layout, parent, false)) :
                                        viewType == 7? new ActServiceRecyclerViewHolder(inflater.inflate(R.layout.item_act_service_recycler_layout, parent, false)):
                                                viewType == 6 ? new CoopServiceRecyclerViewHolder(inflater.inflate(R.layout.item_coop_recycler_layout, parent, false)) : null;
    }

    /**
     * Branches on getItemViewType again, so the cast in each branch matches the holder
     * onCreateViewHolder made for that type. The emptiness checks guard only the card rows, since
     * the fixed rows never read listcomm.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            SearchRecyclerViewHolder searchHolder = (SearchRecyclerViewHolder) holder;
            // setOnClickListener replaces the previous listener on each rebind rather than adding
            // another.
            searchHolder.etSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, SearchActivity.class));
                }
            });
        } else if (getItemViewType(position) == 2) {
            // Rebinding the banner row rebuilds the banner from advertList through setupBanner
            // each time.
            bannerHolder = (BannerRecyclerViewHolder) holder;
            setupBanner(bannerHolder.banner, advertList);
        } else if (getItemViewType(position) == 3) {
            GridRecyclerViewHolder gridRecyclerViewHolder = (GridRecyclerViewHolder) holder;
            // Every bind reattaches the same GridAdapter instance, so grid state lives in that one
            // adapter.
            gridRecyclerViewHolder.gdMain.setAdapter(gridAdapter);

        } else if (getItemViewType(position) == 5) {
            final ActRecyclerViewHolder actholder = (ActRecyclerViewHolder) holder;
            if (this.homeBean.getListcomm() != null && this.homeBean.getListcomm().size() > 0) {
                // Rows 0 to 2 are fixed, so position p maps to listcomm index p - 3; for example,
                // position 3 is index 0 and position 7 is index 4.
                final HomeBean.ListCommonbean item = this.homeBean.getListcomm().get(position - 3);

                // kindId "0" shows the face in the round CircleImageView and hides the hexagon
                // view; any other kind, including null, does the reverse. Both visibilities are
                // set each time because recycled holders keep the last row's state.
                if ("0".equals(item.getKindId())) {
                    actholder.ivTouxiang.setVisibility(View.GONE);
                    actholder.ivCircleIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item.getFacefile()).error(R.drawable.default_icon).into(actholder.ivCircleIcon);
                } else {
                    actholder.ivTouxiang.setVisibility(View.VISIBLE);
                    actholder.ivCircleIcon.setVisibility(View.GONE);
                    Glide.with(context).load(item.getFacefile()).error(R.drawable.default_icon).into(actholder.ivTouxiang);
                }
                // If loading fails, error shows back_default in place of the post image, just as
                // it shows default_icon for the face.
                Glide.with(context).load(item.getPhotofile()).error(R.drawable.back_default).into(actholder.ivPostPic);
                actholder.tvTitle.setText(item.getTitle());
                actholder.tvProName.setText(item.getProvinceName()+" "+item.getCityName());
                // Concatenating with an empty string turns the count into text; an int passed
                // straight to setText would be read as a string resource id.
                actholder.tvScan.setText("" + item.getSkipcount());
                actholder.tvComment.setText("" + item.getCommentcount());
                actholder.tvTime.setText(item.getStartTime());
                // The status text is the same fixed label for every activity card, whatever the
                // item holds.
                actholder.tvStatus.setText("报名中");
                // paymark 0 picks the free label; any other value, such as 1, picks the paid
                // label.
                actholder.tvPaymark.setText(item.getPaymark() == 0 ? "免费" : "收费");

                // Only the post picture is tappable, and the listener captures this row's item, so
                // the intent carries that item's id.
                actholder.ivPostPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        // typeId 1 opens the goods detail page and every other value opens the
                        // activity detail page; either way, the id goes under ACTIVITY_ID.
                        if (item.getTypeId() == 1) {
                            intent = new Intent(context, GoodsH5DetailActivity.class);
                        } else {
                            intent = new Intent(context, NewActDetailActivity.class);
                        }
                        intent.putExtra("ACTIVITY_ID", item.getId());
                        context.startActivity(intent);
                    }
                });
            }
        } else if (getItemViewType(position) == 7) {
            final ActServiceRecyclerViewHolder actholder = (ActServiceRecyclerViewHolder) holder;
            if (this.homeBean.getListcomm() != null && this.homeBean.getListcomm().size() > 0) {
                final HomeBean.ListCommonbean item = this.homeBean.getListcomm().get(position - 3);
                // kindId is dereferenced here, so service items need a non-null kindId; "0" shows
                // the round icon and anything else shows the hexagon one.
                if (item.getKindId().equals("0")){
                    actholder.circleImageView.setVisibility(View.VISIBLE);
                    actholder.ivTouxiang.setVisibility(View.GONE);
                    // DiskCacheStrategy.ALL keeps both the source and the transformed image in
                    // Glide's disk cache, which the activity cards do not request.
                    Glide.with(context).load(item.getFacefile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(actholder.circleImageView);
                }else{
                    actholder.circleImageView.setVisibility(View.GONE);
                    actholder.ivTouxiang.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getFacefile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(actholder.ivTouxiang);}

                Glide.with(context).load(item.getPhotofile()).error(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(actholder.ivPostPic);
                actholder.tvTitle.setText(item.getTitle());
                actholder.tvProName.setText(item.getProvinceName() + " " + item.getCityName());
                actholder.tvScan.setText("" + item.getSkipcount());
                actholder.tvComment.setText("" + item.getCommentcount());
                actholder.tvTime.setText(item.getStartTime());
                actholder.tvStatus.setText("报名中");
                actholder.tvType.setText(item.getSonTypeName());
                // supplydemand 0 labels the item as the supply side, and any other value labels it
                // as the demand side.
                actholder.tvGongxuType.setText(item.getSupplydemand() == 0 ? "供应方" : "需求方");

                actholder.ivPostPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        // Service cards always open ActServiceH5DetailActivity, with the item id
                        // under ACTIVITY_ID and an empty asson_id extra.
                        intent = new Intent(context, ActServiceH5DetailActivity.class);
                        intent.putExtra("ACTIVITY_ID", item.getId());
                        intent.putExtra("asson_id","");
                        context.startActivity(intent);
                    }
                });
            }
        } else if (getItemViewType(position) == 6) {
            final CoopServiceRecyclerViewHolder actholder = (CoopServiceRecyclerViewHolder) holder;
            if (this.homeBean.getListcomm() != null && this.homeBean.getListcomm().size() > 0) {
                final HomeBean.ListCommonbean item = this.homeBean.getListcomm().get(position - 3);

                // kindId "0" shows the round icon and hides the small hexagon; null or any other
                // value shows the hexagon instead.
                if ("0".equals(item.getKindId())){
                    actholder.circleImageView.setVisibility(View.VISIBLE);
                    actholder.ivSmallIcon.setVisibility(View.GONE);
                    Glide.with(context).load(item.getFacefile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(actholder.circleImageView);
                }else{
                    actholder.circleImageView.setVisibility(View.GONE);
                    actholder.ivSmallIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item.getFacefile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(actholder.ivSmallIcon);
                }

                Glide.with(context).load(item.getPhotofile()).error(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(actholder.ivPostPic);
                actholder.tvTitle.setText(item.getTitle());
                actholder.tvProName.setText(item.getProvinceName() + " " + item.getCityName());
                actholder.tvScan.setText("" + item.getSkipcount());
                actholder.tvComment.setText("" + item.getCommentcount());
                actholder.tvTime.setText(item.getStartTime());
                // tvName receives the sub-type name, the same value service cards put in tvType.
                actholder.tvName.setText(item.getSonTypeName());

                actholder.ivPostPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        // Cooperation cards open NewCoopDetailH5Activity with the same two extras
                        // as service cards.
                        intent = new Intent(context, NewCoopDetailH5Activity.class);
                        intent.putExtra("ACTIVITY_ID", item.getId());
                        intent.putExtra("asson_id","");
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    private void setupBanner(Banner banner, List<HomeBean.AdvertInfoBean> urls) {
        banner.setBannerStyle(4);
        // Image i in the banner corresponds to advertList entry i, which the click handler relies
        // on; an empty advert list gives the banner an empty image list.
        List list = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            list.add(urls.get(i).getFileName());
        }
        banner.setImageLoader(new GlideImageLoader());


        //设置图片集合
        banner.setImages(list);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Resumes auto-play on the last bound banner; does nothing before the banner row has been
     * bound.
     */
    public void startBanner() {
        if (bannerHolder != null && bannerHolder.banner != null) {
            bannerHolder.banner.startAutoPlay();
        }
    }

    /**
     * Pauses auto-play on that same banner; like startBanner, it does nothing while bannerHolder
     * is null.
     */
    public void stopBanner() {
        if (bannerHolder != null && bannerHolder.banner != null) {
            bannerHolder.banner.stopAutoPlay();
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows plus one per listcomm item; for example, 4 items give 7 rows.
        return homeBean.getListcomm() == null ? 0 : homeBean.getListcomm().size() + 3;
    }

    /**
     * Positions 0, 1 and 2 return 1, 2 and 3. Later positions look up listcomm item position - 3
     * and map its type 0, 1 or 2 to 5, 6 or 7. For example, position 4 with an item of type 2 at
     * index 1 yields 7, a service card.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            currentViewType = 1;
        } else if (position == 1) {
            currentViewType = 2;
        } else if (position == 2) {
            currentViewType = 3;
        } else if (homeBean.getListcomm().get(position - 3).getType() == 0) {
            currentViewType = 5;
        } else if (homeBean.getListcomm().get(position - 3).getType() == 1) {
            currentViewType = 6;
        } else if (homeBean.getListcomm().get(position - 3).getType() == 2) {
            currentViewType = 7;
        }
        return currentViewType;
    }

    /**
     * Activity card holder. ButterKnife binds its fields in the constructor, so they are set
     * before onBindViewHolder runs, and ivCircleIcon and ivTouxiang are alternatives, one of which
     * is shown per item.
     */
    class ActRecyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_post_pic)
        ImageView ivPostPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_circle_icon)
        CircleImageView ivCircleIcon;
        @Bind(R.id.iv_touxiang)
        HexagonView ivTouxiang;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_pro_name)
        TextView tvProName;
        @Bind(R.id.tv_scan)
        TextView tvScan;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_paymark)
        TextView tvPaymark;
        ActRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //合作
    class CoopServiceRecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Cooperation card fields; circleImageView and ivSmallIcon are alternatives, and
         * onBindViewHolder shows one of them depending on kindId.
         */
        @Bind(R.id.iv_post_pic)
        ImageView ivPostPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.ll_top)
        LinearLayout llTop;
        @Bind(R.id.tv_pro_name)
        TextView tvProName;
        @Bind(R.id.iv_small_icon)
        HexagonView ivSmallIcon;
        @Bind(R.id.iv_scan)
        ImageView ivScan;
        @Bind(R.id.tv_scan)
        TextView tvScan;
        @Bind(R.id.iv_com)
        ImageView ivCom;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_circle_icon)
        CircleImageView circleImageView;
        CoopServiceRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //需服
    class ActServiceRecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Service card fields; circleImageView and ivTouxiang are alternatives chosen by kindId,
         * and tvGongxuType holds the supply or demand label.
         */
        @Bind(R.id.iv_post_pic)
        ImageView ivPostPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_gongxu_type)
        TextView tvGongxuType;
        @Bind(R.id.iv_touxiang)
        HexagonView ivTouxiang;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_pro_name)
        TextView tvProName;
        @Bind(R.id.tv_scan)
        TextView tvScan;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_circle_icon)
        CircleImageView circleImageView;
        ActServiceRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the GridView that receives the shared gridAdapter on bind.
     */
    class GridRecyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.gd_main)
        GridView gdMain;

        GridRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class BannerRecyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.banner)
        Banner banner;

        BannerRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The click listener is attached once per holder, in the constructor, and reads
            // advertList at tap time, so it sees whatever adverts are current then.
            banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position - 1 gives the advert index, and the modulo keeps it inside the
                    // list; for example, with 3 adverts, position 1 maps to index 0 and position 4
                    // maps to 3 % 3 = 0.
                    int id = advertList.get((position - 1) % advertList.size()).getAlbumId();
                    int style = advertList.get((position - 1) % advertList.size()).getStype();
                    String url = advertList.get((position - 1) % advertList.size()).getUrl();
                    // stype 5 opens url in whatever app handles ACTION_VIEW; any other stype opens
                    // the activity detail page with albumId as ACTIVITY_ID.
                    if (style == 5) {//外链
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, NewActDetailActivity.class);
                        intent.putExtra("ACTIVITY_ID", id);
                        context.startActivity(intent);
                    }

                }
            });
        }
    }

    /**
     * etSearch is typed as TextView, which is all onBindViewHolder needs in order to attach its
     * click listener.
     */
    class SearchRecyclerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.et_search)
        TextView etSearch;

        SearchRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
