/*
 * Keeps the drawing as a list of strokes, each a Path with its own Paint. A touch-down starts a
 * new Path and fixes the current brush colour and size into a new Paint; every later touch event
 * extends the last Path. onDraw replays the strokes in order, so later ones cover earlier ones,
 * and onClickUndo drops the newest stroke.
 */
package com.valtelix.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A painting surface: each finger stroke keeps the brush colour and size it was drawn with. */
public class CanvasView extends View {
    /**
     * paths and paints run in parallel: index i of one belongs to index i of the other. Every add
     * and remove touches both, and onDraw relies on that.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private int brushColor = Color.BLACK;
    private float strokeSize = 10;

    public CanvasView(Context context, int width, int height) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void setPaintBackgrond(int color) {
        setBackgroundColor(color);
    }

    public void setBrushColor(int color) {
        brushColor = color;
    }

    public void setStrokeSize(int size) {
        strokeSize = size;
    }

    /** Takes back the last stroke. */
    public void onClickUndo() {
        if (!paths.isEmpty()) {
            paths.remove(paths.size() - 1);
            paints.remove(paints.size() - 1);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A fresh Paint for each stroke, so later setBrushColor or setStrokeSize calls leave
            // strokes already drawn as they were.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(brushColor);
            paint.setStrokeWidth(strokeSize);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            Path path = new Path();
            path.moveTo(x, y);
            paths.add(path);
            paints.add(paint);
        } else if (!paths.isEmpty()) {
            paths.get(paths.size() - 1).lineTo(x, y);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }
}
