/*
 * Draws a row of dots that marks the current position. Setters change dot size, count, colours and
 * the selected index. onMeasure sizes the view from these values unless the parent fixes a
 * dimension, and onDraw paints one circle per index with the selected one filled in selectedColor.
 * Only setCurrentIndex calls invalidate, so the other setters show up at the next redraw or layout
 * the caller triggers.
 */
package com.quatavan.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.quatavan.android.utils.YWUtils;

public class YWIndicator extends View {
    private int indicatorWidth = YWUtils.dpToPx(8.0F); //指示器宽度
    private int indicatorHeight = YWUtils.dpToPx(8.0F); //指示器高度
    private int spacing = YWUtils.dpToPx(8.0F); //指示器间距
    /**
     * setCurrentIndex clamps against this value, so set the count before the index.
     */
    private int count = 3; //指示器总数
    /**
     * When this is positive, unselected dots are drawn as outlines in strokeColor instead of
     * filled with fillColor.
     */
    private int strokeWidth = YWUtils.dpToPx(0.0F); //描边宽度
    private int strokeColor = Color.WHITE; //描边颜色
    private int fillColor = Color.BLACK;
    private int selectedColor = Color.RED;
    private int currentIndex = 0;
    private Paint paint;

    public YWIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context, attrs);
    }


    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setIndicatorSize(int size) {
        setIndicatorHeight(size);
        setIndicatorWidth(size);
    }

    public void setIndicatorCount(int count) {
        this.count = count;
    }

    public void setCurrentIndex(int currentIndex) {
        // Keeps the index within 0..count-1. With 3 dots, 5 becomes 2 and -1 becomes 0. With count
        // 0 the result is -1, which matches no dot.
        this.currentIndex = Math.min(Math.max(0, currentIndex), count - 1);
        invalidate();
    }

    public void setColors(int fillColor, int selectedColor) {
        this.fillColor = fillColor;
        this.selectedColor = selectedColor;
    }

    public YWIndicator(Context context) {
        this(context, null);
    }

    public YWIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YWIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSize;
        int height = heightSize;
        // For a non-exact width, the width is the padding plus every dot and the gaps between
        // them. For example, 3 dots of 8 px with 8 px spacing, no stroke and no padding give 24 +
        // 16 = 40 px.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = paddingLeft + paddingRight + count * indicatorWidth + ((count - 1) * spacing) + strokeWidth * 2 * count;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = paddingTop + paddingBottom + indicatorHeight + strokeWidth * 2 * count;
        }
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(strokeWidth);
        paint.setTextAlign(Paint.Align.CENTER);
        // The radius comes from the smaller side, so unequal width and height never stretch a dot
        // into an oval.
        int radius = Math.min(indicatorWidth, indicatorHeight) / 2;
        // left and top are the centre of the first dot, moved in by half its size and by the
        // stroke so the outline stays inside the padding.
        int left = getPaddingLeft() + indicatorWidth / 2 + strokeWidth;
        int top = getPaddingTop() + indicatorHeight / 2 + strokeWidth;
        for (int i = 0; i < count; i++) {
            if (i == currentIndex) {
                paint.setColor(selectedColor);
                // FILL_AND_STROKE adds the stroke width around the radius of the selected dot.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle(left, top, radius, paint);
                left += indicatorWidth;
            } else {
                if (strokeWidth > 0) {
                    paint.setColor(strokeColor);
                    paint.setStyle(Paint.Style.STROKE);

                } else {
                    paint.setColor(fillColor);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                }
                canvas.drawCircle(left, top, radius, paint);
                left += indicatorWidth;
            }
            // No trailing gap is added after the last dot.
            if (i != count - 1)
                left += spacing + (strokeWidth * 2);

        }
        super.onDraw(canvas);
    }
}
