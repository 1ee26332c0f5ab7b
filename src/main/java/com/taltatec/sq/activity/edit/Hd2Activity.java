/*
 * Edits an existing event in a second step. It fills the host and cooperation unit lists, the
 * contact fields and the scale field from the ActivityDetailBean in the intent, then sends the
 * edited event to the server. Most form values come from the static HdPActivity.requestParams map.
 * loadDetailFromIntent seeds payment and publish values into that map, and submitActivity and
 * requestPreview read them back alongside this screen's inputs. Each request runs asynchronously
 * through OkHttp, and its callback hands a Message to ActivityHandler, which on success closes
 * this screen and HdPActivity.instance. onDestroy clears the shared map.
 */
package com.taltatec.sq.activity.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.publish.createhd.MoneySet1Activity;
import com.taltatec.sq.activity.publish.createhd.PublishSetActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.ActivityDetailBean;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.model.nb.CheckBean;
import com.taltatec.sq.model.nb.UnionBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyListView;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for every listener registered in initData through one onClick switch on the view
 * ID.
 */
public class Hd2Activity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.hd_host_unitlistView)
    MyListView hdHostUnitlistView;
    @Bind(R.id.hd_host_unit)
    TextView hdHostUnit;
    @Bind(R.id.hd_host_unit_input)
    TextView hdHostUnitInput;
    @Bind(R.id.hd_co_unitListView)
    MyListView hdCoUnitListView;
    @Bind(R.id.hd_co_unit)
    TextView hdCoUnit;
    @Bind(R.id.hd_co_unit_input)
    TextView hdCoUnitInput;
    @Bind(R.id.hd_phone_name)
    TextView hdPhoneName;
    @Bind(R.id.hd_phone_name_input)
    EditText hdPhoneNameInput;
    @Bind(R.id.hd_phone)
    TextView hdPhone;
    @Bind(R.id.hd_phone_input)
    EditText hdPhoneInput;
    @Bind(R.id.hd_num)
    TextView hdNum;
    @Bind(R.id.hd_num_input)
    EditText hdNumInput;
    @Bind(R.id.hd_publish_person)
    TextView hdPublishPerson;
    @Bind(R.id.hd_publish_person_arrow)
    TextView hdPublishPersonArrow;
    @Bind(R.id.hd_msg)
    RelativeLayout hdMsg;
    @Bind(R.id.hd_money_set)
    TextView hdMoneySet;
    @Bind(R.id.hd_money_set_arrow)
    TextView hdMoneySetArrow;
    @Bind(R.id.hd_money_set_click)
    RelativeLayout hdMoneySetClick;
    @Bind(R.id.hd_publish_set)
    TextView hdPublishSet;
    @Bind(R.id.hd_publish_set_arrow)
    TextView hdPublishSetArrow;
    @Bind(R.id.hd_publish_set_click)
    RelativeLayout hdPublishSetClick;
    @Bind(R.id.hd2_preview)
    RelativeLayout hd2Preview;
    @Bind(R.id.hd2_publish)
    RelativeLayout hd2Publish;
    @Bind(R.id.hd2_bottom)
    LinearLayout hd2Bottom;
    @Bind(R.id.activity_hd2)
    RelativeLayout activityHd2;
    @Bind(R.id.hd_host_unit_click)
    RelativeLayout hdHostUnitClick;
    @Bind(R.id.hd_co_unit_click)
    RelativeLayout hdCoUnitClick;
    @Bind(R.id.hd2_accpet)
    LinearLayout hd2Accpet;

    /**
     * Sent as the event id in a preview request. It starts at 0 and is replaced by the id the
     * server returns for a successful preview, so a later preview from this screen sends that id.
     */
    private int previewActivityId = 0;
    /**
     * Host units, one entry per row of hdHostUnitlistView. The type-1 adapter reads this list, row
     * TextWatchers write into it, and submit and preview send it as the JSON array "hold_unit".
     */
    List<UnionBean> holdUnits = new ArrayList<>();
    /**
     * Cooperation units for hdCoUnitListView. The type-2 adapter handles this list, and requests
     * send it as the JSON array "handlist".
     */
    List<UnionBean> handUnits = new ArrayList<>();
    /**
     * Both adapters are created with the activity, before any view exists; they are inner
     * instances that read the two lists above. Type 1 selects holdUnits and any other value
     * selects handUnits.
     */
    UnitAdapter holdUnitAdapter = new UnitAdapter(1);
    UnitAdapter handUnitAdapter = new UnitAdapter(2);

    @Override
    protected void initView() {
    }

    /**
     * Registers click listeners and adapters before loadDetailFromIntent, because that method adds
     * units through addUnit, which calls notifyDataSetChanged on these adapters. The preview
     * button is hidden, so the preview path in onClick is only reachable if something makes it
     * visible again.
     */
    @Override
    protected void initData() {
        hd2Accpet.setOnClickListener(this);
        hdHostUnitClick.setOnClickListener(this);
        hdCoUnitClick.setOnClickListener(this);
        hd2Preview.setOnClickListener(this);
        hd2Preview.setVisibility(View.GONE);
        hdMoneySetArrow.setOnClickListener(this);
        hdPublishPersonArrow.setOnClickListener(this);
        hdPublishSetArrow.setOnClickListener(this);
        hd2Publish.setOnClickListener(this);
        hdCoUnitListView.setAdapter(handUnitAdapter);
        hdHostUnitlistView.setAdapter(holdUnitAdapter);
        loadDetailFromIntent();
    }


    /**
     * Reads the ActivityDetailBean from the "act_det_bean" extra and copies its asson data into
     * the views and into HdPActivity.requestParams. When the extra is absent nothing is filled in,
     * but submitActivity and ActivityHandler's success branch both dereference activityDetail, so
     * a successful edit needs this extra. When the extra is present, its asson must be non-null.
     */
    private void loadDetailFromIntent() {
        activityDetail = (ActivityDetailBean) getIntent().getSerializableExtra("act_det_bean");
        if (activityDetail != null) {
            ActivityDetailBean.AssonBean asson = activityDetail.getAsson();

            // A null unit list is skipped; otherwise each name is appended in order through
            // addUnit, which refreshes the matching adapter once per name. Entries of both lists
            // are HoldUnitBean, and only their names are kept.
            if (asson.getHoldUnit() != null) {
                for (ActivityDetailBean.AssonBean.HoldUnitBean hold : asson.getHoldUnit()) {
                    addUnit(1, hold.getName());
                }
            }
            if (asson.getHandUnit() != null) {
                for (ActivityDetailBean.AssonBean.HoldUnitBean hold : asson.getHandUnit()) {
                    addUnit(2, hold.getName());
                }
            }
            //联系人
            hdPhoneNameInput.setText(asson.getLinkman());
            //联系方式
            hdPhoneInput.setText(asson.getContactParam());
            //活动规模
            hdNumInput.setText(asson.getNumber() == -1 ? "" : "" + asson.getNumber());
            hdPublishPersonArrow.setText("");

            hdMoneySetArrow.setText("");
            hdPublishSetArrow.setText("");

            // Each payment code from asson (invoice, pay type, pay mark) is wrapped in a CheckBean
            // that keeps the code as its type.
            CheckBean invoiceBean = new CheckBean(asson.getInvoice(), asson.getInvoice() == 0 ? "" : "");
            CheckBean paytypeBean = new CheckBean(asson.getPaytype(), asson.getPaytype() == 0 ? "" : "");
            CheckBean paymarkBean = new CheckBean(asson.getPaymark(), asson.getPaymark() == 0 ? "" : "");

            // The raw codes go into the shared map under "paymark", "paytype" and "invoice". These
            // are the keys submitActivity and requestPreview read for the form parts of the same
            // names; the beans follow under separate keys.
            HdPActivity.requestParams.putIfValid("paymark", paymarkBean.type);
            HdPActivity.requestParams.putIfValid("paytype", paytypeBean.type);
            HdPActivity.requestParams.putIfValid("invoice", invoiceBean.type);

            HdPActivity.requestParams.putIfValid("paymarkBean", paymarkBean);
            HdPActivity.requestParams.putIfValid("paytypeBean", paytypeBean);
            HdPActivity.requestParams.putIfValid("invoiceBean", invoiceBean);


            HdPActivity.requestParams.putIfValid("publishMyArrow", "");
            HdPActivity.requestParams.putIfValid("publishLmArrow", "");
            HdPActivity.requestParams.putIfValid("publishItArrow", "");


            // The public money and model values are copied through so that submitActivity can send
            // them as "publicmoney" and "publicmodel".
            HdPActivity.requestParams.putIfValid("publicmoney", asson.getPublicmoney());
            HdPActivity.requestParams.putIfValid("publicmodel", asson.getPublicmodel());

            HdPActivity.requestParams.putIfValid("isEdit", true);


        }
    }

    /**
     * One class serves both unit lists: unitType 1 selects holdUnits and anything else selects
     * handUnits. getItem always returns null, so rows are read from the lists directly. holder
     * only refers to the holder of the row built most recently.
     */
    class UnitAdapter extends BaseAdapter {
        UnitViewHolder holder = null;
        private int unitType = 1;
        /**
         * Index of the row where a finger was last lifted. getView gives that row focus again
         * whenever the list is rebuilt, so a refresh caused by adding or deleting a row does not
         * pull the cursor away from the row being edited.
         */
        int lastTouchedPosition = 0;

        public UnitAdapter(int type) {
            unitType = type;
        }

        @Override
        public int getCount() {
            // The row count follows the selected list, so a change to the list shows up after
            // notifyDataSetChanged.
            return unitType == 1 ? holdUnits.size() : handUnits.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a new row on every call instead of reusing view, so each EditText gets exactly
         * one TextWatcher and one touch listener, both tied to index i. Reusing a row would add a
         * second watcher that keeps writing into the row's old index.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = getLayoutInflater().inflate(R.layout.host_unit_layout, null);
            holder = new UnitViewHolder(view);
            view.setTag(holder);
            // The row text is set before the TextWatcher is attached, so filling the field does
            // not write back into the list.
            holder.nameInput.setText(unitType == 1 ? holdUnits.get(i).name : handUnits.get(i).name);
            holder.addButton.setText(unitType == 1 ? "" : "");
            // Delete removes the item at the index this row was built for. Removal rebuilds every
            // row, so the captured index stays in step with the list.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeUnit(i);
                }
            });
            //auto focus to end of text

            if (i == getCount() - 1) {
                holder.nameInput.requestFocus();
                holder.nameInput.setSelection(holder.nameInput.getText().length());
            }
            if (i == lastTouchedPosition) {
                holder.nameInput.requestFocus();
                holder.nameInput.setSelection(holder.nameInput.getText().length());

            }

            // Returning false leaves the touch to the EditText, so the tap is still handled
            // normally; only ACTION_UP updates lastTouchedPosition.
            holder.nameInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    //get last touched line position
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP){
                        lastTouchedPosition=i;
                        }
                    return false;
                }
            });

            // Each edit is copied into the name of the list entry at i. This is how typed names
            // reach holdUnits and handUnits before Gson serializes them in a request.
            holder.nameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (unitType == 1) {
                        holdUnits.get(i).name = editable.toString();
                    } else {
                        handUnits.get(i).name = editable.toString();
                    }
                }
            });
            return view;
        }

        /**
         * Removes the entry at position from the list this adapter serves and refreshes that
         * list's own adapter. For example, deleting position 1 from [A, B, C] leaves [A, C], and
         * the refresh rebuilds C as row 1 with listeners bound to index 1.
         */
        public void removeUnit(int position) {
            Logger.logError("position = " + position);
            if (unitType == 1) {
                holdUnits.remove(position);
                holdUnitAdapter.notifyDataSetChanged();

            } else {
                handUnits.remove(position);
                handUnitAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Finds the row's input, delete icon and add label in host_unit_layout; all three IDs must
         * exist in that layout for getView to work.
         */
        class UnitViewHolder {
            public EditText nameInput;
            public ImageView deleteButton;
            public TextView addButton;

            public UnitViewHolder(View view) {
                addButton = (TextView) view.findViewById(R.id.add_host_unit);
                deleteButton = (ImageView) view.findViewById(R.id.del_unit);
                nameInput = (EditText) view.findViewById(R.id.hd_unit_input);
            }
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hd2;
    }

    /**
     * Set by loadDetailFromIntent. submitActivity sends its activity id, and ActivityHandler
     * returns that id to HdPActivity on success.
     */
    public ActivityDetailBean activityDetail;
    /**
     * Replaced by a new dialog on each request. The network callbacks dismiss it, and so does
     * ActivityHandler if it is still showing.
     */
    public LoadingDialog loadingDialog;

    /**
     * Builds the edit form from this screen's inputs and HdPActivity.requestParams, then posts it
     * asynchronously. The unit lists are sent as Gson JSON arrays. "detail_web", "web_img" and
     * "detail" have the ApiUrls strip patterns removed, so those three keys must hold non-null
     * strings, since replaceAll is called on them directly. The event id comes from
     * activityDetail, so loadDetailFromIntent must have found the intent extra.
     */
    private void submitActivity() {
        Logger.logError("requestSubmit()");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("from", "1")
                .addFormDataPart("", activityDetail.getAsson().getActivityId() + "")
                .addFormDataPart("account", getAccount())//用户账号
                .addFormDataPart("subtitle", String.valueOf(HdPActivity.requestParams.get("subtitle")))//子标题
                .addFormDataPart("start_time", String.valueOf(HdPActivity.requestParams.get("start_time")))//开始时间
                .addFormDataPart("end_time", String.valueOf(HdPActivity.requestParams.get("end_time")))//结束时间
                .addFormDataPart("signup_end_time", String.valueOf(HdPActivity.requestParams.get("signup_end_time")))//报名截止时间
                .addFormDataPart("province_id", String.valueOf(HdPActivity.requestParams.get("province_id")))//省份ID
                .addFormDataPart("city_id", String.valueOf(HdPActivity.requestParams.get("city_id")))//城市ID
                .addFormDataPart("address", String.valueOf(HdPActivity.requestParams.get("address")))//地址
                .addFormDataPart("filename", String.valueOf(HdPActivity.requestParams.get("filename")))
                .addFormDataPart("number", hdNumInput.getText().toString().trim())//活动规模
                .addFormDataPart("hold_unit", new Gson().toJson(holdUnits))//主办单位
                .addFormDataPart("linkman", hdPhoneNameInput.getText().toString().trim())//联系人
                .addFormDataPart("detail", String.valueOf(HdPActivity.requestParams.get("detail")))//活动详情
                .addFormDataPart("count", String.valueOf(HdPActivity.requestParams.get("count")))
                .addFormDataPart("paymark", String.valueOf(HdPActivity.requestParams.get("paymark")))//付费标识
                .addFormDataPart("paytype", String.valueOf(HdPActivity.requestParams.get("paytype")))//付费类型
                .addFormDataPart("invoice", String.valueOf(HdPActivity.requestParams.get("invoice")))//发票
                .addFormDataPart("money", String.valueOf(HdPActivity.requestParams.get("money")))//费用
                .addFormDataPart("isgroup", String.valueOf(HdPActivity.requestParams.get("isgroup")))//是否分组
                .addFormDataPart("person_param", new Gson().toJson(HdPActivity.requestParams.get("person_param")))
                .addFormDataPart("contact_param", hdPhoneInput.getText().toString().trim())//联系方式
                .addFormDataPart("publicmodel", String.valueOf(HdPActivity.requestParams.get("publicmodel")))
                .addFormDataPart("publicmoney", String.valueOf(HdPActivity.requestParams.get("publicmoney")))
                .addFormDataPart("allianceList", new Gson().toJson(HdPActivity.requestParams.get("allianceList")))
                .addFormDataPart("handlist", new Gson().toJson(handUnits))

                .addFormDataPart("contact_param", String.valueOf(HdPActivity.requestParams.get("contact_param")))
                .addFormDataPart("detail_web",HdPActivity.requestParams.getString("detail_web").replaceAll(ApiUrls.CONTENT_STRIP_REGEX,"").replaceAll(ApiUrls.WEB_STRIP_REGEX.replace("",""),""))
                .addFormDataPart("web_img",HdPActivity.requestParams.getString("web_img").replaceAll(ApiUrls.CONTENT_STRIP_REGEX,"").replaceAll(ApiUrls.DETAIL_STRIP_REGEX,""))
                .addFormDataPart("detail",HdPActivity.requestParams.getString("detail").replaceAll(ApiUrls.CONTENT_STRIP_REGEX,"").replaceAll(ApiUrls.DETAIL_STRIP_REGEX,""));//活动详情
        if (HdPActivity.requestParams.get("address") != null) {
            builder.addFormDataPart("address", String.valueOf(HdPActivity.requestParams.get("address")));//详细地址
        }
        // The iselectric and ispaper parts are sent only when the shared map has a value for them.
        String isPaper = HdPActivity.requestParams.getString("ispaper");
        if (null != HdPActivity.requestParams.getString("iselectric")) {
            builder.addFormDataPart("iselectric", String.valueOf(HdPActivity.requestParams.getString("iselectric")));
        }
        if (null != isPaper) {
            builder.addFormDataPart("ispaper", String.valueOf(HdPActivity.requestParams.getString("ispaper")));
        }
        MultipartBody formBody = builder.build();
        Logger.logError("_===_" + formBody.toString());
        // Posts to ApiUrls.ACTIVITY_EDIT_URL with a fixed Authorization header; requestPreview
        // uses the same endpoint.
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "...")
                .url(ApiUrls.ACTIVITY_EDIT_URL)
                .post(formBody)
                .build();
        // The dialog is shown on the calling thread before the call is enqueued, so it stays
        // visible for the whole request.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("");
        loadingDialog.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        // enqueue runs the call and its callbacks off the main thread. Results travel to handler,
        // which was created on the main thread, so finishing the screen and showing toasts happen
        // there. A failure sends arg1 0.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.arg1 = 0;
                handler.sendMessage(msg);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Logger.logError(string);
                    JSONObject jsonObject = new JSONObject(string);
                    Message msg = new Message();
                    loadingDialog.dismiss();
                    // Success means the JSON field "status" equals the string "1"; a missing
                    // status defaults to "0". For example, {"status":"1"} sends arg1 1 and closes
                    // both screens, while {"status":"2"} sends arg1 0 and shows the failure toast.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    // sendEmptyMessage leaves arg1 at 0, so a body that cannot be read or parsed
                    // reaches the handler as a failure.
                    handler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Sends the same kind of form to the same endpoint with "issave" set to "0", using
     * previewActivityId as the event id. Unlike submitActivity, it adds assonId, typeid, kindid,
     * title and group_array, and it omits from, person_param, publicmodel, publicmoney,
     * allianceList, iselectric and ispaper. The strip patterns are applied in reverse order, and
     * the same three keys must hold non-null strings.
     */
    private void requestPreview(int previewActivityId) {
        Logger.logError("requestPreview()");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("", previewActivityId + "")
                .addFormDataPart("issave", "0")
                .addFormDataPart("account", getAccount())//用户账号
                .addFormDataPart("assonId", String.valueOf(HdPActivity.requestParams.get("assonId")))   //assonId
                .addFormDataPart("typeid", String.valueOf(HdPActivity.requestParams.get("typeid")))       //typeid
                .addFormDataPart("kindid", String.valueOf(HdPActivity.requestParams.get("kindid")))       //kindid
                .addFormDataPart("title", String.valueOf(HdPActivity.requestParams.get("title")))       //标题
                .addFormDataPart("subtitle", String.valueOf(HdPActivity.requestParams.get("subtitle")))//子标题
                .addFormDataPart("start_time", String.valueOf(HdPActivity.requestParams.get("start_time")))//开始时间
                .addFormDataPart("end_time", String.valueOf(HdPActivity.requestParams.get("end_time")))//结束时间
                .addFormDataPart("signup_end_time", String.valueOf(HdPActivity.requestParams.get("signup_end_time")))//报名截止时间
                .addFormDataPart("province_id", String.valueOf(HdPActivity.requestParams.get("province_id")))//省份ID
                .addFormDataPart("city_id", String.valueOf(HdPActivity.requestParams.get("city_id")))//城市ID
                .addFormDataPart("address", String.valueOf(HdPActivity.requestParams.get("address")))//详细地址
                .addFormDataPart("filename", String.valueOf(HdPActivity.requestParams.get("filename")))
                .addFormDataPart("number", hdNumInput.getText().toString().trim())//活动规模
                .addFormDataPart("hold_unit", new Gson().toJson(holdUnits))//主办单位
                .addFormDataPart("linkman", hdPhoneNameInput.getText().toString().trim())//联系人
                .addFormDataPart("detail", String.valueOf(HdPActivity.requestParams.get("detail")))//活动详情
                .addFormDataPart("count", String.valueOf(HdPActivity.requestParams.get("count")))
                .addFormDataPart("paymark", String.valueOf(HdPActivity.requestParams.get("paymark")))//付费标识
                .addFormDataPart("paytype", String.valueOf(HdPActivity.requestParams.get("paytype")))//付费类型
                .addFormDataPart("invoice", String.valueOf(HdPActivity.requestParams.get("invoice")))//发票
                .addFormDataPart("money", String.valueOf(HdPActivity.requestParams.get("money")))//费用
                .addFormDataPart("isgroup", String.valueOf(HdPActivity.requestParams.get("isgroup")))//是否分组
                .addFormDataPart("group_array", new Gson().toJson(HdPActivity.requestParams.get("group_array")))
                .addFormDataPart("contact_param", hdPhoneInput.getText().toString().trim())//联系方式
                .addFormDataPart("handlist", new Gson().toJson(handUnits))

                .addFormDataPart("contact_param", String.valueOf(HdPActivity.requestParams.get("contact_param")))
                .addFormDataPart("detail_web",HdPActivity.requestParams.getString("detail_web").replaceAll(ApiUrls.WEB_STRIP_REGEX.replace("",""),"").replaceAll(ApiUrls.CONTENT_STRIP_REGEX,""))
                .addFormDataPart("web_img",HdPActivity.requestParams.getString("web_img").replaceAll(ApiUrls.DETAIL_STRIP_REGEX,"").replaceAll(ApiUrls.CONTENT_STRIP_REGEX,""))
                .addFormDataPart("detail",HdPActivity.requestParams.getString("detail").replaceAll(ApiUrls.DETAIL_STRIP_REGEX,"").replaceAll(ApiUrls.CONTENT_STRIP_REGEX,""));//活动详情


        if (HdPActivity.requestParams.get("address") != null) {
            builder.addFormDataPart("address", String.valueOf(HdPActivity.requestParams.get("address")));//详细地址
        }

        MultipartBody formBody = builder.build();
        Logger.logError("_===_" + formBody.toString());
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "...")
                .url(ApiUrls.ACTIVITY_EDIT_URL)
                .post(formBody)
                .build();
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("");
        loadingDialog.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.arg1 = 0;
                handler.sendMessage(msg);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Logger.logError(string);
                    JSONObject jsonObject = new JSONObject(string);
                    Message msg = new Message();
                    loadingDialog.dismiss();
                    // On status "1", the id read from the response (0 if absent) replaces
                    // previewActivityId, and NewActDetailActivity opens with that id and ispreview
                    // set to true.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        Hd2Activity.this.previewActivityId = jsonObject.optInt("", 0);
                        startActivity(new Intent(activity, NewActDetailActivity.class).putExtra("ACTIVITY_ID", Hd2Activity.this.previewActivityId).putExtra("ispreview",true));
                    }
                    // arg1 stays 0 here, so the handler never takes its finishing branch after a
                    // preview and this screen stays open.
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }


    /**
     * Publish and preview both run validateInput first and send only when it returns an empty
     * message; otherwise they show that message centered. Request codes 9 and 10 match the cases
     * onActivityResult handles.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.hd_publish_person_arrow:
                ToastUtils.showToastAt(activity, "", Gravity.CENTER, 0, 0);
                break;
            case R.id.hd2_accpet:
                WebViewActivity.start(activity, new UrlBean("http://www.publisher.example/sq/about/activity_agree.html", "示例平台活动发布｜代收协议"));
                break;
            case R.id.hd2_preview:
                String msg = validateInput();
                if (TextUtils.isEmpty(msg)) {
                    requestPreview(previewActivityId);
                } else {
                    ToastUtils.showToastAt(activity, msg, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.hd2_publish://发布
                String msg2 = validateInput();
                if (TextUtils.isEmpty(msg2)) {
                    submitActivity();
                } else {
                    ToastUtils.showToastAt(activity, msg2, Gravity.CENTER, 0, 0);
                }
                break;

            case R.id.hd_host_unit_click:
                addBlankUnit(1);//host unit
                break;
            case R.id.hd_co_unit_click:
                addBlankUnit(2);//cooperation unit
                break;

            case R.id.hd_money_set_arrow://费用设置
                startActivityForResult(new Intent(activity, MoneySet1Activity.class), 9);
                break;
            case R.id.hd_publish_set_arrow://发布设置
                startActivityForResult(new Intent(activity, PublishSetActivity.class), 10);
                break;

        }
    }

    /**
     * Acts only on RESULT_OK with non-null data, and then only resets the text of the arrow view
     * for that request code; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                case 8:
                    hdPublishPersonArrow.setText("");
                    break;
                case 9:
                    hdMoneySetArrow.setText("");
                    break;
                case 10:
                    hdPublishSetArrow.setText("");
                    break;
            }
        }
    }

    /**
     * add blank unit
     *
     * @param unittype 1 host  2 cooperation
     */

    private void addBlankUnit(int unittype) {
        // Appending and notifying makes getView rebuild the list. The new row is last, so it
        // receives focus, ready for typing.
        if (unittype == 1) {
            holdUnits.add(new UnionBean(""));
            holdUnitAdapter.notifyDataSetChanged();
        } else {
            handUnits.add(new UnionBean(""));
            handUnitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as addBlankUnit but with a given name; loadDetailFromIntent uses it to rebuild saved
     * units, one refresh per call.
     */
    private void addUnit(int unittype, String unitName) {
        if (unittype == 1) {
            holdUnits.add(new UnionBean(unitName));
            holdUnitAdapter.notifyDataSetChanged();
        } else {
            handUnits.add(new UnionBean(unitName));
            handUnitAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns the message of the first check that fails, and onClick sends only when the result is
     * empty. At least one host row must exist, though a row with a blank name still counts. The
     * contact name and contact fields must be non-blank after trimming.
     */
    private String validateInput() {
        if (holdUnits == null || holdUnits.size() == 0) {
            return "请选择主办单位";
        } else {
            if (TextUtils.isEmpty(hdPhoneNameInput.getText().toString().trim())) {
                return "请填写联系人";
            }
            if (TextUtils.isEmpty(hdPhoneInput.getText().toString().trim())) {
                return "请填写联系人";
            }
            if (hdPublishPersonArrow.getText().toString().trim().equals("")) {
                return "";
            }
            if (hdPublishSetArrow.getText().toString().trim().equals("")) {
                return "";
            }
            if (hdMoneySetArrow.getText().toString().trim().equals("")) {
                return "";
            }
        }
        return "";
    }


    /**
     * Created in the field initializer, so it binds to the thread constructing the activity, the
     * main thread; network callbacks post here to reach the UI.
     */
    private ActivityHandler handler = new ActivityHandler(this);

    /**
     * Pending messages are dropped first, so a late network result cannot finish a destroyed
     * screen or show a toast for it. The shared request map is then cleared.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        HdPActivity.requestParams.clear();
        super.onDestroy();
    }

    /**
     * Static with a WeakReference, so a queued message does not keep a destroyed activity alive;
     * once the reference is cleared, a message does nothing. The referent is cast to Hd2Activity,
     * so this handler must only be built with one.
     */
    public static class ActivityHandler extends Handler {
        WeakReference<Activity> activityRef;

        ActivityHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Hd2Activity activity = (Hd2Activity) activityRef.get();
            if (activity != null) {
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // arg1 1 means the server accepted the edit. This screen finishes, and
                // HdPActivity.instance, when set, gets RESULT_OK with this screen's intent
                // carrying ACTIVITY_ID and finishes too; then a success toast shows. Any other
                // arg1 shows the failure toast and keeps the screen open.
                if (msg.arg1 == 1) {
                    activity.finish();
                    if (HdPActivity.instance != null) {
                        HdPActivity.instance.setResult(RESULT_OK, activity.getIntent().putExtra("ACTIVITY_ID", activity.activityDetail.getAsson().getActivityId()));
                        HdPActivity.instance.finish();
                    }
                    ToastUtils.showToast(activity, "活动编辑成功！");
                } else {
                    ToastUtils.showToast(activity, "活动编辑失败！");
                }
            }
        }
    }
}
