/*
 * Cubic easing, where t is elapsed time, b the start value, c the total change and d the duration.
 * Every curve returns b at t=0 and b+c at t=d.
 */
package com.example.administrator.picturetransliteration.common.graphic;

public class Cubic implements Easing {

    @Override
    public double easeIn(double t, double b, double c, double d) {
        return c * (t /= d) * t * t + b;
    }

    @Override
    public double easeOut(double t, double b, double c, double d) {
        return c * ((t = t / d - 1) * t * t + 1) + b;
    }

    @Override
    public double easeInOut(double t, double b, double c, double d) {
        // Time is measured in half-durations, so the curve reaches b+c/2 at t=d/2 and decelerates
        // afterwards.
        if ((t /= d / 2) < 1)
            return c / 2 * t * t * t + b;
        return c / 2 * ((t -= 2) * t * t + 2) + b;
    }
}
