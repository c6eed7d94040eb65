// Stand-in for Google Play services Vision's Detector: detects items in each received frame and
// hands them to its processor on the caller's thread.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    // No lock is held while the processor runs: its trackers may wait on the main thread, which
    // may be releasing this detector at the time.
    private volatile Processor<T> processor;

    /** Finds the items in a frame, keyed by their ids. */
    public abstract SparseArray<T> detect(Frame frame);

    public boolean isOperational() {
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Runs detection on the frame and passes the result to the processor, on this thread. */
    public void receiveFrame(Frame frame) {
        processor.receiveDetections(new Detections<>(detect(frame)));
    }

    public void release() {
        Processor<T> current = processor;
        processor = null;
        if (current != null) {
            current.release();
        }
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }
}
