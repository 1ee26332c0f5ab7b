/*
 * Shows a group's members in a pull-to-refresh list, ten per page. initView resolves the group
 * from the groupId extra, and initData sets up the list and triggers a refresh whose listener
 * calls loadMembers. loadMembers appends member ids to members, asks ContactManager for remark
 * names and logo URLs, and appends those to remarkNames and logoUrls. setupAdapter then builds the
 * adapter once over these three shared lists, or notifies it on later loads. Tapping a row opens a
 * user card for that member.
 */
package com.taltatec.sq.activity.me.hx;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.adapter.group.GroupBlockAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.Num2;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupAllPersonActivity extends BaseActivity {

    @Bind(R.id.nRecyclerView)
    SwipeRecyclerView mRecyclerView;


    private String  groupId;

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;


    private GroupBlockAdapter adapter;
    private EMGroup group;



    List<String> members = new ArrayList<>();
    List<String> remarkNames = new ArrayList<>();
    List<String> logoUrls =new ArrayList<>();


    @Bind(R.id.empty)
    RelativeLayout empty;


    @Override
    protected void initView() {
        groupId = getIntent().getStringExtra("groupId");
        // Every loadMembers call reads the owner and member list from this group, so it must be
        // set before the first refresh runs.
        group = EMClient.getInstance().groupManager().getGroup(groupId);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_all_person;
    }



    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);

        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));

        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));


        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {


                // A refresh restarts from the first page. The field page, not loadMembers'
                // parameter of the same name, carries the position across load-more calls.
                page = 1;

                loadMembers(true, page);



            }

            @Override
            public void onLoadMore() {
                page++;


                loadMembers(false, page);



            }
        });


        View view = findViewById(R.id.empty);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMembers(true, 1);
            }
        });

        // The list shows this layout when it has no rows, and tapping it reloads the first page as
        // a refresh.
        mRecyclerView.setEmptyView(view);



        // refresh() fires onRefresh, so the first page loads as soon as the list is set up.
        mRecyclerView.refresh();


    }

    int page = 1;






    /**
     * 分页加载群成员（每页10个），刷新时先清空并加入群主
     */
    private void loadMembers(final boolean isRefresh, int page) {

        // Holds only this page's ids. They are sent to ContactManager and fix the order in which
        // remarks and logos are appended.
        final ArrayList<Num2> users = new ArrayList<>();

        if (isRefresh){
            members.clear();
            remarkNames.clear();
            logoUrls.clear();

            // On a refresh the owner goes first, so the first page can hold up to 11 ids.
            users.add(new Num2(group.getOwner())) ;
            members.add(group.getOwner());
        }


        int membersSize = group.getMembers().size();
        // Page p covers member indexes (p-1)*10 to p*10-1, cut off at the member count. With 25
        // members, page 2 takes indexes 10 to 19 and page 3 takes 20 to 24.
        if (membersSize >= page * 10) {
            for (int i = (page - 1) * 10; i < page * 10; i++) {
                users.add(new Num2(group.getMembers().get(i))) ;
                members.add(group.getMembers().get(i));
            }

        } else {
            for (int i = (page - 1) * 10; i < membersSize; i++) {
                users.add(new Num2(group.getMembers().get(i))) ;
                members.add(group.getMembers().get(i));

            }

        }


        ContactManager.getInstance().fetchUserList(activity, getAccount(), users, new ContactManager.ResultCallback() {
            @Override
            public void onResult(Object result) {
                JSONObject remarkNamesJson = null;
                JSONObject logoUrlsJson = null;
                if (result != null) {

                    JSONObject jsonObject = (JSONObject) result;
                    remarkNamesJson = jsonObject.optJSONObject("remarklist");
                    logoUrlsJson = jsonObject.optJSONObject("logolist");
                }

                // One remark and one logo are appended per requested id, in the order members
                // received them, so an index into members matches remarkNames and logoUrls. A null
                // result or a missing key yields an empty string, since optString returns "" for
                // an absent key.
                for (Num2 num : users) {
                    remarkNames.add(remarkNamesJson != null ? remarkNamesJson.optString(num.user_id) : "");
                    logoUrls.add(logoUrlsJson != null ? logoUrlsJson.optString(num.user_id) : "");
                }

                if (isRefresh) {
                    mRecyclerView.refreshComplete();

                } else {
                    mRecyclerView.loadMoreComplete();

                }

                // && binds before ||, so a refresh page ends the list when it has fewer than 11
                // ids (owner plus ten), and any other page ends it below 10. With 25 members, page
                // 1 has 11 ids and page 2 has 10, so loading goes on; page 3 has 5 and sets
                // no-more.
                if (isRefresh && users.size() < 10 + 1 || users.size() < 10) {
                    mRecyclerView.setNoMore(true);
                }


                setupAdapter();
            }
        });
    }




    private void setupAdapter() {
        // unbind nulls mRecyclerView, so a result that arrives after that is dropped.
        if (mRecyclerView != null) {
            // The adapter is created once over the shared lists. Later loads only append to those
            // lists, so notifyDataSetChanged is enough to show them.
            if (adapter == null) {
                adapter = new GroupBlockAdapter(activity, members, remarkNames, logoUrls);
                adapter.setGroupId(groupId);
                adapter.setListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View v, int position, String text) {
                        // position is used directly as an index into members.
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                        // 环信ID
                        bundle.putParcelable("EaseUser", new EaseUser(members.get(position)));
                        navigateTo(HxUserCardActivity.class,bundle);
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }


}
