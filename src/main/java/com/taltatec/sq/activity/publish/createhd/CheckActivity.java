/*
 * Shows a list of CheckBean options passed in by the caller and returns the one the user taps.
 * initData takes the list from the "CheckActivity.data" extra and attaches an adapter that shows
 * each title in a CheckedTextView. A tap on the text or on the row sends the chosen bean back
 * under that same key with RESULT_OK and closes the screen.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.nb.CheckBean;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.io.Serializable;
import java.util.List;

public class CheckActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.check_listview)
    ListView checkListview;
    private List<CheckBean> checkItems;
    @Bind(R.id.activity_check)
    RelativeLayout activityCheck;
    /**
     * Every adapter call reads checkItems, so the list must be set from the intent before the
     * adapter is attached in initData.
     */
    private BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return checkItems.size();
        }

        @Override
        public Object getItem(int position) {
            return checkItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused, and the ViewHolder stored in the view's tag
            // saves repeating findViewById on each bind.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.check_adapter, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.checkText.setText(checkItems.get(position).title);
            final ViewHolder clickedHolder = holder;
            // The listener is set again on every bind, so a reused row always answers for its
            // current position.
            holder.checkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle is only visual: the activity finishes right after, and the result
                    // carries the bean, not the checked state.
                    clickedHolder.checkText.setChecked(!clickedHolder.checkText.isChecked());
                    setResult(RESULT_OK, new Intent().putExtra("CheckActivity.data", (Serializable) checkItems.get(position)));
                    finish();
                }
            });

            return convertView;
        }
    };

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The cast to List is unchecked, so elements of another type fail only when the adapter
        // reads them.
        checkItems = (List<CheckBean>) getIntent().getSerializableExtra("CheckActivity.data");
        checkListview.setAdapter(adapter);

        checkListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Gives the same result as tapping the text, for taps elsewhere on the row.
                setResult(RESULT_OK, new Intent().putExtra("CheckActivity.data", (Serializable) checkItems.get(position)));
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check;
    }

    class ViewHolder {

        public CheckedTextView checkText;

        public ViewHolder(View convertView) {
            checkText = (CheckedTextView) convertView.findViewById(R.id.check_text);
        }
    }

}
