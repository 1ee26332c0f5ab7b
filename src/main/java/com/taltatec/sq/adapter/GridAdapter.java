/*
 * Builds the home grid. Each cell shows an icon from the array passed in and a fixed title at the
 * same index. Tapping a cell opens the screen for its position, or for position 5 asks
 * MainActivity to switch fragments. Cells are recycled through a ViewHolder kept in the view's
 * tag. When a listener is set, binding position 1 also hands that cell's view to it.
 */
package com.taltatec.sq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.MainActivity;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.main_grid_activity.ActServiceActivity;
import com.taltatec.sq.activity.main_grid_activity.FengwoSqActivity;
import com.taltatec.sq.activity.main_grid_activity.ProjectCoopActivity;
import com.taltatec.sq.activity.main_grid_activity.SqActionActivity;
import com.taltatec.sq.activity.main_grid_activity.UnionActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;

public class GridAdapter extends BaseAdapter {
    /**
     * getCount uses iconIds.length, so titles[position] needs iconIds to hold no more than these
     * six entries.
     */
    private final String[] titles = {"蜂窝社群", "社群活动", "联盟招募", "活动服务", "项目合作", "蜂窝中心"};
    private final int[] iconIds;
    private Context context;
    OnDialogButtonListener listener;

    public GridAdapter(Context context, int[] iconIds) {
        this.context = context;
        this.iconIds = iconIds;
    }

    @Override
    public int getCount() {
        return iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setListener(OnDialogButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder h = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_publish, null);
            h = new ViewHolder(convertView);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        h.ivIcon.setImageResource(iconIds[position]);
        h.tvText.setText(titles[position]);
        // The callback fires each time position 1 is bound, not on a click, passing the cell view
        // and an empty string.
        if(listener!=null) {
            if (position == 1) {
                listener.onDialogButtonClick(convertView, position, "");
            }
        }
        // position is final, so each listener keeps the index it was bound with; a recycled cell
        // gets a fresh listener on every bind.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position==0){
                    Intent sArticlesIntent = new Intent(context, FengwoSqActivity.class);
                    context.startActivity(sArticlesIntent);
                }else if(position==1){
                    Intent sArticlesIntent = new Intent(context, SqActionActivity.class);
                    context.startActivity(sArticlesIntent);
                }else if(position==2){
                    Intent sArticlesIntent = new Intent(context, UnionActivity.class);
                    context.startActivity(sArticlesIntent);
                }else if(position==3){
                    Intent intent = new Intent(context, ActServiceActivity.class);
                    context.startActivity(intent);
                }else if(position==4){
                    Intent intent = new Intent(context, ProjectCoopActivity.class);
                    context.startActivity(intent);
                }
                else if(position==5){
                    ((MainActivity) context).resetGroupFragment(1,"fengwo");
                }
            }
        });
        return convertView;
    }

    /**
     * Static, so the holder keeps no reference to the adapter; its package-visible fields are
     * assigned by the generated binder.
     */
    static
    class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_text)
        TextView tvText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
