/*
 * Runs the second screen of publishing a market activity. It collects host and co-organizer unit
 * names, a contact name and phone, a list of goods rows and postage choices, then posts them
 * together with earlier screens' data as one multipart form. Form state lives in two static maps
 * shared with other screens: loadCachedData copies it in, and saveCachedData writes it back when
 * the user leaves by the title bar or the back key. Row adapters write user edits straight into
 * hostUnitList, coUnitList and goodsList. Price, detail and publish-settings screens return
 * through onActivityResult, using index fields recorded when each was opened. Publishing runs
 * validateInput first, then submitPublish, whose OkHttp callback either opens
 * PublishFinishActivity and closes this screen and HdMarketActivity, or shows a toast.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.publish.PublishFinishActivity;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.model.nb.GoodsMsgItemBean;
import com.taltatec.sq.model.nb.UnionBean;
import com.taltatec.sq.model.nb.UpGoodsMsgBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyListView;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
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

/*
 *
 * 活动发布 - 市场
 *
 * */

public class HdMarket2Activity extends BaseImageActivity implements View.OnClickListener {
    /**
     * The title bar's left button saves the form before finishing; see initView.
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.hd2_preview)
    RelativeLayout hd2Preview;          // 预览
    @Bind(R.id.hd2_publish)
    RelativeLayout hd2Publish;          // 发布
    @Bind(R.id.hd2_bottom)
    LinearLayout hd2Bottom;             // 底部按钮
    /**
     * Stays empty until addUnit appends a row or cached host units are loaded; validateInput
     * rejects publishing while it is empty.
     */
    @Bind(R.id.hd_host_unitlistView)
    MyListView hdHostUnitlistView;         // 主办单位布局
    @Bind(R.id.hd_host_unit)
    TextView hdHostUnit;                // 主办单位
    @Bind(R.id.hd_host_unit_input)
    TextView hdHostUnitInput;           // 主办输入框
    @Bind(R.id.hd_host_unit_click)
    RelativeLayout hdHostUnitClick;     // 主办点击
    @Bind(R.id.hd_co_unitListView)
    MyListView hdCoUnitListView;           // 协办单位布局
    @Bind(R.id.hd_co_unit)
    TextView hdCoUnit;                  // 协办单位
    @Bind(R.id.hd_co_unit_input)
    TextView hdCoUnitInput;             // 协办单位输入框
    @Bind(R.id.hd_co_unit_click)
    RelativeLayout hdCoUnitClick;       // 协办单位点击
    @Bind(R.id.hd_phone_name)
    TextView hdPhoneName;               // 联系人
    @Bind(R.id.hd_phone_name_input)
    EditText hdPhoneNameInput;          // 联系人输入框
    @Bind(R.id.hd_phone)
    TextView hdPhone;                   // 电话
    @Bind(R.id.hd_phone_input)
    EditText hdPhoneInput;              // 电话输入框
    @Bind(R.id.goodslist)
    ListView goodslist;                 // 商品列表
    @Bind(R.id.hd_publish_set)
    TextView hdPublishSet;             // 设置
    /**
     * Its text doubles as state. onActivityResult writes the 'set' label after request code 10
     * returns, validateInput requires exactly that label, and saveCachedData persists it under
     * hd2PublishSetArrow.
     */
    @Bind(R.id.hd_publish_set_arrow)
    TextView hdPublishSetArrow;        // 设置
    @Bind(R.id.hd_publish_set_click)
    RelativeLayout hdPublishSetClick;  // 设置点击
    @Bind(R.id.hd2_accpet)
    LinearLayout hd2Accpet;            // 接受条款
    @Bind(R.id.add_goods)
    LinearLayout addGoods;             // 添加商品
    @Bind(R.id.activity_hd2)
    RelativeLayout activityHd2;        // 布局


    @Bind(R.id.seller_postage)
    RadioButton sellerPostage;//卖家包邮
    @Bind(R.id.privateBy_postage)
    RadioButton privateByPostage;//私家包邮
    /**
     * Group of the two postage choices. Its listener in setupPostageListeners hides
     * postageMoneySet and fullPostage for the seller option and shows them for the other.
     */
    @Bind(R.id.postage)
    RadioGroup postage;
    @Bind(R.id.postageTilte)
    TextView postageTilte;//邮费标题
    @Bind(R.id.postage_money_set)
    RelativeLayout postageMoneySet;//邮费的布局
    /**
     * Checking it shows fullMoneySet and unchecking hides it. Every change of the postage choice
     * unchecks it.
     */
    @Bind(R.id.full_postage_checkbox)
    CheckBox fullPostageCheckbox;//是否满减
    @Bind(R.id.full_postage)
    LinearLayout fullPostage;//满减布局
    @Bind(R.id.full)
    TextView full;//满
    @Bind(R.id.et_full_postage_money)
    EditText etFullPostageMoney;//满减输入框
    @Bind(R.id.full_center)
    LinearLayout fullCenter;//布局
    @Bind(R.id.full_end)
    TextView fullEnd;//元
    @Bind(R.id.full_money_set)
    RelativeLayout fullMoneySet;//满减布局
    @Bind(R.id.postage_money)
    EditText postageMoney;
    /**
     * The layout resource whose ids the bound fields above refer to.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hd_market2;
    }

    /**
     * The UnionBean objects here are edited in place by the host UnitAdapter's text watchers. The
     * list is sent as JSON in the hold_unit part.
     */
    List<UnionBean> hostUnitList = new ArrayList<>();              // 主办单位列表
    /**
     * One bean per goods row. loadCachedData adds a blank bean when nothing is cached, so the list
     * starts with at least one row. Row text watchers and sub-screen results write into these
     * beans.
     */
    List<GoodsMsgItemBean> goodsList = new ArrayList<>();          // 商品列表
    /**
     * Sent as JSON in the handlist part. Edited in place by the co-unit adapter.
     */
    List<UnionBean> coUnitList = new ArrayList<>();                // 协办单位列表
    /**
     * The constructor argument selects the list: 1 means hostUnitList and any other value means
     * coUnitList.
     */
    UnitAdapter hostUnitAdapter = new UnitAdapter(1);           // 主办单位适配器
    UnitAdapter coUnitAdapter = new UnitAdapter(2);             // 协办单位适配器
    GoodsAdapter goodsAdapter = new GoodsAdapter();

    /**
     * Registers this activity as the click listener for the rows handled in onClick. Postage
     * listeners are installed before loadCachedData fills the lists and inputs. The goods list
     * view gets its adapter only after goodsList has been filled, so its first layout already sees
     * the restored rows.
     */
    @Override
    protected void initView() {
        hd2Accpet.setOnClickListener(this);         // 接受条款
        hdHostUnitClick.setOnClickListener(this);   // 主办单位
        hdCoUnitClick.setOnClickListener(this);     // 协办单位
        hd2Preview.setOnClickListener(this);        // 预览
        hdPublishSetArrow.setOnClickListener(this); // 设置
        hd2Publish.setOnClickListener(this);        // 发布
        hdCoUnitListView.setAdapter(coUnitAdapter);    // 设置协办单位适配器
        hdHostUnitlistView.setAdapter(hostUnitAdapter);
        addGoods.setOnClickListener(this);          // 添加商品
        setupPostageListeners();
        loadCachedData();
        goodslist.setAdapter(goodsAdapter);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save has to come before finish, so a later visit to this screen can restore
                // what was typed.
                saveCachedData();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, but the bound views and lists are still readable, so
        // saveCachedData still captures the current form.
        super.onBackPressed();
        saveCachedData();
    }

    /**
     * 加载缓存数据
     */
    private void loadCachedData() {
        // Merges the shared marketParams into HdPActivity.formData before anything else, so both
        // maps hold the same keys when this screen starts.
        HdPActivity.formData.putAll(HdMarketActivity.marketParams);
        Object coUnitListObj = HdMarketActivity.marketParams.get("coUnitList");
        // The instanceof check skips the cached value when the key is absent or holds something
        // other than a List. Elements are added by reference, so the UnionBean objects are shared
        // with marketParams.
        if(coUnitListObj != null && coUnitListObj instanceof List) {
            coUnitList.addAll((List<UnionBean>) coUnitListObj);
            Logger.logError("coUnitList.size = "+coUnitList.size());
        }
        Object hostUnitListObj = HdMarketActivity.marketParams.get("hostUnitList");
        if(hostUnitListObj != null && hostUnitListObj instanceof List) {
            hostUnitList.addAll((List<UnionBean>)hostUnitListObj);
            Logger.logError("hostUnitList.size = "+hostUnitList.size());
        } else {
            Logger.logError("hostUnitList.size = null0");
        }

        Object goodsBeanList = HdMarketActivity.marketParams.get("goodsBeanList");
        if(goodsBeanList != null && goodsBeanList instanceof List) {
            // With no cached goods, one blank GoodsMsgItemBean is added so the goods list never
            // opens empty. For example, a first visit shows a single row with no delete button.
            goodsList.addAll((ArrayList<GoodsMsgItemBean>)goodsBeanList);
            Logger.logError("goodsBeanList.size = "+goodsList.size());
        } else {
            goodsList.add(new GoodsMsgItemBean());
        }

        // Each adapter is refreshed so the list views re-read the lists that were just filled.
        coUnitAdapter.notifyDataSetChanged();
        hostUnitAdapter.notifyDataSetChanged();
        goodsAdapter.notifyDataSetChanged();

        // The three text values read here are the ones saveCachedData writes, under the same keys.
        hdPhoneNameInput.setText(HdMarketActivity.marketParams.getString("hdPhoneNameInput"));
        hdPhoneInput.setText(HdMarketActivity.marketParams.getString("hdPhoneInput"));
        hdPublishSetArrow.setText(HdMarketActivity.marketParams.getString("hd2PublishSetArrow"));
    }

    /**
     * 保存缓存数据
     */
    private void saveCachedData() {
        // formData is merged first, so this screen's own values written below overwrite any equal
        // keys coming from formData.
        HdMarketActivity.marketParams.putAll(HdPActivity.formData);
        // The list objects themselves are stored, not copies. loadCachedData later adds the same
        // bean objects back into fresh lists.
        HdMarketActivity.marketParams.putIfValid("coUnitList", coUnitList);
        HdMarketActivity.marketParams.putIfValid("hostUnitList", hostUnitList);
        HdMarketActivity.marketParams.putIfValid("hdPhoneNameInput", hdPhoneNameInput.getText().toString());
        HdMarketActivity.marketParams.putIfValid("hdPhoneInput", hdPhoneInput.getText().toString());
        HdMarketActivity.marketParams.putIfValid("hd2PublishSetArrow", hdPublishSetArrow.getText().toString());
        HdMarketActivity.marketParams.putIfValid("goodsBeanList", goodsList);
        for(GoodsMsgItemBean item:goodsList) {
            Logger.logError(item.toString()+" 0 00 0 0 ");
        }
    }

    /**
     * Appends a blank goods bean and redraws. The new row shows a delete button because its
     * position is above 0.
     */
    private void addGoodsItem() {
        goodsList.add(new GoodsMsgItemBean());
        refreshGoodsList();
    }

    private void refreshGoodsList() {
        // The null check guards calls from onActivityResult. goodsAdapter is created with the
        // field initializers, so in normal use it is set.
        if(goodsAdapter!=null) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Type 1 appends an empty-named unit to the host list, and any other value appends one to the
     * co list. UnitAdapter.getView gives focus to the last row, so the cursor lands in the new
     * empty name field.
     */
    private void addUnit(int type) {
        if (type == 1) { // 添加主办单位
            hostUnitList.add(new UnionBean(""));
            hostUnitAdapter.notifyDataSetChanged();
        } else {
            coUnitList.add(new UnionBean(""));
            coUnitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields through HdMarket2Activity$$ViewBinder. initView
        // dereferences them, so they must be bound before it runs.
        ButterKnife.bind(this);
    }

    /**
     * Remembers which goods row asked for a picture, because the chosen image arrives later and
     * separately in takeSuccess.
     */
    private int pickGoodsIndex = 0;
    /**
     * 获取商品图片
     */
    private void pickGoodsImage(int index) {
        // Set before the popup opens, so takeSuccess writes into the row that was tapped.
        pickGoodsIndex = index;
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onCamera() {
                // Camera and gallery both crop into a fresh temporary URI. The result comes back
                // through takeSuccess.
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
            }
        }).showAt(R.id.activity_hd2);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed image path becomes the row's goods picture. The adapter then loads it
        // into that row's avatar view with Glide.
        String path = result.getImage().getCompressPath();
        goodsList.get(pickGoodsIndex).setGoodsPic(path);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置是否满减点击事件
     */
    private void setupPostageListeners() {
        // The seller option hides both the postage amount and the full-reduction area. The other
        // option shows them. Both branches uncheck the full-reduction box, so each new postage
        // choice starts with fullMoneySet hidden.
        postage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.seller_postage) {
                    postageMoneySet.setVisibility(View.GONE);
                    fullPostage.setVisibility(View.GONE);
                    // Unchecking fires the checkbox listener below when the box was checked, which
                    // also hides fullMoneySet.
                    fullPostageCheckbox.setChecked(false);
                } else {
                    postageMoneySet.setVisibility(View.VISIBLE);
                    fullPostage.setVisibility(View.VISIBLE);
                    fullPostageCheckbox.setChecked(false);
                }
            }
        });

        fullPostageCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: checking the box makes fullMoneySet VISIBLE, and unchecking sets it
                // back to GONE.
                fullMoneySet.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            }
        });

    }

    /**
     * Request codes let onActivityResult tell the sub-screens apart. The publish-settings screen
     * uses the literal 10, so 8, 9 and 10 must stay distinct.
     */
    private final int EDIT_DETAIL_REQUEST = 8;
    private final int DISCOUNT_REQUEST = 9;

    /**
     * Dispatches on the clicked view's id. Only views registered in initView reach this method.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hd2_accpet:
                // Opens the agreement page in the in-app web view.
                WebViewActivity.start(activity, new UrlBean("http://www.company.example/sq/about/activity_agree.html", "示例平台活动发布｜代收协议"));
                break;
            case R.id.hd2_publish:
                // An empty message means every check passed. Otherwise the first failing check's
                // message is shown as a centered toast.
                String errorMsg = validateInput();
                if (TextUtils.isEmpty(errorMsg)) {
                    // Copies marketParams into formData right before submitting, since
                    // submitPublish reads some parts from formData and others from marketParams.
                    HdPActivity.formData.putAll(HdMarketActivity.marketParams);
                    submitPublish();
                } else {
                    ToastUtils.showToastAt(activity, errorMsg, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.hd_host_unit_click:
                addUnit(1);
                break;
            case R.id.hd_co_unit_click:
                addUnit(2);
                break;
            case R.id.hd_publish_set_arrow: {
                Intent intent = new Intent(activity, PublishSetActivity.class);
                // Code 10 is matched in onActivityResult, which sets the label validateInput
                // checks.
                startActivityForResult(intent, 10);
                break;
            }
            case R.id.add_goods:
                // Appends a blank goods row.
                addGoodsItem();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the progress dialog, builds a multipart form from the shared maps, the unit lists, the
     * contact inputs and the goods rows, then posts it asynchronously. Map values go through
     * String.valueOf, so a key absent from the map is sent as the text "null". The unit lists and
     * goods promote list are serialized with Gson.
     */
    private void submitPublish() {
        showProgressDialog("发布中...");
        Logger.logError("requestSubmit()");

        // Each addFormDataPart call returns the builder, so the whole chain adds parts in order.
        // The image file parts are appended after it.
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("from", "1") // 发布来源
                .addFormDataPart("issave", "1")
                .addFormDataPart("promote", new Gson().toJson(buildGoodsPromoteList()))
                .addFormDataPart("account", getAccount())
                .addFormDataPart("assonId",String.valueOf(HdMarketActivity.marketParams.get("assonId")))
                .addFormDataPart("typeid",String.valueOf(HdMarketActivity.marketParams.get("typeid")))
                .addFormDataPart("kindid",String.valueOf(HdMarketActivity.marketParams.get("kindid")))
                .addFormDataPart("title",String.valueOf(HdMarketActivity.marketParams.get("title")))
                .addFormDataPart("subtitle",String.valueOf(HdMarketActivity.marketParams.get("subtitle")))
                .addFormDataPart("start_time",String.valueOf(HdMarketActivity.marketParams.get("start_time")))
                .addFormDataPart("end_time",String.valueOf(HdMarketActivity.marketParams.get("end_time")))
                .addFormDataPart("filename",String.valueOf(HdMarketActivity.marketParams.get("filename")))
                .addFormDataPart("hold_unit", new Gson().toJson(hostUnitList))
                .addFormDataPart("linkman", hdPhoneNameInput.getText().toString().trim())
                .addFormDataPart("count",String.valueOf(HdMarketActivity.marketParams.get("count")))
                .addFormDataPart("paymark",String.valueOf(HdMarketActivity.marketParams.get("paymark")))
                .addFormDataPart("paytype",String.valueOf(HdMarketActivity.marketParams.get("paytype")))
                .addFormDataPart("contact_param", hdPhoneInput.getText().toString().trim())
                .addFormDataPart("handlist", new Gson().toJson(coUnitList))
                .addFormDataPart("assonId_array",new Gson().toJson(HdPActivity.formData.get("assonId_array")))
                .addFormDataPart("mineAsson",new Gson().toJson(HdPActivity.formData.get("mineAsson")))
                .addFormDataPart("publicmodel",String.valueOf(HdPActivity.formData.get("publicmodel")))
                .addFormDataPart("publicmoney",String.valueOf(HdPActivity.formData.get("publicmoney")))
                .addFormDataPart("allianceList",new Gson().toJson(HdPActivity.formData.get("allianceList")))
                .addFormDataPart("detail_web",HdMarketActivity.marketParams.getString("detail_web")
                        .replaceAll(ApiUrls.BASE_URL.replace("/sq/",""),"")
                        .replaceAll(ApiUrls.HOST_URL, ""))
                .addFormDataPart("web_img",HdMarketActivity.marketParams.getString("web_img")
                        .replaceAll(ApiUrls.IMAGE_URL, "")
                        .replaceAll(ApiUrls.HOST_URL, ""))
                .addFormDataPart("detail", HdMarketActivity.marketParams.getString("detail")
                        .replaceAll(ApiUrls.IMAGE_URL, "")
                        .replaceAll(ApiUrls.HOST_URL, ""))
                ;



        // Every goods row's detail images are attached as separate file parts.
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        // 如果有需要提交的图片文件
        if (goodsList.size() > 0) {
            int imgFileNum = 1;
            for(int i = 0; i < goodsList.size(); i++) {
                ArrayList<String> picPaths = goodsList.get(i).getDetailImgs();
                // Part names encode the row and image position, both counted from 1. For example,
                // the second image of the first row becomes comfile1a2. Empty paths are skipped,
                // and an exception on one file only skips that file. imgFileNum is used only in
                // the log.
                for(int j = 0; j < picPaths.size(); j++) {
                    try {
                        if (!TextUtils.isEmpty(picPaths.get(j))) {
                            File dataSourceList = new File(picPaths.get(j));
                            if (dataSourceList != null) {
                                Logger.logError("dataSourceList = " + imgFileNum);
                                RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, dataSourceList);
                                requestBody.addFormDataPart("comfile" + (i + 1) + "a" + (j + 1), "ddd.jpg", fileBody);
                                imgFileNum++;
                            }
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        }

        // After build, no more parts can be added.
        MultipartBody formBody = requestBody.build();
        Logger.logError("_===_"+formBody.toString());
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID ...")
                .url(ApiUrls.PUBLISH_ACTIVITY_URL)
                .post(formBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        // enqueue runs the callbacks on an OkHttp worker thread, so every UI change below is
        // posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e1) {
                // A transport failure ends the same way as an unreadable reply: the dialog closes
                // and the failure toast appears.
                showPublishFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    String rlt = response.body().string();
                    Logger.logError(rlt);
                    // The body is read as a string once and parsed as JSON. A status of 1 means
                    // success, and any other value, including a missing one that defaults to 0,
                    // shows the server's infoMsg.
                    final JSONObject json = new JSONObject(rlt);
                    if (json.optInt("status", 0) == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                // 跳转到 PublishFinishActivity
                                startActivity(new Intent(activity, PublishFinishActivity.class)
                                        .putExtra(PublishFinishActivity.keyType, 0)
                                        .putExtra("asson_id", String.valueOf(HdMarketActivity.marketParams.get("assonId")))
                                        .putExtra("kind_id", String.valueOf(HdMarketActivity.marketParams.getString("kindid")))
                                        .putExtra(PublishFinishActivity.keyId, json.optInt("id", 0))
                                        .putExtra(PublishFinishActivity.keyShareUrl, json.optString("shareUrl"))
                                        .putExtra(PublishFinishActivity.keyShareTitle, String.valueOf(HdMarketActivity.marketParams.get("title")))
                                        .putExtra(PublishFinishActivity.keyShareContent, String.valueOf(HdMarketActivity.marketParams.get("subtitle")))
                                        .putExtra(PublishFinishActivity.keyShareImage, String.valueOf(HdMarketActivity.marketParams.get("filename"))));
                                // Closes this screen, and the earlier HdMarketActivity when its
                                // static instance is set, so going back does not return into the
                                // finished form.
                                finish();
                                if(HdMarketActivity.instance != null) {
                                    HdMarketActivity.instance.finish();
                                }
                                ToastUtils.showToastCentered(activity, "发布成功");
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtils.showToastCentered(activity, json.optString("infoMsg"));
                            }
                        });
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                    showPublishFailed();
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    showPublishFailed();
                }
            }
        });
    }

    /**
     * Posts to the UI thread because it is called from the OkHttp callback thread. It closes the
     * progress dialog and shows the failure toast.
     */
    private void showPublishFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                ToastUtils.showToastCentered(activity, "发布失败");
            }
        });
    }

    // 设置商品数据
    private List<UpGoodsMsgBean> buildGoodsPromoteList() {
        // Builds one upload bean per goods row, in list order. initDetail runs before getDetail is
        // read. getPriceBean is dereferenced without a check, which relies on validateInput having
        // rejected any row without a price bean.
        List<UpGoodsMsgBean> _promote = new ArrayList<>();
        for (GoodsMsgItemBean bean : goodsList) {
            bean.initDetail();
            UpGoodsMsgBean it = new UpGoodsMsgBean();
            it.detail = bean.getDetail();
            it.title = bean.getTitle();
            it.pcount = bean.getPcount();
            it.mem_money = bean.getPriceBean().getMem_money();
            it.money = bean.getPriceBean().getMoney();
            it.discount = bean.getPriceBean().getDiscount();

            _promote.add(it);
        }
        Logger.logError(_promote.toString());
        return _promote;
    }

    /**
     * 检测发布的数据是否满足
     */
    private String validateInput() {
        if (hostUnitList == null || hostUnitList.size() == 0) {
            return "请选择主办单位";
        } else if (TextUtils.isEmpty(hdPhoneNameInput.getText().toString().trim())) {
            return "请填写联系人";
        } else if (TextUtils.isEmpty(hdPhoneInput.getText().toString().trim())) {
            return "请填写联系人";
        } else {
            // Row messages use a 1-based number. For example, a second row without a picture
            // returns the message naming item 2, even if the first row is missing a detail.
            int size = goodsList.size();
            for (int i = 0; i < size; i++) {
                int j = i + 1;
                GoodsMsgItemBean bean = goodsList.get(i);
                if(TextUtils.isEmpty(bean.getTitle())) {
                    return "请填写第" + j + "个商品名称";
                } else if(bean.getPcount() == 0) {
                    return "请填写第" + j + "个商品数量";
                } else if(TextUtils.isEmpty(bean.getGoodsPic())) {
                    return "请选择第" + j + "个商品展示图";
                } else if(bean.getPriceBean() == null) {
                    return "请设置第" + j + "个商品价格";
                } else if(bean.getEditList() == null) {
                    return "请设置第" + j + "个商品详情";
                }
            }
            // Compares against the label that onActivityResult writes for request code 10, so the
            // text must match exactly.
            if (!hdPublishSetArrow.getText().toString().trim().equals("已设置")) {
                return "请设置发布";
            }
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only when it is RESULT_OK and carries an Intent, even for request
        // 10, which uses no extras.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    hdPublishSetArrow.setText("已设置");
                    break;
                case EDIT_DETAIL_REQUEST:
                    // The edited detail list goes back into the row recorded in editGoodsIndex
                    // when the detail screen was opened.
                    List editList = (List) data.getSerializableExtra("EditData");
                    goodsList.get(editGoodsIndex).setEditList(editList);
                    refreshGoodsList();
                    break;
                case DISCOUNT_REQUEST:
                    // The returned price bean replaces the one on the row recorded in
                    // discountGoodsIndex.
                    GoodsMsgItemBean.PriceBean priceBean = (GoodsMsgItemBean.PriceBean) data.getSerializableExtra("Discount");
                    goodsList.get(discountGoodsIndex).setPriceBean(priceBean);
                    refreshGoodsList();
                    break;

            }
        }
    }

    /**
     * Both indexes are set by the row click handlers just before the sub-screen starts, and read
     * when its result arrives.
     */
    private int editGoodsIndex = 0;
    private int discountGoodsIndex = 0;
    /**
     * Renders one editable row per goods bean. focusNameIndex and focusNumIndex record which row's
     * name or count field was last touched, with -1 meaning none. A redraw can then put focus and
     * the cursor back into that field.
     */
    class GoodsAdapter extends BaseAdapter {

        ViewHolder holder;
        int focusNameIndex = -1;
        int focusNumIndex = -1;

        /**
         * Called before leaving the list for a picker or sub-screen, so the redraw on return does
         * not pull focus into a field.
         */
        public void resetFocus() {
            focusNameIndex = -1;
            focusNumIndex = -1;
        }

        @Override
        public int getCount() {
            // The row count follows goodsList directly, so any change to the list needs
            // notifyDataSetChanged.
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
            // A new row is inflated on every call and convertView is not used. Each row therefore
            // has its own views, and watchers are never added twice to the same field.
            View view = getLayoutInflater().inflate(R.layout.edit_goods_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
            // The first row has no delete button, so rows can be removed only from the second one
            // onward.
            holder.del.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured when this row was drawn, then redraws all
                    // rows.
                    goodsList.remove(position);
                    goodsAdapter.notifyDataSetChanged();
                }
            });
            // Text is filled in before the watchers below are attached, so setting the initial
            // text does not write back into the bean.
            holder.goodsNameData.setText(goodsList.get(position).getTitle());
            // A count of 0 is shown as empty, and an empty field is stored back as 0.
            holder.goodsNumData.setText(goodsList.get(position).getPcount() == 0 ? "" : goodsList.get(position).getPcount()+"");

            String goodsPic = goodsList.get(position).getGoodsPic();
            // Without a picture path, the default drawable is shown.
            if(TextUtils.isEmpty(goodsPic)) {
                Glide.with(activity).load(R.drawable.ease_default_avatar).into(holder.avatar);
            } else {
                Glide.with(activity).load(goodsPic).into(holder.avatar);
            }

            // These labels use the same null checks as validateInput, so an 'unset' label marks
            // exactly the rows that would fail validation.
            if (goodsList.get(position).getEditList() == null) {
                holder.goodsInfoArrow.setText("未填写");
            } else {
                holder.goodsInfoArrow.setText("预览");
            }
            if (goodsList.get(position).getPriceBean() == null) {
                holder.goodsMoneysetArrow.setText("未设置");
            } else {
                holder.goodsMoneysetArrow.setText("已设置");
            }

            // Restores focus to the field touched before the last redraw and moves the cursor to
            // the end of its text.
            if (position == focusNameIndex) {
                holder.goodsNameData.requestFocus();
                holder.goodsNameData.setSelection(holder.goodsNameData.getText().length());
            }
            if (position == focusNumIndex) {
                holder.goodsNumData.requestFocus();
                holder.goodsNumData.setSelection(holder.goodsNumData.getText().length());
            }
            // The touch handler only records which field was touched on ACTION_UP. It returns
            // false, so the EditText still handles the touch itself.
            holder.goodsNameData.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        focusNameIndex = position;
                        focusNumIndex = -1;
                    }
                    return false;
                }
            });
            holder.goodsNumData.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        focusNumIndex = position;
                        focusNameIndex = -1;
                    }
                    return false;
                }
            });
            holder.goodsNameData.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each keystroke stores the full name text into the bean for this position.
                    goodsList.get(position).setTitle(editable.toString());
                }
            });
            holder.goodsNumData.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty text stores 0, which validateInput treats as a missing count. Other
                    // text is parsed with Integer.parseInt.
                    String num = editable.toString();
                    if(TextUtils.isEmpty(num)) {
                        goodsList.get(position).setPcount(0);
                    } else {
                        goodsList.get(position).setPcount(Integer.parseInt(num));
                    }
                }
            });
            holder.goodsPickClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the row for takeSuccess and clears focus tracking, so the redraw
                    // after the image arrives does not reopen the keyboard.
                    pickGoodsImage(position);
                    resetFocus();
                }
            });
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pickGoodsImage(position);
                    resetFocus();
                }
            });
            holder.goodsMoneysetClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyboard is hidden and focus cleared before leaving. The row index is
                    // stored for onActivityResult. The current price bean, which may be null, is
                    // passed so the price screen can prefill it.
                    hideKeyboard();
                    resetFocus();
                    discountGoodsIndex = position;
                    startActivityForResult(new Intent(activity, GoodsMoneySetActivity.class)
                            .putExtra("Discount", goodsList.get(position).getPriceBean()), DISCOUNT_REQUEST);
                }
            });
            holder.goodsInfoClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                    resetFocus();
                    editGoodsIndex = position;
                    // The current detail list, which may be null, is passed as a Serializable
                    // extra. The result comes back under the same key.
                    startActivityForResult(new Intent(activity, HdEditDetailActivity.class)
                            .putExtra("EditData", (Serializable) goodsList.get(position).getEditList()), EDIT_DETAIL_REQUEST);
                }
            });

            return view;
        }

        /**
         * Views of one goods row, bound by the row binder when the constructor calls
         * ButterKnife.bind.
         */
        class ViewHolder {
            @Bind(R.id.goods_name)
            TextView goodsName;          // 商品名
            @Bind(R.id.goods_name_data)
            EditText goodsNameData;      // 商品名内容
            @Bind(R.id.goods_num)
            TextView goodsNum;           // 数量
            @Bind(R.id.goods_num_data)
            EditText goodsNumData;       // 数量内容
            @Bind(R.id.goods_pic)
            TextView goodsPic;           // 展示图
            @Bind(R.id.avatar)
            EaseImageView avatar;        // 展示图片
            @Bind(R.id.goods_moneyset)
            TextView goodsMoneyset;      // 设置价格
            @Bind(R.id.goods_moneyset_arrow)
            TextView goodsMoneysetArrow; // 设置价格arrow
            @Bind(R.id.goods_moneyset_click)
            RelativeLayout goodsMoneysetClick; // 设置价格click
            @Bind(R.id.goods_info)
            TextView goodsInfo;           // 商品详情
            @Bind(R.id.goods_info_arrow)
            TextView goodsInfoArrow;      // 商品详情
            @Bind(R.id.goods_info_click)
            RelativeLayout goodsInfoClick; // 商品详情click
            @Bind(R.id.del)
            TextView del;
            @Bind(R.id.goodsPick_click)
            RelativeLayout goodsPickClick;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Renders one editable name row per unit, for either the host list or the co list depending on
     * unitType. focusIndex holds the row whose name field was last touched and starts at 0.
     */
    class UnitAdapter extends BaseAdapter {

        UnitViewHolder unitHolder = null;
        private int unitType = 1;
        int focusIndex = 0;

        public UnitAdapter(int unitType) {
            this.unitType = unitType;
        }

        @Override
        public int getCount() {
            // unitType 1 reads hostUnitList, and any other value reads coUnitList. The same choice
            // is made in getView, the text watcher and removeUnit.
            return unitType == 1 ? hostUnitList.size() : coUnitList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, so each row's name field has only its own
            // watcher.
            view = getLayoutInflater().inflate(R.layout.host_unit_layout, null);
            unitHolder = new UnitViewHolder(view);
            view.setTag(unitHolder);
            // The name is set before the watcher is attached, so the initial text is not written
            // back.
            unitHolder.nameInput.setText(unitType == 1 ? hostUnitList.get(position).name : coUnitList.get(position).name);
            unitHolder.labelView.setText(unitType == 1 ? "主办单位" : "协办单位");
            unitHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeUnit(position);
                }
            });
            // The last row takes focus, which places the cursor in a row just added by addUnit.
            // The row recorded in focusIndex also requests focus with its cursor at the end.
            if (position == getCount() - 1) {
                unitHolder.nameInput.requestFocus();
                unitHolder.nameInput.setSelection(unitHolder.nameInput.getText().length());
            }
            if(position == focusIndex) {
                unitHolder.nameInput.requestFocus();
                unitHolder.nameInput.setSelection(unitHolder.nameInput.getText().length());
            }
            unitHolder.nameInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // On ACTION_UP the touched row becomes focusIndex. Returning false leaves
                    // normal EditText touch handling in place.
                    if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        focusIndex = position;
                    }
                    return false;
                }
            });
            unitHolder.nameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Writes straight into the shared bean's name, so saveCachedData and
                    // submitPublish see the edit with no extra step.
                    if(unitType == 1) {
                        hostUnitList.get(position).name = editable.toString();
                    } else {
                        coUnitList.get(position).name = editable.toString();
                    }
                }
            });

            return view;
        }

        /**
         * Removes the unit at the given position from the list matching unitType and redraws
         * through the adapter field for that type, which is this same adapter instance.
         */
        public void removeUnit(int position) {
            Logger.logError("position = "+position);
            if (unitType == 1) {
                hostUnitList.remove(position);
                hostUnitAdapter.notifyDataSetChanged();
            } else {
                coUnitList.remove(position);
                coUnitAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Views of one unit row, looked up by id in the row layout passed to the constructor.
         */
        class UnitViewHolder {
            public TextView labelView;
            public ImageView deleteButton;
            public EditText nameInput;

            public UnitViewHolder(View view) {
                labelView = (TextView) view.findViewById(R.id.add_host_unit);
                deleteButton = (ImageView) view.findViewById(R.id.del_unit);
                nameInput = (EditText) view.findViewById(R.id.hd_unit_input);
            }
        }

    }

}
