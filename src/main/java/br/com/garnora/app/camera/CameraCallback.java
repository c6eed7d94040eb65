package br.com.garnora.app.camera;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Told of each barcode the detector sees. It is called on the camera's frame thread, not the main
 * thread.
 */
public interface CameraCallback {
    void onBarcodeDetected(Barcode barcode);
}
