// Stand-in for the JPush SDK's JPushInterface: no push service here; it keeps the alias and tags set last (getAlias/getTags read them back) and answers success.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    public static synchronized void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags == null ? Collections.<String>emptySet() : new HashSet<>(tags);
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    /**
     * The alias registered last, or null.
     */
    public static synchronized String getAlias() {
        return alias;
    }

    /**
     * The tags registered last.
     */
    public static synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }
}
