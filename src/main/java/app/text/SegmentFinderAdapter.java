/*
 * Exposes any SegmentBoundaries as an android.text.SegmentFinder. Each of the four boundary
 * queries is forwarded unchanged to the delegate, with no added checks or state.
 */
package app.text;

import android.text.SegmentFinder;

public final class SegmentFinderAdapter extends SegmentFinder {
    public final SegmentBoundaries delegate;

    public SegmentFinderAdapter(SegmentBoundaries segmentBoundaries) {
        this.delegate = segmentBoundaries;
    }

    public int nextEndBoundary(int i) {
        return this.delegate.nextEndBoundary(i);
    }

    public int nextStartBoundary(int i) {
        return this.delegate.nextStartBoundary(i);
    }

    public int previousEndBoundary(int i) {
        return this.delegate.previousEndBoundary(i);
    }

    public int previousStartBoundary(int i) {
        return this.delegate.previousStartBoundary(i);
    }
}
