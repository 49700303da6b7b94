/*
 * Builds, when the class is initialized, a fixed list of main-dispatcher factories holding only
 * one AndroidDispatcherFactory.
 */
package coroutines;

import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.android.AndroidDispatcherFactory;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlin.jvm.internal.Intrinsics;

public abstract class ServiceRegistry {
    public static final List services;
    static {
        Iterator iterator ;
        try {
            Object[] factories = new MainDispatcherFactory[]{new AndroidDispatcherFactory()};
            iterator =  Arrays.asList(factories).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        Sequence sequence = SequencesKt.asSequence(iterator);
        // The iterator is copied into a new list through a sequence.
        services = SequencesKt.toList(sequence);
    }
}
