package b.d.d;

import java.util.Date;

/** Stand-in for com.google.firebase.Timestamp (renamed): seconds and nanoseconds since the epoch. */
public final class e_2 implements Comparable<e_2> {
    private final long seconds;
    private final int nanoseconds;

    public e_2(Date date) {
        seconds = Math.floorDiv(date.getTime(), 1000L);
        nanoseconds = (int) Math.floorMod(date.getTime(), 1000L) * 1_000_000;
    }

    /** toDate() */
    public Date c() {
        return new Date(seconds * 1000L + nanoseconds / 1_000_000);
    }

    @Override
    public int compareTo(e_2 other) {
        return seconds != other.seconds ? Long.compare(seconds, other.seconds) : Integer.compare(nanoseconds, other.nanoseconds);
    }

    @Override
    public String toString() {
        return "Timestamp(seconds=" + seconds + ", nanoseconds=" + nanoseconds + ")";
    }
}
