// Stand-in for JPush's alias/tag result callback (cn.jpush.android.api.TagAliasCallback); the push
// service is out of reach.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
