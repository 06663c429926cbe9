/*
 * Checks HarflerActivity and ActivityHarfTam. The detail of item 29 must show a dashed title,
 * picture and word text, two sounds and a wrap to the first letter. The change button must switch
 * all 29 buttons between two tag parts. In the two-line word text, the letter must be highlighted
 * at the same index in both lines.
 */
package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

public class LettersTest extends ScreenTest {

    @Test
    public void tappedLetterShowsAndNextFromTheLastWrapsToTheFirst() throws Exception {
        HarflerActivity list = open(HarflerActivity.class);
        checkList(list, R.id.buttonDinleHarf, R.id.buttonShuffleHarfler, R.id.buttonHarfler_1);
        // Item 29 is the last letter. Its tag is split on dashes: parts 0 and 1, joined by the
        // dash string, give the title, part 3 the picture name and part 4 the word text.
        View last = item(list, R.id.buttonHarfler_1, 29);

        ActivityHarfTam detail = tap(list, last);
        assertEquals(list.getString(R.string.dash, tag(last)[0], tag(last)[1]), text(detail, R.id.textViewTamHarf));
        assertEquals(tag(last)[3], picture(detail, R.id.imageViewTamHarf));
        assertEquals(tag(last)[4], text(detail, R.id.textViewHarfIcon));
        checkSound(detail, R.id.buttonHarfOku, R.id.lettersMelody);
        checkSound(detail, R.id.buttonHarfSes, R.id.lettersMelodySpecial);

        // The first letter's title is built the same way from Letter_TAG_1, so checkWrap compares
        // the whole title.
        String[] first = list.getString(R.string.Letter_TAG_1).split("-");
        checkWrap(detail, R.id.lettersNext, R.id.lettersBack, R.id.textViewTamHarf, list.getString(R.string.dash, first[0], first[1]));
    }

    @Test
    public void changeSwitchesEveryLetterAndAShuffleKeepsTheChoice() {
        HarflerActivity list = open(HarflerActivity.class);
        // The first click must show part 1 of each tag, a shuffle must keep that choice, and a
        // second click returns to part 0.
        list.findViewById(R.id.buttonChangeHarfler).performClick();
        checkLetters(list, 1);
        list.findViewById(R.id.buttonShuffleHarfler).performClick();
        checkLetters(list, 1);
        list.findViewById(R.id.buttonChangeHarfler).performClick();
        checkLetters(list, 0);
    }

    @Test
    public void theLetterIsHighlightedInBothWords() throws Exception {
        HarflerActivity list = open(HarflerActivity.class);
        // Ğ begins no word, so its third character is highlighted
        ActivityHarfTam softG = tap(list, item(list, R.id.buttonHarfler_1, 9));
        checkHighlights(softG, 2);
        // Next from that letter shows one whose highlight must start at the first character of
        // each word.
        checkHighlights(tap(softG, R.id.lettersNext), 0);
    }

    /**
     * Looks up buttonHarfler_1 to buttonHarfler_29 by resource name, so a missing id fails the
     * lookup. Each button's text must equal the chosen part of its tag.
     */
    private static void checkLetters(HarflerActivity list, int part) {
        for (int i = 1; i <= 29; i++) {
            Button letter = list.findViewById(list.getResources().getIdentifier("buttonHarfler_" + i, "id", list.getPackageName()));
            assertEquals(tag(letter)[part], letter.getText().toString());
        }
    }

    /**
     * The first span in the returned array must cover the one character at index in the first
     * line, and the second span the same index after the first newline. For example, with index 2
     * and a first line of 6 characters, the newline is at 6 and secondLine is 7, so the spans must
     * be 2 to 3 and 9 to 10.
     */
    private static void checkHighlights(ActivityHarfTam detail, int index) {
        Spanned words = (Spanned) ((TextView) detail.findViewById(R.id.textViewHarfIcon)).getText();
        int secondLine = words.toString().indexOf('\n') + 1;
        ForegroundColorSpan[] spans = words.getSpans(0, words.length(), ForegroundColorSpan.class);
        assertArrayEquals(new int[] {index, index + 1, secondLine + index, secondLine + index + 1},
                new int[] {words.getSpanStart(spans[0]), words.getSpanEnd(spans[0]), words.getSpanStart(spans[1]), words.getSpanEnd(spans[1])});
    }
}
