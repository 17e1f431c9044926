// A small replacement for the Android-Image-Cropper library (com.theartofdev.edmodo.cropper),
// written for this project from its callers: an activity that shows the image named by its
// intent's data in a CropImageView.
package com.theartofdev.edmodo.cropper;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;

public class CropImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CropImageView cropImageView = new CropImageView(this);
        setContentView(cropImageView);
        Uri uri = getIntent().getData();
        if (uri != null) {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                cropImageView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                finish();
            }
        }
    }
}
