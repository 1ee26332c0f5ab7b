/*
 * Shows one community, named by assonId, with its title, hexagon logo and a list that
 * GroupRecyclerViewAdapter builds from the server's group detail. onDataLoaded restores the last
 * chosen id and title from preferences and draws the cached GroupBean at once. It then requests
 * fresh detail and the user's created, joined and followed communities, builds both popups and
 * wires the header. Choosing a community in the selection popup, returning from the community
 * list, or an EventBus message changes assonId and calls refreshGroup, whose reply is cached and
 * drawn by updateViews. The add popup either opens member adding, gated on power, or shares a
 * recommendation link.
 */
package com.taltatec.sq.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.MainActivity;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.groupright.GroupAddVipActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.myasson.MyAssonActivity;
import com.taltatec.sq.activity.sqinfo.NewSqInfoActivity;
import com.taltatec.sq.activity.sqinfo.NewSqManagerActivity;
import com.taltatec.sq.adapter.GroupRecyclerViewAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.Bean;
import com.taltatec.sq.model.GroupBean;
import com.taltatec.sq.model.SqLeftDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.AppUtils2;
import com.taltatec.sq.utils.CacheWriter;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.FileObjectStore;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.ShareHelper;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.view.MaxListView;
import com.lzy.widget.HexagonView;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static android.app.Activity.RESULT_OK;

/**
 * Handles clicks from the two rows of the add popup. The header controls use their own anonymous
 * listeners instead.
 */
public class GroupFragment extends BaseFragment  implements View.OnClickListener {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.ll_select)
    LinearLayout ll_Select;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;


    /**
     * Created on the first updateViews call and reused afterwards through refresh. This way the
     * layout manager and divider are attached to the RecyclerView only once.
     */
    private GroupRecyclerViewAdapter adapter;

    /**
     * Inflated once in initPopupViews and shared by every selection popup. showSelectPopup wraps
     * it in a new PopupWindow each time the popup opens.
     */
    private View popupView;
    private MaxListView createListView;
    private MaxListView joinListView;
    private MaxListView followListView;
    private TextView moreText;
    private PopupWindow assonPopup;
    /**
     * Filled by loadMembers. While it is null, showSelectPopup sets no adapters on the three
     * lists.
     */
    private Bean assonBean;
    /**
     * Header title. It is replaced by the stored "sq_name", by the name picked in the popup, or by
     * the title returned from the community list.
     */
    private String groupTitle = "示例社群总部";
    /**
     * Copied from the detail's ispower in updateViews. The add-member row acts only when this is
     * 1.
     */
    private int power = 0;
    /**
     * Copied from the detail's join value. A value of 0 hides the add button.
     */
    private int join = 0;
    public static int defaultStatus = 2;

    /**
     * Id of the community shown, sent as assonId in every detail request. "fengwo" is the default,
     * and loadGroupInfo falls back to it when a reply is empty.
     */
    private String assonId = "fengwo";

    private LinearLayout addLayout;
    private LinearLayout recommendLayout;
    /**
     * Built once in initAddPopup and shown again on every tap of ivAdd.
     */
    private PopupWindow addPopup;
    /**
     * Last logo address loaded into ivIcon. It is also put into the recommendation link and used
     * as the share image.
     */
    private String logoUrl;
    /**
     * Latest group detail, either read back from the "group_data" cache or parsed from a reply.
     * updateViews reads it and needs it non-null.
     */
    private GroupBean groupBean;

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public void onDataLoaded(String param) {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy. onMessageEvent is only reached between these two
        // calls.
        EventBus.getDefault().register(this);
        // Keeps the current value, "fengwo", when nothing has been stored yet.
        assonId = PreferenceUtils.getString(activity, "asson_id", assonId);
        // The stored name goes with a picked community; the default one keeps its own title.
        if (!"fengwo".equals(assonId)) {
            groupTitle = PreferenceUtils.getString(activity, "sq_name", groupTitle);
        }
        // Draws the cached detail before any reply arrives. With no cache, the list and logo stay
        // empty until loadGroupInfo's reply is handled.
        FileObjectStore<GroupBean> data = new FileObjectStore<>();
        groupBean = data.readObjectFromInternal(activity, "group_data");

        if (groupBean != null) {
            updateViews();
            tvTitle.setText(groupTitle);
        }
        loadGroupInfo();
        initPopupViews();
        initAddPopup();
        loadMembers();
        // Must come after initPopupViews and initAddPopup. It attaches a listener to moreText,
        // which initPopupViews creates, and its add button shows addPopup, which initAddPopup
        // creates.
        bindListeners();
    }

    /**
     * Runs on the main thread, as ThreadMode.MAIN requests, so it can touch views directly. Tags
     * other than the four below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.tag);
        if (event.tag.equals("update_sq_icon")) {
            // For this tag the data is the new logo address as a String. An empty one leaves the
            // current logo and logoUrl unchanged.
            String logo = (String) event.data;
            if (TextUtils.isEmpty(logo)) return;
            logoUrl = logo;
            com.bumptech.glide.Glide.with(activity).load(logo).into(ivIcon);

        } else if (event.tag.equals("update_new_sq")) {
            refreshGroup();
        } else if (event.tag.equals("dismiss_sq")) {
            // Returns the screen to the default community and reloads both its detail and the
            // selection lists.
            assonId = "fengwo";
            tvTitle.setText("示例社群总部");
            refreshGroup();
            loadMembers();
        } else if (event.tag.equals("change_to_assonXs")) {
            // Switches to the built-in "xs" community with its fixed title.
            assonId = "xs";
            tvTitle.setText("样板农庄联盟");
            refreshGroup();
            loadMembers();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches detail for assonId, caches it and redraws. Unlike refreshGroup, it rewrites the
     * header title for the two built-in ids and falls back to the default community on an empty
     * reply.
     */
    private void loadGroupInfo() {
        String url = ApiUrls.GROUP_DETAIL;

        // The account comes from the hosting BaseActivity, so the fragment must be attached to one
        // when this runs.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) getActivity()).getAccount())
                .putIfValid("assonId", assonId)
        );

        postJson(url, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String paramsJson) {
                if (!TextUtils.isEmpty(paramsJson)) {
                    saveGroupData(paramsJson);

                    if (groupBean != null) {
                        updateViews();
                        // A title chosen through the popup or restored from preferences is left as
                        // set earlier. Only the two built-in ids get their title here.
                        if ("fengwo".equals(assonId)) {
                            tvTitle.setText(groupTitle);
                        }
                        if ("xs".equals(assonId)) {
                            tvTitle.setText("样板农庄联盟");
                        }
                    }
                } else { // 返回为空时切回默认社群重新加载
                    // Example: a stored id that now returns an empty reply sets assonId to
                    // "fengwo" and sends one more request. If that reply is also empty, this test
                    // fails and nothing further happens, so there is at most one retry.
                    if (!"fengwo".equals(assonId)) {
                        assonId = "fengwo";
                        loadGroupInfo();
                    }
                }
            }

            @Override
            public void onCancel(String code) {
            }
        });
    }

    /**
     * 存储json数据
     */
    private void saveGroupData(String paramsJson) {

        // Replaces groupBean even when parsing gives null; Gson returns null for an empty reply.
        // That is why callers check groupBean afterwards. Only a non-null result overwrites the
        // "group_data" cache that onDataLoaded reads back.
        groupBean = new Gson().fromJson(paramsJson, GroupBean.class);
        if (groupBean != null) {
            CacheWriter<GroupBean> saver = new CacheWriter<>();
            saver.writeObjectToInternal(activity, "group_data", groupBean);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both transitions, hidden and shown, so each one reloads the selection lists.
        loadMembers();
    }

    /**
     * 初始化POPUP的view
     */
    private void initPopupViews() {

        // Inflated without a parent. The PopupWindow built in showSelectPopup provides the window
        // it shows in.
        popupView = View.inflate(activity, R.layout.popupwindow, null);
        createListView = (MaxListView) popupView.findViewById(R.id.me_create_listview);
        createListView.setListViewHeight(200);
        joinListView = (MaxListView) popupView.findViewById(R.id.join_listview);
        joinListView.setListViewHeight(200);
        followListView = (MaxListView) popupView.findViewById(R.id.me_guanzhu_listview);
        followListView.setListViewHeight(200);

        moreText = (TextView) popupView.findViewById(R.id.tv_more);

    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        // A logo tap first asks the server for the community's detail; openSqDetail then picks the
        // screen to open.
        ivIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                openSqDetail();
            }
        });
        ll_Select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectPopup(v);
            }
        });
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an account the user is sent to log in. Otherwise the full community list
                // opens with request code 87, which onActivityResult reads. The popup is dismissed
                // in both cases.
                if (TextUtils.isEmpty(((BaseActivity) activity).getAccount())) {
                    ((BaseActivity) activity).navigateTo(LoginActivity.class, null);
                } else {
                    Intent intent = new Intent(activity, MyAssonActivity.class);
                    intent.putExtra("sq_more", 1);
                    startActivityForResult(intent, 87);
                }
                assonPopup.dismiss();

            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).setWindowAlpha(0.5f);
                // The window is dimmed first. WindowAlphaResetListener restores full opacity when
                // the popup is dismissed.
                addPopup.showAsDropDown(v);
            }
        });
    }

    /**
     * 初始化添加按钮的popup
     */
    private void initAddPopup() {
        // Builds the add popup once. Both of its rows route to this fragment's onClick.
        View addPopupView = View.inflate(activity, R.layout.item_group_add_layout, null);
        addLayout = (LinearLayout) addPopupView.findViewById(R.id.add_layout);
        recommendLayout = (LinearLayout) addPopupView.findViewById(R.id.ll_tuijian);
        addLayout.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        // The popup is focusable, so it takes touches and the back key while shown.
        addPopup = new PopupWindow(addPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addPopup.setTouchable(true);
        // Returning false leaves each touch to the popup, as the comment in showSelectPopup
        // explains.
        addPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        addPopup.setOnDismissListener(new WindowAlphaResetListener());
        // An empty drawable, set so that touches outside the popup dismiss it.
        addPopup.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 87 from the community list is handled. A cancelled result or missing data
        // leaves the current community unchanged.
        if (resultCode == RESULT_OK && requestCode == 87 && data != null) {
            // The chosen id and title arrive as the "asson_id" and "title" extras.
            assonId = data.getStringExtra("asson_id");
            groupTitle = data.getStringExtra("title");
            tvTitle.setText(groupTitle);

            refreshGroup();

        }
    }

    /**
     * 社群信息
     */
    private void openSqDetail() {
        // Opens a screen chosen by the ispower flag of the reply: 0 opens the manager screen and
        // any other value opens the info screen, both given assonId.
        String url = ApiUrls.SQ_LEFT_DETAIL;

        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) getActivity()).getAccount())
                .putIfValid("assonId", assonId));

        postJson(url, params, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String paramsJson) {
                SqLeftDetailBean detailBean = new Gson().fromJson(paramsJson, SqLeftDetailBean.class);
                // An empty reply parses to null and a reply without assonInfo is skipped, so in
                // either case nothing opens.
                if (detailBean != null && detailBean.getAssonInfo() != null) {
                    if (detailBean.getIspower() == 0) {
                        Intent intent = new Intent(activity, NewSqManagerActivity.class);
                        intent.putExtra("asson_id", assonId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, NewSqInfoActivity.class);
                        intent.putExtra("asson_id", assonId);
                        startActivity(intent);
                    }

                }

            }

            @Override
            public void onCancel(String code) {
            }
        });

    }

    /**
     * 选择社群的popupwindow
     */
    private void showSelectPopup(View parent) {

        // Each open builds a new PopupWindow around the shared popupView. The three lists show the
        // created, joined and followed communities from assonBean.
        assonPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        assonPopup.setTouchable(true);
        assonPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PoppWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });

        // A list gets a new adapter only when its part of assonBean exists. Otherwise it keeps
        // whatever adapter an earlier open set on the shared view.
        if (assonBean != null && assonBean.getCreateAsson() != null) {
            createListView.setAdapter(new CommonAdapter<Bean.CreateAssonBean>(activity, R.layout.item_create_layout, assonBean.getCreateAsson()) {
                @Override
                protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, Bean.CreateAssonBean createAssonBean, int position) {
                    holder.setText(R.id.tv_name, createAssonBean.getName());
                    // Copied to a final local so that the row's click listener refers to this
                    // row's entry.
                    final Bean.CreateAssonBean info = createAssonBean;

                    // Picking a name makes it the current community. Storing "sq_name" and
                    // "asson_id" lets onDataLoaded restore the choice next time.
                    holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvTitle.setText(info.getName());
                            PreferenceUtils.putString(mContext, "sq_name", info.getName());
                            // Must be set before refreshGroup below, which sends assonId in its
                            // request.
                            assonId = info.getAssonId();
                            groupTitle = info.getName();
                            PreferenceUtils.putString(mContext, "asson_id", assonId);
                            logoUrl = info.getLogoFile();
                            com.bumptech.glide.Glide.with(mContext).load(info.getLogoFile()).error(R.drawable.default_icon).into(ivIcon);
                            refreshGroup();
                            assonPopup.dismiss();
                        }
                    });

                }
            });
        }

        if (assonBean != null && assonBean.getMyasson() != null) {
            joinListView.setAdapter(new CommonAdapter<Bean.MyassonBean>(activity, R.layout.item_create_layout, assonBean.getMyasson()) {
                @Override
                protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, Bean.MyassonBean myassonBean, int position) {
                    holder.setText(R.id.tv_name, myassonBean.getName());
                    final Bean.MyassonBean info = myassonBean;
                    holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvTitle.setText(info.getName());
                            PreferenceUtils.putString(mContext, "sq_name", info.getName());
                            assonId = info.getAssonId();
                            groupTitle = info.getName();
                            PreferenceUtils.putString(mContext, "asson_id", assonId);
                            logoUrl = info.getLogoFile();
                            // Unlike the other two lists, this one loads the logo with
                            // DiskCacheStrategy.ALL.
                            com.bumptech.glide.Glide.with(mContext).load(info.getLogoFile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
                            refreshGroup();
                            assonPopup.dismiss();

                        }
                    });
                }
            });
        }

        if (assonBean != null && assonBean.getGz() != null) {
            followListView.setAdapter(new CommonAdapter<Bean.GzBean>(activity, R.layout.item_create_layout, assonBean.getGz()) {
                @Override
                protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, Bean.GzBean myassonBean, int position) {
                    holder.setText(R.id.tv_name, myassonBean.getName());
                    final Bean.GzBean info = myassonBean;

                    holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvTitle.setText(info.getName());
                            PreferenceUtils.putString(mContext, "sq_name", info.getName());
                            assonId = info.getAssonId();
                            groupTitle = info.getName();
                            logoUrl = info.getLogoFile();
                            PreferenceUtils.putString(mContext, "asson_id", assonId);

                            com.bumptech.glide.Glide.with(mContext).load(info.getLogoFile()).error(R.drawable.default_icon).into(ivIcon);

                            refreshGroup();
                            assonPopup.dismiss();
                        }
                    });
                }
            });
        }

        ((MainActivity) activity).setWindowAlpha(0.5f);
        // Undoes the 0.5 dim set just above once the popup is dismissed.
        assonPopup.setOnDismissListener(new WindowAlphaResetListener());
        assonPopup.setBackgroundDrawable(new BitmapDrawable());

        // measure(0, 0) passes UNSPECIFIED for both sides, so the popup's natural size is known
        // before it is shown and can be used to centre it.
        popupView.measure(0, 0);
        int popupWidth = popupView.getMeasuredWidth();    //  获取测量后的宽度
        int popupHeight = popupView.getMeasuredHeight();  //获取测量后的高度
        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        // Example: a parent at x = 100 that is 300 px wide, with a 200 px popup, gives x = 100 +
        // 150 - 100 = 150. The popup is then centred under the parent. y is the parent's top plus
        // 50 dp.
        assonPopup.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth() / 2 - popupWidth / 2, location[1] + AppUtils2.dpToPx(50));    //水平居中显示

    }

    /**
     * 手动刷新群组数据
     */
    private void refreshGroup() {
        // Same request as loadGroupInfo, but with no empty-reply fallback and no title change. An
        // empty reply leaves groupBean null, so the views keep their last content.
        String url = ApiUrls.GROUP_DETAIL;

        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) getActivity()).getAccount())
                .putIfValid("assonId", assonId)
        );

        postJson(url, params, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String paramsJson) {
                saveGroupData(paramsJson);
                if (groupBean != null) {
                    updateViews();
                }
            }

            @Override
            public void onCancel(String code) {
                // Only a failed request shows this toast. loadGroupInfo and loadMembers ignore
                // failures.
                Toast.makeText(activity, "联网失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 用最新的数据刷新界面
     */
    private void updateViews() {
        // Every caller checks that groupBean is non-null before calling this.
        power = groupBean.getIspower();
        join = groupBean.getJoin();
        // join 0 hides the add button and any other value shows it.
        if (join == 0) {
            ivAdd.setVisibility(View.GONE);
        } else {
            ivAdd.setVisibility(View.VISIBLE);
        }
        logoUrl = groupBean.getLogofile();
        com.bumptech.glide.Glide.with(activity).load(groupBean.getLogofile()).error(R.drawable.default_icon).into(ivIcon);

        // The layout manager and divider are added only on the first call. Adding the decoration
        // on every refresh would stack dividers.
        if (adapter == null) {
            recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            recyclerview.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
            // The adapter gets the current assonId and power, and later refresh calls pass the new
            // values.
            adapter = new GroupRecyclerViewAdapter(activity, groupBean, assonId, power);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.refresh(power, assonId, groupBean);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.group_layout;
    }


    /**
     * Shared by both popups. It sets the window back to full opacity after the 0.5 dim applied
     * before each is shown. The host must be a MainActivity for the cast to succeed.
     */
    class WindowAlphaResetListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            ((MainActivity) activity).setWindowAlpha(1.0f);
        }
    }

    /**
     * 加载我创建、加入和关注的社群
     */
    private void loadMembers() {
        // Asks for page 1, five entries per page, of the user's created, joined and followed
        // communities. A failed request is ignored and the previous assonBean stays.
        String url = ApiUrls.MY_ASSON_LIST;

        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("page", 1)
                .putIfValid("pagesize", 5));

        postJson(url, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String paramsJson) {
                parseBean(paramsJson);
            }

            @Override
            public void onCancel(String code) {
            }
        });

    }

    /**
     * 加载社群的信息
     */
    private void parseBean(String paramsJson) {
        // Replaces assonBean each time. An empty reply makes it null, which leaves the popup lists
        // with the adapters they already had.
        assonBean = new Gson().fromJson(paramsJson, Bean.class);
    }


    @Override
    public void onClick(View v) {
        String sqName = null;
        String name = null;
        String encodedAssonId = null;
        // Both cases dismiss the add popup whatever branch they take.
        switch (v.getId()) {
            case R.id.ll_tuijian:
                // Builds a recommendation link from logoUrl, the user's name, the community id and
                // the title, URL-encoding the last three as UTF-8, then opens sharing. Without an
                // account the user goes to log in instead.
                if (UserPrefs.hasAccount(activity)) {
                    ShareHelper shareHelper = new ShareHelper(activity);
                    String webpageUrl; //分享中访问的网址
                    try {
                        name = URLEncoder.encode(UserPrefs.getUser(activity).getUserInfo().getName(), "utf-8");
                        encodedAssonId = URLEncoder.encode(assonId, "utf-8");
                        sqName = URLEncoder.encode(groupTitle, "utf-8");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    webpageUrl = "http://www.recommend.example/sq/oth/Recommend.jsp?faceimg=" + logoUrl
                            + "&user=" + name + "&assonId=" + encodedAssonId + "&name=" + sqName;

                    shareHelper.setItemOrder(new int[]{0, 1, 2, 3});
                    shareHelper.setShareInfo(groupTitle, webpageUrl, "这是我们社群的推荐函,期待您的加入", "", logoUrl, webpageUrl, groupTitle);
                    shareHelper.onItemPicked(R.id.group_layout);
                } else {
                    ((BaseActivity) activity).navigateTo(LoginActivity.class, null);
                }
                addPopup.dismiss();
                break;
            case R.id.add_layout:
                // Adding members needs power 1 from the last group detail and then an account.
                // Without power 1, only a toast is shown.
                if (power == 1) {
                    if (UserPrefs.hasAccount(activity)) {
                        Intent intent = new Intent(activity, GroupAddVipActivity.class);
                        intent.putExtra("asson_id", assonId);
                        activity.startActivity(intent);
                    } else {
                        ((BaseActivity) activity).navigateTo(LoginActivity.class, null);
                    }
                } else {
                    Toast.makeText(activity, "您没有权限添加社群会员！", Toast.LENGTH_SHORT).show();
                }
                addPopup.dismiss();
                break;
        }
    }
}
