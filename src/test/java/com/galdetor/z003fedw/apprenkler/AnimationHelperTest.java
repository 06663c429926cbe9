/*
 * Checks AnimationHelper.playAnimation on a bare View in a Robolectric activity: a named animation
 * must make the view visible and start, and an unknown name must throw.
 */
package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationHelperTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void playAnimationShowsTheViewAndStartsTheNamedAnimation() {
        View view = new View(activity);
        view.setVisibility(View.INVISIBLE);

        AnimationHelper.playAnimation(activity, view, "getting_smaller_temporary_faster");

        assertEquals(View.VISIBLE, view.getVisibility());
        // 75 ms is the duration expected of the getting_smaller_temporary_faster animation
        // resource.
        assertEquals(75, view.getAnimation().getDuration());
    }

    /**
     * The name lookup is expected to fail with an exception instead of doing nothing.
     */
    @Test(expected = Resources.NotFoundException.class)
    public void unknownAnimationNameThrows() {
        AnimationHelper.playAnimation(activity, new View(activity), "no_such_animation");
    }
}
