/*
 * Drives the home screen: it posts list requests to HOME_LIST_URL, parses each response with Gson
 * into homeBean, and hands that to MainRecyclerviewAdapter for display. The shared fields
 * cityName, provinceId, page and pageSize feed every request. Each callback overwrites homeBean,
 * which is then cached to storage once a runtime permission is granted. onDataLoaded must run
 * first: it shows any cached copy, starts the initial load and builds the add and city popups
 * before listeners are attached to their views. A first-run chain of highlight overlays walks
 * through five targets and ends in a one-time app update check, which otherwise runs right after
 * the first display.
 */
package com.taltatec.sq.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.google.gson.Gson;
import com.taltatec.sq.MainActivity;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.AddFriendActivity;
import com.taltatec.sq.activity.me.CoopDaibiaoJionActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.navigation.indicator.IndicatorFiveGuide;
import com.taltatec.sq.activity.navigation.indicator.IndicatorFourGuide;
import com.taltatec.sq.activity.navigation.indicator.IndicatorOneGuide;
import com.taltatec.sq.activity.navigation.indicator.IndicatorTwoGuide;
import com.taltatec.sq.activity.success.NewScanTwoCodeActivity;
import com.taltatec.sq.adapter.MainRecyclerviewAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CustomPopupWindow;
import com.taltatec.sq.utils.FileObjectStore;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.RefreshUtils;
import com.taltatec.sq.utils.ScanResultHandler;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.utils.CacheWriter;
import com.taltatec.sq.utils.helper.AppUpdateChecker;
import com.taltatec.sq.view.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;

/**
 * Serves as the click listener for the location label, the add icon and both entries in the add
 * popup. On first run it is also handed to the adapter through setGridData, and its
 * onDialogButtonClick starts the guide chain.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener, OnDialogButtonListener {
    /**
     * These annotated fields are filled by MainFragment$$ViewBinder.bind and nulled by its unbind,
     * so they are only usable between those two calls.
     */
    @Bind(R.id.main_recyclerview)
    RecyclerView mainRecyclerview;
    @Bind(R.id.tv_select_location)
    TextView tvSelectLocation;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.rl_top)
    RelativeLayout rltop;

    private TextView addFriendText;
    private TextView scanText;
    /**
     * The popup and its list view are created in initCityPopup, called from onDataLoaded, and stay
     * null until then.
     */
    private CustomPopupWindow cityPopup;
    /**
     * Created by the first updateHomeView; the null checks in onHiddenChanged and onPause cover
     * the time before any data has been shown.
     */
    private MainRecyclerviewAdapter adapter;
    /**
     * Refreshed from homeBean each time the picker opens; if homeBean is null at that moment, the
     * previous list is kept and still shown.
     */
    private List<HomeBean.ListproBean> cityList;
    private ListView cityListView;

    /**
     * Holds the latest parsed response only; after a load-more it holds just that page, and that
     * page is also what cacheHomeData writes.
     */
    private HomeBean homeBean;
    /**
     * Set when a city row is picked; refreshData and loadMore read it back from preferences rather
     * than using this value.
     */
    private String provinceId;
    /**
     * Serves both as a request value in loadHomeData and as the test for which picker row gets the
     * selected text colour.
     */
    private String cityName = "";
    /**
     * 1-based page index. It is reset to 1 on a city pick and on pull-to-refresh, and incremented
     * before each load-more, so the first load-more after a refresh asks for page 2.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * One-shot latch: the first checkAppUpdate call clears it, so the update check runs at most
     * once per fragment instance.
     */
    private boolean updateChecked = true;
    private PopupWindow addPopup;
    /**
     * Shared by all four request builders; it always holds the body of the most recently built
     * request.
     */
    private String requestJson;
    /**
     * Set to true when the scan entry is tapped. onActivityResult and onRequestPermissionsResult
     * read it to choose index 1 of permissions (scan flow) or index 0 (caching flow).
     */
    private boolean scanPermissionFlag;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Becomes true only at the end of onDataLoaded; checkLocationChange ignores any calls made
     * before then.
     */
    private boolean dataLoaded = false;

    /**
     * All entries are requested together in one call. Index 0 gates caching of homeBean, and index
     * 1 gates opening the scanner.
     */
    private String[] permissions={"","",""};

    @Override
    protected String getPageTag() {
        return null;
    }


    @Override
    public String getDataUrl() {
        return null;
    }

    /**
     * Shows any cached HomeBean immediately and then posts a fresh request. initAddPopup must come
     * before bindListeners, because bindListeners registers clicks on the popup's text views.
     */
    @Override
    public void onDataLoaded(String message) {
        // Reads the object that cacheHomeData writes under the same "home_bean" name.
        homeBean = new FileObjectStore<HomeBean>().readObjectFromInternal(activity,
                "home_bean");
        if (homeBean != null) {
            updateHomeView();
        }

        loadHomeData();
        initAddPopup();
        initCityPopup();
        bindListeners();

        // Set last, so location changes reported while setup is still running do not open the
        // switch dialog.
        dataLoaded = true;
    }

    /**
     * Prompts only when the detected city differs from the stored "local_addr". For example,
     * stored "A" and detected "B" shows the dialog, while detecting "A" again does nothing.
     */
    public void checkLocationChange(String city) {
        if (dataLoaded && !PreferenceUtils.getString(activity, "local_addr", "").equals(city)) {
            showSwitchCityDialog(city);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button: which 0 only closes it, and
     * which 1 stores the city and reloads.
     */
    private void showSwitchCityDialog(final String city) {
        final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setMessage("" + city + "");
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int which, String text) {
                if (which == 0) {
                    dialog.dismiss();
                }
                if (which == 1) {
                    dialog.dismiss();
                    // The city must be stored before loadHomeData runs, because loadHomeData reads
                    // cityName back from "local_addr".
                    PreferenceUtils.putString(activity, "local_addr", city);
                    loadHomeData();
                }
            }
        }, "", "");
    }

    /**
     * Builds the request from the stored city, page, pageSize, version name and account. A
     * non-empty response is parsed and redrawn; an empty response, or onCancel, leaves the screen
     * as it is.
     */
    private void loadHomeData() {
        // Re-reading the preference keeps the label and the picker highlight in step with what is
        // stored.
        cityName = PreferenceUtils.getString(activity, "local_addr", "");
        requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("flag", 0)
                .putIfValid("", cityName)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
                .putIfValid("version", getVersionName())
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("code", 1));
        postJson(ApiUrls.HOME_LIST_URL, requestJson,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            parseHomeData(message);
                            if (homeBean != null) {
                                updateHomeView();
                            }
                        }
                    }

                    @Override
                    public void onCancel(String message) {
                    }
                });
    }

    /**
     * Fills the location label from the stored city, so it shows something before any response
     * arrives.
     */
    @Override
    public void initData() {
        tvTitle.setText("");
        tvSelectLocation.setText(PreferenceUtils.getString(
                activity, "local_addr", ""));
    }
    @Override
    public int getLayoutId() {
        return R.layout.main_layout;
    }

    /**
     * Dispatches by view id for the four views that bindListeners registers with this fragment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                showAddPopup(v);
                break;
            // Both branches close the popup first. Without an account, the login screen opens
            // instead of the add-friend screen.
            case R.id.tv_add_friend:
                if (((BaseActivity) activity).hasAccount()) {
                    addPopup.dismiss();
                    startActivity(new Intent(activity, AddFriendActivity.class));
                } else {
                    addPopup.dismiss();
                    ((BaseActivity) activity).navigateTo(LoginActivity.class, null);
                }
                break;
            // On API 23 and above, the scanner opens only if permissions[1] is granted; otherwise
            // the rationale dialog leads to a runtime request, handled in
            // onRequestPermissionsResult. Below API 23 there are no runtime checks, so the scanner
            // opens directly. Request code 10 matches the scan branch in onActivityResult.
            case R.id.tv_scan:
                addPopup.dismiss();
                // Marks the pending permission flow as the scan one before any dialog can appear.
                scanPermissionFlag = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permission=ContextCompat.checkSelfPermission(activity,
                           permissions[1]);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        showPermissionRationale(scanPermissionFlag);

                    } else if (permission==PackageManager.PERMISSION_GRANTED){
                        startActivityForResult(new Intent(activity, NewScanTwoCodeActivity.class), 10);
                    }
                } else {
                    startActivityForResult(new Intent(activity, NewScanTwoCodeActivity.class), 10);
                }
                break;
            case R.id.tv_select_location:
                showCityPicker(v);
                break;
            default:
                break;
        }
    }

    /**
     * Dims the window to alpha 0.5 while the popup is open; PopupDismissListener sets it back to
     * 1.0 when it closes.
     */
    private void showAddPopup(View view) {
        // On older platform versions, a PopupWindow needs a background drawable before an outside
        // touch or back press can dismiss it.
        addPopup.setBackgroundDrawable(new BitmapDrawable());
        ((MainActivity) activity).setWindowAlpha(0.5f);// 设置屏幕透明度
        addPopup.setOnDismissListener(new PopupDismissListener());
        addPopup.showAsDropDown(view);
    }

    /**
     * Starts the guide only once: "first_flag2" defaults to true and is set to false right after,
     * so later clicks do nothing. updateHomeView reads the same flag.
     */
    @Override
    public void onDialogButtonClick(View button, int requestCode, String input) {
        if (PreferenceUtils.getBoolean(activity, "first_flag2", true)) {
            showGuideDelayed(button);
            PreferenceUtils.putBoolean(activity, "first_flag2", false);
        }
    }

    /**
     * Restores full window alpha however the add popup is closed, undoing the dimming done in
     * showAddPopup.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            ((MainActivity) activity).setWindowAlpha(1.0f);
        }
    }

    /**
     * Requests data for the province just picked, with page already reset to 1. Unlike
     * loadHomeData, it sends no account, version or code.
     */
    private void reloadCityData() {
        requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("flag", 0)
                .putIfValid("", provinceId)
                .putIfValid("page", page).putIfValid("pagesize", pageSize));
        postJson(ApiUrls.HOME_LIST_URL, requestJson,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String message) {
                        parseHomeData(message);
                        updateHomeView();
                    }

                    @Override
                    public void onCancel(String message) {
                    }
                });
    }

    /**
     * Opens only when there is a non-empty province list; otherwise the tap does nothing. A new
     * adapter is built on each open, so the highlighted row follows the current cityName.
     */
    private void showCityPicker(View v) {
        if (homeBean != null) {
            cityList = homeBean.getListpro();
        }
        if (cityList != null && cityList.size() > 0) {
            cityListView.setAdapter(new CommonAdapter<HomeBean.ListproBean>(
                    activity, R.layout.city_list_layout, cityList) {
                @Override
                protected void convert(com.zhy.adapter.abslistview.ViewHolder holder,
                                final HomeBean.ListproBean item, int position) {
                    // Reads from cityList by position; this is the same list given to the adapter,
                    // so it matches item.
                    final HomeBean.ListproBean city = cityList.get(position);
                    holder.setText(R.id.tv_city_name, city.getName());
                    if (cityName.equals(city.getName())) {
                        holder.setTextColor(R.id.tv_city_name,
                                Color.parseColor(""));
                    } else {
                        holder.setTextColor(R.id.tv_city_name,
                                Color.parseColor(""));
                    }

                    // Picking a row stores the name and province id, resets paging to page 1,
                    // reloads that province's data and closes the popup.
                    holder.setOnClickListener(R.id.tv_city_name, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cityName = city.getName();
                            tvSelectLocation.setText(cityName);
                            PreferenceUtils.putString(activity, "local_addr", cityName);
                            provinceId=city.getProvinceId();
                            PreferenceUtils.putString(activity, "", provinceId);
                            page = 1;
                            reloadCityData();
                            cityPopup.dismiss();
                        }
                    });
                }
            });
            cityPopup.setBackgroundDrawable(new BitmapDrawable());
            cityPopup.showAsDropDown(v);
        }
    }

    /**
     * 展示导航
     */
    private void showGuideDelayed(final View targetView) {
        ((MainActivity) activity).getPublishView().post(new Runnable() {
            @Override
            public void run() {
                // post queues this behind the publish view's pending layout, so the guide is built
                // once that view's position on screen is known.
                showGuideOnToolbar(targetView);
            }
        });
    }

    /**
     * Holds the most recently shown guide from the chain; showGuideOnMainView keeps its guide in a
     * local variable instead.
     */
    private Guide guideView;

    /**
     * First of five steps: the publish view, targetView, the group view, the add-friend entry,
     * then the message view. Each step's onDismiss posts the next step onto its target's queue, so
     * only one overlay shows at a time. The last step ends by calling checkAppUpdate.
     */
    public void showGuideOnToolbar(final View targetView) {
        GuideBuilder builder = new GuideBuilder();
        // Every step uses these settings, except showGuideOnPopupButton, which uses a highlight
        // corner of 10 instead of 20.
        builder.setTargetView(((MainActivity) activity).getPublishView())
                .setAlpha(150).setHighTargetGraphStyle(1).setHighTargetCorner(20).setHighTargetPadding(10)
                .setOverlayTarget(false).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                targetView.post(new Runnable() {
                    @Override
                    public void run() {
                        showGuideOnMainView(targetView);
                    }
                });
            }
        });
        builder.addComponent(new IndicatorOneGuide());
        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(activity);
    }

    private void showGuideOnMainView(View targetView) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(150).setHighTargetGraphStyle(1).setHighTargetCorner(20).setHighTargetPadding(10)
                .setOverlayTarget(false).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                ((MainActivity) activity).getGroupView().post(new Runnable() {
                    @Override
                    public void run() {
                        showGuideOnAddFriend();
                    }
                });
            }
        });
        builder.addComponent(new IndicatorTwoGuide());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(activity);
    }

    private void showGuideOnAddFriend() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(((MainActivity) activity).getGroupView())
                .setAlpha(150).setHighTargetGraphStyle(1).setHighTargetCorner(20).setHighTargetPadding(10)
                .setOverlayTarget(false).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Shows main_toppop in the fragment's own layout and finds tv_add_friend there.
                // The next guide therefore targets that copy, not addFriendText, which lives in
                // addPopup's separately inflated view.
                getView().findViewById(R.id.main_toppop).setVisibility(View.VISIBLE);
                final TextView textView = (TextView) getView().findViewById(R.id.tv_add_friend);
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        showGuideOnPopupButton(textView);
                    }
                });
            }
        });
        builder.addComponent(new IndicatorTwoGuide());
        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(activity);
    }

    private void showGuideOnPopupButton(View targetView) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(150).setHighTargetGraphStyle(1).setHighTargetCorner(10).setHighTargetPadding(10)
                .setOverlayTarget(false).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                ((MainActivity) activity).getMessageView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Hides main_toppop again and closes addPopup before the final step
                        // highlights the message view.
                        addPopup.dismiss();
                        getView().findViewById(R.id.main_toppop).setVisibility(View.GONE);
                        showGuideForLocation();
                    }
                });
            }
        });
        builder.addComponent(new IndicatorFourGuide());
        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(activity);
    }

    private void showGuideForLocation() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(((MainActivity) activity).getMessageView())
                .setAlpha(150).setHighTargetGraphStyle(1).setHighTargetCorner(20).setHighTargetPadding(10)
                .setOverlayTarget(false).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // The update check waits for the guide chain to finish; on later launches,
                // updateHomeView calls it directly instead.
                checkAppUpdate();
            }
        });
        builder.addComponent(new IndicatorFiveGuide());
        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(activity);
    }

    /**
     * Handles two request codes: 10 for a scanner result, and 124 for a return from the app
     * settings screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == activity.RESULT_OK) {// 二维码
            if (data != null) {
                // With an account, the code goes to ScanResultHandler. Without one, only codes
                // ending in "toChatGroup" open CoopDaibiaoJionActivity with the code as "url"; any
                // other code opens login.
                final String twoCode = data.getStringExtra("code_result");
                Logger.logError(" twoCode = " + twoCode);
                if (((BaseActivity) getActivity()).hasAccount()) {
                    ScanResultHandler.handleScanResult(activity, twoCode);
                } else {
                    if (twoCode.endsWith("toChatGroup")) {
                        startActivity(new Intent(getContext(), CoopDaibiaoJionActivity.class).putExtra("url", twoCode));
                    } else {
                        startActivity(new Intent(activity, LoginActivity.class));
                    }
                }
            }
        } else if (resultCode == activity.RESULT_OK && requestCode == 124) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Re-checks index 1 for the scan flow and index 0 otherwise. If still denied, the
                // denied dialog reopens; if granted, the interrupted action continues.
                int permission=scanPermissionFlag?ContextCompat.checkSelfPermission(activity,
                        permissions[1]):ContextCompat.checkSelfPermission(activity,
                        permissions[0]);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDeniedDialog(scanPermissionFlag);
                } else {
                    if (scanPermissionFlag) {
                        if (!TextUtils.isEmpty(UserPrefs.getAccount(activity))) {
                            startActivityForResult(new Intent(activity, NewScanTwoCodeActivity.class), 10);
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    } else {
                        cacheHomeData();
                    }
                }
            }
        }
    }

    /**
     * Ties the banner to visibility: hiding the fragment stops it and showing it again restarts
     * it, once an adapter exists.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (adapter != null) {
            if (hidden) {
                adapter.stopBanner();
            } else {
                adapter.startBanner();
            }
        }
    }

    /**
     * Stops the banner whenever the fragment pauses; onHiddenChanged is what restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.stopBanner();
        }
    }

    /**
     * The first call creates the layout manager and adapter; later calls pass the new homeBean to
     * the existing adapter. Both paths scroll back to the top.
     */
    private void updateHomeView() {
        tvSelectLocation.setText(cityName);
        if (adapter == null) {

            mainRecyclerview.setLayoutManager(new LinearLayoutManager(activity,
                    LinearLayoutManager.VERTICAL, false));
            adapter = new MainRecyclerviewAdapter(activity, getFragmentManager(), homeBean);
            // On first run, the adapter gets this fragment as its grid callback, which can start
            // the guide; otherwise the update check runs at once.
            if (PreferenceUtils.getBoolean(activity, "first_flag2", true)) {
                adapter.setGridData(this);
            } else {
                checkAppUpdate();
            }
            mainRecyclerview.setAdapter(adapter);
            mainRecyclerview.scrollToPosition(0);
        } else {
            adapter.updateHomeData(homeBean);
            mainRecyclerview.scrollToPosition(0);
        }

    }

    /**
     * Runs at most once. It needs a non-empty new-version URL whose preference flag, keyed by the
     * URL itself and defaulting to true, is still true; appVerType is always "0".
     */
    private void checkAppUpdate() {
        if (updateChecked) {
            updateChecked = false;
            String appVerType="0";
            if (homeBean!=null&&!TextUtils.isEmpty(homeBean.getNewVersionUrl())&&
                    PreferenceUtils.getBoolean(activity, homeBean.getNewVersionUrl(), true)) {
                Logger.logError(TextUtils.isEmpty(homeBean.getNewVersionUrl()) + " = updateUrl ");
                new AppUpdateChecker(activity).checkUpdate(appVerType, homeBean.getNewVersionUrl(),
                        "示例应用提醒您有新版本需要更新", "hhxcsq_newversion");
            }
        }
    }

    /**
     * A focusable popup sized to its content; its text views get their click listeners later, in
     * bindListeners.
     */
    private void initAddPopup() {
        View addV = View.inflate(activity, R.layout.add_popupwindow, null);
        addFriendText = (TextView) addV.findViewById(R.id.tv_add_friend);
        scanText = (TextView) addV.findViewById(R.id.tv_scan);
        addPopup = new PopupWindow(addV, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        addPopup.setTouchable(true);
        // Returning false consumes nothing, so touches reach the popup's own handling as usual.
        addPopup.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Same setup as the add popup, but filling the whole screen, with the province list in
     * lv_city.
     */
    private void initCityPopup() {
        View localV = View.inflate(activity, R.layout.popupwindow_select_city, null);
        cityListView = (ListView) localV.findViewById(R.id.lv_city);
        cityPopup = new CustomPopupWindow(localV, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        cityPopup.setTouchable(true);
        cityPopup.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Must run after initAddPopup, because it registers clicks on addFriendText and scanText;
     * tapping the title scrolls the list to the top.
     */
    private void bindListeners() {
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainRecyclerview.scrollToPosition(0);
            }
        });
        tvSelectLocation.setOnClickListener(this);
        ivAdd.setOnClickListener(this);

        addFriendText.setOnClickListener(this);
        scanText.setOnClickListener(this);


        // 下拉刷新
        refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh resets to page 1 with 10 items per page before reloading.
                page = 1;
                pageSize = 10;
                refreshData();
            }
        });
        // 上拉加载
        refresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
    }

    /**
     * page advances before the request is sent, and onCancel leaves it advanced.
     */
    private void loadMore() {
        page++;
        // Uses "0" when nothing is stored under that preference key.
        provinceId =PreferenceUtils.getString(activity,"","0");
        requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().
                putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("flag", 0)
                .putIfValid("", provinceId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
                .putIfValid("code", 1));
        postJson(ApiUrls.HOME_LIST_URL, requestJson,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String message) {
                        parseHomeData(message);
                        // A non-empty listcomm is appended; an empty one marks no more data, for
                        // example page 3 returning 0 items; a null list or null homeBean does
                        // neither. The spinner stops in every confirm and cancel case.
                        if (homeBean != null && homeBean.getListcomm() != null && homeBean.getListcomm().size() > 0) {
                            adapter.addCommonItems(homeBean.getListcomm());
                        } else if (homeBean != null && homeBean.getListcomm() != null && homeBean.getListcomm().size() == 0) {
                            RefreshUtils.setNoMoreData(refresh);
                        }

                        RefreshUtils.stopRefreshAndLoad(refresh);
                    }

                    @Override
                    public void onCancel(String message) {
                        RefreshUtils.stopRefreshAndLoad(refresh);
                    }
                });
    }

    /**
     * Same request as loadMore plus the version name, but the result replaces the whole view
     * through updateHomeView instead of being appended.
     */
    private void refreshData() {
        provinceId=PreferenceUtils.getString(activity,"","0");
        requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("flag", 0)
                .putIfValid("",provinceId)
                .putIfValid("page", page)
                .putIfValid("version",getVersionName())
                .putIfValid("pagesize", pageSize)
                .putIfValid("code", 1));
        postJson(ApiUrls.HOME_LIST_URL,
                requestJson, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String message) {
                        parseHomeData(message);
                        if (homeBean != null) {
                            updateHomeView();
                        }
                        RefreshUtils.stopRefreshAndLoad(refresh);
                    }

                    @Override
                    public void onCancel(String message) {
                        RefreshUtils.stopRefreshAndLoad(refresh);
                    }
                });
    }

    /**
     * Writes the whole HomeBean to internal storage under "home_bean", the name onDataLoaded
     * reads, and writes the two province lists to external files.
     */
    private void cacheHomeData() {
        if (new CacheWriter<HomeBean>()
                .writeObjectToInternal(activity, "home_bean", homeBean)) {

        }
        if (new CacheWriter<List<HomeBean.ListproBean>>()
                .writeListToExternal("listpro.out", homeBean.getListpro())) {

        }
        if (new CacheWriter<List<HomeBean.ListproInfoBean>>()
                .writeListToExternal("testlist.out", homeBean.getListproInfo())) {

        }
    }

    /**
     * The Gson result replaces homeBean. On API 23 and above, a non-null result is cached only if
     * permissions[0] is granted; otherwise the rationale dialog appears again on each parsed
     * response while it stays denied.
     */
    private void parseHomeData(String message) {
        homeBean = new Gson().fromJson(message, HomeBean.class);
        if (homeBean != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permission= ContextCompat.checkSelfPermission(activity, permissions[0]);
                if(permission!= PackageManager.PERMISSION_GRANTED){
                    showPermissionRationale(false);
                }
                else if (permission==PackageManager.PERMISSION_GRANTED){
                    cacheHomeData();
                }
            } else {
                cacheHomeData();
            }
        }
    }

    /**
     * isScan only chooses the message text. Button 0 cancels with a toast; any other button
     * requests every permission in the array.
     */
    private void showPermissionRationale(final boolean isScan) {
        String denyDialogContent = isScan ? "扫一扫需要访问你的摄像头，请授予示例应用摄像头的权限" :
                "该功能需要访问你的存储路径，请授予示例应用存储的权限";
        new AlertDialogHelper().showChoiceWithButton(activity,
                "", denyDialogContent, "", "", new AlertDialogHelper.OnDialogButtonListener() {
                    @Override
                    public void onClick(int btnType, CustomDialog dialog) {
                        if (btnType == 0) {
                            dialog.dismiss();
                            Toast.makeText(activity, "您取消了授权，将影响程序的正常运行!", Toast.LENGTH_SHORT).show();
                        } else {
                            requestStoragePermission(isScan);
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 0x142 is the code requestStoragePermission uses. Because the whole array was requested,
     * grantResults lines up with it: index 1 is checked for scan and index 0 otherwise. The length
     * check skips an interrupted request that returns no results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0x142 && grantResults.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If denied and shouldShowRequestPermissionRationale is false, as after "don't ask
                // again", the settings dialog is offered; if it is true, nothing more happens
                // until the next attempt.
                if (grantResults[scanPermissionFlag ? 1 : 0] != PackageManager.PERMISSION_GRANTED) {
                    if (scanPermissionFlag) {
                        if (!shouldShowRequestPermissionRationale(permissions[1])) {
                            showPermissionDeniedDialog(scanPermissionFlag);
                        }
                    } else {
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            showPermissionDeniedDialog(scanPermissionFlag);
                        }
                    }
                } else {
                    Toast.makeText(activity, "权限获取成功", Toast.LENGTH_SHORT).show();
                    if (scanPermissionFlag) {
                        if (!TextUtils.isEmpty(UserPrefs.getAccount(activity))) {
                            startActivityForResult(new Intent(activity, NewScanTwoCodeActivity.class), 10);
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    } else {
                        cacheHomeData();
                    }
                }
            }
        }
    }

    /**
     * isScan only chooses the title. Button 0 just closes the dialog; any other button opens the
     * system settings page for this app.
     */
    private void showPermissionDeniedDialog(boolean isScan) {
        String title = isScan ? "手机摄像头不可访问" : "手机存储权限不可用";
        new AlertDialogHelper().showChoiceWithButton(activity, title,
                "请在-应用设置-权限-中，允许该应用访问其权限，确保应用正常运行!", "",
                "", new AlertDialogHelper.OnDialogButtonListener() {
                    @Override
                    public void onClick(int btnType, CustomDialog dialog) {
                        if (btnType == 0) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            openAppSettings();
                        }
                    }
                });
    }

    /**
     * Opens this package's details page in system settings; coming back delivers request code 124
     * to onActivityResult.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        startActivityForResult(intent, 124);
    }

    /**
     * Requests every entry in permissions whatever isScan is; the callback picks the index to
     * check from scanPermissionFlag.
     */
    private void requestStoragePermission(boolean isScan) {
        ActivityCompat.requestPermissions(activity,permissions,0x142);
    }

    /**
     * Returns this package's versionName, or "" if the lookup throws NameNotFoundException.
     */
    private String getVersionName() {
        String versionName = "";
        PackageManager pm = activity.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(activity.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }
}
