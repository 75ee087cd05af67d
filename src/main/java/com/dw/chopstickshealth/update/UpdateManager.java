/*
 * Checks for a newer app build when the device has a network connection. init builds an update
 * configuration and hands it to UpdateBuilder, which runs the check. createUpdateConfig first
 * stores the installed versionCode in the static currentVersion. It then describes a POST request
 * to FactoryInters.appVersion and attaches a parser, a checker and a strategy. The parser turns
 * the JSON reply into an Update, the checker compares that version code with currentVersion, and
 * the strategy asks for the update and download dialogs and automatic install. currentVersion is
 * set before check() is called, so the checker reads the installed value.
 */
package com.dw.chopstickshealth.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.AppVersionBean;
import com.google.gson.Gson;
import com.rxmvp.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateChecker;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;
import org.xutils.common.util.LogUtil;

/**
 * 版本更新
 */
public class UpdateManager {
    /**
     * Holds the installed versionCode once createUpdateConfig has run, and the checker compares
     * against it, so the initial 1 applies only before that.
     */
    public static int currentVersion=1;

    public static void init(Context context) {
        // Without a connection no check is started, and nothing here retries later.
        if (NetworkUtil.isNetworkAvailable()) {
            UpdateConfig updateConfig = createUpdateConfig(context);
            UpdateBuilder.create(updateConfig).check();
        }
    }

    private static UpdateConfig createUpdateConfig(Context context) {
        PackageInfo pi= null;
        try {
            pi = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stored statically so that the anonymous checker below can read it when the library calls
        // check.
        currentVersion=pi.versionCode;
        Map<String, String> map = new HashMap<>();
        // These two entries are sent as the parameters of the POST request.
        map.put("app_access_key", "YOUR_APP_ACCESS_KEY");
        map.put("apptype", "1");

        CheckEntity checkEntity = new CheckEntity();
        checkEntity.setMethod("POST");
        checkEntity.setUrl(FactoryInters.appVersion);
        checkEntity.setParams(map);
        UpdateConfig updateConfig = UpdateConfig.getConfig();
        updateConfig.setCheckEntity(checkEntity);
        updateConfig.setUpdateParser(new UpdateParser() {
            @Override
            public Update parse(String httpResponse) {
                LogUtil.e(httpResponse);
                AppVersionBean appVersionBean = new Gson().fromJson(httpResponse, AppVersionBean.class);
                Update update = new Update();
                // Only a reply whose code is 100 fills the Update; for any other code the Update
                // is returned without URL, version, name or content set.
                if (appVersionBean.getCode()==100) {
                    update.setUpdateUrl(appVersionBean.getData().getDownload_url());
                    // version_number arrives as a string and is parsed here, so a non-numeric
                    // value throws NumberFormatException out of parse.
                    update.setVersionCode(Integer.parseInt(appVersionBean.getData().getVersion_number()));
                    update.setVersionName(appVersionBean.getData().getVersion_name());
                    update.setUpdateContent(appVersionBean.getData().getRelease_notes());
                    // Only is_update equal to "2" forces the update; any other value, including
                    // null, leaves it optional.
                    if (TextUtils.equals(appVersionBean.getData().getIs_update(),"2")) {
                        update.setForced(true);
                    } else {
                        update.setForced(false); //是否强制更新，强制更新的话会直接弹出更新提示框
                    }
                }
                update.setIgnore(false);//是否显示该版本忽略选项
                return update;
            }
        });
        updateConfig.setUpdateChecker(new UpdateChecker() {
            @Override
            public boolean check(Update update) throws Exception {
                // Example: installed versionCode 5 and server version 6 give true and the prompt;
                // a server version of 5 or lower gives false.
                if (update.getVersionCode() > currentVersion) {
                    return true;//有可更新版本，并弹出更新弹框
                }
                return false;
            }
        });
        updateConfig.setUpdateStrategy(new UpdateStrategy() {
            @Override
            public boolean isShowUpdateDialog(Update update) {
                return true;
            }

            @Override
            public boolean isShowDownloadDialog() {
                return true;
            }

            @Override
            public boolean isAutoInstall() {
                return true;//设置true，文件存在后，立即进行安装
            }
        });

        return updateConfig;
    }
}
