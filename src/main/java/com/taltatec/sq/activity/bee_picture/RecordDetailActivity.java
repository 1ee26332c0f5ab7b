/*
 * Shows the detail of one account record. initData reads the det_id, type, is_per and user_id
 * extras and posts them as JSON to the record-detail endpoint. The reply is parsed into
 * AccountRecordDetailBean, and the header views are filled from its pay info. The parsed bean and
 * the payer id taken from it are kept in fields that the contact click handler reads later, so
 * that handler does real work only after the reply has arrived. Tapping contact saves the payer's
 * profile locally and opens a chat, or sends a user with no account to login.
 */
package com.taltatec.sq.activity.bee_picture;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.AccountRecordDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.widget.HexagonView;

public class RecordDetailActivity extends BaseActivity {
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_fengwo_num)
    TextView tvFengwoNum;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.activity_record_detail)
    LinearLayout activityRecordDetail;
    @Bind(R.id.circle_imageview)
    CircleImageView circleImageView;
    @Bind(R.id.tv_fee_type)
    TextView tvFeeType;
    @Bind(R.id.tv_concact_people)
    TextView tvConcactPeople;

    /**
     * detailId, billType and isPerson fall back to 0 when their extras are missing, because
     * initData reads them with getIntExtra and a default of 0.
     */
    private int detailId, billType;
    private int isPerson = 0;
    /**
     * initData replaces this "" with getStringExtra, which yields null when user_id is absent.
     */
    private String userId = "";
    /**
     * payUserId stays "" until bindDetail copies the payer id from the reply; the contact handler
     * compares the signed-in account against it.
     */
    private String payUserId = "";
    /**
     * Null until a reply parses; bindDetail and the contact handler both read it.
     */
    private AccountRecordDetailBean beeRecordDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void initView() {
        // tvTitle must already be bound when this runs, or the setText throws
        // NullPointerException.
        tvTitle.setText("账单详情");
    }

    @Override
    protected void initData() {
        detailId = getIntent().getIntExtra("det_id", 0);
        billType = getIntent().getIntExtra("type", 0);
        isPerson = getIntent().getIntExtra("is_per", 0);
        userId = getIntent().getStringExtra("user_id");
        // loadDetail only starts the request, so the listeners set up next are live before any
        // reply arrives; that is why the contact handler checks beeRecordDetail again.
        loadDetail();
        initClickListeners();
    }

    private void loadDetail() {
        // 构建请求参数
        String requestBody = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", detailId)
                .putIfValid("type", billType)
                .putIfValid("model", isPerson)
                .putIfValid("user_id", userId));

        postJson(ApiUrls.RECORD_DETAIL, requestBody, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                    // Gson returns null for an empty result, and a reply without pay info leaves
                    // getBeePayInfo null; in either case bindDetail is skipped and the views keep
                    // their layout text.
                    Gson gson = new Gson();
                    beeRecordDetail = gson.fromJson(result, AccountRecordDetailBean.class);
                    if (beeRecordDetail != null && beeRecordDetail.getBeePayInfo() != null) {
                        bindDetail();
                    }
            }

            @Override
            public void onCancel(String result) {
            }
        });
    }

    private void bindDetail() {

        AccountRecordDetailBean.ListBeen listBeen = beeRecordDetail.getBeePayInfo();
        // stype 为 0 时显示圆形头像，否则显示六边形头像
        if (listBeen.getStype() == 0) {
            circleImageView.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);

            // Glide shows default_icon when loading getLogofile fails, and DiskCacheStrategy.ALL
            // keeps both the downloaded and the resized image on disk.
            Glide.with(this)
                    .load(listBeen.getLogofile())
                    .error(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(circleImageView);


        } else {
            circleImageView.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);

            Glide.with(this)
                    .load(listBeen.getLogofile())
                    .error(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivIcon);


        }

        tvFengwoNum.setText(listBeen.getMoney() + "");
        tvName.setText(listBeen.getName());
        tvTime.setText(listBeen.getBuildTime());
        tvFengwoNum.setText(listBeen.getAssonId());
        tvType.setText(listBeen.getTypename());
        tvNum.setText(listBeen.getMoney() + "");
        tvFeeType.setText(listBeen.getTitle());
        // This is the only place payUserId is set, and the contact handler depends on it.
        payUserId = listBeen.getUserId();
    }

    private void initClickListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        tvConcactPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a saved account (hasAccount) the user is sent to login instead of to chat.
                if (hasAccount()) {
                    EaseUser easeUser;
                    // Before a reply arrives payUserId is "", so for any non-empty account this
                    // test fails and the null check below returns without doing anything.
                    if (getAccount().equals(payUserId)){
                        Toast.makeText(RecordDetailActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                    }else{
                        if (beeRecordDetail == null || beeRecordDetail.getBeePayInfo() == null) {
                            return;
                        }
                        easeUser = new EaseUser(payUserId);
                        // A DbUser is saved only when hasUser reports none under payUserId with
                        // "Object", so repeated taps write it once.
                        if (!UserDbHelper.getInstance(activity).contains(payUserId, "Object")) {
                            UserDbHelper.getInstance(activity).saveUser(payUserId, new DbUser(beeRecordDetail.getBeePayInfo().getLogofile(), false,
                                    beeRecordDetail.getBeePayInfo().getName(), beeRecordDetail.getBeePayInfo().getName(), payUserId));
                        }

                        // The EaseUser reaches ChatActivity as a Parcelable under the key
                        // "EaseUser", and the receiving side must read that exact key.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("EaseUser", easeUser);
                        navigateTo(ChatActivity.class, bundle);
                    }
                }else{
                    navigateTo(LoginActivity.class, null);
                }
            }
        });

    }
}
