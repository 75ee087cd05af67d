// Stand-in for the JPush SDK's TagAliasCallback: the result of setting the alias and tags (0 = set).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
