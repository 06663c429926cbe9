/*
 * Shows a screen of fifteen vehicle buttons, plays their entrance animations and a spoken slogan,
 * and opens ActivityAracTam when one is tapped. onCreate looks up the views, schedules the delayed
 * animations and sound, wires the back, shuffle and listen buttons, loads a banner ad and logs a
 * screen_view event. The shuffle button deals fifteen dash-separated tag strings and drawables
 * onto the buttons in random order. onButtonAracClick splits the tapped button's tag into public
 * static fields before starting the next screen. One MediaPlayer field is shared by every sound
 * path and released on pause, stop and destroy.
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

public class AraclarActivity extends AppCompatActivity
{
    /**
     * Public static fields written by onButtonAracClick just before ActivityAracTam starts. The
     * intent carries no extras, so these are the only values handed on. Being static, they outlive
     * this instance and keep the last tapped button's values.
     */
    public static String vehicleName;
    public static String vehicleColor;
    public static String vehicleCode;
    public static String vehicleSlogan;
    public static String vehicleDescription;
    /**
     * Integer from the sixth tag field. It picks how many random suffixes vehicleCode can get.
     */
    public static int vehicleVariant;
    public static String languageCode;

    /**
     * Only one player is held at a time. Every play path stops and releases the old one first, and
     * null means there is nothing to release.
     */
    MediaPlayer mediaPlayer;

    /**
     * Used inside the anonymous listeners and Runnable below, where this would refer to the inner
     * object instead of the activity.
     */
    final AraclarActivity self = this;

    private FirebaseAnalytics analytics;

    private AdView adView;

    private Button backButton;
    private Button shuffleButton;
    private Button listenButton;

    /**
     * These fields are only read for the startup animations. The shuffle listener finds the same
     * buttons again by id.
     */
    private Button vehicleButton1;
    private Button vehicleButton2;
    private Button vehicleButton3;
    private Button vehicleButton4;
    private Button vehicleButton5;
    private Button vehicleButton6;
    private Button vehicleButton7;
    private Button vehicleButton8;
    private Button vehicleButton9;
    private Button vehicleButton10;
    private Button vehicleButton11;
    private Button vehicleButton12;
    private Button vehicleButton13;
    private Button vehicleButton14;
    private Button vehicleButton15;

    public TextView topBarText;

    /**
     * Stops, releases and nulls the player so later calls skip it. If stop() throws, for example
     * IllegalStateException from a player in the wrong state, release and the null assignment are
     * skipped and the exception is swallowed.
     */
    private void stopMediaPlayer()
    {
        if (mediaPlayer != null)
        {
            try
            {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            catch (Exception ignored)
            {
            }
        }
    }

    /**
     * Replaces the target's click listener. Each click first releases any playing sound so two
     * never overlap. It then keeps the new player in mediaPlayer so lifecycle methods can release
     * it. If playSound throws, the field stays null from stopMediaPlayer and the animation does
     * not run.
     */
    public void bindSoundClick(final View target, final String soundName)
    {
        target.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    stopMediaPlayer();
                    mediaPlayer = SoundHelper.playSound(self, soundName);
                    AnimationHelper.playAnimation(self, target, "getting_smaller_temporary");
                }
                catch (Exception ignored)
                {
                }
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        self.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_araclar);

        FullscreenHelper.enterFullscreen(self);

        // setSystemUiVisibility replaces the whole flag set, so this leaves only the
        // hide-navigation flag on the decor view.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);

        adView = findViewById(R.id.adViewAraclar);

        backButton = findViewById(R.id.buttonBackAraclar);

        listenButton = findViewById(R.id.buttonDinleArac);

        shuffleButton = findViewById(R.id.buttonShuffleAraclar);

        vehicleButton1 = findViewById(R.id.buttonAraclar_1);
        vehicleButton2 = findViewById(R.id.buttonAraclar_2);
        vehicleButton3 = findViewById(R.id.buttonAraclar_3);
        vehicleButton4 = findViewById(R.id.buttonAraclar_4);
        vehicleButton5 = findViewById(R.id.buttonAraclar_5);
        vehicleButton6 = findViewById(R.id.buttonAraclar_6);
        vehicleButton7 = findViewById(R.id.buttonAraclar_7);
        vehicleButton8 = findViewById(R.id.buttonAraclar_8);
        vehicleButton9 = findViewById(R.id.buttonAraclar_9);
        vehicleButton10 = findViewById(R.id.buttonAraclar_10);
        vehicleButton11 = findViewById(R.id.buttonAraclar_11);
        vehicleButton12 = findViewById(R.id.buttonAraclar_12);
        vehicleButton13 = findViewById(R.id.buttonAraclar_13);
        vehicleButton14 = findViewById(R.id.buttonAraclar_14);
        vehicleButton15 = findViewById(R.id.buttonAraclar_15);

        // Fires 800 ms after creation. Only button 1 plays the pop sound. Buttons 2–6 share one
        // animation and buttons 7–15 share another.
        new Handler().postDelayed(
                new Runnable()
                {
                    public void run()
                    {
                        AnimationHelper.playAnimationWithSound(self, vehicleButton1, "growingless_bouncewaiting", "cartoon_pop");

                        AnimationHelper.playAnimationOnce(self, vehicleButton2, "growingless_bouncewaiting");
                        AnimationHelper.playAnimationOnce(self, vehicleButton3, "growingless_bouncewaiting");
                        AnimationHelper.playAnimationOnce(self, vehicleButton4, "growingless_bouncewaiting");
                        AnimationHelper.playAnimationOnce(self, vehicleButton5, "growingless_bouncewaiting");
                        AnimationHelper.playAnimationOnce(self, vehicleButton6, "growingless_bouncewaiting");

                        AnimationHelper.playAnimationOnce(self, vehicleButton7, "growing_bouncewaiting");
                        AnimationHelper.playAnimationOnce(self, vehicleButton8, "growing_bouncewaiting");
                        AnimationHelper.playAnimationOnce(self, vehicleButton9, "growing_bouncewaiting");
                        AnimationHelper.playAnimationOnce(self, vehicleButton10, "growing_bouncewaiting");
                        AnimationHelper.playAnimationOnce(self, vehicleButton11, "growing_bouncewaiting");
                        AnimationHelper.playAnimationOnce(self, vehicleButton12, "growing_bouncewaiting");
                        AnimationHelper.playAnimationOnce(self, vehicleButton13, "growing_bouncewaiting");
                        AnimationHelper.playAnimationOnce(self, vehicleButton14, "growing_bouncewaiting");
                        AnimationHelper.playAnimationOnce(self, vehicleButton15, "growing_bouncewaiting");
                    }
                },
                800);

        // The slogan is scheduled for 1600 ms, 800 ms after the bounce animations start. The
        // returned player is stored so onPause can release it if the user leaves first.
        mediaPlayer = SoundHelper.playSoundDelayed(self, getString(R.string.VehicleSlogan), 1600);

        ClickSoundHelper.bindNavigation(self, backButton, "sound_effect_navigate_page", "MainActivity", false);

        MainActivity.buttonEffect(backButton);

        ButtonEffectHelper.bindClickSound(self, shuffleButton, "sound_effect_navigate_page");
        MainActivity.buttonEffect(listenButton);

        // Called again with the same key in onButtonAracClick before the next screen starts.
        PreferenceHelper.setupHelper(self, "VehicleGoNextBackHelper");

        languageCode = LanguageHelper.getLanguage();

        setupTopBarText();
        setupShuffleButton();
        loadAdView();

        // Replays the same slogan string that onCreate schedules at startup.
        bindSoundClick(listenButton, getString(R.string.VehicleSlogan));

        analytics = FirebaseAnalytics.getInstance(this);

        // Both screen_name and screen_class get the simple class name, here "AraclarActivity".
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", this.getClass().getSimpleName());
        bundle.putString("screen_class", this.getClass().getSimpleName());

        analytics.logEvent("screen_view", bundle);
    }

    /**
     * Makes the title bold for Russian, Korean, Japanese and Arabic. For Arabic it also shrinks
     * the text.
     */
    public void setupTopBarText()
    {
        topBarText = findViewById(R.id.AraclarTopBarText);

        languageCode = LanguageHelper.getLanguage();

        if (languageCode.equals("ru") || languageCode.equals("ko") || languageCode.equals("ja") || languageCode.equals("ar"))
        {
            topBarText.setTypeface(null, Typeface.BOLD);
        }

        if (languageCode.equals("ar"))
        {
            // getTextSize() returns pixels, so the quotient by 1.8 is set back in pixels too.
            float topBarTextSize = topBarText.getTextSize();
            topBarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, topBarTextSize / 1.8f);
        }
    }

    /**
     * Each click rebuilds the fifteen items from scratch, so no state carries over between
     * shuffles. getIdentifier returns 0 when a drawable name is not found.
     * setBackgroundResource(0) then clears that button's background.
     */
    public void setupShuffleButton()
    {
        shuffleButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<SportItem> vehicles = new ArrayList<>();

                SportItem rnd1 = new SportItem();
                // Each tag string from resources becomes a button tag. It must have the
                // dash-separated layout that onButtonAracClick parses.
                rnd1.setTag(getString(R.string.Arac_TAG_1));
                rnd1.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/araba", null, null));
                SportItem rnd2 = new SportItem();
                rnd2.setTag(getString(R.string.Arac_TAG_2));
                rnd2.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/bisiklet", null, null));
                SportItem rnd3 = new SportItem();
                rnd3.setTag(getString(R.string.Arac_TAG_3));
                rnd3.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/ambulans", null, null));
                SportItem rnd4 = new SportItem();
                rnd4.setTag(getString(R.string.Arac_TAG_4));
                rnd4.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/ucak", null, null));
                SportItem rnd5 = new SportItem();
                rnd5.setTag(getString(R.string.Arac_TAG_5));
                rnd5.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/kamyon", null, null));

                SportItem rnd6 = new SportItem();
                rnd6.setTag(getString(R.string.Arac_TAG_6));
                rnd6.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/gemi", null, null));
                SportItem rnd7 = new SportItem();
                rnd7.setTag(getString(R.string.Arac_TAG_7));
                rnd7.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/itfaiye", null, null));
                SportItem rnd8 = new SportItem();
                rnd8.setTag(getString(R.string.Arac_TAG_8));
                rnd8.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/motorsiklet", null, null));
                SportItem rnd9 = new SportItem();
                rnd9.setTag(getString(R.string.Arac_TAG_9));
                rnd9.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/tren", null, null));
                SportItem rnd10 = new SportItem();
                rnd10.setTag(getString(R.string.Arac_TAG_10));
                rnd10.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/polis", null, null));
                SportItem rnd11 = new SportItem();
                rnd11.setTag(getString(R.string.Arac_TAG_11));
                rnd11.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/helikopter", null, null));
                SportItem rnd12 = new SportItem();
                rnd12.setTag(getString(R.string.Arac_TAG_12));
                rnd12.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/otobus", null, null));
                SportItem rnd13 = new SportItem();
                rnd13.setTag(getString(R.string.Arac_TAG_13));
                rnd13.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/roket", null, null));
                SportItem rnd14 = new SportItem();
                rnd14.setTag(getString(R.string.Arac_TAG_14));
                rnd14.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/minibus", null, null));
                SportItem rnd15 = new SportItem();
                rnd15.setTag(getString(R.string.Arac_TAG_15));
                rnd15.setIcon(getResources().getIdentifier("com.galdetor.z003fedw.apprenkler:drawable/denizalti", null, null));

                vehicles.add(rnd1);
                vehicles.add(rnd2);
                vehicles.add(rnd3);
                vehicles.add(rnd4);
                vehicles.add(rnd5);
                vehicles.add(rnd6);
                vehicles.add(rnd7);
                vehicles.add(rnd8);
                vehicles.add(rnd9);
                vehicles.add(rnd10);
                vehicles.add(rnd11);
                vehicles.add(rnd12);
                vehicles.add(rnd13);
                vehicles.add(rnd14);
                vehicles.add(rnd15);

                // Collections.shuffle only permutes the list, so each of the fifteen tags lands on
                // exactly one button.
                Collections.shuffle(vehicles);

                // Added in id order 1–15, so index j is always the same button no matter how the
                // vehicles were shuffled.
                List<Button> buttons = new ArrayList<>();
                buttons.add(findViewById(R.id.buttonAraclar_1));
                buttons.add(findViewById(R.id.buttonAraclar_2));
                buttons.add(findViewById(R.id.buttonAraclar_3));
                buttons.add(findViewById(R.id.buttonAraclar_4));
                buttons.add(findViewById(R.id.buttonAraclar_5));
                buttons.add(findViewById(R.id.buttonAraclar_6));
                buttons.add(findViewById(R.id.buttonAraclar_7));
                buttons.add(findViewById(R.id.buttonAraclar_8));
                buttons.add(findViewById(R.id.buttonAraclar_9));
                buttons.add(findViewById(R.id.buttonAraclar_10));
                buttons.add(findViewById(R.id.buttonAraclar_11));
                buttons.add(findViewById(R.id.buttonAraclar_12));
                buttons.add(findViewById(R.id.buttonAraclar_13));
                buttons.add(findViewById(R.id.buttonAraclar_14));
                buttons.add(findViewById(R.id.buttonAraclar_15));

                // Both lists hold fifteen entries. The j-th shuffled item sets both the tag and
                // the background of the j-th button, so the picture and the parsed data stay
                // paired.
                for (int j = 0; j < vehicles.size(); j++)
                {
                    buttons.get(j).setTag(vehicles.get(j).getTag());
                    buttons.get(j).setBackgroundResource(vehicles.get(j).getIcon());
                }
            }
        });
    }

    public void loadAdView()
    {
        // The request has no targeting or extras. The AdView's own layout settings decide what is
        // requested.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * The button tag must split on "-" into at least six fields: name, colour, image prefix,
     * slogan, description and an integer variant. A tag with fewer fields throws
     * ArrayIndexOutOfBoundsException. A non-numeric sixth field throws NumberFormatException. A
     * null tag throws NullPointerException.
     */
    public void onButtonAracClick(View v)
    {
        Button btn = (Button) v;
        final String arrayTag = btn.getTag().toString();
        final String[] splitData = arrayTag.split("-");
        // Fields 0, 1, 3 and 4 go straight into static fields. Field 2 is only used locally to
        // build vehicleCode.
        vehicleName = splitData[0];

        vehicleColor = splitData[1];
        String vehicleCategory = splitData[2];
        vehicleSlogan = splitData[3];
        vehicleDescription = splitData[4];

        Random rnd;
        int randomNumber;

        vehicleVariant = Integer.parseInt(splitData[5]);

        // Each case appends nextInt(n), a number from 0 to n−1, to the field-2 text. Example:
        // variant 2 uses nextInt(3), so the suffix is 0, 1 or 2. Variant 10 uses nextInt(1), so
        // its suffix is always 0.
        switch (vehicleVariant)
        {
            case 1:
                rnd = new Random();
                randomNumber = rnd.nextInt(4);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            case 2:
                rnd = new Random();
                randomNumber = rnd.nextInt(3);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            case 3:
                rnd = new Random();
                randomNumber = rnd.nextInt(2);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            case 4:
                rnd = new Random();
                randomNumber = rnd.nextInt(4);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            case 5:
                rnd = new Random();
                randomNumber = rnd.nextInt(4);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            case 6:
                rnd = new Random();
                randomNumber = rnd.nextInt(4);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            case 7:
                rnd = new Random();
                randomNumber = rnd.nextInt(3);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            case 8:
                rnd = new Random();
                randomNumber = rnd.nextInt(4);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            case 9:
                rnd = new Random();
                randomNumber = rnd.nextInt(3);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            case 10:
                rnd = new Random();
                randomNumber = rnd.nextInt(1);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            case 11:
                rnd = new Random();
                randomNumber = rnd.nextInt(2);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            case 12:
                rnd = new Random();
                randomNumber = rnd.nextInt(2);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            case 13:
                rnd = new Random();
                randomNumber = rnd.nextInt(3);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            case 14:
                rnd = new Random();
                randomNumber = rnd.nextInt(3);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            case 15:
                rnd = new Random();
                randomNumber = rnd.nextInt(3);
                vehicleCode = vehicleCategory + randomNumber;
                break;
            // For any other variant, vehicleCode is not assigned. It keeps the previous click's
            // value, or null if no click has set it yet.
            default:
                break;
        }

        PreferenceHelper.setupHelper(self, "VehicleGoNextBackHelper");
        // The intent uses the application context and carries nothing. The next screen gets its
        // data through the static fields set above.
        Intent aracTanit = new Intent(getApplicationContext(), ActivityAracTam.class);
        startActivity(aracTanit);
    }

    @Override
    protected void onDestroy()
    {
        // Uses the same stop-release-null steps as stopMediaPlayer. After onPause has already
        // nulled the field, this block is skipped.
        super.onDestroy();
        if (mediaPlayer != null)
        {
            try
            {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            catch (Exception ignored)
            {
            }
        }
    }

    @Override
    protected void onPause()
    {
        // Releasing here silences the slogan or a replay as soon as the screen loses focus,
        // including when ActivityAracTam opens. A delayed sound scheduled by SoundHelper is
        // covered only if its player was already stored.
        super.onPause();
        if (mediaPlayer != null)
        {
            try
            {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            catch (Exception ignored)
            {
            }
        }
    }

    @Override
    protected void onStop()
    {
        // onPause normally runs first and nulls the field, so this acts as a second check on the
        // same player.
        super.onStop();
        if (mediaPlayer != null)
        {
            try
            {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            catch (Exception ignored)
            {
            }
        }
    }
}
