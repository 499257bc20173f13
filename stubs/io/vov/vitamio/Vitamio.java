// Stand-in for the Vitamio player library, which is a renderer and is not rebuilt here.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    /** The stand-in needs no native libraries, so it is always ready. */
    public static boolean isInitialized(Context context) {
        return true;
    }
}
