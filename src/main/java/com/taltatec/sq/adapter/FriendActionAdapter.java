/*
 * Shows a list of circle posts in a RecyclerView using two row layouts: rows whose type is 11 get
 * the text-and-photo layout with an image grid, and every other row gets the share layout with one
 * share image and share text. getItemViewType picks the layout, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it from the bean at that position. Each holder wires
 * its clicks once, in its constructor, and forwards them to optional listeners; likes go through
 * CommentPraise and write the new count back into the shared list. Deleting one's own post asks
 * for confirmation, posts the id to the server, and on status "1" removes the item and posts
 * EventBus messages.
 */
package com.taltatec.sq.adapter;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.ActionUserInfoBean;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CommentPraise;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.emoji.EmojiCopyTextView;
import com.taltatec.sq.utils.emoji.EmojiUtils;
import com.taltatec.sq.view.MyGridView;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子动态Adapter
 */

public class FriendActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used for inflating rows, Glide loads, dialogs, toasts and the clipboard service; when it is
     * a BaseActivity it also supplies userAccount.
     */
    private Context context;
    /**
     * 圈子数据
     */
    List<ActionUserInfoBean.MineDynInfoBean> items;
    /**
     * 有效的头部条目数量
     */
    int headerCount = 2;
    /**
     * Account of the signed-in user, read once in the constructor. It stays null when the context
     * is not a BaseActivity, and then equals(null) is false for every post, so no delete button is
     * shown.
     */
    private String userAccount;

    /**
     * The list is stored by reference, so removals in deleteItem and like counts written by the
     * holders change the caller's list directly.
     */
    public FriendActionAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        if(context instanceof BaseActivity){
            userAccount = ((BaseActivity)context).getAccount();
        }
    }

    /**
     * 配置对应数据的类型
     * @param position 位置
     * @return 1: 普通动态(type为11) 0: 分享动态
     */
    @Override
    public int getItemViewType(int position) {
        // Only type 11 gives view type 1 (text and photo layout). Every other value, unknown ones
        // included, gives 0 (share layout). onCreateViewHolder(ViewGroup, int) relies on these same two values.
        return items.get(position).getType() == 11 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position parameter is captured by the grid and delete listeners created below, so
        // those listeners act on the index the row had when it was last bound.
        ActionUserInfoBean.MineDynInfoBean bean = items.get(position);
        if (getItemViewType(position) == 1) {
            final QzViewHolder qzHolder = (QzViewHolder) holder;
            // An empty imgfile, or the literal text "null", means the post has no photos. The grid
            // then gets an empty adapter so that a recycled row drops the previous post's images.
            if(!TextUtils.isEmpty(bean.getImgfile())
                    &&!bean.getImgfile().equals("null")) {
                // imgfile holds comma-separated image addresses. For example "a,b,c,d" gives 4
                // entries and 2 columns (a 2x2 block), "a,b,c" gives 3 columns, and a single entry
                // fills one column.
                String[] ss=bean.getImgfile().split(",");
                //设置图片区域
                if (ss.length == 1) {
                    qzHolder.imageGrid.setNumColumns(1);
                } else if (ss.length == 2 || ss.length == 4) {
                    qzHolder.imageGrid.setNumColumns(2);
                } else {
                    qzHolder.imageGrid.setNumColumns(3);
                }
                qzHolder.imageGrid.setAdapter(new ImageGridAdapter(context, ss));
                // position2 is the index of the tapped image inside the grid, and it is passed
                // together with the whole post.
                qzHolder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                        if (gridItemClickListener != null) {
                            gridItemClickListener.onGridItemClick(position2,items.get(position));
                        }
                    }
                });
            }else {
                qzHolder.imageGrid.setAdapter(new ImageGridAdapter(context, new String[0]));
            }
            //设置头像
            Glide.with(context).load(bean.getFacefile())
                    .placeholder(R.drawable.placeholder_gray)
                    .error(R.drawable.ease_default_avatar)
                    .into(qzHolder.headImage);
            //设置头部数据
            bindText(qzHolder.timeText,bean.getBuildTime());
            // The comment count and the zan (like) count are shown as plain integers; the like
            // count sits in the view named viewCountText.
            bindCount(qzHolder.commentCountText, bean.getCommentcount());
            bindCount(qzHolder.viewCountText, bean.getZan());
            bindText(qzHolder.nameText, bean.getName());
            //设置主体内容
            qzHolder.contentText.setText(EmojiUtils.decodeUnicode(bean.getContent()));
            // Offers a single copy action only when the text is non-empty and the context is a
            // BaseActivity. The method returns true whenever the text is non-empty, even when no
            // dialog was shown, which consumes the press; for empty text it returns false.
            qzHolder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(!TextUtils.isEmpty(qzHolder.contentText.getText())) {
                        if(context instanceof BaseActivity) {
                            AlertDialog dialog = new AlertDialog.Builder(context)
                                    .setItems(new String[]{"复制"}, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Copies the text as displayed, which is the
                                            // emoji-decoded form of the content.
                                            dialog.dismiss();
                                            ((ClipboardManager) context.getSystemService (Context.CLIPBOARD_SERVICE))
                                                    .setText(qzHolder.contentText.getText());
                                            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                                        }
                                    }).setCancelable(true)
                                    .create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        return true;
                    }
                    return false;
                }
            });
            //设置文字链接
            com.jbase.autolink.core.AutoLinkManager.getInstance().attach(qzHolder.contentText);
            //判断是否要显示删除按钮
            if (bean.getAccount().equals(userAccount)) {
                // Only the author's own posts get a delete button. A set deleteListener takes over
                // deletion entirely; otherwise the built-in confirmation dialog and server call
                // are used.
                qzHolder.deleteButton.setVisibility(View.VISIBLE);
                qzHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(deleteListener!=null){
                            deleteListener.onItemClick(bean);
                        }else {
                            showDeleteDialog(position);
                        }
                    }
                });
            } else {
                // Hiding must be explicit because holders are recycled between one's own posts and
                // other people's posts.
                qzHolder.deleteButton.setVisibility(View.GONE);
            }
        } else {
            // Share rows show the content without emoji decoding and have no long-press copy
            // action.
            final ShareViewHolder shareHolder = (ShareViewHolder) holder;
            //设置分享图片
            String shareImg = bean.getShareImg();
            // A null share image or a failed load falls back to the default avatar drawable.
            Glide.with(context).load(shareImg)
                    .placeholder(R.drawable.ease_default_avatar)
                    .error(R.drawable.ease_default_avatar)
                    .into(shareHolder.shareImage);
            //设置头像
            Glide.with(context).load(bean.getFacefile())
                    .placeholder(R.drawable.placeholder_gray)
                    .error(R.drawable.ease_default_avatar)
                    .into(shareHolder.headImage);
            //设置分享文字
            bindText(shareHolder.shareTextView, bean.getShareText());
            //设置时间
            bindText(shareHolder.timeText,bean.getBuildTime());
            //设置计数
            bindCount(shareHolder.commentCountText, bean.getCommentcount());
            bindCount(shareHolder.viewCountText, bean.getZan());
            //设置昵称
            bindText(shareHolder.nameText, bean.getName());
            //设置主体内容
            bindText(shareHolder.contentText, bean.getContent());
            com.jbase.autolink.core.AutoLinkManager.getInstance().attach(shareHolder.contentText);
            //判断是否要显示删除按钮
            if (bean.getAccount().equals(userAccount)) {
                shareHolder.deleteButton.setVisibility(View.VISIBLE);
                shareHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(deleteListener!=null){
                            deleteListener.onItemClick(bean);
                        }else {
                            showDeleteDialog(position);
                        }
                    }
                });
            } else {
                shareHolder.deleteButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示删除的对话框
     * @param position 位置
     */
    private void showDeleteDialog(final int position) {
        // Only the positive button starts deleteItem; the negative button just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("删除动态")
                .setMessage("确定要删除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteItem(position);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * 删除动态
     */
    private void deleteItem(final int position) {
        // The loading dialog is dismissed in both network callbacks. The JSON body carries the
        // account and the post id passed through Integer.valueOf.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        String body = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account",userAccount)
                .putIfValid("id",Integer.valueOf(items.get(position).getId())));
        NetworkUtil.postJson(context, ApiUrls.DELETE_DYNAMIC, body, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String math) {
                loadingDialog.dismiss();
                try {
                    // Only a status of "1" counts as success. Any other status leaves the list
                    // unchanged and shows no message, and JSON that cannot be parsed only prints a
                    // stack trace.
                    JSONObject object = new JSONObject(math);
                    String status = object.optString("status");
                    if (status.equals("1")) {
                        //移除已删除的动态
                        items.remove(position);
                        // A full rebind refreshes the positions captured by the row listeners,
                        // because the removal shifts every later item up by one.
                        FriendActionAdapter.this.notifyDataSetChanged();
                        // SpaceUpdate is posted only when the removed index was 0, 1 or 2;
                        // SpaceRefresh is posted after every successful delete.
                        if (position < 3) {
                            EventBus.getDefault().post(new MessageEvent("SpaceUpdate"));
                        }
                        EventBus.getDefault().post(new MessageEvent("SpaceRefresh"));
                        ToastUtils.showToastAt(context,"删除成功!", Gravity.CENTER,0,0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String math) {
                // A cancelled or failed request only closes the loading dialog and leaves the list
                // as it was.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 主体普通TextView的绑定
     * @param v TextView
     * @param text 绑定的文本
     */
    private void bindText(TextView v,String text){
        v.setText(text);
    }

    /**
     * 头部计数文本TextView的绑定
     * @param v TextView
     * @param count 绑定的数值
     */
    private void bindCount(TextView v,int count){
        // String.valueOf is needed because passing an int straight to setText would be read as a
        // string resource id.
        v.setText(String.valueOf(count));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType(int): 1 inflates the text-and-photo layout, anything else the
        // share layout.
        if(viewType==1){
            // Inflating against the parent without attaching lets the row take the parent's layout
            // params while RecyclerView adds the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.friend_action_qz,parent,false);
            holder = new QzViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.friend_action_share,parent,false);
            holder = new ShareViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // The count is exactly the list size; no extra rows are added here.
        return items.size();
    }

    /**
     * The listeners set in the constructor last for the holder's lifetime. At click time they find
     * the post from getAdapterPosition() minus headerCount instead of capturing a bound position.
     */
    public class QzViewHolder extends RecyclerView.ViewHolder { //文字、照片
        public TextView contentText;
        public MyGridView imageGrid;
        public EaseImageView headImage;
        public TextView nameText,timeText;
        public TextView viewCountText, commentCountText;
        public View deleteButton;
        public View rootView;
        public QzViewHolder(final View itemView) {
            super(itemView);
            rootView = itemView;
            //初始化各个主体视图
            contentText = (TextView) itemView.findViewById(R.id.friend_action_content);
            nameText = (TextView) itemView.findViewById(R.id.friend_action_name);
            timeText = (TextView) itemView.findViewById(R.id.friend_action_time);
            headImage = (EaseImageView) itemView.findViewById(R.id.action_qz_head);
            viewCountText = (TextView) itemView.findViewById(R.id.friend_action_see_num);
            commentCountText = (TextView) itemView.findViewById(R.id.friend_action_talk_num);
            imageGrid = (MyGridView) itemView.findViewById(R.id.friend_action_gridview);
            deleteButton = itemView.findViewById(R.id.del);

            //连接各个视图点击事件
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onHeadClickListener!=null){
                        onHeadClickListener.onHeadClick(items.get(getAdapterPosition()-headerCount));
                    }
                }
            });
            contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(contentClickListener!=null){
                        contentClickListener.onContentClick(items.get(getAdapterPosition()-headerCount));
                    }
                }
            });
            viewCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the like count sends a CommentPraise request for this post's id,
                    // with -1 and 5 passed unchanged. On success the returned count is shown and
                    // also stored in the bean, so a later rebind shows the same value.
                    new CommentPraise(context, userAccount, items.get(getAdapterPosition() - headerCount).getId(), -1, 5, new CommentPraise.PraiseCallback() {
                        @Override
                        public void onResult(boolean isPraised, int count, boolean isSuccess) {
                            if (isSuccess) {
                                //点赞成功
                                bindCount(viewCountText, count);
                                // The position is read again when the result arrives, so it
                                // reflects where the holder is at that moment.
                                items.get(QzViewHolder.this.getAdapterPosition() - headerCount).setZan(count);
                            }
                        }
                    });
                }
            });
            // A tap on the row outside the views with their own handlers reports the whole post to
            // itemClickListener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null){
                        itemClickListener.onItemClick(items.get(getAdapterPosition()-headerCount));
                    }
                }
            });
        }
    }

    /**
     * The share holder wires the same head, content, like and row clicks as the photo holder, plus
     * a click on the share area.
     */
    public class ShareViewHolder extends RecyclerView.ViewHolder { //分享
        public EaseImageView headImage;
        public RelativeLayout shareGridContainer;
        public TextView nameText, timeText;
        public TextView viewCountText, commentCountText;
        public ImageView shareImage;
        public TextView shareTextView;
        public TextView contentText;
        public View deleteButton;
        public ShareViewHolder(View itemView) {
            super(itemView);
            //初始化各个主体视图
            contentText = (EmojiCopyTextView) itemView.findViewById(R.id.friend_action_share_content);
            nameText = (TextView) itemView.findViewById(R.id.friend_action_share_name);
            timeText = (TextView) itemView.findViewById(R.id.friend_action_share_time);
            headImage = (EaseImageView) itemView.findViewById(R.id.action_top_share_head);
            viewCountText = (TextView) itemView.findViewById(R.id.friend_action_see_share_num);
            commentCountText = (TextView) itemView.findViewById(R.id.friend_action_talk_share_num);
            shareImage = (ImageView) itemView.findViewById(R.id.friend_action_share_img);
            shareTextView = (TextView) itemView.findViewById(R.id.friend_action_share_text);
            shareGridContainer = (RelativeLayout) itemView.findViewById(R.id.friend_action_share_gridview);
            deleteButton = itemView.findViewById(R.id.del);

            //连接各个视图点击事件
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onHeadClickListener!=null){
                        onHeadClickListener.onHeadClick(items.get(getAdapterPosition()-headerCount));
                    }
                }
            });
            contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(contentClickListener!=null){
                        contentClickListener.onContentClick(items.get(getAdapterPosition()-headerCount));
                    }
                }
            });
            shareGridContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(shareGridClickListener!=null){
                        // Passes the computed list index together with the post.
                        shareGridClickListener.onShareGridClick(getAdapterPosition()-headerCount,items.get(getAdapterPosition()-headerCount));
                    }
                }
            });
            viewCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommentPraise(context, userAccount, items.get(getAdapterPosition() - headerCount).getId(), -1, 5, new CommentPraise.PraiseCallback() {
                        @Override
                        public void onResult(boolean isPraised, int count, boolean isSuccess) {
                            if (isSuccess) {
                                //点赞成功
                                bindCount(viewCountText, count);
                                items.get(ShareViewHolder.this.getAdapterPosition() - headerCount).setZan(count);
                            }
                        }
                    });
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null){
                        itemClickListener.onItemClick(items.get(getAdapterPosition()-headerCount));
                    }
                }
            });
        }
    }

    /**
     * Holders read the listener fields at click time, so setting or replacing a listener also
     * applies to rows that already exist.
     */
    public void setOnShareGridClickListener(OnShareGridClickListener onShareGridClickListener) {
        this.shareGridClickListener = onShareGridClickListener;
    }

    public void setOnContentClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public void setOnGridItemClickListener(OnGridItemClickListener gridItemClickListener) {
        this.gridItemClickListener = gridItemClickListener;
    }

    public void setOnHeadClickListener(OnHeadClickListener headClickListener){
        onHeadClickListener = headClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        itemClickListener = onItemClickListener;
    }

    /**
     * position here is the post's index in the list.
     */
    public interface OnShareGridClickListener{
        void onShareGridClick(int position, ActionUserInfoBean.MineDynInfoBean bean);
    }

    public interface OnContentClickListener {
        void onContentClick(ActionUserInfoBean.MineDynInfoBean bean);
    }

    /**
     * position here is the index of the image inside the grid, not the index of the post in the
     * list.
     */
    public interface OnGridItemClickListener{
        void onGridItemClick(int position, ActionUserInfoBean.MineDynInfoBean bean);
    }

    public interface OnHeadClickListener{
        void onHeadClick(ActionUserInfoBean.MineDynInfoBean bean);
    }

    public interface OnItemClickListener{
        void onItemClick(ActionUserInfoBean.MineDynInfoBean bean);
    }

    /**
     * These stay null until set, and a null listener makes its click do nothing. The exception is
     * deleteListener: when it is absent, the delete button uses the built-in dialog.
     */
    OnShareGridClickListener shareGridClickListener;
    OnContentClickListener contentClickListener;
    OnGridItemClickListener gridItemClickListener;
    OnHeadClickListener onHeadClickListener;
    OnItemClickListener itemClickListener;
    OnItemClickListener deleteListener;
}
