/*
 * Four boundary queries, each mapping an offset to a neighbouring segment boundary.
 */
package app.text;

public interface SegmentBoundaries {
    int nextEndBoundary(int i);

    int nextStartBoundary(int i);

    int previousEndBoundary(int i);

    int previousStartBoundary(int i);
}
