/*
 * Shows one row per form field name, each with a label and an edit box, and keeps what the user
 * types both in memory and in preferences keyed by that name. The constructor fills inputValues
 * with one empty string per name. getView puts any non-empty saved text back into the new row, and
 * each text change writes the current text to inputValues and PreferenceUtils. selectedPosition
 * records the row last touched, so that the row can take focus again when it is rebuilt.
 */
package com.taltatec.sq.adapter.activity;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class ActBaomingAdapter extends BaseAdapter {

    private Context context;

    private List<String> names = new ArrayList<>();
    /**
     * Runs parallel to names: entry i holds the text typed for names.get(i), starting as an empty
     * string.
     */
    private List<String> inputValues = new ArrayList<>();
    /**
     * -1 means no row has been touched yet; it is set on ACTION_UP inside a row's edit box.
     */
    private int selectedPosition = -1;

    public ActBaomingAdapter(Context context, List<String> baomingName) {
        this.context = context;
        // With null or empty input both lists stay empty, so getCount returns 0.
        if (baomingName != null && baomingName.size() > 0) {
            names.clear();
            names.addAll(baomingName);
            for (int i = 0; i < baomingName.size(); i++) {
                inputValues.add("");
            }
        }
    }

    @Override
    public int getCount() {
        return names.size() == 0 ? 0 : names.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(final int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View inflate = View.inflate(context, R.layout.item_act_baoming_sure, null);
        EditText etEdit = (EditText) inflate.findViewById(R.id.et_edit);
        TextView tvName = (TextView) inflate.findViewById(R.id.tv_name);
        etEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        selectedPosition = i;
                        break;
                }
                // Returning false lets the EditText handle the touch as usual, so it still gains
                // focus and places the cursor.
                return false;
            }
        });

        // Restores focus to the row touched last once that row is built again.
        if (i == selectedPosition) {
            etEdit.requestFocus();
        }
        tvName.setText(names.get(i));
        // A label containing 手机 switches the box to a phone keypad.
        if (names.get(i).contains("手机")) {
            etEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        // Only non-empty saved text is set, so a field never edited stays blank.
        if (TextUtils.isEmpty(inputValues.get(i)) == false) {
            etEdit.setText(inputValues.get(i));
        }
        etEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Here i is getView's final position, because afterTextChanged has no parameter of
                // that name; the saved key is the row's label, so two rows with the same label
                // share one preference.
                PreferenceUtils.putString(context, names.get(i).toString(), etEdit.getText().toString());
                inputValues.set(i,etEdit.getText().toString());
            }
        });
        return inflate;
    }

    class ViewHolder {
        @Bind(R.id.et_edit)
        EditText etEdit;
        @Bind(R.id.tv_name)
        TextView tvName;
    }

}
