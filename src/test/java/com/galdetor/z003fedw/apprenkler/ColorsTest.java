/*
 * Exercises the colour list and detail screens: the twelfth colour tapped must show, play its
 * sound and wrap to colour 1 on next, light colours must get black text, the navigation buttons
 * and system back must finish their screen, and destroying the list early must not throw.
 */
package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class ColorsTest extends ScreenTest {

    @Test
    public void tappedColourShowsAndNextFromTheLastWrapsToTheFirst() throws Exception {
        RenklerActivity list = open(RenklerActivity.class);
        checkList(list, R.id.buttonDinleRenk, R.id.buttonShuffleRenkler, R.id.buttonRed);
        View last = item(list, R.id.buttonRed, 12);

        ActivityRenkTam detail = tap(list, last);
        checkShows(detail, tag(last), R.id.colorsText, R.id.colorsLayout, R.id.imageViewTamRenk);
        checkSound(detail, R.id.buttonRenkOku, R.id.colorsMelody);
        // Next from colour 12 goes to 1, so the text must be the name part of Renk_TAG_1.
        checkWrap(detail, R.id.colorsNext, R.id.colorsBack, R.id.colorsText, detail.getString(R.string.Renk_TAG_1).split("-")[0]);
    }

    @Test
    public void lightColoursGetBlackTextFromTheListAndByNumber() throws Exception {
        checkBlackText(open(RenklerActivity.class), R.id.buttonRed, 4, R.id.colorsText, R.id.colorsNext, "ColorsOrderNumber", 11);
    }

    @Test
    public void navigationButtonsOpenTheirScreenAndCloseThisOne() throws Exception {
        RenklerActivity list = open(RenklerActivity.class);
        ActivityRenkTam detail = tap(list, R.id.buttonRed);

        RenklerActivity category = tap(detail, R.id.colorsGoBackCategory);
        assertTrue(detail.isFinishing());
        // slide_in_left is the enter slide that ClickSoundHelper's navigation sets.
        assertEquals(R.anim.slide_in_left, shadowOf(detail).getPendingTransitionEnterAnimationResourceId());
        ActivityRenkTam again = tap(category, R.id.buttonRed);
        MainActivity home = tap(again, R.id.colorsGoHome);
        assertTrue(again.isFinishing());
        // The list's own back button leads to MainActivity and must finish the list too.
        MainActivity fromList = tap(category, R.id.buttonBackRenkler);
        assertTrue(category.isFinishing());

        ActivityRenkTam last = tap(open(RenklerActivity.class), R.id.buttonRed);
        last.onBackPressed();
        assertTrue(last.isFinishing());
        // onBackPressed must finish the screen with the same left slide.
        assertEquals(R.anim.slide_in_left, shadowOf(last).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void leavingTheListBeforeItsSloganStartsIsSafe() throws Exception {
        ActivityController<RenklerActivity> list = Robolectric.buildActivity(RenklerActivity.class).setup();
        // as on a device, starting a released player throws IllegalStateException
        shadowOf(player(list.get())).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The list goes through pause, stop and destroy right after setup, before any delayed work
        // has run.
        list.pause().stop().destroy();
        // Lets pending delayed tasks of up to 2000 ms run, and the test passes only if none of
        // them throws.
        idle(2000);
    }
}
