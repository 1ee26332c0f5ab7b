/*
 * Shows a bottom-sheet share menu and acts on the tapped entry. The constructor builds and shows
 * the dialog at once, with a grid of up to six entries. Four entries hand a title, link, text and
 * image to ShareSDK's OnekeyShare for a chosen platform, and two open in-app share screens. The
 * setters only store fields that are read when an entry is tapped, so they must be called before
 * the user taps. An optional itemOrder array picks and orders the entries shown, and the same
 * array maps a tapped position back to its action index.
 */
package com.taltatec.sq.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.ShareFwFriendActivity;
import com.taltatec.sq.activity.me.ShareSpaceActivity;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.emoji.EmojiUtils;
import com.taltatec.sq.view.BottomDialog;

public class ShareHelper implements View.OnClickListener{
    private Context context;
    /**
     * These are the type and id passed to ShareSpaceActivity by action 5.
     */
    private String shareType, shareId ;
    private int lastIndex = -1;
    private String shareTitle, shareUrl, shareText, shareSubtext, shareImagePath,shareExtraOne,shareExtraTwo;
    /**
     * This link is used when no share URL has been set; setShareInfo replaces it with any
     * non-empty link.
     */
    private String shareLink = "http://www.share.example/";    //分享正确的内容连接
    private String defaultTitle = "示例社区";
    private String defaultImage = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1497428321715&di=3c2bba2de0c0c9fc200c333e2e745d05&imgtype=0&src=http%3A%2F%2Ffile06.16sucai.com%2F2016%2F0303%2F6b7f7a3c5ccbe9900094add1d8b5cbc8.jpg";
    private String defaultGroup = "0";

    /**
     * Maps grid positions to action indexes 0 to 5, and null shows all six in default order. Every
     * value must be in that range, because it indexes the default arrays and selects the switch
     * case.
     */
    int[] itemOrder;
    public ShareHelper(Context context) {
        this.context = context;
        showShareDialog(context);
    }
    public void setTypeAndId(String type, String id){
        this.shareType = type;
        this.shareId = id;
    }
    public void setItemOrder(int[] itemOrder){
        this.itemOrder = itemOrder;
    }
    public void setShareInfo(String title,String link,String text,String subtext,String path,String stopTime,String svrOffsetTime){
        // Title, text and subtext pass through EmojiUtils.decodeUnicode. defaultTitle keeps the
        // raw title, and shareToPlatform uses it whenever the decoded title is empty.
        this.shareTitle = EmojiUtils.decodeUnicode(title);
        if(!TextUtils.isEmpty(title)){
            this.defaultTitle = title;
        }
        this.shareUrl = link ;
        if(!TextUtils.isEmpty(link)){
            this.shareLink = link;
        }
        this.shareText = EmojiUtils.decodeUnicode(text);
        this.shareSubtext = EmojiUtils.decodeUnicode(subtext);
        // An empty image path falls back to defaultImage, so shareImagePath is never empty after
        // this call.
        if(!TextUtils.isEmpty(path)){
            this.shareImagePath = path;
        }else {
            this.shareImagePath = this.defaultImage;
        }
        // stopTime and svrOffsetTime are only stored here.
        this.shareExtraOne = stopTime;
        this.shareExtraTwo = svrOffsetTime;
        if(!TextUtils.isEmpty(link)){
            this.shareLink = link;
        }
    }

    @Override
    public void onClick(View v) {
    }
    private void showShareDialog(Context context){

        final Dialog dialog = new BottomDialog(context, R.style.bottom_dialog1);

        dialog.setContentView(R.layout.new_share_layout);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        GridView gridView = (GridView)dialog.findViewById(R.id.gridview);
        TextView cancel=(TextView)dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bindShareGrid(gridView,dialog);
    }
    private void bindShareGrid(GridView gridView, final Dialog dialog){
        gridView.setAdapter(new ShareGridAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog is closed before the action runs, whichever entry was picked.
                if(dialog!=null){
                    dialog.dismiss();
                }

                int pick = i;
                if (itemOrder != null) {
                    // The tapped position is translated through itemOrder; with {5, 0}, position 0
                    // runs case 5 and position 1 runs case 0.
                    pick = itemOrder[i];
                }
                // Indexes 0 to 3 share through ShareSDK to the Wechat, WechatMoments, QQ and
                // SinaWeibo platforms; 4 and 5 open in-app screens.
                switch (pick) {
                    case 0:{
                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                        shareToPlatform(wechat.getName());
                    }
                    break;
                    case 1:{
                        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
                        shareToPlatform(wechat.getName());
                    }
                    break;
                    case 2:{
                        Platform qq = ShareSDK.getPlatform(QQ.NAME);
                        shareToPlatform(qq.getName());
                    }
                    break;
                    case 3:{
                        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                        shareToPlatform(weibo.getName());

                    }
                    break;
                    case 4:{
                        //蜂窝好友
                        String key1 = ((BaseActivity)context).getAccount();
                        // This case needs a BaseActivity context, whose account selects the
                        // contacts offered. The member list goes to the friend screen as a String
                        // array, together with the share link, title, text and image.
                        List<String> contactList = ContactManager.getInstance().getMembers(key1);
                        String[] strings = contactList.toArray(new String[ContactManager.getInstance().getMembers(key1).size()]);
                        context.startActivity(new Intent(context, ShareFwFriendActivity.class)
                                .putExtra("ShareUrl",shareLink)
                                .putExtra("ShareTitle",shareTitle)
                                .putExtra("ShareContent",shareText)
                                .putExtra("shareImagePath",shareImagePath)
                                .putExtra("list",strings));
                    }
                    break;
                    case 5:{
                        //蜂窝圈子
                        context.startActivity(new Intent(context, ShareSpaceActivity.class)
                                .putExtra("type",shareType)
                                .putExtra("id",shareId));
                    }
                    break;
                }

            }
        });
    }

    /**
     * This view holder is cached in each grid cell's tag, so recycled cells skip the findViewById
     * lookups.
     */
    public class ShareItemHolder{
        public ImageView icon;
        public TextView  label;
    }

    public class ShareGridAdapter extends BaseAdapter {
        /**
         * The icon and the name at the same index describe one action index of the switch above.
         */
        int[] defaultIcons = new int[]{
                R.drawable.ssdk_oks_classic_wechat,
                R.drawable.share_wechat_friend,
                R.drawable.share_qq,
                R.drawable.share_sina,
                R.drawable.share_bee_color,
                R.drawable.share_fwqz};
        String[] defaultNames = new String[]{"微信好友","微信朋友圈","QQ好友","新浪微博","蜂窝好友","蜂窝圈子"};
        String[] names;
        int[] icons;

        @Override
        public int getCount() {
            // With itemOrder set, this also rebuilds names and icons so that position i holds
            // defaultNames[itemOrder[i]] and its icon. getView reads those arrays, so it depends
            // on getCount having run first. For example, {3, 1} yields two cells: index 3's entry,
            // then index 1's.
            int count = 6;
            if(itemOrder!=null){
                names = new String[itemOrder.length];
                icons = new int[itemOrder.length];
                for (String name : defaultNames){
                    for(int i = 0;i<itemOrder.length;i++){
                        if (name.equals(defaultNames[itemOrder[i]])){
                            icons[i] = defaultIcons[itemOrder[i]];
                            names[i] = name;
                        }
                    }
                }
                count = itemOrder.length;
            }
            return count;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ShareItemHolder holder;
            if(convertView==null){
                convertView = View.inflate(context, R.layout.share_published, null);
                holder = new ShareItemHolder();
                holder.icon = (ImageView)convertView.findViewById(R.id.img);
                holder.label = (TextView)convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            }else{
                holder = (ShareItemHolder)convertView.getTag();
            }
            if(itemOrder!=null){
                holder.icon.setBackgroundResource(icons[position]);
                holder.label.setText(names[position]);
                // Labels longer than four characters get 10 sp text and shorter ones 12 sp, so a
                // five-character name gets 10.
                if(names[position].length()>4){
                    holder.label.setTextSize(10);
                }else{
                    holder.label.setTextSize(12);
                }
            }else{
                holder.icon.setBackgroundResource(defaultIcons[position]);
                holder.label.setText(defaultNames[position]);
                if(defaultNames[position].length()>4){
                    holder.label.setTextSize(10);
                }else{
                    holder.label.setTextSize(12);
                }
            }
            return convertView;
        }
    }

    public void onItemPicked(int type){
        // Opens the same share dialog again.
        showShareDialog(context);
    }

    /**
     * Builds a one-off OnekeyShare for the named platform, and every empty field falls back. Title
     * falls back to defaultTitle, link and URL to shareLink, text to defaultTitle, and image to
     * defaultImage.
     */
    private void shareToPlatform(String name){
        OnekeyShare oks = new OnekeyShare();
        //指定ShareSDK要分享的平台
        if (name != null) {
            oks.setPlatform(name);
        }
        // 授权时不使用SSO方式
        oks.disableSSOWhenAuthorize();
        if (name.equals(SinaWeibo.NAME)) {
            // For SinaWeibo the share URL is appended to the text itself, and the field keeps the
            // appended text.
            shareText += shareUrl;
        }
        oks.setTitle(TextUtils.isEmpty(shareTitle)?defaultTitle:shareTitle);
        oks.setTitleUrl(TextUtils.isEmpty(shareUrl)?shareLink:shareUrl);
        oks.setText(TextUtils.isEmpty(shareText)?defaultTitle:shareText);
        oks.setImageUrl(TextUtils.isEmpty(shareImagePath)?defaultImage:shareImagePath);
        oks.setUrl(TextUtils.isEmpty(shareUrl)?shareLink:shareUrl);
        oks.show(context);
    }
}
