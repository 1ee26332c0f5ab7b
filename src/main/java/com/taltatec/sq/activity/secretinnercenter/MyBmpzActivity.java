/*
 * Displays one activity sign-up that arrives in the launching intent: a picture, a name, the fee,
 * the start time, the address and a QR code image. initData does all of the work. It reads the
 * bean and fills the views, then writes the QR code to a timestamped JPEG in app storage and
 * decodes that file into twoCode. When paymark is 1, it also posts a refund-status request whose
 * reply sets up btnStatus. The save button copies the shown QR bitmap to the gallery. A result for
 * request code 0x25 switches btnStatus to the under-review text.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.finance.ApplyTuiKuanActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.MPActionBean;
import com.taltatec.sq.model.TuiKuanBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.QrCodeUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.utils.BitmapUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.lzy.widget.HexagonView;

import java.io.File;

/**
 * Shows one sign-up for an activity: its details, a QR code built from the activity id and the
 * account, and, when paymark is 1, the refund state with a button to apply for a refund.
 */
public class MyBmpzActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.twocode_head)
    HexagonView twocodeHead;
    @Bind(R.id.twocode_name)
    TextView twocodeName;
    @Bind(R.id.twocode_beeno)
    TextView twocodeBeeno;
    @Bind(R.id.commentlist_content)
    RelativeLayout commentlistContent;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.two_code)
    ImageView twoCode;
    @Bind(R.id.activity_my_bmpz)
    RelativeLayout activityMyBmpz;
    @Bind(R.id.save)
    Button svae;
    @Bind(R.id.top_click)
    View toDetail;
    @Bind(R.id.btn_status)
    Button btnStatus;
    @Bind(R.id.bottom)
    LinearLayout ll_recall;
    /**
     * Holds the sign-up record read from the intent extra data. initData dereferences it at once,
     * so the extra must be present and of this type.
     */
    private MPActionBean.ActivityArrayBean bean;
    /**
     * Holds the path of the QR JPEG. Each initData call builds a new timestamped name, so every
     * visit writes a new file.
     */
    private String imagePath;
    /**
     * Copied from the bean; it picks the unit shown in the fee label and is passed to the refund
     * form as pay_type.
     */
    private int payType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bmpz;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        bean = (MPActionBean.ActivityArrayBean) getIntent().getSerializableExtra("data");
        payType = bean.getPaytype();
        int paymark = bean.getPaymark();
        // The refund row is shown only when paymark is 1, the same test that decides below whether
        // the refund status is requested.
        ll_recall.setVisibility(paymark == 1 ? View.VISIBLE : View.GONE);
        Glide.with(activity).load(bean.getFacefile()).into(twocodeHead);
        twocodeName.setText(bean.getName());
        // Money of zero or less shows the fixed free label. Otherwise the amount is followed by a
        // unit chosen by paytype: money 20 with paytype 0 gives the fee prefix, 20 and the first
        // unit, while any other paytype gives the second.
        if (bean.getMoney() <= 0) {
            twocodeBeeno.setText("免费");
        } else {
            twocodeBeeno.setText("报名费:" + bean.getMoney() + (bean.getPaytype() == 0 ? "积分" : "元"));
        }
        time.setText(bean.getStartTime());
        address.setText(bean.getAddress());
        // getStorageDir falls back to internal storage, so the directory part is never empty.
        imagePath = getStorageDir(activity) + File.separator + "bmpz_" + System.currentTimeMillis() + ".jpg";
        // The QR payload is a fixed prefix followed by the activity id and the account, separated
        // by commas; with id 12 and account A it ends in ,12,A.
        String context = "http://www.app.example/sq/DownloadAddress.jsp?Check," + bean.getActivityId() + "," + getAccount();
        // createQrCode renders a 500 by 500 image to imagePath and reports success; when it fails,
        // twoCode is left as it was.
        if (QrCodeUtils.createQrCode(context, 500, 500, null, imagePath)) {
            // runOnUiThread runs the task at once when already on the UI thread, and otherwise
            // queues it there before the view is touched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    twoCode.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                }
            });
        }
        if (paymark == 1) {
            loadRefundStatus(bean.getActivityId());
        }
        svae.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only once the QR bitmap has been set, since the drawable is cast to
                // BitmapDrawable.
                if (twoCode.getDrawable() instanceof BitmapDrawable) {
                    BitmapUtils.saveImageToGallery(activity, ((BitmapDrawable) twoCode.getDrawable()).getBitmap());
                    ToastUtils.showToast(activity, "保存成功");
                }
            }
        });
        // Opens the activity detail screen with this sign-up's activity id, and with join_act set
        // to 1.
        toDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NewActDetailActivity.class);
                intent.putExtra("ACTIVITY_ID", bean.getActivityId());
                intent.putExtra("join_act",1);
                startActivity(intent);
            }
        });
    }

    /**
     * Only request 0x25, started from btnStatus, is handled. A RESULT_OK there sets the
     * under-review text without querying the server again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x25) {
                btnStatus.setText("退款申请审核中");
            }
        }
    }

    /**
     * Posts the account and activity id as JSON. Only a non-empty reply with status 1 changes
     * btnStatus, and the change follows the reply's type. Type 0 enables the refund button. Types
     * 1 and 2 disable it, with the under-review or the refunded text. Any other type disables it
     * with the failed text.
     */
    private void loadRefundStatus(int id) {
        String data = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("user_id", getAccount())
                .putIfValid("id", id));
        postJson(ApiUrls.REFUND_STATUS_URL, data, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String res) {
                if (!TextUtils.isEmpty(res)) {
                    TuiKuanBean dataBean = new Gson().fromJson(res, TuiKuanBean.class);
                    // Any status other than 1 shows the reply's message in a toast instead.
                    if (dataBean.getStatus() == 1) {
                        if (dataBean != null) {
                            //0退款查询可以申请，1申请已申请，2退款通过
                            if (dataBean.getType() == 0) {
                                btnStatus.setText("去退款");
                                btnStatus.setEnabled(true);
                                // This final copy is what the click listener captures and hands to
                                // the refund form as detail_bean.
                                final TuiKuanBean finalDataBean = dataBean;
                                btnStatus.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(MyBmpzActivity.this, ApplyTuiKuanActivity.class);
                                        intent.putExtra("detail_bean", finalDataBean);
                                        intent.putExtra("pay_type", payType);
                                        intent.putExtra("ACTIVITY_ID", bean.getActivityId());
                                        // Request code 0x25 routes the refund form's result back
                                        // to onActivityResult.
                                        startActivityForResult(intent, 0x25);
                                    }
                                });
                            } else if (dataBean.getType() == 1) {
                                btnStatus.setText("退款申请审核中");
                                btnStatus.setEnabled(false);
                            } else if (dataBean.getType() == 2) {
                                btnStatus.setText("已退款");
                                btnStatus.setEnabled(false);
                            } else {
                                btnStatus.setText("退款失败");
                                btnStatus.setEnabled(false);
                            }
                        }
                    } else {
                        Toast.makeText(MyBmpzActivity.this, "" + dataBean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // The reply passed to onCancel is ignored, so btnStatus keeps the state the layout
            // gave it.
            @Override
            public void onCancel(String res) {

            }
        });
    }

    /**
     * Returns the app's external files directory when external storage is mounted and that
     * directory exists, and otherwise the internal files directory.
     */
    private String getStorageDir(Context context) {
        String dir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File destDir = context.getExternalFilesDir(null);
            if (destDir != null) {
                dir = destDir.getAbsolutePath();
            }
        }
        if (TextUtils.isEmpty(dir))
            dir = context.getFilesDir().getAbsolutePath();
        return dir;
    }
}
