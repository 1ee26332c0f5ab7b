/*
 * Lists pending payment records as rows with name, time, a generated payment sentence, an avatar
 * and a pay button. Tapping the negative view sends a delete request for the record and removes it
 * from the list at once. The pay button opens IncludingBillPayActivity with the record's document
 * number, amount and invoice flag. Records tied to an association show a hexagon avatar whose tap
 * opens that association's page through SqRouter; the rest show a round avatar. Handlers cast the
 * context to BaseActivity and Activity, so the adapter must be built with a BaseActivity.
 */
package com.taltatec.sq.adapter.mesage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.PayBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.wxapi.IncludingBillPayActivity;
import com.lzy.widget.HexagonView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayListAdapter extends RecyclerView.Adapter{
    private Context context ;

    /**
     * Caller's list, held by reference; the delete handler removes entries from it directly.
     */
    private List<PayBean.PaylistBean> payList ;

    private OnDialogButtonListener itemClickListener ;
    public void setItemClickListener(OnDialogButtonListener listener){
        this.itemClickListener = listener ;
    }


    public PayListAdapter(Context context,List<PayBean.PaylistBean> payList){
        this.context = context ;
        this.payList = payList ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent , viewType ) ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PayListHolder) holder, position);
    }

    public PayListHolder inflateHolder(ViewGroup parent , int viewType){
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_notice_swipe , parent , false) ;

        return new PayListHolder(v) ;
    }

    /**
     * Shows a loading dialog, then posts the account, type 1 and the record id to the delete
     * endpoint. Both callbacks dismiss the dialog first, so it closes even if the reply cannot be
     * parsed.
     */
    private void deletePayRecord( int id ){
        final LoadingDialog loadingDialog = new LoadingDialog(context) ;
        loadingDialog.show();

        // Requires the context to be a BaseActivity; any other context throws ClassCastException
        // here.
        String account = ((BaseActivity)context).getAccount();

        JsonParams.JsonMap map = new JsonParams.JsonMap()
                .putIfValid( "account" , account )
                .putIfValid("type", 1)
                .putIfValid("id", id);
        final String json = JsonParams.toJsonOrEmpty( map ) ;

        NetworkUtil.postJson( context, ApiUrls.DELETE_MESSAGE, json,  new OnInputConfirmListener(){

            @Override
            public void onConfirm( final String msg  ) {
                loadingDialog.dismiss() ;
                try {
                    JSONObject jsonObject = new JSONObject( msg ) ;
                    if (jsonObject.optString( "status" , "0" ).equals( "1" )){

                    }
                    // The server's infoMsg is shown as a toast, or an empty string when the key is
                    // missing.
                    ToastUtils.showToast(context , jsonObject.optString( "infoMsg" , "" )) ;
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged; the dialog has already been
                    // dismissed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel( String msg  ) {
                loadingDialog.dismiss();
            }

        });
    }

    public void bindHolder(final PayListHolder holder , final int position){
        final PayBean.PaylistBean item = payList.get(position) ;

        holder.negativeView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除当前数据
                deletePayRecord( item.getId() );
                // The row is dropped locally right after the request is sent, without waiting for
                // the reply. The full notifyDataSetChanged rebinds the visible rows, so their
                // click handlers capture their new positions.
                payList.remove( position );
                notifyDataSetChanged();
            }
        } );

        // An empty name or time leaves the previous text, since setTextIfPresent skips empty
        // strings.
        setTextIfPresent(holder.nameView, item.getName());
        setTextIfPresent(holder.timeView, item.getBuildTime());
        holder.messageView.setText(buildPayText( item));

        // An empty association id means a plain record with only the round avatar. Otherwise the
        // hexagon avatar is shown and its tap opens the association page for the current account.
        // Both avatar visibilities are set in each branch because holders are recycled.
        if (TextUtils.isEmpty( item.getAssonId() )){
            com.bumptech.glide.Glide.with(context).load(item.getLogofile()).into(holder.avatarView);
            holder.hexagonAvatarView.setVisibility( View.GONE   );
            holder.avatarView.setVisibility( View.VISIBLE   );
        }else{
            com.bumptech.glide.Glide.with(context).load(item.getLogofile()).into(holder.hexagonAvatarView);
            holder.hexagonAvatarView.setVisibility( View.VISIBLE   );
            holder.hexagonAvatarView.setOnHexagonClickListener( new HexagonView.OnHexagonViewClickListener() {
                @Override
                public void onClick(View view) {
                    //进入社圈
                    SqRouter.openSqPage( (Activity) context,UserPrefs.getAccount( context ) , item.getAssonId() );
                }
            } );
            holder.avatarView.setVisibility( View.GONE   );
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( itemClickListener != null){
                    itemClickListener.onDialogButtonClick(v , position , "") ;
                }
            }
        });

        // Every row gets the bottom bar with only the second button showing, used as the pay
        // button.
        holder.bottomLayout.setVisibility( View.VISIBLE ) ;
        holder.button1View.setVisibility( View.GONE ) ;
        holder.button2View.setText( "去支付" );

        holder.button2View.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //前往支付页面
                BaseActivity activity = (BaseActivity)context ;
                // The amount is widened to double, pay_type is fixed at 0, and the payer account
                // comes from the hosting BaseActivity.
                context.startActivity( new Intent( context , IncludingBillPayActivity.class ).putExtra( "documentNo" , item.getDocumentNo() ).putExtra( "money_count" , (double)item.getMoney())
                        .putExtra( "pay_type" , 0 ).putExtra( "is_invoince" , item.getIsInvoice() ).putExtra( "pay_userid" , activity.getAccount() ) );
            }
        } );
    }

    /**
     * Builds the row sentence for the two recognised type names and colours the amount; any other
     * type gives an empty string. The amount is found with lastIndexOf so that an equal number
     * earlier in the sentence is not coloured. With name "Club 50" and money 50 the membership
     * sentence holds "50" twice, and only the last one, the amount, gets the span.
     */
    public SpannableString buildPayText(PayBean.PaylistBean item){
        SpannableString ss ;
        if (item.getTypename().equals( "平台推广费" )){
            String mainMsg = "您发布到"+item.getTypename()+"的"+item.getStyle()+"已审批通过，请支付费用"+item.getMoney()+"元" ;
            ss = new SpannableString( mainMsg );
            int start = mainMsg.lastIndexOf("" + item.getMoney());
            int end = start + (String.valueOf( item.getMoney() ) .length()) ;
            ss.setSpan(new ForegroundColorSpan(Color.GREEN), start , end , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if (item.getTypename().equals( "会费" )){
            String mainMsg = "您已成功加入"+item.getName()+"，请支付"+item.getTypename()+item.getMoney()+"元" ;
            ss = new SpannableString( mainMsg );
            int start = mainMsg.lastIndexOf("" + item.getMoney());
            int end = start + (String.valueOf( item.getMoney() ).length()) ;
            ss.setSpan(new ForegroundColorSpan( context.getResources().getColor( R.color.colorAccentyellow ) ), start , end , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            // Unrecognised types give an empty SpannableString rather than null, so setText in
            // bindHolder still receives a value.
            ss = new SpannableString( "" );
        }

        return ss ;
    }

    private void setTextIfPresent(TextView targetView, String textStr) {
        if (targetView != null && !TextUtils.isEmpty(textStr)) {
            targetView.setText(textStr);
        }
    }

    @Override
    public int getItemCount() {
        return payList.size();
    }

    /**
     * Wraps the row's views, including the negative view used for deletion and the bottom button
     * bar.
     */
    public class PayListHolder extends RecyclerView.ViewHolder{
        public View negativeView ;
        public ImageView unreadCountView;
        public ImageView avatarView;
        public HexagonView hexagonAvatarView ;
        public TextView nameView;
        public TextView timeView;
        public TextView messageView;
        public LinearLayout bottomLayout ;
        public TextView button1View ;
        public TextView button2View ;

        public PayListHolder(View v){
            super(v) ;
            negativeView = v.findViewById( R.id.negative ) ;
            avatarView = (ImageView) v.findViewById(R.id.avatar);
            hexagonAvatarView = (HexagonView) v.findViewById(R.id.avatar_six);
            nameView = (TextView) v.findViewById(R.id.name);
            timeView = (TextView) v.findViewById(R.id.time);
            messageView = (TextView) v.findViewById(R.id.message);
            unreadCountView = (ImageView) v.findViewById(R.id.unread_msg_number);

            bottomLayout = (LinearLayout) v.findViewById( R.id.bottom ) ;
            button1View = (TextView) v.findViewById( R.id.button_1 ) ;
            button2View = (TextView) v.findViewById( R.id.button_2 ) ;
        }
    }
}
