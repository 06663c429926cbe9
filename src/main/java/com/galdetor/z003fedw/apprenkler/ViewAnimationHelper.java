package com.galdetor.z003fedw.apprenkler;

import android.app.Activity;
import android.view.View;
import android.view.animation.TranslateAnimation;

public class ViewAnimationHelper {

    /**
     * Shows the view and moves it vertically from fromY to toY pixels over durationMillis.
     */
    public static void translate(View view, float fromY, float toY, int durationMillis, boolean fillAfter, boolean fillBefore) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(durationMillis);
        animation.setFillAfter(fillAfter);
        animation.setFillBefore(fillBefore);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * Pops the hidden melody icon in; it stays shown.
     */
    public static void showMelody(Activity self, View melody) {
        AnimationHelper.playAnimation(self, melody, "growing_bouncewaiting");
    }
}
