/*
 * Lets the user add members to the association whose id arrives in the "asson_id" extra. initData
 * posts a recommended-friends request and wires four entry points: back, select friends, search,
 * and phone contacts. The server reply either fills a ListView or shows the empty image. It also
 * stores a money value that each later screen receives as "money_count", together with the asson
 * id. On API 23 and above, opening phone contacts goes through a chain: a permission check, an
 * explanatory dialog, the runtime request under code 321, and, once the system stops asking, a
 * settings dialog. That dialog opens the app's details page under code 123 and checks the
 * permission again on return.
 */
package com.taltatec.sq.activity.bee_picture.groupright;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.SelectFriendActivity;
import com.taltatec.sq.activity.detail.MobileContactActivity;
import com.taltatec.sq.activity.search.SearchSqFriendActivity;
import com.taltatec.sq.adapter.sqinfointrouduce.SqTuiJianContactAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SqTuijianBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class GroupAddVipActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_search)
    TextView etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_my_phone)
    TextView tvMyPhone;
    @Bind(R.id.img_scan)
    ImageView imgScan;
    @Bind(R.id.sys)
    TextView sys;
    @Bind(R.id.rl_add_fengyou)
    RelativeLayout rlAddFengyou;
    @Bind(R.id.img_addressList)
    ImageView imgAddressList;
    @Bind(R.id.people)
    TextView people;
    @Bind(R.id.btn_add_contact)
    RelativeLayout btnAddContact;
    @Bind(R.id.nRecyclerView)
    ListView myListview;
    @Bind(R.id.empty)
    ImageView empty;

    private String assonId;
    /**
     * money stays "0" until a reply with a non-empty friend list arrives, so any tap made before
     * that passes "0" as money_count.
     */
    private String money = "0";
    /**
     * Holds only READ_CONTACTS. Every check, request and rationale query reads permissions[0].
     */
    private String[] permissions = {android.Manifest.permission.READ_CONTACTS};
    @Bind(R.id.activity_add_friend)
    LinearLayout activityAddFriend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_add_vip;
    }

    @Override
    protected void initView() {
        tvMyPhone.setText("我的手机号:" + getAccount());
    }

    @Override
    protected void initData() {
        // Read here, before requestFriendList puts it into the request body; the click listeners
        // read it later, at click time.
        assonId = getIntent().getStringExtra("asson_id");
        //请求推荐好友列表
        requestFriendList();
        //设置点击监听
        setListeners();
    }

    /**
     * 请求 推荐好友列表
     */
    private void requestFriendList() {
        // The request body carries the asson id under the key "account", plus type 1.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", assonId)
                .putIfValid("type", 1));

        postJson(ApiUrls.RECOMMEND_FRIENDS, params,new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                SqTuijianBean bean = new Gson().fromJson(json, SqTuijianBean.class);
                // A null bean, a null list and an empty list all lead to the empty image, and
                // money keeps its previous value in those cases.
                if (bean != null && bean.getFriendMess() != null && bean.getFriendMess().size() > 0) {
                    // money is set before showFriendList because the adapter takes it as a
                    // constructor argument.
                    money = bean.getMoney();
                    myListview.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    showFriendList(bean);
                } else {
                    myListview.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(String message) {
                // A failed request shows the same empty state as a reply with no friends.
                myListview.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        });

    }

    private void showFriendList(SqTuijianBean bean) {
        SqTuiJianContactAdapter adapter = new SqTuiJianContactAdapter(this, bean.getFriendMess(), assonId, money);
        myListview.setAdapter(adapter);
    }

    private void setListeners() {
        //titilebar返回键监听
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        //添加朋友
        rlAddFengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // assonId and money are read when the click happens, so a tap after the reply
                // carries the server's money value.
                Intent intent = new Intent(GroupAddVipActivity.this, SelectFriendActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("money_count", money);
                startActivity(intent);
            }
        });
        //搜索好友
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupAddVipActivity.this, SearchSqFriendActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("money_count", money);
                startActivity(intent);
            }
        });
        //通讯录好友
        btnAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permissions apply only from API 23 (M). Below that, the contacts screen
                // opens straight away with no check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检查权限
                    int result = ContextCompat.checkSelfPermission(GroupAddVipActivity.this, permissions[0]);
                    // PERMISSION_GRANTED is 0, so result != 0 is the "not granted" case and the
                    // else-if below is the "granted" case.
                    if (result != 0) {
                        //获取手机通讯录权限
                        showPermissionDialog();
                    } else if (result == PackageManager.PERMISSION_GRANTED) {
                        //权限已获取
                        Intent intent = new Intent(GroupAddVipActivity.this, MobileContactActivity.class);
                        intent.putExtra("asson_id", assonId);
                        intent.putExtra("money_count", money);
                        startActivity(intent);
                    }
                } else {
                    //sdk = 23 以下  直接跳转
                    Intent intent = new Intent(GroupAddVipActivity.this, MobileContactActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra("money_count", money);
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * 权限申请提示
     */
    private void showPermissionDialog() {
        new AlertDialogHelper().showChoiceWithButton(
                GroupAddVipActivity.this, "权限提示", "该功能需要访问你的通讯录，请授予六度蜂窝读取联系人的权限",
                "立即授权", "取消", new AlertDialogHelper.OnDialogButtonListener() {

                    @Override
                    public void onClick(int which, CustomDialog dialog) {
                        // which 0 takes the cancel path: it dismisses the dialog and shows a
                        // toast. Any other value starts the permission request.
                        if (which == 0) {
                            dialog.dismiss();
                            Toast.makeText(GroupAddVipActivity.this, "您取消了授权，无法使用该功能!", Toast.LENGTH_SHORT).show();
                        } else {//确定授权
                            //申请权限
                            requestContactPermission();
                            dialog.dismiss();
                        }
                    }
                });
    }

    // 获取读联系人权限
    private void requestContactPermission() {
        // Request code 321 is how onRequestPermissionsResult recognises this request among others.
        ActivityCompat.requestPermissions(GroupAddVipActivity.this, permissions, 321);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the permission prompt is interrupted, so its length is
        // checked before index 0 is read. The SDK check also guards
        // shouldShowRequestPermissionRationale, an API 23 Activity method.
        if (requestCode == 321 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
            //权限回调
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(GroupAddVipActivity.this, "权限获取成功", Toast.LENGTH_SHORT).show();
                //动态权限在此处拿到是权限获取
                Intent intent = new Intent(GroupAddVipActivity.this, MobileContactActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("money_count", money);
                startActivity(intent);
            } else {
                //判断是否拒绝
                boolean bool = shouldShowRequestPermissionRationale(permissions[0]);
                // After a denial, false means the system will no longer show the prompt, so only
                // then is the user sent toward settings. A plain denial ends with no further
                // dialog.
                if (!bool) {
                    showSettingsDialog();
                }
            }
        }
    }

    /**
     * 引导用户到应用的权限管理
     */
    private void showSettingsDialog() {
        new AlertDialogHelper().showChoiceWithButton(
                GroupAddVipActivity.this, "通讯录权限不可用",
                "请在-应用设置-权限-中，允许该应用读取通讯录权限为您推荐用户", "立即设置", "取消", new AlertDialogHelper.OnDialogButtonListener() {

                    @Override
                    public void onClick(int which, CustomDialog dialog) {
                        // which 0 only dismisses the dialog; any other value dismisses it and
                        // opens the app's settings page.
                        if (which == 0) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            openAppSettings();
                        }
                    }
                });
    }

    /**
     * 设置应用
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 123 lets onActivityResult recognise the return from settings. resultCode is
        // ignored there, and a fresh permission check decides what happens next.
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //说明是从Setting返回的
            int result = ContextCompat.checkSelfPermission(this, permissions[0]);
            // If the permission is still missing, the settings dialog reappears. This repeats
            // until the user grants it or taps cancel.
            if (result != 0) {
                showSettingsDialog();
            } else {
                //跳转
                Intent intent = new Intent(GroupAddVipActivity.this, MobileContactActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("money_count", money);
                startActivity(intent);
                Toast.makeText(this, "权限授予成功", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
