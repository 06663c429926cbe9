/*
 * Shows one of twelve fruit cards, each with a name, background colour, image and sound. The first
 * card comes from static fields on MeyvelerActivity; after next or back it comes from a stored
 * order number that picks one of twelve string resources. Next and back store the new number, set
 * a flag, start a fresh instance through an action intent and finish the current one, so every
 * step rebuilds the screen in onCreate. The read button plays the card's sound, or first shows a
 * loaded interstitial once the stored start counter is above 5, in which case the ad's close
 * callback plays the sound. Pause, stop and destroy release the media player and drop the
 * interstitial reference.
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

public class ActivityMeyveTam extends AppCompatActivity {

    TextView fruitsText;
    ConstraintLayout fruitsLayout;
    ImageView fruitImage, celebrationImage, melodyImage;

    private Button readButton, goBackCategoryButton, nextButton,  backButton, homeButton;

    /**
     * Mirrors the stored "FruitsOrderNumber". Cards run from 1 to 12, and any other value matches
     * no case in loadFruit, so the layout keeps its defaults.
     */
    int orderNumber = 0;
    /**
     * Resolved at the start of initFruit, before loadFruit can use it.
     */
    int blackColor;
    /**
     * Sound name passed to SoundHelper.playSound. It is set by initFruit or loadFruit during
     * onCreate, before the read button's listener is attached.
     */
    String currentSound;
    /**
     * readRequested tells the ad's close callback whether the ad was opened by a read tap.
     * onCreate resets it to false, and each read tap sets it to true.
     */
    boolean readRequested, fromNextBack;
    /**
     * Lets the anonymous listeners below pass this activity without writing ActivityMeyveTam.this.
     */
    final ActivityMeyveTam activity = this;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Holds at most one player at a time, because every path that creates one calls stopMusic
     * first.
     */
    MediaPlayer musicPlayer;

    /**
     * The start count as read in onCreate before it is incremented. The read button compares it
     * with 5.
     */
    int startedCount;
    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * Stops, releases and clears the player. The null check makes repeated calls do nothing, and
     * the empty catch keeps a failing stop or release from crashing the caller.
     */
    private void stopMusic() {
        if (musicPlayer != null) {
            try {
                musicPlayer.stop();
                musicPlayer.release();
                musicPlayer = null;
            } catch (Exception e) {
            }
        }
    }

    public void setupNavigationButtons() {
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Marks that the next instance was reached by stepping, so its initFruit reads the
                // stored number through loadFruit instead of the static selection.
                PreferenceHelper.setFlag(activity, "FruitGoNextBackHelper");

                AnimationHelper.playAnimation(activity, backButton, "getting_smaller_temporary_faster");
                // Re-reads the stored number rather than trusting the field, since the stored
                // value is what the new instance will load.
                orderNumber = PreferenceHelper.getInt(activity, "FruitsOrderNumber");

                // Steps back with wraparound: 5 becomes 4, and 1 becomes 12.
                if (orderNumber > 1)
                    PreferenceHelper.putInt(activity, "FruitsOrderNumber", (orderNumber - 1));
                else
                    PreferenceHelper.putInt(activity, "FruitsOrderNumber", 12);

                // Starts a new instance through an action string equal to this class's full name.
                // finish() then closes the current instance, so stepping through cards does not
                // stack up activities.
                Intent intent = new Intent("com.galdetor.z003fedw.apprenkler.ActivityMeyveTam");
                startActivity(intent);
                // Back slides the new card in from the left; next uses the opposite pair.
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                mInterstitialAd = null;
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PreferenceHelper.setFlag(activity, "FruitGoNextBackHelper");

                AnimationHelper.playAnimation(activity, nextButton, "getting_smaller_temporary_faster");
                orderNumber = PreferenceHelper.getInt(activity, "FruitsOrderNumber");

                // Steps forward with wraparound: 7 becomes 8, and 12 becomes 1.
                if (orderNumber < 12)
                    PreferenceHelper.putInt(activity, "FruitsOrderNumber", (orderNumber + 1));
                else
                    PreferenceHelper.putInt(activity, "FruitsOrderNumber", 1);

                Intent intent = new Intent("com.galdetor.z003fedw.apprenkler.ActivityMeyveTam");
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                mInterstitialAd = null;
                finish();
            }
        });
    }

    // Each MEYVE_TAG string holds "name-color-drawable-sound"
    public void loadFruit() {
        orderNumber = PreferenceHelper.getInt(activity, "FruitsOrderNumber");

        // Each case splits its resource on "-", so no field may contain a hyphen, or the indices
        // shift. For example, "A-#00FF00-img-snd" gives name "A", colour "#00FF00", drawable "img"
        // and sound "snd". Cases 1, 6, 8, 10 and 11 leave the text colour as the layout sets it;
        // the rest set it to black.
        switch (orderNumber) {
            case 1:
                String[] split1 = getString(R.string.MEYVE_TAG_1).split("-");
                fruitsText.setText(split1[0]);
                fruitsLayout.setBackgroundColor(Color.parseColor(split1[1]));
                // getIdentifier with a "package:drawable/name" string resolves the drawable by
                // name and returns 0 when no such resource exists.
                fruitImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + split1[2], null, null));
                currentSound = split1[3];
                break;
            case 2:
                String[] split2 = getString(R.string.MEYVE_TAG_2).split("-");
                fruitsText.setTextColor(blackColor);
                fruitsText.setText(split2[0]);
                fruitsLayout.setBackgroundColor(Color.parseColor(split2[1]));
                fruitImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + split2[2], null, null));
                currentSound = split2[3];
                break;
            case 3:
                String[] split3 = getString(R.string.MEYVE_TAG_3).split("-");
                fruitsText.setTextColor(blackColor);
                fruitsText.setText(split3[0]);
                fruitsLayout.setBackgroundColor(Color.parseColor(split3[1]));
                fruitImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + split3[2], null, null));
                currentSound = split3[3];
                break;
            case 4:
                String[] split4 = getString(R.string.MEYVE_TAG_4).split("-");
                fruitsText.setTextColor(blackColor);
                fruitsText.setText(split4[0]);
                fruitsLayout.setBackgroundColor(Color.parseColor(split4[1]));
                fruitImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + split4[2], null, null));
                currentSound = split4[3];
                break;
            case 5:
                String[] split5 = getString(R.string.MEYVE_TAG_5).split("-");
                fruitsText.setTextColor(blackColor);
                fruitsText.setText(split5[0]);
                fruitsLayout.setBackgroundColor(Color.parseColor(split5[1]));
                fruitImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + split5[2], null, null));
                currentSound = split5[3];
                break;
            case 6:
                String[] split6 = getString(R.string.MEYVE_TAG_6).split("-");
                fruitsText.setText(split6[0]);
                fruitsLayout.setBackgroundColor(Color.parseColor(split6[1]));
                fruitImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + split6[2], null, null));
                currentSound = split6[3];
                break;
            case 7:
                String[] split7 = getString(R.string.MEYVE_TAG_7).split("-");
                fruitsText.setTextColor(blackColor);
                fruitsText.setText(split7[0]);
                fruitsLayout.setBackgroundColor(Color.parseColor(split7[1]));
                fruitImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + split7[2], null, null));
                currentSound = split7[3];
                break;
            case 8:
                String[] split8 = getString(R.string.MEYVE_TAG_8).split("-");
                fruitsText.setText(split8[0]);
                fruitsLayout.setBackgroundColor(Color.parseColor(split8[1]));
                fruitImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + split8[2], null, null));
                currentSound = split8[3];
                break;
            case 9:
                String[] split9 = getString(R.string.MEYVE_TAG_9).split("-");
                fruitsText.setTextColor(blackColor);
                fruitsText.setText(split9[0]);
                fruitsLayout.setBackgroundColor(Color.parseColor(split9[1]));
                fruitImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + split9[2], null, null));
                currentSound = split9[3];
                break;
            case 10:
                String[] split10 = getString(R.string.MEYVE_TAG_10).split("-");
                fruitsText.setText(split10[0]);
                fruitsLayout.setBackgroundColor(Color.parseColor(split10[1]));
                fruitImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + split10[2], null, null));
                currentSound = split10[3];
                break;
            case 11:
                String[] split11 = getString(R.string.MEYVE_TAG_11).split("-");
                fruitsText.setText(split11[0]);
                fruitsLayout.setBackgroundColor(Color.parseColor(split11[1]));
                fruitImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + split11[2], null, null));
                currentSound = split11[3];
                break;
            case 12:
                String[] split12 = getString(R.string.MEYVE_TAG_12).split("-");
                fruitsText.setTextColor(blackColor);
                fruitsText.setText(split12[0]);
                fruitsLayout.setBackgroundColor(Color.parseColor(split12[1]));
                fruitImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + split12[2], null, null));
                currentSound = split12[3];
                break;
        }
    }

    /**
     * Chooses where the card comes from. Without the next/back flag it uses the static fields set
     * by MeyvelerActivity and stores their index, so later steps start from that card. With the
     * flag it delegates to loadFruit.
     */
    public void initFruit() {
        blackColor = getResources().getColor(R.color.colorBlack);
        fromNextBack = PreferenceHelper.getFlag(activity, "FruitGoNextBackHelper");

        if (!fromNextBack) {
            PreferenceHelper.putInt(activity, "FruitsOrderNumber", MeyvelerActivity.selectedFruitIndex);

            // A null image name concatenates to "null" here and resolves to identifier 0, so this
            // line does not throw.
            int imageResource = getResources().getIdentifier(getPackageName() + ":drawable/" + MeyvelerActivity.selectedFruitImage, null, null);
            fruitImage.setImageResource(imageResource);


            try {
                // These image names get black text. A null selectedFruitImage throws
                // NullPointerException on equals, which is caught, and the text keeps its layout
                // colour.
                if (MeyvelerActivity.selectedFruitImage.equals("limon_icon") ||
                        MeyvelerActivity.selectedFruitImage.equals("muz_icon") ||
                        MeyvelerActivity.selectedFruitImage.equals("armut_icon") ||
                        MeyvelerActivity.selectedFruitImage.equals("uzum_icon") ||
                        MeyvelerActivity.selectedFruitImage.equals("portakal_icon") ||
                        MeyvelerActivity.selectedFruitImage.equals("kivi_icon") ||
                        MeyvelerActivity.selectedFruitImage.equals("ananas_icon"))
                    fruitsText.setTextColor(blackColor);
            } catch (NullPointerException e) {

            }


            fruitsText.setText(MeyvelerActivity.selectedFruitName);

            try {
                // A null colour string makes parseColor throw NullPointerException, and the card
                // falls back to grey.
                fruitsLayout.setBackgroundColor(Color.parseColor(MeyvelerActivity.selectedFruitColor));
            } catch (NullPointerException e) {
                fruitsLayout.setBackgroundColor(getResources().getColor(R.color.colorGrey));
            }


            currentSound = MeyvelerActivity.selectedFruitSound;
            PreferenceHelper.putInt(activity, "FruitsOrderNumber", MeyvelerActivity.selectedFruitIndex);
        } else {
            loadFruit();
        }

    }

    /**
     * Calling stopMusic first means repeated taps restart the sound instead of layering players.
     */
    public void startFruitSound() {

        stopMusic();

        // The returned player is kept so that stopMusic and the lifecycle callbacks can release it
        // later.
        musicPlayer = SoundHelper.playSound(activity, currentSound);
        AnimationHelper.playAnimation(activity, readButton, "getting_smaller_temporary");
        AnimationHelper.playAnimation(activity, fruitImage, "getting_smaller_temporary");
        ViewAnimationHelper.showMelody(activity, melodyImage);
    }

    public void setupReadButton() {
        readButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                readRequested = true;
                // The ad is shown only if it exists, has finished loading and this instance read a
                // start count above 5. Writing 1 restarts the count: the next instances read 1, 2,
                // 3 and so on, so a later instance is eligible again only once it reads 6. When
                // the ad shows, the sound waits for onAdClosed.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded() && startedCount > 5) {
                    PreferenceHelper.putInt(activity, "meyveActivityStartedNumber", 1);
                    mInterstitialAd.show();
                } else {
                    // Any failed condition, such as an ad still loading, plays the sound at once.
                    startFruitSound();
                }
            }
        });


    }

    public void loadBanner() {
        AdRequest request = new AdRequest.Builder().build();

        mAdView.loadAd(request);
    }

    /**
     * Builds a fresh interstitial in each onCreate. Its close callback clears the field, so it can
     * be shown at most once per instance.
     */
    public void loadInterstitial() {
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getString(R.string.ad_interstitial));

        final AdRequest.Builder AdRequestBuilder = new AdRequest.Builder();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd = null;

                // Plays the sound only when the close followed a read tap, matching the branch in
                // setupReadButton that deferred it.
                if (readRequested) {
                    startFruitSound();
                }
            }

            @Override
            public void onAdLoaded() {
            }
        });

        if (mInterstitialAd != null)
            mInterstitialAd.loadAd(AdRequestBuilder.build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide-out pair as the back button, so leaving the screen looks like
        // stepping back.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, and the views must be bound before
        // initFruit, which writes to them.
        setContentView(R.layout.activity_meyve_tam);

        // Hides the navigation bar in addition to what FullscreenHelper sets.
        FullscreenHelper.enterFullscreen(activity);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        readRequested = false;

        mAdView = findViewById(R.id.adViewMeyveTam);
        readButton = findViewById(R.id.buttonMeyveOku);
        goBackCategoryButton = findViewById(R.id.fruitsGoBackCategory);
        nextButton = findViewById(R.id.fruitsNext);
        backButton = findViewById(R.id.fruitsBack);
        homeButton = findViewById(R.id.fruitsGoHome);
        fruitsLayout = findViewById(R.id.fruitsLayout);
        fruitImage = findViewById(R.id.imageViewTamMeyve);
        fruitsText = findViewById(R.id.fruitsText);
        celebrationImage = findViewById(R.id.meyveKutlama);
        melodyImage = findViewById(R.id.fruitsMelody);
        // Both overlays start hidden. The delayed runnable and startFruitSound later animate them
        // in.
        celebrationImage.setVisibility(View.INVISIBLE);
        melodyImage.setVisibility(View.INVISIBLE);

        // Higher elevations draw the celebration and melody images above the fruit image.
        ViewCompat.setElevation(fruitImage , 20);
        ViewCompat.setElevation(celebrationImage , 21);
        ViewCompat.setElevation(melodyImage , 21);

        // Category and home buttons navigate through ClickSoundHelper with a click sound, while
        // next, back and read get their listeners below.
        ClickSoundHelper.bindNavigation(activity, goBackCategoryButton, "sound_effect_navigate_page", "MeyvelerActivity", false);
        ClickSoundHelper.bindNavigation(activity, homeButton, "sound_effect_navigate_page", "MainActivity", false);

        MainActivity.buttonEffect(goBackCategoryButton);
        MainActivity.buttonEffect(readButton);
        MainActivity.buttonEffect(nextButton);
        MainActivity.buttonEffect(backButton);
        MainActivity.buttonEffect(homeButton);


        // The 200 ms delay lets the layout appear before the opening sound, the celebration slide
        // and the fruit bounce start.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                SoundHelper.playEffect(activity, "sound_effect_page_opening");
                ViewAnimationHelper.translate(celebrationImage, 0, -400, 1200, false, true);
                AnimationHelper.playAnimationWithInterpolator(activity, fruitImage, 0.2, 10.0, "bounce");
            }
        }, 200);

        // initFruit runs before setupReadButton, so currentSound is set before any read tap.
        // loadInterstitial runs first so the ad can load while the user looks at the card.
        initFruit();
        loadBanner();
        loadInterstitial();
        setupReadButton();
        setupNavigationButtons();


        // startedCount keeps the value read before the increment, so the read button sees this
        // instance's count.
        startedCount = PreferenceHelper.getInt(activity, "meyveActivityStartedNumber");
        PreferenceHelper.putInt(activity, "meyveActivityStartedNumber", (startedCount + 1));

        // Logs a screen_view event, using the class's simple name as both the screen name and the
        // screen class.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same release sequence as stopMusic, run when the activity is destroyed.
        if (musicPlayer != null) {
            try {
                musicPlayer.stop();
                musicPlayer.release();
                musicPlayer = null;
            } catch (Exception e) {
            }
        }
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops and releases any playing sound and drops the interstitial
        // reference.
        if (musicPlayer != null) {
            try {
                musicPlayer.stop();
                musicPlayer.release();
                musicPlayer = null;
            } catch (Exception e) {
            }
        }
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Repeats the pause cleanup. Because the field is already null after onPause, this block
        // normally finds nothing to release.
        if (musicPlayer != null) {
            try {
                musicPlayer.stop();
                musicPlayer.release();
                musicPlayer = null;
            } catch (Exception e) {
            }
        }
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }


}
