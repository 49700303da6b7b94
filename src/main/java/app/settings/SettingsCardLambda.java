package app.settings;

import A.m_2;

import B0.K_2;

import E.B;
import E.G0_2;
import E.N0_2;
import E.O0_2;
import E.z_2;

import H.X0_2;
import H.c0_2;
import H.n0_2;
import H.p_2;

import N1.ChatPromptBuilder;

import T.f_2;
import T.l_2;

import android.content.Context;

import app.mcp.settings.SettingChangeHandler;

import app.strings.AgentViewModel;

import app.ui.agent.ActionRunner;
import app.ui.agent.ProviderActionHandler;

import app.ui.chat.ChatComposables;

import com.jalraren.domain.model.AppSettings;

import java.io.File;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import q.T_2;
import q.U_2;
import q.V_2;
import q.i_2;
import q.q_2;
import q.s_2;
import q.t_2;

import s0.g_2;
import s0.h_2;

import t0.d0_2;

import w2.Intrinsics;

import k2.Unit;

/**
 * Shared lambda for settings cards; $variant decides how $state and $callback are cast, so a
 * constructor call must pass objects of the types that branch expects.
 */
public final class SettingsCardLambda implements Function3 {
    public final int $variant;
    public final Object $callback;
    public final Object $state;
    public final AgentViewModel $viewModel;

    public SettingsCardLambda(AgentViewModel agentViewModel, Object state, Object callback, int variant) {
        this.$variant = variant;
        this.$viewModel = agentViewModel;
        this.$state = state;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.$variant;
        switch (i) {
            case 0:
                t_2 $this$SettingCard = (t_2) obj;
                p_2 composer = (p_2) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$SettingCard, "$this$SettingCard");
                // Masks bits 0 and 4. When the result is 16 and composer.y() is true, the branch
                // calls composer.M() and draws nothing; any other result draws the content.
                if ((intValue & 17) != 16 || !composer.y()) {
                    f_2 rowAlignmentHorizontal = T.b_2.n;
                    l_2 modifierCompanion = l_2.a;
                    U_2 rowMeasureBlocks = T_2.b(i_2.a, rowAlignmentHorizontal, composer, 48);
                    int rowKeyHash = composer.P_3;
                    n0_2 rowLocals = composer.m();
                    T.o_2 modifier$iv = T.a_2.d(composer, modifierCompanion);
                    h_2.c.getClass();
                    s0.f_2 nodeFactory = g_2.b;
                    // The same begin, create-or-reuse, set-properties sequence is used for the row
                    // and later the column, and the order must stay matched.
                    composer.V();
                    // composer.O picks a new node through the factory; otherwise composer.e0()
                    // reuses the existing node.
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.e0();
                    }
                    s0.e_2 setMeasureBlocks = g_2.f;
                    H.d_2.P(composer, rowMeasureBlocks, setMeasureBlocks);
                    s0.e_2 setLocals = g_2.e;
                    H.d_2.P(composer, rowLocals, setLocals);
                    s0.e_2 keyHashSetter = g_2.g;
                    // The key hash is written when composer.O is set or when the stored value
                    // differs from it.
                    if (composer.O || !Intrinsics.areEqual(composer.H(), Integer.valueOf(rowKeyHash))) {
                        m_2.r(rowKeyHash, composer, rowKeyHash, keyHashSetter);
                    }
                    s0.e_2 setModifier = g_2.d;
                    H.d_2.P(composer, modifier$iv, setModifier);
                    T.o_2 modifier2 = V_2.a();
                    s_2 colMeasureBlocks = q_2.a(i_2.c, T.b_2.o, composer, 0);
                    int columnKeyHash = composer.P_3;
                    n0_2 columnLocals = composer.m();
                    T.o_2 columnModifier = T.a_2.d(composer, modifier2);
                    composer.V();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.e0();
                    }
                    H.d_2.P(composer, colMeasureBlocks, setMeasureBlocks);
                    H.d_2.P(composer, columnLocals, setLocals);
                    if (composer.O || !Intrinsics.areEqual(composer.H(), Integer.valueOf(columnKeyHash))) {
                        m_2.r(columnKeyHash, composer, columnKeyHash, keyHashSetter);
                    }
                    H.d_2.P(composer, columnModifier, setModifier);
                    K_2 textStyle = ((N0_2) composer.k(O0_2.a)).k;
                    z_2 textColorHolder = (z_2) composer.k(B.a);
                    G0_2.b("Example Studio", null, textColorHolder.q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530);
                    q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifierCompanion, 2));
                    K_2 textStyle2 = ((N0_2) composer.k(O0_2.a)).o;
                    z_2 textColorHolder2 = (z_2) composer.k(B.a);
                    G0_2.b("contact@studio.example", null, textColorHolder2.a, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 6, 0, 65530);
                    // Closes the column opened above; the row is closed later, after the toggle.
                    composer.p(true);
                    X0_2 mutableState = (c0_2) this.$callback;
                    // The toggle label depends on the current folded state, taking K0 or o2.
                    boolean isFolded = (Boolean) mutableState.getValue();
                    AgentViewModel agentViewModel = this.$viewModel;
                    String toggleContentDescription = isFolded ? agentViewModel.K0() : agentViewModel.o2();
                    // The group opened by R is closed by p(false) after the cached value is read
                    // or replaced.
                    composer.R(-1675827120);
                    d0_2 eventDispatcher = (d0_2) this.$state;
                    boolean invalid$iv = composer.h(eventDispatcher);
                    Object it$iv = composer.H();
                    // Creates a new handler when the dispatcher has changed or nothing is stored
                    // yet; otherwise the stored one is reused.
                    if (invalid$iv || it$iv == H.l_2.a) {
                        it$iv = new ActionRunner(4, eventDispatcher, mutableState);
                        composer.b0(it$iv);
                    }
                    Function0 onToggle = (Function0) it$iv;
                    composer.p(false);
                    ChatComposables.g(toggleContentDescription, false, onToggle, composer, 0, 2);
                    // Closes the row opened at the start of this branch.
                    composer.p(true);
                    q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifierCompanion, 2));
                } else {
                    composer.M();
                }
                return Unit.INSTANCE;
            // Four switches, each bound to a field of the settings object; SettingChangeHandler
            // codes 4 through 7 keep them apart.
            case 1:
                t_2 $this$SettingCard2 = (t_2) obj;
                p_2 composer2 = (p_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$SettingCard2, "$this$SettingCard");
                if ((intValue2 & 17) != 16 || !composer2.y()) {
                    String firstTitle = this.$viewModel.u1();
                    AppSettings settings = (AppSettings) this.$state;
                    boolean firstChecked = settings.m;
                    composer2.R(1578642687);
                    // The handler is rebuilt only when the callback changes, so the switch keeps
                    // the same listener across recompositions.
                    boolean f = composer2.f((Function1) this.$callback);
                    Object o = composer2.H();
                    if (f || o == H.l_2.a) {
                        o = new SettingChangeHandler(4, (Function1) this.$callback);
                        composer2.b0(o);
                    }
                    composer2.p(false);
                    ChatComposables.N(firstTitle, null, firstChecked, (Function1) o, composer2, 0, 2);
                    String secondTitle = this.$viewModel.c1();
                    composer2.R(1578648572);
                    boolean f2 = composer2.f((Function1) this.$callback);
                    Object o2 = composer2.H();
                    if (f2 || o2 == H.l_2.a) {
                        o2 = new SettingChangeHandler(5, (Function1) this.$callback);
                        composer2.b0(o2);
                    }
                    composer2.p(false);
                    ChatComposables.N(secondTitle, null, settings.l_3, (Function1) o2, composer2, 0, 2);
                    String thirdTitle = this.$viewModel.v2();
                    composer2.R(1578654624);
                    boolean f3 = composer2.f((Function1) this.$callback);
                    Object o3 = composer2.H();
                    if (f3 || o3 == H.l_2.a) {
                        o3 = new SettingChangeHandler(6, (Function1) this.$callback);
                        composer2.b0(o3);
                    }
                    composer2.p(false);
                    ChatComposables.N(thirdTitle, null, settings.n, (Function1) o3, composer2, 0, 2);
                    String fourthTitle = this.$viewModel.I0();
                    composer2.R(1578660345);
                    boolean f4 = composer2.f((Function1) this.$callback);
                    Object o5 = composer2.H();
                    if (f4 || o5 == H.l_2.a) {
                        o5 = new SettingChangeHandler(7, (Function1) this.$callback);
                        composer2.b0(o5);
                    }
                    composer2.p(false);
                    ChatComposables.N(fourthTitle, null, settings.j, (Function1) o5, composer2, 0, 2);
                } else {
                    composer2.M();
                }
                return Unit.INSTANCE;
            case 2:
                t_2 $this$SettingCard3 = (t_2) obj;
                p_2 composer3 = (p_2) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$SettingCard3, "$this$SettingCard");
                if ((intValue3 & 17) != 16 || !composer3.y()) {
                    // One switch per provider in L1.f_2.f; a provider is selected when its key b()
                    // is in the set.
                    for (L1.c_2 provider : (List<L1.c_2>) L1.f_2.f) {
                        String providerTitle = this.$viewModel.m(provider.b());
                        String providerDescription = this.$viewModel.X0(provider.b());
                        String providerKey = provider.b();
                        Set set = (Set) this.$state;
                        boolean itemSelected = set.contains(providerKey);
                        // The same group key is used on every loop pass, so caching depends on the
                        // providers keeping the same order.
                        composer3.R(-1192007625);
                        // The bitwise or evaluates every check, so each call is made even when an
                        // earlier one already returned true.
                        boolean invalid$iv2 = composer3.h(set) | composer3.h(provider) | composer3.f((Function1) this.$callback);
                        Object it$iv2 = composer3.H();
                        if (invalid$iv2 || it$iv2 == H.l_2.a) {
                            it$iv2 = new ChatPromptBuilder(4, set, provider, (Function1) this.$callback);
                            composer3.b0(it$iv2);
                        }
                        composer3.p(false);
                        ChatComposables.N(providerTitle, providerDescription, itemSelected, (Function1) it$iv2, composer3, 0, 0);
                    }
                } else {
                    composer3.M();
                }
                return Unit.INSTANCE;
            // Every variant above 2 reads obj as the scaffold scope, $state as a Context and
            // $callback as a File.
            default:
                V_2 $this$WatchScaffold = (V_2) obj;
                p_2 composer4 = (p_2) obj2;
                int intValue4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$WatchScaffold, "$this$WatchScaffold");
                if ((intValue4 & 17) != 16 || !composer4.y()) {
                    g0.f_2 icon = a.a_2.A();
                    AgentViewModel agentViewModel2 = this.$viewModel;
                    String buttonLabel = agentViewModel2.E0();
                    composer4.R(-905529477);
                    Context context = (Context) this.$state;
                    boolean changed$iv = composer4.h(context);
                    File file = (File) this.$callback;
                    boolean changed$iv2 = changed$iv | composer4.h(file) | composer4.h(agentViewModel2);
                    Object remembered = composer4.H();
                    // The click handler is rebuilt when the context, file or view model changes.
                    if (changed$iv2 || remembered == H.l_2.a) {
                        remembered = new ProviderActionHandler(9, context, file, agentViewModel2);
                        composer4.b0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer4.p(false);
                    ChatComposables.q(icon, buttonLabel, false, 0L, onClick, composer4, 0, 12);
                } else {
                    composer4.M();
                }
                return Unit.INSTANCE;
        }
    }
}
