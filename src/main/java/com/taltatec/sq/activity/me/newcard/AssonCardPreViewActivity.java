/*
 * Shows one card's detail, fetched from the server with the id passed in the "cardid" extra.
 * initData wires a shared click listener and calls loadCardDetail. On a status "1" response, that
 * method parses the reply into cardDetail and hands off to bindCardData, which fills the text
 * views from the card's name/value pairs and loads two images. The actions read that shared state:
 * edit returns cardDetail to the caller, location opens a map with the address text, and tapping
 * the phone number goes through a CALL_PHONE permission check before opening the dialer. Back,
 * like the close id, leaves with a fade animation.
 */
package com.taltatec.sq.activity.me.newcard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CardDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.BlurTransformation;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.easeui.widget.EaseImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class AssonCardPreViewActivity extends BaseActivity {
    /**
     * Stays null until a detail response with status "1" arrives. The card_edit action sends
     * whatever value it holds at that moment.
     */
    private CardDetailBean cardDetail;
    @Bind(R.id.bg)
    EaseImageView bg;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.company_name)
    TextView companyName;
    @Bind(R.id.company_name_click)
    RelativeLayout companyNameClick;
    @Bind(R.id.job_type)
    TextView jobType;
    @Bind(R.id.job_type_click)
    RelativeLayout jobTypeClick;
    @Bind(R.id.location)
    ImageView location;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.address_click)
    RelativeLayout addressClick;
    @Bind(R.id.phone2)
    TextView phone2;
    @Bind(R.id.phone2_click)
    RelativeLayout phone2Click;
    @Bind(R.id.email)
    TextView email;
    @Bind(R.id.email_click)
    RelativeLayout emailClick;
    @Bind(R.id.fax)
    TextView fax;
    @Bind(R.id.fax_click)
    RelativeLayout faxClick;
    @Bind(R.id.net_addr)
    TextView netAddr;
    @Bind(R.id.net_addr_click)
    RelativeLayout netAddrClick;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.remark_click)
    RelativeLayout remarkClick;
    @Bind(R.id.activity_card_pre_view2)
    LinearLayout activityCardPreView2;
    @Bind(R.id.sonShare)
    TextView sonShare;
    @Bind(R.id.card_share)
    RelativeLayout cardShare;
    @Bind(R.id.card_edit)
    RelativeLayout cardEdit;
    @Bind(R.id.bottom_edit)
    LinearLayout bottomEdit;

    /**
     * Replaced in initData by the "cardid" extra; it must hold a decimal integer, because the
     * detail callback passes it to Integer.parseInt.
     */
    private String cardId = "";

    /**
     * Only switches the status bar to translucent; views are wired and data is loaded in initData.
     */
    @Override
    protected void initView() {
        setStatusBarTranslucent();

    }

    @Override
    protected void initData() {
        // All four views share one listener, which picks the action by view id.
        cardShare.setOnClickListener(cardActionListener);
        cardEdit.setOnClickListener(cardActionListener);
        location.setOnClickListener(cardActionListener);
        phone.setOnClickListener(cardActionListener);
        cardId = getIntent().getStringExtra("cardid");
        // Type 0 is sent with the id in the detail request.
        loadCardDetail(cardId, 0);
    }


    View.OnClickListener cardActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close:
                    closeWithAnimation();
                    break;
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
                case R.id.card_share:
                    finish();
                    break;
                case R.id.card_edit:
                    // Reuses the launching intent as the result, so the caller gets its original
                    // extras plus the loaded card under "result_data".
                    setResult(RESULT_OK, getIntent().putExtra("result_data", cardDetail));
                    finish();
                    break;
                case R.id.location:
                    // Passes the address view's current text, which bindCardData sets only from a
                    // non-blank 地址 entry.
                    startActivity(new Intent(activity, SelBaiduMapActivity.class).putExtra("address", address.getText().toString()));
                    break;
                case R.id.phone:
                    checkCallPermission();
                    break;
            }
        }
    };

    /**
     * 检查是否有拨打电话权限
     */
    private void checkCallPermission() {
        // Has three outcomes. If permission is held, it dials at once. If the user denied it
        // before and rationale is due, it sends the user to this app's settings page. Otherwise it
        // asks the system, and the answer comes back in onRequestPermissionsResult under request
        // code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // shouldShowRequestPermissionRationale is true after an earlier denial. In that case,
            // the code opens the settings screen instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                //引导用户到应用设置页授权
                Toast.makeText(this,
                        "请授权！", Toast.LENGTH_LONG).show();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package" scheme with this app's package name makes the settings screen open
                // on this app's details.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            } else {
                //请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                        1);
            }
        } else {
            dialPhone();
        }

    }

    /**
     * 拨打电话
     */
    private void dialPhone() {
        // Reads the number from the phone view, which bindCardData fills from the 手机 entry; that
        // entry is never hidden, so it may be blank here.
        String number = this.phone.getText().toString();
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(this, "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // press call.
            intent.setAction(Intent.ACTION_DIAL);
            // For example, a text of 12345 becomes the URI tel:12345.
            intent.setData(Uri.parse("tel:" + number));
            startActivity(intent);
        }
    }

    /**
     * 权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Code 1 is the one passed to requestPermissions in checkCallPermission. An empty
        // grantResults array, which occurs when the request is interrupted, takes the denial
        // branch.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意，执行操作
                    dialPhone();
                } else {
                    //用户不同意
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    /**
     * Posts the id and type to CARD_DETAIL. Only a reply with status "1" changes the screen. Other
     * statuses and cancellation leave it as it is, and a malformed reply only prints the
     * JSONException.
     */
    private void loadCardDetail(final String id, int type) {
        String param= JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id",id)
                .putIfValid("type",type));
        postJson(ApiUrls.CARD_DETAIL, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String returnValue) {
                try {
                    JSONObject obj = new JSONObject(returnValue);
                    // A reply without "status" defaults to "0" and is treated as a failure.
                    String status = obj.optString("status", "0");
                    if (status.equals("1")) {
                        // The same reply string is parsed twice: once as a JSONObject to read the
                        // status, then by Gson into the whole bean.
                        cardDetail = new Gson().fromJson(returnValue, CardDetailBean.class);
                        // The id is stored on the bean as an int (for example "42" gives 42)
                        // before binding, so the bean returned by card_edit carries it.
                        cardDetail.setCardId(Integer.parseInt(id));
                        bindCardData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Nothing is shown while loading here, so there is nothing to undo on cancel.
            @Override
            public void onCancel(String msg) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout behind every @Bind id in this class.
        return R.layout.activity_card_pre_view3;
    }


    private void setStatusBarTranslucent() {
        // 4.4及以上版本开启透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KITKAT), hence the version guard.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void closeWithAnimation() {
        // Hiding the decor view first makes the content vanish at once rather than during the exit
        // transition.
        getWindow().getDecorView().setVisibility(View.INVISIBLE);
        finish();
        // overridePendingTransition must be called right after finish to replace the default exit
        // animation with these two fades.
        overridePendingTransition(R.anim.alpha_start, R.anim.alpha_end);
    }

    @Override
    public void onBackPressed() {
        // Back uses the same fade exit instead of the default finish.
        closeWithAnimation();
    }

    /**
     * Each image is loaded only when its URL is non-empty and falls back to the default avatar if
     * loading fails. The loop then matches every card entry on its Chinese label. 姓名 and 手机 are
     * always written, even when blank. Each of the other eight labels either writes its trimmed
     * value or, when the trimmed value is blank, hides that row. Entries with any other label are
     * ignored. When a label appears twice, the later entry decides.
     */
    private void bindCardData() {
        if (!TextUtils.isEmpty(cardDetail.getFacefile())) {
            Glide.with(activity).load(cardDetail.getFacefile())
                    .error(R.drawable.ease_default_avatar)
                    .into(head);
        }
        if (!TextUtils.isEmpty(cardDetail.getPhotofile())) {
            Glide.with(activity).load(cardDetail.getPhotofile())
                    .error(R.drawable.ease_default_avatar)
                    .transform(new BlurTransformation(activity))
                    .into(bg);
        }

        for (CardDetailBean.CardArrayBean bean : cardDetail.getCardArray()) {
            if (bean.getName().equals("姓名")) {
                name.setText(bean.getValue().trim());
            } else if (bean.getName().equals("公司")) {
                if (TextUtils.isEmpty(bean.getValue().trim())) {
                    companyNameClick.setVisibility(View.GONE);
                } else {
                    companyName.setText(bean.getValue().trim());
                }
            } else if (bean.getName().equals("职位")) {
                if (TextUtils.isEmpty(bean.getValue().trim().trim())) {
                    jobTypeClick.setVisibility(View.GONE);
                } else {
                    jobType.setText(bean.getValue().trim());
                }
            } else if (bean.getName().equals("手机")) {
                // The mobile row is never hidden; a blank value ends in the empty-number toast
                // when tapped.
                phone.setText(bean.getValue().trim());
            } else if (bean.getName().equals("电话")) {
                if (TextUtils.isEmpty(bean.getValue().trim())) {
                    phone2Click.setVisibility(View.GONE);
                } else {
                    phone2.setText(bean.getValue().trim());
                }
            } else if (bean.getName().equals("传真")) {
                if (TextUtils.isEmpty(bean.getValue().trim())) {
                    faxClick.setVisibility(View.GONE);
                } else {
                    fax.setText(bean.getValue().trim());
                }
            } else if (bean.getName().equals("邮箱")) {
                if (TextUtils.isEmpty(bean.getValue().trim())) {
                    emailClick.setVisibility(View.GONE);
                } else {
                    email.setText(bean.getValue().trim());
                }
            } else if (bean.getName().equals("地址")) {
                if (TextUtils.isEmpty(bean.getValue().trim())) {
                    addressClick.setVisibility(View.GONE);
                } else {
                    address.setText(bean.getValue().trim());
                }
            } else if (bean.getName().equals("备注")) {
                if (TextUtils.isEmpty(bean.getValue().trim())) {
                    remarkClick.setVisibility(View.GONE);
                } else {
                    remark.setText(bean.getValue().trim());
                }
            } else if (bean.getName().equals("网址")) {
                if (TextUtils.isEmpty(bean.getValue().trim())) {
                    netAddrClick.setVisibility(View.GONE);
                } else {
                    netAddr.setText(bean.getValue().trim());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in this activity's window, so it needs the content view to be set
        // already; until this call every @Bind field is null.
        ButterKnife.bind(this);
    }
}
