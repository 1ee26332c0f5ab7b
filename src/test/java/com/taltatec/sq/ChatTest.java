/*
 * Robolectric tests that drive the app's chat, friend, group, notice and refund screens against
 * the test server and the chat SDK, switching several accounts on the one emulated device.
 * Accounts come from signIn, which leaves the last one called signed in, and signInAgain switches
 * later: it closes every screen registered through open, logs out and logs back in through the
 * login screen. Tests seed records into server.store, open screens with intents captured by
 * waitForStart, and find views by walking the decor view with allViews or texts. Because replies
 * arrive asynchronously, results are polled with waitFor against SDK state or store records, not
 * read once.
 */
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
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.taltatec.sq.activity.me.hx.CreateLtsActivity;
import com.taltatec.sq.activity.me.hx.GroupAllPersonActivity;
import com.taltatec.sq.activity.me.hx.GroupBlackActivity;
import com.taltatec.sq.activity.me.hx.GroupDetailActivity;
import com.taltatec.sq.activity.me.hx.QzActivity;
import com.taltatec.sq.activity.me.hx.SelGroupPeopleActivity;
import com.taltatec.sq.activity.me.hx.SelPeopleActivity;
import com.taltatec.sq.activity.message.ActSerDeatilSpActivity;
import com.taltatec.sq.activity.message.AnnualMeetingActivity;
import com.taltatec.sq.activity.message.XmcyActivity;
import com.taltatec.sq.activity.message.XmtgActivity;
import com.taltatec.sq.activity.me.hx.TzActivity;
import com.taltatec.sq.activity.message.BackMoneyActivity;
import com.taltatec.sq.activity.message.ComPlanWarningActivity;
import com.taltatec.sq.activity.message.NewXtxxActivity;
import com.taltatec.sq.activity.message.SqAuthActivity;
import com.taltatec.sq.activity.message.SqHintActivity;
import com.taltatec.sq.activity.message.SqtzActivity;
import com.taltatec.sq.activity.message.SqtzDetailActivity;
import com.taltatec.sq.activity.message.VipDeatilSpActivity;
import com.taltatec.sq.activity.message.UnionNoticeActivity;
import com.taltatec.sq.activity.message.XtxxActivity;
import com.taltatec.sq.activity.me.ShareFwFriendActivity;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.hx.AddGroupActivity;
import com.taltatec.sq.activity.me.hx.AssonQzActivity;
import com.taltatec.sq.activity.me.hx.AddressListActivity;
import com.taltatec.sq.activity.me.hx.GroupPublicShowActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxDataSetActivity;
import com.taltatec.sq.activity.me.hx.HxRemarkActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.me.hx.SqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Builds on AppTest, which supplies the test server and its store, the polling and typing helpers
 * and the network switch. The static list of opened controllers is kept between calls so that one
 * sign-in switch can tear down everything a test opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTest {

    /** Signs the account in and waits until its chat sign-in has followed. */
    private static String signIn() {
        // The app sign-in completes before the chat SDK has logged in, so the helper polls the
        // SDK's current user. Calling it twice leaves the second account active, which is why
        // tests sign the peer in first and the acting account last.
        String account = signInFreshAccount();
        waitFor("the chat sign-in", () -> account.equals(EMClient.getInstance().getCurrentUser()));
        return account;
    }

    /** The "data" bundle that the lists hand to the card and chat screens. */
    private static Intent withPeer(Class<?> screen, String peer, int chatType) {
        // The screens read the peer from an EaseUser stored under "EaseUser" inside a bundle kept
        // under the "data" extra.
        Bundle data = new Bundle();
        data.putParcelable("EaseUser", new EaseUser(peer));
        // A chatType of 0 leaves the key out entirely, so the screen applies its own default. For
        // example, withPeer(ChatActivity.class, a, 1) stores chatType 1, while withPeer(..., 0)
        // stores nothing.
        if (chatType != 0) data.putInt("chatType", chatType);
        // The component is set explicitly by package and class name, so the intent carries the
        // same target a real launch would.
        return new Intent().setClassName("com.taltatec.sq", screen.getName()).putExtra("data", data);
    }

    /**
     * Only controllers created through open are listed here. Chats built directly with
     * Robolectric.buildActivity are left out so that they outlive a sign-in switch, and the tests
     * destroy those themselves.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views and first requests exist when this returns.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The user leaves the screens opened so far. */
    private static void closeAll() {
        // The lifecycle is driven in its normal order. Clearing the list afterwards ensures a
        // controller is destroyed at most once, even across several switches.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /**
     * Collects the texts of the visible TextViews under root in depth-first order. waitForText and
     * the "gone" checks read this list.
     */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE cuts off its whole subtree. Text in a hidden row therefore
        // never counts, and a "row gone" wait passes whether the row is removed or merely hidden.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void waitForText(Activity a, String text) {
        // Polls until the exact text appears among the visible texts of the whole window. The
        // label names both the text and the screen.
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> texts(a.getWindow().getDecorView()).contains(text));
    }

    /**
     * Fills the first EditText found breadth-first, then clicks each TextView whose text is
     * exactly "发送". The message only shows in the list once the chat screen has handled that
     * click.
     */
    private static void send(ChatActivity chat, String text) {
        ListView list = findList(chat.getWindow().getDecorView());
        EditText input = findEdit(chat.getWindow().getDecorView());
        input.setText(text);
        // Every matching view gets a click, not just the first one found.
        for (View v : allViews(chat.getWindow().getDecorView())) {
            if (v instanceof TextView && "发送".contentEquals(((TextView) v).getText())) v.performClick();
        }
        assertNotNull(list);
    }

    /**
     * The list doubles as the queue of a breadth-first walk. Children are appended while the index
     * loop runs over the growing list, so the loop reaches every descendant.
     */
    private static List<View> allViews(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        // Order is by depth, then by child index. The find helpers therefore return the shallowest
        // match, and among equals the earliest sibling.
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i) instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) out.get(i);
                for (int j = 0; j < g.getChildCount(); j++) out.add(g.getChildAt(j));
            }
        }
        return out;
    }

    private static ListView findList(View root) {
        // Returns the first ListView in breadth-first order, or null if the window has none.
        for (View v : allViews(root)) if (v instanceof ListView) return (ListView) v;
        return null;
    }

    private static EditText findEdit(View root) {
        // Returns the first EditText in breadth-first order, or null if there is none. send fills
        // whichever input comes first.
        for (View v : allViews(root)) if (v instanceof EditText) return (EditText) v;
        return null;
    }

    @Test
    public void aMessageReachesTheOtherAccountWithItsUnreadCountAndTheReplyComesBack() {
        // b signs in first and a last, so a is the sender while b only needs to exist.
        String b = signIn();
        String a = signIn();
        // A opens B's card from a list and starts a chat with the stranger
        HxUserCardActivity card = open(HxUserCardActivity.class, withPeer(HxUserCardActivity.class, b, 0));
        // The card shows "发起聊天" once it has loaded for a stranger. Clicking before that would act
        // on an empty card.
        waitForText(card, "发起聊天");
        card.findViewById(R.id.addFriend).performClick();
        // Robolectric records the started intent but does not launch it, so the test opens the
        // chat itself from the captured intent.
        Intent chatIntent = waitForStart(card, ChatActivity.class);
        ChatActivity chat = open(ChatActivity.class, chatIntent);
        send(chat, "你好，我是A");
        waitForText(chat, "你好，我是A");

        // The switch destroys a's card and chat. The message has to have left a's device already,
        // because only b's unread count is read afterwards.
        signInAgain(b);
        EMConversation withA = EMClient.getInstance().chatManager().getConversation(a);
        // Exactly one message was sent to b, so the conversation with a holds one unread message.
        assertEquals(1, withA.getUnreadMsgCount());
        // the Messages tab opens the conversation with the "data" bundle of its peer
        ChatActivity bChat = open(ChatActivity.class, withPeer(ChatActivity.class, a, 0));
        waitForText(bChat, "你好，我是A");
        // Showing the conversation marks its messages read, so the count is polled down to 0.
        waitFor("read", () -> withA.getUnreadMsgCount() == 0);
        send(bChat, "收到");
        send(bChat, "说错了");
        waitForText(bChat, "说错了");
        // a long press on one's own message takes it back within two minutes
        viewWithText(bChat, "说错了").performLongClick();
        // Picks the second entry of the dialog that the long press raised.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor("taken back", () -> !texts(bChat.getWindow().getDecorView()).contains("说错了"));
        // the chat still open on this device hears the recall when the other signs in
        ActivityController<ChatActivity> left = Robolectric.buildActivity(ChatActivity.class, withPeer(ChatActivity.class, a, 0)).setup();

        signInAgain(a);
        ChatActivity aChat = open(ChatActivity.class, withPeer(ChatActivity.class, b, 0));
        waitForText(aChat, "收到");
        // After the sign-in switch, a's own chat shows b's first message but not the recalled one.
        assertTrue(!texts(aChat.getWindow().getDecorView()).contains("说错了"));
        left.pause().stop().destroy();
    }

    @Test
    public void aFriendRequestFromTheCardIsAgreedInTheRequestListAndTheAskerListsTheFriendAfterSigningIn() throws Exception {
        // befriend ends signed in as b, so the check is made in the asker's direction before
        // switching back to a.
        String b = signIn();
        String a = signIn();
        befriend(a, b);
        // backendFriends checks only the row whose account is a and whose friend is b.
        assertTrue(backendFriends(a, b));
        signInAgain(a);
        AddressListActivity list = open(AddressListActivity.class, new Intent());
        // The contacts screen loads after the sign-in switch and has to list b by account name.
        waitForText(list, b);
    }

    @Test
    public void theLastRequestDeletedLeavesTheRequestList() throws Exception {
        String b = signIn();
        String a = signIn();
        // befriend leaves b signed in with an agreed request from a, so b's request list shows one
        // row marked "已同意".
        befriend(a, b);
        SqActivity requests = open(SqActivity.class, new Intent());
        waitForText(requests, "已同意");
        // The "negative" button in that row deletes the request.
        inRowOf(requests, "已同意", R.id.negative).performClick();
        // The server record is keyed by the asker's account, so the wait ends only once a's
        // request has left the store.
        waitFor("the request deleted", () -> record("friendRequests", "account", a) == null);
        waitFor("the row gone", () -> !texts(requests.getWindow().getDecorView()).contains("已同意"));
    }

    /** a asks b from b's card (加为好友) and b agrees (同意) in the request list; ends signed in as b. */
    private static void befriend(String a, String b) {
        // Switching first also closes any screens left from earlier steps.
        signInAgain(a);
        HxUserCardActivity card = open(HxUserCardActivity.class, withPeer(HxUserCardActivity.class, b, 0));
        waitForText(card, "加为好友");
        // On a stranger's card, the card_to_talk button is the one that sends the friend request.
        card.findViewById(R.id.card_to_talk).performClick();
        waitFor("the request toast", () -> "好友请求成功，等待对方同意".equals(ShadowToast.getTextOfLatestToast()));
        signInAgain(b);
        SqActivity requests = open(SqActivity.class, new Intent());
        // viewWithText matches exact text only, so "同意" finds the agree button and never the "已同意"
        // label that replaces it after the tap.
        waitForText(requests, "同意");
        viewWithText(requests, "同意").performClick();
        waitForText(requests, "已同意");
        // Besides the server, the agreement also has to reach the local ContactManager of b. Later
        // steps read the friend list from there.
        waitFor("the friend among the members", () -> ContactManager.getInstance().getMembers(b).contains(a));
    }

    /**
     * Title bars keep their right-hand action in a private field named rightLayout, read here by
     * reflection and clicked like a tap.
     */
    private static void tapTitleRight(Activity a) {
        ((View) ReflectionHelpers.getField(a.findViewById(R.id.title_bar), "rightLayout")).performClick();
    }

    /** The view of the id in the row that shows the text. */
    private static View inRowOf(Activity a, String text, int id) {
        // Climbs from the matched text through its ancestors until one contains the id, which is
        // the row holding both the text and the button. For this to work, the wanted button must
        // sit inside the same row as the text.
        View v = viewWithText(a, text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    private static JsonObject record(String kind, String key, String value) {
        // Returns a record of that kind whose field equals the value. The callers treat a null
        // result as "not stored yet".
        return server.store.byField(kind, key, value);
    }

    private static View viewWithText(Activity a, String text) {
        // Uses the same breadth-first order as allViews and needs an exact match. A view whose
        // text only contains the wanted text is not found.
        for (View v : allViews(a.getWindow().getDecorView())) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        }
        // Failing at once, rather than returning null, makes a missing label the reported cause
        // instead of a later NullPointerException.
        throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName());
    }

    @Test
    public void theFriendListOpensAFriendsCardAndItsChatThenTheSwipeDeletesTheFriend() throws Exception {
        String b = signIn();
        String a = signIn();
        befriend(a, b);
        // This runs as b, since befriend switched there, so the list should show a.
        AddressListActivity list = open(AddressListActivity.class, new Intent());
        waitForText(list, a);
        ((View) viewWithText(list, a).getParent()).performClick();
        Intent cardIntent = waitForStart(list, HxUserCardActivity.class);
        HxUserCardActivity card = open(HxUserCardActivity.class, cardIntent);
        // userCard is filled when the card's request returns. Visibility checks made before then
        // would read the layout defaults.
        waitFor("the card", () -> ReflectionHelpers.getField(card, "userCard") != null);
        // For a friend, the addFriend button is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.addFriend).getVisibility());
        // For a friend, the same card_to_talk button that sent the request in befriend now starts
        // a chat.
        card.findViewById(R.id.card_to_talk).performClick();
        assertEquals(a, ((EMContact) waitForStart(card, ChatActivity.class).getBundleExtra("data").getParcelable("EaseUser")).getUsername());

        // the row's delete item ends the friendship on the server and in chat
        viewWithText(list, "删除").performClick();
        // The check passes only when neither direction of the friendship remains on the server.
        waitFor("the friendship gone", () -> !ChatArea_friends(a, b));
        waitFor("the row gone", () -> !texts(list.getWindow().getDecorView()).contains(a));
    }

    private static boolean ChatArea_friends(String a, String b) {
        // Friendships may be stored in either direction. The pair counts as friends while any one
        // of the two rows exists.
        return backendFriends(a, b) || backendFriends(b, a);
    }

    @Test
    public void theFriendListOpenedOfflineLetsGoOfItsScreen() {
        signIn();
        withoutNetwork(() -> {
            // The list is opened with the network cut. Its contact fragment's loading dialog has
            // to be hidden once the failed load has been handled.
            AddressListActivity list = open(AddressListActivity.class, new Intent());
            android.app.Dialog loading = ReflectionHelpers.getField(ReflectionHelpers.getField(list, "contactFragment"), "loadingDialog");
            assertTrue(!loading.isShowing());
        });
    }

    @Test
    public void theFriendSettingsKeepPrivacyBlacklistRemarkAndReport() throws Exception {
        String b = signIn();
        String a = signIn();
        befriend(a, b);
        // The settings screen takes the EaseUser and an isFriend flag as top-level extras, not
        // inside the "data" bundle.
        Intent settings = new Intent().putExtra("EaseUser", new EaseUser(a)).putExtra("isFriend", true);
        HxDataSetActivity set = open(HxDataSetActivity.class, settings);
        // dataSet is set when the screen's settings request returns. The switches are only tapped
        // after that.
        waitFor("the settings", () -> ReflectionHelpers.getField(set, "dataSet") != null);
        set.findViewById(R.id.younomeSwitch).performClick();
        // The privacy switch is saved as islook 1 on the remark record keyed by the friend's
        // account. The record is re-read on each poll because it may appear later.
        waitFor("islook saved", () -> record("remarks", "friend", a) != null && record("remarks", "friend", a).get("islook").getAsInt() == 1);
        set.findViewById(R.id.addBlockSwich).performClick();
        // The block switch writes to the chat SDK's contact blacklist, not to the server.
        waitFor("blacklisted", () -> EMClient.getInstance().contactManager().getBlackListUsernames().contains(a));

        set.findViewById(R.id.remark).performClick();
        HxRemarkActivity remark = open(HxRemarkActivity.class, waitForStart(set, HxRemarkActivity.class));
        // The remark screen's title-bar action saves whatever the name field holds at that moment.
        type(remark, R.id.name, "老同学");
        tapTitleRight(remark);
        waitFor("the remark saved", () -> "备注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("老同学", record("remarks", "friend", a).get("remark").getAsString());

        set.findViewById(R.id.complain).performClick();
        Intent complainIntent = waitForStart(set, ComPlainActivity.class);
        ComPlainActivity complain = open(ComPlainActivity.class, complainIntent);
        ((android.widget.RadioButton) complain.findViewById(R.id.complain_02)).setChecked(true);
        type(complain, R.id.commiinput_input, "发广告");
        complain.findViewById(R.id.complain_submit).performClick();
        waitFor("the report", () -> record("reports", "user_id", a) != null);
        // The stored typename is the label of the chosen radio button. The type code expected with
        // it is "10".
        assertEquals(((TextView) complain.findViewById(R.id.complain_02)).getText().toString(), record("reports", "user_id", a).get("typename").getAsString());
        assertEquals("10", record("reports", "user_id", a).get("type").getAsString());
        // A successful submit finishes the report screen.
        waitFor("the report screen closed", complain::isFinishing);
    }

    @Test
    public void aPrivacySwitchTheServerDoesNotSaveTurnsBack() {
        String a = signIn();
        // The peer is a name no account here was created under, and the test expects the server
        // not to save the switch.
        Intent settings = new Intent().putExtra("EaseUser", new EaseUser("gone" + a));
        HxDataSetActivity set = open(HxDataSetActivity.class, settings);
        waitFor("the settings", () -> ReflectionHelpers.getField(set, "dataSet") != null);
        android.widget.CheckBox younome = set.findViewById(R.id.younomeSwitch);
        younome.performClick();
        // The switch turns on when tapped, and the failed save has to turn it back off.
        waitFor("the switch back", () -> !younome.isChecked());
    }

    @Test
    public void myOwnCardInAnAssociationSetsWhoMayMessageMe() {
        String a = signIn();
        // The record makes a a member of the association "fengwo" with ispower 1, so the card
        // treats the account as its own within that association.
        JsonObject member = new JsonObject();
        member.addProperty("assonId", "fengwo");
        member.addProperty("account", a);
        member.addProperty("ispower", 1);
        server.store.add("members", member);
        Intent intent = withPeer(HxUserCardActivity.class, a, 0);
        // The association id goes into the same "data" bundle the card reads its peer from.
        intent.getBundleExtra("data").putString("assonId", "fengwo");
        HxUserCardActivity card = open(HxUserCardActivity.class, intent);
        waitFor("the card", () -> ReflectionHelpers.getField(card, "userCard") != null);
        // The title-bar action on one's own card opens a dialog of message permissions.
        tapTitleRight(card);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.type03).performClick();
        waitFor("the power saved", () -> record("chatPowers", "account", a) != null);
        // Choosing the type03 entry stores power "2" for the account.
        assertEquals("2", record("chatPowers", "account", a).get("power").getAsString());
    }

    /** A face picked for a group, as TakePhoto hands it over. */
    private static TResult face() throws Exception {
        // Writes a real 4×4 PNG into a temporary file, so any screen that reads or uploads the
        // picked image finds a valid file.
        java.io.File f = java.io.File.createTempFile("face", ".png");
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(f));
        TImage image = TImage.of(f.getPath(), TImage.FromType.OTHER);
        // The original path and the compressed path point to the same file, so the screen works
        // whichever one it reads.
        image.setCompressPath(f.getPath());
        return TResult.of(image);
    }

    /** A group the owner (signed in) made on the chat service and filed on the server, as creating one leaves it. */
    private static String groupOf(String owner, String assonId, String... members) throws Exception {
        EMGroupOptions options = new EMGroupOptions();
        options.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
        // The group is named "读书会" with the description "每月一本". Later tests wait for that name and
        // match it in refusal messages.
        String id = EMClient.getInstance().groupManager().createGroup("读书会", "每月一本", members, "", options).getGroupId();
        JsonObject g = new JsonObject();
        g.addProperty("groupId", id);
        g.addProperty("account", owner);
        g.addProperty("assonId", assonId);
        // isApply 1 and isInvite 0 are the defaults the group screens read for this group. The
        // invite switch test flips isInvite.
        g.addProperty("isApply", 1);
        g.addProperty("isInvite", 0);
        g.addProperty("logofile", server.baseUrl() + "files/face.png");
        server.store.add("chatGroups", g);
        return id;
    }

    /** An association's open group (anyone of the association joins at once), as its owner made it. */
    private static String openGroupOf(String owner, String assonId, String name) throws Exception {
        EMGroupOptions open = new EMGroupOptions();
        open.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
        // An open group is created without initial members.
        String id = EMClient.getInstance().groupManager().createGroup(name, "", new String[0], "", open).getGroupId();
        JsonObject g = new JsonObject();
        g.addProperty("groupId", id);
        g.addProperty("account", owner);
        g.addProperty("assonId", assonId);
        // Unlike groupOf, the record sets isApply 0 and no logo.
        g.addProperty("isApply", 0);
        g.addProperty("isInvite", 0);
        server.store.add("chatGroups", g);
        return id;
    }

    @Test
    public void aGroupChatMadeWithAFriendIsListedAndItsWelcomeReachesTheFriend() throws Exception {
        String b = signIn();
        String a = signIn();
        // befriend leaves b signed in, so b creates the group and picks a.
        befriend(a, b);
        QzActivity groups = open(QzActivity.class, new Intent());
        tapTitleRight(groups);
        CreateLtsActivity create = open(CreateLtsActivity.class, waitForStart(groups, CreateLtsActivity.class));
        type(create, R.id.asson_name, "周末爬山");
        type(create, R.id.remark, "每周六出发");
        create.findViewById(R.id.query_submit).performClick();
        // Submitting without a face only shows a toast, and no member picker starts. A face is
        // required before members are chosen.
        assertEquals("请选择群头像", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());
        // takeSuccess is how the TakePhoto callback hands the picked image back to the screen.
        create.takeSuccess(face());
        create.findViewById(R.id.query_submit).performClick();
        Intent pick = waitForStart(create, SelPeopleActivity.class);
        // The picker is answered with a result whose "list" extra holds the chosen accounts, as
        // the real picker returns them.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("list", new String[]{a}));
        waitFor("the group made", () -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        // The group's server record is looked up by its owner b. Its notice comes from the remark
        // field typed above.
        JsonObject made = record("chatGroups", "account", b);
        assertEquals("每周六出发", made.get("notice").getAsString());
        String groupId = made.get("groupId").getAsString();

        QzActivity list = open(QzActivity.class, new Intent());
        waitForText(list, "周末爬山");
        signInAgain(a);
        // The group's welcome message reaches a as exactly one unread message in the group's
        // conversation.
        waitFor("the welcome", () -> EMClient.getInstance().chatManager().getConversation(groupId) != null
                && EMClient.getInstance().chatManager().getConversation(groupId).getUnreadMsgCount() == 1);
    }

    @Test
    public void theOwnerAddsBlocksUnblocksAndRemovesMembersThenDissolvesTheGroup() throws Exception {
        String b = signIn();
        String a = signIn();
        befriend(a, b);
        // Created with b signed in and no members, so the grid starts with b's cells alone.
        String groupId = groupOf(b, "");
        Intent detailIntent = new Intent().putExtra("username", groupId).putExtra("chatLocalType", 0)
                .putExtra("isApply", false).putExtra("isInvite", false).putExtra("ispower", false);
        GroupDetailActivity detail = open(GroupDetailActivity.class, detailIntent);
        waitForText(detail, "读书会");
        android.widget.GridView grid = detail.findViewById(R.id.dragGridView);
        // The adapter is set only after the group has loaded, so the cell count is read after this
        // wait.
        waitFor("the grid", () -> grid.getAdapter() != null);
        // the owner's cells: the members, then add and remove
        grid.performItemClick(null, grid.getAdapter().getCount() - 2, 0);
        Intent pick = waitForStart(detail, SelGroupPeopleActivity.class);
        // The picker is offered b's friends, and a is the only one.
        assertEquals(a, pick.getStringArrayExtra("list")[0]);
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("list", new String[]{a}));
        waitFor("invited", () -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(EMClient.getInstance().groupManager().getGroup(groupId).getMembers().contains(a));

        // a is blocked from the members' list. That screen stays open and is used again further
        // down.
        GroupAllPersonActivity all = blockInMemberList(detail, groupId, a);
        GroupBlackActivity black = openBlacklist(detail, a);
        // The bolck button in the blacklist row unblocks the member.
        inRowOf(black, a, R.id.bolck).performClick();
        waitFor("unblocked", () -> !blocked(groupId).contains(a));

        // a blocked member left the group: invited back, then removed from the members' list
        invite(detail, grid, a);
        // The members' list opened earlier is still open and reloads its rows. Its "negative"
        // button removes the member.
        inRowOf(all, a, R.id.negative).performClick();
        waitFor("removed from the list", () -> !EMClient.getInstance().groupManager().getGroup(groupId).getMembers().contains(a)
                && !texts(all.getWindow().getDecorView()).contains(a));
        // invited back once more, then removed by the grid's remove cell
        invite(detail, grid, a);
        removeFromGrid(detail, grid, a);

        // The owner's back button on this screen dissolves the group.
        detail.findViewById(R.id.back).performClick();
        // the screen closes on the chat service's answer; the server's notice goes alongside
        waitFor("dissolved", () -> detail.isFinishing() && record("chatGroups", "groupId", groupId).has("closed"));
        // The server record keeps the group but marks it closed with "1".
        assertEquals("1", record("chatGroups", "groupId", groupId).get("closed").getAsString());
        // After dissolution, the group is no longer in the SDK's local cache.
        assertNull(EMClient.getInstance().groupManager().getGroup(groupId));
    }

    @Test
    public void theBlacklistPulledDownShowsAMemberBlockedSinceItOpened() throws Exception {
        String a = signIn();
        String c = signIn();
        // b signs in last and owns the group, with a and c as members from the start.
        String b = signIn();
        String groupId = groupOf(b, "", a, c);
        GroupDetailActivity detail = open(GroupDetailActivity.class, new Intent().putExtra("username", groupId).putExtra("chatLocalType", 0)
                .putExtra("isApply", false).putExtra("isInvite", false).putExtra("ispower", false));
        waitForText(detail, "读书会");
        // Blocking a opens the members' list, and that screen stays open for blocking c.
        GroupAllPersonActivity all = blockInMemberList(detail, groupId, a);
        // The blacklist is opened while only a is blocked, so at first it lists a alone.
        GroupBlackActivity black = openBlacklist(detail, a);
        waitForText(all, c);
        inRowOf(all, c, R.id.bolck).performClick();
        waitFor("blocked too", () -> blocked(groupId).contains(c));
        ((com.taltatec.sq.view.SwipeRecyclerView) black.findViewById(R.id.nRecyclerView)).refresh();
        waitForText(black, c);
    }

    /** The members' list opened from the group's detail, and the member blocked in it. */
    private static GroupAllPersonActivity blockInMemberList(GroupDetailActivity detail, String groupId, String member) {
        // Returns the members' screen still open, so callers can block or remove others in it
        // later.
        detail.findViewById(R.id.allPerson).performClick();
        GroupAllPersonActivity all = open(GroupAllPersonActivity.class, waitForStart(detail, GroupAllPersonActivity.class));
        waitForText(all, member);
        inRowOf(all, member, R.id.bolck).performClick();
        // Blocking is confirmed through the SDK's list for the group, not through the screen.
        waitFor("blocked", () -> blocked(groupId).contains(member));
        return all;
    }

    /** The group's blacklist opened from its detail, listing the blocked member. */
    private static GroupBlackActivity openBlacklist(GroupDetailActivity detail, String member) {
        // Waits for the member's row, so the returned screen has finished its first load.
        detail.findViewById(R.id.blackFrom).performClick();
        GroupBlackActivity black = open(GroupBlackActivity.class, waitForStart(detail, GroupBlackActivity.class));
        waitForText(black, member);
        return black;
    }

    /** The owner's add cell: the friend picked comes into the group. */
    private static void invite(GroupDetailActivity detail, android.widget.GridView grid, String friend) {
        // The toast throttle is cleared before the invite, so the invite's toast is not held back
        // by one shown just before.
        clearToastThrottle();
        // The add cell's index depends on the grid's count, so the grid has to match the member
        // list first.
        settled(detail, grid);
        // The current list object is kept so the wait can tell a reloaded list from the one shown
        // before. This works only because the screen assigns a new list rather than changing the
        // old one in place.
        Object shown = ReflectionHelpers.getField(detail, "memberIds");
        // In the owner's grid, the add cell comes second to last.
        grid.performItemClick(null, grid.getAdapter().getCount() - 2, 0);
        Intent pick = waitForStart(detail, SelGroupPeopleActivity.class);
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("list", new String[]{friend}));
        // the SDK has the friend before the screen reloads its members: wait for the reload too
        waitFor("invited", () -> EMClient.getInstance().groupManager().getGroup(detail.getIntent().getStringExtra("username")).getMembers().contains(friend)
                && ReflectionHelpers.getField(detail, "memberIds") != shown && ((List<?>) ReflectionHelpers.getField(detail, "memberIds")).contains(friend));
    }

    /** The owner removes the member through the grid's remove cell. */
    private static void removeFromGrid(GroupDetailActivity detail, android.widget.GridView grid, String member) {
        // Settling first keeps the last-cell index from pointing into a grid still showing the
        // previous member list.
        settled(detail, grid);
        // The remove cell is always last, so it sits one index after add.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent remove = waitForStart(detail, SelGroupPeopleActivity.class);
        shadowOf(detail).receiveResult(remove, Activity.RESULT_OK, new Intent().putExtra("list", new String[]{member}));
        // Only the SDK is polled here. The screen's reload is awaited by the next settled or
        // invite call.
        waitFor("removed", () -> !EMClient.getInstance().groupManager().getGroup(detail.getIntent().getStringExtra("username")).getMembers().contains(member));
    }

    /** The grid shows the members it lists, and the add and remove cells (its own count: the click handler reads it). */
    private static void settled(GroupDetailActivity detail, android.widget.GridView grid) {
        // The grid shows one cell per listed member plus the add and remove cells. For example,
        // three member ids give a count of 5, with add at index 3 and remove at index 4.
        waitFor("the grid", () -> grid.getAdapter() != null
                && grid.getCount() == ((List<?>) ReflectionHelpers.getField(detail, "memberIds")).size() + 2);
    }

    private static List<String> blocked(String groupId) {
        try {
            // The SDK call declares a checked exception.
            return EMClient.getInstance().groupManager().getBlockedUsers(groupId);
        } catch (Exception e) {
            // On any failure the list comes back empty. A wait for "contains" keeps polling, while
            // a wait for "not contains" is already met.
            return new ArrayList<>();
        }
    }

    /** A system message the server files for the account when something happens elsewhere. */
    private static JsonObject message(String account, int type, String name, String text, String title) {
        // Every message starts with status 0 and the same build time, and callers override fields
        // afterwards.
        JsonObject m = new JsonObject();
        m.addProperty("account", account);
        m.addProperty("type", type);
        m.addProperty("name", name);
        m.addProperty("text", text);
        m.addProperty("title", title);
        m.addProperty("buildTime", "2026-12-14 10:00");
        m.addProperty("status", 0);
        // Tests add fields to the returned object after filing it and later read status changes
        // from it. They rely on it being the record the server serves and updates.
        return server.store.add("systemMessages", m);
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Activity a, String text) {
        // Climbs to the view whose parent is the RecyclerView, the item view that holds the click
        // listener. This only works for texts inside RecyclerView rows.
        View v = viewWithText(a, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    private static View dialogViewWithText(android.app.Dialog d, String text) {
        // Like viewWithText, but searches a dialog's own window, which is separate from the
        // activity's window.
        for (View v : allViews(d.getWindow().getDecorView())) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        }
        throw new AssertionError("no \"" + text + "\" in the dialog");
    }

    @Test
    public void theSystemInboxOpensTheMeetingWarningUnionAndAuditNotices() {
        String a = signIn();
        // Each row lists a message type, the inbox text, the screen the tap has to open and a
        // detail text that screen has to show.
        Object[][] notices = {
                {8, "年会通知：年会在杭州举行", AnnualMeetingActivity.class, "议程：上午报告，下午交流"},
                {6, "投诉预警：你的活动被投诉", ComPlanWarningActivity.class, "活动与描述不符"},
                {12, "联盟通知：社群邀请你加入联盟", UnionNoticeActivity.class, "联盟申请"},
                {5, "审核通知：社群信息未通过审核", SqAuthActivity.class, "资料不完整"},
        };
        for (Object[] n : notices) {
            JsonObject m = message(a, (Integer) n[0], "示例社群", (String) n[1], "通知");
            // The detail text goes into both remark and backName. Only its appearance on the
            // opened screen is checked.
            m.addProperty("remark", (String) n[3]);
            m.addProperty("backName", (String) n[3]);
        }
        NewXtxxActivity inbox = open(NewXtxxActivity.class, new Intent());
        // The inbox stays open while each notice's screen is opened in turn, so every row is
        // tapped on the same list.
        for (Object[] n : notices) {
            waitForText(inbox, (String) n[1]);
            tapRow(inbox, (String) n[1]);
            // The table holds plain Objects, so the screen class is cast back before use.
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) n[2];
            Activity detail = open(screen, waitForStart(inbox, screen));
            waitForText(detail, (String) n[3]);
        }
    }

    @Test
    public void aRefundRequestIsRefusedOnlyWithAReasonAndThenAgreed() {
        String p = signIn();
        String a = signIn();
        // The first request names its participant through userId and asks for 50. The second has
        // no userId and asks for 30.
        JsonObject refused = message(a, 0, "周末徒步", "退款申请：参与者申请退款", "退款申请");
        refused.addProperty("userId", p);
        refused.addProperty("money", "50");
        JsonObject agreed = message(a, 1, "读书会", "退款申请：另一位参与者申请退款", "退款申请");
        agreed.addProperty("money", "30");
        NewXtxxActivity inbox = open(NewXtxxActivity.class, new Intent());
        waitForText(inbox, "退款申请：参与者申请退款");
        tapRow(inbox, "退款申请：参与者申请退款");
        BackMoneyActivity first = open(BackMoneyActivity.class, waitForStart(inbox, BackMoneyActivity.class));
        waitForText(first, "50");
        // btn_comment opens the refusal dialog, which holds the reason field and a "发送" button.
        first.findViewById(R.id.btn_comment).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialogViewWithText(dialog, "发送").performClick();
        // A refusal without a reason only shows a toast, and the request keeps status 0.
        assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
        assertEquals(0, refused.get("status").getAsInt());
        ((EditText) dialog.findViewById(R.id.reason_input)).setText("活动照常进行");
        dialogViewWithText(dialog, "发送").performClick();
        waitForText(first, "已拒绝");
        // The refusal with a reason sets status 2, and the screen shows "已拒绝".
        assertEquals(2, refused.get("status").getAsInt());

        // The inbox is still open, because opening the first refund screen did not close it.
        tapRow(inbox, "退款申请：另一位参与者申请退款");
        BackMoneyActivity second = open(BackMoneyActivity.class, waitForStart(inbox, BackMoneyActivity.class));
        waitForText(second, "30");
        second.findViewById(R.id.btn_join).performClick();
        waitForText(second, "已同意");
        // Agreeing with btn_join sets status 1.
        assertEquals(1, agreed.get("status").getAsInt());
    }

    @Test
    public void thePublisherArmsTheChatsRefundButtonAndTheFeeIsRefundedFromTheChat() {
        String p = signIn();
        String a = signIn();
        // The request's userId is the participant p, who is to receive the refund.
        JsonObject request = message(a, 2, "周末徒步", "退款申请：请在聊天中退款", "退款申请");
        request.addProperty("userId", p);
        request.addProperty("money", "80");
        // the fee was paid with points to the publisher
        request.addProperty("activityId", "fee" + p);
        // The signup record links the activity to order "D"+p. The order says p paid 80 to a with
        // paytype "3".
        server.store.add("signups", HomeTest.record("activityId", "fee" + p, "account", p, "documentNo", "D" + p));
        server.store.add("orders", HomeTest.record("documentNo", "D" + p, "account", p, "assonId", "", "payee", a,
                "kind", "signup", "money", "80", "genre", "1", "status", "1", "paytype", "3"));
        // a's points account starts at 80, the amount the refund is to move.
        JsonObject paid = server.store.add("pointAccounts", HomeTest.record("owner", a, "kind", "0", "balance", "80", "payPassword", ""));
        NewXtxxActivity inbox = open(NewXtxxActivity.class, new Intent());
        waitForText(inbox, "退款申请：请在聊天中退款");
        tapRow(inbox, "退款申请：请在聊天中退款");
        BackMoneyActivity refund = open(BackMoneyActivity.class, waitForStart(inbox, BackMoneyActivity.class));
        // the entry is visible in the layout from the start; the detail's reply arms it
        waitForText(refund, "80");
        assertEquals(View.VISIBLE, refund.findViewById(R.id.to_callroom).getVisibility());
        // The action inside the entry starts a chat with the participant taken from the request's
        // userId.
        refund.findViewById(R.id.to_callroom_action).performClick();
        Intent chatWithP = waitForStart(refund, ChatActivity.class);
        assertEquals(p, ((EMContact) chatWithP.getBundleExtra("data").getParcelable("EaseUser")).getUsername());

        // the chat it opened still listens when the participant signs in on this device
        ActivityController<ChatActivity> left = Robolectric.buildActivity(ChatActivity.class, chatWithP).setup();
        // The left chat was not registered through open, so it survives this switch.
        signInAgain(p);
        // The participant's side opens its chat with a using chatType 1, the side that shows the
        // refund button.
        ChatActivity chat = open(ChatActivity.class, withPeer(ChatActivity.class, a, 1));
        waitForText(chat, "退款");
        viewWithText(chat, "退款").performClick();
        // The refund button opens a confirmation dialog, and its own "退款" entry carries out the
        // refund.
        dialogViewWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "退款").performClick();
        waitFor("the refund", () -> request.has("refunded"));
        waitFor("the refund's dialog", () -> texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("退款成功,系统自动将退款打到对方账户"));
        assertEquals(0, paid.get("balance").getAsInt());
        // The refund moves the 80 points: a's balance goes from 80 to 0 and p's points account
        // ends at 80.
        assertEquals(80, server.store.byField("pointAccounts", "owner", p).get("balance").getAsInt());
        left.pause().stop().destroy();
    }

    @Test
    public void anUpdateNoticeOffersTheDownloadOfItsApp() {
        String a = signIn();
        // The download URL is filed as the title, and again under "url".
        JsonObject older = message(a, 3, "新版本2.1", "新版本：修复了已知问题", server.baseUrl() + "files/app-2.apk");
        older.addProperty("url", server.baseUrl() + "files/app-2.apk");
        older.addProperty("detail", "修复了已知问题");
        // Only the older notice gets its own build time. The newer one keeps the default set by
        // message, which is the text tapped further down.
        older.addProperty("buildTime", "2026-12-01 09:00");
        JsonObject newer = message(a, 3, "新版本3.0", "新版本：3.0", server.baseUrl() + "files/app-3.apk");
        newer.addProperty("url", server.baseUrl() + "files/app-3.apk");
        newer.addProperty("edition", "3.0");
        newer.addProperty("detail", "3.0 的新功能");
        NewXtxxActivity inbox = open(NewXtxxActivity.class, new Intent());
        waitForText(inbox, "新版本：修复了已知问题");
        tapRow(inbox, "新版本：修复了已知问题");
        android.app.AlertDialog update = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Accepting the update dialog starts the download service.
        update.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the polling lambda hand back the intent it found.
        Intent[] download = new Intent[1];
        waitFor("the download", () -> (download[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        // The service receives the tapped notice's URL under "Key_Down_Url".
        assertEquals(server.baseUrl() + "files/app-2.apk", download[0].getStringExtra("Key_Down_Url"));

        // the older screen lists the same notices, each group as tall as its rows; a tap offers the one tapped
        XtxxActivity notices = open(XtxxActivity.class, new Intent());
        waitForText(notices, "3.0 的新功能");
        waitForText(notices, "修复了已知问题");
        // The row is picked by the default build time that only the newer notice still shows, so
        // the tap offers the newer app.
        tapRow(notices, "2026-12-14 10:00");
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the download", () -> (download[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(server.baseUrl() + "files/app-3.apk", download[0].getStringExtra("Key_Down_Url"));
    }

    @Test
    public void theNoticeTabsDecideAFriendRequestAndAMembershipApplication() {
        String p = signIn();
        String a = signIn();
        JsonObject request = new JsonObject();
        request.addProperty("account", p);
        request.addProperty("friend", a);
        // A pending friend request from p to a, stored with status "0".
        request.addProperty("status", "0");
        request.addProperty("buildTime", "2026-12-14 09:00");
        server.store.add("friendRequests", request);
        JsonObject asson = new JsonObject();
        asson.addProperty("assonId", "photo-" + a);
        asson.addProperty("name", "摄影社");
        server.store.add("communities", asson);
        JsonObject manager = new JsonObject();
        manager.addProperty("assonId", "photo-" + a);
        manager.addProperty("account", a);
        // a manages the community, so p's application shows in a's notices.
        manager.addProperty("ispower", "0");
        server.store.add("members", manager);
        JsonObject application = new JsonObject();
        application.addProperty("account", p);
        application.addProperty("assonId", "photo-" + a);
        JsonObject field = new JsonObject();
        field.addProperty("name", "职业");
        field.addProperty("paramvalue", "摄影师");
        com.google.gson.JsonArray fields = new com.google.gson.JsonArray();
        fields.add(field);
        // The application's extra fields go under "paramList" as name and paramvalue pairs, which
        // the review screen shows.
        application.add("paramList", fields);
        application.addProperty("remark", "想一起拍照");
        application.addProperty("status", 0);
        application.addProperty("buildTime", "2026-12-14 09:30");
        server.store.add("applications", application);

        SqtzActivity notices = open(SqtzActivity.class, new Intent());
        waitForText(notices, p);
        tapRow(notices, p);
        SqtzDetailActivity friend = open(SqtzDetailActivity.class, waitForStart(notices, SqtzDetailActivity.class));
        // button_2 on the friend request's detail agrees to it.
        friend.findViewById(R.id.button_2).performClick();
        waitFor("friends", () -> ChatArea_friends(a, p));
        waitFor("the notice closed", friend::isFinishing);

        View tab = viewWithText(notices, "社群");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        String[] row = new String[1];
        waitFor("the application", () -> {
            // The application's row text includes the community name among other words. The whole
            // text is captured, so tapRow can match it exactly.
            for (String t : texts(notices.getWindow().getDecorView())) if (t.contains("摄影社")) row[0] = t;
            return row[0] != null;
        });
        tapRow(notices, row[0]);
        VipDeatilSpActivity review = open(VipDeatilSpActivity.class, waitForStart(notices, VipDeatilSpActivity.class));
        waitForText(review, "想一起拍照");
        review.findViewById(R.id.button_2).performClick();
        // Agreeing adds a member record for p in the community. find checks for it with a
        // predicate over all members.
        waitFor("the new member", () -> server.store.find("members", m -> p.equals(m.get("account").getAsString())
                && ("photo-" + a).equals(m.get("assonId").getAsString())) != null);
        // The application's status becomes 1.
        assertEquals(1, application.get("status").getAsInt());
    }

    /** A community with its manager, as creating one leaves it. */
    private static void community(String assonId, String name, String manager) {
        // The community names its creator, and the creator becomes its member with ispower "0", as
        // in the other manager setups.
        JsonObject asson = new JsonObject();
        asson.addProperty("assonId", assonId);
        asson.addProperty("name", name);
        asson.addProperty("createId", manager);
        server.store.add("communities", asson);
        JsonObject member = new JsonObject();
        member.addProperty("assonId", assonId);
        member.addProperty("account", manager);
        member.addProperty("ispower", "0");
        server.store.add("members", member);
    }

    @Test
    public void theNoticeListsOwnAgreeButtonsDecideAFriendRequestAMembershipAndAUnionApplication() {
        String p = signIn();
        String a = signIn();
        JsonObject request = new JsonObject();
        request.addProperty("account", p);
        request.addProperty("friend", a);
        request.addProperty("status", "0");
        request.addProperty("buildTime", "2026-12-14 09:00");
        server.store.add("friendRequests", request);
        community("film-" + a, "影迷社", a);
        community("tea-" + p, "茶友社", p);
        JsonObject application = new JsonObject();
        application.addProperty("account", p);
        application.addProperty("assonId", "film-" + a);
        application.addProperty("status", 0);
        server.store.add("applications", application);
        JsonObject union = new JsonObject();
        union.addProperty("assonId", "film-" + a);
        union.addProperty("title", "光影");
        server.store.add("unions", union);
        JsonObject unionApplication = new JsonObject();
        // The union's id is read from the object after it was filed. The store gives it an id that
        // the union application refers to.
        unionApplication.addProperty("unionId", union.get("id").getAsString());
        unionApplication.addProperty("assonId", "tea-" + p);
        unionApplication.addProperty("status", "0");
        server.store.add("unionMembers", unionApplication);

        SqtzActivity notices = open(SqtzActivity.class, new Intent());
        waitForText(notices, p);
        // The agee button is in the friend request's row, which is found by p's account.
        inRowOf(notices, p, R.id.agee).performClick();
        waitFor("friends", () -> ChatArea_friends(a, p));
        View tab = viewWithText(notices, "社群");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        waitForText(notices, "茶友社");
        // The union application's row shows the applying community's name, and its agee button
        // accepts it into the union.
        inRowOf(notices, "茶友社", R.id.agee).performClick();
        waitFor("the union's new member", () -> "1".equals(unionApplication.get("status").getAsString()));
        String[] row = new String[1];
        // The membership row's text contains the community name followed by "社群". The full text is
        // kept for the exact matches below.
        for (String t : texts(notices.getWindow().getDecorView())) if (t.contains("影迷社社群")) row[0] = t;
        inRowOf(notices, row[0], R.id.agee).performClick();
        waitFor("the community's new member", () -> CommunityArea_member("film-" + a, p));
        // The row is found again after the reload, and the agree button's own label now reads
        // "已同意".
        waitFor("its row agreed", () -> "已同意".contentEquals(((TextView) inRowOf(notices, row[0], R.id.agee)).getText()));
    }

    @Test
    public void aGrantedPermissionWaitsInTheNoticesAndIsAgreedOrRefusedThere() {
        String a = signIn();
        // p signs in last, so the grants are read on p's notices.
        String p = signIn();
        community("garden-" + a, "园艺社", a);
        JsonObject member = new JsonObject();
        member.addProperty("assonId", "garden-" + a);
        member.addProperty("account", p);
        // p is a member of a's community with ispower "1".
        member.addProperty("ispower", "1");
        server.store.add("members", member);
        JsonObject[] grants = new JsonObject[2];
        // The test expects the grant with role "2" behind the first permission text and the one
        // with role "4" behind the second.
        String[] roles = {"2", "4"};
        for (int i = 0; i < 2; i++) {
            JsonObject grant = new JsonObject();
            grant.addProperty("assonId", "garden-" + a);
            grant.addProperty("account", p);
            grant.addProperty("role", roles[i]);
            grant.addProperty("status", 0);
            grants[i] = server.store.add("areaManagers", grant);
        }

        SqtzActivity notices = open(SqtzActivity.class, new Intent());
        View tab = viewWithText(notices, "社群");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        waitForText(notices, "授予你财务中心的权限");
        tapRow(notices, "授予你财务中心的权限");
        SqtzDetailActivity agree = open(SqtzDetailActivity.class, waitForStart(notices, SqtzDetailActivity.class));
        agree.findViewById(R.id.button_2).performClick();
        // Agreeing in the detail sets that grant's status to "1", and the other grant stays at
        // "0".
        waitFor("agreed", () -> "1".equals(grants[0].get("status").getAsString()));
        waitFor("the notice closed", agree::isFinishing);
        assertEquals("0", grants[1].get("status").getAsString());

        tapRow(notices, "授予你公告管理的权限");
        SqtzDetailActivity refuse = open(SqtzDetailActivity.class, waitForStart(notices, SqtzDetailActivity.class));
        refuse.findViewById(R.id.button_1).performClick();
        // Refusing with button_1 sets status "2", and the grant agreed before stays "1".
        waitFor("refused", () -> "2".equals(grants[1].get("status").getAsString()));
        waitFor("the notice closed", refuse::isFinishing);
        assertEquals("1", grants[0].get("status").getAsString());
    }

    private static boolean CommunityArea_member(String assonId, String account) {
        // True when a member record joins that account to that community, whatever its power.
        return server.store.find("members", m -> account.equals(m.get("account").getAsString())
                && assonId.equals(m.get("assonId").getAsString())) != null;
    }

    @Test
    public void aCommunitysApplicationToMyUnionIsReadAndAgreedAndAnotherRefused() {
        String p = signIn();
        String a = signIn();
        // a owns the union's community, and p owns the three applying communities.
        community("lake-" + a, "湖畔社", a);
        community("tea-" + p, "茶友社", p);
        community("book-" + p, "书友社", p);
        JsonObject union = new JsonObject();
        union.addProperty("assonId", "lake-" + a);
        union.addProperty("title", "江南");
        server.store.add("unions", union);
        community("poem-" + p, "诗社", p);
        JsonObject[] applications = new JsonObject[3];
        String[] applicants = {"tea-" + p, "book-" + p, "poem-" + p};
        for (int i = 0; i < 3; i++) {
            JsonObject application = new JsonObject();
            application.addProperty("unionId", union.get("id").getAsString());
            application.addProperty("assonId", applicants[i]);
            application.addProperty("status", "0");
            application.addProperty("buildTime", "2026-12-14 11:00");
            com.google.gson.JsonArray params = new com.google.gson.JsonArray();
            // Each application carries a phone and a remark with the loop index appended. For
            // example, i = 0 gives "13900000000" and "愿意共办活动0", so each review screen can be told
            // apart.
            for (String[] nv : new String[][]{{"联系电话", "1390000000" + i}, {"备注", "愿意共办活动" + i}}) {
                JsonObject param = new JsonObject();
                param.addProperty("name", nv[0]);
                param.addProperty("value", nv[1]);
                params.add(param);
            }
            // Union applications use the key "paramlist" with name and value pairs, unlike
            // membership applications.
            application.add("paramlist", params);
            applications[i] = server.store.add("unionMembers", application);
        }

        SqtzActivity notices = open(SqtzActivity.class, new Intent());
        View tab = viewWithText(notices, "社群");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        waitForText(notices, "茶友社");
        tapRow(notices, "茶友社");
        com.taltatec.sq.activity.message.UnioDeatilSpActivity agree = open(com.taltatec.sq.activity.message.UnioDeatilSpActivity.class,
                waitForStart(notices, com.taltatec.sq.activity.message.UnioDeatilSpActivity.class));
        waitForText(agree, "13900000000");
        waitForText(agree, "愿意共办活动0");
        // The review names the union by its title inside the join sentence.
        assertTrue(texts(agree.getWindow().getDecorView()).contains("申请加入江南联盟"));
        agree.findViewById(R.id.button_2).performClick();
        waitFor("agreed", () -> "1".equals(applications[0].get("status").getAsString()));
        waitFor("the review closed", agree::isFinishing);
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());
        // After agreeing, the screen shows "已同意" in a toast and on button_2.
        assertEquals("已同意", ((TextView) agree.findViewById(R.id.button_2)).getText().toString());

        tapRow(notices, "书友社");
        com.taltatec.sq.activity.message.UnioDeatilSpActivity refuse = open(com.taltatec.sq.activity.message.UnioDeatilSpActivity.class,
                waitForStart(notices, com.taltatec.sq.activity.message.UnioDeatilSpActivity.class));
        waitForText(refuse, "13900000001");
        refuse.findViewById(R.id.button_1).performClick();
        waitFor("refused", () -> "2".equals(applications[1].get("status").getAsString()));
        waitFor("the review closed", refuse::isFinishing);
        assertEquals("已拒绝", ((TextView) refuse.findViewById(R.id.button_1)).getText().toString());
        // After refusing, button_1 reads "已拒绝" and button_2 is hidden.
        assertEquals(View.GONE, refuse.findViewById(R.id.button_2).getVisibility());

        // one decided meanwhile by another manager is refused by the server, and the review stays
        tapRow(notices, "诗社");
        com.taltatec.sq.activity.message.UnioDeatilSpActivity late = open(com.taltatec.sq.activity.message.UnioDeatilSpActivity.class,
                waitForStart(notices, com.taltatec.sq.activity.message.UnioDeatilSpActivity.class));
        waitForText(late, "13900000002");
        // The status is changed in the store while the review is open, so the server sees the
        // application as already decided when agree is tapped.
        applications[2].addProperty("status", "1");
        clearToastThrottle();
        late.findViewById(R.id.button_2).performClick();
        waitFor("the refusal", () -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        // When the server refuses, the review screen stays open.
        assertTrue(!late.isFinishing());
    }

    @Test
    public void aFriendAsksToJoinByTheGroupCodeClearsAndLeavesWhileTheOwnerRenamesChangesTheNoticeAndTheFace() throws Exception {
        String b = signIn();
        String a = signIn();
        befriend(a, b);
        // befriend leaves b signed in, so b owns the group and a is its friend.
        String groupId = groupOf(b, "");
        EMClient.getInstance().groupManager().changeGroupDescription(groupId, "每月一本");
        // the owner renames the group, rewrites its notice and changes its face
        Intent detailIntent = new Intent().putExtra("username", groupId).putExtra("chatLocalType", 0);
        GroupDetailActivity owner = open(GroupDetailActivity.class, detailIntent);
        waitForText(owner, "读书会");
        owner.findViewById(R.id.groupNameClick).performClick();
        android.app.AlertDialog rename = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.reason_input)).setText("周末读书会");
        // The rename dialog's positive button sends the name typed into its field to the chat SDK.
        rename.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("renamed", () -> "周末读书会".equals(EMClient.getInstance().groupManager().getGroup(groupId).getGroupName()));
        owner.findViewById(R.id.publicShow).performClick();
        GroupPublicShowActivity notice = open(GroupPublicShowActivity.class, waitForStart(owner, GroupPublicShowActivity.class));
        type(notice, R.id.data, "本月读《边城》");
        tapTitleRight(notice);
        // The notice screen's title-bar action saves the text as the SDK group's description.
        waitFor("the notice", () -> "本月读《边城》".equals(EMClient.getInstance().groupManager().getGroup(groupId).getDescription()));
        // lets the members invite, then takes it back
        uploaded("members may invite", () -> owner.findViewById(R.id.invite_switch).performClick(),
                () -> record("chatGroups", "groupId", groupId).get("isInvite").getAsInt() == 1);
        uploaded("only the owner invites", () -> owner.findViewById(R.id.invite_switch).performClick(),
                () -> record("chatGroups", "groupId", groupId).get("isInvite").getAsInt() == 0);
        TResult newFace = face();
        // A new face is uploaded, and its stored logo path then contains "grouphead".
        uploaded("the new face", () -> owner.takeSuccess(newFace),
                () -> record("chatGroups", "groupId", groupId).get("logofile").getAsString().contains("grouphead"));

        // the friend scans the group's code and joins
        signInAgain(a);
        // A scanned code gives the group id, its owner and type 0.
        Intent scanned = new Intent().putExtra("groupid", groupId).putExtra("Owner", b).putExtra("type", 0);
        AddGroupActivity join = open(AddGroupActivity.class, scanned);
        // The join button acts on the group loaded into the screen's group field, so it is pressed
        // only after that load.
        waitFor("the group found", () -> ReflectionHelpers.getField(join, "group") != null);
        join.findViewById(R.id.query).performClick();
        waitFor("the request", () -> "申请已发送等待对方同意!".equals(ShadowToast.getTextOfLatestToast()));
        // the owner adds the friend from the group's grid, removes and invites them back
        signInAgain(b);
        GroupDetailActivity again = open(GroupDetailActivity.class, detailIntent);
        android.widget.GridView grid = again.findViewById(R.id.dragGridView);
        // invite, removeFromGrid and invite again leave a as a member for the member-side checks.
        invite(again, grid, a);
        removeFromGrid(again, grid, a);
        invite(again, grid, a);
        signInAgain(a);
        // The screen opened by a shows the name the owner set.
        GroupDetailActivity member = open(GroupDetailActivity.class, detailIntent);
        waitForText(member, "周末读书会");
        // the member's tap where the owner saves the notice is refused, and says so
        member.findViewById(R.id.publicShow).performClick();
        GroupPublicShowActivity shown = open(GroupPublicShowActivity.class, waitForStart(member, GroupPublicShowActivity.class));
        clearToastThrottle();
        // The save is sent as a non-owner, and the failure toast "修改失败" is expected.
        tapTitleRight(shown);
        waitFor("the refusal", () -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        // the member mutes the group, then reports it
        member.findViewById(R.id.mySwitch).performClick();
        waitFor("muted", () -> EMClient.getInstance().groupManager().getGroup(groupId).isMsgBlocked()
                && ((android.widget.CheckBox) member.findViewById(R.id.mySwitch)).isChecked());
        member.findViewById(R.id.mySwitch).performClick();
        waitFor("heard again", () -> !EMClient.getInstance().groupManager().getGroup(groupId).isMsgBlocked()
                && !((android.widget.CheckBox) member.findViewById(R.id.mySwitch)).isChecked());
        member.findViewById(R.id.touSu).performClick();
        ComPlainActivity complain = open(ComPlainActivity.class, waitForStart(member, ComPlainActivity.class));
        ((android.widget.RadioButton) complain.findViewById(R.id.complain_03)).setChecked(true);
        // A group report with complain_03 needs no text and is stored with type "12" under the
        // group's id.
        complain.findViewById(R.id.complain_submit).performClick();
        waitFor("the group reported", () -> record("reports", "itemId", groupId) != null);
        assertEquals("12", record("reports", "itemId", groupId).get("type").getAsString());
        member.findViewById(R.id.empty_history).performClick();
        // Clearing the history shows its toast at once, so no wait is needed.
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        // For a member, the back button on this screen leaves the group. The member list is then
        // read fresh from the server.
        member.findViewById(R.id.back).performClick();
        waitFor("left", member::isFinishing);
        assertTrue(!EMClient.getInstance().groupManager().getGroupFromServer(groupId).getMembers().contains(a));
        // the group's screen opened again from its kept chat: the chat service refuses a non-member's mute
        GroupDetailActivity gone = open(GroupDetailActivity.class, detailIntent);
        waitForText(gone, "周末读书会");
        // The mute tap shows the progress dialog, which hides after the chat service's refusal.
        gone.findViewById(R.id.mySwitch).performClick();
        android.app.Dialog muting = ReflectionHelpers.getField(gone, "progressDialog");
        waitFor("the refusal", () -> !muting.isShowing());
        assertTrue(!EMClient.getInstance().groupManager().getGroupFromServer(groupId).isMsgBlocked() && !gone.isFinishing());
    }

    /**
     * The group screen's settings go up through a client of its own, which waitForRequestsInFlight
     * does not see: waits until the server has them and the reply has shown its toast.
     */
    private static void uploaded(String what, Runnable tap, java.util.function.BooleanSupplier stored) {
        // Toasts are counted before the tap, so a toast already shown cannot end the wait. For
        // example, with 3 shown before, the wait needs a 4th.
        int toasts = ShadowToast.shownToastCount();
        tap.run();
        waitFor(what, () -> stored.getAsBoolean() && ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void aRequestToJoinMyCooperationIsReadAndAgreedAndThePromotionAndFriendNoticeScreensOpen() {
        String p = signIn();
        String a = signIn();
        JsonObject coop = new JsonObject();
        coop.addProperty("title", "乡村民宿合作");
        coop.addProperty("account", a);
        server.store.add("coops", coop);
        JsonObject join = new JsonObject();
        join.addProperty("kind", "coops");
        join.addProperty("itemId", coop.get("id").getAsString());
        join.addProperty("account", p);
        join.addProperty("name", "张三");
        join.addProperty("contactList", "13900000000");
        join.addProperty("content", "我能提供场地");
        // The join request starts at status "2".
        join.addProperty("status", "2");
        // An empty images array is still supplied.
        join.add("images", new com.google.gson.JsonArray());
        server.store.add("joins", join);

        XmcyActivity requests = open(XmcyActivity.class, new Intent());
        waitForText(requests, "乡村民宿合作");
        tapRow(requests, "乡村民宿合作");
        ActSerDeatilSpActivity review = open(ActSerDeatilSpActivity.class, waitForStart(requests, ActSerDeatilSpActivity.class));
        waitForText(review, "我能提供场地");
        review.findViewById(R.id.button_2).performClick();
        // Agreeing in the review sets the join's status to "0".
        waitFor("agreed", () -> "0".equals(join.get("status").getAsString()));

        XmtgActivity promotions = open(XmtgActivity.class, new Intent());
        // Each promotion tab is tapped through its clickable ancestor. Only the absence of a crash
        // is checked.
        for (String tab : new String[]{"活动服务推广", "合作推广", "活动推广"}) {
            View cell = viewWithText(promotions, tab);
            while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
            cell.performClick();
        }
        TzActivity tz = open(TzActivity.class, new Intent());
        assertTrue(!tz.isFinishing());
    }

    @Test
    public void anAssociationsGroupChatIsListedForItsMemberWhoAsksToJoinFromItsDetail() throws Exception {
        String p = signIn();
        String a = signIn();
        String club = "club-" + a;
        // a manages the association with ispower "0", and p is a member with ispower "1".
        for (String[] m : new String[][]{{a, "0"}, {p, "1"}}) {
            JsonObject member = new JsonObject();
            member.addProperty("assonId", club);
            member.addProperty("account", m[0]);
            member.addProperty("ispower", m[1]);
            server.store.add("members", member);
        }
        // a, signed in last, creates the group for the association before the switch to p.
        String groupId = groupOf(a, club);
        signInAgain(p);
        AssonQzActivity list = open(AssonQzActivity.class, new Intent().putExtra("asson_id", club).putExtra("is_vip", 1));
        waitForText(list, "读书会");
        tapRow(list, "读书会");
        Intent detailIntent = waitForStart(list, GroupDetailActivity.class);
        // The association's list opens the group detail with a "join" flag set.
        assertTrue(detailIntent.getBooleanExtra("join", false));
        GroupDetailActivity join = open(GroupDetailActivity.class, detailIntent);
        waitFor("the group", () -> ReflectionHelpers.getField(join, "group") != null);
        join.findViewById(R.id.join_bottom).performClick();
        waitFor("the request", () -> "申请已发送等待对方同意!".equals(ShadowToast.getTextOfLatestToast()));
        // asked again after the owner dissolved the group: refused, and no chat opens
        GroupDetailActivity again = open(GroupDetailActivity.class, detailIntent);
        waitFor("the group", () -> ReflectionHelpers.getField(again, "group") != null);
        as(a, p, () -> EMClient.getInstance().groupManager().destroyGroup(groupId));
        clearToastThrottle();
        // The join request is sent after the group is gone. The screen shows "申请失败!" and stays
        // open.
        again.findViewById(R.id.join_bottom).performClick();
        waitFor("the refusal", () -> "申请失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
    }

    @Test
    public void aGroupsCodeTurnsAwayAStrangerAndANonMemberAndLetsAMemberIntoAnOpenGroup() throws Exception {
        String a = signIn();
        String b = signIn();
        community("club-" + b, "读书社", b);
        community("hike-" + b, "徒步社", b);
        JsonObject member = new JsonObject();
        member.addProperty("assonId", "hike-" + b);
        member.addProperty("account", a);
        member.addProperty("ispower", "1");
        server.store.add("members", member);
        // b, signed in last, owns all four groups.
        String privateGroup = groupOf(b, "");
        String clubGroup = groupOf(b, "club-" + b);
        String hikeGroup = openGroupOf(b, "hike-" + b, "周六徒步");
        String blockedGroup = openGroupOf(b, "hike-" + b, "周日徒步");
        // a is blocked from the second open group before joining anything.
        EMClient.getInstance().groupManager().blockUser(blockedGroup, a);

        signInAgain(a);
        // not the owner's friend: a private group's code says who may join
        AddGroupActivity stranger = open(AddGroupActivity.class, new Intent().putExtra("groupid", privateGroup).putExtra("Owner", b).putExtra("type", 0));
        waitFor("the group found", () -> ReflectionHelpers.getField(stranger, "group") != null);
        stranger.findViewById(R.id.query).performClick();
        // dialogViewWithText throws when the text is missing, so this lookup is itself the check.
        dialogViewWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "只有群主好友才能加入此群聊");
        // not a member of the association: the server says no
        AddGroupActivity outsider = open(AddGroupActivity.class, new Intent().putExtra("groupid", clubGroup).putExtra("Owner", b)
                .putExtra("asson_id", "club-" + b).putExtra("type", 1));
        waitFor("the group found", () -> ReflectionHelpers.getField(outsider, "group") != null);
        outsider.findViewById(R.id.query).performClick();
        // The notice names the group, "读书会", rather than the community.
        waitFor("the member-only notice", () -> texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("只有读书会成员才能加入此群聊"));
        // a member joins the association's open group at once
        AddGroupActivity insider = open(AddGroupActivity.class, new Intent().putExtra("groupid", hikeGroup).putExtra("Owner", b)
                .putExtra("asson_id", "hike-" + b).putExtra("type", 1));
        waitFor("the group found", () -> ReflectionHelpers.getField(insider, "group") != null);
        insider.findViewById(R.id.query).performClick();
        waitFor("joined", () -> "加入成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Joining an open group puts a in the SDK's member list right away, with no approval step.
        assertTrue(EMClient.getInstance().groupManager().getGroup(hikeGroup).getMembers().contains(a));
        // a member the owner blocked from another open group is told its code did not let them in
        clearToastThrottle();
        AddGroupActivity blocked = open(AddGroupActivity.class, new Intent().putExtra("groupid", blockedGroup).putExtra("Owner", b)
                .putExtra("asson_id", "hike-" + b).putExtra("type", 1));
        waitFor("the group found", () -> ReflectionHelpers.getField(blocked, "group") != null);
        blocked.findViewById(R.id.query).performClick();
        // Being blocked makes the join fail with the "加入失败!" toast.
        waitFor("the refusal", () -> "加入失败!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCertificationReminderLeadsToTheCommunitysCertification() {
        String a = signIn();
        JsonObject asson = new JsonObject();
        asson.addProperty("assonId", "garden-" + a);
        asson.addProperty("name", "花园社");
        asson.addProperty("type", 0);
        server.store.add("communities", asson);
        // A reminder carries the community's id so the hint screen can load it.
        JsonObject reminder = message(a, 11, "花园社", "认证提醒：请完成社群认证", "认证提醒");
        reminder.addProperty("assonId", "garden-" + a);
        NewXtxxActivity inbox = open(NewXtxxActivity.class, new Intent());
        waitForText(inbox, "认证提醒：请完成社群认证");
        tapRow(inbox, "认证提醒：请完成社群认证");
        SqHintActivity hint = open(SqHintActivity.class, waitForStart(inbox, SqHintActivity.class));
        waitForText(hint, "花园社");
        hint.findViewById(R.id.to_union_detail).performClick();
        // The certification screen is started with the community's id under "asson_id".
        Intent certify = waitForStart(hint, com.taltatec.sq.activity.sqrenzheng.NormalSqRenZhengActivity.class);
        assertEquals("garden-" + a, certify.getStringExtra("asson_id"));
    }

    @Test
    public void anItemIsSharedToAFriendInChat() throws Exception {
        String b = signIn();
        String a = signIn();
        befriend(a, b);
        // the share boards hand over the members kept for the account
        String[] friends = ContactManager.getInstance().getMembers(b).toArray(new String[0]);
        Intent share = new Intent().putExtra("ShareUrl", server.baseUrl() + "share/1").putExtra("ShareTitle", "周末徒步")
                .putExtra("ShareContent", "一起去爬山").putExtra("shareImagePath", face().getImage().getCompressPath())
                .putExtra("list", friends);
        ShareFwFriendActivity pick = open(ShareFwFriendActivity.class, share);
        waitForText(pick, a);
        // Every checkbox on the picker is checked, which selects each friend listed.
        for (View v : allViews(pick.getWindow().getDecorView())) {
            if (v instanceof android.widget.CheckBox) ((android.widget.CheckBox) v).setChecked(true);
        }
        pick.findViewById(R.id.query_submit).performClick();
        EMConversation withA = EMClient.getInstance().chatManager().getConversation(a);
        // The share is checked right after the tap, so the message has to be in the local
        // conversation synchronously.
        assertEquals(1, withA.getAllMsgCount());
        assertEquals(server.baseUrl() + "share/1", withA.getLastMessage().getStringAttribute("shareUrl"));
        signInAgain(a);
        // On a's side, the shared item arrives as one unread message from b.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(b).getUnreadMsgCount());
    }

    private static boolean backendFriends(String a, String b) {
        for (JsonObject f : server.store.all("friends")) {
            // Matches one direction only: a row whose account is a and whose friend is b.
            if (a.equals(f.get("account").getAsString()) && b.equals(f.get("friend").getAsString())) return true;
        }
        return false;
    }

    /** Signs an earlier account in again by password, through the app's own login. */
    private static void signInAgain(String account) {
        // Lets requests already in flight finish before the screens that sent them are destroyed.
        waitForRequestsInFlight();
        closeAll();
        // Clears the stored login before opening the login screen, so it does not carry over the
        // previous account.
        com.taltatec.sq.utils.UserPrefs.logout(org.robolectric.RuntimeEnvironment.getApplication());
        // The login screen is opened through open, so the next switch closes it too.
        com.taltatec.sq.activity.me.LoginActivity login = open(com.taltatec.sq.activity.me.LoginActivity.class, new Intent());
        type(login, R.id.login_phone, account);
        type(login, R.id.login_code, "000000");
        login.findViewById(R.id.login).performClick();
        // The switch is complete only when the chat SDK reports this account as its current user.
        waitFor("the chat sign-in of " + account, () -> account.equals(EMClient.getInstance().getCurrentUser()));
    }
}
