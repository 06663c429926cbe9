/*
 * Drives the fruit list and detail screens through ScreenTest's helpers: the twelfth fruit tapped
 * must show, play its sound and wrap to fruit 1 on next, and light fruits must get black text.
 */
package com.galdetor.z003fedw.apprenkler;

import android.view.View;

import org.junit.Test;

public class FruitsTest extends ScreenTest {

    @Test
    public void tappedFruitShowsAndNextFromTheLastWrapsToTheFirst() throws Exception {
        MeyvelerActivity list = open(MeyvelerActivity.class);
        checkList(list, R.id.buttonDinleMeyve, R.id.buttonShuffleMeyveler, R.id.buttonElma);
        View last = item(list, R.id.buttonElma, 12);

        ActivityMeyveTam detail = tap(list, last);
        checkShows(detail, tag(last), R.id.fruitsText, R.id.fruitsLayout, R.id.imageViewTamMeyve);
        checkSound(detail, R.id.buttonMeyveOku, R.id.fruitsMelody);
        // Next from fruit 12 goes to 1, so the text must be the name part of MEYVE_TAG_1.
        checkWrap(detail, R.id.fruitsNext, R.id.fruitsBack, R.id.fruitsText, detail.getString(R.string.MEYVE_TAG_1).split("-")[0]);
    }

    @Test
    public void lightFruitsGetBlackTextFromTheListAndByNumber() throws Exception {
        checkBlackText(open(MeyvelerActivity.class), R.id.buttonElma, 5, R.id.fruitsText, R.id.fruitsNext, "FruitsOrderNumber", 12);
    }
}
