/*
 * Shows one market item that arrives as the Serializable extra "data": its photo, title, amount
 * with a unit label, color and size, and count. Two panels both open MarketBackMoneyIngActivity
 * with the same item, and the flag tells them apart (2 for the goods panel, 1 for the money-only
 * panel). The binder fills the view fields before the code reads them.
 */
package com.taltatec.sq.activity.market;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.market.MarketPartakeBean;
import com.taltatec.sq.utils.FormatUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class MarketBackMoneyActivity extends BaseActivity{

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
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
    @Bind(R.id.money_img)
    ImageView moneyImg;
    @Bind(R.id.money_top)
    TextView moneyTop;
    @Bind(R.id.money_bottom)
    TextView moneyBottom;
    @Bind(R.id.only_backmoney)
    RelativeLayout onlyBackmoney;
    @Bind(R.id.goods_img)
    ImageView goodsImg;
    @Bind(R.id.goods_top)
    TextView goodsTop;
    @Bind(R.id.goods_bottom)
    TextView goodsBottom;
    @Bind(R.id.only_backGoods)
    RelativeLayout onlyBackGoods;

    /**
     * This is set from the intent in initView. fillViews dereferences it without a check, so the
     * "data" extra must be present when the activity starts.
     */
    private MarketPartakeBean.PromoteBean.ListBean selectedItem;
    @Override
    protected void initView() {
        selectedItem = (MarketPartakeBean.PromoteBean.ListBean) getIntent().getSerializableExtra("data");
        fillViews();
    }

    @Override
    protected void initData() {
        // The item is passed on as the same extra key "data". Only the flag value differs between
        // the two listeners.
        onlyBackGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity,MarketBackMoneyIngActivity.class).putExtra("data",selectedItem).putExtra("flag",2));
            }
        });
        onlyBackmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity,MarketBackMoneyIngActivity.class).putExtra("data",selectedItem).putExtra("flag",1));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_back_money;
    }
    private void fillViews() {
        // Glide loads the photo asynchronously, so img may stay empty until the load completes.
        Glide.with(activity).load(selectedItem.getPhotofile())
                .into(img);
        money.setText(FormatUtil.formatFloat(selectedItem.getMoney()));
        // Appending "" turns a null title into the literal text "null" instead of throwing.
        title.setText(selectedItem.getTitle() + "");
        // A paytype of 0 selects the points label. Every other value, including negatives, selects
        // the yuan label.
        if (selectedItem.getPaytype() == 0) {
            unit.setText("蜂窝积分");
        } else {
            unit.setText("元");
        }
        // Each part appears only when its value is non-empty. For example, color "Red" and size
        // "M" give "颜色:Red  尺码:M". Color alone gives "颜色:Red", and neither gives empty text.
        colorSize.setText((TextUtils.isEmpty(selectedItem.getColor()) ? "" : ("颜色:" + selectedItem.getColor()))
                + (TextUtils.isEmpty(selectedItem.getSize()) ? "" : ("  尺码:" + selectedItem.getSize()))
        );
        // A count of 3 is shown as "×3".
        sum.setText("×" + selectedItem.getCount());
    }
}
