/*
 * Draws its image clipped to a rounded rectangle, scaled to cover the view and centred, with a
 * one-pixel rim in a resource color. Every image setter turns its input into sourceBitmap and
 * calls updateShader, which builds a clamped BitmapShader and the paints and then has updateMatrix
 * compute the scale and offset from the current view size. onSizeChanged repeats that step, so an
 * image set before layout, when the size is still zero, is fitted again once the view is measured.
 * onDraw traces the rounded path inside the padding, fills it with the shader and strokes the rim
 * over it.
 */
package com.baidu.navisdk.im.ui.material.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.util.common.CommonLogger;

public class BubbleImageView extends ImageView {
    /**
     * Pixel format of the bitmaps that toBitmap creates for drawables that are not
     * BitmapDrawables.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Corner radius in pixels; the path uses arc boxes twice this size. Defaults to 10dp.
     */
    private int bubbleAngle = toPx(10);
    private int arrowTop = toPx(40);

    private Paint bitmapPaint;

    /**
     * Last image set through any setter; while it is null, updateShader returns without changing
     * anything.
     */
    private Bitmap sourceBitmap;
    private BitmapShader bitmapShader;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Full view bounds in local coordinates, used only to compute the scale.
     */
    private Rect bubbleRect;
    private Matrix shaderMatrix;
    private Paint linePaint;

    private int arrowWidth = toPx(20);
    private int arrowHeight = toPx(20);

    /**
     * arrowOffset and arrowLocation can be set from XML attributes; buildBubblePath only uses
     * bubbleAngle.
     */
    private int arrowOffset = 0;
    private int arrowLocation = 0;

    public BubbleImageView(Context context) {
        super(context);
        // Null attributes keep every dp default from the field initializers.
        readAttributes(null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // toPx in the field initializers has already run, because field initializers run after
            // the View constructor sets the context.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleImageView);
            // Each attribute falls back to the dp default above.
            bubbleAngle = (int) array.getDimension(R.styleable.BubbleImageView_bubble_angle, bubbleAngle);
            arrowHeight = (int) array.getDimension(R.styleable.BubbleImageView_bubble_arrowHeight, arrowHeight);
            arrowOffset = (int) array.getDimension(R.styleable.BubbleImageView_bubble_arrowOffset, arrowOffset);
            arrowTop = (int) array.getDimension(R.styleable.BubbleImageView_bubble_arrowTop, arrowTop);
            arrowWidth = (int) array.getDimension(R.styleable.BubbleImageView_bubble_arrowWidth, bubbleAngle);
            // Read as a plain integer, not as a dimension.
            arrowLocation = array.getInt(R.styleable.BubbleImageView_bubble_arrowLocation, arrowLocation);
            array.recycle();
        }
    }

    /**
     * A BitmapDrawable returns its own bitmap. Other drawables are rendered into a new ARGB_8888
     * bitmap of their intrinsic size, or of one pixel when they have none, and running out of
     * memory yields null.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                    || drawable.getIntrinsicHeight() <= 0) {
                // A single pixel is enough because a ColorDrawable is uniform and the shader
                // matrix scales it to the view; a drawable without a size gets the same.
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            // The bounds match the new bitmap, so the drawable fills all of it, including the
            // single-pixel case.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            CommonLogger.IMLog.error(e.getMessage());
            return null;
        }
    }

    private int getLineColor() {
        return ContextCompat.getColor(getContext(), R.color.bd_im_image_rim);
    }


    /**
     * New paints and a new shader are made on every call, so a rim color change in the resource
     * shows up the next time an image is set or the size changes.
     */
    private void updateShader() {
        if (this.sourceBitmap == null) {
            return;
        }


        bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(bitmapShader);

        linePaint = new Paint();
        linePaint.setColor(getLineColor());
        linePaint.setStrokeWidth(1);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);


        // Cached for updateMatrix, which runs right after.
        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();
        updateMatrix();
        invalidate();
    }

    /**
     * Computes a centre-crop: the scale makes the bitmap cover the view in both directions, and
     * the overflow on the longer side is split evenly. Example: a 200x100 bitmap in a 100x100 view
     * gets scale 1 and dx = (100 - 200) / 2 = -50, so 50 px are cut off on each side.
     */
    private void updateMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix = new Matrix();
        shaderMatrix.set(null);

        // Uses the full view size without padding, while onDraw clips to the rectangle inside the
        // padding.
        bubbleRect = new Rect(0, 0, getRight() - getLeft(), getBottom() - getTop());


        // Compares aspect ratios by cross-multiplying. A bitmap relatively wider than the view is
        // scaled to the view height and shifted in x; otherwise it is scaled to the width and
        // shifted in y.
        if (bitmapWidth * bubbleRect.height() > bubbleRect.width() * bitmapHeight) {
            scale = (float) bubbleRect.height() / (float) bitmapHeight;
            dx = (bubbleRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = (float) bubbleRect.width() / (float) bitmapWidth;
            dy = (bubbleRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds a positive offset to the nearest pixel, e.g. 12.6
        // becomes 13.
        shaderMatrix.postTranslate((int) (dx + 0.5f),
                (int) (dy + 0.5f));
        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    private int toPx(int dip) {
        // Converts dp to pixels with the display density, then truncates; at density 3, 10dp
        // becomes 30 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getContext().getResources().getDisplayMetrics());
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        // Without a drawable nothing is drawn, and super.onDraw is never called, so this replaces
        // the normal ImageView drawing.
        if (getDrawable() == null) {
            return;
        }

        // The bubble sits inside the padding; coordinates are local because getRight() - getLeft()
        // is the view width.
        RectF rect = new RectF(getPaddingLeft(), getPaddingTop(), getRight() - getLeft() - getPaddingRight(),
                getBottom() - getTop() - getPaddingBottom());

        Path bubblePath = new Path();
        buildBubblePath(rect, bubblePath);
        canvas.drawPath(bubblePath, bitmapPaint);
        // The rim is stroked after the fill, so it lies on top of the image edge.
        canvas.drawPath(bubblePath, linePaint);
    }

    /**
     * Goes clockwise from the end of the top-left corner, joining the straight edges with
     * 90-degree arcs at 270, 0, 90 and 180 degrees. Each arc box is 2 * bubbleAngle on a side.
     * Example: for rect (0,0,100,80) and radius 10, the top edge runs from x 10 to 90 and the
     * top-right arc uses box (80,0,100,20).
     */
    public void buildBubblePath(RectF rect, Path path) {
        path.moveTo(rect.left + bubbleAngle, rect.top);
        path.lineTo(rect.right - bubbleAngle, rect.top);
        path.arcTo(new RectF(rect.right - bubbleAngle * 2, rect.top, rect.right, rect.top + 2 * bubbleAngle), 270, 90);

        path.lineTo(rect.right, rect.bottom - bubbleAngle);
        path.arcTo(new RectF(rect.right - bubbleAngle * 2, rect.bottom - 2 * bubbleAngle, rect.right, rect.bottom), 0, 90);
        path.lineTo(rect.left + bubbleAngle, rect.bottom);
        path.arcTo(new RectF(rect.left, rect.bottom - 2 * bubbleAngle, rect.left + 2 * bubbleAngle, rect.bottom), 90, 90);
        path.lineTo(rect.left, rect.top + bubbleAngle);
        path.arcTo(new RectF(rect.left, rect.top, rect.left + 2 * bubbleAngle, rect.top + 2 * bubbleAngle), 180, 90);
        path.close();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits the shader to the new size; before the first layout the view is 0x0 and the scale
        // works out to 0.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        sourceBitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        sourceBitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The drawable is read back from the ImageView, since only a resource id was passed in.
        sourceBitmap = toBitmap(getDrawable());
        updateShader();
    }
}
