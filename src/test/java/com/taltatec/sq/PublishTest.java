/*
 * Drives the app's publish and edit screens from the first tap to the stored record, with
 * Robolectric building each screen and the tests reading and seeding the server's records through
 * server.store. A test moves from one screen to the next by taking the intent the previous screen
 * started (waitForStart) and building the started screen from it. For pickers it uses answer(),
 * which runs the picked screen and feeds that screen's result back to its caller. The static form
 * maps of the activity, union and market forms carry values between a form's screens, so
 * freshForms empties them before every test. The static helpers at the end seed records, fill
 * forms, pick photos, times and rows, and can be called from other classes of the package.
 */
package com.taltatec.sq;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.createsq.SelectSqTypeActivity;
import com.taltatec.sq.activity.newsq.NewBasicSqActivity;
import com.taltatec.sq.activity.newsq.NewCreateSqActivity;
import com.taltatec.sq.activity.newsq.NewModifySqInfoActivity;
import com.taltatec.sq.activity.publish.PublishSqActivity;
import com.taltatec.sq.view.MyRadioGroup;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;
import com.taltatec.sq.activity.publish.FwPActivity;
import com.taltatec.sq.activity.publish.createhz.HzPActivity;
import com.taltatec.sq.activity.publish.createlm.LmPActivity;
import com.taltatec.sq.activity.publish.draft.DraftActivity;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.taltatec.sq.activity.publish.NewPublishActivity;
import com.taltatec.sq.activity.publish.PublishFinishActivity;
import com.taltatec.sq.activity.publish.createhd.AreaSelActivity;
import com.taltatec.sq.activity.publish.createhd.Hd2Activity;
import com.taltatec.sq.activity.publish.createhd.HdPActivity;
import com.taltatec.sq.activity.publish.createhd.HdTypeActivity;
import com.taltatec.sq.activity.publish.createhd.MoneySet1Activity;
import com.taltatec.sq.activity.publish.createhd.MsgSjActivity;
import com.taltatec.sq.activity.publish.createhd.PublishSetActivity;
import com.taltatec.sq.activity.publish.createhd.publishPersonActivity;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.model.ActivityDetailBean;
import com.taltatec.sq.activity.publish.to_publish.ToLmActivity;
import com.taltatec.sq.activity.publish.to_publish.ToItActivity;
import com.taltatec.sq.activity.publish.MyRichEditorActivity;
import com.taltatec.sq.activity.publish.createhd.HdMarketActivity;
import com.taltatec.sq.activity.publish.createlm.LmLabelActivity;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.activity.publish.publishactserver.SelectActServerPublishPerActivty;
import com.taltatec.sq.activity.publish.publishactserver.SelectActserTypeActivity;
import com.taltatec.sq.activity.publish.createhz.HzTypeActivity;
import com.taltatec.sq.activity.publish.to_publish.ToMyActivity;
import com.taltatec.sq.model.VoteDetailBean;
import com.taltatec.sq.activity.edit.EditVoteGongGaoActivity;
import com.taltatec.sq.model.SqUnionBean;
import com.taltatec.sq.model.UnionCenterBean;
import com.taltatec.sq.activity.edit.EditLmPActivity;
import com.taltatec.sq.activity.edit.EditUnionGongGaoActivity;
import com.taltatec.sq.model.NormalGongGaoBean;
import com.taltatec.sq.activity.edit.EditNormalGongGaoActivity;
import com.taltatec.sq.model.DynamicDetailBean;
import com.taltatec.sq.model.ForumAndZixunBean;
import com.taltatec.sq.activity.edit.EditDynamicDetailActivity;
import com.taltatec.sq.activity.edit.EditForumActivity;
import com.taltatec.sq.activity.edit.EditZixunActivity;
import android.widget.RadioButton;
import com.taltatec.sq.utils.CacheWriter;
import com.taltatec.sq.utils.UserPrefs;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import com.taltatec.sq.activity.sqrenzheng.NormalSqRenZhengActivity;
import com.taltatec.sq.activity.success.NewScanTwoCodeActivity;
import com.taltatec.sq.wxapi.PayActivity;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.activity.me.ShareFwFriendActivity;
import com.taltatec.sq.activity.secretinnercenter.ActManagerActivity;
import android.support.v7.widget.RecyclerView;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishTest extends AppTest {

    /** The provinces and cities as the home tab writes them for the area picker (MainFragment). */
    @Before
    public void areaFile() {
        // Runs before every test, so no test sees form values or an area list left behind by the
        // test before it.
        freshForms();
    }

    /** The forms start empty, and the area picker reads the provinces the home tab writes. */
    static void freshForms() {
        // These maps are static. A value that one screen puts in them, such as assonId_array
        // written by the publish settings, is read by a later screen of the same form. Without
        // clearing, it would also carry over into the next test.
        HdPActivity.formData.clear();
        LmPActivity.formData.clear();
        HdMarketActivity.marketParams.clear();
        // Marks external storage as mounted before the write below, whose success is asserted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The only province, id 44, with its one city 4401 "广州市". Every area pick in this class
        // clicks row 0 at each level, and the community creation test expects exactly this city as
        // the stored cityName.
        List<HomeBean.ListproInfoBean> provinces = new Gson().fromJson("[{\"provinceId\":\"44\",\"name\":\"广东省\","
                + "\"listSon\":[{\"provinceId\":44,\"cityId\":4401,\"cityname\":\"广州市\"}]}]",
                new TypeToken<List<HomeBean.ListproInfoBean>>() {}.getType());
        // The list is written under the name "testlist.out". If the write reports failure the test
        // stops here, before any screen reads the list.
        assertTrue(new CacheWriter<List<HomeBean.ListproInfoBean>>().writeListToExternal("testlist.out", provinces));
    }

    /**
     * The area list must not lie at the root of external storage under that name. The picker must
     * still show a first row, so it reads the list from wherever CacheWriter put it. clickRow
     * waits until the list has at least one row and taps it.
     */
    @Test
    public void theAreaPickersProvincesAreKeptInTheAppsOwnFiles() {
        assertTrue(!new java.io.File(android.os.Environment.getExternalStorageDirectory(), "testlist.out").exists());
        AreaSelActivity picker = Robolectric.buildActivity(AreaSelActivity.class).setup().get();
        clickRow(picker, R.id.area_listview, 0);
    }

    /**
     * Signed out, menu item 2, the activity form, starts LoginActivity instead of the form. Signed
     * in, indices 0 to 4 start the five screens of the forms array in that order, and the centre
     * floating button starts the community creation form.
     */
    @Test
    public void theMenuOpensEachFormSignedInAndTheLoginSignedOut() {
        // Clears the signed-in account so that the menu takes its signed-out branch.
        // signInFreshAccount below then signs in a new account.
        UserPrefs.logout(RuntimeEnvironment.getApplication());
        NewPublishActivity signedOut = Robolectric.buildActivity(NewPublishActivity.class).setup().get();
        menuItem(signedOut, 2).performClick();
        waitForStart(signedOut, LoginActivity.class);

        signInFreshAccount();
        NewPublishActivity menu = Robolectric.buildActivity(NewPublishActivity.class).setup().get();
        Class<?>[] forms = {HzPActivity.class, FwPActivity.class, HdPActivity.class, LmPActivity.class, DraftActivity.class};
        for (int i = 0; i < forms.length; i++) {
            // Each item is tapped on the same menu screen, and waitForStart takes the screen that
            // tap started before the next item is tapped.
            menuItem(menu, i).performClick();
            waitForStart(menu, forms[i]);
        }
        // The floating button is read from the private field "floatingButton" by reflection, so
        // renaming that field breaks this lookup.
        ReflectionHelpers.<FloatingActionButton>getField(menu, "floatingButton").performClick();
        waitForStart(menu, NewCreateSqActivity.class);
    }

    /**
     * An activity from the publish menu's form to its list and detail: the cover goes up as a
     * multipart upload, publishers and categories come from the server, the details come back from
     * the rich editor (which itself can't open: its emptied colour literals) as its result; step two
     * pushes it to other communities, a charging one at half its members' fee, and publishes.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp") // the activity list's rows below its filters, as HomeTest shows them
    public void anActivityIsPublishedPushedToOtherCommunitiesAndListed() {
        // Three communities. The first belongs to the signed-in publisher. The other two belong to
        // other accounts and are the targets of the push: one free and one charging.
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "骑行社");
        String free = seedCommunity("13000000003", "跑友会");
        String charging = seedCommunity("13000000004", "车友会");
        // Sets a full fee of 30 and a members' fee of 12. Ticking the row's check_see box later
        // makes the sum read 12.0, and the pushed entry stored with the activity carries money 12.
        setPushFee(charging, 30, 12);
        HdPActivity step1 = Robolectric.buildActivity(HdPActivity.class).setup().get();

        // pickPhoto taps hd_bg, chooses the album in the popup and hands back a fresh 64 by 48
        // PNG. The form uploads it, and the toast waited for below confirms that the upload
        // succeeded.
        pickPhoto(step1, R.id.hd_bg);
        waitFor("the cover upload", () -> "设置宣传图成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The server's name for the upload, kept in the static form map. served(cover) > 0 proves
        // that the server holds non-empty bytes under that name. At the end, the record's
        // photofile must equal this name.
        String cover = HdPActivity.formData.getString("filename");
        assertTrue(served(cover) > 0);
        // nextId makes the title differ from any other record's title, so the lookups by title
        // below find this activity and no other.
        String title = "周末徒步" + server.store.nextId();
        type(step1, R.id.hd_theme_input, title);
        step1.findViewById(R.id.hd_publish_person_arrow).performClick();
        // Row 1 of the publisher list is the community 骑行社, the only one this account manages, as
        // the next assert confirms.
        answer(step1, publishPersonActivity.class, p -> clickRow(p, R.id.publish_person_listview, 1));
        assertEquals("骑行社", text(step1, R.id.hd_publish_person_arrow));
        step1.findViewById(R.id.hd_type_arrow).performClick();
        // Row 1 of the type list is "文体活动". Row 0 would turn the form into a product promotion, as
        // the promotion test shows.
        answer(step1, HdTypeActivity.class, p -> clickRow(p, R.id.action_type_listview, 1));
        assertEquals("文体活动", text(step1, R.id.hd_type_arrow));
        type(step1, R.id.editText, "一起去爬山");
        // With no details yet, hd_next is refused with the toast below, and no second step starts.
        step1.findViewById(R.id.hd_next).performClick();
        assertEquals("请填写详情描述", ShadowToast.getTextOfLatestToast());
        step1.findViewById(R.id.hd_detail_arrow).performClick();
        // The rich editor is never run. The test takes the intent that started it and hands back,
        // with RESULT_OK, the map richText builds, as the editor's result. The details arrow then
        // reads "预览".
        shadowOf(step1).receiveResult(waitForStart(step1, MyRichEditorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("RichEditor", richText("山顶集合")));
        assertEquals("预览", text(step1, R.id.hd_detail_arrow));
        // Picks a start at 8:00, an end at 17:00 and a sign-up deadline at 6:00, each on today's
        // date a year ahead (see pickTime).
        pickTime(step1, R.id.hd_star_time_arrow, 8);
        pickTime(step1, R.id.hd_end_time_arrow, 17);
        pickTime(step1, R.id.hd_entered_time_arrow, 6);
        step1.findViewById(R.id.hd_address_arrow).performClick();
        // Three levels, each taking row 0: the province that freshForms writes, its only city, and
        // then the first entry of the third list.
        answer(step1, AreaSelActivity.class, a -> {
            clickRow(a, R.id.area_listview, 0);
            clickRow(a, R.id.area_listview, 0);
            clickRow(a, R.id.area_listview, 0);
        });
        type(step1, R.id.hd_detail_address_input, "白云山南门");
        step1.findViewById(R.id.hd_next).performClick();

        // Step two is built from the intent that step one started, so every extra step one put on
        // it arrives.
        Hd2Activity step2 = Robolectric.buildActivity(Hd2Activity.class, waitForStart(step1, Hd2Activity.class)).setup().get();
        // Resets the toast throttle, so the refusal checked next is the latest toast rather than
        // one held back behind the previous toast.
        clearToastThrottle();
        step2.findViewById(R.id.hd2_publish).performClick();
        // Publishing without an organiser is refused with "请选择主办单位", and nothing is sent.
        assertEquals("请选择主办单位", ShadowToast.getTextOfLatestToast());
        fillOrganiser(step2);
        step2.findViewById(R.id.hd_publish_set_arrow).performClick();
        // The answers nest. ToItActivity's result reaches the settings screen first, then confirm
        // finishes the settings screen, and only then does its result reach step two.
        answer(step2, PublishSetActivity.class, set -> {
            set.findViewById(R.id.publish_it_arrow).performClick();
            answer(set, ToItActivity.class, it -> {
                RecyclerView list = it.findViewById(R.id.xRecyclerView);
                // In the default first tab only 跑友会 is ticked, so the confirm label counts one:
                // "确定(1)".
                rowOf(list, "跑友会").findViewById(R.id.check).performClick();
                assertEquals("确定(1)", text(it, R.id.to_my_query));
                // the charging tab: the community's fee to half its members
                ((ViewGroup) it.findViewById(R.id.tomy_sel)).getChildAt(1).performClick();
                // After the charging tab, child 1 of tomy_sel, is chosen, the list shows 车友会 and
                // no longer shows 跑友会, which has no fee set.
                View row = rowOf(list, "车友会");
                assertTrue(!texts(list).contains("跑友会"));
                row.findViewById(R.id.check).performClick();
                ((android.widget.CompoundButton) row.findViewById(R.id.check_see)).setChecked(true);
                // With check_see on, the row counts the members' fee of 12 rather than the full
                // 30, and the sum shows "12.0".
                assertEquals("12.0", text(it, R.id.tomy_money_sum));
                it.findViewById(R.id.to_my_query).performClick();
            });
            // The settings arrow reads "已选择" once ToItActivity has returned a pick.
            assertEquals("已选择", text(set, R.id.publish_it_arrow));
            // confirm taps the title bar's right action. The settings screen saves and finishes,
            // and answer can then hand its result back.
            confirm(set);
        });
        assertEquals("已设置", text(step2, R.id.hd_publish_set_arrow));
        // the preview keeps it unpublished and shows it; publishing then publishes that one
        step2.findViewById(R.id.hd2_preview).performClick();
        // The preview starts NewActDetailActivity with ispreview set to true, for an activity that
        // is already stored but still has issave "0".
        Intent preview = waitForStart(step2, com.taltatec.sq.activity.NewActDetailActivity.class);
        assertTrue(preview.getBooleanExtra("ispreview", false));
        JsonObject previewed = server.store.byField("activities", "title", title);
        // The preview intent carries the id of the stored record, so the detail screen can load
        // what was just saved.
        assertEquals(previewed.get("id").getAsInt(), preview.getIntExtra("ACTIVITY_ID", 0));
        assertEquals("0", previewed.get("issave").getAsString());
        // Publishing after the preview must reuse the previewed record. record == previewed
        // compares object identity, so a second stored activity with the same title would fail the
        // check.
        step2.findViewById(R.id.hd2_publish).performClick();

        Intent finished = waitForStart(step2, PublishFinishActivity.class);
        JsonObject record = server.store.byField("activities", "title", title);
        assertTrue(record == previewed);
        // issave turns from "0" to "1" on publish, on the same record.
        assertEquals("1", record.get("issave").getAsString());
        assertEquals(record.get("id").getAsInt(), finished.getIntExtra(PublishFinishActivity.keyId, 0));
        assertEquals(account, record.get("account").getAsString());
        assertEquals(assonId, record.get("assonId").getAsString());
        assertEquals("<p>山顶集合</p>", record.get("detailweb").getAsString());
        assertEquals(cover, record.get("photofile").getAsString());
        assertEquals("白云山南门", record.get("address").getAsString());
        assertTrue(record.get("hold_unit").getAsString().contains("户外协会"));
        // assonId_array is stored as a JSON string. Entry 1 is the charging push, with its assonid
        // and the members' fee of 12. The free community appears elsewhere in the same string, as
        // the next checks show.
        JsonObject push = new Gson().fromJson(record.get("assonId_array").getAsString(), com.google.gson.JsonArray.class).get(1).getAsJsonObject();
        assertEquals(charging, push.get("assonid").getAsString());
        assertEquals(12.0, push.get("money").getAsDouble(), 0);
        assertTrue(record.get("assonId_array").getAsString().contains(free));
        // Publishing finishes both steps of the form, so back from the finish screen does not
        // return to either step.
        assertTrue(step1.isFinishing() && step2.isFinishing());
        // The share address handed to PublishFinishActivity serves a page that names the activity.
        assertTrue(page(finished.getStringExtra(PublishFinishActivity.keyShareUrl)).contains(title));

        // the activity list of the home grid shows it
        com.taltatec.sq.activity.main_grid_activity.SqActionActivity acts =
                Robolectric.buildActivity(com.taltatec.sq.activity.main_grid_activity.SqActionActivity.class).setup().get();
        // HomeTest.scrollTo scrolls the activity list until a row shows the title. The config's
        // 2000 dp height gives the rows room below the list's filters.
        HomeTest.scrollTo(acts, acts.findViewById(R.id.recyclerview_show), title);
    }

    /**
     * Starts creation from the publish menu's floating button. The form fills in its community
     * number by itself, refuses to create a community without an icon, and creates one after
     * fillCommunity. The secretariat's basic settings of the new community are then changed, and
     * the join code is copied.
     */
    @Test
    public void aCommunityIsCreatedPromotedAndItsBasicSettingsChanged() {
        String account = signInFreshAccount();
        NewPublishActivity menu = Robolectric.buildActivity(NewPublishActivity.class).setup().get();
        ReflectionHelpers.<FloatingActionButton>getField(menu, "floatingButton").performClick();
        NewCreateSqActivity create = Robolectric.buildActivity(NewCreateSqActivity.class, waitForStart(menu, NewCreateSqActivity.class)).setup().get();
        // The number field starts empty and is filled from the server. Reading it earlier would
        // give "" and break every lookup by assonId below.
        waitFor("a free community number", () -> !text(create, R.id.et_honey_number).isEmpty());
        String assonId = text(create, R.id.et_honey_number);

        create.findViewById(R.id.btn_sure_create).performClick();
        // Before fillCommunity no icon is set, so the first tap on create is refused with this
        // toast.
        assertEquals("请上传社群头像", ShadowToast.getTextOfLatestToast());
        fillCommunity(create, "山友会", "周末一起爬山");
        create.findViewById(R.id.btn_sure_create).performClick();

        Intent promote = waitForStart(create, PublishSqActivity.class);
        // The stored community is found by the number that the form showed before creating it.
        JsonObject asson = server.store.byField("communities", "assonId", assonId);
        assertEquals("山友会", asson.get("name").getAsString());
        // 广州市 is the one city of the area list that freshForms writes, and fillCommunity picks it.
        assertEquals("广州市", asson.get("cityName").getAsString());
        // logofile holds a full address. Stripping server.baseUrl() leaves the file name that
        // served() expects, and a size above 0 proves that the icon was uploaded.
        assertTrue(served(asson.get("logofile").getAsString().substring(server.baseUrl().length())) > 0);
        // The creator is stored as a member with ispower "0". seedCommunity gives seeded
        // communities' managers the same shape, which the edit tests rely on.
        assertNotNull(server.store.find("members", m -> assonId.equals(m.get("assonId").getAsString())
                && account.equals(m.get("account").getAsString()) && "0".equals(m.get("ispower").getAsString())));
        PublishSqActivity promoted = Robolectric.buildActivity(PublishSqActivity.class, promote).setup().get();
        assertEquals("山友会", text(promoted, R.id.tv_inner_name));
        // The QR code image loads after the screen opens, so the test waits for the drawable
        // instead of checking once.
        waitFor("the community's QR code", () -> ((ImageView) promoted.findViewById(R.id.iv_erweima)).getDrawable() != null);
        promoted.findViewById(R.id.btn_add_vip).performClick();
        // The add-members button starts SelectFriendActivity for this community's number.
        assertEquals(assonId, waitForStart(promoted, com.taltatec.sq.activity.SelectFriendActivity.class).getStringExtra("asson_id"));

        // the secretariat's basic settings (SqSetActivity opens them) and their change
        NewBasicSqActivity basic = Robolectric.buildActivity(NewBasicSqActivity.class,
                new Intent().putExtra("asson_id", assonId).putExtra("sq_status", 3)).setup().get();
        // The settings screen gets only the number and sq_status 3, and loads the name from the
        // server. That is why the test waits for the name.
        waitFor("the settings", () -> "山友会".equals(text(basic, R.id.tv_sq_name)));
        // "兴趣爱好" is row 3 of the type list, as fillCommunity picks it. The join way starts open to
        // anyone.
        assertEquals("兴趣爱好", text(basic, R.id.tv_sq_type));
        assertEquals("允许任何人加入", text(basic, R.id.tv_join_way));
        basic.findViewById(R.id.iv_edit).performClick();
        answer(basic, NewModifySqInfoActivity.class, m -> {
            // Waits until the private field vipTypeBean is set, that is, until the join settings
            // have loaded, before the join option is changed.
            waitFor("the join settings", () -> ReflectionHelpers.getField(m, "vipTypeBean") != null);
            type(m, R.id.et_sq_name, "山友俱乐部");
            ((MyRadioGroup) m.findViewById(R.id.rg_type)).check(R.id.rb_auth_code);
            type(m, R.id.et_auth_code, "8866");
            // tv_save sends the changes and finishes the screen. answer then returns its result to
            // the settings screen.
            m.findViewById(R.id.tv_save).performClick();
        });
        // The settings screen shows the new name once it has reloaded. The join way "输入验证码加入" and
        // the code 8866 must show the change too.
        waitFor("the changed settings", () -> "山友俱乐部".equals(text(basic, R.id.tv_sq_name)));
        assertEquals("输入验证码加入", text(basic, R.id.tv_join_way));
        assertEquals("8866", text(basic, R.id.tv_auth_code));
        basic.findViewById(R.id.btn_copy).performClick();
        // btn_copy must place exactly the join code "8866" on the clipboard, as its first item.
        assertEquals("8866", ((ClipboardManager) basic.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * fillCommunity leaves the agreement box ticked. One more tap unticks it, and create is
     * refused. A second tap ticks it again, and the community is created.
     */
    @Test
    public void aCommunityIsCreatedOnlyOnceItsServiceAgreementIsTicked() {
        signInFreshAccount();
        // Empties the form maps and rewrites the area list after sign-in, as createCommunity does
        // before it opens the form.
        freshForms();
        NewCreateSqActivity create = Robolectric.buildActivity(NewCreateSqActivity.class).setup().get();
        waitFor("a free community number", () -> !text(create, R.id.et_honey_number).isEmpty());
        String assonId = text(create, R.id.et_honey_number);
        fillCommunity(create, "书友会", "每月读一本书");
        create.findViewById(R.id.cb_protocol).performClick();
        create.findViewById(R.id.btn_sure_create).performClick();
        // With the agreement unticked the form refuses with this toast and does not start
        // PublishSqActivity.
        assertEquals("请阅读并同意社群服务协议", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.cb_protocol).performClick();
        create.findViewById(R.id.btn_sure_create).performClick();
        waitForStart(create, PublishSqActivity.class);
        // The community stored under the number that the form showed carries the name that was
        // typed.
        assertEquals("书友会", server.store.byField("communities", "assonId", assonId).get("name").getAsString());
    }

    /**
     * A manager who applies with a valid phone gets an unpaid order, status "0", and is sent on to
     * the payment screen with the fee of 10.
     */
    @Test
    public void aManagerAppliesForCertificationAndIsSentToPayItsFee() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "读书会");
        // The extras a caller hands the certification form: the community number, the type's name,
        // type id 4 and the community's name, which the form shows at once.
        Intent byCaller = new Intent().putExtra("asson_id", assonId).putExtra("sq_type", "兴趣爱好")
                .putExtra("sq_type_id", 4).putExtra("sq_name", "读书会");
        NormalSqRenZhengActivity form = Robolectric.buildActivity(NormalSqRenZhengActivity.class, byCaller).setup().get();
        assertEquals("读书会", text(form, R.id.sq_name));

        type(form, R.id.et_sq_create_name, "张三");
        // Seven digits are refused with "请输入正确的手机号". The 11-digit number typed next passes this
        // check.
        type(form, R.id.et_phone, "1380000");
        form.findViewById(R.id.btn_sq_renzheng).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "13800000000");
        type(form, R.id.et_card_num, "11010519491231002X");
        // idCards picks the front and then the back, and waits for the compressed path of each
        // before going on.
        idCards(form);
        ((android.widget.CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        form.findViewById(R.id.btn_sq_renzheng).performClick();

        // dialogButton returns null until a showing dialog has a "去支付" label, so the wait ends as
        // soon as the fee dialog is up.
        waitFor("the fee dialog", () -> dialogButton("去支付") != null);
        // Both the order and the certification are stored before payment: the order unpaid with
        // status "0", the certification with the phone that was typed.
        JsonObject order = server.store.byField("orders", "assonId", assonId);
        assertEquals("0", order.get("status").getAsString());
        assertEquals("13800000000", server.store.byField("certifications", "assonId", assonId).get("mobile").getAsString());
        dialogButton("去支付").performClick();
        Intent pay = waitForStart(form, PayActivity.class);
        // PayActivity receives the order's documentNo and money_count 10.0.
        assertEquals(order.get("documentNo").getAsString(), pay.getStringExtra("documentNo"));
        assertEquals(10.0, pay.getDoubleExtra("money_count", 0), 0);
    }

    /**
     * The community belongs to another account, so the fresh account that applies is not its
     * manager. The form shows the refusal in a dialog, and no order is stored.
     */
    @Test
    public void aCertificationOfSomeoneElsesCommunityIsRefused() {
        String assonId = seedCommunity("13000000000", "别人的社群");
        signInFreshAccount();
        Intent byCaller = new Intent().putExtra("asson_id", assonId).putExtra("sq_type", "兴趣爱好")
                .putExtra("sq_type_id", 4).putExtra("sq_name", "别人的社群");
        NormalSqRenZhengActivity form = Robolectric.buildActivity(NormalSqRenZhengActivity.class, byCaller).setup().get();
        type(form, R.id.et_sq_create_name, "张三");
        type(form, R.id.et_phone, "13800000000");
        type(form, R.id.et_card_num, "11010519491231002X");
        idCards(form);
        ((android.widget.CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        form.findViewById(R.id.btn_sq_renzheng).performClick();
        // dialogText assumes that a dialog exists. The && stops before dialogText while
        // getLatestDialog() is still null.
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && dialogText("只有社群管理员可以申请认证"));
        assertEquals(null, server.store.byField("orders", "assonId", assonId));
    }

    /**
     * The camera path returns the code held in the system property bga.qrcode.scan. The album path
     * decodes the picked picture. A plain picture gives the toast "未发现二维码" and the screen stays
     * open. A QR picture finishes the screen with the decoded text.
     */
    @Test
    public void theScannerReturnsTheCodeSeenByTheCameraOrFoundInAnAlbumPicture() {
        // The property holds the code that the scan returns here. It is cleared in finally, so no
        // later screen in the same run sees it, even when an assert fails.
        System.setProperty("bga.qrcode.scan", "sq:asson:100001");
        try {
            NewScanTwoCodeActivity camera = Robolectric.buildActivity(NewScanTwoCodeActivity.class, new Intent()).setup().get();
            waitFor("the scan", camera::isFinishing);
            assertEquals("sq:asson:100001", shadowOf(camera).getResultIntent().getStringExtra("code_result"));
        } finally {
            System.clearProperty("bga.qrcode.scan");
        }

        NewScanTwoCodeActivity album = Robolectric.buildActivity(NewScanTwoCodeActivity.class, new Intent()).setup().get();
        album.findViewById(R.id.tv_album).performClick();
        // The album tap starts a picker. Its intent is taken and answered with a file URI.
        Intent pick = shadowOf(album).getNextStartedActivity();
        // image() is a plain blue 64 by 48 picture, which holds no code.
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(album))));
        waitFor("the message", () -> "未发现二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!album.isFinishing());

        album.findViewById(R.id.tv_album).performClick();
        pick = shadowOf(album).getNextStartedActivity();
        // qrImage encodes the text as a 400 by 400 QR picture, and the decoded text comes back
        // unchanged as code_result.
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage(album, "https://example.org/sq?Asson:100002"))));
        waitFor("the decoded code", album::isFinishing);
        assertEquals("https://example.org/sq?Asson:100002", shadowOf(album).getResultIntent().getStringExtra("code_result"));
    }

    /**
     * The activity form is left with back and saved as a draft. The draft is then resumed from the
     * draft list and deleted from a freshly opened list.
     */
    @Test
    public void aFormLeftAsADraftIsResumedFromTheDraftListAndADraftIsDeleted() {
        signInFreshAccount();
        HdPActivity form = Robolectric.buildActivity(HdPActivity.class).setup().get();
        type(form, R.id.hd_theme_input, "周末徒步");
        type(form, R.id.editText, "一起去爬山");
        form.findViewById(R.id.hd_publish_person_arrow).performClick();
        answer(form, publishPersonActivity.class, p -> clickRow(p, R.id.publish_person_listview, 0));
        // Back on a form with content shows a dialog, and its "保存草稿" button saves the draft and
        // finishes the form.
        form.onBackPressed();
        dialogButton("保存草稿").performClick();
        assertTrue(form.isFinishing());
        // Emptying the static form map leaves the resumed form only the draft to take its values
        // from.
        HdPActivity.formData.clear();

        NewPublishActivity menu = Robolectric.buildActivity(NewPublishActivity.class).setup().get();
        // Menu index 4 is the draft list.
        menuItem(menu, 4).performClick();
        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class, waitForStart(menu, DraftActivity.class)).setup().get();
        draftRow(drafts, "周末徒步").performClick();
        HdPActivity resumed = Robolectric.buildActivity(HdPActivity.class, waitForStart(drafts, HdPActivity.class)).setup().get();
        assertEquals("周末徒步", text(resumed, R.id.hd_theme_input));
        assertEquals("一起去爬山", text(resumed, R.id.editText));
        // The publisher chosen before the save, row 0, shows again after resuming.
        assertEquals(text(form, R.id.hd_publish_person_arrow), text(resumed, R.id.hd_publish_person_arrow));

        // A new DraftActivity reads the saved drafts afresh, and the delete button of the draft's
        // row removes it.
        DraftActivity again = Robolectric.buildActivity(DraftActivity.class).setup().get();
        draftRow(again, "周末徒步").findViewById(R.id.del).performClick();
        // Deleting empties the private drafts list and removes the stored draft kept under
        // DraftActivity.TYPE_HD.
        assertTrue(ReflectionHelpers.<List<?>>getField(again, "drafts").isEmpty());
        assertEquals(null, PreferenceUtils.getObject(again, DraftActivity.TYPE_HD));
    }

    /** A union form left as a draft with its details: resumed, the editor opens with those details again. */
    @Test
    public void aUnionDraftKeepsItsDetails() {
        signInFreshAccount();
        LmPActivity form = Robolectric.buildActivity(LmPActivity.class).setup().get();
        type(form, R.id.theme_input, "环湖草稿");
        form.findViewById(R.id.detail_arrow).performClick();
        shadowOf(form).receiveResult(waitForStart(form, MyRichEditorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("RichEditor", richText("守护绿道")));
        form.onBackPressed();
        dialogButton("保存草稿").performClick();
        // The union form's static map is emptied, so the details shown later can only come from
        // the saved draft.
        LmPActivity.formData.clear();

        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        draftRow(drafts, "环湖草稿").performClick();
        LmPActivity resumed = Robolectric.buildActivity(LmPActivity.class, waitForStart(drafts, LmPActivity.class)).setup().get();
        resumed.findViewById(R.id.detail_arrow).performClick();
        // The resumed form hands the rich editor the saved map under "RichEditor". Its detail_web
        // is the HTML that richText built.
        java.util.Map<?, ?> details = (java.util.Map<?, ?>) waitForStart(resumed, MyRichEditorActivity.class).getSerializableExtra("RichEditor");
        assertEquals("<p>守护绿道</p>", details.get("detail_web"));
    }

    /**
     * Builds PublishFinishActivity from the extras an activity form hands over, then checks two
     * share grid entries, the manage button and the continue button.
     */
    @Test
    public void aJustPublishedActivityIsSharedAndManaged() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "摄影社");
        // the extras the activity form's last step hands over with the id the server gave
        Intent byCaller = new Intent().putExtra(PublishFinishActivity.keyType, 0).putExtra("asson_id", assonId)
                .putExtra("kind_id", "1").putExtra(PublishFinishActivity.keyId, 42)
                .putExtra(PublishFinishActivity.keyShareUrl, server.baseUrl() + "act_detail_url?id=42")
                .putExtra(PublishFinishActivity.keyShareTitle, "周末徒步").putExtra(PublishFinishActivity.keyShareContent, "一起去爬山")
                .putExtra(PublishFinishActivity.keyShareImage, "files/cover.jpg");
        PublishFinishActivity finish = Robolectric.buildActivity(PublishFinishActivity.class, byCaller).setup().get();

        // shared(...) returns a map that records what is shared to that platform. It is read only
        // after the grid tap below.
        java.util.Map<String, Object> shared = shared(cn.sharesdk.wechat.friends.Wechat.NAME);
        // Grid entry 0 shares the title and the share address. Entry 4 instead starts
        // ShareFwFriendActivity with the title.
        clickRow(finish, R.id.gridview, 0);
        assertEquals("周末徒步", shared.get("title"));
        assertEquals(server.baseUrl() + "act_detail_url?id=42", shared.get("url"));
        clickRow(finish, R.id.gridview, 4);
        assertEquals("周末徒步", waitForStart(finish, ShareFwFriendActivity.class).getStringExtra("ShareTitle"));
        finish.findViewById(R.id.manager).performClick();
        // The manage button starts ActManagerActivity for the community number given in the
        // extras.
        assertEquals(assonId, waitForStart(finish, ActManagerActivity.class).getStringExtra("asson_id"));
        finish.findViewById(R.id.continu).performClick();
        // continu finishes the finish screen.
        assertTrue(finish.isFinishing());
    }

    /**
     * Edits a seeded activity through the two-step edit form, given the activity as an
     * ActivityDetailBean. Only the subtitle, the number of places and the phone change, so the end
     * time keeps its seeded value.
     */
    @Test
    public void anActivityIsEditedByItsPublisher() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "跑步团");
        // seedActivity stores the activity with snake-case time fields and contact_param, as the
        // publish form leaves it.
        JsonObject record = seedActivity(account, assonId, "周末徒步");
        // what the detail page's appdetailedit() hands to the editor: the activity as ActivityDetailBean
        JsonObject asson = new JsonObject();
        asson.addProperty("activityId", record.get("id").getAsString());
        // Each pair maps a bean key (left) to a stored field (right). For example, startTime takes
        // start_time and contactParam takes contact_param.
        for (String[] k : new String[][]{{"title", "title"}, {"subtitle", "subtitle"}, {"photofile", "photofile"},
                {"detailweb", "detailweb"}, {"startTime", "start_time"}, {"endTime", "end_time"}, {"signupEndTime", "signup_end_time"},
                {"provinceId", "provinceId"}, {"cityId", "cityId"}, {"address", "address"}, {"linkman", "linkman"},
                {"contactParam", "contact_param"}, {"number", "number"}, {"publicmoney", "publicmoney"}, {"assonId", "assonId"}}) {
            asson.add(k[0], record.get(k[1]));
        }
        asson.addProperty("name", "跑步团");
        // holdUnit is a list of objects, each with one "name". Here it holds the single organiser
        // 户外协会.
        asson.add("holdUnit", new Gson().toJsonTree(java.util.Collections.singletonList(java.util.Collections.singletonMap("name", "户外协会"))));
        // The bean also needs list and list1, which are empty here.
        ActivityDetailBean bean = new Gson().fromJson("{\"asson\":" + asson + ",\"list\":[],\"list1\":[]}", ActivityDetailBean.class);

        // The edit form is a different class from the publish form with the same simple name,
        // hence the fully qualified name.
        com.taltatec.sq.activity.edit.HdPActivity step1 = Robolectric.buildActivity(com.taltatec.sq.activity.edit.HdPActivity.class,
                new Intent().putExtra("act_det_bean", bean)).setup().get();
        assertEquals("周末徒步", text(step1, R.id.hd_theme_input));
        type(step1, R.id.editText, "改到周日去爬山");
        step1.findViewById(R.id.hd_next).performClick();
        com.taltatec.sq.activity.edit.Hd2Activity step2 = Robolectric.buildActivity(com.taltatec.sq.activity.edit.Hd2Activity.class,
                waitForStart(step1, com.taltatec.sq.activity.edit.Hd2Activity.class)).setup().get();
        // Step two shows the seeded linkman 张三 without it being typed, so the bean's fields reach
        // the second step.
        assertEquals("张三", text(step2, R.id.hd_phone_name_input));
        type(step2, R.id.hd_num_input, "50");
        type(step2, R.id.hd_phone_input, "13900000000");
        step2.findViewById(R.id.hd2_publish).performClick();
        // The toast "活动编辑成功！" marks the server's answer to the change.
        waitFor("the change", () -> "活动编辑成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("改到周日去爬山", record.get("subtitle").getAsString());
        assertEquals("50", record.get("number").getAsString());
        // the form sends contact_param twice, the typed phone first
        assertEquals("13900000000", record.get("contact_param").getAsString());
        // end_time keeps its seeded value, since no time picker was touched.
        assertEquals("2030-05-01 17:00:00", record.get("end_time").getAsString());
        // Step one, not step two, ends with RESULT_OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(step1).getResultCode());
    }

    /**
     * The post is the signed-in account's own, in a community that another account manages.
     * Replacing the cover uploads a new file, and the stored photofile points to it.
     */
    @Test
    public void aForumPostIsEditedByItsAuthorWithANewCover() {
        String account = signInFreshAccount();
        String assonId = seedCommunity("13000000001", "书法社");
        JsonObject post = seedPost("forums", account, assonId, "练字心得");
        // postBean puts the post under "newsArray", with its cover as filename and its details as
        // detailWeb, the keys ForumAndZixunBean reads.
        Intent byCaller = new Intent().putExtra("detail_bean", new Gson().fromJson(postBean("newsArray", post, "filename", "detailWeb"),
                ForumAndZixunBean.class)).putExtra("asson_id", assonId);
        EditForumActivity edit = Robolectric.buildActivity(EditForumActivity.class, byCaller).setup().get();
        assertEquals("练字心得", text(edit, R.id.et_theme));
        type(edit, R.id.et_author, "王羲之迷");
        edit.findViewById(R.id.iv_add_cover_pic).performClick();
        pickPhotoFromPopup(edit);
        // The private uploadedCoverName starts as the post's "files/cover.jpg" and changes only
        // once the new upload's name has come back.
        waitFor("the new cover", () -> !"files/cover.jpg".equals(ReflectionHelpers.getField(edit, "uploadedCoverName")));
        edit.findViewById(R.id.btn_publish).performClick();
        waitFor("the change", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("王羲之迷", post.get("author").getAsString());
        // served > 0 means that the new photofile names a non-empty file on the server.
        assertTrue(served(post.get("photofile").getAsString()) > 0);
    }

    /**
     * In SelectPersonPublishActivity, rl_all_selected chooses the secretariat. The field then
     * reads "秘书处", and the stored post's model turns from the seeded 0 to "1".
     */
    @Test
    public void aForumPostsEditorOpensThePublisherChoiceAtTheFirstTap() {
        String account = signInFreshAccount();
        String assonId = seedCommunity("13000000001", "书法社");
        JsonObject post = seedPost("forums", account, assonId, "临帖笔记");
        EditForumActivity edit = Robolectric.buildActivity(EditForumActivity.class, new Intent().putExtra("detail_bean",
                new Gson().fromJson(postBean("newsArray", post, "filename", "detailWeb"), ForumAndZixunBean.class))
                .putExtra("asson_id", assonId)).setup().get();
        edit.findViewById(R.id.tv_select_publish_per).performClick();
        answer(edit, com.taltatec.sq.activity.bee_picture.SelectPersonPublishActivity.class,
                who -> who.findViewById(R.id.rl_all_selected).performClick());
        assertEquals("秘书处", text(edit, R.id.tv_select_publish_per));
        type(edit, R.id.et_theme, "临帖笔记（续）");
        edit.findViewById(R.id.btn_publish).performClick();
        waitFor("the change", edit::isFinishing);
        assertEquals("1", post.get("model").getAsString());
        assertEquals("临帖笔记（续）", post.get("title").getAsString());
    }

    /**
     * A manager edits a news article and a dynamic. A member whose ispower is "1" is refused the
     * same news edit, and nothing changes.
     */
    @Test
    public void aNewsArticleAndADynamicAreEditedByAManagerAndRefusedToAMember() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "茶友会");
        JsonObject news = seedPost("news", account, assonId, "新茶上市");
        EditZixunActivity editNews = Robolectric.buildActivity(EditZixunActivity.class, new Intent().putExtra("detail_bean",
                new Gson().fromJson(postBean("newsArray", news, "filename", "detailWeb"), ForumAndZixunBean.class)).putExtra("asson_id", assonId)).setup().get();
        type(editNews, R.id.et_author, "茶友会秘书处");
        type(editNews, R.id.et_theme, "新茶上市（第二批）");
        ((RadioButton) editNews.findViewById(R.id.rb_all_see)).setChecked(true);
        editNews.findViewById(R.id.btn_publish).performClick();
        waitFor("the change", editNews::isFinishing);
        assertEquals("茶友会秘书处", news.get("author").getAsString());
        assertEquals("新茶上市（第二批）", news.get("title").getAsString());
        // rb_all_see stores inside as "1".
        assertEquals("1", news.get("inside").getAsString());

        JsonObject dynamic = seedPost("dynamics", account, assonId, "春茶品鉴会");
        // Dynamics use their own bean key, dynArray, and the stored field names photofile and
        // detailweb.
        EditDynamicDetailActivity editDynamic = Robolectric.buildActivity(EditDynamicDetailActivity.class, new Intent().putExtra("detail_bean",
                new Gson().fromJson(postBean("dynArray", dynamic, "photofile", "detailweb"), DynamicDetailBean.class)).putExtra("asson_id", assonId)).setup().get();
        type(editDynamic, R.id.et_theme, "春茶品鉴会（改期）");
        editDynamic.findViewById(R.id.btn_publish).performClick();
        waitFor("the change", editDynamic::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editDynamic).getResultCode());
        assertEquals("春茶品鉴会（改期）", dynamic.get("title").getAsString());

        // a plain member may not change the community's news
        String member = signInFreshAccount();
        // The second fresh account joins as a plain member with ispower "1". The edit screen then
        // refuses with "您没有权限修改", stays open and leaves the author as the manager left it.
        JsonObject m = new JsonObject();
        m.addProperty("assonId", assonId);
        m.addProperty("account", member);
        m.addProperty("ispower", "1");
        server.store.add("members", m);
        EditZixunActivity byMember = Robolectric.buildActivity(EditZixunActivity.class, new Intent().putExtra("detail_bean",
                new Gson().fromJson(postBean("newsArray", news, "filename", "detailWeb"), ForumAndZixunBean.class)).putExtra("asson_id", assonId)).setup().get();
        type(byMember, R.id.et_author, "路人");
        byMember.findViewById(R.id.btn_publish).performClick();
        waitFor("the refusal", () -> "您没有权限修改".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!byMember.isFinishing());
        assertEquals("茶友会秘书处", news.get("author").getAsString());
    }

    /** A community notice "周六比赛" of the community's manager, with its text blocks as the server keeps them. */
    private static JsonObject seedNotice(String assonId, String account, String detail) {
        // Stored with type 0 and model 1. The edit test expects model to change to "0" once
        // rb_only_vip_see is chosen.
        JsonObject notice = new JsonObject();
        notice.addProperty("assonId", assonId);
        notice.addProperty("account", account);
        notice.addProperty("title", "周六比赛");
        notice.addProperty("detail", detail);
        notice.addProperty("type", 0);
        notice.addProperty("model", 1);
        server.store.add("notices", notice);
        return notice;
    }

    /** The notice's editor, given the notice as its detail screen parsed it: one text block and its image (or ""). */
    private static EditNormalGongGaoActivity noticeEditor(JsonObject notice, String assonId, String image) {
        // The bean's notice has type 1 and one text block, "九点开始". list1 holds that block's image,
        // where "" means none.
        NormalGongGaoBean bean = new Gson().fromJson("{\"notice\":{\"id\":\"" + notice.get("id").getAsString()
                + "\",\"title\":\"周六比赛\",\"type\":1},\"list\":[\"九点开始\"],\"list1\":[\"" + image + "\"]}", NormalGongGaoBean.class);
        return Robolectric.buildActivity(EditNormalGongGaoActivity.class,
                new Intent().putExtra("detail_bean", bean).putExtra("asson_id", assonId)).setup().get();
    }

    /**
     * The manager edits the notice. An empty title is refused. Then the title, the visibility and
     * a cropped album picture are saved.
     */
    @Test
    public void aCommunityNoticeIsEditedByAManager() throws IOException {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "棋友会");
        // The detail as the server keeps it: a quoted, bracketed list, the same shape as
        // richText's detail.
        JsonObject notice = seedNotice(assonId, account, "\"[九点开始]\"");
        // the notice as its detail screen parsed it (NormalGongGaoBean): one text block, no image
        EditNormalGongGaoActivity edit = noticeEditor(notice, assonId, "");
        assertEquals("周六比赛", text(edit, R.id.et_title));

        type(edit, R.id.et_title, "");
        edit.findViewById(R.id.btn_adjust).performClick();
        assertEquals("请输入公告主题", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_title, "周日比赛");
        ((RadioButton) edit.findViewById(R.id.rb_only_vip_see)).setChecked(true);
        edit.findViewById(R.id.iv_sele_pic).performClick();
        // pickAndCropFromPopup picks a 64-wide album photo and answers the crop step with a
        // 34-wide bitmap.
        pickAndCropFromPopup(edit);
        edit.findViewById(R.id.btn_adjust).performClick();
        waitFor("the change", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("周日比赛", notice.get("title").getAsString());
        assertTrue(notice.get("detail").getAsString().contains("九点开始"));
        assertEquals("0", notice.get("model").getAsString());
        // A width of 34, not 64, shows that the cropped bitmap was uploaded rather than the album
        // photo.
        assertEquals(34, firstImageWidth(notice));
    }

    /**
     * list1 points at an image that the server no longer serves. The editor must still show the
     * text block and save the change.
     */
    @Test
    public void aNoticeWhoseImageIsGoneIsStillEditedWithItsText() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "围棋社");
        // The trailing comma leaves an empty second entry in the stored detail.
        JsonObject notice = seedNotice(assonId, account, "\"[九点开始,]\"");
        // the notice's image is no longer on the server
        EditNormalGongGaoActivity edit = noticeEditor(notice, assonId, server.baseUrl() + "files/gone.jpg");
        com.taltatec.sq.view.RichTextEditor editor = edit.findViewById(R.id.richEditor);
        // Until the editor has built its blocks, buildEditData is null or lacks the text. The wait
        // needs a block whose inputStr is "九点开始".
        waitFor("the notice's text", () -> editor.buildEditData() != null
                && editor.buildEditData().stream().anyMatch(d -> "九点开始".equals(d.inputStr)));
        type(edit, R.id.et_title, "周日比赛");
        edit.findViewById(R.id.btn_adjust).performClick();
        waitFor("the change", edit::isFinishing);
        assertEquals("周日比赛", notice.get("title").getAsString());
        assertTrue(notice.get("detail").getAsString().contains("九点开始"));
    }

    /**
     * A union and a union notice, both stored for the signed-in account's community, are edited
     * through their edit screens, and the stored records must show the changes.
     */
    @Test
    public void aUnionPostAndAUnionNoticeAreEditedByTheManagerOfTheirCommunity() throws IOException {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "钓鱼协会");
        JsonObject union = new JsonObject();
        union.addProperty("assonId", assonId);
        union.addProperty("title", "湖区联盟");
        union.addProperty("photofile", "files/union.jpg");
        union.addProperty("detailweb", "<p>一起保护湖区</p>");
        union.addProperty("startTime", "2030-06-01 08:00:00");
        union.addProperty("endTime", "2030-12-01 08:00:00");
        union.addProperty("label", "环保");
        // Seeded with publicmodel 1. Switching mySwitch on below must store "0".
        union.addProperty("publicmodel", 1);
        server.store.add("unions", union);
        // the union as its detail screen parsed it (SqUnionBean)
        JsonObject detail = new JsonObject();
        // The bean takes these fields from the stored union, plus the community's name.
        for (String k : new String[]{"id", "photofile", "title", "assonId", "label", "detailweb", "startTime", "endTime", "publicmodel"}) detail.add(k, union.get(k));
        detail.addProperty("name", "钓鱼协会");
        SqUnionBean bean = new Gson().fromJson("{\"unionDetail\":" + detail + ",\"list\":[],\"list1\":[]}", SqUnionBean.class);
        EditLmPActivity editUnion = Robolectric.buildActivity(EditLmPActivity.class, new Intent().putExtra("detail_bean", bean)).setup().get();
        assertEquals("湖区联盟", text(editUnion, R.id.theme_input));
        ((android.widget.CompoundButton) editUnion.findViewById(R.id.mySwitch)).setChecked(true);
        pickTime(editUnion, R.id.star_time_arrow, 8);
        pickTime(editUnion, R.id.end_time_arrow, 17);
        editUnion.findViewById(R.id.hd2_publish).performClick();
        waitFor("the union's change", editUnion::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editUnion).getResultCode());
        // Once the edit screen has finished, none of the dialogs it showed may still be showing.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        assertEquals("0", union.get("publicmodel").getAsString());
        assertEquals("环保", union.get("label").getAsString());
        // The stored times must equal the text that the time arrows show after picking.
        assertEquals(text(editUnion, R.id.star_time_arrow), union.get("startTime").getAsString());
        assertEquals(text(editUnion, R.id.end_time_arrow), union.get("endTime").getAsString());

        JsonObject notice = new JsonObject();
        notice.addProperty("assonId", assonId);
        notice.addProperty("title", "联盟开会");
        notice.addProperty("detail", "\"[周五晚上]\"");
        server.store.add("unionNotices", notice);
        // The union notice bean is built by hand with one text block and no image.
        UnionCenterBean.UnionnoticeBean noticeBean = new Gson().fromJson("{\"id\":" + notice.get("id").getAsString()
                + ",\"title\":\"联盟开会\",\"detail\":\"周五晚上\",\"list\":[\"周五晚上\"],\"list1\":[\"\"]}", UnionCenterBean.UnionnoticeBean.class);
        EditUnionGongGaoActivity editNotice = Robolectric.buildActivity(EditUnionGongGaoActivity.class,
                new Intent().putExtra("detail_bean", noticeBean).putExtra("asson_id", assonId)).setup().get();
        assertEquals("联盟开会", text(editNotice, R.id.et_title));
        type(editNotice, R.id.et_title, "联盟开会改到周六");
        // a photo from the album goes in as the crop screen hands it back
        editNotice.findViewById(R.id.iv_sele_pic).performClick();
        pickAndCropFromPopup(editNotice);
        editNotice.findViewById(R.id.btn_publish).performClick();
        waitFor("the notice's change", editNotice::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editNotice).getResultCode());
        assertEquals("联盟开会改到周六", notice.get("title").getAsString());
        assertTrue(notice.get("detail").getAsString().contains("周五晚上"));
        // Again, a width of 34 proves that the cropped picture was uploaded.
        assertEquals(34, firstImageWidth(notice));
    }

    @Test
    public void theUnionNoticeEditScreenOpensEmptyWithoutANotice() {
        // Without a detail_bean extra the screen still opens, and its title field is empty.
        EditUnionGongGaoActivity edit = Robolectric.buildActivity(EditUnionGongGaoActivity.class, new Intent()).setup().get();
        assertEquals("", text(edit, R.id.et_title));
    }

    /** The vote edit screen (no caller) shows the vote's title from its detail; its publish button has no handler. */
    @Test
    public void theVoteEditScreenShowsTheVoteItWasGiven() throws IOException {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "合唱团");
        JsonObject vote = new JsonObject();
        vote.addProperty("assonId", assonId);
        vote.addProperty("account", account);
        vote.addProperty("title", "年会曲目投票");
        vote.addProperty("detail", "\"[选一首]\"");
        vote.addProperty("type", "1");
        vote.add("matter", new com.google.gson.JsonArray());
        vote.add("voters", new com.google.gson.JsonArray());
        server.store.add("notices", vote);
        // The vote's detail is fetched by posting to vote_detail with its id and the account, then
        // parsed into VoteDetailBean as the screen receives it.
        String detail = post("vote_detail", "{\"id\":\"" + vote.get("id").getAsString() + "\",\"userId\":\"" + account + "\"}");
        EditVoteGongGaoActivity edit = Robolectric.buildActivity(EditVoteGongGaoActivity.class, new Intent()
                .putExtra("detail_bean", new Gson().fromJson(detail, VoteDetailBean.class)).putExtra("asson_id", assonId)).setup().get();
        assertEquals("年会曲目投票", text(edit, R.id.et_title));
        type(edit, R.id.et_title, "年会曲目再投票");
        edit.findViewById(R.id.btn_publish).performClick();
        // The publish tap sends nothing, so the stored title keeps its seeded value.
        assertEquals("年会曲目投票", vote.get("title").getAsString());
    }

    @Test
    public void theDistributionSettingsPickMyCommunitiesAndThePaidPush() {
        // Both communities are the signed-in account's. The charging one costs 20 in full and 10
        // to members.
        String account = signInFreshAccount();
        String free = seedCommunity(account, "登山队");
        String charging = seedCommunity(account, "露营队");
        setPushFee(charging, 20, 10);
        PublishSetActivity settings = Robolectric.buildActivity(PublishSetActivity.class).setup().get();

        settings.findViewById(R.id.publish_my_arrow).performClick();
        answer(settings, ToMyActivity.class, my -> {
            // The private mineList holds the account's communities. Both must be loaded before
            // select-all is ticked.
            waitFor("my communities", () -> ReflectionHelpers.<List<?>>getField(my, "mineList").size() == 2);
            ((android.widget.CompoundButton) my.findViewById(R.id.tomy_all)).setChecked(true);
            // Select-all sums the full fees of both rows: nothing for 登山队, which has no fee, plus
            // 20 for 露营队, giving "20.0".
            assertEquals("20.0", text(my, R.id.tomy_money_sum));
            my.findViewById(R.id.to_my_query).performClick();
        });
        assertEquals("已选择", text(settings, R.id.publish_my_arrow));

        // through the unions of the publishing community (the form's publisher) to their other communities
        JsonObject union = new JsonObject();
        // The union belongs to the free community, and partner is a member of it with status 1.
        union.addProperty("assonId", free);
        union.addProperty("title", "户外联盟");
        server.store.add("unions", union);
        String partner = seedCommunity("13000000002", "徒步队");
        JsonObject membership = new JsonObject();
        membership.addProperty("unionId", union.get("id").getAsString());
        membership.addProperty("assonId", partner);
        membership.addProperty("status", 1);
        server.store.add("unionMembers", membership);
        // ToLmActivity reads the publishing community from assonId in the form map, and lists that
        // union's other communities.
        HdPActivity.formData.put("assonId", free);
        settings.findViewById(R.id.publish_lm_arrow).performClick();
        answer(settings, ToLmActivity.class, lm -> {
            // unionItems holds one entry: partner, not the publishing community itself.
            waitFor("the union's communities", () -> ReflectionHelpers.<List<?>>getField(lm, "unionItems").size() == 1);
            ((android.widget.CompoundButton) lm.findViewById(R.id.tomy_all)).setChecked(true);
            lm.findViewById(R.id.to_my_query).performClick();
        });
        assertEquals("已选择", text(settings, R.id.publish_lm_arrow));
        // allianceList holds bean objects, whose assonId is read by reflection.
        assertTrue(((List<?>) HdPActivity.formData.get("allianceList")).stream().anyMatch(b -> partner.equals(ReflectionHelpers.getField(b, "assonId"))));
        // mineAsson keeps both picks made in ToMyActivity.
        List<?> chosen = (List<?>) HdPActivity.formData.get("mineAsson");
        assertEquals(2, chosen.size());
        assertTrue(chosen.toString().contains(free) && chosen.toString().contains(charging));
        ((android.widget.CompoundButton) settings.findViewById(R.id.publish_hhxc_Check)).setChecked(true);
        confirm(settings);
        // With publish_hhxc_Check on, confirm stores publicmodel 0. assertEquals boxes the 0 to an
        // Integer, so a stored Long or String would fail the check.
        assertEquals(0, HdPActivity.formData.get("publicmodel"));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    /** Other communities picked in one tab, then all of another's with the select-all box: counted and kept, twenty in all; one unpicked later stays so. */
    @Test
    public void theSelectAllBoxOfOtherCommunitiesPicksUpToTwentyInAll() {
        signInFreshAccount();
        freshForms();
        String name = null;
        // Twenty communities of another account, each named with a fresh id. name ends as the last
        // of them, which the first tab then ticks by hand.
        for (int i = 0; i < 20; i++) {
            name = "球队" + server.store.nextId();
            seedCommunity("13000000006", name);
        }
        String picked = name;
        PublishSetActivity settings = Robolectric.buildActivity(PublishSetActivity.class).setup().get();
        settings.findViewById(R.id.publish_it_arrow).performClick();
        answer(settings, ToItActivity.class, it -> {
            rowOf(it.findViewById(R.id.xRecyclerView), picked).findViewById(R.id.check).performClick();
            ((ViewGroup) it.findViewById(R.id.tomy_sel)).getChildAt(2).performClick();
            // The third tab, child 2, loads its rows from the server. Select-all must wait for
            // them.
            waitForRequestsInFlight();
            ((android.widget.CompoundButton) it.findViewById(R.id.tomy_all)).setChecked(true);
            // The label counts 20 with the first tab's pick included, and the form map's
            // assonId_array holds the same 20 after confirming.
            assertEquals("确定(20)", text(it, R.id.to_my_query));
            it.findViewById(R.id.to_my_query).performClick();
        });
        assertEquals(20, ((List<?>) HdPActivity.formData.get("assonId_array")).size());

        // opened again: the pick shows checked, and once unpicked it stays so after a pull down
        settings.findViewById(R.id.publish_it_arrow).performClick();
        answer(settings, ToItActivity.class, it -> {
            com.jcodecraeer.xrecyclerview.XRecyclerView list = it.findViewById(R.id.xRecyclerView);
            // Reopened, the screen shows the earlier pick ticked, taken from the saved settings.
            android.widget.CompoundButton box = rowOf(list, picked).findViewById(R.id.check);
            assertTrue(box.isChecked());
            box.performClick();
            // refresh reloads the rows as a pull down does. The box that was just unticked must
            // still be unticked afterwards.
            list.refresh();
            waitForRequestsInFlight();
            assertTrue(!((android.widget.CompoundButton) rowOf(list, picked).findViewById(R.id.check)).isChecked());
            it.findViewById(R.id.to_my_query).performClick();
        });
    }

    /** Saved without promotion, switched on and left unsaved, then confirmed as it shows: still without promotion. */
    @Test
    public void aPromotionSwitchedOnButLeftUnsavedIsNotSavedLater() {
        signInFreshAccount();
        // The form map starts with publicmodel 1, as a save without promotion leaves it.
        HdPActivity.formData.put("publicmodel", 1);
        PublishSetActivity left = Robolectric.buildActivity(PublishSetActivity.class).setup().get();
        ((android.widget.CompoundButton) left.findViewById(R.id.publish_hhxc_Check)).setChecked(true);
        // Back leaves the settings without confirming, so the switch that was turned on is
        // dropped.
        left.onBackPressed();
        PublishSetActivity settings = Robolectric.buildActivity(PublishSetActivity.class).setup().get();
        // A new settings screen, confirmed as it shows, must write back 1 and not the abandoned
        // switch.
        confirm(settings);
        assertEquals(1, HdPActivity.formData.get("publicmodel"));
    }

    /** Group buying confirmed, then switched off and confirmed: the fee settings open again without it. */
    @Test
    public void groupBuyingSwitchedOffInTheFeeSettingsStaysOff() {
        signInFreshAccount();
        MoneySet1Activity on = Robolectric.buildActivity(MoneySet1Activity.class).setup().get();
        ((android.widget.CompoundButton) on.findViewById(R.id.money_istuan)).setChecked(true);
        confirm(on);
        MoneySet1Activity off = Robolectric.buildActivity(MoneySet1Activity.class).setup().get();
        ((android.widget.CompoundButton) off.findViewById(R.id.money_istuan)).setChecked(false);
        confirm(off);
        MoneySet1Activity again = Robolectric.buildActivity(MoneySet1Activity.class).setup().get();
        // The third screen shows the group-buying box as the second confirm saved it: unticked.
        assertTrue(!((android.widget.CompoundButton) again.findViewById(R.id.money_istuan)).isChecked());
    }

    /** My communities picked, then unpicked with the select-all box and one picked again: only that one goes back. */
    @Test
    public void communitiesUnpickedWithTheSelectAllBoxAreNotPushedTo() {
        String account = signInFreshAccount();
        String kept = seedCommunity(account, "登山队");
        seedCommunity(account, "露营队");
        PublishSetActivity settings = Robolectric.buildActivity(PublishSetActivity.class).setup().get();
        // The first pass ticks all rows with select-all. The second pass unticks all, waits for
        // 登山队's box to clear, and then ticks only that one.
        for (boolean again : new boolean[]{false, true}) {
            settings.findViewById(R.id.publish_my_arrow).performClick();
            answer(settings, ToMyActivity.class, my -> {
                waitFor("my communities", () -> ReflectionHelpers.<List<?>>getField(my, "mineList").size() == 2);
                ((android.widget.CompoundButton) my.findViewById(R.id.tomy_all)).setChecked(!again);
                if (again) {
                    android.widget.CompoundButton box = rowOf(my.findViewById(R.id.xRecyclerView), "登山队").findViewById(R.id.check);
                    // Waits for the box to show unticked before tapping it, so the tap ticks the
                    // box rather than unticking it.
                    waitFor("the rows unpicked", () -> !box.isChecked());
                    box.performClick();
                }
                my.findViewById(R.id.to_my_query).performClick();
            });
        }
        List<?> chosen = (List<?>) HdPActivity.formData.get("mineAsson");
        // Only 登山队 is left in mineAsson.
        assertEquals(1, chosen.size());
        assertTrue(chosen.toString().contains(kept));
    }

    /**
     * The service form published as a community it manages: cover upload, publisher, the two-level
     * service type, the details the rich editor hands back, times, area, contact and the push
     * settings; a wrong phone number is refused first. Its detail page shows it.
     */
    @Test
    public void aServiceIsPublishedAsACommunityAfterItsPhoneIsCorrected() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "家政联合会");
        FwPActivity form = Robolectric.buildActivity(FwPActivity.class).setup().get();
        form.findViewById(R.id.selImgClick).performClick();
        pickPhotoFromPopup(form);
        // The upload's name lands in the private field coverFileName. Until then the form has no
        // cover.
        waitFor("the cover upload", () -> ReflectionHelpers.getField(form, "coverFileName") != null);
        String title = "上门保洁" + server.store.nextId();
        type(form, R.id.theme_input, title);
        form.findViewById(R.id.publish_person_arrow).performClick();
        // Row 1 of the publisher list is 家政联合会. These rows take clicks on ll_item rather than as
        // list items, hence clickChild.
        answer(form, SelectActServerPublishPerActivty.class, p -> clickChild(p, R.id.lv_data_sel, 1, R.id.ll_item));
        assertEquals("家政联合会", text(form, R.id.publish_person_arrow));
        form.findViewById(R.id.type_arrow).performClick();
        answer(form, SelectActserTypeActivity.class, t -> {
            // Level-one row 1 and then its level-two row 0 read "生活服务 家政保洁", and are stored as
            // typeId 2 and sonTypeId 21.
            clickChild(t, R.id.lv_act_ser_type_one, 1, R.id.ll_item);
            clickChild(t, R.id.lv_act_ser_type_two, 0, R.id.ll_item);
        });
        assertEquals("生活服务 家政保洁", text(form, R.id.type_arrow));
        form.findViewById(R.id.hd2_publish).performClick();
        assertEquals("请填写详情描述", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.detail_arrow).performClick();
        shadowOf(form).receiveResult(waitForStart(form, MyRichEditorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("RichEditor", richText("每周上门两次")));
        fillTimesAndPlace(form, R.id.star_time_arrow, R.id.end_time_arrow, R.id.ensrol_end_arrow, R.id.area_arrow);
        type(form, R.id.address_detail_input, "天河路1号");
        type(form, R.id.people_input, "李四");
        // Six digits: the publish tap below is refused with "请填写正确的联系方式", and nothing is stored.
        type(form, R.id.people_phone_input, "138000");
        form.findViewById(R.id.public_set_input).performClick();
        // The publish settings are confirmed as they open.
        answer(form, PublishSetActivity.class, PublishTest::confirm);
        ((android.widget.CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        form.findViewById(R.id.hd2_publish).performClick();
        assertEquals("请填写正确的联系方式", ShadowToast.getTextOfLatestToast());
        // The refusal stores no service under this title.
        assertEquals(null, server.store.byField("services", "title", title));

        type(form, R.id.people_phone_input, "13800000000");
        form.findViewById(R.id.hd2_publish).performClick();
        Intent finished = waitForStart(form, PublishFinishActivity.class);
        JsonObject service = server.store.byField("services", "title", title);
        assertEquals(service.get("id").getAsInt(), finished.getIntExtra(PublishFinishActivity.keyId, 0));
        assertEquals(assonId, service.get("assonId").getAsString());
        assertEquals("2", service.get("typeId").getAsString());
        assertEquals("21", service.get("sonTypeId").getAsString());
        assertEquals("<p>每周上门两次</p>", service.get("detailweb").getAsString());
        assertTrue(served(service.get("photofile").getAsString()) > 0);
        // The shared page shows the details text.
        assertTrue(page(finished.getStringExtra(PublishFinishActivity.keyShareUrl)).contains("每周上门两次"));
    }

    /** A service form left as a draft before its type was chosen asks for the type once resumed. */
    @Test
    public void aServiceDraftSavedBeforeItsTypeWasChosenAsksForItOnceResumed() {
        String account = signInFreshAccount();
        seedCommunity(account, "家政联合会");
        FwPActivity form = Robolectric.buildActivity(FwPActivity.class).setup().get();
        form.findViewById(R.id.selImgClick).performClick();
        pickPhotoFromPopup(form);
        // The service form's upload toast is "上传成功！". waitForToast holds the test until it
        // appears.
        waitForToast("上传成功！");
        String title = "上门保洁" + server.store.nextId();
        type(form, R.id.theme_input, title);
        form.findViewById(R.id.publish_person_arrow).performClick();
        answer(form, SelectActServerPublishPerActivty.class, p -> clickChild(p, R.id.lv_data_sel, 1, R.id.ll_item));
        form.onBackPressed();
        dialogButton("保存草稿").performClick();
        // The form map is emptied before resuming, so what the resumed form shows comes from the
        // draft.
        HdPActivity.formData.clear();

        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        draftRow(drafts, title).performClick();
        FwPActivity resumed = Robolectric.buildActivity(FwPActivity.class, waitForStart(drafts, FwPActivity.class)).setup().get();
        resumed.findViewById(R.id.hd2_publish).performClick();
        // The draft has no service type, so publishing the resumed form is refused and asks for
        // one.
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());
    }

    /** The cooperation form likewise: cover upload, publisher, cooperation type, conditions, the editor's details; published. */
    @Test
    public void aCooperationProjectIsPublished() {
        String account = signInFreshAccount();
        HzPActivity form = Robolectric.buildActivity(HzPActivity.class).setup().get();
        String title = "共建研发中心" + server.store.nextId();
        // fillProjectHead uploads the cover, types the title, takes publisher row 0 and picks the
        // type 技术合作.
        fillProjectHead(form, title);
        assertEquals("技术合作", text(form, R.id.type_arrow));
        type(form, R.id.desc, "有实验室");
        // Resets the toast throttle so that the refusal checked next is the latest toast.
        clearToastThrottle();
        form.findViewById(R.id.hd2_publish).performClick();
        assertEquals("请填写详情描述", ShadowToast.getTextOfLatestToast());
        fillProjectDetails(form, "共建联合实验室");
        form.findViewById(R.id.hd2_publish).performClick();

        Intent finished = waitForStart(form, PublishFinishActivity.class);
        JsonObject coop = server.store.byField("coops", "title", title);
        assertEquals(account, coop.get("account").getAsString());
        // The fresh account manages no community, and the project is stored with assonId "".
        assertEquals("", coop.get("assonId").getAsString());
        // Type rows 0 and then 1 give sonTypeId 412.
        assertEquals("412", coop.get("sonTypeId").getAsString());
        assertEquals("有实验室", coop.get("Cooper_condition").getAsString());
        // detail keeps richText's quoted, bracketed form rather than the HTML.
        assertEquals("\"[共建联合实验室]\"", coop.get("detail").getAsString());
        assertTrue(served(coop.get("photofile").getAsString()) > 0);
        assertTrue(page(finished.getStringExtra(PublishFinishActivity.keyShareUrl)).contains(title));
    }

    /** The union form: cover upload, its community, labels, the editor's details, times and sign-up fields; published, then continued to the union centre. */
    @Test
    public void aUnionIsPublishedByACommunityItsPublisherManages() {
        String account = signInFreshAccount();
        String assonId = seedCommunity(account, "环湖骑行会");
        LmPActivity form = Robolectric.buildActivity(LmPActivity.class).setup().get();
        form.findViewById(R.id.selImgClick).performClick();
        pickPhotoFromPopup(form);
        // The cover's name goes into LmPActivity's static form map, and its presence marks the
        // finished upload.
        waitFor("the cover upload", () -> LmPActivity.formData.get("filename") != null);
        assertTrue(served(LmPActivity.formData.getString("filename")) > 0);
        String title = "环湖联盟" + server.store.nextId();
        type(form, R.id.theme_input, title);
        form.findViewById(R.id.publish_click).performClick();
        answer(form, publishPersonActivity.class, p -> clickRow(p, R.id.publish_person_listview, 0));
        // The publisher arrow's text begins with the community's name.
        assertTrue(text(form, R.id.publish_person_arrow).startsWith("环湖骑行会"));
        addLabel(form, "环保");
        assertEquals("环保", text(form, R.id.type_arrow));
        // Waits until ToastUtils' static toastBusy flag is false, so that the refusal checked next
        // is the latest toast.
        waitFor("the upload's toast to pass", () -> !ReflectionHelpers.<Boolean>getStaticField(ToastUtils.class, "toastBusy"));
        form.findViewById(R.id.hd2_publish).performClick();
        assertEquals("请填写详情描述", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.detail_arrow).performClick();
        shadowOf(form).receiveResult(waitForStart(form, MyRichEditorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("RichEditor", richText("守护环湖绿道")));
        pickTime(form, R.id.star_time_arrow, 8);
        pickTime(form, R.id.end_time_arrow, 17);
        form.findViewById(R.id.enroll_arrow).performClick();
        // MsgLmSjActivity, the sign-up fields, is confirmed as offered.
        answer(form, com.taltatec.sq.activity.publish.createlm.MsgLmSjActivity.class, PublishTest::confirm);
        ((android.widget.CompoundButton) form.findViewById(R.id.mySwitch)).setChecked(true);
        form.findViewById(R.id.hd2_publish).performClick();

        Intent published = waitForStart(form, com.taltatec.sq.activity.publish.PublishLmActivity.class);
        JsonObject union = server.store.byField("unions", "title", title);
        // PublishLmActivity receives the stored union's id as union_id_sq.
        assertEquals(union.get("id").getAsString(), published.getStringExtra("union_id_sq"));
        assertEquals(assonId, union.get("assonId").getAsString());
        assertEquals("环保", union.get("label").getAsString());
        assertEquals("0", union.get("publicmodel").getAsString());
        assertTrue(served(union.get("photofile").getAsString()) > 0);
        // The union's detail page serves the details text.
        assertTrue(page(server.baseUrl() + "union_detail_h5?id=" + union.get("id").getAsString()).contains("守护环湖绿道"));
        com.taltatec.sq.activity.publish.PublishLmActivity done = Robolectric.buildActivity(
                com.taltatec.sq.activity.publish.PublishLmActivity.class, published).setup().get();
        // continu starts Sq_UnionActivity for the publishing community.
        done.findViewById(R.id.continu).performClick();
        assertEquals(assonId, waitForStart(done, com.taltatec.sq.activity.bee_picture.Sq_UnionActivity.class).getStringExtra("asson_id"));
    }

    /**
     * Choosing the product-promotion type moves the form to the promotion form, which keeps what was
     * entered; with the editor's details, times and currency it goes on to its goods (name, count,
     * picture, price, detail) and is published, pushed to a community that it then waits for.
     */
    @Test
    public void aProductPromotionIsPublishedWithItsGoodsAndPushedToACommunity() {
        String account = signInFreshAccount();
        String shop = "茶友会" + server.store.nextId();
        // The shop belongs to another account and is the target of the push.
        String shopId = seedCommunity("13000000005", shop);
        HdPActivity step1 = Robolectric.buildActivity(HdPActivity.class).setup().get();
        pickPhoto(step1, R.id.hd_bg);
        waitFor("the cover upload", () -> "设置宣传图成功！".equals(ShadowToast.getTextOfLatestToast()));
        String title = "新茶促销" + server.store.nextId();
        type(step1, R.id.hd_theme_input, title);
        type(step1, R.id.editText, "买二送一");
        step1.findViewById(R.id.hd_publish_person_arrow).performClick();
        answer(step1, publishPersonActivity.class, p -> clickRow(p, R.id.publish_person_listview, 0));
        step1.findViewById(R.id.hd_type_arrow).performClick();
        // Type row 0 is "产品促销". Choosing it finishes step one and starts HdMarketActivity, which
        // shows what was typed.
        answer(step1, HdTypeActivity.class, p -> clickRow(p, R.id.action_type_listview, 0));
        assertTrue(step1.isFinishing());

        Intent moved = waitForStart(step1, HdMarketActivity.class);
        HdMarketActivity market = Robolectric.buildActivity(HdMarketActivity.class, moved).setup().get();
        assertEquals(title, text(market, R.id.hd_theme_input));
        assertEquals("产品促销", text(market, R.id.hd_type_arrow));
        clearToastThrottle();
        market.findViewById(R.id.hd_next).performClick();
        // The promotion form has its own refusal, "请填写活动详情".
        assertEquals("请填写活动详情", ShadowToast.getTextOfLatestToast());
        market.findViewById(R.id.hd_detail_arrow).performClick();
        shadowOf(market).receiveResult(waitForStart(market, MyRichEditorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("RichEditor", richText("明前龙井")));
        pickTime(market, R.id.hd_star_time_arrow, 8);
        pickTime(market, R.id.hd_end_time_arrow, 17);
        market.findViewById(R.id.market_money_type_data).performClick();
        // CheckActivity's row 0 picks the currency.
        answer(market, com.taltatec.sq.activity.publish.createhd.CheckActivity.class, c -> clickRow(c, R.id.check_listview, 0));
        market.findViewById(R.id.hd_next).performClick();

        com.taltatec.sq.activity.publish.createhd.HdMarket2Activity step2 = Robolectric.buildActivity(
                com.taltatec.sq.activity.publish.createhd.HdMarket2Activity.class,
                waitForStart(market, com.taltatec.sq.activity.publish.createhd.HdMarket2Activity.class)).setup().get();
        step2.findViewById(R.id.hd_host_unit_click).performClick();
        // The organiser row view is taken from the list's adapter, and its input is set directly.
        ListView hosts = step2.findViewById(R.id.hd_host_unitlistView);
        ((EditText) hosts.getAdapter().getView(0, null, hosts).findViewById(R.id.hd_unit_input)).setText("茶叶协会");
        type(step2, R.id.hd_phone_name_input, "张三");
        type(step2, R.id.hd_phone_input, "13800000000");
        ListView goodsList = step2.findViewById(R.id.goodslist);
        // Goods row 0 is taken the same way. Its name and count are set, and it still has no
        // picture.
        View goods = goodsList.getAdapter().getView(0, null, goodsList);
        ((EditText) goods.findViewById(R.id.goods_name_data)).setText("龙井礼盒");
        ((EditText) goods.findViewById(R.id.goods_num_data)).setText("100");
        clearToastThrottle();
        step2.findViewById(R.id.hd2_publish).performClick();
        // With no picture, the first goods item is refused by its position: "请选择第1个商品展示图".
        assertEquals("请选择第1个商品展示图", ShadowToast.getTextOfLatestToast());
        goods.findViewById(R.id.goodsPick_click).performClick();
        pickPhotoFromPopup(step2);
        // The first item of the private goodsList holds a picture once the pick has been
        // processed.
        waitFor("the goods picture", () -> ReflectionHelpers.<List<com.taltatec.sq.model.nb.GoodsMsgItemBean>>getField(step2, "goodsList").get(0).getGoodsPic() != null);
        goods.findViewById(R.id.goods_moneyset_click).performClick();
        answer(step2, com.taltatec.sq.activity.publish.createhd.GoodsMoneySetActivity.class, m -> {
            // A full price of 198 and a members' price of 168. The stored goods item keeps
            // mem_money 168.
            type(m, R.id.money, "198");
            type(m, R.id.mem_money, "168");
            confirm(m);
        });
        goods.findViewById(R.id.goods_info_click).performClick();
        answer(step2, com.taltatec.sq.activity.publish.createhd.HdEditDetailActivity.class, d -> {
            List<EditText> edits = new ArrayList<>();
            // collect walks the rich editor depth-first, so get(0) is its first EditText.
            collect(d.findViewById(R.id.richEditor), EditText.class, edits);
            edits.get(0).setText("每盒250克");
            confirm(d);
        });
        // Pushes the promotion to the shop from the free tab.
        pushTo(step2, R.id.hd_publish_set_arrow, 0, shop);
        step2.findViewById(R.id.hd2_publish).performClick();

        Intent finished = waitForStart(step2, PublishFinishActivity.class);
        JsonObject promotion = server.store.byField("activities", "title", title);
        // NoticeTest.promotion returns the push request for the shop. Its status "2" holds until
        // the shop agrees, and the charging test sees it turn "0".
        JsonObject request = NoticeTest.promotion(promotion, shopId);
        assertEquals("activities", request.get("kind").getAsString());
        assertEquals("2", request.get("status").getAsString());
        assertEquals(promotion.get("id").getAsInt(), finished.getIntExtra(PublishFinishActivity.keyId, 0));
        assertEquals(account, promotion.get("account").getAsString());
        assertEquals("", promotion.get("assonId").getAsString());   // published as 个人
        // typeId "1" is stored for the product promotion.
        assertEquals("1", promotion.get("typeId").getAsString());
        JsonObject item = promotion.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("龙井礼盒", item.get("title").getAsString());
        assertEquals(100, item.get("pcount").getAsInt());
        assertEquals(168.0, item.get("mem_money").getAsDouble(), 0);
        assertTrue(item.get("detail").getAsString().contains("每盒250克"));
        assertTrue(page(finished.getStringExtra(PublishFinishActivity.keyShareUrl)).contains("明前龙井"));
    }

    /**
     * A community whose manager sets its push fee in the fee settings shows under ToItActivity's 收费
     * tab; a project pushed to it there waits (its 推广审核 row offers 提醒 and fits a phone's
     * screen), and once agreed its row bills the fee: association_order_url's unpaid bill, opened
     * for payment.
     */
    @Test
    public void aPushToACommunityChargingForItIsBilledOnceAgreed() {
        String manager = signInFreshAccount();
        String name = "收费社" + server.store.nextId();
        // The manager creates the community through the app, so its records are shaped as the app
        // leaves them.
        String assonId = createCommunity(name);
        setPushFee(assonId, 50, 30);
        // A second fresh account becomes the publisher.
        String publisher = signInFreshAccount();
        // Tab 1 is the charging tab. No members' box is ticked, so the push costs the full 50.
        JsonObject project = publishProject(1, "付费推广" + server.store.nextId(), name);
        assertEquals(50.0, NoticeTest.promotion(project, assonId).get("money").getAsDouble(), 0);
        Activity manage = NoticeTest.managing(project);
        View waiting = HomeTest.rowOf(HomeTest.see(manage, name));
        assertEquals("提醒", ((TextView) waiting.findViewById(R.id.btn_tixing)).getText().toString());
        ImageView icon = waiting.findViewById(R.id.iv_icon);
        // Waits for the icon and for a settled layout before the row is measured.
        waitFor("the community's icon", () -> icon.getDrawable() != null && !waiting.isLayoutRequested());
        // The waiting row must be shorter than the window, so that it fits on a phone's screen.
        assertTrue(waiting.getHeight() < manage.getWindow().getDecorView().getHeight());

        // Switches back to the manager, who agrees to the push from the promotions list.
        signBackIn(manager);
        HomeTest.rowOf(HomeTest.see(NoticeTest.promotions(), project.get("title").getAsString())).findViewById(R.id.agee).performClick();
        // The push's status "0" marks the agreement.
        waitFor("the agreement", () -> "0".equals(NoticeTest.promotion(project, assonId).get("status").getAsString()));
        signBackIn(publisher);
        Activity billing = NoticeTest.managing(project);
        View agreed = HomeTest.rowOf(HomeTest.see(billing, name));
        // Agreed, the row shows the fee of 50, and its button leads to the bill.
        assertEquals("50", ((TextView) agreed.findViewById(R.id.tv_free)).getText().toString());
        assertEquals(View.VISIBLE, agreed.findViewById(R.id.btn_tixing).getVisibility());
        agreed.findViewById(R.id.btn_tixing).performClick();
        Intent pay = waitForStart(billing, com.taltatec.sq.wxapi.IncludingBillPayActivity.class);
        // The bill found by the documentNo belongs to the publisher, amounts to 50 and is unpaid,
        // status "0".
        JsonObject bill = server.store.byField("orders", "documentNo", pay.getStringExtra("documentNo"));
        assertEquals(publisher, bill.get("account").getAsString());
        assertEquals(50.0, bill.get("money").getAsDouble(), 0);
        assertEquals("0", bill.get("status").getAsString());
        assertEquals(50.0, pay.getDoubleExtra("money_count", 0), 0);
    }

    // ---- steps

    /** The community's push fee, full and to half its members: the first tier of 活动发布费 in the fee settings, opened as its settings page opens them. */
    private static void setPushFee(String assonId, int full, int half) {
        // FinanceSetActivity is opened with the community number, as the community's settings page
        // opens it.
        Activity fees = Robolectric.buildActivity(com.taltatec.sq.activity.secretinnercenter.FinanceSetActivity.class,
                new Intent().putExtra("asson_id", assonId)).setup().get();
        // Waits until the first tier's price field reads "0", the loaded fee table of a community
        // with no fee yet.
        waitFor("the fee table", () -> "0".equals(text(fees, R.id.et_one_price)));
        // The first tap on tv_one_edit opens the tier for editing, and the second tap saves it.
        fees.findViewById(R.id.tv_one_edit).performClick();
        type(fees, R.id.et_one_price, String.valueOf(full));
        type(fees, R.id.et_one_vip_price, String.valueOf(half));
        fees.findViewById(R.id.tv_one_edit).performClick();
        // The saved fee is a fees record with model 0 and allmoney equal to full, for example 30
        // in the activity test.
        waitFor("the saved fee", () -> server.store.find("fees", f -> assonId.equals(f.get("assonId").getAsString())
                && f.get("model").getAsInt() == 0 && f.get("allmoney").getAsInt() == full) != null);
    }

    /** An activity the account published for the community, as the activity form leaves it on the server. */
    private static JsonObject seedActivity(String account, String assonId, String title) {
        // Times are stored in snake case plus startTime. provinceId 44 and cityId 4401 match the
        // area list that freshForms writes.
        JsonObject a = new JsonObject();
        a.addProperty("account", account);
        a.addProperty("assonId", assonId);
        a.addProperty("kindid", "1");
        a.addProperty("typeId", 2);
        a.addProperty("title", title);
        a.addProperty("subtitle", "一起去爬山");
        a.addProperty("photofile", "files/cover.jpg");
        a.addProperty("detailweb", "<p>山顶集合</p>");
        a.addProperty("start_time", "2030-05-01 08:00:00");
        a.addProperty("end_time", "2030-05-01 17:00:00");
        a.addProperty("signup_end_time", "2030-04-30 20:00:00");
        a.addProperty("startTime", "2030-05-01 08:00:00");
        a.addProperty("provinceId", 44);
        a.addProperty("cityId", 4401);
        a.addProperty("address", "白云山南门");
        a.addProperty("linkman", "张三");
        a.addProperty("contact_param", "13800000000");
        a.addProperty("number", 30);
        a.addProperty("publicmoney", "0");
        a.addProperty("skipcount", 0);
        a.addProperty("commentcount", 0);
        return server.store.add("activities", a);
    }

    /** A forum post, news article or dynamic as its publish form leaves it on the server. */
    private static JsonObject seedPost(String kind, String account, String assonId, String title) {
        // detail is stored in richText's bracketed form and detailweb in its HTML form. model 0
        // and status 1.
        JsonObject p = new JsonObject();
        p.addProperty("assonId", assonId);
        p.addProperty("account", account);
        p.addProperty("title", title);
        p.addProperty("author", "作者");
        p.addProperty("photofile", "files/cover.jpg");
        p.addProperty("detail", "\"[好文]\"");
        p.addProperty("detailweb", "<p>好文</p>");
        p.addProperty("model", 0);
        p.addProperty("status", 1);
        p.addProperty("skipcount", 0);
        return server.store.add(kind, p);
    }

    /** What a detail page's appdetailedit() hands its edit screen: the post under the bean's key, no text or image lists. */
    private static String postBean(String key, JsonObject post, String coverKey, String detailKey) {
        // Copies six fields, then renames the cover and the details to the bean's own keys.
        JsonObject item = new JsonObject();
        for (String k : new String[]{"id", "title", "author", "assonId", "model", "status"}) item.add(k, post.get(k));
        item.add(coverKey, post.get("photofile"));
        item.add(detailKey, post.get("detailweb"));
        JsonObject bean = new JsonObject();
        bean.add(key, item);
        // The text and image lists stay empty.
        bean.add("list", new com.google.gson.JsonArray());
        bean.add("list1", new com.google.gson.JsonArray());
        return bean.toString();
    }

    /** The create form filled: its icon from the gallery, name, brief, the fourth type, the first place and the agreement ticked. */
    private static void fillCommunity(NewCreateSqActivity create, String name, String brief) {
        // The press goes through the view's touch handling rather than performClick.
        tap(create.findViewById(R.id.iv_sq_icon));
        pickPhotoFromPopup(create);
        // The picked icon arrives in the private sqIconBitmap.
        waitFor("the icon", () -> ReflectionHelpers.getField(create, "sqIconBitmap") != null);
        type(create, R.id.et_sq_name, name);
        type(create, R.id.et_sq_brief, brief);
        create.findViewById(R.id.et_sq_type).performClick();
        // Row 3 of the type list, tapped on its tv_sq_type, is "兴趣爱好".
        answer(create, SelectSqTypeActivity.class, t -> clickChild(t, R.id.lv_type_select, 3, R.id.tv_sq_type));
        create.findViewById(R.id.et_location).performClick();
        answer(create, AreaSelActivity.class, a -> {
            clickRow(a, R.id.area_listview, 0);
            clickRow(a, R.id.area_listview, 0);
            clickRow(a, R.id.area_listview, 0);
        });
        // Ticks the agreement. The agreement test taps it once more to untick it.
        create.findViewById(R.id.cb_protocol).performClick();
    }

    /** Creates a community through the publish menu's create form, managed by the account signed in; answers its number. */
    static String createCommunity(String name) {
        // Empties the form maps and writes the area list, so the location pick finds 广州市.
        freshForms();
        NewCreateSqActivity create = Robolectric.buildActivity(NewCreateSqActivity.class).setup().get();
        waitFor("a free community number", () -> !text(create, R.id.et_honey_number).isEmpty());
        String assonId = text(create, R.id.et_honey_number);
        fillCommunity(create, name, name);
        create.findViewById(R.id.btn_sure_create).performClick();
        // PublishSqActivity starts only after a successful creation. The number read beforehand is
        // returned.
        waitForStart(create, PublishSqActivity.class);
        return assonId;
    }

    /**
     * Publishes a cooperation project from its form as the account signed in, pushed in its
     * publish settings to the communities named (ToItActivity's free tab); answers its record.
     */
    static JsonObject publishProject(String title, String... pushTo) {
        // Tab 0 is ToItActivity's free tab.
        return publishProject(0, title, pushTo);
    }

    /** The same, pushed to the communities named in ToItActivity's tab (0 免费, 1 收费). */
    static JsonObject publishProject(int tab, String title, String... pushTo) {
        freshForms();
        HzPActivity form = Robolectric.buildActivity(HzPActivity.class).setup().get();
        clearToastThrottle();
        fillProjectHead(form, title);
        type(form, R.id.desc, "有实验室");
        fillProjectDetails(form, title);
        // With no names, the publish settings are never opened.
        if (pushTo.length > 0) pushTo(form, R.id.public_set_input, tab, pushTo);
        form.findViewById(R.id.hd2_publish).performClick();
        waitForStart(form, PublishFinishActivity.class);
        return server.store.byField("coops", "title", title);
    }

    /** The project form's head: its cover from the gallery, the title, the first publisher and the type 技术合作. */
    private static void fillProjectHead(HzPActivity form, String title) {
        form.findViewById(R.id.selImgClick).performClick();
        pickPhotoFromPopup(form);
        // The cover upload's toast.
        waitForToast("设置宣传图成功！");
        type(form, R.id.theme_input, title);
        form.findViewById(R.id.publish_click).performClick();
        // Row 0 of the publisher list.
        answer(form, publishPersonActivity.class, p -> clickRow(p, R.id.publish_person_listview, 0));
        form.findViewById(R.id.type_click).performClick();
        answer(form, HzTypeActivity.class, t -> {
            // Two levels in the same list: row 0 and then row 1 give 技术合作, stored as sonTypeId
            // 412.
            clickRow(t, R.id.action_type_listview, 0);
            clickRow(t, R.id.action_type_listview, 1);
        });
    }

    /** The project form's details from the rich editor (text), its times and place, address and contact. */
    private static void fillProjectDetails(HzPActivity form, String text) {
        form.findViewById(R.id.detail_arrow).performClick();
        shadowOf(form).receiveResult(waitForStart(form, MyRichEditorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("RichEditor", richText(text)));
        // The project form's own ids for start, end, deadline and area.
        fillTimesAndPlace(form, R.id.star_time_arrow, R.id.end_time_arrow, R.id.ensrol_end_arrow, R.id.area_arrow);
        type(form, R.id.address_detail_input, "新材料");
        type(form, R.id.people_input, "王五");
        type(form, R.id.people_phone_input, "13800000000");
    }

    /** The form's publish settings (opened by its arrow) pushing it to the communities named, ticked in ToItActivity's tab (0 免费, 1 收费). */
    private static void pushTo(Activity form, int arrow, int tab, String... names) {
        form.findViewById(arrow).performClick();
        answer(form, PublishSetActivity.class, set -> {
            set.findViewById(R.id.publish_it_arrow).performClick();
            answer(set, ToItActivity.class, it -> {
                // Tab 0 is the default tab and needs no tap. Tab 1 taps the charging tab.
                if (tab > 0) ((ViewGroup) it.findViewById(R.id.tomy_sel)).getChildAt(tab).performClick();
                // Each name is ticked in turn, and rowOf scrolls until the row shows.
                for (String name : names) rowOf(it.findViewById(R.id.xRecyclerView), name).findViewById(R.id.check).performClick();
                it.findViewById(R.id.to_my_query).performClick();
            });
            confirm(set);
        });
    }

    /** The activity form's second step: its organiser 户外协会, contact, number of places, sign-up fields and fee as offered. */
    private static void fillOrganiser(Hd2Activity step2) {
        step2.findViewById(R.id.hd_host_unit_click).performClick();
        ListView hosts = step2.findViewById(R.id.hd_host_unitlistView);
        ((EditText) hosts.getAdapter().getView(0, null, hosts).findViewById(R.id.hd_unit_input)).setText("户外协会");
        type(step2, R.id.hd_phone_name_input, "张三");
        type(step2, R.id.hd_phone_input, "13800000000");
        // Thirty places.
        type(step2, R.id.hd_num_input, "30");
        step2.findViewById(R.id.hd_publish_person_arrow).performClick();
        // The sign-up fields and the fee settings are each confirmed as offered.
        answer(step2, MsgSjActivity.class, PublishTest::confirm);
        step2.findViewById(R.id.hd_money_set_arrow).performClick();
        answer(step2, MoneySet1Activity.class, PublishTest::confirm);
    }

    /**
     * Publishes an activity from its two-step form as the account signed in, pushed in its publish
     * settings to the communities named (ToItActivity's free tab); answers its record.
     */
    static JsonObject publishActivity(String title, String... pushTo) {
        freshForms();
        HdPActivity step1 = Robolectric.buildActivity(HdPActivity.class).setup().get();
        // Resets the toast throttle, so the upload toast waited for next is shown.
        clearToastThrottle();
        pickPhoto(step1, R.id.hd_bg);
        waitForToast("设置宣传图成功！");
        type(step1, R.id.hd_theme_input, title);
        step1.findViewById(R.id.hd_publish_person_arrow).performClick();
        answer(step1, publishPersonActivity.class, p -> clickRow(p, R.id.publish_person_listview, 0));
        step1.findViewById(R.id.hd_type_arrow).performClick();
        // Row 1 of the type list is 文体活动.
        answer(step1, HdTypeActivity.class, p -> clickRow(p, R.id.action_type_listview, 1));
        // The subtitle is the title again.
        type(step1, R.id.editText, title);
        step1.findViewById(R.id.hd_detail_arrow).performClick();
        shadowOf(step1).receiveResult(waitForStart(step1, MyRichEditorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("RichEditor", richText(title)));
        fillTimesAndPlace(step1, R.id.hd_star_time_arrow, R.id.hd_end_time_arrow, R.id.hd_entered_time_arrow, R.id.hd_address_arrow);
        type(step1, R.id.hd_detail_address_input, "白云山南门");
        step1.findViewById(R.id.hd_next).performClick();
        Hd2Activity step2 = Robolectric.buildActivity(Hd2Activity.class, waitForStart(step1, Hd2Activity.class)).setup().get();
        fillOrganiser(step2);
        pushTo(step2, R.id.hd_publish_set_arrow, 0, pushTo);
        step2.findViewById(R.id.hd2_publish).performClick();
        waitForStart(step2, PublishFinishActivity.class);
        return server.store.byField("activities", "title", title);
    }

    /** The union form's label: a new one of that text added from the label screen's last tile and chosen. */
    private static void addLabel(LmPActivity form, String label) {
        form.findViewById(R.id.type_click).performClick();
        answer(form, LmLabelActivity.class, l -> {
            RecyclerView labels = l.findViewById(R.id.label_view);
            // The label list's last tile opens a dialog for adding a new label.
            labels.findViewHolderForAdapterPosition(labels.getAdapter().getItemCount() - 1).itemView.performClick();
            AlertDialog add = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) add.findViewById(R.id.reason_input)).setText(label);
            add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the main looper's pending work, so the new label is in place before confirm.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            confirm(l);
        });
    }

    /** Publishes an open union from its form, by the first community the account signed in manages; answers its record. */
    static JsonObject publishUnion(String title) {
        freshForms();
        LmPActivity form = Robolectric.buildActivity(LmPActivity.class).setup().get();
        form.findViewById(R.id.selImgClick).performClick();
        pickPhotoFromPopup(form);
        waitFor("the cover upload", () -> LmPActivity.formData.get("filename") != null);
        type(form, R.id.theme_input, title);
        form.findViewById(R.id.publish_click).performClick();
        answer(form, publishPersonActivity.class, p -> clickRow(p, R.id.publish_person_listview, 0));
        addLabel(form, "互助");
        form.findViewById(R.id.detail_arrow).performClick();
        shadowOf(form).receiveResult(waitForStart(form, MyRichEditorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("RichEditor", richText(title)));
        pickTime(form, R.id.star_time_arrow, 8);
        pickTime(form, R.id.end_time_arrow, 17);
        form.findViewById(R.id.enroll_arrow).performClick();
        answer(form, com.taltatec.sq.activity.publish.createlm.MsgLmSjActivity.class, PublishTest::confirm);
        form.findViewById(R.id.hd2_publish).performClick();
        waitForStart(form, com.taltatec.sq.activity.publish.PublishLmActivity.class);
        return server.store.byField("unions", "title", title);
    }

    /** A community the account manages (as creating one through the app leaves it). */
    private static String seedCommunity(String account, String name) {
        // "sq" plus nextId gives each seeded community a number of its own.
        String assonId = "sq" + server.store.nextId();
        JsonObject asson = new JsonObject();
        asson.addProperty("assonId", assonId);
        asson.addProperty("name", name);
        asson.addProperty("logofile", "");
        server.store.add("communities", asson);
        JsonObject member = new JsonObject();
        member.addProperty("assonId", assonId);
        member.addProperty("account", account);
        // ispower "0" is what the creation flow stores for the creator, and what the edit screens
        // accept as manager.
        member.addProperty("ispower", "0");
        server.store.add("members", member);
        return assonId;
    }

    /** An item of the publish menu's radial menu, by its place (0 coop, 1 service, 2 activity, 3 union, 4 drafts). */
    private static View menuItem(NewPublishActivity menu, int index) {
        // The radial menu sits in the private field "menu". Its sub-items are in the order listed
        // above.
        FloatingActionMenu radial = ReflectionHelpers.getField(menu, "menu");
        return radial.getSubActionItems().get(index).view;
    }

    /** The detail the rich editor hands back for a text (its result map, as MyRichEditorActivity builds it). */
    static java.util.HashMap<String, String> richText(String text) {
        // The three keys the forms read from the editor's result. web_img is the string "null",
        // not a null.
        java.util.HashMap<String, String> rich = new java.util.HashMap<>();
        rich.put("detail_web", "<p>" + text + "</p>");
        rich.put("web_img", "null");
        rich.put("detail", "\"[" + text + "]\"");
        return rich;
    }

    /** Opens the time wheels of the view and picks a year from now, this day, at the hour. */
    static void pickTime(Activity screen, int viewId, int hour) {
        // Opens the time wheels in an AlertDialog.
        screen.findViewById(viewId).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        // Wheel 0 is the year, moved one ahead: if it shows year Y, it now shows Y+1. Wheels 1 and
        // 2 stay as they are.
        wheels.get(0).setValue(wheels.get(0).getValue() + 1);
        // Wheel 3 takes the hour and wheel 4 the minute 0, so an hour of 8 gives 08:00.
        wheels.get(3).setValue(hour);
        wheels.get(4).setValue(0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's positive button, so the arrow shows the time before
        // returning.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks the start, end and sign-up deadline a year from now, and the area, in a form's pickers. */
    static void fillTimesAndPlace(Activity form, int start, int end, int deadline, int area) {
        // Start at 8:00, end at 17:00 and deadline at 6:00, on the same day a year ahead.
        pickTime(form, start, 8);
        pickTime(form, end, 17);
        pickTime(form, deadline, 6);
        form.findViewById(area).performClick();
        answer(form, AreaSelActivity.class, a -> {
            clickRow(a, R.id.area_listview, 0);
            clickRow(a, R.id.area_listview, 0);
            clickRow(a, R.id.area_listview, 0);
        });
    }

    /** The row of the list that shows the text, once the list has it, scrolling down to it. */
    static View rowOf(RecyclerView list, String text) {
        // Starts at the top, so a row above the current scroll position is found too.
        list.scrollToPosition(0);
        waitFor("the row " + text, () -> {
            if (texts(list).contains(text)) return true;
            // Each failed check scrolls by half the list's height. A row two list heights down
            // therefore shows after about four tries, and a list that is not laid out does not
            // scroll.
            list.scrollBy(0, list.getHeight() / 2);
            return false;
        });
        List<TextView> found = new ArrayList<>();
        collect(list, TextView.class, found);
        View row = found.stream().filter(t -> text.contentEquals(t.getText())).findFirst().get();
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    /**
     * Every TextView in the subtree, in depth-first order.
     */
    private static List<String> texts(View view) {
        List<TextView> found = new ArrayList<>();
        collect(view, TextView.class, found);
        List<String> out = new ArrayList<>();
        for (TextView t : found) out.add(t.getText().toString());
        return out;
    }

    /** The text of a page the server serves at the address. */
    private static String page(String url) {
        // Reads the page as UTF-8. An IOException is rethrown, so a page that cannot be read fails
        // the test.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes the screen the caller started, lets the user work in it, and hands its result back. */
    static <T extends Activity> T answer(Activity caller, Class<T> screen, Consumer<T> work) {
        // answer only works after the caller has started the screen.
        Intent intent = waitForStart(caller, screen);
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        work.accept(opened);
        // The result is taken only once the screen is finishing. Reading it earlier would hand
        // back an empty result.
        waitFor(screen.getSimpleName() + " to finish", opened::isFinishing);
        // Hands the result back with the very intent that started the screen, so the caller gets
        // it for its own request.
        shadowOf(caller).receiveResult(intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        return opened;
    }

    /** Clicks a view inside a row (rows whose own views take the click). */
    static void clickChild(Activity screen, int listId, int row, int childId) {
        // Waits until the adapter has more rows than the index. For example, row 3 needs at least
        // 4.
        waitFor("the list's rows", () -> {
            AdapterView<?> list = screen.findViewById(listId);
            return list.getAdapter() != null && list.getAdapter().getCount() > row;
        });
        AdapterView<?> list = screen.findViewById(listId);
        // getView with a null convertView builds a fresh row, and the click goes to its child.
        list.getAdapter().getView(row, null, list).findViewById(childId).performClick();
    }

    /** A finger's tap in the middle of the view. */
    static void tap(View view) {
        // The coordinates are the view's own centre, since the events go to the view itself.
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    static void clickRow(Activity screen, int listId, int row) {
        waitFor("the list's rows", () -> {
            AdapterView<?> list = screen.findViewById(listId);
            return list.getAdapter() != null && list.getAdapter().getCount() > row;
        });
        AdapterView<?> list = screen.findViewById(listId);
        // A fresh row from getView is passed as the clicked view, with the row index as both
        // position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** Taps the title bar's right action (confirm, save, publish). */
    static void confirm(Activity screen) {
        // The title bar's right action sits in its private field rightLayout.
        View right = ReflectionHelpers.getField(screen.findViewById(R.id.title_bar), "rightLayout");
        right.performClick();
    }

    /** Taps the picture view, chooses the album in the popup and picks a fresh image there. */
    static void pickPhoto(Activity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        pickPhotoFromPopup(screen);
    }

    static void pickPhotoFromPopup(Activity screen) {
        // Child 1 of the popup's content is the album choice.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The album choice must start an ACTION_PICK intent, which is answered with a fresh image
        // file.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(screen))));
    }

    /** Takes "from the album" in the screen's picture choices (the gallery's photo 64 wide); the crop screen then hands back a picture 34 wide. */
    static void pickAndCropFromPopup(Activity screen) {
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        // Stores a PNG copy of a 64-wide image in MediaStore, so that the pick is answered with a
        // content URI.
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri photo = screen.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (java.io.OutputStream out = screen.getContentResolver().openOutputStream(photo)) {
            java.nio.file.Files.copy(image(screen).toPath(), out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The first started intent is the pick and the second is the crop. The crop is answered
        // with a 34 by 20 bitmap under "data".
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(34, 20, Bitmap.Config.ARGB_8888)));
    }

    /** The width of the record's first uploaded image, as the stand-in serves it. */
    private static int firstImageWidth(JsonObject record) throws IOException {
        // Reads the record's first images entry from the server and gives its width, for example
        // 34 after a crop.
        return javax.imageio.ImageIO.read(new java.net.URL(server.baseUrl() + record.getAsJsonArray("images").get(0).getAsString())).getWidth();
    }

    /** Picks both sides of the ID card, each taken in once its compression is done. */
    private static void idCards(NormalSqRenZhengActivity form) {
        // Each side is picked, then its compressed path is awaited.
        pickPhoto(form, R.id.iv_card_up);
        waitFor("the front", () -> ReflectionHelpers.getField(form, "cardUpPath") != null);
        pickPhoto(form, R.id.iv_card_down);
        waitFor("the back", () -> ReflectionHelpers.getField(form, "cardDownPath") != null);
    }

    /** The draft list's row whose title is the text. */
    private static View draftRow(DraftActivity drafts, String title) {
        // Matches only TextViews with id R.id.title, so other texts in a row are ignored.
        RecyclerView list = drafts.findViewById(R.id.mRecyclerView);
        List<TextView> texts = new ArrayList<>();
        waitFor("the draft " + title, () -> {
            // Cleared on each try, so texts from earlier passes are not kept.
            texts.clear();
            collect(list, TextView.class, texts);
            return texts.stream().anyMatch(t -> t.getId() == R.id.title && title.contentEquals(t.getText()));
        });
        View row = texts.stream().filter(t -> t.getId() == R.id.title && title.contentEquals(t.getText())).findFirst().get();
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    /** A picture of the QR code of the text, as a printed code would be photographed. */
    private static File qrImage(Activity screen, String text) {
        // The nanoTime name keeps each picture in a file of its own.
        File file = new File(screen.getCacheDir(), "qr" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 400, 400);
            Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            // Set modules become black pixels and the rest white.
            for (int x = 0; x < 400; x++) for (int y = 0; y < 400; y++) bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The button of the latest app dialog (CustomDialog) with the label, or null. */
    private static View dialogButton(String label) {
        // Returns null when there is no dialog or it is hidden, so callers can wait on it.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        List<TextView> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), TextView.class, texts);
        for (TextView t : texts) if (label.contentEquals(t.getText())) return t;
        return null;
    }

    private static boolean dialogText(String text) {
        List<TextView> texts = new ArrayList<>();
        // Assumes that a dialog exists. getLatestDialog() returning null would throw here.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, texts);
        for (TextView t : texts) if (t.getText().toString().contains(text)) return true;
        return false;
    }

    private static File image(Activity screen) {
        // A plain blue picture, 64 by 48, saved under a nanoTime name.
        File file = new File(screen.getCacheDir(), "picked" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    private static <V extends View> void collect(View view, Class<V> kind, List<V> into) {
        // Depth-first in child order. pickTime relies on this order to find the wheels.
        if (kind.isInstance(view)) into.add(kind.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), kind, into);
        }
    }

    /** The size of a file the server serves under the name the app was given. */
    static int served(String name) {
        // Returns -1 when the file cannot be read, so served(name) > 0 fails both for a missing
        // file and for an empty one.
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + name).openStream()) {
            return in.readAllBytes().length;
        } catch (IOException e) {
            return -1;
        }
    }

    /** The server's reply to a JSON request, as the app's screens post them. */
    private static String post(String path, String json) throws IOException {
        // setDoOutput makes the request a POST carrying the JSON body.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    static String text(Activity screen, int id) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
