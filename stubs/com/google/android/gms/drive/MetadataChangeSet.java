package com.google.android.gms.drive;

/** Stand-in for com.google.android.gms.drive.MetadataChangeSet: a new file's title (the only setting the local Drive keeps). */
public final class MetadataChangeSet {
    final String title;

    private MetadataChangeSet(Builder builder) {
        title = builder.title;
    }

    public static class Builder {
        private String title;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Ignored here, unlike Drive, which stores the MIME type with the file.
         */
        public Builder setMimeType(String mimeType) {
            return this;
        }

        public Builder setStarred(boolean starred) {
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet(this);
        }
    }
}
