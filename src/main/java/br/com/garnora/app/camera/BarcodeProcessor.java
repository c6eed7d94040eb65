package br.com.garnora.app.camera;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Makes one tracker per detected barcode. The tracker keeps the barcode's graphic on the overlay
 * and hands the barcode to the overlay's activity (a {@link CameraCallback}) each time it is
 * seen, on the detector's thread. The activity drops repeats itself and repeats the error feedback
 * while an invalid code stays in view.
 */
public class BarcodeProcessor implements MultiProcessor.Factory<Barcode> {
    private final GraphicOverlay<BarcodeGraphic> overlay;

    public BarcodeProcessor(GraphicOverlay<BarcodeGraphic> overlay) {
        this.overlay = overlay;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        return new BarcodeTracker(new BarcodeGraphic(overlay));
    }

    /** The activity the overlay lives in, through any context wrappers. */
    private CameraCallback findCallback() {
        Context context = overlay.getContext();
        while (!(context instanceof CameraCallback) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof CameraCallback ? (CameraCallback) context : null;
    }

    private class BarcodeTracker extends Tracker<Barcode> {
        private final BarcodeGraphic graphic;
        private final CameraCallback callback = findCallback();

        BarcodeTracker(BarcodeGraphic graphic) {
            this.graphic = graphic;
        }

        @Override
        public void onNewItem(int id, Barcode item) {
            show(item);
        }

        @Override
        public void onUpdate(Detector.Detections<Barcode> detections, Barcode item) {
            show(item);
        }

        @Override
        public void onMissing(Detector.Detections<Barcode> detections) {
            overlay.remove(graphic);
        }

        @Override
        public void onDone() {
            overlay.remove(graphic);
        }

        private void show(Barcode item) {
            graphic.updateItem(item);
            overlay.add(graphic);
            if (callback != null) {
                callback.onBarcodeDetected(item);
            }
        }
    }
}
