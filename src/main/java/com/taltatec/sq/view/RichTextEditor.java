/*
 * Vertical editor of alternating text fields and pictures held in one LinearLayout inside the
 * scroll view. A focus listener on every field remembers the last focused one, which insertImage
 * splits at its cursor around the new picture, while removeImage joins the fields on either side
 * of a deleted picture back into one. Each picture sits in a frame whose tag carries its path, and
 * buildEditData reads the children in order, keeping non-blank texts and tagged paths.
 */
package com.taltatec.sq.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.model.EditData2;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排编辑器: 竖排的输入框和图片, 图片插在光标处 (把所在输入框从光标处断开), 图片右上角可删;
 * buildEditData 按顺序取出每段文字和每张图片的路径, 什么都没有时为 null
 */
public class RichTextEditor extends ScrollView {

    /**
     * Every field and picture frame is a direct child here; insertImage and removeImage find
     * neighbours by child index.
     */
    private final LinearLayout allLayout;
    /**
     * Carries the hint and is the fallback target of insertImage.
     */
    private final EditText firstEdit;
    private final int padding;
    /**
     * May point at a field no longer in the layout, which insertImage checks before using it.
     */
    private EditText lastFocusEdit;
    private final OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
        }
    };

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = (int) (10 * getResources().getDisplayMetrics().density);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        firstEdit = createEditText();
        allLayout.addView(firstEdit);
        lastFocusEdit = firstEdit;
    }

    private EditText createEditText() {
        EditText edit = new EditText(getContext());
        // No background, so the fields read as one continuous page.
        edit.setBackground(null);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        edit.setGravity(Gravity.TOP | Gravity.START);
        edit.setPadding(padding, padding / 2, padding, padding / 2);
        edit.setOnFocusChangeListener(focusListener);
        return edit;
    }

    private View createImage(String path) {
        final FrameLayout frame = new FrameLayout(getContext());
        // The tag is how buildEditData tells picture frames from fields and recovers each path.
        frame.setTag(path);
        frame.setPadding(padding, padding / 2, padding, padding / 2);
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(path).into(image);
        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x99000000);
        delete.setGravity(Gravity.CENTER);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImage(frame);
            }
        });
        // The delete button is three paddings square, 30 dp, in the frame's top end corner.
        frame.addView(delete, new FrameLayout.LayoutParams(padding * 3, padding * 3, Gravity.TOP | Gravity.END));
        return frame;
    }

    /**
     * 删去图片, 前后两个输入框合成一个
     */
    private void removeImage(View frame) {
        int index = allLayout.indexOfChild(frame);
        allLayout.removeView(frame);
        // After the removal, index points at the view that followed the picture and index - 1 at
        // the one before; at either end getChildAt returns null and nothing is merged.
        View prev = allLayout.getChildAt(index - 1);
        View next = allLayout.getChildAt(index);
        if (prev instanceof EditText && next instanceof EditText) {
            ((EditText) prev).append(((EditText) next).getText());
            allLayout.removeView(next);
            lastFocusEdit = (EditText) prev;
        }
    }

    public void setHint(CharSequence hint) {
        firstEdit.setHint(hint);
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText edit = createEditText();
        edit.setText(text);
        // The index is clamped into 0..count: index 10 with four children appends at the end.
        allLayout.addView(edit, Math.max(0, Math.min(index, allLayout.getChildCount())));
        lastFocusEdit = edit;
    }

    /**
     * 在末尾接一段文字: 末尾是空输入框就填进去, 否则另起一个
     */
    public void appendText(String text) {
        View last = allLayout.getChildAt(allLayout.getChildCount() - 1);
        // Reuses an empty field at the end, such as the untouched first field of a fresh editor,
        // instead of stacking a new one under it.
        if (last instanceof EditText && ((EditText) last).length() == 0) {
            ((EditText) last).setText(text);
            lastFocusEdit = (EditText) last;
        } else {
            addEditTextAtIndex(allLayout.getChildCount(), text);
        }
    }

    public void appendImage(String path) {
        // No field is added after the picture; a later appendText creates one.
        allLayout.addView(createImage(path));
    }

    /**
     * 在最后获得焦点的输入框的光标处插入图片, 光标后的文字移到图片下面的输入框
     */
    public void insertImage(String path) {
        // Falls back to the first field when the last focused one is no longer a child of the
        // layout.
        EditText edit = lastFocusEdit.getParent() == allLayout ? lastFocusEdit : firstEdit;
        int index = allLayout.indexOfChild(edit);
        String text = edit.getText().toString();
        // No selection (-1) means the end of the text; "hello" with the cursor at 2 keeps "he"
        // above the picture and moves "llo" below it.
        int cursor = edit.getSelectionStart() < 0 ? text.length() : edit.getSelectionStart();
        String after = text.substring(cursor);
        edit.setText(text.substring(0, cursor));
        allLayout.addView(createImage(path), index + 1);
        View next = allLayout.getChildAt(index + 2);
        // A new field is added only when there is text to carry or the view after the picture is
        // not a field; otherwise the existing field below takes focus, so two fields never end up
        // adjacent.
        if (after.length() > 0 || !(next instanceof EditText)) {
            addEditTextAtIndex(index + 2, after);
        } else {
            lastFocusEdit = (EditText) next;
        }
        // Focus moves below the picture so typing continues there.
        lastFocusEdit.requestFocus();
    }

    public List<EditData2> buildEditData() {
        List<EditData2> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                // Whitespace-only fields are skipped, but kept text is stored untrimmed.
                if (!TextUtils.isEmpty(text.trim())) {
                    list.add(new EditData2(text, null));
                }
            } else if (child.getTag() instanceof String) {
                list.add(new EditData2(null, (String) child.getTag()));
            }
        }
        // Null rather than an empty list when there is no text or picture.
        return list.isEmpty() ? null : list;
    }
}
