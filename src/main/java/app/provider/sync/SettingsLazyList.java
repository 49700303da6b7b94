/*
 * Fills a LazyColumn for one of two screens, chosen by the constructor used. Variant 0 adds a
 * fixed hint item first, then one row per provider in the settings. Variant 1 adds one row per
 * entry of the given list. In both cases the row count, key function and content-type function are
 * built over the same list, and a row lambda holds the captured values.
 */
package app.provider.sync;

import common.ItemProvider;

import app.chat.ui.IndexedItemAction;

import android.content.Context;

import app.web.HeaderMapper;
import app.navigation.BackStack;
import app.settings.AppInfoCardLambda;
import app.strings.AgentViewModel;
import app.sync.AppContainer;
import app.storage.WorkspaceFiles;
import app.webpage.WebpageListContent;

import com.jalraren.domain.model.AppSettings;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.MutableState;

public final class SettingsLazyList implements Function1 {
    public final int variant;
    public final Object items;
    public final AgentViewModel strings;
    /**
     * Holds a String in variant 0 and an Android Context in variant 1. navigator and scope also
     * change type between variants, and invoke casts all three according to variant.
     */
    public final Object context;
    public final Object navigator;
    public final BackStack repository;
    public final Object scope;

    public SettingsLazyList(AppSettings appSettings, AgentViewModel agentViewModel, String str, AppContainer appContainer, BackStack backStack, CoroutineScope apiKeyState) {
        this.variant = 0;
        this.items = appSettings;
        this.strings = agentViewModel;
        this.context = str;
        this.navigator = appContainer;
        this.repository = backStack;
        this.scope = apiKeyState;
    }

    public SettingsLazyList(List list, BackStack backStack, Context context, WorkspaceFiles workspaceFiles, AgentViewModel agentViewModel, MutableState mutableState) {
        this.variant = 1;
        this.items = list;
        this.repository = backStack;
        this.context = context;
        this.navigator = workspaceFiles;
        this.strings = agentViewModel;
        this.scope = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        LazyListScope LazyColumn = (LazyListScope) obj;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
                AppSettings appSettings = (AppSettings) this.items;
                // The hint item has the constant key "__hint__" and is always added before any
                // provider row.
                LazyColumn.item("__hint__", null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambdaInstance(1140301147, true, new AppInfoCardLambda(appSettings, this.strings)));
                List list = appSettings.providers;
                HeaderMapper providerMapper = new HeaderMapper(8);
                // The count is read once here, while the key and content-type functions index into
                // the same list. An empty provider list leaves only the hint item.
                int providerCount = list.size();
                ItemProvider providerKeys = new ItemProvider(17, providerMapper, list);
                IndexedItemAction providerItemAction = new IndexedItemAction(1, list);
                LazyColumn.items(providerCount, providerKeys, providerItemAction, (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ProviderRowContent(list, (String) this.context, (AppContainer) this.navigator, this.repository, (CoroutineScope) this.scope)));
                return Unit.INSTANCE;
            default:
                // Any non-zero variant takes this branch; these rows have no leading hint item.
                Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
                HeaderMapper headerMapper = new HeaderMapper(19);
                List list2 = (List) this.items;
                int size = list2.size();
                ItemProvider itemProvider = new ItemProvider(21, headerMapper, list2);
                IndexedItemAction indexedItemAction = new IndexedItemAction(3, list2);
                // The row lambda receives the list, the back stack, the Context, the workspace
                // files, strings and the state held in scope.
                LazyColumn.items(size, itemProvider, indexedItemAction, (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new WebpageListContent(list2, this.repository, (Context) this.context, (WorkspaceFiles) this.navigator, this.strings, (MutableState) this.scope)));
                return Unit.INSTANCE;
        }
    }
}
