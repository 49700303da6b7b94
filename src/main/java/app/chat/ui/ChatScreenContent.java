package app.chat.ui;

import app.actions.FileLambda;
import app.strings.AgentViewModel;
import app.changelog.ChatActions;
import app.changelog.ChatError;
import app.changelog.PerfProfile;
import app.components.ChatComponents;
import app.sync.AppContainer;
import app.main.MainViewModel;
import app.model.MessageSource;
import app.ui.agent.ProviderActionHandler;
import app.ui.agent.StateUpdater;

import B0.K_2;

import E.G0_2;
import E.N0_2;
import E.O0_2;

import H.W_2;
import H.X0_2;
import H.Y0_2;
import H.c0_2;
import H.n0_2;

import graphics.I_2;

import androidx.compose.foundation.layout.FillElement;

import android.content.Context;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Conversation;
import com.jalraren.domain.model.Provider;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import q.O_2;
import q.T_2;
import q.U_2;

import q0.F_2;

import t0.d0_2;

/**
 * Builds the body of the watch chat screen: a header row, an optional usage indicator, an optional
 * error banner, then either the provider setup prompt, the empty state, or the message list with a
 * scroll button.
 */
public final class ChatScreenContent implements Function3 {
    public final Provider provider;
    public final PerfProfile sessionState;
    public final int maxItemCount;
    public final AppSettings settings;
    public final boolean hasSubtitle;
    public final AgentViewModel labels;
    public final MainViewModel viewModel;
    public final c0_2 conversationState;
    public final c0_2 onNewConversation;
    public final c0_2 onClose;
    public final c0_2 loadingState;
    public final c0_2 errorState;
    public final ChatActions callbacks;
    public final c0_2 messagesState;
    public final r.v_2 listState;
    public final List items;
    public final AppContainer controller;
    public final Context context;
    public final d0_2 navigator;
    public final c0_2 selectionState;
    public final c0_2 onSelect;
    public final X0_2 scrollingState;
    public final K2.c_2 deleteAction;

    /**
     * hasActiveConversation is stored as hasSubtitle and decides whether the third header chip is
     * shown.
     */
    public ChatScreenContent(Provider provider, PerfProfile performanceState, int maxItemCount, AppSettings appSettings, boolean hasActiveConversation, AgentViewModel labels, MainViewModel viewModel, c0_2 conversationState, c0_2 onNewConversation, c0_2 onClose, c0_2 loadingState, c0_2 errorState, ChatActions callbacks, c0_2 messagesState, r.v_2 listState, List items, AppContainer controller, Context context, d0_2 navigator, c0_2 selectionState, c0_2 onSelect, X0_2 scrollingState, K2.c_2 deleteAction) {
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

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        q.t_2 columnScope = (q.t_2) obj;
        H.p_2 composer = (H.p_2) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(columnScope, "$this$WatchScaffold");
        // Bit 16 set with bit 1 clear means the inputs are unchanged; if the composer also allows
        // skipping, the whole screen body is skipped.
        if ((intValue & 17) == 16 && composer.y()) {
            composer.M();
        } else {
            T.l_2 modifier = T.l_2.a;
            FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
            q.c_2 columnArrangement = q.i_2.c;
            T.e_2 horizontalAlignment = T.b_2.o;
            q.s_2 columnPolicy = q.q_2.a(columnArrangement, horizontalAlignment, composer, 0);
            int columnKeyHash = composer.P_3;
            n0_2 columnLocals = composer.m();
            T.o_2 columnModifier = T.a_2.d(composer, fillElement);
            s0.h_2.c.getClass();
            s0.f_2 nodeFactory = s0.g_2.b;
            composer.V();
            // When inserting, a new layout node is created; otherwise the existing node is reused.
            // The same order is kept for every layout below, so policy, locals, key hash and
            // modifier are always set in that sequence.
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            s0.e_2 setPolicy = s0.g_2.f;
            H.d_2.P(composer, columnPolicy, setPolicy);
            s0.e_2 setLocals = s0.g_2.e;
            H.d_2.P(composer, columnLocals, setLocals);
            s0.e_2 setKeyHash = s0.g_2.g;
            // The key hash is written only on insert or when it differs from the remembered value,
            // which avoids redundant updates on recomposition.
            if (composer.O || !Intrinsics.areEqual(composer.H(), Integer.valueOf(columnKeyHash))) {
                A.m_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            s0.e_2 setModifier = s0.g_2.d;
            H.d_2.P(composer, columnModifier, setModifier);
            float smallGap = 3;
            T.o_2 headerPadding = androidx.compose.foundation.layout.b_2.h(fillElement, 0.0f, smallGap, 1);
            T.f_2 verticalAlignment = T.b_2.n;
            U_2 rowPolicy = T_2.b(q.i_2.a, verticalAlignment, composer, 48);
            int rowKeyHash = composer.P_3;
            n0_2 rowLocals = composer.m();
            T.o_2 rowModifier = T.a_2.d(composer, headerPadding);
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            H.d_2.P(composer, rowPolicy, setPolicy);
            H.d_2.P(composer, rowLocals, setLocals);
            if (composer.O || !Intrinsics.areEqual(composer.H(), Integer.valueOf(rowKeyHash))) {
                A.m_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            H.d_2.P(composer, rowModifier, setModifier);
            Provider provider = this.provider;
            // Header title: conversation title, else provider model, else provider name
            String title;
            // Title rule: a non-blank conversation title wins; a blank one falls back to the
            // provider model; a missing conversation or title gives an empty string, which then
            // falls back to the provider name; a null name, or no provider at all, gives the fixed
            // unconfigured label.
            if (provider != null) {
                Conversation conversation = (Conversation) conversationState.getValue();
                if (conversation != null && (title = conversation.title) != null) {
                    if (C2.p_2.y0(title)) {
                        title = provider.model;
                    }
                } else {
                    title = null;
                }
                if (title == null) {
                    title = "";
                }
                if (C2.p_2.y0(title)) {
                    title = provider.name;
                }
                if (title == null) {
                    title = "\u672a\u914d\u7f6e";
                }
            } else {
                title = "\u672a\u914d\u7f6e";
            }
            composer.R(1980083611);
            Object titleClick = composer.H();
            W_2 empty = H.l_2.a;
            // These header click handlers capture only state holders that never change for this
            // instance, so they are created once and never rebuilt.
            if (titleClick == empty) {
                titleClick = new StateUpdater(onNewConversation, 8);
                composer.b0(titleClick);
            }
            composer.p(false);
            ChatComponents.HeaderChip(title, true, (Function0) titleClick, composer, 432, 0);
            float mediumGap = 4;
            q.b_2.a(composer, androidx.compose.foundation.layout.c_2.j(mediumGap));
            AppSettings appSettings = settings;
            String agentLabel = "Agent \u00b7 ".concat(appSettings.agentMode.label);
            MessageSource messageSource = MessageSource.OFF;
            // The agent chip shows as enabled for every agent mode except OFF.
            boolean agentEnabled = appSettings.agentMode != messageSource;
            composer.R(1980092475);
            Object agentClick = composer.H();
            if (agentClick == empty) {
                agentClick = new StateUpdater(onClose, 9);
                composer.b0(agentClick);
            }
            composer.p(false);
            ChatComponents.HeaderChip(agentLabel, agentEnabled, (Function0) agentClick, composer, 384, 0);
            composer.R(1980096288);
            final MainViewModel viewModel = this.viewModel;
            AgentViewModel labels = this.labels;
            // Shown only with an active conversation; its handler is rebuilt whenever the view
            // model changes.
            if (hasSubtitle) {
                q.b_2.a(composer, androidx.compose.foundation.layout.c_2.j(smallGap));
                String subtitle = labels.subtitleLabel();
                composer.R(1980102943);
                boolean viewModelChanged = composer.f(viewModel);
                Object subtitleClick = composer.H();
                if (viewModelChanged || subtitleClick == empty) {
                    subtitleClick = new FileLambda(viewModel, 6);
                    composer.b0(subtitleClick);
                }
                composer.p(false);
                ChatComponents.HeaderChip(subtitle, true, (Function0) subtitleClick, composer, 48, 0);
            }
            composer.p(false);
            q.b_2.a(composer, androidx.compose.foundation.layout.c_2.j(smallGap));
            composer.R(1980107434);
            // The loading label is shown only while loadingState is true.
            if (((Boolean) loadingState.getValue()).booleanValue()) {
                String loadingText = labels.loadingLabel();
                K_2 textStyle = ((N0_2) composer.k(O0_2.a)).o;
                G0_2.b(loadingText, null, ((E.z_2) composer.k(E.B.a)).f, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
            }
            composer.p(false);
            composer.p(true);
            composer.R(308473910);
            if (sessionState.showUsage) {
                // Without a provider the indicator gets a context limit of 0, and maxItemCount is
                // passed as the current count.
                int contextLimit = provider != null ? provider.contextLimit : 0;
                ChatComponents.UsageIndicator(maxItemCount, contextLimit, null, composer, 0);
                q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 2));
            }
            composer.p(false);
            composer.p(true);
            ChatError error = (ChatError) errorState.getValue();
            composer.R(1092653103);
            // The banner appears only when errorState holds an error; dismissing goes through the
            // callbacks, so the handler follows changes to them.
            if (error != null) {
                composer.R(308485340);
                final ChatActions callbacks = this.callbacks;
                boolean callbacksChanged = composer.h(callbacks);
                Object dismissClick = composer.H();
                if (callbacksChanged || dismissClick == empty) {
                    dismissClick = new MessageDelta(callbacks, 2);
                    composer.b0(dismissClick);
                }
                composer.p(false);
                ChatComponents.ErrorBanner(error.message, (Function0) dismissClick, composer, 0);
                q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, mediumGap));
            }
            composer.p(false);
            composer.R(1092658781);
            // A missing provider takes priority over the messages: the setup prompt is shown even
            // if messages exist.
            if (provider == null) {
                // No provider configured yet: show setup hint and button
                T.o_2 setupPadding = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.b, 8);
                q.s_2 setupPolicy = q.q_2.a(q.i_2.d, horizontalAlignment, composer, 6);
                int setupKeyHash = composer.P_3;
                n0_2 setupLocals = composer.m();
                T.o_2 setupModifier = T.a_2.d(composer, setupPadding);
                composer.V();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.e0();
                }
                H.d_2.P(composer, setupPolicy, setPolicy);
                H.d_2.P(composer, setupLocals, setLocals);
                if (composer.O || !Intrinsics.areEqual(composer.H(), Integer.valueOf(setupKeyHash))) {
                    A.m_2.r(setupKeyHash, composer, setupKeyHash, setKeyHash);
                }
                H.d_2.P(composer, setupModifier, setModifier);
                Y0_2 typography = O0_2.a;
                K_2 titleStyle = ((N0_2) composer.k(typography)).i;
                Y0_2 colors = E.B.a;
                G0_2.b("\u8fd8\u6ca1\u6709\u914d\u7f6e\u4f9b\u5e94\u5546", null, ((E.z_2) composer.k(colors)).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65530);
                q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, mediumGap));
                K_2 hintStyle = ((N0_2) composer.k(typography)).l;
                G0_2.b("\u76f4\u8fde\u81ea\u5df1\u7684 API Key\uff0c\u6216\u8fde\u63a5\u7535\u8111\u4e0a\u7684 DSH \u670d\u52a1\u5668\u3002", null, ((E.z_2) composer.k(colors)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65530);
                q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 10));
                String setupLabel = labels.setupProviderLabel();
                g0.f_2 setupIcon = C2.q_2.r();
                composer.R(308517376);
                boolean viewModelChanged = composer.f(viewModel);
                Object setupClick = composer.H();
                if (viewModelChanged || setupClick == empty) {
                    setupClick = new FileLambda(viewModel, 7);
                    composer.b0(setupClick);
                }
                composer.p(false);
                ChatComponents.ActionButton(setupLabel, null, setupIcon, false, (Function0) setupClick, composer, 0, 10);
                composer.p(true);
                composer.p(false);
            } else {
                composer.p(false);
                composer.R(1092691353);
                // With a provider but no messages, the empty state is shown, preceded by the
                // mascot when that setting is on.
                if (((List) messagesState.getValue()).isEmpty()) {
                    q.s_2 emptyPolicy = q.q_2.a(columnArrangement, T.b_2.p, composer, 48);
                    int emptyKeyHash = composer.P_3;
                    n0_2 emptyLocals = composer.m();
                    T.o_2 emptyModifier = T.a_2.d(composer, fillElement);
                    composer.V();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.e0();
                    }
                    H.d_2.P(composer, emptyPolicy, setPolicy);
                    H.d_2.P(composer, emptyLocals, setLocals);
                    if (composer.O || !Intrinsics.areEqual(composer.H(), Integer.valueOf(emptyKeyHash))) {
                        A.m_2.r(emptyKeyHash, composer, emptyKeyHash, setKeyHash);
                    }
                    H.d_2.P(composer, emptyModifier, setModifier);
                    composer.R(308527756);
                    if (appSettings.showMascot) {
                        // 2130968585: mascot image resource
                        ChatComponents.DecorImage(m1.i_2.z(2130968585, composer), androidx.compose.foundation.layout.c_2.g(modifier, 112), null, null, 0.92f, null, composer, 197040, 88);
                        q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 10));
                    }
                    composer.p(false);
                    ChatComponents.EmptyState(labels.emptyTitle(), labels.emptyHint(), null, composer, 0, 4);
                    composer.p(true);
                    composer.p(false);
                } else {
                    composer.p(false);
                    FillElement fillElement2 = androidx.compose.foundation.layout.c_2.b;
                    T.g_2 boxAlignment = T.b_2.d;
                    F_2 boxPolicy = q.m_2.e(boxAlignment, false);
                    int boxKeyHash = composer.P_3;
                    n0_2 boxLocals = composer.m();
                    T.o_2 boxModifier = T.a_2.d(composer, fillElement2);
                    composer.V();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.e0();
                    }
                    H.d_2.P(composer, boxPolicy, setPolicy);
                    H.d_2.P(composer, boxLocals, setLocals);
                    if (composer.O || !Intrinsics.areEqual(composer.H(), Integer.valueOf(boxKeyHash))) {
                        A.m_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash);
                    }
                    H.d_2.P(composer, boxModifier, setModifier);
                    androidx.compose.foundation.layout.a_2 boxScope = androidx.compose.foundation.layout.a_2.a;
                    float tinyGap = 2;
                    O_2 contentPadding = androidx.compose.foundation.layout.b_2.a(1, tinyGap);
                    q.f_2 itemArrangement = new q.f_2(6);
                    composer.R(308559491);
                    List items = this.items;
                    // The item content lambda captures all of these values, so a change to any of
                    // them rebuilds it; the second selection state is captured but not checked.
                    boolean itemsChanged = composer.h(items);
                    AppContainer controller = this.controller;
                    boolean controllerChanged = itemsChanged | composer.h(controller);
                    final MainViewModel listViewModel = viewModel;
                    boolean viewModelChanged = controllerChanged | composer.f(listViewModel);
                    Context context = this.context;
                    boolean contextChanged = viewModelChanged | composer.h(context);
                    final d0_2 navigator = this.navigator;
                    boolean navigatorChanged = contextChanged | composer.h(navigator);
                    final c0_2 selectedMessageState = selectionState;
                    boolean selectionChanged = navigatorChanged | composer.f(selectedMessageState);
                    final AppSettings listSettings = appSettings;
                    boolean settingsChanged = selectionChanged | composer.h(listSettings);
                    final ChatActions listCallbacks = callbacks;
                    boolean callbacksChanged = settingsChanged | composer.h(listCallbacks);
                    Object itemContent = composer.H();
                    if (callbacksChanged || itemContent == empty) {
                        itemContent = new ErrorMapper(items, controller, listViewModel, context, navigator, listSettings, listCallbacks, selectedMessageState, onSelect);
                        composer.b0(itemContent);
                    }
                    Function1 itemContentFunction = (Function1) itemContent;
                    composer.p(false);
                    r.v_2 listState = this.listState;
                    Collection collection = items;
                    m1.i_2.a(fillElement2, listState, contentPadding, false, itemArrangement, null, null, false, itemContentFunction, composer, 24966, 232);
                    composer.R(308663993);
                    // Scroll-to-bottom button when the list is not scrolling and has items
                    if (!((Boolean) scrollingState.getValue()).booleanValue() && !collection.isEmpty()) {
                        T.o_2 clipped = O.c_2.K(androidx.compose.foundation.layout.b_2.j(boxScope.a(T.b_2.l), 0.0f, 0.0f, tinyGap, tinyGap, 3), v.e_2.a);
                        Y0_2 colors = E.B.a;
                        T.o_2 buttonBackground = androidx.compose.foundation.a_2.a(clipped, ((E.z_2) composer.k(colors)).G, I_2.a);
                        F_2 buttonPolicy = q.m_2.e(boxAlignment, false);
                        int buttonKeyHash = composer.P_3;
                        n0_2 buttonLocals = composer.m();
                        T.o_2 buttonModifier = T.a_2.d(composer, buttonBackground);
                        composer.V();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.e0();
                        }
                        H.d_2.P(composer, buttonPolicy, setPolicy);
                        H.d_2.P(composer, buttonLocals, setLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.H(), Integer.valueOf(buttonKeyHash))) {
                            A.m_2.r(buttonKeyHash, composer, buttonKeyHash, setKeyHash);
                        }
                        H.d_2.P(composer, buttonModifier, setModifier);
                        g0.f_2 scrollIcon = C2.q_2.w();
                        String scrollLabel = labels.scrollToBottomLabel();
                        long tint = ((E.z_2) composer.k(colors)).a;
                        composer.R(1980326804);
                        K2.c_2 scope = this.deleteAction;
                        // The scroll handler captures the scope, the list state and the item
                        // collection, so a change to any of them rebuilds it.
                        boolean scrollChanged = composer.h(scope) | composer.f(listState) | composer.h(collection);
                        Object scrollClick = composer.H();
                        if (scrollChanged || scrollClick == empty) {
                            scrollClick = new ProviderActionHandler(3, scope, listState, collection);
                            composer.b0(scrollClick);
                        }
                        composer.p(false);
                        ChatComponents.IconActionButton(scrollIcon, scrollLabel, false, tint, (Function0) scrollClick, composer, 0, 4);
                        composer.p(true);
                    }
                    composer.p(false);
                    composer.p(true);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
