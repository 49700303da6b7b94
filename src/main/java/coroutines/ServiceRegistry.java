package coroutines;

import dispatch.MainDispatcherFactory;
import dispatch.android.AndroidDispatcherFactory;

import sequences.IteratorSource;
import sequences.SafeIterator;
import sequences.SequenceUtils;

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
        SafeIterator sequence = new SafeIterator(iterator,0);
        // The list is taken once, when the class is first loaded.
        services = SequenceUtils.toList(new IteratorSource(sequence));
    }
}
