// Stand-in for the support library's MultiDex (android.support.multidex.MultiDex): here all classes
// are on one class path, so there are no secondary dex files to install.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
