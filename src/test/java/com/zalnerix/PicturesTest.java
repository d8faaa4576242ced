/*
 * Robolectric tests of note pictures: adding one from the gallery through the crop dialog and one
 * from the camera, saving them with the note and reopening it, then viewing a picture with pinch
 * zoom and deleting it with a long click. Activities started for a result are answered through the
 * shadow's receiveResult, and each picture is tracked as a file path stored in the thumbnail's
 * tag. A saved note keeps its picture paths joined by single spaces at index 4 of the row that
 * note returns.
 */
package com.zalnerix;

import static com.zalnerix.NoteEditorTest.note;
import static com.zalnerix.SecurityQuestionTest.editor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.secretdiary.database.DbManager;
import com.valtelix.adapter.Constants;
import com.valtelix.adapter.ImageViewACT;
import com.valtelix.adapter.ZoomableImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import simodima.TheSecretDiaryforall.R;

/** Add a picture from the gallery or the camera, view it, remove it. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    /**
     * One date shared by the whole class, so reopening the editor for it loads the note saved
     * under it.
     */
    private static final String DATE = "07-01-2027";

    @Before
    public void grantStorage() {
        // Runs before each test, since picture files are read and written on external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static File pictureFile() throws Exception {
        File file = File.createTempFile("picture", ".png");
        // A real 300 by 200 PNG, so the app has something it can decode.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Picks Camera (positive) or Gallery (negative) and answers the started activity. */
    private static void pick(Activity editor, int button, String action, Intent result) {
        // The camera button opens a choice dialog whose buttons choose camera or gallery.
        editor.findViewById(R.id.image_camera_edited).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        choice.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(action, started.getAction());
        // RESULT_OK with the given intent stands in for the reply of the started app.
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addPictures() throws Exception {
        AddNoteActivity editor = editor(DATE);
        LinearLayout thumbnails = editor.findViewById(R.id.imagesListLinearlayout_edited);

        pick(editor, DialogInterface.BUTTON_NEGATIVE, Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(pictureFile())));
        Dialog crop = ShadowDialog.getLatestDialog();
        crop.findViewById(R.id.btn_dialog_crop).performClick();
        assertEquals(1, thumbnails.getChildCount());
        String cropped = (String) thumbnails.getChildAt(0).getTag();
        assertTrue(new File(cropped).exists());
        // Each thumbnail is expected to be laid out 150 pixels wide.
        assertEquals(150, thumbnails.getChildAt(0).getLayoutParams().width);

        // The camera reply carries a small bitmap under "data", the form ACTION_IMAGE_CAPTURE uses
        // for a thumbnail result.
        Intent camera = new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        pick(editor, DialogInterface.BUTTON_POSITIVE, MediaStore.ACTION_IMAGE_CAPTURE, camera);
        // A camera picture leads to an AlertDialog and is added as a thumbnail without any crop
        // step.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(2, thumbnails.getChildCount());
        String shot = (String) thumbnails.getChildAt(1).getTag();
        assertTrue(new File(shot).exists());

        ((android.widget.EditText) editor.findViewById(R.id.description_edited)).setText("With pictures");
        shadowOf(editor).clickMenuItem(R.id.action_save_edited);
        // Paths are saved in the order the pictures were added.
        assertEquals(cropped + " " + shot, note(DATE).get(4));
        // A fresh editor for the same date rebuilds the thumbnails from the stored paths in that
        // order.
        LinearLayout reopened = editor(DATE).findViewById(R.id.imagesListLinearlayout_edited);
        assertEquals(2, reopened.getChildCount());
        assertEquals(shot, reopened.getChildAt(1).getTag());
    }

    @Test
    public void viewAndRemovePicture() throws Exception {
        File picture = pictureFile();
        // The note is saved with the picture path so the editor shows its thumbnail on launch.
        new DbManager(RuntimeEnvironment.getApplication()).saveDataNote(null, "", "Note", DATE, picture.getPath());
        AddNoteActivity editor = editor(DATE);
        LinearLayout thumbnails = editor.findViewById(R.id.imagesListLinearlayout_edited);
        ImageView thumbnail = (ImageView) thumbnails.getChildAt(0);

        thumbnail.performClick();
        // Clicking a thumbnail opens the viewer with the picture path under IMAGE_PATH.
        Intent view = shadowOf(editor).getNextStartedActivity();
        assertEquals(picture.getPath(), view.getStringExtra(Constants.IMAGE_PATH));
        ImageViewACT viewer = Robolectric.buildActivity(ImageViewACT.class, view).setup().get();
        ZoomableImageView image = viewer.findViewById(R.id.zoomable_image);
        assertNotNull(image.getDrawable());
        // The horizontal scale of the image matrix measures the zoom level before and after the
        // pinch.
        float before = scale(image.getImageMatrix());
        pinch(image);
        assertTrue(scale(image.getImageMatrix()) > before);

        // A long click asks for confirmation; the positive button must delete the file itself and
        // remove its thumbnail.
        thumbnail.performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(picture.exists());
        assertEquals(0, thumbnails.getChildCount());
    }

    private static float scale(Matrix matrix) {
        // An Android Matrix returns its nine values row by row, and MSCALE_X is the index of the x
        // scale.
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers moving apart. */
    private static void pinch(ZoomableImageView view) {
        long time = SystemClock.uptimeMillis();
        // Shifting pointer index 1 into the action bits makes POINTER_DOWN and POINTER_UP refer to
        // the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The fingers start 100 pixels apart at y = 150 and 250; each of five moves spreads them
        // by 20 more on each side, ending at 50 and 350, 300 apart.
        view.dispatchTouchEvent(event(time, MotionEvent.ACTION_DOWN, 150));
        view.dispatchTouchEvent(event(time, MotionEvent.ACTION_POINTER_DOWN | second, 150, 250));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(event(time + i * 20, MotionEvent.ACTION_MOVE, 150 - i * 20, 250 + i * 20));
        }
        view.dispatchTouchEvent(event(time + 120, MotionEvent.ACTION_POINTER_UP | second, 50, 350));
    }

    /**
     * Every pointer sits at x = 150 with ids 0 and 1, so at most two y values can be passed; the
     * trailing arguments give meta state 0, precision 1 on both axes and zero device, edge flags,
     * source and flags.
     */
    private static MotionEvent event(long time, int action, float... ys) {
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ys.length];
        for (int i = 0; i < ys.length; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 150;
            coords[i].y = ys[i];
        }
        return MotionEvent.obtain(time, time, action, ys.length, new int[]{0, 1}, coords, 0, 1, 1, 0, 0, 0, 0);
    }
}
