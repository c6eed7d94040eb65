package com.dropbox.core.v2.files;

/** Stand-in for com.dropbox.core.v2.files.Metadata: an entry of a folder. */
public class Metadata {
    private final String name;
    private final String path;

    public Metadata(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPathDisplay() {
        return path;
    }
}
