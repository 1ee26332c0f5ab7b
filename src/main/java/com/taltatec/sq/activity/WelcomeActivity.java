/*
 * Runs the splash screen and decides where the app goes next. initView reads the first-launch
 * flag, and initData sends a first launch to LauncherActivity. Otherwise initData either routes a
 * deep link found in the intent data to a detail screen, or posts message 1 so the handler opens
 * MainActivity after 1.5 seconds. The start button skips that wait. The handler is shared state:
 * the paths that leave the screen clear its queue so a pending message does not also open the main
 * screen, and onDestroy drops the handler.
 */
package com.taltatec.sq.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.MainActivity;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.ForumDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.SqDynamicDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.ZixunDetailH5Activity;
import com.taltatec.sq.activity.bee_picture.SecretActivity;
import com.taltatec.sq.activity.bee_picture.SecretManagerActivity;
import com.taltatec.sq.activity.bee_picture.SqShareDetailsActivity;
import com.taltatec.sq.activity.bee_picture.actgonggao.VoteGongGaoDetailActivity;
import com.taltatec.sq.activity.me.LoginHelper;
import com.taltatec.sq.activity.me.hx.HxActionDetailsActivity;
import com.taltatec.sq.activity.me.newcard.CardViewMsgActivity;
import com.taltatec.sq.activity.navigation.LauncherActivity;
import com.taltatec.sq.activity.sqinfo.NewSqInfoActivity;
import com.taltatec.sq.activity.sqinfo.NewSqManagerActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SecretSqBean;
import com.taltatec.sq.model.SqLeftDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.PreferenceUtils;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Only message 1 does anything, opening the main screen; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    goToMain();
                    break;
            }
        }
    };
    /**
     * Filled in by the view binder from the layout ids starBtn and activity_welcome.
     */
    @Bind(R.id.starBtn)
    TextView starBtn;
    @Bind(R.id.activity_welcome)
    LinearLayout activityWelcome;

    /**
     * Defaults to true, but initView overwrites it from the stored preference.
     */
    private boolean isFirstLaunch = true;

    /**
     * Opens the deep link if the intent carries one, otherwise goes to the main screen after a delay.
     */
    private void handleLaunchIntent() {
        Uri uri = getIntent().getData();
        // A data Uri means the app was opened through a link: the splash finishes at once, and the
        // chosen detail screen starts instead of the main one.
        if (uri != null) {
            finish();
            try {
                handleDeepLink(uri);
            } catch (NumberFormatException e) {
                Logger.logError(e.toString());
            }
            handler.removeCallbacksAndMessages(null);
        } else {
            // With no link, the handler receives message 1 after 1500 ms and goToMain runs, unless
            // the button got there first.
            handler.sendEmptyMessageDelayed(1, 1500);
        }
    }

    /**
     * Reads the type and the id from the query of the link and opens the matching screen.
     */
    private void handleDeepLink(Uri uri) {
        String uriStr = uri.toString();
        Logger.logError(uriStr);

        // Everything after the last '?' is the query, or the whole string if there is none.
        // Parameters are read by position, not by name: the first pair is the type and the second
        // the id. For example, ...?type=5&id=42 gives type 5 and id 42, which opens
        // ZixunDetailH5Activity with det_id 42 and lt_type 0.
        String paramStr = uriStr.substring(uriStr.lastIndexOf("?") + 1, uriStr.length());
        String[] params = paramStr.split("&");
        // Fewer than two parameters, or a pair without '=', ends routing silently.
        if (params.length < 2) return;

        String[] idPair = params[1].split("=");
        String[] typePair = params[0].split("=");
        if (idPair.length < 2 || typePair.length < 2) return;
        final String id = idPair[1];
        String type = typePair[1];
        // The launch intent itself is reused, so the target screen also receives its data Uri and
        // any extras it carried; each case only changes the class and adds keys.
        final Intent intent = getIntent();
        if (!TextUtils.isEmpty(type)) {

            // Type 4 and any type above 17 match no case and open nothing.
            switch (Integer.parseInt(type)) {
                case 1: //活动
                    intent.setClass(activity, NewActDetailActivity.class);
                    // Most types pass the id as an int; types 12, 14, 15, 16 and 17 keep it as a
                    // string.
                    intent.putExtra("ACTIVITY_ID", Integer.parseInt(id));
                    startActivity(intent);
                    break;
                case 2: //普通公告
                    intent.setClass(activity, NormalGongGaoDetailActivity.class);
                    intent.putExtra("gg_id", Integer.parseInt(id));
                    startActivity(intent);
                    break;
                case 3: //投票公告
                    intent.setClass(activity, VoteGongGaoDetailActivity.class);
                    intent.putExtra("det_id", Integer.parseInt(id));
                    startActivity(intent);
                    break;
                case 5: //资讯
                    intent.setClass(activity, ZixunDetailH5Activity.class);
                    intent.putExtra("det_id", Integer.parseInt(id));
                    intent.putExtra("lt_type", 0);
                    startActivity(intent);
                    break;
                case 6:    //论坛
                    intent.setClass(activity, ForumDetailH5Activity.class);
                    intent.putExtra("det_id", Integer.parseInt(id));
                    intent.putExtra("lt_type", 1);
                    startActivity(intent);
                    break;
                case 7: //社群动态
                    intent.setClass(activity, SqDynamicDetailH5Activity.class);
                    intent.putExtra("det_id", Integer.parseInt(id));
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    break;
                case 8: //盟
                    intent.setClass(activity, UnionDetailH5Activity.class);
                    intent.putExtra("union_id_sq", Integer.parseInt(id));
                    startActivity(intent);
                    break;
                case 9: //服务
                    intent.setClass(activity, ActServiceH5DetailActivity.class);
                    intent.putExtra("ACTIVITY_ID", Integer.parseInt(id));
                    startActivity(intent);
                    break;
                case 10: //合作
                    intent.setClass(activity, NewCoopDetailH5Activity.class);
                    intent.putExtra("ACTIVITY_ID", Integer.parseInt(id));
                    startActivity(intent);
                    break;
                case 11: //社群分享
                    intent.setClass(activity, SqShareDetailsActivity.class);
                    intent.putExtra("det_id", Integer.parseInt(id));
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                case 12: //社群
                    intent.setClass(activity, NewSqInfoActivity.class);
                    intent.putExtra("asson_id", id);
                    startActivity(intent);
                    break;
                case 13: //商品
                    intent.setClass(activity, GoodsH5DetailActivity.class);
                    intent.putExtra("ACTIVITY_ID", Integer.parseInt(id));
                    startActivity(intent);
                    break;
                case 14: //互助
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    // Type 14 goes through navigateTo with the id in a Bundle, rather than through
                    // the reused intent.
                    navigateTo(HxActionDetailsActivity.class, bundle);
                    break;
                case 15: //私密社群
                    // Type 15 asks the server for details first. The screen opens only after a
                    // non-null bean is parsed from the response, and onCancel does nothing.
                    String secretSqParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("account", getAccount())
                            .putIfValid("type", 0)
                            .putIfValid("asson_id", id));
                    NetworkUtil.postJson(this, ApiUrls.SECRET_SQ_DETAIL, secretSqParams, new OnInputConfirmListener() {
                        @Override
                        public void onCancel(String input) {
                        }

                        @Override
                        public void onConfirm(String text) {
                            SecretSqBean bean = new Gson().fromJson(text, SecretSqBean.class);
                            if (bean != null) {
                                // An ispower of 0 opens SecretActivity with the status from the
                                // bean; any other value opens SecretManagerActivity, taking the
                                // status from getSelectLogo instead.
                                if (bean.getIspower() == 0) {
                                    intent.setClass(activity, SecretActivity.class);
                                    intent.putExtra("sq_detail", bean);
                                    intent.putExtra("sq_status", bean.getStatus());
                                    intent.putExtra("asson_id", id);
                                    startActivity(intent);
                                } else {
                                    intent.setClass(activity, SecretManagerActivity.class);
                                    intent.putExtra("sq_detail", bean);
                                    intent.putExtra("asson_id", id);
                                    intent.putExtra("sq_status", bean.getSelectLogo().getStatus());
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    break;
                case 16: //卡片
                    intent.setClass(activity, CardViewMsgActivity.class);
                    intent.putExtra("ACTIVITY_ID", id);
                    startActivity(intent);
                    break;
                case 17: //社群主页
                    // Type 17 also loads details first. Both targets get the parsed bean and the
                    // id, and a bean without AssonInfo opens nothing.
                    String sqDetailParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("account", getAccount())
                            .putIfValid("assonId", id));
                    NetworkUtil.postJson(activity, ApiUrls.SQ_LEFT_DETAIL, sqDetailParams, new OnInputConfirmListener() {
                        @Override
                        public void onCancel(String input) {
                        }

                        @Override
                        public void onConfirm(String text) {
                            SqLeftDetailBean bean = new Gson().fromJson(text, SqLeftDetailBean.class);
                            if (bean != null && bean.getAssonInfo() != null) {
                                // Here an ispower of 0 picks NewSqManagerActivity, and any other
                                // value picks NewSqInfoActivity.
                                if (0 == bean.getIspower()) {
                                    //管理员
                                    intent.setClass(activity, NewSqManagerActivity.class);
                                    intent.putExtra("sq_det_bean", bean);
                                    intent.putExtra("asson_id", id);
                                    startActivity(intent);
                                } else {
                                    intent.setClass(activity, NewSqInfoActivity.class);
                                    intent.putExtra("sq_det_bean", bean);
                                    intent.putExtra("asson_id", id);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        // A missing first_flag counts as true, so a fresh install shows the guide.
        isFirstLaunch = PreferenceUtils.getBoolean(this, "first_flag", true);
    }

    @Override
    protected void initData() {
        initStarButton();
        // 如果是首次启动,则进行引导页界面
        if (isFirstLaunch) {
            startActivity(new Intent(this, LauncherActivity.class));
            handler.removeCallbacksAndMessages(null);
            finish();
        } else {
            handleLaunchIntent();
            // For a logged-in user, the stored account and password from the user_info preferences
            // are passed to LoginHelper.register on every later launch, whichever route the screen
            // takes.
            if (isLoggedIn()) {
                SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
                String name = sp.getString("account", "");
                String counterPart = sp.getString("password", "");
                LoginHelper.register(getApplicationContext(), name, counterPart, "", "1", -1, "");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    private void initStarButton() {
        starBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the queue first keeps the delayed message from opening MainActivity a
                // second time; after onDestroy the handler is null and the click does nothing.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    goToMain();
                }
            }
        });
    }

    private void goToMain() {
        startActivity(new Intent(activity, MainActivity.class));
        // The fade transition is set right after startActivity so that it applies to this switch,
        // and finishing removes the splash from the back stack.
        overridePendingTransition(R.anim.alpha_start, R.anim.alpha_end);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing pending messages stops the delayed message from opening the main screen after
        // the splash is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
