/*
 * Builds the main category menu: eleven buttons, each of which opens its own category activity.
 * onCreate finds the buttons, gives each a press tint, and queues three delayed steps on handlers.
 * The first two make the buttons bounce in two waves. The third starts the intro music, unless a
 * category has already been chosen. Each click handler, and the onPause, onStop and onDestroy
 * callbacks, stop the music through the shared backgroundMusic and leavingScreen fields, and
 * onDestroy removes any delayed steps still queued.
 */
package com.galdetor.z003fedw.apprenkler;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity {

    /**
     * Anonymous listeners and runnables below use this field because inside them `this` means the
     * inner object, not the activity.
     */
    final MainActivity activity = this;
    private Button colorsButton;
    private Button numbersButton;
    private Button shapesButton;
    private Button animalsButton;
    private Button vegetablesButton;
    private Button fruitsButton;
    private Button lettersButton;
    private Button sportsButton;
    private Button instrumentsButton;
    private Button vehiclesButton;
    private Button jobsButton;
    private FirebaseAnalytics analytics;
    /**
     * Assigned only by the third delayed step, so it stays null until about 2.2 s after onCreate.
     * Every place that touches it checks for null first.
     */
    MediaPlayer backgroundMusic;
    /**
     * Each handler and runnable pair is kept in fields so onDestroy can pass the exact runnable
     * back to removeCallbacks.
     */
    Runnable thirdRunnable;
    Handler thirdHandler;
    Runnable secondRunnable;
    Handler secondHandler;
    Handler firstHandler;
    Runnable firstRunnable;
    /**
     * Set to false in onCreate and to true by every category click. Only the delayed music step
     * reads it, so a click made before that step fires stops the music from starting at all.
     */
    Boolean leavingScreen;

    /**
     * Stops and releases the player, then clears the field so a second call, or a later lifecycle
     * callback, skips it. Any exception from the player is swallowed, so a click still goes on to
     * navigate.
     */
    private void stopBackgroundMusic() {
        if (backgroundMusic != null) {
            try {
                backgroundMusic.stop();
                backgroundMusic.release();
                backgroundMusic = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Static so it can be applied to any view. It tints the background while the finger is down
     * and clears the tint when the touch ends.
     */
    public static void buttonEffect(View button) {
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // SRC_ATOP draws the colour only over the background's existing pixels, so
                        // the button's shape is kept. invalidate forces the redraw.
                        v.getBackground().setColorFilter(0xE0006400,PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    // Cancel falls through to the up case, so sliding off the button or losing the
                    // gesture also clears the tint.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the view still handles it itself
                // and the click listener set by the setup methods fires.
                return false;
            }
        });
    }

    /**
     * Sends a SELECT_CONTENT event with the given id, name and type. It relies on analytics, which
     * onCreate assigns at its end; click events are delivered on the main thread only after
     * onCreate has returned.
     */
    public void logContentSelection(String id, String name, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Every setup method follows this pattern: start the category screen, log it, set the slide
     * transition, stop the music, set leavingScreen, then play the page-opening effect. Vehicles
     * logs id "8".
     */
    public void setupVehiclesButton() {
        vehiclesButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AraclarActivity.class);
                startActivity(intent);

                logContentSelection("8","Vehicles", "Vehicles Category");

                // Called right after startActivity so the slide animation applies to this
                // transition and not the default one.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // Stopping here covers the case where the intro music has already started. Setting
                // the flag on the next line covers the case where it has not started yet.
                stopBackgroundMusic();
                leavingScreen = true;

                SoundHelper.playEffect(activity, "sound_effect_page_opening");
            }
        });
    }

    /**
     * Letters category, logged with id "7".
     */
    public void setupLettersButton() {
        lettersButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HarflerActivity.class);
                startActivity(intent);

                logContentSelection("7","Letters", "Letters Category");

                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                stopBackgroundMusic();
                leavingScreen = true;

                SoundHelper.playEffect(activity, "sound_effect_page_opening");
            }
        });
    }

    /**
     * Animals category, logged with id "4".
     */
    public void setupAnimalsButton() {
        animalsButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HayvanlarActivity.class);
                startActivity(intent);

                logContentSelection("4","Animals", "Animals Category");

                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                stopBackgroundMusic();
                leavingScreen = true;

                SoundHelper.playEffect(activity, "sound_effect_page_opening");
            }
        });
    }

    /**
     * Jobs category, logged with id "11", the highest of the eleven ids.
     */
    public void setupJobsButton() {
        jobsButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MesleklerActivity.class);
                startActivity(intent);

                logContentSelection("11","Jobs", "Jobs Category");

                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                stopBackgroundMusic();
                leavingScreen = true;

                SoundHelper.playEffect(activity, "sound_effect_page_opening");
            }
        });
    }


    /**
     * Fruits category, logged with id "6".
     */
    public void setupFruitsButton() {
        fruitsButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MeyvelerActivity.class);
                startActivity(intent);

                logContentSelection("6","Fruits", "Fruits Category");

                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                stopBackgroundMusic();
                leavingScreen = true;

                SoundHelper.playEffect(activity, "sound_effect_page_opening");
            }
        });
    }

    /**
     * Instruments category, logged with id "10".
     */
    public void setupInstrumentsButton() {
        instrumentsButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MuziklerActivity.class);
                startActivity(intent);

                logContentSelection("10","Instruments", "Instruments Category");

                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                stopBackgroundMusic();
                leavingScreen = true;

                SoundHelper.playEffect(activity,"sound_effect_page_opening");
            }
        });
    }

    /**
     * Colors category, logged with id "1".
     */
    public void setupColorsButton() {
        colorsButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RenklerActivity.class);
                startActivity(intent);

                logContentSelection("1","Colors", "Colors Category");

                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                stopBackgroundMusic();
                leavingScreen = true;

                SoundHelper.playEffect(activity, "sound_effect_page_opening");
            }
        });
    }

    /**
     * Numbers category, logged with id "2".
     */
    public void setupNumbersButton() {
        numbersButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SayilarActivity.class);
                startActivity(intent);

                logContentSelection("2","Numbers", "Numbers Category");

                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                stopBackgroundMusic();
                leavingScreen = true;

                SoundHelper.playEffect(activity, "sound_effect_page_opening");
            }
        });
    }

    /**
     * Vegetables category, logged with id "5".
     */
    public void setupVegetablesButton() {
        vegetablesButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SebzelerActivity.class);
                startActivity(intent);

                logContentSelection("5","Vegetables", "Vegetables Category");

                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                stopBackgroundMusic();
                leavingScreen = true;

                SoundHelper.playEffect(activity, "sound_effect_page_opening");
            }
        });
    }

    /**
     * Shapes category, logged with id "3".
     */
    public void setupShapesButton() {
        shapesButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SekillerActivity.class);
                startActivity(intent);

                logContentSelection("3","Shapes", "Shapes Category");

                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                stopBackgroundMusic();
                leavingScreen = true;

                SoundHelper.playEffect(activity, "sound_effect_page_opening");
            }
        });
    }

    /**
     * Sports category, logged with id "9".
     */
    public void setupSportsButton() {
        sportsButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SporlarActivity.class);
                startActivity(intent);

                logContentSelection("9","Sports", "Sports Category");

                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                stopBackgroundMusic();
                leavingScreen = true;

                SoundHelper.playEffect(activity, "sound_effect_page_opening");
            }
        });
    }

    /**
     * Order matters here. The layout must be set before findViewById, and the buttons must be
     * found before buttonEffect, the delayed animations or the setup methods use them.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FullscreenHelper.enterFullscreen(activity);

        // Hides the navigation bar on the decor view after the fullscreen helper has run.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Must be reset before the delayed music step can run, because that step reads the flag.
        leavingScreen = false;

        colorsButton = findViewById(R.id.buttonRenkler);
        animalsButton = findViewById(R.id.buttonHayvanlar);
        vehiclesButton = findViewById(R.id.buttonAraclar);
        shapesButton = findViewById(R.id.buttonSekiller);
        fruitsButton = findViewById(R.id.buttonMeyveler);
        vegetablesButton = findViewById(R.id.buttonSebzeler);
        numbersButton = findViewById(R.id.buttonSayilar);
        instrumentsButton = findViewById(R.id.buttonMuzikler);
        sportsButton = findViewById(R.id.buttonSporlar);
        lettersButton = findViewById(R.id.buttonHarfler);
        jobsButton = findViewById(R.id.buttonMeslekler);

        // Each of the eleven buttons gets the same press tint.
        buttonEffect(colorsButton);
        buttonEffect(animalsButton);
        buttonEffect(vehiclesButton);
        buttonEffect(shapesButton);
        buttonEffect(fruitsButton);
        buttonEffect(vegetablesButton);
        buttonEffect(numbersButton);
        buttonEffect(instrumentsButton);
        buttonEffect(sportsButton);
        buttonEffect(lettersButton);
        buttonEffect(jobsButton);

        // Handler() binds to the main thread's looper, so the delayed steps run on the UI thread.
        // For example, the first wave runs at 500 ms, the second at 1200 ms and the music step at
        // 2200 ms.
        firstHandler = new Handler();
        firstHandler.postDelayed(firstRunnable = new Runnable() {
            @Override
            public void run() {
                // Only the first button in each wave plays the pop sound, so the sound is heard
                // once per wave rather than once per button. This wave covers five buttons and the
                // next covers six.
                AnimationHelper.playAnimationWithSound(activity, colorsButton, "growing_bouncewaiting","cartoon_pop");
                AnimationHelper.playAnimation(activity, shapesButton, "growing_bouncewaiting");
                AnimationHelper.playAnimation(activity, fruitsButton, "growing_bouncewaiting");
                AnimationHelper.playAnimation(activity, instrumentsButton, "growing_bouncewaiting");
                AnimationHelper.playAnimation(activity, sportsButton, "growing_bouncewaiting");
            }
        }, 500);

        secondHandler = new Handler();
        secondHandler.postDelayed(secondRunnable = new Runnable() {
            @Override
            public void run() {
                AnimationHelper.playAnimationWithSound(activity, animalsButton, "growing_bouncewaiting","cartoon_pop");
                AnimationHelper.playAnimation(activity, vehiclesButton, "growing_bouncewaiting");
                AnimationHelper.playAnimation(activity, vegetablesButton, "growing_bouncewaiting");
                AnimationHelper.playAnimation(activity, numbersButton, "growing_bouncewaiting");
                AnimationHelper.playAnimation(activity, jobsButton, "growing_bouncewaiting");
                AnimationHelper.playAnimation(activity, lettersButton, "growing_bouncewaiting");
            }
        }, 1200);

        thirdHandler = new Handler();
        thirdHandler.postDelayed(thirdRunnable = new Runnable() {
            @Override
            public void run() {
                // For example, a tap at 1.5 s sets leavingScreen to true, so when this step runs
                // at 2.2 s it starts no music.
                if (!leavingScreen) { backgroundMusic = SoundHelper.playSound(activity,"intro_main"); }
            }
        }, 2200);

        // Clicks can only reach these listeners after onCreate returns, so listeners attached this
        // late still catch every tap.
        setupColorsButton();
        setupNumbersButton();
        setupShapesButton();
        setupAnimalsButton();
        setupVegetablesButton();
        setupFruitsButton();
        setupLettersButton();
        setupSportsButton();
        setupInstrumentsButton();
        setupVehiclesButton();
        setupJobsButton();

        // Logs one SCREEN_VIEW event per onCreate, using the activity's simple class name for both
        // the screen name and the screen class.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The opening's delayed steps never run on a closed menu, so no music starts after it.
        firstHandler.removeCallbacks(firstRunnable);
        secondHandler.removeCallbacks(secondRunnable);
        thirdHandler.removeCallbacks(thirdRunnable);
        // The player is stopped and released only if it is still playing, and the field is left as
        // it is.
        try {
            if (backgroundMusic != null && backgroundMusic.isPlaying()) {
                backgroundMusic.stop();
                backgroundMusic.release();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Same teardown as onDestroy, so music stops whenever the activity leaves the
            // foreground. The field is cleared so later steps never touch the released player.
            if (backgroundMusic != null && backgroundMusic.isPlaying()) {
                backgroundMusic.stop();
                backgroundMusic.release();
                backgroundMusic = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does the same teardown as onPause. When onPause has already cleared the field, the null
     * check makes this a no-op.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (backgroundMusic != null && backgroundMusic.isPlaying()) {
                backgroundMusic.stop();
                backgroundMusic.release();
                backgroundMusic = null;
            }
        } catch (Exception e) {
        }
    }
}
