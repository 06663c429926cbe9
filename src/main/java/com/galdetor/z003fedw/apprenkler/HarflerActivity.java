/*
 * An Android screen that shows 29 letter buttons, each described by a hyphen-separated tag holding
 * its letters, color, extra fields and a number. onCreate looks up the views and schedules an
 * entrance animation at 800 ms and a slogan sound at 1600 ms. It then wires the shuffle, change,
 * listen and back buttons, loads a banner ad and logs a screen view. Shuffle and change rewrite
 * the buttons' tags and text using the isAlternateLanguage flag. A letter click copies its tag
 * parts into public static fields and then opens ActivityHarfTam. One MediaPlayer field holds the
 * current sound and is released before each new sound and when the screen pauses, stops or is
 * destroyed.
 */
package com.galdetor.z003fedw.apprenkler;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HarflerActivity extends AppCompatActivity {

    /**
     * Public statics outlive this instance and are visible to other classes; onButtonHarfClick
     * fills them just before starting ActivityHarfTam. The shuffle and change loops also overwrite
     * firstLetter, secondLetter and letterColor as scratch, so their values after those loops
     * belong to the last button processed.
     */
    public static String firstLetter, secondLetter, letterExtra1, letterExtra2, letterExtra3, letterExtra4, letterColor, currentTag;
    public static int letterNumber;

    private Button currentButton,  backButton, listenButton, shuffleButton, changeButton, letterButton1, letterButton2, letterButton3, letterButton4, letterButton5, letterButton6, letterButton7, letterButton8, letterButton9, letterButton10, letterButton11, letterButton12, letterButton13, letterButton14, letterButton15, letterButton16, letterButton17, letterButton18, letterButton19, letterButton20, letterButton21, letterButton22, letterButton23, letterButton24, letterButton25, letterButton26, letterButton27, letterButton28, letterButton29;
    private AdView adView;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Static scratch holder for the resource id looked up on each loop pass; its value only
     * matters inside the loop that set it.
     */
    public static int buttonResourceId;
    /**
     * Starts false, so the first tap on the change button switches every button to its second
     * letter, and the next tap switches back.
     */
    private Boolean isAlternateLanguage = false;

    /**
     * Anonymous listeners and runnables need the activity as a Context, and inside them `this`
     * would be the listener, so they use this alias.
     */
    final HarflerActivity self = this;

    MediaPlayer mediaPlayer;

    /**
     * Setting the field to null after release lets the null check skip an already released player,
     * so calling this from several lifecycle methods in a row does nothing after the first call.
     */
    private void stopMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Each click stops the previous sound first so sounds never overlap, and it keeps the returned
     * player so a later stopMediaPlayer can release it. Any exception from playback or animation
     * is swallowed, so a failing sound leaves the click with no effect.
     */
    public void setupSoundOnClick(final View targetView, final String soundName) {
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    stopMediaPlayer();
                    mediaPlayer = SoundHelper.playSound(self, soundName);
                    AnimationHelper.playAnimation(self, targetView, "getting_smaller_temporary");
                } catch (Exception ignored) {
                }
            }
        });
    }


    public void setupChangeButton() {
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAlternateLanguage = !isAlternateLanguage;

                // The range 1 to 29 matches the ids buttonHarfler_1 to buttonHarfler_29, and each
                // of those ids must exist in the layout. The text comes from the tag the button
                // holds now, so after a shuffle it follows the shuffled tag rather than the
                // layout's original one.
                for (int i = 1; i < 30; i++) {
                    buttonResourceId = getResources().getIdentifier("buttonHarfler_" + i, "id", getPackageName()
                    );
                    currentButton = findViewById(buttonResourceId);

                    currentTag = currentButton.getTag().toString();
                    // Only parts 0 and 1 are used here; a tag with no hyphen has no parts[1] and
                    // throws ArrayIndexOutOfBoundsException.
                    String[] parts = currentTag.split("-");
                    firstLetter = parts[0];
                    secondLetter = parts[1];

                    if (isAlternateLanguage) {
                        currentButton.setText(secondLetter);
                    } else {
                        currentButton.setText(firstLetter);
                    }
                }
            }
        });
    }

    public void setupShuffleButton() {
        shuffleButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //SHUFFLE
                        List<LetterTag> tags = new ArrayList<>();
                        // Tags are rebuilt from the string resources Letter_TAG_1 to
                        // Letter_TAG_29, not from the buttons, so every shuffle starts from the
                        // same 29 tags whatever order the buttons are in now.
                        for (int i = 1; i < 30; i++) {
                            LetterTag letterTag = new LetterTag();
                            String tagString = getResources().getString(getResources().getIdentifier("Letter_TAG_" + i, "string", getPackageName()));
                            String[] parts = tagString.split("-");
                            firstLetter = (parts[0]);
                            secondLetter = (parts[1]);
                            letterColor = (parts[2]);
                            // The whole resource string is stored as the tag, so parts 3 to 7 that
                            // onButtonHarfClick reads come from this same string.
                            letterTag.setTag(tagString);
                            letterTag.setColor(letterColor);
                            letterTag.setFirstLetter(firstLetter);
                            letterTag.setSecondLetter(secondLetter);
                            tags.add(letterTag);
                        }
                        // Collections.shuffle picks a random order with its default random source,
                        // so repeated taps give different layouts.
                        Collections.shuffle(tags);

                        //SET TO BUTTONS
                        List<Button> buttonList = new ArrayList<>();
                        for (int y = 1; y < 30; y++) {
                            buttonResourceId = getResources().getIdentifier("buttonHarfler_" + y, "id", getPackageName());
                            currentButton = findViewById(buttonResourceId);
                            buttonList.add(currentButton);
                        }
                        // tags and buttonList both hold 29 entries in the same index order, so the
                        // z-th shuffled tag goes to button z+1. Color.parseColor throws
                        // IllegalArgumentException if parts[2] is not a color format it
                        // recognises.
                        for (int z = 0; z < tags.size(); z++) {
                            buttonList.get(z).setTag(tags.get(z).getTag());
                            buttonList.get(z).setBackgroundColor(Color.parseColor(tags.get(z).getColor()));

                            // The current language mode is applied again so a shuffle doesn't
                            // reset the text to the first letters.
                            if (isAlternateLanguage) {
                                buttonList.get(z).setText(tags.get(z).getSecondLetter());
                            } else {
                                buttonList.get(z).setText(tags.get(z).getFirstLetter());
                            }
                        }
                    }

                }
        );
    }
    // Stores the parts of the clicked button's tag for ActivityHarfTam and opens it
    public void onButtonHarfClick(View v) {
        Button button = (Button) v;
        String tag = button.getTag().toString();
        String[] parts = tag.split("-");
        firstLetter = parts[0];
        secondLetter = parts[1];
        // parts[2], the color, is skipped. With the tag "A-a-#FF0000-e1-e2-e3-e4-5", firstLetter
        // is "A", secondLetter is "a", the extras are e1 to e4 and letterNumber is 5. A tag with
        // fewer than eight parts throws, and a non-numeric eighth part makes parseInt throw
        // NumberFormatException.
        letterExtra1 = parts[3];
        letterExtra2 = parts[4];
        letterExtra3 = parts[5];
        letterExtra4 = parts[6];
        letterNumber = Integer.parseInt(parts[7]);

        // Called with the same key that onCreate uses, before the next screen opens.
        PreferenceHelper.setupHelper(self, "LetterGoNextBackHelper");
        Intent i = new Intent(getApplicationContext(), ActivityHarfTam.class);
        startActivity(i);
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-left-in, slide-right-out pair sets the exit transition for this screen.
        self.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_harfler);

        FullscreenHelper.enterFullscreen(self);
        // This runs after the fullscreen helper and sets only the hide-navigation flag on the
        // decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        adView = findViewById(R.id.adViewHarfler);
        backButton = findViewById(R.id.buttonBackHarfler);
        listenButton = findViewById(R.id.buttonDinleHarf);
        shuffleButton = findViewById(R.id.buttonShuffleHarfler);
        changeButton = findViewById(R.id.buttonChangeHarfler);
        letterButton1 = findViewById(R.id.buttonHarfler_1);
        letterButton2 = findViewById(R.id.buttonHarfler_2);
        letterButton3 = findViewById(R.id.buttonHarfler_3);
        letterButton4 = findViewById(R.id.buttonHarfler_4);
        letterButton5 = findViewById(R.id.buttonHarfler_5);
        letterButton6 = findViewById(R.id.buttonHarfler_6);
        letterButton7 = findViewById(R.id.buttonHarfler_7);
        letterButton8 = findViewById(R.id.buttonHarfler_8);
        letterButton9 = findViewById(R.id.buttonHarfler_9);
        letterButton10 = findViewById(R.id.buttonHarfler_10);
        letterButton11 = findViewById(R.id.buttonHarfler_11);
        letterButton12 = findViewById(R.id.buttonHarfler_12);
        letterButton13 = findViewById(R.id.buttonHarfler_13);
        letterButton14 = findViewById(R.id.buttonHarfler_14);
        letterButton15 = findViewById(R.id.buttonHarfler_15);
        letterButton16 = findViewById(R.id.buttonHarfler_16);
        letterButton17 = findViewById(R.id.buttonHarfler_17);
        letterButton18 = findViewById(R.id.buttonHarfler_18);
        letterButton19 = findViewById(R.id.buttonHarfler_19);
        letterButton20 = findViewById(R.id.buttonHarfler_20);
        letterButton21 = findViewById(R.id.buttonHarfler_21);
        letterButton22 = findViewById(R.id.buttonHarfler_22);
        letterButton23 = findViewById(R.id.buttonHarfler_23);
        letterButton24 = findViewById(R.id.buttonHarfler_24);
        letterButton25 = findViewById(R.id.buttonHarfler_25);
        letterButton26 = findViewById(R.id.buttonHarfler_26);
        letterButton27 = findViewById(R.id.buttonHarfler_27);
        letterButton28 = findViewById(R.id.buttonHarfler_28);
        letterButton29 = findViewById(R.id.buttonHarfler_29);

        // The no-argument Handler is bound to the main thread's looper, since onCreate runs there,
        // so the runnable can touch views. Only the first button plays the pop sound, which is
        // heard once for the whole group while each button plays its own animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationHelper.playAnimationWithSound(self, letterButton1, "growingless_bouncewaiting", "cartoon_pop");
                AnimationHelper.playAnimation(self, letterButton2, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton3, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton4, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton5, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton6, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton7, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton8, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton9, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton10, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton11, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton12, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton13, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton14, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton15, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton16, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton17, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton18, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton19, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton20, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton21, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton22, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton23, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton24, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton25, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton26, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton27, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton28, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, letterButton29, "growing_bouncewaiting");
            }
        }, 800);

        // The 1600 ms delay starts the slogan after the 800 ms animation has begun. The player is
        // stored in the field so onPause or a tap on the listen button can stop it.
        mediaPlayer = SoundHelper.playSoundDelayed(self, getResources().getString(R.string.LetterSlogan), 1600);

        ClickSoundHelper.bindNavigation(self, backButton, "sound_effect_navigate_page", "MainActivity", false);
        MainActivity.buttonEffect(backButton);
        ButtonEffectHelper.bindClickSound(self, shuffleButton, "sound_effect_navigate_page");
        ButtonEffectHelper.bindClickSound(self, changeButton, "sound_effect_navigate_page");
        MainActivity.buttonEffect(listenButton);

        PreferenceHelper.setupHelper(self, "LetterGoNextBackHelper");

        // Called only after every view lookup above, because the listeners read the shuffleButton,
        // changeButton and letter button fields.
        setupShuffleButton();
        loadAd();
        setupSoundOnClick(listenButton, getResources().getString(R.string.LetterSlogan));
        setupChangeButton();
        // Logs a screen_view event whose screen name and class are both the activity's simple
        // class name.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopMediaPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here as well as in onStop and onDestroy means the sound ends as soon as the
        // screen loses focus, and the later calls find a null field and do nothing.
        stopMediaPlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopMediaPlayer();
    }
}
