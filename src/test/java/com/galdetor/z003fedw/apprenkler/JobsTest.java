/*
 * Checks MesleklerActivity and ActivityMeslekTam: the list's opening, listen and shuffle, then the
 * item tagged 15 with its name, colour, picture and sound, and next wrapping to the first item.
 */
package com.galdetor.z003fedw.apprenkler;

import android.view.View;

import org.junit.Test;

public class JobsTest extends ScreenTest {

    @Test
    public void tappedJobShowsAndNextFromTheLastWrapsToTheFirst() throws Exception {
        MesleklerActivity list = open(MesleklerActivity.class);
        checkList(list, R.id.buttonDinleMeslek, R.id.buttonShuffleMeslekler, R.id.buttonItfaiyeci);
        // Item 15 is treated as the last job.
        View last = item(list, R.id.buttonItfaiyeci, 15);

        ActivityMeslekTam detail = tap(list, last);
        checkShows(detail, tag(last), R.id.jobsText, R.id.jobsLayout, R.id.imageViewTamMeslek);
        checkSound(detail, R.id.buttonMeslekOku, R.id.jobsMelody);
        checkWrap(detail, R.id.jobsNext, R.id.jobsBack, R.id.jobsText, detail.getString(R.string.Meslek_TAG_1).split("-")[0]);
    }
}
