/*
 * Lists the blocked members of a group and lets the user act on one entry. initData reads
 * asson_id, loads the list with a member request of type 3 and sets up the back button. A
 * non-empty answer is shown in a ListView through ListViewSlideAdapter. An empty answer or a
 * cancelled request shows the "nothing" image instead. Editing an item posts its id with status 5,
 * and when the server answers with status 1 the whole list is loaded again.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.vipcenter.ListViewSlideAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.vipcenter.BlockBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黑名单处理列表
 */
public class SqBlockFormActivity extends BaseActivity {

    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_list)
    ListView lvList;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.activity_sq_block_form)
    LinearLayout activitySqBlockForm;

    /**
     * Sent with both the list request and the status update.
     */
    private String assonId;

    /**
     * Replaced on every load, and the adapter is built on its arrayInfo list.
     */
    private BlockBean blockInfo;

    private ListViewSlideAdapter blockAdapter;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_block_form;
    }

    @Override
    protected void initData() {
        // Read before loadBlockList, which uses it.
        assonId = getIntent().getStringExtra("asson_id");

        loadBlockList();

        initBackListener();
    }

    private void initBackListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    /**
     * The same member endpoint as the member picker, asked with type 3.
     */
    private void loadBlockList() {
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("type", 3));
        postJson(ApiUrls.ASSON_MEMBERS, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // An empty answer changes neither the list nor the image, so the screen keeps
                // whatever it showed before.
                if (!TextUtils.isEmpty(result)) {
                    blockInfo = new Gson().fromJson(result, BlockBean.class);
                    if (null != blockInfo && null != blockInfo.getArrayInfo() && blockInfo.getArrayInfo().size() > 0) {
                        lvList.setVisibility(View.VISIBLE);
                        ivNothing.setVisibility(View.GONE);
                        showBlockList();
                    } else {
                        lvList.setVisibility(View.GONE);
                        ivNothing.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(String result) {
                // On cancel the list is hidden and the image shown, just as for an empty answer.
                lvList.setVisibility(View.GONE);
                ivNothing.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showBlockList() {
        // A new adapter is built on each load, so after a reload the list shows only the fresh
        // entries.
        blockAdapter = new ListViewSlideAdapter(this, blockInfo.getArrayInfo());
        lvList.setAdapter(blockAdapter);

        blockAdapter.setEditListener(new ListViewSlideAdapter.ItemEditListener() {
            @Override
            public void onItemEdit(BlockBean.ArrayInfoBean arrayInfoBean, int position) {
                int id = arrayInfoBean.getId();
                submitBlockStatus(id);
            }
        });
    }


    /**
     * Besides the entry's id and status 5, the request carries the group id and the account from
     * getAccount().
     */
    private void submitBlockStatus(int id) {
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", assonId)
                .putIfValid("account", getAccount())
                .putIfValid("id", id)
                .putIfValid("status", 5));
        postJson(ApiUrls.BLOCK_MEMBER_STATUS, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);

                        // The server's infoMsg is shown in both branches. Only status 1 triggers a
                        // reload, so a failed update leaves the list as it was.
                        if (1 == jsonObject.optInt("status")) {
                            Toast.makeText(SqBlockFormActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            loadBlockList();
                        } else {
                            Toast.makeText(SqBlockFormActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        // Unparseable JSON is only printed, and the user sees no message.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });
    }
}
