package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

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
        assertEquals(tag(last)[0], text(detail, R.id.colorsText));
        assertEquals(Color.parseColor(tag(last)[1]), background(detail, R.id.colorsLayout));
        assertTrue(picture(detail, R.id.imageViewTamRenk).startsWith(tag(last)[2]));
        checkSound(detail, R.id.buttonRenkOku, R.id.colorsMelody);

        ActivityRenkTam first = tap(detail, R.id.colorsNext);
        assertEquals(detail.getString(R.string.Renk_TAG_1).split("-")[0], text(first, R.id.colorsText));
        ActivityRenkTam backToLast = tap(first, R.id.colorsBack);
        assertEquals(tag(last)[0], text(backToLast, R.id.colorsText));
    }

    @Test
    public void lightColoursGetBlackTextFromTheListAndByNumber() throws Exception {
        RenklerActivity list = open(RenklerActivity.class);
        ActivityRenkTam yellow = tap(list, item(list, R.id.buttonRed, 4));
        assertEquals(Color.BLACK, ((TextView) yellow.findViewById(R.id.colorsText)).getCurrentTextColor());

        ActivityRenkTam pink = tap(yellow, R.id.colorsNext);
        assertEquals(Color.WHITE, ((TextView) pink.findViewById(R.id.colorsText)).getCurrentTextColor());
        PreferenceHelper.putInt(pink, "ColorsOrderNumber", 10);
        ActivityRenkTam white = tap(pink, R.id.colorsNext);
        assertEquals(Color.BLACK, ((TextView) white.findViewById(R.id.colorsText)).getCurrentTextColor());
    }

    @Test
    public void navigationButtonsOpenTheirScreenAndCloseThisOne() throws Exception {
        RenklerActivity list = open(RenklerActivity.class);
        ActivityRenkTam detail = tap(list, R.id.buttonRed);

        RenklerActivity category = tap(detail, R.id.colorsGoBackCategory);
        assertTrue(detail.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(detail).getPendingTransitionEnterAnimationResourceId());
        ActivityRenkTam again = tap(category, R.id.buttonRed);
        MainActivity home = tap(again, R.id.colorsGoHome);
        assertTrue(again.isFinishing());
        MainActivity fromList = tap(category, R.id.buttonBackRenkler);
        assertTrue(category.isFinishing());

        ActivityRenkTam last = tap(open(RenklerActivity.class), R.id.buttonRed);
        last.onBackPressed();
        assertTrue(last.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(last).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void leavingTheListBeforeItsSloganStartsIsSafe() throws Exception {
        ActivityController<RenklerActivity> list = Robolectric.buildActivity(RenklerActivity.class).setup();
        // as on a device, starting a released player throws IllegalStateException
        shadowOf(player(list.get())).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        list.pause().stop().destroy();
        idle(2000);
    }
}
