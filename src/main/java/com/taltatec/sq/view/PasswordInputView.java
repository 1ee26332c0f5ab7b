/*
 * Numeric password field capped at six digits that draws its own look: a bordered box split into
 * six equal cells, with a filled dot in one cell for each digit typed. onDraw never calls
 * EditText's drawing, so neither the text nor the cursor is shown; the digits are still held by
 * the field and read with getText.
 */
package com.taltatec.sq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 六位数字密码输入框: 画六个格子, 已输入的位显示圆点
 */
public class PasswordInputView extends EditText {

    public static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter rejects a seventh digit, so the dot count can never exceed the cells
        // drawn.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight((int) (44 * getResources().getDisplayMetrics().density));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.LTGRAY);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        dotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border is inset by half its stroke so it lies wholly inside the view; a 2 px stroke
        // on a 302 px view gives a 1 px inset and 50 px cells.
        float half = borderPaint.getStrokeWidth() / 2;
        float cell = (getWidth() - 2 * half) / LENGTH;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(half + cell * i, 0, half + cell * i, getHeight(), borderPaint);
        }
        int count = getText() == null ? 0 : getText().length();
        // Dots use an eighth of the smaller of cell width and view height: a 50 px cell in an 88
        // px tall view gives a 6.25 px radius.
        float radius = Math.min(cell, getHeight()) / 8;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(half + cell * i + cell / 2, getHeight() / 2f, radius, dotPaint);
        }
    }
}
