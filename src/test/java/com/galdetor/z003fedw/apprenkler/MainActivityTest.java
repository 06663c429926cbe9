package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachCategoryButtonPopsInAndOpensItsListWithTheSlideIn() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        int[] buttons = {R.id.buttonRenkler, R.id.buttonSayilar, R.id.buttonSekiller, R.id.buttonHayvanlar, R.id.buttonSebzeler,
                R.id.buttonMeyveler, R.id.buttonHarfler, R.id.buttonSporlar, R.id.buttonMuzikler, R.id.buttonAraclar, R.id.buttonMeslekler};
        Class<?>[] lists = {RenklerActivity.class, SayilarActivity.class, SekillerActivity.class, HayvanlarActivity.class,
                SebzelerActivity.class, MeyvelerActivity.class, HarflerActivity.class, SporlarActivity.class, MuziklerActivity.class,
                AraclarActivity.class, MesleklerActivity.class};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        ShadowActivity shadow = shadowOf(main);

        for (int i = 0; i < buttons.length; i++) {
            View button = main.findViewById(buttons[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            Intent started = shadow.getNextStartedActivity();
            assertEquals(lists[i].getName(), started.getComponent().getClassName());
            assertEquals(R.anim.slide_in_right, shadow.getPendingTransitionEnterAnimationResourceId());
        }
    }
}
