/*
 * Three composable bodies chosen by kind, each taking a receiver scope, the Composer and a changed
 * bitmask. Kind 0 draws three tool chips in a WatchScaffold, kind 1 draws four text fields bound
 * to MutableStates, and any other kind, including the 2 set by the five-argument constructor,
 * draws the performance card. Each callback is stored in the composition through rememberedValue
 * and updateRememberedValue in its own replace group. It is rebuilt only when a captured input
 * changes or the slot is still empty.
 */
package app.chat.ui;

import app.ui.chat.AppIcons;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TypographyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import layout.Paddings;
import layout.Sizes;
import material3.BasicText;
import material3.ThemeColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;

import androidx.compose.ui.text.TextStyle;

import app.changelog.ChatAgent;
import app.changelog.DeviceProfile;
import app.changelog.ModeConfig;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import app.ui.files.FileLambda;

import app.ui.agent.PermissionChoiceAction;
import app.ui.agent.ProviderActionHandler;
import app.ui.agent.ProviderFieldUpdater;

import app.navigation.BackStack;

import app.strings.AgentViewModel;

import app.ui.chat.ChatComposables;

import app.mcp.settings.LimitAdjustAction;
import app.mcp.settings.SettingChangeHandler;

import androidx.compose.foundation.layout.ColumnScope;

import com.jalraren.domain.model.AppSettings;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SettingsScreenContent implements Function3 {
    /**
     * 0 selects the scaffold chips, 1 the repository fields, and any other value the performance
     * card.
     */
    public final int kind;
    /**
     * Supplies the labels and hints. It is never passed to changed, so a new instance alone does
     * not rebuild the remembered callbacks.
     */
    public final AgentViewModel strings;
    /**
     * Holds the AppSettings in kind 0 and the default branch, and a MutableState of String in kind
     * 1.
     */
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Sets kind 2, which falls to the default branch, and types the slots the way the performance
     * card casts them: settings callback, device profile and mode config.
     */
    public SettingsScreenContent(AgentViewModel strings, AppSettings fourth, Function1 first, DeviceProfile second, ModeConfig third) {
        this.kind = 2;
        this.strings = strings;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * General form for kinds 0 and 1. Callers must place objects whose types match the casts of
     * the chosen branch.
     */
    public SettingsScreenContent(AgentViewModel strings, Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.strings = strings;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    ColumnScope scaffoldScope = (ColumnScope) obj;
                    Composer composer = (Composer) obj2;
                    // This is the changed bitmask Compose passes to each composable lambda; only
                    // the skip test below reads it.
                    int intValue = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(scaffoldScope, "$this$WatchScaffold");
                    // Skip when the composer reports nothing changed.
                    if ((intValue & 17) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        androidx.compose.ui.graphics.vector.ImageVector leadingIcon = AppIcons.chats();
                        AgentViewModel strings = this.strings;
                        String leadingLabel = strings.chatsLabel();
                        // Each remember step sits in its own replace group, so the slot it reads
                        // stays aligned across recompositions whichever branch ran before.
                        composer.startReplaceGroup(1092570144);
                        BackStack backStack = (BackStack) first;
                        // changed compares by equality, so the chats chip callback is rebuilt only
                        // for a non-equal BackStack or an empty slot.
                        boolean backStackChanged = composer.changed(backStack);
                        Object remembered = composer.rememberedValue();
                        Object emptyMarker = Composer.Companion.getEmpty();
                        if (backStackChanged || remembered == emptyMarker) {
                            // The same FileLambda class is used with kind 2 here and kind 3 for
                            // the settings chip below; only the kind argument separates the two
                            // navigation actions.
                            remembered = new FileLambda(backStack, 2);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 leadingAction = (Function0) remembered;
                        composer.endReplaceGroup();
                        ChatComposables.toolChip(leadingIcon, leadingLabel, false, 0L, leadingAction, composer, 0, 12);
                        androidx.compose.ui.graphics.vector.ImageVector middleIcon = AppIcons.newChat();
                        String middleLabel = strings.newChatLabel();
                        composer.startReplaceGroup(1092572724);
                        CoroutineScope apiKeyState = (CoroutineScope) second;
                        // changedInstance compares by identity. The results are joined with the
                        // non-short-circuit | so every check runs and records its input, and a new
                        // scope, agent or settings object rebuilds the ProviderActionHandler.
                        boolean apiKeyChanged = composer.changedInstance(apiKeyState);
                        ChatAgent conversationStore = (ChatAgent) third;
                        boolean storeChanged = apiKeyChanged | composer.changedInstance(conversationStore);
                        AppSettings appSettings = (AppSettings) fourth;
                        boolean anyChanged = storeChanged | composer.changedInstance(appSettings);
                        Object remembered2 = composer.rememberedValue();
                        if (anyChanged || remembered2 == emptyMarker) {
                            remembered2 = new ProviderActionHandler(2, apiKeyState, conversationStore, appSettings);
                            composer.updateRememberedValue(remembered2);
                        }
                        Function0 middleAction = (Function0) remembered2;
                        composer.endReplaceGroup();
                        ChatComposables.toolChip(middleIcon, middleLabel, false, 0L, middleAction, composer, 0, 12);
                        androidx.compose.ui.graphics.vector.ImageVector trailingIcon = AppIcons.settings();
                        String trailingLabel = strings.settingsLabel();
                        composer.startReplaceGroup(1092577152);
                        // The settings chip repeats the BackStack check because its callback lives
                        // in a separate slot with its own group.
                        boolean backStackChanged2 = composer.changed(backStack);
                        Object remembered3 = composer.rememberedValue();
                        if (backStackChanged2 || remembered3 == emptyMarker) {
                            remembered3 = new FileLambda(backStack, 3);
                            composer.updateRememberedValue(remembered3);
                        }
                        Function0 trailingAction = (Function0) remembered3;
                        composer.endReplaceGroup();
                        ChatComposables.toolChip(trailingIcon, trailingLabel, false, 0L, trailingAction, composer, 0, 12);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ColumnScope columnScope = (ColumnScope) obj;
                    Composer changed = (Composer) obj2;
                    int intValue = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(columnScope, "$this$SettingCard");
                    // The same skip test as in kind 0, applied to the repository card's body.
                    if ((intValue & 17) == 16 && changed.getSkipping()) {
                        changed.skipToGroupEnd();
                    } else {
                        AgentViewModel strings = this.strings;
                        String rr = strings.targetRepoLabel();
                        // Each field shows the current value of its MutableState and writes edits
                        // back through a ProviderFieldUpdater. Reading the value during
                        // composition makes every edit recompose this card.
                        MutableState mutableState = (MutableState) first;
                        String value = (String) mutableState.getValue();
                        changed.startReplaceGroup(1916372036);
                        Object H = changed.rememberedValue();
                        Object emptyMarker = Composer.Companion.getEmpty();
                        // The updater is created only when the slot is empty, with no changed
                        // check, so it keeps the MutableState it captured on first composition
                        // even if a different one is passed later.
                        if (H == emptyMarker) {
                            // ProviderFieldUpdater kinds 20, 21, 22 and 23 serve the repository,
                            // branch, workflow and token fields, in that order.
                            H = new ProviderFieldUpdater(mutableState, 20);
                            changed.updateRememberedValue(H);
                        }
                        Function1 onRepoChange = (Function1) H;
                        changed.endReplaceGroup();
                        String b1 = strings.repoFormatHint();
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        float f = 4;
                        ChatComposables.LabeledTextField(rr, value, onRepoChange, b1, false, false, 0,
                                Paddings.padding(modifierCompanion, 0.0f, f, 1), changed, 12583296, 112);
                        String r1 = strings.branchLabel();
                        MutableState mutableState2 = (MutableState) second;
                        String value2 = (String) mutableState2.getValue();
                        changed.startReplaceGroup(1916382499);
                        Object H2 = changed.rememberedValue();
                        if (H2 == emptyMarker) {
                            H2 = new ProviderFieldUpdater(mutableState2, 21);
                            changed.updateRememberedValue(H2);
                        }
                        Function1 onBranchChange = (Function1) H2;
                        changed.endReplaceGroup();
                        // The branch field's placeholder is the literal "main", not a string from
                        // strings like the repository hint.
                        ChatComposables.LabeledTextField(r1, value2, onBranchChange, "main", false, false, 0,
                                Paddings.padding(modifierCompanion, 0.0f, f, 1), changed, 12586368, 112);
                        String r = strings.defaultWorkflowHint();
                        MutableState mutableState3 = (MutableState) third;
                        String value3 = (String) mutableState3.getValue();
                        changed.startReplaceGroup(1916392968);
                        Object H3 = changed.rememberedValue();
                        if (H3 == emptyMarker) {
                            H3 = new ProviderFieldUpdater(mutableState3, 22);
                            changed.updateRememberedValue(H3);
                        }
                        Function1 onWorkflowFileChange = (Function1) H3;
                        changed.endReplaceGroup();
                        // Labelled by defaultWorkflowHint, with the literal "dsh-run.yml" as its
                        // placeholder.
                        ChatComposables.LabeledTextField(r, value3, onWorkflowFileChange, "dsh-run.yml", false, false, 1,
                                Paddings.padding(modifierCompanion, 0.0f, f, 1), changed, 14159232, 48);
                        String C0 = strings.githubTokenLabel();
                        MutableState mutableState4 = (MutableState) fourth;
                        String value4 = (String) mutableState4.getValue();
                        changed.startReplaceGroup(1916405477);
                        Object H4 = changed.rememberedValue();
                        if (H4 == emptyMarker) {
                            H4 = new ProviderFieldUpdater(mutableState4, 23);
                            changed.updateRememberedValue(H4);
                        }
                        Function1 onTokenChange = (Function1) H4;
                        changed.endReplaceGroup();
                        // Only this field passes true as the fifth argument, and its hint comes
                        // from strings.
                        ChatComposables.LabeledTextField(C0, value4, onTokenChange, strings.githubTokenHint(), true, false, 0,
                                Paddings.padding(modifierCompanion, 0.0f, f, 1), changed, 12607872, 96);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ColumnScope columnScope2 = (ColumnScope) obj;
                    Composer composer2 = (Composer) obj2;
                    int intValue3 = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(columnScope2, "$this$SettingCard");
                    if ((intValue3 & 17) == 16 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Filled after the heading is drawn. Indices 0 to 3 line up with the
                        // perfMode ordinals mapped below.
                        String[] perfModeLabels = new String[4];
                        AgentViewModel strings = this.strings;
                        String O2 = strings.performancePresetLabel();
                        // Style and colour come from the theme's body-medium style and primary
                        // colour, read through composition locals, so a theme change recomposes
                        // the heading.
                        TextStyle b = ((Typography) composer2.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                        long j = ThemeColors.primary((ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme()));
                        Modifier.Companion modifierCompanion2 = Modifier.Companion;
                        float f = 4;
                        BasicText.text(O2, Paddings.padding(modifierCompanion2, 0.0f, f, 0.0f, 0.0f, 13), j, 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, b, composer2, 48, 0, 65528);
                        SpacerKt.Spacer(Sizes.height(modifierCompanion2, f), composer2, 0);
                        perfModeLabels[0] = strings.autoLabel();
                        perfModeLabels[1] = strings.batterySaverLabel();
                        perfModeLabels[2] = strings.balancedLabel();
                        perfModeLabels[3] = strings.performanceLabel();
                        // asList wraps the filled array as a fixed-size list without copying it.
                        List Q02 = kotlin.collections.ArraysKt.asList(perfModeLabels);
                        AppSettings appSettings = (AppSettings) fourth;
                        // Each ordinal from 0 to 3 maps to the same index. For example, ordinal 2
                        // selects index 2, the balanced label. An ordinal above 3 throws
                        // NoWhenBranchMatchedException.
                        int ordinal = appSettings.perfMode.ordinal();
                        int i;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    i = 3;
                                    if (ordinal != 3) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                } else {
                                    i = 2;
                                }
                            } else {
                                i = 1;
                            }
                        } else {
                            i = 0;
                        }
                        composer2.startReplaceGroup(-267197363);
                        // The settings callback shared by every control in this card. Each
                        // control's handler is keyed on it, so a new callback rebuilds them all.
                        Function1 fun = (Function1) first;
                        boolean f2 = composer2.changed(fun);
                        Object H5 = composer2.rememberedValue();
                        Object emptyMarker2 = Composer.Companion.getEmpty();
                        if (f2 || H5 == emptyMarker2) {
                            // Handed to SelectableList as its callback, next to the index i
                            // computed above.
                            H5 = new SettingChangeHandler(8, fun);
                            composer2.updateRememberedValue(H5);
                        }
                        Function1 onPerfModeSelected = (Function1) H5;
                        composer2.endReplaceGroup();
                        ChatComposables.SelectableList(Q02, i, onPerfModeSelected, composer2, 0);
                        SpacerKt.Spacer(Sizes.height(modifierCompanion2, 6), composer2, 0);
                        String U = strings.detectedTierLabel();
                        DeviceProfile deviceProfile = (DeviceProfile) second;
                        // Memory is shown in whole gigabytes through integer division. For
                        // example, 8 cores and 3900 MB give "8 核 · 3 GB 内存", because 3900 / 1024
                        // is 3.
                        String l = deviceProfile.cores + " 核 · " + deviceProfile.totalMemMb / 1024 + " GB 内存";
                        // Tier ordinal 0 picks the low-power watch label, 1 the mid-range label
                        // and 2 the high-end label; any other ordinal throws.
                        int ordinal2 = deviceProfile.tier.ordinal();
                        String str;
                        if (ordinal2 != 0) {
                            if (ordinal2 != 1) {
                                if (ordinal2 != 2) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                str = strings.highEndLabel();
                            } else {
                                str = strings.midRangeLabel();
                            }
                        } else {
                            str = strings.lowPowerWatchLabel();
                        }
                        ChatComposables.SettingItem(U, l, str, true, null, composer2, 3072, 16);
                        String s4 = strings.maxRenderedMessagesLabel();
                        String K2 = strings.followPresetLabel();
                        ModeConfig perfProfile = (ModeConfig) third;
                        // A positive override wins. For example, an override of 30 shows "30",
                        // while an override of 0 with a profile limit of 50 shows "50(A)".
                        int maxMessagesOverride = appSettings.maxRenderedMessagesOverride;
                        // "(A)" marks the automatically chosen value.
                        String b_22 = maxMessagesOverride > 0 ? String.valueOf(maxMessagesOverride) : perfProfile.maxRenderedMessages + "(A)";
                        composer2.startReplaceGroup(-267159400);
                        // Both adjust actions capture the mode config as well as the callback, so
                        // a change to either rebuilds them.
                        boolean f3 = composer2.changed(fun) | composer2.changed(perfProfile);
                        Object H6 = composer2.rememberedValue();
                        if (f3 || H6 == emptyMarker2) {
                            // LimitAdjustAction kinds 0 and 1 back the two buttons of the
                            // message-limit row, and kinds 2 and 3 back those of the throttle row.
                            H6 = new LimitAdjustAction(fun, perfProfile, 0);
                            composer2.updateRememberedValue(H6);
                        }
                        Function0 decreaseMaxMessages = (Function0) H6;
                        composer2.endReplaceGroup();
                        composer2.startReplaceGroup(-267146344);
                        boolean f4 = composer2.changed(fun) | composer2.changed(perfProfile);
                        Object H7 = composer2.rememberedValue();
                        if (f4 || H7 == emptyMarker2) {
                            H7 = new LimitAdjustAction(fun, perfProfile, 1);
                            composer2.updateRememberedValue(H7);
                        }
                        Function0 increaseMaxMessages = (Function0) H7;
                        composer2.endReplaceGroup();
                        ChatComposables.ValueRow(s4, b_22, decreaseMaxMessages, increaseMaxMessages, K2, composer2, 0, 0);
                        String n3 = strings.streamRefreshIntervalLabel();
                        String K22 = strings.followPresetLabel();
                        // This text shows the profile's throttle even when
                        // streamThrottleOverrideMs is set. For example, 120 gives "120ms", with no
                        // override branch and no "(A)" mark.
                        String str2 = perfProfile.streamThrottleMs + "ms";
                        composer2.startReplaceGroup(-267128236);
                        boolean f5 = composer2.changed(fun) | composer2.changed(perfProfile);
                        Object H8 = composer2.rememberedValue();
                        if (f5 || H8 == emptyMarker2) {
                            H8 = new LimitAdjustAction(fun, perfProfile, 2);
                            composer2.updateRememberedValue(H8);
                        }
                        Function0 decreaseThrottle = (Function0) H8;
                        composer2.endReplaceGroup();
                        composer2.startReplaceGroup(-267115308);
                        boolean f6 = composer2.changed(fun) | composer2.changed(perfProfile);
                        Object H9 = composer2.rememberedValue();
                        if (f6 || H9 == emptyMarker2) {
                            H9 = new LimitAdjustAction(fun, perfProfile, 3);
                            composer2.updateRememberedValue(H9);
                        }
                        Function0 increaseThrottle = (Function0) H9;
                        composer2.endReplaceGroup();
                        ChatComposables.ValueRow(n3, str2, decreaseThrottle, increaseThrottle, K22, composer2, 0, 0);
                        // This outer group brackets the optional reset row, so later slots keep
                        // their positions whether or not the row is composed.
                        composer2.startReplaceGroup(-267102500);
                        // The reset entry only shows while an override is active.
                        if (maxMessagesOverride > 0 || appSettings.streamThrottleOverrideMs > 0) {
                            String e4 = strings.resetLabel();
                            composer2.startReplaceGroup(-267096077);
                            boolean f7 = composer2.changed(fun);
                            Object H10 = composer2.rememberedValue();
                            if (f7 || H10 == emptyMarker2) {
                                // The reset action is keyed on the callback alone, because it does
                                // not capture the mode config.
                                H10 = new PermissionChoiceAction(9, fun);
                                composer2.updateRememberedValue(H10);
                            }
                            Function0 onReset = (Function0) H10;
                            composer2.endReplaceGroup();
                            ChatComposables.SettingItem(e4, null, null, true, onReset, composer2, 3072, 6);
                        }
                        composer2.endReplaceGroup();
                        // Spacing before the two background toggles, using the same height value
                        // as the spacer under the heading.
                        SpacerKt.Spacer(Sizes.height(modifierCompanion2, f), composer2, 0);
                        String w = strings.keepBackgroundLabel();
                        String h1 = strings.backgroundGenerationHint();
                        composer2.startReplaceGroup(-267080275);
                        boolean f8 = composer2.changed(fun);
                        Object H11 = composer2.rememberedValue();
                        if (f8 || H11 == emptyMarker2) {
                            H11 = new SettingChangeHandler(9, fun);
                            composer2.updateRememberedValue(H11);
                        }
                        Function1 onForegroundServiceChange = (Function1) H11;
                        composer2.endReplaceGroup();
                        // The switch shows appSettings.foregroundService and reports changes
                        // through SettingChangeHandler kind 9.
                        ChatComposables.ToggleSetting(w, h1, appSettings.foregroundService, onForegroundServiceChange, composer2, 0, 0);
                        String W3 = strings.keepScreenOnHint();
                        composer2.startReplaceGroup(-267074136);
                        boolean f9 = composer2.changed(fun);
                        Object H12 = composer2.rememberedValue();
                        if (f9 || H12 == emptyMarker2) {
                            H12 = new SettingChangeHandler(10, fun);
                            composer2.updateRememberedValue(H12);
                        }
                        Function1 onKeepScreenOnChange = (Function1) H12;
                        composer2.endReplaceGroup();
                        // keepScreenOnHint is this toggle's label. It passes null where the
                        // previous toggle passed a hint, and reports changes through
                        // SettingChangeHandler kind 10.
                        ChatComposables.ToggleSetting(W3, null, appSettings.keepScreenOn, onKeepScreenOnChange, composer2, 0, 2);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
