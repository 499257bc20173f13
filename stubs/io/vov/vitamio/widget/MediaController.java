// Stand-in for Vitamio's MediaController: a view that holds the name of what is playing.
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {
    private String fileName;

    public MediaController(Context context) {
        super(context);
    }

    /**
     * Stores the name without showing it.
     */
    public void setFileName(String name) {
        fileName = name;
    }
}
