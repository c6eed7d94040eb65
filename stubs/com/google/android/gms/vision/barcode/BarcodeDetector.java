// Stand-in for Google Play services Vision's BarcodeDetector: decodes each frame's grayscale plane
// with ZXing; a barcode's id is derived from its value, so the same code keeps its tracker.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarcodeDetector extends Detector<Barcode> {
    private final MultiFormatReader reader = new MultiFormatReader();

    private BarcodeDetector() {
        reader.setHints(Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
    }

    @Override
    public synchronized SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> barcodes = new SparseArray<>();
        int width = frame.getMetadata().getWidth();
        int height = frame.getMetadata().getHeight();
        ByteBuffer data = frame.getGrayscaleImageData().duplicate();
        data.rewind();
        byte[] yuv = new byte[data.remaining()];
        data.get(yuv);
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        try {
            // Decodes at most one barcode per frame, unlike the real detector, which can return
            // several.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Barcode barcode = new Barcode();
            barcode.rawValue = result.getText();
            barcode.displayValue = result.getText();
            List<Point> corners = new ArrayList<>();
            // These are ZXing's result points, which for QR codes are finder pattern centres
            // rather than the four corners the real detector gives, so boxes come out smaller.
            for (ResultPoint point : result.getResultPoints() == null ? new ResultPoint[0] : result.getResultPoints()) {
                if (point != null) {
                    corners.add(new Point((int) point.getX(), (int) point.getY()));
                }
            }
            barcode.cornerPoints = corners.toArray(new Point[0]);
            barcodes.put(barcode.rawValue.hashCode(), barcode);
        } catch (ReaderException e) {
            // No barcode in this frame: no detections.
        } finally {
            reader.reset();
        }
        return barcodes;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
