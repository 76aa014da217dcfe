// Stand-in for the Cloud Firestore client, written for this app (in-memory), not the real library.
package com.google.firebase.firestore;

/**
 * A path to a field; documentId() stands for the document's own id, for ordering and cursors.
 */
public final class FieldPath {

    static final String DOCUMENT_ID = "__name__";

    final String name;

    private FieldPath(String name) {
        this.name = name;
    }

    public static FieldPath documentId() {
        return new FieldPath(DOCUMENT_ID);
    }
}
