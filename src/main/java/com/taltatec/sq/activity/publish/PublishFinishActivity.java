/*
 * Shows the screen that follows a publish, set up from intent extras: initView reads the kind (0
 * activity, 1 cooperation, 2 organisation), owner ids and share fields, decides whether the
 * publisher is personal or the secretariat, and labels the manager button and reward hint to
 * match. initData fills a six-cell grid whose positions map to share targets; the first four go
 * through OnekeyShare, and the last two open in-app share screens. onClick sends the manager
 * button to the matching management screen and closes the screen on continue. activityType and
 * isPersonal are static, so they keep their values across instances.
 */
package com.taltatec.sq.activity.publish;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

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
import com.taltatec.sq.activity.me.myasson.MyMangerActivity;
import com.taltatec.sq.activity.publish.createhd.HdPActivity;
import com.taltatec.sq.activity.secretinnercenter.ActManagerActivity;
import com.taltatec.sq.activity.secretinnercenter.CoopManagerActivity;
import com.taltatec.sq.activity.secretinnercenter.FinanceCenterActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.Logger;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class PublishFinishActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.manager)
    Button manager;
    @Bind(R.id.continu)
    Button continu;
    @Bind(R.id.activity_publish_finish)
    LinearLayout activityPublishFinish;
    @Bind(R.id.hint)
    TextView hint;
    @Bind(R.id.gridview)
    GridView gridview;
    /**
     * Stays null when the asson_id extra is missing, which the isPersonal check counts as
     * personal.
     */
    private String assonId = null;
    private String kindId;
    private String shareUrl = "http://www.share-home.example/";
    private String shareTitle = "示例社区";
    private String shareContent = "示例社区";
    private String shareImage = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1497428321715&di=3c2bba2de0c0c9fc200c333e2e745d05&imgtype=0&src=http%3A%2F%2Ffile06.16sucai.com%2F2016%2F0303%2F6b7f7a3c5ccbe9900094add1d8b5cbc8.jpg";
    /**
     * Kept as a string because it is sent as the id extra to ShareSpaceActivity; it is "0" when
     * the caller passes no id.
     */
    private String targetId = "0";//ID

    /**
     * Extra keys callers use when starting this screen: keyType and keyId carry ints, the share
     * keys carry strings.
     */
    public static String keyType = "key.type";
    public static String keyId = "key.id";

    public static String keyShareUrl = "key.shareurl";
    public static String keyShareTitle = "key.sharetitle";
    public static String keyShareContent = "key.sharecontent";
    public static String keyShareImage = "key.shareimage";

    /**
     * Because it is static, initView uses its current value as the default when the key.type extra
     * is missing, so that default is whatever the last instance stored, starting at -1.
     */
    public static int activityType = -1;//0活动 1合作 2组织
    /**
     * Also static; initView recomputes it on every start, and the title texts and onClick read it
     * afterwards.
     */
    public static boolean isPersonal = false;//跟据这个参数区分是 个人的 还是其他的

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_finish;
    }

    @Override
    protected void initView() {
        // Emptied here so the shared static form in HdPActivity holds no entries when this screen
        // shows.
        HdPActivity.formData.clear();//清空表单

        /**
         * 获取type
         */
        activityType = getIntent().getIntExtra(keyType, activityType);

        // Either extra may be absent and so null; the isPersonal branches below handle that.
        assonId = getIntent().getStringExtra("asson_id");
        kindId = getIntent().getStringExtra("kind_id");
        // Like title and content, this is assigned only when the extra is present, so the default
        // URL is kept otherwise.
        if (getIntent().hasExtra(keyShareUrl)) {
            shareUrl = getIntent().getStringExtra(keyShareUrl);
        }

        if (getIntent().hasExtra(keyShareTitle)) { //有值取值
            shareTitle = getIntent().getStringExtra(keyShareTitle);
        }

        if (getIntent().hasExtra(keyShareContent)) {
            shareContent = getIntent().getStringExtra(keyShareContent);
        }

        if (getIntent().hasExtra(keyShareImage)) {
            shareImage = getIntent().getStringExtra(keyShareImage);

            // The extra is a path relative to ApiUrls.imageBase. The concatenation runs only when
            // the extra is present, so otherwise the default image URL above is used.
            shareImage = ApiUrls.imageBase + shareImage;
        }

        // The int extra becomes a string by concatenation, e.g. 42 gives "42"; without the extra
        // it is "0".
        targetId =""+ getIntent().getIntExtra(keyId, 0);


        // The branches below make isPersonal true when assonId is null or empty or kindId is "0";
        // e.g. assonId "15" with kindId "2" reaches the second branch and gives false, while
        // assonId equal to the literal string "null" falls to the last branch and counts as
        // personal.
        Logger.logError("publish finish assonId = " + assonId);
        //区分是组织发布活动 还是个人发布活动
        if (TextUtils.isEmpty(assonId) || "0".equals(kindId)) {
            isPersonal = true;
        } else if (!assonId.equals("null") && !TextUtils.isEmpty(assonId)) {
            isPersonal = false;
        } else {
            isPersonal = true;
        }

        // Both buttons share this activity's onClick, which tells them apart by view id.
        manager.setOnClickListener(this);
        continu.setOnClickListener(this);

        // The back arrow closes the screen only for kinds 0, 1 and 2; with any other activityType,
        // such as the initial -1, the click does nothing.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (activityType) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        finish();
                        break;
                    case 2:
                        finish();
                        break;
                }
            }
        });

        // Each kind picks the manager label and calls setHintText with 0 for personal or 1 for
        // secretariat; kind 2 reuses the cooperation labels, and any other value leaves the
        // layout's text unchanged.
        switch (activityType) {
            case 0://活动管理
                if (isPersonal) {
                    manager.setText("个人中心活动管理");
                    setHintText(hint,0);//奖励2个蜂窝积分已放入到个人财务中心  参数0代表个人
                } else {
                    manager.setText("秘书处活动管理");
                    setHintText(hint,1);//奖励2个蜂窝积分已放入到秘书处财务中心  参数1代表秘书处
                }
                break;
            case 1: //合作管理
                if (isPersonal) {
                    manager.setText("个人中心合作管理");
                    setHintText(hint,0);
                } else {
                    manager.setText("秘书处合作管理");
                    setHintText(hint,1);
                }
                break;
            case 2: //组织管理
                if (isPersonal) {
                    manager.setText("个人中心合作管理");
                    setHintText(hint,0);
                } else {
                    manager.setText("秘书处合作管理");
                    setHintText(hint,1);
                }
                break;
        }


    }

    /**
     * 分享至别的地方
     *
     * @param platformToShare 平台名称
     */
    private void shareToPlatform(String platformToShare) {
        // A fresh OnekeyShare is built on each call from the share fields read in initView; the
        // platform is set only when a name is given.
        OnekeyShare oneKeyShare = new OnekeyShare();
        if (platformToShare != null)
        {
            oneKeyShare.setPlatform(platformToShare);
        }

        //关闭sso授权
        oneKeyShare.disableSSOWhenAuthorize();
        // title标题，
        oneKeyShare.setTitle(shareTitle);
        // titleUrl是标题的网络链接
        oneKeyShare.setTitleUrl(shareUrl);
        // text是分享文本
        oneKeyShare.setText(shareTitle);
        // imageUrl是图片的网络路径
        oneKeyShare.setImageUrl(shareImage);
        // url是分享链接
        oneKeyShare.setUrl(shareUrl);
        // Comment and site also take the title; shareContent is sent only to
        // ShareFwFriendActivity.
        oneKeyShare.setComment(shareTitle);
        oneKeyShare.setSite(shareTitle);
        // siteUrl是分享此内容的网站地址
        oneKeyShare.setSiteUrl(shareUrl);

        // 启动分享GUI
        oneKeyShare.show(this);

    }


    /**
     * 分享的相关信息
     */
    @Override
    protected void initData() {

        // The adapter's positions 0 to 5 are the same indexes the click switch below handles, so
        // reordering labels or iconRes needs the same change in the switch.
        gridview.setAdapter(new ShareGridAdapter());

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0://微信好友
                        // ShareSDK looks up the platform and its name is handed to
                        // shareToPlatform; cases 1 to 3 do the same for their own platforms.
                        Platform wechatFriend = ShareSDK.getPlatform(Wechat.NAME);
                        shareToPlatform(wechatFriend.getName());

                        break;
                    case 1://微信朋友圈
                        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);

                        shareToPlatform(wechatMoments.getName());

                        break;
                    case 2://QQ好友
                        Platform qqFriend = ShareSDK.getPlatform(QQ.NAME);

                        shareToPlatform(qqFriend.getName());


                        break;
                    case 3://新浪微博
                        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);

                        shareToPlatform(sinaWeibo.getName());


                        break;
                    case 4://蜂窝好友
                        // Member names from ContactManager for the current account are turned into
                        // a String array so they can travel as the list extra.
                        String[] list = ContactManager.getInstance().getMembers(getAccount()).toArray(new String[ContactManager.getInstance().getMembers(getAccount()).size()]);

                        // Passes the share fields, including the image URL after any imageBase
                        // prefix, together with the members to the friend-share screen.
                        activity.startActivity(new Intent(activity, ShareFwFriendActivity.class).putExtra("ShareUrl", shareUrl)
                                .putExtra("ShareTitle", shareTitle)
                                .putExtra("ShareContent", shareContent)
                                .putExtra("shareImagePath", shareImage)
                                .putExtra("list", list)
                        );


                        break;
                    case 5://分享至蜂窝圈子

                        // Maps the kind to the type ShareSpaceActivity is given: 0 stays 0, 1
                        // becomes 7, and every other value, 2 or the initial -1, becomes 8.
                        int type = 0;
                        if (activityType == 0) {//分享活动
                            type = 0; //分享到活动
                        } else if (activityType == 1) {
                            type = 7;//合作
                        } else {
                            type = 8;//组织
                        }

                        // Both values go as strings, e.g. type "7" and id "42" for a cooperation
                        // with id 42.
                        activity.startActivity(new Intent(activity, ShareSpaceActivity.class)
                                .putExtra("type", "" + type)
                                .putExtra("id", targetId));
                        break;
                }

            }
        });

    }

    /**
     * Supplies the six share cells from two parallel arrays; getCount follows iconRes, so labels
     * needs an entry for every icon.
     */
    public class ShareGridAdapter extends BaseAdapter {


        String[] labels = {"微信好友", "微信朋友圈", "QQ好友", "新浪微博", "蜂窝好友", "蜂窝圈子"};
        int[] iconRes = {R.drawable.ssdk_oks_classic_wechat, R.drawable.share_wechat_friend, R.drawable.share_qq, R.drawable.share_sina,
                R.drawable.share_bee_color, R.drawable.share_fwqz};


        @Override
        public int getCount() {
            return iconRes.length;
        }

        /**
         * The grid's click handler uses only position, so the null item and fixed id 0 are never
         * read here.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PublishFinishActivity.ViewHolder holder = null;

            // Cells are inflated once and reused: the holder stored in the tag keeps the two child
            // lookups from repeating for recycled views.
            if (convertView == null) {

                convertView = View.inflate(activity, R.layout.share_published, null);

                holder = new ViewHolder();

                holder.icon = (ImageView) convertView.findViewById(R.id.img);
                holder.title = (TextView) convertView.findViewById(R.id.title);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.icon.setBackgroundResource(iconRes[position]);

            holder.title.setText(labels[position]);

            // Labels longer than four characters get the smaller size, e.g. "微信朋友圈" (5) at 10sp
            // and "QQ好友" (4) at 12sp.
            if (labels[position].length() > 4) {
                holder.title.setTextSize(10);
            } else {
                holder.title.setTextSize(12);
            }

            return convertView;
        }


    }

    /**
     * Holds one cell's icon and title so getView can refill a recycled view without searching it
     * again.
     */
    public class ViewHolder {
        public ImageView icon;
        public TextView title;
    }

    /**
     * 设置提示语句
     */
    private void setHintText(TextView hint,int type) {//0表示个人 1表示秘书处
       // type 0 sets the personal text and opens the finance centre with finance_flag 0 and the
       // account; any other value sets the secretariat text and opens it with assonId.
       if(type == 0){
           hint.setText("奖励2个蜂窝积分已放入到个人财务中心");

           hint.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   startActivity(new Intent(activity, FinanceCenterActivity.class).putExtra("finance_flag", 0).putExtra("account", getAccount()));
               }
           });

       }else {
           hint.setText("奖励2个蜂窝积分已放入到秘书处财务中心");
           hint.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   startActivity(new Intent(activity, FinanceCenterActivity.class).putExtra("assonId", assonId));
               }
           });
       }

        // The span offsets assume the exact texts above: index 2 is the digit, and index 11 starts
        // the destination phrase, which runs to the end (18 characters in the personal text, 19 in
        // the secretariat one), so changing the wording means moving these offsets.
        SpannableStringBuilder builder = new SpannableStringBuilder(hint.getText().toString());

        // Two span objects are needed because setting the same span instance again moves it rather
        // than adding a second range.
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#efac1c"));
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.parseColor("#efac1c"));

        builder.setSpan(redSpan, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的前景色
        builder.setSpan(redSpan2, 11, hint.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的前景色
        hint.setText(builder);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Both branches handle kinds 0 to 2 only; for other activityType values either button does
        // nothing.
        switch (view.getId()) {
            case R.id.manager:
                switch (activityType) {
                    case 0://活动管理
                        // Every personal case opens MyMangerActivity with type 0; secretariat
                        // cases pass assonId to ActManagerActivity for kind 0 and to
                        // CoopManagerActivity for kinds 1 and 2.
                        if (isPersonal) {
                            startActivity(new Intent(activity, MyMangerActivity.class).putExtra("type", 0));
                        } else {
                            startActivity(new Intent(activity, ActManagerActivity.class).putExtra("asson_id", assonId));
                        }
                        break;
                    case 1: //合作管理
                        if (isPersonal) {
                            startActivity(new Intent(activity, MyMangerActivity.class).putExtra("type", 0));
                        } else {
                            startActivity(new Intent(activity, CoopManagerActivity.class).putExtra("asson_id", assonId));
                        }
                        break;
                    case 2: //组织管理
                        if (isPersonal) {
                            startActivity(new Intent(activity, MyMangerActivity.class).putExtra("type", 0));
                        } else {
                            startActivity(new Intent(activity, CoopManagerActivity.class).putExtra("asson_id", assonId));
                        }
                        break;
                }

                break;
            case R.id.continu:

                switch (activityType) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        finish();
                        break;
                    case 2:
                        finish();
                        break;
                }


                break;
        }

    }
}
