/*
 * Lets the user pick contacts and send them a shared item through the chat client. initData reads
 * the share fields and an array of usernames from the intent, turns each username into an
 * EaseUser, hands the list to the selectable contact view, then sorts it and refreshes. A remote
 * share image is first downloaded and saved locally, because messages are built from
 * localImagePath, and submit waits until that path exists. Each checked contact gets a plain image
 * message when there is neither title nor content, and otherwise a share message carrying the
 * title, content, URL and image.
 */
package com.taltatec.sq.activity.me;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseExpandMsg;
import com.hyphenate.easeui.utils.BitmapUtils;
import com.hyphenate.easeui.widget.EaseContactListSel;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/***
 * 分享到联系人
 */
public class ShareFwFriendActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.contact_list)
    EaseContactListSel contactList;
    @Bind(R.id.content_container)
    FrameLayout contentContainer;
    @Bind(R.id.activity_sel_people)
    RelativeLayout activitySelPeople;
    @Bind(R.id.search_clear)
    ImageButton searchClear;
    @Bind(R.id.query_submit)
    Button querySumit;
    private String shareTitle;
    private String shareContent;
    private String shareImagePath;
    private String shareUrl;
    /**
     * Path the outgoing messages use. It is shareImagePath itself when that does not start with
     * http, or else the saved copy once Glide delivers the bitmap. It stays null until then.
     */
    private String localImagePath;

    /**
     * The same list object is passed to contactList.init, so sorting it in place after init shows
     * up on refresh, and submit reads each user's check flag from it.
     */
    List<EaseUser> contacts = new ArrayList<>();

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        String[] strings = getIntent().getStringArrayExtra("list");
        shareUrl = getIntent().getStringExtra("ShareUrl");
        shareTitle = getIntent().getStringExtra("ShareTitle");
        shareContent = getIntent().getStringExtra("ShareContent");
        shareImagePath = getIntent().getStringExtra("shareImagePath");
        Logger.logError(shareImagePath + " = shareImagePath");
        if (!TextUtils.isEmpty(shareImagePath)) {
            // Any path starting with http counts as remote and is fetched asynchronously. Anything
            // else is used directly as a local file path.
            if (shareImagePath.startsWith("http")) {
                Glide.with(activity).load(shareImagePath).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap is written out through BitmapUtils, and the returned path
                        // becomes the image that gets sent. This callback runs after initData has
                        // returned, which is why submit checks for the path.
                        localImagePath = BitmapUtils.saveImageToGallery(activity, resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed download lets the share go without its image, as callers that pass none do.
                        shareImagePath = null;
                    }
                });
            } else {
                localImagePath = shareImagePath;
            }
        }

        // Users are added in the order of the intent array and are sorted only after init.
        for (String username : strings) {
            EaseUser user = EaseUI.getInstance().getUserProfileProvider().getUser(username);
            contacts.add(user);
        }

        final EditText query = (EditText) findViewById(R.id.query);
        final ImageButton clearSearch = (ImageButton) findViewById(R.id.search_clear);

        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering is handed to the list view on every change. The clear button shows
                // only while the query is non-empty, so deleting the last character hides it
                // again.
                contactList.filter(s);
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with an empty sequence, which resets the
                // filter and hides this button.
                query.getText().clear();
                hideKeyboard();
            }
        });

        // init list
        contactList.init(contacts);

        // Sorts by initial letter with "#" after every other initial, and by nickname within the
        // same initial. For example, initials B, #, A end up ordered A, B, #. The sort happens
        // after init on the shared list, so the refresh that follows is what makes the view show
        // the new order.
        Collections.sort(contacts, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByInitial((EaseUser) o1, (EaseUser) o2);
            }

            public int compareByInitial(EaseUser user, EaseUser user2) {
                if (user.getInitialLetter().equals(user2.getInitialLetter())) {
                    return user.getNick().compareTo(user2.getNick());
                } else {
                    if ("#".equals(user.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(user2.getInitialLetter())) {
                        return -1;
                    }
                    return user.getInitialLetter().compareTo(user2.getInitialLetter());
                }
            }
        });
        contactList.refresh();

        querySumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks sending while a share image is still downloading. If the download failed,
                // shareImagePath was cleared, so sending goes ahead without an image.
                if (!TextUtils.isEmpty(shareImagePath) && TextUtils.isEmpty(localImagePath)) {
                    ToastUtils.showToastAt(activity, "图片加载中，请稍候", Gravity.CENTER, 0, 0);
                    return;
                }
                //将选择的人发送消息
                List<String> mList = new ArrayList<>();

                // Only contacts whose check flag is set receive the message, in sorted order.
                for (EaseUser user : contacts) {
                    if (user.check) {
                        Logger.logError("" + user.getUsername());
                        mList.add(user.getUsername());
                    }
                }
                String[] strings = new String[mList.size()];
                mList.toArray(strings);
                for (String s : strings) {
                    EMMessage newMessage;
                    // When title and content are both empty, a bare image message is built from
                    // localImagePath; otherwise an expanded share message is built. Each recipient
                    // gets a message object of its own.
                    if (TextUtils.isEmpty(shareTitle) && TextUtils.isEmpty(shareContent)) {
                        newMessage = EMMessage.createImageSendMessage(localImagePath, true, s);
                        EMClient.getInstance().chatManager().sendMessage(newMessage);
                    } else {
                        newMessage = EaseExpandMsg.createShareMessage(localImagePath, s, shareTitle, shareContent, shareUrl);
                        EMClient.getInstance().chatManager().sendMessage(newMessage);
                    }
                }
                // Success is shown and the screen closes as soon as the messages are handed to the
                // chat manager. No send result is awaited, and this also happens when no contact
                // is checked.
                ToastUtils.showToastAt(activity, "分享成功", Gravity.CENTER, 0, 0);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sel_people;
    }


}
