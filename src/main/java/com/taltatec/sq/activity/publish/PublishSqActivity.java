/*
 * Shows the screen after a publish succeeds. It reads an id, name, type and face image path from
 * the launching Intent and fills a card with them. initData loads the face as a Bitmap with Glide;
 * once it arrives, or fails and null is used, a background thread writes a QR code for a download
 * link. The UI thread then shows that code, captures rlAllView to an image and keeps its path in
 * qrCodePath for the in-app share targets. A six-cell grid picks where to share, and the buttons
 * open follow-up screens and finish this one.
 */
package com.taltatec.sq.activity.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.SelectFriendActivity;
import com.taltatec.sq.activity.me.ShareFwFriendActivity;
import com.taltatec.sq.activity.me.ShareSpaceActivity;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.myasson.MyGroupMeActivity;
import com.taltatec.sq.activity.secretinnercenter.SqRenZhengActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.QrCodeUtils;
import com.taltatec.sq.utils.UserPrefs;
import com.lzy.widget.HexagonView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 *
 * 发布成功界面：展示二维码并提供分享入口
 */
public class PublishSqActivity extends BaseActivity {

    /**
     * Rebuilt on every grid click before any share action reads it; shareToPlatform uses it as
     * both the title link and the URL.
     */
    private String shareUrl;

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.btn_add_vip)
    Button btnAddVip;
    @Bind(R.id.btn_enter_sq)
    Button btnEnterSq;
    @Bind(R.id.activity_publish_sq)
    LinearLayout activityPublishSq;
    @Bind(R.id.gridview)
    GridView gvShare;
    @Bind(R.id.ll_renzheng)
    LinearLayout ll_Renzehng;
    @Bind(R.id.tv_renzheng)
    TextView tvRenzheng;
    @Bind(R.id.rl_all_view)
    RelativeLayout rlAllView;
    @Bind(R.id.iv_inner_icon)
    HexagonView ivInnerIcon;
    @Bind(R.id.tv_inner_name)
    TextView tvInnerName;
    @Bind(R.id.tv_inner_fengwohao)
    TextView tvInnerFenghao;
    @Bind(R.id.iv_erweima)
    ImageView ivErweima;

    /**
     * Holds the raw QR file path first, then the saved screenshot path. It stays null until the
     * background work succeeds, and grid positions 4 and 5 pass its current value on.
     */
    private String qrCodePath;
    private String assonId;
    private String sqName;
    private String sqType;
    /**
     * -1 is both the default and the value when the extra is absent. Only 4 and 5 hide the section
     * and disable its click.
     */
    private int sqTypeId=-1;
    private String faceFile;
    /**
     * The QR thread appends "?Asson:" plus the id to this value before encoding it.
     */
    private String downloadUrl="http://www.app-site.example/sq/DownloadAddress.jsp";
    /**
     * Stays null when the Glide load fails, so the QR code is created without an icon.
     */
    private Bitmap faceBitmap;
    private Bitmap screenshot;

    @Override
    protected void initView() {
        tvTitle.setText("发布成功");
    }

    @Override
    protected void initData() {
        /**获取所传过来的数据*/
        assonId = getIntent().getStringExtra("asson_id");
        sqName = getIntent().getStringExtra("sq_name");
        // Uses -1 when the Intent lacks sq_type_id, which shows the section.
        sqTypeId = getIntent().getIntExtra("sq_type_id",-1);
        sqType = getIntent().getStringExtra("sq_type");
        faceFile = getIntent().getStringExtra("face_file");
        //Glide以Bitmap方式加载，这样可以拿到Bitmap对象
        Glide.with(this).load(faceFile).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ivInnerIcon.setImageBitmap(resource);
                faceBitmap = resource;
                // Creating an 800 by 800 QR image and writing it to a file runs off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        downloadUrl+="?Asson:"+assonId;
                        // A file name of "qr_" plus the current millis plus ".jpg" gives each run
                        // its own file under the directory from getStoragePath.
                        qrCodePath = getStoragePath(PublishSqActivity.this)+ File.separator+"qr_"+System.currentTimeMillis()+".jpg";
                        boolean success = QrCodeUtils.createQrCode(downloadUrl.toString(), 800, 800, faceBitmap==null?null:faceBitmap, qrCodePath);
                        if(success){
                            // The view updates and the capture of rlAllView must run on the UI
                            // thread, so they are posted back there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ivErweima.setImageBitmap(BitmapFactory.decodeFile(qrCodePath));
                                    screenshot=ImageLoader2.captureView(rlAllView);
                                    // The capture happens after the QR image is set, so the saved
                                    // picture includes it. qrCodePath is then replaced by the
                                    // saved picture's path.
                                    qrCodePath = ImageLoader2.saveBitmap(PublishSqActivity.this,screenshot);
                                }
                            });

                        }

                    }
                }).start();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // Without the logo the code is drawn with no icon.
                onResourceReady(null, null);
            }
        });
        tvInnerFenghao.setText("蜂窝号: "+assonId);
        tvInnerName.setText(sqName);
        // The same 4 or 5 check appears in the click handler of tvRenzheng.
        if (sqTypeId==4||sqTypeId==5){//类型为4或5时不显示认证
            ll_Renzehng.setVisibility(View.GONE);
        }else {//否则显示
            ll_Renzehng.setVisibility(View.VISIBLE);
        }
        initListeners();
        gvShare.setAdapter(new MyAdapter1());
        gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String group_head = null,assonsnameencode = null,encodeassonId = null;
                try {
                    group_head= URLEncoder.encode(UserPrefs.getUser(PublishSqActivity.this).getUserInfo().getName(),"utf-8");
                    assonsnameencode= URLEncoder.encode(sqName,"utf-8");
                    encodeassonId= URLEncoder.encode(assonId,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                shareUrl = "http://www.app-site.example/sq/oth/Recommend.jsp";
                // Example: the result is the Recommend page with faceimg=<faceFile>&user=<encoded
                // user name>&assonId=<encoded id>&name=<encoded name>. faceFile is inserted as is,
                // without encoding.
                shareUrl+="?faceimg="+faceFile+"&user="+group_head+"&assonId="+encodeassonId+"&name="+assonsnameencode;
                Platform wch;
                // Positions follow the titles array in MyAdapter1: 0 to 3 go through OnekeyShare,
                // while 4 and 5 open in-app activities.
                switch (position){
                    case 0://微信好友
                        wch = ShareSDK.getPlatform(Wechat.NAME);
                        shareToPlatform(wch.getName());
                        break;
                    case 1://微信朋友圈
                        wch = ShareSDK.getPlatform(WechatMoments.NAME);
                        shareToPlatform(wch.getName());
                        break;
                    case 2://qq好友
                        wch = ShareSDK.getPlatform(QQ.NAME);
                        shareToPlatform(wch.getName());
                        break;
                    case 3://新浪
                        wch = ShareSDK.getPlatform(SinaWeibo.NAME);
                        shareToPlatform(wch.getName());
                        break;
                    case 4://蜂窝好友
                        String groupId = ((BaseActivity)activity).getAccount();
                      // The members of the current account's group are turned into a String array
                      // and sent as the "list" extra.
                      String[] array = ContactManager.getInstance().getMembers(groupId).toArray(new String[ContactManager.getInstance().getMembers(groupId).size()]);
                        activity.startActivity(new Intent(activity, ShareFwFriendActivity.class)
                         .putExtra("ShareUrl", shareUrl).putExtra("ShareTitle", sqName)
                                .putExtra("ShareContent",sqName)
                                .putExtra("shareImagePath", qrCodePath).putExtra("list", array));
                        break;
                    case 5://蜂窝圈子
                        // The share space screen gets the fixed extras type "99" and id "0", plus
                        // the QR image path as url.
                        startActivity(new Intent(activity, ShareSpaceActivity.class).putExtra("type","99")
                                .putExtra("id","0").putExtra("url",qrCodePath));
                        break;
                }

            }
        });

    }
    //获取可存放文件的路径
    private String getStoragePath(Context mContext) {
        String path="";
        //外部存储卡是否可用，比如手机内存卡或者sd卡
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {//如果可用
            File f = mContext.getExternalFilesDir(null);
            if (f != null) {
                path = f.getAbsolutePath();
            }
        }
        if (TextUtils.isEmpty(path)) {
            //getFilesDir()方法用于获取应用内部的files目录
            path = mContext.getFilesDir().getAbsolutePath();
        }
        return path;
    }

    /**
     * Wires the back, certification, add and enter buttons. Except for back, each one starts
     * another activity and then calls finish, so pressing back from there does not return to this
     * screen.
     */
    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        tvRenzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 4 and 5 do nothing here, matching the hidden section in initData.
                if (sqTypeId==5||sqTypeId==4){

                }else {
                    Intent intent = new Intent(PublishSqActivity.this, SqRenZhengActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra("sq_type", sqType);
                    intent.putExtra("sq_type_id", sqTypeId);
                    intent.putExtra("sq_name", sqName);
                    startActivity(intent);
                    finish();
                }

            }
        });

        btnAddVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PublishSqActivity.this, SelectFriendActivity.class);
                intent.putExtra("asson_id", assonId);
                startActivity(intent);
                finish();
            }
        });
        btnEnterSq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PublishSqActivity.this, MyGroupMeActivity.class);
                intent.putExtra("assonId", assonId);
                intent.putExtra("title", sqName);
                // MyGroupMeActivity receives assonId, title and a flag of 0.
                intent.putExtra("flag", 0);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_sq;
    }

    /**
     * With a platform name set, OnekeyShare shares straight to that platform; with null, it shows
     * its chooser. Title and text both use sqName, and both links use shareUrl.
     */
    private void shareToPlatform(String actionKey) {
        OnekeyShare oks = new OnekeyShare();
        if(actionKey!=null){
            oks.setPlatform(actionKey);
        }
        oks.disableSSOWhenAuthorize();//关闭sso授权
        // title标题
        oks.setTitle(sqName);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(shareUrl);
        // text是分享文本
        oks.setText(sqName);
        oks.setUrl(shareUrl);
        // 启动分享GUI
        oks.show(activity);
    }



    /**
     * Feeds the share grid from two parallel arrays indexed by position. Their order must match
     * the switch in the grid's click listener.
     */
    class MyAdapter1 extends BaseAdapter {
        int[] icons = {R.drawable.ssdk_oks_classic_wechat,R.drawable.share_wechat_friend,
                R.drawable.share_qq, R.drawable.share_sina, R.drawable.share_bee_color, R.drawable.share_fwqz};
        String[] titles = {"微信好友", "微信朋友圈", "QQ好友","新浪微博", "蜂窝好友", "蜂窝圈子"};

        @Override
        public int getCount() {
            // Fixed at 6, the length of both arrays. Adding a target means changing both arrays
            // and this count.
            return 6;
        }

        @Override
        public Object getItem(int position) {
            // The click listener uses only the position, so getItem and getItemId are never needed
            // for real data.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new cell is inflated only when there is no recycled view; a recycled view reuses
            // the ViewHolder stored in its tag.
            if (view == null) {
                view = View.inflate(PublishSqActivity.this, R.layout.share_published, null);
                holder=new ViewHolder(view);
                view.setTag(holder);
            }else{
                holder= (ViewHolder) view.getTag();
            }
            // The icon is set as the background, not as the image content.
            holder.img.setBackgroundResource(icons[position]);
            holder.title.setText(titles[position]);
            return view;
        }
        class ViewHolder {
            @Bind(R.id.img)
            ImageView img;
            @Bind(R.id.title)
            TextView title;
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
