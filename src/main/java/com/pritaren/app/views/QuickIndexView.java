/*
 * Vertical letter index strip that draws a list of labels, highlights the one named by setIndex,
 * and reports the label under the finger while it presses or drags. onSizeChanged fixes the cell
 * size that both onDraw and onTouchEvent use; the labels form a block of equal rows centred
 * vertically in the view. curIndex stops repeat callbacks for the same row until the finger lifts.
 */
package com.pritaren.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pritaren.app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 自定义侧边导航
 */
public class QuickIndexView extends View {

    // 当前选中字母的位置
    public int curIndex = -1;

    // 列表滚动到的字母（高亮显示），-1 为无
    public int selIndex = -1;

    /**
     * Set in onSizeChanged; each cell spans the full width, and its height is one 27th of the view
     * height.
     */
    public int cellWidth, cellHeight;

    public Paint paint;

    public OnIndexChangeListener indexChangeListener;

    public QuickIndexView(Context context) {
        this(context, null);
    }

    public QuickIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One Paint is reused for every label; onDraw recolours it per row.
        paint = new Paint();
        paint.setColor(Color.parseColor("#666666"));
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtils.Companion.dip2px(getContext(), 10.0F));
        paint.setFakeBoldText(true);
    }

    public List<String> WORDS = new ArrayList<>();

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        cellWidth = getMeasuredWidth();
        // 高度固定按 27 格划分
        cellHeight = getMeasuredHeight() / 27;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < WORDS.size(); i++) {
            String word = WORDS.get(i);
            paint.setColor(Color.parseColor(i == selIndex ? "#4682E2" : "#666666"));
            Rect bounds = new Rect();
            paint.getTextBounds(word, 0, word.length(), bounds);
            int x = (cellWidth - bounds.width()) / 2;
            // Block top is the leftover height split evenly, then each row adds cellHeight; for
            // height 540, cellHeight 20 and 26 words, the top is 10 and row 2's baseline is 50
            // plus half of (20 + text height).
            int y = (getMeasuredHeight() - cellHeight * WORDS.size()) / 2 + cellHeight * i + (cellHeight + bounds.height()) / 2;
            canvas.drawText(word, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                int currentY = (int) event.getY();
                // A press above or below the label block is ignored.
                if (currentY < (getMeasuredHeight() - cellHeight * WORDS.size()) / 2 || currentY > (getMeasuredHeight() - cellHeight * WORDS.size()) / 2 + WORDS.size() * cellHeight)
                    break;
                int index = (currentY - (getMeasuredHeight() - cellHeight * WORDS.size()) / 2) / cellHeight;
                // A press exactly on the bottom edge yields index equal to the size, so the upper
                // bound is checked too.
                if (index >= 0 && index < WORDS.size() && index != curIndex) {
                    curIndex = index;
                    if (indexChangeListener != null) {
                        indexChangeListener.onIndexChange(WORDS.get(index));
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getY();
                int newIndex = (y - (getMeasuredHeight() - cellHeight * WORDS.size()) / 2) / cellHeight;
                if (newIndex >= 0 && newIndex < WORDS.size() && newIndex != curIndex) {
                    curIndex = newIndex;
                    if (indexChangeListener != null) {
                        indexChangeListener.onIndexChange(WORDS.get(newIndex));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clearing this lets the next touch on the same letter fire the listener again.
                curIndex = -1;
                break;
        }
        // Consuming every event keeps MOVE and UP events coming to this view.
        return true;
    }

    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        indexChangeListener = listener;
    }

    /**
     * @describe 字母变化时的监听
     */
    public interface OnIndexChangeListener {
        public void onIndexChange(String word);
    }

    // 高亮列表当前位置的字母
    public void setIndex(String word) {
        // indexOf gives -1 for an unknown word, which removes the highlight.
        selIndex = WORDS.indexOf(word);
        // postInvalidate may be called off the UI thread.
        postInvalidate();
    }

    //给数据初始化
    public void setIndexData(List data) {
        WORDS = data;
        postInvalidate();
    }
}
