/*
 * Collects scroll-capture candidates from the unmerged semantics tree and picks the one that sorts
 * last by depth and then viewport height. It then hands the caller a ScrollCaptureTarget for that
 * node. The target uses the node's bounds in root coordinates, the top-left of its viewport and a
 * LanreVanConnection. If no candidate is found, the callback is never called.
 */
package lanrevan;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.RectHelper_androidKt;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.unit.IntOffsetKt;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.IntRectKt;

import android.graphics.Point;
import android.view.ScrollCaptureTarget;
import android.view.View;

import java.util.function.Consumer;

import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import androidx.compose.ui.layout.LayoutCoordinates;

import androidx.compose.ui.semantics.SemanticsOwner;

public final class LanreVanCallback {
    /**
     * Starts false. The same callback object is passed to every connection it creates.
     */
    public final MutableState enabledState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public final void startLanreVan(View view, SemanticsOwner root, CoroutineContext context, Consumer<ScrollCaptureTarget> callback) {
        // Initial capacity is 16 slots; the vector grows if more candidates are found.
        MutableVector candidates = new MutableVector(new LanreVanCandidate[16], 0);
        ScrollCaptureCandidates.visit(root.getUnmergedRootSemanticsNode(), 0, new LanreVanCandidateSink(candidates));
        // sorted by depth, then height; the last one is picked
        Function1[] selectors = {LanreVanCandidateSelector.depthSelector, LanreVanCandidateSelector.heightSelector};
        // Candidates at depths 1, 2 and 2 with heights 300, 200 and 500 sort so the last one is
        // depth 2, height 500.
        candidates.sortWith(ComparisonsKt.compareBy(selectors));
        Object last;
        if (candidates.isEmpty()) {
            last = null;
        } else {
            int lastIndex = candidates.getSize() - 1;
            last = candidates.getContent()[lastIndex];
        }
        LanreVanCandidate candidate = (LanreVanCandidate) last;
        if (candidate == null) {
            // no candidate
            return;
        }
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
        IntRect viewport = candidate.viewportBoundsInWindow;

        LanreVanConnection connection = new LanreVanConnection(candidate.node, viewport, scope, this);
        LayoutCoordinates coordinates = candidate.coordinates;
        // The candidate's bounding box in root coordinates, with clipping applied, is rounded to
        // whole pixels for the target rectangle.
        Rect localRect = LayoutCoordinatesKt.findRootCoordinates(coordinates).localBoundingBoxOf(coordinates, true);
        // Packed with x in the upper 32 bits and y in the lower 32 bits. A viewport at left 0, top
        // 120 gives Point(0, 120) below.
        long centerOffset = IntOffsetKt.IntOffset(viewport.getLeft(), viewport.getTop());

        ScrollCaptureTarget target = new ScrollCaptureTarget(
                view,
                RectHelper_androidKt.toAndroidRect(IntRectKt.roundToIntRect(localRect)),
                new Point((int) (centerOffset >> 32), (int) (centerOffset & 0xffffffffL)),
                connection);
        // Scrolling is limited to the candidate's viewport in window coordinates.
        target.setScrollBounds(RectHelper_androidKt.toAndroidRect(viewport));
        callback.accept(target);
    }
}
