/*
 * Shows a group's description in a text field and lets only the group owner edit and save it.
 * initView fills the field from the locally known group and sets the title bar's right-hand
 * action. updateDescription sends the new text on a background thread, then returns to the UI
 * thread to close the dialog and show the outcome. On success it finishes with RESULT_OK.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class GroupPublicShowActivity extends BaseActivity{


    private String groupId;
    private LoadingDialog loadingDialog;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.data)
    EditText data;
    @Bind(R.id.activity_group_detail)
    LinearLayout activityGroupDetail;

    @Override
    protected void initView() {
        groupId = getIntent().getStringExtra("groupId");
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        data.setText(group.getDescription());
        // Only the owner gets the save label and an editable field. Everyone else sees the text
        // read-only, with an empty right-hand label.
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
            titleBar.setRightText("保存");
        } else {
            titleBar.setRightText("");
            data.setEnabled(false);
            data.setFocusable(false);
        }



        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed both for the check and for the save, so whitespace-only
                // input counts as empty and only the trimmed text is sent.
                if (data.getText().toString().trim().length()>0) {
                    updateDescription(data.getText().toString().trim());
                }else {
                    ToastUtils.showToastAt(activity, "您还没有输入任何内容哦",
                            Gravity.CENTER,0,0);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_public_show;
    }


    private void updateDescription(final String str) {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("请稍等");
        loadingDialog.show();

        getResources().getString(R.string.Exit_the_group_chat_failure);

        new Thread(new Runnable() {
            public void run() {

                try {

                    // changeGroupDescription can throw. Both success and failure go back through
                    // runOnUiThread, because the dialog and the toasts must be handled on the UI
                    // thread.
                    EMClient.getInstance().groupManager().changeGroupDescription(groupId, str);

                    runOnUiThread(new Runnable() {
                        public void run() {
                            loadingDialog.dismiss();

                            Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_LONG).show();

                            // RESULT_OK tells the calling screen that the description was changed.
                            setResult(RESULT_OK);
                            finish();

                        }
                    });
                } catch (final Exception e) {
                    // On failure the dialog is closed, the failure is shown and the screen stays
                    // open with the edited text still in place.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            loadingDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }

            }
        }).start();
    }


}
