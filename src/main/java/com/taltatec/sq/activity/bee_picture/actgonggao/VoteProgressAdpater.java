/*
 * Adapter that turns a vote result into one row per person, showing avatar, name, vote count and a
 * bar for that person's percentage of all votes. Rows are recycled through a tagged holder, and
 * the total is recomputed on every getView call, so filling n rows walks the list n times.
 */
package com.taltatec.sq.activity.bee_picture.actgonggao;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.model.vote.VoteResultBean;
import com.taltatec.sq.view.CircleImageView;

import java.text.NumberFormat;

public class VoteProgressAdpater extends BaseAdapter {
    private Context context;
    private VoteResultBean voteResult;

    public VoteProgressAdpater(Context context, VoteResultBean voteResult) {
        this.context = context;
        this.voteResult = voteResult;
    }


    @Override
    public int getCount() {
        // No person list means no rows; getView reads the list without a null check, so this case
        // relies on no rows being asked for.
        return voteResult.getPersonAarray() == null ? 0 : voteResult.getPersonAarray().size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_vote_progress_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int totalcout = 0; //总票数
        int itemCount = 0;//某个人的票数
        //计算总票数
        for (int i = 0; i < voteResult.getPersonAarray().size(); i++) {
            totalcout += voteResult.getPersonAarray().get(i).getCou();
            if (i == position) {
                itemCount = voteResult.getPersonAarray().get(i).getCou();
            }
        }
        //设置进度
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        String result = numberFormat.format((float) itemCount / (float) totalcout * 100);
        Log.e("TAG", result + "");
        // When nobody has voted, 0/0 gives NaN and the formatted text is not a number, so the zero
        // total is checked before parseInt runs.
        int progress = totalcout == 0 ? 0 : Integer.parseInt(result);
        VoteResultBean.PersonAarrayBean personAarrayBean = voteResult.getPersonAarray().get(position);

        //设置值
        Glide.with(context).load(personAarrayBean.getFacefile()).error(R.drawable.fengyou_03).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivCirIcon);
        holder.tvVotePeople.setText(personAarrayBean.getName());
        holder.tvVoteCount.setText(personAarrayBean.getCou() + "票");
        holder.pbProgressbar.setProgress(progress);
        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.iv_cir_icon)
        CircleImageView ivCirIcon;
        @Bind(R.id.tv_vote_people)
        TextView tvVotePeople;
        @Bind(R.id.pb_progressbar)
        ProgressBar pbProgressbar;
        @Bind(R.id.tv_vote_count)
        TextView tvVoteCount;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
