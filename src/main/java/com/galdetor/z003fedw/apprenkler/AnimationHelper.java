/*
 * Loads a view animation by resource name and plays it on a view, optionally with a damped-cosine
 * interpolator or with a sound. Every method builds a fully qualified resource name from the
 * package_name_anim string plus the given name and resolves it with getIdentifier. All methods
 * except startRepeatAnimation make the view visible and register a listener that clears the
 * animation when it ends. The sound variant plays a raw resource through the player from
 * MediaPlayerHolder, 100 ms after the animation starts.
 */
package com.galdetor.z003fedw.apprenkler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * The lint suppression silences the warning about an Activity subclass not registered in the
 * manifest; every method here is static and works on the Activity passed as self.
 */
@SuppressLint("Registered")
public class AnimationHelper extends AppCompatActivity {

    public static void playAnimation(final Activity self, final View view, final String animationName) {
        // With null type and package arguments, getIdentifier needs the full package:type/name
        // form, so the package_name_anim string must supply that prefix; an unknown name returns
        // 0, and loadAnimation then throws Resources.NotFoundException.
        final Animation animation = AnimationUtils.loadAnimation(self,
                self.getResources().getIdentifier(self.getResources().getString(R.string.package_name_anim) + animationName, null, null));
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        // Attaching the listener after startAnimation still catches onAnimationStart, because the
        // animation only begins on the view's next drawn frame.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Detaches the finished animation, so any fill-after transform is dropped and the
                // view draws in its laid-out state.
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public static void playAnimationOnce(final Activity self, final View view, final String animationName) {
        final Animation animation = AnimationUtils.loadAnimation(self,
                self.getResources().getIdentifier(self.getResources().getString(R.string.package_name_anim) + animationName, null, null));
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public static void playAnimationWithSound(final Activity self, final View view, final String animationName, final String soundName) {
        final Animation animation = AnimationUtils.loadAnimation(self,
                self.getResources().getIdentifier(self.getResources().getString(R.string.package_name_anim) + animationName, null, null));
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The Handler is bound to the thread running this callback, the UI thread, so the
                // sound starts 100 ms after the animation and the MediaPlayer calls run on that
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Built like the animation name but with the package_name_raw prefix; 0
                        // for an unknown name makes openRawResourceFd throw
                        // Resources.NotFoundException.
                        final int mediaFile = self.getResources().getIdentifier(self.getResources().getString(R.string.package_name_raw) + soundName, null, null);

                        // The player is shared through MediaPlayerHolder, so starting a new sound
                        // cuts off whatever it was playing.
                        MediaPlayer mediaPlayer = MediaPlayerHolder.getPlayer();
                        AssetFileDescriptor resourceFd = self.getResources().openRawResourceFd(mediaFile);

                        if (resourceFd == null)
                            return;
                        // The player needs the descriptor only until setDataSource returns, so
                        // closing it after start does not stop playback; it is closed also when
                        // preparing fails.
                        try (resourceFd) {
                            // reset returns the player to its idle state, which setDataSource
                            // requires.
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(resourceFd.getFileDescriptor(), resourceFd.getStartOffset(),
                                    resourceFd.getLength());
                            // prepare is synchronous and blocks the UI thread until the sound is
                            // ready.
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);
            }


            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public static void playAnimationWithInterpolator(final Activity self, final View view, final double vibrationDecay, final double vibrationFreq, final String animationName) {
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(self,
                self.getResources().getIdentifier(self.getResources().getString(R.string.package_name_anim) + animationName, null, null));
        // Replaces any interpolator from the resource with a damped cosine built from
        // vibrationDecay and vibrationFreq.
        animation.setInterpolator(new DampedCosineInterpolator(vibrationDecay, vibrationFreq));
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Starts the named animation on the view; a repeating resource keeps it going.
     */
    public static void startRepeatAnimation(final Activity self, final View view, final String animationName) {
        // Unlike the other methods, this neither makes the view visible nor clears the animation
        // at its end.
        view.startAnimation(AnimationUtils.loadAnimation(self,
                self.getResources().getIdentifier(self.getResources().getString(R.string.package_name_anim) + animationName, null, null)));
    }
}
