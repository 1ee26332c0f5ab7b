/*
 * Shows a QR card for a group chat or for the user's own account, and lets the user share or save
 * it. initView copies the intent extras into fields. initData uses type to pick the title, the
 * avatar view, and the hint. It then loads the face image as a bitmap and, on a worker thread,
 * builds the QR content (group kinds first ask the chat server for the group), writes the QR file
 * with that bitmap, and shows it on the UI thread. Tapping or long-pressing the code opens a
 * bottom dialog whose choices start a picker, save a snapshot of cardView, or prepare a share.
 * onActivityResult sends that snapshot as an image message to each recipient the user picked.
 */
package com.taltatec.sq.activity.me.twocode;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.SelPeopleActivity;
import com.taltatec.sq.activity.me.hx.SelUnionPersonActivity;
import com.taltatec.sq.activity.secretinnercenter.SelVipFormActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.VipSqBean;
import com.taltatec.sq.utils.QrCodeUtils;
import com.taltatec.sq.utils.ShareDialogHelper;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.view.CircleImageView;
import com.taltatec.sq.view.BottomDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.widget.HexagonView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 群聊及个人二维码
 */

public class TwoCodeActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.twocode_head)
    CircleImageView twocodeHead;
    @Bind(R.id.twocode_head_six)
    HexagonView twocodeHeadSix;
    @Bind(R.id.twocode_name)
    TextView twocodeName;
    @Bind(R.id.twocode_beeno)
    TextView twocodeBeeno;
    @Bind(R.id.two_code)
    ImageView twoCode;
    @Bind(R.id.activity_two_code)
    RelativeLayout activityTwoCode;
    //个人群聊,社群群聊,联盟群聊还是个人(0,1,2,3)
    private int type;
    //头像地址
    private String faceFile;
    //名称
    private String sqName;
    /**
     * Taken from the asson_id extra. It is shown under the name, appended to the union group's QR
     * content, and passed to the community and union pickers.
     */
    private String assonId;
    private String wechat;
    /**
     * Chat group id that is looked up on the server for types 0 to 2 to get the owner and name.
     */
    private String groupId;
    /**
     * The card area that is captured as a bitmap for saving and sharing, so the saved image is the
     * whole card as drawn, not only the code.
     */
    @Bind(R.id.cardView)
    LinearLayout cardView;
    @Bind(R.id.bottom_hint)
    TextView bottomHint;
    /**
     * Set in the image callback just before the worker thread starts. The thread writes the QR
     * file to this path, and the UI thread decodes the file from the same path.
     */
    private String qrFilePath;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_two_code;
    }

    @Override
    protected void initView() {
        // initData reads every field set here, so these extras must be copied before it runs.
        faceFile = getIntent().getStringExtra("face_file");
        Logger.logError(faceFile + " ------       ");
        sqName = getIntent().getStringExtra("sq_name");
        assonId = getIntent().getStringExtra("asson_id");
        wechat = getIntent().getStringExtra("wechat");
        groupId = getIntent().getStringExtra("group_id");
        // A missing type extra falls back to 0, the personal group chat layout.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData() {
        // Types 0 to 2 differ only in title: they use the hexagon avatar and the join-group hint.
        // Type 3 uses the round avatar and the add-friend hint. Any other value leaves the
        // layout's own views and texts unchanged.
        if (type == 0) {
            titleBar.setTitle("个人群聊二维码");
            Glide.with(activity).load(faceFile).into(twocodeHeadSix);
            twocodeHead.setVisibility(View.GONE);
            twocodeHeadSix.setVisibility(View.VISIBLE);
            twocodeName.setText(sqName);
            twocodeBeeno.setText(assonId);
            bottomHint.setText("扫一扫上面的二维码图片,加入群聊");
        } else if (type == 1) {
            titleBar.setTitle("社群群聊二维码");
            Glide.with(activity).load(faceFile).into(twocodeHeadSix);
            twocodeHead.setVisibility(View.GONE);
            twocodeHeadSix.setVisibility(View.VISIBLE);
            twocodeName.setText(sqName);
            twocodeBeeno.setText(assonId);
            bottomHint.setText("扫一扫上面的二维码图片,加入群聊");
        } else if (type == 2) {
            titleBar.setTitle("联盟群聊二维码");
            Glide.with(activity).load(faceFile).into(twocodeHeadSix);
            twocodeHead.setVisibility(View.GONE);
            twocodeHeadSix.setVisibility(View.VISIBLE);
            twocodeName.setText(sqName);
            twocodeBeeno.setText(assonId);
            bottomHint.setText("扫一扫上面的二维码图片,加入群聊");
        } else if (type == 3) {
            titleBar.setTitle("我的二维码");
            Glide.with(activity).load(faceFile).into(twocodeHead);
            twocodeHeadSix.setVisibility(View.GONE);
            twocodeHead.setVisibility(View.VISIBLE);
            twocodeName.setText(sqName);
            twocodeBeeno.setText(assonId);
            bottomHint.setText("扫一扫上面的二维码图片,加我为好友");
        } else if (type == 4) {

        }

        // The face image is loaded again, this time as a raw Bitmap, because the QR builder needs
        // the pixels rather than an ImageView. Everything that produces the code runs inside this
        // callback, so the QR is built only after the image has arrived.
        Glide.with(activity).load(faceFile).asBitmap().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // The file name is myqr_ followed by the current time in milliseconds, so each
                // build gets its own file under the directory chosen by getStorageDir.
                qrFilePath = getStorageDir(activity) + File.separator + "myqr_" + System.currentTimeMillis() + ".jpg";
                // The work runs off the UI thread because getGroupFromServer blocks on a server
                // request and QR encoding is CPU work.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Every kind shares the same page address. Only the query after it
                        // changes: a prefix naming the kind, followed by colon-separated fields.
                        String content = null;
                        if (type == 0) {
                            try {
                                EMGroup emGroup = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                                // Private group: the group id, the owner from the server, and the
                                // group name.
                                content = "http://www.download.example/sq/DownloadAddress.jsp?PrivateEMgroup:" + groupId + ":" + emGroup.getOwner() + ":" + emGroup.getGroupName();
                            } catch (HyphenateException e) {
                            }
                        } else if (type == 1) {
                            try {
                                EMGroup emGroup = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                                // Community group: the group id and the owner only.
                                content = "http://www.download.example/sq/DownloadAddress.jsp?EMgroup:" + groupId + ":" + emGroup.getOwner();
                            } catch (HyphenateException e) {
                            }
                        } else if (type == 2) {
                            try {
                                EMGroup emGroup = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                                // Union group: the group id, the owner, and the association id
                                // from the intent.
                                content = "http://www.download.example/sq/DownloadAddress.jsp?UnionEMgroup:" + groupId + ":" + emGroup.getOwner() + ":" + assonId;
                            } catch (HyphenateException e) {
                            }
                        } else if (type == 3) {
                            // Own account: no server lookup is needed, only the value getAccount
                            // returns.
                            content = "http://www.download.example/sq/DownloadAddress.jsp?Account:" + getAccount();
                        } else if (type == 4) {
                        }
                        // The avatar bitmap loaded above is passed to the builder as the image to
                        // use with the code, and the result is 500 by 500. The image is shown only
                        // when createQrCode returns true, and it is read back from qrFilePath
                        // rather than handed over in memory.
                        if (QrCodeUtils.createQrCode(content, 500, 500, bitmap, qrFilePath)) {
                            // Views may be changed only on the UI thread, so decoding and display
                            // hop back there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    twoCode.setImageBitmap(BitmapFactory.decodeFile(qrFilePath));
                                }
                            });
                        }
                    }
                }).start();
            }
        });

        // A tap opens the same dialog as the long press below. The type only changes the first,
        // share, label; the second entry is always the save option.
        twoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    showOptionsDialog(Arrays.asList("分享给好友", "保存图片"));
                } else if (type == 1) {
                    showOptionsDialog(Arrays.asList("分享给会员", "保存图片"));
                } else if (type == 2) {
                    showOptionsDialog(Arrays.asList("分享给联盟各社群的群主", "保存图片"));
                } else if (type == 3) {
                    showOptionsDialog(Arrays.asList("分享", "保存图片"));
                }
            }
        });
        twoCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (type == 0) {
                    showOptionsDialog(Arrays.asList("分享给好友", "保存图片"));
                } else if (type == 1) {
                    showOptionsDialog(Arrays.asList("分享给会员", "保存图片"));
                } else if (type == 2) {
                    showOptionsDialog(Arrays.asList("分享给联盟各社群的群主", "保存图片"));
                } else if (type == 3) {
                    showOptionsDialog(Arrays.asList("分享", "保存图片"));
                }
                //消费长按事件,避免松开后再触发点击弹出第二个对话框
                return true;
            }
        });

    }

    /**
     * Shows a bottom sheet listing the given labels above a cancel button. The action is chosen by
     * the item's position, not its text, so the list order must match the branches below: position
     * 0 shares and position 1 saves.
     */
    private void showOptionsDialog(final List<String> list) {
        final Dialog dialog = new BottomDialog(activity, R.style.bottom_dialog);
        dialog.setContentView(R.layout.bottom_listview);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        // The list and button exist only after setContentView, so they are looked up on the dialog
        // afterwards.
        ListView listView = (ListView) dialog.findViewById(R.id.lv);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //list做listview的adapter,绑定
        CommonAdapter<String> adapter = new CommonAdapter<String>(activity, R.layout.bottom_item, list) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                holder.setText(R.id.item, s);//将item更换为list里面的名字
                holder.setOnClickListener(R.id.item, new View.OnClickListener() {//item的点击
                    @Override
                    public void onClick(View v) {
                        // The sheet is closed before acting, so it does not stay over a picker
                        // activity that is being started.
                        dialog.dismiss();//整个selectDialog消失
                        // Each group share starts a picker whose request code onActivityResult
                        // switches on: 0 for friends, 9 for community members, and 8 for union
                        // group owners.
                        if (type == 0) {
                            if (position == 0) {
                                Intent intent = new Intent(mContext, SelPeopleActivity.class);
                                startActivityForResult(intent, 0);
                            } else {
                                // The snapshot includes the avatar, name, number and hint drawn on
                                // cardView, not just the QR image.
                                Bitmap bitmap = ImageLoader2.captureView(cardView);
                                ImageLoader2.saveBitmap(mContext, bitmap);
                                ToastUtils.showToastCentered(mContext, "保存成功");
                            }
                        } else if (type == 1) {
                            if (position == 0) {
                                Intent intent = new Intent(mContext, SelVipFormActivity.class);
                                // The picker gets the association id so it can list that
                                // community's members.
                                intent.putExtra("asson_id", assonId);
                                startActivityForResult(intent, 9);
                            } else {
                                Bitmap bitmap = ImageLoader2.captureView(cardView);
                                ImageLoader2.saveBitmap(mContext, bitmap);
                                ToastUtils.showToastCentered(mContext, "保存成功");
                            }
                        } else if (type == 2) {
                            if (position == 0) {
                                Intent intent = new Intent(mContext, SelUnionPersonActivity.class);
                                intent.putExtra("asson_id", assonId);
                                startActivityForResult(intent, 8);
                            } else {
                                Bitmap bitmap = ImageLoader2.captureView(cardView);
                                ImageLoader2.saveBitmap(mContext, bitmap);
                                ToastUtils.showToastCentered(mContext, "保存成功");
                            }
                        } else if (type == 3) {
                            // The personal share needs no picker: the snapshot is saved, and its
                            // file path, title and text are handed to ShareDialogHelper along with
                            // a type and an id.
                            if (position == 0) {
                                Bitmap bitmap = ImageLoader2.captureView(cardView);
                                String filePath = ImageLoader2.saveBitmap(mContext, bitmap);
                                final ShareDialogHelper shareServer = new ShareDialogHelper(mContext);
                                shareServer.setShareInfo("个人二维码", filePath, "扫描二维码加我为好友");
                                shareServer.setShareTypeAndId("99", "0");
                            } else if (position == 1) {
                                Bitmap bitmap = ImageLoader2.captureView(cardView);
                                ImageLoader2.saveBitmap(mContext, bitmap);
                                ToastUtils.showToastCentered(mContext, "保存成功");
                            }
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    //获取外部存储路径，返回/storage/emulated/0/Android/data/[包名]/files, 不可用则返回内部存储files路径
    private String getStorageDir(Context context) {
        String filePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalFilesDir(null); // /storage/emulated/0/Android/data/[包名]/files
            // getExternalFilesDir can return null even when the state reads as mounted, so null
            // also falls back to the internal files directory.
            if (null != file) filePath = file.getAbsolutePath();
            else filePath = context.getFilesDir().getAbsolutePath();
        } else {
            filePath = context.getFilesDir().getAbsolutePath();
        }
        return filePath;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker does not return RESULT_OK, so nothing is captured or sent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0://我的好友
                    if (data != null) {
                        String[] problemIDs = data.getStringArrayExtra("list");
                        String filePath;
                        Bitmap bitmap = ImageLoader2.captureView(cardView);
                        // The snapshot is written once, and the same file path is reused for every
                        // recipient's message.
                        filePath = ImageLoader2.saveBitmapTemp(activity, bitmap);
                        for (String problemID : problemIDs) {
                            // Passing true asks the chat SDK to send the original image rather
                            // than a compressed copy. Each id is used as the recipient of a
                            // one-to-one message.
                            EMMessage msg = EMMessage.createImageSendMessage(filePath, true, problemID);
                            EMClient.getInstance().chatManager().sendMessage(msg);
                        }
                        ToastUtils.showToast(activity, "分享成功");
                    }
                    break;
                case 8://我的联盟
                    if (data != null) {
                        data.getStringArrayExtra("assonids");
                        // Only the persons array is used as recipients.
                        String[] problemIDs = data.getStringArrayExtra("persons");

                        String filePath;
                        Bitmap bitmap = ImageLoader2.captureView(cardView);
                        filePath = ImageLoader2.saveBitmapTemp(activity, bitmap);
                        for (String problemID : problemIDs) {
                            EMMessage msg = EMMessage.createImageSendMessage(filePath, true, problemID);
                            EMClient.getInstance().chatManager().sendMessage(msg);
                        }
                        ToastUtils.showToast(activity, "分享成功");
                    }
                    break;
                case 9://我的社群
                    if (data != null) {
                        // The community picker returns member beans instead of id strings, so the
                        // recipient comes from each bean's getUserId.
                        ArrayList<VipSqBean.ArrayInfoBean.PermanBean> p = (ArrayList<VipSqBean.ArrayInfoBean.PermanBean>) data.getSerializableExtra(
                                "result_data");
                        String filePath;
                        Bitmap bitmap = ImageLoader2.captureView(cardView);
                        filePath = ImageLoader2.saveBitmapTemp(activity, bitmap);
                        for (VipSqBean.ArrayInfoBean.PermanBean permanBean : p) {
                            EMMessage msg = EMMessage.createImageSendMessage(filePath, true, permanBean.getUserId());
                            EMClient.getInstance().chatManager().sendMessage(msg);
                        }
                        // The toast follows the send calls in the loop and does not report
                        // per-recipient delivery.
                        ToastUtils.showToast(activity, "分享成功");
                    }
                    break;
            }

        }
    }


}
