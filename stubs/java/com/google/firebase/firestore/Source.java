// Stand-in for the Cloud Firestore client, written for this app (in-memory), not the real library.
package com.google.firebase.firestore;

/**
 * Where a read comes from. The in-memory store is both server and cache, so it changes nothing.
 */
public enum Source {
    SERVER
}
