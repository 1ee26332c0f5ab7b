/*
 * Lets the user pick an activity type from a list fetched from the server, and returns the chosen
 * entry. initData posts a request to ApiUrls.ACTION_TYPES while a loading dialog shows. On a
 * response whose status is "1", Gson parses the body into an ActionTypeBean, whose names fill a
 * plain ListView. Tapping a row returns that ListTypeNameBean as a Serializable "Type" extra with
 * RESULT_OK and finishes. Any other status, or a JSONException, leaves the list empty.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.ActionTypeBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动类别
 */

public class HdTypeActivity extends BaseActivity {


    @Bind(R.id.activity_hd_type)
    RelativeLayout activityHdType;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.action_type_listview)
    ListView actionTypeListview;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        loadActionTypes();

    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_hd_type;

    }

    private void populateTypeList(ActionTypeBean typeBean) {
        final List<ActionTypeBean.ListTypeNameBean>  typeNames = typeBean.getListTypeName();
        // The names array keeps the list's order, so a row position indexes typeNames directly:
        // tapping position 2 returns typeNames.get(2).
        String[] types = new String[typeNames.size()];
        int size = types.length;
        for (int i = 0; i < size; i++) {
            types[i] = typeNames.get(i).getName();
        }
        ArrayAdapter adapter = new ArrayAdapter(activity,
                android.R.layout.simple_list_item_1, types);
        actionTypeListview.setAdapter(adapter);
        actionTypeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent();
                // The bean goes into the Intent through the Serializable overload of putExtra.
                setResult(Activity.RESULT_OK, intent.putExtra("Type", (Serializable) typeNames.get(position)));
                finish();
            }
        });
    }

    private void loadActionTypes() {
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        String json = JsonParams.toJson(new JsonParams.JsonMap().putIfValid("type", "0").putIfValid("assonId", ""));
        postJson(ApiUrls.ACTION_TYPES, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                // The dialog is dismissed before parsing in both callbacks, so it closes whether
                // or not the list gets filled.
                dialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // A response without a status field defaults to "0" and is treated as a
                    // failure.
                    String status = object.optString("status", "0");
                    Boolean b = status.equals("1");
                    if (b) {
                        Gson gson = new Gson();
                        // The same response string is parsed again, this time by Gson into the
                        // typed bean.
                        ActionTypeBean typeBean = gson.fromJson(response, ActionTypeBean.class);
                       populateTypeList(typeBean);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String errorMsg) {
                // On failure only the dialog closes; the list stays empty and the activity remains
                // open without a result.
                dialog.dismiss();
            }
        });
    }
}
