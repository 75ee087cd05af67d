// Stand-in for the UpdatePlugin library's UpdateChecker: decides from the parsed update whether there is one to offer.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateChecker {

    boolean check(Update update) throws Exception;
}
