// Stand-in for the ad core's AdMarqueeView (com.polestar.core): a frame round a native ad, its border
// as wide as the style number and drawn in a gradient through the start and then the end colours.
package com.polestar.core.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class AdMarqueeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int style;
    private int[] colors;

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setGradientColors(int[] startColors, int[] endColors) {
        colors = new int[startColors.length + endColors.length];
        System.arraycopy(startColors, 0, colors, 0, startColors.length);
        System.arraycopy(endColors, 0, colors, startColors.length, endColors.length);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measure(widthMeasureSpec), measure(heightMeasureSpec));
    }

    private static int measure(int spec) {
        return MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(spec) : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors == null || style <= 0) {
            return;
        }
        float half = style / 2f;
        paint.setStrokeWidth(style);
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }
}
