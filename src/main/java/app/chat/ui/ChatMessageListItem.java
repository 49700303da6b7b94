/*
 * Renders one entry of a lazy chat list. invoke looks up the MessageGroup at the given index. It
 * shows a single message with MessageItem, or several with MessageGroupItem, and appends a
 * token-usage footer summed over the group when showTokenBadge is on. Click and action handlers
 * are cached in the composer's remembered slots and rebuilt only when the objects they capture
 * change, so equal inputs pass the same handler objects to ChatComposables. The LiveDelta held in
 * selectedMessageState goes only to the entry whose message id it names.
 */
package app.chat.ui;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.changelog.ChatAgent;
import app.changelog.LiveDelta;
import app.ui.chat.ChatComposables;
import app.sync.AppContainer;
import app.navigation.BackStack;
import com.jalraren.domain.model.MessageStatus;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import android.content.Context;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.ChatMessage;
import com.jalraren.domain.model.TokenUsage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.platform.ClipboardManager;

/**
 * Four-argument item-content function; the captured fields are set once in the constructor and
 * read on every call to invoke.
 */
public final class ChatMessageListItem extends Lambda implements Function4 {
    /**
     * Indexed by the lazy-list index passed to invoke; each element must be a MessageGroup,
     * because invoke casts it without checking.
     */
    public final List messages;
    public final AppContainer controller;
    public final BackStack viewModel;
    public final Context context;
    public final ClipboardManager navigator;
    public final AppSettings settings;
    public final ChatAgent callbacks;
    /**
     * Holds a LiveDelta; invoke compares its messageId with the shown message id to decide whether
     * to forward it.
     */
    public final MutableState selectedMessageState;
    /**
     * Not read here; it is handed to the selection handlers built for single messages and for
     * groups.
     */
    public final MutableState selectedMessageLater;

    public ChatMessageListItem(List list, AppContainer controller, BackStack viewModel, Context context, ClipboardManager navigator, AppSettings appSettings, ChatAgent callbacks, MutableState mutableState, MutableState mutableState2) {
        // Arity 4 matches the four arguments invoke unpacks: item scope, index, composer and
        // change flags.
        super(4);
        this.messages = list;
        this.controller = controller;
        this.viewModel = viewModel;
        this.context = context;
        this.navigator = navigator;
        this.settings = appSettings;
        this.callbacks = callbacks;
        this.selectedMessageState = mutableState;
        this.selectedMessageLater = mutableState2;
    }

    /**
     * obj4 carries change flags, two bits per argument: the low pair describes the item scope and
     * the next pair the index.
     */
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // A pair of 0 means the caller did not know, so the composer is asked; the result sets 4
        // for changed or 2 for unchanged (32 or 16 for the index).
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(itemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((intValue2 & 147) != 146 || !composer.getSkipping()) {
            // Reached when the masked flags differ from 146 or the composer cannot skip; e.g. a
            // changed index sets 32, bit 16 stays clear, so the masked value cannot be 146 and the
            // item recomposes.
            MessageGroup group = (MessageGroup) this.messages.get(intValue);
            // Every startReplaceGroup below is closed on the same path; remembered values are read
            // back by position, so reordering these groups would hand a handler to the wrong cast.
            composer.startReplaceGroup(1044438942);
            final List<? extends ChatMessage> list = group.messages;
            composer.startReplaceGroup(-1767424278);
            final AppContainer controller = this.controller;
            boolean controllerChanged = composer.changedInstance(controller);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Rebuilt when the controller instance differs or the slot is still empty on first
            // composition; otherwise the cached handler is reused.
            if (controllerChanged || remembered == empty) {
                remembered = new SettingsActionHandler(controller, 2);
                composer.updateRememberedValue(remembered);
            }
            Function1 controllerAction = (Function1) remembered;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1767421038);
            final BackStack viewModel = this.viewModel;
            // changed compares by equality rather than identity, so an equal BackStack keeps the
            // cached handler.
            boolean viewModelChanged = composer.changed(viewModel);
            Object remembered2 = composer.rememberedValue();
            if (viewModelChanged || remembered2 == empty) {
                remembered2 = new SettingsActionHandler(viewModel, 1);
                composer.updateRememberedValue(remembered2);
            }
            Function1 viewModelAction = (Function1) remembered2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1767417058);
            Context context = this.context;
            // The file handler captures both context and controller, so a new instance of either
            // rebuilds it.
            boolean contextChanged = composer.changedInstance(context) | composer.changedInstance(controller);
            Object remembered3 = composer.rememberedValue();
            if (contextChanged || remembered3 == empty) {
                remembered3 = new FileOpenHandler(context, controller);
                composer.updateRememberedValue(remembered3);
            }
            Function1 fileAction = (Function1) remembered3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1767400360);
            final ClipboardManager navigator = this.navigator;
            boolean navigatorChanged = composer.changedInstance(navigator);
            Object remembered4 = composer.rememberedValue();
            if (navigatorChanged || remembered4 == empty) {
                remembered4 = new SettingsActionHandler(navigator, 0);
                composer.updateRememberedValue(remembered4);
            }
            Function1 navigatorAction = (Function1) remembered4;
            composer.endReplaceGroup();
            // Read once here and used by both branches below.
            State liveDeltaState = this.selectedMessageState;
            // A group of exactly one message is rendered alone; two or more take the group branch.
            if (list.size() == 1) {
                composer.startReplaceGroup(1045344017);
                final ChatMessage chatMessage = (ChatMessage) kotlin.collections.CollectionsKt.first(list);
                // The delta is forwarded only when its messageId equals this message's id; every
                // other item gets null, so streaming updates reach one entry.
                LiveDelta latestChatLiveDelta = Intrinsics.areEqual(((LiveDelta) liveDeltaState.getValue()).messageId, chatMessage.id) ? (LiveDelta) liveDeltaState.getValue() : null;
                composer.startReplaceGroup(-1767382272);
                final ChatAgent callbacks = this.callbacks;
                boolean messageChanged = composer.changedInstance(callbacks) | composer.changedInstance(chatMessage);
                Object remembered5 = composer.rememberedValue();
                if (messageChanged || remembered5 == empty) {
                    // ClickHandler kind 0 captures callbacks and the message; a new instance of
                    // either rebuilds it.
                    remembered5 = new ClickHandler(0, callbacks, chatMessage);
                    composer.updateRememberedValue(remembered5);
                }
                Function0 messageAction = (Function0) remembered5;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1767379910);
                boolean selectChanged = composer.changedInstance(chatMessage);
                final MutableState laterState = this.selectedMessageLater;
                Object remembered6 = composer.rememberedValue();
                if (selectChanged || remembered6 == empty) {
                    // Keyed only on the message, so replacing the selectedMessageLater state
                    // object alone keeps the cached handler.
                    remembered6 = new ClickHandler(chatMessage, laterState);
                    composer.updateRememberedValue(remembered6);
                }
                composer.endReplaceGroup();
                ChatComposables.MessageItem(chatMessage, latestChatLiveDelta, this.settings, navigatorAction, messageAction, (Function0) remembered6, controllerAction, viewModelAction, fileAction, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1046066906);
                final List<? extends ChatMessage> list2 = list;
                // For groups the delta is matched against the last message, so only a group ending
                // with that message receives it.
                boolean isLatest = Intrinsics.areEqual(((LiveDelta) liveDeltaState.getValue()).messageId, ((ChatMessage) CollectionsKt.last(list2)).id);
                LiveDelta latestChatLiveDelta2 = isLatest ? (LiveDelta) liveDeltaState.getValue() : null;
                composer.startReplaceGroup(-1767358492);
                final ChatAgent callbacks = this.callbacks;
                boolean groupChanged = composer.changedInstance(callbacks) | composer.changedInstance(list2);
                Object remembered7 = composer.rememberedValue();
                if (groupChanged || remembered7 == empty) {
                    // Kind 2 captures callbacks and the whole group list, rebuilt when either
                    // instance changes.
                    remembered7 = new ClickHandler(2, callbacks, list2);
                    composer.updateRememberedValue(remembered7);
                }
                Function0 groupAction = (Function0) remembered7;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1767356002);
                boolean selectChanged = composer.changedInstance(list2);
                final MutableState laterState = this.selectedMessageLater;
                Object remembered8 = composer.rememberedValue();
                if (selectChanged || remembered8 == empty) {
                    remembered8 = new ClickHandler(3, list2, laterState);
                    composer.updateRememberedValue(remembered8);
                }
                composer.endReplaceGroup();
                ChatComposables.MessageGroupItem((List) list2, latestChatLiveDelta2, this.settings, navigatorAction, groupAction, (Function0) remembered8, controllerAction, viewModelAction, fileAction, composer, 0);
                composer.endReplaceGroup();
            }
            composer.startReplaceGroup(-1767346890);
            // With showTokenBadge off nothing more is emitted for this item, though the empty
            // group still opens and closes.
            if (this.settings.showTokenBadge) {
                // Sum the token usage of all messages in the group
                ArrayList arrayList = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    TokenUsage tokenUsage = ((ChatMessage) it.next()).usage;
                    if (tokenUsage != null) {
                        arrayList.add(tokenUsage);
                    }
                }
                // The sum starts at TokenUsage.EMPTY and folds in each non-null usage with plus;
                // e.g. usages null, a, b give EMPTY.plus(a).plus(b).
                TokenUsage.Companion.getClass();
                TokenUsage total = TokenUsage.EMPTY;
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    total = total.plus((TokenUsage) it2.next());
                }
                // A group that recorded no usage stays empty and shows no footer.
                if (!total.isEmpty()) {
                    // The footer's time comes from the last message of the group.
                    long timestamp = ((ChatMessage) CollectionsKt.last(list)).timestamp;
                    boolean stopped = false;
                    // The break makes this body run at most once; stopped ends true if any message
                    // has STOPPED status, e.g. three messages where only the second stopped.
                    while (!list.isEmpty()) {
                        Iterator it3 = list.iterator();
                        while (it3.hasNext()) {
                            if (((ChatMessage) it3.next()).status == MessageStatus.STOPPED) {
                                stopped = true;
                            }
                        }
                        break;
                    }
                    ChatComposables.TokenUsageFooter(total, timestamp, stopped, composer, 0);
                }
            }
            composer.endReplaceGroup();
            composer.endReplaceGroup();
        } else {
            // Nothing is emitted; this item's previous output is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
