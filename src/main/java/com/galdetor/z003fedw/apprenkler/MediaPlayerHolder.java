package com.galdetor.z003fedw.apprenkler;

import android.media.MediaPlayer;

/**
 * The one player shared by the short effects. Nobody releases it; each user stops and resets it
 * before giving it a new sound.
 */
public class MediaPlayerHolder {

    private static MediaPlayer player;

    public static synchronized MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }
}
