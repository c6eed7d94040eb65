/*
 * Draws a green, 4-pixel outline around one barcode's bounding box on a GraphicOverlay. updateItem
 * stores the latest barcode and asks for a redraw, and draw paints whatever was stored last.
 */
package br.com.garnora.app.camera;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Draws a box around one tracked barcode.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {
    private final Paint paint = new Paint();
    /**
     * Volatile because updateItem may run on the detector's thread while draw reads the field on
     * the UI thread.
     */
    private volatile Barcode barcode;

    BarcodeGraphic(GraphicOverlay<?> overlay) {
        super(overlay);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0f);
    }

    public Barcode getBarcode() {
        return barcode;
    }

    /** Shows the barcode's latest position. */
    void updateItem(Barcode barcode) {
        this.barcode = barcode;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Read once into a local so that the null check and the drawing use the same barcode, even
        // if updateItem replaces it meanwhile.
        Barcode current = barcode;
        if (current == null) {
            return;
        }
        Rect box = current.getBoundingBox();
        canvas.drawRect(translateX(box.left), translateY(box.top), translateX(box.right),
                translateY(box.bottom), paint);
    }
}
