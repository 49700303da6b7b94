/*
 * Builds the chat screen body inside a scaffold column. A header row holds a title chip, an
 * agent-mode chip, an optional workspace chip and a loading label, followed by an optional usage
 * indicator, an error banner and one of three bodies. Without a provider it shows a setup prompt;
 * with a provider and no messages, an empty state; otherwise a LazyColumn of items with a
 * scroll-to-latest button over it. invoke reads the MutableState and State fields during
 * composition, so their changes recompose it. Handlers are cached in remembered slots and rebuilt
 * only when what they capture changes.
 */
package app.chat.ui;

import app.ui.chat.AppIcons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import foundation.Backgrounds;
import layout.Arrangements;
import layout.Paddings;
import layout.Sizes;
import material3.BasicText;
import material3.ThemeColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import runtime.Updaters;

import app.ui.files.FileLambda;
import app.strings.AgentViewModel;
import app.changelog.ChatAgent;
import app.changelog.ModeConfig;
import app.ui.chat.ChatComposables;
import app.sync.AppContainer;
import app.navigation.BackStack;
import com.jalraren.domain.model.AgentMode;
import app.ui.agent.ProviderActionHandler;
import app.ui.agent.StateUpdater;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;

import android.content.Context;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Conversation;
import com.jalraren.domain.model.Provider;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.platform.ClipboardManager;

/**
 * All fields are assigned once in the constructor; invoke only reads them and the state values
 * they hold.
 */
public final class ChatScreenContent implements Function3 {
    public final Provider provider;
    public final ModeConfig sessionState;
    /**
     * Passed as the first argument of UsageIndicator, beside the provider's context limit.
     */
    public final int maxItemCount;
    public final AppSettings settings;
    /**
     * Set from the constructor's hasActiveConversation; when true the header adds the workspace
     * chip.
     */
    public final boolean hasSubtitle;
    public final AgentViewModel labels;
    public final BackStack viewModel;
    /**
     * Holds the current Conversation, whose title heads the screen when it is not blank.
     */
    public final MutableState conversationState;
    /**
     * Captured by the title chip's click handler.
     */
    public final MutableState onNewConversation;
    /**
     * Captured by the agent chip's click handler.
     */
    public final MutableState onClose;
    /**
     * Holds a Boolean; when true the header shows the loading label.
     */
    public final MutableState loadingState;
    /**
     * Holds a Throwable or null; non-null shows the error banner.
     */
    public final MutableState errorState;
    public final ChatAgent callbacks;
    /**
     * Holds the list whose emptiness chooses between the empty state and the message list.
     */
    public final MutableState messagesState;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    /**
     * Rendered by the list item content and captured by the scroll button; when empty, the button
     * is hidden.
     */
    public final List items;
    public final AppContainer controller;
    public final Context context;
    public final ClipboardManager navigator;
    public final MutableState selectionState;
    /**
     * Passed to SettingsListContent but not among the checks that decide when to rebuild it.
     */
    public final MutableState onSelect;
    /**
     * Holds a Boolean; the scroll button appears only while it is false.
     */
    public final State scrollingState;
    /**
     * Coroutine scope captured by the scroll-to-latest handler.
     */
    public final kotlinx.coroutines.CoroutineScope deleteAction;

    public ChatScreenContent(Provider provider, ModeConfig performanceState, int maxItemCount, AppSettings appSettings, boolean hasActiveConversation, AgentViewModel labels, BackStack viewModel, MutableState conversationState, MutableState onNewConversation, MutableState onClose, MutableState loadingState, MutableState errorState, ChatAgent callbacks, MutableState messagesState, androidx.compose.foundation.lazy.LazyListState listState, List items, AppContainer controller, Context context, ClipboardManager navigator, MutableState selectionState, MutableState onSelect, State scrollingState, kotlinx.coroutines.CoroutineScope deleteAction) {
        this.provider = provider;
        this.sessionState = performanceState;
        this.maxItemCount = maxItemCount;
        this.settings = appSettings;
        this.hasSubtitle = hasActiveConversation;
        this.labels = labels;
        this.viewModel = viewModel;
        this.conversationState = conversationState;
        this.onNewConversation = onNewConversation;
        this.onClose = onClose;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.callbacks = callbacks;
        this.messagesState = messagesState;
        this.listState = listState;
        this.items = items;
        this.controller = controller;
        this.context = context;
        this.navigator = navigator;
        this.selectionState = selectionState;
        this.onSelect = onSelect;
        this.scrollingState = scrollingState;
        this.deleteAction = deleteAction;
    }

    /**
     * The receiver is the scaffold's ColumnScope, obj2 the composer and obj3 the change flags.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.layout.ColumnScope columnScope = (androidx.compose.foundation.layout.ColumnScope) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(columnScope, "$this$WatchScaffold");
        // Flags masked with 17 equal 16 only when bit 0 is clear and bit 4 set; e.g. 16 skips when
        // the composer allows, while 17 or 0 recompose everything below.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier.Companion modifier = Modifier.Companion;
            // Full-width modifier reused by the outer column, the header row and the empty-state
            // column.
            Modifier fillElement = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            androidx.compose.foundation.layout.Arrangement.Vertical columnArrangement = Arrangement.INSTANCE.getTop();
            androidx.compose.ui.Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
            // Outer column stacks from the top with start alignment; horizontalAlignment is reused
            // later by the setup column.
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, horizontalAlignment, composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, fillElement);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Every layout node here follows the same steps: open a reusable node, create it on
            // first insertion or reuse the existing one, set measure policy, composition locals,
            // key hash and modifier, then close it with endNode. A missing endNode would nest
            // later content in the wrong parent.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            Updaters.set(composer, columnPolicy, setPolicy);
            kotlin.jvm.functions.Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Updaters.set(composer, columnLocals, setLocals);
            kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only for a new node or when the remembered hash differs, so
            // a reused node is not updated on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                composer.updateRememberedValue(Integer.valueOf(columnKeyHash)); composer.apply(Integer.valueOf(columnKeyHash), setKeyHash);
            }
            kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Updaters.set(composer, columnModifier, setModifier);
            float smallGap = 3;
            // The header row builds on fillElement, so it also spans the full width, and adds
            // smallGap through Paddings.padding.
            androidx.compose.ui.Modifier headerPadding = Paddings.padding(fillElement, 0.0f, smallGap, 1);
            androidx.compose.ui.Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            // Children are packed from the start and centred vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, headerPadding);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, rowPolicy, setPolicy);
            Updaters.set(composer, rowLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                composer.updateRememberedValue(Integer.valueOf(rowKeyHash)); composer.apply(Integer.valueOf(rowKeyHash), setKeyHash);
            }
            Updaters.set(composer, rowModifier, setModifier);
            Provider provider = this.provider;
            // Header title: conversation title, else provider model, else provider name
            String title;
            // e.g. a conversation titled with spaces falls back to defaultModel; a null
            // defaultModel becomes "" and then provider.name; a null conversation or title also
            // ends at the name; only a null name, or no provider, gives the fixed fallback label.
            if (provider != null) {
                Conversation conversation = (Conversation) conversationState.getValue();
                if (conversation != null && (title = conversation.title) != null) {
                    if (StringsKt.isBlank(title)) {
                        title = provider.defaultModel;
                    }
                } else {
                    title = null;
                }
                if (title == null) {
                    title = "";
                }
                if (StringsKt.isBlank(title)) {
                    title = provider.name;
                }
                if (title == null) {
                    title = "\u672a\u914d\u7f6e";
                }
            } else {
                title = "\u672a\u914d\u7f6e";
            }
            // No key is checked, so this handler is built only on first composition and reused
            // even if onNewConversation later refers to another state.
            composer.startReplaceGroup(1980083611);
            Object titleClick = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (titleClick == empty) {
                titleClick = new StateUpdater(onNewConversation, 8);
                composer.updateRememberedValue(titleClick);
            }
            composer.endReplaceGroup();
            ChatComposables.HeaderChip(title, true, (Function0) titleClick, composer, 432, 0);
            float mediumGap = 4;
            SpacerKt.Spacer(Sizes.width(Modifier.Companion, mediumGap), composer, 0);
            AppSettings appSettings = settings;
            // The chip reads "Agent · " plus the mode label; it is always shown, and with mode OFF
            // its second argument is false.
            String agentLabel = "Agent \u00b7 ".concat(appSettings.agentMode.label);
            AgentMode messageSource = AgentMode.OFF;
            boolean agentEnabled = appSettings.agentMode != messageSource;
            composer.startReplaceGroup(1980092475);
            Object agentClick = composer.rememberedValue();
            // Like the title handler, built once and never rebuilt.
            if (agentClick == empty) {
                agentClick = new StateUpdater(onClose, 9);
                composer.updateRememberedValue(agentClick);
            }
            composer.endReplaceGroup();
            ChatComposables.HeaderChip(agentLabel, agentEnabled, (Function0) agentClick, composer, 384, 0);
            // This group wraps the optional workspace chip so the slots after it keep their
            // positions whether or not the chip appears.
            composer.startReplaceGroup(1980096288);
            final BackStack viewModel = this.viewModel;
            AgentViewModel labels = this.labels;
            if (hasSubtitle) {
                SpacerKt.Spacer(Sizes.width(Modifier.Companion, smallGap), composer, 0);
                String subtitle = labels.workspaceLabel();
                composer.startReplaceGroup(1980102943);
                // Compared by equality; a BackStack that compares unequal rebuilds FileLambda kind
                // 6.
                boolean viewModelChanged = composer.changed(viewModel);
                Object subtitleClick = composer.rememberedValue();
                if (viewModelChanged || subtitleClick == empty) {
                    subtitleClick = new FileLambda(viewModel, 6);
                    composer.updateRememberedValue(subtitleClick);
                }
                composer.endReplaceGroup();
                ChatComposables.HeaderChip(subtitle, true, (Function0) subtitleClick, composer, 48, 0);
            }
            composer.endReplaceGroup();
            SpacerKt.Spacer(Sizes.width(Modifier.Companion, smallGap), composer, 0);
            composer.startReplaceGroup(1980107434);
            // The loading label uses labelSmall in the secondary color and shows only while
            // loadingState holds true.
            if (((Boolean) loadingState.getValue()).booleanValue()) {
                String loadingText = labels.loadingLabel();
                TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                BasicText.text(loadingText, null, ThemeColors.secondary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
            }
            composer.endReplaceGroup();
            // Closes the header row; the usage indicator that follows sits in the outer column
            // below it.
            composer.endNode();
            composer.startReplaceGroup(308473910);
            if (settings.showTokenBadge) {
                // Without a provider the limit passed is 0.
                int contextLimit = provider != null ? provider.contextLimit : 0;
                ChatComposables.UsageIndicator(maxItemCount, contextLimit, null, composer, 0);
                // The spacer keeps a gap of 2 under the indicator and is emitted only with it.
                SpacerKt.Spacer(Sizes.height(modifier, 2), composer, 0);
            }
            composer.endReplaceGroup();
            // Closes the outer column; the banner and body below go straight into the scaffold's
            // column scope.
            composer.endNode();
            Throwable error = (Throwable) errorState.getValue();
            composer.startReplaceGroup(1092653103);
            // The banner shows the throwable's message, which can be null, with ResetAction kind 2
            // as dismiss handler, rebuilt when the callbacks instance changes.
            if (error != null) {
                composer.startReplaceGroup(308485340);
                final ChatAgent callbacks = this.callbacks;
                boolean callbacksChanged = composer.changedInstance(callbacks);
                Object dismissClick = composer.rememberedValue();
                if (callbacksChanged || dismissClick == empty) {
                    dismissClick = new ResetAction(callbacks, 2);
                    composer.updateRememberedValue(dismissClick);
                }
                composer.endReplaceGroup();
                ChatComposables.ErrorBanner(error.getMessage(), (Function0) dismissClick, composer, 0);
                SpacerKt.Spacer(Sizes.height(modifier, mediumGap), composer, 0);
            }
            composer.endReplaceGroup();
            // This group is closed on both paths: at the end of the setup branch, or first thing
            // in the else branch before a new group opens for the empty-or-list choice. Balanced
            // pairs keep later slots aligned.
            composer.startReplaceGroup(1092658781);
            if (provider == null) {
                // No provider configured yet: show setup hint and button
                androidx.compose.ui.Modifier setupPadding = Paddings.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), 8);
                androidx.compose.ui.layout.MeasurePolicy setupPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), horizontalAlignment, composer, 6);
                int setupKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap setupLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier setupModifier = ComposedModifierKt.materializeModifier(composer, setupPadding);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updaters.set(composer, setupPolicy, setPolicy);
                Updaters.set(composer, setupLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(setupKeyHash))) {
                    composer.updateRememberedValue(Integer.valueOf(setupKeyHash)); composer.apply(Integer.valueOf(setupKeyHash), setKeyHash);
                }
                Updaters.set(composer, setupModifier, setModifier);
                // Typography and color scheme locals are fetched once and consumed for both texts
                // below.
                ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
                TextStyle titleStyle = ((Typography) composer.consume(typography)).getTitleSmall();
                ProvidableCompositionLocal colors = ColorSchemeKt.getLocalColorScheme();
                // Title text in titleSmall with onSurface color, then the hint in bodySmall with
                // onSurfaceVariant.
                BasicText.text("\u8fd8\u6ca1\u6709\u914d\u7f6e\u4f9b\u5e94\u5546", null, ThemeColors.onSurface((ColorScheme) composer.consume(colors)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65530);
                SpacerKt.Spacer(Sizes.height(modifier, mediumGap), composer, 0);
                TextStyle hintStyle = ((Typography) composer.consume(typography)).getBodySmall();
                BasicText.text("\u76f4\u8fde\u81ea\u5df1\u7684 API Key\uff0c\u6216\u8fde\u63a5\u7535\u8111\u4e0a\u7684 DSH \u670d\u52a1\u5668\u3002", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colors)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65530);
                SpacerKt.Spacer(Sizes.height(modifier, 10), composer, 0);
                // Add-provider button with the add icon; its handler FileLambda kind 7 is rebuilt
                // when viewModel compares unequal.
                String setupLabel = labels.addProviderLabel();
                androidx.compose.ui.graphics.vector.ImageVector setupIcon = AppIcons.add();
                composer.startReplaceGroup(308517376);
                boolean viewModelChanged = composer.changed(viewModel);
                Object setupClick = composer.rememberedValue();
                if (viewModelChanged || setupClick == empty) {
                    setupClick = new FileLambda(viewModel, 7);
                    composer.updateRememberedValue(setupClick);
                }
                composer.endReplaceGroup();
                ChatComposables.ActionButton(setupLabel, null, setupIcon, false, (Function0) setupClick, composer, 0, 10);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.endReplaceGroup();
                composer.startReplaceGroup(1092691353);
                // The choice reads messagesState, while the list below renders items and the
                // button checks items.
                if (((List) messagesState.getValue()).isEmpty()) {
                    // The empty-state column spans the full width, stacks from the top and centres
                    // horizontally.
                    androidx.compose.ui.layout.MeasurePolicy emptyPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, Alignment.Companion.getCenterHorizontally(), composer, 48);
                    int emptyKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap emptyLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier emptyModifier = ComposedModifierKt.materializeModifier(composer, fillElement);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(composer, emptyPolicy, setPolicy);
                    Updaters.set(composer, emptyLocals, setLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(emptyKeyHash))) {
                        composer.updateRememberedValue(Integer.valueOf(emptyKeyHash)); composer.apply(Integer.valueOf(emptyKeyHash), setKeyHash);
                    }
                    Updaters.set(composer, emptyModifier, setModifier);
                    composer.startReplaceGroup(308527756);
                    // The mascot is drawn at size 112 with a gap of 10 below it, and only while
                    // showMascot is on.
                    if (appSettings.showMascot) {
                        // 2130968585: mascot image resource
                        ChatComposables.DecorImage(PainterResources_androidKt.painterResource(2130968585, composer, 0), Sizes.size(modifier, 112), null, null, 0.92f, null, composer, 197040, 88);
                        SpacerKt.Spacer(Sizes.height(modifier, 10), composer, 0);
                    }
                    composer.endReplaceGroup();
                    // EmptyState receives the start label and the tap hint.
                    ChatComposables.EmptyState(labels.startVibeCodingLabel(), labels.inputHintTap(), null, composer, 0, 4);
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.endReplaceGroup();
                    // The box fills the screen so the scroll button can be aligned to its
                    // bottom-end corner over the list.
                    Modifier fillElement2 = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                    Alignment boxAlignment = Alignment.Companion.getTopStart();
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                    int boxKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, fillElement2);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(composer, boxPolicy, setPolicy);
                    Updaters.set(composer, boxLocals, setLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                        composer.updateRememberedValue(Integer.valueOf(boxKeyHash)); composer.apply(Integer.valueOf(boxKeyHash), setKeyHash);
                    }
                    Updaters.set(composer, boxModifier, setModifier);
                    androidx.compose.foundation.layout.BoxScope boxScope = BoxScopeInstance.INSTANCE;
                    float tinyGap = 2;
                    // The list gets tinyGap through Paddings.paddingValues, and its rows are
                    // spaced by 6.
                    PaddingValues contentPadding = Paddings.paddingValues(0.0f, tinyGap, 1);
                    Arrangement.HorizontalOrVertical itemArrangement = Arrangements.spacedBy(6);
                    composer.startReplaceGroup(308559491);
                    List items = this.items;
                    // Each check is ORed into the next, so the last boolean, callbacksChanged, is
                    // true if any of the eight inputs changed; only then is SettingsListContent
                    // rebuilt.
                    boolean itemsChanged = composer.changedInstance(items);
                    AppContainer controller = this.controller;
                    boolean controllerChanged = itemsChanged | composer.changedInstance(controller);
                    final BackStack listViewModel = viewModel;
                    // viewModel and the selection state are compared by equality with changed; the
                    // other six use identity with changedInstance.
                    boolean viewModelChanged = controllerChanged | composer.changed(listViewModel);
                    Context context = this.context;
                    boolean contextChanged = viewModelChanged | composer.changedInstance(context);
                    final ClipboardManager navigator = this.navigator;
                    boolean navigatorChanged = contextChanged | composer.changedInstance(navigator);
                    final MutableState selectedMessageState = selectionState;
                    boolean selectionChanged = navigatorChanged | composer.changed(selectedMessageState);
                    final AppSettings listSettings = appSettings;
                    boolean settingsChanged = selectionChanged | composer.changedInstance(listSettings);
                    final ChatAgent listCallbacks = callbacks;
                    boolean callbacksChanged = settingsChanged | composer.changedInstance(listCallbacks);
                    Object itemContent = composer.rememberedValue();
                    if (callbacksChanged || itemContent == empty) {
                        // onSelect is captured but not checked above, so a new onSelect alone
                        // keeps the cached content.
                        itemContent = new SettingsListContent(items, controller, listViewModel, context, navigator, listSettings, listCallbacks, selectedMessageState, onSelect);
                        composer.updateRememberedValue(itemContent);
                    }
                    Function1 itemContentFunction = (Function1) itemContent;
                    composer.endReplaceGroup();
                    androidx.compose.foundation.lazy.LazyListState listState = this.listState;
                    Collection collection = items;
                    // The LazyColumn fills the box, scrolls through listState and builds rows from
                    // itemContentFunction.
                    LazyDslKt.LazyColumn(fillElement2, listState, contentPadding, false, itemArrangement, null, null, false, itemContentFunction, composer, 24966, 232);
                    composer.startReplaceGroup(308663993);
                    // Scroll-to-bottom button when the list is not scrolling and has items
                    if (!((Boolean) scrollingState.getValue()).booleanValue() && !collection.isEmpty()) {
                        // The button is aligned to the box's bottom-end, padded by tinyGap through
                        // Paddings.padding, clipped to a circle and then filled with
                        // surfaceContainerHigh.
                        androidx.compose.ui.Modifier clipped = ClipKt.clip(Paddings.padding(boxScope.align(Modifier.Companion, Alignment.Companion.getBottomEnd()), 0.0f, 0.0f, tinyGap, tinyGap, 3), RoundedCornerShapeKt.getCircleShape());
                        ProvidableCompositionLocal colors = ColorSchemeKt.getLocalColorScheme();
                        androidx.compose.ui.Modifier buttonBackground = Backgrounds.background(clipped, ThemeColors.surfaceContainerHigh((ColorScheme) composer.consume(colors)), RectangleShapeKt.getRectangleShape());
                        MeasurePolicy buttonPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                        int buttonKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap buttonLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier buttonModifier = ComposedModifierKt.materializeModifier(composer, buttonBackground);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(composer, buttonPolicy, setPolicy);
                        Updaters.set(composer, buttonLocals, setLocals);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(buttonKeyHash))) {
                            composer.updateRememberedValue(Integer.valueOf(buttonKeyHash)); composer.apply(Integer.valueOf(buttonKeyHash), setKeyHash);
                        }
                        Updaters.set(composer, buttonModifier, setModifier);
                        androidx.compose.ui.graphics.vector.ImageVector scrollIcon = AppIcons.arrowDown();
                        String scrollLabel = labels.jumpToLatestLabel();
                        // The arrow icon is tinted with the primary color and labelled for jumping
                        // to the latest item.
                        long tint = ThemeColors.primary((ColorScheme) composer.consume(colors));
                        composer.startReplaceGroup(1980326804);
                        kotlinx.coroutines.CoroutineScope scope = this.deleteAction;
                        // ProviderActionHandler kind 3 captures the scope, listState and item
                        // list, and is rebuilt when any of the three changes.
                        boolean scrollChanged = composer.changedInstance(scope) | composer.changed(listState) | composer.changedInstance(collection);
                        Object scrollClick = composer.rememberedValue();
                        if (scrollChanged || scrollClick == empty) {
                            scrollClick = new ProviderActionHandler(3, scope, listState, collection);
                            composer.updateRememberedValue(scrollClick);
                        }
                        composer.endReplaceGroup();
                        ChatComposables.IconActionButton(scrollIcon, scrollLabel, false, tint, (Function0) scrollClick, composer, 0, 4);
                        // Closes the button node inside the box.
                        composer.endNode();
                    }
                    composer.endReplaceGroup();
                    // Closes the box holding the list and the button.
                    composer.endNode();
                }
            }
        }
        // Unit is returned on every path, including the skipped one.
        return Unit.INSTANCE;
    }
}
