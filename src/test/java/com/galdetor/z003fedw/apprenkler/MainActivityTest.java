/*
 * Checks the main menu. After its opening, each of the eleven category buttons must be visible and
 * start its list with the slide-in animation. The intro music must play by 2200 ms only when the
 * menu stays open with no category opened.
 */
package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class MainActivityTest extends ScreenTest {

    @Test
    public void eachCategoryButtonPopsInAndOpensItsListWithTheSlideIn() {
        int[] buttons = {R.id.buttonRenkler, R.id.buttonSayilar, R.id.buttonSekiller, R.id.buttonHayvanlar, R.id.buttonSebzeler,
                R.id.buttonMeyveler, R.id.buttonHarfler, R.id.buttonSporlar, R.id.buttonMuzikler, R.id.buttonAraclar, R.id.buttonMeslekler};
        Class<?>[] lists = {RenklerActivity.class, SayilarActivity.class, SekillerActivity.class, HayvanlarActivity.class,
                SebzelerActivity.class, MeyvelerActivity.class, HarflerActivity.class, SporlarActivity.class, MuziklerActivity.class,
                AraclarActivity.class, MesleklerActivity.class};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs 1300 ms of main-looper time so the menu's timed opening finishes before the buttons
        // are checked.
        idle(1300);
        ShadowActivity shadow = shadowOf(main);

        // The two arrays are paired by index, so a button and its list must sit at the same
        // position.
        for (int i = 0; i < buttons.length; i++) {
            View button = main.findViewById(buttons[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
            // only the activity its own click started.
            Intent started = shadow.getNextStartedActivity();
            assertEquals(lists[i].getName(), started.getComponent().getClassName());
            assertEquals(R.anim.slide_in_right, shadow.getPendingTransitionEnterAnimationResourceId());
        }
    }

    @Test
    public void introMusicStartsAt2200MillisecondsUnlessACategoryWasOpenedOrTheMenuClosed() throws Exception {
        MainActivity stays = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 2300 ms passes the 2200 ms start of the intro music.
        idle(2300);
        assertTrue(player(stays).isPlaying());

        MainActivity leaves = Robolectric.buildActivity(MainActivity.class).setup().get();
        leaves.findViewById(R.id.buttonHayvanlar).performClick();
        idle(2300);
        // A category click before 2200 ms must mean the player is never created, so its field
        // stays null.
        assertNull(player(leaves));

        ActivityController<MainActivity> closes = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        // The menu is closed at 1000 ms, and the further 1300 ms passes the 2200 ms mark, yet no
        // player may appear.
        closes.pause().stop().destroy();
        idle(1300);
        assertNull(player(closes.get()));
    }
}
