// Stand-in for the UpdatePlugin library's UpdateStrategy: whether to show the update dialog and the download dialog, and whether to install at once.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateStrategy {

    boolean isShowUpdateDialog(Update update);

    boolean isShowDownloadDialog();

    boolean isAutoInstall();
}
