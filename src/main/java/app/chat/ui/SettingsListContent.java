/*
 * Builds the LazyColumn body for a chat: one lazily composed row per message, then one trailing
 * item. A ChatMessageListItem renders each row and gets every captured dependency. Two
 * ItemProvider instances over the same list fill the key and content-type arguments of items.
 */
package app.chat.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import app.changelog.ChatAgent;

import app.sync.AppContainer;

import app.navigation.BackStack;

import app.web.HeaderMapper;

import com.jalraren.domain.model.AppSettings;

import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.platform.ClipboardManager;

import common.ItemProvider;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.foundation.lazy.LazyListScope;

public final class SettingsListContent implements Function1 {
    /**
     * Its size when invoke runs sets how many rows are declared. An empty list yields no message
     * rows, only the trailing item.
     */
    public final List messages;
    public final AppContainer container;
    public final BackStack backStack;
    public final Context context;
    public final ClipboardManager dispatcher;
    public final AppSettings settings;
    public final ChatAgent store;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public SettingsListContent(List list, AppContainer appContainer, BackStack backStack, Context context, ClipboardManager eventDispatcher, AppSettings appSettings, ChatAgent conversationStore, MutableState mutableState, MutableState mutableState2) {
        this.messages = list;
        this.container = appContainer;
        this.backStack = backStack;
        this.context = context;
        this.dispatcher = eventDispatcher;
        this.settings = appSettings;
        this.store = conversationStore;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        // The mapper built with 5 goes into the key provider and the one built with 6 into the
        // content-type provider, following the order of the items arguments.
        HeaderMapper headerMapper = new HeaderMapper(5);
        HeaderMapper headerMapper2 = new HeaderMapper(6);
        final List list = messages;
        final int size = list.size();
        ItemProvider contentColorHolder = new ItemProvider(14, headerMapper, list);
        ItemProvider contentColorHolder2 = new ItemProvider(15, headerMapper2, list);
        final AppContainer appContainer = container;
        final MutableState mutableState = primaryState;
        final MutableState mutableState2 = secondaryState;
        final BackStack backStack = this.backStack;
        final Context context = this.context;
        final ClipboardManager eventDispatcher = dispatcher;
        final AppSettings appSettings = settings;
        final ChatAgent conversationStore = store;
        // The row builder gets the same list the providers index, so a row index, its key and its
        // content type all refer to the same message.
        ChatMessageListItem listItem = new ChatMessageListItem(list, appContainer, backStack, context, eventDispatcher, appSettings, conversationStore, mutableState, mutableState2);
        // items takes the count, the key factory, the content-type factory and the row composable.
        // The row lambda is wrapped by composableLambdaInstance with tracking enabled, which is
        // the form Compose uses for a composable lambda passed as a value.
        lazyListScope.items(size, contentColorHolder, contentColorHolder2, (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, listItem));
        // The fixed key keeps the trailing item's identity stable as message rows are added or
        // removed before it.
        lazyListScope.item("__tail__", null, (kotlin.jvm.functions.Function3) ItemComposables.itemLambda);
        return Unit.INSTANCE;
    }
}
