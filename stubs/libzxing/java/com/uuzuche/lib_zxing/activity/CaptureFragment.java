// Stand-in for the com.uuzuche lib_zxing library: the camera scanning screen; no camera is present, so it shows an empty preview area and a frame comes only when played with showPicture(path).
package com.uuzuche.lib_zxing.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {

    /** Hears of each frame played with showPicture. */
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /**
     * Plays the camera, which is not present: the frame it sees is the picture at imagePath, read as
     * a picture is read (CodeUtils.analyzeBitmap) and reported to the callback.
     */
    public void showPicture(String imagePath) {
        CodeUtils.analyzeBitmap(imagePath, analyzeCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }
}
