/*
 * Backs an expandable list where each intro entry is one group: the header shows the entry's title
 * and the single child shows its content and type lists rendered as rich text. The constructor
 * copies the given entries into a private list, and every getter indexes that list by group
 * position. Clicking a header passes the expanded flag it was drawn with, and its position, to the
 * listener set through setOnGroupActionListener, so the caller decides whether to expand or
 * collapse. When canDelete is true, the header's menu posts the entry id to the delete endpoint,
 * and a reply status of 1 removes that entry and redraws the list.
 */
package com.taltatec.sq.adapter.sqinfointrouduce;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.sqinfobean.SqIntrouduceBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.RichTextUtils;

import io.github.angebagui.mediumtextview.MediumTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroduceExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The adapter's own copy of the entries, so later changes to the caller's list do not show
     * here; a null or empty argument leaves it empty.
     */
    private List<SqIntrouduceBean.ListIntroBean> introList = new ArrayList<>();
    private boolean canDelete = true;

    public IntroduceExpandAdapter(Context context, List<SqIntrouduceBean.ListIntroBean> introList, boolean canDelete) {
        this.context = context;
        if (introList != null && introList.size() > 0) {
            this.introList.clear();
            this.introList.addAll(introList);
        }
        this.canDelete = canDelete;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getChild(int i, int i1) {
        // Each group has exactly one child, so the child object is the group's entry itself.
        return introList.get(i);
    }

    @Override
    public long getChildId(int i, int i1) {
        // With one child per group, the child id is always 0.
        return i1;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        // The content pieces and their types go to RichTextUtils.buildRichText together, and the
        // content of its result is what the row displays.
        List<String> contents = introList.get(i).getList();
        List<String> types = introList.get(i).getList1();
        // A new row is inflated on every call, and the passed-in view is not reused.
        View childView = View.inflate(context, R.layout.item_sq_introuduce_layout, null);
        MediumTextView special = (MediumTextView) childView.findViewById(R.id.tv_sq_detail);
        special.setText(RichTextUtils.buildRichText(context, contents, types).getContent());
        return childView;
    }

    @Override
    public int getChildrenCount(int i) {
        // One child per group, holding the entry's whole rich-text body.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return introList.get(i);
    }

    @Override
    public int getGroupCount() {
        return introList == null ? 0 : introList.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(final int i, final boolean b, View view, ViewGroup viewGroup) {
        // The header is inflated fresh on every call, so the icon and both listeners are always
        // set for the current position.
        View groupView = View.inflate(context, R.layout.item_sq_group_layout, null);
        LinearLayout linearLayout = (LinearLayout) groupView.findViewById(R.id.item_content);
        TextView content = (TextView) groupView.findViewById(R.id.tv_content);
        TextView menu = (TextView) groupView.findViewById(R.id.item_menu);
        ImageView spinner = (ImageView) groupView.findViewById(R.id.iv_spinner);
        String text = introList.get(i).getTitle();
        // b is the group's expanded state: expanded shows the spinner drawable, collapsed shows
        // the right arrow.
        if (b) {
            spinner.setImageResource(R.drawable.spinner);
        } else {
            spinner.setImageResource(R.drawable.arrow_right);
        }
        // i and b are captured when the header is drawn, so the listener gets the state from
        // before the click and must flip it itself.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGroupAction(b,i);
                }
            }
        });
        content.setText(text);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without delete rights a short toast is shown and no request is sent.
                if (canDelete) {
                    // Deletes by the entry's server id and removes that entry locally.
                    deleteItem(introList.get(i));
                } else {
                    Toast.makeText(context, "您没有权限删除", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return groupView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    // Notified when a group header is clicked, with its expanded state and position
    public interface OnGroupActionListener{
        void onGroupAction(boolean b,int i);
    }

    /**
     * Null until set; header clicks are ignored until then.
     */
    private OnGroupActionListener listener;

    public void setOnGroupActionListener(OnGroupActionListener onGroupActionListener){
        this.listener=onGroupActionListener;
    }

    /**
     * The entry object is captured rather than its index, so removal still finds the right item if
     * positions change before the reply arrives.
     */
    private void deleteItem(final SqIntrouduceBean.ListIntroBean entry) {
        JsonParams.JsonMap params = new JsonParams.JsonMap();
        params.putIfValid("id", entry.getId());
        String json = JsonParams.toJsonOrEmpty(params);
        NetworkUtil.postJson(context, ApiUrls.DELETE_INTRO, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // An empty reply does nothing. The server's infoMsg is toasted whatever the
                // status, only status 1 removes the entry, and a reply that is not JSON is
                // ignored.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Toast.makeText(context, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        int status = jsonObject.optInt("status");
                        if (status == 1) {
                            // remove matches the entry via equals; notifyDataSetChanged then
                            // redraws, so later groups move up one position.
                            introList.remove(entry);
                            notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                    }
                }
            }

            @Override
            public void onCancel(String result) {
            }
        });
    }

}
