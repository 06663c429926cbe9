/*
 * Shows one of twelve colors full screen, with its name, background, a randomly chosen picture and
 * a sound for the read button. The current color index lives in the ColorsOrderNumber preference:
 * the next and back buttons step it with wraparound, then restart this activity so onCreate
 * reloads the screen from the new index. On each start, restoreColorState either copies a color
 * chosen on RenklerActivity from its static fields or, when the ColorGoNextBackHelper flag is set,
 * parses the indexed string resource. A read press plays the sound directly, or first shows an
 * interstitial ad once the start counter is above 5, with the sound following when the ad closes.
 * The media player is released on pause, stop and destroy.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.view.ViewCompat;

import java.util.Random;

public class ActivityRenkTam extends AppCompatActivity {

    /**
     * Alias of this instance so the anonymous listeners and the delayed runnable can pass the
     * activity as a context.
     */
    final  ActivityRenkTam activity=this;

    /**
     * False from onCreate until the first read-button press; onAdClosed checks it before playing
     * the sound.
     */
    private boolean readRequested;

    MediaPlayer mp;
    /**
     * colorOrderNumber is the 1-based index read from ColorsOrderNumber; activityStartCount holds
     * the start counter as it was before this start; blackColor is resolved in restoreColorState
     * before either branch uses it.
     */
    int colorOrderNumber=0, activityStartCount,blackColor;
    boolean colorGoNextBack;
    /**
     * Sound name passed to SoundHelper.playSound; it stays null when no branch of
     * restoreColorState assigns it.
     */
    String soundName;

    private Button goBackCategoryButton, nextButton, backButton,readButton,goHomeButton;
    ImageView colorImage,celebrationImage,melodyImage;
    TextView colorText;
    ConstraintLayout colorLayout;
    private AdView adView;
    private FirebaseAnalytics firebaseAnalytics;

    private InterstitialAd interstitialAd;

    /**
     * Stops and releases the current player and clears mp, so a second call does nothing; any
     * exception from stop or release is ignored.
     */
    private void stopMelody() {
        if (mp != null) {
            try {
                mp.stop();
                mp.release();
                mp = null;
            } catch (Exception e) {}
        }
    }


    /**
     * Both buttons set the flag, step the stored index, then replace this screen with a fresh
     * instance whose onCreate reloads everything from the new index.
     */
    public void setNavigationListeners(){

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the same flag that restoreColorState reads on the next start to pick its
                // branch.
                PreferenceHelper.setFlag(activity,"ColorGoNextBackHelper");
                AnimationHelper.playAnimation(activity,backButton,"getting_smaller_temporary_faster");
                colorOrderNumber=PreferenceHelper.getInt(activity,"ColorsOrderNumber");
                // Steps back with wraparound: 5 becomes 4, while 1 (or any value below 2) becomes
                // 12.
                PreferenceHelper.putInt(activity,"ColorsOrderNumber",colorOrderNumber>1?colorOrderNumber-1:12);
                // The new instance is started by its action string before this one finishes, so
                // exactly one color screen replaces the other.
                Intent intent = new Intent("com.galdetor.z003fedw.apprenkler.ActivityRenkTam");
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                // Drops the ad reference so this closing instance cannot show it.
                interstitialAd=null;
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.setFlag(activity,"ColorGoNextBackHelper");
                AnimationHelper.playAnimation(activity,nextButton,"getting_smaller_temporary_faster");
                colorOrderNumber=PreferenceHelper.getInt(activity,"ColorsOrderNumber");
                // Steps forward with wraparound: 3 becomes 4, while 12 (or anything above) becomes
                // 1.
                if (colorOrderNumber<12){PreferenceHelper.putInt(activity,"ColorsOrderNumber",colorOrderNumber+1);
                }else{PreferenceHelper.putInt(activity,"ColorsOrderNumber",1);}
                Intent intent = new Intent("com.galdetor.z003fedw.apprenkler.ActivityRenkTam");
                startActivity(intent);
                // Slides the opposite way from the back button, so the motion matches the
                // direction of travel.
                activity.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                interstitialAd=null;
                finish();
            }
        });

    }

    //renkler array'inden duruma göre rastgele resim ve o renge ait ses atar
    public void loadColorFromResources(){
        // Each color string splits on "-" into four parts: display name, a color string for
        // Color.parseColor, a drawable name prefix and a sound name. A random suffix from 0 up to
        // a per-color count minus one is appended to the prefix and the drawable is looked up by
        // name.
        colorOrderNumber=PreferenceHelper.getInt(activity,"ColorsOrderNumber");
        Random rand=new Random(); int randomColorPictureNumber;
        String[] readColorsTags;
        // Only 1 to 12 match; any other stored value leaves the views as the layout set them and
        // soundName unchanged.
        switch (colorOrderNumber){
            case 1: readColorsTags=activity.getString(R.string.Renk_TAG_1).split("-");  colorText.setText(readColorsTags[0]); colorLayout.setBackgroundColor(Color.parseColor(readColorsTags[1])); randomColorPictureNumber=rand.nextInt(8); colorImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + readColorsTags[2] + randomColorPictureNumber, null, null)); soundName=readColorsTags[3]; break;
            // Example: nextInt(10) yields 0 to 9, so a prefix p resolves to one of the drawables
            // p0 through p9.
            case 2: readColorsTags=activity.getString(R.string.Renk_TAG_2).split("-");  colorText.setText(readColorsTags[0]); colorLayout.setBackgroundColor(Color.parseColor(readColorsTags[1])); randomColorPictureNumber=rand.nextInt(10); colorImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + readColorsTags[2] + randomColorPictureNumber, null, null)); soundName=readColorsTags[3]; break;
            case 3: readColorsTags=activity.getString(R.string.Renk_TAG_3).split("-");  colorText.setText(readColorsTags[0]); colorLayout.setBackgroundColor(Color.parseColor(readColorsTags[1])); randomColorPictureNumber=rand.nextInt(8); colorImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + readColorsTags[2] + randomColorPictureNumber, null, null)); soundName=readColorsTags[3]; break;
            // Only this case and case 11 switch the text to black before setting it.
            case 4: readColorsTags=activity.getString(R.string.Renk_TAG_4).split("-");  colorText.setTextColor(blackColor);colorText.setText(readColorsTags[0]); colorLayout.setBackgroundColor(Color.parseColor(readColorsTags[1])); randomColorPictureNumber=rand.nextInt(7); colorImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + readColorsTags[2] + randomColorPictureNumber, null, null)); soundName=readColorsTags[3]; break;
            case 5: readColorsTags=activity.getString(R.string.Renk_TAG_5).split("-");  colorText.setText(readColorsTags[0]); colorLayout.setBackgroundColor(Color.parseColor(readColorsTags[1])); randomColorPictureNumber=rand.nextInt(9); colorImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + readColorsTags[2] + randomColorPictureNumber, null, null)); soundName=readColorsTags[3]; break;
            case 6: readColorsTags=activity.getString(R.string.Renk_TAG_6).split("-");  colorText.setText(readColorsTags[0]); colorLayout.setBackgroundColor(Color.parseColor(readColorsTags[1])); randomColorPictureNumber=rand.nextInt(8); colorImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + readColorsTags[2] + randomColorPictureNumber, null, null)); soundName=readColorsTags[3]; break;
            case 7: readColorsTags=activity.getString(R.string.Renk_TAG_7).split("-");  colorText.setText(readColorsTags[0]); colorLayout.setBackgroundColor(Color.parseColor(readColorsTags[1])); randomColorPictureNumber=rand.nextInt(7); colorImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + readColorsTags[2] + randomColorPictureNumber, null, null)); soundName=readColorsTags[3]; break;
            case 8: readColorsTags=activity.getString(R.string.Renk_TAG_8).split("-");  colorText.setText(readColorsTags[0]); colorLayout.setBackgroundColor(Color.parseColor(readColorsTags[1])); randomColorPictureNumber=rand.nextInt(9); colorImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + readColorsTags[2] + randomColorPictureNumber, null, null)); soundName=readColorsTags[3]; break;
            case 9: readColorsTags=activity.getString(R.string.Renk_TAG_9).split("-");  colorText.setText(readColorsTags[0]); colorLayout.setBackgroundColor(Color.parseColor(readColorsTags[1])); randomColorPictureNumber=rand.nextInt(4); colorImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + readColorsTags[2] + randomColorPictureNumber, null, null)); soundName=readColorsTags[3]; break;
            case 10: readColorsTags=activity.getString(R.string.Renk_TAG_10).split("-");  colorText.setText(readColorsTags[0]); colorLayout.setBackgroundColor(Color.parseColor(readColorsTags[1])); randomColorPictureNumber=rand.nextInt(11); colorImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + readColorsTags[2] + randomColorPictureNumber, null, null)); soundName=readColorsTags[3]; break;
            case 11: readColorsTags=activity.getString(R.string.Renk_TAG_11).split("-");  colorText.setTextColor(blackColor);colorText.setText(readColorsTags[0]); colorLayout.setBackgroundColor(Color.parseColor(readColorsTags[1])); randomColorPictureNumber=rand.nextInt(8); colorImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + readColorsTags[2] + randomColorPictureNumber, null, null)); soundName=readColorsTags[3]; break;
            case 12: readColorsTags=activity.getString(R.string.Renk_TAG_12).split("-");  colorText.setText(readColorsTags[0]); colorLayout.setBackgroundColor(Color.parseColor(readColorsTags[1])); randomColorPictureNumber=rand.nextInt(7); colorImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + readColorsTags[2] + randomColorPictureNumber, null, null)); soundName=readColorsTags[3]; break;
        }
    }

    //buton ile geri dönüldüğündeki ayarlar
        public void restoreColorState() {
            // Resolved first because both branches may apply it to the text.
            blackColor=getResources().getColor(R.color.colorBlack);
            // Unset means the screen was opened from RenklerActivity, whose static fields describe
            // the chosen color.
            colorGoNextBack = PreferenceHelper.getFlag(activity, "ColorGoNextBackHelper");

            if (!colorGoNextBack) {
                // Storing the chosen index lets the next and back buttons step from it.
                PreferenceHelper.putInt(activity, "ColorsOrderNumber", RenklerActivity.colorIndex);

                // The drawable is looked up by the name RenklerActivity left in drawableName.
                int icon = getResources().getIdentifier(getPackageName() + ":drawable/" + RenklerActivity.drawableName, null, null);
                colorImage.setImageResource(icon);

                String colorTextWhiteOrYellow= RenklerActivity.drawablePrefix;
                // A null drawablePrefix throws here, which is swallowed, so the text keeps its
                // current color.
                try {
                    // Either of the two prefixes switches the text to black, as cases 4 and 11 do
                    // in loadColorFromResources.
                    if(colorTextWhiteOrYellow.equals("beyaz_icon") || colorTextWhiteOrYellow.equals("sari_icon")){colorText.setTextColor(blackColor);}
                }catch (NullPointerException npe){}
                colorText.setText(RenklerActivity.colorTag);
                try {
                    // A null colorKey makes parseColor throw a NullPointerException, so the
                    // background falls back to grey.
                    colorLayout.setBackgroundColor(Color.parseColor(RenklerActivity.colorKey));
                }catch (NullPointerException npe){colorLayout.setBackgroundColor(getResources().getColor(R.color.colorGrey));}

                soundName=RenklerActivity.colorSound;
                // Writes the same index under a second key, ColorOrderNumber, which this file
                // never reads.
                PreferenceHelper.putInt(activity, "ColorOrderNumber",RenklerActivity.colorIndex);

            }else{
                // Set flag: the color comes from the stored index and string resources instead.
                loadColorFromResources();//renkler array'inden
            }

        }

        /**
         * Stopping first ensures only one player exists; the animations and melody icon run on
         * every call.
         */
        public void startMelody(){
            stopMelody();
        // The returned player is kept so stopMelody and the lifecycle methods can release it.
        mp= SoundHelper.playSound(activity,soundName);
        AnimationHelper.playAnimation(activity,readButton,"getting_smaller_temporary");
        AnimationHelper.playAnimation(activity,colorImage,"getting_smaller_temporary");
            ViewAnimationHelper.showMelody(activity,melodyImage);

    }


    /**
     * Decides per press between showing the interstitial and playing the sound directly.
     */
    public void setReadButtonListener() {
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is set before either branch so the onAdClosed() callback below starts the melody
                // only after a press.
                readRequested = true;
                // All three must hold: a reference still present, a finished load, and a counter
                // above 5. Example: a stored counter of 6 at start gives activityStartCount 6, so
                // a loaded ad shows.
                if (interstitialAd != null && interstitialAd.isLoaded() && activityStartCount > 5) {
                    // Resets the counter so the ad waits again until activityStartCount exceeds 5
                    // on a later start.
                    PreferenceHelper.putInt(activity, "renkActivityStartedNumber", 1);
                    interstitialAd.show();
                } else {
                    startMelody();
                }
            }
        });
    }


    /**
     * Requests a banner for the adView found in onCreate.
     */
    public void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Creates and starts loading the interstitial; its listener chains the sound to the end of the
     * ad.
     */
    public void loadInterstitialAd() {
        // Built on the application context rather than the activity.
        interstitialAd = new InterstitialAd(getApplicationContext());

        String adUnitId = getString(R.string.ad_interstitial);
        interstitialAd.setAdUnitId(adUnitId);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Clearing the reference keeps the read button from showing the same ad again;
                // later presses play directly.
                interstitialAd = null;
                if (readRequested) {
                    startMelody();
                }
            }

            @Override
            public void onAdLoaded() {
            }
        });

        if (interstitialAd != null) {
            interstitialAd.loadAd(adRequestBuilder.build());
        }
    }

    /**
     * Applies the same left-sliding transition as the back button when leaving by the system back
     * key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        activity.overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        finish();
    }

    /**
     * Order matters: views must be found before restoreColorState fills them and before listeners
     * attach, and the start counter is read before it is incremented.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renk_tam);

        FullscreenHelper.enterFullscreen(activity);
        // Also hides the navigation bar for this window.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        readRequested = false;

        adView = findViewById(R.id.adViewRenkTam);

        readButton=findViewById(R.id.buttonRenkOku);
        goBackCategoryButton=findViewById(R.id.colorsGoBackCategory);
        nextButton=findViewById(R.id.colorsNext);
        backButton=findViewById(R.id.colorsBack);
        goHomeButton=findViewById(R.id.colorsGoHome);
        colorLayout=findViewById(R.id.colorsLayout);
        colorImage=findViewById(R.id.imageViewTamRenk);
        colorText=findViewById(R.id.colorsText);
        celebrationImage=findViewById(R.id.renklerKutlama);
        melodyImage=findViewById(R.id.colorsMelody);
        // Kept hidden until the delayed opening animation and startMelody reveal them.
        celebrationImage.setVisibility(View.INVISIBLE);
        melodyImage.setVisibility(View.INVISIBLE);

        // Celebration and melody images sit at 21, above the color image at 20, so they draw over
        // it.
        ViewCompat.setElevation(colorImage,20);
        ViewCompat.setElevation(celebrationImage,21);
        ViewCompat.setElevation(melodyImage,21);

        ClickSoundHelper.bindNavigation(activity,goBackCategoryButton,"sound_effect_navigate_page","RenklerActivity",false);
        ClickSoundHelper.bindNavigation(activity,goHomeButton,"sound_effect_navigate_page","MainActivity",false);
        MainActivity.buttonEffect(goBackCategoryButton);
        MainActivity.buttonEffect(readButton);
        MainActivity.buttonEffect(nextButton);
        MainActivity.buttonEffect(backButton);
        MainActivity.buttonEffect(goHomeButton);

        // Runs the opening sound and animations 200 ms after creation, once the layout is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoundHelper.playEffect(activity,"sound_effect_page_opening");
                ViewAnimationHelper.translate(celebrationImage,0,-400,1200,false,true);
                AnimationHelper.playAnimationWithInterpolator(activity,colorImage,0.2,10,"bounce");
            }
        },200);

            // Runs after every view is bound, since both branches write into colorText, colorImage
            // and colorLayout.
            restoreColorState();
            loadBannerAd();
            loadInterstitialAd();
            setReadButtonListener();
            setNavigationListeners();

            // Example: a stored 3 leaves activityStartCount at 3 for this instance and stores 4
            // for the next start.
            activityStartCount=PreferenceHelper.getInt(activity,"renkActivityStartedNumber");
            PreferenceHelper.putInt(activity,"renkActivityStartedNumber",activityStartCount+1);

            firebaseAnalytics = FirebaseAnalytics.getInstance(this);

            Bundle params = new Bundle();
            params.putString("screen_name", this.getClass().getSimpleName());
            params.putString("screen_class", this.getClass().getSimpleName());

            // Logs a screen_view event named after this class.
            firebaseAnalytics.logEvent("screen_view", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the player when the activity is destroyed, the same way stopMelody does.
        if (mp != null) {
            try {
                mp.stop();
                mp.release();
                mp = null;
            } catch (Exception e) {}
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the sound as soon as the screen leaves the foreground.
        if (mp != null) {
            try {
                mp.stop();
                mp.release();
                mp = null;
            } catch (Exception e) {}
        }
        // No lifecycle method reloads the ad, so after a pause the read button plays the sound
        // directly for the rest of this instance.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Repeats the release for the stop callback; mp is already null if onPause ran first, so
        // this does nothing then.
        if (mp != null) {
            try {
                mp.stop();
                mp.release();
                mp = null;
            } catch (Exception e) {}
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
