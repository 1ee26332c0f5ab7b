/*
 * Lists the publishing drafts saved on the device and lets the user reopen or delete each one.
 * initView reads one stored object for each of five draft types from PreferenceUtils under the
 * TYPE_* keys. It wraps each non-null object in a DraftBean with its save time and display name,
 * sorts the list newest first and then builds the RecyclerView. The adapter's button callback does
 * one of two things. It either removes a draft from both the preferences and the list, or it sends
 * the stored object to the publishing screen for its type and closes this screen.
 */
package com.taltatec.sq.activity.publish.draft;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.newsq.NewCreateSqActivity;
import com.taltatec.sq.activity.publish.FwPActivity;
import com.taltatec.sq.activity.publish.createhd.HdPActivity;
import com.taltatec.sq.activity.publish.createhz.HzPActivity;
import com.taltatec.sq.activity.publish.createlm.LmPActivity;
import com.taltatec.sq.adapter.cardlist.DraftListAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.draft.DraftBean;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.TimeUtils;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DraftActivity extends BaseActivity {
    /**
     * Each TYPE_* string is both the preference key a draft is stored under and the type tag kept
     * in its DraftBean, so the click handler can route and delete by that one value.
     */
    public static String TYPE_HD = "|hd|";//活动
    public static String TYPE_MARKET = "|market|";//营销活动
    public static String TYPE_HZ = "|hz|";//创建合作
    public static String TYPE_FW = "|fw|";//创建服务
    public static String TYPE_SQ = "|sq|";//创建社群
    public static String TYPE_KN = "|kn|";//创建栏目
    /**
     * Key inside a stored draft map whose value is read as a timestamp. Its text must parse with
     * Long.parseLong, or a NumberFormatException is thrown while the list is built.
     */
    public static String KEY_DRAFT_TIME = "|drftTime|";//创建草稿时间

    @Bind(R.id.activity_draft)
    LinearLayout activityDraft;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.mRecyclerView)
    SwipeRecyclerView mRecyclerView;

    /**
     * The same list object is handed to DraftListAdapter, so a removal made here shows in the
     * adapter after notifyDataSetChanged.
     */
    List<DraftBean> drafts = new ArrayList<>();

    @Override
    protected void initView() {
        // The five blocks below differ only in the key and in which map entry becomes the name:
        // title for activities and columns, projectName for cooperation, themeInput for services
        // and etSqName for communities.
        Object object = PreferenceUtils.getObject(activity, TYPE_HD);
        if (object != null) {
            Logger.logError(object.toString());
            DraftBean bean = new DraftBean(TYPE_HD, object);
            // Time and name are filled in only when the stored object is a HashMap. Any other
            // stored object is still listed, keeping the bean's own values for those fields.
            if (object instanceof HashMap) {
                HashMap map = (HashMap) object;
                Object timeObj = map.get(KEY_DRAFT_TIME);
                if (timeObj != null) {
                    // The value is turned into text first, so a Long and a numeric string are both
                    // accepted. The raw long drives sorting and the formatted text is for display.
                    long timeLong = Long.parseLong(String.valueOf(timeObj));
                    String timeFomat = TimeUtils.formatTime(timeLong);
                    bean.setTimeL(timeLong);
                    bean.setTime(timeFomat);
                }
                // String.valueOf turns a missing title into the text "null" instead of throwing.
                bean.setName(String.valueOf(map.get("title")));
            }

            drafts.add(bean);
        }

        Object object2 = PreferenceUtils.getObject(activity, TYPE_HZ);
        if (object2 != null) {
            Logger.logError(object2.toString());
            DraftBean bean = new DraftBean(TYPE_HZ, object2);
            if (object2 instanceof HashMap) {
                HashMap map = (HashMap) object2;
                Object timeObj = map.get(KEY_DRAFT_TIME);
                if (timeObj != null) {
                    long timeLong = Long.parseLong(String.valueOf(timeObj));
                    String timeFomat = TimeUtils.formatTime(timeLong);
                    bean.setTimeL(timeLong);
                    bean.setTime(timeFomat);
                }
                bean.setName(String.valueOf(map.get("projectName")));
            }
            drafts.add(bean);
        }

        Object object3 = PreferenceUtils.getObject(activity, TYPE_FW);
        if (object3 != null) {
            Logger.logError(object3.toString());
            DraftBean bean = new DraftBean(TYPE_FW, object3);
            if (object3 instanceof HashMap) {
                HashMap map = (HashMap) object3;
                Object timeObj = map.get(KEY_DRAFT_TIME);
                if (timeObj != null) {
                    long timeLong = Long.parseLong(String.valueOf(timeObj));
                    String timeFomat = TimeUtils.formatTime(timeLong);
                    bean.setTimeL(timeLong);
                    bean.setTime(timeFomat);
                }
                bean.setName(String.valueOf(map.get("themeInput")));
            }
            drafts.add(bean);
        }

        Object object4 = PreferenceUtils.getObject(activity, TYPE_SQ);
        if (object4 != null) {
            Logger.logError(object4.toString());
            DraftBean bean = new DraftBean(TYPE_SQ, object4);
            if (object4 instanceof HashMap) {
                HashMap map = (HashMap) object4;
                Object timeObj = map.get(KEY_DRAFT_TIME);
                if (timeObj != null) {
                    long timeLong = Long.parseLong(String.valueOf(timeObj));
                    String timeFomat = TimeUtils.formatTime(timeLong);
                    bean.setTimeL(timeLong);
                    bean.setTime(timeFomat);
                }
                bean.setName(String.valueOf(map.get("etSqName")));
            }
            drafts.add(bean);
        }

        Object object5 = PreferenceUtils.getObject(activity, TYPE_KN);
        if (object5 != null) {
            Logger.logError(object5.toString());
            DraftBean bean = new DraftBean(TYPE_KN, object5);
            if (object5 instanceof HashMap) {
                HashMap map = (HashMap) object5;
                Object timeObj = map.get(KEY_DRAFT_TIME);
                if (timeObj != null) {
                    long timeLong = Long.parseLong(String.valueOf(timeObj));
                    String timeFomat = TimeUtils.formatTime(timeLong);
                    bean.setTimeL(timeLong);
                    bean.setTime(timeFomat);
                }
                bean.setName(String.valueOf(map.get("title")));
            }
            drafts.add(bean);
        }

        // Sorting before the adapter is created means the first draw already shows the newest
        // draft on top.
        sortDrafts(drafts);
        initRecyclerView();
    }

    // 按草稿时间倒序排列
    private void sortDrafts(List<DraftBean> drafts) {
        Collections.sort(drafts, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareDrafts((DraftBean) o1, (DraftBean) o2);
            }

            public int compareDrafts(DraftBean o1, DraftBean o2) {
                // Descending by timeL: a draft saved at 2000 comes before one saved at 1000. Equal
                // times return 0, and because Collections.sort is stable those drafts keep their
                // load order (hd, hz, fw, sq, kn).
                return o1.getTimeL() == o2.getTimeL() ? 0 : (o1.getTimeL() < o2.getTimeL() ? 1 : -1);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draft;
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // 刷新样式
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        // 下拉箭头图标
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        // 加载更多的底部视图
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        // Paging and pull-to-refresh are switched off; the whole list is built in initView and
        // nothing here reloads it.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false); // 取消刷新

        // 空列表样式
        View emptyView = findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRecyclerView.setEmptyView(emptyView);

        initAdapter();
    }

    // 初始化Adapter
    private void initAdapter() {
        // 防止多次设置Adapter
        if (mRecyclerView.getAdapter() == null) {
            // The adapter is created only when none is set yet, so the click listener is attached
            // once and a repeated call only redraws.
            final DraftListAdapter adapter = new DraftListAdapter(activity, drafts);
            adapter.setListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View v, int position, String which) {
                    // position is used directly as an index into drafts.
                    String type = drafts.get(position).getType();
                    // The value "del" means the delete button; any other value reopens the draft
                    // for editing.
                    if ("del".equals(which)) {
                        // Removing the preference entry keeps the draft from being loaded the next
                        // time this screen opens. The list entry is then dropped and the adapter
                        // redrawn.
                        PreferenceUtils.remove(activity, type);
                        drafts.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent();
                        // The stored object is passed unchanged under "draft". It must be
                        // Serializable, or this cast throws a ClassCastException.
                        intent.putExtra("draft", (Serializable) drafts.get(position).getObj());
                        if (TYPE_HD.equals(type)) {
                            intent.setClass(activity, HdPActivity.class);
                        } else if (TYPE_FW.equals(type)) {
                            intent.setClass(activity, FwPActivity.class);
                        } else if (TYPE_SQ.equals(type)) {
                            intent.setClass(activity, NewCreateSqActivity.class);
                        } else if (TYPE_KN.equals(type)) {
                            intent.setClass(activity, LmPActivity.class);
                        } else if (TYPE_HZ.equals(type)) {
                            intent.setClass(activity, HzPActivity.class);
                        }
                        startActivity(intent);
                        // Finishing here removes the draft list from the back stack, so leaving
                        // the editor does not return to it.
                        finish();
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
