/*
 * Backs an expandable list of community introduction sections. Each group shows a title with an
 * arrow that changes when it expands. Each group has exactly one child, which renders the
 * section's two string lists as rich text through RichTextUtils. The input list is copied at
 * construction, so later changes to the caller's list do not show. Group and child views are
 * inflated fresh on every call and convertView is never reused.
 */
package com.taltatec.sq.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.model.SqDetailIntrouduceBean;
import com.taltatec.sq.utils.RichTextUtils;

import io.github.angebagui.mediumtextview.MediumTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述 社群介绍ExpandableListView适配器
 */
public class SqIntroAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Starts empty; a null or empty list passed to the constructor leaves it empty.
     */
    private List<SqDetailIntrouduceBean.ListIntroBean> introList = new ArrayList<>();

    public SqIntroAdapter(Context context, List<SqDetailIntrouduceBean.ListIntroBean> introList) {
        this.context = context;
        if (introList != null && introList.size() > 0) {
            this.introList.clear();
            this.introList.addAll(introList);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole section bean, since each group's only child is that section.
        return introList.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        List<String> list = introList.get(groupPosition).getList();
        List<String> list1 = introList.get(groupPosition).getList1();
        View view = View.inflate(context, R.layout.item_sq_introuduce_layout, null);
        MediumTextView textView = (MediumTextView) view.findViewById(R.id.tv_sq_detail);
        // Logs every list1 entry at error level under the tag TAG each time a child is built.
        for (int i = 0; i < list1.size(); i++) {
            Log.e("TAG", "=================" + list1.get(i));
        }
        // RichTextUtils combines list and list1, and getContent supplies the text shown in the
        // MediumTextView.
        textView.setText(RichTextUtils.buildRichText(context, list, list1).getContent());
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each section always has exactly one child, its rich-text body.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return introList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return introList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String title = introList.get(groupPosition).getTitle();
        return createGroupView(title, isExpanded);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View createGroupView(String title, boolean isEpanded) {
        LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.item_expandlist_parent_layout, null);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        ImageView ivSpinner = (ImageView) layout.findViewById(R.id.iv_spinner);
        tvTitle.setText(title);
        // Shows the spinner image while the group is expanded and the right arrow while it is
        // collapsed.
        if (isEpanded) {
            ivSpinner.setImageResource(R.drawable.spinner);
        } else {
            ivSpinner.setImageResource(R.drawable.arrow_right);
        }
        return layout;
    }
}
