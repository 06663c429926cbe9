/*
 * Checks AraclarActivity and ActivityAracTam: the list's opening, listen and shuffle, then the
 * item tagged 15 with its name, colour, picture and both of its sounds, and next wrapping to the
 * item of Arac_TAG_1.
 */
package com.galdetor.z003fedw.apprenkler;

import android.view.View;

import org.junit.Test;

public class VehiclesTest extends ScreenTest {

    @Test
    public void tappedVehicleShowsAndNextFromTheLastWrapsToTheFirst() throws Exception {
        AraclarActivity list = open(AraclarActivity.class);
        checkList(list, R.id.buttonDinleArac, R.id.buttonShuffleAraclar, R.id.buttonAraclar_1);
        View last = item(list, R.id.buttonAraclar_1, 15);

        ActivityAracTam detail = tap(list, last);
        checkShows(detail, tag(last), R.id.vehiclesText, R.id.vehiclesLayout, R.id.imageViewTamArac);
        checkSound(detail, R.id.buttonAracOku, R.id.vehiclesMelody);
        checkSound(detail, R.id.buttonAracSes, R.id.vehiclesMelodySpecial);
        checkWrap(detail, R.id.vehiclesNext, R.id.vehiclesBack, R.id.vehiclesText, detail.getString(R.string.Arac_TAG_1).split("-")[0]);
    }
}
