/*
 * Shows one editable row per vote option and writes each edit back into the caller's List<String>.
 * getView reuses the holder in the row's tag, swaps out the text watcher that the recycled
 * EditText still carries, fills the text or a numbered hint, and attaches a watcher bound to the
 * new position. Picture and delete taps, and every text change, are passed to an OptionListener
 * set through setListener.
 */
package com.taltatec.sq.adapter.actgonggao;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;

import java.util.List;

public class VoteListOptionAdapter extends BaseAdapter {

    private Context context;
    private List<String> options;
    private OptionTextWatcher textWatcher;
    private int position;

    /**
     * Null until setListener is called; each callback checks for null, so edits made before then
     * still update options.
     */
    private OptionListener listener;

    /**
     * Keeps the caller's list itself, so the host reads the edited options from it.
     */
    public VoteListOptionAdapter(Context context, List<String> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getCount() {
        // Each entry of options is one row, and an empty string is a blank option.
        return options == null ? 0 : options.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_option_vote_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        final ViewHolder viewHolder1 = viewHolder;

        // The first two rows get no delete button. Using INVISIBLE rather than GONE keeps every
        // row laid out the same.
        if (position == 0 || position == 1) {
            viewHolder.iv_Del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_Del.setVisibility(View.VISIBLE);
            // The listener is set again on each bind so it reports this row's position, not the
            // position of the row the view showed before.
            viewHolder.iv_Del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onDeleteClick(viewHolder1.iv_Del, position);
                }
            });
        }

        // drop the watcher left from the row this view showed before
        if (viewHolder.etNote.getTag() instanceof TextWatcher) {
            viewHolder.etNote.removeTextChangedListener((TextWatcher) viewHolder.etNote.getTag());
        }

        // Text is set only after the old watcher is removed, so the value is not written into the
        // previous row's slot. An empty option shows a 1-based hint instead of text, so position 2
        // reads "选项3".
        if (!TextUtils.isEmpty(options.get(position)))
            viewHolder.etNote.setText(options.get(position));
        else {
            // setText("") is needed because a recycled field may still show the previous row's
            // text, and the hint appears only while the field is empty.
            viewHolder.etNote.setText("");
            viewHolder.etNote.setHint("选项" + (position + 1));
        }

        // Each bind creates a new watcher that captures this position, so typing in row 2 sets
        // options[2] and then notifies the listener with 2.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                options.set(position, editable.toString());

                if (listener != null)
                    listener.onOptionTextChanged(position, editable.toString());
            }
        };

        viewHolder.etNote.addTextChangedListener(textWatcher);
        // Keeping the watcher in the EditText's tag is how the next bind of this recycled view
        // finds it and removes it.
        viewHolder.etNote.setTag(textWatcher);


        // Like the delete button, this is rebound each time so the callback gets the current
        // position.
        viewHolder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onPicClick(viewHolder1.ivPic,position);
            }
        });

        return view;
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    /**
     * onOptionTextChanged runs after options already holds the new text, so the host can read
     * either.
     */
    public interface OptionListener {
        void onPicClick(ImageView view, int position);

        void onDeleteClick(ImageView view, int position);

        void onOptionTextChanged(int position,String text);
    }

    /**
     * Writes to adapter.options at adapter.position and notifies adapter.listener, so adapter must
     * be set before any text changes.
     */
    class OptionTextWatcher implements TextWatcher {

        VoteListOptionAdapter adapter;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            adapter.options.set(adapter.position, editable.toString());
            if (adapter.listener != null)
                adapter.listener.onOptionTextChanged(adapter.position, editable.toString());
        }
    }

    class ViewHolder {
        @Bind(R.id.et_note)
        EditText etNote;
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.iv_del)
        ImageView iv_Del;


        /**
         * Binds the three fields through ButterKnife when the row is first inflated.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
