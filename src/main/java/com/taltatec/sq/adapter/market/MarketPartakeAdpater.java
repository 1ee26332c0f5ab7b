/*
 * Fills a list of purchased item rows, one per entry of the supplied list, and wires each row's
 * refund button according to the item's status. getView reuses a row's holder through the view
 * tag, fills image, price, unit, color and size, and count, then switches on getStatus. That
 * switch sets the status label, the button's text, border and text color, and a click listener
 * that opens a screen with the row's bean as "data". promote is stored by setPromote and passed as
 * "data2" only for statuses 4 and 5, so it stays null there unless setPromote was called first.
 */
package com.taltatec.sq.adapter.market;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.market.MarketBackGoodsMsgActivity;
import com.taltatec.sq.activity.market.MarketBackMoneyActivity;
import com.taltatec.sq.activity.market.MarketBackMoneyIngActivity;
import com.taltatec.sq.activity.market.MarketBackTimeLineActivity;
import com.taltatec.sq.model.market.MarketPartakeBean;
import com.taltatec.sq.utils.FormatUtil;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class MarketPartakeAdpater extends BaseAdapter {

    private Context context;
    /**
     * Held by reference as given to the constructor, not copied; getCount and getView read it
     * directly, so it must be non-null and changes by the caller show on the next redraw.
     */
    private List<MarketPartakeBean.PromoteBean.ListBean> items;
    /**
     * Null until setPromote is called; getView forwards it unchanged as the "data2" extra.
     */
    private MarketPartakeBean.PromoteBean promote;

    public void setPromote(MarketPartakeBean.PromoteBean promote) {
        this.promote = promote;
    }

    public MarketPartakeAdpater(Context context, List<MarketPartakeBean.PromoteBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns silently on a null view, and when value is null or empty leaves whatever text the
     * view already had.
     */
    private void setTextIfNotEmpty(TextView view, String value) {
        if (view == null)
            return;
        if (!TextUtils.isEmpty(value))
            view.setText(value);
    }

    public class Hoder {
        @Bind(R.id.img)
        EaseImageView img;
        @Bind(R.id.img_nav)
        RelativeLayout imgNav;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.unit)
        TextView unit;
        @Bind(R.id.money_nav)
        LinearLayout moneyNav;
        @Bind(R.id.colorSize)
        TextView colorSize;
        @Bind(R.id.sum)
        TextView sum;
        @Bind(R.id.msgs)
        RelativeLayout msgs;
        @Bind(R.id.backMoneyStatus)
        TextView backMoneyStatus;
        @Bind(R.id.backMoneyBtn)
        TextView backMoneyBtn;

        public Hoder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    @Override
    public int getCount() {
        // The row count follows the list size at each call.
        return items.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        final Hoder hoder;
        // A new row is inflated, and its holder stored as the tag, only when no recycled view is
        // passed in; a recycled view is cast back to the Hoder it was tagged with, so it must come
        // from this same layout.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_market_partake_item, parent, false);
            hoder = new Hoder(view);
            view.setTag(hoder);
        } else {
            hoder = (Hoder) view.getTag();
        }
        final MarketPartakeBean.PromoteBean.ListBean listBean = items.get(position);
        // Kept in a final local because the status-0 click listener reads it later, when the row
        // is tapped.
        final int signStatus = listBean.getSignStatus();
        Glide.with(context).load(listBean.getPhotofile()).into(hoder.img);
        // The amount goes through FormatUtil.formatFloat, and the view is updated only if that
        // result is non-empty.
        setTextIfNotEmpty(hoder.money, FormatUtil.formatFloat(listBean.getMoney()));
        // Concatenating with "" turns a null title into the text "null", so the empty check in
        // setTextIfNotEmpty does not skip a null title.
        setTextIfNotEmpty(hoder.title, "" + listBean.getTitle());
        // Paytype 0 selects one unit label and every other value selects the second one.
        if (listBean.getPaytype() == 0) {
            setTextIfNotEmpty(hoder.unit, "\u8702\u7a9d\u79ef\u5206");
        } else {
            setTextIfNotEmpty(hoder.unit, "\u5143");
        }

        // Each part appears only when its field is non-empty; if both are empty the view is
        // cleared.
        hoder.colorSize.setText((TextUtils.isEmpty(listBean.getColor()) ? "" : "\u989c\u8272:" + listBean.getColor())
                + (TextUtils.isEmpty(listBean.getSize()) ? "" : "  \u5c3a\u7801:" + listBean.getSize()));
        // The fixed prefix means this string is never empty, so the count text is always set.
        setTextIfNotEmpty(hoder.sum, "\u00d7" + listBean.getCount());

        // The refund state decides the button's label, look and target screen
        switch (listBean.getStatus()) {
            // Status 0: if signStatus is 0, tapping opens MarketBackMoneyIngActivity with the bean
            // and flag 0; any other signStatus opens MarketBackMoneyActivity with the bean.
            case 0:
                hoder.backMoneyStatus.setText(" ");
                hoder.backMoneyBtn.setText("\u7533\u8bf7\u9000\u6b3e");
                // Every case sets both the border drawable and the text color, so a recycled row
                // never keeps the look of the status it showed before.
                hoder.backMoneyBtn.setBackground(context.getResources().getDrawable(R.drawable.gray_border_1dp));
                hoder.backMoneyBtn.setTextColor(context.getResources().getColor(R.color.textColorLight));
                // Each case sets a new listener, replacing any listener the recycled row carries
                // from its previous item; the listener captures this position's listBean, not the
                // position.
                hoder.backMoneyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(signStatus==0)
                            context.startActivity(new Intent(context, MarketBackMoneyIngActivity.class).putExtra("data", listBean).putExtra("flag",0));
                        else
                            context.startActivity(new Intent(context, MarketBackMoneyActivity.class).putExtra("data", listBean));
                    }
                });

                break;
            // Status 1 opens MarketBackTimeLineActivity with the bean, as statuses 2, 6 and 7 do.
            case 1:
                hoder.backMoneyStatus.setText(" ");
                hoder.backMoneyBtn.setText("\u7533\u8bf7\u4e2d");
                hoder.backMoneyBtn.setBackground(context.getResources().getDrawable(R.drawable.yellow_border_1px));
                hoder.backMoneyBtn.setTextColor(context.getResources().getColor(R.color.address_yellow));
                hoder.backMoneyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, MarketBackTimeLineActivity.class).putExtra("data", listBean));

                    }
                });

                break;
            // Status 2 keeps the gray border of status 0 but uses the hint text color.
            case 2:
                hoder.backMoneyStatus.setText(" ");
                hoder.backMoneyBtn.setText("\u5df2\u53d6\u6d88\u7533\u8bf7\u9000\u6b3e");
                hoder.backMoneyBtn.setBackground(context.getResources().getDrawable(R.drawable.gray_border_1dp));
                hoder.backMoneyBtn.setTextColor(context.getResources().getColor(R.color.textColorHint));
                hoder.backMoneyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, MarketBackTimeLineActivity.class).putExtra("data", listBean));
                    }
                });


                break;
            // Status 3: the listener has an empty body, but setting it still replaces a listener
            // left from the row's earlier item, so a tap opens nothing.
            case 3:
                hoder.backMoneyStatus.setText("\u5356\u5bb6\u62d2\u7edd\u9000\u6b3e");
                hoder.backMoneyBtn.setText("\u7533\u8bf7\u8702\u7a9d\u4ecb\u5165");
                hoder.backMoneyBtn.setBackground(context.getResources().getDrawable(R.drawable.yellow_border_1px));
                hoder.backMoneyBtn.setTextColor(context.getResources().getColor(R.color.address_yellow));

                hoder.backMoneyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });


                break;
            // Status 4 opens MarketBackGoodsMsgActivity with the bean as "data" and promote as
            // "data2"; promote is null there if setPromote was never called.
            case 4:
                hoder.backMoneyStatus.setText("\u5356\u5bb6\u540c\u610f\u9000\u6b3e");
                hoder.backMoneyBtn.setText("\u586b\u5199\u9000\u8d27\u7269\u6d41\u4fe1\u606f");
                hoder.backMoneyBtn.setBackground(context.getResources().getDrawable(R.drawable.yellow_solid_1px));
                hoder.backMoneyBtn.setTextColor(context.getResources().getColor(R.color.white));
                hoder.backMoneyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, MarketBackGoodsMsgActivity.class).putExtra("data", listBean).putExtra("data2", promote));
                    }
                });

                break;
            // Status 5 has the same button look and target as status 4, and only the two labels
            // differ.
            case 5:
                hoder.backMoneyStatus.setText("\u4e70\u5bb6\u5df2\u9000\u8d27");
                hoder.backMoneyBtn.setText("\u7b49\u5f85\u5356\u5bb6\u786e\u8ba4\u6536\u8d27");
                hoder.backMoneyBtn.setBackground(context.getResources().getDrawable(R.drawable.yellow_solid_1px));
                hoder.backMoneyBtn.setTextColor(context.getResources().getColor(R.color.white));
                hoder.backMoneyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, MarketBackGoodsMsgActivity.class).putExtra("data", listBean).putExtra("data2", promote));
                    }
                });


                break;
            // Statuses 6 and 7 share button text, look and target; only the status label differs
            // between them.
            case 6:
                hoder.backMoneyStatus.setText("\u9000\u6b3e\u6210\u529f");
                hoder.backMoneyBtn.setText("\u67e5\u770b\u9000\u6b3e\u8be6\u60c5");
                hoder.backMoneyBtn.setBackground(context.getResources().getDrawable(R.drawable.yellow_solid_1px));
                hoder.backMoneyBtn.setTextColor(context.getResources().getColor(R.color.white));
                hoder.backMoneyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, MarketBackTimeLineActivity.class).putExtra("data", listBean));
                    }
                });


                break;
            case 7:
                hoder.backMoneyStatus.setText("\u9000\u6b3e\u5931\u8d25");
                hoder.backMoneyBtn.setText("\u67e5\u770b\u9000\u6b3e\u8be6\u60c5");
                hoder.backMoneyBtn.setBackground(context.getResources().getDrawable(R.drawable.yellow_solid_1px));
                hoder.backMoneyBtn.setTextColor(context.getResources().getColor(R.color.white));
                hoder.backMoneyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, MarketBackTimeLineActivity.class).putExtra("data", listBean));
                    }
                });
                break;


        }
        // A status outside 0 to 7 matches no case, so the row keeps the label, button look and
        // listener last set on the recycled view, or the layout defaults when the row was freshly
        // inflated.
        return view;
    }
}
