/*
 * Shows one registration activity's details and lets the viewer approve or reject it. initData
 * reads the activity id, association id and current approval state from the launching intent, then
 * sends two requests through postJson. The main detail response is parsed into activityDetail and,
 * when a bean results, fills the views and attaches click handlers; the second response is only
 * stored in detailMore. The approve and reject buttons post an approval request, and a success
 * response sets RESULT_OK and closes the screen. A scroll callback fades the title bar in as the
 * content scrolls past the cover image, using the cover height measured after the first layout.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ScanActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.adapter.HoldUnitAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.ActivityDetailBean;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.AppUtils2;
import com.taltatec.sq.utils.Content2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.RichTextUtils;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.ObservableScrollView;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseImageView;
import com.lzy.widget.HexagonView;

import io.github.angebagui.mediumtextview.MediumTextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ObservableScrollView.ScrollListener so the scroll view can report offsets to
 * onScrollChanged. It is registered only in bindListeners, after the cover has been laid out.
 */
public class ShenPiActivityDetail extends BaseActivity implements ObservableScrollView.ScrollListener {
    /**
     * Taken from the ACTIVITY_ID extra and sent as "id" in the detail, detail-more and approval
     * requests. It is also passed on to ScanActivity.
     */
    private int activityId;
    private ActivityDetailBean activityDetail;
    private DetailActMoreBean detailMore;
    private List<ActivityDetailBean.CommentActBean> commentList;
    /**
     * From the asson_id extra. It is sent with the approval request and used to open the community
     * page from the hexagon icon.
     */
    private String assonId;
    /**
     * Read from option_status and turned by populateViews into the initial state of the two
     * buttons; for example, 1 disables agree and hides refuse.
     */
    private int optionStatus;//0待审批 1已通过 其他已拒绝

    /**
     * Declared as a TextView, so the binder casts the iv_back view to TextView and the layout view
     * must be one.
     */
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_cover)
    ImageView ivCover;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_type_name)
    TextView tvTypeName;
    @Bind(R.id.tv_build_time)
    TextView tvBuildTime;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_price_per_person)
    TextView tvPricePerPerson;
    @Bind(R.id.tv_count_limit)
    TextView tvCountLimit;
    /**
     * A list view, filled with HoldUnitAdapter only when the host unit list is non-empty.
     */
    @Bind(R.id.tv_main_unit)
    MyListView tvMainUnit;
    @Bind(R.id.tv_concact)
    TextView tvConcact;
    @Bind(R.id.btn_online_zixun)
    Button btnOnlineZixun;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_look_erwei_code)
    TextView tvLookErweiCode;
    @Bind(R.id.lv_handunit)
    ListView lvHandunit;
    @Bind(R.id.tv_act_detail)
    MediumTextView tv_act_detail;
    @Bind(R.id.btn_refuse)
    Button btnRefuse;
    @Bind(R.id.btn_agree)
    Button btnAgree;
    @Bind(R.id.activity_detail_single)
    RelativeLayout activityDetailSingle;
    @Bind(R.id.iv_top_share)
    ImageView ivTopShare;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.iv_person_icon)
    EaseImageView ivPersonIcon;
    @Bind(R.id.iv_sq_icon)
    HexagonView ivSqIcon;
    @Bind(R.id.rl_icon)
    RelativeLayout rlIcon;
    @Bind(R.id.tv_publish_content)
    TextView tvPublishContent;
    /**
     * Starts reporting scroll offsets to onScrollChanged once bindListeners registers this
     * activity.
     */
    @Bind(R.id.scrollview)
    ObservableScrollView scrollview;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.appBarLayoutMain)
    RelativeLayout appBarLayoutMain;
    @Bind(R.id.ll_xieban_unit)
    LinearLayout llXiebanUnit;

    /**
     * Only adjusts the title bar height; the view fields are filled by
     * ShenPiActivityDetail$$ViewBinder.
     */
    @Override
    protected void initView() {
        setupTitleBarHeight();
    }

    @Override
    protected void initData() {
        // Falls back to 1 when no ACTIVITY_ID extra is present.
        activityId = getIntent().getIntExtra("ACTIVITY_ID", 1);
        assonId = getIntent().getStringExtra("asson_id");
        // A missing option_status counts as 0, so the screen opens with both buttons enabled.
        optionStatus = getIntent().getIntExtra("option_status", 0);
        // Cached once here; the consult handler compares it with "" to choose between chat and
        // login.
        account = getAccount();
        loadDetailMore();
    }

    private boolean loaded = false;
    private String account;

    /**
     * 调用报名活动详情接口
     */
    private void loadDetailMore() {
        // The detail request is sent before the detail-more request. Each response has its own
        // callback, so nothing here relies on which one arrives first.
        loadActivityDetail();

        // Builds the body from account, activity id and type 0.
        String jsonParams = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", account)
                        .putIfValid("id", activityId)
                        .putIfValid("type", 0)
        );
        postJson(ApiUrls.ACTIVITY_DETAIL_MORE_URL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                // The parsed result goes only into detailMore; no view is updated from it here.
                parseDetailMore(response);
            }

            @Override
            public void onCancel(String response) {

            }
        });
    }

    /**
     * 调用详情详情的接口
     */
    private void loadActivityDetail() {
        // Only the activity id is sent for the main detail.
        String jsonParams = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("id", activityId)
        );
        postJson(ApiUrls.ACTIVITY_DETAIL_URL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                parseActivityDetail(response);
                // Views and listeners are set up only when Gson produced a bean. A null result
                // leaves the screen unpopulated and without click handlers.
                if (activityDetail != null) {
                    populateViews();
                    bindListeners();
                }
            }

            @Override
            public void onCancel(String response) {
                // On cancel the handlers are still attached, so back and the buttons respond even
                // with no detail shown. The QR and consult handlers check for a null
                // activityDetail first.
                bindListeners();
            }
        });
    }

    /**
     * Requires a non-null activityDetail. It copies the association fields into the views and sets
     * the starting approve/refuse state from optionStatus.
     */
    private void populateViews() {
        final ActivityDetailBean.AssonBean asson = activityDetail.getAsson();
        Glide.with(this).load(asson.getPhotofile()).error(R.drawable.back_default).dontAnimate().into(ivCover);
        // Kind "0" shows the round person avatar. Any other kind, including null, shows the
        // hexagon community icon.
        if ("0".equals(asson.getKindId())) {//0个人
            ivPersonIcon.setVisibility(View.VISIBLE);
            ivSqIcon.setVisibility(View.GONE);
            Glide.with(this).load(asson.getFacefile()).error(R.drawable.default_icon).dontAnimate().into(ivPersonIcon);
            ivPersonIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到个人的名片页面，因为他们也是环信好友
                    String userId = activityDetail.getAsson().getUserId();
                    // The publisher's user id is wrapped in an EMContact and passed under the
                    // "EaseUser" key to the user card screen.
                    EMContact emContact = new EMContact(userId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", emContact);
                    navigateTo(HxUserCardActivity.class, bundle);

                }
            });
        } else {
            ivPersonIcon.setVisibility(View.GONE);
            ivSqIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(asson.getFacefile()).error(R.drawable.default_icon).dontAnimate().into(ivSqIcon);
            // Tapping the hexagon opens the community page for assonId, with the account read
            // again at tap time.
            ivSqIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到社区详情页面
                    SqRouter.openSqPage(ShenPiActivityDetail.this, getAccount(), assonId);
                }
            });
        }
        // Rich text is built from the detail's two content lists and shown in the medium text
        // view.
        Content2 content2 = RichTextUtils.buildRichText(this, activityDetail.getList(), activityDetail.getList1());
        tv_act_detail.setText(content2.getContent());
        tvTitle.setText(asson.getTitle());
        // Status "0" shows that registration is open; any other value shows it as closed.
        if (asson.getStatus().equals("0")) {
            tvStatus.setText("报名中");
        } else {
            tvStatus.setText("报名截止");
        }
        // -1 means no limit. Otherwise the number is shown; for example, 30 gives "人数限制 30人".
        if (-1 == asson.getNumber()) {
            tvCountLimit.setText("人数限制   无限制");
        } else {
            tvCountLimit.setText("人数限制 " + asson.getNumber() + "人");
        }
        tvPublishContent.setText(asson.getSubtitle());
        tvTypeName.setText(asson.getTypeName());
        tvBuildTime.setText(asson.getBuildTime());
        tvStartTime.setText(asson.getStartTime());
        tvEndTime.setText(asson.getEndTime());
        tvAddress.setText(asson.getAddress());
        // A positive amount is shown per person; zero or a negative amount is shown as free.
        if (asson.getMoney() > 0) {
            tvPricePerPerson.setText(asson.getMoney() + "元/人");
        } else {
            tvPricePerPerson.setText("免费");
        }
        //主办单位
        if (asson.getHoldUnit() != null && asson.getHoldUnit().size() > 0) {
            // With no host units, no adapter is set and the host list keeps its layout state.
            tvMainUnit.setAdapter(new HoldUnitAdapter(this, asson.getHoldUnit()));
        }

        //协办单位
        if (asson.getHandUnit() != null && asson.getHandUnit().size() > 0) {
            // The co-organiser section is hidden entirely when there are no assisting units.
            llXiebanUnit.setVisibility(View.VISIBLE);
            lvHandunit.setAdapter(new HoldUnitAdapter(this, asson.getHandUnit()));
        } else {
            llXiebanUnit.setVisibility(View.GONE);
        }

        //联系人
        tvConcact.setText(asson.getLinkman());
        tvPhone.setText(asson.getUserId());
        commentList = activityDetail.getCommentList();
        // 0 leaves both buttons active. 1 marks agree as passed, greys and disables it and hides
        // refuse. Any other value does the same to refuse and hides agree.
        if (optionStatus == 0) {
            btnAgree.setEnabled(true);
            btnRefuse.setEnabled(true);
        } else {
            if (optionStatus == 1) {
                btnAgree.setText("已通过");
                btnAgree.setEnabled(false);
                btnAgree.setBackgroundColor(getResources().getColor(R.color.gray_alpha));
                btnRefuse.setVisibility(View.GONE);
            } else {
                btnRefuse.setText("已拒绝");
                btnRefuse.setBackgroundColor(getResources().getColor(R.color.gray_alpha));
                btnAgree.setVisibility(View.GONE);
                btnRefuse.setEnabled(false);
            }
        }

    }

    /**
     * 解析活动详情更多的json
     *
     * @param response
     */
    private void parseDetailMore(String response) {
        // The result is kept in detailMore; malformed JSON makes Gson throw from inside the
        // response callback.
        Gson gson = new Gson();
        detailMore = gson.fromJson(response, DetailActMoreBean.class);
    }

    /**
     * 解析活动详情json
     *
     * @param response
     */
    private void parseActivityDetail(String response) {
        Gson gson = new Gson();
        // Cleared first so that a failed parse cannot leave an earlier bean in place.
        activityDetail = null;
        activityDetail = gson.fromJson(response, ActivityDetailBean.class);
    }

    /**
     * 设置顶部的标题栏的高度
     */
    private void setupTitleBarHeight() {
        // From KitKat the status bar is made translucent, and the bar grows by the status bar
        // height so its content sits below it. On older versions the bar is just 50dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            RelativeLayout relativeContainer = (RelativeLayout) findViewById(R.id.appBarLayoutMain);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeContainer.getLayoutParams();
            params.height = AppUtils2.dpToPx(50) + AppUtils2.getStatusBarHeight(activity);
            relativeContainer.setLayoutParams(params);
        } else {
            RelativeLayout relativeContainer = (RelativeLayout) findViewById(R.id.appBarLayoutMain);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeContainer.getLayoutParams();
            params.height = AppUtils2.dpToPx(50);
            relativeContainer.setLayoutParams(params);
        }
    }

    /**
     * Attaches the scroll, back, consult, QR, refuse and agree handlers. It runs from either the
     * success or the cancel callback of the detail request.
     */
    private void bindListeners() {
        // The listener removes itself on the first layout, so coverHeight is measured once. The
        // scroll listener is registered only after that, so onScrollChanged never works from an
        // unmeasured height.
        ivCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivCover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                coverHeight = ivCover.getHeight();
                scrollview.setScrollViewListener(ShenPiActivityDetail.this);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        //在线咨询：已登录则进入与发布者的聊天页面，否则跳转到登录页面
        btnOnlineZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty account sends the user to login; otherwise a chat with the publisher is
                // opened.
                if (!account.equals("")) {
                    if (activityDetail == null) return;
                    String userId = activityDetail.getAsson().getUserId();
                    EaseUser emContact = new EaseUser(userId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", emContact);
                    navigateTo(ChatActivity.class, bundle);
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
        //拒绝
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuse posts status 1 and agree posts status 0. This differs from optionStatus,
                // where 1 means passed.
                submitApproval(1);
            }
        });
        //二维码
        tvLookErweiCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is needed because this handler is also attached when the detail
                // request was cancelled.
                if (activityDetail == null) return;
                Bundle bundle = new Bundle();
                bundle.putInt("ACTIVITY_ID", activityId);
                bundle.putString("TITLE", activityDetail.getAsson().getTitle());
                bundle.putString(ApiUrls.FACE_FILE_KEY, activityDetail.getAsson().getFacefile());
                navigateTo(ScanActivity.class, bundle);
            }
        });
        //同意
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitApproval(0);
            }
        });
    }

    /**
     * 提交活动审批
     */
    private void submitApproval(final int status) {
        // Sends activity id, association id, type 0 and the chosen status.
        String jsonParams = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("id", activityId)
                        .putIfValid("asson_id", assonId)
                        .putIfValid("type", 0)
                        .putIfValid("status", status)
        );

        postJson(ApiUrls.ACTIVITY_APPROVAL_URL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response status of 1 counts as success. Anything else, including a missing
                    // field for which optInt gives 0, shows the server message and leaves the
                    // buttons usable.
                    int result = jsonObject.optInt("status");
                    if (result == 1) {
                        Toast.makeText(ShenPiActivityDetail.this, jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        // Status 1 here is the refuse path. The button changes are followed at
                        // once by finish, and RESULT_OK tells the opener that a decision was
                        // recorded.
                        if (status == 1) {
                            btnRefuse.setText("已拒绝");
                            btnRefuse.setEnabled(false);
                            btnRefuse.setBackgroundColor(getResources().getColor(R.color.gray_alpha));
                            btnAgree.setVisibility(View.GONE);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            btnAgree.setText("已同意");
                            btnAgree.setEnabled(false);
                            btnAgree.setBackgroundColor(getResources().getColor(R.color.gray_alpha));
                            btnRefuse.setVisibility(View.GONE);
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        Toast.makeText(ShenPiActivityDetail.this, jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A response that cannot be parsed is only logged, and the user sees no
                    // message.
                    e.printStackTrace();
                }


            }

            @Override
            public void onCancel(String response) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout whose view ids the binder looks up.
        return R.layout.activity_detail_shenpi;
    }

    /**
     * Cover height in pixels, measured at the first global layout; it stays 0 until then.
     */
    private int coverHeight;

    /**
     * scrollview的滚动回调，主要是滚动时候控制顶部的标题栏的透明度
     *
     * @param scrollView
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Between 0 and coverHeight the alpha follows y / coverHeight; for example, coverHeight
        // 400 and y 100 give 0.25. At or above the top the bar is transparent, and past the cover
        // it is opaque. With coverHeight 0 the middle branch cannot match, so no division by zero
        // occurs.
        if (y <= 0) {
            rlTitle.setAlpha(0);
        } else if (y > 0 && y <= coverHeight) {
            float scale = (float) y / coverHeight;
            rlTitle.setAlpha(scale);
        } else {
            rlTitle.setAlpha(1);
        }
    }
}
