/*
 * Shows fifteen instrument buttons, runs staggered entrance animations with a delayed spoken
 * slogan, and can reshuffle which image and tag each button carries. Tapping an instrument splits
 * its tag into the public static fields and starts ActivityMuzikTam. One MediaPlayer field is
 * shared by onCreate, the listen button and the lifecycle callbacks. Each new sound stops the
 * previous one first, and pause, stop and destroy release it. onCreate has to assign the view
 * fields before setupShuffle, loadAd and the delayed animations use them.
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

public class MuziklerActivity extends AppCompatActivity {

    /**
     * Written by onButtonMuzikClick on every instrument tap and never cleared, so they keep the
     * last tapped instrument's values after this activity closes.
     */
    public static String tagFirst, tagSecond, tagThird, tagFourth, tagFifth;
    public static int tagNumber;

    // UI elements
    private Button backButton, shuffleButton, listenButton;
    public TextView topBarText;
    private AdView adView;

    // instrument buttons with images
    private Button gitarButton, akordiyonButton, kemanButton, marakasButton, trompetButton;
    private Button klarnetButton, piyanoButton, tefButton, saksafonButton, trombonButton;
    private Button gaydaButton, arpButton, flutButton, udButton, davulButton;

    /**
     * Inside the anonymous listeners and the Runnable, "this" is the inner object, so this field
     * is how they pass the activity as a context.
     */
    final MuziklerActivity self = this;

    /**
     * The only sound this screen holds; null means nothing needs releasing.
     */
    MediaPlayer player;

    /**
     * Setting the field to null after release makes repeated calls, for example from onPause then
     * onStop, skip the already released player.
     */
    private void stopPlayer() {
        if (player != null) {
            try {
                player.stop();
                player.release();
                player = null;
            } catch (Exception ignored) { }
        }
    }

    /**
     * Each tap stops the current sound before starting the new one, so rapid taps replace the
     * player instead of stacking several at once.
     */
    public void bindSoundClick(final View target, final String soundName) {
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    stopPlayer();
                    // Kept in the field so the next tap or a lifecycle callback can stop and
                    // release it.
                    player = SoundHelper.playSound(self, soundName);
                    AnimationHelper.playAnimation(self, target, "getting_smaller_temporary");
                } catch (Exception ignored) { }
            }
        });
    }

    /**
     * Needs setContentView to have run, since it looks up the bar text in the inflated layout.
     */
    public void setupTopBar() {

        topBarText = findViewById(R.id.MuziklerTopBarText);

        String languageID = LanguageHelper.getLanguage();

        // getLanguage must not return null here, or equals throws before any style is applied.
        if (languageID.equals("ru") || languageID.equals("ko") ||
                languageID.equals("ja") || languageID.equals("ar")) {
            topBarText.setTypeface(null, Typeface.BOLD);
        }

        if (languageID.equals("ar")) {
            // getTextSize returns pixels, and the smaller size is set in pixels. For example, 36 px
            // becomes 20 px.
            float currentSize = topBarText.getTextSize();
            topBarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize/1.8f);
        }

    }

    public void setupShuffle() {

        // Each tap builds the fifteen items in a fixed order, shuffles them, then pairs them by
        // index with the fifteen buttons. For example, if the shuffle moves davul to index 0,
        // buttonGitar gets the Muzik_TAG_15 tag and the davul drawable, so tapping it then sends
        // that tag to onButtonMuzikClick.
        shuffleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                SportItem gitar = new SportItem();
                gitar.setTag(getString(R.string.Muzik_TAG_1));
                // The name is fully qualified as package:type/name, so both other arguments are
                // null; a missing drawable yields 0, and setBackgroundResource(0) then removes the
                // button's background.
                gitar.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/gitar", null, null));

                SportItem akordiyon = new SportItem();
                akordiyon.setTag(getString(R.string.Muzik_TAG_2));
                akordiyon.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/akordiyon", null, null));

                SportItem keman = new SportItem();
                keman.setTag(getString(R.string.Muzik_TAG_3));
                keman.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/keman", null, null));

                SportItem marakas = new SportItem();
                marakas.setTag(getString(R.string.Muzik_TAG_4));
                marakas.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/marakas", null, null));

                SportItem trompet = new SportItem();
                trompet.setTag(getString(R.string.Muzik_TAG_5));
                trompet.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/trompet", null, null));

                SportItem klarnet = new SportItem();
                klarnet.setTag(getString(R.string.Muzik_TAG_6));
                klarnet.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/klarnet", null, null));

                SportItem piyano = new SportItem();
                piyano.setTag(getString(R.string.Muzik_TAG_7));
                piyano.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/piyano", null, null));

                SportItem tef = new SportItem();
                tef.setTag(getString(R.string.Muzik_TAG_8));
                tef.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/tef", null, null));

                SportItem saksafon = new SportItem();
                saksafon.setTag(getString(R.string.Muzik_TAG_9));
                saksafon.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/saksafon", null, null));

                SportItem trombon = new SportItem();
                trombon.setTag(getString(R.string.Muzik_TAG_10));
                trombon.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/trombon", null, null));

                SportItem gayda = new SportItem();
                gayda.setTag(getString(R.string.Muzik_TAG_11));
                gayda.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/gayda", null, null));

                SportItem arp = new SportItem();
                arp.setTag(getString(R.string.Muzik_TAG_12));
                arp.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/arp", null, null));

                SportItem flut = new SportItem();
                flut.setTag(getString(R.string.Muzik_TAG_13));
                flut.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/flut", null, null));

                SportItem ud = new SportItem();
                ud.setTag(getString(R.string.Muzik_TAG_14));
                ud.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/ud", null, null));

                SportItem davul = new SportItem();
                davul.setTag(getString(R.string.Muzik_TAG_15));
                davul.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/davul", null, null));

                List<SportItem> items = new ArrayList<>();
                items.add(gitar);
                items.add(akordiyon);
                items.add(keman);
                items.add(marakas);
                items.add(trompet);
                items.add(klarnet);
                items.add(piyano);
                items.add(tef);
                items.add(saksafon);
                items.add(trombon);
                items.add(gayda);
                items.add(arp);
                items.add(flut);
                items.add(ud);
                items.add(davul);

                // Uses a default random source, so a tap can also produce the current order again.
                Collections.shuffle(items);

                // The order here is fixed and independent of the shuffle; the loop below reads one
                // button per item, so this list needs at least as many entries as items.
                List<Button> itemButtons = new ArrayList<>();
                itemButtons.add(findViewById(R.id.buttonGitar));
                itemButtons.add(findViewById(R.id.buttonAkordiyon));
                itemButtons.add(findViewById(R.id.buttonKeman));
                itemButtons.add(findViewById(R.id.buttonMarakas));
                itemButtons.add(findViewById(R.id.buttonTrompet));
                itemButtons.add(findViewById(R.id.buttonKlarnet));
                itemButtons.add(findViewById(R.id.buttonPiyano));
                itemButtons.add(findViewById(R.id.buttonTef));
                itemButtons.add(findViewById(R.id.buttonSaksafon));
                itemButtons.add(findViewById(R.id.buttonTrombon));
                itemButtons.add(findViewById(R.id.buttonGayda));
                itemButtons.add(findViewById(R.id.buttonArp));
                itemButtons.add(findViewById(R.id.buttonFlut));
                itemButtons.add(findViewById(R.id.buttonUd));
                itemButtons.add(findViewById(R.id.buttonDavul));

                for (int i = 0; i < items.size(); i++) {
                    itemButtons.get(i).setTag(items.get(i).getTag());
                    itemButtons.get(i).setBackgroundResource(items.get(i).getIcon());
                }

            }

        });

    }

    /**
     * Depends on adView having been assigned in onCreate.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // The slide transition is set after super so it applies to this activity's exit.
        super.onBackPressed();
        self.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Example: a tag "a-b-c-d-e-7" gives tagFirst "a" through tagFifth "e" and tagNumber 7. Fewer
     * than six parts throws ArrayIndexOutOfBoundsException, a non-numeric sixth part throws
     * NumberFormatException, and parts after the sixth are ignored. The fields are set before
     * startActivity, so they already hold this tap's values when ActivityMuzikTam starts.
     */
    public void onButtonMuzikClick(View v) {
        Button selectedBtn = (Button) v;
        // the tag holds six "-"-separated parts, the last one numeric
        String selectedBtnTag = selectedBtn.getTag().toString();
        String[] selectedTags = selectedBtnTag.split("-");
        tagFirst = selectedTags[0];
        tagSecond = selectedTags[1];
        tagThird = selectedTags[2];
        tagFourth = selectedTags[3];
        tagFifth = selectedTags[4];
        tagNumber = Integer.parseInt(selectedTags[5]);

        // Uses the same key as the call in onCreate.
        PreferenceHelper.setupHelper(self, "MusicGoNextBackHelper");
        Intent intent = new Intent(getApplicationContext(), ActivityMuzikTam.class);
        startActivity(intent);
    }

    private FirebaseAnalytics analytics;

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come first, since every findViewById below and in the setup methods reads this
        // layout.
        setContentView(R.layout.activity_muzikler);

        FullscreenHelper.enterFullscreen(self);

        // This call replaces the whole flag set on the decor view, so it overrides any flags set
        // there earlier.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        adView = findViewById(R.id.adViewMuzikler);
        backButton = findViewById(R.id.buttonBackMuzikler);
        listenButton = findViewById(R.id.buttonDinleMuzik);
        shuffleButton = findViewById(R.id.buttonShuffleMuzikler);

        gitarButton = findViewById(R.id.buttonGitar);
        akordiyonButton = findViewById(R.id.buttonAkordiyon);
        kemanButton = findViewById(R.id.buttonKeman);
        marakasButton = findViewById(R.id.buttonMarakas);
        trompetButton = findViewById(R.id.buttonTrompet);
        klarnetButton = findViewById(R.id.buttonKlarnet);
        piyanoButton = findViewById(R.id.buttonPiyano);
        tefButton = findViewById(R.id.buttonTef);
        saksafonButton = findViewById(R.id.buttonSaksafon);
        trombonButton = findViewById(R.id.buttonTrombon);
        gaydaButton = findViewById(R.id.buttonGayda);
        arpButton = findViewById(R.id.buttonArp);
        flutButton = findViewById(R.id.buttonFlut);
        udButton = findViewById(R.id.buttonUd);
        davulButton = findViewById(R.id.buttonDavul);

        // Created on the main thread, so the Runnable also runs there, 800 ms after onCreate, when
        // the button fields are already set.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the first button gets the pop sound, so it plays once for the whole group;
                // the first six buttons use the growingless animation and the other nine the
                // growing one.
                AnimationHelper.playAnimationWithSound(self, gitarButton, "growingless_bouncewaiting", "cartoon_pop");
                AnimationHelper.playAnimationOnce(self, akordiyonButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, kemanButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, marakasButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, trompetButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, klarnetButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, piyanoButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, tefButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, saksafonButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, trombonButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, gaydaButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, arpButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, flutButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self,udButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, davulButton, "growing_bouncewaiting");
            }
        }, 800);

        // The slogan is scheduled for 1600 ms, after the animations have started at 800 ms, and
        // the returned player is stored so the lifecycle callbacks can release it.
        player = SoundHelper.playSoundDelayed(self, getString(R.string.InstrumentSlogan), 1600);

        ClickSoundHelper.bindNavigation(self, backButton, "sound_effect_navigate_page", "MainActivity", false);
        MainActivity.buttonEffect(backButton);
        ButtonEffectHelper.bindClickSound(self, shuffleButton, "sound_effect_navigate_page");
        MainActivity.buttonEffect(listenButton);

        // Uses the same key as onButtonMuzikClick, which repeats the call right before opening the
        // next screen.
        PreferenceHelper.setupHelper(self, "MusicGoNextBackHelper");

        // setupShuffle and loadAd must stay after the findViewById calls above, because they use
        // shuffleButton and adView.
        setupTopBar();
        setupShuffle();
        loadAd();

        // Replays the same slogan on demand; if the intro is still playing, stopPlayer ends it
        // first.
        bindSoundClick(listenButton, getString(R.string.InstrumentSlogan));

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // The simple class name fills both screen_name and screen_class of the SCREEN_VIEW event.
        bundle.putString("screen_name", getClass().getSimpleName());
        bundle.putString("screen_class", getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

    }

    /**
     * Same release steps as stopPlayer; because the field is nulled, this does nothing when
     * onPause or onStop already released the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            try {
                player.stop();
                player.release();
                player = null;
            } catch (Exception ignored) { }
        }
    }

    /**
     * Releases on pause rather than pausing, so the sound does not resume when the screen returns;
     * the user has to tap listen again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            try {
                player.stop();
                player.release();
                player = null;
            } catch (Exception ignored) { }
        }
    }

    /**
     * Usually finds the player already released by onPause; it still frees a player started after
     * onPause, for example by a late delayed playback.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            try {
                player.stop();
                player.release();
                player = null;
            } catch (Exception ignored) { }
        }
    }

}
