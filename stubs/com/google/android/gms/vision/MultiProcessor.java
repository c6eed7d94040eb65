// Stand-in for Google Play services Vision's MultiProcessor: one Tracker per item id, made by the
// factory when the id first shows; onMissing while it is gone, onDone after maxGapFrames frames.
// Detections arrive on the detector's thread; release may come from another while a tracker waits.
package com.google.android.gms.vision;

import android.util.SparseArray;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MultiProcessor<T> implements Detector.Processor<T> {
    private final Factory<T> factory;
    /**
     * Fixed at 3 here; the real Builder can change it with setMaxGapFrames, 3 being its default.
     */
    private final int maxGapFrames = 3;
    private final Map<Integer, Tracked> trackers = new ConcurrentHashMap<>();

    private MultiProcessor(Factory<T> factory) {
        this.factory = factory;
    }

    @Override
    public void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            T item = items.valueAt(i);
            Tracked tracked = trackers.get(id);
            if (tracked == null) {
                tracked = new Tracked(factory.create(item));
                trackers.put(id, tracked);
                tracked.tracker.onNewItem(id, item);
            } else {
                tracked.gap = 0;
                tracked.tracker.onUpdate(detections, item);
            }
        }
        for (Iterator<Map.Entry<Integer, Tracked>> it = trackers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Tracked> entry = it.next();
            if (items.indexOfKey(entry.getKey()) >= 0) {
                continue;
            }
            Tracked tracked = entry.getValue();
            if (++tracked.gap > maxGapFrames) {
                it.remove();
                tracked.tracker.onDone();
            } else {
                tracked.tracker.onMissing(detections);
            }
        }
    }

    @Override
    public void release() {
        for (Tracked tracked : trackers.values()) {
            tracked.tracker.onDone();
        }
        trackers.clear();
    }

    private class Tracked {
        final Tracker<T> tracker;
        int gap;

        Tracked(Tracker<T> tracker) {
            this.tracker = tracker;
        }
    }

    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    public static class Builder<T> {
        private final Factory<T> factory;

        public Builder(Factory<T> factory) {
            this.factory = factory;
        }

        public MultiProcessor<T> build() {
            return new MultiProcessor<>(factory);
        }
    }
}
