/*
 * Shows one month's income or expense breakdown for an association as a pie chart, a five-row list
 * and a signed total. initData formats the current month in GMT+8 and calls requestCountData,
 * which parses the reply into countDetail. showDetailList then resets countBeans to five zeroed
 * categories, and renderChart fills them, redraws the chart and refreshes countAdapter. The month
 * picker and the currency/points toggle (changeMode) both re-request with the new staDate or mode.
 * The income/expense title popup re-renders from the stored countDetail without a request. The
 * parallel arrays itemColorIds and itemLabels map a detail's typeId to its colour and label.
 */
package com.taltatec.sq.activity.me.financial;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.count.CountDetailAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CountDetailBean;
import com.taltatec.sq.model.nb.CountBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DeletableListPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.SimpleListPopup;
import com.taltatec.sq.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONException;
import org.json.JSONObject;

public class CountActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.left_click)
    RelativeLayout leftClick;
    @Bind(R.id.center_click)
    RelativeLayout centerClick;
    @Bind(R.id.activity_count)
    LinearLayout activityCount;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.count_month)
    TextView countMonth;
    @Bind(R.id.count_month_sel)
    ImageView countMonthSel;
    @Bind(R.id.count_month_hint)
    TextView countMonthHint;
    @Bind(R.id.count_change_hint)
    TextView countChangeHint;
    @Bind(R.id.count_change_click)
    LinearLayout countChangeClick;
    @Bind(R.id.pie_chat)
    PieChartView pieChat;
    @Bind(R.id.count_detail_money)
    TextView countDetailMoney;
    @Bind(R.id.count_listview)
    ListView countListview;
    private PieChartView pieChartView;
    private PieChartData pieChartData;
    @Bind(R.id.count_sum_money)
    TextView countSumMoney;

    /**
     * These seven display flags are only assigned here and only read in renderChart, so its
     * slice-spacing and centre-text branches do not run.
     */
    private boolean hasLabels = false;
    private boolean hasCenterCircle = false;
    private boolean hasAnimation = true;
    private boolean showTitleText = false;
    private boolean showSubtitleText = false;
    private boolean useCustomCenterSize = false;
    private boolean hasLabelsOutside = false;
    private String assonId;
    /**
     * Written only by formatMonth, as a side effect of formatting.
     */
    private Date currentDate;
    /**
     * The month sent with each request: yyyy-MM from initData, or year-month from the picker.
     */
    private String staDate;
    private String account;
    private LoadingDialog loadingDialog;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.unit)
    TextView unit;
    /**
     * 0 requests amounts in 元 and 1 in 积分; toggleChangeMode flips it, and requestCountData sends
     * it as "model".
     */
    private int changeMode = 0;
    private CountDetailAdapter countAdapter;
    /**
     * The last reply with status "1". It stays null until the first one, so before then
     * showTypePicker only changes the title.
     */
    private CountDetailBean countDetail;
    /**
     * Recomputed on every renderChart call and rounded to cents.
     */
    private double totalMoney = 0;

    @Override
    protected void initView() {
        // Both extras go unchanged into every requestCountData call.
        assonId = getIntent().getStringExtra("assonId");
        account = getIntent().getStringExtra("account");
        centerClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers only the mode opposite to the current title, so the popup holds a single
                // choice; for example, the title 财务收入 offers 财务支出.
                String otherModetitle = title.getText().equals("财务收入") ? "财务支出" : "财务收入";
                showTypePicker(otherModetitle);
            }
        });
        leftClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        countChangeClick.setOnClickListener(this);
        countMonthSel.setOnClickListener(this);
        // The adapter is built over countBeans. showDetailList and renderChart change that list in
        // place, and notifyDataSetChanged then refreshes the rows.
        countAdapter = new CountDetailAdapter(countBeans, activity);
        countListview.setAdapter(countAdapter);

    }

    /**
     * Rebuilds countBeans as exactly five zero entries in itemLabels order before rendering. This
     * lets renderChart index by typeId 0 to 4, and categories absent from infos show as zero. The
     * scroll view is made visible and returned to the top for every new list.
     */
    private void showDetailList(List<CountDetailBean.DetailInfo0Bean> infos) {
        countBeans.clear();
        for (int i = 0; i < 5; i++) {
            countBeans.add(new CountBean(itemColorIds[i], itemLabels[i], 0f, 0f));
        }
        scrollview.setVisibility(View.VISIBLE);
        scrollview.smoothScrollTo(0, 0);
        renderChart(infos);

    }


    @Override
    protected void initData() {
        pieChartView = (PieChartView) findViewById(R.id.pie_chat);
        // staDate has the form yyyy-MM, so split yields year then two-digit month; the label reads
        // MM/yyyy and the hint MM月收入情况.
        staDate = formatMonth(new Date());
        String[] split = staDate.split("-");
        if (split != null && split.length > 1) {
            countMonth.setText(split[1] + "/" + split[0]);
            countMonthHint.setText(split[1] + "月收入情况");
        }

        requestCountData(account, assonId, staDate, changeMode);
    }

    /**
     * Formats as year and two-digit month in GMT+8, whatever the device's time zone.
     */
    private String formatMonth(Date date) {
        this.currentDate = date;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        TimeZone timeZone = TimeZone.getTimeZone("GMT+08:00");
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(currentDate);
    }

    /***
     * 显示月份选择器
     */
    private void showMonthPicker(final TextView textView) {
        // yearData holds one label per year from 2016 to the current year. monthData gives every
        // year the same list, with 不限 at index 0 and then 1月 to 12月, so a month's picker index
        // equals its number.
        final ArrayList<String> yearData = new ArrayList<>();
        final ArrayList<ArrayList<String>> monthData = new ArrayList<>();
        int startYear = 2016;
        Calendar nowDate = Calendar.getInstance();
        int nowYear = nowDate.get(Calendar.YEAR);
        // If the clock reads a year before 2016, both lists stay empty.
        if (nowYear >= 2016) {
            ArrayList<String> monthList = new ArrayList<>();
            monthList.add("不限");
            for (int i = 1, j = 12; i <= j; i++) {
                monthList.add(i + "月");
            }
            for (int i = startYear, j = nowYear; i <= j; i++) {
                yearData.add(i + "年");
                monthData.add(monthList);
            }
        }
        OptionsPickerView p = new OptionsPickerView(activity);
        p.setPicker(yearData, monthData, true);
        p.setTitle("选择时间");
        p.setCyclic(false, false, true);
        // The initial selection is the second year entry and 1月.
        p.setSelectOptions(1, 1, 1);
        p.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                String year = yearData.get(options1).replace("年", "");
                // Index 0 (不限, the whole year) is sent as month "13". Other months are sent
                // unpadded: picking 3月 gives month "3", whereas formatMonth writes "03".
                String month = option2 == 0 ? "13" : option2 + "";
                staDate = year + "-" + month;
                // The request uses the current changeMode and goes out before the labels change.
                requestCountData(account, assonId, staDate, changeMode);
                // The labels pad the month to two digits: 3月 shows "03/" plus the year, with hint
                // 03月. 不限 shows the year alone, with hint year plus 年.
                String pre = option2 == 0 ? "" : option2 > 9 ? option2 + "/" : "0" + option2 + "/";
                String hint = option2 == 0 ? year + "年" : option2 > 9 ? option2 + "月" : "0" + option2 + "月";
                textView.setText(pre + year);
                countMonthHint.setText(hint + "收入情况");
            }
        });
        p.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_count;
    }


    int[] itemColorIds = new int[]{R.color.count_baoming, R.color.count_vip, R.color.count_share, R.color.count_jifen, R.color.count_fwjf};
    String[] itemLabels = new String[]{"报名费", "会员费", "推广费", "积分充值", "蜂窝积分"};
    private List<CountBean> countBeans = new ArrayList<>();

    /**
     * typestr are the choices shown under centerClick. A selection always replaces the title text,
     * even before any data has loaded.
     */
    private void showTypePicker(final String... typestr) {
        new SimpleListPopup(activity, new DeletableListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelect(AdapterView<?> parent, View view, int position, long id,
                                     String selItem) {
                title.setText(selItem);
                // With no loaded reply there is nothing to re-render; the next successful request
                // reads the new title instead.
                if (countDetail == null) {
                    return;
                }
                // 财务收入 reads detailInfo1, and any other title reads detailInfo0. requestCountData
                // uses the same mapping.
                if (selItem.equals("财务收入")) {
                    showDetailList(countDetail.getDetailInfo1());
                } else {
                    showDetailList(countDetail.getDetailInfo0());
                }
            }
        }, typestr).show(centerClick);
    }


    /***
     * 网络请求获取数据
     */
    private void requestCountData(String account, String assonId, String staDate, final int mode) {
        // Each call creates and shows a new LoadingDialog stored in this field, and both callbacks
        // dismiss the one held there.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("assonId", assonId)
                .putIfValid("staDate", staDate)
                .putIfValid("model", Integer.valueOf(mode)));
        // mode is captured per request, so the unit label set in the reply matches the mode that
        // reply was asked for.
        postJson(ApiUrls.COUNT_STATISTICS, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Mode 1 labels the total 积分 and any other mode 元. This happens before parsing, so
                // the label changes even if the reply fails or its status is not "1".
                if (mode == 1) {
                    unit.setText("积分");
                } else {
                    unit.setText("元");
                }
                loadingDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    // A missing status counts as "0". Only "1" loads data; otherwise the screen
                    // keeps its previous content.
                    String status = json.optString("status", "0");
                    if (status.equals("1")) {
                        // The whole reply is parsed again with Gson into CountDetailBean and kept
                        // for later title switches.
                        countDetail = new Gson().fromJson(result, CountDetailBean.class);
                        if (title.getText().toString().trim().equals("财务收入")) {
                            showDetailList(countDetail.getDetailInfo1());
                        } else {
                            showDetailList(countDetail.getDetailInfo0());
                        }

                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; the dialog has already been dismissed.
                    e.printStackTrace();

                }
            }

            @Override
            public void onCancel(String errorMessage) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * An empty list gives five equal slices of weight 1, each with lv 20, so the placeholder
     * shares sum to 100%. Otherwise each entry writes its money and percentage into
     * countBeans[typeId] and adds a slice weighted by money in that category's colour.
     */
    private void renderChart(List<CountDetailBean.DetailInfo0Bean> countDetailBeans) {
        int size = countDetailBeans.size();
        List<SliceValue> values = new ArrayList<>();
        totalMoney = 0;
        if (size == 0) {
            for (int i = 0; i < 5; i++) {
                countBeans.get(i).money = 0;
                countBeans.get(i).lv = 20;
                values.add(new SliceValue(1f, getResources().getColor(itemColorIds[i])));
            }
        } else {
            for (CountDetailBean.DetailInfo0Bean infoBean : countDetailBeans) {
                totalMoney += infoBean.getMoney();
            }
            // Rounds the sum to cents: 30.004 + 90 = 120.004, times 100 is 12000.4, which rounds
            // to 12000 and gives 120.0.
            totalMoney = Math.round(totalMoney * 100) / 100.0;
            for (int i = 0; i < size; i++) {
                CountDetailBean.DetailInfo0Bean infoBean = countDetailBeans.get(i);
                // typeId must lie in 0 to 4 to index countBeans and itemColorIds. Entries sharing
                // a typeId overwrite one row but each add a slice.
                countBeans.get(infoBean.getTypeId()).money = infoBean.getMoney();
                // Gives the whole-percent share of the total: 30 of 120 gives round(25.0) = 25. If
                // totalMoney is 0, 0/0 is NaN, and Math.round returns 0.
                countBeans.get(infoBean.getTypeId()).lv = Math.round(infoBean.getMoney() / totalMoney * 100);
                values.add(new SliceValue((float) infoBean.getMoney(), getResources().getColor(itemColorIds[infoBean.getTypeId()])));
            }
        }
        countAdapter.notifyDataSetChanged();
        // The sign follows the title, and the total prints to the cent, e.g. "+120.0".
        if (title.getText().equals("财务支出")) {
            countSumMoney.setText("-" + totalMoney);
        } else {
            countSumMoney.setText("+" + totalMoney);
        }
        // With the flag values as set, only setHasCenterCircle receives true, so the chart draws a
        // centre circle without labels.
        pieChartData = new PieChartData(values);
        pieChartData.setHasLabels(hasLabels);
        pieChartData.setHasLabelsOnlyForSelected(hasLabelsOutside);
        pieChartData.setHasLabelsOutside(hasCenterCircle);
        pieChartData.setHasCenterCircle(hasAnimation);
        if (useCustomCenterSize) {
            pieChartData.setSlicesSpacing(24);
        }
        if (showTitleText) {
            pieChartData.setCenterText1("Hello!");
            Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Italic.ttf");
            pieChartData.setCenterText1Typeface(tf);
            pieChartData.setCenterText1FontSize(lecho.lib.hellocharts.util.ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.pie_chart_text1_size)));
        }
        if (showSubtitleText) {
            pieChartData.setCenterText2("Charts (Roboto Italic)");
            Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Italic.ttf");
            pieChartData.setCenterText2Typeface(tf);
            pieChartData.setCenterText2FontSize(lecho.lib.hellocharts.util.ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.pie_chart_text2_size)));
        }
        pieChartView.setPieChartData(pieChartData);
        // A touched slice is matched back to its category by comparing colours, because slices
        // carry no index into countBeans. The toast shows that category's label and lv, e.g.
        // 会员费:25%, or 20% for each slice in the empty case.
        pieChartView.setOnValueTouchListener(new lecho.lib.hellocharts.listener.PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int i, SliceValue pieChartValue) {
                for (int j = 0; j < 5; j++) {
                    if (getResources().getColor(itemColorIds[j]) == pieChartValue.getColor()) {
                        ToastUtils.showToast(activity, itemLabels[j] + ":" + countBeans.get(j).lv + "%");
                    }
                }

            }

            @Override
            public void onValueDeselected() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through CountActivity$$ViewBinder once the base setup has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the month selector and the mode toggle use this listener; the back and title views
        // have their own.
        switch (v.getId()) {
            case R.id.count_month_sel:
                showMonthPicker(countMonth);
                break;
            case R.id.count_change_click:
                toggleChangeMode();
                break;
        }
    }

    /**
     * The hint names the mode the next tap switches to: in mode 1 it reads 切换人民币. The same month
     * is then requested again in the new mode.
     */
    private void toggleChangeMode() {
        if (changeMode == 0) {
            changeMode = 1;
            countChangeHint.setText("切换人民币");
        } else {
            changeMode = 0;
            countChangeHint.setText("切换蜂窝积分");
        }
        requestCountData(account, assonId, staDate, changeMode);
    }
}
