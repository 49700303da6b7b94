package lanrevan;

import C0.m_2;

import C2.q_2;

import F2.A_2;

import H.W_2;
import H.j0_2;

import graphics.I_2;

import android.graphics.Point;
import android.view.ScrollCaptureTarget;
import android.view.View;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

import m1.p_2;

import s0.Y_2;

import app.accessibility.n_2;

public final class LanreVanCallback {
    public final j0_2 enabledState = H.d_2.I(Boolean.FALSE, W_2.i);

    /**
     * Collects scroll capture candidates under root, picks one, and passes one target to callback.
     * The callback is never called when no candidate is found.
     */
    public final void startLanreVan(View view, n_2 root, o2.i_2 context, Consumer<ScrollCaptureTarget> callback) {
        // Starts with room for 16 candidates and grows as needed.
        J.d_2 candidates = new J.d_2(new LanreVanCandidate[16]);
        p_2.R(root.a(), 0, new i_2(candidates));
        // sorted by depth, then height; the last one is picked
        Function1[] selectors = {LanreVanCandidateSelector.depthSelector, LanreVanCandidateSelector.heightSelector};
        // Equal depths fall back to viewport height.
        candidates.p(new n2.a_2(selectors));
        Object last;
        if (candidates.k()) {
            last = null;
        } else {
            int lastIndex = candidates.f - 1;
            last = candidates.d[lastIndex];
        }
        LanreVanCandidate candidate = (LanreVanCandidate) last;
        if (candidate == null) {
            // no candidate
            return;
        }
        // The connection's work runs in a scope built from the context passed in.
        K2.c_2 scope = A_2.a(context);
        N0.i_2 viewport = candidate.viewportBoundsInWindow;

        f_2 connection = new f_2(candidate.node, viewport, scope, this);
        Y_2 coordinates = candidate.coordinates;
        Z.d_2 localRect = q0.e_2.f(coordinates).b0(coordinates, true);
        long centerOffset = q_2.b(viewport.a, viewport.b);

        // The position is the viewport's top-left corner. x is unpacked from the high 32 bits and
        // y from the low 32 bits.
        ScrollCaptureTarget target = m_2.d(
                view,
                I_2.z(a.a_2.I(localRect)),
                new Point((int) (centerOffset >> 32), (int) (centerOffset & 0xffffffffL)),
                connection);
        // Scroll bounds cover the whole viewport in window coordinates, not just the visible local
        // rectangle.
        target.setScrollBounds(I_2.z(viewport));
        callback.accept(target);
    }
}
