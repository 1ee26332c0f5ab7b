/*
 * Shows the outcome of a transfer. initData reads the intent extras, fills the name and amount,
 * and shows one of two avatar views depending on type. setClickListeners then wires the back
 * button, the finish button and the bottom row. The type and userId set in initData are shared
 * with the bottom-row listener, which opens either a chat contact card or a page through SqRouter
 * depending on that same type value.
 */
package com.taltatec.sq.wxapi;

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
 * Result screen after a transfer. type, user_id, money_count, title and face_file are read from
 * the launching intent in initData.
 */
public class TransformSucessActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    @Bind(R.id.activity_pay_success)
    LinearLayout activityPaySuccess;
    @Bind(R.id.iv_circle_icon)
    CircleImageView circleImageView;
    @Bind(R.id.iv_sq_icon)
    HexagonView ivSqIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    private String emptyText = "";
    //标题
    private String title = "";
    //头像
    private String faceFile = "";
    //用户id
    private String userId;
    //type 为 1 时按好友显示并打开好友名片，其他值使用六边形头像并交给 SqRouter
    private int type;
    /**
     * Transfer amount as a whole number from the money_count extra; it is 0 when the extra is
     * absent.
     */
    private int moneyCount;
    @Override
    protected void initView() {
        // tvTitle must already be bound when this runs, otherwise setText throws a
        // NullPointerException.
        tvTitle.setText("转账结果");

    }

    @Override
    protected void initData() {
        // A missing type extra defaults to 1, so the circular avatar and the contact-card
        // navigation are used.
        type = getIntent().getIntExtra("type",1);
        userId = getIntent().getStringExtra("user_id");
        moneyCount = getIntent().getIntExtra("money_count",0);
        title = getIntent().getStringExtra("title");
        faceFile = getIntent().getStringExtra("face_file");
        tvName.setText(title);
        // Exactly one avatar view is visible: the circle for type 1 and the hexagon for any other
        // value. Glide loads faceFile only into the visible view.
        if (type==1){
            circleImageView.setVisibility(View.VISIBLE);
            ivSqIcon.setVisibility(View.GONE);
            // If loading faceFile fails, the default avatar drawable is shown instead.
            // DiskCacheStrategy.ALL keeps both the original and the resized image in the disk
            // cache.
            Glide.with(this).load(faceFile).error(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(circleImageView);
        }else{
            circleImageView.setVisibility(View.GONE);
            ivSqIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(faceFile).error(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivSqIcon);
        }
        updateCountText();
        setClickListeners();
    }

    private void updateCountText() {
        // Concatenating with an empty string turns the int into its decimal text, e.g. 250 becomes
        // "250"; no currency formatting is applied.
        tvCount.setText(moneyCount+"");
    }

    private void setClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends this screen directly with finish, unlike the back button, which goes
                // through closeActivity.
                TransformSucessActivity.this.finish();

            }
        });
        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type and userId are read when the click happens, so the values set in initData
                // apply. A missing "user_id" passes null to either branch.
                if (type==1){

                    // The contact card receives a new EMContact built from userId, stored as a
                    // Parcelable under the key "EaseUser".
                    EMContact emContact = new EMContact(userId);
                    Bundle bundle= new Bundle();
                    bundle.putParcelable("EaseUser",emContact);
                    navigateTo(HxUserCardActivity.class,bundle);
                }else{
                    // Any other type passes the current account from getAccount, together with
                    // userId, to SqRouter.
                    SqRouter.openSqPage(TransformSucessActivity.this,getAccount(),userId);
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transform_sucess;
    }
}
