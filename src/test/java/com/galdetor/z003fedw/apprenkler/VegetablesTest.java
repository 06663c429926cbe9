/*
 * Checks SebzelerActivity and ActivitySebzeTam: the list's opening, listen and shuffle, then the
 * item tagged 12 with its name, colour, picture and sound, and next wrapping to the first
 * vegetable.
 */
package com.galdetor.z003fedw.apprenkler;

import android.view.View;

import org.junit.Test;

public class VegetablesTest extends ScreenTest {

    @Test
    public void tappedVegetableShowsAndNextFromTheLastWrapsToTheFirst() throws Exception {
        SebzelerActivity list = open(SebzelerActivity.class);
        checkList(list, R.id.buttonDinleSebze, R.id.buttonShuffleSebzeler, R.id.buttonDomates);
        // Item 12 is treated as the last vegetable.
        View last = item(list, R.id.buttonDomates, 12);

        ActivitySebzeTam detail = tap(list, last);
        checkShows(detail, tag(last), R.id.vegetablesText, R.id.vegetablesLayout, R.id.imageViewTamSebze);
        checkSound(detail, R.id.buttonSebzeOku, R.id.vegetablesMelody);
        checkWrap(detail, R.id.vegetablesNext, R.id.vegetablesBack, R.id.vegetablesText, detail.getString(R.string.SEBZE_TAG_1).split("-")[0]);
    }
}
