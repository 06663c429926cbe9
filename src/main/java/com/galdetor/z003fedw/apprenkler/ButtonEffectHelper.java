package com.galdetor.z003fedw.apprenkler;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class ButtonEffectHelper {

    /**
     * Plays the sound when the button is pressed. The event is not consumed, so the click listener
     * that the screen sets on the button still fires.
     */
    public static void bindClickSound(final Activity self, View button, final String soundName) {
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    SoundHelper.playEffect(self, soundName);
                }
                return false;
            }
        });
    }
}
