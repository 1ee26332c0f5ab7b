/*
 * Lets the user walk down a tree of types, up to five levels deep, in a single ListView, then
 * hands back the chosen entry's name and the ids along its path. The tree comes from a
 * serializable extra or, when there is none, from a JSON POST whose reply Gson parses. Each level
 * replaces the list's adapter. A tap records the item's index and adds its id to selectedIds, then
 * either opens the next level or writes "sq_type" and "sq_type_id" into the launching intent, sets
 * RESULT_OK and finishes. The selected-index fields are state shared across levels: every deeper
 * level reads them to find its parent's child list.
 */
package com.taltatec.sq.activity.createsq;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.SqTypeBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类型页面
 */

public class SelectSqTypeActivity extends BaseActivity {
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.activity_select_sq_type)
    LinearLayout activitySelectSqType;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_type_select)
    ListView lvTypeSelect;

    /**
     * The launching intent is reused as the result intent, so extras it arrived with, such as
     * detail_bean, are returned along with the added ones.
     */
    private Intent requestIntent;
    /**
     * Root of the type tree, either passed in or replaced by parseBean after the network reply.
     */
    private SqTypeBean sqTypeBean;
    /**
     * Top-level entries; it must be set before showOneLevel runs, because every level indexes into
     * it.
     */
    private List<SqTypeBean.ListTypeBean> typeList;
    //选择的类型索引
    private int selectedOneIndex = 0;
    /**
     * Each level's index is set when the user taps and is read by the next level to find its list.
     * For example, one=2 and two=0 make level three show typeList[2].listTwo[0].listThree.
     */
    private int selectedTwoIndex = 0;
    private int selectedThreeIndex = 0;
    private int selectedFourIndex = 0;
    //选择的类型ID
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_sq_type;
    }

    @Override
    protected void initView() {
        // The title text is fixed and does not change as the user moves through levels.
        tvTitle.setText("选择类型");
    }

    @Override
    protected void initData() {
        // The intent is read before loadTypes because level-one taps write extras into
        // requestIntent.
        requestIntent = getIntent();
        sqTypeBean = (SqTypeBean) requestIntent.getSerializableExtra("detail_bean");
        loadTypes();
        // The back listener is attached after loading starts, so it is in place while the network
        // request is still pending.
        bindBackClick();
    }

    private void bindBackClick() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving by the back label puts no result on the intent in this class.
                closeActivity();
            }
        });
    }

    private void loadTypes() {
        // A passed-in tree skips the network request entirely.
        if (sqTypeBean != null) {
            typeList = sqTypeBean.getListType();
            showOneLevel();
        } else {
            // The request body carries "type" set to 5.
            String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("type", 5));
            postJson(ApiUrls.SQ_TYPE_LIST, params, new OnInputConfirmListener() {
                @Override
                public void onConfirm(String response) {
                    parseBean(response);
                    // The list is shown only when parsing yields a bean with at least one
                    // top-level entry; otherwise the list stays empty.
                    if (sqTypeBean != null && sqTypeBean.getListType().size() > 0) {
                        typeList = sqTypeBean.getListType();
                        showOneLevel();
                    }
                }

                @Override
                public void onCancel(String cancel) {

                }
            });
        }

    }

    private void showOneLevel() {
        // Level one lists every top-level entry by its one-name.
        lvTypeSelect.setAdapter(new CommonAdapter<SqTypeBean.ListTypeBean>(this, R.layout.item_type_sq_layout, typeList) {
            @Override
            protected void convert(ViewHolder holder, SqTypeBean.ListTypeBean listTypeBean, final int position) {
                holder.setText(R.id.tv_sq_type, typeList.get(position).getOnename());
                holder.setOnClickListener(R.id.tv_sq_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index is stored before showTwoLevel, which reads selectedOneIndex
                        // rather than its argument.
                        selectedOneIndex = position;
                        int oneId = typeList.get(position).getOneId();
                        // first_sq_type is set on every level-one tap, whether or not the entry
                        // has children.
                        requestIntent.putExtra("first_sq_type", typeList.get(position).getOnename());
                        if (typeList.get(position).getListTwo() != null && typeList.get(position).getListTwo().size() != 0) {
                            // Inserting at index 0 puts the level-one id first. If the user picks
                            // id 7 here and then id 12 at level two, selectedIds becomes [7, 12].
                            selectedIds.add(0, oneId);
                            showTwoLevel(selectedOneIndex);
                        } else {
                            // A childless top-level entry ends the selection. sq_type is its own
                            // name, and the id list holds that one id.
                            requestIntent.putExtra("sq_type", typeList.get(position).getOnename());
                            selectedIds.add(0, oneId);
                            requestIntent.putIntegerArrayListExtra("sq_type_id", selectedIds);
                            setResult(RESULT_OK, requestIntent);
                            SelectSqTypeActivity.this.finish();
                        }
                    }
                });
            }
        });

    }

    private void showTwoLevel(int selectIndex) {
        // The list shown comes from selectedOneIndex, the entry tapped at level one.
        lvTypeSelect.setAdapter(new CommonAdapter<SqTypeBean.ListTypeBean.ListTwoBean>(this, R.layout.item_type_sq_layout, typeList.get(selectedOneIndex).getListTwo()) {
            @Override
            protected void convert(ViewHolder holder, SqTypeBean.ListTypeBean.ListTwoBean listTwoBean, final int position) {
                holder.setText(R.id.tv_sq_type, sqTypeBean.getListType().get(selectedOneIndex).getListTwo().get(position).getTwoname());
                holder.setOnClickListener(R.id.tv_sq_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stored before showThreeLevel, which locates its list through
                        // selectedTwoIndex.
                        selectedTwoIndex = position;
                        int twoId = typeList.get(selectedOneIndex).getListTwo().get(position).getTwoId();
                        if (sqTypeBean.getListType().get(selectedOneIndex).getListTwo().get(position).getListThree() != null && sqTypeBean.getListType().get(selectedOneIndex).getListTwo().get(position).getListThree().size() != 0) {
                            // Index 1 places this id right after the level-one id.
                            selectedIds.add(1, twoId);
                            showThreeLevel(position);
                        } else {
                            selectedIds.add(1, twoId);
                            // The returned name is the leaf's own name at this level, not the full
                            // path.
                            requestIntent.putExtra("sq_type", typeList.get(selectedOneIndex).getListTwo().get(position).getTwoname());
                            requestIntent.putIntegerArrayListExtra("sq_type_id", selectedIds);
                            setResult(RESULT_OK, requestIntent);
                            SelectSqTypeActivity.this.finish();
                        }
                    }
                });
            }
        });

    }

    private void showThreeLevel(int selectIndex) {
        // Level three's list is found from the two stored indices, one for each earlier level.
        lvTypeSelect.setAdapter(new CommonAdapter<SqTypeBean.ListTypeBean.ListThreeBean>(this, R.layout.item_type_sq_layout, typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree()) {
            @Override
            protected void convert(ViewHolder holder, SqTypeBean.ListTypeBean.ListThreeBean listThreeBean, final int position) {
                holder.setText(R.id.tv_sq_type, sqTypeBean.getListType().get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(position).getThreename());
                holder.setOnClickListener(R.id.tv_sq_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int threeId = typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(position).getThreeId();
                        selectedThreeIndex = position;
                        // Here the id is added before the children check, so it sits at index 2
                        // whether the walk goes on or ends.
                        selectedIds.add(2, threeId);
                        if (typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(position).getListFour() != null && typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(position).getListFour().size() != 0) {
                            // A non-empty four-list opens level four; otherwise this entry is the
                            // leaf.
                            showFourLevel(position);
                        } else {
                            requestIntent.putExtra("sq_type", typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(position).getThreename());
                            requestIntent.putIntegerArrayListExtra("sq_type_id", selectedIds);
                            setResult(RESULT_OK, requestIntent);
                            SelectSqTypeActivity.this.finish();
                        }
                    }
                });
            }
        });
    }

    private void showFourLevel(int selectIndex) {
        // All three stored indices are needed to reach level four's list.
        lvTypeSelect.setAdapter(new CommonAdapter<SqTypeBean.ListTypeBean.ListFourBean>(this, R.layout.item_type_sq_layout, typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(selectedThreeIndex).getListFour()) {
            @Override
            protected void convert(ViewHolder holder, SqTypeBean.ListTypeBean.ListFourBean listFourBean, final int position) {
                holder.setText(R.id.tv_sq_type, typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(selectedThreeIndex).getListFour().get(position).getFourname());
                holder.setOnClickListener(R.id.tv_sq_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stored before showFiveLevel, which reads selectedFourIndex to find its
                        // list.
                        selectedFourIndex = position;
                        int fourId = typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(selectedThreeIndex).getListFour().get(position).getFourId();
                        // Index 3 follows the ids for levels one to three.
                        selectedIds.add(3, fourId);
                        if (typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(selectedThreeIndex).getListFour().get(position).getListFive() != null &&
                                typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(selectedThreeIndex).getListFour().get(position).getListFive().size() > 0) {
                            // showFiveLevel takes no argument; it relies entirely on the four
                            // stored indices.
                            showFiveLevel();
                        } else {
                            requestIntent.putExtra("sq_type", typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(selectedThreeIndex).getListFour().get(position).getFourname());
                            requestIntent.putIntegerArrayListExtra("sq_type_id", selectedIds);
                            setResult(RESULT_OK, requestIntent);
                            SelectSqTypeActivity.this.finish();
                        }
                    }
                });
            }
        });
    }

    private void showFiveLevel() {
        // The deepest level. Its items have no further children, so any tap here ends the
        // selection.
        lvTypeSelect.setAdapter(new CommonAdapter<SqTypeBean.ListTypeBean.ListFiveBean>(this, R.layout.item_type_sq_layout, typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(selectedThreeIndex).getListFour().get(selectedFourIndex).getListFive()) {
            @Override
            protected void convert(ViewHolder holder, SqTypeBean.ListTypeBean.ListFiveBean listFiveBean, final int position) {
                holder.setText(R.id.tv_sq_type, typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(selectedThreeIndex).getListFour().get(selectedFourIndex).getListFive().get(position).getFiveName());
                holder.setOnClickListener(R.id.tv_sq_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fifth id lands at index 4, so a full walk returns five ids in level
                        // order.
                        selectedIds.add(4, typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(selectedThreeIndex).getListFour().get(selectedFourIndex).getListFive().get(position).getFiveId());
                        requestIntent.putExtra("sq_type", typeList.get(selectedOneIndex).getListTwo().get(selectedTwoIndex).getListThree().get(selectedThreeIndex).getListFour().get(selectedFourIndex).getListFive().get(position).getFiveName());
                        requestIntent.putIntegerArrayListExtra("sq_type_id", selectedIds);
                        setResult(RESULT_OK, requestIntent);
                        // Finishing here returns RESULT_OK with the intent that now carries
                        // sq_type and sq_type_id.
                        SelectSqTypeActivity.this.finish();
                    }
                });
            }
        });
    }


    private void parseBean(String result) {
        // Gson maps the response JSON onto SqTypeBean and overwrites the sqTypeBean field that
        // loadTypes then checks.
        Gson gson = new Gson();
        sqTypeBean = gson.fromJson(result, SqTypeBean.class);
    }


}
