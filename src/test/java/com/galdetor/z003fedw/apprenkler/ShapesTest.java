package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class ShapesTest extends ScreenTest {

    @Test
    public void tappedShapeShowsAndNextFromTheLastWrapsToTheFirst() throws Exception {
        SekillerActivity list = open(SekillerActivity.class);
        // shuffling keeps every button's picture
        checkList(list, R.id.buttonDinleSekil, R.id.buttonShuffleSekiller, R.id.buttonKalp);
        View last = item(list, R.id.buttonKalp, 8);

        ActivitySekilTam detail = tap(list, last);
        assertEquals(tag(last)[0], text(detail, R.id.shapesText));
        assertEquals(Color.parseColor(tag(last)[1]), background(detail, R.id.shapesLayout));
        assertTrue(picture(detail, R.id.imageViewTamSekil).startsWith(tag(last)[2]));
        checkSound(detail, R.id.buttonSekilOku, R.id.shapesMelody);

        ActivitySekilTam first = tap(detail, R.id.shapesNext);
        assertEquals(detail.getString(R.string.SEKIL_TAG_1).split("-")[0], text(first, R.id.shapesText));
        ActivitySekilTam backToLast = tap(first, R.id.shapesBack);
        assertEquals(tag(last)[0], text(backToLast, R.id.shapesText));
    }

    @Test
    public void theStarHasYellowTextAndTheLightShapesBlack() throws Exception {
        SekillerActivity list = open(SekillerActivity.class);
        int yellow = list.getResources().getColor(R.color.colorYellowNew);
        ActivitySekilTam star = tap(list, item(list, R.id.buttonKalp, 7));
        assertEquals(yellow, textColor(star));
        ActivitySekilTam triangle = tap(list, item(list, R.id.buttonKalp, 4));
        assertEquals(Color.BLACK, textColor(triangle));

        PreferenceHelper.putInt(triangle, "ShapesOrderNumber", 6);
        ActivitySekilTam starByNumber = tap(triangle, R.id.shapesNext);
        assertEquals(yellow, textColor(starByNumber));
        ActivitySekilTam plus = tap(starByNumber, R.id.shapesNext);
        assertEquals(Color.BLACK, textColor(plus));
    }

    private static int textColor(ActivitySekilTam detail) {
        return ((TextView) detail.findViewById(R.id.shapesText)).getCurrentTextColor();
    }
}
