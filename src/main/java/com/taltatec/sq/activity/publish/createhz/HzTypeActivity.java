/*
 * Fetches a two-level catalogue of activity types and lets the user pick one in a single list
 * view, returning the choice to the caller. initData sends the request, and a response with status
 * "1" is parsed with Gson and shown as the first level. A tap there swaps the same list to that
 * entry's sub-types, and a tap on a sub-type finishes the screen with it as the result. typeCode
 * carries state between the two taps.
 */
package com.taltatec.sq.activity.publish.createhz;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.ActionTypeBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HzTypeActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.action_type_listview)
    ListView actionTypeListview;
    @Bind(R.id.activity_hz_type)
    LinearLayout activityHzType;

    /**
     * Set by the first-level tap and copied as text into the chosen sub-type's type id.
     */
    private int typeCode;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hz_type;
    }

    @Override
    protected void initData() {
        loadActionTypes();
    }

    /**
     * 加载一级动态类型
     */
    private void showActionTypes(ActionTypeBean bean) {
        // Kept final so the click listener can map a tapped position back to its entry.
        final List<ActionTypeBean.ListTypeNameBean> types = bean.getListTypeName();
        int size = types.size();
        String[] typeArry = new String[size];
        for (int i = 0; i < size; i++) {
            typeArry[i] = types.get(i).getName();
        }
        actionTypeListview.setAdapter(new ArrayAdapter<>(activity, android.R.layout
                .simple_list_item_1, typeArry));
        actionTypeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only position 0 gives 41; tapping the third entry, position 2, gives 42.
                if (position == 0) {
                    typeCode = 41;
                } else {
                    typeCode = 42;
                }
                List<ActionTypeBean.ListTypeNameBean.ListSonBean> listSon = types.get(position)
                        .getListSon();
                showSonTypes(listSon);
            }
        });
    }

    /**
     * 加载二级动态类型
     */
    private void showSonTypes(final List<ActionTypeBean.ListTypeNameBean.ListSonBean> sonList) {
        int size = sonList.size();
        // Entry 0 of the sub-list is never displayed, so the array is one shorter and row i shows
        // entry i + 1; four sub-types show three rows. The list is expected to hold at least one
        // element.
        String[] sonArry = new String[size - 1];
        for (int i = 0; i < size - 1; i++) {
            sonArry[i] = sonList.get(i + 1).getSonname();
        }
        actionTypeListview.setAdapter(new ArrayAdapter<>(activity, android.R.layout
                .simple_list_item_1, sonArry));
        actionTypeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the displayed row back to its index in sonList, undoing the skip of entry
                // 0, so row 0 selects entry 1.
                position = position + 1;
                Intent intent = new Intent();
                sonList.get(position).setTypeId(typeCode + "");
                // setTypeId runs first so the bean sent back under "Type" already carries the
                // first-level code.
                intent.putExtra("Type", sonList.get(position));
                HzTypeActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /*获取动态类型*/
    private void loadActionTypes() {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        // The request body carries type "16" and an assonId entry, built through putIfValid.
        String loadinfo = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("type", "16")
                .putIfValid("assonId", ""));
        //加载数据
        postJson(ApiUrls.ACTION_TYPE_LIST, loadinfo, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String inputValue) {
                // Both callbacks dismiss the dialog first. A status other than "1", including a
                // missing one that defaults to "0", leaves the list empty.
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(inputValue);
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        ActionTypeBean bean = new Gson().fromJson(inputValue, ActionTypeBean
                                .class);
                        showActionTypes(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String inputValue) {
                loadingDialog.dismiss();
            }
        });
    }
}
