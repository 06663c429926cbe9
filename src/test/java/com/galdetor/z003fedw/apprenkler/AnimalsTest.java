package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class AnimalsTest extends ScreenTest {

    @Test
    public void tappedAnimalShowsAndTheTwentyEighthWrapsToTheFirst() throws Exception {
        HayvanlarActivity list = open(HayvanlarActivity.class);
        checkList(list, R.id.buttonDinleHayvan, R.id.buttonShuffleHayvanlar, R.id.buttonAslan);
        View first = item(list, R.id.buttonAslan, 1);

        ActivityHayvanTam detail = tap(list, first);
        assertEquals(tag(first)[0], text(detail, R.id.animalsText));
        assertEquals(Color.parseColor(tag(first)[1]), background(detail, R.id.animalsLayout));
        assertTrue(picture(detail, R.id.imageViewTamHayvan).startsWith(tag(first)[2]));
        checkSound(detail, R.id.buttonHayvanOku, R.id.animalsMelody);
        checkSound(detail, R.id.buttonHayvanSes, R.id.animalsMelodySpecial);

        ActivityHayvanTam last = tap(detail, R.id.animalsBack);
        assertEquals(detail.getString(R.string.Hayvan_TAG_28).split("-")[0], text(last, R.id.animalsText));
        ActivityHayvanTam again = tap(last, R.id.animalsNext);
        assertEquals(tag(first)[0], text(again, R.id.animalsText));
    }

    @Test
    public void lightAnimalsGetBlackTextFromTheListAndByNumber() throws Exception {
        HayvanlarActivity list = open(HayvanlarActivity.class);
        ActivityHayvanTam lamb = tap(list, item(list, R.id.buttonAslan, 3));
        assertEquals(Color.BLACK, textColor(lamb));

        ActivityHayvanTam penguin = tap(lamb, R.id.animalsNext);
        assertEquals(Color.WHITE, textColor(penguin));
        PreferenceHelper.putInt(penguin, "AnimalsOrderNumber", 8);
        ActivityHayvanTam hen = tap(penguin, R.id.animalsNext);
        assertEquals(Color.BLACK, textColor(hen));
    }

    private static int textColor(ActivityHayvanTam detail) {
        return ((TextView) detail.findViewById(R.id.animalsText)).getCurrentTextColor();
    }
}
