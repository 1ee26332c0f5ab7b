package com.taltatec.sq.adapter.mesage;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.NoticeQxBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists permission and association notices. Pending rows offer refuse/agree, and the swipe action
 * sends status 2.
 */
public class PermissionNoticeAdapter extends RecyclerView.Adapter {

    private Context context;
    public NoticeQxFragment fragment;
    private OnDialogButtonListener listener;

    private List<NoticeQxBean.PersonPmBean> personPmList;

    public void setListener(OnDialogButtonListener listener) {
        this.listener = listener;
    }

    public PermissionNoticeAdapter(NoticeQxFragment fragment, List<NoticeQxBean.PersonPmBean> personPmList) {
        this.fragment = fragment;
        // The fragment must be attached when the adapter is built. Otherwise getContext() returns
        // null and every later use of context fails.
        context = fragment.getContext();
        this.personPmList = personPmList;
    }

    @Override
    public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_notice_swipe, parent, false);
        return new PermissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindPermissionViewHolder((PermissionViewHolder) holder, position);
    }

    public void bindPermissionViewHolder(final PermissionViewHolder holder, final int position) {
        final NoticeQxBean.PersonPmBean item = personPmList.get(position);
        holder.negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 goes to HANDLE_PERMISSION even for pmtype 8, because
                // respondToPermission only diverts statuses 0 and 1.
                respondToPermission(2, item, holder.button1, holder.button2);
            }
        });
        setTextIfNotEmpty(holder.nameView, item.getName());
        setTextIfNotEmpty(holder.timeView, item.getBuildTime());

        holder.bottomLayout.setVisibility(View.VISIBLE);
        // 设置按钮状态
        if (item.getStatus() == 0) {
            // Request codes differ from item status codes. The refuse button sends 1 and the agree
            // button sends 0.
            holder.button1.setText("拒绝");
            holder.button2.setText("同意");
            holder.button2.setVisibility(View.VISIBLE);
            holder.button1.setVisibility(View.VISIBLE);
            holder.button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    respondToPermission(1, item, holder.button1, holder.button2);
                }
            });
            holder.button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    respondToPermission(0, item, holder.button1, holder.button2);
                }
            });
        } else if (item.getStatus() == 1) {
            holder.button1.setVisibility(View.GONE);
            holder.button2.setVisibility(View.VISIBLE);
            holder.button2.setText("已同意");
            holder.button2.setClickable(false);
        } else if (item.getStatus() == 2) {
            holder.button2.setVisibility(View.GONE);
            holder.button1.setVisibility(View.VISIBLE);
            holder.button1.setText("已拒绝");
            holder.button1.setClickable(false);
        }
        // 设置通知信息
        holder.messageView.setText(buildPermissionText(item));
        // Permission rows never show the unread badge.
        holder.unreadNumberView.setVisibility(View.GONE);
        Glide.with(this.context)
                .load(item.getLogofile())
                .into(holder.avatarView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogButtonClick(v, position, "");
                }
            }
        });
    }

    public class PermissionViewHolder extends RecyclerView.ViewHolder {
        public View negativeView;
        public ImageView unreadNumberView;
        public ImageView avatarView;
        public TextView nameView;
        public TextView timeView;
        public TextView messageView;
        public LinearLayout bottomLayout;
        public TextView button1;
        public TextView button2;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            negativeView = itemView.findViewById(R.id.negative);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            messageView = itemView.findViewById(R.id.message);
            unreadNumberView = itemView.findViewById(R.id.unread_msg_number);
            bottomLayout = itemView.findViewById(R.id.bottom);
            button1 = itemView.findViewById(R.id.button_1);
            button2 = itemView.findViewById(R.id.button_2);
        }
    }

    @Override
    public int getItemCount() {
        return personPmList.size();
    }

    private void setTextIfNotEmpty(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Builds the notice text per pmtype and colours the permission area's name. Cases 8 and 9
     * carry no highlight, and unknown types give an empty span.
     */
    private SpannableString buildPermissionText(NoticeQxBean.PersonPmBean item) {
        ForegroundColorSpan orangeSpanColor = new ForegroundColorSpan(Color.parseColor("#efac1c"));
        // This also changes the bound item. The fixed offsets below depend on the text starting at
        // "授予你", which holds only with an empty name.
        item.setName("");
        SpannableString spanText;
        switch (item.getPmtype()) {
            case 0:
                spanText = new SpannableString(item.getName() + "授予你社群设置的权限");
                // Offsets count from "授予你" at 0–2. Here 3 to 7 covers the four characters "社群设置".
                spanText.setSpan(orangeSpanColor, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                spanText = new SpannableString(item.getName() + "授予你会员及权限管理的权限");
                // The area name is seven characters, "会员及权限管理", so the span runs from 3 to 10.
                spanText.setSpan(orangeSpanColor, 3, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                spanText = new SpannableString(item.getName() + "授予你事项管理的权限");
                spanText.setSpan(orangeSpanColor, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                spanText = new SpannableString(item.getName() + "授予你财务中心的权限");
                spanText.setSpan(orangeSpanColor, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 4:
                spanText = new SpannableString(item.getName() + "授予你联盟管理的权限");
                spanText.setSpan(orangeSpanColor, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 5:
                spanText = new SpannableString(item.getName() + "授予你公告管理的权限");
                spanText.setSpan(orangeSpanColor, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 6:
                spanText = new SpannableString(item.getName() + "授予你会员中心的权限");
                spanText.setSpan(orangeSpanColor, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 7:
                spanText = new SpannableString(item.getName() + "授予你社群咨询的权限");
                spanText.setSpan(orangeSpanColor, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 8:
                spanText = new SpannableString(item.getName() + "将社群转让给你");
                break;
            case 9:
                spanText = new SpannableString(item.getName() + "邀请你加入");
                break;
            case 10:
                spanText = new SpannableString(item.getName() + "授予你社群设置的权限");
                spanText.setSpan(orangeSpanColor, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 11:
                spanText = new SpannableString(item.getName() + "授予你活动管理的权限");
                spanText.setSpan(orangeSpanColor, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 12:
                spanText = new SpannableString(item.getName() + "授予你合作管理的权限");
                spanText.setSpan(orangeSpanColor, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 13:
                spanText = new SpannableString(item.getName() + "授予你资讯论坛管理的权限");
                // Six-character area "资讯论坛管理", so the span runs from 3 to 9.
                spanText.setSpan(orangeSpanColor, 3, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 14:
                spanText = new SpannableString(item.getName() + "授予你动态分享管理的权限");
                spanText.setSpan(orangeSpanColor, 3, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            default:
                spanText = new SpannableString("");
        }
        return spanText;
    }

    /**
     * Handles accepting or refusing a transfer (pmtype 8) through TRANSFER_ASSON. The keys differ
     * from HANDLE_PERMISSION: "User_id" instead of "account", and no pmtype.
     */
    private void requestAssonStatus(final int status, NoticeQxBean.PersonPmBean item, final TextView button1, final TextView button2) {
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        // The context must be a BaseActivity or this cast throws.
        BaseActivity activity = (BaseActivity) context;
        String userid = activity.getAccount();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", item.getAssonId())
                .putIfValid("status", status)
                .putIfValid("User_id", userid));
        NetworkUtil.postJson(context, ApiUrls.TRANSFER_ASSON, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dialog.dismiss();

                JSONObject data;
                try {
                    data = new JSONObject(result);
                    String resultStatus = data.optString("status", "0");
                    if (resultStatus.equals("1")) {
                        // Only the passed button views change. item.getStatus() is not updated, so
                        // a later rebind draws from the item's old status.
                        if (status == 0) {
                            button1.setVisibility(View.GONE);
                            button2.setText("已同意");
                        } else if (status == 1) {
                            button2.setVisibility(View.GONE);
                            button1.setText("已拒绝");
                        } else if (status == 2) {

                        }
                    }
                    // The toast appears on any parsed reply, success or failure.
                    ToastUtils.showToast(context, data.optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String result) {
                dialog.dismiss();
            }
        });
    }

    private void respondToPermission(final int status, final NoticeQxBean.PersonPmBean item
            , final TextView button1, final TextView button2) {
        // Transfer accept and refuse use their own endpoint. Every other pmtype, and deletion of
        // any type, goes through HANDLE_PERMISSION.
        if (item.getPmtype() == 8 && status != 2) {
            // 转让社区权限
            requestAssonStatus(status, item, button1, button2);
            return;
        }
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        BaseActivity activity = (BaseActivity) context;
        String userid = activity.getAccount();
        // Sends the acting user, the association, the request code (0 agree, 1 refuse, 2 delete)
        // and the permission type.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", userid)
                .putIfValid("asson_id", item.getAssonId())
                .putIfValid("status", status)
                .putIfValid("pmtype", item.getPmtype()));
        NetworkUtil.postJson(context, ApiUrls.HANDLE_PERMISSION, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Dismissed before parsing so the dialog closes even on malformed replies.
                dialog.dismiss();

                JSONObject data;
                try {
                    data = new JSONObject(result);
                    String resultStatus = data.optString("status", "0");
                    if (resultStatus.equals("1")) {
                        // The success UI matches what binding shows for stored statuses 1 and 2.
                        // The item itself is left unchanged.
                        if (status == 0) {
                            button1.setVisibility(View.GONE);
                            button2.setText("已同意");
                        } else if (status == 1) {
                            button2.setVisibility(View.GONE);
                            button1.setText("已拒绝");
                        } else if (status == 2) {
                            // After a delete succeeds, the list is reloaded through the fragment
                            // instead of being edited locally.
                            fragment.loadNotices(1, 0);
                        }
                    }
                    ToastUtils.showToast(context, data.optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String result) {
                // Cancel only closes the dialog, and the buttons keep their current state.
                dialog.dismiss();
            }
        });
    }
}
