/*
 * Shows one vehicle card full-screen, with a label, a background color, a randomly chosen picture
 * and two sounds that two buttons play. On creation the card is copied from static fields of
 * AraclarActivity, or, after next/back navigation, built from a "-"-separated string resource
 * picked by an order number kept through PreferenceHelper. Next and back step that number through
 * 1–15 with wraparound, start a fresh instance of this activity and finish the current one. A
 * stored open counter decides whether a loaded interstitial is shown before a sound, and the ad
 * listener plays the requested sound once the ad closes. Pause, stop and destroy release the
 * single MediaPlayer.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Random;

public class ActivityAracTam extends AppCompatActivity {

    /**
     * Read plays sound1 and Sound plays sound2. Next and back get their listeners in
     * setNextBackListeners; go-home and go-back-category are bound in onCreate through
     * ClickSoundHelper.
     */
    private Button buttonRead, buttonSound, buttonNext, buttonBack, buttonGoHome, buttonGoBackCategory;
    ImageView vehicleImage, celebrationImage, vehiclesMelody, vehiclesMelodySpecial;
    /**
     * Position 1–15 of the shown vehicle. It is re-read from the stored "VehiclesOrderNumber" each
     * time it is used, so the stored value is the one that counts.
     */
    int vehicleOrderNumber = 0;
    ConstraintLayout vehiclesLayout;
    TextView vehiclesText;

    MediaPlayer mediaPlayer;

    /**
     * Self-reference so the anonymous listeners and the delayed Runnable can pass this activity to
     * the helpers.
     */
    final ActivityAracTam activity = this;
    /**
     * Sound name for the read button, taken from index 3 of a resource string or from
     * AraclarActivity's slogan field. It stays null until loadVehicle or restoreVehicle assigns
     * it.
     */
    String sound1;
    /**
     * Sound name for the sound button, taken from index 4 of a resource string or from
     * AraclarActivity's description field.
     */
    String sound2;
    /**
     * Records which button was pressed before an interstitial could take over, so the ad listener
     * can play that sound afterwards. Each button clears the other's flag, so the listener plays
     * the sound asked for last.
     */
    boolean readRequested;
    boolean soundRequested;
    /**
     * True when this instance was started by next or back. It makes restoreVehicle build the card
     * from resources instead of from AraclarActivity.
     */
    boolean fromNextBackHelper;
    /**
     * Stored open count, read in onCreate before it is written back incremented. A value above 5
     * lets a loaded interstitial show.
     */
    int startedCount;
    /**
     * Banner ad, loaded once by requestAd.
     */
    private AdView adView;

    /**
     * Shown at most once per instance. onAdClosed nulls it, and so do navigation and the pause,
     * stop and destroy callbacks; after that every press plays its sound directly.
     */
    private InterstitialAd interstitialAd;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Stops and releases the current player, then clears the field so each playback starts with a
     * single player. Exceptions thrown here are ignored, and a call with no player does nothing.
     */
    private void releaseMediaPlayer() {
        if(mediaPlayer!=null){
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {

            }
        }
    }

    public void setNextBackListeners() {

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Geçiş sonrası önek
                PreferenceHelper.setFlag(activity, "VehicleGoNextBackHelper");
                AnimationHelper.playAnimation(activity, buttonBack, "getting_smaller_temporary_faster");
                vehicleOrderNumber = PreferenceHelper.getInt(activity,"VehiclesOrderNumber");
                // Steps back with wraparound: 3 becomes 2, while 1 or an unset 0 becomes 15.
                PreferenceHelper.putInt(activity,"VehiclesOrderNumber",vehicleOrderNumber>1 ? vehicleOrderNumber-1 : 15);
                // Starts a new instance of this activity through its action string. The flag set
                // above makes the new instance load the updated number through loadVehicle.
                Intent IntentTam = new Intent("com.galdetor.z003fedw.apprenkler.ActivityAracTam");
                startActivity(IntentTam);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Drops this instance's ad; the new instance sets up its own in onCreate.
                interstitialAd = null;
                finish();
            }
        });

        buttonNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                PreferenceHelper.setFlag(activity, "VehicleGoNextBackHelper");
                AnimationHelper.playAnimation(activity, buttonNext, "getting_smaller_temporary_faster");
                vehicleOrderNumber = PreferenceHelper.getInt(activity,"VehiclesOrderNumber");
                // Only 15 wraps to 1. Any lower value, including an unset 0, is incremented, so 0
                // becomes 1 and 7 becomes 8.
                if(vehicleOrderNumber<15){ PreferenceHelper.putInt(activity,"VehiclesOrderNumber",vehicleOrderNumber+1);}
                else{PreferenceHelper.putInt(activity,"VehiclesOrderNumber",1);}
                Intent IntentTam = new Intent("com.galdetor.z003fedw.apprenkler.ActivityAracTam");
                startActivity(IntentTam);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                interstitialAd = null;
                finish();
            }
        });
    }

    /**
     * Each case splits its resource string on "-" and uses the parts by position: 0 is the label,
     * 1 the color for Color.parseColor, 2 the drawable name prefix, and 3 and 4 the two sound
     * names. The prefix gets a random suffix from nextInt(k), which runs from 0 to k−1, where k is
     * that vehicle's count of picture variants; for case 1 k is 4, so the drawable is the prefix
     * plus 0, 1, 2 or 3. A number outside 1–15 matches no case and leaves the views and sounds
     * unchanged.
     */
    public void loadVehicle(){

        Random rastgele = new Random();

        vehicleOrderNumber = PreferenceHelper.getInt(activity,"VehiclesOrderNumber");

        int vehicleImageNumber;

        switch (vehicleOrderNumber){
            case 1:
                String TAG1[] = getString(R.string.Arac_TAG_1).split("-");
                vehiclesText.setText(TAG1[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG1[1]));
                vehicleImageNumber = rastgele.nextInt(4);
                // getIdentifier is given the full "package:drawable/name" string, so its type and
                // package arguments are null. It returns 0 when no drawable has that name.
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG1[2] + vehicleImageNumber, null, null));
                sound1 = TAG1[3];
                sound2= TAG1[4];
                break;

            case 2:
                String TAG2[] = getString(R.string.Arac_TAG_2).split("-");
                vehiclesText.setText(TAG2[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG2[1]));
                vehicleImageNumber = rastgele.nextInt(3);
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG2[2] + vehicleImageNumber, null, null));
                sound1 = TAG2[3];
                sound2= TAG2[4];
                break;

            case 3:
                String TAG3[] = getString(R.string.Arac_TAG_3).split("-");
                vehiclesText.setText(TAG3[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG3[1]));
                vehicleImageNumber = rastgele.nextInt(2);
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG3[2] + vehicleImageNumber, null, null));
                sound1 = TAG3[3];
                sound2= TAG3[4];
                break;

            case 4:
                String TAG4[] = getString(R.string.Arac_TAG_4).split("-");
                vehiclesText.setText(TAG4[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG4[1]));
                vehicleImageNumber = rastgele.nextInt(4);
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG4[2] + vehicleImageNumber, null, null));
                sound1 = TAG4[3];
                sound2= TAG4[4];
                break;

            case 5:
                String TAG5[] = getString(R.string.Arac_TAG_5).split("-");
                vehiclesText.setText(TAG5[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG5[1]));
                vehicleImageNumber = rastgele.nextInt(4);
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG5[2] + vehicleImageNumber, null, null));
                sound1 = TAG5[3];
                sound2= TAG5[4];
                break;

            case 6:
                String TAG6[] = getString(R.string.Arac_TAG_6).split("-");
                vehiclesText.setText(TAG6[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG6[1]));
                vehicleImageNumber = rastgele.nextInt(4);
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG6[2] + vehicleImageNumber, null, null));
                sound1 = TAG6[3];
                sound2= TAG6[4];
                break;

            case 7:
                String TAG7[] = getString(R.string.Arac_TAG_7).split("-");
                vehiclesText.setText(TAG7[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG7[1]));
                vehicleImageNumber = rastgele.nextInt(3);
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG7[2] + vehicleImageNumber, null, null));
                sound1 = TAG7[3];
                sound2= TAG7[4];
                break;

            case 8:
                String TAG8[] = getString(R.string.Arac_TAG_8).split("-");
                vehiclesText.setText(TAG8[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG8[1]));
                vehicleImageNumber = rastgele.nextInt(4);
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG8[2] + vehicleImageNumber, null, null));
                sound1 = TAG8[3];
                sound2= TAG8[4];
                break;

            case 9:
                String TAG9[] = getString(R.string.Arac_TAG_9).split("-");
                vehiclesText.setText(TAG9[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG9[1]));
                vehicleImageNumber = rastgele.nextInt(3);
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG9[2] + vehicleImageNumber, null, null));
                sound1 = TAG9[3];
                sound2= TAG9[4];
                break;

            case 10:
                String TAG10[] = getString(R.string.Arac_TAG_10).split("-");
                vehiclesText.setText(TAG10[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG10[1]));
                // nextInt(1) always returns 0, so this vehicle always uses its prefix followed by
                // 0.
                vehicleImageNumber = rastgele.nextInt(1);
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG10[2] + vehicleImageNumber, null, null));
                sound1 = TAG10[3];
                sound2= TAG10[4];
                break;

            case 11:
                String TAG11[] = getString(R.string.Arac_TAG_11).split("-");
                vehiclesText.setText(TAG11[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG11[1]));
                vehicleImageNumber = rastgele.nextInt(2);
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG11[2] + vehicleImageNumber, null, null));
                sound1 = TAG11[3];
                sound2= TAG11[4];
                break;

            case 12:
                String TAG12[] = getString(R.string.Arac_TAG_12).split("-");
                vehiclesText.setText(TAG12[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG12[1]));
                vehicleImageNumber = rastgele.nextInt(2);
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG12[2] + vehicleImageNumber, null, null));
                sound1 = TAG12[3];
                sound2= TAG12[4];
                break;

            case 13:
                String TAG13[] = getString(R.string.Arac_TAG_13).split("-");
                vehiclesText.setText(TAG13[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG13[1]));
                vehicleImageNumber = rastgele.nextInt(3);
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG13[2] + vehicleImageNumber, null, null));
                sound1 = TAG13[3];
                sound2= TAG13[4];
                break;

            case 14:
                String TAG14[] = getString(R.string.Arac_TAG_14).split("-");
                vehiclesText.setText(TAG14[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG14[1]));
                vehicleImageNumber = rastgele.nextInt(3);
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG14[2] + vehicleImageNumber, null, null));
                sound1 = TAG14[3];
                sound2= TAG14[4];
                break;

            case 15:
                String TAG15[] = getString(R.string.Arac_TAG_15).split("-");
                vehiclesText.setText(TAG15[0]);
                vehiclesLayout.setBackgroundColor(Color.parseColor(TAG15[1]));
                vehicleImageNumber = rastgele.nextInt(3);
                vehicleImage.setImageResource(getResources().getIdentifier(this.getPackageName() + ":drawable/" + TAG15[2] + vehicleImageNumber, null, null));
                sound1 = TAG15[3];
                sound2= TAG15[4];
                break;
        }
    }



    /**
     * Chooses where the card comes from. Without the next/back flag it copies the selection held
     * in AraclarActivity's static fields; with the flag it rebuilds the card from the stored order
     * number.
     */
    public void restoreVehicle() {

        fromNextBackHelper = PreferenceHelper.getFlag(activity,"VehicleGoNextBackHelper");
        if ( !fromNextBackHelper){

            PreferenceHelper.putInt(activity,"VehicleOrderNumber", AraclarActivity.vehicleVariant);
            int resourceId = getResources().getIdentifier(this.getPackageName() + ":drawable/" + AraclarActivity.vehicleCode, null, null);
            vehicleImage.setImageResource(resourceId);
            vehiclesText.setText(AraclarActivity.vehicleName);
            try {
                // Color.parseColor throws NullPointerException on a null string, so a missing
                // color falls back to grey.
                vehiclesLayout.setBackgroundColor(Color.parseColor(AraclarActivity.vehicleColor));
            } catch (NullPointerException e) {

                vehiclesLayout.setBackgroundColor(getResources().getColor(R.color.colorGrey));
            }
            sound1 = AraclarActivity.vehicleSlogan;
            sound2= AraclarActivity.vehicleDescription;

            // Stores the chosen variant under the key that next, back and loadVehicle read, so
            // navigation continues from this vehicle.
            PreferenceHelper.putInt(activity,"VehiclesOrderNumber", AraclarActivity.vehicleVariant);
        }

        else {
            loadVehicle();
        }
    }

    /**
     * Releases any running player first so two sounds never overlap, starts sound1, then pulses
     * the read button and the picture and passes the melody image to ViewAnimationHelper as
     * feedback.
     */
    public void playSound(){

        releaseMediaPlayer();
        mediaPlayer = SoundHelper.playSound(activity, sound1);
        //ses dalgaları ile görsel algı
        AnimationHelper.playAnimation(activity, buttonRead, "getting_smaller_temporary");
        AnimationHelper.playAnimation(activity, vehicleImage, "getting_smaller_temporary");
        ViewAnimationHelper.showMelody(activity, vehiclesMelody);
    }

    public void setButtonListeners() {

        buttonRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before the ad check so the ad listener knows which sound to play if the ad
                // path is taken. Only the last pressed button's flag stays set.
                readRequested = true;
                soundRequested = false;

                //Admob taban
                if (interstitialAd != null && interstitialAd.isLoaded()) {

                    // startedCount above 5 means at least six openings since the counter was last
                    // reset. Showing the ad resets the stored count to 1, so the sixth opening
                    // after that is the next one that can show it. The sound is then played from
                    // onAdClosed, not here.
                    if ( startedCount > 5) {
                        PreferenceHelper.putInt(activity, "aracActivityStartedNumber", 1);
                        interstitialAd.show();
                    } else {
                        // An ad is loaded but there have been too few openings, so the sound plays
                        // at once.
                        playSound();
                    }
                } else {
                    // No loaded ad, so the sound plays at once.
                    playSound();
                }
            }
        });

        buttonSound.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Mirror of the read button for sound2. Clearing readRequested keeps onAdClosed
                // from playing the read sound instead.
                soundRequested = true;
                readRequested = false;

                if (interstitialAd != null && interstitialAd.isLoaded()) {

                    if ( startedCount > 5) {
                        PreferenceHelper.putInt(activity, "aracActivityStartedNumber", 1);
                        interstitialAd.show();
                    } else {
                        playSpecialSound();
                    }

                } else {
                    playSpecialSound();
                }
            }
        });
    }

    /**
     * Works like playSound but for sound2, with a vibrate-grow animation on the picture and the
     * special melody image.
     */
    public void playSpecialSound(){

        releaseMediaPlayer();
        mediaPlayer = SoundHelper.playSound(activity, sound2);
        //ses dalgaları ve titreşim ile görsel ve dokunsal algı
        AnimationHelper.playAnimation(activity, buttonSound, "getting_smaller_temporary");
        AnimationHelper.playAnimation(activity, vehicleImage, "vibrate_grow");
        ViewAnimationHelper.showMelody(activity, vehiclesMelodySpecial);
    }

    /**
     * Loads the banner with a plain request; onCreate calls it after the card is set.
     */
    public void requestAd() {
        AdRequest request =
                new AdRequest.Builder().build();
        adView.loadAd(request);
    }

    /**
     * Creates the interstitial and starts loading it. The listener is attached before loadAd so
     * the close callback is in place when the ad is shown.
     */
    public void setupInterstitialAd() {

        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial));
        AdRequest.Builder AdRequestBuilder = new AdRequest.Builder();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
            @Override
            public void onAdClosed() {

                // Nulls the ad so later presses in this instance skip the ad branch, then plays
                // whichever sound was asked for last. If neither flag is set, nothing plays.
                interstitialAd = null;

                if (readRequested) {
                    playSound();
                } else if(soundRequested) {
                    playSpecialSound();
                };
            }
        });

        // Starts loading the ad with a plain request.
        if (interstitialAd != null){ interstitialAd.loadAd(AdRequestBuilder.build()); }
    }

    /**
     * Uses the same slide-left transition as the back button before finishing.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * The order matters here. Views are looked up before restoreVehicle fills them, the button
     * listeners are attached once the sounds are set, and the open counter is read before it is
     * written back incremented.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arac_tam);

        FullscreenHelper.enterFullscreen(activity);
        // Hides the navigation bar in addition to the helper's fullscreen setup.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Both flags start cleared, so onAdClosed plays nothing until a sound button has been
        // pressed.
        readRequested = false;
        soundRequested = false;

        adView = findViewById(R.id.adViewAracTam);
        buttonRead = findViewById(R.id.buttonAracOku);
        buttonSound = findViewById(R.id.buttonAracSes);

        buttonGoBackCategory = findViewById(R.id.vehiclesGoBackCategory);
        buttonNext = findViewById(R.id.vehiclesNext);
        buttonBack = findViewById(R.id.vehiclesBack);
        buttonGoHome = findViewById(R.id.vehiclesGoHome);

        vehiclesLayout = findViewById(R.id.vehiclesLayout);
        vehicleImage = findViewById(R.id.imageViewTamArac);
        vehiclesText = findViewById(R.id.vehiclesText);

        celebrationImage = findViewById(R.id.araclarKutlama);
        vehiclesMelody = findViewById(R.id.vehiclesMelody);
        vehiclesMelodySpecial = findViewById(R.id.vehiclesMelodySpecial);

        // The overlay images start hidden; the startup animation and the play methods use them
        // later.
        celebrationImage.setVisibility(View.INVISIBLE);
        vehiclesMelody.setVisibility(View.INVISIBLE);
        vehiclesMelodySpecial.setVisibility(View.INVISIBLE);

        // The elevations draw the celebration and melody images (21) above the vehicle picture
        // (20).
        ViewCompat.setElevation(vehicleImage, 20);
        ViewCompat.setElevation(celebrationImage, 21);
        ViewCompat.setElevation(vehiclesMelody, 21);
        ViewCompat.setElevation(vehiclesMelodySpecial, 21);

        ClickSoundHelper.bindNavigation(activity, buttonGoBackCategory, "sound_effect_navigate_page","AraclarActivity", false);
        ClickSoundHelper.bindNavigation(activity, buttonGoHome, "sound_effect_navigate_page","MainActivity", false);

        MainActivity.buttonEffect(buttonGoBackCategory);
        MainActivity.buttonEffect(buttonRead);
        MainActivity.buttonEffect(buttonSound);
        MainActivity.buttonEffect(buttonNext);
        MainActivity.buttonEffect(buttonBack);
        MainActivity.buttonEffect(buttonGoHome);

        // Runs the opening sound effect and animations 200 ms after creation: the celebration
        // image is translated and the picture bounces.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                //Ses efekti ve başlama animasyonları
                SoundHelper.playEffect(activity,"sound_effect_page_opening");
                ViewAnimationHelper.translate(celebrationImage, 0, -400, 1200, false, true);
                AnimationHelper.playAnimationWithInterpolator(activity, vehicleImage, 0.2, 10, "bounce");
            }
        }, 200);

        restoreVehicle();

        requestAd();

        setupInterstitialAd();
        setButtonListeners();
        setNextBackListeners();

        // Example: a stored 5 gives startedCount 5 and writes back 6. The next opening reads 6, so
        // its first press can show a loaded ad.
        startedCount = PreferenceHelper.getInt(this,"aracActivityStartedNumber");
        PreferenceHelper.putInt(activity,"aracActivityStartedNumber",startedCount+1);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //Analyze current screen for Google Analytics given with FireBase
        Bundle params = new Bundle();
        // Logs a screen view under the class's simple name, used for both screen name and class.
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,params);
    }

    /**
     * Frees the player and drops the ad reference.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        releaseMediaPlayer();

        //Admob taban
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    /**
     * Releases the player as soon as the screen loses focus, so no sound keeps playing behind
     * another screen, and drops the ad reference.
     */
    @Override
    protected void onPause() {

        super.onPause();
        releaseMediaPlayer();

        //Admob taban
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    /**
     * Repeats the cleanup from onPause. A second call finds the player field null and does
     * nothing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        releaseMediaPlayer();

        //Admob taban
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
