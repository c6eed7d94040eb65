package br.com.garnora.app.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import b.c.a.c_2;

import br.com.garnora.app.R;
import br.com.garnora.app.camera.BarcodeGraphic;
import br.com.garnora.app.camera.BarcodeProcessor;
import br.com.garnora.app.camera.CameraCallback;
import br.com.garnora.app.camera.CameraSource;
import br.com.garnora.app.camera.CameraSourcePreview;
import br.com.garnora.app.camera.GraphicOverlay;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

/**
 * Requires a {@link CameraSourcePreview} (R.id.preview) and a {@link GraphicOverlay} (R.id.graphicOverlay)
 * to support the barcode reading by camera.
 */
public abstract class BarcodeCaptureBaseActivity<T extends c_2> extends BasePresenterActivity<T> implements CameraCallback {
    /**
     * This field is filled from a string resource by the view binding, not in onCreate.
     */
    String camera_reader_explained;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private CameraSource cameraSource;
    private CameraSourcePreview preview;
    private GraphicOverlay<BarcodeGraphic> graphicOverlay;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        preview = (CameraSourcePreview) findViewById(R.id.preview);
        graphicOverlay = (GraphicOverlay) findViewById(R.id.graphicOverlay);

        // These keys must match ARG_USE_FLASH and ARG_AUTO_FOCUS in the subclass. Missing extras
        // default to false.
        boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);
        boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", false);
        // Check for the camera permission before accessing the camera.  If the
        // permission is not granted yet, request permission.
        int rc = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // Without permission, no camera source is built here. onRequestPermissionsResult builds it
        // once the user grants access.
        if (rc == PackageManager.PERMISSION_GRANTED) {
            startCamera(autoFocus, useFlash);
        } else {
            requestCameraPermission();
        }

        // Gesture detection to enable tapping to manually detect the barcode.
        gestureDetector = new GestureDetector(this, new TapListener());
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
    }

    /**
     * Catches the touch event by using the gesture detector and the scale detector.
     *
     * @param event The event that fires the motion event
     * @return true if the event was handled
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors are called before the results are combined, so || cannot skip one and cut
        // off its gesture tracking.
        boolean b = scaleDetector.onTouchEvent(event);
        boolean c = gestureDetector.onTouchEvent(event);

        return b || c || super.onTouchEvent(event);
    }

    /**
     * Handles the requesting of the camera permission.  This includes
     * showing a "Snackbar" message of why the permission is needed then
     * sending the request.
     */
    private void requestCameraPermission() {
        Log.w("Barcode-reader", "Camera permission is not granted. Requesting permission");

        final String[] permissions = new String[]{ Manifest.permission.CAMERA };

        // When no rationale is needed, the request goes out at once. Otherwise the snackbar's OK
        // or a tap on topLayout sends it. Request code 2 must match onRequestPermissionsResult.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, 2);
            return;
        }

        final Activity thisActivity = this;

        View.OnClickListener listener = view -> ActivityCompat.requestPermissions(thisActivity, permissions,
            2);

        findViewById(R.id.topLayout).setOnClickListener(listener);
        Snackbar.make(graphicOverlay, R.string.camera_permission_camera_rationale,
            Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.dialog_ok, listener)
            .show();
    }
    /**
     * Starts or restarts the camera source, if it exists.  If the camera source doesn't exist yet
     * (e.g., because onResume was called before the camera source was created), this will be called
     * again when the camera source is created.
     */
    private void startCameraSource() throws SecurityException {
        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                getApplicationContext());
        // The error dialog uses request code 9001. The method still goes on to start the camera
        // afterward.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001);
            dlg.show();
        }

        // Null until permission is granted, or after a failed start. A failed source is released
        // and cleared, so later resumes skip it.
        if (cameraSource != null) {
            try {
                preview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                Log.e("Barcode-reader", "Unable to start camera source.", e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCameraSource();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (preview != null) {
            preview.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (preview != null) {
            preview.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 2 comes from this class. Any other code goes to the superclass.
        if (requestCode != 2) {
            Log.d("Barcode-reader", "Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty grantResults, as with an interrupted request, is treated as a denial.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d("Barcode-reader", "Camera permission granted - initialize the camera source");
            // We have permission, so create the camera source
            boolean autoFocus = getIntent().getBooleanExtra("AutoFocus",false);
            boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);
            startCamera(autoFocus, useFlash);
            return;
        }

        Log.e("Barcode-reader", "Permission not granted: results len = " + grantResults.length +
                " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));

        // The dialog's button finishes the activity, since no scanning can happen without the
        // camera.
        DialogInterface.OnClickListener listener = (dialog, id) -> finish();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Multitracker sample")
                .setMessage(R.string.camera_no_camera_permission)
                .setPositiveButton(R.string.camera_ok, listener)
                .show();
    }

    /**
     * Builds the camera source given the properties of the camera and the detection process.
     */
    @SuppressLint("InlinedApi")
    @SuppressWarnings("deprecation")
    private void startCamera(boolean autoFocus, boolean useFlash) {
        Context context = getApplicationContext();

        // A barcode detector is created to track barcodes.  An associated multi-processor instance
        // is set to receive the barcode detection results, track the barcodes, and maintain graphics for
        // each barcode on screen.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();
        BarcodeProcessor barcodeFactory = new BarcodeProcessor(graphicOverlay);
        // MultiProcessor asks barcodeFactory for one tracker per detected barcode.
        barcodeDetector.setProcessor(new MultiProcessor.Builder<>(barcodeFactory).build());

        // The camera source is still built when the detector is not operational, so detection can
        // begin once the detector becomes ready.
        if (!barcodeDetector.isOperational()) {
            // The detector becomes operational once its native library is available on the device.
            Log.w("Barcode-reader", "Detector dependencies are not yet available.");

            // Check for low storage, which keeps the detector from becoming operational.
            IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // registerReceiver with a null receiver returns the sticky broadcast. It is non-null
            // only while the storage-low state is current.
            boolean hasLowStorage = registerReceiver(null, lowStorageFilter) != null;

            if (hasLowStorage) {
                Toast.makeText(this, R.string.camera_low_storage_error, Toast.LENGTH_LONG).show();
                Log.w("Barcode-reader", getString(R.string.camera_low_storage_error));
            }
        }

        // The requested preview size matches the display size.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        CameraSource.Builder builder = new CameraSource.Builder(getApplicationContext(), barcodeDetector)
                .setFacing(0)
                .setRequestedPreviewSize(width, height)
                .setRequestedFps(15.0f)
                .setFocusMode(autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null)
                .setFlashMode(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null);

        cameraSource = builder.build();
    }

    /**
     * Toggles the torch.
     * @param torch    If true, makes the flash light up
     */
    @SuppressWarnings("deprecation")
    protected void setTorch(boolean torch) {
        // Before a camera source exists, the torch is not changed, though ctv_flash still toggles.
        if (cameraSource != null) {
            cameraSource.setFlashMode(torch? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    // Tells whether a detected barcode is at, or nearest to, the given screen position.
    private boolean hasBarcodeAt(float x, float y) {
        boolean hasHit = false;
        int[] location = new int[2];
        graphicOverlay.getLocationOnScreen(location);
        // Converts raw screen coordinates into overlay space, then into the detector's frame. For
        // example, with the overlay at x 0 and a width factor of 2, a tap at 400 becomes 200.
        x = (x - location[0]) / graphicOverlay.getWidthScaleFactor();
        y = (y - location[1]) / graphicOverlay.getHeightScaleFactor();
        Barcode best = null;
        float bestDistance = Float.MAX_VALUE;
        for (BarcodeGraphic graphic : graphicOverlay.getGraphics()) {
            Barcode barcode = graphic.getBarcode();
            if (barcode.getBoundingBox().contains((int) x, (int) y)) {
                // Exact hit, no need to keep looking.
                best = barcode;
                break;
            }
            float dx = x - barcode.getBoundingBox().centerX();
            float dy = y - barcode.getBoundingBox().centerY();
            float distance = (dx * dx) + (dy * dy);  // Actually squared distance
            if (distance < bestDistance) {
                best = barcode;
                bestDistance = distance;
            }
        }

        // When at least one graphic is shown, best is always set, either by a hit or as the
        // nearest barcode. The result is then true wherever the tap lands.
        if (best != null) {
            hasHit = true;
        }
        return hasHit;
    }

    /**
     * Gesture listener to capture screen taps.
     */
    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Consumes the tap when a detected barcode is shown on the screen.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Raw coordinates are used because hasBarcodeAt subtracts the overlay's screen
            // position itself.
            boolean c = hasBarcodeAt(e.getRawX(), e.getRawY());
            return c || super.onSingleTapConfirmed(e);
        }
    }

    /**
     * Applies the pinch scale factor as camera zoom.
     */
    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * Don't respond to scale events.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Returning false makes the detector keep measuring from the gesture start, so
            // onScaleEnd sees the factor for the whole pinch.
            return false;
        }

        /**
         * Zooms the camera by the final scale factor.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (cameraSource != null) {
                // For example, a pinch whose span grows from 100 to 150 px passes 1.5 as the zoom.
                cameraSource.setZoom(detector.getScaleFactor());
            }
        }

        /**
         * Accepts the scale gesture.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returns true so the gesture is tracked through to onScaleEnd.
            return true;
        }
    }
}
