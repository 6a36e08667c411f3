/*
 * Arranges child views in rows from left to right and can draw divider lines between them.
 * onMeasure first clears the row state through restoreLine, then packs each visible child greedily
 * into Line objects, and newLine closes a row and can stop packing at a maximum row count.
 * onLayout then places each stored Line one below another, and onDraw uses the same rows and the
 * children's laid-out bounds to draw dividers. mLines, mLine and mUsedWidth are shared scratch
 * state that only one measure pass fills before layout and drawing read it.
 */
package com.pritaren.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    //默认分隔间距
    public static final int DEFAULT_SPACING = 20;
    //水平间距（像素）
    public int mHorizontalSpacing = 35;
    //竖直间距（像素）
    public int mVerticalSpacing = DEFAULT_SPACING;
    //是否需要重新布局
    public boolean mNeedLayout = true;
    //行内已用宽度
    public int mUsedWidth = 0;


    //行集合
    public final List<Line> mLines = new ArrayList<Line>();
    //记录当前正在使用的行
    public Line mLine = null;
    //最大行数
    public int mMaxLinesCount = -1;

    public Paint paint;

    public boolean needDivider;
    public boolean needRightDivider;
    public boolean needBottomDivider;

    public Context context;

    public int defaultPaddingTop = 40;
    public int defaultPaddingLeft = 40;
    public int defaultPaddingBottom = 0;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        paint = new Paint();
        // 开启抗锯齿
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // With a display density of 2.0 this gives a 2 px stroke.
        int width = dp2px(1);
        paint.setStrokeWidth(width);
        paint.setColor(Color.BLACK);

        paint.setAlpha(255);//设置改变,改变透明度
    }

    /**
     * 设置水平间距
     *
     * @param spaceInPixel 水平间距（像素）
     */
    public void setHorizontalSpacing(int spaceInPixel) {
        if (mHorizontalSpacing != spaceInPixel) {
            mHorizontalSpacing = spaceInPixel;

            requestLayoutInner();
        }
    }

    /**
     * 设置竖直间距
     *
     * @param spaceInPixel 竖直间距（像素）
     */
    public void setVerticalSpacing(int spaceInPixel) {
        if (mVerticalSpacing != spaceInPixel) {
            mVerticalSpacing = spaceInPixel;

            requestLayoutInner();
        }
    }

    public void setMaxLines(int maxLinesCount) {
        if (mMaxLinesCount != maxLinesCount) {
            mMaxLinesCount = maxLinesCount;
            requestLayoutInner();
        }
    }

    public final void requestLayoutInner() {
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The packing width also subtracts defaultPaddingLeft, because onLayout starts each row
        // that far in from the left padding.
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft() - defaultPaddingLeft;
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Measuring always rebuilds the rows from scratch, so the rows of an earlier pass are
        // never reused.
        restoreLine();

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }

            // An EXACTLY parent size is passed to the child as AT_MOST, so each child can take its
            // natural size and is not stretched to the full width.
            childView.measure(
                    MeasureSpec.makeMeasureSpec(selfWidth, widthMode == MeasureSpec.EXACTLY ?
                            MeasureSpec.AT_MOST : widthMode),
                    MeasureSpec.makeMeasureSpec(selfHeight, heightMode == MeasureSpec.EXACTLY ?
                            MeasureSpec.AT_MOST : heightMode));
            if (mLine == null) {
                mLine = new Line();
            }

            final int childWidth = childView.getMeasuredWidth();
            mUsedWidth += childWidth;

            // Example with selfWidth 300 and spacing 35, using children 100 px wide: the first
            // gives 100 and then 135, and the second gives 235 and then 270. The third gives 370,
            // so it goes to the else branch and starts a new row.
            if (mUsedWidth <= selfWidth) {
                mLine.addView(childView);

                mUsedWidth += mHorizontalSpacing;

                //如果当前行已没有剩余空间，则折行
                if (mUsedWidth >= selfWidth) {
                    if (!newLine()) {
                        break;
                    }
                }
            } else {
                //如果当前行是空行，即使放不下也把该控件放到该行中
                if (mLine.getViewCount() == 0) {
                    mLine.addView(childView);

                    //放入后折行
                    if (!newLine()) {
                        break;
                    }
                } else {
                    // The new row starts with mUsedWidth at zero, so the child's width plus one
                    // gap is added here.
                    if (!newLine()) {
                        break;
                    }

                    mLine.addView(childView);

                    mUsedWidth += (childWidth + mHorizontalSpacing);
                }
            }
        }

        //保证最后一行能够被添加
        if (mLine != null && mLine.getViewCount() > 0 && !mLines.contains(mLine)) {
            mLines.add(mLine);
        }

        //计算自己的大小
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height = 0;
        int lineSize = mLines.size();
        for (int i = 0; i < lineSize; i++) {
            height += (mLines.get(i).mHeight);
            // The last row's height is added a second time, which leaves extra space below the
            // final row.
            if (i == lineSize - 1) {
                height += (mLines.get(i).mHeight);
            }
        }
        // There are one fewer vertical gaps than rows. defaultPaddingTop matches the offset that
        // onLayout uses.
        height += mVerticalSpacing * (mLines.size() - 1) + (getPaddingTop() + getPaddingBottom()) + defaultPaddingTop;
        height = resolveSize(height, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // While mNeedLayout is still true, a pass with unchanged bounds is skipped. The first pass
        // that runs clears the flag, so later passes always place the children.
        if (mNeedLayout && !changed) {
            return;
        }

        mNeedLayout = false;

        // 进行子控件布局
        int curTop = getPaddingTop() + defaultPaddingTop;
        int curLeft = getPaddingLeft() + defaultPaddingLeft;
        int size = mLines.size();
        for (int i = 0; i < size; i++) {
            Line line = mLines.get(i);
            line.layoutView(curLeft, curTop);

            curTop += (line.mHeight + mVerticalSpacing);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!needDivider) {
            return;
        }

        drawDividers(canvas);
    }

    public void drawDividers(Canvas canvas) {
        // Both offsets pull each divider 2 dp in from the middle of the gap. For example, at
        // density 2 a view whose right edge is at 200, with spacing 35, gets its right divider at
        // 200 + 17 - 4 = 213.
        int offset = dp2px(2);
        int bottomOffset = dp2px(2);
        for (int i = 0; i < mLines.size(); i++) {
            Line line = mLines.get(i);
            List<View> views = line.getViews();
            int startX = 0;
            int startY = 0;
            int stopX = 0;
            int stopY = 0;
            for (int j = 0; j < views.size(); j++) {
                View view = views.get(j);
                int topY = view.getTop() - mVerticalSpacing / 2 + bottomOffset;
                int bottomY = view.getBottom() + mVerticalSpacing / 2 - bottomOffset;
                int leftX = view.getLeft() - mHorizontalSpacing / 2 + offset;
                int rightX = view.getRight() + mHorizontalSpacing / 2 - offset;

                // 底部分隔线从行内第一个控件的左侧开始
                if (j == 0) {
                    startY = bottomY;
                    startX = leftX;
                }
                if (j == views.size() - 1) {
                    stopX = rightX;
                    stopY = bottomY;
                }
                // Vertical dividers go after every view except the last in a row, so no line is
                // drawn at the row's right end.
                if (j < views.size() - 1) {
                    if (needRightDivider) {
                        drawLine(canvas, rightX, topY, rightX, bottomY);
                    }
                } else {
                    if (needBottomDivider) {
                        drawLine(canvas, startX, startY, stopX, stopY);
                    }
                }
            }
        }
    }

    public void drawLine(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    /**
     * 恢复数据，准备布局
     */
    public final void restoreLine() {
        mLines.clear();
        mLine = new Line();
        mUsedWidth = 0;
    }

    /**
     * 折行
     *
     * @return false:不能折行，true:可以折行
     */
    public final boolean newLine() {
        // The current row is stored before the limit check, so the row that reaches the limit is
        // still kept.
        mLines.add(mLine);

        // 如果达到了最大允许行数，则不再布局
        if (mMaxLinesCount != -1 && mLines.size() >= mMaxLinesCount) {
            if (this.onMoreThanMaxLinesListener != null) {
                this.onMoreThanMaxLinesListener.onMoreThanMaxLines(this.mLines.size());
            }
            // Returning false makes onMeasure stop, so the remaining children belong to no row and
            // onLayout does not place them.
            return false;
        }

        mLine = new Line();
        mUsedWidth = 0;

        return true;
    }


    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // For example, 1 dp at density 3.0 gives 3.5, which truncates to 3.
        return (int) (dp * scale + 0.5f);
    }


    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void needDivider(boolean needDivider) {
        this.needDivider = needDivider;
        this.needRightDivider = needDivider;
        this.needBottomDivider = needDivider;
        // A ViewGroup skips onDraw by default, so drawing must be turned on here for the dividers
        // to appear.
        setWillNotDraw(false);
    }

    /**
     * This also sets needDivider, so calling it with false turns off all dividers, bottom ones
     * included.
     */
    public void needRightDivider(boolean needDivider) {
        this.needDivider = needDivider;
        this.needRightDivider = needDivider;
        setWillNotDraw(false);
    }

    public void needBottomDivider(boolean needDivider) {
        this.needDivider = needDivider;
        this.needBottomDivider = needDivider;
        setWillNotDraw(false);
    }

    /**
     * Sets this class's own top offset, which is used in both measuring and layout, rather than
     * the standard view padding.
     */
    public void setPaddingTop(int defaultPaddingTop) {
        this.defaultPaddingTop = defaultPaddingTop;
        requestLayout();
    }

    public void setPaddingLeft(int defaultPaddingLeft) {
        this.defaultPaddingLeft = defaultPaddingLeft;
        requestLayoutInner();
    }

    public void setPaddingBottom(int defaultPaddingBottom) {
        this.defaultPaddingBottom = defaultPaddingBottom;
    }

    /**
     * 内部类，描述行数据
     */
    public class Line {
        //行宽
        public int mWidth = 0;
        //行高
        public int mHeight = 0;

        /**
         * The children in this row, kept in the order they were added. onLayout and drawDividers
         * walk this list.
         */
        public List<View> views = new ArrayList<View>();

        public void addView(View view) {
            views.add(view);

            mWidth += view.getMeasuredWidth();

            final int viewHeight = view.getMeasuredHeight();
            // The row height is the tallest child, and shorter children are centred within it in
            // layoutView.
            mHeight = mHeight >= viewHeight ? mHeight : viewHeight;
        }

        public int getViewCount() {
            return views.size();
        }

        public List<View> getViews() {
            return views;
        }

        public void layoutView(int curLeft, int curTop) {
            final int count = getViewCount();

            // Any Line stored in mLines has at least one view, so count is never zero in the
            // division below.
            int remainWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - mWidth - mHorizontalSpacing * (count - 1);
            if (remainWidth >= 0) {
                int itemWidth = remainWidth / count;

                for (int i = 0; i < count; i++) {
                    final View view = views.get(i);

                    final int measuredWidth = view.getMeasuredWidth();
                    final int measuredHeight = view.getMeasuredHeight();
                    final int top = curTop;
                    // Centres the child vertically in the row. For example, a row 60 px tall with
                    // a 41 px child gives 19 / 2 + 0.5 = 10 px.
                    int topMargin = (int) ((mHeight - measuredHeight) / 2.0 + 0.5);
                    if (topMargin < 0) {
                        topMargin = 0;
                    }
                    final int left = curLeft;

                    view.layout(left, top + topMargin, left + measuredWidth, top + topMargin + measuredHeight);

                    curLeft += (measuredWidth + mHorizontalSpacing);
                }
            } else if (count == 1) {
                final View view = views.get(0);
                view.layout(curLeft, curTop, view.getMeasuredWidth() + curLeft, view.getMeasuredHeight() + curTop);
            }
        }
    }

    /**
     * 当布局超过最大行数时的监听函数。
     */
    public interface OnMoreThanMaxLinesListener {
        void onMoreThanMaxLines(int currLines);
    }

    public OnMoreThanMaxLinesListener onMoreThanMaxLinesListener;

    public void setMoreThanMaxLinesListener(OnMoreThanMaxLinesListener listener) {
        this.onMoreThanMaxLinesListener = listener;
    }

    public int getLineSize() {
        // requestLayout only schedules a pass, so the count returned comes from the most recent
        // measure.
        requestLayoutInner();
        return mLines.size();
    }
}
