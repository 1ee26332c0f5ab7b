/*
 * Shows notice entries as rows of time, name and body text. highlightKeyword colours the first
 * occurrence of the entry's title inside its text. Taps on a row pass the bound position to the
 * item listener.
 */
package com.taltatec.sq.adapter.mesage;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.message.NewXtxxBean;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter{
    private Context context ;
    private List<NewXtxxBean.NewlistBean> noticeList ;

    private OnDialogButtonListener itemClickListener ;
    public void setItemClickListener(OnDialogButtonListener listener){
        this.itemClickListener = listener ;
    }


    /**
     * The list argument is stored as noticeList and read by reference, so later changes to it need
     * an adapter notify.
     */
    public NoticeAdapter(Context context,List<NewXtxxBean.NewlistBean> payList){
        this.context = context ;
        this.noticeList = payList ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent , viewType ) ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NoticeHolder) holder, position);
    }

    public NoticeHolder inflateHolder(ViewGroup parent , int viewType){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_newxtxx , parent , false) ;

        return new NoticeHolder(v) ;
    }

    public void bindHolder(NoticeHolder holder , final int position){
        final NewXtxxBean.NewlistBean item = noticeList.get(position) ;

        holder.timeView.setText( item.getBuildTime() );
        holder.nameView.setText( item.getName() );

        // The title serves as the keyword to colour inside the body text; the returned builder
        // carries the span and is set as it is.
        holder.contentView.setText( highlightKeyword( item.getText() , item.getTitle() ) );

        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( itemClickListener != null){
                    itemClickListener.onDialogButtonClick(v , position , "") ;
                }
            }
        });
    }

    /**
     * Colours only the first match. For text "see ABC now" and keyword "ABC", indexOf gives 4 and
     * the span covers 4 to 7; with no match the text is returned uncoloured. The keyword must be
     * non-null, since String.indexOf throws on null, and an empty keyword matches at 0 with a
     * zero-length span.
     */
    private SpannableStringBuilder highlightKeyword(String text, String keyword) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder( text );
        ForegroundColorSpan keywordColor = new ForegroundColorSpan(Color.parseColor( "#efac1c" ));
        int i = text.indexOf( keyword );
        if (i != -1){
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match from taking the
            // colour.
            spannableStringBuilder.setSpan(keywordColor, i, i+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder ;
    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    public class NoticeHolder extends RecyclerView.ViewHolder{

        public TextView timeView;
        public TextView nameView;
        public TextView contentView;

        public NoticeHolder(View v){
            super(v) ;
            timeView = (TextView) v.findViewById(R.id.time);
            nameView = (TextView) v.findViewById(R.id.name);
            contentView = (TextView) v.findViewById(R.id.content);
        }
    }
}
