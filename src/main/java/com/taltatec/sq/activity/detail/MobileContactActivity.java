/*
 * Shows which of the device's phone contacts match accounts for the asson id passed in. initData
 * reads the contacts table on a worker thread. uploadContacts posts each contact's first phone
 * number to the contact-match endpoint, and the reply fills an expandable list through
 * SqTongxunluAdapter. A tapped phone is kept in selectedPhone while the CALL_PHONE permission is
 * checked, and request code 83 links checkCallPermission to onRequestPermissionsResult. The
 * loading dialog opened in initView stays up until the match request answers, whether it succeeds
 * or fails.
 */
package com.taltatec.sq.activity.detail;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.assonadapter.SqTongxunluAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.MobileAddressBook;
import com.taltatec.sq.model.TongxunServerBean;
import com.taltatec.sq.model.collect.upBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MobileContactActivity extends BaseActivity {

    /**
     * 页面UI控件
     */
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.listview)
    ExpandableListView listview;
    @Bind(R.id.activity_mobile_contact)
    LinearLayout activityMobileContact;

    /**
     * 变量
     */
    private List<MobileAddressBook> addressBook;//联系人

    private String assonId;//传入的社团id
    private List<upBean> userBeans;//需要上传的联系人列表
    private SqTongxunluAdapter adapter;
    /**
     * Created and shown in initView, and closed only by the callbacks of the match request.
     */
    private LoadingDialog loadingDialog;
    /**
     * Parsed reply to the match request; setupListView reads its phone and user lists.
     */
    private TongxunServerBean serverBean;
    private List<String> hintsBuffer = new ArrayList<>();
    private List<String> extraList = new ArrayList<>();
    /**
     * Two hint lines handed to the adapter; initView clears the list first, so running it again
     * does not duplicate them.
     */
    private List<String> hintTexts = new ArrayList<>();
    /**
     * Replaced in initData by the money_count extra and passed unchanged to the adapter.
     */
    private String moneyCount = "0";
    /**
     * Holds the phone tapped last, so onRequestPermissionsResult can dial it once CALL_PHONE is
     * granted.
     */
    private String selectedPhone = "";

    @Override
    protected void initView() {
        tvTitle.setText("");
        loadingDialog = new LoadingDialog(this);
        // Shown before any contact is read; only the upload callbacks dismiss it.
        loadingDialog.show();
        hintTexts.clear();
        hintTexts.add("他们也在六度蜂窝平台,添加他们为蜂友吧!");
        hintTexts.add("他们还没有六度蜂窝平台,邀请他们到蜂窝玩耍吧!");

    }

    @Override
    protected void initData() {
        // Both extras are read before the worker starts, so the asson id is already set when
        // uploadContacts builds the request.
        assonId = getIntent().getStringExtra("asson_id");
        moneyCount = getIntent().getStringExtra("money_count");
        //读取通讯录
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The contact queries run here, off the main thread; the result stays in the field
                // because setupListView later passes it to the adapter.
                addressBook = readContacts();
                // Only a non-empty result is uploaded, and runOnUiThread moves the upload back to
                // the main thread because it ends in dialog and list updates.
                if (addressBook != null && addressBook.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //上传通讯录
                            uploadContacts(addressBook);
                        }
                    });
                }
            }
        }.start();
        // Set while the worker may still be reading, so the back button already works during
        // loading.
        bindClickListeners();
    }

    /**
     * Queries every contact row with all columns and the default order; parseContacts turns the
     * cursor into a list that is never null.
     */
    public List<MobileAddressBook> readContacts() {
        ContentResolver cr = getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        return parseContacts(cur, cr);
    }

    /**
     * 解析通讯录
     *
     * @param cursor       联系人游标
     * @param cr           内容解析者
     */
    private List<MobileAddressBook> parseContacts(Cursor cursor, ContentResolver cr) {
        // Starts empty, so a null cursor or one with no rows yields an empty list.
        List<MobileAddressBook> list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // 获取联系人ID
                int idFieldColumnIndex = cursor.getColumnIndex("");
                // 获取联系人的名字
                int nameColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                // 获取联系人图像ID
                long contactID = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));

                //存入到数据集合
                MobileAddressBook bean = new MobileAddressBook();
                String DISPLAY_NAME = cursor.getString(nameColumnIndex);
                bean.setHeader(contactID);
                bean.setName(DISPLAY_NAME);

                Long id = cursor.getLong(idFieldColumnIndex);
                bean.setContactId(id);
                // HAS_PHONE_NUMBER is 1 when the contact has at least one number and 0 otherwise,
                // so a contact without numbers never reaches the list.
                int PHONES_COUNT = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                bean.setPhoneCount(PHONES_COUNT);
                if (PHONES_COUNT > 0) {
                    //得到手机号码
                    List<MobileAddressBook.MobileBean> phoneList = new ArrayList<>();
                    // Selects the phone rows whose CONTACT_ID equals this contact's id, in
                    // provider order; the first row becomes the number that is uploaded.
                    Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                    if (phones != null && phones.moveToFirst()) {
                        do {
                            String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            //删除特殊符号
                            phoneNumber = phoneNumber.replace("-", "");
                            // Only hyphens and spaces are removed, so "12 34-56" becomes "123456",
                            // while '+' and brackets stay.
                            phoneNumber = phoneNumber.replace(" ", "");

                            //手机号码类型
                            int phoneTypeId = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                            // getTypeLabelResource maps the numeric TYPE (home, mobile, work and
                            // so on) to a platform string resource, and getString reads it in the
                            // device language.
                            String phoneTypeLabel = getString(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(phoneTypeId));

                            //构造对象添加电话号码
                            MobileAddressBook.MobileBean mp = new MobileAddressBook.MobileBean(phoneTypeLabel, phoneNumber);
                            phoneList.add(mp);
                        } while (phones.moveToNext());
                        phones.close();
                    }
                    //添加到总集合
                    bean.setMobileNumber(phoneList);
                    list.add(bean);
                }
            } while (cursor.moveToNext());
            cursor.close();
        }

        return list;
    }


    /**
     * 上传电话联系人
     */
    private void uploadContacts(List<MobileAddressBook> result) {
        // Each contact yields at most one upBean, whose userId is its first phone number; contacts
        // whose first number is empty are left out, so first numbers "123", "" and "456" give two
        // beans.
        if (result != null && result.size() > 0) {
            //请求参数
            userBeans = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                upBean bean = new upBean();
                if (!TextUtils.isEmpty(result.get(i).getMobileNumber().get(0).getPhoneNumber())) {
                    bean.setUserId(result.get(i).getMobileNumber().get(0).getPhoneNumber());
                    userBeans.add(bean);
                }
            }
        }
        // userlist is the bean list already serialized by Gson, nested as a string inside the
        // outer JSON; this screen sends the asson id as account with type 2.
        String keys = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", assonId)
                .putIfValid("type", 2)
                .putIfValid("userlist", new Gson().toJson(userBeans)));
        // Both callbacks close the loading dialog; the list is built only when the reply parses
        // into a bean.
        postJson(ApiUrls.CONTACT_MATCH, keys, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loadingDialog.dismiss();
                // Gson returns null for an empty body, and the check below catches that.
                serverBean = new Gson().fromJson(result, TongxunServerBean.class);
                if (serverBean != null) {
                    setupListView();
                }
            }

            @Override
            public void onCancel(String err) {
                loadingDialog.dismiss();
            }
        });
    }


    private void bindClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    private void setupListView() {
        adapter = new SqTongxunluAdapter(this, serverBean.getListPhone(),
                serverBean.getListUser(), hintTexts, assonId,moneyCount,addressBook);
        listview.setAdapter(adapter);
        // Right after setAdapter no group is open, so the flat item count equals the group count
        // and the loop opens each group once.
        int groups = listview.getCount();
        for (int i = 0; i < groups; i++) {
            listview.expandGroup(i);
        }
        // On a group tap the adapter passes that group's current expanded state, which is flipped
        // here; a phone tap starts the call path.
        adapter.setListener(new SqTongxunluAdapter.SelectListener() {
            @Override
            public void onGroupSelected(boolean isExpand, int group) {
                if (isExpand) {
                    listview.collapseGroup(group);
                } else {
                    listview.expandGroup(group);
                }
            }

            @Override
            public void onPhoneSelected(String phone) {
                // Stored before the check because a permission request answers later through
                // onRequestPermissionsResult, which does not carry the number.
                selectedPhone = phone;
                checkCallPermission(selectedPhone);
            }
        });
    }

    /**
     * 打电话
     */
    private void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("" + phoneNum));
        // Checks CALL_PHONE again right before dialing; ACTION_CALL dials without a confirmation
        // screen and needs this permission, and without it nothing happens.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

    private void checkCallPermission(String phone) {
        // Runtime permissions exist only from M on; below that CALL_PHONE is granted at install,
        // so dialing goes ahead directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // Code 83 must match the case in onRequestPermissionsResult, which dials
                // selectedPhone once the user grants.
                ActivityCompat.requestPermissions(MobileContactActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 83);
            } else {
                callPhone(phone);
            }
        } else {
            callPhone(phone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 83:
                // An interrupted request arrives with empty arrays, so the length check treats it
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(selectedPhone);
                } else {
                    // Permission Denied
                    Toast.makeText(this, "CALL_PHONE Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Other request codes go to the superclass, so its own requests still get their
                // results.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The personal contacts screen uses the same layout, so both screens share these view ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_contact;
    }
}
