package com.galdetor.z003fedw.apprenkler;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Plays the raw sounds. A sound name resolves as in AnimationHelper: R.string.package_name_raw
 * followed by the name. playSound and playSoundDelayed hand out a new player that the caller
 * stops and releases; playEffect uses the shared player of MediaPlayerHolder, which nobody
 * releases.
 */
public class SoundHelper {

    private static int soundId(Activity self, String soundName) {
        return self.getResources().getIdentifier(self.getResources().getString(R.string.package_name_raw) + soundName, null, null);
    }

    /**
     * Returns a prepared player, or null for an unknown or null name.
     */
    private static MediaPlayer preparePlayer(Activity self, String soundName) {
        int id = soundId(self, soundName);
        return id == 0 ? null : MediaPlayer.create(self, id);
    }

    /**
     * Starts the sound now. Returns null when the name is unknown.
     */
    public static MediaPlayer playSound(Activity self, String soundName) {
        MediaPlayer player = preparePlayer(self, soundName);
        if (player != null) {
            player.start();
        }
        return player;
    }

    /**
     * Returns the player at once and starts it after delayMillis on the main thread. A caller
     * that releases the player before then has cut the sound, and the late start is skipped.
     */
    public static MediaPlayer playSoundDelayed(Activity self, String soundName, int delayMillis) {
        final MediaPlayer player = preparePlayer(self, soundName);
        if (player != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        player.start();
                    } catch (IllegalStateException released) {
                    }
                }
            }, delayMillis);
        }
        return player;
    }

    /**
     * Plays the sound on the shared player, cutting off whatever it was playing.
     */
    public static void playEffect(Activity self, String soundName) {
        int id = soundId(self, soundName);
        if (id == 0) {
            return;
        }
        MediaPlayer player = MediaPlayerHolder.getPlayer();
        try (AssetFileDescriptor fd = self.getResources().openRawResourceFd(id)) {
            player.stop();
            player.reset();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
