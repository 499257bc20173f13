// Stand-in for Vitamio's MediaPlayer: it renders nothing and only keeps whether it was started.
package io.vov.vitamio;

public class MediaPlayer {
    public static final int VIDEOQUALITY_HIGH = 16;

    private boolean playing;

    public void start() {
        playing = true;
    }

    /**
     * Stays true once started, since nothing here stops it.
     */
    public boolean isPlaying() {
        return playing;
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }
}
