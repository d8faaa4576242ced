/*
 * Places the nine dots at the centres of a 3 x 3 split of the view and hit-tests the finger
 * against a circle around each one. A down clears the pattern and starts a new one. Down and move
 * both add any not-yet-chosen dot under the finger, and up hands the listener a copy of the cells
 * with their digit string. onDraw joins the chosen dots in order, trails a line to the finger
 * while drawing and colours the chosen dots. A caller resets the grid with clearPattern after a
 * wrong pattern.
 */
package com.zalnerix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 grid of dots. A finger draws a path across the dots it passes; when it lifts, the
 * listener gets the cells in order and their value, the cells' numbers 1 to 9 (row by row) in
 * that order, such as "1235".
 */
public class MaterialLockView extends View {

    /**
     * row and column each run from 0 to 2, and the cell's digit is row * 3 + column + 1.
     */
    public static class Cell {
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /**
     * The base method does nothing, so a caller subclasses this and overrides onPatternDetected.
     */
    public abstract static class OnPatternListener {
        public void onPatternDetected(List<Cell> pattern, String value) {
        }
    }

    /**
     * The chosen cells in the order they were reached. The contains check keeps each cell in the
     * list at most once.
     */
    private final List<Cell> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    /**
     * The last finger position, which onDraw uses for the trailing line.
     */
    private float fingerX, fingerY;
    private boolean drawing;

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#6600cc"));
        linePaint.setStrokeWidth(12);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        invalidate();
    }

    private float centerX(int column) {
        // Example: in a view 300 wide, column 1 centres at 1.5 * 300 / 3 = 150.
        return (column + 0.5f) * getWidth() / 3;
    }

    private float centerY(int row) {
        return (row + 0.5f) * getHeight() / 3;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                // falls through: the first touch may already be on a dot
            case MotionEvent.ACTION_MOVE:
                addCellUnderFinger();
                break;
            // An up with no dot touched reports nothing. The listener gets a copy of the list, so
            // calling clearPattern from the callback leaves the copy intact.
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty() && listener != null) {
                    StringBuilder value = new StringBuilder();
                    for (Cell cell : pattern) {
                        // Example: cells (0,0), (0,1), (0,2) and (1,1) give 1, 2, 3 and 5, so the
                        // value is "1235".
                        value.append(cell.row * 3 + cell.column + 1);
                    }
                    listener.onPatternDetected(new ArrayList<>(pattern), value.toString());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addCellUnderFinger() {
        // The hit radius is an eighth of the shorter side. In a 300 x 300 view it is 37.5, which
        // leaves 75 between neighbouring circles whose centres are 100 apart. The circles never
        // overlap, so at most one dot matches per event.
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Only the position of each event is tested, so a dot the finger passes over
                // between two move events is not added.
                if (Math.hypot(fingerX - centerX(column), fingerY - centerY(row)) <= radius
                        && !contains(row, column)) {
                    pattern.add(new Cell(row, column));
                }
            }
        }
    }

    private boolean contains(int row, int column) {
        for (Cell cell : pattern) {
            if (cell.row == row && cell.column == column) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), fingerX, fingerY, linePaint);
        }
        // The drawn dots have a radius of a twentieth of the shorter side, smaller than the hit
        // radius.
        float dot = Math.min(getWidth(), getHeight()) / 20f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(contains(row, column) ? Color.parseColor("#6600cc") : Color.GRAY);
                canvas.drawCircle(centerX(column), centerY(row), dot, dotPaint);
            }
        }
    }
}
