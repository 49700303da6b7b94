/*
 * Supplies two composable bodies over one back stack. Variant 0 is a row-scope settings chip; any
 * other variant is a card with four navigation items. Every click handler is a FileLambda on the
 * back stack with a different code, and all but one are remembered and rebuilt when the back stack
 * changes.
 */
package app.provider.sync;

import runtime.ComposeDefaults;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;

import androidx.compose.foundation.layout.ColumnScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.strings.AgentViewModel;
import app.navigation.BackStack;
import app.ui.files.FileLambda;
import app.ui.chat.ChatComposables;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsRows implements Function3 {
    public final int variant;
    public final AgentViewModel strings;
    /**
     * Key for every remembered handler. composer.changed compares by equality, so passing an equal
     * back stack reuses the old handlers.
     */
    public final BackStack repository;

    /**
     * variant comes last among the arguments; 0 selects the chip and every other value selects the
     * card.
     */
    public SettingsRows(AgentViewModel agentViewModel, BackStack backStack, int i) {
        this.variant = i;
        this.strings = agentViewModel;
        this.repository = backStack;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                RowScope WatchScaffold = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(WatchScaffold, "$this$WatchScaffold");
                // When the changed mask masked with 17 equals 16 and the composer is skipping, the
                // earlier chip is kept and nothing below runs.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector vectorPainterFor = SettingsKt.getSettings(Icons.Filled.INSTANCE);
                    String syncTitle = this.strings.settingsLabel();
                    composer.startReplaceGroup(1238370281);
                    // The handler is rebuilt when the back stack differs from the last one seen,
                    // or when nothing is stored yet.
                    boolean zChangedRef = composer.changed(this.repository);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChangedRef || objRememberedValue == ComposeDefaults.Empty) {
                        BackStack backStack = this.repository;
                        FileLambda fileLambda = new FileLambda(backStack, 15);
                        composer.updateRememberedValue(fileLambda);
                        objRememberedValue = fileLambda;
                    }
                    Function0 function0 = (Function0) objRememberedValue;
                    composer.endReplaceGroup();
                    // Icon and label are read on every composition; only the click handler is
                    // remembered.
                    ChatComposables.toolChip(vectorPainterFor, syncTitle, false, 0L, function0, composer, 0, 12);
                }
                return Unit.INSTANCE;
            default:
                ColumnScope SettingCard = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(SettingCard, "$this$SettingCard");
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Each remembered handler sits in its own replace group. These groups must
                    // open and close in the same order every time, so the slots line up.
                    String providerTitle = this.strings.providersLabel();
                    String providerSubtitle = this.strings.providersHint();
                    composer2.startReplaceGroup(65279876);
                    boolean zChangedRef2 = composer2.changed(this.repository);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (zChangedRef2 || objRememberedValue2 == ComposeDefaults.Empty) {
                        BackStack backStack2 = this.repository;
                        objRememberedValue2 = new FileLambda(backStack2, 20);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    Function0 function02 = (Function0) objRememberedValue2;
                    composer2.endReplaceGroup();
                    // Every item passes "›" as its third argument. The fourth argument is true for
                    // the first three items and false for the about item.
                    ChatComposables.SettingItem(providerTitle, providerSubtitle, "›", true, function02, composer2, 3456, 0);
                    String modelsTitle = this.strings.modelsLabel();
                    String modelsSubtitle = this.strings.modelsHint();
                    composer2.startReplaceGroup(65287051);
                    boolean zChangedRef3 = composer2.changed(this.repository);
                    Object objRememberedValue3 = composer2.rememberedValue();
                    if (zChangedRef3 || objRememberedValue3 == ComposeDefaults.Empty) {
                        BackStack backStack3 = this.repository;
                        objRememberedValue3 = new FileLambda(backStack3, 21);
                        composer2.updateRememberedValue(objRememberedValue3);
                    }
                    Function0 function03 = (Function0) objRememberedValue3;
                    composer2.endReplaceGroup();
                    ChatComposables.SettingItem(modelsTitle, modelsSubtitle, "›", true, function03, composer2, 3456, 0);
                    // This handler is constructed directly in the call rather than remembered, so
                    // a new FileLambda is made on every composition of the card.
                    ChatComposables.SettingItem(this.strings.tokenUsageLabel(), this.strings.tokenUsageCostHint(), "›", true, new FileLambda(this.repository, 26), composer2, 3456, 0);
                    String aboutTitle = this.strings.aboutLabel();
                    String aboutSubtitle = this.strings.aboutHint();
                    composer2.startReplaceGroup(65293093);
                    boolean zChangedRef4 = composer2.changed(this.repository);
                    Object objRememberedValue4 = composer2.rememberedValue();
                    if (zChangedRef4 || objRememberedValue4 == ComposeDefaults.Empty) {
                        BackStack backStack4 = this.repository;
                        objRememberedValue4 = new FileLambda(backStack4, 22);
                        composer2.updateRememberedValue(objRememberedValue4);
                    }
                    Function0 function04 = (Function0) objRememberedValue4;
                    composer2.endReplaceGroup();
                    ChatComposables.SettingItem(aboutTitle, aboutSubtitle, "›", false, function04, composer2, 384, 8);
                }
                return Unit.INSTANCE;
        }
    }
}
