// Stand-in for the com.yuyh.library.imgsel image selector library: lists the device's images from MediaStore, lets the user tick them and returns their paths.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImgSelActivity extends Activity {

    /** The extra of the result Intent: an ArrayList<String> of the picked files' paths. */
    public static final String INTENT_RESULT = "result";

    private static final int REQUEST_CAMERA = 5;

    /** The settings of the selector being opened; set by startActivity. */
    private static ImgSelConfig config;
    /** The paths returned last time, ticked again when rememberSelected is on. */
    private static final ArrayList<String> remembered = new ArrayList<>();

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView confirm;
    private BaseAdapter adapter;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        ImgSelActivity.config = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(config.statusBarColor);
        if (config.multiSelect && config.rememberSelected) selected.addAll(remembered);
        loadImages();

        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(config.titleBgColor);
        ImageView back = new ImageView(this);
        if (config.backResId != 0) back.setImageResource(config.backResId);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addView(back, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        title.setTextSize(17);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm = new TextView(this);
        confirm.setTextColor(config.btnTextColor);
        confirm.setBackgroundColor(config.btnBgColor);
        confirm.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        confirm.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) finishWith(selected);
            }
        });
        titleBar.addView(confirm);
        root.addView(titleBar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing((int) (2 * density));
        grid.setVerticalSpacing((int) (2 * density));
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();
    }

    /** The device's images, newest first. */
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) images.add(path);
            }
        } finally {
            cursor.close();
        }
    }

    private void onCellClick(int position) {
        if (config.needCamera && position == 0) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (capture.resolveActivity(getPackageManager()) == null) {
                Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            } else {
                startActivityForResult(capture, REQUEST_CAMERA);
            }
            return;
        }
        String path = images.get(position - (config.needCamera ? 1 : 0));
        if (!config.multiSelect) {
            pick(path);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= config.maxNum) {
            Toast.makeText(this, "最多选择" + config.maxNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        confirm.setText(selected.isEmpty() ? "确定" : "确定(" + selected.size() + "/" + config.maxNum + ")");
    }

    /** A photo, from the grid or the camera: returned alone (cropped when asked) or added to the ticked ones. */
    private void pick(String path) {
        if (!config.multiSelect) {
            ArrayList<String> result = new ArrayList<>();
            result.add(config.needCrop ? crop(path) : path);
            finishWith(result);
        } else {
            if (selected.size() < config.maxNum) selected.add(path);
            finishWith(selected);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        if (config.rememberSelected) {
            remembered.clear();
            remembered.addAll(paths);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_RESULT, paths));
        finish();
    }

    /** Cuts the middle of the image to aspectX:aspectY, shrinks it into outputX x outputY and saves it as a JPEG. */
    private String crop(String path) {
        // The crop is done here in code, centred, with no screen where the user places the frame.
        // The library instead passes the image to the system crop activity with these aspect and
        // output extras.
        Bitmap source;
        try (FileInputStream stream = new FileInputStream(path)) {
            source = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            source = null;
        }
        if (source == null) return path;
        int width = source.getWidth();
        int height = source.getHeight();
        if (config.aspectX > 0 && config.aspectY > 0) {
            if ((long) width * config.aspectY > (long) height * config.aspectX) {
                width = height * config.aspectX / config.aspectY;
            } else {
                height = width * config.aspectY / config.aspectX;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        float scale = 1f;
        if (config.outputX > 0 && config.outputY > 0) {
            scale = Math.min(1f, Math.min((float) config.outputX / width, (float) config.outputY / height));
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)), true);
        }
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        return save(cropped, out) ? out.getPath() : path;
    }

    private static boolean save(Bitmap bitmap, File file) {
        try (FileOutputStream stream = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an output file the camera hands back its picture in the "data" extra.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // Because the camera is started without an EXTRA_OUTPUT file, this Bitmap is only the
            // small thumbnail Android returns in that case, so a photo taken here is saved and
            // picked at thumbnail size. The library instead has the camera write the full-size
            // photo to a file it names.
            Object photo = data.getExtras().get("data");
            if (photo instanceof Bitmap) {
                File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
                if (save((Bitmap) photo, file)) pick(file.getPath());
            }
        }
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + (config.needCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return config.needCamera && position == 0 ? null : images.get(position - (config.needCamera ? 1 : 0));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : (int) (120 * getResources().getDisplayMetrics().density);
            FrameLayout cell = new FrameLayout(ImgSelActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            cell.setBackgroundColor(Color.LTGRAY);
            String path = (String) getItem(position);
            if (path == null) {
                TextView camera = new TextView(ImgSelActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return cell;
            }
            ImageView image = new ImageView(ImgSelActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            config.loader.displayImage(ImgSelActivity.this, path, image);
            if (config.multiSelect) {
                TextView tick = new TextView(ImgSelActivity.this);
                boolean isSelected = selected.contains(path);
                tick.setText(isSelected ? "✓" : "");
                tick.setGravity(Gravity.CENTER);
                tick.setTextColor(Color.WHITE);
                tick.setBackgroundColor(isSelected ? 0xCC2196F3 : 0x66000000);
                int tickSize = (int) (24 * getResources().getDisplayMetrics().density);
                cell.addView(tick, new FrameLayout.LayoutParams(tickSize, tickSize, Gravity.TOP | Gravity.END));
            }
            return cell;
        }
    }
}
