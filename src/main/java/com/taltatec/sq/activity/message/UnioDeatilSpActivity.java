/*
 * Shows one approval request, an AssonlistBean passed in the intent under "data", with the
 * applicant's hexagon logo, name, id and notice text, plus extra parameters fetched from the
 * server, and lets the user accept or reject it. initData takes the bean, requests its parameter
 * list through loadParams, and fills the header through showDetail. Both buttons go through
 * auditByPmtype, which picks one of three endpoints by the bean's pmtype; on a success reply every
 * path disables the buttons, sets RESULT_OK and finishes. The shared fields spBean and skipCount
 * link the parameter reply to ParamAdapter, which lists the parameters without the trailing image
 * and remark entries.
 */
package com.taltatec.sq.activity.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.sqinfo.NewSqInfoActivity;
import com.taltatec.sq.adapter.mesage.NoticeAdapter2;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.message.SqtzBean;
import com.taltatec.sq.model.message.UnioSpBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.lzy.widget.HexagonView;

import org.json.JSONException;
import org.json.JSONObject;

public class UnioDeatilSpActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.button_1)
    TextView button1;
    @Bind(R.id.button_2)
    TextView button2;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.avatar)
    EaseImageView avatar;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.message)
    TextView message;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.detail_desc)
    TextView detailDesc;
    @Bind(R.id.img_01)
    ImageView img01;
    @Bind(R.id.img_02)
    ImageView img02;
    @Bind(R.id.img_03)
    ImageView img03;
    @Bind(R.id.more_detail)
    LinearLayout moreDetail;
    @Bind(R.id.avatar_six)
    HexagonView avatarSix;

    /**
     * data holds the raw intent extra and asson holds the same object after the type check;
     * loadParams still reads data and casts it again.
     */
    private Object data;
    private UnioSpBean spBean;
    private String account;
    /**
     * Counts the trailing parameter entries (image list and remark) that are shown in their own
     * views and must be left out of the list view; it ends up between 0 and 2.
     */
    private int skipCount=0;
    SqtzBean.AssonlistBean asson;
    @Bind(R.id.activity_sqtz_detail)
    RelativeLayout activitySqtzDetail;
    private String remark;
    /**
     * Filled from the comma-separated value of a trailing image parameter; read by loadImages and
     * by its click handler.
     */
    private String[] imageUrls;


    /**
     * No view setup happens here; every view is filled only once the intent data is known in
     * initData.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sqtz_detail_sp;
    }

    @Override
    protected void initData() {
        // Any other extra type, or no extra, leaves the screen unfilled and the buttons without
        // listeners.
        data = getIntent().getSerializableExtra("data");
        if (data instanceof SqtzBean.AssonlistBean) {
            asson = (SqtzBean.AssonlistBean) data;
            account = asson.getAccount();
            // The parameter request is sent before the header is filled; its reply touches only
            // the list, remark, image and detail views, none of which showDetail sets.
            loadParams();
            showDetail();
        }
    }

    private void showDetail() {
        // The round avatar is hidden in favour of the hexagon view, which gets the logo or the
        // default avatar if loading fails; tapping it opens the info screen for this asson id.
        avatar.setVisibility(View.GONE);
        Glide.with(activity).load(asson.getLogofile()).error(R.drawable.ease_default_avatar).into(avatarSix);
        avatarSix.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, NewSqInfoActivity.class).putExtra("asson_id", asson.getAssonId()));
            }
        });
        name.setText(asson.getName());
        message.setText("蜂窝号:" + asson.getAssonId());
        desc.setText(NoticeAdapter2.buildNoticeText(asson));
        time.setText(asson.getBuildTime());

        // Status 0 means the request is still pending, so only then are the buttons live. button1
        // rejects: it marks the bean status 2 and sends audit status 1. button2 accepts: it marks
        // the bean status 1 and sends audit status 0. The bean's status changes before the server
        // replies.
        if (asson.getStatus() == 0) {
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    asson.setStatus(2);
                    auditByPmtype(1, asson.getAssonId(), asson.getPmtype() + "");
                }
            });

            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    asson.setStatus(1);
                    auditByPmtype(0, asson.getAssonId(), asson.getPmtype() + "");
                }
            });

        } else {
            // For a handled request both buttons stop taking clicks and only the one matching the
            // outcome stays, relabelled: status 1 keeps button2 as accepted, status 2 keeps
            // button1 as rejected. Any other status leaves both labels as laid out.
            button2.setClickable(false);
            button1.setClickable(false);
            if (asson.getStatus() == 1) {
                button2.setText("已同意");
                button1.setVisibility(View.GONE);
            } else if (asson.getStatus() == 2) {
                button1.setText("已拒绝");
                button2.setVisibility(View.GONE);
            }
        }
    }

    private void loadImages() {
        // With no URL array, or an empty one, the three image views keep their layout state.
        if (imageUrls == null || imageUrls.length <= 0) {
            return;
        }
        final int length = imageUrls.length;
        // One listener serves all three views. It maps the tapped view's id to start index 0, 1 or
        // 2 and always passes the full URL array to ImageActivity.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.img_01:
                        ImageActivity.startAtPosition(activity, 0, imageUrls);
                        break;
                    case R.id.img_02:
                        ImageActivity.startAtPosition(activity, 1, imageUrls);
                        break;
                    case R.id.img_03:
                        ImageActivity.startAtPosition(activity, 2, imageUrls);
                        break;
                }
            }
        };
        // Only arrays of one, two or three URLs are shown, in order, in img01 to img03. For
        // example, "a,b" makes img01 show a and img02 show b; four or more URLs fill no view.
        if (length == 1) {
            img01.setVisibility(View.VISIBLE);
            Glide.with(activity).load(imageUrls[0]).into(img01);
            img01.setOnClickListener(listener);
        } else if (length == 2) {
            img01.setVisibility(View.VISIBLE);
            img02.setVisibility(View.VISIBLE);
            Glide.with(activity).load(imageUrls[0]).into(img01);
            Glide.with(activity).load(imageUrls[1]).into(img02);
            img01.setOnClickListener(listener);
            img02.setOnClickListener(listener);
        }

        if (length == 3) {
            img01.setVisibility(View.VISIBLE);
            img02.setVisibility(View.VISIBLE);
            img03.setVisibility(View.VISIBLE);
            Glide.with(activity).load(imageUrls[0]).into(img01);
            Glide.with(activity).load(imageUrls[1]).into(img02);
            Glide.with(activity).load(imageUrls[2]).into(img03);
            img01.setOnClickListener(listener);
            img02.setOnClickListener(listener);
            img03.setOnClickListener(listener);
        }
    }

    /**
     * 申请加入蜂窝页面--处理请求用
     */
    private void updateAssonStatus(final int status, String assid) {
        // The dialog is dismissed first in both callbacks, before any parsing, so a reply that is
        // not valid JSON still closes it.
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();

        // User_id carries the account read from the bean in initData, and status is the audit
        // code, 0 to accept or 1 to reject.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", assid)
                .putIfValid("status", status)
                .putIfValid("User_id", account));

        postJson(ApiUrls.HANDLE_JOIN_ASSON, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject jo = new JSONObject(response);
                    // Success is the string "1" under status. The caller's status then picks the
                    // label: 0 leaves button2 reading accepted, 1 leaves button1 reading rejected.
                    // The screen then returns RESULT_OK and finishes. The infoMsg toast shows on
                    // success and on failure alike, empty if the key is absent.
                    if (jo.optString("status", "0").equals("1")) {
                        button2.setClickable(false);
                        button1.setClickable(false);
                        if (status == 0) {
                            button2.setText("已同意");
                            button1.setVisibility(View.GONE);
                        } else if (status == 1) {
                            button1.setText("已拒绝");
                            button2.setVisibility(View.GONE);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                    ToastUtils.showToast(activity, jo.optString("infoMsg",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String message) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 申请加入蜂窝页面--处理请求用
     */
    private void submitStatusById(final int status, String assid, int id) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        // This endpoint takes the audit code under type and the bean's numeric id sent as a
        // string.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assid)
                .putIfValid("type", status)
                .putIfValid("id", id + ""));
        postJson(ApiUrls.HANDLE_APPLY_BY_ID, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject jo = new JSONObject(response);
                    // Same success handling as in updateAssonStatus: relabel, RESULT_OK, finish.
                    if (jo.optString("status", "0").equals("1")) {
                        button2.setClickable(false);
                        button1.setClickable(false);
                        if (status == 0) {
                            button2.setText("已同意");
                            button1.setVisibility(View.GONE);
                        } else if (status == 1) {
                            button1.setText("已拒绝");
                            button2.setVisibility(View.GONE);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                    ToastUtils.showToast(activity, jo.optString("infoMsg",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String message) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 联合申请审批请求
     */
    private void auditByPmtype(final int status, String assid, String pmtype) {
        // pmtype is the bean's numeric pmtype turned into text. "8" goes to the join endpoint,
        // "15" and "16" go to the id-based endpoint, and any other value uses the
        // union-application endpoint below. status is 0 for accept and 1 for reject on every path.
        if (pmtype.equals("8")) {
            //加入蜂群请求
            updateAssonStatus(status, assid);
        } else if (pmtype.equals("15") || pmtype.equals("16")) {
            submitStatusById(status, assid, asson.getId());
        } else {
            //联合申请请求
            final LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();

            // This default path sends the account, asson id, audit code and pmtype together in one
            // body.
            String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", account)
                    .putIfValid("asson_id", assid)
                    .putIfValid("status", status)
                    .putIfValid("pmtype", pmtype));
            postJson(ApiUrls.AUDIT_UNION_APPLY, json, new OnInputConfirmListener() {
                @Override
                public void onConfirm(String response) {
                    loadingDialog.dismiss();
                    try {
                        JSONObject jo = new JSONObject(response);
                        // Same success handling as the other two audit paths.
                        if (jo.optString("status", "0").equals("1")) {
                            button2.setClickable(false);
                            button1.setClickable(false);
                            if (status == 0) {
                                button2.setText("已同意");
                                button1.setVisibility(View.GONE);
                            } else if (status == 1) {
                                button1.setText("已拒绝");
                                button2.setVisibility(View.GONE);
                            }
                            setResult(RESULT_OK);
                            finish();
                        }
                        ToastUtils.showToast(activity, jo.optString("infoMsg",""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                @Override
                public void onCancel(String message) {
                    loadingDialog.dismiss();
                }
            });
        }
    }


    /**
     * Called only after initData has checked that data is an AssonlistBean, so the casts below
     * hold.
     */
    private void loadParams() {


        // The request is keyed on the bean's pid and asson id.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", ((SqtzBean.AssonlistBean) data).getPid())
                .putIfValid("asson_id", ((SqtzBean.AssonlistBean) data).getAssonId()));

        postJson(ApiUrls.PROCESS_PARAMS, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    // Here status is read as an int, unlike in the audit replies; on success Gson
                    // maps the whole reply onto UnioSpBean.
                    if (jo.optInt("status", 0) == 1) {
                        spBean = new Gson().fromJson(response, UnioSpBean.class);
                        if (spBean.getParamlist() != null && spBean.getParamlist().size() > 0) {
                            // Only the last two entries are examined. A last entry named "图片"
                            // supplies comma-separated image URLs, and a "备注" entry just before it
                            // supplies the remark. A "备注" entry in last place, with no image
                            // entry, also supplies the remark. Example: names [size, colour, 备注,
                            // 图片] give skipCount 2, so the list shows size and colour.
                            skipCount = 0;
                            if("图片".equals(spBean.getParamlist().get(spBean.getParamlist().size() - 1).getName())){
                                imageUrls = spBean.getParamlist().get(spBean.getParamlist().size() - 1).getValue().split(",");
                                loadImages();
                                skipCount++;
                                if(spBean.getParamlist().size() >= 2 && "备注".equals(spBean.getParamlist().get(spBean.getParamlist().size() - 2).getName())){
                                    remark = spBean.getParamlist().get(spBean.getParamlist().size() - 2).getValue();
                                    skipCount++;
                                    detailDesc.setText(remark);
                                }
                            } else if("备注".equals(spBean.getParamlist().get(spBean.getParamlist().size() - 1).getName())){
                                skipCount++;
                                remark = spBean.getParamlist().get(spBean.getParamlist().size() - 1).getValue();
                                detailDesc.setText(remark);
                            }
                            // The adapter is created only after skipCount is settled, because
                            // getCount reads it together with spBean.
                            lv.setAdapter(new ParamAdapter());
                        }
                        // skipCount 0 means there is neither an image list nor a remark, which is
                        // also the case when the list is empty or null, so the extra-detail block
                        // is hidden.
                        if(skipCount==0){
                            moreDetail.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String message) {
            }
        });
    }


    /**
     * Lists spBean's parameter entries in order. Skipped entries are always the trailing ones, so
     * lowering the count is enough and each row position equals its list index.
     */
    public class ParamAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return spBean.getParamlist() == null ? 0 : (spBean.getParamlist().size()-skipCount);
        }

        @Override
        public Object getItem(int position) {
            return spBean.getParamlist().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is inflated fresh without reusing convertView. An empty value, or the
            // literal text "null", leaves the value view blank.
            View v = View.inflate(activity, R.layout.name_paramvalue, null);
            TextView name = (TextView) v.findViewById(R.id.name);
            TextView value = (TextView) v.findViewById(R.id.value);
            name.setText(spBean.getParamlist().get(position).getName());
            String val = spBean.getParamlist().get(position).getValue();
            if (!TextUtils.isEmpty(val) && !val.equals("null")) {
                value.setText(val);
            }
            return v;
        }
    }

}
