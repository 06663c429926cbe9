/*
 * Shows a screen of eight shape buttons, each with a text tag and a background image, and opens
 * ActivitySekilTam for the one tapped. onCreate looks up the views, schedules the entrance
 * animations, starts a delayed slogan sound and wires the back, shuffle and listen buttons. The
 * shuffle button reassigns tags and images across the same eight views, so a tap opens whatever
 * its tag holds at that moment. A tap splits the tag into the public static selected fields. For
 * levels 1 to 8 it also builds selectedImageName from the kind field and a random number. The
 * single mediaPlayer field is stopped and released by the listen handler and by the pause, stop
 * and destroy callbacks.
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

public class SekillerActivity extends AppCompatActivity {

    private Button backButton, listenButton, shuffleButton;
    private Button kalpButton, kareButton, daireButton, ucgenButton, dikdortgenButton, ayButton, yildizButton, artiButton;
    public TextView topBarText;
    private AdView adView;
    /**
     * These are static, so their values outlive this instance and stay readable after the activity
     * closes. selectedImageName is written only for levels 1 to 8 and is never reset here.
     */
    public static String selectedName, selectedKind, selectedSound, selectedColor, selectedImageName;
    public static int selectedLevel;

    private FirebaseAnalytics analytics;

    /**
     * Keeps a reference to the activity so the anonymous listeners and the Runnable below can pass
     * it to the helpers.
     */
    final SekillerActivity self = this;

    /**
     * Holds the current sound, or null when there is none. onCreate and the listen button set it;
     * stopMediaPlayer and the lifecycle callbacks clear it.
     */
    MediaPlayer mediaPlayer;

    /**
     * Stops and releases the player, then clears the field. If stop or release throws, the
     * exception is swallowed before the null assignment, so the field keeps the old player.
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
     * Makes a tap stop any sound already playing, start soundName and briefly shrink the button.
     * The new player is kept in mediaPlayer for the next tap or a lifecycle callback to stop.
     */
    public void bindSoundOnClick(View button, final String soundName)
    {
        final View v = button;

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Exceptions from the helpers are swallowed, so a failed sound or animation ends
                // the tap silently.
                try {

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
        topBarText = findViewById(R.id.SekillerTopBarText);

        String language = LanguageHelper.getLanguage();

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
        // Each tap builds eight fresh tag and drawable pairs, shuffles them and writes entry i
        // onto button i.
        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SportItem sport1 = new SportItem();
                sport1.setTag(getString(R.string.SEKIL_TAG_4));
                // getIdentifier returns 0 when no drawable has this name, and
                // setBackgroundResource treats 0 as no background.
                sport1.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/ucgen", null, null));

                SportItem sport2 = new SportItem();
                sport2.setTag(getString(R.string.SEKIL_TAG_2));
                sport2.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/kare", null, null));

                SportItem sport3 = new SportItem();
                sport3.setTag(getString(R.string.SEKIL_TAG_5));
                sport3.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/dikdortgen", null, null));

                SportItem sport4 = new SportItem();
                sport4.setTag(getString(R.string.SEKIL_TAG_3));
                sport4.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/daire", null, null));

                SportItem sport5 = new SportItem();
                // Tag numbers do not follow list order; each tag only has to stay paired with its
                // own image, since the pair moves as one in the shuffle.
                sport5.setTag(getString(R.string.SEKIL_TAG_1));
                sport5.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/kalp", null, null));

                SportItem sport6 = new SportItem();
                sport6.setTag(getString(R.string.SEKIL_TAG_7));
                sport6.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/yildiz", null, null));

                SportItem sport7 = new SportItem();
                sport7.setTag(getString(R.string.SEKIL_TAG_6));
                sport7.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/ay", null, null));

                SportItem sport8 = new SportItem();
                sport8.setTag(getString(R.string.SEKIL_TAG_8));
                sport8.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/arti", null, null));

                List<SportItem> itemsOfSportList = new ArrayList<SportItem>();
                itemsOfSportList.add(sport1);
                itemsOfSportList.add(sport2);
                itemsOfSportList.add(sport3);
                itemsOfSportList.add(sport4);
                itemsOfSportList.add(sport5);
                itemsOfSportList.add(sport6);
                itemsOfSportList.add(sport7);
                itemsOfSportList.add(sport8);

                // Only the item order is random. The button list below is fixed, so each view
                // receives a random item.
                Collections.shuffle(itemsOfSportList);

                List<Button> buttons = new ArrayList<Button>();
                buttons.add(findViewById(R.id.buttonUcgen));
                buttons.add(findViewById(R.id.buttonKare));
                buttons.add(findViewById(R.id.buttonDaire));
                buttons.add(findViewById(R.id.buttonDikdortgen));
                buttons.add(findViewById(R.id.buttonKalp));
                buttons.add(findViewById(R.id.buttonYildiz));
                buttons.add(findViewById(R.id.buttonAy));
                buttons.add(findViewById(R.id.buttonArti));

                // The loop runs over the item count, so both lists must hold eight entries;
                // otherwise get throws IndexOutOfBoundsException.
                for (int i = 0; i < itemsOfSportList.size(); i++) {
                    // onButtonSekilClick parses this tag, so a shuffle changes which shape a
                    // button opens.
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
     * Public with one View argument, the form a layout onClick attribute calls. A view that is not
     * a Button throws ClassCastException, and a null tag throws NullPointerException.
     */
    public void onButtonSekilClick(View v){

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

        // A new Random is made on each tap, and selectedNo only feeds the image name.
        Random random = new Random();
        int selectedNo = 0;

        // The level sets how many numbered images the kind has. For level 4, nextInt(3) gives 0 to
        // 2, so a kind field k yields k0, k1 or k2. A level outside 1 to 8 matches no case, and
        // selectedImageName keeps its earlier static value, or stays null if it was never set.
        switch(selectedLevel)
        {
            // Levels 1 and 3 draw from 0 to 5, levels 2 and 5 from 0 to 3, level 4 from 0 to 2,
            // and levels 6 to 8 from 0 to 1.
            case 1:
                selectedNo = random.nextInt(6);
                // splittedTag[2] is the same kind string already stored in selectedKind.
                selectedImageName = splittedTag[2] + selectedNo;
                break;
            case 2:
                selectedNo = random.nextInt(4);
                selectedImageName = splittedTag[2] + selectedNo;
                break;
            case 3:
                selectedNo = random.nextInt(6);
                selectedImageName = splittedTag[2] + selectedNo;
                break;
            case 4:
                selectedNo = random.nextInt(3);
                selectedImageName = splittedTag[2] + selectedNo;
                break;
            case 5:
                selectedNo = random.nextInt(4);
                selectedImageName = splittedTag[2] + selectedNo;
                break;
            case 6:
                selectedNo = random.nextInt(2);
                selectedImageName = splittedTag[2] + selectedNo;
                break;
            case 7:
                selectedNo = random.nextInt(2);
                selectedImageName = splittedTag[2] + selectedNo;
                break;
            case 8:
                selectedNo = random.nextInt(2);
                selectedImageName = splittedTag[2] + selectedNo;
                break;
        }

        // Uses the same key as in onCreate and calls it again just before leaving the screen.
        PreferenceHelper.setupHelper(self, "ShapeGoNextBackHelper");
        // Every selected field, including the image name, is written before startActivity, so the
        // values are ready when the new screen starts.
        Intent i = new Intent(getApplicationContext(), ActivitySekilTam.class);
        startActivity(i);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sekiller);

        FullscreenHelper.enterFullscreen(self);
        // setSystemUiVisibility replaces the whole flag set, so any decor-view flags set earlier
        // are overwritten by this single flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        adView = findViewById(R.id.adViewSekiller);

        backButton = findViewById(R.id.buttonBackSekiller);
        listenButton = findViewById(R.id.buttonDinleSekil);
        shuffleButton = findViewById(R.id.buttonShuffleSekiller);

        kalpButton = findViewById(R.id.buttonKalp);
        kareButton = findViewById(R.id.buttonKare);
        daireButton = findViewById(R.id.buttonDaire);
        ucgenButton = findViewById(R.id.buttonUcgen);
        dikdortgenButton = findViewById(R.id.buttonDikdortgen);
        ayButton = findViewById(R.id.buttonAy);
        yildizButton = findViewById(R.id.buttonYildiz);
        artiButton = findViewById(R.id.buttonArti);

        // The Handler is created on the main thread here, so the animations run on it 800 ms
        // later. Only the first button plays the pop sound, and the last two use a different
        // animation name.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                AnimationHelper.playAnimationWithSound(self, kalpButton, "growingless_bouncewaiting", "cartoon_pop");
                AnimationHelper.playAnimationOnce(self, kareButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, daireButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, ucgenButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, dikdortgenButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, ayButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, yildizButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, artiButton, "growing_bouncewaiting");

            }
        }, 800);

        // The returned player is stored so the lifecycle callbacks and the listen button can stop
        // it; a null return just leaves the field null.
        mediaPlayer = SoundHelper.playSoundDelayed(self, getString(R.string.ShapeSlogan), 1600);

        ClickSoundHelper.bindNavigation(self, backButton, "sound_effect_navigate_page", "MainActivity", Boolean.FALSE);

        MainActivity.buttonEffect(backButton);
        ButtonEffectHelper.bindClickSound(self, shuffleButton, "sound_effect_navigate_page");
        MainActivity.buttonEffect(listenButton);

        PreferenceHelper.setupHelper(self, "ShapeGoNextBackHelper");

        setupTopBar();
        setupShuffle();
        loadAd();
        // The listen button replays the same slogan string resource that starts at launch.
        bindSoundOnClick(listenButton, getString(R.string.ShapeSlogan));

        // Logs a screen_view event with both the screen name and the screen class set to
        // SekillerActivity.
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
        // Releasing here stops the sound once the screen leaves the foreground. onStop and
        // onDestroy then find the field null and skip it unless a new player was assigned in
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
