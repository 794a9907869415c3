// Stand-in for Cloud Firestore's FieldValue (firebase-firestore, not served here): the increment
// sentinel, applied to the stored value when the document is written.
package com.google.firebase.firestore;

public abstract class FieldValue {

    FieldValue() {
    }

    public static FieldValue increment(long l) {
        return new Increment(l);
    }

    static final class Increment extends FieldValue {
        final long operand;

        Increment(long operand) {
            this.operand = operand;
        }
    }
}
