/*
 * Checks DampedCosineInterpolator with arguments 0.2 and 20 at both ends and at one point past
 * one.
 */
package com.galdetor.z003fedw.apprenkler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DampedCosineInterpolatorTest {

    private final DampedCosineInterpolator curve = new DampedCosineInterpolator(0.2, 20);

    @Test
    public void startsAtZeroAndSettlesNearOne() {
        assertEquals(0f, curve.getInterpolation(0f), 1e-6f);
        // At t = 1 the curve is 0.997 within 0.001, just short of one.
        assertEquals(0.997f, curve.getInterpolation(1f), 0.001f);
    }

    @Test
    public void overshootsOneWhereTheCosineIsNegative() {
        // cos(20 t) < 0 at t = pi / 20
        assertTrue(curve.getInterpolation((float) (Math.PI / 20)) > 1f);
    }
}
