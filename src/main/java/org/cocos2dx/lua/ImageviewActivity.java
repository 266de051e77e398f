package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo (extra "type" 1) or picks an image from the gallery (type 2), saves it as a file
 * and hands the file's path to the game through Splash2Activity.onSelectImage.
 */
public class ImageviewActivity extends Activity {

    private static final int REQUEST_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        // A missing extra means camera; any value other than 1 opens the gallery.
        if (getIntent().getIntExtra("type", 1) == 1) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel, another request code or no data only finishes the activity, and the game hears
        // nothing.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            // Named by the time in ms, in app-specific storage, which needs no storage permission.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                if (data.getData() != null) {
                    // The gallery hands back where the image is; it is copied into the file.
                    try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1;) {
                            out.write(buf, 0, n);
                        }
                    }
                } else {
                    // The camera hands back the photo itself.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // Reached only when the file was written without an IOException.
                Splash2Activity.instance.onSelectImage(file.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs in every case, so this screen never stays above the game.
        finish();
    }
}
