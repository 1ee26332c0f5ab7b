/*
 * Wires app-wide chat behaviour into shared library singletons as soon as an instance is built: a
 * notification provider whose launch intent opens ChatActivity, a long-press menu for the
 * full-size image viewer, and a click handler for auto-detected links. If the hosting activity
 * reports an account, it also opens a socket connection on a background thread. The long-press
 * menu and a background QR decode share the static lastScanResult: the decode writes it and the
 * optional third menu entry reads it.
 */
package com.taltatec.sq.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.fragment.MessageFragment;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.view.BottomDialog;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.ui.EaseShowBigImageActivity;
import com.hyphenate.easeui.utils.BitmapUtils;
import com.jbase.autolink.core.AutoLinkManager;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天配置
 */
public class ChatSetup {

    /**
     * The hosting screen, kept for the object's lifetime; its account check and account value
     * drive the socket setup, and it is the context for notification launch intents.
     */
    private BaseActivity activity;
    /**
     * Last QR text decoded from a long-pressed image; static, so it is shared by every dialog and
     * replaced by each new decode, and the third menu entry acts on whatever it holds at tap time.
     */
    static String lastScanResult;

    /**
     * The context must be a BaseActivity, otherwise this cast throws ClassCastException; all
     * listeners are registered during construction, so creating the object is enough to install
     * them.
     */
    public ChatSetup(Context context) {
        activity = (BaseActivity) context;
        initListeners();
    }

    /**
     * Read once when the class is loaded, so it holds whatever provider EaseUI had at that moment.
     */
    static EaseUI.EaseUserProfileProvider userProfileProvider = EaseUI.getInstance().getUserProfileProvider();

    private void initListeners() {
        // Only the launch intent is customised; title, icon and texts return null or 0 rather than
        // values of their own.
        EaseUI.getInstance().getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {
            @Override
            public String getTitle(EMMessage message) {
                return null;
            }
            @Override
            public int getSmallIcon(EMMessage message) {
                return 0;
            }
            @Override
            public String getDisplayedText(EMMessage message) {
                return null;
            }
            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                return null;
            }
            @Override
            public Intent getLaunchIntent(EMMessage message) {
                // The receiver gets a Bundle under the extra key "data", carrying the sender
                // wrapped as an EaseUser plus the chat type.
                Intent intent = new Intent(activity, ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("EaseUser", new EaseUser(message.getFrom()));
                // Only one-to-one chats map to single; every other chat type is sent as a group
                // chat.
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                } else {
                    bundle.putInt("chatType", EaseConstant.CHATTYPE_GROUP);
                }
                intent.putExtra("data", bundle);
                return intent;
            }
        });

        EaseShowBigImageActivity.setLongClick(new EaseShowBigImageActivity.OnImageLongClick() {
            /**
             * 图片长按监听
             * @param iv
             */
            @Override
            public void onClick(ImageView iv) {

                // Starts with two entries, so positions 0 and 1 are share and save; a third entry
                // appears only after the QR decode below succeeds.
                List mlist=new ArrayList();
                mlist.add("分享");
                mlist.add("保存图片");
                // Assumes the viewer's drawable is a BitmapDrawable; any other drawable type makes
                // this cast throw.
                Bitmap bmp=((BitmapDrawable)iv.getDrawable()).getBitmap();

                /**-----------底部对话框---------------**/
                final BottomDialog picDialog = new BottomDialog(iv.getContext(), R.style.bottom_dialog);
                picDialog.setContentView(R.layout.bottom_listview);
                picDialog.getWindow().setGravity(Gravity.BOTTOM);
                picDialog.show();
                ListView picLv= (ListView) picDialog.findViewById(R.id.lv);
                Button cancel= (Button) picDialog.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picDialog.dismiss();
                    }
                });
                picLv.setAdapter(new CommonAdapter<String>(iv.getContext(), R.layout.bottom_item,mlist) {
                    @Override
                    protected void convert(ViewHolder holder, String s, int i) {
                        holder.setText(R.id.item,s);
                        holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every choice closes the dialog first; the position i selects the
                                // action and must match the order of entries in mlist.
                                picDialog.dismiss();
                                if (i==0){
                                    /*分享*/
                                    String imgpath = ImageLoader2.saveBitmapTemp(mContext,bmp);
                                    ShareDialogHelper shareDialogHelper=new ShareDialogHelper(mContext);
                                    shareDialogHelper.setShareInfo("分享图片",imgpath,"");
                                    shareDialogHelper.setShareTypeAndId("99","0");

                                }else if (i==1){
                                    /*保存图片*/
                                    BitmapUtils.saveImageToGallery(iv.getContext(),bmp);
                                    ToastUtils.showToastAt(iv.getContext(),"保存成功",Gravity.CENTER, 0, 0);
                                }else if (i==2){
                                    /*识别二维码*/

                                    if (UserPrefs.hasAccount(iv.getContext())) {
                                        // Acts only when the shared result is non-empty; the
                                        // account is checked first, and without one the user is
                                        // sent to LoginActivity instead.
                                        if (!TextUtils.isEmpty(lastScanResult)) {
                                            ScanResultHandler.handleScanResult(((Activity)iv.getContext()), lastScanResult);
                                        }
                                    } else
                                        ((Activity)iv.getContext()).startActivity(new Intent(iv.getContext(), LoginActivity.class));
                                }
                            }
                        });
                    }
                });
                /*识别二维码*/
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Decoding runs off the UI thread because the call is synchronous; the
                        // result is stored even when empty, replacing any earlier one.
                        lastScanResult = QRCodeDecoder.syncDecodeQRCode(bmp);
                        if (!TextUtils.isEmpty(lastScanResult)) {
                            // Adapter data has to change on the UI thread, so adding the extra
                            // entry and refreshing the list are posted there.
                            AppUtils2.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mlist.add("识别二维码");
                                    ((CommonAdapter)picLv.getAdapter()).notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }).start();

            }
        });
        Logger.logError(MessageFragment.class.getSimpleName() + "start");

        // The socket is opened only for a logged-in account and on a background thread, since
        // connecting does network I/O; a failed connect is only printed and not retried here.
        if (activity.hasAccount()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String cachedPhone = activity.getAccount();
                    SocketClient socketClient = SocketClient.init(ApiUrls.SOCKET_HOST,
                            ApiUrls.SOCKET_PORT, cachedPhone);
                    try {
                        socketClient.connect();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        /*自动链接点击监听*/
        AutoLinkManager.getInstance().setOnLinkClickListener(new AutoLinkManager.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view, ClickableSpan clickableSpan) {
                // Spans other than URLSpan are ignored.
                if (clickableSpan instanceof URLSpan) {
                    URLSpan urlSpan= (URLSpan) clickableSpan;
                    Logger.logError("AutoLinkUtil",urlSpan.getURL());
                    String url = urlSpan.getURL();
                    if (!urlSpan.getURL().startsWith("http")){
                        url="http://"+url;
                    }
                    WebViewActivity.start(view.getContext(),new UrlBean(url));
                }

            }
        });
    }
}
