/*
 * Binds capsule records to capsule_list_item rows. Each row shows the title, detail text, a
 * blurred background from the first image URL, an image count and a countdown in days worked out
 * from the build date. onCreateViewHolder inflates the row and caches its views in
 * CapsuleViewHolder. onBindViewHolder fills those views for one position and gets the elapsed days
 * from daysBetween. Taps on the row or its background show a centered toast while the countdown is
 * still positive. The constructor keeps the given list as is, so later changes to that list change
 * what getItemCount reports.
 */
package com.taltatec.sq.adapter.capsule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.CapsuleListBean;
import com.taltatec.sq.utils.BlurTransformation;
import com.taltatec.sq.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CapsuleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CapsuleListBean.CapsuleInfoBean> beans;
    /**
     * Length of the countdown in days: a record built today gives progress 720, one built 100 days
     * ago gives 620, and records older than 720 days go negative.
     */
    private int progressMax = 720;
    private OnDialogButtonListener listener;
    private int type;

    public CapsuleListAdapter(Context context, List<CapsuleListBean.CapsuleInfoBean> beans, int type) {
        this.context = context;
        this.beans = beans;
        this.type = type;
    }

    public void setListener(OnDialogButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.capsule_list_item, parent, false);    //加载布局
        return new CapsuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CapsuleListBean.CapsuleInfoBean bean = beans.get(position);
        final CapsuleViewHolder cHolder = (CapsuleViewHolder) holder;
        setTextOrEmpty(cHolder.titleView, bean.getTitle());
        setTextOrEmpty(cHolder.contentView, bean.getDetail());

        // The background loads only when the image field starts with "http" and the whole string
        // ends in .jpg or .png; the field may hold several comma-separated URLs, and only the
        // first is loaded, so "http…x.jpg,http…y.png" passes the check and loads x.jpg.
        if(!TextUtils.isEmpty(bean.getImgfile())&&!bean.getImgfile().equals("null")&&bean.getImgfile().startsWith("http")&&(bean.getImgfile().endsWith(".jpg")||bean.getImgfile().endsWith(".png"))){
            String [] imgs = null;
            if((imgs = bean.getImgfile().split(",")) != null && imgs.length > 0 && !TextUtils.isEmpty(bean.getImgfile().split(",")[0])){

                Glide.with(context).load(bean.getImgfile().split(",")[0]).placeholder(R.drawable.placeholder_gray).transform(new BlurTransformation(context)).into(cHolder.bgImageView);
            }
        }else{
            // Clearing the Glide request and the drawable stops a recycled row from keeping, or
            // later receiving, the image of the record it showed before.
            Glide.clear(cHolder.bgImageView);
            cHolder.bgImageView.setImageDrawable(null);
        }
        // Type 0 shows the camera icon; any other value shows the pen.
        cHolder.typeImageView.setImageResource(bean.getType() == 0 ? R.drawable.capsule_camare : R.drawable.edit_pen);
        if(!TextUtils.isEmpty(bean.getImgfile()) && !bean.getImgfile().equals("null")){
            // Shows the number of comma-separated entries: "a.jpg,b.jpg" shows 2, and a single URL
            // without a comma shows 1.
            cHolder.numView.setText(bean.getImgfile().split(",").length + "");
        }else{
            cHolder.numView.setText("");
        }

        // days left until the capsule can be opened
        String todayTime = new SimpleDateFormat( "yyyy-MM-dd" ).format(new Date());
        final int progress = (int)( progressMax  - daysBetween(bean.getBuildTime(),todayTime));
        setTextOrEmpty(cHolder.hint02View, progress+"");
        setTextOrEmpty(cHolder.timeView,bean.getBuildTime());
        // ProgressBar clamps the value to its range, so a negative countdown draws as an empty bar
        // while hint02View still shows the negative number.
        cHolder.progressBar.setProgress(progress);
        // progress is final so that each listener captures the value computed for this bind;
        // rebinding the row replaces both listeners.
        cHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap only reacts while days remain; at 0 or below the click does nothing here.
                if(progress>0){
                    ToastUtils.showToastAt(context,"请等待开启时间",Gravity.CENTER,0,0);
                }

            }
        });

        cHolder.bgImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(progress>0){
                    ToastUtils.showToastAt(context,"请等待开启时间",Gravity.CENTER,0,0);
                }

            }
        });

    }

    /**
     * Parses both strings as yyyy-MM-dd and returns the whole days from smdate to bdate, truncated
     * toward zero by integer division. A ParseException is caught and leaves the result at 0, so
     * an unparseable build time counts as built today and shows the full 720.
     */
    public long daysBetween(String smdate, String bdate){
        long between_days = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startTime = sdf.parse(smdate);
            Date endTime = sdf.parse(bdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(startTime);
            long time1 = cal.getTimeInMillis();
            cal.setTime(endTime);
            long time2 = cal.getTimeInMillis();
            between_days=(time2-time1)/(1000*3600*24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return between_days;
    }

    /**
     * Integers are shown as decimal text, and Strings are shown unless they are the literal text
     * "null", which clears the view like a null value or any other type does.
     */
    private void setTextOrEmpty(TextView textView, Object value){
        if(value != null && textView != null){
            if(value instanceof Integer){
                textView.setText(((Integer)value) + "");
            }else if(value instanceof String){
                if(!((String) value).equals("null")) {
                    textView.setText((String) value);
                }else{
                    textView.setText("");
                }
            }else{
                textView.setText("");
            }
        }else{
            textView.setText("");
        }
    }

    @Override
    public int getItemCount(){
        return beans.size();
    }

    /**
     * Looks up the row's views once per inflated row so that binding does not repeat findViewById
     * on every scroll.
     */
    public class CapsuleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView,contentView,numView,hint01View,timeView,hint02View;
        public ImageView bgImageView,typeImageView;
        ProgressBar progressBar;
        public CapsuleViewHolder(View view){
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
            contentView = (TextView) view.findViewById(R.id.content);
            numView = (TextView) view.findViewById(R.id.num);
            hint01View = (TextView) view.findViewById(R.id.hint_01);
            timeView = (TextView) view.findViewById(R.id.time);
            hint02View = (TextView) view.findViewById(R.id.hint_02);
            bgImageView = (ImageView) view.findViewById(R.id.bgImg);
            typeImageView = (ImageView) view.findViewById(R.id.type);
            progressBar = (ProgressBar) view.findViewById(R.id.webview_bar);
        }
    }


}
