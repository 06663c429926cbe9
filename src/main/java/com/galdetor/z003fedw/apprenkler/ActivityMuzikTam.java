/*
 * Shows one of fifteen music items and plays its two sounds, alongside a banner and an occasional
 * interstitial ad. onCreate binds the views, then initMusicState fills the title, colour, image
 * and sound names from MuziklerActivity's static tags or, once the next/back flag is set, from the
 * stored order number. Next and back change that number, wrapping within 1 to 15, and restart the
 * screen. Play taps record the requested sound; a ready interstitial is shown first and onAdClosed
 * plays that sound. The one MediaPlayer is released before each sound and on pause, stop and
 * destroy.
 */
package com.galdetor.z003fedw.apprenkler;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.view.ViewCompat;

public class ActivityMuzikTam extends AppCompatActivity {

    /**
     * Alias of this activity, so the anonymous listeners and the Runnable below can pass the
     * activity without writing ActivityMuzikTam.this.
     */
    final ActivityMuzikTam activity = this;

    /**
     * The only player this screen keeps; every path that starts a sound releases the previous one
     * first, so at most one sound plays at a time.
     */
    MediaPlayer mediaPlayer;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Non-null means the ad may still be shown on a play tap; it is set to null on pause, stop,
     * destroy, navigation and after the ad closes, and from then on the play buttons play audio
     * directly.
     */
    private InterstitialAd interstitialAd;
    boolean helperEnabled;
    private Button readButton, soundButton, goBackCategoryButton, nextButton, backButton, goHomeButton;
    TextView musicText;
    ConstraintLayout musicLayout;
    ImageView musicImage, celebrationImage, melodyImage, specialMelodyImage;
    /**
     * startedCount holds the open counter as read before this opening's increment; orderNumber is
     * the 1 to 15 position last read from preferences.
     */
    int textColor, startedCount, orderNumber = 0;
    String language, melodyFile, specialMelodyFile;
    /**
     * Which sound the last play tap asked for; onAdClosed reads these to play it after the ad.
     */
    boolean readRequested, specialRequested;
    private AdView adView;

    /**
     * Stops and releases the current player, then clears the field so later calls do nothing until
     * a new sound is started.
     */
    private void releasePlayer() {

        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The transition must be set right after the back navigation starts, so this screen slides
        // out to the right.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();

    }

    @Override
    protected void onPause() {

        super.onPause();

        // The same release as releasePlayer; the field is nulled so onStop and onDestroy find
        // nothing left to release.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
            }
        }
        // Dropping the ad here means a play tap after this screen comes back skips the ad branch
        // in the click handlers.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    protected void onStop() {

        super.onStop();

        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
            }
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
            }
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every view lookup returns null.
        setContentView(R.layout.activity_muzik_tam);

        FullscreenHelper.enterFullscreen(activity);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        readRequested = false;
        specialRequested = false;

        adView = findViewById(R.id.adViewMuzikTam);
        readButton = findViewById(R.id.buttonMuzikOku);
        soundButton = findViewById(R.id.buttonMuzikSes);
        goBackCategoryButton = findViewById(R.id.musicsGoBackCategory);
        nextButton = findViewById(R.id.musicsNext);
        backButton = findViewById(R.id.musicsBack);
        goHomeButton = findViewById(R.id.musicsGoHome);
        musicLayout = findViewById(R.id.musicsLayout);
        musicImage = findViewById(R.id.imageViewTamMuzik);
        musicText = findViewById(R.id.musicsText);
        celebrationImage = findViewById(R.id.muziklerKutlama);
        melodyImage = findViewById(R.id.musicsMelody);
        specialMelodyImage = findViewById(R.id.musicsMelodySpecial);
        // The overlay images start hidden and are shown later by the opening animation and the
        // play handlers.
        celebrationImage.setVisibility(View.INVISIBLE);
        melodyImage.setVisibility(View.INVISIBLE);
        specialMelodyImage.setVisibility(View.INVISIBLE);

        ViewCompat.setElevation(musicImage, 20);
        // Elevation 21 above the main image's 20 keeps the celebration and melody overlays drawn
        // on top of it.
        ViewCompat.setElevation(celebrationImage, 21);
        ViewCompat.setElevation(melodyImage, 21);
        ViewCompat.setElevation(specialMelodyImage, 21);

        ClickSoundHelper.bindNavigation(activity, goBackCategoryButton, "sound_effect_navigate_page", "MuziklerActivity", false);
        ClickSoundHelper.bindNavigation(activity, goHomeButton, "sound_effect_navigate_page", "MainActivity", false);
        MainActivity.buttonEffect(goBackCategoryButton);
        MainActivity.buttonEffect(readButton);
        MainActivity.buttonEffect(soundButton);
        MainActivity.buttonEffect(nextButton);
        MainActivity.buttonEffect(backButton);
        MainActivity.buttonEffect(goHomeButton);

        // A 200 ms delay lets the first layout pass finish before the opening sound and entry
        // animations start.
        final Handler delayedMusicTitleHandler = new Handler();
        delayedMusicTitleHandler.postDelayed(new Runnable() {
            public void run() {
                SoundHelper.playEffect(activity, "sound_effect_page_opening");
                ViewAnimationHelper.translate(celebrationImage, 0f, -400f, 1200, false, true);
                AnimationHelper.playAnimationWithInterpolator(activity, musicImage, 0.2, 10, "bounce");
            }
        }, 200);

        // Order matters: initMusicState fills melodyFile and specialMelodyFile, and the
        // interstitial is created before setupPlayButtons so its listeners see the ad.
        initMusicState();
        loadAdRequest();
        loadInterstitialAd();
        setupPlayButtons();
        setupNavigationButtons();

        // Reads the counter, then stores it plus one; startedCount keeps the old value, so a
        // stored 6 gives startedCount 6, which passes the startedCount > 5 ad check.
        startedCount = PreferenceHelper.getInt(activity, "muzikActivityStartedNumber");
        PreferenceHelper.putInt(activity, "muzikActivityStartedNumber", startedCount + 1);

        // Logs a screen view, using the simple class name as both screen name and screen class.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public void setupNavigationButtons() {
        // Back moves one item down and wraps at the start, starting the screen anew so onCreate
        // loads the new item.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Marks the flag initMusicState checks, so the restarted screen takes its item
                // from MusicsOrderNumber instead of MuziklerActivity's tags.
                PreferenceHelper.setFlag(activity, "MusicGoNextBackHelper");
                AnimationHelper.playAnimation(activity, backButton, "getting_smaller_temporary_faster");
                orderNumber = PreferenceHelper.getInt(activity, "MusicsOrderNumber");
                // Wrap rule: a stored 4 becomes 3, while a stored 1 (or anything below) becomes
                // 15.
                if (orderNumber > 1) {
                    PreferenceHelper.putInt(activity, "MusicsOrderNumber", orderNumber - 1);
                } else {
                    PreferenceHelper.putInt(activity, "MusicsOrderNumber", 15);
                }
                // Starts an activity through this action string, then finishes the current one so
                // screens do not pile up.
                Intent goNextIntent = new Intent("com.galdetor.z003fedw.apprenkler.ActivityMuzikTam");
                startActivity(goNextIntent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Drops the ad so no interstitial is shown from this finishing instance.
                interstitialAd = null;
                finish();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PreferenceHelper.setFlag(activity, "MusicGoNextBackHelper");
                AnimationHelper.playAnimation(activity, nextButton, "getting_smaller_temporary_faster");
                orderNumber = PreferenceHelper.getInt(activity, "MusicsOrderNumber");
                // Wrap rule for next: a stored 14 becomes 15, while 15 (or anything higher)
                // becomes 1.
                if (orderNumber < 15) {
                    PreferenceHelper.putInt(activity, "MusicsOrderNumber", orderNumber + 1);
                } else {
                    PreferenceHelper.putInt(activity, "MusicsOrderNumber", 1);
                }
                Intent goNextIntent = new Intent("com.galdetor.z003fedw.apprenkler.ActivityMuzikTam");
                startActivity(goNextIntent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                interstitialAd = null;
                finish();
            }
        });
    }

    /**
     * Loads the item for the stored order number from its string resource; the title must contain
     * no '-' and the colour must be a value Color.parseColor accepts, since the parts are taken by
     * position.
     */
    public void loadMusicByOrder() {
        orderNumber = PreferenceHelper.getInt(activity, "MusicsOrderNumber");
        // Each tag holds title, background color, icon, melody and special melody separated by '-'
        switch (orderNumber) {
            case 1:
                String[] musics_tuple_1 = getString(R.string.Muzik_TAG_1).split("-");
                musicText.setText(musics_tuple_1[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_1[1]));
                // The third part names a drawable that is looked up by name at run time; an
                // unknown name gives 0.
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_1[2], null, null));
                melodyFile = musics_tuple_1[3];
                specialMelodyFile = musics_tuple_1[4];
                break;
            case 2:
                String[] musics_tuple_2 = getString(R.string.Muzik_TAG_2).split("-");
                musicText.setText(musics_tuple_2[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_2[1]));
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_2[2], null, null));
                melodyFile = musics_tuple_2[3];
                specialMelodyFile = musics_tuple_2[4];
                break;
            case 3:
                String[] musics_tuple_3 = getString(R.string.Muzik_TAG_3).split("-");
                // Only items 3, 6, 7, 12 and 14 switch the title to black here; the rest keep the
                // layout's text colour.
                musicText.setTextColor(textColor);
                musicText.setText(musics_tuple_3[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_3[1]));
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_3[2], null, null));
                melodyFile = musics_tuple_3[3];
                specialMelodyFile = musics_tuple_3[4];
                break;
            case 4:
                String[] musics_tuple_4 = getString(R.string.Muzik_TAG_4).split("-");
                musicText.setText(musics_tuple_4[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_4[1]));
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_4[2], null, null));
                melodyFile = musics_tuple_4[3];
                specialMelodyFile = musics_tuple_4[4];
                break;
            case 5:
                String[] musics_tuple_5 = getString(R.string.Muzik_TAG_5).split("-");
                musicText.setText(musics_tuple_5[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_5[1]));
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_5[2], null, null));
                melodyFile = musics_tuple_5[3];
                specialMelodyFile = musics_tuple_5[4];
                break;
            case 6:
                String[] musics_tuple_6 = getString(R.string.Muzik_TAG_6).split("-");
                musicText.setTextColor(textColor);
                musicText.setText(musics_tuple_6[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_6[1]));
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_6[2], null, null));
                melodyFile = musics_tuple_6[3];
                specialMelodyFile = musics_tuple_6[4];
                break;
            case 7:
                String[] musics_tuple_7 = getString(R.string.Muzik_TAG_7).split("-");
                musicText.setTextColor(textColor);
                musicText.setText(musics_tuple_7[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_7[1]));
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_7[2], null, null));
                melodyFile = musics_tuple_7[3];
                specialMelodyFile = musics_tuple_7[4];
                break;
            case 8:
                String[] musics_tuple_8 = getString(R.string.Muzik_TAG_8).split("-");
                musicText.setText(musics_tuple_8[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_8[1]));
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_8[2], null, null));
                melodyFile = musics_tuple_8[3];
                specialMelodyFile = musics_tuple_8[4];
                break;
            case 9:
                String[] musics_tuple_9 = getString(R.string.Muzik_TAG_9).split("-");
                musicText.setText(musics_tuple_9[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_9[1]));
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_9[2], null, null));
                melodyFile = musics_tuple_9[3];
                specialMelodyFile = musics_tuple_9[4];
                break;
            case 10:
                String[] musics_tuple_10 = getString(R.string.Muzik_TAG_10).split("-");
                musicText.setText(musics_tuple_10[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_10[1]));
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_10[2], null, null));
                melodyFile = musics_tuple_10[3];
                specialMelodyFile = musics_tuple_10[4];
                break;
            case 11:
                String[] musics_tuple_11 = getString(R.string.Muzik_TAG_11).split("-");
                musicText.setText(musics_tuple_11[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_11[1]));
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_11[2], null, null));
                melodyFile = musics_tuple_11[3];
                specialMelodyFile = musics_tuple_11[4];
                break;
            case 12:
                String[] musics_tuple_12 = getString(R.string.Muzik_TAG_12).split("-");
                musicText.setTextColor(textColor);
                musicText.setText(musics_tuple_12[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_12[1]));
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_12[2], null, null));
                melodyFile = musics_tuple_12[3];
                specialMelodyFile = musics_tuple_12[4];
                break;
            case 13:
                String[] musics_tuple_13 = getString(R.string.Muzik_TAG_13).split("-");
                musicText.setText(musics_tuple_13[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_13[1]));
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_13[2], null, null));
                melodyFile = musics_tuple_13[3];
                specialMelodyFile = musics_tuple_13[4];
                break;
            case 14:
                String[] musics_tuple_14 = getString(R.string.Muzik_TAG_14).split("-");
                musicText.setTextColor(textColor);
                musicText.setText(musics_tuple_14[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_14[1]));
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_14[2], null, null));
                melodyFile = musics_tuple_14[3];
                specialMelodyFile = musics_tuple_14[4];
                break;
            case 15:
                String[] musics_tuple_15 = getString(R.string.Muzik_TAG_15).split("-");
                musicText.setText(musics_tuple_15[0]);
                musicLayout.setBackgroundColor(Color.parseColor(musics_tuple_15[1]));
                musicImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + musics_tuple_15[2], null, null));
                melodyFile = musics_tuple_15[3];
                specialMelodyFile = musics_tuple_15[4];
                break;
        }
    }

    /**
     * Sets the black title colour, scales the title for Arabic, then fills the item either from
     * MuziklerActivity's static tags or, when the next/back flag is set, through loadMusicByOrder.
     */
    public void initMusicState() {

        textColor = getResources().getColor(R.color.colorBlack);
        language = LanguageHelper.getLanguage();
        if (language.equals("ar")) {
            // Arabic text is shown two thirds as large: a 60 px title becomes 40 px.
            float mTextSize = musicText.getTextSize();
            musicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize / 1.5f);
        }
        // The flag is only set by the next and back buttons, so a screen opened from the music
        // list takes the first branch.
        helperEnabled = PreferenceHelper.getFlag(activity, "MusicGoNextBackHelper");
        if (!helperEnabled) {

            PreferenceHelper.putInt(activity, "MusicOrderNumber", MuziklerActivity.tagNumber);

            int musicImageOnMusicsActivity = getResources().getIdentifier(getPackageName() + ":drawable/" + MuziklerActivity.tagThird, null, null);
            musicImage.setImageResource(musicImageOnMusicsActivity);
            // A null tagThird is caught here, so the title simply keeps its layout colour.
            try {
                if (MuziklerActivity.tagThird.equals("keman_icon") || MuziklerActivity.tagThird.equals("piyano_icon") || MuziklerActivity.tagThird.equals("arp_icon") || MuziklerActivity.tagThird.equals("ud_icon") || MuziklerActivity.tagThird.equals("klarnet_icon")) {
                    musicText.setTextColor(textColor);
                }
            } catch (NullPointerException e) {
            }
            // The title, colour, image and both sound names all come from the item picked in
            // MuziklerActivity.
            musicText.setText(MuziklerActivity.tagFirst);
            try {
                // If tagSecond is null, the background falls back to grey.
                musicLayout.setBackgroundColor(Color.parseColor(MuziklerActivity.tagSecond));
            } catch (NullPointerException d) {
                musicLayout.setBackgroundColor(getResources().getColor(R.color.colorGrey));
            }

            melodyFile = MuziklerActivity.tagFourth;
            specialMelodyFile = MuziklerActivity.tagFifth;
            // Storing the picked item's number lets the next and back buttons step on from this
            // item.
            PreferenceHelper.putInt(activity, "MusicsOrderNumber", MuziklerActivity.tagNumber);

        } else {

            loadMusicByOrder();

        }
    }

    /**
     * Plays the item's first sound, pulses the button and image, and shows the melody overlay.
     */
    public void playReadAudio() {

        releasePlayer(); // Release the media player if it currently exists because we are about to play a different sound file
        mediaPlayer = SoundHelper.playSound(activity, melodyFile);
        AnimationHelper.playAnimation(activity, readButton, "getting_smaller_temporary");
        AnimationHelper.playAnimation(activity, musicImage, "getting_smaller_temporary");
        // Reveals the first melody overlay that onCreate hid.
        ViewAnimationHelper.showMelody(activity, melodyImage);

    }

    /**
     * Plays the item's second sound with a stronger image animation and a repeating animation on
     * the special melody overlay.
     */
    public void playMelodyAudio() {

        releasePlayer(); // Release the media player if it currently exists because we are about to play a different sound file
        mediaPlayer = SoundHelper.playSound(activity, specialMelodyFile);
        AnimationHelper.playAnimation(activity, soundButton, "getting_smaller_temporary");
        AnimationHelper.playAnimation(activity, musicImage, "vibrate_grow");
        ViewAnimationHelper.showMelody(activity, specialMelodyImage);
        // The repeat animation keeps running after the sound ends; it is started again on each
        // tap.
        AnimationHelper.startRepeatAnimation(activity, specialMelodyImage, "getting_smaller_and_move_repeat");

    }

    public void setupPlayButtons() {

        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each play tap sets its own flag and clears the other.
                readRequested = true;
                specialRequested = false;
                if (interstitialAd != null)
                {
                    // The ad is shown only when it has loaded and this screen has been opened more
                    // than five times; otherwise the sound plays at once.
                    if (interstitialAd.isLoaded() && (startedCount > 5)) {
                        // Resetting the stored counter to 1 means the ad is not eligible again
                        // until startedCount read at opening reaches 6, five openings later.
                        PreferenceHelper.putInt(activity, "muzikActivityStartedNumber", 1);
                        // The sound is not played here; onAdClosed plays it once the user closes
                        // the ad.
                        interstitialAd.show();
                    } else {
                        playReadAudio();
                    }
                }
                else
                {
                    playReadAudio();
                }
            }
        });

        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each button clears the other's flag, so onAdClosed plays the audio asked for last.
                specialRequested = true;
                readRequested = false;
                if (interstitialAd != null) {
                // Same ad rule as the read button, but the deferred sound is the special melody.
                if (interstitialAd.isLoaded() && (startedCount > 5)) {
                    PreferenceHelper.putInt(activity, "muzikActivityStartedNumber", 1);
                    interstitialAd.show();
                } else {
                    playMelodyAudio();
                }
                    }
                else
                {
                    playMelodyAudio();
                    }
            }
        });

    }

    /**
     * Requests an ad for the banner view; it needs adView bound in onCreate first.
     */
    public void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Creates the interstitial with the application context and the ad unit id from resources,
     * attaches the listener that resumes audio, and starts loading it.
     */
    public void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial));
        AdRequest.Builder adRequestInterstitial = new AdRequest.Builder();
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {

                // Clearing the ad first means every later tap on this screen skips the ad and
                // plays audio directly.
                interstitialAd = null;
                // Plays the sound recorded by the last tap; if neither flag is set, nothing plays.
                if (readRequested) {
                    playReadAudio();
                } else if (specialRequested) {
                    playMelodyAudio();
                }

            }

        });
        if (interstitialAd != null) {
            interstitialAd.loadAd(adRequestInterstitial.build());
        }
    }
}
