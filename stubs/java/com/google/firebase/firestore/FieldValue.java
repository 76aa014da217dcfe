// Stand-in for the Cloud Firestore client, written for this app (in-memory), not the real library.
package com.google.firebase.firestore;

/**
 * A value worked out by the store at write time. Only increment is needed by the app.
 */
public final class FieldValue {

    private final Number by;

    private FieldValue(Number by) {
        this.by = by;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }

    public static FieldValue increment(double d) {
        return new FieldValue(d);
    }

    /**
     * The new value from the stored one: a sum when both are numbers (a long only when both are
     * whole), else the increment itself.
     */
    Object apply(Object old) {
        if (!(old instanceof Number)) {
            return by;
        }
        if (Mapper.isWhole(old) && by instanceof Long) {
            return ((Number) old).longValue() + by.longValue();
        }
        return ((Number) old).doubleValue() + by.doubleValue();
    }
}
