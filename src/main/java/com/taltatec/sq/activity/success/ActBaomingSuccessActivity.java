/*
 * Shows the screen that confirms a sign-up. It reads the sign-up details from the extras of the
 * launching Intent, picks one of two avatar views by kind, and fills in the name and amount. It
 * also wires the buttons that close the screen or move on to another page. initData must read the
 * extras before initViews and fillData run, because both of them branch on kindId and payType and
 * use the strings read there.
 */
package com.taltatec.sq.activity.success;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.chat.EMContact;
import com.lzy.widget.HexagonView;

/**
 * 报名成功界面
 */
public class ActBaomingSuccessActivity extends BaseActivity {

    @Bind(R.id.btn_finish)
    Button btnFinish;
    @Bind(R.id.activity_pay_success)
    LinearLayout activityPaySuccess;

    /**
     * Avatar address from the face_file extra. It is loaded into whichever avatar view kindId
     * selects.
     */
    private String imageUrl;
    /**
     * Amount from the money_count extra. It is 0 when the extra is absent, which displays as 0.0.
     */
    private double money;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.iv_sq_icon)
    HexagonView ivSqIcon;
    @Bind(R.id.iv_touxiang)
    CircleImageView ivTouxiang;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_item)
    LinearLayout llItem;
    private String assonId;
    private String assonName;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_tip)
    TextView tvTip;

    /**
     * When this is 0, which is also the value when the pay_type extra is missing, the amount is
     * labelled 元. Any other value labels it 蜂窝积分.
     */
    private int payType = 0;
    /**
     * 0 means the target is reached by account; any other value goes through SqRouter with
     * assonId. The same test chooses both the avatar view and the click target, so those two
     * always agree.
     */
    private int kindId = 0;
    /**
     * Account from the account extra. It is used to build the contact only when kindId is 0.
     */
    private String account;

    @Override
    protected void initView() {
        tvTitle.setText("报名成功");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        imageUrl = getIntent().getStringExtra("face_file");
        money = getIntent().getDoubleExtra("money_count", 0);
        assonName = getIntent().getStringExtra("asson_name");
        assonId = getIntent().getStringExtra("asson_id");
        account = getIntent().getStringExtra("account");
        kindId = getIntent().getIntExtra("kind_id", 0);
        payType = getIntent().getIntExtra("pay_type", 0);
        // Both calls below rely on the fields set above, so they must come after the extras are
        // read.
        initViews();
        fillData();
    }

    private void initViews() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActBaomingSuccessActivity.this.finish();
            }
        });

        // When kindId is 0, the round avatar is shown and the hexagon hidden; otherwise it is the
        // reverse. Glide loads imageUrl into the visible view, falls back to default_icon on
        // error, and caches with DiskCacheStrategy.ALL.
        if (kindId == 0) {
            ivTouxiang.setVisibility(View.VISIBLE);
            ivSqIcon.setVisibility(View.GONE);
            Glide.with(ActBaomingSuccessActivity.this).load(imageUrl).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivTouxiang);
        } else {
            ivTouxiang.setVisibility(View.GONE);
            ivSqIcon.setVisibility(View.VISIBLE);
            Glide.with(ActBaomingSuccessActivity.this).load(imageUrl).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivSqIcon);
        }

        // Tapping the item opens a page for the same target the avatar shows, then finishes this
        // screen, so pressing back does not return here.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kindId == 0) {
                    // The account is wrapped in an EMContact and passed as a Parcelable under the
                    // EaseUser key to HxUserCardActivity.
                    EMContact appInfo = new EMContact(account);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", appInfo);
                    navigateTo(HxUserCardActivity.class, bundle);
                    finish();
                } else {
                    SqRouter.openSqPage(ActBaomingSuccessActivity.this, getAccount(), assonId);
                    finish();
                }
            }
        });
    }

    private void fillData() {
        tvName.setText(assonName);
        // Concatenating with an empty string formats the double via Double.toString, so 12.5 shows
        // as 12.5 and 30 shows as 30.0.
        tvCount.setText("" + money);
        if (payType == 0) {
            tvPayType.setText("元");
        } else {

            tvPayType.setText("蜂窝积分");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_baoming_success;
    }

}
