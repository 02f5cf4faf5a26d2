/*
 * Draws a fixed column of index labels in equal-height rows and maps the vertical touch position
 * to a row. Each change of row sets the overlay text, shows the overlay and calls the listener
 * once. Lifting or cancelling hides the overlay and forgets the row. setOverlay and
 * setOnLetterChangedListener must both be called before the first touch, because onTouchEvent uses
 * both directly.
 */
package com.bradenix.app.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的索引条："定位"、"热门"、A-Z、"#"（与 PinyinUtils.getFirstLetter 的结果一致）。
 * 手指按下或滑动时在浮层中显示当前字母并通知监听，抬起后浮层隐藏。
 */
public class SideLetterBar extends View {

    private static final String[] LETTERS = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The row last reported, or -1 while no finger is down, so the next press always reports, even
     * when it lands on the same row again.
     */
    private int choose = -1;
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11sp is converted to pixels using the display metrics, so the label size follows the
        // user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rows share the height evenly: 29 labels in a 580px bar give 20px rows.
        float rowHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres each label in its row. Ascent is negative, so subtracting half of ascent+descent
        // moves the baseline below the row middle: ascent -12 and descent 3 put it at 10 + 4.5 =
        // 14.5 in a 20px row.
        float baseline = rowHeight / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps y to a row: y=250 in a 580px bar gives 250/580×29 ≈ 12.5, which truncates
                // to 12, the label "K". Touches dragged past either end give out-of-range values
                // that the next line clamps to 0..28.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Only a change of row is reported, so sliding within one row does not repeat the
                // callback.
                if (index != choose) {
                    choose = index;
                    overlay.setText(LETTERS[index]);
                    overlay.setVisibility(View.VISIBLE);
                    onLetterChangedListener.onLetterChanged(LETTERS[index]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                overlay.setVisibility(View.GONE);
                break;
        }
        // Always consumes the event, so the view keeps receiving the MOVE and UP events of the
        // gesture.
        return true;
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
