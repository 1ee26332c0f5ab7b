// Stand-in for the EaseUI kit (com.hyphenate.easeui.ui): an image full screen; a click closes it, a long press goes to the app's listener.
package com.hyphenate.easeui.ui;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

public class EaseShowBigImageActivity extends EaseBaseActivity {
    private static OnImageLongClick longClick;

    public interface OnImageLongClick {
        void onClick(ImageView imageView);
    }

    public static void setLongClick(OnImageLongClick listener) {
        longClick = listener;
    }

    /** Shows the image file named by the "localUrl" extra. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        String path = getIntent().getStringExtra("localUrl");
        if (path != null) {
            // The image shows only from a local file, unzoomable in a plain ImageView; EaseUI's
            // activity uses a zoomable view.
            image.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        image.setOnClickListener(v -> finish());
        image.setOnLongClickListener(v -> {
            if (longClick != null && image.getDrawable() != null) {
                longClick.onClick(image);
            }
            return true;
        });
        setContentView(image);
    }
}
