/*
 * Drives the member-centre screens end to end under Robolectric, against the server record store
 * inherited from AppTest. Each test seeds users, communities, members, applications, dues orders
 * and tiers straight into server.store while holding its lock. It then opens screens through
 * ActivityControllers, taps views, and reads private fields with ReflectionHelpers. Finally it
 * checks both what the screens show and what the store now holds. Started activities are only
 * recorded, so each test opens the next screen from the recorded intent and hands results back
 * with receiveResult. Every controller opened through open is kept in opened, so the @After method
 * can take those screens down before the next test runs.
 */
package com.taltatec.sq;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltatec.sq.activity.bee_picture.newvipcenter.NewApplyDetailActivity;
import com.taltatec.sq.activity.bee_picture.newvipcenter.MonthVipPayActivity;
import com.taltatec.sq.activity.bee_picture.newvipcenter.NewModifySqApartActivity;
import com.taltatec.sq.activity.bee_picture.newvipcenter.NewPublishVipMessageActivity;
import com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipApplyDataHistoryActivity;
import com.taltatec.sq.activity.bee_picture.newvipcenter.NoVipEnterSqPayActivity;
import com.taltatec.sq.activity.bee_picture.newvipcenter.NewSelectVipActivity;
import com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipListFragment;
import com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipMessageDeatilActivity;
import com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipcenterTwoActivity;
import com.taltatec.sq.activity.bee_picture.newvipcenter.NotificationMessageFragment;
import com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipMemberManageActivity;
import com.taltatec.sq.activity.bee_picture.newvipcenter.NormalVipDataActivity;
import com.taltatec.sq.activity.bee_picture.newvipcenter.VipDataDetailActivity;
import com.taltatec.sq.activity.search.NewSearchVipDataListActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.SqBlockFormActivity;
import com.taltatec.sq.activity.bee_picture.NewVipCenterActivity;
import com.taltatec.sq.activity.bee_picture.VipCenterActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.NoticeDetailActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.PublishNoticeActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.SelectVipActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.VipMessageCenterActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.VipShenpiActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.UpdateVipLevelActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.VipManagerActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.FeePayActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.PayListActivity;
import com.taltatec.sq.activity.SelectFriendActivity;
import com.taltatec.sq.activity.bee_picture.groupright.GroupAddVipActivity;
import com.taltatec.sq.activity.detail.MobileContactActivity;
import com.taltatec.sq.activity.search.SearchSqFriendActivity;
import com.taltatec.sq.activity.me.hx.CreateLtsActivity;
import com.taltatec.sq.activity.me.hx.AssonQzActivity;
import com.taltatec.sq.activity.me.myasson.InputRequestVipAcivity;
import com.taltatec.sq.activity.secretinnercenter.SelVipFormActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.VipMessageActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.VipWaitAgreeDetailActivity;
import com.taltatec.sq.activity.search.NewSearchVipListActivity;
import com.taltatec.sq.model.newvipcenterbean.NewVipTwoBean;
import com.taltatec.sq.utils.ApiUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric simulates views, dialogs, popups and toasts on the JVM. The helpers used without a
 * definition here (signInFreshAccount, waitFor, waitForStart, type, clearToastThrottle, the
 * request waits, and the server field) come from AppTest or its ancestors.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest extends AppTest {

    /**
     * A counter that grows by one for each seeded community. It is static, so it keeps counting
     * across the tests of one run. It feeds both the community id and its display name.
     */
    private static int lastCommunity;

    /** A community whose manager is the account, with the other accounts as members. */
    private static String seedCommunity(String manager, String... others) {
        // The id joins the counter and System.nanoTime(). For example, the third seeded community
        // gets "m3_" followed by the current nanoTime digits. Ids stay distinct even when two
        // seeds share a counter value.
        String assonId = "m" + (++lastCommunity) + "_" + System.nanoTime();
        // The community record and all its member records are added under one hold of the store
        // lock. No other holder of the lock can see the community before its members are in. Java
        // locks are reentrant, so the nested locking in seedMember does not block here.
        synchronized (server.store) {
            JsonObject asson = new JsonObject();
            asson.addProperty("assonId", assonId);
            asson.addProperty("name", "会员社" + lastCommunity);
            asson.addProperty("logofile", "");
            server.store.add("communities", asson);
            // The manager gets ispower "0" and every other account gets "1".
            // aPlainMemberCannotManageAndAnOutsiderIsRefused relies on this: it passes the
            // signed-in account among the others, so that account becomes a plain member.
            seedMember(assonId, manager, "0");
            for (String other : others) seedMember(assonId, other, "1");
        }
        return assonId;
    }

    /**
     * Adds one membership. If the account has no user record yet, one is created first. An account
     * that already has a user record keeps it, including its name. The member record returned is
     * the object the store holds, so later tests read server-side changes (blocked, departId,
     * card) straight from it.
     */
    private static JsonObject seedMember(String assonId, String account, String ispower) {
        synchronized (server.store) {
            if (server.store.byField("users", "account", account) == null) {
                JsonObject user = new JsonObject();
                user.addProperty("account", account);
                // The display name is the member prefix plus the account's last three characters.
                // For example, an account ending in "007" is shown with "007" after the prefix.
                // The tests build expected names the same way, so they must change together. An
                // account shorter than three characters would make substring throw.
                user.addProperty("name", "会员" + account.substring(account.length() - 3));
                server.store.add("users", user);
            }
            JsonObject m = new JsonObject();
            m.addProperty("assonId", assonId);
            m.addProperty("account", account);
            m.addProperty("ispower", ispower);
            return server.store.add("members", m);
        }
    }

    /**
     * Makes n accounts: the prefix, then run, then the index padded to three digits. For example,
     * prefix "1390", run 42 and i 7 give "139042007". The names built from the last three
     * characters are therefore the indexes 000, 001 and so on. They are distinct within one call
     * for up to a thousand accounts.
     */
    private static String[] people(String prefix, int n) {
        String[] out = new String[n];
        // run is the current nanoTime reduced modulo 1000. It is not padded, so account lengths
        // can differ between calls. Only the padded index decides the names.
        long run = System.nanoTime() % 1000;
        // the last three digits (the names' ends) tell them apart
        for (int i = 0; i < n; i++) out[i] = prefix + run + String.format("%03d", i);
        return out;
    }

    /** The member centre as the Group tab's tile opens it. */
    private NewVipcenterTwoActivity openCentre(String assonId, int power) {
        // Opens the centre the way its tile does, with the community id and a power extra. These
        // tests pass 1 for a manager's view and 0 for a plain member's view. The method returns
        // only once ll_have_data is visible, meaning the centre has loaded its data. A community
        // the account cannot see never reaches that state, which is why the refusal case builds
        // its intent by hand.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewVipcenterTwoActivity.class);
        intent.putExtra("asson_id", assonId);
        intent.putExtra(ApiUrls.EXTRA_POWER, power);
        NewVipcenterTwoActivity centre = open(NewVipcenterTwoActivity.class, intent);
        waitFor("the member centre", () -> centre.findViewById(R.id.ll_have_data).getVisibility() == View.VISIBLE);
        return centre;
    }

    /**
     * Controllers of every screen this test opened, in opening order. JUnit makes a new test
     * instance per test method, so the list starts empty for each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        // setup() takes the activity through create, start, resume and visible before it is
        // returned. Screens are therefore laid out and have started their first loads when a test
        // gets them.
        return controller.setup().get();
    }

    /** The screens of a test leave the event bus with it: a later test's events reach none of them. */
    @After
    public void closeScreens() {
        // Runs before any screen is torn down, so work the test started can finish while its
        // screens are still alive.
        letWorkInFlightLand();
        for (ActivityController<?> controller : opened) {
            try {
                // Each screen is paused, stopped and destroyed in turn. A screen the test already
                // finished can throw during these steps. That throw is swallowed inside the loop,
                // so one screen's failure does not keep the remaining screens alive.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the test itself
            }
        }
    }

    /** The shown view with this text, else null. */
    private static View withText(View view, String text) {
        // Walks the tree depth first and returns the first match. A view that is INVISIBLE or GONE
        // is skipped together with its whole subtree, so hidden text never matches. Matching is
        // exact on the full text. Any TextView subclass counts, including EditText and Button.
        // contentEquals compares styled text by its characters.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first EditText, without any visibility check. The tests use it
     * for dialogs whose input field is not reached by id. Returns null when the tree holds no
     * EditText.
     */
    private static EditText firstEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the trigger, then the row of the menu it pops up. */
    private static void tapMenu(View trigger, int row) {
        // The trigger's click must show its popup right away. Otherwise the latest popup is an
        // older one, or none at all, and the row lookup fails.
        trigger.performClick();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
    }

    /**
     * Uses the menu the centre keeps in its popupMenu field rather than the application's latest
     * popup window. The row click then lands on that menu's own content.
     */
    private static void tapMenu(NewVipcenterTwoActivity centre, int row) {
        centre.findViewById(R.id.iv_vip_add).performClick();
        PopupWindow menu = ReflectionHelpers.getField(centre, "popupMenu");
        menu.getContentView().findViewById(row).performClick();
    }

    /** Binds each row of the list and taps the view showing the text. */
    private static void tapRow(RecyclerView.Adapter<RecyclerView.ViewHolder> rows, ViewGroup parent, String text) {
        // Fails with the text in the message when no row shows it. Otherwise it clicks the
        // matching text view itself, not the row. performClick runs only that view's own listener,
        // so this reaches only listeners set on the text view.
        View row = rowShowing(rows, parent, text);
        if (row == null) throw new AssertionError("no row shows " + text);
        withText(row, text).performClick();
    }

    /** The bound row of the list that shows the text, else null. */
    private static View rowShowing(RecyclerView.Adapter<RecyclerView.ViewHolder> rows, ViewGroup parent, String text) {
        // Each position gets a fresh holder of that position's view type and is bound, so the
        // returned row carries the listeners set at bind time. The search stops at the first
        // match. On no match, every position is bound and null is returned, which tests use to
        // assert absence. Removing the item view again leaves the parent empty between calls, and
        // the returned view has no parent.
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rows.onCreateViewHolder(parent, rows.getItemViewType(i));
            rows.onBindViewHolder(holder, i);
            parent.addView(holder.itemView);
            View v = withText(holder.itemView, text);
            parent.removeView(holder.itemView);
            if (v != null) return holder.itemView;
        }
        return null;
    }

    /** A face picked for a group, as TakePhoto hands it back. */
    private static com.jph.takephoto.model.TResult face() {
        com.jph.takephoto.model.TImage image = com.jph.takephoto.model.TImage.of(photo("face.jpg").getPath(), com.jph.takephoto.model.TImage.FromType.OTHER);
        image.setCompressPath(image.getOriginalPath());
        return com.jph.takephoto.model.TResult.of(image);
    }

    /** A small photo in the app's files, as the gallery hands it back. */
    static java.io.File photo(String name) {
        // The file lives in the app's cache directory and is rewritten on every call with the same
        // name. Its content is a 40 by 30 ARGB bitmap compressed to JPEG at quality 90. A write
        // failure becomes an AssertionError, which fails the test at once.
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Picks the photo through the shown "from the album" choice and the system's pick screen. */
    private static void pickFromAlbum(Activity activity, java.io.File photo) {
        // The latest popup is taken as the chooser. Its second child, at index 1, is tapped as the
        // album choice. Every recorded start is then drained and the last ACTION_PICK intent kept.
        // The photo's file Uri goes back as a RESULT_OK reply to that intent. Draining also
        // consumes any other starts recorded on the activity up to this point.
        ViewGroup choices = (ViewGroup) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choices.getChildAt(1).performClick();
        Intent pick = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_PICK.equals(i.getAction())) pick = i;
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
    }

    /**
     * Set by memberPicker and read by memberGroup to pass results between the create screen and
     * the picker. They hold only the latest group chat being made, so memberGroup must follow
     * memberPicker on the same test instance.
     */
    private Intent createIntent, pickIntent;
    private CreateLtsActivity create;

    /** The member picker, with its members shown, of a group chat being made from the centre's "+" menu. */
    private SelVipFormActivity memberPicker(NewVipcenterTwoActivity centre, String name) {
        // The centre's "+" menu row for a group chat starts the create screen. That screen is
        // opened from the recorded intent, given a name and remark, and handed a face through
        // takeSuccess, without going through a photo chooser. Its submit then starts the member
        // picker.
        tapMenu(centre, R.id.ll_chat_group);
        createIntent = waitForStart(centre, CreateLtsActivity.class);
        create = open(CreateLtsActivity.class, createIntent);
        type(create, R.id.asson_name, name);
        type(create, R.id.remark, "会员交流");
        create.takeSuccess(face());
        create.findViewById(R.id.query_submit).performClick();
        pickIntent = waitForStart(create, SelVipFormActivity.class);
        // The community id must travel unchanged from the centre through the create screen to the
        // picker. Otherwise the picker would list some other community's members.
        assertEquals(centre.getIntent().getStringExtra("asson_id"), pickIntent.getStringExtra("asson_id"));
        SelVipFormActivity picker = open(SelVipFormActivity.class, pickIntent);
        // Returns only once the picker's adapter field is set, meaning its members have loaded.
        waitFor("the members", () -> ReflectionHelpers.getField(picker, "adapter") != null);
        return picker;
    }

    /** A member group chat made with the members picked by name; the group as the chat stand-in keeps it. */
    private com.hyphenate.chat.EMGroup memberGroup(NewVipcenterTwoActivity centre, String name, String... picked) {
        SelVipFormActivity picker = memberPicker(centre, name);
        // Each picked name is found by binding rows into a throwaway FrameLayout, and the whole
        // row view is clicked. A name that no row shows makes rowShowing return null, and the test
        // then fails on the click.
        for (String member : picked) rowShowing(ReflectionHelpers.getField(picker, "adapter"), new android.widget.FrameLayout(picker), member).performClick();
        picker.findViewById(R.id.query_submit).performClick();
        // Results are passed back in order. First the picker's result reaches the create screen
        // against pickIntent. Only then does the create screen finish, as the wait shows. Then its
        // result reaches the centre against createIntent. Reversing the two steps would leave the
        // centre without the made group.
        shadowOf(create).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor("the group made", create::isFinishing);
        shadowOf(centre).receiveResult(createIntent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        clearToastThrottle();
        // Looks through every group the chat client knows and returns the first one whose name
        // matches exactly. An AssertionError is thrown when none matches.
        for (com.hyphenate.chat.EMGroup g : com.hyphenate.chat.EMClient.getInstance().groupManager().getAllGroups()) {
            if (name.equals(g.getGroupName())) return g;
        }
        throw new AssertionError("no group " + name);
    }

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Twelve members: the manager plus eleven others. The grouped list therefore holds ten on its
     * first page, and the next page brings the count to 10 + 2 = 12.
     */
    @Test
    public void memberListPagesThroughGroupsAndNotificationsReachChosenMembers() {
        String[] others = people("1390", 11);
        String me = signInFreshAccount();
        String assonId = seedCommunity(me, others);

        // the grouped list, ten a page, the next page on loading more
        NewVipcenterTwoActivity centre = openCentre(assonId, 1);
        // With power 1 the centre shows the "+" entry;
        // aPlainMemberCannotManageAndAnOutsiderIsRefused checks that it is gone at power 0.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_vip_add).getVisibility());
        NewVipListFragment list = ReflectionHelpers.getField(centre, "vipListFragment");
        waitFor("the first page", () -> ReflectionHelpers.getField(list, "adapter") != null
                && ((RecyclerView.Adapter<?>) ReflectionHelpers.getField(list, "adapter")).getItemCount() == 10);
        // The private loadNextPage is called by reflection, standing in for the user scrolling to
        // the end of the list.
        ReflectionHelpers.callInstanceMethod(list, "loadNextPage");
        waitFor("the second page", () -> ((RecyclerView.Adapter<?>) ReflectionHelpers.getField(list, "adapter")).getItemCount() == 12);

        // a member tapped: their card
        String tapped = "会员" + others[7].substring(others[7].length() - 3);
        // The click goes to the row's ll_item_vip view, where the row's card listener sits.
        rowShowing(ReflectionHelpers.getField(list, "adapter"), new android.widget.FrameLayout(centre), tapped)
                .findViewById(R.id.ll_item_vip).performClick();
        Intent cardIntent = waitForStart(centre, HxUserCardActivity.class);
        // The card screen receives the community id inside the "data" bundle.
        assertEquals(assonId, cardIntent.getBundleExtra("data").getString("assonId"));
        HxUserCardActivity card = open(HxUserCardActivity.class, cardIntent);
        waitFor("the card", () -> tapped.contentEquals(((TextView) card.findViewById(R.id.card_nickname)).getText()));
        // one's own avatar: one's own card
        centre.findViewById(R.id.iv_icon).performClick();
        // Tapping one's own avatar opens a card whose EaseUser username is the signed-in account.
        assertEquals(me, ((com.hyphenate.chat.EMContact) waitForStart(centre, HxUserCardActivity.class)
                .getBundleExtra("data").getParcelable("EaseUser")).getUsername());

        // the search box: a member found by name
        centre.findViewById(R.id.iv_search).performClick();
        NewSearchVipListActivity search = open(NewSearchVipListActivity.class, waitForStart(centre, NewSearchVipListActivity.class));
        String wanted = "会员" + others[4].substring(others[4].length() - 3);
        type(search, R.id.et_search, wanted);
        // (Enter searches only once the keyboard is down; the list pulled down searches as well)
        ((com.jcodecraeer.xrecyclerview.XRecyclerView) search.findViewById(R.id.recyler_view)).refresh();
        // The search succeeds once its adapter holds at least one row. The check then reads the
        // first member of the first group in memberData, the bean the search screen filled.
        waitFor("the member found", () -> ReflectionHelpers.getField(search, "adapter") != null
                && ((RecyclerView.Adapter<?>) ReflectionHelpers.getField(search, "adapter")).getItemCount() >= 1);
        NewVipTwoBean found = ReflectionHelpers.getField(search, "memberData");
        assertEquals(wanted, found.getMemberArray().get(0).getList().get(0).getName());

        // "+" → publish a notification: the theme and members are checked before anything posts
        tapMenu(centre, R.id.ll_add_notification);
        Intent publishIntent = waitForStart(centre, NewPublishVipMessageActivity.class);
        NewPublishVipMessageActivity publish = open(NewPublishVipMessageActivity.class, publishIntent);
        type(publish, R.id.et_theme, "年会通知");
        publish.findViewById(R.id.btn_send).performClick();
        // With a theme but no recipients, sending is refused with this toast, so nothing can reach
        // the store before members are chosen.
        assertEquals("请选择要发送到的社群会员", lastToast());

        // Check-all followed by sure builds the picker's result. That result goes back by hand to
        // the publish screen against the request that started the picker.
        publish.findViewById(R.id.tv_sel_people).performClick();
        Intent selectIntent = waitForStart(publish, NewSelectVipActivity.class);
        NewSelectVipActivity select = open(NewSelectVipActivity.class, selectIntent);
        waitFor("the members to pick", () -> ReflectionHelpers.getField(select, "adapter") != null
                && ((RecyclerView.Adapter<?>) ReflectionHelpers.getField(select, "adapter")).getItemCount() > 0);
        select.findViewById(R.id.cb_check_all).performClick();
        select.findViewById(R.id.btn_sure).performClick();
        shadowOf(publish).receiveResult(selectIntent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("已选择", ((TextView) publish.findViewById(R.id.tv_sel_people)).getText().toString());
        // The first EditText inside the rich editor takes the text. The cursor is moved to the end
        // so the album picture is inserted after the text.
        EditText text = firstEdit(publish.findViewById(R.id.richEditor));
        text.setText("周六晚七点");
        text.setSelection(text.length());
        // a picture from the album, placed after the text
        publish.findViewById(R.id.iv_sel_photo).performClick();
        pickFromAlbum(publish, photo("notice.jpg"));
        com.taltatec.sq.view.RichTextEditor editor = publish.findViewById(R.id.richEditor);
        // Two blocks mean the text block plus one image block.
        waitFor("the picture in the text", () -> editor.buildEditData().size() == 2);
        publish.findViewById(R.id.btn_send).performClick();
        waitFor("the notification sent", publish::isFinishing);
        // The centre opened at the start of the test must refresh its notification tab to one
        // entry without being reopened.
        NotificationMessageFragment sentTab = ReflectionHelpers.getField(centre, "notificationFragment");
        waitFor("the open centre's notifications", () -> {
            ListView shown = ReflectionHelpers.getField(sentTab, "lvData");
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getCount() == 1;
        });
        JsonObject sent;
        synchronized (server.store) {
            sent = server.store.find("memberNotices", n -> assonId.equals(str(n, "assonId")));
        }
        assertEquals("年会通知", str(sent, "title"));
        // The test expects the stored notice to list ten recipients and to carry one image.
        assertEquals(10, sent.getAsJsonArray("userArray").size());
        assertEquals(1, sent.getAsJsonArray("images").size());

        // the centre opened again shows it unread on the second tab; its detail marks it read
        NewVipcenterTwoActivity again = openCentre(assonId, 1);
        NotificationMessageFragment notes = ReflectionHelpers.getField(again, "notificationFragment");
        waitFor("the notification list", () -> {
            ListView lv = ReflectionHelpers.getField(notes, "lvData");
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == 1;
        });
        TextView badge = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(again, "tabLayout"), "badge",
                ReflectionHelpers.ClassParameter.from(int.class, 1));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        ListView lv = ReflectionHelpers.getField(notes, "lvData");
        // getView with a null convert view inflates a new row for position 0, with the listeners
        // the adapter sets there.
        View row = lv.getAdapter().getView(0, null, lv);
        row.findViewById(R.id.ll_vip_all_item).performClick();
        Intent detailIntent = waitForStart(again, NewVipMessageDeatilActivity.class);
        NewVipMessageDeatilActivity detail = open(NewVipMessageDeatilActivity.class, detailIntent);
        waitFor("the detail", () -> withText(detail.getWindow().getDecorView(), "年会通知") != null);
        // its text, then its picture
        ViewGroup body = detail.findViewById(R.id.tv_notification_detail);
        // The detail body shows the text block first and the picture second, mirroring the two
        // blocks built while writing.
        assertEquals(2, body.getChildCount());
        assertEquals("周六晚七点", ((TextView) body.getChildAt(0)).getText().toString().trim());
        assertTrue(body.getChildAt(1) instanceof android.widget.ImageView);
        JsonArray readBy;
        synchronized (server.store) {
            // sent is the object the store holds, so opening the detail shows up here as the
            // account in readBy.
            readBy = sent.getAsJsonArray("readBy");
        }
        assertTrue(readBy.toString().contains(me));
        // the list pulled again: read, the badge gone
        ReflectionHelpers.callInstanceMethod(notes, "loadFirstPage");
        waitFor("the badge gone", () -> badge.getVisibility() != View.VISIBLE);
        ListView read = ReflectionHelpers.getField(notes, "lvData");
        assertEquals(View.GONE, read.getAdapter().getView(0, null, read).findViewById(R.id.iv_item_red_point).getVisibility());
    }

    /**
     * The manager edits a member's company, notifies the member, moves them to the block list,
     * restores them, and deletes a second member. Each step is checked on screen and in the store.
     */
    @Test
    public void managerEditsNotifiesBlocksRestoresAndDeletesMembers() {
        String[] others = people("1391", 2);
        String me = signInFreshAccount();
        String assonId = seedCommunity(me, others);
        NewVipcenterTwoActivity centre = openCentre(assonId, 1);

        // the manager icon opens the management tabs; the info tab lists the members
        centre.findViewById(R.id.iv_vip_center_manager).performClick();
        NewVipMemberManageActivity manage = open(NewVipMemberManageActivity.class, waitForStart(centre, NewVipMemberManageActivity.class));
        String name = "会员" + others[0].substring(others[0].length() - 3);
        waitFor("the info tab", () -> ReflectionHelpers.getField(manage, "infoFragment") != null
                && ReflectionHelpers.getField(ReflectionHelpers.getField(manage, "infoFragment"), "adapter") != null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = ReflectionHelpers.getField(ReflectionHelpers.getField(manage, "infoFragment"), "adapter");
        // Three rows: the manager and the two seeded members.
        assertEquals(3, rows.getItemCount());
        tapRow(rows, new android.widget.FrameLayout(manage), name);
        NormalVipDataActivity data = open(NormalVipDataActivity.class, waitForStart(manage, NormalVipDataActivity.class));
        waitFor("the member's data", () -> name.contentEquals(((TextView) data.findViewById(R.id.tv_one_value)).getText()));

        // a field edited through its dialog; an empty one is refused
        data.findViewById(R.id.tv_four_value).performClick();
        // The dialog is the latest one Robolectric saw, which is the one the company field opened.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("蜂窝科技");
        dialog.findViewById(R.id.tv_send).performClick();
        waitFor("the company", () -> "蜂窝科技".contentEquals(((TextView) data.findViewById(R.id.tv_four_value)).getText()));
        JsonObject member;
        synchronized (server.store) {
            // Company edits land in the member record's nested card object, not on the member
            // record itself.
            member = server.store.find("members", m -> assonId.equals(str(m, "assonId")) && others[0].equals(str(m, "account")));
            assertEquals("蜂窝科技", str(member.getAsJsonObject("card"), "company"));
        }

        // notify, then more → move to the block list: the member leaves the lists
        data.findViewById(R.id.btn_notify).performClick();
        // The toast names the member. The stored notice records this community, lists the member
        // in userArray, and gives the manager as its sender.
        waitFor("the notify toast", () -> ("已通知" + name + "完善资料").equals(lastToast()));
        synchronized (server.store) {
            JsonObject told = server.store.find("memberNotices", n -> assonId.equals(str(n, "assonId")) && n.getAsJsonArray("userArray").toString().contains(others[0]));
            assertEquals("完善资料提醒", str(told, "title"));
            assertEquals(me, str(told, "account"));
        }
        clearToastThrottle();
        data.findViewById(R.id.iv_more).performClick();
        // The more button shows a popup. Its move-to-block row finishes the data screen once the
        // server has replied.
        PopupWindow more = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.tv_move_block).performClick();
        waitFor("the block", () -> data.isFinishing());
        // member is the stored object, so the block shows up here without another lookup.
        assertEquals("1", str(member, "blocked"));
        // Blocking drops the member from the info tab, taking it from three rows to two.
        waitFor("the info tab without it", () -> ((RecyclerView.Adapter<?>) ReflectionHelpers.getField(
                ReflectionHelpers.getField(manage, "infoFragment"), "adapter")).getItemCount() == 2);
        clearToastThrottle();

        // "+" → block list shows it; its row's action restores it
        tapMenu(centre, R.id.ll_block_form);
        SqBlockFormActivity block = open(SqBlockFormActivity.class, waitForStart(centre, SqBlockFormActivity.class));
        ListView lv = block.findViewById(R.id.lv_list);
        waitFor("the block list", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        // Each block-list row's item_edit view restores that member. Afterwards the list shows its
        // empty placeholder and the blocked value is cleared.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_edit).performClick();
        waitFor("the restore", () -> "已恢复".equals(lastToast()));
        waitFor("the empty block list", () -> block.findViewById(R.id.iv_nothing).getVisibility() == View.VISIBLE);
        assertEquals("", str(member, "blocked"));
        clearToastThrottle();

        // the other member deleted after the confirmation
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NormalVipDataActivity.class);
        JsonObject second;
        synchronized (server.store) {
            second = server.store.find("members", m -> assonId.equals(str(m, "assonId")) && others[1].equals(str(m, "account")));
        }
        intent.putExtra("asson_id", assonId);
        // The store's id is read as a string and parsed. A non-numeric id would throw here.
        intent.putExtra("det_id", Integer.parseInt(str(second, "id")));
        intent.putExtra("user_id", others[1]);
        NormalVipDataActivity data2 = open(NormalVipDataActivity.class, intent);
        data2.findViewById(R.id.btn_del).performClick();
        // The confirmation dialog's button is found by its text, since the dialog's ids are not
        // used.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor("the delete", data2::isFinishing);
        assertEquals("删除成功", lastToast());
        synchronized (server.store) {
            assertTrue(server.store.find("members", m -> assonId.equals(str(m, "assonId")) && others[1].equals(str(m, "account"))) == null);
        }
    }

    /**
     * Covers search from the management screen and the manager editing their own data, which opens
     * a different screen from the one used for other members.
     */
    @Test
    public void managementSearchFindsAMemberAndAManagersOwnDataIsEdited() {
        String[] others = people("1401", 1);
        String me = signInFreshAccount();
        String assonId = seedCommunity(me, others);
        // The manager's expected name uses the manager prefix and the last three characters of the
        // signed-in account. The member's name follows the usual rule.
        String mine = "管理者" + me.substring(me.length() - 3), name = "会员" + others[0].substring(others[0].length() - 3);
        JsonObject manager;
        synchronized (server.store) {
            // The manager's user record is renamed in place. manager keeps the stored member
            // record so its card can be checked at the end.
            server.store.byField("users", "account", me).addProperty("name", mine);
            manager = server.store.find("members", m -> assonId.equals(str(m, "assonId")) && me.equals(str(m, "account")));
        }
        NewVipcenterTwoActivity centre = openCentre(assonId, 1);
        centre.findViewById(R.id.iv_vip_center_manager).performClick();
        NewVipMemberManageActivity manage = open(NewVipMemberManageActivity.class, waitForStart(centre, NewVipMemberManageActivity.class));
        waitFor("the info tab", () -> ReflectionHelpers.getField(manage, "infoFragment") != null
                && ReflectionHelpers.getField(ReflectionHelpers.getField(manage, "infoFragment"), "adapter") != null);

        // the search: the member found by name opens their data
        manage.findViewById(R.id.iv_search).performClick();
        NewSearchVipDataListActivity search = open(NewSearchVipDataListActivity.class, waitForStart(manage, NewSearchVipDataListActivity.class));
        type(search, R.id.et_search, name);
        ((com.jcodecraeer.xrecyclerview.XRecyclerView) search.findViewById(R.id.recyler_view)).refresh();
        waitFor("the member found", () -> ReflectionHelpers.getField(search, "adapter") != null
                && ((RecyclerView.Adapter<?>) ReflectionHelpers.getField(search, "adapter")).getItemCount() == 1);
        tapRow(ReflectionHelpers.getField(search, "adapter"), new android.widget.FrameLayout(search), name);
        // Tapping the found member starts the member data screen for that account.
        assertEquals(others[0], waitForStart(search, NormalVipDataActivity.class).getStringExtra("user_id"));

        // the manager's own row: the manager's data screen
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = ReflectionHelpers.getField(ReflectionHelpers.getField(manage, "infoFragment"), "adapter");
        // The manager's own row opens VipDataDetailActivity, not NormalVipDataActivity.
        tapRow(rows, new android.widget.FrameLayout(manage), mine);
        VipDataDetailActivity data = open(VipDataDetailActivity.class, waitForStart(manage, VipDataDetailActivity.class));
        waitFor("the manager's data", () -> mine.contentEquals(((TextView) data.findViewById(R.id.tv_one_value)).getText()));

        // the sex picked
        data.findViewById(R.id.tv_two_value).performClick();
        // The women option in the sex dialog sets the field to the female value.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.perfercted_women).performClick();
        waitFor("the sex", () -> "女".contentEquals(((TextView) data.findViewById(R.id.tv_two_value)).getText()));
        clearToastThrottle();

        // the company: empty refused, then given
        data.findViewById(R.id.tv_four_value).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Sending with the field still empty is refused with the toast checked next. The same
        // dialog then takes the value.
        dialog.findViewById(R.id.tv_send).performClick();
        assertEquals("输入不能不能为空", lastToast());
        clearToastThrottle();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("蜂巢协会");
        dialog.findViewById(R.id.tv_send).performClick();
        waitFor("the company", () -> "蜂巢协会".contentEquals(((TextView) data.findViewById(R.id.tv_four_value)).getText()));
        synchronized (server.store) {
            // Both sex and company end up in the manager record's card object.
            assertEquals("女", str(manager.getAsJsonObject("card"), "sex"));
            assertEquals("蜂巢协会", str(manager.getAsJsonObject("card"), "company"));
        }
    }

    /**
     * Drives VipCenterActivity opened by intent with the admin flag set.
     */
    @Test
    public void theOldestCentreShowsACardSendsAFriendRequestAndDeletesAMember() {
        String[] others = people("1402", 2);
        String me = signInFreshAccount();
        String assonId = seedCommunity(me, others);

        // opened by intent (nothing opens it): the members below the header rows
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VipCenterActivity.class);
        intent.putExtra("asson_id", assonId);
        intent.putExtra(ApiUrls.IS_ADMIN, 1);
        VipCenterActivity centre = open(VipCenterActivity.class, intent);
        waitFor("the members", () -> ReflectionHelpers.getField(centre, "adapter") != null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = ReflectionHelpers.getField(centre, "adapter");
        // Five rows: the header rows plus the three members (the manager and two others).
        assertEquals(5, rows.getItemCount());
        android.widget.FrameLayout parent = new android.widget.FrameLayout(centre);

        // a name tapped: the card; a friend request from it
        String name = "会员" + others[0].substring(others[0].length() - 3);
        // The name's text view carries the tap that shows the card popup, which the centre keeps
        // in its cardPopup field.
        withText(rowShowing(rows, parent, name), name).performClick();
        waitFor("the card", () -> ReflectionHelpers.getField(centre, "cardPopup") != null
                && ((PopupWindow) ReflectionHelpers.getField(centre, "cardPopup")).isShowing());
        View card = ((PopupWindow) ReflectionHelpers.getField(centre, "cardPopup")).getContentView();
        assertEquals(name, ((TextView) card.findViewById(R.id.tv_card_name)).getText().toString());
        card.findViewById(R.id.btn_add_friend).performClick();
        waitFor("the friend request", () -> "请求已发送".equals(lastToast()));
        synchronized (server.store) {
            // The request is stored with the sender as account and the member as friend.
            assertTrue(server.store.find("friendRequests", q -> me.equals(str(q, "account")) && others[0].equals(str(q, "friend"))) != null);
        }
        clearToastThrottle();

        // the "+" menu adds members
        tapMenu(centre.findViewById(R.id.iv_add), R.id.ll_add_vip);
        // The "+" menu's add-member row starts the friend picker for this community.
        assertEquals(assonId, waitForStart(centre, SelectFriendActivity.class).getStringExtra("asson_id"));

        // a long press deletes the other member after the confirmation: the list reloads without them
        String other = "会员" + others[1].substring(others[1].length() - 3);
        withText(rowShowing(rows, parent, other), other).performLongClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting reloads the list with a new adapter instance. A changed reference is the sign
        // that the reload happened, and the new adapter holds 5 - 1 = 4 rows.
        waitFor("the list reloaded", () -> ReflectionHelpers.getField(centre, "adapter") != rows);
        assertEquals("删除成功", lastToast());
        RecyclerView.Adapter<RecyclerView.ViewHolder> left = ReflectionHelpers.getField(centre, "adapter");
        assertEquals(4, left.getItemCount());
        assertTrue(rowShowing(left, parent, other) == null);
    }

    @Test
    public void aPlainMemberCannotManageAndAnOutsiderIsRefused() {
        String[] manager = people("1403", 1);
        String me = signInFreshAccount();
        // The signed-in account is passed among the others, so it is seeded with ispower "1" as a
        // plain member.
        String assonId = seedCommunity(manager[0], me);

        // a plain member's centre: the list, but no "+" and no management entry
        NewVipcenterTwoActivity centre = openCentre(assonId, 0);
        // At power 0 the "+" entry and the management frame are both GONE.
        assertEquals(View.GONE, centre.findViewById(R.id.iv_vip_add).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.fl_vip_manager).getVisibility());

        // the old notice centre: publishing refused on the screen, nothing posted
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VipMessageCenterActivity.class);
        intent.putExtra("asson_id", assonId);
        intent.putExtra(ApiUrls.KEY_PERMISSION_LEVEL, 0);
        VipMessageCenterActivity notices = open(VipMessageCenterActivity.class, intent);
        // With permission level 0, the add button shows a no-permission toast. None of the starts
        // recorded afterwards may be the publish screen.
        notices.findViewById(R.id.iv_add).performClick();
        assertEquals("您没有权限", lastToast());
        for (Intent i; (i = shadowOf(notices).getNextStartedActivity()) != null; ) {
            assertTrue(!PublishNoticeActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        clearToastThrottle();

        // a community one is not in: the server refuses its centre
        String other = seedCommunity(manager[0]);
        // A second community holds only the manager. The signed-in account is not a member of it.
        Intent outside = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewVipcenterTwoActivity.class);
        outside.putExtra("asson_id", other);
        outside.putExtra(ApiUrls.EXTRA_POWER, 0);
        NewVipcenterTwoActivity refused = open(NewVipcenterTwoActivity.class, outside);
        // The server refuses the centre, so its empty placeholder shows and the data area stays
        // hidden. openCentre cannot be used here because it waits for that data area.
        waitFor("the refusal", () -> "不是会员无法查看".equals(lastToast()));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.iv_nothing).getVisibility());
        assertTrue(refused.findViewById(R.id.ll_have_data).getVisibility() != View.VISIBLE);
    }

    /**
     * Adds a pending application (status "0") with a fixed remark and build time. A user record is
     * created only if the account has none, named with the application prefix plus the last three
     * characters. The tests read later status changes through the returned stored object: "1"
     * after agreeing and "2" after refusing.
     */
    private static JsonObject seedApplication(String assonId, String account) {
        synchronized (server.store) {
            if (server.store.byField("users", "account", account) == null) {
                JsonObject user = new JsonObject();
                user.addProperty("account", account);
                user.addProperty("name", "申请" + account.substring(account.length() - 3));
                server.store.add("users", user);
            }
            JsonObject a = new JsonObject();
            a.addProperty("assonId", assonId);
            a.addProperty("account", account);
            a.addProperty("remark", "想加入");
            a.addProperty("status", "0");
            a.addProperty("buildTime", "2026-12-14 10:00");
            return server.store.add("applications", a);
        }
    }

    /**
     * Two applications: one is agreed from its list row, the other refused from its detail screen.
     */
    @Test
    public void managerAgreesInTheListAndRefusesFromTheDetail() {
        String[] applicants = people("1392", 2);
        String me = signInFreshAccount();
        String assonId = seedCommunity(me);
        JsonObject first = seedApplication(assonId, applicants[0]);
        JsonObject second = seedApplication(assonId, applicants[1]);

        NewVipcenterTwoActivity centre = openCentre(assonId, 1);
        TextView applied = centre.findViewById(R.id.tv_vip_manager_num);
        // The centre's pending count shows both applications.
        assertEquals("2", applied.getText().toString());
        centre.findViewById(R.id.iv_vip_center_manager).performClick();
        NewVipMemberManageActivity manage = open(NewVipMemberManageActivity.class, waitForStart(centre, NewVipMemberManageActivity.class));
        waitFor("the tabs", () -> ReflectionHelpers.getField(manage, "approvalFragment") != null);
        // The management screen's badge for tab index 1, the approvals tab, shows the same count.
        TextView badge = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(manage, "tl2"), "badge",
                ReflectionHelpers.ClassParameter.from(int.class, 1));
        assertEquals("2", badge.getText().toString());

        // the approvals tab: the older application agreed from its row
        Object approvals = ReflectionHelpers.getField(manage, "approvalFragment");
        waitFor("the applications", () -> {
            ListView lv = ReflectionHelpers.getField(approvals, "lvData");
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == 2;
        });
        ListView lv = ReflectionHelpers.getField(approvals, "lvData");
        // Position 1 holds the first-seeded application; position 0 holds the second.
        View row = lv.getAdapter().getView(1, null, lv);
        row.findViewById(R.id.btn_agree).performClick();
        // Agreeing sets the stored status to "1". The row shows the agreed text, the centre's
        // count drops from 2 to 1, and a member record for the applicant appears.
        waitFor("the agreement", () -> "1".equals(str(first, "status")));
        waitFor("the agreed row", () -> "已同意".contentEquals(((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_status)).getText()));
        assertEquals("1", applied.getText().toString());
        synchronized (server.store) {
            assertTrue(server.store.find("members", m -> assonId.equals(str(m, "assonId")) && applicants[0].equals(str(m, "account"))) != null);
        }
        clearToastThrottle();

        // the newer one opened in full and refused
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.rl_item).performClick();
        // The detail screen starts from the row's rl_item view, and the refusal is made there.
        NewApplyDetailActivity detail = open(NewApplyDetailActivity.class, waitForStart(manage, NewApplyDetailActivity.class));
        waitFor("the application", () -> "想加入".contentEquals(((TextView) detail.findViewById(R.id.tv_apply_detail)).getText()));
        detail.findViewById(R.id.tv_refuse).performClick();
        // Refusing sets status "2" and adds no member record.
        waitFor("the refusal", () -> "2".equals(str(second, "status")));
        waitFor("the refusal toast", () -> "已拒绝".equals(lastToast()));
        synchronized (server.store) {
            assertTrue(server.store.find("members", m -> assonId.equals(str(m, "assonId")) && applicants[1].equals(str(m, "account"))) == null);
        }
    }

    /**
     * Adds one dues order for the account. documentNo is made unique with nanoTime. money is
     * stored as a number, so it reads back as text such as "100.0". status 1 marks it paid and 0
     * unpaid, as the tests check. buildTime is the current time, so every seeded order falls in
     * the month the tests compute.
     */
    private static JsonObject seedDues(String assonId, String account, double money, int status) {
        synchronized (server.store) {
            JsonObject o = new JsonObject();
            o.addProperty("documentNo", "D" + System.nanoTime());
            o.addProperty("account", account);
            o.addProperty("assonId", assonId);
            o.addProperty("kind", "dues");
            o.addProperty("typeId", 1);
            o.addProperty("money", money);
            o.addProperty("status", status);
            o.addProperty("buildTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            return server.store.add("orders", o);
        }
    }

    @Test
    public void duesByMonthListPayersAndChaseTheUnpaid() {
        String[] others = people("1393", 3);
        String me = signInFreshAccount();
        String assonId = seedCommunity(me, others);
        // One paid order and two unpaid ones: three due and two unpaid in the current month.
        seedDues(assonId, others[0], 100, 1);
        JsonObject unpaid = seedDues(assonId, others[1], 100, 0);
        seedDues(assonId, others[2], 100, 0);
        // The two-digit current month, for example "03", matches the month label built from the
        // order times.
        String month = new java.text.SimpleDateFormat("MM").format(new java.util.Date());

        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewVipMemberManageActivity.class);
        intent.putExtra("asson_id", assonId);
        // The management screen is opened directly, not from the centre. The test waits until its
        // dues fragment exists before switching tabs.
        NewVipMemberManageActivity manage = open(NewVipMemberManageActivity.class, intent);
        waitFor("the tabs", () -> ReflectionHelpers.getField(manage, "duesPayFragment") != null);
        // the dues tab, swiped to
        ((android.support.v4.view.ViewPager) manage.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The ViewPager is moved to page index 2 so the dues tab loads. Its list holds one row per
        // year.
        Object duesTab = ReflectionHelpers.getField(manage, "duesPayFragment");
        waitFor("the months", () -> {
            ListView lv = ReflectionHelpers.getField(duesTab, "lvData");
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == 1;
        });
        ListView years = ReflectionHelpers.getField(duesTab, "lvData");
        // The year row holds a nested list of months. Its first row is the current month.
        View year = years.getAdapter().getView(0, null, years);
        ListView months = year.findViewById(R.id.my_lv_item);
        View monthRow = months.getAdapter().getView(0, null, months);
        assertEquals(month + "月份", ((TextView) monthRow.findViewById(R.id.tv_month)).getText().toString());
        // Three orders are due and two are unpaid, so the counts read 3 and 2.
        assertEquals("应缴 3 人", ((TextView) monthRow.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("未缴 2 人", ((TextView) monthRow.findViewById(R.id.tv_wait_pay)).getText().toString());

        // the month's payers
        monthRow.findViewById(R.id.tv_count).performClick();
        // Tapping the due count opens the month's payers, one row per order, labelled paid or
        // unpaid.
        MonthVipPayActivity payers = open(MonthVipPayActivity.class, waitForStart(manage, MonthVipPayActivity.class));
        waitFor("the payers", () -> ReflectionHelpers.getField(payers, "adapter") != null
                && ((RecyclerView.Adapter<?>) ReflectionHelpers.getField(payers, "adapter")).getItemCount() == 3);
        RecyclerView.Adapter<RecyclerView.ViewHolder> payerRows = ReflectionHelpers.getField(payers, "adapter");
        android.widget.FrameLayout payerParent = new android.widget.FrameLayout(payers);
        assertTrue(withText(rowShowing(payerRows, payerParent, "会员" + others[0].substring(others[0].length() - 3)), "已缴费") != null);
        assertTrue(withText(rowShowing(payerRows, payerParent, "会员" + others[1].substring(others[1].length() - 3)), "未缴费") != null);

        // the unpaid: a remedy of the amount, a reminder, then one kicked out
        monthRow.findViewById(R.id.tv_wait_pay).performClick();
        // Tapping the unpaid count opens the chase screen, which lists only the two unpaid
        // members.
        NoVipEnterSqPayActivity chase = open(NoVipEnterSqPayActivity.class, waitForStart(manage, NoVipEnterSqPayActivity.class));
        waitFor("the unpaid", () -> ReflectionHelpers.getField(chase, "adapter") != null
                && ((RecyclerView.Adapter<?>) ReflectionHelpers.getField(chase, "adapter")).getItemCount() == 2);
        // With nobody selected, the reminder is refused with this toast.
        chase.findViewById(R.id.tv_fee_cuijiao).performClick();
        assertEquals("请选择会员", lastToast());
        clearToastThrottle();
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = ReflectionHelpers.getField(chase, "adapter");
        String name = "会员" + others[1].substring(others[1].length() - 3);
        android.widget.FrameLayout parent = new android.widget.FrameLayout(chase);
        View row = null;
        // The row is bound by hand and never added to a parent. The same bound view can then be
        // clicked twice: first to adjust the fee, then to select the member.
        for (int i = 0; i < rows.getItemCount() && row == null; i++) {
            RecyclerView.ViewHolder holder = rows.onCreateViewHolder(parent, rows.getItemViewType(i));
            rows.onBindViewHolder(holder, i);
            if (withText(holder.itemView, name) != null) row = holder.itemView;
        }
        row.findViewById(R.id.tv_adjust).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_money)).setText("80");
        // The new amount of 80 is stored as a number and reads back as "80.0".
        dialog.findViewById(R.id.tv_send).performClick();
        waitFor("the new amount", () -> "80.0".equals(str(unpaid, "money")));
        waitForRequestsInFlight();
        clearToastThrottle();

        // The row click selects the member for the reminder and the kick-out that follow.
        row.findViewById(R.id.ll_all_item).performClick();
        chase.findViewById(R.id.tv_fee_cuijiao).performClick();
        assertEquals("催缴提醒发送成功，请耐心等待", lastToast());
        // The reminder goes out as a chat message. The last message in the conversation with that
        // member carries the community id.
        com.hyphenate.chat.EMMessage reminder = com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation(others[1]).getLastMessage();
        assertTrue(((com.hyphenate.chat.EMTextMessageBody) reminder.getBody()).getMessage().contains(assonId));
        clearToastThrottle();
        // The kick-out asks for confirmation. The toast then counts one member removed, others[1]
        // loses its membership, and others[2] keeps it.
        chase.findViewById(R.id.tv_sq_kick_out).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor("the kick-out", () -> "已踢出1人".equals(lastToast()));
        synchronized (server.store) {
            assertTrue(server.store.find("members", m -> assonId.equals(str(m, "assonId")) && others[1].equals(str(m, "account"))) == null);
            assertTrue(server.store.find("members", m -> assonId.equals(str(m, "assonId")) && others[2].equals(str(m, "account"))) != null);
        }
        // the unpaid list reloaded: the one kicked out has left it
        waitFor("the unpaid reloaded", () -> ((RecyclerView.Adapter<?>) ReflectionHelpers.getField(chase, "adapter")).getItemCount() == 1);
    }

    /** The row of the list view's adapter that shows the text. */
    private static View listRow(ListView lv, String text) {
        // Inflates each position with a null convert view and returns the first row showing the
        // text. Fails with the text when no row shows it.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (withText(row, text) != null) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Adds a tier, changes an existing one's fee, gives a tier to a member, deletes a tier, and
     * shows the member's application history.
     */
    @Test
    public void identityTiersDefinedAndGivenAndTheApplicationHistoryShown() {
        String[] others = people("1394", 1);
        String me = signInFreshAccount();
        String assonId = seedCommunity(me, others);
        // One tier already exists. The application is marked agreed so the history has a form to
        // show.
        JsonObject member, application = seedApplication(assonId, others[0]);
        synchronized (server.store) {
            JsonObject tier = new JsonObject();
            tier.addProperty("assonId", assonId);
            tier.addProperty("name", "理事");
            tier.addProperty("money", "500");
            server.store.add("departments", tier);
            member = server.store.find("members", m -> assonId.equals(str(m, "assonId")) && others[0].equals(str(m, "account")));
            application.addProperty("status", "1");
        }

        // the member's data as the info tab's row opens it
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NormalVipDataActivity.class);
        intent.putExtra("asson_id", assonId);
        intent.putExtra("title", "会员");
        intent.putExtra("type", 0);
        intent.putExtra("det_id", Integer.parseInt(str(member, "id")));
        intent.putExtra("user_id", others[0]);
        NormalVipDataActivity data = open(NormalVipDataActivity.class, intent);
        TextView level = data.findViewById(R.id.tv_vip_level);
        // A member without a tier shows the default tier text.
        waitFor("the member's tier", () -> "普通会员".contentEquals(level.getText()));

        // the tiers: a new one with its fee added and saved
        level.performClick();
        // The tier list starts from the level field. Its intent is kept for reopening the list and
        // for passing back the chosen tier.
        Intent tiersIntent = waitForStart(data, NewModifySqApartActivity.class);
        NewModifySqApartActivity tiers = open(NewModifySqApartActivity.class, tiersIntent);
        ListView lv = tiers.findViewById(R.id.lv_data);
        waitFor("the tiers", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        // The edit button switches to editing, and btn_customer opens the dialog for a new tier.
        tiers.findViewById(R.id.iv_edit).performClick();
        tiers.findViewById(R.id.btn_customer).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A new tier without a name is refused with the toast checked next. The same dialog then
        // takes the name and fee.
        dialog.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入社群身份名称", lastToast());
        clearToastThrottle();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("会长");
        ((EditText) dialog.findViewById(R.id.et_money)).setText("1000");
        dialog.findViewById(R.id.tv_send).performClick();
        // the existing tier's fee changed
        listRow(lv, "理事").findViewById(R.id.tv_money).performClick();
        // Each row's money view opens a fee dialog for that tier.
        View fee = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) fee.findViewById(R.id.et_money)).setText("800");
        fee.findViewById(R.id.tv_send).performClick();
        // The current adapter is kept so the reload after saving can be seen as a new adapter
        // instance.
        Object edited = lv.getAdapter();
        tiers.findViewById(R.id.tv_save).performClick();
        // After saving, the list reloads from the server with 1 + 1 = 2 tiers.
        waitFor("the saved tiers", () -> lv.getAdapter() != edited && lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        assertEquals("保存成功", lastToast());
        JsonObject president;
        synchronized (server.store) {
            president = server.store.find("departments", d -> assonId.equals(str(d, "assonId")) && "会长".equals(str(d, "name")));
            // Fees are stored as text, just as the seeded tier's fee was.
            assertEquals("1000", str(president, "money"));
            assertEquals("800", str(server.store.find("departments", d -> assonId.equals(str(d, "assonId")) && "理事".equals(str(d, "name"))), "money"));
        }
        clearToastThrottle();

        // a tier picked for the member goes back to its data
        listRow(lv, "会长").findViewById(R.id.ll_vip_sel_item).performClick();
        // Picking a tier outside edit mode gives it to the member and finishes the list. The
        // member record's departId becomes the tier's id.
        waitFor("the tier set", tiers::isFinishing);
        assertEquals(str(president, "id"), str(member, "departId"));
        // The tier list's result goes back to the data screen against the intent that started it,
        // and the level field shows the chosen tier.
        shadowOf(data).receiveResult(tiersIntent, Activity.RESULT_OK, shadowOf(tiers).getResultIntent());
        assertEquals("会长", level.getText().toString());
        clearToastThrottle();

        // a tier deleted after the confirmation
        NewModifySqApartActivity again = open(NewModifySqApartActivity.class, tiersIntent);
        // Reopened with the same intent, the list shows both tiers.
        ListView lv2 = again.findViewById(R.id.lv_data);
        waitFor("the tiers again", () -> lv2.getAdapter() != null && lv2.getAdapter().getCount() == 2);
        again.findViewById(R.id.iv_edit).performClick();
        // In edit mode each row has a delete view. The confirmation's button is found by its text.
        listRow(lv2, "会长").findViewById(R.id.iv_del).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        // The wait ends once the store holds one tier for this community. The member whose tier
        // was deleted has departId cleared.
        waitFor("the tier deleted", () -> {
            synchronized (server.store) {
                return server.store.list("departments", d -> assonId.equals(str(d, "assonId"))).size() == 1;
            }
        });
        assertEquals("", str(member, "departId"));

        // the member's application history
        data.findViewById(R.id.tv_apply_info).performClick();
        // The history screen starts from the data screen's apply-info field and lists the member's
        // forms.
        NewVipApplyDataHistoryActivity history = open(NewVipApplyDataHistoryActivity.class, waitForStart(data, NewVipApplyDataHistoryActivity.class));
        ListView forms = history.findViewById(R.id.lv_data);
        // Exactly one form, the agreed application, showing its remark.
        waitFor("the history", () -> forms.getAdapter() != null && forms.getAdapter().getCount() == 1);
        assertTrue(withText(forms.getAdapter().getView(0, null, forms), "想加入") != null);
    }

    /**
     * With no tiers, the list is hidden. Adding one shows it before anything is saved.
     */
    @Test
    public void theFirstTierIsAddedToACommunityWithoutTiers() {
        String[] others = people("1397", 1);
        String me = signInFreshAccount();
        String assonId = seedCommunity(me, others);
        JsonObject member;
        synchronized (server.store) {
            member = server.store.find("members", m -> assonId.equals(str(m, "assonId")) && others[0].equals(str(m, "account")));
        }

        // the tiers as the member's data opens them: none yet, so the placeholder shows
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewModifySqApartActivity.class);
        intent.putExtra("asson_id", assonId);
        intent.putExtra("det_id", Integer.parseInt(str(member, "id")));
        NewModifySqApartActivity tiers = open(NewModifySqApartActivity.class, intent);
        ListView lv = tiers.findViewById(R.id.lv_data);
        // The list becomes GONE once the empty result arrives.
        waitFor("the empty tiers", () -> lv.getVisibility() == View.GONE);
        tiers.findViewById(R.id.iv_edit).performClick();
        tiers.findViewById(R.id.btn_customer).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("会长");
        ((EditText) dialog.findViewById(R.id.et_money)).setText("1000");
        dialog.findViewById(R.id.tv_send).performClick();
        // The new tier appears in the list at once, before saving.
        assertEquals(View.VISIBLE, lv.getVisibility());
        assertTrue(listRow(lv, "会长") != null);
        // The pre-save adapter is kept so the post-save reload can be recognised by a new adapter
        // instance holding one row.
        Object edited = lv.getAdapter();
        tiers.findViewById(R.id.tv_save).performClick();
        waitFor("the saved tier", () -> lv.getAdapter() != edited && lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        synchronized (server.store) {
            assertEquals("1000", str(server.store.find("departments", d -> assonId.equals(str(d, "assonId")) && "会长".equals(str(d, "name"))), "money"));
        }
    }

    /**
     * Covers NewVipCenterActivity opened with KEY_ROLE 1: its header entries, the notice centre,
     * approvals, member cards, the "+" menu and deleting a member.
     */
    @Test
    public void oldCentreNoticesApprovalsAndDeletingAMember() {
        String[] others = people("1395", 2);
        String[] applicant = people("1396", 1);
        String me = signInFreshAccount();
        String assonId = seedCommunity(me, others);
        JsonObject application = seedApplication(assonId, applicant[0]);

        // the old centre as the dissolve screen opens it: a header row, then the members
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewVipCenterActivity.class);
        intent.putExtra("asson_id", assonId);
        intent.putExtra(ApiUrls.KEY_ROLE, 1);
        // The test waits for four rows: one header row plus three members.
        NewVipCenterActivity centre = open(NewVipCenterActivity.class, intent);
        waitFor("the members", () -> ReflectionHelpers.getField(centre, "adapter") != null
                && ((RecyclerView.Adapter<?>) ReflectionHelpers.getField(centre, "adapter")).getItemCount() == 4);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = ReflectionHelpers.getField(centre, "adapter");
        android.widget.FrameLayout parent = new android.widget.FrameLayout(centre);
        // The header is bound by hand at position 0, and its entries are clicked on that bound
        // view.
        RecyclerView.ViewHolder header = rows.onCreateViewHolder(parent, rows.getItemViewType(0));
        rows.onBindViewHolder(header, 0);

        // the header's entries: the community's card, the search, the dues months
        header.itemView.findViewById(R.id.ll_onclick).performClick();
        // The community card screen receives the community id.
        assertEquals(assonId, waitForStart(centre, com.taltatec.sq.activity.bee_picture.MyAssonCardActivity.class).getStringExtra("asson_id"));
        header.itemView.findViewById(R.id.query).performClick();
        waitForStart(centre, com.taltatec.sq.activity.search.SearchVipListActivity.class);
        header.itemView.findViewById(R.id.tv_vip_fee_pay).performClick();
        waitForStart(centre, FeePayActivity.class);

        // the notice centre: a notice to chosen members published, then listed and read
        header.itemView.findViewById(R.id.tv_message_center).performClick();
        Intent noticesIntent = waitForStart(centre, VipMessageCenterActivity.class);
        VipMessageCenterActivity notices = open(VipMessageCenterActivity.class, noticesIntent);
        // With no notices, the list is GONE and the placeholder visible.
        waitFor("the empty notices", () -> notices.findViewById(R.id.lv_data).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, notices.findViewById(R.id.iv_nothing).getVisibility());
        notices.findViewById(R.id.iv_add).performClick();
        PublishNoticeActivity publish = open(PublishNoticeActivity.class, waitForStart(notices, PublishNoticeActivity.class));
        // Publishing without a title is refused with this toast.
        publish.findViewById(R.id.btn_publish).performClick();
        assertEquals("请填写标题", lastToast());
        clearToastThrottle();
        type(publish, R.id.et_title, "换届选举");
        type(publish, R.id.et_content, "下周一投票");
        publish.findViewById(R.id.tv_sel).performClick();
        Intent selectIntent = waitForStart(publish, SelectVipActivity.class);
        SelectVipActivity select = open(SelectVipActivity.class, selectIntent);
        // The old picker's members are ready once its RecyclerView has an adapter.
        waitFor("the members to pick", () -> ((RecyclerView) select.findViewById(R.id.mRecyclerView)).getAdapter() != null);
        select.findViewById(R.id.cb_check_all).performClick();
        select.findViewById(R.id.btn_sure).performClick();
        shadowOf(publish).receiveResult(selectIntent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // After the picked members come back by hand, publishing finishes the screen with the
        // success toast.
        publish.findViewById(R.id.btn_publish).performClick();
        waitFor("the notice published", publish::isFinishing);
        assertEquals("发布成功", lastToast());
        clearToastThrottle();
        // A second notice centre opened with the same intent lists the new notice. Its row opens
        // the detail showing the title.
        VipMessageCenterActivity again = open(VipMessageCenterActivity.class, noticesIntent);
        ListView list = again.findViewById(R.id.lv_data);
        waitFor("the notice listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_item).performClick();
        NoticeDetailActivity detail = open(NoticeDetailActivity.class, waitForStart(again, NoticeDetailActivity.class));
        assertTrue(withText(detail.getWindow().getDecorView(), "换届选举") != null);

        // the approvals: the applicant's form opened and agreed
        header.itemView.findViewById(R.id.tv_vip_shenpi).performClick();
        VipShenpiActivity approvals = open(VipShenpiActivity.class, waitForStart(centre, VipShenpiActivity.class));
        ListView waiting = approvals.findViewById(R.id.lv_data);
        waitFor("the applicant", () -> waiting.getAdapter() != null && waiting.getAdapter().getCount() == 1);
        // The applicant's form starts from its row's rl_item view.
        waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.rl_item).performClick();
        VipWaitAgreeDetailActivity form = open(VipWaitAgreeDetailActivity.class, waitForStart(approvals, VipWaitAgreeDetailActivity.class));
        form.findViewById(R.id.tv_agree).performClick();
        // Agreeing sets the stored status to "1".
        waitFor("the agreement", () -> "1".equals(str(application, "status")));
        waitForRequestsInFlight();
        clearToastThrottle();

        // a member's avatar tapped: their user card
        String other = "会员" + others[1].substring(others[1].length() - 3);
        // The avatar opens the user card with the member as its EaseUser.
        rowShowing(rows, parent, other).findViewById(R.id.iv_icon).performClick();
        assertEquals(others[1], ((com.hyphenate.chat.EMContact) waitForStart(centre, HxUserCardActivity.class)
                .getBundleExtra("data").getParcelable("EaseUser")).getUsername());

        // a member's name tapped: their card; a friend request from it, then a message
        withText(rowShowing(rows, parent, other), other).performClick();
        // The name tap shows the card popup. This centre's friend request toast differs from
        // VipCenterActivity's.
        waitFor("the card", () -> ReflectionHelpers.getField(centre, "cardPopup") != null
                && ((PopupWindow) ReflectionHelpers.getField(centre, "cardPopup")).isShowing());
        View card = ((PopupWindow) ReflectionHelpers.getField(centre, "cardPopup")).getContentView();
        assertEquals(other, ((TextView) card.findViewById(R.id.tv_card_name)).getText().toString());
        // The stored request names the signed-in account as sender and the member as friend.
        card.findViewById(R.id.btn_add_friend).performClick();
        waitFor("the friend request", () -> "好友请求已发送".equals(lastToast()));
        synchronized (server.store) {
            assertTrue(server.store.find("friendRequests", q -> me.equals(str(q, "account")) && others[1].equals(str(q, "friend"))) != null);
        }
        clearToastThrottle();
        // A second tap builds a new popup content, so the wait checks for content other than the
        // old card. The message button is then taken from the new content.
        withText(rowShowing(rows, parent, other), other).performClick();
        waitFor("the card again", () -> ((PopupWindow) ReflectionHelpers.getField(centre, "cardPopup")).isShowing()
                && ((PopupWindow) ReflectionHelpers.getField(centre, "cardPopup")).getContentView() != card);
        ((PopupWindow) ReflectionHelpers.getField(centre, "cardPopup")).getContentView().findViewById(R.id.btn_send_message).performClick();
        // The message button starts a chat with the member as its EaseUser.
        assertEquals(others[1], ((com.hyphenate.easeui.domain.EaseUser) waitForStart(centre, ChatActivity.class)
                .getBundleExtra("data").getParcelable("EaseUser")).getUsername());

        // the "+" menu: a member group chat
        tapMenu(centre.findViewById(R.id.iv_add), R.id.ll_chat_group);
        // The create screen receives chatLocalType 1. Since 0 is the fallback when the extra is
        // missing, this shows the centre set it.
        assertEquals(1, waitForStart(centre, CreateLtsActivity.class).getIntExtra("chatLocalType", 0));

        // a long press on a member deletes it after the confirmation
        String name = "会员" + others[0].substring(others[0].length() - 3);
        // The loop starts at 1 to skip the header row. It long-presses the first text view showing
        // the name and stops there.
        for (int i = 1; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rows.onCreateViewHolder(parent, rows.getItemViewType(i));
            rows.onBindViewHolder(holder, i);
            View v = withText(holder.itemView, name);
            if (v != null) {
                v.performLongClick();
                break;
            }
        }
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The deletion is confirmed by the toast and by the member record being gone.
        waitFor("the delete", () -> "删除成功".equals(lastToast()));
        synchronized (server.store) {
            assertTrue(server.store.find("members", m -> assonId.equals(str(m, "assonId")) && others[0].equals(str(m, "account"))) == null);
        }
    }

    /**
     * Check-all followed by one tap on the last row leaves exactly that member out of the notice.
     */
    @Test
    public void aNoticeToAllButOneMemberTellsEachOfThemOnce() {
        String[] others = people("1398", 3);
        String me = signInFreshAccount();
        String assonId = seedCommunity(me, others);
        // as the notice centre's "+" opens it for a manager
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PublishNoticeActivity.class);
        // The publish screen is opened directly with only the community id, as the notice centre's
        // "+" opens it for a manager.
        intent.putExtra("asson_id", assonId);
        PublishNoticeActivity publish = open(PublishNoticeActivity.class, intent);
        type(publish, R.id.et_title, "换届选举");
        type(publish, R.id.et_content, "下周一投票");
        publish.findViewById(R.id.tv_sel).performClick();
        Intent selectIntent = waitForStart(publish, SelectVipActivity.class);
        SelectVipActivity select = open(SelectVipActivity.class, selectIntent);
        RecyclerView members = select.findViewById(R.id.mRecyclerView);
        waitFor("the members to pick", () -> members.getAdapter() != null);
        select.findViewById(R.id.cb_check_all).performClick();
        // everyone checked, then the last row tapped to leave that member out
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) members.getAdapter();
        // With count rows (four, say), the notice must reach count - 1 accounts (three).
        int count = rows.getItemCount(), last = count - 1;
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(members, rows.getItemViewType(last));
        rows.onBindViewHolder(row, last);
        // Tapping a checked row unchecks it.
        row.itemView.performClick();
        // The test takes allPermans index last to be the member the last row shows, and reads that
        // account from it.
        java.util.List<com.taltatec.sq.model.VipSqBean.ArrayInfoBean.PermanBean> all = ReflectionHelpers.getField(select, "allPermans");
        String left = all.get(last).getUserId();
        select.findViewById(R.id.btn_sure).performClick();
        shadowOf(publish).receiveResult(selectIntent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        publish.findViewById(R.id.btn_publish).performClick();
        waitFor("the notice published", publish::isFinishing);
        JsonArray told;
        synchronized (server.store) {
            told = server.store.find("memberNotices", n -> assonId.equals(str(n, "assonId"))).getAsJsonArray("userArray");
        }
        // The stored notice lists every member but the one left out.
        assertEquals(count - 1, told.size());
        assertTrue(!told.contains(new com.google.gson.JsonPrimitive(left)));
    }

    /**
     * Eleven others plus the manager make twelve members, so the old members tab needs a second
     * page. One unpaid order and one tier give the fees and level steps something to show.
     */
    @Test
    public void oldManagementTabsRefuseEditATierBlacklistAndDelete() {
        String[] others = people("1397", 11);
        String[] applicant = people("1398", 1);
        String me = signInFreshAccount();
        String assonId = seedCommunity(me, others);
        // One pending applicant fills the waiting tab that the screen opens on.
        JsonObject application = seedApplication(assonId, applicant[0]);
        seedDues(assonId, others[0], 100, 0);
        JsonObject member;
        synchronized (server.store) {
            JsonObject tier = new JsonObject();
            tier.addProperty("assonId", assonId);
            tier.addProperty("name", "秘书");
            tier.addProperty("money", "200");
            server.store.add("departments", tier);
            member = server.store.find("members", m -> assonId.equals(str(m, "assonId")) && others[0].equals(str(m, "account")));
        }

        // the old management screen: the waiting tab, its applicant refused, the tab emptied
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VipManagerActivity.class);
        intent.putExtra("asson_id", assonId);
        // VipManagerActivity opens on its waiting tab.
        VipManagerActivity manage = open(VipManagerActivity.class, intent);
        ListView waiting = manage.findViewById(R.id.lv_data);
        waitFor("the waiting tab", () -> waiting.getAdapter() != null && waiting.getAdapter().getCount() == 1);
        waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.rl_item).performClick();
        VipWaitAgreeDetailActivity form = open(VipWaitAgreeDetailActivity.class, waitForStart(manage, VipWaitAgreeDetailActivity.class));
        // Refusing from the applicant's form sets status "2", and the waiting list then goes GONE.
        form.findViewById(R.id.tv_refuse).performClick();
        waitFor("the refusal", () -> "2".equals(str(application, "status")));
        waitFor("the emptied waiting tab", () -> waiting.getVisibility() == View.GONE);
        clearToastThrottle();

        // the fees tab: this month's unpaid, and its payers' list
        manage.findViewById(R.id.rb_fee_pay).performClick();
        // The fees tab holds one month row showing one unpaid member. Its row opens the payers'
        // list.
        ListView fees = manage.findViewById(R.id.lv_fee_pay);
        waitFor("the fees tab", () -> fees.getAdapter() != null && fees.getAdapter().getCount() == 1);
        View month = fees.getAdapter().getView(0, null, fees);
        assertTrue(withText(month, "未交1人") != null);
        month.findViewById(R.id.ll_item_pay).performClick();
        waitForStart(manage, PayListActivity.class);

        // the members tab
        manage.findViewById(R.id.rb_vip_list).performClick();
        // The members tab's adapter is read from the vipListAdapter field.
        waitFor("the members tab", () -> ReflectionHelpers.getField(manage, "vipListAdapter") != null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = ReflectionHelpers.getField(manage, "vipListAdapter");
        // ten a page: the last to join on the next page, pulled up
        String last = "会员" + others[10].substring(others[10].length() - 3);
        // others[10] ends in "010". It is the eleventh of twelve, so it is not on the ten-row
        // first page.
        assertTrue(rowShowing(rows, new android.widget.FrameLayout(manage), last) == null);
        // Loading more is driven by calling onRefreshLoadMore on the listener stored in the
        // refresh layout's listener field. The same adapter instance then gains the next page.
        com.cjj.MaterialRefreshLayout pull = manage.findViewById(R.id.refresh_vip_list);
        ((com.cjj.MaterialRefreshListener) ReflectionHelpers.getField(pull, "listener")).onRefreshLoadMore(pull);
        waitFor("the next page", () -> rowShowing(rows, new android.widget.FrameLayout(manage), last) != null);
        // others[0] is edited, given a level and blacklisted, then later checked to be absent from
        // the reloaded tab.
        String name = "会员" + others[0].substring(others[0].length() - 3);
        tapRow(rows, new android.widget.FrameLayout(manage), name);
        VipMessageActivity data = open(VipMessageActivity.class, waitForStart(manage, VipMessageActivity.class));

        // the company edited through the dialog
        data.findViewById(R.id.tv_company_name).performClick();
        // The company dialog is an AlertDialog. Its first EditText takes the value, and the
        // positive button sends it.
        android.app.AlertDialog edit = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        firstEdit(edit.getWindow().getDecorView()).setText("新公司");
        edit.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the company", () -> "新公司".equals(str(member.getAsJsonObject("card"), "company")));
        clearToastThrottle();

        // the level picked from the tiers
        data.findViewById(R.id.tv_level).performClick();
        UpdateVipLevelActivity levels = open(UpdateVipLevelActivity.class, waitForStart(data, UpdateVipLevelActivity.class));
        ListView tiers = levels.findViewById(R.id.lv_data);
        waitFor("the tiers", () -> tiers.getAdapter() != null && tiers.getAdapter().getCount() == 1);
        // Each tier row's tv_addr view gives the tier to the member. A non-empty departId shows it
        // was set.
        tiers.getAdapter().getView(0, null, tiers).findViewById(R.id.tv_addr).performClick();
        waitFor("the tier set", () -> !str(member, "departId").isEmpty());
        clearToastThrottle();

        // onto the blacklist: the block list holds it
        data.findViewById(R.id.btn_add_black).performClick();
        // The blacklist sets blocked "1" on the stored member record.
        waitFor("the blacklist", () -> "1".equals(str(member, "blocked")));
        waitForRequestsInFlight();
        clearToastThrottle();
        // On this screen the search icon shows the menu that holds the block-list row.
        tapMenu(manage.findViewById(R.id.iv_search), R.id.ll_block_form);
        SqBlockFormActivity block = open(SqBlockFormActivity.class, waitForStart(manage, SqBlockFormActivity.class));
        ListView blocked = block.findViewById(R.id.lv_list);
        waitFor("the block list", () -> blocked.getAdapter() != null && blocked.getAdapter().getCount() == 1);
        assertTrue(withText(blocked.getAdapter().getView(0, null, blocked), name) != null);

        // the other member deleted: the members tab lists neither any more
        String other = "会员" + others[1].substring(others[1].length() - 3);
        // Deleting the second member finishes its data screen and reloads the members tab with a
        // new adapter.
        tapRow(rows, new android.widget.FrameLayout(manage), other);
        VipMessageActivity data2 = open(VipMessageActivity.class, waitForStart(manage, VipMessageActivity.class));
        data2.findViewById(R.id.btn_del).performClick();
        waitFor("the delete", data2::isFinishing);
        assertEquals("删除成功", lastToast());
        synchronized (server.store) {
            assertTrue(server.store.find("members", m -> assonId.equals(str(m, "assonId")) && others[1].equals(str(m, "account"))) == null);
        }
        waitFor("the members reloaded", () -> ReflectionHelpers.getField(manage, "vipListAdapter") != rows
                && ReflectionHelpers.getField(manage, "vipListAdapter") != null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> left = ReflectionHelpers.getField(manage, "vipListAdapter");
        // Neither the deleted member nor the blacklisted one is in the reloaded list.
        assertTrue(rowShowing(left, new android.widget.FrameLayout(manage), other) == null);
        assertTrue(rowShowing(left, new android.widget.FrameLayout(manage), name) == null);
    }

    /**
     * Covers the "+" menu's entries, a group chat on the centre's tab, and the invite screen's
     * follower, friend, search and contact entries.
     */
    @Test
    public void plusMenuAndInvitingOpenTheirScreens() {
        String[] follower = people("1399", 1);
        // This member shares the community with the signed-in account and becomes the one member
        // of the group chat.
        String member = people("1404", 1)[0];
        String me = signInFreshAccount();
        String assonId = seedCommunity(me, member);
        // The follower has a user record and a follow of this community but no membership, so the
        // invite screen recommends them.
        synchronized (server.store) {
            JsonObject user = new JsonObject();
            user.addProperty("account", follower[0]);
            user.addProperty("name", "关注者");
            server.store.add("users", user);
            JsonObject follow = new JsonObject();
            follow.addProperty("assonId", assonId);
            follow.addProperty("account", follower[0]);
            server.store.add("follows", follow);
        }

        // the "+" menu: add members, a member group chat
        NewVipcenterTwoActivity centre = openCentre(assonId, 1);
        tapMenu(centre, R.id.ll_add_vip);
        assertEquals(assonId, waitForStart(centre, SelectFriendActivity.class).getStringExtra("asson_id"));

        // the group chat made with a member: the centre's chat-group tab lists it
        memberGroup(centre, "会员群", "会员" + member.substring(member.length() - 3));
        // After the group chat is made, the centre's chat-group tab lists it, in both its groups
        // field and its RecyclerView.
        Object chatTab = ReflectionHelpers.getField(centre, "chatGroupFragment");
        waitFor("the chat-group tab", () -> ((List<?>) ReflectionHelpers.getField(chatTab, "groups")).size() == 1);
        RecyclerView groupList = ReflectionHelpers.getField(chatTab, "mRecyclerView");
        assertEquals(1, groupList.getAdapter().getItemCount());

        // inviting: the community's followers recommended, then friends, search and contacts
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GroupAddVipActivity.class);
        intent.putExtra("asson_id", assonId);
        GroupAddVipActivity invite = open(GroupAddVipActivity.class, intent);
        ListView recommended = invite.findViewById(R.id.nRecyclerView);
        // The recommended list holds only the follower.
        waitFor("the recommended", () -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 1);
        assertTrue(withText(recommended.getAdapter().getView(0, null, recommended), "关注者") != null);
        // the follower invited with a fee: billed once they agree to the invitation (NoticeTest)
        recommended.getAdapter().getView(0, null, recommended).findViewById(R.id.btn_invite).performClick();
        // Inviting asks for a fee in an AlertDialog. 50 is entered and stored on the invitation,
        // read back as the number 50.0.
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        firstEdit(ask.getWindow().getDecorView()).setText("50");
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the invite", () -> "邀请已发送".equals(lastToast()));
        synchronized (server.store) {
            JsonObject invitation = server.store.find("invitations", i -> assonId.equals(str(i, "assonId")) && follower[0].equals(str(i, "account")));
            assertEquals(50.0, Double.parseDouble(str(invitation, "money")), 0);
        }
        clearToastThrottle();
        // The friend, search and contact entries each start their screen.
        invite.findViewById(R.id.rl_add_fengyou).performClick();
        waitForStart(invite, SelectFriendActivity.class);
        invite.findViewById(R.id.et_search).performClick();
        waitForStart(invite, SearchSqFriendActivity.class);
        // READ_CONTACTS is granted before the contacts entry is tapped, so the contacts screen
        // opens.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        invite.findViewById(R.id.btn_add_contact).performClick();
        MobileContactActivity contacts = open(MobileContactActivity.class, waitForStart(invite, MobileContactActivity.class));
        // a number tapped without the call permission asks for it; an interrupted request counts as denied
        ReflectionHelpers.callInstanceMethod(contacts, "checkCallPermission",
                ReflectionHelpers.ClassParameter.from(String.class, "13800000000"));
        // The call permission was not granted, so checkCallPermission requests CALL_PHONE alone.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(contacts).getLastRequestedPermission();
        assertEquals(java.util.Arrays.asList(android.Manifest.permission.CALL_PHONE), java.util.Arrays.asList(asked.requestedPermissions));
        // Answering with empty permission and result arrays, as an interrupted request does, is
        // treated as a denial and shown in the toast.
        contacts.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        assertEquals("CALL_PHONE Denied", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Two unpaid orders on the old dues screens: a fee is changed, nobody is kicked out while none
     * are checked, then one member is reminded and kicked out.
     */
    @Test
    public void oldDuesMonthsRemindAdjustAndKickOut() {
        String[] others = people("1400", 2);
        String me = signInFreshAccount();
        String assonId = seedCommunity(me, others);
        JsonObject first = seedDues(assonId, others[0], 100, 0);
        seedDues(assonId, others[1], 100, 0);

        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FeePayActivity.class);
        intent.putExtra("asson_id", assonId);
        FeePayActivity months = open(FeePayActivity.class, intent);
        ListView lv = months.findViewById(R.id.lv_data);
        waitFor("the months", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        View month = lv.getAdapter().getView(0, null, lv);
        // Two unpaid orders are counted in the month row.
        assertTrue(withText(month, "未交2人") != null);
        month.findViewById(R.id.ll_item_pay).performClick();
        PayListActivity unpaid = open(PayListActivity.class, waitForStart(months, PayListActivity.class));
        ListView rows = unpaid.findViewById(R.id.lv_show);
        waitFor("the unpaid", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);

        // a fee changed through its dialog
        String name = "会员" + others[0].substring(others[0].length() - 3);
        // The row's adjust view opens an AlertDialog whose first EditText takes the new fee.
        listRow(rows, name).findViewById(R.id.tv_adjust).performClick();
        android.app.AlertDialog edit = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        firstEdit(edit.getWindow().getDecorView()).setText("60");
        edit.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // the reply reloads the list, which clears the checks: the reloaded row shows the fee
        waitFor("the new fee", () -> withText(listRow(rows, name), "60.0") != null);
        // The stored fee of 60 reads back as "60.0".
        assertEquals("60.0", str(first, "money"));
        clearToastThrottle();

        // none checked: nobody to kick out
        unpaid.findViewById(R.id.btn_exit).performClick();
        // With no member checked, the kick-out is refused with this toast.
        assertEquals("请选择用户", lastToast());
        clearToastThrottle();

        // one checked, reminded through chat, then kicked out: the list keeps the other
        ((android.widget.CheckBox) listRow(rows, name).findViewById(R.id.cb_check)).performClick();
        // The checked member is reminded through chat. The last message in their conversation
        // carries the community id.
        unpaid.findViewById(R.id.btn_pay).performClick();
        assertEquals("催缴提醒发送成功，请耐心等待", lastToast());
        com.hyphenate.chat.EMMessage reminder = com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation(others[0]).getLastMessage();
        assertTrue(((com.hyphenate.chat.EMTextMessageBody) reminder.getBody()).getMessage().contains(assonId));
        clearToastThrottle();
        // The confirmed kick-out removes the checked member. The reloaded list keeps only
        // others[1].
        unpaid.findViewById(R.id.btn_exit).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor("the kick-out", () -> "已踢出1人".equals(lastToast()));
        synchronized (server.store) {
            assertTrue(server.store.find("members", m -> assonId.equals(str(m, "assonId")) && others[0].equals(str(m, "account"))) == null);
        }
        waitFor("the unpaid reloaded", () -> rows.getAdapter().getCount() == 1);
        assertTrue(withText(rows.getAdapter().getView(0, null, rows), "会员" + others[1].substring(others[1].length() - 3)) != null);
    }

    /**
     * The group made from the picker holds exactly the one picked member.
     */
    @Test
    public void aMemberGroupChatIsMadeWithTheMembersPickedFromTheCommunity() {
        String[] others = people("1405", 2);
        String me = signInFreshAccount();
        String assonId = seedCommunity(me, others);
        NewVipcenterTwoActivity centre = openCentre(assonId, 1);
        com.hyphenate.chat.EMGroup group = memberGroup(centre, "会员群", "会员" + others[0].substring(others[0].length() - 3));
        // getMembers lists only others[0]; the signed-in account does not appear in it.
        assertEquals(java.util.Collections.singletonList(others[0]), group.getMembers());
    }

    @Test
    public void theMemberPickerOffersOnlyTheCommunitysMembersAndFindsThemByName() {
        String[] others = people("1406", 3);
        String me = signInFreshAccount();
        // Two of the three accounts join this community. others[2] instead manages another
        // community that the signed-in account belongs to, so it is known to the account without
        // being a member here.
        String assonId = seedCommunity(me, others[0], others[1]);
        seedCommunity(others[2], me);
        NewVipcenterTwoActivity centre = openCentre(assonId, 1);
        SelVipFormActivity picker = memberPicker(centre, "会员群");
        // the manager and the two members; not the member of the other community
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = ReflectionHelpers.getField(picker, "adapter");
        // Three rows: the manager and the two members here, without others[2].
        assertEquals(3, rows.getItemCount());
        assertTrue(rowShowing(rows, new android.widget.FrameLayout(picker), "会员" + others[2].substring(others[2].length() - 3)) == null);
        String second = "会员" + others[1].substring(others[1].length() - 3);
        type(picker, R.id.query, second);
        // The adapter field is read again after typing, so the check sees whatever adapter the
        // filtered list now uses.
        RecyclerView.Adapter<RecyclerView.ViewHolder> found = ReflectionHelpers.getField(picker, "adapter");
        assertEquals(1, found.getItemCount());
        assertTrue(rowShowing(found, new android.widget.FrameLayout(picker), second) != null);
    }

    /**
     * Runs on a 360 by 640 dp screen and checks that two group rows fit within the list once their
     * faces have loaded.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void theGroupListShowsTwoMemberGroupsOnOnePhoneScreen() {
        String[] others = people("1407", 1);
        String me = signInFreshAccount();
        String assonId = seedCommunity(me, others);
        NewVipcenterTwoActivity centre = openCentre(assonId, 1);
        String member = "会员" + others[0].substring(others[0].length() - 3);
        // Two group chats with the same member, so the list has two rows.
        memberGroup(centre, "会员一群", member);
        memberGroup(centre, "会员二群", member);

        // the centre's group chats: both rows laid out within the list once the faces are in
        AssonQzActivity groups = open(AssonQzActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AssonQzActivity.class)
                .putExtra("asson_id", assonId).putExtra("is_vip", 1));
        // The group list screen receives the community id and is_vip 1.
        RecyclerView list = groups.findViewById(R.id.mRecyclerView);
        // (the list's first child is its pull-to-refresh header)
        waitFor("the first row's face", () -> list.getChildCount() > 1 && !list.isLayoutRequested()
                && ((android.widget.ImageView) list.getChildAt(1).findViewById(R.id.avatar)).getDrawable() != null);
        // For each name, the last child showing it is taken as its row. Its bottom must be within
        // the list's height, so the whole row is on screen.
        for (String name : new String[]{"会员一群", "会员二群"}) {
            View row = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (withText(list.getChildAt(i), name) != null) row = list.getChildAt(i);
            }
            assertTrue(name + " on screen", row != null && row.getBottom() <= list.getHeight());
        }
    }

    /**
     * A manager adds a gender field to the join form. A second account then fills it through its
     * dialog and applies.
     */
    @Test
    public void theApplicationFormsRowsShowTheirFieldAloneAndGenderIsPickedInItsDialog() {
        String me = signInFreshAccount();
        String assonId = seedCommunity(me);
        // the manager asks joiners for their gender
        com.taltatec.sq.activity.newsq.NewModifySqInfoActivity modify = settingsForm(assonId);
        ((com.taltatec.sq.view.MyRadioGroup) modify.findViewById(R.id.rg_type)).check(R.id.rb_need_apply);
        // The grid's last item is the add tile. Its checkbox opens the dialog naming the new
        // field.
        android.widget.AdapterView<?> personal = modify.findViewById(R.id.gv_data_personal);
        personal.getAdapter().getView(personal.getAdapter().getCount() - 1, null, personal).findViewById(R.id.cb_item).performClick();
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_name)).setText("性别");
        add.findViewById(R.id.tv_send).performClick();
        // The new field sits just before the add tile, at count - 2. Its checkbox is ticked so
        // joiners are asked for it.
        personal.getAdapter().getView(personal.getAdapter().getCount() - 2, null, personal).findViewById(R.id.cb_item).performClick();
        modify.findViewById(R.id.tv_save).performClick();
        waitFor("the saved settings", modify::isFinishing);

        // the joiner's form: the field's name and its box, and no gender button under it
        String joiner = signInFreshAccount();
        // signInFreshAccount switches to a new account, which opens the join form from the
        // community's profile.
        Activity profile = joinFromProfile(assonId);
        Activity form = open(InputRequestVipAcivity.class, waitForStart(profile, InputRequestVipAcivity.class));
        ListView fields = form.findViewById(R.id.myListView);
        // The form shows the one asked-for field. No gender choice is on screen until its box is
        // tapped.
        waitFor("the field", () -> fields.getChildCount() == 1);
        View row = fields.getChildAt(0);
        assertTrue(withText(row, "性别") != null);
        assertTrue(withText(form.getWindow().getDecorView(), "男") == null);

        // the gender picked in its dialog goes into the field and the application
        row.findViewById(R.id.et_paramvalue).performClick();
        // The gender dialog's option is found by its text. Picking it fills the field's box.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男").performClick();
        assertEquals("男", ((EditText) row.findViewById(R.id.et_paramvalue)).getText().toString());
        form.findViewById(R.id.submit).performClick();
        // The test waits until an application from the joiner is stored. Its paramList must hold
        // the chosen gender.
        waitFor("the application", () -> {
            synchronized (server.store) {
                return server.store.find("applications", a -> joiner.equals(str(a, "account"))) != null;
            }
        });
        synchronized (server.store) {
            assertTrue(server.store.find("applications", a -> joiner.equals(str(a, "account"))).get("paramList").toString().contains("男"));
        }
    }
}
