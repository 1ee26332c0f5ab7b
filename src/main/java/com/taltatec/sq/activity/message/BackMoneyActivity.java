/*
 * Shows one refund request, picked by the id and type of the NewXtxxBean.NewlistBean passed as the
 * "data" extra, and lets the user agree to it or refuse it with a reason. initView stores id and
 * type in actId and actType, and initData calls loadDetail, which posts them to
 * ApiUrls.BACK_DETAIL and fills the text views and buttons from the BackMoneyDetailBean it gets
 * back. Agreeing or refusing goes through submitStatus, which posts the choice to
 * ApiUrls.BACK_STATUS and, on success, gives the buttons the look a loaded request with that
 * outcome gets. When actType is 2, a button that opens a chat with the request's user and sends
 * that user a command message replaces the bottom bar.
 */
package com.taltatec.sq.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.BackMoneyDetailBean;
import com.taltatec.sq.model.message.NewXtxxBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class BackMoneyActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.btn_comment)
    Button btnComment;
    @Bind(R.id.btn_join)
    Button btnJoin;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.titleAct)
    TextView title;
    @Bind(R.id.people)
    TextView people;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.reason)
    TextView reason;

    /**
     * Id of the request from the "data" extra; it is sent as "id" to both endpoints and as the
     * actID attribute of the command message.
     */
    private int actId;
    @Bind(R.id.activity_back_money)
    RelativeLayout activityBackMoney;
    /**
     * Type from the "data" extra; it is sent only with the detail request, and the value 2
     * switches the bottom area to the chat entry.
     */
    private int actType;
    @Bind(R.id.to_callroom_action)
    Button toCallroomAction;
    @Bind(R.id.to_callroom)
    RelativeLayout toCallroom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_money;
    }

    @Override
    protected void initView() {
        // The activity needs a "data" extra holding a NewXtxxBean.NewlistBean; loadDetail reads
        // the two fields set from it.
        NewXtxxBean.NewlistBean data = (NewXtxxBean.NewlistBean) getIntent().getSerializableExtra("data");
        actId = data.getId();
        actType = data.getType();
    }

    @Override
    protected void initData() {
        loadDetail();
    }

    /**
     * Posts {id, type} and parses the same reply into a BackMoneyDetailBean only when its status
     * is "1"; any other status leaves the layout as inflated, with no message to the user.
     */
    private void loadDetail() {
        final String jo = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", actId)
                .putIfValid("type", actType)
        );
        postJson(ApiUrls.BACK_DETAIL, jo, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A reply without a status field counts as "0", that is, as not successful.
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        final BackMoneyDetailBean detail = new Gson().fromJson(data, BackMoneyDetailBean.class);
                        name.setText(detail.getBackInfo().getName());
                        title.setText(detail.getBackInfo().getTitle());
                        people.setText(detail.getBackInfo().getUname());
                        time.setText(detail.getBackInfo().getBuildTime());
                        // String concatenation turns the amount into text before it reaches
                        // setText.
                        money.setText(detail.getBackInfo().getMoney() + "");
                        reason.setText(detail.getBackInfo().getRemark());
                        // backInfo status 0 is still open: both buttons stay visible and get click
                        // listeners. Status 1 shows only btnJoin relabelled 已同意, and any other
                        // value shows only btnComment relabelled 已拒绝; neither of those two
                        // branches attaches a listener.
                        if (detail.getBackInfo().getStatus() == 0) {
                            btnComment.setVisibility(View.VISIBLE);
                            btnJoin.setVisibility(View.VISIBLE);
                            // btnComment refuses: it opens an input dialog and submits only once a
                            // reason passes the length check.
                            btnComment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //拒绝
                                    final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
                                    dialog.show();
                                    View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null);
                                    final EditText reasonInput = (EditText) inflate.findViewById(R.id.reason_input);
                                    reasonInput.setFocusable(true);
                                    reasonInput.setLines(5);
                                    reasonInput.setHint("请输入拒绝理由，50字以内");
                                    dialog.setContentView(inflate);
                                    dialog.setButtons(new OnDialogButtonListener() {
                                        @Override
                                        public void onDialogButtonClick(View view, int pos, String data) {
                                            // Position 0 closes the dialog without a request; any
                                            // other position checks the typed reason.
                                            if (pos == 0) {
                                                dialog.dismiss();
                                            } else {
                                                String s = reasonInput.getText().toString();
                                                // Accepts 1 to 49 characters: an empty reason or one
                                                // of 50 or more characters shows the toast and keeps
                                                // the dialog open for editing.
                                                if (s.length()>0&&s.length()<50) {
                                                    // Status 1 marks a refusal and carries the typed
                                                    // reason as the remark; the dialog closes right
                                                    // after the request is posted, before any reply
                                                    // arrives.
                                                    submitStatus(1, reasonInput.getText().toString());
                                                    dialog.dismiss();
                                                } else {
                                                    ToastUtils.showToastCentered(activity,"请输入拒绝理由");
                                                }
                                            }
                                        }
                                    }, "取消", "发送");

                                }
                            });
                            btnJoin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // btnJoin agrees at once, with status 0, an empty remark and
                                    // no confirmation step.
                                    submitStatus(0, "");
                                }
                            });
                        } else if (detail.getBackInfo().getStatus() == 1) {
                            btnComment.setVisibility(View.GONE);
                            btnJoin.setVisibility(View.VISIBLE);
                            btnJoin.setText("已同意");
                        } else {
                            btnComment.setVisibility(View.VISIBLE);
                            btnJoin.setVisibility(View.GONE);
                            btnComment.setText("已拒绝");
                        }
                        // Checked after the status branches, so for type 2 those branches still
                        // run, but llBottom is hidden and toCallroom is shown in its place.
                        if (actType == 2) {
                            llBottom.setVisibility(View.GONE);
                            toCallroom.setVisibility(View.VISIBLE);
                            toCallroomAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The chat partner is the request's userId, wrapped in an
                                    // EaseUser and passed with the single-chat type in a Bundle
                                    // under the "data" extra.
                                    EaseUser easeUser = new EaseUser(detail.getUserId());
                                    bundle.putParcelable("EaseUser", easeUser);
                                    bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                                    startActivityForResult(new Intent(activity, ChatActivity.class).putExtra("data", bundle), 5);

                                    // A CMD message carrying actId, refoudStatus "0" and the
                                    // account goes to the same user. It is sent on every
                                    // click, after the chat screen is started.
                                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                                    // The command action is "refoud_CMD"; all attributes are
                                    // strings, so actId is turned into text, and refoudName
                                    // carries the account from getAccount.
                                    EMCmdMessageBody cmdBody = new EMCmdMessageBody("refoud_CMD");
                                    message.setAttribute("actID", actId + "");
                                    message.setAttribute("refoudStatus", "0");
                                    message.setAttribute("refoudName", getAccount());
                                    message.setTo(detail.getUserId());
                                    message.addBody(cmdBody);
                                    // No status callback is attached, so whether the command
                                    // reaches the user is not checked here.
                                    EMClient.getInstance().chatManager().sendMessage(message);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged; the screen keeps its inflated
                    // state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String data) {

            }
        });
    }

    /**
     * status 0 agrees and 1 refuses, with s as the remark; it is final because the reply callback
     * reads it to pick the button state. Posts {id, status, remark}, and the UI changes only on a
     * reply whose status is "1".
     */
    private void submitStatus(final int status, String s) {
        final String jo = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", actId)
                .putIfValid("status", status)
                .putIfValid("remark", s)

        );
        postJson(ApiUrls.BACK_STATUS, jo, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String statu = jsonObject.optString("status", "0");
                    if (statu.equals("1")) {
                        ToastUtils.showToast(activity, "操作成功");
                        // An agreement (0) ends in the same look as a loaded status 1, and a
                        // refusal in the same look as any other loaded status.
                        if (status == 0) {
                            btnComment.setVisibility(View.GONE);
                            btnJoin.setVisibility(View.VISIBLE);
                            btnJoin.setText("已同意");
                        } else {
                            btnComment.setVisibility(View.VISIBLE);
                            btnJoin.setVisibility(View.GONE);
                            btnComment.setText("已拒绝");
                        }

                    } else {
                        // A reply other than "1" leaves both buttons as they were, so the user can
                        // try again.
                        ToastUtils.showToast(activity, "操作失败");
                    }
                } catch (JSONException e) {
                    // Invalid JSON is only logged; no toast and no button change follow.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String data) {

            }
        });
    }
}
