/*
 * Lists the users on a group's block list, with display names and avatar URLs looked up by user id
 * in two JSON objects. The group owner can unblock a user or remove one who is still a member.
 * Each of these actions shows a loading dialog, runs the Hyphenate group-manager call on a new
 * thread, and on success refetches the block list, whose replacement drives the row count and
 * content. setGroupId only stores the id and the cached group, which rows read when bound, so it
 * must be called before the first bind. UI callbacks go through runOnUiThread on the activity cast
 * to BaseActivity.
 */
package com.taltatec.sq.adapter.group;

import android.app.Activity;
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

import java.util.List;

import org.json.JSONObject;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.GroupMemberViewHolder> {
    private Activity activity;
    private String groupId;
    /**
     * Rows and the count come from this list: first the caller's list, then each fetched
     * replacement.
     */
    private List<String> blockedUsers;
    private EMGroup group;
    private OnDialogButtonListener listener;
    /**
     * Both JSON objects map user id to a value; optString returns an empty value rather than
     * throwing for an id that is not present.
     */
    private JSONObject names;
    private JSONObject avatars;
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        this.group = EMClient.getInstance().groupManager().getGroup(groupId);
    }
    public void setListener(OnDialogButtonListener listener) {
        this.listener = listener;
    }

    /**
     * The list and both objects are kept by reference; the first fetch starts here, before
     * setGroupId has stored any id.
     */
    public GroupMemberAdapter(Activity activity, List<String> blockedUsers, JSONObject names,JSONObject avatars) {
        this.activity = activity;
        this.blockedUsers = blockedUsers;
        this.names = names;
        this.avatars = avatars;
        reloadBlockedUsers();
    }

    @Override
    public GroupMemberAdapter.GroupMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_bolck, parent, false);
        return new GroupMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupMemberAdapter.GroupMemberViewHolder holder, final int position) {
          // Position indexes the block list; the name and avatar are then looked up by that user
          // id.
          final String member = blockedUsers.get(position);
        Glide.with(activity).load(avatars.optString(member)).into(holder.avatarView);
          holder.nameView.setText(names.optString(member));
          holder.blockButton.setText("");
          holder.negativeButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The refresh runs at once; the row's new state comes from the fetch that
                  // removeUser starts after success.
                  removeUser(member);
                  notifyDataSetChanged();
              }
          });
         // Remove is offered only while the user is still in the cached group's member list; the
         // owner check below hides it again for non-owners.
         if(group.getMembers().contains(member))
            holder.negativeButton.setVisibility(View.VISIBLE);
         else
             holder.negativeButton.setVisibility(View.GONE);

           // Unblock and row-tap listeners are attached only for the group owner.
           if(!EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
                holder.blockButton.setVisibility(View.GONE);
                holder.negativeButton.setVisibility(View.GONE);
            }else {
                    holder.blockButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unblockUser(member);
                        }
                    });
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null)
                                listener.onDialogButtonClick(v, position, "");
                        }
                    });
            }
    }
    /**
     * After a successful removal the block list is refetched and the rows redrawn; a failure
     * toasts the exception message.
     */
    private void removeUser(final String member) {

        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setLoadingText("");
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().removeUserFromGroup(groupId, member);
                    ((BaseActivity)activity).runOnUiThread(new Runnable() {
                        public void run() {
                            reloadBlockedUsers();
                            dialog.dismiss();
                            Toast.makeText(activity, "", Toast.LENGTH_LONG).show();

                        }
                    });
                } catch (final Exception e) {
                    ((BaseActivity)activity).runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        }).start();
    }
    /**
     * Success toasts and refetches, so the unblocked user drops out of the list; failure just
     * closes the dialog.
     */
    private void unblockUser(final String member) {

        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setLoadingText("");
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().unblockUser(groupId, member);
                    ((BaseActivity)activity).runOnUiThread(new Runnable() {
                        public void run() {
                            // Once the activity is gone or finishing, the UI work is skipped and
                            // the dialog is not dismissed.
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            dialog.dismiss();
                                Toast.makeText(activity, "\u79fb\u9664\u9ed1\u540d\u5355\u6210\u529f", Toast.LENGTH_LONG).show();
                                reloadBlockedUsers();
                        }
                    });
                } catch (final Exception e) {
                    ((BaseActivity)activity).runOnUiThread(new Runnable() {
                        public void run() {
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            dialog.dismiss();
                        }
                    });

                }
            }
        }).start();
    }

    private void reloadBlockedUsers() {
         // No dialog or fetch is started for a finishing or missing activity.
         if (activity == null || activity.isFinishing()) {
             return;
         }
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setLoadingText("");
        dialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Replaced on the worker thread, with the redraw posted after it; on failure
                    // the current list stays in place.
                    blockedUsers = EMClient.getInstance().groupManager().getBlockedUsers(groupId);
                    ((BaseActivity)activity).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                              notifyDataSetChanged();
                        }
                    });

                } catch (Exception e) {
                    ((BaseActivity)activity).runOnUiThread(new Runnable() {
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
        return blockedUsers.size();
    }

    /**
     * The buttons are held as TextViews so that bind can set blockButton's text.
     */
    public class GroupMemberViewHolder extends RecyclerView.ViewHolder {
        public TextView negativeButton;
        public TextView blockButton;
        public ImageView avatarView;
        public TextView nameView;
        public HexagonView hexagonAvatar;

        public GroupMemberViewHolder(View itemView) {
            super(itemView);
            negativeButton = (TextView) itemView.findViewById(R.id.negative);
            blockButton = (TextView) itemView.findViewById(R.id.bolck);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            hexagonAvatar = (HexagonView) itemView.findViewById(R.id.avatar_six);
        }
    }
}
