/*
 * Lets the user drill down through a nested type tree of up to five levels, received as a
 * serialized SelectTypeBean, and returns the chosen node to the caller. initData reads the bean
 * from the launching intent and fills the single ListView with level one. Each tap either swaps
 * the adapter for the tapped node's child list or, when that node has no children, writes model,
 * id and name extras onto the same intent, sets RESULT_OK and finishes. The level index fields
 * record the path taken so far, and each deeper list is found by walking that path from the root.
 */
package com.taltatec.sq.activity.main_grid_activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.SelectTypeBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

public class SelectTypeSqActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_type)
    ListView lvType;
    @Bind(R.id.activity_select_type_sq)
    LinearLayout activitySelectTypeSq;

    /**
     * The launching intent is later reused as the result, so the returned data still holds the
     * typebean extra it arrived with.
     */
    private Intent intent;
    private SelectTypeBean selectTypeBean;
    /**
     * Each index is written in a click handler just before the next level is shown, because the
     * next show method walks from the root through these indexes to find its list.
     */
    private int levelOneIndex;//记录一级类型选择的位置
    private int levelTwoIndex;//记录二级类型选择的位置
    private int levelThreeIndex;//记录三级类型选择的位置
    private int levelFourIndex;//记录四级类型选择的位置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_type_sq;
    }

    @Override
    protected void initView() {
        // Back and search are hidden, so only the title shows in the header.
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("类型");
        ivSearch.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // If the extra is missing or its level one list is empty, no adapter is set, the list
        // stays blank and no result is returned.
        selectTypeBean = (SelectTypeBean) intent.getSerializableExtra("typebean");
        if (selectTypeBean != null && selectTypeBean.getListType().size() > 0) {//有一级类型才显示列表
            showLevelOneList();
        }
    }

    // 显示一级的列表
    private void showLevelOneList() {
        // Every level reuses lvType and the item_string row layout, and setting a new adapter
        // replaces the previous level's rows, so the list shows only the current level.
        lvType.setAdapter(new CommonAdapter<SelectTypeBean.ListTypeBean>(this, R.layout.item_string, selectTypeBean.getListType()) {


            @Override
            protected void convert(ViewHolder holder, final SelectTypeBean.ListTypeBean bean, final int position) {
                holder.setText(R.id.tv_addr, bean.getOnename());
                holder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured per row, so the tap records that row's index in the
                        // level one list.
                        levelOneIndex = position;
                        if (bean.getListTwo() != null && bean.getListTwo().size() > 0) {//大于0再跳到二级界面中
                            showLevelTwoList();
                        } else {//没有下一级了，直接返回结果，model为0就是一级
                            // model encodes the depth of the chosen node counting from 0, so a
                            // leaf picked at level three returns model 2.
                            intent.putExtra("model", 0);
                            intent.putExtra("id", bean.getOneId());
                            intent.putExtra("name", bean.getOnename());
                            setResult(RESULT_OK, intent);
                            finish();

                        }

                    }
                });
            }
        });

    }

    // 显示二级的列表
    private void showLevelTwoList() {
        // Example: after tapping row 2 at level one, levelOneIndex is 2 and this shows
        // listType[2].listTwo; tapping its row 0 when it has no listThree returns model 1 with
        // that node's twoId and twoname.
        lvType.setAdapter(new CommonAdapter<SelectTypeBean.ListTypeBean.ListTwoBean>(this, R.layout.item_string, selectTypeBean.getListType().get(levelOneIndex).getListTwo()) {
            @Override
            protected void convert(ViewHolder holder, final SelectTypeBean.ListTypeBean.ListTwoBean bean, final int position) {
                holder.setText(R.id.tv_addr, bean.getTwoname());
                holder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        levelTwoIndex = position;
                        if (bean.getListThree() != null && bean.getListThree().size() > 0) {//大于0再跳到三级界面中
                            showLevelThreeList();
                        } else {//没有下一级了，直接返回结果，model为1就是二级
                            intent.putExtra("model", 1);
                            intent.putExtra("id", bean.getTwoId());
                            intent.putExtra("name", bean.getTwoname());
                            setResult(RESULT_OK, intent);

                            finish();

                        }
                    }
                });
            }

        });
    }

    // 显示三级的列表
    private void showLevelThreeList() {

        // The path uses the indexes from both earlier taps, so they must already be set when this
        // runs.
        lvType.setAdapter(new CommonAdapter<SelectTypeBean.ListTypeBean.ListThreeBean>(this, R.layout.item_string,
                selectTypeBean.getListType().get(levelOneIndex).getListTwo().get(levelTwoIndex).getListThree()) {
            @Override
            protected void convert(ViewHolder holder, final SelectTypeBean.ListTypeBean.ListThreeBean bean, final int position) {
                holder.setText(R.id.tv_addr, bean.getThreename());
                holder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        levelThreeIndex = position;
                        if (bean.getListFour() != null && bean.getListFour().size() > 0) {//大于0再跳到四级界面中
                            showLevelFourList();
                        } else {//没有下一级了，直接返回结果，model为2就是三级
                            intent.putExtra("model", 2);
                            intent.putExtra("id", bean.getThreeId());
                            intent.putExtra("name", bean.getThreename());
                            setResult(RESULT_OK, intent);

                            finish();

                        }
                    }
                });
            }
        });
    }

    // 显示四级的列表
    private void showLevelFourList() {
        // Three recorded indexes select the level four list; for example, indexes 2, 0 and 1 give
        // listType[2].listTwo[0].listThree[1].listFour.
        lvType.setAdapter(new CommonAdapter<SelectTypeBean.ListTypeBean.ListFourBean>(this, R.layout.item_string,
                selectTypeBean.getListType().get(levelOneIndex).getListTwo().get(levelTwoIndex).getListThree().get(levelThreeIndex).getListFour()) {
            @Override
            protected void convert(ViewHolder holder, final SelectTypeBean.ListTypeBean.ListFourBean bean, final int position) {

                holder.setText(R.id.tv_addr, bean.getFourname());
                holder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        levelFourIndex = position;
                        // This check leads to the last level, whose rows always end the selection.
                        if (bean.getListFive() != null && bean.getListFive().size() > 0) {//大于0再跳到五级界面中
                            showLevelFiveList();
                        } else {//没有下一级了，直接返回结果，model为3就是四级
                            intent.putExtra("model", 3);
                            intent.putExtra("id", bean.getFourId());
                            intent.putExtra("name", bean.getFourname());
                            setResult(RESULT_OK, intent);

                            finish();

                        }
                    }
                });
            }
        });
    }

    // 显示五级的列表
    private void showLevelFiveList() {
        // All four recorded indexes are needed to reach the level five list.
        lvType.setAdapter(new CommonAdapter<SelectTypeBean.ListTypeBean.ListFiveBean>(this, R.layout.item_string,
                selectTypeBean.getListType().get(levelOneIndex).getListTwo().get(levelTwoIndex).getListThree().get(levelThreeIndex).getListFour().get(levelFourIndex).getListFive()) {
            @Override
            protected void convert(ViewHolder holder, final SelectTypeBean.ListTypeBean.ListFiveBean bean, final int position) {

                holder.setText(R.id.tv_addr, bean.getFivename());
                holder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Level five has no child check, so any tap returns model 4 with the
                        // node's fiveId and fivename.
                        intent.putExtra("model", 4);
                        intent.putExtra("id", bean.getFiveId());
                        intent.putExtra("name", bean.getFivename());
                        setResult(RESULT_OK, intent);

                        finish();
                    }


                });
            }
        });
    }
}
