/*
 * Checks SporlarActivity and ActivitySporTam: the list's opening, listen and shuffle, then the
 * item tagged 15 with its name, colour, picture and sound, and next wrapping to Spor_TAG_1.
 */
package com.galdetor.z003fedw.apprenkler;

import android.view.View;

import org.junit.Test;

public class SportsTest extends ScreenTest {

    @Test
    public void tappedSportShowsAndNextFromTheLastWrapsToTheFirst() throws Exception {
        SporlarActivity list = open(SporlarActivity.class);
        checkList(list, R.id.buttonDinleSpor, R.id.buttonShuffleSporlar, R.id.buttonFutbol);
        View last = item(list, R.id.buttonFutbol, 15);

        ActivitySporTam detail = tap(list, last);
        checkShows(detail, tag(last), R.id.sportsText, R.id.sportsLayout, R.id.imageViewTamSpor);
        checkSound(detail, R.id.buttonSporOku, R.id.sportsMelody);
        checkWrap(detail, R.id.sportsNext, R.id.sportsBack, R.id.sportsText, detail.getString(R.string.Spor_TAG_1).split("-")[0]);
    }
}
