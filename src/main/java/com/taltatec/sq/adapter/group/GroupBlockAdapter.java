/*
 * Lists a group's members with avatar and name, and lets the group owner remove members or add
 * them to the group's block list through the Hyphenate group manager. members, names and avatars
 * are parallel lists read at the same position. setGroupId must run before rows are bound, because
 * binding reads the cached group and its owner, and it also starts the first block-list fetch.
 * Remove, block and fetch each show a loading dialog, run the SDK call on a new thread, and post
 * results back through runOnUiThread, which requires the context to be a BaseActivity. Remove and
 * block clicks also set RESULT_OK on that activity.
 */
package com.taltatec.sq.adapter.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.utils.LoadingDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class GroupBlockAdapter extends RecyclerView.Adapter<GroupBlockAdapter.GroupBlockViewHolder> {
    private android.content.Context context;
    private List<String> members;
    private List<String> names;
    /**
     * Starts empty so rows can bind before the first fetch ends; reloadBlockedUsers replaces the
     * whole list from a worker thread.
     */
    private List<String> blockedUsers = new ArrayList<>();
    private String groupId;
    private EMGroup group;
    private OnDialogButtonListener listener;
    private List<String> avatars;

    /**
     * Caches the group object for owner checks and starts a block-list fetch, so rows reflect
     * blocked state once it returns.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        this.group = EMClient.getInstance().groupManager().getGroup(groupId);
        reloadBlockedUsers();
    }

    public void setListener(OnDialogButtonListener listener) {
        this.listener = listener;
    }

    /**
     * The three lists are kept by reference, not copied; reloadMembers removes entries from them,
     * so the caller's lists change too and must be mutable and of equal length.
     */
    public GroupBlockAdapter(Context context, List<String> members, List<String> names, List<String> avatars) {
        this.context = context;
        this.members = members;
        this.names = names;
        this.avatars = avatars;
    }

    @Override
    public GroupBlockAdapter.GroupBlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bolck, parent, false);
        return new GroupBlockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupBlockAdapter.GroupBlockViewHolder holder, final int position) {
        final String userId = members.get(position);
        Glide.with(context).load(avatars.get(position)).into(holder.avatarView);
        holder.nameView.setText(names.get(position));
        // The refresh here runs at once, before the removal finishes; the row only disappears once
        // reloadMembers trims the lists afterwards.
        holder.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeUser(userId);
                ((BaseActivity) context).setResult(Activity.RESULT_OK, new Intent());
                notifyDataSetChanged();
            }
        });

        // Button rules: non-owners see neither button; for the owner, their own row shows neither,
        // a blocked user shows only remove, and anyone else shows both.
        if (!EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
            holder.blockButton.setVisibility(View.GONE);
            holder.negativeButton.setVisibility(View.GONE);
        } else {

            if (EMClient.getInstance().getCurrentUser().equals(userId)) {
                holder.blockButton.setVisibility(View.GONE);
                holder.negativeButton.setVisibility(View.GONE);
            } else {
                if (blockedUsers.contains(userId)) {
                    holder.blockButton.setVisibility(View.GONE);
                    holder.negativeButton.setVisibility(View.VISIBLE);
                } else {
                    holder.blockButton.setVisibility(View.VISIBLE);
                    holder.negativeButton.setVisibility(View.VISIBLE);
                }
            }

            // The block listener is attached only in the owner branch, and the click re-checks the
            // local list so an already blocked user is not blocked again.
            holder.blockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!blockedUsers.contains(userId)) {
                        blockUser(userId);
                        ((BaseActivity) context).setResult(Activity.RESULT_OK, new Intent());
                    }
                }
            });
        }

        // Row and avatar taps both forward the tapped view and its position to the listener, if
        // one is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onDialogButtonClick(v, position, "");
            }
        });
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onDialogButtonClick(v, position, "");
            }
        });

    }

    /**
     * The dialog is shown on the calling UI thread and removeUserFromGroup runs on a new thread;
     * both outcomes close the dialog back on the UI thread, and the failure case toasts the
     * exception message.
     */
    private void removeUser(final String userId) {

        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.setLoadingText("");
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().removeUserFromGroup(groupId, userId);
                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            reloadMembers();
                            dialog.dismiss();
                            Toast.makeText(context, "", Toast.LENGTH_LONG).show();

                        }
                    });
                } catch (final Exception e) {
                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        }).start();
    }

    private void reloadMembers() {
        // the owner stays first; names and avatars are kept at the same indexes as members
        List<String> current = EMClient.getInstance().groupManager().getGroup(groupId).getMembers();
        // Walks backwards so that removing index i never shifts entries not yet checked, and stops
        // above 0 so the owner's entry is never removed. For members [owner, a, b] with current
        // holding owner and b: i=2 keeps b, and i=1 drops a from all three lists, leaving [owner,
        // b].
        for (int i = members.size() - 1; i > 0; i--) {
            if (!current.contains(members.get(i))) {
                members.remove(i);
                names.remove(i);
                avatars.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Success closes the dialog, toasts and refetches the block list so the row loses its block
     * button; failure only closes the dialog.
     */
    private void blockUser(final String userId) {

        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.setLoadingText("");
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().blockUser(groupId, userId);
                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(context, "\u52a0\u5165\u9ed1\u540d\u5355\u6210\u529f", Toast.LENGTH_LONG).show();
                            reloadBlockedUsers();
                        }
                    });
                } catch (final Exception e) {
                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    });

                }
            }
        }).start();
    }


    private void reloadBlockedUsers() {

        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.setLoadingText("");
        dialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The field is replaced on the worker thread and the redraw is posted
                    // afterwards, so rows read the new list; on failure the old list stays.
                    blockedUsers = EMClient.getInstance().groupManager().getBlockedUsers(groupId);
                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            notifyDataSetChanged();
                        }
                    });

                } catch (Exception e) {
                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        // Counts by names, relying on the three lists having equal length.
        return names.size();
    }


    /**
     * Both buttons are held as plain Views, since only visibility and clicks are set on them.
     */
    public class GroupBlockViewHolder extends RecyclerView.ViewHolder {
        public View negativeButton;
        public View blockButton;
        public ImageView avatarView;
        public TextView nameView;
        public HexagonView hexagonAvatar;

        public GroupBlockViewHolder(View itemView) {
            super(itemView);
            negativeButton = itemView.findViewById(R.id.negative);
            blockButton = itemView.findViewById(R.id.bolck);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            hexagonAvatar = (HexagonView) itemView.findViewById(R.id.avatar_six);
        }
    }
}
