/*
 * Shows the dynlist entries of a NewSpaceBean as rows with an avatar, a name and a text. A tap on
 * a row, on its avatar or on the space_click container opens SpaceActivity when the host activity
 * has an account, and LoginActivity otherwise. Data can arrive through setSpaceData before or
 * after onDataLoaded. The list is drawn only once onDataLoaded has captured the host BaseActivity,
 * and each later setSpaceData call redraws it. The adapter reads spaceBean directly, so the list
 * changes by replacing the bean and redrawing.
 */
package com.taltatec.sq.fragment.newme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.SpaceActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.model.newspace.NewSpaceBean;
import com.taltatec.sq.utils.Logger;

public class SpaceFragment extends BaseFragment {

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.space_click)
    LinearLayout spaceClick;

    /**
     * Latest data handed in by setSpaceData; it stays null until then, which makes the adapter
     * report zero rows.
     */
    private NewSpaceBean spaceBean;
    /**
     * Host activity captured in onDataLoaded; the click handlers in this class read it for the
     * account check and for navigation.
     */
    private BaseActivity baseActivity;
    /**
     * Set only after the first refreshList in onDataLoaded, so setSpaceData redraws only once
     * baseActivity is known.
     */
    private boolean initialized = false;
    private String account;

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public void onDataLoaded(String data) {
        // Must be set before refreshList, because the item click listener attached there calls
        // into baseActivity.
        baseActivity = (BaseActivity) getActivity();
        account = baseActivity.getAccount();
        refreshList();
        initialized = true;
    }

    public void setSpaceData(final NewSpaceBean d) {
        spaceBean = d;
        Logger.logError("ddd123");
        // Before onDataLoaded the bean is only stored, and the first refreshList there picks it
        // up.
        if (initialized) {
            refreshList();
        }
    }

    /**
     * The first call attaches an adapter and the item click listener. Later calls only swap in a
     * fresh adapter, so the list rebuilds from the current spaceBean while the listener stays
     * attached.
     */
    private void refreshList() {
        if (lv.getAdapter() == null) {
            lv.setAdapter(new SpaceAdapter());
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // With an account, opens SpaceActivity with the account, a fixed title and the
                    // tapped row's position; without one, opens the login screen.
                    if (baseActivity.hasAccount()) {
                        Bundle extras = new Bundle();
                        extras.putString("account", baseActivity.getAccount());
                        extras.putString("title", "我的圈子");
                        extras.putInt("position", i);
                        baseActivity.navigateTo(SpaceActivity.class, extras);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
            });
        } else {
            Logger.logError("ddd123 33");
            lv.setAdapter(new SpaceAdapter());
        }
    }

    @Override
    public void initData() {
        spaceClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same account check as a list tap, but no position extra is passed, so
                // SpaceActivity gets no row to start from.
                if (baseActivity.hasAccount()) {
                    Bundle extras = new Bundle();
                    extras.putString("account", baseActivity.getAccount());
                    extras.putString("title", "我的圈子");
                    baseActivity.navigateTo(SpaceActivity.class, extras);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_space;
    }

    public class SpaceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows while no bean is set, so getView never reads a null spaceBean.
            return spaceBean == null ? 0 : spaceBean.getDynlist().size();
        }

        @Override
        public Object getItem(int i) {
            return spaceBean == null ? null : spaceBean.getDynlist().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View cvw, ViewGroup viewGroup) {
            View view;
            ItemViewHolder holder = null;
            // A holder is built only for a newly inflated row. Recycled rows get it back from the
            // view tag, and every bind sets the avatar's listener for its own position.
            if (cvw == null) {
                view = View.inflate(activity, R.layout.new_space_item, null);
                holder = new ItemViewHolder();
                view.setTag(holder);

                holder.headImage = (ImageView) view.findViewById(R.id.head);
                holder.nameText = (TextView) view.findViewById(R.id.name);
                holder.hintText = (TextView) view.findViewById(R.id.hint);
            } else {
                view = cvw;
                holder = (ItemViewHolder) view.getTag();
            }
            final ItemViewHolder finalHolder = holder;
            // A tap on the avatar is handled like a tap on the list item at this row's position
            holder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lv.getOnItemClickListener().onItemClick(lv, finalHolder.headImage, i, getCount());
                }
            });
            Glide.with(activity).load(spaceBean.getDynlist().get(i).getFacefile()).into(holder.headImage);
            holder.nameText.setText(spaceBean.getDynlist().get(i).getName());
            holder.hintText.setText(spaceBean.getDynlist().get(i).getText());
            Logger.logError(spaceBean.getDynlist().get(i).getText() + " --------------------------");
            return view;
        }
    }

    public class ItemViewHolder {
        public ImageView headImage;
        public TextView nameText;
        public TextView hintText;
    }
}
