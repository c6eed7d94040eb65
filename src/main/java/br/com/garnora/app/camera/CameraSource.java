package br.com.garnora.app.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Opens the camera, shows its preview on a surface and hands each preview frame (NV21) to the
 * detector on a thread of its own, so the camera's thread never waits on detection.
 */
@SuppressWarnings("deprecation")
public class CameraSource {
    private static final String TAG = "CameraSource";
    /** Frame buffers given to the camera; frames beyond them are dropped by the camera. */
    private static final int BUFFER_COUNT = 4;
    /** Queued after the last frame to end the frame thread. */
    private static final byte[] STOP = new byte[0];

    private final Detector<?> detector;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int requestedWidth = 1024;
    private int requestedHeight = 768;
    private float requestedFps = 30.0f;
    private String focusMode;
    private String flashMode;

    private final Object cameraLock = new Object();
    private Camera camera;
    private BlockingQueue<byte[]> frames;
    private int previewWidth;
    private int previewHeight;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            if (detector == null) {
                throw new IllegalArgumentException("No detector supplied.");
            }
            source = new CameraSource(detector);
        }

        /** One of Camera.CameraInfo.CAMERA_FACING_BACK (0) or CAMERA_FACING_FRONT (1). */
        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            source.requestedWidth = width;
            source.requestedHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            source.requestedFps = fps;
            return this;
        }

        /** A Camera.Parameters focus mode, or null for the camera's default. */
        public Builder setFocusMode(String mode) {
            source.focusMode = mode;
            return this;
        }

        /** A Camera.Parameters flash mode, or null for the camera's default. */
        public Builder setFlashMode(String mode) {
            source.flashMode = mode;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }

    /**
     * Opens the camera facing the requested way, starts its preview on the holder's surface and
     * the frame thread. Does nothing when already started.
     */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        synchronized (cameraLock) {
            if (camera != null) {
                return this;
            }
            Camera opened = Camera.open(findCameraId());
            try {
                Camera.Size size = configure(opened);
                opened.setPreviewDisplay(holder);
                BlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
                opened.setPreviewCallbackWithBuffer((data, cam) -> queue.offer(data));
                for (int i = 0; i < BUFFER_COUNT; i++) {
                    opened.addCallbackBuffer(new byte[size.width * size.height
                            * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8]);
                }
                opened.startPreview();
                camera = opened;
                frames = queue;
                previewWidth = size.width;
                previewHeight = size.height;
                new Thread(() -> processFrames(opened, queue, size.width, size.height),
                        "CameraSource frames").start();
            } catch (IOException | RuntimeException e) {
                opened.release();
                throw e;
            }
        }
        return this;
    }

    /**
     * Stops the preview and frees the camera. The frame thread ends after the frame it is on,
     * without being waited for, since a detection may be waiting on the caller's (main) thread.
     */
    public void stop() {
        synchronized (cameraLock) {
            if (camera == null) {
                return;
            }
            frames.clear();
            frames.offer(STOP);
            camera.stopPreview();
            camera.setPreviewCallbackWithBuffer(null);
            try {
                camera.setPreviewDisplay(null);
            } catch (IOException e) {
                Log.e(TAG, "Failed to clear camera preview", e);
            }
            camera.release();
            camera = null;
        }
    }

    /** Stops the camera and releases the detector. */
    public void release() {
        stop();
        detector.release();
    }

    /**
     * Sets the flash mode if the camera supports it; it is kept for the next start either way.
     *
     * @return true if the open camera took it
     */
    public boolean setFlashMode(String mode) {
        synchronized (cameraLock) {
            flashMode = mode;
            if (camera == null || mode == null) {
                return false;
            }
            Camera.Parameters parameters = camera.getParameters();
            if (!supports(parameters.getSupportedFlashModes(), mode)) {
                return false;
            }
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            return true;
        }
    }

    /**
     * Scales the camera zoom, e.g. by a pinch's scale factor: 1.5 makes the zoom step half as
     * large again.
     *
     * @return the zoom step set, 0 when the camera is closed or cannot zoom
     */
    public int setZoom(float scale) {
        synchronized (cameraLock) {
            if (camera == null) {
                return 0;
            }
            Camera.Parameters parameters = camera.getParameters();
            if (!parameters.isZoomSupported()) {
                return 0;
            }
            int zoom = Math.round((parameters.getZoom() + 1) * scale) - 1;
            zoom = Math.max(0, Math.min(parameters.getMaxZoom(), zoom));
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
            return zoom;
        }
    }

    /** The width of the frames given to the detector, once started. */
    int getPreviewWidth() {
        return previewWidth;
    }

    /** The height of the frames given to the detector, once started. */
    int getPreviewHeight() {
        return previewHeight;
    }

    private int findCameraId() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        throw new IOException("Could not find requested camera.");
    }

    /** Applies the requested size, frame rate and modes the camera supports; returns the size. */
    private Camera.Size configure(Camera opened) {
        Camera.Parameters parameters = opened.getParameters();
        Camera.Size size = null;
        for (Camera.Size candidate : parameters.getSupportedPreviewSizes()) {
            if (size == null || distance(candidate) < distance(size)) {
                size = candidate;
            }
        }
        parameters.setPreviewSize(size.width, size.height);
        int[] range = null;
        for (int[] candidate : parameters.getSupportedPreviewFpsRange()) {
            if (range == null || fpsDistance(candidate) < fpsDistance(range)) {
                range = candidate;
            }
        }
        if (range != null) {
            parameters.setPreviewFpsRange(range[0], range[1]);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        if (focusMode != null && supports(parameters.getSupportedFocusModes(), focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (flashMode != null && supports(parameters.getSupportedFlashModes(), flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        opened.setParameters(parameters);
        return size;
    }

    private int distance(Camera.Size size) {
        return Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
    }

    private float fpsDistance(int[] range) {
        float fps = requestedFps * 1000.0f;
        return Math.abs(fps - range[0]) + Math.abs(fps - range[1]);
    }

    private static boolean supports(List<String> modes, String mode) {
        return modes != null && modes.contains(mode);
    }

    /** The frame thread: each preview frame goes to the detector here, then back to the camera. */
    private void processFrames(Camera source, BlockingQueue<byte[]> queue, int width, int height) {
        try {
            for (byte[] data = queue.take(); data != STOP; data = queue.take()) {
                try {
                    detector.receiveFrame(new Frame.Builder()
                            .setImageData(ByteBuffer.wrap(data), width, height, ImageFormat.NV21)
                            .build());
                } catch (Exception e) {
                    Log.e(TAG, "Exception thrown from receiver.", e);
                }
                synchronized (cameraLock) {
                    if (camera == source) {
                        source.addCallbackBuffer(data);
                    }
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
