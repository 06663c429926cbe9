/*
 * Checks SayilarActivity and ActivitySayiTam. The item tagged 10 must show as zero with picture
 * sayi_0_icon0, and next and back must move between zero and one. Under the ar qualifier, item 7
 * must still show a sayi_7_icon picture.
 */
package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class NumbersTest extends ScreenTest {

    @Test
    public void tappedNumberShowsAndNextFromTheLastWrapsToTheFirst() throws Exception {
        SayilarActivity list = open(SayilarActivity.class);
        checkList(list, R.id.buttonDinleSayi, R.id.buttonShuffleSayilar, R.id.buttonSayilar1);
        // Item 10 is zero and its shown text is its tag's second part. Next from it reaches the
        // item of SAYI_TAG_1, whose second part is the expected text.
        View zero = item(list, R.id.buttonSayilar1, 10);

        ActivitySayiTam detail = tap(list, zero);
        assertEquals(tag(zero)[1], text(detail, R.id.numbersText));
        assertEquals("sayi_0_icon0", picture(detail, R.id.imageViewTamSayi));
        checkSound(detail, R.id.buttonSayiOku, R.id.numbersMelody);

        ActivitySayiTam one = tap(detail, R.id.numbersNext);
        assertEquals(detail.getString(R.string.SAYI_TAG_1).split("-")[1], text(one, R.id.numbersText));
        // Only the prefix is checked, so any sayi_1_icon picture passes.
        assertTrue(picture(one, R.id.imageViewTamSayi).startsWith("sayi_1_icon"));
        ActivitySayiTam backToZero = tap(one, R.id.numbersBack);
        assertEquals(tag(zero)[1], text(backToZero, R.id.numbersText));
    }

    @Test
    @Config(qualifiers = "ar")
    public void inArabicThePictureStillShowsTheTappedDigit() throws Exception {
        SayilarActivity list = open(SayilarActivity.class);
        ActivitySayiTam seven = tap(list, item(list, R.id.buttonSayilar1, 7));
        assertTrue(picture(seven, R.id.imageViewTamSayi).startsWith("sayi_7_icon"));
    }
}
