/*
 * Shows a bottom sheet with an emoji-capable text field for posting a comment, and keeps an unsent
 * draft in preferences between openings. The constructor fills commentParams with the target ids,
 * stores the callback and opens the sheet at once. The draft key is the JSON form of those ids, so
 * each target keeps its own draft. The draft is read when the sheet opens and written when the
 * sheet is cancelled or gets certain key events. It is cleared on a successful post and rewritten
 * with the text after a failed one.
 */
package com.taltatec.sq.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.emoji.EmojiEditText;
import com.taltatec.sq.view.BottomDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentInputDialog {
    /**
     * Request fields shared by the draft key and the send body; sending adds detail to this same
     * map.
     */
    private JsonParams.JsonMap commentParams = new JsonParams.JsonMap();
    private SendCallback callback;

    public interface SendCallback {
        void onResult(boolean success);
    }

    /**
     * Opening the dialog is a side effect of construction, so the callback is assigned before
     * showDialog runs.
     */
    public CommentInputDialog(final Context context, int id, String account, int commentId, int type, final SendCallback callback) {
        commentParams.putIfValid("dynamic_id", id)
                .putIfValid("user_id", account)
                .putIfValid("comment_id", commentId)
                .putIfValid("type", type);
        this.callback = callback;
        showDialog(context);
    }

    public void showDialog(final Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_input_comment, null);
        // setPadding takes raw pixels, so this padding is not scaled for screen density.
        root.setPadding(12, 12, 12, 12);
        final EmojiEditText text = (EmojiEditText) root.findViewById(R.id.reason_input);
        final Button sendButton = (Button) root.findViewById(R.id.action_send);
        text.setMaxLines(4);
        text.setMinLines(1);
        // Caps the input at 200 characters. maxLines 4 limits the visible height, not the length.
        text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only while the field holds at least one character.
                if (s.length() > 0) {
                    sendButton.setClickable(true);
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setClickable(false);
                    sendButton.setEnabled(false);
                }
            }
        });

        // The key is fixed here, before the send handler adds detail to commentParams, so later
        // additions to the map do not change where the draft is stored.
        final String draftKey = JsonParams.toJsonOrEmpty(commentParams);
        String temporaryDraft = PreferenceUtils.getString(context, draftKey, "");
        if (!TextUtils.isEmpty(temporaryDraft)) {
            text.setText(temporaryDraft);
            Editable ea = text.getText();
            // Places the cursor after the restored draft.
            Selection.setSelection(ea, ea.length());
        } else {
            // Setting a value and then clearing it makes afterTextChanged run with empty text,
            // which disables the send button when there is no draft.
            text.setText(" ");
            text.setText("");
        }

        final Dialog dialog = new BottomDialog(context, R.style.bottom_dialog_input);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // Anchors the sheet to the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // For key events whose action equals 4, the current text is saved as the draft, or
                // an empty draft when the text is empty. Returning false lets the dialog handle
                // the key as usual.
                if (event.getAction() == 4) {
                    // 获取评论草稿，保存它
                    String content = text.getTextUnicode();
                    if (!TextUtils.isEmpty(content)) {
                        PreferenceUtils.putString(context, draftKey, content);
                    } else {
                        PreferenceUtils.putString(context, draftKey, "");
                    }
                }
                return false;
            }
        });
        // 对话框取消时保存评论草稿
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // 获取评论草稿，保存它
                String content = text.getTextUnicode();
                if (!TextUtils.isEmpty(content)) {
                    PreferenceUtils.putString(context, draftKey, content);
                } else {
                    PreferenceUtils.putString(context, draftKey, "");
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行发送评论请求
                final String comment = text.getTextUnicode();
                Logger.logError("comment = " + comment);
                // Empty text shows a prompt instead of posting. detail is written into the shared
                // commentParams map before it is serialised into the body.
                if (comment.length() > 0) {
                    String params = JsonParams.toJsonOrEmpty(
                            commentParams.putIfValid("detail", comment));

                    NetworkUtil.postJson(context,
                            ApiUrls.COMMENT_URL,
                            params,
                            new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String response) {
                                    // The draft is cleared before the status is checked; the
                                    // failure branches below write the text back.
                                    PreferenceUtils.putString(context, draftKey, "");
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String status = jsonObject.optString("status", "0");
                                        // Only status 1 counts as success: the dialog closes and
                                        // the callback gets true. On any other status the dialog
                                        // stays open, the callback gets false and the text is kept
                                        // as the draft.
                                        if (status.equals("1")) {
                                            ToastUtils.showToast(context, "评论成功!");
                                            dialog.dismiss();
                                            if (callback != null) {
                                                callback.onResult(true);
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onResult(false);
                                            }
                                            if (!TextUtils.isEmpty(comment)) {
                                                PreferenceUtils.putString(context, draftKey, comment);
                                            } else {
                                                PreferenceUtils.putString(context, draftKey, "");
                                            }
                                            ToastUtils.showToast(context, "评论失败!");
                                        }
                                    } catch (JSONException e) {
                                        // An unparsable response is handled like a failed status:
                                        // the text stays as the draft and the dialog stays open.
                                        if (callback != null) {
                                            callback.onResult(false);
                                        }
                                        PreferenceUtils.putString(context, draftKey, comment);
                                        ToastUtils.showToast(context, "评论失败!");
                                        if (!TextUtils.isEmpty(comment)) {
                                            PreferenceUtils.putString(context, draftKey, comment);
                                        } else {
                                            PreferenceUtils.putString(context, draftKey, "");
                                        }
                                    }
                                }

                                @Override
                                public void onCancel(String response) {
                                    // A network failure also keeps the dialog open and the text as
                                    // the draft; the toast appends the response string.
                                    if (callback != null) {
                                        callback.onResult(false);
                                    }
                                    if (!TextUtils.isEmpty(comment)) {
                                        PreferenceUtils.putString(context, draftKey, comment);
                                    } else {
                                        PreferenceUtils.putString(context, draftKey, "");
                                    }
                                    ToastUtils.showToast(context, "评论失败!" + response.toString());
                                }
                            });
                } else {
                    ToastUtils.showToast(context, "您还没有输入内容哦!");
                }
            }
        });
    }
}
