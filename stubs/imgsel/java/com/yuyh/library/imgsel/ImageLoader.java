// Stand-in for the com.yuyh.library.imgsel image selector library: how the selector shows an image file in a view.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
