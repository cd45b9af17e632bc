package app.ui;

import android.media.MediaPlayer;

import j.l.b.Intrinsics;

public final class LoopingPlayerListener implements MediaPlayer.OnPreparedListener {

    public LoopingPlayerListener() {
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Intrinsics.d(mediaPlayer, "it");
        /*
        Setting the media player to play over and over
         */
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    public static final LoopingPlayerListener instance = new LoopingPlayerListener();
}
