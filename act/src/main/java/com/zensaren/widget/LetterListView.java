/*
 * Draws the sorted keys of a letter-to-position map as evenly spaced labels in a vertical strip
 * and turns touches into callbacks. setDatas stores the map, sorts its keys into letters and
 * redraws. A touch's y picks a slice of the height, and its letter is reported with the mapped
 * position each time the finger enters a new slice; choose remembers the last reported slice until
 * the finger lifts.
 */
package com.zensaren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.HashMap;

// 右侧A~Z 指示条控制
public class LetterListView extends View {
    final String Tag = "LetterListView";

    /**
     * Null until setDatas runs; drawing is skipped and touches are swallowed while it is null.
     */
    String[] letters;

    HashMap<String, Integer> datas;

    /**
     * 选中
     */
    int choose = -1;
    final Paint paint = new Paint();

    public OnLetterChangedListener onLetterChangedListener;

    final float textSize;

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 14sp converted to pixels for the current display.
        textSize=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,14,context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public LetterListView(Context context)
    {
        this(context,null);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(letters!=null) {
            final int height = getHeight();
            final int width = getWidth();
            // Integer division: a height of 520 with 26 letters gives slices of 20, and each
            // baseline sits at the bottom of its slice, at 20, 40 and so on.
            int singleHeight = height / letters.length;

            for (int i = 0; i < letters.length; i++) {
                // x坐标等于中间-字符串宽度的一半.
                final float xPos = width / 2 - paint.measureText(letters[i]) / 2;
                // y坐标等于在单个高度上自增 + 加上每一行的高度就可以了.
                final float yPos = singleHeight * i + singleHeight;
                canvas.drawText(letters[i], xPos, yPos, paint);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters == null) {
            return true;
        }
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnLetterChangedListener listener = onLetterChangedListener;
        // For y 250, height 520 and 26 letters, 250/520*26 is 12.5, truncated to slot 12; y at or
        // past the bottom edge gives a slot of at least the letter count, which the check below
        // rejects.
        final int c = (int) (y / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reporting only when the slot changes keeps a drag within one letter from
                // repeating the callback.
                if (oldChoose != c) {
                    if (listener != null && c>=0&&c < letters.length) {
                        listener.onLetterChanged(letters[c], datas.get(letters[c]));
                        choose = c;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clearing on lift lets the next press on the same letter report again.
                choose = -1;
                break;
            default:
                break;
        }
        return true;
    }

    public HashMap<String, Integer> getDatas() {
        return datas;
    }

    /**
     * 设置数据源
     *
     */
    public void setDatas(HashMap<String, Integer> datas) {
        this.datas = datas;

        letters = new String[this.datas.keySet().size()];
        this.datas.keySet().toArray(letters);

        Arrays.sort(letters);
        invalidate();
    }

    public interface OnLetterChangedListener {
        /**
         * 当前选中的位置改变时，回调的方法。
         *
         */
        void onLetterChanged(String letter, int index);
    }
}
