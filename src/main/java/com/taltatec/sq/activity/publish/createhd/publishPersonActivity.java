/*
 * Lets the user pick the unit an item is published under, from a list the server returns. initView
 * reads the "model" extra, and initData posts the account and that model to PUBLISH_PERSON_LIST
 * while a loading dialog shows. A response with status "1" is parsed into PublishPersonBean and
 * its names fill the list. Tapping a row returns the matching UserlistBean as the "User" extra
 * with RESULT_OK. Outside model 3, the first row is labelled personal and has its community id
 * blanked before it is returned.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.PublishPersonBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class publishPersonActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.publish_person_listview)
    ListView publishPersonListview;
    @Bind(R.id.activity_area_sel)
    RelativeLayout activityAreaSel;

    /**
     * Defaults to 0 when the extra is absent. Value 3 labels every row 社群. Any other value labels
     * row 0 个人 and the rest 社群.
     */
    private int modelType;

    /**
     * Kept so the click handler returns the same bean that is shown at the tapped position.
     */
    private List<PublishPersonBean.UserlistBean> userList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_person;
    }

    @Override
    protected void initView() {
        modelType = getIntent().getIntExtra("model", 0);
    }

    @Override
    protected void initData() {
        loadUserList();
    }

    private void showUserList(PublishPersonBean bean)  {
        userList = bean.getUserlist();
        // Names are copied into an array, and the row count is the array's length, so list indices
        // match userList indices.
        final String[] split = new String[userList.size()];
        for (int i = 0; i < userList.size(); i++) {
            split[i] = userList.get(i).getName();
        }
        publishPersonListview.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return split.length;
            }

            @Override
            public Object getItem(int i) {
                // getItem and getItemId return placeholders. The click handler reads userList by
                // position instead.
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A new row view is inflated for every call, and the recycled view passed in is
                // not reused.
                View inflate = View.inflate(activity, R.layout.person_item, null);
                TextView text = (TextView) inflate.findViewById(R.id.text);
                TextView label = (TextView) inflate.findViewById(R.id.label);
                text.setText(split[i]); // 名字
                if (modelType == 3) { // label 不管什么情况都是 “社群”
                    label.setText("社群");
                    label.setBackgroundResource(R.drawable.btn_login_sel);
                } else { // 其他情况 设置不同的label
                    // The yellow personal label goes only on row 0. Every other row gets the
                    // community style.
                    if (i == 0) { // 第一个item 黄色label
                        label.setText("个人");
                        label.setBackgroundResource(R.drawable.radius_yellow);
                    } else { // 其他item
                        label.setText("社群");
                        label.setBackgroundResource(R.drawable.btn_login_sel);
                    }
                }
                return inflate;
            }
        });
        publishPersonListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (modelType == 3) {
                    Intent intent = new Intent();
                    // The cast requires UserlistBean to be Serializable, or a ClassCastException
                    // is thrown at runtime.
                    setResult(RESULT_OK, intent.putExtra("User", (Serializable) userList.get(i)));
                    finish();
                } else {
                    if (i == 0) { // 列表第一个单位：个人
                        Intent intent = new Intent();
                        // This changes the bean inside userList itself, so the blank id stays for
                        // any later use of that bean.
                        userList.get(i).setAssonId(""); // 个人不带社群ID
                        setResult(RESULT_OK, intent.putExtra("User", (Serializable) userList.get(i)));
                        finish();
                    } else { // 列表其他单位： 社群
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent.putExtra("User", (Serializable) userList.get(i)));
                        finish();
                    }
                }
            }
        });
    }

    private void loadUserList() {
        //显示加载进度条
        final LoadingDialog mainDialog = new LoadingDialog(activity);
        mainDialog.show();

        String api_push_center = ApiUrls.PUBLISH_PERSON_LIST;
        // The request body carries the account and the model type taken from the launching intent.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("model", Integer.valueOf(modelType)));
        postJson(api_push_center,params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The dialog is closed before parsing, so it goes away even when the body is not
                // valid JSON.
                mainDialog.dismiss();
                try {
                    final JSONObject jsonTip = new JSONObject(result);
                    // A missing status counts as "0". Any value other than "1" leaves the list
                    // empty, with no message.
                    String status = jsonTip.optString("status", "0");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        // The whole response body is parsed with Gson, separately from the
                        // JSONObject used for the status check.
                        PublishPersonBean publishPersonBean = gson.fromJson(result, PublishPersonBean.class);
                        showUserList(publishPersonBean);
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed. The list stays empty and the activity stays
                    // open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String text) {
                // On cancel the dialog is only closed, and no list is shown.
                mainDialog.dismiss();
            }
        });
    }
}
