/*
 * Shows the departments passed in the "data" extra, each row with its name and its money formatted
 * as "%d元/人", and returns the tapped department to the caller. The result is the starting intent
 * itself with the bean added as "result". It is set with RESULT_OK just before the activity
 * finishes.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.ReqestVipBean;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.io.Serializable;
import java.util.List;

public class VipLevelActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.lv)
    ListView lv;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {


        // An absent extra leaves the list without an adapter or click handling. The cast is
        // unchecked, so the extra must hold a list of ListdepartBean.
        final List<ReqestVipBean.ListdepartBean> levels = (List<ReqestVipBean.ListdepartBean>) getIntent().getSerializableExtra("data");
        if (levels != null) {
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reusing getIntent() means the result intent still carries the original
                    // "data" list alongside "result".
                    VipLevelActivity.this.setResult(RESULT_OK,
                            VipLevelActivity.this.getIntent().putExtra("result",
                                    (Serializable) levels.get(position)));
                    VipLevelActivity.this.finish();
                }
            });
            lv.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return levels.size();
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    LevelHolder levelHolder;

                    // Rows are recycled through the LevelHolder tag, and both texts are set again
                    // for every position.
                    if (convertView == null) {
                        convertView = View.inflate(activity, R.layout.item_levelvip_imp, null);
                        levelHolder = new LevelHolder();
                        levelHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                        levelHolder.moneyView = (TextView) convertView.findViewById(R.id.money);
                        convertView.setTag(levelHolder);

                    } else {
                        levelHolder = (LevelHolder) convertView.getTag();
                    }
                    levelHolder.nameView.setText(levels.get(position).getName());
                    // %d needs an integer money value; e.g. 200 shows as "200元/人".
                    levelHolder.moneyView.setText(String.format("%d元/人", levels.get(position).getMoney()));
                    return convertView;
                }
            });
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_level;
    }


    /**
     * Holds a row's two text views, so they are looked up only once per inflated row.
     */
    class LevelHolder {
        public TextView nameView;
        public TextView moneyView;

    }
}
