/*
 * Supplies list rows, as an Android BaseAdapter, for cooperation projects held in a private list.
 * The constructor, setProjects and addProjects fill that list, and the two methods also call
 * notifyDataSetChanged. getView reuses a row through a tagged ViewHolder and fills its text and
 * Glide images from the project at that position. It also wires the poster image to open either
 * the detail page or the login screen. The context passed in must be a BaseActivity, because the
 * click handler casts it.
 */
package com.taltatec.sq.adapter.innerfragmentadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.MainProCoopBean;
import com.taltatec.sq.view.CircleImageView;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class InnerCoopAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter's own copy of the rows: the elements of callers' lists are copied in, and the
     * lists themselves are not kept.
     */
    private List<MainProCoopBean.CooperProjectBean> projects=new ArrayList<>();

    public InnerCoopAdapter(Context context, List<MainProCoopBean.CooperProjectBean> tops) {
        this.context = context;
        // A null or empty list leaves the adapter with zero rows.
        if(tops!=null&&tops.size()>0){
            projects.clear();
           projects.addAll(tops);
        }
    }

    /**
     * Appends to the end of the list. Null or empty input is ignored and triggers no refresh.
     */
    public void addProjects(List<MainProCoopBean.CooperProjectBean> tops){
        if(tops!=null&&tops.size()>0){
            projects.addAll(tops);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all rows, but only when the list is non-empty. Null or empty input leaves the
     * current rows showing, so this method cannot empty the adapter.
     */
    public void setProjects(List<MainProCoopBean.CooperProjectBean> tops){
        if(tops!=null&&tops.size()>0){
            projects.clear();
            projects.addAll(tops);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return projects == null ? 0 : projects.size();
    }

    /**
     * Rows are not exposed this way: this method always returns null, and getItemId always returns
     * 0.
     */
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
        ViewHolder holder = null;
        // A new row is inflated and its holder stored as the tag. A reused row brings its holder
        // back through the tag, so every view below must be set on every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_inner_coop, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MainProCoopBean.CooperProjectBean project=projects.get(position);
        // holdType 0 puts the face image in the hexagon view, and any other value puts it in the
        // circle view. Both branches set both visibilities because a reused row may have shown the
        // other kind before.
        if(project.getHoldType()==0){
            holder.circleImageView.setVisibility(View.GONE);
            holder.ivSmall.setVisibility(View.VISIBLE);
            Glide.with(context).load(project.getFacefile()).dontAnimate().error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivSmall);

        }else{
            holder.circleImageView.setVisibility(View.VISIBLE);
            holder.ivSmall.setVisibility(View.GONE);
            Glide.with(context).load(project.getFacefile()).dontAnimate().error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.circleImageView);
        }
        // If the poster fails to load it shows back_default, while the icons fall back to
        // default_icon.
        Glide.with(context).load(project.getPhotofile()).dontAnimate().error(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPostPic);
        // Joining with an empty string passes a String to setText. A bare int would be read as a
        // string resource id instead.
        holder.tvComment.setText(project.getCommentcount()+"");
        holder.tvScan.setText(project.getSkipcount()+"");
        holder.tvTime.setText(project.getHoldTime());
        holder.tvProName.setText(project.getProvinceName());
        holder.tvTitle.setText(project.getTitle());
        holder.tvName.setText(project.getName());
        // A new listener is attached on each bind, so a reused row opens the project now at this
        // position, captured through the final local.
        holder.ivPostPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a BaseActivity or this cast throws. Without a cached account
                // the user goes to login instead of the detail page.
                if(((BaseActivity)context).hasAccount()){
                    Intent intent=new Intent(context, NewCoopDetailH5Activity.class);
                    intent.putExtra("ACTIVITY_ID", project.getActivityId());
                    intent.putExtra("asson_id",project.getAssonId());
                    context.startActivity(intent);
                }else{
                    ((BaseActivity)context).navigateTo(LoginActivity.class,null);
                }
            }
        });
        return convertView;
    }

     class ViewHolder {
        @Bind(R.id.iv_small_icon)
        HexagonView ivSmall;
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
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
