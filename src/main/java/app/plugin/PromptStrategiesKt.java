/*
 * Picks the strategy names for a PluginPipeline from settings. If the user customized plugins,
 * their enabledPlugins set is used as given. Otherwise the default is the names of all registered
 * plugins whose isTokenSaver returns true.
 */
package app.plugin;

import com.jalraren.domain.model.AppSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class PromptStrategiesKt {
    public static Set enabledStrategyNames() {
        // Each entry of allPlugins is cast to PromptStrategy, so every registered plugin must
        // implement it.
        Iterable iterable = PluginPipeline.allPlugins;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (((PromptStrategy) obj).isTokenSaver()) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((PromptStrategy) it.next()).getName());
        }
        // Turning the names into a set drops any duplicate names.
        return CollectionsKt.toSet(arrayList2);
    }

    public static PluginPipeline forSettings(AppSettings appSettings) {
        Object companion = PluginPipeline.Companion;
        Set enabledStrategyNames = enabledStrategyNames();
        // When pluginsCustomized is true, enabledPlugins is used even if it is empty, giving a
        // pipeline with no names.
        Set names = appSettings.pluginsCustomized ? appSettings.enabledPlugins : enabledStrategyNames;
        return new PluginPipeline(names);
    }
}
