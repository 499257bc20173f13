// Stand-in for Vitamio's VideoView. It renders nothing: once a source is set it reports, on the
// main thread, that the player is prepared and, if the player was started, that buffering ended
// and that playback is complete.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

import java.util.Map;

public class VideoView extends SurfaceView {
    public static final int VIDEO_LAYOUT_STRETCH = 2;

    private static final int MEDIA_INFO_BUFFERING_END = 702;

    private final MediaPlayer player = new MediaPlayer();
    private Uri source;
    private Map<String, String> options;
    private MediaController controller;
    private MediaPlayer.OnPreparedListener onPrepared;
    private MediaPlayer.OnInfoListener onInfo;
    private MediaPlayer.OnCompletionListener onCompletion;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here, unlike the library, which resizes the view to this layout.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
    }

    /**
     * Ignored here, unlike the library.
     */
    public void setVideoQuality(int quality) {
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path), null);
    }

    public void setVideoURI(Uri uri, Map<String, String> headers) {
        source = uri;
        options = headers;
        // The caller sets its listeners after the source, so the news comes in a later message.
        post(new Runnable() {
            @Override
            public void run() {
                if (onPrepared != null) onPrepared.onPrepared(player);
                // Only a player started by now, such as from inside onPrepared, goes on to report
                // buffering end and then completion at once.
                if (!player.isPlaying()) return;
                if (onInfo != null) onInfo.onInfo(player, MEDIA_INFO_BUFFERING_END, 0);
                if (onCompletion != null) onCompletion.onCompletion(player);
            }
        });
    }

    public void setMediaController(MediaController controller) {
        this.controller = controller;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletion = listener;
    }
}
