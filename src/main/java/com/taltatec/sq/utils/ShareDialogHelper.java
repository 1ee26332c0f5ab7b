/*
 * Shows a bottom share board as soon as it is constructed. It shares whatever title, image path,
 * text, type and id have been set by the time a platform is tapped. A tap closes the dialog and
 * passes the grid position to share: positions 0 to 3 go through ShareSDK's OnekeyShare to the
 * matching platform, 4 opens ShareFwFriendActivity with the account's friend list, and 5 opens
 * ShareSpaceActivity. The board is built in code by buildBoard. The static helpers let other
 * classes in this package reuse the board, platform sharing and friend lookup.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatec.sq.activity.me.ShareFwFriendActivity;
import com.taltatec.sq.activity.me.ShareSpaceActivity;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.view.BottomDialog;

import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享一张本地图片: 构造时从底部弹出分享面板, 调用方随后 setShareInfo / setShareTypeAndId,
 * 选中的平台按那时的内容分享 (第三方平台经 ShareSDK, 蜂窝好友和蜂窝圈子打开应用内页面)
 */
public class ShareDialogHelper {

    /**
     * This order is the grid order and fixes the positions share relies on. The first four must
     * line up with PLATFORM_NAMES, and 蜂窝好友 and 蜂窝圈子 must stay at 4 and 5.
     */
    static final String[] PLATFORMS = {"微信好友", "微信朋友圈", "QQ好友", "新浪微博", "蜂窝好友", "蜂窝圈子"};
    /**
     * Indexed by the same position as PLATFORMS, so only positions 0 to 3 are valid here.
     */
    private static final String[] PLATFORM_NAMES = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME};

    private final Context context;
    /**
     * Set through setShareInfo after the dialog is already showing; share reads these fields only
     * when a platform is tapped.
     */
    private String title;
    private String imagePath;
    private String text;
    /**
     * shareType and shareId are used only for position 5.
     */
    private String shareType;
    private String shareId;

    public ShareDialogHelper(Context context) {
        this.context = context;
        // The dialog is a local; the listeners below hold it, which is all they need to dismiss
        // it.
        final BottomDialog dialog = new BottomDialog(context, 0);
        dialog.setContentView(buildBoard(context, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                share(position);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        // Gives the dialog window a white background behind the board.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Shown right away, so the share fields stay null until the caller's setters run.
        dialog.show();
    }

    public void setShareInfo(String title, String imagePath, String text) {
        this.title = title;
        this.imagePath = imagePath;
        this.text = text;
    }

    public void setShareTypeAndId(String type, String id) {
        this.shareType = type;
        this.shareId = id;
    }

    private void share(int which) {
        if (which == 4) {
            // The friend list is looked up at tap time for the account UserPrefs returns.
            context.startActivity(new Intent(context, ShareFwFriendActivity.class)
                    .putExtra("ShareTitle", title)
                    .putExtra("ShareContent", text)
                    .putExtra("shareImagePath", imagePath)
                    .putExtra("list", friends(context, UserPrefs.getAccount(context))));
        } else if (which == 5) {
            context.startActivity(new Intent(context, ShareSpaceActivity.class)
                    .putExtra("type", shareType)
                    .putExtra("id", shareId)
                    .putExtra("url", imagePath));
        } else {
            // An empty image path becomes null, so ShareSDK gets no image rather than an empty
            // path. No link or image URL is sent from here.
            shareToPlatform(context, which, title, text, null, null, TextUtils.isEmpty(imagePath) ? null : imagePath);
        }
    }

    /**
     * 分享面板: 平台的网格和一个取消按钮, 都在代码里建
     */
    static View buildBoard(Context context, AdapterView.OnItemClickListener onPick, View.OnClickListener onCancel) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout board = new LinearLayout(context);
        board.setOrientation(LinearLayout.VERTICAL);
        board.setBackgroundColor(Color.WHITE);
        GridView grid = new GridView(context);
        // Three columns place the six platforms in two rows.
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, PLATFORMS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses ArrayAdapter's TextView from simple_list_item_1 and only centers and
                // recolors it.
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setGravity(Gravity.CENTER);
                item.setTextColor(Color.DKGRAY);
                return item;
            }
        });
        grid.setOnItemClickListener(onPick);
        board.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(Color.DKGRAY);
        cancel.setGravity(Gravity.CENTER);
        cancel.setMinHeight((int) (48 * density));
        cancel.setOnClickListener(onCancel);
        board.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return board;
    }

    /**
     * 分享到第 which 个第三方平台 (微信好友, 微信朋友圈, QQ好友, 新浪微博)
     */
    static void shareToPlatform(Context context, int which, String title, String text, String url, String imageUrl) {
        // Shares with no local image path.
        shareToPlatform(context, which, title, text, url, imageUrl, null);
    }

    private static void shareToPlatform(Context context, int which, String title, String text, String url, String imageUrl, String imagePath) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(PLATFORM_NAMES[which]);
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        // Empty text falls back to the title, so the platform still receives text.
        oks.setText(TextUtils.isEmpty(text) ? title : text);
        // The title link and content link are set only when a url is given.
        if (url != null) {
            oks.setTitleUrl(url);
            oks.setUrl(url);
        }
        if (imageUrl != null) {
            oks.setImageUrl(imageUrl);
        }
        if (imagePath != null) {
            oks.setImagePath(imagePath);
        }
        // Starts sharing to the single platform set above.
        oks.show(context);
    }

    /**
     * 该账号的好友 (环信用户名), 供蜂窝好友页面列出
     */
    static String[] friends(Context context, String account) {
        // Converts the member list into the String[] that share puts in the "list" extra.
        List<String> members = ContactManager.getInstance().getMembers(account);
        return members.toArray(new String[members.size()]);
    }
}
