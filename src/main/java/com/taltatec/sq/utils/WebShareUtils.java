/*
 * Shows a bottom share panel for the page now in a WebView and sends its title and URL to the
 * chosen target. Item 4 opens ShareFwFriendActivity with the account's friend list. Item 5 opens
 * ShareSpaceActivity with the content type and id. Any other item goes to
 * ShareDialogHelper.shareToPlatform with its position.
 */
package com.taltatec.sq.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.taltatec.sq.activity.me.ShareFwFriendActivity;
import com.taltatec.sq.activity.me.ShareSpaceActivity;

/**
 * 分享 H5 详情页: 从页面底部弹出分享面板, 分享网页的标题和地址;
 * 蜂窝圈子按内容类型和 id 转发, 蜂窝好友列出该账号的好友
 */
public class WebShareUtils {

    public static void shareWebContent(final WebView webView, final Activity activity, final int type, final int id,
                                       final String account, int rootLayoutId) {
        // Title and URL are read once, when the panel opens, so a later navigation in the WebView
        // does not change what is shared.
        final String title = webView.getTitle();
        final String url = webView.getUrl();
        final PopupWindow popup = new PopupWindow(activity);
        popup.setContentView(ShareDialogHelper.buildBoard(activity, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // Dismissed first in every branch, so the panel is gone before the next screen or
                // share starts.
                popup.dismiss();
                if (position == 4) {
                    activity.startActivity(new Intent(activity, ShareFwFriendActivity.class)
                            .putExtra("ShareUrl", url)
                            .putExtra("ShareTitle", title)
                            .putExtra("ShareContent", title)
                            .putExtra("list", ShareDialogHelper.friends(activity, account)));
                } else if (position == 5) {
                    activity.startActivity(new Intent(activity, ShareSpaceActivity.class)
                            .putExtra("type", String.valueOf(type))
                            .putExtra("id", String.valueOf(id)));
                } else {
                    // The page title is passed as both the share title and the share text.
                    ShareDialogHelper.shareToPlatform(activity, position, title, title, url, null);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        }));
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setFocusable(true);
        // With the background drawable set, a touch outside the panel dismisses it.
        popup.setOutsideTouchable(true);
        View root = activity.findViewById(rootLayoutId);
        // If rootLayoutId is not in the activity's layout, findViewById gives null and the
        // window's decor view anchors the popup instead.
        popup.showAtLocation(root != null ? root : activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
