/*
 * Maps progress t to 1 − e^(−t/decay)·cos(frequency·t), which starts at 0 and oscillates around 1
 * with a shrinking swing.
 */
package com.galdetor.z003fedw.apprenkler;

import android.view.animation.Interpolator;

class DampedCosineInterpolator implements Interpolator {

    private final double decay;
    private final double frequency;
    DampedCosineInterpolator(double decay,double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (-1f * Math.pow(Math.E, -input / decay) * Math.cos(frequency * input) + 1.0);
    }
}
