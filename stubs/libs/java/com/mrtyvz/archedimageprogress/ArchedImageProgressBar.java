// Stand-in for com.mrtyvz.archedimageprogress.ArchedImageProgressBar (no registry serves it): a spinner that draws a filled circle, an image at its centre and a rotating arc; sizes in dp, scaled down to fit a smaller view.
package com.mrtyvz.archedimageprogress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class ArchedImageProgressBar extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint archPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private Bitmap image;
    private float imageSize = 17.5f, circleSize = 30f, archSize = 32.75f, archStroke = 8.85f, archLength = 210f, archSpeed = 5f;

    public ArchedImageProgressBar(Context context) {
        this(context, null);
    }

    public ArchedImageProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.BLACK);
        archPaint.setColor(Color.GRAY);
        archPaint.setStyle(Paint.Style.STROKE);
        archPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Image drawn in the centre, scaled to a square of half-side size dp; null draws none. */
    public void setProgressImage(Bitmap bitmap, float size) {
        image = bitmap;
        imageSize = size;
        requestLayout();
        invalidate();
    }

    /** Radius of the filled circle, in dp. */
    public void setCircleSize(float size) {
        circleSize = size;
        requestLayout();
        invalidate();
    }

    /** Radius of the arc, in dp. */
    public void setArchSize(float size) {
        archSize = size;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setArchColor(int color) {
        archPaint.setColor(color);
        invalidate();
    }

    /** Sweep of the arc, in degrees. */
    public void setArchLength(int degrees) {
        archLength = degrees;
        invalidate();
    }

    /** Stroke width of the arc, in dp. */
    public void setArchStroke(float width) {
        archStroke = width;
        requestLayout();
        invalidate();
    }

    /** Turn of the arc per frame (1/60 s), in degrees. */
    public void setArchSpeed(int degreesPerFrame) {
        archSpeed = degreesPerFrame;
        invalidate();
    }

    private float radius() {
        return Math.max(Math.max(circleSize, imageSize), archSize + archStroke / 2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Math.ceil(2 * radius() * density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float unit = Math.min(density, Math.min(w, h) / 2f / radius());
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        canvas.drawCircle(cx, cy, circleSize * unit, circlePaint);
        if (image != null) {
            float half = imageSize * unit;
            rect.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawBitmap(image, null, rect, imagePaint);
        }
        float r = archSize * unit;
        archPaint.setStrokeWidth(archStroke * unit);
        rect.set(cx - r, cy - r, cx + r, cy + r);
        float start = (SystemClock.uptimeMillis() * archSpeed * 60f / 1000f) % 360f;
        canvas.drawArc(rect, start, archLength, false, archPaint);
        if (isShown() && archSpeed != 0) {
            postInvalidateOnAnimation();
        }
    }
}
