package app.ui.agent;

import app.strings.AgentViewModel;
import app.ui.base.BasicText;
import app.ui.base.ColorScheme;
import app.ui.base.LocalColorScheme;
import app.ui.base.LocalContentColor;
import app.ui.base.TextColorHolder;
import app.ui.runtime.Composer;
import app.ui.runtime.CompositionLocalKey;
import app.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One composable content lambda shared by several text slots, with the slot picked by kind. Kind 0
 * draws a fixed label, kinds 1 to 7 and any other value each draw one view-model string. Any kind
 * above 7 falls to the helper-text branch instead of failing.
 */
public final class AgentTextLambda implements Function2 {
    public final int kind;
    public final AgentViewModel viewModel;
    public AgentTextLambda(AgentViewModel agentViewModel, int id) { kind = id; this.viewModel = agentViewModel; }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        switch (kind) {
            case 0:
                // The low two bits of the changed mask equal 2 only when the caller reports no
                // parameter change. Drawing is skipped only if that holds and the composer also
                // agrees to skip. Otherwise the text is emitted again.
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.isSkipping()) {
                    AgentViewModel viewModel = this.viewModel;
                    // The view model is dereferenced only so a null one fails here, because this
                    // branch otherwise never reads it.
                    viewModel.getClass();
                    String text = "AI Agent";
                    CompositionLocalKey obj = LocalColorScheme.key;
                    TextStyle textStyle = ((ColorScheme) composer.consume(obj)).bodyStyle;
                    // The final mask 65534 has only bit 0 clear, so the text is the only argument
                    // supplied and every other parameter takes its default.
                    BasicText.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                } else {
                    // The group must be closed by skipping when nothing is emitted, or the slot
                    // table falls out of step with the caller's group.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.isSkipping()) {
                    String status = viewModel.statusText();
                    CompositionLocalKey obj = LocalColorScheme.key;
                    TextStyle textStyle = ((ColorScheme) composer.consume(obj)).bodyStyle;
                    Object obj2 = LocalContentColor.key;
                    // Mask 65530 clears bits 0 and 2, so both the text and the content color are
                    // passed explicitly. Bit 2 matches the third argument, which carries the
                    // color.
                    BasicText.Text(status, null, ((TextColorHolder) composer.consume(LocalContentColor.key)).color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.isSkipping()) {
                    // Hint text uses the caption style rather than the body style.
                    BasicText.Text(viewModel.hintText(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ColorScheme) composer.consume(LocalColorScheme.key)).captionStyle, composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.isSkipping()) {
                    BasicText.Text(viewModel.actionLabel(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ColorScheme) composer.consume(LocalColorScheme.key)).bodyStyle, composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.isSkipping()) {
                    String footnote = viewModel.footnote();
                    CompositionLocalKey obj = LocalColorScheme.key;
                    // The footnote is drawn with the heading style, unlike the other body-text
                    // kinds.
                    TextStyle textStyle = ((ColorScheme) composer.consume(obj)).headingStyle;
                    BasicText.Text(footnote, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.isSkipping()) {
                    BasicText.Text(viewModel.placeholder(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ColorScheme) composer.consume(LocalColorScheme.key)).bodyStyle, composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.isSkipping()) {
                    String emptyMessage = viewModel.emptyMessage();
                    CompositionLocalKey obj = LocalColorScheme.key;
                    TextStyle textStyle = ((ColorScheme) composer.consume(obj)).bodyStyle;
                    BasicText.Text(emptyMessage, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.isSkipping()) {
                    String errorMessage = viewModel.errorMessage();
                    CompositionLocalKey obj = LocalColorScheme.key;
                    TextStyle textStyle = ((ColorScheme) composer.consume(obj)).bodyStyle;
                    BasicText.Text(errorMessage, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.isSkipping()) {
                    String helperText = viewModel.helperText();
                    CompositionLocalKey obj = LocalColorScheme.key;
                    // Helper text uses the caption style. This is the branch every kind above 7
                    // reaches.
                    TextStyle textStyle = ((ColorScheme) composer.consume(obj)).captionStyle;
                    BasicText.Text(helperText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
