package app.strings;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import model.SerializerFactory;

/**
 * The CompositionLocal of the current UI strings (an AgentViewModel). ThemeKt provides the set
 * that matches the locale; without a provider it gives the Chinese strings (SerializerFactory 11).
 */
public final class ChatStringsLocal {
    /**
     * A static local: providing a different set recomposes everything below the provider instead
     * of tracking the individual readers.
     */
    public static final ProvidableCompositionLocal local = CompositionLocalKt.staticCompositionLocalOf(new SerializerFactory(11));

    private ChatStringsLocal() {
    }
}
