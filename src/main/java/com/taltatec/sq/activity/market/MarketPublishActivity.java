/*
 * Collects a market promotion (theme, cover image, goods rows, two lists of unit names, postage
 * rules and payment type) and either previews it locally or publishes it to the server. Input
 * lives in the views, in goodsList, hostUnits and coUnits, which the two list adapters edit in
 * place by row position, and in the static params map filled by the cover upload, child-screen
 * results and validation. validateInput must return empty before preview or submit runs, and it
 * copies the theme into params. Child screens report back through onActivityResult using the
 * request code and the row index saved when they were opened.
 */
package com.taltatec.sq.activity.market;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.GoodsActivityDetailActivity;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.publish.MyRichEditorActivity;
import com.taltatec.sq.activity.publish.PublishFinishActivity;
import com.taltatec.sq.activity.publish.createhd.CheckActivity;
import com.taltatec.sq.activity.publish.createhd.GoodsMoneySetActivity;
import com.taltatec.sq.activity.publish.createhd.HdPActivity;
import com.taltatec.sq.activity.publish.createhd.PublishSetActivity;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.model.market.MarketPreviewBean;
import com.taltatec.sq.model.nb.CheckBean;
import com.taltatec.sq.model.nb.GoodsMsgItemBean;
import com.taltatec.sq.model.nb.UnionBean;
import com.taltatec.sq.model.nb.UpGoodsMsgBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.TimeUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyListView;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getTakePhoto, createTempImageUri, getCropOptions, the progress dialog, hideKeyboard, getAccount
 * and the initView/initData/getLayoutId hooks all come from BaseImageActivity or its ancestors.
 */
public class MarketPublishActivity extends BaseImageActivity implements View.OnClickListener {


    /**
     * This map is static, so its contents belong to the class and not to one screen: values put
     * here stay after the activity finishes and are seen by the next instance while the process
     * lives. This class writes paytype, title, filename and fileNameStr into it. Submit reads
     * typeid, contact_param, the times and the detail texts from it, and the success path reads
     * kindid.
     */
    public static JsonParams.JsonMap params = new JsonParams.JsonMap();
    /**
     * 8 and 9 match the literal cases in onActivityResult. Changing one here without changing the
     * switch would route results to the wrong branch.
     */
    private final int richEditorRequestCode = 8;
    private final int discountRequestCode = 9;

    /**
     * Each list starts with one entry added in initData. The adapters below read and edit these
     * lists directly by row position, not through getItem, which returns null.
     */
    List<UnionBean> hostUnits = new ArrayList<>();
    List<GoodsMsgItemBean> goodsList = new ArrayList<>();
    List<UnionBean> coUnits = new ArrayList<>();
    /**
     * Unit type 1 shows hostUnits and type 2 shows coUnits. The same adapter class handles both by
     * switching on that number.
     */
    UnitListAdapter hostUnitAdapter = new UnitListAdapter(1);
    UnitListAdapter coUnitAdapter = new UnitListAdapter(2);
    GoodsAdapter goodsAdapter = new GoodsAdapter();
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.hd_bg)
    ImageView hdBg;
    @Bind(R.id.hd_sel_img)
    LinearLayout hdSelImg;
    @Bind(R.id.bottom_set_layout)
    LinearLayout bottomSetLayout;
    @Bind(R.id.hd_theme)
    TextView hdTheme;
    @Bind(R.id.hd_theme_input)
    EditText hdThemeInput;
    @Bind(R.id.hd_publish_person)
    TextView hdPublishPerson;
    @Bind(R.id.hd_publish_person_arrow)
    TextView hdPublishPersonArrow;
    @Bind(R.id.hd_publish_click)
    RelativeLayout hdPublishClick;
    @Bind(R.id.market_money_type)
    TextView marketMoneyType;
    @Bind(R.id.market_money_type_data)
    TextView marketMoneyTypeData;
    @Bind(R.id.goodslist)
    MyListView goodslist;
    @Bind(R.id.add_goods)
    LinearLayout addGoods;
    @Bind(R.id.bottom_set)
    TextView bottomSet;
    @Bind(R.id.hd_host_unitlistView)
    MyListView hdHostUnitlistView;
    @Bind(R.id.hd_host_unit)
    TextView hdHostUnit;
    @Bind(R.id.hd_host_unit_input)
    TextView hdHostUnitInput;
    @Bind(R.id.hd_host_unit_click)
    RelativeLayout hdHostUnitClick;
    @Bind(R.id.hd_co_unitListView)
    MyListView hdCoUnitListView;
    @Bind(R.id.hd_co_unit)
    TextView hdCoUnit;
    @Bind(R.id.hd_co_unit_input)
    TextView hdCoUnitInput;
    @Bind(R.id.hd_co_unit_click)
    RelativeLayout hdCoUnitClick;
    @Bind(R.id.hd_publish_set)
    TextView hdPublishSet;
    @Bind(R.id.hd_publish_set_arrow)
    TextView hdPublishSetArrow;
    @Bind(R.id.hd_publish_set_click)
    RelativeLayout hdPublishSetClick;


    @Bind(R.id.seller_postage)
    RadioButton sellerPostage;
    @Bind(R.id.privateBy_postage)
    RadioButton privateByPostage;
    @Bind(R.id.postage)
    RadioGroup postage;
    @Bind(R.id.postageTilte)
    TextView postageTilte;
    @Bind(R.id.postage_money)
    EditText postageMoney;
    @Bind(R.id.postage_money_set)
    RelativeLayout postageMoneySet;
    @Bind(R.id.full_postage_checkbox)
    CheckBox fullPostageCheckbox;
    @Bind(R.id.full_postage)
    LinearLayout fullPostage;
    @Bind(R.id.full)
    TextView full;
    @Bind(R.id.et_full_postage_money)
    EditText etFullPostageMoney;
    @Bind(R.id.full_center)
    LinearLayout fullCenter;
    @Bind(R.id.full_end)
    TextView fullEnd;
    @Bind(R.id.full_money_set)
    RelativeLayout fullMoneySet;
    @Bind(R.id.hd2_accpet)
    LinearLayout hd2Accpet;
    @Bind(R.id.market_publish)
    TextView marketPublish;
    @Bind(R.id.talk_phone)
    TextView talkPhone;
    @Bind(R.id.talk_phone_input)
    EditText talkPhoneInput;
    /**
     * Together with pickGoodsIndex, this tells takeSuccess where a picked image belongs. It is set
     * just before the picker opens, so only the most recent request is remembered.
     */
    int pickTarget = 0;//0,推广图,1,商品图
    private String imagePath;
    private String assonId = "fengwo";
    /**
     * Set only by the postage RadioGroup listener. submit and validateInput read it to decide
     * whether a postage amount is required and sent.
     */
    private int postageType = 0;// 0,卖家设置,1,个人付费
    /**
     * postMoney and fullMoney are recomputed from their text fields in submit and rounded to two
     * decimals. showPreview reads them as the last submit left them, so before any submit they are
     * 0.
     */
    private float postMoney = 0f;// 邮费
    /**
     * 1 when the full-postage checkbox is checked, otherwise 0. Choosing either postage radio
     * option unchecks the box, which resets this to 0.
     */
    private int fullPostageEnabled = 0;
    private float fullMoney = 0f;// 满邮金额
    private int pickGoodsIndex = 0;// 选择图片的 商品下标
    /**
     * editGoodsIndex and priceGoodsIndex hold the row whose detail editor or price screen was
     * opened. onActivityResult uses them to write the result back into that row of goodsList.
     */
    private int editGoodsIndex = 0;

    private int priceGoodsIndex = 0;

    @Override
    protected void initView() {
        // Default payment type is 1. The payment-type picker can replace it through request 44,
        // and showPreview parses it back with Integer.parseInt.
        params.put("paytype", 1);
    }

    @Override
    protected void initData() {
        hd2Accpet.setOnClickListener(this);
        hdHostUnitClick.setOnClickListener(this);
        hdCoUnitClick.setOnClickListener(this);
        hdPublishSetArrow.setOnClickListener(this);
        marketPublish.setOnClickListener(this);

        // Seeds each unit list with one empty row before the adapters are attached, so both list
        // views start with an input line. That first row never shows a delete icon.
        addUnitRow(2);
        addUnitRow(1);

        hdCoUnitListView.setAdapter(coUnitAdapter);
        hdHostUnitlistView.setAdapter(hostUnitAdapter);

        addGoods.setOnClickListener(this);
        marketMoneyTypeData.setOnClickListener(this);

        bottomSet.setOnClickListener(this);

        setupPostageListeners();

        // One blank goods row exists from the start, so validation has at least that row to check.
        goodsList.add(new GoodsMsgItemBean());
        goodsAdapter.notifyDataSetChanged();
        goodslist.setDividerHeight(0);
        goodslist.setAdapter(goodsAdapter);

        // The left title action closes the screen without saving. The lists and views go with the
        // activity, but the static params map keeps its values.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Validates the same way as the publish button, but opens the preview instead of
        // submitting.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String err = validateInput();
                if (TextUtils.isEmpty(err)) {
                    showPreview();
                } else {
                    ToastUtils.showToastCentered(activity, err);
                }
            }
        });

        // Tapping the cover area starts the cover picker; goods rows open the same popup with
        // target 1.
        hdSelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickHdImage();
            }
        });
    }

    /**
     * Builds an object shaped like a server response for a promotion (status 1, zero counters, a
     * fixed name and link) from the current form. It opens GoodsActivityDetailActivity with that
     * object as a Gson JSON string in the data extra. Goods prices come from each row's PriceBean,
     * which validateInput has already confirmed is set.
     */
    private void showPreview() {
        MarketPreviewBean bean = new MarketPreviewBean();
        bean.setTotal(0);
        bean.setStatus(1);
        bean.setInfoMsg("数据请求成功!");

        MarketPreviewBean.PromoteBean promoteBean = new MarketPreviewBean.PromoteBean();
        promoteBean.setId(0);
        promoteBean.setAssonId(assonId);
        // The build time is the current moment formatted by TimeUtils, because nothing has been
        // published yet.
        promoteBean.setBuildTime(TimeUtils.format(System.currentTimeMillis()));
        promoteBean.setCollectcount(0);
        promoteBean.setSkipcount(0);
        promoteBean.setCommentcount(0);
        promoteBean.setEmpcount(0);
        // Both image fields use the server filename stored after a successful cover upload, not
        // the local path.
        promoteBean.setFacefile(params.getString("filename"));
        promoteBean.setPhotofile(params.getString("filename"));
        promoteBean.setIscollect(0);
        promoteBean.setIselectric(0);
        promoteBean.setInvoice(0);
        promoteBean.setIspaper(0);
        promoteBean.setSharecount(0);
        promoteBean.setFullMoney(0);
        promoteBean.setOpenApply(0);
        promoteBean.setOpenComment(0);
        promoteBean.setIszan(0);
        promoteBean.setZan(0);
        promoteBean.setIsPost(postageType);
        promoteBean.setPostMoney(postMoney);
        promoteBean.setIsFull(fullPostageEnabled);
        promoteBean.setFullMoney(fullMoney);
        promoteBean.setContactParam(String.valueOf(params.get("contact_param")));
        // The unit lists are passed as they are, so names typed into the unit rows are already in
        // them through the adapters' text watchers.
        promoteBean.setHandUnit(hostUnits);
        promoteBean.setHoldUnit(coUnits);
        promoteBean.setName("星河服务中心");
        promoteBean.setTitle(String.valueOf(params.get("title")));
        promoteBean.setUserId(getAccount());
        promoteBean.setUrl("http://www.baidu.com");

        List<MarketPreviewBean.PromoteBean.ListBean> list = new ArrayList<>();

        // One ListBean is made per goods row, in list order. paytype is the same for every row
        // because it comes from params and not from the row.
        for (GoodsMsgItemBean item : goodsList) {
            MarketPreviewBean.PromoteBean.ListBean listBean = new MarketPreviewBean.PromoteBean.ListBean();
            listBean.setDetailWeb(item.detail_web);
            listBean.setMemMoney(item.getPriceBean().getMem_money());
            listBean.setMoney(item.getPriceBean().getMoney());
            listBean.setDislist(item.getPriceBean().getDiscount());
            // paytype is parsed from its string form, so params must hold a numeric paytype at
            // this point; initView sets 1.
            listBean.setPaytype(Integer.parseInt(params.getString("paytype")));
            listBean.setTitle(item.getTitle());

            list.add(listBean);
        }

        promoteBean.setList(list);

        bean.setPromote(promoteBean);

        startActivity(new Intent(activity, GoodsActivityDetailActivity.class).putExtra("data", new Gson().toJson(bean)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_publish;
    }

    /**
     * Keeps an amount field to at most two decimals and a valid leading digit by rewriting the
     * text as it changes. For example, 3.145 becomes 3.14, a lone point becomes 0., and 05 becomes
     * 0, while 0.5 is kept. setText fires this watcher again, but for these inputs the rewritten
     * text passes every check, so the re-entrant call changes nothing.
     */
    public static void restrictDecimalInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // Selection 2 places the cursor after the inserted 0 and the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }


                // A leading 0 may only be followed by a point. Otherwise the text is cut back to
                // the single 0, so a digit typed after 0 is refused rather than replacing the 0.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Marks the cover as the image target before showing the camera/album popup. takeSuccess only
     * checks pickTarget, and the result arrives later.
     */
    private void pickHdImage() {
        pickTarget = 0;
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onCamera() {
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(0));
            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(0));
            }
        }).showAt(R.id.activity_market_publish);
    }

    /**
     * Uploads the cropped cover as the multipart field fileName (file name hd_bg.jpg) next to
     * param=active, using an OkHttp asynchronous call. The progress dialog shown here is dismissed
     * in the failure callback and in each branch of the response handler, always through
     * runOnUiThread, because OkHttp callbacks do not run on the main thread. Only a status equal
     * to the string 1 counts as success. On success the server's fileName is stored in params as
     * filename.
     */
    private void uploadImage(String filepath) {
        showProgressDialog("正在提交");

        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("param", "active");

        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        FileOutputStream fos = null;
        try {
            File file = new File(filepath);
            if (file != null) {
                bodyBuilder.addFormDataPart("fileName", "hd_bg.jpg", RequestBody.create(MEDIA_TYPE_PNG, file));
            }
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        MultipartBody body = bodyBuilder.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID " + "...")
                .url(ApiUrls.uploadUrl)
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient();
        // enqueue returns at once; the callbacks below run later on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissWithToast("宣传图设置失败,请重试");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Reading the body can throw IOException, which is handled below the same way
                    // as a failed request.
                    String res = response.body().string();
                    Logger.logError(res);
                    JSONObject json = new JSONObject(res);
                    // optString defaults to 0, so a response without a status counts as a failure.
                    String status = json.optString("status", "0");
                    if (status.equals("1")) {
                        // In this class this is the only write of filename, which submit and
                        // showPreview read later.
                        params.putIfValid("filename", json.optString("fileName"));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtils.showToastCentered(activity, "宣传图设置成功");
                            }
                        });
                    } else {
                        dismissWithToast("宣传图设置失败,请重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    dismissWithToast("宣传图设置失败,请重试");
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissWithToast("宣传图设置失败,请重试");
                }
            }
        });
    }

    /**
     * A helper for background callbacks: it moves to the main thread, closes the progress dialog
     * and shows msg.
     */
    private void dismissWithToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                ToastUtils.showToastCentered(activity, msg);
            }
        });
    }

    /**
     * Routes clicks from the views registered in initData. Unit rows and goods rows get their own
     * listeners inside the adapters.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hd2_accpet://创建活动协议 | 代收款
                WebViewActivity.start(activity, new UrlBean("http://www.app.example/sq/about/activity_agree.html", "星河活动发布｜代收协议"));
                break;
            // Each press appends one empty unit row. The adapter focuses the last row, so the new
            // line is ready for typing.
            case R.id.hd_host_unit_click:
                addUnitRow(1);
                break;
            case R.id.hd_co_unit_click:
                addUnitRow(2);
                break;
            case R.id.hd_publish_set_arrow://发布设置
                // Request 10 is handled by marking hdPublishSetArrow as set, which validateInput
                // checks. The returned data itself is not read.
                startActivityForResult(new Intent(activity, PublishSetActivity.class), 10);
                break;
            case R.id.market_money_type_data://交易方式
                Intent intent = new Intent(activity, CheckActivity.class);
                // Offers two payment types with ids 1 and 0. The chosen CheckBean comes back under
                // the same extra key in request 44.
                ArrayList<CheckBean> list = new ArrayList<>();
                list.add(new CheckBean(1, "人民币"));
                list.add(new CheckBean(0, "星河积分"));
                intent.putExtra("CheckActivity.data", list);
                startActivityForResult(intent, 44);
                break;
            case R.id.add_goods:
                addGoodsItem();
                break;
            case R.id.bottom_set:
                // Toggles the extra settings block and colours its header: the parsed colour while
                // the block is expanded, white while it is collapsed.
                bottomSetLayout.setVisibility(bottomSetLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                int white = getResources().getColor(R.color.white);
                int blue = Color.parseColor("#eff8fa");
                bottomSet.setBackgroundColor(bottomSetLayout.getVisibility() == View.VISIBLE ? blue : white);
                break;
            case R.id.market_publish:
                String err = validateInput();
                if (TextUtils.isEmpty(err)) {
                    submit();
                } else {
                    ToastUtils.showToastCentered(activity, err);
                }
                break;
        }
    }

    /**
     * Sends the whole form as one multipart POST. Text parts come from params,
     * HdPActivity.formData, the unit lists and buildGoodsList as JSON. The postage amounts are
     * parsed from their fields here, and one image part is added for each goods row that has a
     * picture. On status 1 it opens PublishFinishActivity with share data and closes this screen;
     * any other status shows the server's infoMsg.
     */
    private void submit() {
        showProgressDialog("发布中...");
        Logger.logError("requestSubmit()");

        // from is fixed to 1 and account comes from the base class. The promote part carries the
        // goods JSON built by buildGoodsList. In detail_web, every match of the base URL (with its
        // /sq/ segment removed) and every match of the HTML tag pattern is deleted. replaceAll
        // treats both strings as regular expressions, so special characters in them act as regex
        // syntax.
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("from", "1")
                .addFormDataPart("account", getAccount())
                .addFormDataPart("assonId", assonId)
                .addFormDataPart("promote", new Gson().toJson(buildGoodsList()))
                .addFormDataPart("typeid", String.valueOf(params.get("typeid")))
                .addFormDataPart("title", String.valueOf(params.get("title")))
                .addFormDataPart("contact_param", String.valueOf(params.get("contact_param")))
                .addFormDataPart("start_time", String.valueOf(params.get("start_time")))
                .addFormDataPart("end_time", String.valueOf(params.get("end_time")))
                .addFormDataPart("filename", String.valueOf(params.get("filename")))
                .addFormDataPart("hold_unit", new Gson().toJson(hostUnits))
                .addFormDataPart("paytype", String.valueOf(params.get("paytype")))
                .addFormDataPart("handlist", new Gson().toJson(coUnits))
                .addFormDataPart("assonId_array", new Gson().toJson(HdPActivity.formData.get("assonId_array")))
                .addFormDataPart("mineAsson", new Gson().toJson(HdPActivity.formData.get("mineAsson")))
                .addFormDataPart("publicmodel", String.valueOf(HdPActivity.formData.get("publicmodel")))
                .addFormDataPart("publicmoney", String.valueOf(HdPActivity.formData.get("publicmoney")))
                .addFormDataPart("allianceList", new Gson().toJson(HdPActivity.formData.get("allianceList")))
                .addFormDataPart("detail_web", params.getString("detail_web").replaceAll(ApiUrls.baseUrl.replace("/sq/", ""), "").replaceAll(ApiUrls.htmlTagRegex, ""))
                .addFormDataPart("web_img", params.getString("web_img").replaceAll(ApiUrls.imgTagRegex, "").replaceAll(ApiUrls.htmlTagRegex, ""))
                .addFormDataPart("detail", params.getString("detail").replaceAll(ApiUrls.imgTagRegex, "").replaceAll(ApiUrls.htmlTagRegex, ""))
        ;
        // An empty or non-numeric field leaves f at 0. Rounding to cents works like this: 5.678
        // times 100 is 567.8, Math.round gives 568, and dividing by 100 gives 5.68.
        float f = 0;
        try {
            f = Float.parseFloat(postageMoney.getText().toString());
        } catch (Exception e) {
        }
        postMoney = Math.round(f * 100f) / 100f;

        // f is reset so that a failed parse of the full-postage field cannot reuse the postage
        // value.
        f = 0;
        try {
            f = Float.parseFloat(etFullPostageMoney.getText().toString());
        } catch (Exception e) {
        }
        fullMoney = Math.round(f * 100f) / 100f;

        // is_post and is_full are always sent. Each matching amount is added only when its option
        // is on, so a typed amount is dropped while its option is off.
        bodyBuilder.addFormDataPart("is_post", String.valueOf(postageType));
        if (postageType == 1) {
            bodyBuilder.addFormDataPart("post_money", String.valueOf(postMoney));
        }

        bodyBuilder.addFormDataPart("is_full", String.valueOf(fullPostageEnabled));
        if (fullPostageEnabled == 1) {
            bodyBuilder.addFormDataPart("full_money", String.valueOf(fullMoney));
        }

        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        FileOutputStream fos = null;
        // Goods pictures are local file paths from the picker; a row with an empty path adds no
        // part.
        if (goodsList.size() > 0) {
            int dataSourceList = 1;
            // Part names follow the row, not the number of files attached so far. Row index 1 (the
            // second row) gives comfile2a1 even if the first row had no picture. dataSourceList
            // only counts attached files for the log.
            for (int i = 0, j = goodsList.size(); i < j; i++) {
                String path = goodsList.get(i).getGoodsPic();
                try {
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file != null) {
                            Logger.logError("dataSourceList = " + dataSourceList);
                            RequestBody requestBody = RequestBody.create(MEDIA_TYPE_PNG, file);
                            bodyBuilder.addFormDataPart("comfile" + (i + 1) + "a1", "ddd.jpg", requestBody);
                            dataSourceList++;
                        }
                    }
                } catch (Exception e) {
                } finally {
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }

        MultipartBody body = bodyBuilder.build();
        Logger.logError("_===_" + body.toString());
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID " + "...")
                .url(ApiUrls.submitUrl)
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissWithToast("发布失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String res = response.body().string();
                    Logger.logError(res);
                    final JSONObject json = new JSONObject(res);
                    // optInt accepts either a number or a numeric string, and a missing status
                    // counts as 0.
                    int status = json.optInt("status", 0);
                    if (status == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();

                                // 跳转到发布完成界面
                                startActivity(new Intent(activity, PublishFinishActivity.class)
                                        .putExtra(PublishFinishActivity.keyType, 0)
                                        .putExtra("asson_id", String.valueOf(params.get("assonId")))
                                        .putExtra("kind_id", String.valueOf(params.getString("kindid")))
                                        .putExtra(PublishFinishActivity.keyId, json.optInt("id", 0))
                                        .putExtra(PublishFinishActivity.keyShareUrl, json.optString("shareUrl"))
                                        .putExtra(PublishFinishActivity.keyShareTitle, String.valueOf(params.get("title")))
                                        .putExtra(PublishFinishActivity.keyShareContent, String.valueOf(params.get("subtitle")))
                                        .putExtra(PublishFinishActivity.keyShareImage, String.valueOf(params.get("filename")))
                                );

                                // finish follows startActivity, so this screen is removed once the
                                // finish screen opens. The toast then uses this activity as its
                                // context.
                                finish();
                                ToastUtils.showToastCentered(activity, "发布成功");
                            }
                        });
                    } else {
                        // On a rejected publish the screen stays open with all input in place, so
                        // the user can correct it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtils.showToastCentered(activity, json.optString("infoMsg"));
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    dismissWithToast("发布失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissWithToast("发布失败");
                }
            }
        });
    }

    /**
     * Turns each goods row into an UpGoodsMsgBean, in list order. It copies the title, count and
     * detail_web, plus the three price values from the row's PriceBean. submit serialises the
     * result as the promote part.
     */
    private List<UpGoodsMsgBean> buildGoodsList() {
        List<UpGoodsMsgBean> array = new ArrayList<>();
        for (GoodsMsgItemBean item : goodsList) {
            UpGoodsMsgBean goods = new UpGoodsMsgBean();
            goods.detail_web = item.detail_web;
            goods.title = item.getTitle();
            goods.pcount = item.getPcount();
            goods.mem_money = item.getPriceBean().getMem_money();
            goods.money = item.getPriceBean().getMoney();
            goods.discount = item.getPriceBean().getDiscount();
            array.add(goods);
        }
        Logger.logError(array.toString());
        return array;
    }

    /**
     * Returns the first problem found as a message, or an empty string when everything is filled;
     * callers test the result with TextUtils.isEmpty. Checks run in a fixed order: theme, each
     * goods row field by field, postage amount, full-postage amount, then publish settings. As a
     * side effect, a non-empty theme is copied into params as title, which both preview and submit
     * rely on.
     */
    private String validateInput() {
        if (!TextUtils.isEmpty(hdThemeInput.getText().toString())) {
            params.put("title", hdThemeInput.getText().toString());
        } else {
            return "请填促销主题";
        }

        // Messages count from 1, so a missing name on the first row is reported as item 1. A count
        // of 0 counts as missing, and an empty count field also stores 0 through the row's text
        // watcher.
        for (int i = 0, j = goodsList.size(); i < j; i++) {
            int pos = i + 1;
            GoodsMsgItemBean item = goodsList.get(i);
            if (TextUtils.isEmpty(item.getTitle())) {
                return "请填写第" + pos + "个商品名称";
            }
            if (item.getPcount() == 0) {
                return "请填写第" + pos + "个商品数量";
            }
            if (TextUtils.isEmpty(item.getGoodsPic())) {
                return "请选择第" + pos + "个商品展示图";
            }
            if (item.getPriceBean() == null) {
                return "请设置第" + pos + "个商品价格";
            }

            // detail_web is filled only by the rich-editor result, so each row needs a visit to
            // the editor before it can pass.
            if (TextUtils.isEmpty(item.detail_web)) {
                return "请设置第" + pos + "个商品详情";
            }
        }

        // 邮费设置
        if (postageType == 1) {
            // Only a non-empty field is checked here. A value that does not parse is later sent as
            // 0 by submit.
            if (TextUtils.isEmpty(postageMoney.getText().toString())) {
                return "请填写邮费";
            }
        }

        // 满邮费
        if (fullPostageEnabled == 1) {
            // The same rule applies to the threshold field, but only while full postage is on.
            if (TextUtils.isEmpty(etFullPostageMoney.getText().toString())) {
                return "请填写满邮价格";
            }

        }

        // 发布设置
        if (!hdPublishSetArrow.getText().toString().trim().equals("已设置")) {
            // Publish settings count as done only when hdPublishSetArrow shows the exact text
            // written by the request-10 result.
            return "请设置发布";
        }



        return "";
    }

    /**
     * 新增加商品项
     */
    private void addGoodsItem() {
        // A new row starts blank, and validation requires it to be filled before publishing.
        goodsList.add(new GoodsMsgItemBean());
        refreshGoodsList();
    }

    /**
     * 刷新商品条目数据
     */
    private void refreshGoodsList() {
        if (goodsAdapter != null)
            goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 添加单位数据
     *
     * @param position 1=主办单位, 2=协办单位
     */
    private void addUnitRow(int position) {
        // Any value other than 1 goes to the co-unit list. A new entry starts with an empty name.
        if (position == 1) {
            hostUnits.add(new UnionBean(""));
            hostUnitAdapter.notifyDataSetChanged();
        } else {
            coUnits.add(new UnionBean(""));
            coUnitAdapter.notifyDataSetChanged();
        }

    }

    /**
     * One adapter serves each unit list. Rows are inflated fresh on every getView call, and each
     * row writes its text straight into the list entry at its position.
     */
    class UnitListAdapter extends BaseAdapter {

        /**
         * Holds only the holder from the most recent getView call. The row listeners use the
         * captured position, not this field.
         */
        UnitViewHolder holder = null;
        private int unitType = 1;// 1,主办,2,协办单位
        /**
         * Updated when a row's input is touched, so the touched row takes focus again after the
         * list redraws.
         */
        int focusRow = 0;// 需要被自动focus的下标

        public UnitListAdapter(int unitType) {
            this.unitType = unitType;
        }

        @Override
        public int getCount() {
            // Type 1 counts hostUnits; any other type counts coUnits.
            return unitType == 1 ? hostUnits.size() : coUnits.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored and a new row is inflated every time, so the listeners added
            // below never pile up on a recycled view. The cost is a fresh inflate on each call.
            convertView = getLayoutInflater().inflate(R.layout.market_host_unit_layout, null);
            holder = new UnitViewHolder(convertView);
            convertView.setTag(holder);

            // The row text comes from the list entry, so text typed before a redraw reappears.
            holder.inputText.setText(unitType == 1 ? hostUnits.get(position).name : coUnits.get(position).name);

            // 删除按钮点击事件
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeUnit(position);
                }
            });

            // Row 0 cannot be deleted, which keeps at least one row in each list.
            holder.deleteIcon.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            // 最后一行的EditText获取焦点
            if (position == getCount() - 1) {
                // The last row is focused so that a newly added row gets the cursor, placed at the
                // end of its text.
                holder.inputText.requestFocus();
                holder.inputText.setSelection(holder.inputText.getText().length());
            }
            // 滚动进入数据,获取焦点
            if (position == focusRow) {
                holder.inputText.requestFocus();
                holder.inputText.setSelection(holder.inputText.getText().length());
            }
            holder.inputText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The row is recorded on finger-up. Returning false leaves normal touch
                    // handling to the EditText.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        focusRow = position;
                    }
                    return false;
                }
            });

            holder.inputText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change stores the full text as the unit name at this row's position, so
                    // submit and preview read what was typed.
                    if (unitType == 1) {
                        hostUnits.get(position).name = (s.toString());
                    } else {
                        coUnits.get(position).name = (s.toString());
                    }
                }
            });
            return convertView;
        }

        /**
         * Removes the entry at position and refreshes the adapter of the list this instance
         * serves. Later entries shift down by one and are drawn at their new positions on the
         * redraw.
         */
        public void removeUnit(int position) {
            Logger.logError("position = " + position);
            if (unitType == 1) {
                hostUnits.remove(position);
                hostUnitAdapter.notifyDataSetChanged();
            } else {
                coUnits.remove(position);
                coUnitAdapter.notifyDataSetChanged();
            }
        }


        class UnitViewHolder {
            public ImageView deleteIcon;
            public EditText inputText;

            public UnitViewHolder(View convertView) {
                deleteIcon = (ImageView) convertView.findViewById(R.id.del);
                inputText = (EditText) convertView.findViewById(R.id.input);
            }
        }

    }

    /**
     * 重写选取图片,用来处理不同的图片地址要上传
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // After the base class has handled the result, the compressed path is routed by
        // pickTarget. The cover is shown in hdBg, recorded as fileNameStr and uploaded at once. A
        // goods picture is only stored on row pickGoodsIndex and is uploaded later with submit.
        if (pickTarget == 0) {
            imagePath = result.getImage().getCompressPath();
            params.putIfValid("fileNameStr", imagePath);
            Glide.with(activity).load(imagePath).into(hdBg);

            uploadImage(imagePath);
        } else {
            // 1,商品图
            String path = result.getImage().getCompressPath();
            goodsList.get(pickGoodsIndex).setGoodsPic(path);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders goodsList as editable rows and writes edits straight back into the row beans. Like
     * UnitListAdapter, it inflates a new row on each call.
     */
    class GoodsAdapter extends BaseAdapter {
        ViewHolder holder;

        /**
         * -1 means no field should regain focus. Each touch listener clears the other value, so
         * only the last touched field is restored.
         */
        int focusNameRow = -1;
        int focusNumRow = -1;

        /**
         * Called before a picker or child screen opens, so the redraw after its result does not
         * pull focus and the keyboard back into a text field.
         */
        public void clearFocus() {
            focusNameRow = -1;
            focusNumRow = -1;
        }

        @Override
        public int getCount() {
            return goodsList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = getLayoutInflater().inflate(R.layout.edit_goods_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            // The first goods row has no delete button, so goodsList never becomes empty from this
            // screen.
            holder.del.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // 删除商品按钮点击事件
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal uses the position captured when this row was drawn.
                    // notifyDataSetChanged rebuilds every row, so later rows get their new
                    // positions.
                    goodsList.remove(position);
                    goodsAdapter.notifyDataSetChanged();
                }
            });

            holder.goodsNameData.setText(goodsList.get(position).getTitle());
            // A count of 0 is shown as an empty field instead of 0.
            holder.goodsNumData.setText(goodsList.get(position).getPcount() == 0 ? "" :
                    ("" + goodsList.get(position).getPcount()));

            String path = goodsList.get(position).getGoodsPic();
            if (TextUtils.isEmpty(path)) {
                // Rows without a picture show the default avatar drawable as a placeholder.
                Glide.with(activity).load(R.drawable.ease_default_avatar).into(holder.avatar);
            } else {
                Glide.with(activity).load(path).into(holder.avatar);
            }

            // Both status labels come from the row: without detail_web it shows the not-filled
            // text, and without a PriceBean it shows the not-set text.
            holder.goodsInfoArrow.setText(TextUtils.isEmpty(goodsList.get(position).detail_web) ? "未填写" : "预览");

            holder.goodsMoneysetArrow.setText(goodsList.get(position).getPriceBean() == null ? "未设置" : "已设置");

            // 滚动进入数据,获取焦点
            if (position == focusNameRow) {
                holder.goodsNameData.requestFocus();
                holder.goodsNameData.setSelection(holder.goodsNameData.getText().length());
            }
            if (position == focusNumRow) {
                holder.goodsNumData.requestFocus();
                holder.goodsNumData.setSelection(holder.goodsNumData.getText().length());
            }
            holder.goodsNameData.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        focusNameRow = position;
                        focusNumRow = -1;
                    }
                    return false;
                }
            });
            holder.goodsNumData.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        focusNumRow = position;
                        focusNameRow = -1;
                    }
                    return false;
                }
            });

            holder.goodsNameData.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every change to the name field is copied into the row's title at once, so
                    // validation and submit see it without a save step.
                    goodsList.get(position).setTitle(s.toString());
                }
            });

            holder.goodsNumData.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String num = s.toString();
                    // Empty text is stored as 0, which validateInput reports as a missing count.
                    // Any other text is parsed with Integer.parseInt.
                    if (TextUtils.isEmpty(num)) {
                        goodsList.get(position).setPcount(0);
                    } else {
                        goodsList.get(position).setPcount(Integer.parseInt(num));
                    }
                }
            });

            // The picture row and the thumbnail both open the same picker for this row.
            holder.goodsPickClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickGoodsImage(position);
                    clearFocus();
                }
            });
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickGoodsImage(position);
                    clearFocus();
                }
            });
            holder.goodsMoneysetClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    clearFocus();
                    // The row index is saved before the price screen starts, and its request-9
                    // result is written back to that row. The current PriceBean, which may be
                    // null, is passed in for editing.
                    priceGoodsIndex = position;
                    startActivityForResult(new Intent(activity, GoodsMoneySetActivity.class)
                            .putExtra("Discount", goodsList.get(position).getPriceBean()), discountRequestCode);
                }
            });
            holder.goodsInfoClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    clearFocus();
                    // editGoodsIndex is set first because the extra reads the row through it. The
                    // row's richEditorMap is passed so the editor can start from earlier content,
                    // and request 8 merges the returned map back into it.
                    editGoodsIndex = position;
                    startActivityForResult(new Intent(activity, MyRichEditorActivity.class)
                            .putExtra("RichEditor", goodsList.get(editGoodsIndex).richEditorMap), richEditorRequestCode);
                }
            });

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.goods_name)
            TextView goodsName;
            @Bind(R.id.goods_name_data)
            EditText goodsNameData;
            @Bind(R.id.goods_num)
            TextView goodsNum;
            @Bind(R.id.goods_num_data)
            EditText goodsNumData;
            @Bind(R.id.goods_pic)
            TextView goodsPic;
            @Bind(R.id.avatar)
            EaseImageView avatar;
            @Bind(R.id.goods_moneyset)
            TextView goodsMoneyset;
            @Bind(R.id.goods_moneyset_arrow)
            TextView goodsMoneysetArrow;
            @Bind(R.id.goods_moneyset_click)
            RelativeLayout goodsMoneysetClick;
            @Bind(R.id.goods_info)
            TextView goodsInfo;
            @Bind(R.id.goods_info_arrow)
            TextView goodsInfoArrow;
            @Bind(R.id.goods_info_click)
            RelativeLayout goodsInfoClick;
            @Bind(R.id.del)
            TextView del;
            @Bind(R.id.goodsPick_click)
            RelativeLayout goodsPickClick;

            ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }

    /**
     * 选择商品图片
     *
     * @param position 当前商品的下标
     */
    private void pickGoodsImage(int position) {
        // The target flag and the row index must both be set before the popup opens, because
        // takeSuccess reads them when the image comes back.
        pickTarget = 1;
        pickGoodsIndex = position;

        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onCamera() {
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
            }
        }).showAt(R.id.activity_market_publish);
    }



    /**
     * Wires the postage controls. The RadioGroup chooses who pays postage and shows or hides the
     * amount and full-postage rows. The checkbox turns the full-postage threshold on or off, and
     * both amount fields get the two-decimal input filter.
     */
    private void setupPostageListeners() {
        postage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.seller_postage) {
                    postageMoneySet.setVisibility(View.GONE);
                    fullPostage.setVisibility(View.GONE);
                    // If the box was checked, unchecking it fires its own listener, which hides
                    // fullMoneySet and resets fullPostageEnabled to 0. Switching postage type
                    // therefore clears the full-postage option.
                    fullPostageCheckbox.setChecked(false);
                    postageType = 0;
                } else {
                    postageMoneySet.setVisibility(View.VISIBLE);
                    fullPostage.setVisibility(View.VISIBLE);
                    fullPostageCheckbox.setChecked(false);
                    postageType = 1;
                }
            }
        });

        fullPostageCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fullMoneySet.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                fullPostageEnabled = isChecked ? 1 : 0;
            }
        });

        restrictDecimalInput(postageMoney);
        restrictDecimalInput(etFullPostageMoney);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen, or one that returns no data, changes nothing. This also means
        // request 10 needs a data intent to mark the settings as set.
        if (data == null || resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 8:// 商品详情
                // The editor's map replaces detail_web on the saved row and is merged into its
                // richEditorMap, so keys missing from the new map keep their old values.
                HashMap<String, String> map = (HashMap<String, String>) data.getSerializableExtra("RichEditor");
                goodsList.get(editGoodsIndex).detail_web = map.get("detail_web");

                goodsList.get(editGoodsIndex).richEditorMap.putAll(map);
                refreshGoodsList();
                break;
            case 9:// 商品价格
                // The returned PriceBean replaces the row's previous one; validation only checks
                // that it is non-null.
                GoodsMsgItemBean.PriceBean priceBean = (GoodsMsgItemBean.PriceBean) data.getSerializableExtra("Discount");
                goodsList.get(priceGoodsIndex).setPriceBean(priceBean);
                refreshGoodsList();
                break;
            case 10:// 发布设置
                hdPublishSetArrow.setText("已设置");
                break;
            case 44:// 金额类型
                CheckBean checkBean = (CheckBean) data.getSerializableExtra("CheckActivity.data");
                // The chosen type goes into params as paytype for submit and preview, and its
                // title is shown on the row.
                params.put("paytype", checkBean.type);
                marketMoneyTypeData.setText(checkBean.title);
                break;
            default:
                break;
        }
    }

}
