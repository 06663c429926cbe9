/*
 * Shows the sports screen: fifteen sport buttons that are animated in, a slogan that plays and can
 * be replayed, a shuffle button, a back button, a banner ad and a screen-view analytics event.
 * onCreate wires everything in order, with the button animations posted 800 ms later and the
 * slogan 1600 ms later. Tapping a sport button splits its tag into the public static sport fields
 * and starts ActivitySporTam. Shuffling reassigns tag and background pairs across the buttons at
 * random. The mediaPlayer field holds the slogan player, which is stopped and released before each
 * replay and on pause, stop and destroy.
 */
package com.galdetor.z003fedw.apprenkler;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SporlarActivity extends AppCompatActivity {

    /**
     * Written by onButtonSporClick from the clicked button's tag; because they are static, they
     * outlive this activity and are overwritten by each sport tap.
     */
    public static String sportName, sportColor, sportImage, sportSound;
    public static int sportId;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Lets the anonymous listeners and runnables refer to this activity.
     */
    final SporlarActivity self = this;
    public TextView topBarText;
    private Button futbolButton, kosuButton, voleybolButton, masaTenisiButton, basketbolButton;
    private Button buttonFrizbiRef, buttonTenisRef, buttonYuzmeRef, buttonGolfRef, buttonBuzPateniRef, buttonRugbyRef, buttonBadmintonRef, buttonBowlingRef, buttonIpRef, buttonKaykayRef;
    /**
     * Holds the slogan player returned by SoundHelper; null when none is held.
     */
    MediaPlayer mediaPlayer;
    private AdView mAdView;
    private Button back, listen, shuffle;

    /**
     * Stops and releases the held player and drops the reference, so a second call does nothing;
     * any exception is swallowed.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
            }

        }
    }

    /**
     * Replaces v's click listener; on each tap the previous slogan player is released before a new
     * one starts, so the field holds at most one, and the tapped view gets a short animation.
     */
    public void playSoundOnClick(View v, final String text) {

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    releaseMediaPlayer();

                    mediaPlayer = SoundHelper.playSound(self,text);

                    AnimationHelper.playAnimation(self, v, "getting_smaller_temporary");

                } catch (Exception e) {
                }
            }
        });

    }

    public void setupTopBarText() {
        topBarText = findViewById(R.id.SporlarTopBarText);
        // The language code decides the styling; for example "ar" gets bold and a smaller size,
        // while "ru" gets only bold.
        final String language = LanguageHelper.getLanguage();

        // bold text for russian / korean / japanese / arabic
        if (
                language.equals("ru") || language.equals("ko") || language.equals("ja") || language.equals("ar")
        ) {
            topBarText.setTypeface(null, Typeface.BOLD);
        }

        // arabic make smaller
        if (language.equals("ar")) {
            // getTextSize is in pixels, so the new size is set with COMPLEX_UNIT_PX; passing it to
            // the default sp overload would scale it again. For example, 54 px becomes 30 px.
            float textSize = topBarText.getTextSize();
            topBarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / 1.8f);
        }
    }

    /**
     * Each tap rebuilds the fifteen items, shuffles them and assigns them to the fifteen buttons
     * by position; shuffle must already be assigned, as onCreate does before calling this.
     */
    public void setupShuffleButton() {

        shuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SportItem item1 = new SportItem();
                // These tags are what onButtonSporClick later splits on "-", so each Spor_TAG
                // string needs its five-field layout.
                item1.setTag(getString(R.string.Spor_TAG_1));
                // A fully qualified name lets getIdentifier work with a null type and package; a
                // missing drawable yields 0, and setBackgroundResource(0) removes the button's
                // background.
                item1.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/futbol", null, null));

                SportItem item2 = new SportItem();
                item2.setTag(getString(R.string.Spor_TAG_2));
                item2.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/kosu", null, null));

                SportItem item3 = new SportItem();
                item3.setTag(getString(R.string.Spor_TAG_3));
                item3.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/voleybol", null, null));

                SportItem item4 = new SportItem();
                item4.setTag(getString(R.string.Spor_TAG_4));
                item4.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/masa_tenisi", null, null));

                SportItem item5 = new SportItem();
                item5.setTag(getString(R.string.Spor_TAG_5));
                item5.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/basketbol", null, null));

                SportItem item6 = new SportItem();
                item6.setTag(getString(R.string.Spor_TAG_6));
                item6.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/cricket", null, null));

                SportItem item7 = new SportItem();
                item7.setTag(getString(R.string.Spor_TAG_7));
                item7.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/tenis", null, null));

                SportItem item8 = new SportItem();
                item8.setTag(getString(R.string.Spor_TAG_8));
                item8.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/yuzme", null, null));

                SportItem item9 = new SportItem();
                item9.setTag(getString(R.string.Spor_TAG_9));
                item9.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/golf", null, null));

                SportItem item10 = new SportItem();
                item10.setTag(getString(R.string.Spor_TAG_10));
                item10.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/buz_pateni", null, null));

                SportItem item11 = new SportItem();
                item11.setTag(getString(R.string.Spor_TAG_11));
                item11.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/rugby", null, null));

                SportItem item12 = new SportItem();
                item12.setTag(getString(R.string.Spor_TAG_12));
                item12.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/badminton", null, null));

                SportItem item13 = new SportItem();
                item13.setTag(getString(R.string.Spor_TAG_13));
                item13.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/bowling", null, null));

                SportItem item14 = new SportItem();
                item14.setTag(getString(R.string.Spor_TAG_14));
                item14.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/baseball", null, null));

                SportItem item15 = new SportItem();
                item15.setTag(getString(R.string.Spor_TAG_15));
                item15.setIcon(getResources().
                        getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/hockey", null, null));

                // Must hold exactly as many items as buttons. The loop runs to list.size()
                // and indexes buttons with the same i.
                List<SportItem> list = new ArrayList<>();

                list.add(item1);
                list.add(item2);
                list.add(item3);
                list.add(item4);
                list.add(item5);
                list.add(item6);
                list.add(item7);
                list.add(item8);
                list.add(item9);
                list.add(item10);
                list.add(item11);
                list.add(item12);
                list.add(item13);
                list.add(item14);
                list.add(item15);

                // Tag and icon stay paired because they move as one item; for example, if item3
                // lands first, the futbol button gets Spor_TAG_3 and the voleybol drawable.
                Collections.shuffle(list);

                SportItem item;

                // Looked up on each tap; the order only sets which button receives which shuffled
                // position.
                List<Button> buttons = new ArrayList<>();

                buttons.add(findViewById(R.id.buttonFutbol));
                buttons.add(findViewById(R.id.buttonKosu));
                buttons.add(findViewById(R.id.buttonVoleybol));
                buttons.add(findViewById(R.id.buttonMasaTenisi));
                buttons.add(findViewById(R.id.buttonBasketbol));
                buttons.add(findViewById(R.id.buttonFrizbi));
                buttons.add(findViewById(R.id.buttonTenis));
                buttons.add(findViewById(R.id.buttonYuzme));
                buttons.add(findViewById(R.id.buttonGolf));
                buttons.add(findViewById(R.id.buttonBuzPateni));
                buttons.add(findViewById(R.id.buttonRugby));
                buttons.add(findViewById(R.id.buttonBadminton));
                buttons.add(findViewById(R.id.buttonBowling));
                buttons.add(findViewById(R.id.buttonIp));
                buttons.add(findViewById(R.id.buttonKaykay));


                for (int i = 0; i < list.size(); i++) {

                    item = list.get(i);

                    // Both the tag and the background of button i are overwritten, so what a later
                    // tap opens matches the picture shown.
                    buttons.get(i).setTag(
                            item.getTag()
                    );
                    buttons.get(i).setBackgroundResource(
                            item.getIcon()
                    );
                }

            }
        });
    }

    /**
     * mAdView must be assigned first, which onCreate does before calling this.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        self.overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        finish();
    }

    /**
     * The tag must split on "-" into at least five parts: name, colour, image, sound, decimal id.
     * For example, "a-b-c-d-7" gives sportId 7. Fewer parts throw ArrayIndexOutOfBoundsException,
     * a non-numeric fifth part throws NumberFormatException, and a dash inside any field shifts
     * every later field.
     */
    public void onButtonSporClick(View v) {

        // The view must be a Button, or the cast throws ClassCastException; a null tag throws
        // NullPointerException at toString.
        Button button = ((Button) v);
        String[] sporInfo = button.getTag().toString().split("-");


        sportName = sporInfo[0];
        sportColor = sporInfo[1];
        sportImage = sporInfo[2];
        sportSound = sporInfo[3];
        sportId = Integer.parseInt(sporInfo[4]);

        // Called with the same key as in onCreate, just before ActivitySporTam starts.
        PreferenceHelper.setupHelper(self, "SportGoNextBackHelper");
        startActivity(new Intent(getApplicationContext(),ActivitySporTam.class));
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sporlar);
        // Fullscreen hides the status bar, and the decor flag then hides the navigation bar; since
        // no immersive flag is set, the system shows that bar again on the next user touch.
        FullscreenHelper.enterFullscreen(self);
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

         // Get Components
        this.mAdView = findViewById(R.id.adViewSporlar);
        back = findViewById(R.id.buttonBackSporlar);
        listen = findViewById(R.id.buttonDinleSpor);
        shuffle = findViewById(R.id.buttonShuffleSporlar);

        // The delayed animations below use these fields, so they are assigned before the runnable
        // runs.
        futbolButton = findViewById(R.id.buttonFutbol);
        kosuButton = findViewById(R.id.buttonKosu);
        voleybolButton = findViewById(R.id.buttonVoleybol);
        masaTenisiButton = findViewById(R.id.buttonMasaTenisi);
        basketbolButton = findViewById(R.id.buttonBasketbol);
        buttonFrizbiRef = findViewById(R.id.buttonFrizbi);
        buttonTenisRef = findViewById(R.id.buttonTenis);
        buttonYuzmeRef = findViewById(R.id.buttonYuzme);
        buttonGolfRef = findViewById(R.id.buttonGolf);
        buttonBuzPateniRef = findViewById(R.id.buttonBuzPateni);
        buttonRugbyRef = findViewById(R.id.buttonRugby);
        buttonBadmintonRef = findViewById(R.id.buttonBadminton);
        buttonBowlingRef = findViewById(R.id.buttonBowling);
        buttonIpRef = findViewById(R.id.buttonIp);
        buttonKaykayRef = findViewById(R.id.buttonKaykay);

        // Animations
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationHelper.playAnimationWithSound(self, futbolButton, "growingless_bouncewaiting", "cartoon_pop");
                AnimationHelper.playAnimationOnce(self, kosuButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, voleybolButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, masaTenisiButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, basketbolButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, buttonFrizbiRef, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, buttonTenisRef, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, buttonYuzmeRef, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, buttonGolfRef, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, buttonBuzPateniRef, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, buttonRugbyRef, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, buttonBadmintonRef, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, buttonBowlingRef, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, buttonIpRef, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, buttonKaykayRef, "growing_bouncewaiting");

            }
        }, 800);

        // Play slogan
        mediaPlayer = SoundHelper.playSoundDelayed(self, getString(R.string.SportSlogan), 1600);

        // Set Buttons Events
        ClickSoundHelper.bindNavigation(self, back, "sound_effect_navigate_page", "MainActivity",false);
        MainActivity.buttonEffect(back);
        ButtonEffectHelper.bindClickSound(self, shuffle, "sound_effect_navigate_page");
        MainActivity.buttonEffect(listen);

        PreferenceHelper.setupHelper(self, "SportGoNextBackHelper");

        // Helpers
        setupTopBarText();
        // These run after all views above are found, because setupShuffleButton, loadAd and
        // playSoundOnClick dereference shuffle, mAdView and listen.
        setupShuffleButton();
        loadAd();
        // Setting listen's click listener here replaces any click listener set on it earlier.
        playSoundOnClick(listen, getString(R.string.SportSlogan));


        // Logs a screen_view event whose screen name and screen class are both the simple class
        // name, SporlarActivity.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        String screenName = this.getClass().getSimpleName();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

    } // onCreate

    /**
     * Same release as releaseMediaPlayer, with exceptions swallowed.
     */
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
    } // onDestroy

    /**
     * Normally runs first of the three, so it does the release, and onStop and onDestroy find
     * mediaPlayer null.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
            }
        }
    } // onPause


    /**
     * Releases again only if a player was set after onPause ran; otherwise mediaPlayer is null and
     * nothing happens.
     */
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
    } // onStop

}
