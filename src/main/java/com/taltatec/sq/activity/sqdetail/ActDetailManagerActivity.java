/*
 * Manages one event's detail screen through three tabs, each backed by a fragment: promotion,
 * registration and check-in. Launch extras are read into fields that the fragments can fetch
 * through the public getters. Checking a radio button sets tabIndex, shows or hides the
 * ticket-check button, and swaps the visible fragment inside fl_container. The ticket-check button
 * opens a scanner. Its result is either posted as a ticket check or opened as a web page.
 */
package com.taltatec.sq.activity.sqdetail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.success.NewScanTwoCodeActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.fragment.manageractdetail.ManagerBaomingFragment;
import com.taltatec.sq.fragment.manageractdetail.ManangerQianDaoFragment;
import com.taltatec.sq.fragment.manageractdetail.PromotionFragment;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActDetailManagerActivity extends BaseActivity {


    @Bind(R.id.rb_manager_act)
    RadioButton rbManagerAct;
    @Bind(R.id.rb_manager_baoming)
    RadioButton rbManagerBaoming;
    @Bind(R.id.rb_manager_qiandao)
    RadioButton rbManagerQiandao;
    @Bind(R.id.rg_check)
    MyRadioGroup rgCheck;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.activity_act_detail_manager)
    LinearLayout activityActDetailManager;
    @Bind(R.id.tv_act_detail)
    TextView tvActDetail;
    @Bind(R.id.iv_erweima)
    ImageView ivErweima;
    @Bind(R.id.tv_yanpiao)
    TextView tvYanpiao;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_back)
    TextView tvBack;
    /**
     * Holds -1 only until initData runs. After that it holds the "ACTIVITY_ID" int extra, or 0
     * when that extra is absent.
     */
    private int activityId=-1;
    /**
     * Indexes fragments. The values 0, 1 and 2 match the order in which initFragments adds the
     * fragments.
     */
    private int tabIndex=0;
    private PromotionFragment promotionFragment;
    private List<BaseFragment> fragments=new ArrayList<>();
    private ManagerBaomingFragment baomingFragment;
    private ManangerQianDaoFragment qiandaoFragment;
    /**
     * The fragment now visible in the container. It is null until the first tab switch, which
     * makes switchFragment skip the hide step.
     */
    private Fragment currentFragment;
    /**
     * Stays -1 when the launch intent carries no "is_free" extra.
     */
    private int isFree=-1;
    public int getIsFree() {
        return isFree;
    }

    private String activityName;

    public String getActivityName() {
        return activityName;
    }

    public int getActivityId() {
        return activityId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_detail_manager;
    }

    @Override
    protected void initView() {

    }

    private String activityIdText;
    private int yanpian;
    private String account;

    @Override
    protected void initData() {
        // The "ACTIVITY_ID" key is read twice, here as an int and below as a String. Which read
        // yields a value depends on the type the caller stored under that key.
        activityId=getIntent().getIntExtra("ACTIVITY_ID",0);
        activityName=getIntent().getStringExtra("activity_name");
        isFree=getIntent().getIntExtra("is_free",-1);
        activityIdText=getIntent().getStringExtra("ACTIVITY_ID");
        yanpian=getIntent().getIntExtra("YANPIAN",-1);
        account=getIntent().getStringExtra("account");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // Builds the fragments and installs the listener before the initial check, so the listener
        // finds all three fragments in the list.
        initFragments();
        initRadioListener();
        // Opens on the check-in tab only when all three hold: the string ACTIVITY_ID is non-empty,
        // YANPIAN is 1 and account is non-empty. For example, YANPIAN -1 (the default) falls back
        // to the promotion tab.
        if (!TextUtils.isEmpty(activityIdText) &&  yanpian==1 && !TextUtils.isEmpty(account)) {
            rgCheck.check(R.id.rb_manager_qiandao);
        }else {
            rgCheck.check(R.id.rb_manager_act);
        }

    }

    /**
     * Maps the checked button to tabIndex. An unknown id leaves tabIndex unchanged, so the same
     * fragment is requested again and switchFragment returns at once.
     */
    private void initRadioListener() {
        rgCheck.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_manager_act: {
                        tabIndex=0;

                    }
                    break;
                    case R.id.rb_manager_baoming: {
                        tabIndex=1;
                    }
                    break;
                    case R.id.rb_manager_qiandao: {
                        tabIndex=2;
                    }
                    break;
                    default: {

                    }
                    break;
                }
                // Updates the ticket-check button for the new tab first, then switches to the
                // fragment at tabIndex.
                setupYanpiaoButton();
                BaseFragment toFragment = fragments.get(tabIndex);
                switchFragment(currentFragment, toFragment);

            }
        });
    }

    /**
     * The ticket-check button is hidden on the promotion tab and shown on the other two. Its click
     * listener is replaced each time a non-promotion tab is chosen.
     */
    private void setupYanpiaoButton() {
        if (tabIndex==0){
            tvYanpiao.setVisibility(View.GONE);
        }else {
            tvYanpiao.setVisibility(View.VISIBLE);
            tvYanpiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(activity, NewScanTwoCodeActivity.class);
                    // Request code 10 is the value onActivityResult matches to recognise the scan
                    // result.
                    startActivityForResult(intent,10);
                }
            });

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful scan started with request code 10. A null data intent is
        // ignored.
        if (requestCode==10 && resultCode== Activity.RESULT_OK){
            if (data!=null){
                String result = data.getStringExtra("code_result");
                // Keeps the text after the last "?". When there is no "?", lastIndexOf returns -1
                // and the whole string is kept. For example, "x?a,42,u7" becomes "a,42,u7" and
                // splits into three parts, giving activity id "42" and account "u7".
                int lastIndex = result.lastIndexOf("?");
                String sParamS = result.substring(lastIndex + 1, result.length());
                String[] split = sParamS.split(",");
                // Any result with fewer than three comma parts, or with an empty second part, is
                // treated as a web address and opened in WebViewActivity.
                if (split.length >= 3) {
                    String accountCode = split[2];
                    String activityIdCode = split[1];
                    if(!TextUtils.isEmpty(activityIdCode)) {
                        // The request body carries the scanned account, the current user from
                        // getAccount() and the scanned activity id.
                        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                .putIfValid("account", accountCode)
                                .putIfValid("user_id", getAccount())
                                .putIfValid("id",activityIdCode));
                        postJson(ApiUrls.CHECK_TICKET_URL,json, new OnInputConfirmListener() {
                                    @Override
                                    public void onConfirm(String result) {
                                        // Both status values show the server's infoMsg as a toast.
                                        // An empty reply shows nothing, and a reply that is not
                                        // valid JSON is only printed.
                                        if (!TextUtils.isEmpty(result)) {
                                            try {
                                                JSONObject jo = new JSONObject(result);
                                                if (jo.optInt("status") == 1) {
                                                    Toast.makeText(activity, "" + jo.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(activity, "" + jo.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onCancel(String result) {

                                    }
                                }
                        );


                    }else {
                        WebViewActivity.start(activity, new UrlBean(result));
                    }
                }else {
                    WebViewActivity.start(activity, new UrlBean(result));
                }

            }
        }
    }

    /**
     * The order of the adds fixes indices 0, 1 and 2, which the tab listener relies on through
     * tabIndex.
     */
    private void initFragments() {
        promotionFragment = new PromotionFragment();
        fragments.add(0,promotionFragment);
        baomingFragment = new ManagerBaomingFragment();
        fragments.add(1,baomingFragment);
        qiandaoFragment = new ManangerQianDaoFragment();
        fragments.add(2,qiandaoFragment);

    }
    /**
     * Hides the old fragment and adds the new one to fl_container the first time it is shown, or
     * simply shows it when it was added earlier. Fragments are hidden rather than replaced, so
     * each one keeps its state across tab changes. Switching to the fragment already current does
     * nothing.
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (to == currentFragment)
            return;
        // currentFragment is updated before the transaction, so a repeated request for the same
        // tab returns early.
        currentFragment = to;
        if (to != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                if (from != null) {
                    transaction.hide(from); // 隐藏当前的fragment
                }
                transaction.add(R.id.fl_container, to).commit(); // add下一个
            } else {
                if (from != null) {
                    transaction.hide(from); // 隐藏当前的fragment
                }
                transaction.show(to).commit(); // 显示下一个
            }
        }

    }

}
