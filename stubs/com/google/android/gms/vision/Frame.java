// Stand-in for Google Play services Vision's Frame: one camera image (NV21) handed to a Detector.
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

public class Frame {
    private final Metadata metadata = new Metadata();
    private ByteBuffer data;

    private Frame() {
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * The image as given; for NV21 its first width * height bytes are the grayscale (Y) plane.
     */
    public ByteBuffer getGrayscaleImageData() {
        return data;
    }

    public static class Metadata {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class Builder {
        private final Frame frame = new Frame();

        /** The format must put the grayscale plane first (NV21, YV12). */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            frame.data = data;
            frame.metadata.width = width;
            frame.metadata.height = height;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
