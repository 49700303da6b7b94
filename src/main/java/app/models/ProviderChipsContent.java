/*
 * Supplies the body of a composable panel and picks one of two layouts by caseId. Case 0 reads a
 * list of DiagStep from itemsState and draws a status row for each. Any other caseId reads a
 * Provider from itemsState and draws one selectable row per available model, marking the default
 * model. Both branches skip all work when Compose reports unchanged input and a skipping composer.
 */
package app.models;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.chat.DiagStep;

import app.ui.chat.ChatComposables;

import com.jalraren.domain.model.Provider;

import java.util.Iterator;
import java.util.List;

import app.pairing.ModelChipAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import runtime.ComposeDefaults;

public final class ProviderChipsContent implements Function3 {
    public final int caseId;
    public final MutableState itemsState;

    public ProviderChipsContent(MutableState itemsState, int caseId) {
        this.caseId = caseId;
        this.itemsState = itemsState;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object index) {
        switch (this.caseId) {
            case 0:
                Composer composer2 = (Composer) composer;
                int intValue = ((Number) index).intValue();
                // The body runs unless the change mask, masked with 17, equals 16 while the
                // composer is skipping; in that case the whole group is skipped.
                if ((intValue & 17) != 16 || !composer2.getSkipping()) {
                    Iterator it = ((List) this.itemsState.getValue()).iterator();
                    while (it.hasNext()) {
                        ChatComposables.showStatusRow((DiagStep) it.next(), composer2, 0);
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                int intValue2 = ((Number) index).intValue();
                if ((intValue2 & 17) != 16 || !composer3.getSkipping()) {
                    MutableState mutableState = this.itemsState;
                    // For models [a, b] with default a, the rows read ✓ a (selected) and b (not
                    // selected).
                    for (final String str : (List<String>) ((Provider) mutableState.getValue()).availableModels) {
                        boolean areEqual = Intrinsics.areEqual(str, ((Provider) mutableState.getValue()).defaultModel);
                        String str2 = areEqual ? "✓ " + str : str;
                        composer3.startReplaceGroup(-620583563);
                        // The click action is rebuilt only when the state object or the model name
                        // changes, or when the slot is still empty. Otherwise the remembered
                        // action is reused, so a row keeps the same action across recompositions.
                        boolean changed = composer3.changed(mutableState) | composer3.changed(str);
                        Object remembered = composer3.rememberedValue();
                        if (changed || remembered == ComposeDefaults.Empty) {
                            ModelChipAction action = new ModelChipAction(str, mutableState, 1);
                            composer3.updateRememberedValue(action);
                            remembered = action;
                        }
                        Function0 function0 = (Function0) remembered;
                        composer3.endReplaceGroup();
                        ChatComposables.TextActionRow(str2, areEqual, function0, composer3, 0, 0);
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
