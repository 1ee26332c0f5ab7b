/*
 * Lists the avatars of signed-up users as RecyclerView cells and opens a user card screen when one
 * is tapped. The constructor copies the entries, and onBindViewHolder loads each avatar with
 * Glide. It also attaches a click listener that wraps the entry's account in a Hyphenate EMContact
 * and passes it to HxUserCardActivity. The Context given to the constructor is used for inflating,
 * image loading and navigation.
 */
package com.taltatec.sq.adapter.actdetailadapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.ActivityDetailBean;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.chat.EMContact;

import java.util.ArrayList;
import java.util.List;

public class SingUpRecyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ActivityDetailBean.SignupBean> signupList = new ArrayList<>();

    public SingUpRecyclerviewAdapter(Context context, List<ActivityDetailBean.SignupBean> signupList) {
        this.context = context;
        // A null or empty argument leaves the internal list empty, so getItemCount returns 0.
        if (signupList != null && signupList.size()>0) {
            this.signupList.clear();
            this.signupList.addAll(signupList);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_sign_up_icon_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // Declared final so the click listener below can read this entry's account when the avatar
        // is tapped.
        final ActivityDetailBean.SignupBean signupBean = signupList.get(position);
        Glide.with(context).load(signupBean.getFacefile())
                .error(R.drawable.fengyou_03)
                .into(holder.ivIcon);

        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String userHXID = signupBean.getAccount();
                EMContact easeUser = new EMContact(userHXID);
                // The contact travels as a Parcelable under the key "EaseUser". The context must
                // be a BaseActivity, otherwise the cast for navigateTo throws ClassCastException.
                Bundle bundle = new Bundle();
                bundle.putParcelable("EaseUser", easeUser);
                ((BaseActivity)context).navigateTo(HxUserCardActivity.class,bundle);

            }
        });
    }

    @Override
    public int getItemCount() {
        return signupList == null ? 0 : signupList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        CircleImageView ivIcon;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
