/*
 * Measures each title's text size in the starting locale and again in Arabic, and expects the
 * Arabic size to equal the first divided by the row's divisor, within 0.01 px.
 */
package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "xxhdpi")
public class ArabicTitleTest extends ScreenTest {

    /**
     * Each screen that shrinks its title for Arabic: its list, the title, the item tapped to reach
     * it (0 for the list itself) and the divisor.
     */
    private static final Object[][] TITLES = {
            {RenklerActivity.class, R.id.RenklerTopBarText, 0, 1.8f},
            {SayilarActivity.class, R.id.SayilarTopBarText, 0, 1.8f},
            {SekillerActivity.class, R.id.SekillerTopBarText, 0, 1.8f},
            {HayvanlarActivity.class, R.id.HayvanlarTopBarText, 0, 1.8f},
            {SebzelerActivity.class, R.id.SebzelerTopBarText, 0, 1.8f},
            {MeyvelerActivity.class, R.id.MeyvelerTopBarText, 0, 1.8f},
            {SporlarActivity.class, R.id.SporlarTopBarText, 0, 1.8f},
            {MuziklerActivity.class, R.id.MuziklerTopBarText, 0, 1.8f},
            {AraclarActivity.class, R.id.AraclarTopBarText, 0, 1.8f},
            {HayvanlarActivity.class, R.id.animalsText, R.id.buttonAslan, 1.5f},
            {MuziklerActivity.class, R.id.musicsText, R.id.buttonGitar, 1.5f},
    };

    @Test
    public void arabicTitlesShrinkByTheirDivisorOnADenseScreen() throws Exception {
        Locale before = Locale.getDefault();
        try {
            for (Object[] title : TITLES) {
                // Reset on each pass, so the first measurement is not taken in the Arabic left by
                // the previous row.
                Locale.setDefault(before);
                float size = titleSize(title);
                Locale.setDefault(new Locale("ar"));
                // Example: a 54 px title with divisor 1.8 must measure 30 px in Arabic; the
                // message names the list class and the tapped item id.
                assertEquals(title[0] + " " + title[2], size / (float) title[3], titleSize(title), 0.01f);
            }
        } finally {
            // Locale.setDefault is process-wide, so the starting locale is restored even when an
            // assertion fails.
            Locale.setDefault(before);
        }
    }

    @SuppressWarnings("unchecked")
    private static float titleSize(Object[] title) throws Exception {
        Activity screen = open((Class<? extends Activity>) title[0]);
        if ((int) title[2] != 0) {
            // A nonzero item id means the title lives on the detail screen, reached by tapping
            // item 1 for that id.
            screen = tap(screen, item(screen, (int) title[2], 1));
        }
        return ((TextView) screen.findViewById((int) title[1])).getTextSize();
    }
}
