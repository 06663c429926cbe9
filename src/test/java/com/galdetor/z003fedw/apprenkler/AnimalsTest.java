/*
 * Drives the animal list and detail screens through ScreenTest's helpers: the first animal tapped
 * must show its tag, both sound buttons must work, next and back must wrap, and light animals must
 * get black text.
 */
package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class AnimalsTest extends ScreenTest {

    @Test
    public void tappedAnimalShowsAndTheTwentyEighthWrapsToTheFirst() throws Exception {
        HayvanlarActivity list = open(HayvanlarActivity.class);
        checkList(list, R.id.buttonDinleHayvan, R.id.buttonShuffleHayvanlar, R.id.buttonAslan);
        View first = item(list, R.id.buttonAslan, 1);

        ActivityHayvanTam detail = tap(list, first);
        checkShows(detail, tag(first), R.id.animalsText, R.id.animalsLayout, R.id.imageViewTamHayvan);
        checkSound(detail, R.id.buttonHayvanOku, R.id.animalsMelody);
        checkSound(detail, R.id.buttonHayvanSes, R.id.animalsMelodySpecial);

        // Back from animal 1 wraps to the last, so the text must be the name part of
        // Hayvan_TAG_28.
        ActivityHayvanTam last = tap(detail, R.id.animalsBack);
        assertEquals(detail.getString(R.string.Hayvan_TAG_28).split("-")[0], text(last, R.id.animalsText));
        checkWrap(last, R.id.animalsNext, R.id.animalsBack, R.id.animalsText, tag(first)[0]);
    }

    @Test
    public void lightAnimalsGetBlackTextFromTheListAndByNumber() throws Exception {
        checkBlackText(open(HayvanlarActivity.class), R.id.buttonAslan, 3, R.id.animalsText, R.id.animalsNext, "AnimalsOrderNumber", 9);
    }
}
