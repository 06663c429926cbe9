/*
 * Shows twelve fruit buttons. onCreate loads the layout and goes fullscreen. It starts the button
 * animations after 800 ms and the slogan sound after 1600 ms, wires the back, listen and shuffle
 * buttons, loads a banner ad and logs a screen view. The mediaPlayer field holds the player most
 * recently started here; stopMediaPlayer and onPause, onStop and onDestroy stop and release it.
 * Tapping a fruit button makes onButtonMeyveClick split the button's tag into the public static
 * selectedFruit fields, then open ActivityMeyveTam. The shuffle listener deals new tags and
 * backgrounds across the same twelve buttons.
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

public class MeyvelerActivity extends AppCompatActivity {

    private Button backButton;
    private Button listenButton;
    private Button shuffleButton;

    /**
     * These twelve references are used only for the delayed entry animations; the shuffle listener
     * looks the same buttons up again by id.
     */
    private Button elmaButton;
    private Button uzumButton;
    private Button ananasButton;
    private Button portakalButton;
    private Button muzButton;
    private Button cilekButton;
    private Button limonButton;
    private Button kirazButton;
    private Button kiviButton;
    private Button karpuzButton;
    private Button seftaliButton;
    private Button armutButton;


    /**
     * Alias of this, so the anonymous listeners and the Runnable can pass the activity, where a
     * bare this would mean the inner object.
     */
    final MeyvelerActivity activity = this;

    // Top text
    public TextView topBarText;

    // Firebase Analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    // Sound properties
    MediaPlayer mediaPlayer;

    // Ad View
    private AdView adView;

    // For next screen
    public static String selectedFruitName;
    /**
     * All five fields are static, so they outlive this instance, and each fruit tap overwrites
     * every one of them.
     */
    public static String selectedFruitColor;
    public static String selectedFruitImage;
    public static String selectedFruitSound;
    public static int selectedFruitIndex;


    /**
     * Setting the field to null after release means later calls and the lifecycle methods skip a
     * player that is already released; exceptions from stop or release are swallowed.
     */
    private void stopMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignore) {
            }
        }
    }

    // Set animation on click the button
    public void setSoundClickListener(final View target, final String soundName) {
        // Each click stops the previous player before starting a new one, so taps never overlap
        // sounds. The returned player is kept in the field so the lifecycle methods can release
        // it. If playSound throws, the animation line is skipped too.
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    stopMediaPlayer();
                    mediaPlayer = SoundHelper.playSound(activity, soundName);
                    AnimationHelper.playAnimation(activity, target, "getting_smaller_temporary");
                } catch (Exception ignore) {

                }
            }
        });
    }

    /**
     * Bold is applied for four language codes; Arabic also shrinks the text. getTextSize returns
     * pixels, so the size is set back in COMPLEX_UNIT_PX: 54 px becomes 30 px. Because it divides
     * the current size, a second call would shrink it again.
     */
    public void initTopBarText(){
        topBarText = findViewById(R.id.MeyvelerTopBarText);
        String lang = LanguageHelper.getLanguage();
        if (lang.equals("ru") || lang.equals("ko") ||
                lang.equals("ja") || lang.equals("ar")) {
            topBarText.setTypeface(null, Typeface.BOLD);
        }
        if (lang.equals("ar")) {
            topBarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, topBarText.getTextSize() / 1.8f);
        }
    }

    /**
     * Only installs the listener; nothing is shuffled until the shuffle button is tapped, so the
     * buttons start with whatever tags and backgrounds the layout gives them.
     */
    public void shuffleFruits() {
        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All twelve items are rebuilt on every tap. The tag comes from string resources
                // MEYVE_TAG_1 to 12, in the same dash-separated form that onButtonMeyveClick
                // parses. getIdentifier returns 0 when no drawable has that name.
                SportItem elma = new SportItem();
                elma.setTag(getString(R.string.MEYVE_TAG_1));
                elma.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/elma", null, null));

                SportItem uzum = new SportItem();
                uzum.setTag(getString(R.string.MEYVE_TAG_2));
                uzum.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/uzum", null, null));

                SportItem ananas = new SportItem();
                ananas.setTag(getString(R.string.MEYVE_TAG_3));
                ananas.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/ananas", null, null));

                SportItem portakal = new SportItem();
                portakal.setTag(getString(R.string.MEYVE_TAG_4));
                portakal.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/portakal", null, null));

                SportItem muz = new SportItem();
                muz.setTag(getString(R.string.MEYVE_TAG_5));
                muz.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/muz", null, null));

                SportItem cilek = new SportItem();
                cilek.setTag(getString(R.string.MEYVE_TAG_6));
                cilek.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/cilek", null, null));

                SportItem limon = new SportItem();
                limon.setTag(getString(R.string.MEYVE_TAG_7));
                limon.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/limon", null, null));

                SportItem kiraz = new SportItem();
                kiraz.setTag(getString(R.string.MEYVE_TAG_8));
                kiraz.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/kiraz", null, null));

                SportItem kivi = new SportItem();
                kivi.setTag(getString(R.string.MEYVE_TAG_9));
                kivi.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/kivi", null, null));

                SportItem karpuz = new SportItem();
                karpuz.setTag(getString(R.string.MEYVE_TAG_10));
                karpuz.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/karpuz", null, null));

                SportItem seftali = new SportItem();
                seftali.setTag(getString(R.string.MEYVE_TAG_11));
                seftali.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/seftali", null, null));

                SportItem armut = new SportItem();
                armut.setTag(getString(R.string.MEYVE_TAG_12));
                armut.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/armut", null, null));


                // Keep fruit objects in a container object
                List<SportItem> fruits = new ArrayList<>();

                fruits.add(elma);
                fruits.add(uzum);
                fruits.add(ananas);
                fruits.add(portakal);
                fruits.add(muz);
                fruits.add(cilek);

                fruits.add(limon);
                fruits.add(kiraz);
                fruits.add(kivi);
                fruits.add(karpuz);
                fruits.add(seftali);
                fruits.add(armut);

                // Shuffle the fruits
                Collections.shuffle(fruits);

                // Collect the fruit buttons
                List<Button> buttons = new ArrayList<>();
                // The button order is fixed, and index i pairs button i with shuffled item i. Both
                // lists hold twelve entries; the loop is bounded by the fruit list, so an extra
                // item without a button would throw.
                buttons.add(findViewById(R.id.buttonElma));
                buttons.add(findViewById(R.id.buttonUzum));
                buttons.add(findViewById(R.id.buttonAnanas));
                buttons.add(findViewById(R.id.buttonPortakal));
                buttons.add(findViewById(R.id.buttonMuz));
                buttons.add(findViewById(R.id.buttonCilek));
                buttons.add(findViewById(R.id.buttonLimon));
                buttons.add(findViewById(R.id.buttonKiraz));
                buttons.add(findViewById(R.id.buttonKivi));
                buttons.add(findViewById(R.id.buttonKarpuz));
                buttons.add(findViewById(R.id.buttonSeftali));
                buttons.add(findViewById(R.id.buttonArmut));

                for (int i = 0; i < fruits.size(); i++) {
                    // Tag and background are set from the same item, so the picture a button shows
                    // always matches the data its tap passes on. A 0 icon from a missing drawable
                    // leaves the button with no background.
                    buttons.get(i).setTag(fruits.get(i).getTag());
                    buttons.get(i).setBackgroundResource(fruits.get(i).getIcon());
                }

            }
        });
    }


    /**
     * adView must already be assigned; onCreate looks it up before calling this.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides this screen out to the right as it closes.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        activity.finish();
    }

    /**
     * Expects a tag of at least five "-"-separated fields: name, colour, image, sound, index.
     * Fewer fields throw ArrayIndexOutOfBoundsException, and a non-integer fifth field throws
     * NumberFormatException. A "-" inside any field shifts every later field.
     */
    public void onButtonMeyveClick(View v) {
        // Parse and pass data to detail activity
        // Split the string to get parameters
        Button button = ((Button) v);
        // Get button tag
        String tag = button.getTag().toString();
        // Parsing data from button tag
        String[] dataSplit = tag.split("-");

        // Splitting a tag such as a-b-c-d-3 gives name a, colour b, image c, sound d and index 3.
        selectedFruitName = dataSplit[0];
        selectedFruitColor = dataSplit[1];
        selectedFruitImage = dataSplit[2];
        selectedFruitSound = dataSplit[3];
        selectedFruitIndex = Integer.valueOf(dataSplit[4]);

        // Uses the same helper and key as onCreate, and is called before the next screen is
        // started.
        PreferenceHelper.setupHelper(this, "FruitGoNextBackHelper");
        Intent ourIntent = new Intent(getApplicationContext(), ActivityMeyveTam.class);
        startActivity(ourIntent);
    }

    /**
     * Turns off lint's missing-permission warning for the whole of onCreate.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meyveler);

        FullscreenHelper.enterFullscreen(activity);
        // setSystemUiVisibility replaces the decor view's whole flag set rather than adding to it,
        // so only the hide-navigation flag remains set through this call.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Defining ad objects
        adView = findViewById(R.id.adViewMeyveler);

        // Back button
        backButton = findViewById(R.id.buttonBackMeyveler);
        listenButton = findViewById(R.id.buttonDinleMeyve);
        shuffleButton = findViewById(R.id.buttonShuffleMeyveler);

        // Fruit buttons
        elmaButton = findViewById(R.id.buttonElma);
        uzumButton = findViewById(R.id.buttonUzum);
        ananasButton = findViewById(R.id.buttonAnanas);
        portakalButton = findViewById(R.id.buttonPortakal);
        muzButton = findViewById(R.id.buttonMuz);
        cilekButton = findViewById(R.id.buttonCilek);
        limonButton = findViewById(R.id.buttonLimon);
        kirazButton = findViewById(R.id.buttonKiraz);
        kiviButton = findViewById(R.id.buttonKivi);
        karpuzButton = findViewById(R.id.buttonKarpuz);
        seftaliButton = findViewById(R.id.buttonSeftali);
        armutButton = findViewById(R.id.buttonArmut);


        // Animate the buttons
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {

                AnimationHelper.playAnimationWithSound(activity, elmaButton, "growingless_bouncewaiting", "cartoon_pop");
                AnimationHelper.playAnimationOnce(activity, uzumButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(activity, ananasButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(activity, portakalButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(activity, muzButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(activity, cilekButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(activity, limonButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(activity, kirazButton, "growing_bouncewaiting");

                AnimationHelper.playAnimationOnce(activity, kiviButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(activity, karpuzButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(activity, seftaliButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(activity, armutButton, "growing_bouncewaiting");


            }
        }, 800);

        // Fruit name (audio)
        mediaPlayer = SoundHelper.playSoundDelayed(activity, getString(R.string.FruitSlogan), 1600);

        // Buttons styling
        ClickSoundHelper.bindNavigation(activity, backButton, "sound_effect_navigate_page",
                "MainActivity", false);
        // listenButton gets its click listener further down through setSoundClickListener;
        // backButton gets navigation from ClickSoundHelper.
        MainActivity.buttonEffect(backButton);
        // The shuffle button gets its click sound here; its shuffling listener is set later in
        // shuffleFruits.
        ButtonEffectHelper.bindClickSound(activity, shuffleButton, "sound_effect_navigate_page");
        MainActivity.buttonEffect(listenButton);

        // Register page visit event
        PreferenceHelper.setupHelper(this, "FruitGoNextBackHelper");

        // Setting the top text
        initTopBarText();

        // Shuffle fruit buttons
        shuffleFruits();

        // Load the banner ad
        loadAd();

        // Set sound on top button
        setSoundClickListener(listenButton, getString(R.string.FruitSlogan));

        // Record metrics to Firebase
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The screen name and screen class both take the simple class name, MeyvelerActivity.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    @Override
    protected void onDestroy() {
        // Repeats stopMediaPlayer's logic. Because onPause and onStop run first and null the
        // field, this usually finds nothing to release.
        super.onDestroy();

        // Stop media player
        if(mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ex) {
                // do nothing
            }
        }
    }

    @Override
    protected void onPause() {
        // Releasing here silences sound as soon as the screen leaves the foreground. This class
        // has no onResume, so the slogan does not restart on return unless listen is tapped.
        super.onPause();

        // Stop media player
        if(mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ex) {
                // do nothing
            }
        }
    }

    @Override
    protected void onStop() {
        // Same release as onPause; it only does anything if a player was started after onPause
        // ran.
        super.onStop();

        // Stop media player
        if(mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ex) {
                // do nothing
            }
        }
    }
}
