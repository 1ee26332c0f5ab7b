/*
 * Adapter that shows one row per option of a vote, with avatar, name, vote count and a bar for
 * that option's share of all votes. Each getView call reuses or inflates a row and sums the counts
 * of every option to get the share at its position. It then fills the row from that option.
 */
package com.taltatec.sq.activity.bee_picture.actgonggao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.model.VoteDetailBean;
import com.taltatec.sq.view.CircleImageView;

import java.text.NumberFormat;

public class VoteDeatilAdpater extends BaseAdapter {
    private Context context;

    private VoteDetailBean.VoteBean.MatterBean matter;

    public VoteDeatilAdpater(Context context, VoteDetailBean.VoteBean.MatterBean matter) {
        this.context = context;
        this.matter = matter;
    }

    @Override
    public int getCount() {

        // A null option list counts as empty. getView reads the list with no null check, so it
        // relies on the list asking for no rows when the count is zero.
        return matter.getParam() == null ? 0 : matter.getParam().size();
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
        // Rows are recycled: a new row is inflated and its holder stored as the tag, while a
        // reused row returns the holder it was tagged with.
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
        for (int i = 0; i < matter.getParam().size(); i++) {
            totalcout += matter.getParam().get(i).getCount();
            if (i == position) {
                itemCount = matter.getParam().get(i).getCount();
            }
        }
        //设置进度
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        // With counts 1 and 7, position 0 gives 1/8*100 = 12.5, which the formatter's default
        // half-even rounding turns into "12". With no votes the division is 0/0, giving NaN, and
        // the check below keeps that text away from parseInt.
        String result = numberFormat.format((float) itemCount / (float) totalcout * 100);
        int progress = totalcout == 0 ? 0 : Integer.parseInt(result);
        holder.pbProgressbar.setProgress(progress);

        VoteDetailBean.VoteBean.MatterBean.ParamBean voteBean = matter.getParam().get(position);
        //设置值
        Glide.with(context).load(voteBean.getFacefile()).error(com.taltatec.sq.R.drawable.fengyou_03).into(holder.ivCirIcon);
        holder.tvVotePeople.setText(voteBean.getParamname());
        holder.tvVoteCount.setText(voteBean.getCount() + "票");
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
