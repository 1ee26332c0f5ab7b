/*
 * A text field whose getTextUnicode returns its content with every surrogate char written as an
 * escape, ready to send. EmojiTextView turns the escapes back on display.
 */
package com.taltatec.sq.utils.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框: getTextUnicode 给出表情转义后的文字
 */
public class EmojiEditText extends EditText {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTextUnicode() {
        return EmojiUtils.encodeUnicode(getText());
    }
}
