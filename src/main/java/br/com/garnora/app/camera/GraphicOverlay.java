package br.com.garnora.app.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A view drawn over the camera preview. Graphics are given in preview frame coordinates and scaled
 * to the view. They may be added and removed from the detector's thread.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    private final Object lock = new Object();
    private final Set<T> graphics = new LinkedHashSet<>();
    private int previewWidth;
    private int previewHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One item drawn on the overlay.
     */
    public abstract static class Graphic {
        private final GraphicOverlay<?> overlay;

        public Graphic(GraphicOverlay<?> overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /** Turns a horizontal frame coordinate into a view coordinate. */
        public float translateX(float x) {
            return x * overlay.getWidthScaleFactor();
        }

        /** Turns a vertical frame coordinate into a view coordinate. */
        public float translateY(float y) {
            return y * overlay.getHeightScaleFactor();
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(T graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    /** A copy of the graphics shown now. */
    public List<T> getGraphics() {
        synchronized (lock) {
            return new ArrayList<>(graphics);
        }
    }

    /** View pixels per frame pixel across; 1 until both sizes are known. */
    public float getWidthScaleFactor() {
        return previewWidth == 0 || getWidth() == 0 ? 1.0f : (float) getWidth() / previewWidth;
    }

    /** View pixels per frame pixel down; 1 until both sizes are known. */
    public float getHeightScaleFactor() {
        return previewHeight == 0 || getHeight() == 0 ? 1.0f : (float) getHeight() / previewHeight;
    }

    /** Sets the size of the frames the graphics' coordinates refer to. */
    void setCameraInfo(int previewWidth, int previewHeight) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Graphic graphic : getGraphics()) {
            graphic.draw(canvas);
        }
    }
}
