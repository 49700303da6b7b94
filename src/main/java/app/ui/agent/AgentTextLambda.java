/*
 * Draws one line of themed text for the agent UI, picked by kind. Kinds 0 to 7 each have a branch,
 * and every other value shows the folder-name hint. Each branch renders unless Compose reports
 * unchanged input and is skipping, in which case it jumps to the group end.
 */
package app.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TypographyKt;
import kotlin.Unit;
import material3.BasicText;
import material3.ThemeColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;

import app.strings.AgentViewModel;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class AgentTextLambda implements Function2 {
    /**
     * Not range-checked. Any value outside 0 to 7, including negatives, renders the default
     * folder-name hint.
     */
    public final int kind;
    public final AgentViewModel viewModel;
    /**
     * Takes the view model first and the kind second.
     */
    public AgentTextLambda(AgentViewModel agentViewModel, int id) { kind = id; this.viewModel = agentViewModel; }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        switch (kind) {
            case 0:
                // This test is the inverse of the usual skip check. Text is emitted unless the low
                // two changed bits equal 2 and the composer is skipping.
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    AgentViewModel viewModel = this.viewModel;
                    viewModel.getClass();
                    // Kind 0 shows this fixed string in bodyMedium rather than a view model label.
                    String text = "AI Agent";
                    CompositionLocal obj = TypographyKt.getLocalTypography();
                    TextStyle textStyle = ((Typography) composer.consume(obj)).getBodyMedium();
                    BasicText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Kind 1 is the only variant drawn in the theme's primary color. The others
                    // pass 0L as the color argument.
                    String status = viewModel.generatingLabel();
                    CompositionLocal obj = TypographyKt.getLocalTypography();
                    TextStyle textStyle = ((Typography) composer.consume(obj)).getBodyMedium();
                    Object obj2 = ColorSchemeKt.getLocalColorScheme();
                    BasicText.text(status, null, ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Kind 2 uses bodySmall, which it shares with the default branch.
                    BasicText.text(viewModel.orTypeOwnLabel(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Kind 3 shows the confirm-done label in bodyMedium.
                    BasicText.text(viewModel.confirmDoneLabel(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    String footnote = viewModel.sayingSomethingHint();
                    CompositionLocal obj = TypographyKt.getLocalTypography();
                    // Kind 4 is the only variant styled with titleMedium.
                    TextStyle textStyle = ((Typography) composer.consume(obj)).getTitleMedium();
                    BasicText.text(footnote, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Kind 5 shows the input label in bodyMedium.
                    BasicText.text(viewModel.inputLabel(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Kind 6 shows the empty-list label in bodyMedium.
                    String emptyMessage = viewModel.noneLabel();
                    CompositionLocal obj = TypographyKt.getLocalTypography();
                    TextStyle textStyle = ((Typography) composer.consume(obj)).getBodyMedium();
                    BasicText.text(emptyMessage, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Kind 7 shows the send-failure label in bodyMedium.
                    String errorMessage = viewModel.sendFailedLabel();
                    CompositionLocal obj = TypographyKt.getLocalTypography();
                    TextStyle textStyle = ((Typography) composer.consume(obj)).getBodyMedium();
                    BasicText.text(errorMessage, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Reached for every kind not listed above, rendered in bodySmall.
                    String helperText = viewModel.folderNameHint();
                    CompositionLocal obj = TypographyKt.getLocalTypography();
                    TextStyle textStyle = ((Typography) composer.consume(obj)).getBodySmall();
                    BasicText.text(helperText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
