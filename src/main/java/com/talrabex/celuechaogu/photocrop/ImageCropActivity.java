package com.talrabex.celuechaogu.photocrop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Picks an avatar picture. The "ACTION" extra chooses the source: "action-camera" asks the camera
 * for a photo, "action-gallery" asks for an image from the gallery. The picture is cut to its
 * centred square and written as a JPEG file; the result is RESULT_OK with its path under
 * "image-path", RESULT_CANCELED when the user backs out, or RESULT_ERROR with "error_msg".
 */
public class ImageCropActivity extends Activity {

    public static final String ACTION_CAMERA = "action-camera";
    public static final String ACTION_GALLERY = "action-gallery";
    public static final int RESULT_ERROR = RESULT_FIRST_USER;
    private static final int REQUEST_PICK = 1;
    private static final int MAX_SIZE = 480;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String action = getIntent().getStringExtra("ACTION");
        Intent intent;
        if (ACTION_CAMERA.equals(action)) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else if (ACTION_GALLERY.equals(action)) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            finishWithError("无法识别的操作");
            return;
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            finishWithError(ACTION_CAMERA.equals(action) ? "没有可用的相机" : "没有可用的相册");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            Bitmap picture = readPicture(data);
            if (picture == null) {
                finishWithError("无法读取图片");
                return;
            }
            File file = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                cropSquare(picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            Intent result = new Intent();
            result.putExtra("image-path", file.getAbsolutePath());
            setResult(RESULT_OK, result);
            finish();
        } catch (Exception e) {
            finishWithError("图片处理失败");
        }
    }

    /** The camera hands back its picture in the "data" extra; the gallery hands back a content uri. */
    private Bitmap readPicture(Intent data) throws Exception {
        if (data.getData() != null) {
            InputStream in = getContentResolver().openInputStream(data.getData());
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        }
        Object extra = data.getExtras() == null ? null : data.getExtras().get("data");
        return extra instanceof Bitmap ? (Bitmap) extra : null;
    }

    /** The centred square of the picture, scaled down to at most MAX_SIZE pixels a side. */
    static Bitmap cropSquare(Bitmap picture) {
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
                (picture.getHeight() - side) / 2, side, side);
        return side > MAX_SIZE ? Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true) : square;
    }

    private void finishWithError(String message) {
        Intent result = new Intent();
        result.putExtra("error_msg", message);
        setResult(RESULT_ERROR, result);
        finish();
    }
}
