/*
 * Holds a stripe scale, slope and orientation. getX and getY split scale along the unit vector
 * (slope, 1)/√(slope²+1), so x/y equals slope and √(x²+y²) equals scale, and printComponents logs
 * all four values. With slope 0.75 and scale 10, x is 6 and y is 8.
 */
package com.ixlavio.qas;

import android.util.Log;

public class StripeModel
{
    private double slope;
    private double scale;
    private int    orientation; // index into the stripe patterns; 1 and 3 are inverted

    public StripeModel (double scale, double slope, int orientation)
    {
        this.scale   = scale;
        this.slope   = slope;
        this.orientation = orientation;
    }

    public void setScale (double scale)
    {
        this.scale = scale;
    }

    public double getX()
    {
        return scale * (slope / Math.sqrt (slope * slope + 1));
    }

    public double getY()
    {
        // The unit factor is always positive, so the sign of slope affects x only.
        return scale * (1 / Math.sqrt (slope * slope + 1));
    }

    public void setSlope (double slope)
    {
        this.slope = slope;
    }

    public void setOrientation (int orientation)
    {
        this.orientation = orientation;
    }

    public Frame.StripePattern getPattern ()
    {
        // An orientation outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return (new Frame.StripePattern[] {Frame.StripePattern.STRIPES, Frame.StripePattern.STRIPES_INV,
                Frame.StripePattern.STRIPES_PORTRAIT, Frame.StripePattern.STRIPES_PORTRAIT_INV})[orientation];
    }

    public void printComponents()
    {
        double x = getX();
        double y = getY();

        String str = x + " " +
        y + " " +
        (float) (x / y) + " " +
        (float) Math.sqrt (x * x + y * y);
        Log.e ("TTT", str);
    }
}
