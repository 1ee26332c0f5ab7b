/*
 * Screen for picking an express company from a list passed in by the caller. initData reads the
 * list and the currently selected name from the launching intent. The adapter is set only when
 * that list is non-empty. Each row is a radio button that is checked when its name equals the
 * current selection. Tapping a row puts the chosen id and name on the intent, returns RESULT_OK
 * and closes the screen, so the caller reads the choice in its result callback.
 */
package com.taltatec.sq.activity.promotemanage;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.newpromotebean.SendGoodsManagerBean;

import java.util.List;

public class SelectPostSortActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.activity_select_post_sort)
    LinearLayout activitySelectPostSort;
    /**
     * Comes from the "detail_bean" extra. It stays null when that extra is absent, in which case
     * no adapter is set.
     */
    private List<SendGoodsManagerBean.ListTypeBean> postTypes;
    /**
     * Name of the company selected before this screen opened; it may be null, and then no row
     * starts checked.
     */
    private String typeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_post_sort;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择快递公司");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        // An unchecked cast: the caller must put a List of ListTypeBean under "detail_bean", or
        // this line throws a ClassCastException.
        postTypes = (List<SendGoodsManagerBean.ListTypeBean>) getIntent().getSerializableExtra("detail_bean");
        typeName = getIntent().getStringExtra("type_name");
        // Guards getCount, which calls postTypes.size() without a null check. An empty or missing
        // list leaves the ListView with no adapter and no rows.
        if (postTypes!=null && postTypes.size()>0){
            setupAdapter();
        }
    }

    private void setupAdapter() {
        lvData.setAdapter(new PostAdapter());
    }

    class PostAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Safe from null because the adapter is created only after initData has confirmed
            // postTypes is non-empty.
            return postTypes.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated and given a holder only when none is passed
            // in; otherwise the holder stored in its tag is reused.
            if (view == null){
                view = View.inflate(SelectPostSortActivity.this,R.layout.item_post_type_layout,null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();

            }
            final SendGoodsManagerBean.ListTypeBean postType = postTypes.get(i);
            holder.rbSelect.setText(postType.getName());
            // Set on every bind so that a recycled row doesn't keep the checked state of its
            // previous item. For example, with typeName "B" and rows "A" and "B", only the second
            // row is checked.
            holder.rbSelect.setChecked(postType.getName().equals(typeName));
            // A new listener is attached on each bind, capturing this row's postType, so a
            // recycled row reports its current item, not the one it last showed.
            holder.rbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reuses the launching intent, so the result also carries the original
                    // "detail_bean" extra, while "type_name" is replaced with the new choice.
                    Intent intent = getIntent();
                    intent.putExtra("det_id",postType.getId());
                    intent.putExtra("type_name",postType.getName());
                    setResult(RESULT_OK,intent);
                    //将所选快递公司的id和name返回给调用方
                    finish();
                }
            });
            return view;
        }

        class ViewHolder{
            @Bind(R.id.rb_select)
            RadioButton rbSelect;

            /**
             * Binding happens inside the constructor, so rbSelect is ready as soon as getView
             * creates the holder.
             */
            ViewHolder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }
}
