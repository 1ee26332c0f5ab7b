/*
 * Shows and edits one chat contact's settings: a remark, a community name, two visibility
 * switches, blacklist membership, a complaint entry and friend deletion. The contact comes from
 * the intent; loadDataSet posts to the server and, on success, fills dataSet and the views through
 * refreshViews, and onClick ignores every click until dataSet is set. Switch and picker changes go
 * through saveSettings, which updates or reverts views from the server status, while blacklist
 * changes go to the EMClient contact manager. The changed flag records edits so that leaving by
 * the title bar or the back key returns RESULT_OK.
 */
package com.taltatec.sq.activity.me.hx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.nb.UserDataSetListBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*聊天消息设置*/
public class HxDataSetActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.remarkData)
    TextView remarkData;
    @Bind(R.id.remark)
    RelativeLayout remark;
    @Bind(R.id.tofriendData)
    TextView tofriendData;
    @Bind(R.id.tofriend)
    RelativeLayout tofriend;
    @Bind(R.id.itAssonNameData)
    TextView itAssonNameData;
    @Bind(R.id.itAssonName)
    RelativeLayout itAssonName;
    @Bind(R.id.younomeSwitch)
    CheckBox younomeSwitch;
    @Bind(R.id.younome)
    RelativeLayout younome;
    @Bind(R.id.mySwitch)
    CheckBox mySwitch;
    @Bind(R.id.exeseme)
    RelativeLayout exeseme;
    @Bind(R.id.addBlockSwich)
    CheckBox addBlockSwich;
    @Bind(R.id.addBlock)
    RelativeLayout addBlock;
    @Bind(R.id.noFriendLayout)
    LinearLayout noFriendLayout;
    @Bind(R.id.complainData)
    TextView complainData;
    @Bind(R.id.complain)
    RelativeLayout complain;
    @Bind(R.id.back)
    Button back;

    /**
     * Contact whose settings are shown, read from the EaseUser extra in initView; every request
     * and blacklist call uses its username, so it must be set before loadDataSet runs.
     */
    private EMContact user;
    /**
     * Server response parsed by Gson; null until loadDataSet succeeds, and onClick does nothing
     * while it is null.
     */
    private UserDataSetListBean dataSet;//用户设置列表
    /**
     * From the isFriend extra, defaulting to false; here it only decides whether noFriendLayout
     * and the back button are shown.
     */
    private boolean isFriend;
    /**
     * Written by the background thread in loadBlacklist and again from the contact manager's local
     * list in onClick; it is read on the UI thread after each write.
     */
    private List<String> blackList;
    /**
     * Set after a successful community change or a RESULT_OK from the remark screen; when true,
     * both exit paths call setResult(RESULT_OK) before finishing.
     */
    private boolean changed = false;

    @Override
    protected void initView() {
        // The extra must be present, because loadDataSet, called a few lines below, calls
        // user.getUsername().
        user= getIntent().getParcelableExtra("EaseUser");
        isFriend = getIntent().getBooleanExtra("isFriend",false);
        remark.setOnClickListener(this);
        complain.setOnClickListener(this);
        addBlockSwich.setOnClickListener(this);
        younomeSwitch.setOnClickListener(this);
        mySwitch.setOnClickListener(this);
        itAssonName.setOnClickListener(this);
        back.setOnClickListener(this);

        if (isFriend){
            noFriendLayout.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
        }else {
            noFriendLayout.setVisibility(View.GONE);
            back.setVisibility(View.GONE);
        }

        // Starts the settings request; the views keep their layout defaults until the response
        // arrives and refreshViews runs.
        loadDataSet();

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back mirrors onBackPressed, so both ways out report changes to the
                // caller in the same way.
                if (changed){
                    setResult(RESULT_OK);
                }
                finish();
            }
        });

    }

    //上传设置
    private void saveSettings(final String remarkArray, final String assonName, final int visibleRingOfFriend, final int notVisible){
        // Every caller passes null for remarkArray and -1 for any int it is not changing, so the
        // response handler can tell from these values which control sent the request.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("User_id",user.getUsername())
                .putIfValid("remarkArray",remarkArray)
                .putIfValid("assonname",assonName)
                .putIfValid("islook",visibleRingOfFriend)
                .putIfValid("nolook",notVisible)
        );
        postJson(ApiUrls.saveUserDataSet, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String msg) {
                try {
                    JSONObject obj = new JSONObject(msg);
                    // A response without a status is read as "0" and takes the failure path.
                    String status = obj.optString("status", "0");
                    if (status.equals("1")){
                        // On success the views are brought in line with the saved value, and in
                        // this handler only a community change marks changed. Example: checking
                        // younomeSwitch sends (null, null, 1, -1), so assonName is empty,
                        // visibleRingOfFriend is 1 and younomeSwitch is set checked.
                        if (TextUtils.isEmpty(remarkArray)){
                            if (!TextUtils.isEmpty(assonName)){
                                itAssonNameData.setText(assonName);
                                changed = true;
                            } else if (visibleRingOfFriend != -1) {
                                if (visibleRingOfFriend == 1)
                                    younomeSwitch.setChecked(true);
                                else
                                    younomeSwitch.setChecked(false);
                            } else if (notVisible != 0){
                                if (notVisible == 1)
                                    mySwitch.setChecked(true);
                                else
                                    mySwitch.setChecked(false);
                            }
                        }
                    } else if (visibleRingOfFriend != -1) {
                        younomeSwitch.setChecked(visibleRingOfFriend != 1);
                    } else if (notVisible != -1) {
                        mySwitch.setChecked(notVisible != 1);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {

            }
        });

    }

    //拉取设置数据
    private void loadDataSet(){
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("User_id",user.getUsername())
        );
        postJson(ApiUrls.userDataSet, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String msg) {
                // The dialog is dismissed before parsing, so a malformed body still closes it; the
                // cancel path dismisses it too.
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(msg);
                    String status = obj.optString("status", "0");
                    if (status.equals("1")){
                        Gson gson = new Gson();
                        // The whole response body is mapped onto the bean, not only a nested
                        // object.
                        dataSet = gson.fromJson(msg,UserDataSetListBean.class);
                        refreshViews();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });
    }

    private void refreshViews(){
        // A literal "null" string is treated like an empty remark, so remarkData keeps its current
        // text instead of showing it.
        String remark = dataSet.getRemark().getRemark();
        if (!TextUtils.isEmpty(remark) && !remark.equals("null")){
            remarkData.setText(remark);
        }
        itAssonNameData.setText(dataSet.getRemark().getAssonname());
        // Any non-zero islook or nolook value checks the switch; only 0 leaves it unchecked.
        younomeSwitch.setChecked(dataSet.getRemark().getIslook() == 0 ? false : true);
        mySwitch.setChecked(dataSet.getRemark().getNolook() == 0 ? false : true);
    }

    @Override
    protected void initData() {
        // The blacklist is fetched apart from the settings request, so addBlockSwich may be set
        // before or after refreshViews runs.
        loadBlacklist();
    }

    //加载黑名单
    private void loadBlacklist(){
        // getBlackListFromServer is a blocking network call, so it runs on a new thread and hands
        // the result back through runOnUiThread before touching the switch.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    blackList = EMClient.getInstance().contactManager().getBlackListFromServer();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked only when this contact's username is in the fetched list.
                            addBlockSwich.setChecked(blackList.contains(user.getUsername()));
                        }
                    });
                } catch (HyphenateException e) {
                    // the switch keeps its current state
                }
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hx_data_set;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33 is the request code used when the remark screen is started in onClick; a RESULT_OK
        // from it reloads the settings and marks changed.
        if (resultCode == RESULT_OK && requestCode == 33){
            loadDataSet();
            changed = true;
        }
    }

    @Override
    public void onBackPressed() {
        // setResult has to come before super.onBackPressed, which finishes the activity and
        // delivers the result to the caller.
        if (changed){
            setResult(RESULT_OK);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Every control, the switches included, is ignored until loadDataSet has filled dataSet.
        if (dataSet != null) {
            switch (view.getId()){
                case R.id.remark:{
                    String remark = dataSet.getRemark().getRemark();
                    String img = dataSet.getRemark().getFacefile();
                    Intent intent = new Intent(activity,HxRemarkActivity.class).putExtra("EaseUser",user);
                    // Empty or "null" values are sent as empty strings, so the remark screen
                    // receives both the Remark and Img extras in every case.
                    if (!TextUtils.isEmpty(remark) && !remark.equals("null")){
                        intent.putExtra("Remark",remark);
                    }else {intent.putExtra("Remark","");}
                    if (!TextUtils.isEmpty(img) && !img.equals("null")) {
                        intent.putExtra("Img",img);
                    }else {intent.putExtra("Img","");}
                    startActivityForResult(intent,33);}
                    break;

                case R.id.younomeSwitch:
                    //开启你所在的圈子 1是，0否
                    if (younomeSwitch.isChecked()){
                        saveSettings(null,null,1,-1);
                    }else {
                        saveSettings(null,null,0,-1);
                    }
                    break;
                case R.id.itAssonName:
                    //所在社群点击
                    showAssonnamePicker();
                    break;
                case R.id.mySwitch:
                    //对他隐藏你的圈子  1是，0否
                    if (mySwitch.isChecked()) {
                        saveSettings(null,null,-1,1);
                    }else {
                        saveSettings(null,null,-1,0);
                    }

                    break;
                case R.id.addBlockSwich:
                    //添加到黑名单
                    blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
                    if(blackList.contains(user.getUsername())){
                        // Both async calls report back off the UI thread; on success the
                        // already-toggled switch is left as it is, and on error it is flipped back
                        // on the UI thread to undo the click.
                        EMClient.getInstance().contactManager().aysncRemoveUserFromBlackList(user.getUsername(),
                                new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                addBlockSwich.setChecked(!addBlockSwich.isChecked());
                                            }
                                        });
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {
                                    }
                                });
                    } else{
                        EMClient.getInstance().contactManager().aysncAddUserToBlackList(user.getUsername(),
                                true, new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                addBlockSwich.setChecked(!addBlockSwich.isChecked());
                                            }
                                        });
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {}
                                });
                    }
                    break;
                case R.id.complain: {
                    Intent intent = new Intent(activity, ComPlainActivity.class);
                    // The complaint screen gets a type code of 10 and the contact's username as
                    // its extras.
                    intent.putExtra("type",10);
                    intent.putExtra("user_id",user.getUsername());
                    startActivity(intent);
                    break;
                }
                case R.id.back:
                    // Deleting asks for confirmation first; only the negative button calls
                    // deleteFriend, while the positive one just closes the dialog.
                    new AlertDialog.Builder(activity)
                            .setTitle("")
                            .setMessage("")
                            .setNegativeButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    deleteFriend();
                                }
                            })
                            .setPositiveButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    break;
            }
        }
    }


    private void deleteFriend(){
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("");
        loadingDialog.show();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("User_id",user.getUsername())
        );
        postJson(ApiUrls.deleteFriend, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String msg) {
                // Dismissed before parsing, so the dialog closes even when the body is not valid
                // JSON.
                loadingDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(msg);
                    String status = obj.optString("status", "0");
                    if (status.equals("1")){
                        ToastUtils.showToastCentered(activity,"");
                        // After a successful delete the local contact record is removed, then this
                        // screen and, if one is open, the user card screen are finished, and a
                        // friend_update event is posted so subscribers can refresh.
                        ContactManager.getInstance().deleteContact(user.getUsername());
                        finish();
                        if (HxUserCardActivity.instance != null)
                            HxUserCardActivity.instance.finish();
                        EventBus.getDefault().post(new MessageEvent("friend_update"));//发送通知
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {
                ToastUtils.showToastCentered(activity,"");
                loadingDialog.dismiss();
            }
        });
    }

    private void showAssonnamePicker(){
        // The community names come from the settings response, so this needs dataSet, which
        // onClick has already checked.
        List<UserDataSetListBean.AssonnameBean> assonnameBeen = dataSet.getAssonname();
        if (assonnameBeen != null && assonnameBeen.size()>0) {
            // names is final because the item listener indexes it by the picked position: choosing
            // the second entry saves names[1] as assonname, with both ints -1.
            final String[] names = new String[assonnameBeen.size()];
            for (int i = 0, size = assonnameBeen.size(); i < size; i++) {
                names[i] = assonnameBeen.get(i).getName();
            }
            new AlertDialog.Builder(activity)
                    .setTitle("\u6807\u6ce8\u6240\u5728\u793e\u7fa4")
                    .setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            saveSettings(null,names[which],-1,-1);
                        }
                    })
                    .show();

        }else {
            // Shown instead of the picker when the response has no community entries or a null
            // list.
            ToastUtils.showToastAt(activity, "\u8be5\u7528\u6237\u8fd8\u672a\u52a0\u5165\u4efb\u4f55\u793e\u7fa4",
                    Gravity.CENTER, 0, 0);
        }
    }
}
