/*
 * Shows a grid of fifteen animal buttons with entry animations, a delayed spoken slogan, a banner
 * ad and a screen-view analytics event. The shuffle button pairs fifteen freshly built SportItem
 * objects, in random order, with the fifteen buttons, copying each item's tag and icon onto its
 * button. Tapping an animal button splits that button's tag into the static fields and opens
 * ActivityHayvanTam. The single mediaPlayer field holds whichever sound is playing, and every
 * playback path and lifecycle exit stops and releases it before replacing or dropping it.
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

/**
 * Every view reference is looked up in onCreate or inside listeners, so nothing here may run
 * before setContentView.
 */
public class HayvanlarActivity extends AppCompatActivity {

    private Button backButton, shuffleButton, listenButton, aslanButton, filButton, kuzuButton, penguenButton, kopekButton, kusButton, ariButton, tavsanButton, tavukButton, kediButton, maymunButton, inekButton, atButton, yunusButton, zurafaButton;
    /**
     * Kept because inside anonymous listeners and runnables plain `this` would refer to the inner
     * object, not to the activity that the helpers need.
     */
    final HayvanlarActivity self = this;
    /**
     * At most one player is referenced at a time; it is released and set to null before a new one
     * is assigned, so a released player is never stopped twice.
     */
    MediaPlayer mediaPlayer;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Static, so the values from the last tapped button belong to the class rather than to this
     * instance and stay set after it finishes; randomName keeps its previous value when itemNumber
     * matches no case.
     */
    public static String firstTagPart, secondTagPart, randomName, fourthTagPart, fifthTagPart, namePrefix;
    public static int itemNumber;
    public TextView topBarText;
    private AdView adView;

    /**
     * Order matters: stop, then release, then null the field so later null checks skip the freed
     * player. If stop or release throws, the exception is swallowed and the field is not cleared.
     */
    private void stopMedia() {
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
     * Replaces any click listener already set on the view. Each click first stops the current
     * sound, so rapid taps restart the sound instead of layering players.
     */
    public void playSoundOnClick(final View view, final String sound) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                try {
                    stopMedia();
                    mediaPlayer = SoundHelper.playSound(self, sound);
                    // The shrink animation runs on the passed view, which here is the same view
                    // that received the click.
                    AnimationHelper.playAnimation(self, view, "getting_smaller_temporary");
                } catch (Exception ignored) {
                }
            }
        });

    }

    /**
     * Must run after setContentView because it looks up the top bar text view.
     */
    public void setupTopBar() {

        topBarText = findViewById(R.id.HayvanlarTopBarText);

        String whichLang = LanguageHelper.getLanguage();

        // Bold is applied only for these four language codes; any other code leaves the typeface
        // from the layout unchanged.
        if (whichLang.equals("ru") || whichLang.equals("ko") || whichLang.equals("ja") || whichLang.equals("ar")) {
            topBarText.setTypeface(null, Typeface.BOLD);
        }

        if ((whichLang.equals("ar"))) {
            // getTextSize returns pixels, so the new size is set in COMPLEX_UNIT_PX to avoid a
            // second density scaling; for example, 36 px becomes 20 px.
            float textSize = topBarText.getTextSize();
            topBarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / 1.8f);
        }

    }

    /**
     * Nothing is shuffled until the button is tapped; until then the buttons keep the tags and
     * backgrounds from the layout. Each tap rebuilds all items from resources, so no state carries
     * over between shuffles.
     */
    public void setupShuffleButton() {

        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SportItem item1 = new SportItem();
                item1.setTag(getString(R.string.Hayvan_TAG_1));
                // getIdentifier looks the drawable up by its full name and returns 0 when no such
                // resource exists; setBackgroundResource(0) later would then clear the button
                // background.
                item1.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/aslan", null, null));

                //=================================================================================

                SportItem item2 = new SportItem();
                item2.setTag(getString(R.string.Hayvan_TAG_2));
                item2.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/fil", null, null));

                //=================================================================================

                SportItem item3 = new SportItem();
                item3.setTag(getString(R.string.Hayvan_TAG_3));
                item3.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/kuzu", null, null));

                //=================================================================================

                SportItem item4 = new SportItem();
                item4.setTag(getString(R.string.Hayvan_TAG_4));
                item4.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/penguen", null, null));

                //=================================================================================

                SportItem item5 = new SportItem();
                item5.setTag(getString(R.string.Hayvan_TAG_5));
                item5.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/kopek", null, null));

                //=================================================================================

                SportItem item6 = new SportItem();
                item6.setTag(getString(R.string.Hayvan_TAG_6));
                item6.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/kus", null, null));

                //=================================================================================

                SportItem item7 = new SportItem();
                item7.setTag(getString(R.string.Hayvan_TAG_7));
                item7.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/ari", null, null));

                //=================================================================================

                SportItem item8 = new SportItem();
                item8.setTag(getString(R.string.Hayvan_TAG_8));
                item8.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/tavsan", null, null));

                //=================================================================================

                SportItem item9 = new SportItem();
                item9.setTag(getString(R.string.Hayvan_TAG_9));
                item9.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/tavuk", null, null));

                //=================================================================================

                SportItem item10 = new SportItem();
                item10.setTag(getString(R.string.Hayvan_TAG_10));
                item10.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/kedi", null, null));

                //=================================================================================

                SportItem item11 = new SportItem();
                item11.setTag(getString(R.string.Hayvan_TAG_11));
                item11.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/maymun", null, null));

                //=================================================================================

                SportItem item12 = new SportItem();
                item12.setTag(getString(R.string.Hayvan_TAG_12));
                item12.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/inek", null, null));

                //=================================================================================

                SportItem item13 = new SportItem();
                item13.setTag(getString(R.string.Hayvan_TAG_13));
                item13.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/at", null, null));

                //=================================================================================

                SportItem item14 = new SportItem();
                item14.setTag(getString(R.string.Hayvan_TAG_14));
                item14.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/yunus", null, null));

                //=================================================================================

                SportItem item15 = new SportItem();
                item15.setTag(getString(R.string.Hayvan_TAG_15));
                item15.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/zurafa", null, null));

                //=================================================================================

                // then just build a list

                List<SportItem> listOfSportItems = new ArrayList<>();

                listOfSportItems.add(item1);
                listOfSportItems.add(item2);
                listOfSportItems.add(item3);

                listOfSportItems.add(item4);
                listOfSportItems.add(item5);
                listOfSportItems.add(item6);

                listOfSportItems.add(item7);
                listOfSportItems.add(item8);
                listOfSportItems.add(item9);

                listOfSportItems.add(item10);
                listOfSportItems.add(item11);
                listOfSportItems.add(item12);

                listOfSportItems.add(item13);
                listOfSportItems.add(item14);
                listOfSportItems.add(item15);

                // Only the items are shuffled; the button list below stays in a fixed order, so a
                // random item lands on each fixed button.
                Collections.shuffle(listOfSportItems);

                //=================================================================================

                // make a list of the buttons

                List<Button> listOfButtons = new ArrayList<>();

                // The order of this list does not have to match the item order, because the items
                // have already been shuffled.
                listOfButtons.add(findViewById(R.id.buttonAslan));
                listOfButtons.add(findViewById(R.id.buttonFil));
                listOfButtons.add(findViewById(R.id.buttonKuzu));

                listOfButtons.add(findViewById(R.id.buttonPenguen));
                listOfButtons.add(findViewById(R.id.buttonKopek));
                listOfButtons.add(findViewById(R.id.buttonKus));

                listOfButtons.add(findViewById(R.id.buttonAri));
                listOfButtons.add(findViewById(R.id.buttonTavsan));
                listOfButtons.add(findViewById(R.id.buttonTavuk));

                listOfButtons.add(findViewById(R.id.buttonKedi));
                listOfButtons.add(findViewById(R.id.buttonMaymun));
                listOfButtons.add(findViewById(R.id.buttonInek));

                listOfButtons.add(findViewById(R.id.buttonAt));
                listOfButtons.add(findViewById(R.id.buttonYunus));
                listOfButtons.add(findViewById(R.id.buttonZurafa));

                //=================================================================================

                // then just do one "for" and start outputting the elements in the two lists' corresponding indexes to be equal of each other

                for (int i = 0; i < listOfSportItems.size(); i++) {

                    // The loop is bounded by the item count, so the button list must hold at least
                    // as many buttons as there are items (fifteen each here). The tag copied here
                    // is the string that onButtonHayvanClick later splits, so the tag and icon
                    // travel together and a button always opens the animal it shows.
                    listOfButtons.get(i).setTag(listOfSportItems.get(i).getTag());
                    listOfButtons.get(i).setBackgroundResource(listOfSportItems.get(i).getIcon());

                }

            }

        });
    }

    /**
     * Needs adView to be assigned first, which onCreate does before calling this.
     */
    public void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the slide-in-left / slide-out-right transition used when leaving this screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Precondition: the button's tag must be a string with at least six "-"-separated parts whose
     * sixth part parses as an int; otherwise split, indexing or parseInt throws. The parts go into
     * the static fields before ActivityHayvanTam is started.
     */
    public void onButtonHayvanClick(View v) {

        Button button = ((Button) v);
        String tag = button.getTag().toString();
        String[] separated = tag.split("-");
        firstTagPart = separated[0];
        secondTagPart = separated[1];
        namePrefix = separated[2];
        fourthTagPart = separated[3];
        fifthTagPart = separated[4];
        // The parsed number selects the range of the random suffix in the switch below.
        itemNumber = Integer.parseInt(separated[5]);

        Random rand = new Random();

        // Append a random suffix whose range depends on the item number
        switch (itemNumber) {
            case 1:
                randomName = separated[2] + rand.nextInt(3);
                break;
            case 2:
                randomName = separated[2] + rand.nextInt(5);
                break;
            case 3:
                randomName = separated[2] + rand.nextInt(4);
                break;
            case 4:
                randomName = separated[2] + rand.nextInt(4);
                break;
            case 5:
                randomName = separated[2] + rand.nextInt(8);
                break;
            case 6:
                randomName = separated[2] + rand.nextInt(4);
                break;
            case 7:
                randomName = separated[2] + rand.nextInt(4);
                break;
            case 8:
                randomName = separated[2] + rand.nextInt(3);
                break;
            case 9:
                randomName = separated[2] + rand.nextInt(4);
                break;
            case 10:
                randomName = separated[2] + rand.nextInt(7);
                break;
            case 11:
                randomName = separated[2] + rand.nextInt(5);
                break;
            case 12:
                randomName = separated[2] + rand.nextInt(2);
                break;
            case 13:
                randomName = separated[2] + rand.nextInt(3);
                break;
            case 14:
                randomName = separated[2] + rand.nextInt(2);
                break;
            case 15:
                randomName = separated[2] + rand.nextInt(3);
                break;
            default:
                break;
        }

        // The same setup call runs in onCreate; calling it again here, before startActivity,
        // repeats it on every navigation to the detail screen.
        PreferenceHelper.setupHelper(self, "AnimalGoNextBackHelper");
        // The application context is used to build the intent, and no extras are attached.
        Intent intent = new Intent(getApplicationContext(), ActivityHayvanTam.class);
        startActivity(intent);

    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hayvanlar);
        // The fullscreen helper runs first; the system UI flag on the next line then hides the
        // navigation bar.
        FullscreenHelper.enterFullscreen(self);

        // SYSTEM_UI_FLAG_HIDE_NAVIGATION alone is cleared by the system on the next user touch, so
        // the navigation bar can reappear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        adView = this.findViewById(R.id.adViewHayvanlar);

        backButton = findViewById(R.id.buttonBackHayvanlar);
        listenButton = findViewById(R.id.buttonDinleHayvan);
        shuffleButton = findViewById(R.id.buttonShuffleHayvanlar);

        // These fields point to the same views the shuffle listener finds again by ID, so the
        // entry animations follow whatever icons a shuffle has placed on them.
        aslanButton = findViewById(R.id.buttonAslan);
        filButton = findViewById(R.id.buttonFil);
        kuzuButton = findViewById(R.id.buttonKuzu);

        penguenButton = findViewById(R.id.buttonPenguen);
        kopekButton = findViewById(R.id.buttonKopek);
        kusButton = findViewById(R.id.buttonKus);

        ariButton = findViewById(R.id.buttonAri);
        tavsanButton = findViewById(R.id.buttonTavsan);
        tavukButton = findViewById(R.id.buttonTavuk);

        kediButton = findViewById(R.id.buttonKedi);
        maymunButton = findViewById(R.id.buttonMaymun);
        inekButton = findViewById(R.id.buttonInek);

        atButton = findViewById(R.id.buttonAt);
        yunusButton = findViewById(R.id.buttonYunus);
        zurafaButton = findViewById(R.id.buttonZurafa);

        // ==== ASYNC ANIMATION START ====

        final Handler handler = new Handler();
        // The no-argument Handler posts to the looper of the thread running onCreate, here the
        // main thread, so the animations run on the UI thread 800 ms after creation. Only the
        // first button's animation carries the pop sound, which keeps fifteen copies of it from
        // playing at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationHelper.playAnimationWithSound(self, aslanButton, "growingless_bouncewaiting", "cartoon_pop");
                AnimationHelper.playAnimationOnce(self, filButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, kuzuButton, "growingless_bouncewaiting");

                AnimationHelper.playAnimationOnce(self, penguenButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, kopekButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, kusButton, "growingless_bouncewaiting");

                AnimationHelper.playAnimationOnce(self, ariButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, tavsanButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, tavukButton, "growing_bouncewaiting");

                AnimationHelper.playAnimationOnce(self, kediButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, maymunButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, inekButton, "growing_bouncewaiting");

                AnimationHelper.playAnimationOnce(self, atButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, yunusButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(self, zurafaButton, "growing_bouncewaiting");
            }
        }, 800); // Wait 800 ms

        // ==== ASYNC ANIMATION END ====

        mediaPlayer = SoundHelper.playSoundDelayed(self, getString(R.string.AnimalSlogan), 1600);

        // The back button plays the navigation sound and goes to MainActivity through the helper,
        // separately from onBackPressed.
        ClickSoundHelper.bindNavigation(self, backButton, "sound_effect_navigate_page", "MainActivity", false);
        MainActivity.buttonEffect(backButton);

        // Only a click sound is bound here; the shuffle logic itself is attached later by
        // setupShuffleButton.
        ButtonEffectHelper.bindClickSound(self, shuffleButton, "sound_effect_navigate_page");
        MainActivity.buttonEffect(listenButton);

        PreferenceHelper.setupHelper(self, "AnimalGoNextBackHelper");

        // Both calls need the views looked up above, so they must stay after findViewById and
        // setContentView.
        setupTopBar();
        setupShuffleButton();

        loadAd(); // Show the banner ad.

        // Binds the same slogan string used for the delayed playback, so tapping the listen button
        // replays the slogan and stops the current sound first.
        playSoundOnClick(listenButton, getString(R.string.AnimalSlogan));

        // ==== FIREBASE ANALYTICS START ====

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Both the screen name and the screen class are the simple class name,
        // "HayvanlarActivity".
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        // ==== FIREBASE ANALYTICS END ====

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same stop–release–null sequence as stopMedia. It runs here, in onPause and in onStop,
        // but after the first of them clears the field the later ones find null and do nothing.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground silences any sound, including a slogan still waiting on its delay
        // if the helper has already returned its player.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here as well covers the case where onPause's release threw and left the field
        // set.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored) {
            }
        }
    }

}
