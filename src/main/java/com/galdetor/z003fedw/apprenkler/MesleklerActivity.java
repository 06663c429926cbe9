/*
 * Drives a screen of fifteen picture buttons, with back, listen and shuffle controls, a banner ad
 * and a screen-view analytics event. onCreate wires everything up, starts a staggered bounce
 * animation after 800 ms and queues a spoken slogan at 1600 ms. Shuffle randomly redistributes
 * tag/icon pairs across the fifteen buttons. A tap on one of those buttons splits its tag into
 * five parts, stores them in public static fields and opens ActivityMeslekTam. One MediaPlayer
 * field is shared by the listen button and the delayed slogan, and the pause, stop and destroy
 * callbacks release it.
 */
package com.galdetor.z003fedw.apprenkler;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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

public class MesleklerActivity extends AppCompatActivity
{
    /**
     * Filled only by onButtonMeslekClick from the tapped button's tag; being static, the values
     * are shared by all instances and stay set after this activity finishes.
     */
    public static String firstTagPart, secondTagPart, thirdTagPart,fourthTagPart;
    /**
     * The fifth tag segment parsed as an int, so the tag's last part must be numeric.
     */
    public static int fifthTagPart;

    private Button backButton, listenButton, shuffleButton, firefighterButton, doctorButton, policeButton, cookButton, painterButton, astronautButton, engineerButton, teacherButton, magicianButton, postmanButton, nurseButton, clownButton, mechanicButton, studentButton, detectiveButton;
    /**
     * The single player currently owned by this screen, or null; every new sound first releases
     * the old one so at most one is held here.
     */
    MediaPlayer mediaPlayer;
    /**
     * Lets the anonymous listeners and runnables pass the activity, since inside them plain "this"
     * is the listener object.
     */
    final MesleklerActivity thisActivity = this;

    private AdView adView;

    private FirebaseAnalytics analytics;

    /**
     * Clears the field after release so a second call, or a later lifecycle callback, sees null
     * and does nothing instead of touching a released player.
     */
    private void stopAndReleasePlayer() {
        if (mediaPlayer != null)
        {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Replaces any sound already playing with the one for text and shrinks the pressed button
     * briefly; exceptions are swallowed so a failed sound or animation does not crash the screen.
     */
    public void setupListenClick(final View button, final String text)
    {
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try {
                    stopAndReleasePlayer();
                    // Stored in the shared field so the pause, stop and destroy callbacks can
                    // release this player too.
                    mediaPlayer = SoundHelper.playSound(thisActivity, text);
                    AnimationHelper.playAnimation(thisActivity, button, "getting_smaller_temporary");
                } catch (Exception e) {
                }
            }
        });
    }

    public void setupTopBarText()
    {
        TextView topBarText = findViewById(R.id.MesleklerTopBarText);
    }

    public void setupShuffleButton()
    {
        // Builds the fifteen items fresh on each tap, shuffles them, then hands item i to button
        // i, so the buttons keep their places but swap pictures and tags.
        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SportItem itfaiyeci = new SportItem();
                itfaiyeci.setTag(getString(R.string.Meslek_TAG_1));
                // getIdentifier resolves the drawable by its full package:type/name string at run
                // time and yields 0 when no such resource exists.
                itfaiyeci.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/itfaiyeci_icon", null, null));

                SportItem doktor = new SportItem();
                doktor.setTag(getString(R.string.Meslek_TAG_2));
                doktor.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/doktor_icon", null, null));

                SportItem polismemuru = new SportItem();
                polismemuru.setTag(getString(R.string.Meslek_TAG_3));
                polismemuru.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/polismemuru_icon", null, null));

                SportItem asci = new SportItem();
                asci.setTag(getString(R.string.Meslek_TAG_4));
                asci.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/asci_icon", null, null));

                SportItem ressam = new SportItem();
                ressam.setTag(getString(R.string.Meslek_TAG_5));
                ressam.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/ressam_icon", null, null));

                SportItem astronot = new SportItem();
                astronot.setTag(getString(R.string.Meslek_TAG_6));
                astronot.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/astronot_icon", null, null));

                SportItem muhendis = new SportItem();
                muhendis.setTag(getString(R.string.Meslek_TAG_7));
                muhendis.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/muhendis_icon", null, null));

                SportItem ogretmen = new SportItem();
                ogretmen.setTag(getString(R.string.Meslek_TAG_8));
                ogretmen.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/ogretmen_icon", null, null));

                SportItem sihirbaz = new SportItem();
                sihirbaz.setTag(getString(R.string.Meslek_TAG_9));
                sihirbaz.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/sihirbaz_icon", null, null));

                SportItem postaci = new SportItem();
                postaci.setTag(getString(R.string.Meslek_TAG_10));
                postaci.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/postaci_icon", null, null));

                SportItem hemsire = new SportItem();
                hemsire.setTag(getString(R.string.Meslek_TAG_11));
                hemsire.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/hemsire_icon", null, null));

                SportItem palyaco = new SportItem();
                palyaco.setTag(getString(R.string.Meslek_TAG_12));
                palyaco.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/palyaco_icon", null, null));

                SportItem tamirci = new SportItem();
                tamirci.setTag(getString(R.string.Meslek_TAG_13));
                tamirci.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/tamirci_icon", null, null));

                SportItem ogrenci = new SportItem();
                ogrenci.setTag(getString(R.string.Meslek_TAG_14));
                ogrenci.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/ogrenci_icon", null, null));

                SportItem dedektif = new SportItem();
                dedektif.setTag(getString(R.string.Meslek_TAG_15));
                dedektif.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/dedektif_icon", null, null));

                List<SportItem> list = new ArrayList<>();

                list.add(itfaiyeci);
                list.add(doktor);
                list.add(polismemuru);
                list.add(asci);
                list.add(ressam);
                list.add(astronot);
                list.add(muhendis);
                list.add(ogretmen);
                list.add(sihirbaz);
                list.add(postaci);
                list.add(hemsire);
                list.add(palyaco);
                list.add(tamirci);
                list.add(ogrenci);
                list.add(dedektif);

                // Tag and icon sit in one item and move together, so after shuffling each button's
                // tag still matches the picture it shows, and the click handler opens the screen
                // for that picture.
                Collections.shuffle(list);

                // The same fifteen view IDs that onCreate stores in fields; the loop relies on
                // this list and the item list both holding fifteen entries.
                List<Button> buttonList = new ArrayList<>();
                buttonList.add(findViewById(R.id.buttonItfaiyeci));
                buttonList.add(findViewById(R.id.buttonDoktor));
                buttonList.add(findViewById(R.id.buttonPolismemuru));
                buttonList.add(findViewById(R.id.buttonAsci));
                buttonList.add(findViewById(R.id.buttonRessam));
                buttonList.add(findViewById(R.id.buttonAstronot));
                buttonList.add(findViewById(R.id.buttonMuhendis));
                buttonList.add(findViewById(R.id.buttonOgretmen));
                buttonList.add(findViewById(R.id.buttonSihirbaz));
                buttonList.add(findViewById(R.id.buttonPostaci));
                buttonList.add(findViewById(R.id.buttonHemsire));
                buttonList.add(findViewById(R.id.buttonPalyaco));
                buttonList.add(findViewById(R.id.buttonTamirci));
                buttonList.add(findViewById(R.id.buttonOgrenci));
                buttonList.add(findViewById(R.id.buttonDedektif));

                // Example: if the shuffle puts the dedektif item first, buttonItfaiyeci gets the
                // Meslek_TAG_15 tag and the dedektif icon.
                for (int i = 0; i < list.size(); i++) {
                    buttonList.get(i).setTag(list.get(i).getTag());
                    buttonList.get(i).setBackgroundResource((list.get(i).getIcon()));
                }
            }
        });
    }

    /**
     * Sends a default ad request to the banner; it runs after onCreate has looked up adView.
     */
    public void loadAd()
    {
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();
        adView.loadAd(adRequest);
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, which would otherwise return null for every ID below.
        setContentView(R.layout.activity_meslekler);

        FullscreenHelper.enterFullscreen(thisActivity);

        // Adds a hide-navigation flag on top of whatever FullscreenHelper set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        adView = findViewById(R.id.adViewMeslekler);

        backButton = findViewById(R.id.buttonBackMeslekler);
        listenButton = findViewById(R.id.buttonDinleMeslek);
        shuffleButton = findViewById(R.id.buttonShuffleMeslekler);
        firefighterButton = findViewById(R.id.buttonItfaiyeci);
        doctorButton = findViewById(R.id.buttonDoktor);
        policeButton = findViewById(R.id.buttonPolismemuru);
        cookButton = findViewById(R.id.buttonAsci);
        painterButton = findViewById(R.id.buttonRessam);
        astronautButton = findViewById(R.id.buttonAstronot);
        engineerButton = findViewById(R.id.buttonMuhendis);
        teacherButton = findViewById(R.id.buttonOgretmen);
        magicianButton = findViewById(R.id.buttonSihirbaz);
        postmanButton = findViewById(R.id.buttonPostaci);
        nurseButton = findViewById(R.id.buttonHemsire);
        clownButton = findViewById(R.id.buttonPalyaco);
        mechanicButton = findViewById(R.id.buttonTamirci);
        studentButton = findViewById(R.id.buttonOgrenci);
        detectiveButton = findViewById(R.id.buttonDedektif);

        // The no-argument Handler posts to the thread running onCreate, the UI thread, so the
        // animations can touch the views 800 ms after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the first button gets the pop sound, so fifteen simultaneous animations
                // produce one sound rather than fifteen.
                AnimationHelper.playAnimationWithSound(thisActivity, firefighterButton, "growingless_bouncewaiting", "cartoon_pop");
                AnimationHelper.playAnimationOnce(thisActivity, doctorButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(thisActivity, policeButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(thisActivity, cookButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(thisActivity, painterButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(thisActivity, astronautButton, "growingless_bouncewaiting");
                AnimationHelper.playAnimationOnce(thisActivity, engineerButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(thisActivity, teacherButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(thisActivity, magicianButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(thisActivity, postmanButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(thisActivity, nurseButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(thisActivity, clownButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(thisActivity, mechanicButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(thisActivity, studentButton, "growing_bouncewaiting");
                AnimationHelper.playAnimationOnce(thisActivity, detectiveButton, "growing_bouncewaiting");

            }
        }, 800);

        // Scheduled for 1600 ms, after the button animations have begun; the returned player goes
        // into the shared field so leaving the screen early can stop it.
        mediaPlayer = SoundHelper.playSoundDelayed(thisActivity, getString(R.string.JobSlogan), 1600);

        // The back button navigates to MainActivity with a navigation sound, separate from the
        // onBackPressed path below.
        ClickSoundHelper.bindNavigation(thisActivity, backButton, "sound_effect_navigate_page", "MainActivity", false);
        MainActivity.buttonEffect(backButton);

        ButtonEffectHelper.bindClickSound(thisActivity, shuffleButton, "sound_effect_navigate_page");

        MainActivity.buttonEffect(listenButton);

        PreferenceHelper.setupHelper(thisActivity, "JobGoNextBackHelper");

        setupTopBarText();
        setupShuffleButton();
        loadAd();
        // The listen button replays the same slogan string that was queued at start-up.
        setupListenClick(listenButton, getString(R.string.JobSlogan));

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);


        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Expects a Button whose tag has at least five dash-separated parts; a tag such as a-b-c-d-7
     * sets the four string fields to a, b, c, d and fifthTagPart to 7.
     */
    public void onButtonMeslekClick(View view)
    {
        Button button = (Button) view;

        // Fewer than five parts makes the indexing below throw ArrayIndexOutOfBoundsException, and
        // a non-numeric fifth part makes parseInt throw NumberFormatException.
        String[] parts = button.getTag().toString().split("-");

        firstTagPart = parts[0];
        secondTagPart = parts[1];
        thirdTagPart = parts[2];
        fourthTagPart = parts[3];
        fifthTagPart = Integer.parseInt(parts[4]);

        // Called with the same key as in onCreate, right before leaving for the detail screen.
        PreferenceHelper.setupHelper(thisActivity, "JobGoNextBackHelper");
        // The static fields are set before this call, so they already hold the tapped button's
        // values when the new activity starts.
        startActivity(new Intent(getApplicationContext(), ActivityMeslekTam.class));
    }

    @Override
    protected void onDestroy() {
        // Same release as stopAndReleasePlayer; usually onPause has already nulled the field, so
        // this only acts if a player was created after that.
        super.onDestroy();
        if (mediaPlayer != null)
        {
            try{
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }catch(Exception e){

            }
        }
    }

    @Override
    protected void onPause() {
        // Releasing here means audio stops as soon as the screen loses focus, including when a
        // button opens the next screen.
        super.onPause();
        if (mediaPlayer != null)
        {
            try{
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }catch(Exception e){

            }
        }
    }

    @Override
    protected void onStop() {
        // Repeats the release in case a player was assigned between onPause and onStop.
        super.onStop();
        if (mediaPlayer != null)
        {
            try{
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }catch(Exception e){

            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // The default back handling already finishes the activity; overridePendingTransition after
        // it swaps the exit animation for a slide to the right, and the extra finish call is
        // harmless.
        super.onBackPressed();

        thisActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }
}
