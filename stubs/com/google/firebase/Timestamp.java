/*
 * Unlike Firebase's Timestamp, this stub has no equals, hashCode or range checks, so equal
 * instants are unequal objects.
 */
package com.google.firebase;

import java.util.Date;

/** Stand-in for com.google.firebase.Timestamp: seconds and nanoseconds since the epoch. */
public final class Timestamp implements Comparable<Timestamp> {
    private final long seconds;
    private final int nanoseconds;

    public Timestamp(Date date) {
        seconds = Math.floorDiv(date.getTime(), 1000L);
        nanoseconds = (int) Math.floorMod(date.getTime(), 1000L) * 1_000_000;
    }

    public Date toDate() {
        return new Date(seconds * 1000L + nanoseconds / 1_000_000);
    }

    @Override
    public int compareTo(Timestamp other) {
        return seconds != other.seconds ? Long.compare(seconds, other.seconds) : Integer.compare(nanoseconds, other.nanoseconds);
    }

    @Override
    public String toString() {
        return "Timestamp(seconds=" + seconds + ", nanoseconds=" + nanoseconds + ")";
    }
}
