/*
 * Robolectric tests drive the app's decision notices (joins, promotions, community transfers,
 * invitations into a community or a union) against the server's store, switching between accounts
 * so one account makes a request and another decides it. Each test builds the request through real
 * screens or JS bridge calls. It then taps agree or refuse and checks both the label on screen and
 * the stored record's fields. The private helpers below leave a known account signed in, so a
 * caller must sign back in as the deciding account before opening that account's lists. Titles and
 * names carry a server.store.nextId() suffix so each row text is unique across tests.
 */
package com.taltatec.sq;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltatec.sq.activity.SqInfoActivity;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity;
import com.taltatec.sq.activity.bee_picture.groupright.GroupAddVipActivity;
import com.taltatec.sq.activity.detail.SelectSqActivity;
import com.taltatec.sq.activity.bee_picture.SelectVipToTransformActivity;
import com.taltatec.sq.activity.coopmanagerdetail.CoopManagerDetailActivity;
import com.taltatec.sq.activity.main_grid_activity.JoinCoopActivity;
import com.taltatec.sq.activity.message.ActSerDeatilSpActivity;
import com.taltatec.sq.activity.message.SqtzActivity;
import com.taltatec.sq.activity.message.SqtzDetailActivity;
import com.taltatec.sq.activity.message.XmcyActivity;
import com.taltatec.sq.activity.message.XmtgActivity;
import com.taltatec.sq.adapter.vipcenter.VipTongxunluAdapter;
import com.taltatec.sq.model.VipCenterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The notices that ask a decision: joins and promotions agreed from their lists, pushes, transfers, invitations. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AppTest {

    @Test
    public void aJoinIsAgreedFromItsWaitingRowInTheParticipationList() {
        // The owner's account is kept so the test can sign back in as it after another account has
        // joined.
        String owner = signInFreshAccount();
        String title = "民宿合作" + server.store.nextId();
        JsonObject project = PublishTest.publishProject(title);
        // The joining account is not kept, because its join is looked up later by the name typed
        // in the form.
        signInFreshAccount();
        // The stored join record is returned here and its status is asserted once the owner has
        // agreed.
        JsonObject join = join(project, "张三");
        signBackIn(owner);

        XmcyActivity list = Robolectric.buildActivity(XmcyActivity.class).setup().get();
        // The row is found by the text "张三申请参与", built from the name typed in the join form; agee
        // is the agree view's id as the layout spells it.
        TextView agree = (TextView) HomeTest.rowOf(HomeTest.see(list, "张三申请参与")).findViewById(R.id.agee);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        // The agreement is awaited through the label turning to "已同意" before the store is checked.
        waitFor("the agreement", () -> "已同意".contentEquals(agree.getText()));
        // "0" is the status of a decided-and-agreed request here, as it is for promotions, where
        // "2" is waiting and "1" is refused.
        assertEquals("0", str(join, "status"));
    }

    @Test
    public void aJoinAgreedFromItsReviewClearsTheParticipationTabsDot() {
        String owner = signInFreshAccount();
        JsonObject project = PublishTest.publishProject("民宿合作" + server.store.nextId());
        signInFreshAccount();
        JsonObject join = join(project, "李四");
        signBackIn(owner);

        XmcyActivity list = Robolectric.buildActivity(XmcyActivity.class).setup().get();
        // The dot is the second child of the first tab's view, so this index path depends on that
        // tab's layout.
        View dot = ((ViewGroup) ((ViewGroup) list.findViewById(R.id.mTabLayout)).getChildAt(0)).getChildAt(1);
        HomeTest.rowOf(HomeTest.see(list, "李四申请参与")).performClick();
        // Opening the review does not by itself hide the dot; only the result delivered back to
        // the list does.
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Robolectric does not launch started activities, so the captured intent is used to build
        // the review screen by hand.
        Intent opened = waitForStart(list, ActSerDeatilSpActivity.class);
        ActSerDeatilSpActivity review = Robolectric.buildActivity(ActSerDeatilSpActivity.class, opened).setup().get();
        // button_2 is the agree button, the same id decideOnItsScreen uses for agreeing.
        review.findViewById(R.id.button_2).performClick();
        waitFor("the review to close", review::isFinishing);
        assertEquals("0", str(join, "status"));
        // The list receives RESULT_OK as if the review had returned it, and the dot hides only
        // after this, which the last assertion checks.
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void aPromotionIsAgreedFromItsWaitingRowInThePromotionList() {
        String manager = signInFreshAccount();
        String name = "推广社" + server.store.nextId();
        // The manager's community is created first, so the project published next can be pushed to
        // it by name.
        String assonId = PublishTest.createCommunity(name);
        signInFreshAccount();
        String title = "共建基地" + server.store.nextId();
        // The second account publishes the project with the community's name, which files a
        // promotion request for the manager.
        JsonObject project = PublishTest.publishProject(title, name);
        signBackIn(manager);

        XmtgActivity list = promotions();
        View row = HomeTest.rowOf(HomeTest.see(list, title));
        // A promotion row must name its target as "申请发布到" plus the community name.
        assertNotNull(HomeTest.find(row, "申请发布到" + name));
        TextView agree = row.findViewById(R.id.agee);
        agree.performClick();
        waitFor("the agreement", () -> "已同意".contentEquals(agree.getText()));
        // The promotion is looked up by the project id and community id, which together pick one
        // request.
        assertEquals("0", str(promotion(project, assonId), "status"));
    }

    /**
     * A project pushed when it is published waits in the community named (and no other), whose
     * managers its publisher reminds from the management's 推广审核 tab; agreed, the tab shows it so.
     */
    @Test
    public void aProjectPushedWhenPublishedWaitsForTheCommunityAndItsPublisherRemindsIt() {
        String manager = signInFreshAccount();
        String name = "邻里社" + server.store.nextId();
        String assonId = PublishTest.createCommunity(name);
        String publisher = signInFreshAccount();
        String title = "社区菜园" + server.store.nextId();
        JsonObject project = PublishTest.publishProject(title, name);
        // Status "2" marks the request as still waiting.
        JsonObject request = promotion(project, assonId);
        assertEquals("2", str(request, "status"));
        // Exactly one promotion for the project shows that the push reached the named community
        // and no other.
        assertEquals(1, server.store.list("promotions", p -> str(project, "id").equals(str(p, "itemId"))).size());

        // The publisher is still signed in, so the management screen shows the publisher's own
        // view.
        Activity manage = managing(project);
        View row = HomeTest.rowOf(HomeTest.see(manage, name));
        // tv_tongguo stays hidden while the request waits, and btn_tixing is the reminder button.
        assertEquals(View.GONE, row.findViewById(R.id.tv_tongguo).getVisibility());
        row.findViewById(R.id.btn_tixing).performClick();
        waitForToast("已提醒社群管理员审核");
        // The reminder is confirmed by a sysMessages entry for the manager with category "xmtg".
        assertNotNull(server.store.find("sysMessages", m -> manager.equals(str(m, "account")) && "xmtg".equals(str(m, "category"))));

        signBackIn(manager);
        XmtgActivity list = promotions();
        HomeTest.rowOf(HomeTest.see(list, title)).findViewById(R.id.agee).performClick();
        // Here the store's status is awaited, not the label.
        waitFor("the agreement", () -> "0".equals(str(request, "status")));

        signBackIn(publisher);
        // The management screen is rebuilt after signing back in, so it loads the decision that
        // has since been made.
        View agreed = HomeTest.rowOf(HomeTest.see(managing(project), name));
        assertEquals(View.VISIBLE, agreed.findViewById(R.id.tv_tongguo).getVisibility());
        assertEquals(View.GONE, agreed.findViewById(R.id.btn_tixing).getVisibility());
        // published without a push, a project asks no community
        JsonObject alone = PublishTest.publishProject("独立项目" + server.store.nextId());
        // No promotion exists for a project published without a community name.
        assertNull(server.store.find("promotions", p -> str(alone, "id").equals(str(p, "itemId"))));
    }

    /** Refused from its review (the row's tap), a promotion shows so to its publisher, and a second decision is refused. */
    @Test
    public void aPromotionRefusedFromItsReviewShowsSoToItsPublisherAndIsNotDecidedAgain() {
        String manager = signInFreshAccount();
        String name = "审核社" + server.store.nextId();
        String assonId = PublishTest.createCommunity(name);
        String publisher = signInFreshAccount();
        String title = "联合展会" + server.store.nextId();
        JsonObject project = PublishTest.publishProject(title, name);
        signBackIn(manager);

        XmtgActivity list = promotions();
        HomeTest.rowOf(HomeTest.see(list, title)).performClick();
        // Tapping the row opens the H5 detail page, which is the review screen for a promotion.
        Intent opened = waitForStart(list, NewCoopDetailH5Activity.class);
        NewCoopDetailH5Activity review = Robolectric.buildActivity(NewCoopDetailH5Activity.class, opened).setup().get();
        ((NewCoopDetailH5Activity.JsBridge) DetailTest.bridge(DetailTest.webView(review))).agreeOrDeny(1, assonId);
        waitFor("the refusal", review::isFinishing);
        assertEquals("1", str(promotion(project, assonId), "status"));
        // clearToastThrottle is called before each second toast these tests wait for, as here
        // before "该申请已处理".
        clearToastThrottle();
        // The same intent is reopened to try agreeing after the refusal; the server answers
        // "该申请已处理" and the status stays "1".
        NewCoopDetailH5Activity again = Robolectric.buildActivity(NewCoopDetailH5Activity.class, opened).setup().get();
        ((NewCoopDetailH5Activity.JsBridge) DetailTest.bridge(DetailTest.webView(again))).agreeOrDeny(0, assonId);
        waitForToast("该申请已处理");
        assertEquals("1", str(promotion(project, assonId), "status"));

        signBackIn(publisher);
        View refused = HomeTest.rowOf(HomeTest.see(managing(project), name));
        // tv_tongguo is shown for a refusal as well as an agreement, and the reminder button is
        // hidden in both cases.
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tv_tongguo).getVisibility());
        assertEquals(View.GONE, refused.findViewById(R.id.btn_tixing).getVisibility());
    }

    /**
     * The owner offers the community to a member from its settings' transfer screen; it stays his
     * until the member agrees to the "…将社群转让给你" notice. A second offer while one waits is refused.
     */
    @Test
    public void aCommunityOfferedToAMemberIsHandedOverWhenTheyAgreeToTheNotice() {
        String[] people = offered();
        // offered returns {community, owner, member}, with the owner still signed in.
        String assonId = people[0], owner = people[1], heir = people[2];
        // While the offer waits, createId still holds the owner.
        assertEquals(owner, str(server.store.byField("communities", "assonId", assonId), "createId"));
        clearToastThrottle();
        // A second offer to the same member while the first waits is answered with "已有待对方确认的转让".
        offer(assonId, heir);
        waitForToast("已有待对方确认的转让");

        signBackIn(heir);
        // agreeTo also asserts that the notice is still undecided, showing "同意".
        TextView agree = agreeTo("将社群转让给你");
        agree.performClick();
        waitFor("the agreement", () -> "已同意".contentEquals(agree.getText()));
        // Once the member agrees, createId moves to that member, whose membership then has ispower
        // "0".
        assertEquals(heir, str(server.store.byField("communities", "assonId", assonId), "createId"));
        assertEquals("0", str(member(assonId, heir), "ispower"));
    }

    /** A fresh owner creates a community that a fresh account joins from its profile, and offers it to that member. Answers {assonId, owner, member}, the owner signed in. */
    private static String[] offered() {
        String owner = signInFreshAccount();
        String assonId = PublishTest.createCommunity("传承社" + server.store.nextId());
        String heir = signInFreshAccount();
        joinFromProfile(assonId);
        // The membership record appears only after the join completes, so the offer waits for it.
        waitFor("the membership", () -> member(assonId, heir) != null);
        signBackIn(owner);
        offer(assonId, heir);
        // This toast confirms that the offer was filed before the caller goes on.
        waitForToast("已发送转让请求，等待对方同意");
        return new String[]{assonId, owner, heir};
    }

    /** A fresh manager creates a community (name) and a fresh account follows it from its profile; the manager signed in again. Answers {assonId, follower}. */
    private static String[] followed(String name) {
        String manager = signInFreshAccount();
        String assonId = PublishTest.createCommunity(name + server.store.nextId());
        String follower = signInFreshAccount();
        // The profile takes the community through the asson_id extra.
        SqInfoActivity profile = Robolectric.buildActivity(SqInfoActivity.class, new Intent().putExtra("asson_id", assonId)).setup().get();
        TextView star = profile.findViewById(R.id.tv_star);
        // The "+关注" label marks the profile as loaded and not yet followed; after the tap it turns
        // to "取消关注" once the follow succeeds.
        waitFor("the profile", () -> "+关注".contentEquals(star.getText()));
        star.performClick();
        waitFor("the follow", () -> "取消关注".contentEquals(star.getText()));
        // The manager is signed in again because only a manager's invite screen lists the
        // follower.
        signBackIn(manager);
        return new String[]{assonId, follower};
    }

    /**
     * A manager invites a follower of the community from the invite screen's recommended people;
     * the follower agrees to "…邀请你加入" in the notices and is a member. With dues, agreeing bills them.
     */
    @Test
    public void aPersonInvitedIntoACommunityJoinsWhenTheyAgreeToTheNotice() {
        String[] people = followed("邀请社");
        String assonId = people[0], invitee = people[1];
        // Empty dues invite the follower without a charge.
        invite(assonId, "");
        waitForToast("邀请已发送");
        // An invitation alone makes no membership; the record appears only after the invitee
        // agrees.
        assertNull(member(assonId, invitee));

        signBackIn(invitee);
        TextView agree = agreeTo("邀请你加入");
        agree.performClick();
        waitFor("the agreement", () -> "已同意".contentEquals(agree.getText()));
        // An invitee who joins without dues gets ispower "1", unlike the "0" of an owner who
        // received a transfer.
        assertEquals("1", str(member(assonId, invitee), "ispower"));
    }

    /** Invited with the community's dues, the person who agrees is billed them (and joins when it is paid); an invitation waiting is not filed twice. */
    @Test
    public void anInvitationWithDuesBillsThePersonWhoAgreesAndIsNotFiledTwice() {
        String[] people = followed("会费社");
        String assonId = people[0], invitee = people[1];
        invite(assonId, "30");
        waitForToast("邀请已发送");
        clearToastThrottle();
        // Inviting the same follower a second time is refused with "已邀请过此用户", and the store still
        // holds one invitation for the pair.
        invite(assonId, "30");
        waitForToast("已邀请过此用户");
        assertEquals(1, server.store.list("invitations", i -> assonId.equals(str(i, "assonId")) && invitee.equals(str(i, "account"))).size());

        signBackIn(invitee);
        TextView agree = agreeTo("邀请你加入");
        agree.performClick();
        waitFor("the agreement", () -> "已同意".contentEquals(agree.getText()));
        // With dues, agreeing files an order instead of a membership, so no member record exists
        // yet.
        assertNull(member(assonId, invitee));
        JsonObject bill = server.store.find("orders", o -> assonId.equals(str(o, "assonId")) && invitee.equals(str(o, "account")));
        // money is parsed as a double so that either "30" or "30.0" matches, with a delta of 0 for
        // an exact match.
        assertEquals(30.0, Double.parseDouble(str(bill, "money")), 0);
        assertEquals("0", str(bill, "status"));
    }

    /** The founder of a union invites a community from the union's 邀请 list; its manager agrees to the notice and it is in the union. */
    @Test
    public void aCommunityInvitedIntoAUnionJoinsWhenItsManagerAgreesToTheNotice() {
        String[] invitation = unionInvitation();
        // unionInvitation returns {invited manager, community, notice text, union id}, and the
        // membership check uses index 3 as the union.
        String invited = invitation[0], assonId = invitation[1];
        assertNull(unionMember(invitation[3], assonId));

        signBackIn(invited);
        TextView agree = agreeTo(invitation[2]);
        agree.performClick();
        waitFor("the agreement", () -> "已同意".contentEquals(agree.getText()));
        assertNotNull(unionMember(invitation[3], assonId));
    }

    /**
     * Each offer is decided from its own screen too, as its notice row opens it (SqtzDetailActivity):
     * a union's invitation agreed puts the community in the union; a transfer and a person's
     * invitation refused leave the owner and the members as they were, and their notices show them refused.
     */
    @Test
    public void offersAreDecidedFromTheirOwnScreen() {
        String[] invitation = unionInvitation();
        signBackIn(invitation[0]);
        // Three offers are decided in turn; each helper signs in fresh accounts, so no stage's
        // rows show up in another's list.
        decideOnItsScreen(invitation[2], R.id.button_2, "已同意");
        assertNotNull(unionMember(invitation[3], invitation[1]));

        String[] transfer = offered();
        signBackIn(transfer[2]);
        decideOnItsScreen("将社群转让给你", R.id.button_1, "已拒绝");
        assertEquals(transfer[1], str(server.store.byField("communities", "assonId", transfer[0]), "createId"));
        // noticeRow builds a fresh notice list, so the row reloads and shows the refusal made on
        // the detail screen.
        assertEquals("已拒绝", noticeRow("将社群转让给你").<TextView>findViewById(R.id.agee).getText().toString());

        // followed appends nextId to "邀请社", so this community differs from any made earlier with
        // the same prefix.
        String[] people = followed("邀请社");
        invite(people[0], "");
        waitForToast("邀请已发送");
        signBackIn(people[1]);
        decideOnItsScreen("邀请你加入", R.id.button_1, "已拒绝");
        assertNull(member(people[0], people[1]));
        assertEquals("已拒绝", noticeRow("邀请你加入").<TextView>findViewById(R.id.agee).getText().toString());
    }

    /**
     * The founder of a union (a fresh account, with a community and the union) invites a fresh
     * manager's community from the union's 邀请 list. Answers {the invited manager, its community,
     * the notice's text, the union's id}, the founder signed in.
     */
    private static String[] unionInvitation() {
        String invited = signInFreshAccount();
        String name = "受邀社" + server.store.nextId();
        String assonId = PublishTest.createCommunity(name);
        String founder = signInFreshAccount();
        // The founder needs a community of its own, which is passed as the page's asson_id and to
        // the bridge call that opens the community picker.
        String founding = PublishTest.createCommunity("发起社" + server.store.nextId());
        String title = "互助联盟" + server.store.nextId();
        JsonObject union = PublishTest.publishUnion(title);

        UnionDetailH5Activity page = Robolectric.buildActivity(UnionDetailH5Activity.class, new Intent()
                .putExtra("union_id_sq", Integer.parseInt(str(union, "id"))).putExtra("asson_id", founding)).setup().get();
        ((UnionDetailH5Activity.UnionJsBridge) DetailTest.bridge(DetailTest.webView(page))).joinOrApplyUnion("1", founding, "0");
        SelectSqActivity select = Robolectric.buildActivity(SelectSqActivity.class, waitForStart(page, SelectSqActivity.class)).setup().get();
        ListView list = select.findViewById(R.id.lv_show);
        // The picker loads its first page asynchronously, so the loop starts only once the list
        // has rows.
        waitFor("the communities", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        com.cjj.MaterialRefreshLayout refresh = select.findViewById(R.id.refresh);
        // Rows are scanned until the invited community's name is found; when the scan reaches the
        // end of the shown rows, the next page is loaded. For example, with a first page of 10
        // rows and no match, i reaches 10, more rows are loaded, the count is awaited to exceed
        // 10, and row 10 is read.
        for (int i = 0; ; i++) {
            if (i == list.getAdapter().getCount()) {
                // pulled up for the next page
                ((com.cjj.MaterialRefreshListener) ReflectionHelpers.getField(refresh, "listener")).onRefreshLoadMore(refresh);
                // shown copies i because the lambda needs an effectively final value.
                int shown = i;
                waitFor("more communities", () -> list.getAdapter().getCount() > shown);
            }
            View row = list.getAdapter().getView(i, null, list);
            if (!name.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) continue;
            // Tapping ll_item selects the community; the submit below sends the invitation for
            // every community selected.
            row.findViewById(R.id.ll_item).performClick();
            break;
        }
        select.findViewById(R.id.tv_submit).performClick();
        // The picker finishes after the invitation has been filed, which is taken as the sign that
        // it is done.
        waitFor("the invitation", select::isFinishing);
        // The notice text is built as "邀请", the community name, "加入", the union title, then "联盟".
        return new String[]{invited, assonId, "邀请" + name + "加入" + title + "联盟", str(union, "id")};
    }

    private static JsonObject unionMember(String unionId, String assonId) {
        // Returns null while the community is not in the union, and the tests rely on that.
        return server.store.find("unionMembers", m -> unionId.equals(str(m, "unionId")) && assonId.equals(str(m, "assonId")));
    }

    /** The promotion requests' 合作推广 tab, once the first tab's load has counted each tab's waiting ones. */
    static XmtgActivity promotions() {
        XmtgActivity list = Robolectric.buildActivity(XmtgActivity.class).setup().get();
        // A non-null badge value shows that the first tab's load has counted each tab, so
        // switching tabs now cannot race that load.
        waitFor("the counts", () -> list.getTabBadges() != null);
        CommunityTest.tapRow(list.findViewById(R.id.mTabLayout), "合作推广");
        return list;
    }

    /** The agree view of the community notice (申请通知's 社群 tab) showing the text. */
    private static TextView agreeTo(String text) {
        TextView agree = noticeRow(text).findViewById(R.id.agee);
        // Checking for "同意" ensures the notice has not been decided before the tap.
        assertEquals("同意", agree.getText().toString());
        return agree;
    }

    /** The row of the community notice (申请通知's 社群 tab) showing the text. */
    private static View noticeRow(String text) {
        // A new activity is built on every call, so the row reflects the store as it is now.
        SqtzActivity notices = Robolectric.buildActivity(SqtzActivity.class).setup().get();
        CommunityTest.tapRow(notices.findViewById(R.id.mTabLayout), "社群");
        return HomeTest.rowOf(HomeTest.see(notices, text));
    }

    /** Opens the community notice showing the text from its row, as the 社群 tab does, and taps the button (button_1 拒绝, button_2 同意) until it shows the decision. */
    private static void decideOnItsScreen(String text, int button, String decided) {
        View row = noticeRow(text);
        // The row's context is the notice list that hosts it, which is the activity whose started
        // intent is captured.
        row.performClick();
        SqtzDetailActivity detail = Robolectric.buildActivity(SqtzDetailActivity.class,
                waitForStart((Activity) row.getContext(), SqtzDetailActivity.class)).setup().get();
        TextView tapped = detail.findViewById(button);
        tapped.performClick();
        // The tapped button's own text turns to the decision, and that change marks the decision
        // as done.
        waitFor(decided, () -> decided.contentEquals(tapped.getText()));
    }

    /** Invites the community's recommended people from its invite screen (GroupAddVipActivity), with the dues typed. */
    private static void invite(String assonId, String dues) {
        GroupAddVipActivity screen = Robolectric.buildActivity(GroupAddVipActivity.class, new Intent().putExtra("asson_id", assonId)).setup().get();
        ListView recommended = screen.findViewById(R.id.nRecyclerView);
        // The follower is expected as the only recommended person, so row 0 is that follower.
        waitFor("the recommended", () -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 1);
        recommended.getAdapter().getView(0, null, recommended).findViewById(R.id.btn_invite).performClick();
        // The tap opens a dialog for the dues; the latest dialog is that one.
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's first EditText takes the dues, and an empty string means none.
        editIn(ask.getWindow().getDecorView()).setText(dues);
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static android.widget.EditText editIn(View view) {
        // The search is depth-first in child order and returns the first EditText found, or null
        // when the tree has none.
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = editIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks the member on the transfer screen, as the settings' 转移社群 opens it, and confirms. */
    private static void offer(String assonId, String heir) {
        SelectVipToTransformActivity pick = Robolectric.buildActivity(SelectVipToTransformActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        // The adapter groups the members, so each group item holds a list of people from
        // getPerman.
        ListView groups = pick.findViewById(R.id.lv_data_show);
        waitFor("the members", () -> groups.getAdapter() != null);
        VipTongxunluAdapter adapter = (VipTongxunluAdapter) groups.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            for (VipCenterBean.ArrayInfoBean.PermanBean person : ((VipCenterBean.ArrayInfoBean) adapter.getItem(i)).getPerman()) {
                if (!heir.equals(person.getUserId())) continue;
                ((VipTongxunluAdapter.OnPermanActionListener) ReflectionHelpers.getField(adapter, "listener")).onItemClick(null, i, 0, person);
                // A confirmation dialog follows the pick, and its positive button sends the offer.
                waitFor("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return;
            }
        }
        // Fails when the member is not listed in any group.
        throw new AssertionError("no member " + heir);
    }

    private static JsonObject member(String assonId, String account) {
        // Returns null when the account is not a member of the community.
        return server.store.find("members", m -> assonId.equals(str(m, "assonId")) && account.equals(str(m, "account")));
    }

    /** Takes part in the project as the account signed in, personally, through its page's join form; answers the join. */
    private static JsonObject join(JsonObject project, String name) {
        NewCoopDetailH5Activity page = Robolectric.buildActivity(NewCoopDetailH5Activity.class,
                new Intent().putExtra("ACTIVITY_ID", Integer.parseInt(str(project, "id")))).setup().get();
        ((NewCoopDetailH5Activity.JsBridge) DetailTest.bridge(DetailTest.webView(page))).joinAct();
        JoinCoopActivity form = Robolectric.buildActivity(JoinCoopActivity.class,
                waitForStart(page, JoinCoopActivity.class)).setup().get();
        form.findViewById(R.id.tv_sq_or_personal).performClick();
        // The first popup row chosen here makes the join a personal one rather than one made for a
        // community.
        DetailTest.tapPopupRow(0);
        type(form, R.id.et_name, name);
        type(form, R.id.et_phone, "13812345678");
        type(form, R.id.et_detail, "我能提供场地");
        form.findViewById(R.id.btn_submit).performClick();
        waitFor("the form to close", form::isFinishing);
        // The join is matched by project id and typed name, so each name must be unique among the
        // project's joins.
        return server.store.find("joins", j -> str(project, "id").equals(str(j, "itemId")) && name.equals(str(j, "name")));
    }

    static JsonObject promotion(JsonObject item, String assonId) {
        // One promotion exists per project and community pair, so find picks that single request.
        return server.store.find("promotions", p -> str(item, "id").equals(str(p, "itemId")) && assonId.equals(str(p, "assonId")));
    }

    /** The project's management, as the Me tab's published list opens it. */
    static Activity managing(JsonObject project) {
        // The intent names the activity explicitly and carries the extras the published list
        // passes, ACTIVITY_ID and is_service 1.
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), CoopManagerDetailActivity.class)
                .putExtra("ACTIVITY_ID", Integer.parseInt(str(project, "id"))).putExtra("is_service", 1);
        return Robolectric.buildActivity(CoopManagerDetailActivity.class, manage).setup().get();
    }
}
