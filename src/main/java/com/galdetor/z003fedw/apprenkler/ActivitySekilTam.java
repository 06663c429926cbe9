/*
 * Shows one shape page and lets the user step through eight shapes. Until the back or next button
 * has ever been pressed, setupShape takes the shape from static fields of SekillerActivity. After
 * that, loadShape reads a stored order number from 1 to 8 and maps it to a dash-separated string
 * resource. Back and next rewrite that stored number with wraparound, relaunch this activity
 * through an action intent and finish the current instance. The read button plays the shape's
 * sound. Once the stored opening count is high enough and an interstitial has loaded, it shows the
 * ad first and plays the sound when the ad closes. The media player and the ad reference are
 * dropped in onPause, onStop and onDestroy.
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

public class ActivitySekilTam extends AppCompatActivity {

ImageView shapeImage;
    TextView shapeText;
    ConstraintLayout shapeLayout;
    ImageView celebrationImage;
    ImageView melodyImage;

private Button readButton;
private Button goBackCategoryButton;
private Button nextButton;
private Button backButton;
private Button homeButton;

    /**
     * Position of the shown shape in the range 1 to 8, refreshed from the "ShapesOrderNumber"
     * preference by loadShape and by the back and next handlers.
     */
    int shapeOrderNumber = 0;
    /**
     * Opening count as stored before this opening's increment in onCreate; the read button
     * compares it against 5.
     */
    int startedCount;
    boolean helperShown;

    MediaPlayer melodyPlayer;
    /**
     * Sound resource name handed to SoundHelper.playSound; it stays unset if loadShape falls into
     * its default case.
     */
    String soundName;

    /**
     * Set by the read button and checked in onAdClosed, so the sound plays only when the ad was
     * shown from a read tap.
     */
    boolean readRequested;

    /**
     * yellowColor is assigned in onCreate and blackColor in setupShape, both before any shape case
     * reads them.
     */
    int yellowColor;
    int blackColor;

    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    private FirebaseAnalytics analytics;

    /**
     * Lets the anonymous listeners and the delayed Runnable pass the activity as a context.
     */
    final ActivitySekilTam activity = this;

    //Managing Melody
    private void stopMelody() {
        // Stops and releases the player, then nulls it so a repeat call does nothing; exceptions
        // from stop on a player in an unsuitable state are swallowed.
        if (melodyPlayer != null) {
            try {
                melodyPlayer.stop();
                melodyPlayer.release();
                melodyPlayer = null;
            } catch (Exception ignored){}
        }
    }

    //Managing navigating to other shapes with back and next buttons
    public void setNavigationListeners(){

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Once this flag is set, later openings go through loadShape instead of the
                // SekillerActivity statics.
                PreferenceHelper.setFlag(activity, "ShapeGoNextBackHelper");
                AnimationHelper.playAnimation(activity, backButton, "getting_smaller_temporary_faster");

                shapeOrderNumber = PreferenceHelper.getInt(activity, "ShapesOrderNumber");
                int num = shapeOrderNumber;
                // Wraps downward: a stored 5 becomes 4, while a stored 1 or 0 becomes 8.
                PreferenceHelper.putInt(activity, "ShapesOrderNumber", (num>1) ? num-1 : 8);

                // The relaunched activity runs onCreate again and reads the number just stored, so
                // the write above must happen before startActivity.
                Intent sekilActivityIntent = new Intent("com.galdetor.z003fedw.apprenkler.ActivitySekilTam");
                startActivity(sekilActivityIntent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                interstitialAd = null;
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PreferenceHelper.setFlag(activity, "ShapeGoNextBackHelper");
                AnimationHelper.playAnimation(activity, nextButton, "getting_smaller_temporary_faster");

                shapeOrderNumber = PreferenceHelper.getInt(activity, "ShapesOrderNumber");
                int num=shapeOrderNumber;
                // Wraps upward: 3 becomes 4, while 8 or any larger value becomes 1.
                if (num<8) PreferenceHelper.putInt(activity, "ShapesOrderNumber", num+1);
                else PreferenceHelper.putInt(activity, "ShapesOrderNumber", 1);

                Intent sekilActivityIntent = new Intent("com.galdetor.z003fedw.apprenkler.ActivitySekilTam");
                startActivity(sekilActivityIntent);
                // Slides in from the right, the mirror of the back button's left slide.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                interstitialAd = null;
                finish();
            }
        });

    }

    //Helper method to load shapes data
    public void loadShape(){

        // Each case splits its resource string on "-", using index 0 as the label, 1 as the
        // background colour, 2 as the drawable prefix and 3 as the sound name.
        shapeOrderNumber = PreferenceHelper.getInt(this, "ShapesOrderNumber");

        String[] tag_1_items,tag_2_items,tag_3_items,tag_4_items,tag_5_items,tag_6_items,
        tag_7_items,tag_8_items;

        Random sekilR = new Random();

        String[] selectedItems;
        int random_number;

        // Only cases 4, 5, 7 and 8 set a text colour; the others keep whatever colour the layout
        // gives.
        switch (shapeOrderNumber) {
            case 1:
                tag_1_items=getString(R.string.SEKIL_TAG_1).split("-");
                shapeText.setText(tag_1_items[0]);
                shapeLayout.setBackgroundColor(Color.parseColor(tag_1_items[1]));
                // The bound differs per shape. Here nextInt(6) yields 0 to 5, so a prefix "x"
                // resolves a drawable named "x0" to "x5".
                random_number=sekilR.nextInt(6);
                shapeImage.setImageResource(getResources().getIdentifier(getPackageName()+":drawable/"+tag_1_items[2]+random_number,null,null));
                selectedItems=tag_1_items;
                break;

            case 2:
                tag_2_items=getString(R.string.SEKIL_TAG_2).split("-");
                shapeText.setText(tag_2_items[0]);
                shapeLayout.setBackgroundColor(Color.parseColor(tag_2_items[1]));
                random_number=sekilR.nextInt(4);
                shapeImage.setImageResource(getResources().getIdentifier(getPackageName()+":drawable/"+tag_2_items[2]+random_number,null,null));
                selectedItems=tag_2_items;
                break;

            case 3:
                tag_3_items=getString(R.string.SEKIL_TAG_3).split("-");
                shapeText.setText(tag_3_items[0]);
                shapeLayout.setBackgroundColor(Color.parseColor(tag_3_items[1]));
                random_number=sekilR.nextInt(6);
                shapeImage.setImageResource(getResources().getIdentifier(getPackageName()+":drawable/"+tag_3_items[2]+random_number,null,null));
                selectedItems=tag_3_items;
                break;

            case 4:
                tag_4_items=getString(R.string.SEKIL_TAG_4).split("-");
                shapeText.setTextColor(blackColor);
                shapeText.setText(tag_4_items[0]);
                shapeLayout.setBackgroundColor(Color.parseColor(tag_4_items[1]));
                random_number=sekilR.nextInt(3);
                shapeImage.setImageResource(getResources().getIdentifier(getPackageName()+":drawable/"+tag_4_items[2]+random_number,null,null));
                selectedItems=tag_4_items;
                break;

            case 5:
                tag_5_items=getString(R.string.SEKIL_TAG_5).split("-");
                shapeText.setTextColor(blackColor);
                shapeText.setText(tag_5_items[0]);
                shapeLayout.setBackgroundColor(Color.parseColor(tag_5_items[1]));
                random_number=sekilR.nextInt(4);
                shapeImage.setImageResource(getResources().getIdentifier(getPackageName()+":drawable/"+tag_5_items[2]+random_number,null,null));
                selectedItems=tag_5_items;
                break;

            case 6:
                tag_6_items=getString(R.string.SEKIL_TAG_6).split("-");
                shapeText.setText(tag_6_items[0]);
                shapeLayout.setBackgroundColor(Color.parseColor(tag_6_items[1]));
                random_number=sekilR.nextInt(2);
                shapeImage.setImageResource(getResources().getIdentifier(getPackageName()+":drawable/"+tag_6_items[2]+random_number,null,null));
                selectedItems=tag_6_items;
                break;

            case 7:
                tag_7_items=getString(R.string.SEKIL_TAG_7).split("-");
                shapeText.setTextColor(yellowColor);
                shapeText.setText(tag_7_items[0]);
                shapeLayout.setBackgroundColor(Color.parseColor(tag_7_items[1]));
                random_number=sekilR.nextInt(2);
                shapeImage.setImageResource(getResources().getIdentifier(getPackageName()+":drawable/"+tag_7_items[2]+random_number,null,null));
                selectedItems=tag_7_items;
                break;

            case 8:
                tag_8_items=getString(R.string.SEKIL_TAG_8).split("-");
                shapeText.setTextColor(blackColor);
                shapeText.setText(tag_8_items[0]);
                shapeLayout.setBackgroundColor(Color.parseColor(tag_8_items[1]));
                random_number=sekilR.nextInt(2);
                shapeImage.setImageResource(getResources().getIdentifier(getPackageName()+":drawable/"+tag_8_items[2]+random_number,null,null));
                selectedItems=tag_8_items;
                break;

            // Any stored value outside 1 to 8, such as 0, returns before soundName is assigned, so
            // the label, colour and image keep their current state.
            default:
                return;
        }

        // All eight cases assign selectedItems, so it is set whenever this line runs.
        soundName = selectedItems[3];

    }

    //Setting Up Shape for Navigation
    public void setupShape(){

        //Black Color
        blackColor=getResources().getColor(R.color.colorBlack);

        //Checking if back and next button is pressed
        helperShown = PreferenceHelper.getFlag(activity, "ShapeGoNextBackHelper");

        // Before the helper flag exists, the page shows exactly what was picked in
        // SekillerActivity, using its image name directly without a random suffix.
        if (!helperShown){
            // Stores the picked level so that a later back or next press starts from it; it is
            // stored again after the view setup.
            PreferenceHelper.putInt(activity, "ShapesOrderNumber", SekillerActivity.selectedLevel);

            shapeImage.setImageResource(getResources().getIdentifier(
                    getPackageName()+":drawable/"+SekillerActivity.selectedImageName,null,null));
            // A null selectedKind throws inside equals; the catch leaves the text colour
            // unchanged.
            try {
                if (SekillerActivity.selectedKind.equals("arti_icon") || SekillerActivity.selectedKind.equals("ucgen_icon") ||
                        SekillerActivity.selectedKind.equals("dikdortgen_icon")) {

                    shapeText.setTextColor(blackColor);
                }
            } catch (NullPointerException ignored){}

            try {
                if(SekillerActivity.selectedKind.equals("yildiz_icon")) shapeText.setTextColor(yellowColor);
            } catch (NullPointerException ignored){}

            shapeText.setText(SekillerActivity.selectedName);
            try {
                // A null colour string falls back to grey through the catch.
                shapeLayout.setBackgroundColor(Color.parseColor(SekillerActivity.selectedColor));
            } catch (NullPointerException ignored){
                shapeLayout.setBackgroundColor(getResources().getColor(R.color.colorGrey));
            }

            // Takes the sound directly from the picked item rather than from a string resource.
            soundName=SekillerActivity.selectedSound;
            PreferenceHelper.putInt(activity, "ShapesOrderNumber", SekillerActivity.selectedLevel);
        } else {
            loadShape();
        }
    }

    //MELODY BUTTON
    public void startMelody(){
        // Releases any player still running so that repeated taps never overlap two sounds.
        stopMelody();

        // The returned player is kept so that stopMelody and the lifecycle methods can release it.
        melodyPlayer = SoundHelper.playSound(activity, soundName);

        AnimationHelper.playAnimation(activity, readButton,"getting_smaller_temporary");
        AnimationHelper.playAnimation(activity, shapeImage,"getting_smaller_temporary");
        ViewAnimationHelper.showMelody(activity, melodyImage);

    }

    //Setting Up ReadButton / Interstitial Ad Interaction
    public void setupReadButton(){
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Set before the branch so onAdClosed() in the listener from loadInterstitialAd starts the
                // melody after the ad branch.
                readRequested = true;

                // The ad branch needs a non-null ad, isLoaded() returning true and startedCount above 5;
                // a stored count of 6 at opening gives startedCount 6, which qualifies. Storing 1
                // means several more openings before the condition holds again.
                if (interstitialAd != null && interstitialAd.isLoaded() == true &&
                        startedCount > 5){

                    // Storing 1 restarts the count; onCreate will add 1 on the next opening.
                    PreferenceHelper.putInt(activity, "sekilActivityStartedNumber", 1);
                    // The sound is not played here; onAdClosed starts it after the ad is
                    // dismissed.
                    interstitialAd.show();

                } else {
                    startMelody();
                }
            }
        });
    }

    //Loading Ad - Banner Ad
    public void loadBannerAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    //Loading Ad - Interstitial Ad
    public void loadInterstitialAd(){

        // A new ad object is built on each onCreate, and it is the only place interstitialAd
        // becomes non-null again.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial));

        AdRequest.Builder builder=new AdRequest.Builder();

        interstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded(){
            }

            @Override
            public void onAdClosed(){

                // Dropping the reference makes the next read tap take the direct melody branch.
                interstitialAd = null;

                // Prevents the sound from starting when the ad closes without a preceding read
                // tap.
                if (readRequested == true){
                    startMelody();
                }
            }
        });

        if (interstitialAd != null){
            interstitialAd.loadAd(builder.build());
        }

    }

    @Override
    public void onBackPressed() {
        // Applies the same left slide as the back button when leaving by the system back key.
        super.onBackPressed();

        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sekil_tam);

        // The navigation bar is hidden again right after the fullscreen helper runs.
        FullscreenHelper.enterFullscreen(activity);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        readRequested = false;

        //Getting View Items

        // Advert Banner
        bannerAd = findViewById(R.id.adViewSekilTam);

        //Buttons from Layout
        readButton = findViewById(R.id.buttonSekilOku);
        goBackCategoryButton = findViewById(R.id.shapesGoBackCategory);
        nextButton = findViewById(R.id.shapesNext);
        backButton = findViewById(R.id.shapesBack);
        homeButton = findViewById(R.id.shapesGoHome);

        //Shape Layout / ImageView / TextView
        shapeLayout = findViewById(R.id.shapesLayout);
        shapeImage = findViewById(R.id.imageViewTamSekil);
        shapeText = findViewById(R.id.shapesText);

        //Celebration Image / Melody Image
        celebrationImage = findViewById(R.id.sekillerKutlama);
        melodyImage = findViewById(R.id.shapesMelody);

        //Visibility of Celebration Image / Manage of Melody Image
        celebrationImage.setVisibility(View.INVISIBLE);
        melodyImage.setVisibility(View.INVISIBLE);

        //Setting elevation of views
        ViewCompat.setElevation(shapeImage, 20 );
        ViewCompat.setElevation(celebrationImage, 21);
        ViewCompat.setElevation(melodyImage, 21);

        //Doing some FX Settings

        //Click Effect
        ClickSoundHelper.bindNavigation(activity, goBackCategoryButton, "sound_effect_navigate_page", "SekillerActivity", false);
        ClickSoundHelper.bindNavigation(activity, homeButton, "sound_effect_navigate_page", "MainActivity", false);

        MainActivity.buttonEffect(goBackCategoryButton);
        MainActivity.buttonEffect(readButton);
        MainActivity.buttonEffect(nextButton);
        MainActivity.buttonEffect(backButton);
        MainActivity.buttonEffect(homeButton);

        //Yellow Color
        yellowColor=getResources().getColor(R.color.colorYellowNew);

        // The effect sound, the celebration translation and the bounce run 200 ms after onCreate
        // posts them.
        Handler splashHandler=new Handler();
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                SoundHelper.playEffect(activity, "sound_effect_page_opening");
                ViewAnimationHelper.translate(celebrationImage, 0, -400, 1200, false, true);
                AnimationHelper.playAnimationWithInterpolator(activity, shapeImage, 0.2, 10, "bounce");

            }

        }, 200);

        //Setting Up Shape
        setupShape();

        //Loading Banner Ad
        loadBannerAd();

        //Loading Interstitial Ad
        loadInterstitialAd();

        //Managing ReadButton Click
        setupReadButton();

        //Managing Navigation to other shapes (back/next) with Listeners
        setNavigationListeners();

        // Read after setupReadButton, which is fine because the click handler reads startedCount
        // only when tapped. For example, a stored 5 gives 5 here and stores 6, and the next
        // opening gets 6, which passes the check.
        startedCount = PreferenceHelper.getInt(activity, "sekilActivityStartedNumber");
        PreferenceHelper.putInt(activity, "sekilActivityStartedNumber", startedCount + 1);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        // Logs a screen view that uses the class's simple name as both the screen name and the
        // screen class.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Same release sequence as stopMelody, so a sound still playing is not leaked when the
        // activity goes away.
        if (melodyPlayer != null) {
            try {
                melodyPlayer.stop();
                melodyPlayer.release();
                melodyPlayer = null;
            } catch (Exception ignored) {}
        }

        // Only the reference is cleared; no call is made on the ad object itself.
        if (interstitialAd != null){
            interstitialAd = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the sound whenever the activity loses focus, including while an interstitial is on
        // screen.
        if (melodyPlayer != null) {
            try {
                melodyPlayer.stop();
                melodyPlayer.release();
                melodyPlayer = null;
            } catch (Exception ignored) {}
        }

        // The ad is built only in onCreate, so after any pause a read tap in this instance plays
        // the sound directly.
        if (interstitialAd != null){
            interstitialAd = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Repeats the onPause cleanup; the null checks make it a no-op when onPause already ran.
        if (melodyPlayer != null) {
            try {
                melodyPlayer.stop();
                melodyPlayer.release();
                melodyPlayer = null;
            } catch (Exception ignored) {}
        }

        if (interstitialAd != null){
            interstitialAd = null;
        }
    }
}
