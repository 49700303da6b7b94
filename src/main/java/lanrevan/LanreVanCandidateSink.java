package lanrevan;

import androidx.compose.runtime.collection.MutableVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Adds each candidate it is given to the vector (the library's `candidates::add` in ScrollCapture).
public final class LanreVanCandidateSink implements Function1 {
    public final MutableVector candidates;

    public LanreVanCandidateSink(MutableVector candidates) {
        this.candidates = candidates;
    }

    @Override
    public final Object invoke(Object candidate) {
        // Every candidate is appended, duplicates included, and Unit is always returned.
        this.candidates.add(candidate);
        return Unit.INSTANCE;
    }
}
