/*
 * Draws a circular floating button: a logo clipped to a circle, with a faint white highlight ring
 * and a dark shadow ring near its edge. The outer layout fills itself with a LogoView child that
 * ignores touch. On every layout, both views take the smaller of their width and height as the
 * diameter and rebuild their shaders. onDraw then only paints circles with those paints, so
 * nothing is drawn correctly until layout has run.
 */
package com.quatavan.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quatavan.android.R;
import com.quatavan.android.utils.YWUtils;

/**
 * YWSDK悬浮球
 */

public class YWFloating extends FrameLayout {
    /**
     * Diameter in pixels. It is set in onLayout and read by updateGradients and onDraw.
     */
    private int size;//宽高
    private final Paint highlightPaint, shadowPaint;

    public YWFloating(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context, attrs);
    }

    public YWFloating(@NonNull Context context) {
        this(context, null);
    }

    public YWFloating(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YWFloating(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // FrameLayout skips onDraw by default, so without this the rings would never be painted.
        setWillNotDraw(false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(new LogoView(context), params);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        size = Math.min(getWidth(), getHeight());
        updateGradients();
    }


    /**
     * 高光/阴影渐变
     *
     * @see #highlightPaint
     * @see #shadowPaint
     */
    private void updateGradients() {
        // Gradient positions are fractions of the radius. With size 100 (radius 50), the highlight
        // rises from 40 px, peaks at 46 px and is gone by 46.5 px. The shadow then peaks at 47 px
        // and fades out at 50 px.
        int center = size / 2;
        int[] colors = {Color.TRANSPARENT, YWUtils.withAlpha(0.5f, Color.WHITE), Color.TRANSPARENT};
        //高光范围
        float[] positions = {0.8f, 0.92f, 0.93f};
        RadialGradient gradient = new RadialGradient(center, center, center, colors, positions, Shader.TileMode.MIRROR);
        highlightPaint.setShader(gradient);
        int[] shadowColors = {Color.TRANSPARENT, YWUtils.withAlpha(0.1f, Color.BLACK), Color.TRANSPARENT};
        //阴影范围
        float[] shadowPositions = {0.93f, 0.94f, 1.0f};
        RadialGradient shadowGradient = new RadialGradient(center, center, center, shadowColors, shadowPositions, Shader.TileMode.MIRROR);
        shadowPaint.setShader(shadowGradient);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int center = size / 2;
        // The parent's onDraw runs before its children are drawn, so the logo is painted over
        // these rings wherever they overlap.
        int radius = size / 2;
        //画高光（局部渐变：环形透明到白色透明）
        canvas.drawCircle(center, center, radius, highlightPaint);
        //画阴影（局部渐变：环形透明到黑色透明）
        canvas.drawCircle(center, center, radius, shadowPaint);
    }


    /**
     * Paints the logo drawable as a circle through a BitmapShader instead of as a normal image. It
     * is not clickable or focusable, so touches pass to the parent.
     */
    static class LogoView extends ImageView{
        private int size;//宽高
        private final Paint imagePaint;
        private static final float LOGO_SCALE = 0.9f;
        /**
         * Gap in pixels between the view edge and the logo circle, taken off every side.
         */
        private int padding = 4;//内边距

        public LogoView(Context context) {
            this(context, null);
        }

        public LogoView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public LogoView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            init(context, attrs);
        }

        private void init(Context context, AttributeSet attrs) {
            setFocusableInTouchMode(false);
            setClickable(false);
            setFocusable(false);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            size = Math.min(getWidth(), getHeight());
            updateShader();
        }

        private void updateShader() {
            // Example: size 100 leaves an inner square of 92, and a 184x184 logo gets scale 0.5.
            // max() takes the larger ratio, so a non-square bitmap still covers the square, and
            // its excess falls outside the drawn circle.
            int size = this.size - padding * 2;
            //将logo转为bitmap
            Bitmap bitmap = drawableToBitmap(size, size, getContext().getDrawable(R.drawable.quatavan_logo_));
            //创建一个图片渲染器
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = Math.max((size * 1.0f) / (bitmap.getWidth()), (size * 1.0f) / (bitmap.getHeight()));
            Matrix matrix = new Matrix();
            //新建一个Matrix 设置渲染器的缩放和移动 通过改变Matrix相关属性来实现显示的大小和位置
            matrix.setScale(scale, scale);
            matrix.postTranslate(padding, padding);
            //设置渲染的Matrix
            shader.setLocalMatrix(matrix);
            imagePaint.setShader(shader);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // 255 * 0.9 truncates to 229, so the logo is slightly translucent.
            imagePaint.setAlpha((int)(255 * 0.9f));
            // The radius matches the inner square the shader was scaled to.
            canvas.drawCircle(size / 2, size / 2, size / 2 - padding, imagePaint);
        }


        /**
         * 根据一个Drawable对象 返回一个Bitmap对象
         *
         * @param width    位图的宽度
         * @param height   位图的高度
         * @param drawable drawable对象
         * @return Bitmap
         */
        public static Bitmap drawableToBitmap(int width, int height, Drawable drawable) {
            Bitmap bitmap;
            // A BitmapDrawable's own bitmap is returned, so width and height are ignored for it.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                //取drawable的长宽
                int w = width;
                int h = height;
                // Other drawables use their intrinsic size when they report one. The given width
                // and height apply only when that size is zero or negative.
                if (drawable.getIntrinsicWidth() > 0) {
                    w = drawable.getIntrinsicWidth();
                }
                if (drawable.getIntrinsicHeight() > 0) {
                    h = drawable.getIntrinsicHeight();
                }
                //颜色格式
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                //建立对应bitmap
                bitmap = Bitmap.createBitmap(w, h, config);
                //建立对应bitmap的画布
                Canvas canvas = new Canvas(bitmap);
                // Bounds must be set before draw(), or the drawable renders into an empty
                // rectangle.
                drawable.setBounds(0, 0, w, h);
                //把drawable内容画到画布中
                drawable.draw(canvas);
            }

            return bitmap;
        }
    }
}
