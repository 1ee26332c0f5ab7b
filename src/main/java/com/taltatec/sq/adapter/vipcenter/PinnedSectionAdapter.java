/*
 * Backs a PinnedSectionListView with a flat list of Content entries that mixes section headers and
 * member entries in one sequence. Each entry's type decides how its row looks. A section row shows
 * only its title in tvSort, while a member row shows the title as a name and loads imageUrl into a
 * hexagon avatar. Section types are reported as pinned, so the list view can keep the current
 * header fixed at the top while scrolling, and the constructor keeps the caller's list itself
 * rather than copying it.
 */
package com.taltatec.sq.adapter.vipcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.model.vipcenter.Content;
import com.taltatec.sq.view.PinnedSectionListView;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;

public class PinnedSectionAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private ArrayList<Content> contents = new ArrayList<Content>();
    private Context context;

    /**
     * Leaves context null and contents empty, so the adapter reports zero rows until one built
     * with data is used.
     */
    public PinnedSectionAdapter() {
    }

    public PinnedSectionAdapter(Context context, ArrayList<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only the SECTION type is pinned; any other type scrolls normally.
        return viewType == Content.SECTION;
    }
    @Override
    public int getViewTypeCount() {
        // ListView expects every type from getItemViewType to lie between 0 and this count minus
        // one, so Content's type values must fit in 0 to 1.
        return 2;
    }
    @Override
    public int getItemViewType(int position) {
        // The row type is read straight from the entry's type field.
        return getContent(position).type;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return getContent(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Content getContent(int position) {
        return contents.get(position);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Both types inflate the same layout and share one holder, and the branches below reset
        // both visibilities each time, so a reused row never keeps the other type's look.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_list_layout, null);
            holder= new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder= (ViewHolder) convertView.getTag();
        }
        Content content = getContent(position);
        // A section row hides the member part and shows only its title in tvSort.
        if (content.type == Content.SECTION) {
            holder.tvSort.setVisibility(View.VISIBLE);
            holder.llItemContent.setVisibility(View.GONE);
            holder.tvSort.setText(content.title);
        } else {
            // A member row does the reverse and uses the same title field as the displayed name.
            holder.tvSort.setVisibility(View.GONE);
            holder.llItemContent.setVisibility(View.VISIBLE);

            holder.tvName.setText(content.title);

            // default_icon is shown while the avatar loads; DiskCacheStrategy.ALL keeps both the
            // source and the resized image on disk.
            Glide.with(context)
                    .load(content.imageUrl)
                    .placeholder(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivIcon);
        }
        return convertView;
    }
    /**
     * tvSort and llItemContent are the two alternatives that getView switches between depending on
     * the entry's type.
     */
    class ViewHolder {
        @Bind(R.id.cb_check)
        CheckBox cbCheck;
        @Bind(R.id.iv_icon)
        HexagonView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.ll_item_content)
        LinearLayout llItemContent;
        @Bind(R.id.tv_sort)
        TextView tvSort;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
