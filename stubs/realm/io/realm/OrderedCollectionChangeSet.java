/*
 * Stand-in for io.realm.OrderedCollectionChangeSet (Realm's native core cannot load on the JVM):
 * what a commit changed in a RealmResults, as indexes and index ranges.
 */
package io.realm;

public interface OrderedCollectionChangeSet {
    enum State {
        INITIAL,
        UPDATE
    }

    /** Indexes startIndex up to, not including, startIndex + length. */
    class Range {
        public final int startIndex;
        public final int length;

        Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }

    State getState();

    int[] getDeletions();

    int[] getInsertions();

    int[] getChanges();

    Range[] getDeletionRanges();

    Range[] getInsertionRanges();

    Range[] getChangeRanges();
}
