// Stand-in for the Baidu OCR SDK's CameraActivity: there is no camera here, so it only says so and answers RESULT_CANCELED (a test plays the camera by writing the image to "outputFilePath" itself and answering RESULT_OK with "contentType").
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("未检测到相机");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
