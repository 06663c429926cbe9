/*
 * Runs a screen of twelve color buttons: onCreate binds the views, starts bounce animations after
 * 800 ms, schedules a spoken slogan, loads a banner ad and logs a screen view. The shuffle button
 * gives every color button a random tag and background drawn from a fixed set of twelve.
 * onButtonClick takes a tapped button, splits its tag into the public static fields, builds a
 * random numbered drawable name and opens ActivityRenkTam; the Intent carries no extras, so the
 * choice is left in those statics. A single MediaPlayer field holds the current sound, and it is
 * stopped and released on a new listen click and in onPause, onStop and onDestroy.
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
import java.util.Random;

public class RenklerActivity extends AppCompatActivity {

    /**
     * Current sound, or null when none is held. Every release path sets it back to null, so when
     * onPause, onStop and onDestroy run in turn, only the first one stops the player.
     */
    MediaPlayer player;
    private FirebaseAnalytics analytics;
    private AdView adView;
    /**
     * Refers to the activity from inside the anonymous listeners and the Runnable, where plain
     * this would be the inner object.
     */
    final RenklerActivity self = this;
    /**
     * Built by onButtonClick as the third tag part plus a random number, e.g. "abc" and 4 give
     * "abc4". Stays at its last value between taps.
     */
    public static String drawableName;

    private Button backButton;
    private Button listenButton;
    private Button shuffleButton;
    private Button redButton;
    private Button blueButton;
    private Button greenButton;
    private Button yellowButton;
    private Button pinkButton;
    private Button orangeButton;
    private Button purpleButton;
    private Button greyButton;
    private Button darkBlueButton;
    private Button brownButton;
    private Button whiteButton;
    private Button blackButton;

    /**
     * These five statics are overwritten on each color tap, in tag order: parts 0 to 3 as text and
     * part 4 as a number.
     */
    public static String colorTag;
    public static String colorKey;
    public static String drawablePrefix;
    public static String colorSound;
    /**
     * Chooses how many numbered drawables onButtonClick picks among. Values 1 to 12 have a case.
     */
    public static int colorIndex;

    public TextView topBarText;



    /**
     * Releases the held player and clears the field so the next sound starts alone. An exception
     * is swallowed.
     */
    private void stopPlayer() {
        if (player != null) {
            try {
                player.stop();
                player.release();
                player = null;
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Each click stops whatever player is held before assigning the new one, so two sounds started
     * this way never overlap. The button also plays a shrink animation.
     */
    public void bindSoundClick(final View button, final String soundKey) {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    stopPlayer();
                    player = SoundHelper.playSound(self, soundKey);
                    AnimationHelper.playAnimation(self, button, "getting_smaller_temporary");
                } catch (Exception e) {
                    // ignore
                }
            }
        });
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renkler);
        FullscreenHelper.enterFullscreen(self);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        adView = findViewById(R.id.adViewRenkler);
        backButton = findViewById(R.id.buttonBackRenkler);
        listenButton = findViewById(R.id.buttonDinleRenk);
        shuffleButton = findViewById(R.id.buttonShuffleRenkler);
        redButton = findViewById(R.id.buttonRed);
        blueButton = findViewById(R.id.buttonBlue);
        greenButton = findViewById(R.id.buttonGreen);
        yellowButton = findViewById(R.id.buttonYellow);
        pinkButton = findViewById(R.id.buttonPink);
        orangeButton = findViewById(R.id.buttonOrange);
        purpleButton = findViewById(R.id.buttonPurple);
        greyButton = findViewById(R.id.buttonGrey);
        darkBlueButton = findViewById(R.id.buttonDarkBlue);
        brownButton = findViewById(R.id.buttonBrown);
        whiteButton = findViewById(R.id.buttonWhite);
        blackButton = findViewById(R.id.buttonBlack);

        // Tied to the main thread's looper, so the Runnable can touch views. The 800 ms delay lets
        // the layout appear before the buttons bounce.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the red button's animation carries a sound, so the twelve simultaneous
                // animations produce a single pop.
                AnimationHelper.playAnimationWithSound(self, redButton, "growingless_bouncewaiting", "cartoon_pop");
                AnimationHelper.playAnimation(self, blueButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(self, greenButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(self, yellowButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(self, pinkButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimation(self, orangeButton, "growingless_bouncewaiting");
                // The second six buttons use a different animation name from the first six.
                AnimationHelper.playAnimation(self, purpleButton, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, greyButton, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, darkBlueButton, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, brownButton, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, whiteButton, "growing_bouncewaiting");
                AnimationHelper.playAnimation(self, blackButton, "growing_bouncewaiting");
            }
        }, 800);

        // Scheduled at 1600 ms, after the 800 ms animations have begun. The returned player is
        // kept so the lifecycle callbacks can stop it.
        player = SoundHelper.playSoundDelayed(self, getString(R.string.ColorSlogan), 1600);
        ClickSoundHelper.bindNavigation(self, backButton, "sound_effect_navigate_page", "MainActivity", Boolean.FALSE);

        // The back button gets both navigation and a button effect. The shuffle button instead
        // gets a click sound.
        MainActivity.buttonEffect(backButton);
        ButtonEffectHelper.bindClickSound(self, shuffleButton, "sound_effect_navigate_page");
        MainActivity.buttonEffect(listenButton);

        // The same call with the same key runs again in onButtonClick just before the next screen
        // opens.
        PreferenceHelper.setupHelper(self, "ColorGoNextBackHelper");

        setupTopBar();
        setupColorButtons();
        loadAd();

        // The listen button replays the same slogan string used for the delayed sound above.
        bindSoundClick(listenButton, getString(R.string.ColorSlogan));

        // The simple class name, "RenklerActivity", is sent as both screen name and screen class.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public void setupTopBar() {
        topBarText = findViewById(R.id.RenklerTopBarText);
        String lang = LanguageHelper.getLanguage();
        // Bold text is applied for Russian, Korean, Japanese and Arabic. Arabic is also shrunk
        // below.
        if (lang.equals("ru") || lang.equals("ko") || lang.equals("ja") || lang.equals("ar")) {
            topBarText.setTypeface(null, Typeface.BOLD);
        }
        if (lang.equals("ar")) {
            // getTextSize returns pixels, and the smaller size is set in pixels. For example, 54 px
            // becomes 30 px.
            float textSize = topBarText.getTextSize();
            topBarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / 1.8f);
        }
    }

    public void setupColorButtons() {
        // Each click rebuilds all twelve items and re-reads the buttons, so no list outlives a
        // single shuffle.
        shuffleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SportItem item1 = new SportItem();
                item1.setTag(getString(R.string.Renk_TAG_1));
                // The name is fully qualified as package:drawable/name, so the type and package
                // arguments are null. An unknown name yields 0.
                item1.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/kirmizi", null, null));

                SportItem item2 = new SportItem();
                item2.setTag(getString(R.string.Renk_TAG_2));
                item2.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/mavi", null, null));

                SportItem item3 = new SportItem();
                item3.setTag(getString(R.string.Renk_TAG_3));
                item3.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/yesil", null, null));

                SportItem item4 = new SportItem();
                item4.setTag(getString(R.string.Renk_TAG_4));
                item4.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/sari", null, null));

                SportItem item5 = new SportItem();
                item5.setTag(getString(R.string.Renk_TAG_5));
                item5.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/pembe", null, null));

                SportItem item6 = new SportItem();
                item6.setTag(getString(R.string.Renk_TAG_6));
                item6.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/turuncu", null, null));

                SportItem item7 = new SportItem();
                item7.setTag(getString(R.string.Renk_TAG_7));
                item7.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/mor", null, null));

                SportItem item8 = new SportItem();
                item8.setTag(getString(R.string.Renk_TAG_8));
                item8.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/gri", null, null));

                SportItem item9 = new SportItem();
                item9.setTag(getString(R.string.Renk_TAG_9));
                item9.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/lacivert", null, null));

                SportItem item10 = new SportItem();
                item10.setTag(getString(R.string.Renk_TAG_10));
                item10.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/kahverengi", null, null));

                SportItem item11 = new SportItem();
                item11.setTag(getString(R.string.Renk_TAG_11));
                item11.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/beyaz", null, null));

                SportItem item12 = new SportItem();
                item12.setTag(getString(R.string.Renk_TAG_12));
                item12.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/siyah", null, null));

                // The insertion order has no effect on the result, because the list is shuffled
                // next.
                List<SportItem> icons = new ArrayList<>();
                icons.add(item1);
                icons.add(item2);
                icons.add(item3);
                icons.add(item4);
                icons.add(item5);
                icons.add(item7);
                icons.add(item6);
                icons.add(item8);
                icons.add(item9);
                icons.add(item10);
                icons.add(item11);
                icons.add(item12);
                // This is a uniform random permutation, so each icon lands on exactly one button
                // and none repeat.
                Collections.shuffle(icons);

                // Buttons are looked up again by ID rather than through the fields. Their order
                // only decides which slot receives which shuffled icon.
                List<Button> buttons = new ArrayList<>();
                buttons.add(findViewById(R.id.buttonRed));
                buttons.add(findViewById(R.id.buttonGreen));
                buttons.add(findViewById(R.id.buttonBlue));
                buttons.add(findViewById(R.id.buttonYellow));
                buttons.add(findViewById(R.id.buttonPink));
                buttons.add(findViewById(R.id.buttonPurple));
                buttons.add(findViewById(R.id.buttonOrange));
                buttons.add(findViewById(R.id.buttonGrey));
                buttons.add(findViewById(R.id.buttonDarkBlue));
                buttons.add(findViewById(R.id.buttonBrown));
                buttons.add(findViewById(R.id.buttonWhite));
                buttons.add(findViewById(R.id.buttonBlack));

                // Both lists hold twelve entries, so index i pairs them. For example, if shuffling
                // puts the black item at index 0, the red-ID button shows black and carries
                // black's tag.
                for (int i = 0; i < icons.size(); i++) {
                    // This replaces the tag that onButtonClick later splits, so a tapped button
                    // reports the color it now shows rather than its ID.
                    buttons.get(i).setTag(icons.get(i).getTag());
                    buttons.get(i).setBackgroundResource(icons.get(i).getIcon());
                }
            }
        });
    }

    public void loadAd() {
        // A default request with no targeting. The AdView comes from the layout bound in onCreate.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide-right transition applies to this exit instead of the
        // default one.
        self.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    public void onButtonClick(View v) {
        Button b = (Button) v;
        // The tag must hold at least five dash-separated parts. For example, "a-b-c-d-3" gives tag
        // a, key b, prefix c, sound d and index 3. Fewer parts throw
        // ArrayIndexOutOfBoundsException.
        String[] parts = b.getTag().toString().split("-");

        colorTag = parts[0];
        colorKey = parts[1];
        drawablePrefix = parts[2];
        colorSound = parts[3];
        // Throws NumberFormatException if the fifth part is not an integer.
        colorIndex = Integer.parseInt(parts[4]);

        Random rand = new Random();
        // nextInt(n) gives 0 to n-1, so each case caps the suffix at its own count. An index
        // outside 1 to 12 matches no case and leaves drawableName from the previous tap, or null
        // on the first.
        switch (colorIndex) {
            case 1:
                // Index 1 with prefix "c" yields "c0" through "c7".
                drawableName = parts[2] + rand.nextInt(8);
                break;
            case 2:
                drawableName = parts[2] + rand.nextInt(10);
                break;
            case 3:
                drawableName = parts[2] + rand.nextInt(8);
                break;
            case 4:
                drawableName = parts[2] + rand.nextInt(7);
                break;
            case 5:
                drawableName = parts[2] + rand.nextInt(9);
                break;
            case 6:
                drawableName = parts[2] + rand.nextInt(8);
                break;
            case 7:
                drawableName = parts[2] + rand.nextInt(7);
                break;
            case 8:
                drawableName = parts[2] + rand.nextInt(9);
                break;
            case 9:
                drawableName = parts[2] + rand.nextInt(4);
                break;
            case 10:
                drawableName = parts[2] + rand.nextInt(11);
                break;
            case 11:
                drawableName = parts[2] + rand.nextInt(8);
                break;
            case 12:
                drawableName = parts[2] + rand.nextInt(7);
                break;
        }

        PreferenceHelper.setupHelper(self, "ColorGoNextBackHelper");
        // Nothing is put in the Intent. ActivityRenkTam starts after the statics above have been
        // set.
        Intent intent = new Intent(getApplicationContext(), ActivityRenkTam.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same release steps as stopPlayer, run after super.onDestroy.
        if (player != null) {
            try {
                player.stop();
                player.release();
                player = null;
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops any playing or still-scheduled slogan and nulls the field, so
        // onStop and onDestroy find nothing to release.
        if (player != null) {
            try {
                player.stop();
                player.release();
                player = null;
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Covers a stop reached without an intervening pause release. With the field already null,
        // this is skipped.
        if (player != null) {
            try {
                player.stop();
                player.release();
                player = null;
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
