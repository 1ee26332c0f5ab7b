/*
 * Lets the user build up to three short text labels and return them as one comma-joined string.
 * Labels passed in under "label" seed the list. A four-column grid shows each label plus a
 * trailing add tile. Tapping a label removes it, and tapping the tile opens an input dialog that
 * appends one. The title bar's right button joins the list and finishes with it. The labels list
 * is the shared state: the adapter reads it for every cell, and the click handlers change it
 * before notifying the adapter.
 */
package com.taltatec.sq.activity.publish.createlm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LmLabelActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.label_view)
    RecyclerView labelView;
    @Bind(R.id.activity_msg_sj)
    LinearLayout activityMsgSj;

    private LabelAdapter labelAdapter;
    /**
     * Current labels in display order. Because the adapter draws one extra cell past the end, its
     * size is also the position of the add tile.
     */
    List<String> labels = new ArrayList<>();

    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("label"))){
            // Splits the incoming string on commas: "a,b" gives [a, b].
            List<String> list = Arrays.asList(getIntent().getStringExtra("label")
                    .split(","));
            // If the first piece is empty, nothing is taken. For example, ",a" splits into ["",
            // "a"], so the whole incoming list is ignored.
            if (list!=null&&list.size()>0&&!TextUtils.isEmpty(list.get(0))){
                labels.addAll(list);
            }
        }
    }

    @Override
    protected void initData() {
        setupViews();
    }

    private void setupViews() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String label = "";
                // With no labels a centred toast is shown and the screen stays open.
                if (labels.size() == 0){
                    ToastUtils.showToastAt(activity, "请至少选择一个标签",Gravity.CENTER,0,0);
                }else {
                    // Joins with commas and no trailing one: [a, b, c] becomes "a,b" after the
                    // loop plus "c" appended.
                    for (int i = 0; i < labels.size() - 1; i++) {
                        label = label + labels.get(i) + ",";
                    }
                    label = label + labels.get(labels.size() - 1);
                    if (TextUtils.isEmpty(label)){
                        ToastUtils.showToastAt(activity, "请至少选择一个标签",Gravity.CENTER,0,0);
                        return;
                    }
                    // Reuses the incoming intent, replacing its "label" extra with the joined
                    // string.
                    setResult(RESULT_OK, getIntent().putExtra("label", label));
                    finish();
                }
            }
        });
        // Four columns, scrolling vertically.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL);
        labelView.setLayoutManager(linearLayoutManager);
        labelAdapter = new LabelAdapter();
        labelView.setAdapter(labelAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lm_label;
    }

    /**
     * 弹出添加标签对话框
     */
    private void showAddLabelDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null);
        final EditText input = (EditText) view.findViewById(R.id.reason_input);
        input.setFocusable(true);
        input.setLines(1);
        input.setHint("请输入标签，6个字以内");
        //添加群标签
        new AlertDialog.Builder(activity)
                .setTitle("添加标签")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String content = input.getText().toString().trim();
                        // Accepts 1 to 5 characters after trimming. A length of 6 or more shows a
                        // too-long toast, and an empty input shows a prompt; neither adds a label.
                        if (content.length() > 0 && content.length() < 6) {
                            // The three-label limit is checked by the add tile before this dialog
                            // opens, not here.
                            labels.add(content);
                            labelAdapter.notifyDataSetChanged();//更新数据集
                        } else if (content.length() >= 6) {
                            ToastUtils.showToast(activity, "内容过长!");
                        } else if (content.length() == 0) {
                            ToastUtils.showToast(activity, "您还没有输入内容哦!");
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 标签Adapter
     */
    class LabelAdapter extends RecyclerView.Adapter<LabelViewHolder> {

        @Override
        public LabelViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            //加载布局
            View convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_label_item,
                    viewGroup, false);
            LabelViewHolder labelViewHolder = new LabelViewHolder(convertView);//创建ViewHolder
            return labelViewHolder;
        }

        @Override
        public void onBindViewHolder(final LabelViewHolder labelViewHolder, final int position) {
            // A position equal to labels.size() is the add tile; with two labels that is position
            // 2.
            if (labels.size() == position) {
                labelViewHolder.labelName.setText("+添加");
                labelViewHolder.labelName.setTextColor(Color.parseColor("#efac1c"));
                labelViewHolder.labelName.setBackgroundResource(R.color.white);
            } else {
                int length = labels.get(position).length();
                // Longer labels get smaller text. Four characters use size 14, five use size 12,
                // and any other length uses 16.
                if (length == 4) {
                    labelViewHolder.labelName.setTextSize(14);
                } else if (length == 5) {
                    labelViewHolder.labelName.setTextSize(12);
                } else {
                    labelViewHolder.labelName.setTextSize(16);
                }
                labelViewHolder.labelName.setText(labels.get(position));
                labelViewHolder.labelName.setBackgroundResource(R.drawable.radius_yellow);
                labelViewHolder.labelName.setTextColor(Color.WHITE);
            }
            labelViewHolder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tile opens the dialog only while fewer than three labels exist.
                            // Any other cell removes its label at once.
                            if (labels.size() == position) {
                                if (labels.size() >= 3) {
                                    ToastUtils.showToastAt(activity, "最多添加三个标签",Gravity.CENTER,0,0);
                                } else {
                                    showAddLabelDialog();
                                }
                            } else {
                                // position is the value captured when this holder was bound.
                                // notifyDataSetChanged rebinds every cell, so the captured indices
                                // match the list again after the removal.
                                labels.remove(position);
                                LabelAdapter.this.notifyDataSetChanged();//更新数据集
                            }
                        }
                    }
            );
        }

        @Override
        public int getItemCount() {
            // One more than the label count, for the add tile, so an empty list still shows the
            // tile.
            return labels.size() + 1;
        }
    }

    /**
     * 标签ViewHolder
     */
    class LabelViewHolder extends RecyclerView.ViewHolder {

        public TextView labelName;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelName = (TextView) itemView.findViewById(R.id.label_name);
        }
    }

}
