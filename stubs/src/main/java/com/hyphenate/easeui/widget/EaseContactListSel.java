// Stand-in for the EaseUI kit as customised by the app (com.hyphenate.easeui.widget): a contact list with a tick box per row, filtered by name.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class EaseContactListSel extends ListView {
    private List<EaseUser> users = new ArrayList<>();
    private final List<EaseUser> shown = new ArrayList<>();
    private CharSequence filter = "";

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public EaseUser getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(24, 16, 24, 16);
                row.addView(new CheckBox(parent.getContext()));
                row.addView(new TextView(parent.getContext()));
            }
            EaseUser user = getItem(position);
            CheckBox box = (CheckBox) row.getChildAt(0);
            box.setOnCheckedChangeListener(null);
            box.setChecked(user.check);
            box.setOnCheckedChangeListener((b, checked) -> user.check = checked);
            ((TextView) row.getChildAt(1)).setText(user.getNick());
            return row;
        }
    };

    public EaseContactListSel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            CheckBox box = (CheckBox) ((ViewGroup) view).getChildAt(0);
            box.setChecked(!box.isChecked());
        });
    }

    /** Shows these users; the list is kept, so refresh() shows later changes to it. */
    public void init(List<EaseUser> users) {
        this.users = users;
        refresh();
    }

    /** Shows only users whose shown name or username contains the text. */
    public void filter(CharSequence text) {
        filter = text == null ? "" : text;
        refresh();
    }

    public void refresh() {
        shown.clear();
        String f = filter.toString().toLowerCase();
        for (EaseUser user : users) {
            if (user.getNick().toLowerCase().contains(f) || user.getUsername().toLowerCase().contains(f)) {
                shown.add(user);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
