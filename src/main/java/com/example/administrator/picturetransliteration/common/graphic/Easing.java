/*
 * Easing curves that map elapsed time t over duration d onto values from b to b+c.
 */
package com.example.administrator.picturetransliteration.common.graphic;

public interface Easing {

    double easeIn(double t, double b, double c, double d);
    double easeOut(double t, double b, double c, double d);
    double easeInOut(double t, double b, double c, double d);

}
