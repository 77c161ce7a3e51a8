/*
 * Robolectric tests of ImageCropActivity's two picture sources, chosen by the ACTION extra. Each
 * test starts the activity and takes the intent it launched for a result from ShadowActivity. It
 * then feeds back a made-up answer with receiveResult and checks what the activity finished with.
 * A gallery pick is served through the shadow ContentResolver and must come back as a saved square
 * image file. A camera cancel must end in RESULT_CANCELED, and an empty camera answer in
 * RESULT_ERROR with a message.
 */
package com.talrabex.celuechaogu.photocrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {

    private ImageCropActivity open(String action) {
        return Robolectric.buildActivity(ImageCropActivity.class, new Intent().putExtra("ACTION", action)).setup().get();
    }

    @Test
    public void galleryPictureComesBackAsSquareFile() {
        ImageCropActivity crop = open("action-gallery");
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 60 by 40 source is not square, so a square result shows that the activity cut the
        // picture to equal sides.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/1");
        // Registers the PNG bytes under the uri, so the activity's content resolver can open that
        // uri as if the picture came from the gallery.
        shadowOf(crop.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The saved file's path comes back in the image-path extra; the test accepts a non-empty
        // file that decodes with equal width and height.
        File file = new File(shadowOf(crop).getResultIntent().getStringExtra("image-path"));
        assertTrue(file.length() > 0);
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(saved.getWidth(), saved.getHeight());
    }

    @Test
    public void cameraBackOutCancelsAndEmptyAnswerIsAnError() {
        ImageCropActivity crop = open("action-camera");
        ShadowActivity.IntentForResult shot = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        shadowOf(crop).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());

        // The second case uses a fresh activity, because the first one has already set its result.
        crop = open("action-camera");
        shot = shadowOf(crop).getNextStartedActivityForResult();
        // RESULT_OK with an Intent that carries no data gives nothing to read, so an error result
        // with error_msg is expected rather than a cancel.
        shadowOf(crop).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        assertEquals(ImageCropActivity.RESULT_ERROR, shadowOf(crop).getResultCode());
        assertEquals("无法读取图片", shadowOf(crop).getResultIntent().getStringExtra("error_msg"));
    }
}
