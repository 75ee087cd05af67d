// Stand-in for the UpdatePlugin library's UpdateBuilder: checks the configured URL on a background thread (HttpURLConnection), passes the body to the parser, asks the checker and the strategy, and shows the update dialog; there is no download or install here.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class UpdateBuilder {

    private static final String TAG = "UpdateBuilder";

    private final UpdateConfig config;

    private UpdateBuilder(UpdateConfig config) {
        this.config = config;
    }

    public static UpdateBuilder create(UpdateConfig config) {
        return new UpdateBuilder(config);
    }

    public void check() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = request(config.getCheckEntity());
                    final Update update = config.getUpdateParser().parse(body);
                    if (update == null || !config.getUpdateChecker().check(update)) {
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Only isShowUpdateDialog is asked here. This stub never calls
                            // isShowDownloadDialog or isAutoInstall, while the library reads them
                            // when it downloads and installs the update.
                            if (config.getUpdateStrategy() == null || config.getUpdateStrategy().isShowUpdateDialog(update)) {
                                showUpdateDialog(update);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.w(TAG, "update check failed", e);
                }
            }
        }, TAG).start();
    }

    private static String request(CheckEntity entity) throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : entity.getParams().entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        boolean post = "POST".equalsIgnoreCase(entity.getMethod());
        String url = entity.getUrl();
        if (!post && query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(query.toString().getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IllegalStateException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private void showUpdateDialog(Update update) {
        Activity activity = config.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(update.getVersionName()) ? "发现新版本" : "发现新版本 " + update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setCancelable(!update.isForced())
                // No download here: the button only closes the dialog.
                .setPositiveButton("立即更新", null);
        if (!update.isForced()) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
