/*
 * For each of the eleven lists, moving through detail screens must not change what a later tap
 * opens. The test notes the name shown for item 3, opens item 1, presses next, presses the back
 * key and taps item 3 again.
 */
package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

public class ListTapTest extends ScreenTest {

    /**
     * Each list with an item on it, and its detail screen's next button and name text.
     */
    private static final Object[][] CATEGORIES = {
            {RenklerActivity.class, R.id.buttonRed, R.id.colorsNext, R.id.colorsText},
            {SayilarActivity.class, R.id.buttonSayilar1, R.id.numbersNext, R.id.numbersText},
            {SekillerActivity.class, R.id.buttonKalp, R.id.shapesNext, R.id.shapesText},
            {HayvanlarActivity.class, R.id.buttonAslan, R.id.animalsNext, R.id.animalsText},
            {SebzelerActivity.class, R.id.buttonHavuc, R.id.vegetablesNext, R.id.vegetablesText},
            {MeyvelerActivity.class, R.id.buttonElma, R.id.fruitsNext, R.id.fruitsText},
            {HarflerActivity.class, R.id.buttonHarfler_1, R.id.lettersNext, R.id.textViewTamHarf},
            {SporlarActivity.class, R.id.buttonFutbol, R.id.sportsNext, R.id.sportsText},
            {MuziklerActivity.class, R.id.buttonGitar, R.id.musicsNext, R.id.musicsText},
            {AraclarActivity.class, R.id.buttonAraclar_1, R.id.vehiclesNext, R.id.vehiclesText},
            {MesleklerActivity.class, R.id.buttonItfaiyeci, R.id.jobsNext, R.id.jobsText},
    };

    @Test
    public void tapAfterNextAndTheBackKeyShowsTheTappedItem() throws Exception {
        for (Object[] category : CATEGORIES) {
            @SuppressWarnings("unchecked")
            Activity list = open((Class<? extends Activity>) category[0]);
            // The row's entries are Integers held as Object, so each one is cast back to int in
            // the row's fixed order: item, next, name.
            int anyItem = (int) category[1], next = (int) category[2], name = (int) category[3];
            String third = text(tap(list, item(list, anyItem, 3)), name);

            // Next and back run between the two taps of item 3, so anything they leave behind that
            // changes what a tap opens shows up as a different name.
            Activity second = tap(tap(list, item(list, anyItem, 1)), next);
            second.onBackPressed();
            // The list's class is the assertion message, so a failure names the list.
            assertEquals(category[0].toString(), third, text(tap(list, item(list, anyItem, 3)), name));
        }
    }
}
