/*
 * Draws its image through one Matrix. fit() resets the matrix so the drawable keeps its aspect,
 * fills as much of the view as it can and is centred. Each pinch step then post-multiplies a scale
 * around the gesture's focus point. fit runs when a bitmap is set and when the view's size
 * changes, so either one drops any zoom.
 */
package com.valtelix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** Shows a picture fitted to the view; a pinch zooms it around the fingers. */
public class ZoomableImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is what makes setImageMatrix take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        matrix.reset();
        // Before layout the width is 0, and before an image is set there is no drawable. In both
        // cases the matrix stays identity until a later fit. Example: a 1000 x 500 image in a 500
        // x 500 view gets scale 0.5, so it is drawn 500 x 250 and shifted down 125.
        if (getDrawable() != null && getWidth() > 0) {
            matrix.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes only to the pinch detector and is claimed, so a one-finger drag moves
        // nothing.
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
