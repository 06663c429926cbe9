/*
 * Shows one letter card at a time (a title, a picture, a two-line text with two characters
 * highlighted, and two sounds played from buttons) and lets the user step through entries 1 to 29.
 * onCreate finds the views and fills the card through setupLetter. setupLetter uses the static
 * fields of HarflerActivity when the LetterGoNextBackHelper flag is not set; otherwise it calls
 * showLetter, which splits a dash-separated string resource chosen by the stored
 * LettersOrderNumber. Next and previous change that stored number with wrap-around, fire an intent
 * named after this class and finish this instance. Both sound buttons share one gate: once the
 * stored visit counter passes five and an interstitial has loaded, the ad is shown first and its
 * close callback plays the sound recorded in readRequested or soundRequested. At most one
 * MediaPlayer is referenced at a time, and it is released before each new sound and again in
 * onPause, onStop and onDestroy.
 */
package com.galdetor.z003fedw.apprenkler;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.view.ViewCompat;

public class ActivityHarfTam extends AppCompatActivity {



    /**
     * Runs playReadSound, which plays soundFile, or shows the interstitial first when the ad gate
     * in setActionListeners lets it through.
     */
    private Button readButton;
    /**
     * Runs playSoundAndAnimate, which plays specialSoundFile, behind the same ad gate as
     * readButton.
     */
    private Button soundButton;


    /**
     * Wired only in onCreate, through ClickSoundHelper.bindNavigation with the "HarflerActivity"
     * argument; no click listener is set on it directly.
     */
    private Button backCategoryButton;


    /**
     * Increments the stored LettersOrderNumber (29 wraps to 1) and replaces this screen; see
     * setNavigationListeners.
     */
    private Button nextButton;


    /**
     * Decrements the stored LettersOrderNumber (1 wraps to 29) and replaces this screen.
     */
    private Button previousButton;



    /**
     * Receives the drawable named by the letter entry; it bounces on page open and shrinks briefly
     * on each read click.
     */
    ImageView letterImageView;
    /**
     * Hidden in onCreate and then moved by ViewAnimationHelper.translate in the delayed page-open
     * runnable.
     */
    ImageView celebrationView;
    /**
     * Holds the two-line letter text as a Spannable, so that showLetter and setupLetter can colour
     * and bold single characters in place.
     */
    private TextView letterIconView;
    /**
     * Hidden at start and passed to ViewAnimationHelper.showMelody on each read sound.
     */
    ImageView melodyView;
    /**
     * Hidden at start; the sound button passes it to showMelody and also starts a repeating
     * animation on it.
     */
    ImageView specialMelodyView;
    /**
     * Shows the two title letters through the dash format string; it is shaken with "vibrate_grow"
     * when the special sound plays.
     */
    TextView titleView;



    /**
     * The only reference to the current player; every play path calls stopMediaPlayer before
     * assigning a new one, so an older player is never left unreleased by this class.
     */
    MediaPlayer mediaPlayer;


    /**
     * Working copy of the stored LettersOrderNumber; it is re-read from PreferenceHelper before
     * every use rather than trusted from an earlier read.
     */
    int letterOrderNumber = 0;

    /**
     * Alias for this instance, so that anonymous listeners and runnables (where "this" is the
     * inner object) can pass the activity as a Context.
     */
    final ActivityHarfTam activity = ActivityHarfTam.this;

    /**
     * Result of reading the LetterGoNextBackHelper flag; setupLetter uses it to decide whether the
     * card comes from HarflerActivity or from the stored number.
     */
    boolean helperShown;
    /**
     * Value of harfActivityStartedNumber read in onCreate before it is incremented, so it counts
     * earlier openings only; the ad gate compares it with 5.
     */
    int startedCount;


    /**
     * Name of the sound played by playReadSound. It is set by setupLetter or showLetter from field
     * [5] of the entry or from letterExtra3.
     */
    String soundFile;
    /**
     * Name of the sound played by playSoundAndAnimate, taken from field [6] or from letterExtra4.
     */
    String specialSoundFile;

    /**
     * Record which button asked for a sound, for the onAdClosed() override in loadInterstitial. onCreate
     * sets both to false and only the click listeners set them to true.
     */
    boolean readRequested;
    boolean soundRequested;

    /**
     * Used once in onCreate to log a screen_view event.
     */
    private FirebaseAnalytics analytics;


    /**
     * Cleared by the onAdClosed() override, by navigation, and in onPause, onStop and onDestroy. Only
     * loadInterstitial, run from onCreate, assigns a new one.
     */
    private InterstitialAd interstitialAd;

    /**
     * Banner found by id adViewHarfTam; it must be assigned before loadBannerAd runs.
     */
    private AdView adView;



    /**
     * Stops and releases the current player and clears the field. Any exception ends the block
     * silently, and in that case the field keeps its old reference. When the field is already null
     * the method does nothing, so repeated calls are harmless.
     */
    private void stopMediaPlayer() {
        if (mediaPlayer != null) {
            try{
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }catch (Exception me){

            }

        }
    }

    /**
     * Attaches click handlers to the previous and next buttons. Each handler updates the stored
     * letter number, fires an intent and finishes this instance, so moving between letters never
     * reuses this screen's views, player, ad or counters.
     */
    public void setNavigationListeners(){
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the key that setupLetter reads into helperShown, which makes the next
                // screen go through showLetter and the stored number instead of the
                // HarflerActivity statics.
                PreferenceHelper.setFlag(activity, "LetterGoNextBackHelper");
                AnimationHelper.playAnimation(activity, previousButton, "getting_smaller_temporary_faster");
                // Reads the stored value instead of the field, so the step starts from whatever
                // value was saved last.
                letterOrderNumber = PreferenceHelper.getInt(activity, "LettersOrderNumber");

                // Wrap around from the first letter to the last one
                PreferenceHelper.putInt(activity, "LettersOrderNumber", letterOrderNumber > 1 ? letterOrderNumber - 1 : 29);
                // The action string is the fully qualified class name; the stored number written
                // just above is the state the next screen reads.
                Intent i = new Intent("com.galdetor.z003fedw.apprenkler.ActivityHarfTam");
                startActivity(i);
                // Slide-in from the left with slide-out to the right marks a backward step; next
                // uses the mirrored pair.
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Drops the reference to the ad before finishing, so this instance no longer uses
                // the ad object.
                interstitialAd = null;
                // Ends this instance after the new one is requested; back then leaves the letter
                // screens instead of stepping through every visited letter.
                finish();

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.setFlag(activity, "LetterGoNextBackHelper");
                AnimationHelper.playAnimation(activity, nextButton, "getting_smaller_temporary_faster");
                letterOrderNumber = PreferenceHelper.getInt(activity, "LettersOrderNumber");
                // Steps forward within 1–28. Any value of 29 or more starts over at 1; for example
                // 28 becomes 29 and 29 becomes 1.
                if (letterOrderNumber<29){
                    PreferenceHelper.putInt(activity, "LettersOrderNumber", letterOrderNumber + 1);
                }else {
                    // Wrap to the first entry, mirroring the 1→29 wrap of the previous button.
                    PreferenceHelper.putInt(activity, "LettersOrderNumber", 1);
                }

                Intent i = new Intent("com.galdetor.z003fedw.apprenkler.ActivityHarfTam");
                startActivity(i);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                interstitialAd = null;
                finish();
            }
        });

    }

    /**
     * Reads LettersOrderNumber and fills the title, picture and spannable text, and sets both
     * sound names, from the matching Letter_TAG_n string. Each case repeats the same steps for its
     * own resource. Entry fields: [0] and [1] title letters, [3] drawable name, [4] display text,
     * [5] and [6] sound names. Field [0] also chooses where the two highlighted characters sit.
     */
    public void showLetter(){

        letterOrderNumber = PreferenceHelper.getInt(activity, "LettersOrderNumber");

        // Letter entries are '-' separated: [0] and [1] title letters, [3] drawable, [4] text, [5] and [6] sounds
        switch (letterOrderNumber){
            // Entry 1 is the first letter; previous from here wraps to 29.
            case 1:
                // split("-") treats the dash as a regex, and it drops trailing empty strings, so
                // the entry must have at least seven non-empty-at-the-end fields or the [6] read
                // throws.
                String [] array1 = getString(R.string.Letter_TAG_1).split("-");
                // R.string.dash is a format string that takes the two title letters as its
                // arguments.
                titleView.setText(getString(R.string.dash, array1[0], array1[1]));

                String packName1 = getPackageName();
                // getIdentifier looks up the drawable by the name stored in field [3] at run time
                // and returns 0 when no drawable has that name, so renaming a drawable means
                // editing the string entry too.
                letterImageView.setImageResource(getResources().getIdentifier(packName1+":drawable/"+array1[3], null, null));

                // These names are only used later, when a sound button is pressed; setting them
                // here plays nothing.
                this.soundFile = array1[5];
                this.specialSoundFile = array1[6];

                // Both branches below assign all four positions, so these starting values never
                // reach setSpan.
                int firstSpanStart1 = 2;
                int firstSpanEnd1 = 3;

                int secondSpanStart1 = 0;
                int secondSpanEnd1 = 0;

                // Exact, case-sensitive comparison of field [0]; only that exact string selects
                // the shifted positions.
                if(array1[0].equals("Ğ")){
                    firstSpanStart1 = 2;
                    firstSpanEnd1 = 3;
                    // For an entry whose [0] is Ğ, the highlights are the third character of the
                    // first line and the third character of the second line. Example: text
                    // "xyZw\nabCd" has its newline at 4, so the spans are 2–3 ('Z') and 7–8 ('C').
                    secondSpanStart1 = array1[4].indexOf("\n") + 3;
                    secondSpanEnd1 = array1[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart1 = 0;
                    firstSpanEnd1 = 1;
                    // Otherwise the first character of each line is highlighted. Example: "Ab\nCd"
                    // has its newline at 2, so the spans are 0–1 ('A') and 3–4 ('C'). Without a
                    // newline, indexOf gives -1 and the second span equals the first.
                    secondSpanStart1 = array1[4].indexOf("\n") + 1;
                    secondSpanEnd1 = array1[4].indexOf("\n") + 1 + 1;
                }

                // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the
                // next line depends on.
                letterIconView.setText(array1[4], TextView.BufferType.SPANNABLE);
                // Spans are added to the buffer the view already shows, so no second setText is
                // needed. The positions must fit inside the text, or setSpan throws.
                Spannable spannableName1 = (Spannable)letterIconView.getText();
                // Colour and bold use the same start and end, so the two styles always cover the
                // same characters.
                spannableName1.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart1, firstSpanEnd1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the character
                // outside the style.
                spannableName1.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart1, firstSpanEnd1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName1.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart1, secondSpanEnd1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName1.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart1, secondSpanEnd1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            // Entry 2 follows the same layout as entry 1, from Letter_TAG_2.
            case 2:
                String [] array2 = getString(R.string.Letter_TAG_2).split("-");
                titleView.setText(getString(R.string.dash, array2[0], array2[1]));

                String packName2 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName2+":drawable/"+array2[3], null, null));
                // The SPANNABLE setText further down replaces this text. Spans can only be
                // attached to that later buffer, so it must stay the last setText before the cast.
                letterIconView.setText(array2[4]);
                this.soundFile = array2[5];
                this.specialSoundFile = array2[6];


                int firstSpanStart2 = 2;
                int firstSpanEnd2 = 3;

                int secondSpanStart2 = 0;
                int secondSpanEnd2 = 0;

                if(array2[0].equals("Ğ")){
                    firstSpanStart2 = 2;
                    firstSpanEnd2 = 3;
                    secondSpanStart2 = array2[4].indexOf("\n") + 3;
                    secondSpanEnd2 = array2[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart2 = 0;
                    firstSpanEnd2 = 1;
                    secondSpanStart2 = array2[4].indexOf("\n") + 1;
                    secondSpanEnd2 = array2[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array2[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName2 = (Spannable)letterIconView.getText();
                spannableName2.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart2, firstSpanEnd2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName2.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart2, firstSpanEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName2.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart2, secondSpanEnd2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName2.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart2, secondSpanEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                break;
            // Entry 3, from Letter_TAG_3. If the entry has fewer than seven fields, the title and
            // image are already changed when the index read throws.
            case 3:
                String [] array3 = getString(R.string.Letter_TAG_3).split("-");
                titleView.setText(getString(R.string.dash, array3[0], array3[1]));

                String packName3 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName3+":drawable/"+array3[3], null, null));
                letterIconView.setText(array3[4]);
                this.soundFile = array3[5];
                this.specialSoundFile = array3[6];

                int firstSpanStart3 = 2;
                int firstSpanEnd3 = 3;

                int secondSpanStart3 = 0;
                int secondSpanEnd3 = 0;

                if(array3[0].equals("Ğ")){
                    firstSpanStart3 = 2;
                    firstSpanEnd3 = 3;
                    secondSpanStart3 = array3[4].indexOf("\n") + 3;
                    secondSpanEnd3 = array3[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart3 = 0;
                    firstSpanEnd3 = 1;
                    secondSpanStart3 = array3[4].indexOf("\n") + 1;
                    secondSpanEnd3 = array3[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array3[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName3 = (Spannable)letterIconView.getText();
                spannableName3.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart3, firstSpanEnd3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName3.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart3, firstSpanEnd3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName3.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart3, secondSpanEnd3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName3.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart3, secondSpanEnd3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                break;
            case 4:
                // Entry 4, from Letter_TAG_4; the span positions are computed from field [4]
                // itself, and that is the same string placed in the view.
                String [] array4 = getString(R.string.Letter_TAG_4).split("-");
                titleView.setText(getString(R.string.dash, array4[0], array4[1]));

                String packName4 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName4+":drawable/"+array4[3], null, null));
                letterIconView.setText(array4[4]);
                this.soundFile = array4[5];
                this.specialSoundFile = array4[6];


                int firstSpanStart4 = 2;
                int firstSpanEnd4 = 3;

                int secondSpanStart4 = 0;
                int secondSpanEnd4 = 0;

                if(array4[0].equals("Ğ")){
                    firstSpanStart4 = 2;
                    firstSpanEnd4 = 3;
                    secondSpanStart4 = array4[4].indexOf("\n") + 3;
                    secondSpanEnd4 = array4[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart4 = 0;
                    firstSpanEnd4 = 1;
                    secondSpanStart4 = array4[4].indexOf("\n") + 1;
                    secondSpanEnd4 = array4[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array4[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName4 = (Spannable)letterIconView.getText();
                spannableName4.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart4, firstSpanEnd4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName4.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart4, firstSpanEnd4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName4.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart4, secondSpanEnd4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName4.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart4, secondSpanEnd4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                break;
            case 5:
                // Entry 5, from Letter_TAG_5. A dash inside any field splits it in two and moves
                // every later index, so the sound names would be read from the wrong fields.
                String [] array5 = getString(R.string.Letter_TAG_5).split("-");
                titleView.setText(getString(R.string.dash, array5[0], array5[1]));

                String packName5 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName5+":drawable/"+array5[3], null, null));
                letterIconView.setText(array5[4]);
                this.soundFile = array5[5];
                this.specialSoundFile = array5[6];

                int firstSpanStart5 = 2;
                int firstSpanEnd5 = 3;

                int secondSpanStart5 = 0;
                int secondSpanEnd5 = 0;

                if(array5[0].equals("Ğ")){
                    firstSpanStart5 = 2;
                    firstSpanEnd5 = 3;
                    secondSpanStart5 = array5[4].indexOf("\n") + 3;
                    secondSpanEnd5 = array5[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart5 = 0;
                    firstSpanEnd5 = 1;
                    secondSpanStart5 = array5[4].indexOf("\n") + 1;
                    secondSpanEnd5 = array5[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array5[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName5 = (Spannable)letterIconView.getText();
                spannableName5.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart5, firstSpanEnd5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName5.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart5, firstSpanEnd5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName5.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart5, secondSpanEnd5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName5.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart5, secondSpanEnd5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 6, from Letter_TAG_6. The Ğ test reads field [0] only, so the choice of span
            // layout depends on the title letter and not on field [4].
            case 6:
                String [] array6 = getString(R.string.Letter_TAG_6).split("-");
                titleView.setText(getString(R.string.dash, array6[0], array6[1]));

                String packName6 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName6+":drawable/"+array6[3], null, null));
                letterIconView.setText(array6[4]);
                this.soundFile = array6[5];
                this.specialSoundFile = array6[6];


                int firstSpanStart6 = 2;
                int firstSpanEnd6 = 3;

                int secondSpanStart6 = 0;
                int secondSpanEnd6 = 0;

                if(array6[0].equals("Ğ")){
                    firstSpanStart6 = 2;
                    firstSpanEnd6 = 3;
                    secondSpanStart6 = array6[4].indexOf("\n") + 3;
                    secondSpanEnd6 = array6[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart6 = 0;
                    firstSpanEnd6 = 1;
                    secondSpanStart6 = array6[4].indexOf("\n") + 1;
                    secondSpanEnd6 = array6[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array6[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName6 = (Spannable)letterIconView.getText();
                spannableName6.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart6, firstSpanEnd6,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName6.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart6, firstSpanEnd6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName6.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart6, secondSpanEnd6,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName6.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart6, secondSpanEnd6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 7, from Letter_TAG_7. Positions count UTF-16 chars, and each offset of one
            // covers a single char of field [4].
            case 7:
                String [] array7 = getString(R.string.Letter_TAG_7).split("-");
                titleView.setText(getString(R.string.dash, array7[0], array7[1]));

                String packName7 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName7+":drawable/"+array7[3], null, null));
                letterIconView.setText(array7[4]);
                this.soundFile = array7[5];
                this.specialSoundFile = array7[6];

                int firstSpanStart7 = 2;
                int firstSpanEnd7 = 3;

                int secondSpanStart7 = 0;
                int secondSpanEnd7 = 0;

                if(array7[0].equals("Ğ")){
                    firstSpanStart7 = 2;
                    firstSpanEnd7 = 3;
                    secondSpanStart7 = array7[4].indexOf("\n") + 3;
                    secondSpanEnd7 = array7[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart7 = 0;
                    firstSpanEnd7 = 1;
                    secondSpanStart7 = array7[4].indexOf("\n") + 1;
                    secondSpanEnd7 = array7[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array7[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName7 = (Spannable)letterIconView.getText();
                spannableName7.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart7, firstSpanEnd7,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName7.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart7, firstSpanEnd7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName7.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart7, secondSpanEnd7,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName7.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart7, secondSpanEnd7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 8, from Letter_TAG_8; getString reads it from the resources on every
            // showLetter call, so the entry follows the active locale's strings.
            case 8:
                String [] array8 = getString(R.string.Letter_TAG_8).split("-");
                titleView.setText(getString(R.string.dash, array8[0], array8[1]));

                String packName8 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName8+":drawable/"+array8[3], null, null));
                letterIconView.setText(array8[4]);
                this.soundFile = array8[5];
                this.specialSoundFile = array8[6];

                int firstSpanStart8 = 2;
                int firstSpanEnd8 = 3;

                int secondSpanStart8 = 0;
                int secondSpanEnd8 = 0;

                if(array8[0].equals("Ğ")){
                    firstSpanStart8 = 2;
                    firstSpanEnd8 = 3;
                    secondSpanStart8 = array8[4].indexOf("\n") + 3;
                    secondSpanEnd8 = array8[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart8 = 0;
                    firstSpanEnd8 = 1;
                    secondSpanStart8 = array8[4].indexOf("\n") + 1;
                    secondSpanEnd8 = array8[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array8[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName8 = (Spannable)letterIconView.getText();
                spannableName8.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart8, firstSpanEnd8,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName8.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart8, firstSpanEnd8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName8.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart8, secondSpanEnd8,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName8.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart8, secondSpanEnd8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



                break;
            // Entry 9, from Letter_TAG_9; the sound names assigned here replace those of any
            // earlier letter shown by this instance.
            case 9:
                String [] array9 = getString(R.string.Letter_TAG_9).split("-");
                titleView.setText(getString(R.string.dash, array9[0], array9[1]));

                String packName9 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName9+":drawable/"+array9[3], null, null));
                letterIconView.setText(array9[4]);
                this.soundFile = array9[5];
                this.specialSoundFile = array9[6];

                int firstSpanStart9 = 2;
                int firstSpanEnd9 = 3;

                int secondSpanStart9 = 0;
                int secondSpanEnd9 = 0;

                if(array9[0].equals("Ğ")){
                    firstSpanStart9 = 2;
                    firstSpanEnd9 = 3;
                    secondSpanStart9 = array9[4].indexOf("\n") + 3;
                    secondSpanEnd9 = array9[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart9 = 0;
                    firstSpanEnd9 = 1;
                    secondSpanStart9 = array9[4].indexOf("\n") + 1;
                    secondSpanEnd9 = array9[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array9[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName9 = (Spannable)letterIconView.getText();
                spannableName9.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart9, firstSpanEnd9,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName9.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart9, firstSpanEnd9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName9.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart9, secondSpanEnd9,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName9.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart9, secondSpanEnd9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 10, from Letter_TAG_10. The same colour, colorBlue2, is used for both
            // highlights.
            case 10:
                String [] array10 = getString(R.string.Letter_TAG_10).split("-");
                titleView.setText(getString(R.string.dash, array10[0], array10[1]));

                String packName10 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName10+":drawable/"+array10[3], null, null));
                letterIconView.setText(array10[4]);
                this.soundFile = array10[5];
                this.specialSoundFile = array10[6];

                int firstSpanStart10 = 2;
                int firstSpanEnd10 = 3;

                int secondSpanStart10 = 0;
                int secondSpanEnd10 = 0;

                if(array10[0].equals("Ğ")){
                    firstSpanStart10 = 2;
                    firstSpanEnd10 = 3;
                    secondSpanStart10 = array10[4].indexOf("\n") + 3;
                    secondSpanEnd10 = array10[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart10 = 0;
                    firstSpanEnd10 = 1;
                    secondSpanStart10 = array10[4].indexOf("\n") + 1;
                    secondSpanEnd10 = array10[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array10[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName10 = (Spannable)letterIconView.getText();
                spannableName10.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart10, firstSpanEnd10,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName10.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart10, firstSpanEnd10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName10.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart10, secondSpanEnd10,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName10.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart10, secondSpanEnd10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 11, from Letter_TAG_11; the same steps run in the same order, so title and
            // image change before the spans are applied.
            case 11:
                String [] array11 = getString(R.string.Letter_TAG_11).split("-");
                titleView.setText(getString(R.string.dash, array11[0], array11[1]));

                String packName11 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName11+":drawable/"+array11[3], null, null));
                letterIconView.setText(array11[4]);
                this.soundFile = array11[5];
                this.specialSoundFile = array11[6];

                int firstSpanStart11 = 2;
                int firstSpanEnd11 = 3;

                int secondSpanStart11 = 0;
                int secondSpanEnd11 = 0;

                if(array11[0].equals("Ğ")){
                    firstSpanStart11 = 2;
                    firstSpanEnd11 = 3;
                    secondSpanStart11 = array11[4].indexOf("\n") + 3;
                    secondSpanEnd11 = array11[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart11 = 0;
                    firstSpanEnd11 = 1;
                    secondSpanStart11 = array11[4].indexOf("\n") + 1;
                    secondSpanEnd11 = array11[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array11[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName11 = (Spannable)letterIconView.getText();
                spannableName11.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart11, firstSpanEnd11,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName11.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart11, firstSpanEnd11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName11.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart11, secondSpanEnd11,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName11.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart11, secondSpanEnd11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 12, from Letter_TAG_12; field [1] is used only as the second argument of the
            // title format.
            case 12:
                String [] array12 = getString(R.string.Letter_TAG_12).split("-");
                titleView.setText(getString(R.string.dash, array12[0], array12[1]));

                String packName12 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName12+":drawable/"+array12[3], null, null));
                letterIconView.setText(array12[4]);
                this.soundFile = array12[5];
                this.specialSoundFile = array12[6];

                int firstSpanStart12 = 2;
                int firstSpanEnd12 = 3;

                int secondSpanStart12 = 0;
                int secondSpanEnd12 = 0;

                if(array12[0].equals("Ğ")){
                    firstSpanStart12 = 2;
                    firstSpanEnd12 = 3;
                    secondSpanStart12 = array12[4].indexOf("\n") + 3;
                    secondSpanEnd12 = array12[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart12 = 0;
                    firstSpanEnd12 = 1;
                    secondSpanStart12 = array12[4].indexOf("\n") + 1;
                    secondSpanEnd12 = array12[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array12[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName12 = (Spannable)letterIconView.getText();
                spannableName12.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart12, firstSpanEnd12,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName12.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart12, firstSpanEnd12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName12.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart12, secondSpanEnd12,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName12.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart12, secondSpanEnd12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 13, from Letter_TAG_13. A second newline in field [4] does not matter, because
            // indexOf finds the first one.
            case 13:
                String [] array13 = getString(R.string.Letter_TAG_13).split("-");
                titleView.setText(getString(R.string.dash, array13[0], array13[1]));

                String packName13 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName13+":drawable/"+array13[3], null, null));
                letterIconView.setText(array13[4]);
                this.soundFile = array13[5];
                this.specialSoundFile = array13[6];

                int firstSpanStart13 = 2;
                int firstSpanEnd13 = 3;

                int secondSpanStart13 = 0;
                int secondSpanEnd13 = 0;

                if(array13[0].equals("Ğ")){
                    firstSpanStart13 = 2;
                    firstSpanEnd13 = 3;
                    secondSpanStart13 = array13[4].indexOf("\n") + 3;
                    secondSpanEnd13 = array13[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart13 = 0;
                    firstSpanEnd13 = 1;
                    secondSpanStart13 = array13[4].indexOf("\n") + 1;
                    secondSpanEnd13 = array13[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array13[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName13 = (Spannable)letterIconView.getText();
                spannableName13.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart13, firstSpanEnd13,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName13.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart13, firstSpanEnd13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName13.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart13, secondSpanEnd13,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName13.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart13, secondSpanEnd13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 14, from Letter_TAG_14; it is reached by next from 13 or by previous from 15.
            case 14:
                String [] array14 = getString(R.string.Letter_TAG_14).split("-");
                titleView.setText(getString(R.string.dash, array14[0], array14[1]));

                String packName14 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName14+":drawable/"+array14[3], null, null));
                letterIconView.setText(array14[4]);
                this.soundFile = array14[5];
                this.specialSoundFile = array14[6];

                int firstSpanStart14 = 2;
                int firstSpanEnd14 = 3;

                int secondSpanStart14 = 0;
                int secondSpanEnd14 = 0;

                if(array14[0].equals("Ğ")){
                    firstSpanStart14 = 2;
                    firstSpanEnd14 = 3;
                    secondSpanStart14 = array14[4].indexOf("\n") + 3;
                    secondSpanEnd14 = array14[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart14 = 0;
                    firstSpanEnd14 = 1;
                    secondSpanStart14 = array14[4].indexOf("\n") + 1;
                    secondSpanEnd14 = array14[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array14[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName14 = (Spannable)letterIconView.getText();
                spannableName14.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart14, firstSpanEnd14,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName14.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart14, firstSpanEnd14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName14.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart14, secondSpanEnd14,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName14.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart14, secondSpanEnd14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                break;
            // Entry 15, from Letter_TAG_15. In the Ğ layout a first line shorter than three chars
            // puts the first span past the newline or past the end.
            case 15:
                String [] array15 = getString(R.string.Letter_TAG_15).split("-");
                titleView.setText(getString(R.string.dash, array15[0], array15[1]));

                String packName15 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName15+":drawable/"+array15[3], null, null));
                letterIconView.setText(array15[4]);
                this.soundFile = array15[5];
                this.specialSoundFile = array15[6];

                int firstSpanStart15 = 2;
                int firstSpanEnd15 = 3;

                int secondSpanStart15 = 0;
                int secondSpanEnd15 = 0;

                if(array15[0].equals("Ğ")){
                    firstSpanStart15 = 2;
                    firstSpanEnd15 = 3;
                    secondSpanStart15 = array15[4].indexOf("\n") + 3;
                    secondSpanEnd15 = array15[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart15 = 0;
                    firstSpanEnd15 = 1;
                    secondSpanStart15 = array15[4].indexOf("\n") + 1;
                    secondSpanEnd15 = array15[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array15[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName15 = (Spannable)letterIconView.getText();
                spannableName15.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart15, firstSpanEnd15,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName15.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart15, firstSpanEnd15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName15.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart15, secondSpanEnd15,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName15.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart15, secondSpanEnd15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 16, from Letter_TAG_16; the drawable is chosen by name and not by a compiled
            // R.drawable reference.
            case 16:
                String [] array16 = getString(R.string.Letter_TAG_16).split("-");
                titleView.setText(getString(R.string.dash, array16[0], array16[1]));

                String packName16 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName16+":drawable/"+array16[3], null, null));
                letterIconView.setText(array16[4]);
                this.soundFile = array16[5];
                this.specialSoundFile = array16[6];

                int firstSpanStart16 = 2;
                int firstSpanEnd16 = 3;

                int secondSpanStart16 = 0;
                int secondSpanEnd16 = 0;

                if(array16[0].equals("Ğ")){
                    firstSpanStart16 = 2;
                    firstSpanEnd16 = 3;
                    secondSpanStart16 = array16[4].indexOf("\n") + 3;
                    secondSpanEnd16 = array16[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart16 = 0;
                    firstSpanEnd16 = 1;
                    secondSpanStart16 = array16[4].indexOf("\n") + 1;
                    secondSpanEnd16 = array16[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array16[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName16 = (Spannable)letterIconView.getText();
                spannableName16.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart16, firstSpanEnd16,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName16.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart16, firstSpanEnd16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName16.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart16, secondSpanEnd16,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName16.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart16, secondSpanEnd16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 17, from Letter_TAG_17; the same four setSpan calls run, two for colour and
            // two for bold.
            case 17:
                String [] array17 = getString(R.string.Letter_TAG_17).split("-");
                titleView.setText(getString(R.string.dash, array17[0], array17[1]));

                String packName17 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName17+":drawable/"+array17[3], null, null));
                letterIconView.setText(array17[4]);
                this.soundFile = array17[5];
                this.specialSoundFile = array17[6];

                int firstSpanStart17 = 2;
                int firstSpanEnd17 = 3;

                int secondSpanStart17 = 0;
                int secondSpanEnd17 = 0;

                if(array17[0].equals("Ğ")){
                    firstSpanStart17 = 2;
                    firstSpanEnd17 = 3;
                    secondSpanStart17 = array17[4].indexOf("\n") + 3;
                    secondSpanEnd17 = array17[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart17 = 0;
                    firstSpanEnd17 = 1;
                    secondSpanStart17 = array17[4].indexOf("\n") + 1;
                    secondSpanEnd17 = array17[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array17[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName17 = (Spannable)letterIconView.getText();
                spannableName17.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart17, firstSpanEnd17,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName17.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart17, firstSpanEnd17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName17.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart17, secondSpanEnd17,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName17.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart17, secondSpanEnd17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 18, from Letter_TAG_18. An empty field [4] gives no newline and no room for a
            // span, so setSpan would throw on it.
            case 18:
                String [] array18 = getString(R.string.Letter_TAG_18).split("-");
                titleView.setText(getString(R.string.dash, array18[0], array18[1]));

                String packName18 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName18+":drawable/"+array18[3], null, null));
                letterIconView.setText(array18[4]);
                this.soundFile = array18[5];
                this.specialSoundFile = array18[6];

                int firstSpanStart18 = 2;
                int firstSpanEnd18 = 3;

                int secondSpanStart18 = 0;
                int secondSpanEnd18 = 0;

                if(array18[0].equals("Ğ")){
                    firstSpanStart18 = 2;
                    firstSpanEnd18 = 3;
                    secondSpanStart18 = array18[4].indexOf("\n") + 3;
                    secondSpanEnd18 = array18[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart18 = 0;
                    firstSpanEnd18 = 1;
                    secondSpanStart18 = array18[4].indexOf("\n") + 1;
                    secondSpanEnd18 = array18[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array18[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName18 = (Spannable)letterIconView.getText();
                spannableName18.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart18, firstSpanEnd18,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName18.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart18, firstSpanEnd18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName18.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart18, secondSpanEnd18,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName18.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart18, secondSpanEnd18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 19, from Letter_TAG_19; field [5] feeds the read button and field [6] feeds
            // the sound button.
            case 19:
                String [] array19 = getString(R.string.Letter_TAG_19).split("-");
                titleView.setText(getString(R.string.dash, array19[0], array19[1]));

                String packName19 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName19+":drawable/"+array19[3], null, null));
                letterIconView.setText(array19[4]);
                this.soundFile = array19[5];
                this.specialSoundFile = array19[6];

                int firstSpanStart19 = 2;
                int firstSpanEnd19 = 3;

                int secondSpanStart19 = 0;
                int secondSpanEnd19 = 0;

                if(array19[0].equals("Ğ")){
                    firstSpanStart19 = 2;
                    firstSpanEnd19 = 3;
                    secondSpanStart19 = array19[4].indexOf("\n") + 3;
                    secondSpanEnd19 = array19[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart19 = 0;
                    firstSpanEnd19 = 1;
                    secondSpanStart19 = array19[4].indexOf("\n") + 1;
                    secondSpanEnd19 = array19[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array19[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName19 = (Spannable)letterIconView.getText();
                spannableName19.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart19, firstSpanEnd19,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName19.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart19, firstSpanEnd19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName19.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart19, secondSpanEnd19,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName19.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart19, secondSpanEnd19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 20, from Letter_TAG_20; the title is set before the text, so a failure in the
            // text step still leaves the new title showing.
            case 20:
                String [] array20 = getString(R.string.Letter_TAG_20).split("-");
                titleView.setText(getString(R.string.dash, array20[0], array20[1]));

                String packName20 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName20+":drawable/"+array20[3], null, null));
                letterIconView.setText(array20[4]);
                this.soundFile = array20[5];
                this.specialSoundFile = array20[6];

                int firstSpanStart20 = 2;
                int firstSpanEnd20 = 3;

                int secondSpanStart20 = 0;
                int secondSpanEnd20 = 0;

                if(array20[0].equals("Ğ")){
                    firstSpanStart20 = 2;
                    firstSpanEnd20 = 3;
                    secondSpanStart20 = array20[4].indexOf("\n") + 3;
                    secondSpanEnd20 = array20[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart20 = 0;
                    firstSpanEnd20 = 1;
                    secondSpanStart20 = array20[4].indexOf("\n") + 1;
                    secondSpanEnd20 = array20[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array20[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName20 = (Spannable)letterIconView.getText();
                spannableName20.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart20, firstSpanEnd20,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName20.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart20, firstSpanEnd20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName20.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart20, secondSpanEnd20,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName20.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart20, secondSpanEnd20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 21, from Letter_TAG_21; same parsing and highlighting as entry 1.
            case 21:
                String [] array21 = getString(R.string.Letter_TAG_21).split("-");
                titleView.setText(getString(R.string.dash, array21[0], array21[1]));

                String packName21 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName21+":drawable/"+array21[3], null, null));
                letterIconView.setText(array21[4]);
                this.soundFile = array21[5];
                this.specialSoundFile = array21[6];

                int firstSpanStart21 = 2;
                int firstSpanEnd21 = 3;

                int secondSpanStart21 = 0;
                int secondSpanEnd21 = 0;

                if(array21[0].equals("Ğ")){
                    firstSpanStart21 = 2;
                    firstSpanEnd21 = 3;
                    secondSpanStart21 = array21[4].indexOf("\n") + 3;
                    secondSpanEnd21 = array21[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart21 = 0;
                    firstSpanEnd21 = 1;
                    secondSpanStart21 = array21[4].indexOf("\n") + 1;
                    secondSpanEnd21 = array21[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array21[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName21 = (Spannable)letterIconView.getText();
                spannableName21.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart21, firstSpanEnd21,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName21.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart21, firstSpanEnd21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName21.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart21, secondSpanEnd21,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName21.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart21, secondSpanEnd21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 22, from Letter_TAG_22. Example with the else layout: "Mn\nOp" gives spans 0–1
            // ('M') and 3–4 ('O').
            case 22:
                String [] array22 = getString(R.string.Letter_TAG_22).split("-");
                titleView.setText(getString(R.string.dash, array22[0], array22[1]));

                String packName22 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName22+":drawable/"+array22[3], null, null));
                letterIconView.setText(array22[4]);
                this.soundFile = array22[5];
                this.specialSoundFile = array22[6];

                int firstSpanStart22 = 2;
                int firstSpanEnd22 = 3;

                int secondSpanStart22 = 0;
                int secondSpanEnd22 = 0;

                if(array22[0].equals("Ğ")){
                    firstSpanStart22 = 2;
                    firstSpanEnd22 = 3;
                    secondSpanStart22 = array22[4].indexOf("\n") + 3;
                    secondSpanEnd22 = array22[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart22 = 0;
                    firstSpanEnd22 = 1;
                    secondSpanStart22 = array22[4].indexOf("\n") + 1;
                    secondSpanEnd22 = array22[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array22[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName22 = (Spannable)letterIconView.getText();
                spannableName22.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart22, firstSpanEnd22,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName22.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart22, firstSpanEnd22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName22.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart22, secondSpanEnd22,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName22.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart22, secondSpanEnd22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 23, from Letter_TAG_23; same steps, with its own local names so the cases do
            // not share variables.
            case 23:
                String [] array23 = getString(R.string.Letter_TAG_23).split("-");
                titleView.setText(getString(R.string.dash, array23[0], array23[1]));

                String packName23 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName23+":drawable/"+array23[3], null, null));
                letterIconView.setText(array23[4]);
                this.soundFile = array23[5];
                this.specialSoundFile = array23[6];

                int firstSpanStart23 = 2;
                int firstSpanEnd23 = 3;

                int secondSpanStart23 = 0;
                int secondSpanEnd23 = 0;

                if(array23[0].equals("Ğ")){
                    firstSpanStart23 = 2;
                    firstSpanEnd23 = 3;
                    secondSpanStart23 = array23[4].indexOf("\n") + 3;
                    secondSpanEnd23 = array23[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart23 = 0;
                    firstSpanEnd23 = 1;
                    secondSpanStart23 = array23[4].indexOf("\n") + 1;
                    secondSpanEnd23 = array23[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array23[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName23 = (Spannable)letterIconView.getText();
                spannableName23.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart23, firstSpanEnd23,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName23.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart23, firstSpanEnd23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName23.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart23, secondSpanEnd23,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName23.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart23, secondSpanEnd23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 24, from Letter_TAG_24; same parsing and highlighting as entry 1.
            case 24:
                String [] array24 = getString(R.string.Letter_TAG_24).split("-");
                titleView.setText(getString(R.string.dash, array24[0], array24[1]));

                String packName24 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName24+":drawable/"+array24[3], null, null));
                letterIconView.setText(array24[4]);
                this.soundFile = array24[5];
                this.specialSoundFile = array24[6];

                int firstSpanStart24 = 2;
                int firstSpanEnd24 = 3;

                int secondSpanStart24 = 0;
                int secondSpanEnd24 = 0;

                if(array24[0].equals("Ğ")){
                    firstSpanStart24 = 2;
                    firstSpanEnd24 = 3;
                    secondSpanStart24 = array24[4].indexOf("\n") + 3;
                    secondSpanEnd24 = array24[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart24 = 0;
                    firstSpanEnd24 = 1;
                    secondSpanStart24 = array24[4].indexOf("\n") + 1;
                    secondSpanEnd24 = array24[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array24[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName24 = (Spannable)letterIconView.getText();
                spannableName24.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart24, firstSpanEnd24,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName24.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart24, firstSpanEnd24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName24.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart24, secondSpanEnd24,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName24.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart24, secondSpanEnd24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 25, from Letter_TAG_25; getColor reads colorBlue2 from the resources for each
            // span.
            case 25:
                String [] array25 = getString(R.string.Letter_TAG_25).split("-");
                titleView.setText(getString(R.string.dash, array25[0], array25[1]));

                String packName25 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName25+":drawable/"+array25[3], null, null));
                letterIconView.setText(array25[4]);
                this.soundFile = array25[5];
                this.specialSoundFile = array25[6];

                int firstSpanStart25 = 2;
                int firstSpanEnd25 = 3;

                int secondSpanStart25 = 0;
                int secondSpanEnd25 = 0;

                if(array25[0].equals("Ğ")){
                    firstSpanStart25 = 2;
                    firstSpanEnd25 = 3;
                    secondSpanStart25 = array25[4].indexOf("\n") + 3;
                    secondSpanEnd25 = array25[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart25 = 0;
                    firstSpanEnd25 = 1;
                    secondSpanStart25 = array25[4].indexOf("\n") + 1;
                    secondSpanEnd25 = array25[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array25[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName25 = (Spannable)letterIconView.getText();
                spannableName25.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart25, firstSpanEnd25,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName25.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart25, firstSpanEnd25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName25.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart25, secondSpanEnd25,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName25.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart25, secondSpanEnd25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 26, from Letter_TAG_26; same parsing and highlighting as entry 1.
            case 26:
                String [] array26 = getString(R.string.Letter_TAG_26).split("-");
                titleView.setText(getString(R.string.dash, array26[0], array26[1]));

                String packName26 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName26+":drawable/"+array26[3], null, null));
                letterIconView.setText(array26[4]);
                this.soundFile = array26[5];
                this.specialSoundFile = array26[6];

                int firstSpanStart26 = 2;
                int firstSpanEnd26 = 3;

                int secondSpanStart26 = 0;
                int secondSpanEnd26 = 0;

                if(array26[0].equals("Ğ")){
                    firstSpanStart26 = 2;
                    firstSpanEnd26 = 3;
                    secondSpanStart26 = array26[4].indexOf("\n") + 3;
                    secondSpanEnd26 = array26[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart26 = 0;
                    firstSpanEnd26 = 1;
                    secondSpanStart26 = array26[4].indexOf("\n") + 1;
                    secondSpanEnd26 = array26[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array26[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName26 = (Spannable)letterIconView.getText();
                spannableName26.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart26, firstSpanEnd26,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName26.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart26, firstSpanEnd26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName26.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart26, secondSpanEnd26,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName26.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart26, secondSpanEnd26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 27, from Letter_TAG_27; same parsing and highlighting as entry 1.
            case 27:
                String [] array27 = getString(R.string.Letter_TAG_27).split("-");
                titleView.setText(getString(R.string.dash, array27[0], array27[1]));

                String packName27 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName27+":drawable/"+array27[3], null, null));
                letterIconView.setText(array27[4]);
                this.soundFile = array27[5];
                this.specialSoundFile = array27[6];

                int firstSpanStart27 = 2;
                int firstSpanEnd27 = 3;

                int secondSpanStart27 = 0;
                int secondSpanEnd27 = 0;

                if(array27[0].equals("Ğ")){
                    firstSpanStart27 = 2;
                    firstSpanEnd27 = 3;
                    secondSpanStart27 = array27[4].indexOf("\n") + 3;
                    secondSpanEnd27 = array27[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart27 = 0;
                    firstSpanEnd27 = 1;
                    secondSpanStart27 = array27[4].indexOf("\n") + 1;
                    secondSpanEnd27 = array27[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array27[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName27 = (Spannable)letterIconView.getText();
                spannableName27.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart27, firstSpanEnd27,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName27.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart27, firstSpanEnd27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName27.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart27, secondSpanEnd27,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName27.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart27, secondSpanEnd27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 28, from Letter_TAG_28; next from here moves to 29 and not to 1, because the
            // forward wrap happens only at 29 or above.
            case 28:
                String [] array28 = getString(R.string.Letter_TAG_28).split("-");
                titleView.setText(getString(R.string.dash, array28[0], array28[1]));

                String packName28 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName28+":drawable/"+array28[3], null, null));
                letterIconView.setText(array28[4]);
                this.soundFile = array28[5];
                this.specialSoundFile = array28[6];

                int firstSpanStart28 = 2;
                int firstSpanEnd28 = 3;

                int secondSpanStart28 = 0;
                int secondSpanEnd28 = 0;

                if(array28[0].equals("Ğ")){
                    firstSpanStart28 = 2;
                    firstSpanEnd28 = 3;
                    secondSpanStart28 = array28[4].indexOf("\n") + 3;
                    secondSpanEnd28 = array28[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart28 = 0;
                    firstSpanEnd28 = 1;
                    secondSpanStart28 = array28[4].indexOf("\n") + 1;
                    secondSpanEnd28 = array28[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array28[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName28 = (Spannable)letterIconView.getText();
                spannableName28.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart28, firstSpanEnd28,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName28.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart28, firstSpanEnd28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName28.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart28, secondSpanEnd28,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName28.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart28, secondSpanEnd28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;
            // Entry 29 is the last one handled; next from here wraps to 1, and previous from 1
            // lands here.
            case 29:
                String [] array29 = getString(R.string.Letter_TAG_29).split("-");
                titleView.setText(getString(R.string.dash, array29[0], array29[1]));

                String packName29 = getPackageName();
                letterImageView.setImageResource(getResources().getIdentifier(packName29+":drawable/"+array29[3], null, null));
                letterIconView.setText(array29[4]);
                this.soundFile = array29[5];
                this.specialSoundFile = array29[6];

                int firstSpanStart29 = 2;
                int firstSpanEnd29 = 3;

                int secondSpanStart29 = 0;
                int secondSpanEnd29 = 0;

                if(array29[0].equals("Ğ")){
                    firstSpanStart29 = 2;
                    firstSpanEnd29 = 3;
                    secondSpanStart29 = array29[4].indexOf("\n") + 3;
                    secondSpanEnd29 = array29[4].indexOf("\n") + 3 + 1;
                }else{
                    firstSpanStart29 = 0;
                    firstSpanEnd29 = 1;
                    secondSpanStart29 = array29[4].indexOf("\n") + 1;
                    secondSpanEnd29 = array29[4].indexOf("\n") + 1 + 1;
                }

                letterIconView.setText(array29[4], TextView.BufferType.SPANNABLE);
                Spannable spannableName29 = (Spannable)letterIconView.getText();
                spannableName29.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        firstSpanStart29, firstSpanEnd29,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName29.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart29, firstSpanEnd29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableName29.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                        secondSpanStart29, secondSpanEnd29,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableName29.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart29, secondSpanEnd29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                break;


            // Any number outside 1–29 changes no view and leaves both sound names as they were,
            // which is null on a newly created instance.
            default:
                break;
        }

    }

    /**
     * Chooses the source of the card. When the navigation flag is not set, it uses the
     * HarflerActivity static fields and then saves that letter's number for later steps; when the
     * flag is set, it delegates to showLetter. It must run after the views are found in onCreate.
     */
    public void setupLetter(){
        // The flag is set only by the navigation handlers shown here, so on this screen a true
        // value follows a next or previous click.
        helperShown = PreferenceHelper.getFlag(activity, "LetterGoNextBackHelper");

        // Opened from the letter list: take the selected letter from HarflerActivity
        if (!helperShown){
            PreferenceHelper.putInt(activity, "LetterOrderNumber", HarflerActivity.letterNumber);
            String packName = getPackageName();
            // letterExtra1 plays the part of field [3] of a string entry, a drawable name that is
            // resolved at run time.
            letterImageView.setImageResource(getResources().getIdentifier(packName+":drawable/"+HarflerActivity.letterExtra1, null, null));

            // firstLetter and secondLetter fill the same title format that showLetter uses with
            // fields [0] and [1].
            titleView.setText(getString(R.string.dash, HarflerActivity.firstLetter, HarflerActivity.secondLetter));

            int firstSpanStart = 2;
            int firstSpanEnd = 3;

            int secondSpanStart = 0;
            int secondSpanEnd = 0;

            // Same span rule as showLetter, with firstLetter choosing the layout and letterExtra2
            // giving the newline position.
            if(HarflerActivity.firstLetter.equals("Ğ")){
                firstSpanStart = 2;
                firstSpanEnd = 3;
                secondSpanStart = HarflerActivity.letterExtra2.indexOf("\n") + 3;
                secondSpanEnd = HarflerActivity.letterExtra2.indexOf("\n") + 3 + 1;
            }else{
                firstSpanStart = 0;
                firstSpanEnd = 1;
                secondSpanStart = HarflerActivity.letterExtra2.indexOf("\n") + 1;
                secondSpanEnd = HarflerActivity.letterExtra2.indexOf("\n") + 1 + 1;
            }



            // letterExtra2 is shown as a SPANNABLE buffer so that the cast below succeeds.
            letterIconView.setText(HarflerActivity.letterExtra2, TextView.BufferType.SPANNABLE);
            Spannable spannableName = (Spannable)letterIconView.getText();
            spannableName.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                    firstSpanStart, firstSpanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableName.setSpan(new StyleSpan(Typeface.BOLD), firstSpanStart, firstSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableName.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.colorBlue2)),
                    secondSpanStart, secondSpanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableName.setSpan(new StyleSpan(Typeface.BOLD), secondSpanStart, secondSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // letterExtra3 and letterExtra4 map to the read and special sounds, matching fields
            // [5] and [6] in showLetter.
            this.soundFile = HarflerActivity.letterExtra3;
            this.specialSoundFile = HarflerActivity.letterExtra4;

            // showLetter and both navigation handlers read this key, so next and previous continue
            // from the letter picked in the list.
            PreferenceHelper.putInt(activity, "LettersOrderNumber", HarflerActivity.letterNumber);
        }else{
            // Uses the number saved by the last navigation step, since the HarflerActivity fields
            // still describe the letter picked earlier.
            showLetter();
        }
    }

    /**
     * Plays the read sound for the current letter. Any earlier player is stopped first, so the
     * field always refers to the newest one. Called directly by the read button, or from the
     * onAdClosed() override after the ad path.
     */
    public void playReadSound(){
        // Releases the previous sound so that two clips never overlap and the field is never
        // overwritten while a player is still unreleased.
        stopMediaPlayer();
        // The returned player is kept so that the lifecycle callbacks and the next click can stop
        // it.
        mediaPlayer = SoundHelper.playSound(activity, this.soundFile);

        // The button and the letter image shrink briefly together as visual feedback for the read
        // sound.
        AnimationHelper.playAnimation(activity, readButton, "getting_smaller_temporary");
        AnimationHelper.playAnimation(activity, letterImageView, "getting_smaller_temporary");
        // Shows the regular melody view; the special sound uses specialMelodyView instead.
        ViewAnimationHelper.showMelody(activity, this.melodyView);
    }

    /**
     * Wires both sound buttons. Each one records which sound it wants, then either shows a loaded
     * interstitial (leaving playback to onAdClosed) or plays right away.
     */
    public void setActionListeners(){
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

    					// Set before the branch so the onAdClosed() override in loadInterstitial knows
    					// which sound to play when the ad path is taken. A click on the sound
    					// button clears it again.
    					readRequested = true;
    					soundRequested = false;

                    // After more than five visits a loaded interstitial is shown first; the sound plays once it closes
                    if (interstitialAd!=null && interstitialAd.isLoaded() && startedCount > 5){
                        // Resets the stored counter when the ad is shown. Example: a screen opened
                        // with a stored 6 reads startedCount 6 and stores 7; a click shows the ad
                        // and stores 1, so the next screen reads 1 and the gate stays closed until
                        // the count passes 5 again.
                        PreferenceHelper.putInt(activity, "harfActivityStartedNumber", 1);
                        interstitialAd.show();
                    }else {
                        // Direct path, taken when there is no ad, when it has not finished
                        // loading, or while startedCount is 5 or less.
                        playReadSound();
                    }
                    
            }
        });

        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

    
    					soundRequested = true;
    					readRequested = false;

                    // Same gate as the read button. Only the flag of the button pressed last is set,
                    // so the onAdClosed() override plays the sound asked for last.
                    if (interstitialAd!=null && interstitialAd.isLoaded() && startedCount > 5){
                        // Same counter reset as the read button, so either button's ad restarts
                        // the count.
                        PreferenceHelper.putInt(activity, "harfActivityStartedNumber", 1);
                        interstitialAd.show();
                    }else {
                        // Direct path for the special sound, taken under the same conditions as
                        // the read button's direct path.
                        playSoundAndAnimate();
                    }
               
            }
        });
    }

    /**
     * Plays the special sound for the current letter, after stopping any earlier player. Called
     * directly by the sound button, or from the onAdClosed() override after the ad path.
     */
    public void playSoundAndAnimate(){
        // Clears any running read or special sound before starting this one.
        stopMediaPlayer();
        // The special sound comes from field [6] of the entry or from letterExtra4.
        mediaPlayer = SoundHelper.playSound(activity, this.specialSoundFile);
        AnimationHelper.playAnimation(activity, soundButton, "getting_smaller_temporary");
        AnimationHelper.playAnimation(activity, titleView, "vibrate_grow");
        ViewAnimationHelper.showMelody(activity, this.specialMelodyView);
        // Starts a repeating animation on specialMelodyView, while the plain melody path only
        // calls showMelody.
        AnimationHelper.startRepeatAnimation(activity, specialMelodyView, "getting_smaller_and_move_repeat");
    }


    /**
     * Requests a banner with a default AdRequest; it is called once from onCreate, after adView
     * has been found.
     */
    public void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Creates one ad object for this instance and attaches a listener whose onAdClosed() override clears
     * the field and plays whichever sound was requested. It runs only from onCreate. Navigation
     * and the lifecycle callbacks only clear the field, so no new ad exists until the activity is
     * created again.
     */
    public void loadInterstitial() {
        // Built with the application context, so the ad object does not hold this activity as its
        // context.
        interstitialAd = new InterstitialAd(getApplicationContext());
        // The ad unit id comes from the ad_interstitial string resource.
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial));

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // The listener is stored on the ad object and not in the field, so clearing the field
        // elsewhere does not detach it; onAdClosed can still run for an ad already on screen.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { }

            @Override
            public void onAdClosed() {
                // Clearing first means that every later click takes the direct path, because the
                // gate checks interstitialAd for null.
                interstitialAd = null;

                // readRequested wins if both flags were set, but each click listener sets one flag
                // and clears the other, so only the most recent request is true.
                if(readRequested){
                	playReadSound();
                }else if (soundRequested){
                	playSoundAndAnimate();
                }
            }
        });

        if (interstitialAd != null) {
            // Loading is asynchronous; isLoaded stays false until it completes, so clicks made
            // earlier take the direct path.
            interstitialAd.loadAd(adRequestBuilder.build());
        }
    }


    /**
     * Leaves with the same left and right slide pair as the previous button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed, so the slide pair applies to the transition this back
        // press triggers.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }


    /**
     * Builds the screen in order: layout and window flags, view lookups, initial visibility and
     * elevation, button effects, a delayed opening animation, card content, ads, listeners, the
     * visit counter and then analytics. Views must be found before setupLetter writes to them, and
     * adView before loadBannerAd.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_harf_tam);

        FullscreenHelper.enterFullscreen(activity);
        // This replaces the decor view's visibility flags with the hide-navigation flag alone.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Both request flags start false, so onAdClosed plays nothing until a sound button has
        // been pressed.
        readRequested = false;
        soundRequested = false;

        // Every lookup below must succeed, because later steps call methods on each view without
        // checking for null.
        adView = findViewById(R.id.adViewHarfTam);
        readButton = findViewById(R.id.buttonHarfOku);
        soundButton = findViewById(R.id.buttonHarfSes);
        backCategoryButton = findViewById(R.id.lettersGoBackCategory);
        nextButton = findViewById(R.id.lettersNext);
        previousButton = findViewById(R.id.lettersBack);
        letterImageView = findViewById(R.id.imageViewTamHarf);
        titleView = findViewById(R.id.textViewTamHarf);
        letterIconView = findViewById(R.id.textViewHarfIcon);
        celebrationView = findViewById(R.id.harflerKutlama);
        melodyView = findViewById(R.id.lettersMelody);
        specialMelodyView = findViewById(R.id.lettersMelodySpecial);

        // These three views start hidden so that they appear only through the page-open animation
        // or a sound click.
        celebrationView.setVisibility(View.INVISIBLE);
        melodyView.setVisibility(View.INVISIBLE);
        specialMelodyView.setVisibility(View.INVISIBLE);

        // The overlay views get a higher elevation (21) than the letter image (20), which draws
        // them above it where they overlap within one parent.
        ViewCompat.setElevation(letterImageView, 20);
        ViewCompat.setElevation(celebrationView, 21);
        ViewCompat.setElevation(melodyView, 21);
        ViewCompat.setElevation(specialMelodyView, 21);

        // The back-to-category button gets its click behaviour only from this helper call.
        ClickSoundHelper.bindNavigation(activity, backCategoryButton, "sound_effect_navigate_page", "HarflerActivity", false);
        // Applies the shared MainActivity press effect to each of the five buttons.
        MainActivity.buttonEffect(backCategoryButton);
        MainActivity.buttonEffect(readButton);
        MainActivity.buttonEffect(soundButton);
        MainActivity.buttonEffect(nextButton);
        MainActivity.buttonEffect(previousButton);



        // This Handler is bound to the thread running onCreate, so the runnable runs on the UI
        // thread 200 ms later, after the first layout has been requested.
        final Handler handler_openPage  = new Handler();
        handler_openPage.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoundHelper.playEffect(activity, "sound_effect_page_opening");
                ViewAnimationHelper.translate(celebrationView, 0f, -400f, 1200, false, true);
                AnimationHelper.playAnimationWithInterpolator(activity, letterImageView, 0.2, 10.0, "bounce");
            }
        },200);



        // Fills the card, and both sound names, before any sound button can be clicked.
        setupLetter();

        loadBannerAd();
        // The interstitial starts loading here, and this is the only place a new ad object is
        // created for this instance.
        loadInterstitial();
        setActionListeners();
        setNavigationListeners();

        // The read happens before the increment, so startedCount counts earlier openings only.
        // Example: a stored 3 gives startedCount 3 and stores 4.
        startedCount = PreferenceHelper.getInt(activity, "harfActivityStartedNumber");
        // Adds one on every creation, including re-creations caused by next and previous, so
        // stepping through letters also counts toward the ad gate.
        PreferenceHelper.putInt(activity, "harfActivityStartedNumber", startedCount + 1);


        // Logs a screen_view event whose screen_name and screen_class are both the simple class
        // name, ActivityHarfTam.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        String screenName = getClass().getSimpleName();
        params.putString("screen_name", screenName);
        params.putString("screen_class", screenName);
        analytics.logEvent("screen_view", params);
    }

    /**
     * Releases the player and drops the ad reference when the activity is destroyed. By this point
     * onPause and onStop have normally already done both, so the null checks turn these steps into
     * no-ops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same steps as stopMediaPlayer: a failing stop or release is silently ignored and then
        // leaves the field set.
        if (mediaPlayer != null) {
            try{
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }catch (Exception me){

            }

        }
        // After this no click can show an ad, because the gate needs a non-null field.
        if (this.interstitialAd != null) {
            this.interstitialAd = null;
        }


    }

    /**
     * Stops sound whenever the screen loses the foreground, so a clip does not keep playing behind
     * another screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Same release steps as stopMediaPlayer; a null field skips them.
        if (mediaPlayer != null) {
            try{
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }catch (Exception me){

            }

        }
        // Once cleared here, the field stays null for the rest of this instance, because only
        // loadInterstitial assigns it and that runs only from onCreate.
        if (this.interstitialAd != null) {
            this.interstitialAd = null;
        }
    }

    /**
     * Repeats the onPause cleanup, so playback stops even if only onStop is reached after a player
     * was created.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Normally already null after onPause, in which case nothing happens.
        if (mediaPlayer != null) {
            try{
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }catch (Exception me){

            }

        }
        // Drops the ad reference again; the listener on an ad still on screen stays attached to
        // that ad object.
        if (this.interstitialAd != null) {
            this.interstitialAd = null;
        }
    }


}
