/*
 * Shows one association entry for approval and submits an approve or reject decision. initData
 * takes the AssonlistBean passed as the "data" intent extra. Only when the extra has that type
 * does it post a detail request and fill the header and buttons from the bean. The detail reply
 * supplies a parameter list: trailing 图片 and 备注 entries go to the thumbnails and note text, and
 * the rest are listed through ParamAdapter, with detailCount shared between the two. A button
 * press goes through updateStatusByPmtype to one of three endpoints chosen by pmtype, and a reply
 * with status "1" sets RESULT_OK and closes the screen.
 */
package com.taltatec.sq.activity.message;

import android.content.Intent;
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
import com.taltatec.sq.model.message.VipSqBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.lzy.widget.HexagonView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协会详情(审批)
 */
public class VipDeatilSpActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.button_1)
    TextView button1;
    @Bind(R.id.button_2)
    TextView button2;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.avatar_six)
    HexagonView avatarSix;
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
    /**
     * Lists the detail parameters left after the trailing image and note entries are taken off.
     * Its adapter is set only when the detail request succeeds with a non-empty list.
     */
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
    /**
     * Holds the thumbnails and note. It is hidden when the parsed detail reply gives neither
     * trailing entry.
     */
    @Bind(R.id.more_detail)
    LinearLayout moreDetail;
    @Bind(R.id.activity_sqtz_detail)
    RelativeLayout activitySqtzDetail;

    /**
     * Set only when the extra has this type. bindDetail and the status methods read it without a
     * null check, so they run only on that path.
     */
    private SqtzBean.AssonlistBean assonBean;
    /**
     * Taken from the bean. It is sent as User_id by updateStatus and as account by the default
     * pmtype endpoint.
     */
    private String account;
    /**
     * The raw extra. fetchDetail casts it again, which relies on initData calling it only after
     * the instanceof check.
     */
    private Object data;
    /**
     * Split from the comma-separated value of a trailing 图片 entry; for example, "a,b,c" gives
     * three URLs. The whole array is also passed to ImageActivity.
     */
    private String[] imageUrls;
    private VipSqBean vipSqBean;
    private String detailText;
    /**
     * Number of entries at the end of the detail list shown outside the ListView: 0, 1 or 2.
     * ParamAdapter subtracts it from the list size.
     */
    private int detailCount = 0;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // getSerializableExtra gives null when the extra is missing, and instanceof is false for
        // null, so the screen then stays unfilled.
        data = getIntent().getSerializableExtra("data");
        if(data instanceof SqtzBean.AssonlistBean){
            assonBean = (SqtzBean.AssonlistBean) data;
            account = assonBean.getAccount();
            // The detail request is posted first. bindDetail uses only the intent bean, so the
            // header does not depend on the reply.
            fetchDetail();
            bindDetail();
        }
    }

    private void bindDetail() {
        // The round avatar is hidden and the logo goes into the hexagon view, with
        // ease_default_avatar shown if loading fails.
        avatar.setVisibility(View.GONE);
        Glide.with(activity).load(assonBean.getLogofile())
                .error(R.drawable.ease_default_avatar)
                .into(avatarSix);
        avatarSix.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the hexagon opens the info screen for the same association id.
                startActivity(new Intent(activity, NewSqInfoActivity.class)
                        .putExtra("asson_id", assonBean.getAssonId()));
            }
        });
        name.setText(assonBean.getName());
        message.setText("蜂窝号:"+assonBean.getAssonId());
        desc.setText(NoticeAdapter2.buildNoticeText(assonBean));
        time.setText(assonBean.getBuildTime());
        // Status 0 is the only value that gets click handlers. Any other status leaves both
        // buttons unclickable.
        if(assonBean.getStatus()==0){
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is marked 2 locally, and the request is sent with status 1 and the
                    // pmtype turned into a string; for example, pmtype 8 becomes "8".
                    assonBean.setStatus(2);
                    updateStatusByPmtype(1, assonBean.getAssonId(), assonBean.getPmtype()+"");
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The counterpart of button1: the bean is marked 1 and status 0 is submitted.
                    assonBean.setStatus(1);
                    updateStatusByPmtype(0, assonBean.getAssonId(), assonBean.getPmtype()+"");
                }
            });
        }else{
            // Only statuses 1 and 2 also change a label and hide the other button. Any other
            // non-zero status keeps the default texts.
            button2.setClickable(false);
            button1.setClickable(false);
            if(assonBean.getStatus()==1){
                button2.setText("已同意");
                button1.setVisibility(View.GONE);
            }else if(assonBean.getStatus()==2){
                button1.setText("已拒绝");
                button2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills thumbnails from imageUrls by count: one shows img01, two show img01 and img02, and
     * three show all three. Only the views made visible here get the click listener.
     */
    private void loadImages() {
        if(imageUrls != null && imageUrls.length >= 1){
            int count = imageUrls.length;
            // One listener serves all three views. The clicked view's id picks the starting index
            // 0, 1 or 2, and the full array goes to ImageActivity.
            View.OnClickListener onClickListener = new View.OnClickListener() {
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
            if(count == 1 ){
                img01.setVisibility(View.VISIBLE);
                Glide.with(activity).load(imageUrls[0]).into(img01);
                img01.setOnClickListener(onClickListener);
            }else if(count == 2){
                img01.setVisibility(View.VISIBLE);
                img02.setVisibility(View.VISIBLE);
                Glide.with(activity).load(imageUrls[0]).into(img01);
                Glide.with(activity).load(imageUrls[1]).into(img02);
                img01.setOnClickListener(onClickListener);
                img02.setOnClickListener(onClickListener);
            }
            // Written as a separate if rather than another else-if. Since count holds a single
            // value, the result is the same.
            if(count==3){
                img01.setVisibility(View.VISIBLE);
                img02.setVisibility(View.VISIBLE);
                img03.setVisibility(View.VISIBLE);
                Glide.with(activity).load(imageUrls[0]).into(img01);
                Glide.with(activity).load(imageUrls[1]).into(img02);
                Glide.with(activity).load(imageUrls[2]).into(img03);
                img01.setOnClickListener(onClickListener);
                img02.setOnClickListener(onClickListener);
                img03.setOnClickListener(onClickListener);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sqtz_detail_sp;
    }

    /**
     * 按asson_id提交审批结果
     */
    private void updateStatus(final int status, String asson_id) {
        // Posts asson_id, status and the account as User_id to updateAssonStatus. Both callbacks
        // dismiss the loading dialog.
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        JsonParams.JsonMap map = new JsonParams.JsonMap()
                .putIfValid("asson_id", asson_id)
                .putIfValid("status", status)
                .putIfValid("User_id", account);
        String json = JsonParams.toJsonOrEmpty(map);
        postJson(ApiUrls.updateAssonStatus, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply status is read as a string, defaulting to "0", so a missing field
                    // counts as failure and only "1" counts as success.
                    String status_ = jsonObject.optString("status", "0");
                    if(status_.equals("1")){
                        button2.setClickable(false);
                        button1.setClickable(false);
                        // In this path status 1 shows 已同意 and 0 shows 已拒绝, and the activity then
                        // finishes with RESULT_OK for the calling screen.
                        if(status==1){
                            button2.setText("已同意");
                            button1.setVisibility(View.GONE);
                        }else if(status==0){
                            button1.setText("已拒绝");
                            button2.setVisibility(View.GONE);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                    // The server message is shown whether or not the update succeeded. A reply
                    // that is not valid JSON skips it and only prints the stack trace.
                    String infoMsg = jsonObject.optString("infoMsg", "");
                    ToastUtils.showToast(activity, infoMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String params) {
                // Cancel only closes the dialog, and the button handlers stay in place.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 按id提交审批结果
     */
    private void updateStatusById(final int status, String asson_id, int id) {
        // Same flow as updateStatus but against updateAssonStatusById. It sends the association id
        // as assonId, the decision as type, and the row id as a string; for example, id 42 becomes
        // "42".
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        JsonParams.JsonMap map = new JsonParams.JsonMap()
                .putIfValid("assonId", asson_id)
                .putIfValid("type", status)
                .putIfValid("id", id + "");
        String json = JsonParams.toJsonOrEmpty(map);
        postJson(ApiUrls.updateAssonStatusById, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status_ = jsonObject.optString("status", "0");
                    if(status_.equals("1")){
                        button2.setClickable(false);
                        button1.setClickable(false);
                        if(status==1){
                            button2.setText("已同意");
                            button1.setVisibility(View.GONE);
                        }else if(status==0){
                            button1.setText("已拒绝");
                            button2.setVisibility(View.GONE);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                    String infoMsg = jsonObject.optString("infoMsg", "");
                    ToastUtils.showToast(activity, infoMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String params) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 根据pmtype选择审批接口
     */
    private void updateStatusByPmtype(final int status, String asson_id, String pmtype) {
        // pmtype "8" goes to updateStatus, and "15" or "16" go to updateStatusById with the bean's
        // id. Any other value, such as "3", posts account, asson_id, status and pmtype to
        // updateAssonPmStatus. pmtype is built by string concatenation, so it is never null here.
        if(pmtype.equals("8")){
            updateStatus(status,asson_id);
        }else if(pmtype.equals("15") || pmtype.equals("16") ){
            updateStatusById(status,asson_id,assonBean.getId());
        }else{
            final LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            JsonParams.JsonMap map = new JsonParams.JsonMap()
                    .putIfValid("account", account)
                    .putIfValid("asson_id", asson_id)
                    .putIfValid("status", status)
                    .putIfValid("pmtype",pmtype);
            String json = JsonParams.toJsonOrEmpty(map);
            postJson(ApiUrls.updateAssonPmStatus, json, new OnInputConfirmListener() {
                @Override
                public void onConfirm(String response) {
                    loadingDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status_ = jsonObject.optString("status", "0");
                        // As in the other two paths, a "1" reply makes both buttons unclickable
                        // and finishes the activity with RESULT_OK after the toast call below is
                        // reached.
                        if(status_.equals("1")){
                            button2.setClickable(false);
                            button1.setClickable(false);
                            if(status==1){
                                button1.setText("已拒绝");
                                button1.setVisibility(View.GONE);
                            }else if(status==0){
                                button2.setText("已同意");
                                button2.setVisibility(View.GONE);
                            }
                            setResult(RESULT_OK);
                            finish();
                        }
                        String infoMsg = jsonObject.optString("infoMsg", "");
                        ToastUtils.showToast(activity, infoMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel(String params) {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Asks getAssonDetail for the parameter list, sending the bean's pid as id and its assonId. It
     * then splits the trailing image and note entries off the list.
     */
    private void fetchDetail() {
        JsonParams.JsonMap map = new JsonParams.JsonMap()
                .putIfValid("id", ((SqtzBean.AssonlistBean) data).getPid())
                .putIfValid("assonId", ((SqtzBean.AssonlistBean) data).getAssonId());
        String json = JsonParams.toJsonOrEmpty(map);
        postJson(ApiUrls.getAssonDetail, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Unlike the update replies, status is read here as an int, defaulting to 0.
                    int status = jsonObject.optInt("status", 0);
                    if(status == 1){
                        // The whole reply is parsed again with Gson, and its list drives both the
                        // ListView and the detail area.
                        vipSqBean = new Gson().fromJson(response, VipSqBean.class);
                        if(vipSqBean.getList() != null && vipSqBean.getList().size() > 0){
                            detailCount = 0;
                            // Only the last entry is checked for 图片, and the note is looked for
                            // just before it. If the last entry is 備注's counterpart 备注 instead, no
                            // image is looked for. Examples: [A, B, 备注, 图片] gives detailCount 2
                            // and two rows, [A, 备注] gives 1 and one row, and [A, B] gives 0.
                            if("图片".equals(vipSqBean.getList().get(vipSqBean.getList().size() - 1).getName())){
                                imageUrls = vipSqBean.getList().get(vipSqBean.getList().size() -1).getParamvalue().split(",");
                                loadImages();
                                detailCount++;
                                // The size check keeps the second-to-last lookup inside the list
                                // when the image entry is the only one.
                                if(vipSqBean.getList().size() >= 2 && "备注".equals(vipSqBean.getList().get(vipSqBean.getList().size() -2).getName())){
                                    detailText = vipSqBean.getList().get(vipSqBean.getList().size() -2).getParamvalue();
                                    detailCount++;
                                    detailDesc.setText(detailText);
                                }
                            }else if("备注".equals(vipSqBean.getList().get(vipSqBean.getList().size() -1).getName())){
                                detailCount++;
                                detailText = vipSqBean.getList().get(vipSqBean.getList().size() -1).getParamvalue();
                                detailDesc.setText(detailText);
                            }
                            // The adapter is set after detailCount is final, because getCount
                            // reads it on every call.
                            lv.setAdapter(new ParamAdapter());
                        }
                    }
                    // With a failed status or an empty list, detailCount is still 0 here, so the
                    // image and note area is hidden as well.
                    if (detailCount == 0){
                        moreDetail.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String params) {
            }
        });
    }

    /**
     * Lists entries from the front of vipSqBean's list, leaving out the last detailCount entries
     * shown elsewhere. Since those are only ever taken from the end, a position maps straight to
     * the list index. It is created only after vipSqBean is set.
     */
    public class ParamAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // For example, five entries with detailCount 2 give rows 0 to 2, which are entries 0
            // to 2.
            return vipSqBean.getList() == null ? 0 : vipSqBean.getList().size() - detailCount;
        }

        @Override
        public Object getItem(int position) {
            return vipSqBean.getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh name_paramvalue row and fills its name and value text
            // views from the entry at position.
            View inflate = View.inflate(activity,R.layout.name_paramvalue, null);
            TextView tv_name = (TextView) inflate.findViewById(R.id.name);
            TextView tv_value = (TextView) inflate.findViewById(R.id.value);
            tv_name.setText(vipSqBean.getList().get(position).getName());
            tv_value.setText(vipSqBean.getList().get(position).getParamvalue());
            return inflate;
        }
    }
}
