/*
 * Checks MuziklerActivity and its detail screen ActivityMuzikTam through the ScreenTest helpers.
 * It covers the list's opening, listen and shuffle, then the item tagged 15 shown with its two
 * sounds, next wrapping to the first item, and which items get black text.
 */
package com.galdetor.z003fedw.apprenkler;

import android.view.View;

import org.junit.Test;

public class InstrumentsTest extends ScreenTest {

    @Test
    public void tappedInstrumentShowsAndNextFromTheLastWrapsToTheFirst() throws Exception {
        MuziklerActivity list = open(MuziklerActivity.class);
        checkList(list, R.id.buttonDinleMuzik, R.id.buttonShuffleMuzikler, R.id.buttonGitar);
        // Item 15 is treated as the last one, so next from its detail screen must show the name
        // before the first dash of Muzik_TAG_1.
        View last = item(list, R.id.buttonGitar, 15);

        ActivityMuzikTam detail = tap(list, last);
        checkShows(detail, tag(last), R.id.musicsText, R.id.musicsLayout, R.id.imageViewTamMuzik);
        checkSound(detail, R.id.buttonMuzikOku, R.id.musicsMelody);
        checkSound(detail, R.id.buttonMuzikSes, R.id.musicsMelodySpecial);
        checkWrap(detail, R.id.musicsNext, R.id.musicsBack, R.id.musicsText, detail.getString(R.string.Muzik_TAG_1).split("-")[0]);
    }

    @Test
    public void lightInstrumentsGetBlackTextFromTheListAndByNumber() throws Exception {
        // Item 3 must get black text when tapped in the list, and the item after it white text.
        // MusicsOrderNumber is then set to 13 so that next reaches item 14, which must be black.
        checkBlackText(open(MuziklerActivity.class), R.id.buttonGitar, 3, R.id.musicsText, R.id.musicsNext, "MusicsOrderNumber", 14);
    }
}
