/*
 * Shows one notice passed in by intent: its text with the title coloured, plus details fetched
 * from the server. initView reads the serialized list item from the "data" extra and stores its id
 * and type. It then posts them to the detail endpoint and sets the hint text. On success the
 * response callback fills three text views and wires the button to open an H5 detail screen with
 * two ids from the response. Until such a response arrives, this code sets no click handler on the
 * button.
 */
package com.taltatec.sq.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.message.BackMoneyDetailBean;
import com.taltatec.sq.model.message.NewXtxxBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionNoticeActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.hint)
    TextView hint;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.beeno)
    TextView beeno;
    @Bind(R.id.type)
    TextView typeText;
    @Bind(R.id.to_union_detail)
    Button toUnionDetail;
    @Bind(R.id.activity_union_notice)
    LinearLayout activityUnionNotice;
    /**
     * Set only in initView from the extra and sent as the "id" request parameter; with no extra it
     * stays 0 and no request is made.
     */
    private int noticeId;
    private int noticeType;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        NewXtxxBean.NewlistBean serializableExtra = (NewXtxxBean.NewlistBean) getIntent().getSerializableExtra("data");
        // The notice id and type from the extra are the only request parameters, so the detail
        // request and the hint run only when the extra is present.
        if (serializableExtra != null && serializableExtra instanceof NewXtxxBean.NewlistBean) {
            noticeId = serializableExtra.getId();
            noticeType = serializableExtra.getType();
            requestNoticeDetail();
            hint.setText(buildHighlightText(serializableExtra.getText(),serializableExtra.getTitle()));
        }


    }

    /**
     * Builds the body from the stored id and type through the JsonParams helpers. It posts it and,
     * when the status is "1", parses the same result again with Gson into the detail bean.
     */
    private void requestNoticeDetail() {
        String jsonBody = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("id", noticeId)
                        .putIfValid("type", noticeType)
        );
        postJson(ApiUrls.BACK_MONEY_DETAIL, jsonBody, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // A missing status defaults to "0", so any reply other than status "1" is
                    // ignored without showing anything. A reply that is not JSON throws
                    // JSONException, which is caught and only printed.
                    String str_status = object.optString("status", "0");
                    if (str_status.equals("1")) {
                        Gson gson = new Gson();
                        // Declared final because the click listener below captures it and reads
                        // the ids only when clicked.
                        final BackMoneyDetailBean detail = gson.fromJson(result, BackMoneyDetailBean.class);
                        typeText.setText(detail.getBackInfo().getBackName());
                        name.setText(detail.getBackInfo().getTitle());
                        beeno.setText(detail.getBackInfo().getName());
                        // Attached only after a successful reply, so the button opens the detail
                        // screen only once this request has succeeded.
                        toUnionDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity,UnionDetailH5Activity.class);
                                intent.putExtra("asson_id",detail.getBackInfo().getAssonId());
                                intent.putExtra("union_id_sq",detail.getBackInfo().getId());
                                startActivity(intent);
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String lastInput) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_notice;
    }

    /**
     * 创建高亮显示字符串
     *
     * @param context   字符串内容
     * @param splitText 需要变色的字符串
     */
    private SpannableStringBuilder buildHighlightText(String context, String splitText) {
        // Colours only the first occurrence of splitText. For example, with context "Welcome to
        // Union A" and splitText "Union A", indexOf gives 11 and the span covers 11 to 18.
        SpannableStringBuilder ssb = new SpannableStringBuilder(context);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#efac1c"));
        int index = context.indexOf(splitText);
        // An index of -1 means the title does not occur in the text, so the text is returned with
        // no colour.
        if (index != -1) {
            ssb.setSpan(foregroundColorSpan, index, index + splitText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }


}
