/*
 * Shows a screen of twelve vegetable buttons, each with a text tag and a background image, and
 * opens ActivitySebzeTam for the one tapped. onCreate looks up the views and schedules a staggered
 * entrance animation. It also starts a delayed slogan sound and wires the back, shuffle and listen
 * buttons. The shuffle button moves tags and images around the same twelve views, so a tap opens
 * whatever its tag holds at that moment, not what the view's field name suggests. A tap splits the
 * tag into the public static selected fields and then starts the next screen. The single
 * mediaPlayer field holds the current sound; the listen handler and the pause, stop and destroy
 * callbacks stop and release it.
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

public class SebzelerActivity extends AppCompatActivity {

    private Button backButton, listenButton, shuffleButton;
    private Button domatesButton, patlicanButton, soganButton, havucButton, mantarButton, marulButton, misirButton, kabakButton, patatesButton, sarimsakButton, salatalikButton, biberButton;
    public TextView topBarText;
    private AdView adView;
    /**
     * These are static, so their values outlive this instance and any class can read them after
     * the activity closes. This class writes them only in onButtonSebzeClick.
     */
    public static String selectedName, selectedKind, selectedSound,selectedColor;
    public static int selectedLevel;

    private FirebaseAnalytics analytics;

    /**
     * Keeps a reference to the activity so the anonymous listeners and the Runnable below can pass
     * it to the helpers.
     */
    final SebzelerActivity self = this;

    /**
     * Holds the current sound, or null when there is none. onCreate and the listen button set it;
     * stopMediaPlayer and the lifecycle callbacks clear it.
     */
    MediaPlayer mediaPlayer;

    /**
     * Stops and releases the player, then clears the field so later null checks skip it. If stop
     * or release throws, the exception is swallowed before the null assignment, so the field keeps
     * the old player.
     */
    private void stopMediaPlayer() {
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
     * Makes a tap on button stop any sound already playing, start soundName and briefly shrink the
     * button. The new player is kept in mediaPlayer so the next tap or a lifecycle callback can
     * stop it.
     */
    public void bindSoundOnClick(View button, final String soundName)
    {
        final View v = button;

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Any exception from the helpers is swallowed, so a failed sound or animation ends
                // the tap with only the steps that had already run.
                try {

                    // Stopping first keeps repeated taps from leaving several players running at
                    // once.
                    stopMediaPlayer();

                    mediaPlayer = SoundHelper.playSound(self, soundName);

                    AnimationHelper.playAnimation(self, v, "getting_smaller_temporary");

                } catch (Exception ex) {
                }

            }
        });
    }

    public void setupTopBar()
    {
        topBarText = findViewById(R.id.SebzelerTopBarText);

        String language = LanguageHelper.getLanguage();

        // Only these four language codes get bold text; every other code keeps the typeface from
        // the layout.
        if(language.equals("ru") || language.equals("ko") || language.equals("ja") || language.equals("ar"))
            topBarText.setTypeface(null, Typeface.BOLD);

        // Arabic text is also shrunk, for example 36 px becomes 36 / 1.8 = 20 px. The division
        // starts from the current size, so it must run only once per view.
        if(language.equals("ar"))
        {
            // getTextSize returns pixels, so the smaller size is set in pixels too.
            float originalTextSize = topBarText.getTextSize();
            topBarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize / 1.8F);
        }
    }

    public void setupShuffle()
    {
        // Each tap builds a fresh list of twelve tag and drawable pairs, shuffles it and writes
        // entry i onto button i.
        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SportItem sport1 = new SportItem();
                sport1.setTag(getString(R.string.SEBZE_TAG_1));
                // getIdentifier looks the drawable up by its full resource name and returns 0 when
                // nothing matches. setBackgroundResource treats 0 as no background.
                sport1.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/domates", null, null));

                SportItem sport2 = new SportItem();
                sport2.setTag(getString(R.string.SEBZE_TAG_2));
                sport2.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/patlican", null, null));

                SportItem sport3 = new SportItem();
                sport3.setTag(getString(R.string.SEBZE_TAG_3));
                sport3.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/sogan", null, null));

                SportItem sport4 = new SportItem();
                sport4.setTag(getString(R.string.SEBZE_TAG_4));
                sport4.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/havuc", null, null));

                SportItem sport5 = new SportItem();
                // Marul is paired with tag 6 and mantar with tag 5. Each tag must stay matched
                // with its own image, because only the pair moves in the shuffle.
                sport5.setTag(getString(R.string.SEBZE_TAG_6));
                sport5.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/marul", null, null));

                SportItem sport6 = new SportItem();
                sport6.setTag(getString(R.string.SEBZE_TAG_5));
                sport6.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/mantar", null, null));

                SportItem sport7 = new SportItem();
                sport7.setTag(getString(R.string.SEBZE_TAG_7));
                sport7.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/misir", null, null));

                SportItem sport8 = new SportItem();
                sport8.setTag(getString(R.string.SEBZE_TAG_8));
                sport8.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/kabak", null, null));

                SportItem sport9 = new SportItem();
                sport9.setTag(getString(R.string.SEBZE_TAG_9));
                sport9.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/patates", null, null));

                SportItem sport10 = new SportItem();
                sport10.setTag(getString(R.string.SEBZE_TAG_10));
                sport10.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/sarimsak", null, null));

                SportItem sport11 = new SportItem();
                sport11.setTag(getString(R.string.SEBZE_TAG_11));
                sport11.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/salatalik", null, null));

                SportItem sport12 = new SportItem();
                sport12.setTag(getString(R.string.SEBZE_TAG_12));
                sport12.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/biber", null, null));

                List<SportItem> itemsOfSportList = new ArrayList<SportItem>();
                itemsOfSportList.add(sport1);
                itemsOfSportList.add(sport2);
                itemsOfSportList.add(sport3);
                itemsOfSportList.add(sport4);
                itemsOfSportList.add(sport5);
                itemsOfSportList.add(sport6);
                itemsOfSportList.add(sport7);
                itemsOfSportList.add(sport8);
                itemsOfSportList.add(sport9);
                itemsOfSportList.add(sport10);
                itemsOfSportList.add(sport11);
                itemsOfSportList.add(sport12);

                // Only the item order is random. The button order below is fixed, so each view
                // receives a random item.
                Collections.shuffle(itemsOfSportList);

                List<Button> buttons = new ArrayList<Button>();
                buttons.add(findViewById(R.id.buttonDomates));
                buttons.add(findViewById(R.id.buttonPatlican));
                buttons.add(findViewById(R.id.buttonSogan));
                buttons.add(findViewById(R.id.buttonHavuc));
                buttons.add(findViewById(R.id.buttonMarul));
                buttons.add(findViewById(R.id.buttonMantar));
                buttons.add(findViewById(R.id.buttonMisir));
                buttons.add(findViewById(R.id.buttonKabak));
                buttons.add(findViewById(R.id.buttonPatates));
                buttons.add(findViewById(R.id.buttonSarimsak));
                buttons.add(findViewById(R.id.buttonSalatalik));
                buttons.add(findViewById(R.id.buttonBiber));

                // The loop runs over the item count, so both lists must hold twelve entries. A
                // shorter button list throws IndexOutOfBoundsException.
                for (int i = 0; i < itemsOfSportList.size(); i++) {
                    // onButtonSebzeClick parses the tag written here, so a shuffle changes which
                    // vegetable a button opens.
                    buttons.get(i).setTag(itemsOfSportList.get(i).getTag());
                    buttons.get(i).setBackgroundResource(itemsOfSportList.get(i).getIcon());
                }
            }
        });
    }

    public void loadAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition is called right after the finishing call so the slide pair
        // replaces the default exit animation.
        super.onBackPressed();
        self.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * This is public and takes one View, which is the form a layout onClick attribute calls. The
     * cast throws ClassCastException for a view that is not a Button, and a null tag throws
     * NullPointerException.
     */
    public void onButtonSebzeClick(View v){

        Button button = (Button) v;
        // The tag must hold at least five "-" separated fields: name, colour, kind, sound, level.
        // Fewer fields throw ArrayIndexOutOfBoundsException. A "-" inside any field shifts every
        // later field.
        String[] splittedTag = button.getTag().toString().split("-");
        selectedName = splittedTag[0];
        selectedColor = splittedTag[1];
        selectedKind = splittedTag[2];
        selectedSound = splittedTag[3];
        // A fifth field that is not a whole number throws NumberFormatException after the first
        // four fields have already been stored.
        selectedLevel = Integer.parseInt(splittedTag[4]);

        // Uses the same key as in onCreate and calls it again just before leaving the screen.
        PreferenceHelper.setupHelper(self, "VegetableGoNextBackHelper");
        // The static selected fields are written before startActivity, so they already hold this
        // tap's values when the new screen starts.
        Intent i = new Intent(getApplicationContext(), ActivitySebzeTam.class);
        startActivity(i);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sebzeler);

        FullscreenHelper.enterFullscreen(self);
        // setSystemUiVisibility replaces the whole flag set, so any decor-view flags set earlier
        // are overwritten by this single flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        adView = findViewById(R.id.adViewSebzeler);

        backButton = findViewById(R.id.buttonBackSebzeler);
        listenButton = findViewById(R.id.buttonDinleSebze);
        shuffleButton = findViewById(R.id.buttonShuffleSebzeler);

        // These fields keep pointing at the same views after a shuffle; only the tag and the
        // background change.
        domatesButton = findViewById(R.id.buttonDomates);
        patlicanButton = findViewById(R.id.buttonPatlican);
        soganButton = findViewById(R.id.buttonSogan);
        havucButton = findViewById(R.id.buttonHavuc);
        mantarButton = findViewById(R.id.buttonMantar);
        marulButton = findViewById(R.id.buttonMarul);
        misirButton = findViewById(R.id.buttonMisir);
        kabakButton = findViewById(R.id.buttonKabak);
        patatesButton = findViewById(R.id.buttonPatates);
        sarimsakButton = findViewById(R.id.buttonSarimsak);
        salatalikButton = findViewById(R.id.buttonSalatalik);
        biberButton = findViewById(R.id.buttonBiber);

        // The Handler is created on the main thread here, so the animations run on it 800 ms
        // later. Only the first button also plays a sound, so all twelve animations share one pop.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                AnimationHelper.playAnimationWithSound(self, domatesButton, "growingless_bouncewaiting", "cartoon_pop");
                AnimationHelper.playAnimationOnce(self, patlicanButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, soganButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, havucButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, mantarButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, marulButton, "growingless_bouncewaiting");
                // The last six buttons use a different animation name from the first six.
                AnimationHelper.playAnimationOnce(self, misirButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, kabakButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, patatesButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, sarimsakButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, salatalikButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, biberButton, "growing_bouncewaiting");

            }
        }, 800);

        // The returned player is stored so the lifecycle callbacks and the listen button can stop
        // it. A null return leaves the field null, and every null check then skips it.
        mediaPlayer = SoundHelper.playSoundDelayed(self, getString(R.string.VegetableSlogan), 1600);

        ClickSoundHelper.bindNavigation(self, backButton, "sound_effect_navigate_page", "MainActivity", Boolean.FALSE);

        MainActivity.buttonEffect(backButton);
        ButtonEffectHelper.bindClickSound(self, shuffleButton, "sound_effect_navigate_page");
        MainActivity.buttonEffect(listenButton);

        PreferenceHelper.setupHelper(self, "VegetableGoNextBackHelper");

        setupTopBar();
        setupShuffle();
        loadAd();
        // The listen button replays the same slogan string resource that starts at launch.
        bindSoundOnClick(listenButton, getString(R.string.VegetableSlogan));

        // Logs a screen_view event with both the screen name and the screen class set to the
        // simple class name, SebzelerActivity.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", this.getClass().getSimpleName());
        bundle.putString("screen_class", this.getClass().getSimpleName());
        analytics.logEvent("screen_view", bundle);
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
    }

    @Override
    protected void onPause() {
        // Releasing here stops the sound as soon as the screen leaves the foreground. After this,
        // onStop and onDestroy find the field null and skip it unless a new player was assigned in
        // between.
        super.onPause();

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
    protected void onStop() {
        super.onStop();

        // Repeats the release in case onPause left a player set, for example after a swallowed
        // exception.
        if (mediaPlayer != null) {
            try {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

            } catch (Exception e) {
            }
        }
    }
}
