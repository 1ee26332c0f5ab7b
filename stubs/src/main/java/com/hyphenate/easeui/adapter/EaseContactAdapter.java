// Stand-in for the EaseUI kit as customised by the app (com.hyphenate.easeui.adapter): contact rows with avatar, name and a delete item.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.controller.OnItemClickListener;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class EaseContactAdapter extends BaseAdapter {
    /** Called with the row's position when its delete item is clicked. */
    private static OnItemClickListener deleteListener;
    /** Called with the row's position when the row itself is clicked. */
    private static OnItemClickListener rowListener;

    private final Context context;
    private final List<EaseUser> users;

    public EaseContactAdapter(Context context, List<EaseUser> users) {
        this.context = context;
        this.users = users;
    }

    public static void setOnItemClickListener(OnItemClickListener listener) {
        deleteListener = listener;
    }

    public static void setOnItemClickListener2(OnItemClickListener listener) {
        rowListener = listener;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public EaseUser getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        if (row == null) {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(size / 3, size / 5, size / 3, size / 5);
            row.addView(new EaseImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setPadding(size / 3, 0, 0, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView delete = new TextView(context);
            delete.setText("删除");
            row.addView(delete);
        }
        EaseUser user = getItem(position);
        EaseImageView avatar = (EaseImageView) row.getChildAt(0);
        if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
            Glide.with(context).load(user.getAvatar()).into(avatar);
        } else {
            avatar.setImageDrawable(null);
        }
        ((TextView) row.getChildAt(1)).setText(user.getNick());
        row.getChildAt(2).setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onItemClick(v, position);
            }
        });
        row.getChildAt(2).setVisibility(deleteListener != null ? View.VISIBLE : View.GONE);
        if (rowListener != null) {
            row.setOnClickListener(v -> rowListener.onItemClick(v, position));
        } else {
            row.setOnClickListener(null);
            row.setClickable(false);
        }
        return row;
    }
}
