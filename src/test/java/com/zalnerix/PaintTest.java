/*
 * A Robolectric test, run with native graphics so that drawn pixels can be read back, uses the
 * note editor's paint dialog: it draws a stroke, undoes it, picks background and brush colours in
 * the colour picker, widens the brush from a seek bar and saves the picture as a note thumbnail.
 * The helpers send raw touch events and render the canvas view into a bitmap to sample one pixel
 * at a time, so every check is against actual pixel colours.
 */
package com.zalnerix;

import static com.zalnerix.SecurityQuestionTest.editor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import simodima.TheSecretDiaryforall.R;

/** Paint a picture into the note. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintTest {

    private static void touch(View view, int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // Each call is a single event whose down and event times are equal and whose meta state is
        // 0.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    /**
     * A horizontal stroke from x = 20 to x = 180 at height y, always passing x = 100, where the
     * checks sample.
     */
    private static void stroke(View canvas, float y) {
        touch(canvas, MotionEvent.ACTION_DOWN, 20, y);
        touch(canvas, MotionEvent.ACTION_MOVE, 100, y);
        touch(canvas, MotionEvent.ACTION_UP, 180, y);
    }

    private static int pixel(View view, int x, int y) {
        // Renders the whole view, background and strokes, so the view must already be laid out
        // with a nonzero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** Opens a colour picker, touches the top of its square at x and presses OK. */
    private static void pick(View button, boolean right) {
        button.performClick();
        // Runs posted work so the picker is showing and measured before its square's width is
        // read.
        ShadowLooper.idleMainLooper();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // Along the top row the right edge means full saturation and the left edge none, so with
        // the picker's starting hue the test gets red and white respectively, as the later checks
        // confirm.
        float x = right ? square.getWidth() - 1 : 0;
        touch(square, MotionEvent.ACTION_DOWN, x, 0);
        touch(square, MotionEvent.ACTION_UP, x, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void paintPicture() {
        // Saving the picture is expected to write to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddNoteActivity editor = editor("08-01-2027");
        editor.findViewById(R.id.paint_image_edited).performClick();
        ShadowLooper.idleMainLooper();
        Dialog paint = ShadowDialog.getLatestDialog();
        View canvas = ((ViewGroup) paint.findViewById(R.id.drawing_layout_edited)).getChildAt(0);

        stroke(canvas, 50);
        // The default brush draws black and, once undone, the unpainted canvas reads transparent.
        assertEquals(Color.BLACK, pixel(canvas, 100, 50));
        paint.findViewById(R.id.image_undo_edited).performClick();
        assertEquals(Color.TRANSPARENT, pixel(canvas, 100, 50));

        pick(paint.findViewById(R.id.select_bg_edited), true);
        int red = pixel(canvas, 100, 50);
        // Green and blue are allowed below 8 for rounding when the picker converts its colour to
        // RGB.
        assertTrue(Color.red(red) == 255 && Color.green(red) < 8 && Color.blue(red) < 8);
        pick(paint.findViewById(R.id.brush_color_edited), false);
        stroke(canvas, 50);
        assertEquals(Color.WHITE, pixel(canvas, 100, 50));
        // Eighteen pixels below the stroke the default-width brush leaves the red background
        // untouched.
        assertEquals(red, pixel(canvas, 100, 68));

        paint.findViewById(R.id.brush_size_edited).performClick();
        ShadowLooper.idleMainLooper();
        View seekBar = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seek_bar);
        // Touching the far right end of the seek bar sets the largest brush size.
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth() - 1, seekBar.getHeight() / 2f);
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth() - 1, seekBar.getHeight() / 2f);
        stroke(canvas, 100);
        // Now the same 18-pixel offset below the new stroke is white, so the stroke got wider.
        assertEquals(Color.WHITE, pixel(canvas, 100, 118));

        paint.findViewById(R.id.image_save_edited).performClick();
        ShadowLooper.idleMainLooper();
        // Saving passes through the crop dialog; confirming it must add one thumbnail whose tag is
        // the path of a file that exists.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_crop).performClick();
        LinearLayout thumbnails = editor.findViewById(R.id.imagesListLinearlayout_edited);
        assertEquals(1, thumbnails.getChildCount());
        assertTrue(new java.io.File((String) thumbnails.getChildAt(0).getTag()).exists());
    }
}
