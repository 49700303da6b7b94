package app.ui.agent;

import E.G0_2;
import E.N0_2;
import E.O0_2;

import H.X0_2;
import H.c0_2;
import H.n0_2;

import app.strings.AgentViewModel;
import app.navigation.BackStack;
import app.json.JsonBuilderKt;
import app.chat.ChatPromptBuilder;
import app.agent.tool.PendingQuestion;
import app.sync.AppContainer;
import app.ui.chat.ChatComposables;

import androidx.compose.foundation.layout.FillElement;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * kind decides how payload, valueState and onChange are cast: 0 is a PendingQuestion, a c0_2 and a
 * Function1; 1 is a model List, a selected String and a Function1; 2 is an AppContainer, a c0_2
 * and a BackStack.
 */
public final class ProviderEditorContent implements Function2 {
    public final int kind;
    public final Object payload;
    public final Object valueState;
    public final Object onChange;
    public final AgentViewModel viewModel;

    public ProviderEditorContent(PendingQuestion pendingQuestion, c0_2 mutableState, Function1 function1, AgentViewModel agentViewModel) {
        this.kind = 0;
        this.payload = pendingQuestion;
        this.valueState = mutableState;
        this.onChange = function1;
        this.viewModel = agentViewModel;
    }

    public ProviderEditorContent(AgentViewModel viewModel, AppContainer appContainer, BackStack backStack, c0_2 mutableState) {
        this.kind = 2;
        this.viewModel = viewModel;
        this.payload = appContainer;
        this.onChange = backStack;
        this.valueState = mutableState;
    }

    public ProviderEditorContent(List list, AgentViewModel agentViewModel, String str, Function1 function1) {
        this.kind = 1;
        this.payload = list;
        this.viewModel = agentViewModel;
        this.valueState = str;
        this.onChange = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                H.p_2 $composer = (H.p_2) obj;
                // When the low two bits of the change flags equal 2 and the composer can skip,
                // nothing changed, so recomposition is skipped.
                if ((((Number) obj2).intValue() & 3) == 2 && $composer.y()) {
                    $composer.M();
                } else {
                    T.l_2 modifier = T.l_2.a;
                    T.o_2 $this$surface$iv$iv = O.c_2.Y(androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.a, 0.0f, 260, 1), O.c_2.V($composer));
                    q.s_2 measurePolicy$iv$iv = q.q_2.a(q.i_2.c, T.b_2.o, $composer, 0);
                    int compositeKeyHash = $composer.P_3;
                    n0_2 localMap = $composer.m();
                    T.o_2 materialized$iv$iv = T.a_2.d($composer, $this$surface$iv$iv);
                    s0.h_2.c.getClass();
                    s0.f_2 nodeFactory = s0.g_2.b;
                    $composer.V();
                    if ($composer.O) {
                        $composer.l(nodeFactory);
                    } else {
                        $composer.e0();
                    }
                    H.d_2.P($composer, measurePolicy$iv$iv, s0.g_2.f);
                    H.d_2.P($composer, localMap, s0.g_2.e);
                    s0.e_2 setKeyHash = s0.g_2.g;
                    if ($composer.O || !w2.Intrinsics.a($composer.H(), compositeKeyHash)) {
                        A.m_2.r(compositeKeyHash, $composer, compositeKeyHash, setKeyHash);
                    }
                    H.d_2.P($composer, materialized$iv$iv, s0.g_2.d);
                    PendingQuestion question = (PendingQuestion) this.payload;
                    String questionText = question.question;
                    B0.K_2 titleStyle = ((N0_2) $composer.k(O0_2.a)).k;
                    G0_2.b(questionText, null, ((E.z_2) $composer.k(E.B.a)).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, $composer, 0, 0, 65530);
                    $composer.R(-1314196339);
                    List options = question.options;
                    boolean empty = options.isEmpty();
                    H.W_2 emptyMarker = H.l_2.a;
                    if (!empty) {
                        q.b_2.a($composer, androidx.compose.foundation.layout.c_2.b(modifier, 8));
                        Iterator it = options.iterator();
                        int index = 0;
                        while (it.hasNext()) {
                            Object item = it.next();
                            int number = index + 1;
                            // index starts at 0 and only increases, so this branch cannot be
                            // reached unless the counter overflows.
                            if (index < 0) {
                                l2.m_2.P0();
                                throw null;
                            }
                            String option = (String) item;
                            $composer.R(925369202);
                            Function1 onOptionSelected = (Function1) this.onChange;
                            boolean changed = $composer.f(onOptionSelected) | $composer.f(option);
                            Object remembered = $composer.H();
                            // The click action is rebuilt only when the option or callback
                            // changes; otherwise the remembered instance is reused across
                            // recompositions.
                            if (changed || remembered == emptyMarker) {
                                remembered = new OptionClickAction(option, onOptionSelected);
                                $composer.b0(remembered);
                            }
                            Function0 function0 = (Function0) remembered;
                            $composer.p(false);
                            // Options are shown numbered from 1, so number is always index + 1.
                            JsonBuilderKt.OptionRow(number, option, function0, $composer, 0);
                            q.b_2.a($composer, androidx.compose.foundation.layout.c_2.b(modifier, 4));
                            index = number;
                        }
                    }
                    // This closes the group opened for the options even when the list is empty,
                    // keeping begin and end calls balanced.
                    $composer.p(false);
                    $composer.R(-1314180914);
                    if (question.allowFreeText) {
                        q.b_2.a($composer, androidx.compose.foundation.layout.c_2.b(modifier, 6));
                        c0_2 state = (c0_2) this.valueState;
                        String value = (String) state.getValue();
                        FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
                        B0.K_2 textStyle = ((N0_2) $composer.k(O0_2.a)).l;
                        $composer.R(-1314175186);
                        boolean stateChanged = $composer.f(state);
                        Object remembered2 = $composer.H();
                        if (stateChanged || remembered2 == emptyMarker) {
                            // Kind 0 writes the raw typed text straight into the free-text state.
                            remembered2 = new ProviderFieldUpdater(state, 0);
                            $composer.b0(remembered2);
                        }
                        Function1 onValueChange = (Function1) remembered2;
                        $composer.p(false);
                        E.c0_2.a(value, onValueChange, fillElement, false, false, textStyle, null, P.u_2.b(-1599905741, new AgentHintContent(this.viewModel, 2), $composer), null, null, null, null, null, false, null, null, null, false, 3, 0, null, null, null, $composer, 12583296, 100663296, 0, 8126296);
                    }
                    $composer.p(false);
                    $composer.p(true);
                }
                return k2.Unit.INSTANCE;
            }
            case 1: {
                H.p_2 $composer2 = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && $composer2.y()) {
                    $composer2.M();
                } else {
                    List models = (List) this.payload;
                    // An empty model list shows the no-models text in place of the list, and no
                    // selection callback is remembered.
                    if (models.isEmpty()) {
                        $composer2.R(638727564);
                        G0_2.b(this.viewModel.getNoModelsText(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((N0_2) $composer2.k(O0_2.a)).l, $composer2, 0, 0, 65534);
                        $composer2.p(false);
                    } else {
                        $composer2.R(638844217);
                        T.o_2 listModifier = androidx.compose.foundation.layout.c_2.b(T.l_2.a, 180);
                        $composer2.R(-949221446);
                        // The list is compared as an instance, while the selected text and
                        // callback are compared by equality.
                        boolean modelsChanged = $composer2.h(models);
                        String selected = (String) this.valueState;
                        boolean selectedChanged = modelsChanged | $composer2.f(selected);
                        Function1 onSelect = (Function1) this.onChange;
                        boolean changed2 = selectedChanged | $composer2.f(onSelect);
                        Object remembered3 = $composer2.H();
                        if (changed2 || remembered3 == H.l_2.a) {
                            remembered3 = new ChatPromptBuilder(models, selected, onSelect);
                            $composer2.b0(remembered3);
                        }
                        Function1 listContent = (Function1) remembered3;
                        $composer2.p(false);
                        m1.i_2.a(listModifier, null, null, false, null, null, null, false, listContent, $composer2, 6, 254);
                        $composer2.p(false);
                    }
                }
                return k2.Unit.INSTANCE;
            }
            default: {
                H.p_2 $composer3 = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && $composer3.y()) {
                    $composer3.M();
                } else {
                    T.o_2 $this$background$iv = androidx.compose.foundation.a_2.a(ChatComposables.screenModifier($composer3, androidx.compose.foundation.layout.c_2.a), ((E.z_2) $composer3.k(E.B.a)).I, graphics.I_2.a);
                    T.f_2 verticalAlignment$iv = T.b_2.n;
                    q.U_2 rowMeasurePolicy$iv = q.T_2.b(q.i_2.a, verticalAlignment$iv, $composer3, 48);
                    int compositeKeyHash2 = $composer3.P_3;
                    n0_2 localMap2 = $composer3.m();
                    T.o_2 materialized$iv = T.a_2.d($composer3, $this$background$iv);
                    s0.h_2.c.getClass();
                    s0.f_2 nodeFactory2 = s0.g_2.b;
                    $composer3.V();
                    if ($composer3.O) {
                        $composer3.l(nodeFactory2);
                    } else {
                        $composer3.e0();
                    }
                    H.d_2.P($composer3, rowMeasurePolicy$iv, s0.g_2.f);
                    H.d_2.P($composer3, localMap2, s0.g_2.e);
                    s0.e_2 setKeyHash2 = s0.g_2.g;
                    if ($composer3.O || !w2.Intrinsics.a($composer3.H(), compositeKeyHash2)) {
                        A.m_2.r(compositeKeyHash2, $composer3, compositeKeyHash2, setKeyHash2);
                    }
                    H.d_2.P($composer3, materialized$iv, s0.g_2.d);
                    String currentProviderDisplay = this.viewModel.getCurrentProviderLabel();
                    T.o_2 modifier2 = q.V_2.a();
                    X0_2 state3 = (c0_2) this.valueState;
                    // The action is enabled only when the text state is not blank.
                    boolean isValid = !C2.p_2.y0((String) state3.getValue());
                    $composer3.R(-279640538);
                    AppContainer container = (AppContainer) this.payload;
                    boolean containerChanged = $composer3.h(container);
                    BackStack backStack = (BackStack) this.onChange;
                    boolean changed3 = containerChanged | $composer3.f(backStack);
                    Object remembered4 = $composer3.H();
                    if (changed3 || remembered4 == H.l_2.a) {
                        // Kind 4 sends the current text through ChatScreenKt.sendMessage with the
                        // container and back stack.
                        remembered4 = new ProviderActionHandler(4, container, backStack, state3);
                        $composer3.b0(remembered4);
                    }
                    Function0 onClick = (Function0) remembered4;
                    $composer3.p(false);
                    ChatComposables.ProviderOption(currentProviderDisplay, modifier2, null, isValid, onClick, $composer3, 0, 4);
                    $composer3.p(true);
                }
                return k2.Unit.INSTANCE;
            }
        }
    }
}
