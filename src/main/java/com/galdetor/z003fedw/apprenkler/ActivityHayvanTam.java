/*
 * Shows one animal card from a cycle of 28: its name, background color, a randomly chosen picture
 * and two sounds, with banner and interstitial ads around them. onCreate binds the views.
 * setupContent then fills the card either from static fields left by HayvanlarActivity or, once
 * the next/back flag is set, from a "-"-separated string resource chosen by the stored
 * "AnimalsOrderNumber". The next and back arrows rewrite that stored number with wrap-around and
 * start a fresh copy of this screen, so each animal gets its own instance. The two sound buttons
 * share request flags with the interstitial listener, and a stored opening counter decides when an
 * ad plays before the sound.
 */
package com.galdetor.z003fedw.apprenkler;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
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

public class ActivityHayvanTam extends AppCompatActivity {

    /**
     * Interstitial for this instance. It is set to null when the ad closes and on pause, stop and
     * destroy, and while it is null both sound buttons skip the ad and play at once.
     */
    private InterstitialAd interstitialAd;
    private Button readButton, soundButton, goBackCategoryButton, nextButton, backButton, goHomeButton;
    /**
     * Alias of this, used as the Context inside anonymous listeners, where a bare this would mean
     * the listener.
     */
    final ActivityHayvanTam activity = this;
    ConstraintLayout animalLayout;
    ImageView animalImage, celebrationImage, melodyImage, specialMelodyImage;
    TextView animalText;
    MediaPlayer mediaPlayer;
    /**
     * Resource names of the main and alternate sounds. setupContent or loadAnimal fills them and
     * they are passed to SoundHelper.playSound. They stay null if neither fills them.
     */
    String soundName, alternateSoundName;
    /**
     * Records which sound button was pressed last, so onAdClosed can play that button's sound
     * after the ad.
     */
    boolean readRequested, soundRequested;
    /**
     * startedCount is the opening counter as read in onCreate, before this opening is added.
     * orderNumber is the 1..28 position, copied from preferences only in loadAnimal and the arrow
     * listeners.
     */
    int blackColor, startedCount, orderNumber=0;
    String language;
    /**
     * True when the card should come from loadAnimal rather than from the category screen's static
     * fields.
     */
    boolean helperShown;

    private FirebaseAnalytics analytics;



    /**
     * Stops and frees the current player so a new sound never overlaps the old one. Any exception
     * from a player in a bad state is swallowed, and the field is cleared only when both stop and
     * release succeed.
     */
    private void stopPlayer() {
        if (mediaPlayer != null){
            try{
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored){}
        }
    }

    /**
     * Wires the arrows. Each one writes the new position to preferences, starts a new copy of this
     * screen and finishes the current one; the new instance then reads that position through
     * setupContent and loadAnimal.
     */
    public void setNavigationListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While this flag is true, openings take the loadAnimal path in setupContent. The
                // category screen sets it back to false when an animal is tapped there.
                PreferenceHelper.setFlag(activity, "AnimalGoNextBackHelper");
                AnimationHelper.playAnimation(activity, backButton, "getting_smaller_temporary_faster");
                // Reads the stored position rather than the field, because an instance filled from
                // the category screen never assigns orderNumber and it would still be 0.
                orderNumber = PreferenceHelper.getInt(activity, "AnimalsOrderNumber");
                // wraps around from the first animal to the last one
                if (orderNumber>1){
                    PreferenceHelper.putInt(activity, "AnimalsOrderNumber", orderNumber-1);
                } else {
                    // Example: at position 1, back stores 28; at position 5 it stores 4.
                    PreferenceHelper.putInt(activity, "AnimalsOrderNumber", 28);
                }
                // The intent is resolved by its action name alone, so it reaches only an activity
                // whose intent filter declares this action. A new instance is started rather than
                // the views being refilled in place.
                Intent animalGoBack = new Intent("com.galdetor.z003fedw.apprenkler.ActivityHayvanTam");
                startActivity(animalGoBack);
                // Slides left for back, the opposite of next, so the motion matches the arrow
                // pressed.
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                interstitialAd = null;
                finish();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.setFlag(activity, "AnimalGoNextBackHelper");
                AnimationHelper.playAnimation(activity, nextButton, "getting_smaller_temporary_faster");
                orderNumber = PreferenceHelper.getInt(activity, "AnimalsOrderNumber");
                // wraps around from the last animal to the first one
                if (orderNumber<28){
                    PreferenceHelper.putInt(activity, "AnimalsOrderNumber", orderNumber+1);
                } else {
                    // Example: at position 28, next stores 1; at position 12 it stores 13.
                    PreferenceHelper.putInt(activity, "AnimalsOrderNumber", 1);
                }
                Intent animalGoNext = new Intent("com.galdetor.z003fedw.apprenkler.ActivityHayvanTam");
                startActivity(animalGoNext);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                interstitialAd = null;
                finish();

            }
        });
    }
    /**
     * Fills the card for the stored position from string resource Hayvan_TAG_n. Each string is
     * split on "-" into name, background color, drawable prefix, main sound and alternate sound,
     * so no part may contain a hyphen itself. A random suffix picks one of the animal's picture
     * variants. A position outside 1..28 matches no case, which leaves the layout defaults and the
     * sound names untouched.
     */
    public void loadAnimal(){
        orderNumber = PreferenceHelper.getInt(activity, "AnimalsOrderNumber");
        // A new Random on each call, so every opening can show a different picture variant of the
        // same animal.
        Random random = new Random();
        switch (orderNumber) {
            case 1: {
                String tagData = getString(R.string.Hayvan_TAG_1);
                String[] splitTags = tagData.split("-");
                // The bound is this animal's number of picture variants. nextInt(3) returns 0, 1
                // or 2, so the drawable looked up is the prefix followed by one of those digits.
                int r = random.nextInt(3);
                animalText.setText(splitTags[0]);
                // parseColor needs a color string such as #RRGGBB in the second part. It throws on
                // anything else, and nothing here catches that.
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                // getIdentifier resolves the name at run time and returns 0 when no drawable has
                // that name. Each prefix therefore needs drawables numbered from 0 up to one less
                // than the bound.
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 2: {
                String tagData = getString(R.string.Hayvan_TAG_2);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(5);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 3: {
                String tagData = getString(R.string.Hayvan_TAG_3);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(4);
                // Only cases 3, 9 and 12 set the label to black; every other case keeps the text
                // color from the layout.
                animalText.setTextColor(blackColor);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                // Same lookup as in the other cases, only stored in a local variable first.
                int resourceID = getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null);
                animalImage.setImageResource(resourceID);
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 4: {
                String tagData = getString(R.string.Hayvan_TAG_4);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(4);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 5: {
                String tagData = getString(R.string.Hayvan_TAG_5);
                String[] splitTags = tagData.split("-");
                // The largest variant count in the table: eight pictures, suffixes 0 to 7.
                int r = random.nextInt(8);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 6: {
                String tagData = getString(R.string.Hayvan_TAG_6);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(4);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 7: {
                String tagData = getString(R.string.Hayvan_TAG_7);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(4);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 8: {
                String tagData = getString(R.string.Hayvan_TAG_8);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(3);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 9: {
                String tagData = getString(R.string.Hayvan_TAG_9);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(4);
                animalText.setTextColor(blackColor);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }

            case 10: {
                String tagData = getString(R.string.Hayvan_TAG_10);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(7);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 11: {
                String tagData = getString(R.string.Hayvan_TAG_11);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(5);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 12: {
                String tagData = getString(R.string.Hayvan_TAG_12);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(2);
                animalText.setTextColor(blackColor);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 13: {
                String tagData = getString(R.string.Hayvan_TAG_13);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(3);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 14: {
                String tagData = getString(R.string.Hayvan_TAG_14);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(2);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 15: {
                String tagData = getString(R.string.Hayvan_TAG_15);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(3);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 16: {
                String tagData = getString(R.string.Hayvan_TAG_16);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(3);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 17: {
                String tagData = getString(R.string.Hayvan_TAG_17);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(2);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 18: {
                String tagData = getString(R.string.Hayvan_TAG_18);
                String[] splitTags = tagData.split("-");
                // nextInt(1) always returns 0, so this animal has a single picture with suffix 0.
                int r = random.nextInt(1);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 19: {
                String tagData = getString(R.string.Hayvan_TAG_19);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(2);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 20: {
                String tagData = getString(R.string.Hayvan_TAG_20);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(1);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 21: {
                String tagData = getString(R.string.Hayvan_TAG_21);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(3);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 22: {
                String tagData = getString(R.string.Hayvan_TAG_22);
                String[] splitTags = tagData.split("-");
                // Another single-picture animal; cases 18, 20, 22, 23, 24 and 26 all use a bound
                // of 1.
                int r = random.nextInt(1);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 23: {
                String tagData = getString(R.string.Hayvan_TAG_23);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(1);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 24: {
                String tagData = getString(R.string.Hayvan_TAG_24);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(1);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 25: {
                String tagData = getString(R.string.Hayvan_TAG_25);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(2);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 26: {
                String tagData = getString(R.string.Hayvan_TAG_26);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(1);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 27: {
                String tagData = getString(R.string.Hayvan_TAG_27);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(2);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
            case 28: {
                String tagData = getString(R.string.Hayvan_TAG_28);
                String[] splitTags = tagData.split("-");
                int r = random.nextInt(3);
                animalText.setText(splitTags[0]);
                animalLayout.setBackgroundColor(Color.parseColor(splitTags[1]));
                animalImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + splitTags[2] + r, null, null));
                soundName = splitTags[3];
                alternateSoundName = splitTags[4];
                break;
            }
        }
    }

    /**
     * Chooses where the card comes from and adjusts the label size for the language. It writes to
     * animalText, animalImage and animalLayout, so the views must be bound before it runs.
     */
    public void setupContent(){
        // Resolved first because loadAnimal reads blackColor, so it must be set before either
        // branch runs.
        blackColor = getResources().getColor(R.color.colorBlack);
        language = LanguageHelper.getLanguage();
        if (language.equals("ar")){
            // Shrinks the label for Arabic, for example from 60 px to 40 px. getTextSize returns
            // pixels, so the new size is also given in COMPLEX_UNIT_PX.
            animalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, animalText.getTextSize()/1.5f);
        }


        // Chooses the branch below; the arrow listeners set this flag before they restart the
        // screen.
        helperShown = PreferenceHelper.getFlag(activity, "AnimalGoNextBackHelper");
        // first opening comes from the category screen, later ones from next/back navigation
        if (!helperShown) {
            PreferenceHelper.putInt(activity, "AnimalOrderNumber", HayvanlarActivity.itemNumber);
            // Uses the full drawable name chosen on the category screen instead of drawing a new
            // random suffix.
            int imageResource = getResources().getIdentifier(getPackageName() + ":drawable/" + HayvanlarActivity.randomName, null, null);
            animalImage.setImageResource(imageResource);
            try {
                // A null namePrefix is caught, and the label then keeps its layout color.
                // Only these three icons get black text on this path.
                if (HayvanlarActivity.namePrefix.equals("kuzu_icon") || HayvanlarActivity.namePrefix.equals("tavuk_icon") || HayvanlarActivity.namePrefix.equals("inek_icon"))
                    animalText.setTextColor(blackColor);
            } catch (NullPointerException ignored) {
            }
            // Label text, color and sound names all come from static fields filled on the category
            // screen, so they are only as current as that screen's last choice.
            animalText.setText(HayvanlarActivity.firstTagPart);
            try {
                // A null color string lands in the catch and gives a grey background. A non-null
                // string that isn't a valid color throws IllegalArgumentException, which this does
                // not catch.
                animalLayout.setBackgroundColor(Color.parseColor(HayvanlarActivity.secondTagPart));
            } catch (NullPointerException e) {animalLayout.setBackgroundColor(getResources().getColor(R.color.colorGrey));}
            soundName = HayvanlarActivity.fourthTagPart;
            alternateSoundName = HayvanlarActivity.fifthTagPart;
            // Stores the category position under the same key that loadAnimal and the arrows read,
            // so next and back continue from this animal.
            PreferenceHelper.putInt(activity, "AnimalsOrderNumber", HayvanlarActivity.itemNumber);
        } else {
            loadAnimal();
        }
    }


    /**
     * Plays the main sound. The old player is released first, and the returned player is kept so
     * that pause, stop and destroy can release it later.
     */
    public void playSound(){
        stopPlayer();
        mediaPlayer = SoundHelper.playSound(activity, soundName);
        AnimationHelper.playAnimation(activity, readButton, "getting_smaller_temporary");
        AnimationHelper.playAnimation(activity, animalImage, "getting_smaller_temporary");
        ViewAnimationHelper.showMelody(activity, melodyImage);

    }

    /**
     * Both buttons set their request flag before deciding, so the sound can still be played once
     * the ad path finishes. Each button clears the other's flag, so the ad listener plays the
     * sound of the button pressed last.
     */
    public void setButtonListeners(){
        // Read button: plays the main sound, or shows the interstitial first when the gate below
        // allows it.
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readRequested = true;
                soundRequested = false;
                // the interstitial is shown only after more than five openings
                if (interstitialAd != null && interstitialAd.isLoaded() && (startedCount > 5)){
                    // Resetting to 1 means about five more openings must pass before startedCount
                    // again exceeds 5.
                    PreferenceHelper.putInt(activity, "hayvanActivityStartedNumber", 1);
                    interstitialAd.show();
                } else {
                    // Reached when the ad is null, not yet loaded, or there have been too few
                    // openings: the sound plays at once.
                    playSound();
                }
            }
        });
        // Sound button: the same gate as the read button, but it leads to the alternate sound.
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                soundRequested = true;
                readRequested = false;
                // When the ad is shown, the alternate sound waits for onAdClosed, which finds
                // soundRequested set.
                if (interstitialAd != null && interstitialAd.isLoaded() && (startedCount > 5)){
                    PreferenceHelper.putInt(activity, "hayvanActivityStartedNumber", 1);
                    interstitialAd.show();
                } else {
                    playAlternateSound();
                }
            }
        });
    }

    /**
     * Plays the alternate sound with its own button animation, image animation and melody image,
     * so the two sounds look different on screen.
     */
    public void playAlternateSound(){
        stopPlayer();
        mediaPlayer = SoundHelper.playSound(activity, alternateSoundName);
        AnimationHelper.playAnimation(activity, soundButton, "getting_smaller_temporary");
        AnimationHelper.playAnimation(activity, animalImage, "vibrate_grow");
        ViewAnimationHelper.showMelody(activity, specialMelodyImage);
    }

    /**
     * Banner request with default options. adView is only bound in onCreate, so this must run
     * after that binding.
     */
    public void loadBannerAd(){

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }
    public void loadInterstitialAd(){

        // The interstitial is built with the application context instead of this activity, with
        // its ad unit taken from a string resource.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // This listener is the only path from a shown interstitial back to sound playback.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // plays the sound that was requested before the ad appeared
                interstitialAd = null;
                // Plays the main sound if read was pressed last, otherwise the alternate one. Each
                // click clears the other flag, so at most one of them is set after any press.
                if (readRequested)
                    playSound();
                else if (soundRequested)
                    playAlternateSound();
            }

            @Override
            public void onAdLoaded() {
            }
        });
        if (interstitialAd != null)
            interstitialAd.loadAd(adRequestBuilder.build());

    }

    /**
     * Bound in onCreate and used only by loadBannerAd.
     */
    private AdView adView;

    /**
     * Leaves with a left slide, the same transition as the back arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Binds the views, then runs setup in a fixed order: content, ads, button listeners, arrow
     * listeners, then the opening counter. startedCount is set last, but the listeners read it
     * only on click, so it has its value by then.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hayvan_tam);

        FullscreenHelper.enterFullscreen(activity);

        // Hides the navigation bar on top of the fullscreen helper. With only this flag, the
        // system shows the bar again on the first touch.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);

        readRequested = false;
        soundRequested = false;
        adView = findViewById(R.id.adViewHayvanTam);
        readButton = findViewById(R.id.buttonHayvanOku);
        soundButton = findViewById(R.id.buttonHayvanSes);
        goBackCategoryButton = findViewById(R.id.animalsGoBackCategory);
        nextButton = findViewById(R.id.animalsNext);
        backButton = findViewById(R.id.animalsBack);
        goHomeButton = findViewById(R.id.animalsGoHome);
        animalLayout = findViewById(R.id.animalsLayout);
        animalImage = findViewById(R.id.imageViewTamHayvan);
        animalText = findViewById(R.id.animalsText);
        celebrationImage = findViewById(R.id.hayvanKutlama);
        melodyImage = findViewById(R.id.animalsMelody);
        specialMelodyImage = findViewById(R.id.animalsMelodySpecial);

        // The overlays start hidden. showMelody brings up the melody images when a sound plays,
        // and the delayed intro moves the celebration image.
        celebrationImage.setVisibility(View.INVISIBLE);
        melodyImage.setVisibility(View.INVISIBLE);
        specialMelodyImage.setVisibility(View.INVISIBLE);

        // The higher elevation draws the celebration and melody overlays above the animal picture.
        ViewCompat.setElevation(animalImage, 20f);
        ViewCompat.setElevation(celebrationImage, 21f);
        ViewCompat.setElevation(melodyImage, 21f);
        ViewCompat.setElevation(specialMelodyImage, 21f);

        // The category and home buttons are fully handled by ClickSoundHelper; this class sets no
        // listener on them.
        ClickSoundHelper.bindNavigation(activity, goBackCategoryButton, "sound_effect_navigate_page", "HayvanlarActivity", false);
        ClickSoundHelper.bindNavigation(activity, goHomeButton, "sound_effect_navigate_page", "MainActivity", false);


        MainActivity.buttonEffect(goBackCategoryButton);
        MainActivity.buttonEffect(readButton);
        MainActivity.buttonEffect(soundButton);
        MainActivity.buttonEffect(nextButton);
        MainActivity.buttonEffect(backButton);
        MainActivity.buttonEffect(goHomeButton);




        // The Handler is created on the main thread with a 200 ms delay, so it runs after onCreate
        // returns and the card is already filled by setupContent. The celebration image moves 400
        // px up over 1200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                SoundHelper.playEffect(activity, "sound_effect_page_opening");
                ViewAnimationHelper.translate(celebrationImage, 0f, -400f, 1200, false, true);
                AnimationHelper.playAnimationWithInterpolator(activity, animalImage, 0.2, 10  , "bounce");
            }
        }, 200);

        // Must come after the view binding above, because both branches write into the bound
        // views.
        setupContent();

        loadBannerAd();

        // A new interstitial for every opening, because the arrows finish this screen and create a
        // new one.
        loadInterstitialAd();

        setButtonListeners();

        setNavigationListeners();

        // Read before the increment, so startedCount counts earlier openings only. The stored
        // value grows by one on each creation unless a shown ad resets it.
        startedCount = PreferenceHelper.getInt(activity, "hayvanActivityStartedNumber");
        PreferenceHelper.putInt(activity, "hayvanActivityStartedNumber", startedCount+1);

        // Logs a screen_view event named by the simple class name, for both screen name and screen
        // class.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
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
            } catch (Exception ignored){}
        }
        if (interstitialAd != null){
            interstitialAd = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored){}
        }
        if (interstitialAd != null){
            interstitialAd = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored){}
        }
        if (interstitialAd != null){
            interstitialAd = null;
        }


    }
}
