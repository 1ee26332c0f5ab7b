package com.taltatec.sq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContact;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.me.hx.SqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTest {

    /** Signs the account in and waits until its chat sign-in has followed. */
    private static String signIn() {
        String account = signInFreshAccount();
        waitFor("the chat sign-in", () -> account.equals(EMClient.getInstance().getCurrentUser()));
        return account;
    }

    /** The "data" bundle that the lists hand to the card and chat screens. */
    private static Intent withPeer(Class<?> screen, String peer, int chatType) {
        Bundle data = new Bundle();
        data.putParcelable("EaseUser", new EaseUser(peer));
        if (chatType != 0) data.putInt("chatType", chatType);
        return new Intent().setClassName("com.taltatec.sq", screen.getName()).putExtra("data", data);
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The user leaves the screens opened so far. */
    private static void closeAll() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void waitForText(Activity a, String text) {
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> texts(a.getWindow().getDecorView()).contains(text));
    }

    private static void send(ChatActivity chat, String text) {
        ListView list = findList(chat.getWindow().getDecorView());
        EditText input = findEdit(chat.getWindow().getDecorView());
        input.setText(text);
        for (View v : allViews(chat.getWindow().getDecorView())) {
            if (v instanceof TextView && "发送".contentEquals(((TextView) v).getText())) v.performClick();
        }
        assertNotNull(list);
    }

    private static List<View> allViews(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i) instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) out.get(i);
                for (int j = 0; j < g.getChildCount(); j++) out.add(g.getChildAt(j));
            }
        }
        return out;
    }

    private static ListView findList(View root) {
        for (View v : allViews(root)) if (v instanceof ListView) return (ListView) v;
        return null;
    }

    private static EditText findEdit(View root) {
        for (View v : allViews(root)) if (v instanceof EditText) return (EditText) v;
        return null;
    }

    @Test
    public void aMessageReachesTheOtherAccountWithItsUnreadCountAndTheReplyComesBack() {
        String b = signIn();
        String a = signIn();
        // A opens B's card from a list and starts a chat with the stranger
        HxUserCardActivity card = open(HxUserCardActivity.class, withPeer(HxUserCardActivity.class, b, 0));
        waitForText(card, "发起聊天");
        card.findViewById(R.id.addFriend).performClick();
        Intent chatIntent = waitForStart(card, ChatActivity.class);
        ChatActivity chat = open(ChatActivity.class, chatIntent);
        send(chat, "你好，我是A");
        waitForText(chat, "你好，我是A");

        signInAgain(b);
        EMConversation withA = EMClient.getInstance().chatManager().getConversation(a);
        assertEquals(1, withA.getUnreadMsgCount());
        // the Messages tab opens the conversation with the "data" bundle of its peer
        ChatActivity bChat = open(ChatActivity.class, withPeer(ChatActivity.class, a, 0));
        waitForText(bChat, "你好，我是A");
        waitFor("read", () -> withA.getUnreadMsgCount() == 0);
        send(bChat, "收到");

        signInAgain(a);
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(b).getUnreadMsgCount());
        ChatActivity aChat = open(ChatActivity.class, withPeer(ChatActivity.class, b, 0));
        waitForText(aChat, "收到");
    }

    @Test
    public void aFriendRequestFromTheCardIsAgreedInTheRequestList() {
        String b = signIn();
        String a = signIn();
        HxUserCardActivity card = open(HxUserCardActivity.class, withPeer(HxUserCardActivity.class, b, 0));
        waitForText(card, "加为好友");
        card.findViewById(R.id.card_to_talk).performClick();
        waitFor("the request toast", () -> "好友请求成功，等待对方同意".equals(ShadowToast.getTextOfLatestToast()));

        signInAgain(b);
        SqActivity requests = open(SqActivity.class, new Intent());
        waitForText(requests, "同意");
        View agree = null;
        for (View v : allViews(requests.getWindow().getDecorView())) {
            if (v instanceof TextView && "同意".contentEquals(((TextView) v).getText())) agree = v;
        }
        agree.performClick();
        waitForText(requests, "已同意");
        assertTrue(backendFriends(a, b));
        waitFor("chat contacts", () -> {
            try {
                return EMClient.getInstance().contactManager().getAllContactsFromServer().contains(a);
            } catch (Exception e) {
                return false;
            }
        });
    }

    private static boolean backendFriends(String a, String b) {
        for (JsonObject f : server.store.all("friends")) {
            if (a.equals(f.get("account").getAsString()) && b.equals(f.get("friend").getAsString())) return true;
        }
        return false;
    }

    /** Signs an earlier account in again by password, through the app's own login. */
    private static void signInAgain(String account) {
        closeAll();
        com.taltatec.sq.utils.UserPrefs.logout2(org.robolectric.RuntimeEnvironment.getApplication());
        com.taltatec.sq.activity.me.LoginActivity login = open(com.taltatec.sq.activity.me.LoginActivity.class, new Intent());
        type(login, R.id.login_phone, account);
        type(login, R.id.login_code, "000000");
        login.findViewById(R.id.login).performClick();
        waitFor("the chat sign-in of " + account, () -> account.equals(EMClient.getInstance().getCurrentUser()));
    }
}
