/*
 * Once a player is prepared, sets it to loop and starts playback. It holds no state, so one shared
 * instance serves any player.
 */
package app.ui;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class LoopingPlayerListener implements MediaPlayer.OnPreparedListener {

    public LoopingPlayerListener() {
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullExpressionValue(mediaPlayer, "it");
        /*
        Setting the media player to play over and over
         */
        mediaPlayer.setLooping(true);
        // Starting here, after preparation, means start is never called on an unprepared player.
        mediaPlayer.start();
    }

    public static final LoopingPlayerListener instance = new LoopingPlayerListener();
}
