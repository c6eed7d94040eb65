// Stand-in for Google Play services Vision's Barcode: the decoded value and where it lies in the frame.
package com.google.android.gms.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

public class Barcode {
    public String rawValue;
    public String displayValue;
    public Point[] cornerPoints;

    /** The smallest rectangle holding the corner points, in frame coordinates. */
    public Rect getBoundingBox() {
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (Point point : cornerPoints) {
            left = Math.min(left, point.x);
            top = Math.min(top, point.y);
            right = Math.max(right, point.x);
            bottom = Math.max(bottom, point.y);
        }
        return cornerPoints.length == 0 ? new Rect() : new Rect(left, top, right, bottom);
    }
}
