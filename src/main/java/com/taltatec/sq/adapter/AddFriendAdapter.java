/*
 * Shows friend suggestions as rows with an avatar, a name and an add button, and disables the
 * button for any account recorded through addAccount. The add button and the whole row both report
 * clicks to the same OnDialogButtonListener, passing the row position and account. The listener
 * must tell the two apart by the clicked View. The friends list is kept by reference, so the
 * caller's later changes appear once the adapter is notified.
 */
package com.taltatec.sq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.LikeFriendsBean;
import com.taltatec.sq.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AddFriendAdapter extends RecyclerView.Adapter {

    private List<LikeFriendsBean.FriendMessBean> friends;
    private Context context;
    private OnDialogButtonListener listener;

    /**
     * Accounts that already have a request. Each bind checks this list with contains, and
     * duplicates do no harm. addAccount does not notify the adapter, so a row's button changes
     * only after the caller triggers a rebind.
     */
    private List<String> addedAccounts = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder always returns an AddFriendViewHolder from
        // createHolder.
        bindHolder((AddFriendViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public AddFriendAdapter(Context context, List<LikeFriendsBean.FriendMessBean> friendMess) {
        this.context = context;
        this.friends = friendMess;
    }

    public void setListener(OnDialogButtonListener listener) {
        this.listener = listener;
    }

    public void addAccount(String account) {
        addedAccounts.add(account);
    }

    public AddFriendViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_addfriend, viewGroup, false);
        return new AddFriendViewHolder(view);
    }

    public void bindHolder(AddFriendViewHolder holder, final int position) {
        final LikeFriendsBean.FriendMessBean bean = friends.get(position);

        // If the face file fails to load, Glide shows the default avatar instead.
        Glide.with(context).load(bean.getFacefile())
                .error(R.drawable.ease_default_avatar)
                .into(holder.avatarView);

        // A null or empty name leaves whatever text the view already holds.
        setTextIfPresent(holder.phoneView, bean.getName());


        if (addedAccounts.contains(bean.getAccount())) {
            holder.addButton.setEnabled(false);

        } else {
            holder.addButton.setEnabled(true);
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogButtonClick(v, position, bean.getAccount());
                    }
                }
            });
        }
        // A tap on the row sends the same callback as the add button, with the same position and
        // account captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogButtonClick(v, position, bean.getAccount());
                }
            }
        });
    }

    private void setTextIfPresent(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    public class AddFriendViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView avatarView;
        private final TextView phoneView;
        private final TextView addButton;

        public AddFriendViewHolder(View view) {
            super(view);
            avatarView = (CircleImageView) view.findViewById(R.id.addfriend_face);
            phoneView = (TextView) view.findViewById(R.id.addfriend_phone);
            addButton = (TextView) view.findViewById(R.id.addfriend);
        }
    }
}
