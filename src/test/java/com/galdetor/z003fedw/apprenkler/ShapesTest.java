/*
 * Checks SekillerActivity and ActivitySekilTam. The detail of item 8 must wrap to SEKIL_TAG_1.
 * Item 7 must get yellow text and item 4 black text, both when tapped in the list and when next
 * reaches them by stored order number.
 */
package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;

import org.junit.Test;

public class ShapesTest extends ScreenTest {

    @Test
    public void tappedShapeShowsAndNextFromTheLastWrapsToTheFirst() throws Exception {
        SekillerActivity list = open(SekillerActivity.class);
        // shuffling keeps every button's picture
        checkList(list, R.id.buttonDinleSekil, R.id.buttonShuffleSekiller, R.id.buttonKalp);
        // Item 8 is treated as the last shape.
        View last = item(list, R.id.buttonKalp, 8);

        ActivitySekilTam detail = tap(list, last);
        checkShows(detail, tag(last), R.id.shapesText, R.id.shapesLayout, R.id.imageViewTamSekil);
        checkSound(detail, R.id.buttonSekilOku, R.id.shapesMelody);
        checkWrap(detail, R.id.shapesNext, R.id.shapesBack, R.id.shapesText, detail.getString(R.string.SEKIL_TAG_1).split("-")[0]);
    }

    @Test
    public void theStarHasYellowTextAndTheLightShapesBlack() throws Exception {
        SekillerActivity list = open(SekillerActivity.class);
        int yellow = list.getResources().getColor(R.color.colorYellowNew);
        ActivitySekilTam star = tap(list, item(list, R.id.buttonKalp, 7));
        assertEquals(yellow, textColor(star, R.id.shapesText));
        ActivitySekilTam triangle = tap(list, item(list, R.id.buttonKalp, 4));
        assertEquals(Color.BLACK, textColor(triangle, R.id.shapesText));

        // With ShapesOrderNumber set to 6, the next press shows item 7 reached by number instead
        // of from the list. The press after it must bring black text again.
        PreferenceHelper.putInt(triangle, "ShapesOrderNumber", 6);
        ActivitySekilTam starByNumber = tap(triangle, R.id.shapesNext);
        assertEquals(yellow, textColor(starByNumber, R.id.shapesText));
        ActivitySekilTam plus = tap(starByNumber, R.id.shapesNext);
        assertEquals(Color.BLACK, textColor(plus, R.id.shapesText));
    }
}
