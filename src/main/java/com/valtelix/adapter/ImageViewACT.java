/*
 * Shows one image in a zoomable view: the file path arrives as the IMAGE_PATH extra, Universal
 * Image Loader decodes it, and the bitmap is handed to ZoomableImageView.
 */
package com.valtelix.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import simodima.TheSecretDiaryforall.R;

public class ImageViewACT extends AppCompatActivity {

    private ZoomableImageView imageView;
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showimage_view);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6600cc")));
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setElevation(0);
        imageView = (ZoomableImageView) findViewById(R.id.zoomable_image);
        imageLoader=ImageLoader.getInstance();
        // Configures the shared loader singleton with default settings; loadImageSync below needs
        // a configured instance.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        Log.e("this is path",""+getIntent().getStringExtra(Constants.IMAGE_PATH));
        Bitmap bitmap=imageLoader.loadImageSync("file://"+getIntent().getStringExtra(Constants.IMAGE_PATH));
        imageView.setBitmap(bitmap);
    }
}
