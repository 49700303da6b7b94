/*
 * Renders one of three text buttons, chosen by variant. Each button gets a click handler built
 * once from the shared expanded state and a label lambda built from strings. Each branch first
 * checks whether the composer may skip, then remembers the handler inside a replace group, then
 * calls TextButton.
 */
package app.provider.sync;

import runtime.ComposableLambdaFactory;
import runtime.ComposeDefaults;
import androidx.compose.material3.ButtonKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import app.strings.AgentViewModel;
import app.ui.agent.StateUpdater;
import app.ui.agent.TextButtonContent;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRowContent implements Function2 {
    /**
     * Picks the branch in invoke: 0 and 1 have their own cases, and every other value, negatives
     * included, takes the default branch.
     */
    public final int variant;
    public final MutableState expanded;
    public final AgentViewModel strings;

    public ButtonRowContent(int i, MutableState mutableState, AgentViewModel agentViewModel) {
        this.variant = i;
        this.expanded = mutableState;
        this.strings = agentViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // When the changed mask masked with 3 equals 2 and the composer is skipping, the
                // earlier output is kept by jumping to the group end, so no button is emitted
                // again.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-1995236311);
                    // rememberedValue returns the Empty sentinel only while nothing is stored in
                    // this slot. So the StateUpdater is created on first composition and reused
                    // afterwards, and it is not keyed on expanded or strings.
                    Object objRememberedValue = composer.rememberedValue();
                    if (objRememberedValue == ComposeDefaults.Empty) {
                        objRememberedValue = new StateUpdater(this.expanded, 21);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    // The replace group opened above has to close before TextButton is called, so
                    // that the slot table stays balanced.
                    Function0 function0 = (Function0) objRememberedValue;
                    composer.endReplaceGroup();
                    // The remembered updater is the click handler and a composable lambda over
                    // strings is the label; every other TextButton parameter is passed as null or
                    // false.
                    ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, ComposableLambdaFactory.create(-1659415572, new TextButtonContent(this.strings, 7), composer), composer, 805306374, 510);
                }
                return Unit.INSTANCE;
            // Same shape as variant 0; only the group key, the updater code and the label code
            // differ.
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    composer2.startReplaceGroup(-797098217);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (objRememberedValue2 == ComposeDefaults.Empty) {
                        objRememberedValue2 = new StateUpdater(this.expanded, 26);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    Function0 function02 = (Function0) objRememberedValue2;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(function02, null, false, null, null, null, null, null, null, ComposableLambdaFactory.create(-450485204, new TextButtonContent(this.strings, 8), composer2), composer2, 805306374, 510);
                }
                return Unit.INSTANCE;
            // Reached by any variant other than 0 or 1.
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    composer3.startReplaceGroup(-797059431);
                    Object objRememberedValue3 = composer3.rememberedValue();
                    if (objRememberedValue3 == ComposeDefaults.Empty) {
                        objRememberedValue3 = new StateUpdater(this.expanded, 27);
                        composer3.updateRememberedValue(objRememberedValue3);
                    }
                    Function0 function03 = (Function0) objRememberedValue3;
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton(function03, null, false, null, null, null, null, null, null, ComposableLambdaFactory.create(-2098499611, new TextButtonContent(this.strings, 10), composer3), composer3, 805306374, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
