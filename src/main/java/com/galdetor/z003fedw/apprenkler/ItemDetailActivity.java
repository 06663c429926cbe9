/*
 * onCreate runs in a fixed order: it binds the subclass's views, schedules an opening effect,
 * shows the item, loads both ads, wires the buttons and bumps a start counter. Three preference
 * keys carry state between instances: flagKey chooses between the list's selection and a stored
 * number, orderKey holds that number, and startedKey counts starts to gate the interstitial. A
 * read tap either shows a loaded interstitial, whose closing plays the sound, or plays the sound
 * at once. Pause, stop and destroy each stop the sound and drop the interstitial.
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

/**
 * The detail screen of the numbers, vegetables, sports and jobs, which work like their siblings:
 * one item with its name, colour and picture. While the list's flag reads false the item is the
 * one the list screen handed over; otherwise it is item number orderKey, read from its tag string.
 * Next and back store the following number, wrapping over the items, and restart the screen by
 * its own action. The read button plays the item's sound and shows the melody icon.
 */
public abstract class ItemDetailActivity extends AppCompatActivity {

    /**
     * Lets the anonymous listeners below reach the activity, since inside them this means the
     * listener.
     */
    final ItemDetailActivity activity = this;
    private final String tagFamily, flagKey, orderKey, startedKey, listActivity;
    /**
     * Items are numbered 1 to itemCount, and next and back wrap at these ends.
     */
    private final int itemCount;

    Button readButton, goBackCategoryButton, nextButton, backButton, goHomeButton;
    ConstraintLayout itemLayout;
    ImageView itemImage, celebrationImage, melodyImage;
    TextView itemText;
    AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Owned here: each new sound first stops and releases the previous one through stopPlayer.
     */
    MediaPlayer mediaPlayer;
    String soundName;
    /**
     * Set by a read tap; onAdClosed plays the sound only when it is true.
     */
    boolean readRequested;
    /**
     * The started count before this start's increment, that is, the number of earlier starts.
     */
    int startedCount;

    ItemDetailActivity(String tagFamily, int itemCount, String flagKey, String orderKey, String startedKey, String listActivity) {
        this.tagFamily = tagFamily;
        this.itemCount = itemCount;
        this.flagKey = flagKey;
        this.orderKey = orderKey;
        this.startedKey = startedKey;
        this.listActivity = listActivity;
    }

    /**
     * Sets the layout and looks up the views into the fields above.
     */
    abstract void bindViews();

    /**
     * Shows the item the list screen handed over in its statics and returns its number.
     */
    abstract int showSelection();

    /**
     * The parts of the tag string of item n.
     */
    String[] tagParts(int n) {
        // Looks the string up by name, so tagFamily SEBZE_TAG_ with n 3 gives SEBZE_TAG_3; an
        // unknown name makes getString throw Resources.NotFoundException.
        return getString(getResources().getIdentifier(tagFamily + n, "string", getPackageName())).split("-");
    }

    /**
     * Shows item n; its tag holds name, colour, picture and sound.
     */
    void showItem(int n) {
        String[] parts = tagParts(n);
        // The tag needs at least four dash-separated parts, or this indexing throws.
        showItem(parts[0], parts[1], parts[2], parts[3]);
    }

    void showItem(String text, String color, String picture, String sound) {
        itemText.setText(text);
        // A null colour keeps the layout's own background.
        if (color != null) {
            itemLayout.setBackgroundColor(Color.parseColor(color));
        }
        itemImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + picture, null, null));
        soundName = sound;
    }

    private void stopPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored) {
            }
        }
    }

    public void playSound() {
        // Stopping first keeps a second tap from playing over the first; SoundHelper.playSound may
        // return null for an unknown name, and stopPlayer skips a null player.
        stopPlayer();
        mediaPlayer = SoundHelper.playSound(activity, soundName);
        AnimationHelper.playAnimation(activity, readButton, "getting_smaller_temporary");
        AnimationHelper.playAnimation(activity, itemImage, "getting_smaller_temporary");
        ViewAnimationHelper.showMelody(activity, melodyImage);
    }

    /**
     * Stores item n as the current one and restarts this screen with the given slide.
     */
    private void open(int n, int enterAnim, int exitAnim) {
        // Set before restarting, so the new instance's onCreate shows item n by number instead of
        // the list's selection.
        PreferenceHelper.setFlag(activity, flagKey);
        PreferenceHelper.putInt(activity, orderKey, n);
        // Starts a fresh instance through an action equal to the class's full name, and the finish
        // below closes this one.
        startActivity(new Intent(getClass().getName()));
        activity.overridePendingTransition(enterAnim, exitAnim);
        interstitialAd = null;
        finish();
    }

    public void setListeners() {
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readRequested = true;
                // Because startedCount counts earlier starts, the ad can first show on the seventh
                // start, and after the reset to 1 it waits until the sixth start after that.
                if (interstitialAd != null && interstitialAd.isLoaded() && startedCount > 5) {
                    PreferenceHelper.putInt(activity, startedKey, 1);
                    interstitialAd.show();
                } else {
                    playSound();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.playAnimation(activity, backButton, "getting_smaller_temporary_faster");
                int n = PreferenceHelper.getInt(activity, orderKey);
                // Example: n 1, or 0 for a key never written, wraps to itemCount, and n 5 gives 4.
                open(n > 1 ? n - 1 : itemCount, R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.playAnimation(activity, nextButton, "getting_smaller_temporary_faster");
                int n = PreferenceHelper.getInt(activity, orderKey);
                // Example with 15 items: n 15 wraps to 1, and n 7 gives 8.
                open(n < itemCount ? n + 1 : 1, R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd = null;
                // With the field cleared, the next read tap on this screen plays the sound
                // directly.
                if (readRequested) {
                    playSound();
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because every line below uses the views it binds.
        bindViews();
        FullscreenHelper.enterFullscreen(activity);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        readRequested = false;

        celebrationImage.setVisibility(View.INVISIBLE);
        melodyImage.setVisibility(View.INVISIBLE);
        // Elevations of 21 over 20 draw the celebration and melody icons above the item picture.
        ViewCompat.setElevation(itemImage, 20);
        ViewCompat.setElevation(celebrationImage, 21);
        ViewCompat.setElevation(melodyImage, 21);

        ClickSoundHelper.bindNavigation(activity, goBackCategoryButton, "sound_effect_navigate_page", listActivity, false);
        ClickSoundHelper.bindNavigation(activity, goHomeButton, "sound_effect_navigate_page", "MainActivity", false);
        MainActivity.buttonEffect(goBackCategoryButton);
        MainActivity.buttonEffect(readButton);
        MainActivity.buttonEffect(nextButton);
        MainActivity.buttonEffect(backButton);
        MainActivity.buttonEffect(goHomeButton);

        // After 200 ms the opening sound plays, the celebration icon rises 400 px over 1200 ms and
        // the picture bounces.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoundHelper.playEffect(activity, "sound_effect_page_opening");
                ViewAnimationHelper.translate(celebrationImage, 0, -400, 1200, false, true);
                AnimationHelper.playAnimationWithInterpolator(activity, itemImage, 0.2, 10, "bounce");
            }
        }, 200);

        // False means the list screen just opened this one, so its selection is shown and that
        // number is saved for next and back; true means next or back restarted the screen.
        if (!PreferenceHelper.getFlag(activity, flagKey)) {
            PreferenceHelper.putInt(activity, orderKey, showSelection());
        } else {
            showItem(PreferenceHelper.getInt(activity, orderKey));
        }
        adView.loadAd(new AdRequest.Builder().build());
        loadInterstitialAd();
        setListeners();

        startedCount = PreferenceHelper.getInt(activity, startedKey);
        // Reading before writing makes startedCount the number of earlier starts, for example 6 on
        // the seventh start.
        PreferenceHelper.putInt(activity, startedKey, startedCount + 1);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each of pause, stop and destroy stops the sound and drops the interstitial, so a read
        // tap after a pause plays the sound directly.
        stopPlayer();
        interstitialAd = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPlayer();
        interstitialAd = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlayer();
        interstitialAd = null;
    }
}
