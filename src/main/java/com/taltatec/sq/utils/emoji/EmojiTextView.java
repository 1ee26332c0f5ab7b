package com.taltatec.sq.utils.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示时把表情转义还原的 TextView
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only a String is decoded; a Spanned or other CharSequence is shown unchanged.
        super.setText(text instanceof String ? EmojiUtils.decodeUnicode((String) text) : text, type);
    }
}
