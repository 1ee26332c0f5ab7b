/*
 * Shows one incoming membership application, taken from the intent, and lets the user agree to it
 * or refuse it. initData decides from the runtime type of the "data" extra whether it is a service
 * or a cooperation application. It fills the header from that bean, then loadDetail asks the
 * server for the submitted fields. The parsed CySqBean is kept in detail. Trailing image and
 * description entries are split off and counted in hiddenCount, which CoopInfoAdapter subtracts
 * from its row count. A click on either button sends the decision through updateStatus, which
 * closes the screen with RESULT_OK when the server reports success.
 */
package com.taltatec.sq.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.sqinfo.NewSqInfoActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.CySqBean;
import com.taltatec.sq.model.message.XmcyBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.lzy.widget.HexagonView;

import org.json.JSONException;
import org.json.JSONObject;

public class ActSerDeatilSpActivity extends BaseActivity {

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
    @Bind(R.id.activity_sqtz_detail)
    RelativeLayout activitySqtzDetail;
    @Bind(R.id.textView10)
    TextView textView10;
    /**
     * Holds the bean when the extra is a service application; it stays null for a cooperation
     * application.
     */
    private XmcyBean.ServUplistBean servUplist;
    /**
     * Holds the bean when the extra is a cooperation application; it stays null for a service
     * application.
     */
    private XmcyBean.CoopUplistBean coopUplist;
    private String description;
    /**
     * Image URLs taken from a trailing "图片" entry, split on commas; loadImages reads this array
     * and ImageActivity receives it.
     */
    private String[] images;
    /**
     * Parsed detail response; CoopInfoAdapter reads it on every call, so the adapter is attached
     * only after this is assigned.
     */
    private CySqBean detail;
    // number of trailing entries (images / description) shown outside the list
    private int hiddenCount = 0;
    /**
     * 0 when the extra is a ServUplistBean, 1 when it is a CoopUplistBean.
     */
    private int type;
    private Object data;
    /**
     * Application id copied from whichever bean arrived; loadDetail sends it as the request "id".
     */
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sqtz_detail_sp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through ActSerDeatilSpActivity$$ViewBinder. A layout lacking any
        // of those ids fails here.
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        textView10.setText("可提供资源描述");

        // If the extra is neither bean type, no branch runs: the header stays empty and no detail
        // request is sent.
        data = getIntent().getSerializableExtra("data");
        if (data instanceof XmcyBean.ServUplistBean) {
            type = 0;
            servUplist = (XmcyBean.ServUplistBean) data;
            id = servUplist.getId();
            populateServ();
            loadDetail();
        } else if (data instanceof XmcyBean.CoopUplistBean) {
            type = 1;
            coopUplist = (XmcyBean.CoopUplistBean) data;
            id = coopUplist.getId();
            populateCoop();
            loadDetail();
        }
    }


    /**
     * Fills the header from coopUplist and wires the decision buttons; populateServ is the same
     * logic for servUplist, so a change to one usually needs the other. Local status 0 means
     * pending, 1 means the "已同意" state and 2 means the "已拒绝" state.
     */
    private void populateCoop() {
        avatar.setVisibility(View.GONE);
        Glide.with(activity).load(coopUplist.getFacefile()).error(R.drawable.ease_default_avatar).into(avatarSix);
        avatarSix.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, NewSqInfoActivity.class).putExtra("asson_id", coopUplist.getAssonId()));
            }
        });
        //头像查看 协会信息

        name.setText(coopUplist.getName());
        message.setText("蜂窝号:" + coopUplist.getAssonId());
        // The name is coloured from where it starts in the title to the end. For name "ABC" the
        // title is "申请参与ABC", indexStart is 4 and the span covers 4 to 7.
        String title = "申请参与" + coopUplist.getName();
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#efac1c"));
        int indexStart = title.indexOf(coopUplist.getName());
        SpannableString string = new SpannableString(title);
        string.setSpan(fcs, indexStart, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        desc.setText(string);
        time.setText(coopUplist.getBuildTime());
        // Only a pending application gets click handlers. The button2 path marks the bean 1 and
        // sends server code 0; the button1 path marks it 2 and sends server code 1.
        if (coopUplist.getStatus() == 0) {
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coopUplist.setStatus(2);
                    updateStatus(1, coopUplist.getId() + "", button1);

                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coopUplist.setStatus(1);
                    updateStatus(0, coopUplist.getId() + "", button2);
                }
            });
        } else {
            // For a decided application both buttons lose clickability. The side not chosen is
            // hidden, and for any status other than 1 or 2 both stay visible with their layout
            // text.
            button2.setClickable(false);
            button1.setClickable(false);
            if (coopUplist.getStatus() == 1) {
                button2.setText("已同意");
                button1.setVisibility(View.GONE);
            } else if (coopUplist.getStatus() == 2) {
                button1.setText("已拒绝");
                button2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors populateCoop for a service application, using the same status meanings and the same
     * server codes.
     */
    private void populateServ() {
        avatar.setVisibility(View.GONE);
        Glide.with(activity).load(servUplist.getFacefile()).error(R.drawable.ease_default_avatar).into(avatarSix);
        avatarSix.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, NewSqInfoActivity.class).putExtra("asson_id", servUplist.getAssonId()));
            }
        });
        name.setText(servUplist.getName());
        message.setText("蜂窝号:" + servUplist.getAssonId());
        String title = "申请参与" + servUplist.getName();
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#efac1c"));
        int indexStart = title.indexOf(servUplist.getName());
        SpannableString string = new SpannableString(title);
        string.setSpan(fcs, indexStart, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        desc.setText(string);
        time.setText(servUplist.getBuildTime());
        if (servUplist.getStatus() == 0) {
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    servUplist.setStatus(2);
                    updateStatus(1, servUplist.getId() + "", button1);

                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    servUplist.setStatus(1);
                    updateStatus(0, servUplist.getId() + "", button2);
                }
            });
        } else {
            button2.setClickable(false);
            button1.setClickable(false);
            if (servUplist.getStatus() == 1) {
                button2.setText("已同意");
                button1.setVisibility(View.GONE);
            } else if (servUplist.getStatus() == 2) {
                button1.setText("已拒绝");
                button2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the decision as {"id", "status"} to UPDATE_APPLY_STATUS. Here status is the server
     * code (0 from the button2 path, 1 from the button1 path), and button is the clicked view that
     * receives the result label. The dialog is dismissed in both callbacks before anything else
     * runs.
     */
    private void updateStatus(final int status, String id, final TextView button) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        ((BaseActivity) activity).getAccount();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("id", id).putIfValid("status", status));
        NetworkUtil.postJson(activity, ApiUrls.UPDATE_APPLY_STATUS, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String inputText) {
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(inputText);
                    // optString turns a numeric 1 into "1", so both a string and a number status
                    // count as success.
                    if (object.optString("status", "0").equals("1")) {
                        if (status == 0) {
                            button.setText("已同意");
                            button1.setVisibility(View.GONE);
                        } else if (status == 1) {
                            button.setText("已拒绝");
                            button2.setVisibility(View.GONE);
                        }
                        // On success the caller receives RESULT_OK and the screen closes. The
                        // toast below still runs, so infoMsg is shown for success and failure
                        // alike.
                        setResult(RESULT_OK);
                        finish();
                    }
                    ToastUtils.showToast(activity, object.optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String inputText) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Shows up to three thumbnails from images, each opening ImageActivity at its own index with
     * the full array. Arrays of length 1, 2 or 3 show that many views. A length of 0, or of more
     * than 3, matches no branch, so no image is shown.
     */
    private void loadImages() {
        int length;
        if (images != null && images.length > 0) {
            length = images.length;
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.img_01:
                            ImageActivity.startAtPosition(activity, 0, images);
                            break;
                        case R.id.img_02:
                            ImageActivity.startAtPosition(activity, 1, images);
                            break;
                        case R.id.img_03:
                            ImageActivity.startAtPosition(activity, 2, images);
                            break;
                    }

                }
            };
            if (length == 1) {
                img01.setVisibility(View.VISIBLE);
                Glide.with(activity).load(images[0]).into(img01);
                img01.setOnClickListener(listener);


            } else if (length == 2) {
                img01.setVisibility(View.VISIBLE);
                img02.setVisibility(View.VISIBLE);
                Glide.with(activity).load(images[0]).into(img01);
                Glide.with(activity).load(images[1]).into(img02);
                img01.setOnClickListener(listener);
                img02.setOnClickListener(listener);
            }
            if (length == 3) {
                img01.setVisibility(View.VISIBLE);
                img02.setVisibility(View.VISIBLE);
                img03.setVisibility(View.VISIBLE);
                Glide.with(activity).load(images[0]).into(img01);
                Glide.with(activity).load(images[1]).into(img02);
                Glide.with(activity).load(images[2]).into(img03);
                img01.setOnClickListener(listener);
                img02.setOnClickListener(listener);
                img03.setOnClickListener(listener);
            }
        }

    }

    /**
     * Posts {"id": id} to APPLY_DETAIL and handles only responses whose status is 1 (optInt also
     * accepts "1").
     */
    private void loadDetail() {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("id", id));
        postJson(ApiUrls.APPLY_DETAIL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String inputText) {
                try {
                    JSONObject object = new JSONObject(inputText);
                    if (object.optInt("status", 0) == 1) {
                        detail = new Gson().fromJson(inputText, CySqBean.class);
                        // Only the last two coopInfo entries are checked. For [A, B, "可提供资源描述",
                        // "图片"], hiddenCount becomes 2 and the list shows A and B. For [A, "图片"]
                        // it becomes 1. A description that is not directly before the image entry
                        // stays in the list.
                        if (detail.getCoopInfo() != null && detail.getCoopInfo().size() > 0) {
                            hiddenCount = 0;
                            if ("图片".equals(detail.getCoopInfo().get(detail.getCoopInfo().size() - 1).getParamname())) {
                                images = detail.getCoopInfo().get(detail.getCoopInfo().size() - 1).getParamvalue().split(",");
                                loadImages();
                                hiddenCount++;
                                if (detail.getCoopInfo().size() >= 2 && "可提供资源描述".equals(detail.getCoopInfo().get(detail.getCoopInfo().size() - 2).getParamname())) {
                                    description = detail.getCoopInfo().get(detail.getCoopInfo().size() - 2).getParamvalue();
                                    hiddenCount++;
                                    detailDesc.setText(description);
                                }


                            } else {


                                if ("可提供资源描述".equals(detail.getCoopInfo().get(detail.getCoopInfo().size() - 1).getParamname())) {
                                    hiddenCount++;
                                    description = detail.getCoopInfo().get(detail.getCoopInfo().size() - 1).getParamvalue();
                                    detailDesc.setText(description);
                                }
                            }
                            // The adapter is attached after hiddenCount is final, because getCount
                            // reads it on every layout pass.
                            lv.setAdapter(new CoopInfoAdapter());
                        }
                        // Also covers a null or empty coopInfo: no adapter is set, hiddenCount
                        // stays 0 and the extra-detail section is hidden.
                        if (hiddenCount == 0) {
                            moreDetail.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String inputText) {

            }
        });
    }

    /**
     * Lists the leading coopInfo entries. Position maps directly to the coopInfo index, because
     * the hidden entries are always the trailing ones.
     */
    public class CoopInfoAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Equals size minus hiddenCount, e.g. 4 entries with 2 hidden gives 2 rows.
            return detail.getCoopInfo() == null ? 0 : detail.getCoopInfo().size() - hiddenCount;
        }

        @Override
        public Object getItem(int position) {
            return detail.getCoopInfo().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            convertView = View.inflate(activity, R.layout.name_paramvalue, null);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView value = (TextView) convertView.findViewById(R.id.value);
            name.setText(detail.getCoopInfo().get(position).getParamname());
            value.setText(detail.getCoopInfo().get(position).getParamvalue());
            return convertView;
        }
    }


}
