/*
 * Adds long-press copying to EmojiTextView: the shown text goes to the clipboard as plain text and
 * a short toast confirms it.
 */
package com.taltatec.sq.utils.emoji;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

/**
 * 还原表情的 TextView, 长按把文字复制到剪贴板
 */
public class EmojiCopyTextView extends EmojiTextView {

    public EmojiCopyTextView(Context context) {
        this(context, null);
    }

    public EmojiCopyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // getText() gives the text after EmojiTextView decoded it, so the clipboard holds
                // real emoji rather than escape sequences.
                cm.setPrimaryClip(ClipData.newPlainText(null, getText()));
                Toast.makeText(getContext(), "已复制", Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press.
                return true;
            }
        });
    }
}
