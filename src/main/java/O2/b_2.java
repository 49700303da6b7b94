/*
 * Jetpack Compose screens and panels for settings, device info, DSH server pairing, workspace
 * files and an agent question dialog are written here against the raw Composer API. Alongside them
 * sit unrelated static helpers: kotlinx.serialization JSON builder shortcuts, cookie-date and
 * TLS-name parsing, float pairs packed into a long, scroll-constraint checks and a font picker.
 * Every composable follows the same order: it folds the caller's change bits into a dirty mask,
 * skips when nothing changed, otherwise remembers state in replace groups keyed by constants,
 * emits children, then registers a restart from endRestartGroup. The class itself is an abstract
 * decoder base. Element-level decode calls route to single-value calls, the untyped ones throw
 * through l0, and subclasses supply the integer decodes and j0.
 */
package O2;

import runtime.ComposableLambdaFactory;
import runtime.ComposeDefaults;
import layout.SpacerComposables;
import androidx.compose.runtime.SnapshotMutationPolicy;

import app.ui.chat.ChatComposables;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;

import androidx.compose.runtime.MutableState;
import app.ui.agent.FileShareUtil;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.ui.agent.OpenResult;
import app.ui.agent.ProviderEditorContent;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import app.navigation.BackStack;

import androidx.compose.ui.draw.ClipKt;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.mcp.settings.BooleanStateSetter;
import app.mcp.settings.SettingChangeHandler;
import app.mcp.settings.SettingsRowUpdate;
import app.mcp.settings.SettingsSections;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Provider;

import androidx.compose.ui.graphics.RectangleShapeKt;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.platform.ClipboardManager;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import foundation.Backgrounds;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function3;
import material3.AlertDialogs;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import theme.Dimens;
import ui.theme.TypographyDefaults;

import layout.Paddings;

import app.agent.tool.PendingQuestion;
import layout.Sizes;

import material3.BasicText;

import material3.ThemeColors;

import runtime.Updaters;
import shapes.RoundedShapes;
import app.changelog.DeviceProfile;
import app.changelog.DeviceConfigs;
import app.changelog.ModeConfig;
import app.ui.files.FileLambda;
import app.settings.SettingsPanels;
import app.ui.agent.FailResult;
import app.util.DurationFormat;
import app.strings.AgentViewModel;
import app.strings.ChatStringsLocal;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonPrimitive;
import okhttp3.TlsVersion;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.serialization.encoding.CompositeDecoder;
import androidx.core.provider.FontsContractCompat;
import com.jalraren.domain.model.WorkspaceLocation;
import com.jalraren.domain.model.ProviderType;
import app.credentials.SecureKeyStore;
import text.TextStyles;
import text.style.ColorOps;
import app.plugin.PromptStrategiesKt;
import app.agent.tool.ToolRegistry;
import app.sync.AppContainer;
import app.storage.FileInfo;
import app.webpage.LoadFileContent;
import app.webpage.LoadListAndSize;
import app.mcp.settings.WorkspaceSizeEffect;
import android.webkit.WebView;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import app.storage.WorkspaceFiles;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.foundation.layout.RowScopeInstance;
import foundation.Clickables;
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect;
import androidx.compose.foundation.ClipScrollableContainerKt;
import androidx.compose.foundation.NoOpOverscrollEffect;
import androidx.compose.foundation.OverscrollConfiguration;
import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollableKt;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.unit.LayoutDirection;
import unit.ConstraintsOps;

/**
 * Instances serve only as kotlinx.serialization decoders; every helper and composable below is
 * static and needs no instance. A subclass must implement decodeLong, decodeInt, decodeByte,
 * decodeShort and j0, and must override any untyped decode it supports, since those defaults end
 * in l0.
 */
public abstract class b_2 implements Decoder, CompositeDecoder {
    public b_2() {
        new ConcurrentHashMap<>();
    }

    /**
     * A null number is mapped to JsonNull before the put, so a null argument still writes the key,
     * with a JSON null value. Example: A0(b, "n", 3) stores 3 under n, and A0(b, "n", null) stores
     * null under n.
     */
    public static final void A0(JsonObjectBuilder builder, String key, Number number) {
        JsonNull descriptor = JsonNull.INSTANCE;
        builder.put(key, number == null ? JsonNull.INSTANCE : JsonElementKt.JsonPrimitive(number));
    }

    /**
     * Only the builder and key are null-checked; value goes straight to JsonPrimitive and the
     * result is stored under key.
     */
    public static final void B0(JsonObjectBuilder builder, String key, String value) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        builder.put(key, JsonElementKt.JsonPrimitive(value));
    }

    /**
     * The block runs against a fresh JsonArrayBuilder before build is called, so whatever it adds
     * ends up in the array stored under key. Example: a block that calls b0 with "a" and then "b"
     * leaves ["a","b"] under key.
     */
    public static final void C0(JsonObjectBuilder builder, String key, Function1 block) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
        block.invoke(arrayBuilder);
        builder.put(key, arrayBuilder.build());
    }

    /**
     * Renders the execution settings card: a summary of which execution modes are on, the tool
     * list from the view model, and a dialog whose visibility is a remembered Boolean. changed
     * carries three bits per parameter in argument order (settings, onChange, viewModel, nav,
     * strings), starting at bit 1; bit 0 forces a rerun.
     */
    public static final void D(AppSettings settings, Function1 onChange, AppContainer viewModel, BackStack nav,
            AgentViewModel strings, Composer composer, int changed) {
        composer.startRestartGroup(103888870);
        int dirty;
        // When the caller's two low bits for a slot are zero it gave no verdict, so the composer
        // compares the value itself and records 4 for changed or 2 for unchanged, shifted three
        // bits per slot. Example: settings unchanged and onChange changed give 2 and 32 in the
        // first two slots.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(settings) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(viewModel) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(nav) ? 2048 : 1024;
        }
        // For the fifth slot, the 0x8000 bit of changed chooses the comparison: clear uses
        // composer.changed on strings, set uses changedInstance. Either way the verdict lands as
        // 16384 for changed or 8192 for unchanged.
        int dirtyAll = (changed & 0x6000) == 0
                ? dirty | (((0x8000 & changed) == 0 ? composer.changed(strings) : composer.changedInstance(strings)) ? 16384 : 8192)
                : dirty;
        // 9362 is 0x2492, meaning each of the five slots reads 2 (unchanged) and bit 0 is clear.
        // Only then, and only while the composer is skipping, is the body bypassed. One changed
        // parameter, or a forced rerun, runs everything below.
        if ((dirtyAll & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The replace group keys must stay constant. A different key at this position would be
            // treated as new content, and both flags would be recreated as false.
            composer.startReplaceGroup(1332085452);
            Object cached = composer.rememberedValue();
            Object empty = ComposeDefaults.Empty;
            SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
            // ComposeDefaults.Empty marks a slot that was never written. The state is created on the first run
            // and kept on later runs.
            if (cached == empty) {
                cached = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(cached);
            }
            MutableState showDialog = (MutableState) cached;
            // Updaters.nextReplaceGroup yields the next remembered slot, which is compared with
            // Empty just like rememberedValue above, so the second flag follows the same
            // create-once rule.
            Object cachedSecond = Updaters.nextReplaceGroup(composer, false, 1332087244);
            if (cachedSecond == empty) {
                cachedSecond = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(cachedSecond);
            }
            MutableState secondState = (MutableState) cachedSecond;
            composer.endReplaceGroup();
            // collectAsState subscribes this composition to the view model's tool state holder. A
            // new ToolRegistry value reruns this function, and its tools list is handed to the
            // card.
            List items = ((ToolRegistry) SnapshotStateKt.collectAsState(viewModel.mcpToolsStateHolder, EmptyCoroutineContext.INSTANCE, composer, 0, 0).getValue()).tools;
            boolean localExecution = settings.localExecEnabled;
            boolean cloudBuild = settings.cloudBuildEnabled;
            // With both modes off, the summary is the localized disabled text. Otherwise a fixed
            // prefix is joined to the labels of the enabled modes, because listOfNotNull drops the
            // null left for a disabled one. With only local execution on, the result is the prefix
            // plus one label; with both on, the two labels are joined by the separator. A limit of
            // -1 means no truncation.
            String summary = !localExecution && !cloudBuild ? strings.executionDisabledSummary()
                    : "\u5df2\u5f00\u542f\uff1a"
                    .concat(CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{localExecution ? "\u672c\u5730\u6267\u884c" : null,
                    cloudBuild ? "\u4e91\u7aef\u7f16\u8bd1" : null}), "\u3001", "", "", -1, "...", null));
            // The card content receives both remembered MutableState flags. Any write to
            // showDialog reruns this function, because its value is read just below.
            ChatComposables.Panel(null, ComposableLambdaFactory.create(-1250110774,
                    new app.mcp.settings.SettingCardContent(strings, settings, items, onChange, summary, nav, showDialog, secondState),
                    composer), composer, 48);
            // The dialog is emitted only while showDialog reads true. Its group exists only in
            // that branch, so its remembered callbacks are forgotten when it closes and rebuilt
            // when it opens again.
            if ((Boolean) showDialog.getValue()) {
                composer.startReplaceGroup(1332158778);
                // (dirtyAll & 0x70) == 32 means the onChange slot was found changed, so the save
                // handler is rebuilt around the new callback instead of keeping the old one.
                boolean onChangeChanged = (dirtyAll & 0x70) == 32;
                Object cachedSave = composer.rememberedValue();
                if (onChangeChanged || cachedSave == empty) {
                    cachedSave = new SettingChangeHandler(0, onChange);
                    composer.updateRememberedValue(cachedSave);
                }
                Function1 onSave = (Function1) cachedSave;
                Object cachedDismiss = Updaters.nextReplaceGroup(composer, false, 1332161125);
                if (cachedDismiss == empty) {
                    cachedDismiss = new BooleanStateSetter(showDialog, 0);
                    composer.updateRememberedValue(cachedDismiss);
                }
                Function0 onDismiss = (Function0) cachedDismiss;
                composer.endReplaceGroup();
                // agentMode is passed to the dialog together with the save and dismiss callbacks
                // remembered above.
                app.ui.chat.ChatComposables.MessageSourceItem(settings.agentMode, onSave, onDismiss, composer, 384);
            }
        }
        // endRestartGroup returns null when nothing read inside needs a restart. Otherwise
        // SettingsRowUpdate, built from the same arguments and changed, is registered as the rerun
        // for this scope.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SettingsRowUpdate(settings, onChange, viewModel, nav, strings, changed, 1));
        }
    }

    /**
     * Same shape as C0, but for a nested object: block fills a fresh JsonObjectBuilder, and the
     * built object is stored under key, replacing any earlier value for that key.
     */
    public static final void D0(JsonObjectBuilder builder, String key, Function1 block) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        JsonObjectBuilder child = new JsonObjectBuilder();
        block.invoke(child);
        builder.put(key, child.build());
    }

    /**
     * Device information screen with a back action. Slot 0 holds viewModel and slot 1 holds nav;
     * the skip test (dirty & 0x13) == 18 needs both slots to read 2 and bit 0 to be clear.
     */
    public static final void E(AppContainer viewModel, BackStack nav, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(nav, "nav");
        composer.startRestartGroup(-1289329795);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(nav) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The localized strings, the Android context and the clipboard come from composition
            // locals, so a new provided value for any of them reruns this body.
            AgentViewModel strings = (AgentViewModel) composer.consume(ChatStringsLocal.local);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ClipboardManager clipboard = (ClipboardManager) composer.consume(CompositionLocalsKt.getLocalClipboardManager());
            composer.startReplaceGroup(254659748);
            Object cached = composer.rememberedValue();
            Object empty = ComposeDefaults.Empty;
            // copiedState starts false and is handed to the section body together with the
            // clipboard.
            if (cached == empty) {
                cached = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached);
            }
            MutableState copiedState = (MutableState) cached;
            Object cachedRows = Updaters.nextReplaceGroup(composer, false, 254662180);
            // The six rows are built only while the slot is empty, so they describe the device,
            // tier and labels as they were on first composition. Later changes to the view model's
            // tier or to strings do not rebuild them.
            if (cachedRows == empty) {
                // getSystemService may return null or another type; the instanceof test covers
                // both cases. The memory row then falls back to 0 MB with no low-RAM note.
                Object systemService = context.getSystemService("activity");
                ActivityManager manager;
                if (systemService instanceof ActivityManager) {
                    manager = (ActivityManager) systemService;
                } else {
                    manager = null;
                }
                // Example: manufacturer M and model X1 give the value "M X1". The Android row
                // joins the release string with the SDK level, for instance 14 (API 34).
                String model = (Build.MANUFACTURER + " " + Build.MODEL);
                Pair modelRow = new Pair("\u578b\u53f7", model);
                String release = Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
                Pair androidRow = new Pair("Android", release);
                // The screen row uses the raw pixel width and height of the current display
                // metrics, then the density in dpi: for example 1080, the separator, 2400, then "
                // @ 420dpi".
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                String screen = displayMetrics.widthPixels + "\u00d7" + displayMetrics.heightPixels + " @ "
                        + displayMetrics.densityDpi + "dpi";
                Pair screenRow = new Pair("\u5c4f\u5e55", screen);
                // getMemoryClass is the per-app heap limit in megabytes. The low-RAM note is added
                // only when the manager exists and reports a low-RAM device; otherwise the empty
                // string leaves a trailing space after MB.
                String memory = (manager != null ? manager.getMemoryClass() : 0) + " MB "
                        + (manager != null && manager.isLowRamDevice() ? "(\u4f4e\u5185\u5b58\u8bbe\u5907)" : "");
                Pair memoryRow = new Pair("\u5185\u5b58\u6863", memory);
                // The tier's enum ordinal picks the label: 0 gives the low-power label, 1
                // mid-range and 2 high-end. Any other ordinal throws NoWhenBranchMatchedException,
                // so a new tier needs a branch here.
                int ordinal = ((DeviceProfile) viewModel.uiStateHolder.getValue()).tier.ordinal();
                String tier;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        tier = strings.highEndLabel();
                    } else {
                        tier = strings.midRangeLabel();
                    }
                } else {
                    tier = strings.lowPowerWatchLabel();
                }
                // The array fixes the display order: model, Android, screen, memory, tier, CPU
                // cores. The list built from it is what gets remembered.
                Pair[] rows = new Pair[6];
                Pair tierRow = new Pair("\u8bbe\u5907\u5206\u7ea7", tier);
                // availableProcessors is read once, along with the rest of the rows.
                String cores = String.valueOf(Runtime.getRuntime().availableProcessors());
                Pair coresRow = new Pair("CPU \u6838\u5fc3", cores);
                rows[0] = modelRow;
                rows[1] = androidRow;
                rows[2] = screenRow;
                rows[3] = memoryRow;
                rows[4] = tierRow;
                rows[5] = coresRow;
                cachedRows = CollectionsKt.listOf(rows);
                composer.updateRememberedValue(cachedRows);
            }
            List rows = (List) cachedRows;
            composer.endReplaceGroup();
            String title = strings.deviceInfoLabel();
            composer.startReplaceGroup(254689679);
            // (dirty & 0x70) == 32 means nav was found changed, which rebuilds the back callback;
            // an unchanged nav keeps the remembered one.
            boolean navChanged = (dirty & 0x70) == 32;
            Object cachedBack = composer.rememberedValue();
            if (navChanged || cachedBack == empty) {
                cachedBack = new FileLambda(nav, 1);
                composer.updateRememberedValue(cachedBack);
            }
            Function0 onBack = (Function0) cachedBack;
            composer.endReplaceGroup();
            // The section body receives the rows, the clipboard and the copied flag, and the title
            // comes from strings.
            ChatComposables.TitledSection(title, onBack, null, null,
                    ComposableLambdaFactory.create(1030035735, new app.settings.SettingsContent(strings, clipboard, copiedState, rows, 0), composer), composer,
                    24576, 12);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.settings.ScreenContentLambda(viewModel, nav, changed, 0));
        }
    }

    /**
     * Panel wrapper with four inputs. Slot 2 holds deviceProfile, compared with composer.changed.
     * Slot 3 holds strings, and its 0x1000 bit chooses changed or changedInstance.
     */
    public static final void F(AppSettings settings, Function1 onChange, DeviceProfile deviceProfile, AgentViewModel strings,
            Composer composer, int changed) {
        composer.startRestartGroup(-228535075);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(settings) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(deviceProfile) ? 256 : 128;
        }
        // 0x493 covers bit 0 plus the bit that marks "unchanged" in each of the four slots, and
        // 1170 is 0x492, meaning all four are unchanged and there is no forced rerun. Example: a
        // changed deviceProfile sets 256 instead of 128, so the masked value becomes 0x412 and the
        // body runs.
        if ((((changed & 0xc00) == 0
                ? dirty | (((changed & 0x1000) == 0 ? composer.changed(strings) : composer.changedInstance(strings)) ? 2048 : 1024)
                : dirty) & 0x493) == 1170
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The panel content is built from all four inputs.
            ChatComposables.Panel(null, ComposableLambdaFactory.create(1305026681, new app.settings.SettingsContent(strings, settings, onChange, deviceProfile, 6), composer),
                    composer, 48);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.mcp.settings.SettingsToggleUpdate(settings, onChange, deviceProfile, strings, changed, 0));
        }
    }

    /**
     * Dialog for a pending question. It has a remembered answer text and a confirm button built
     * inline; its other slots are filled by ButtonContentBlock, AgentTextLambda and
     * ProviderEditorContent.
     */
    public static final void G(PendingQuestion question, Function1 onAnswer, Function0 onSkip, Composer composer,
            int changed) {
        // question is not null-checked here, but question.id is read below, so a null question
        // fails there with a NullPointerException.
        Intrinsics.checkNotNullParameter(onAnswer, "onAnswer");
        Intrinsics.checkNotNullParameter(onSkip, "onSkip");
        composer.startRestartGroup(-1855710719);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(question) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onAnswer) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0 ? dirty | (composer.changedInstance(onSkip) ? 256 : 128) : dirty) & 0x93) == 146
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AgentViewModel strings = (AgentViewModel) composer.consume(ChatStringsLocal.local);
            composer.startReplaceGroup(1046895477);
            // The answer state is keyed on question.id. A new question id creates a fresh empty
            // answer, while recompositions for the same question keep what was typed.
            boolean questionChanged = composer.changed(question.id);
            Object cached = composer.rememberedValue();
            Object empty = ComposeDefaults.Empty;
            if (questionChanged || cached == empty) {
                cached = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached);
            }
            MutableState answerState = (MutableState) cached;
            Object cachedDismiss = Updaters.nextReplaceGroup(composer, false, 1046901988);
            if (cachedDismiss == empty) {
                // The dismiss callback does nothing, so a dismiss request on its own changes
                // nothing here.
                cachedDismiss = (Function0) () -> Unit.INSTANCE;
                composer.updateRememberedValue(cachedDismiss);
            }
            Function0 onDismiss = (Function0) cachedDismiss;
            composer.endReplaceGroup();
            // ProviderEditorContent receives answerState, which is the same state the confirm
            // button reads and trims.
            AlertDialogs.alertDialog(onDismiss,
                    ComposableLambdaFactory.create(1452881081, (Function2) (c, ignored) -> {
                        // Confirm button: sends the trimmed answer; enabled once something is typed.
                        String answer = ((String) answerState.getValue()).trim();
                        // send captures the answer as trimmed during this composition. Each edit
                        // to answerState reruns the lambda, so the captured text follows the
                        // field. Example: typing "  yes " sends "yes".
                        Function0 send = () -> { onAnswer.invoke(answer); return Unit.INSTANCE; };
                        Function3 label = (Function3) (row, c2, ignored2) -> { BasicText.text(strings.answerContinueLabel(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) c2, 0, 0, 131070); return Unit.INSTANCE; };
                        // The button is enabled only when the trimmed answer is not blank, so
                        // input made only of whitespace cannot be sent.
                        ButtonKt.TextButton(send, null, !StringsKt.isBlank(answer), null, null, null, null, null, null, label, (Composer) c, 805306368, 506);
                        return Unit.INSTANCE;
                    }, composer), null,
                    ComposableLambdaFactory.create(2128041207, new app.ui.agent.ButtonContentBlock(onSkip, strings, 1), composer), null,
                    ComposableLambdaFactory.create(-1491765963, new app.ui.agent.AgentTextLambda(strings, 1), composer),
                    ComposableLambdaFactory.create(993297748, new ProviderEditorContent(question, answerState, onAnswer, strings), composer),
                    null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598, 0, 16276);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.ui.agent.ConversationContent(question, onAnswer, onSkip, changed, 1));
        }
    }

    /**
     * Builds a scrollable modifier with overscroll. Overscroll comes from the LocalOverscrollConfiguration local when one
     * is provided, and from the NoOpOverscrollEffect fallback otherwise.
     */
    public static final Modifier G0(Modifier modifier, ScrollableState state, Orientation orientation, boolean enabled,
            boolean reverseDirection, FlingBehavior flingBehavior, MutableInteractionSource interactionSource, Composer composer) {
        // The returned modifier first clips the scroll container, then applies the overscroll
        // effect's own modifier, then installs scrollable with that same effect.
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        OverscrollConfiguration overscrollConfig = (OverscrollConfiguration) composer.consume(OverscrollConfiguration_androidKt.getLocalOverscrollConfiguration());
        OverscrollEffect overscroll;
        // A non-null configuration builds an edge-effect overscroll remembered against context and
        // configuration; a change to either creates a new effect.
        if (overscrollConfig != null) {
            composer.startReplaceGroup(1586021609);
            boolean keysChanged = composer.changed(context) | composer.changed(overscrollConfig);
            Object cached = composer.rememberedValue();
            if (keysChanged || cached == ComposeDefaults.Empty) {
                cached = new AndroidEdgeEffectOverscrollEffect(context, overscrollConfig);
                composer.updateRememberedValue(cached);
            }
            overscroll = (AndroidEdgeEffectOverscrollEffect) cached;
            composer.endReplaceGroup();
        } else {
            // The empty group keeps the slot table balanced with the other branch. Each branch has
            // its own key, so switching branches discards the remembered effect instead of reading
            // it in the wrong place.
            composer.startReplaceGroup(1586120933);
            composer.endReplaceGroup();
            overscroll = NoOpOverscrollEffect.INSTANCE;
        }
        Orientation vertical = Orientation.Vertical;
        return ScrollableKt.scrollable(
                modifier.then(ClipScrollableContainerKt.clipScrollableContainer(Modifier.Companion, orientation)).then(overscroll.getEffectModifier()), state, orientation, overscroll,
                enabled,
                (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection()) == LayoutDirection.Rtl && orientation != vertical ? reverseDirection
                        : !reverseDirection,
                flingBehavior, interactionSource, null);
    }

    /**
     * Panel wrapper with three slots: settings, onChange and strings. The 0x200 bit of changed
     * picks changed or changedInstance for strings, and 146 (0x92) is the all-unchanged value for
     * the 0x93 mask.
     */
    public static final void H(AppSettings settings, Function1 onChange, AgentViewModel strings, Composer composer, int changed) {
        composer.startRestartGroup(-1303239528);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(settings) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0
                ? dirty | (((changed & 0x200) == 0 ? composer.changed(strings) : composer.changedInstance(strings)) ? 256 : 128)
                : dirty) & 0x93) == 146
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ChatComposables.Panel(null, ComposableLambdaFactory.create(101144116, new app.settings.SettingsCardLambda(strings, settings, onChange, 1), composer), composer, 48);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.mcp.settings.SettingsBlockUpdate(settings, onChange, strings, changed, 1));
        }
    }

    // Sets whether the window's decor view fits the system windows.
    public static void H0(Window window, boolean decorFitsSystemWindows) {
        // API 30 and later expose setDecorFitsSystemWindows directly. Earlier levels go through
        // the decor view's system UI visibility flags.
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
        } else {
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // Fitting clears the 0x700 bits and keeps every other flag; not fitting sets them.
            // Example: flags 0x701 become 0x001 when fitting and stay 0x701 otherwise.
            decorView.setSystemUiVisibility(
                    decorFitsSystemWindows ? systemUiVisibility & ~0x700 : systemUiVisibility | 0x700);
        }
    }

    /**
     * Provider panel, a 6dp gap, then a small line naming the active provider's default model.
     */
    public static final void I(AppSettings settings, BackStack nav, AgentViewModel strings, Composer composer, int changed) {
        composer.startRestartGroup(1956029109);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(settings) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(nav) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0
                ? dirty | (((changed & 0x200) == 0 ? composer.changed(strings) : composer.changedInstance(strings)) ? 256 : 128)
                : dirty) & 0x93) == 146
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ChatComposables.Panel(null, ComposableLambdaFactory.create(-559310951, new app.provider.sync.SettingsRows(strings, nav, 1), composer), composer, 48);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, 6));
            Provider provider = settings.getActiveProvider();
            String model;
            // The not-configured label is used both when no provider is active and when the active
            // provider has no default model. The assignment inside the condition runs only for a
            // non-null provider.
            if (provider == null || (model = provider.defaultModel) == null) {
                model = strings.notConfiguredLabel();
            }
            // concat puts the fixed prefix before the model name, so a model id m1 yields the
            // prefix followed by m1.
            String text = "\u5f53\u524d\u6a21\u578b\uff1a".concat(model);
            TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
            long color = ThemeColors.outline((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            BasicText.text(text, Paddings.padding(modifierCompanion, 4, 0.0F, 2), color, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.mcp.settings.SettingsPanelUpdate(settings, nav, strings, changed, 1));
        }
    }

    /**
     * Collections.singleton returns an immutable one-element set. A null element is allowed; the
     * check applies to the set, not to the element.
     */
    public static Set I0(Object element) {
        Set set = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(set, "singleton(...)");
        return set;
    }

    /**
     * One file entry in the workspace list, showing the path, size and time, and action buttons.
     * The slots are item, selected, onPreview, onShare and onDelete. item and selected are
     * compared with composer.changed, the callbacks with changedInstance.
     */
    public static final void J(FileInfo item, boolean selected, Function0 onPreview, Function0 onShare,
            Function0 onDelete, Composer composer, int changed) {
        composer.startRestartGroup(-810686598);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(item) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onPreview) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onShare) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onDelete) ? 16384 : 8192;
        }
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AgentViewModel strings = (AgentViewModel) composer.consume(ChatStringsLocal.local);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The clip comes before the background in the chain, so the rectangle-shaped fill is
            // cut to the rounded corners.
            Modifier clipped = ClipKt.clip(SizeKt.fillMaxWidth(Modifier.Companion, 1f), RoundedShapes.roundedCorner(10));
            long background;
            // Selected rows use primaryContainer passed through ColorOps.copy with 0.35; other
            // rows use surfaceContainer. Each branch has its own replace group, so toggling
            // selection keeps the slot table aligned.
            if (selected) {
                composer.startReplaceGroup(-494078099);
                background = ColorOps.copy(ThemeColors.primaryContainer((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0.35F);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-493971583);
                background = ThemeColors.surfaceContainer((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                composer.endReplaceGroup();
            }
            Modifier withBackground = Backgrounds.background(clipped, background, RectangleShapeKt.getRectangleShape());
            // Shifting by 6 moves onPreview's bits from slot 2 down to slot 0, which is where
            // rememberClickAction reads its callback's bits (& 0xe). The same shifted value is
            // reused for the delete button below.
            int shifted = dirty >> 6;
            // The whole card is clickable, always enabled, and opens the preview. Padding comes
            // after the click in the chain, so the padded area is also clickable.
            Modifier padded = Paddings.padding(
                    J0(withBackground, true, ChatComposables.rememberClickAction(onPreview, composer, shifted & 0xe)), 8, 6);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Each startReusableNode must be closed by a matching endNode. This column and the row
            // below are closed by the two endNode calls at the end.
            composer.startReusableNode();
            // composer.getInserting() is true while new content is being inserted, and then a layout node is
            // created. Otherwise the existing node is reused and only the properties below are
            // updated.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            Updaters.set(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Updaters.set(composer, columnLocals, setLocals);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is written only on insert or when the remembered copy differs,
            // which avoids a redundant node update on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                Updaters.setCompositeKeyHash(columnHash, composer, columnHash, setHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Updaters.set(composer, columnModifier, setModifier);
            // The path is drawn in the monospace variant of the shared mono style, using the
            // surface text color.
            String path = item.getPath();
            TextStyle pathStyle = TextStyles.copy(TypographyDefaults.mono, FontFamily.Companion.getMonospace());
            ProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.getLocalColorScheme();
            BasicText.text(path, null, ThemeColors.onSurface((ColorScheme) composer.consume(colorSchemeLocal)), 0L, null, null, null, 0L, null, null, 0L, 2,
                    false, 2, 0, null, pathStyle, composer, 0, 3120, 55290);
            SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, 3));
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // The inner row centers its children vertically, and its node reuses the constructor
            // and setters taken for the column.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, rowPolicy, setMeasurePolicy);
            Updaters.set(composer, rowLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                Updaters.setCompositeKeyHash(rowHash, composer, rowHash, setHash);
            }
            Updaters.set(composer, rowModifier, setModifier);
            ThreadLocal formatter = DurationFormat.formatter;
            // The details line is the size in bytes, a separator and the formatted modification
            // time; for example, 2048 bytes gives "2048 B" followed by the separator and the time.
            String time = DurationFormat.format(item.getLastModified());
            String details = item.getSize() + " B \u00b7 " + time;
            TextStyle detailsStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
            long detailsColor = ThemeColors.outline((ColorScheme) composer.consume(colorSchemeLocal));
            // weight with fill true lets the details text take the width left over by the action
            // buttons.
            BasicText.text(details, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true), detailsColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    detailsStyle, composer, 0, 3072, 57336);
            // The preview action is shown only for extensions in
            // FileShareUtil.previewableExtensions. Its group is always opened, so the siblings
            // that follow keep their positions in the slot table.
            composer.startReplaceGroup(544795623);
            Set previewable = FileShareUtil.previewableExtensions;
            String extension = FileShareUtil.getFileExtension(path);
            if (FileShareUtil.previewableExtensions.contains(extension)) {
                // dirty & 0x380 passes onPreview's slot-2 bits unchanged, matching the callback's
                // position as the third parameter of TextActionRow.
                ChatComposables.TextActionRow(strings.previewLabel(), false, onPreview, composer, dirty & 0x380, 2);
                SpacerComposables.spacer(composer, Sizes.width(Modifier.Companion, 4));
            }
            composer.endReplaceGroup();
            // onShare sits in slot 3 (bits 10 to 12); shifting right by 3 moves its bits into the
            // slot-2 position expected for the callback.
            ChatComposables.TextActionRow(strings.exportLabel(), false, onShare, composer, dirty >> 3 & 0x380, 2);
            SpacerComposables.spacer(composer, Sizes.width(Modifier.Companion, 4));
            // onDelete sits in slot 4, and the shift by 6 done earlier lands its bits in slot 2 as
            // well.
            ChatComposables.TextActionRow(strings.deleteLabel(), false, onDelete, composer, shifted & 0x380, 2);
            // The first endNode closes the row and the second closes the column, mirroring the two
            // startReusableNode calls.
            composer.endNode();
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The rerun passes changed with bit 0 set; that fails the skip test, so the body is
            // forced to run.
            scope.updateScope((c, ignored) -> { J(item, selected, onPreview, onShare, onDelete, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Thin wrapper over Clickables.clickable after null checks; J and Q both route their click
     * handling through it.
     */
    public static final Modifier J0(Modifier modifier, boolean enabled, Function0 onClick) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        return Clickables.clickable(modifier, enabled, onClick);
    }

    /**
     * Workspace location panel: a remembered size text handed to an effect, the external directory
     * path and the current workspace root.
     */
    public static final void K(AppSettings settings, Function1 onChange, AppContainer viewModel, BackStack nav,
            AgentViewModel strings, Composer composer, int changed) {
        composer.startRestartGroup(1299025075);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(settings) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(viewModel) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(nav) ? 2048 : 1024;
        }
        if ((((changed & 0x6000) == 0
                ? dirty | (((0x8000 & changed) == 0 ? composer.changed(strings) : composer.changedInstance(strings)) ? 16384 : 8192)
                : dirty) & 0x2493)
                == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(72780989);
            Object cached = composer.rememberedValue();
            Object empty = ComposeDefaults.Empty;
            if (cached == empty) {
                // The size text starts as a placeholder, and sizeState is given to both
                // WorkspaceSizeEffect and the panel.
                cached = SnapshotStateKt.mutableStateOf("\u2026", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached);
            }
            MutableState sizeState = (MutableState) cached;
            Object cachedPath = Updaters.nextReplaceGroup(composer, false, 72783083);
            // The external path is captured only while the slot is empty. If externalWorkspaceDir
            // is null, null is remembered and passed on to the panel.
            if (cachedPath == empty) {
                viewModel.workspaceDir.getAbsolutePath();
                File externalDir = viewModel.externalWorkspaceDir;
                if (externalDir != null) {
                    cachedPath = externalDir.getAbsolutePath();
                } else {
                    cachedPath = null;
                }
                composer.updateRememberedValue(cachedPath);
            }
            String externalPath = (String) cachedPath;
            composer.endReplaceGroup();
            WorkspaceLocation pathSetting = settings.workspaceLocation;
            composer.startReplaceGroup(72785385);
            // The root path is read again from the workspace whenever settings.workspaceLocation
            // compares unequal to its previous value, so switching location refreshes it.
            boolean pathChanged = composer.changed(pathSetting);
            Object cachedRoot = composer.rememberedValue();
            if (pathChanged || cachedRoot == empty) {
                cachedRoot = viewModel.workspace.getRootPath();
                composer.updateRememberedValue(cachedRoot);
            }
            String root = (String) cachedRoot;
            composer.endReplaceGroup();
            Unit unit = Unit.INSTANCE;
            composer.startReplaceGroup(72788669);
            // The effect lambda is rebuilt when the viewModel instance changes. LaunchedEffect is
            // keyed on Unit, though, so a running effect is not restarted by that; it starts when
            // this call enters composition.
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Object cachedEffect = composer.rememberedValue();
            if (viewModelChanged || cachedEffect == empty) {
                cachedEffect = new WorkspaceSizeEffect(viewModel, sizeState);
                composer.updateRememberedValue(cachedEffect);
            }
            Function2 effect = (Function2) cachedEffect;
            composer.endReplaceGroup();
            EffectsKt.LaunchedEffect(unit, effect, composer, 0);
            ChatComposables.Panel(null, ComposableLambdaFactory.create(-1477799785,
                    new app.pairing.SettingsComposable(strings, settings, externalPath, onChange, root, nav, sizeState), composer), composer,
                    48);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SettingsRowUpdate(settings, onChange, viewModel, nav, strings, changed, 0));
        }
    }

    /**
     * Hosts a WebView that loads text as a URL. viewState holds the created WebView, and the
     * disposal callback is given that state.
     */
    public static final void L(String text, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(298267131);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1331282439);
            Object cached = composer.rememberedValue();
            Object empty = ComposeDefaults.Empty;
            if (cached == empty) {
                cached = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached);
            }
            MutableState viewState = (MutableState) cached;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1331278415);
            // textBits == 4 means text was found changed; the factory and update lambdas are then
            // rebuilt, so they capture the new value.
            int textBits = dirty & 0xe;
            Object cachedFactory = composer.rememberedValue();
            if (textBits == 4 || cachedFactory == empty) {
                // The factory runs when the view is created. It stores the new WebView in
                // viewState before returning it.
                cachedFactory = (Function1) context -> { WebView webView = new WebView((Context) context); viewState.setValue(webView); return webView; };
                composer.updateRememberedValue(cachedFactory);
            }
            Function1 factory = (Function1) cachedFactory;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1331259808);
            Object cachedUpdate = composer.rememberedValue();
            if (textBits == 4 || cachedUpdate == empty) {
                // The update lambda loads text as a URL each time AndroidView applies the update.
                cachedUpdate = (Function1) view -> { ((WebView) view).loadUrl(text); return Unit.INSTANCE; };
                composer.updateRememberedValue(cachedUpdate);
            }
            Function1 update = (Function1) cachedUpdate;
            composer.endReplaceGroup();
            AndroidView_androidKt.AndroidView(factory, modifier, update, composer, dirty & 0x70, 0);
            composer.startReplaceGroup(-1331255632);
            Object cachedDisposal = composer.rememberedValue();
            if (cachedDisposal == empty) {
                cachedDisposal = new app.ui.agent.ProviderFieldUpdater(viewState, 28);
                composer.updateRememberedValue(cachedDisposal);
            }
            Function1 disposal = (Function1) cachedDisposal;
            composer.endReplaceGroup();
            // Keyed on text: a new text disposes the previous effect and starts another one with
            // the same remembered callback.
            EffectsKt.DisposableEffect(text, disposal, composer, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ignored) -> { L(text, modifier, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Label-and-value column. Each text receives the caller's change bits for its own slot.
     */
    public static final void M(String label, String value, Composer composer, int changed) {
        composer.startRestartGroup(1105735519);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // dirtyAll combines the verdicts for label and value; 18 is the all-unchanged value for
        // the 0x13 mask.
        int dirtyAll = (changed & 0x30) == 0 ? dirty | (composer.changed(value) ? 32 : 16) : dirty;
        if ((dirtyAll & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier padded = Paddings.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1f), 0.0F, 3,
                    1);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updaters.set(composer, columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                Updaters.setCompositeKeyHash(columnHash, composer, columnHash, setHash);
            }
            Updaters.set(composer, columnModifier, ComposeUiNode.Companion.getSetModifier());
            ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            TextStyle labelStyle = ((Typography) composer.consume(typographyLocal)).getLabelMedium();
            ProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.getLocalColorScheme();
            // dirtyAll & 0xe hands label's slot-0 bits to the text's first parameter. Below, >> 3
            // moves value's slot-1 bits into the same place.
            BasicText.text(label, null, ThemeColors.primary((ColorScheme) composer.consume(colorSchemeLocal)), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, labelStyle, composer, dirtyAll & 0xe, 0, 65530);
            SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, 2));
            TextStyle valueStyle = ((Typography) composer.consume(typographyLocal)).getLabelSmall();
            BasicText.text(value, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorSchemeLocal)), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, valueStyle, composer, dirtyAll >> 3 & 0xe, 0, 65530);
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.ui.agent.DelegatingContent(changed, label, value, 3));
        }
    }

    // Packs the value into the high 32 bits, leaving the low half zero.
    public static final long N(int value) {
        // The low half is always zero. Example: N(5) gives 0x0000000500000000, and N(-1) gives
        // 0xFFFFFFFF00000000.
        return (long) value << 32 | 0 & 0xffffffffL;
    }

    /**
     * Provider selection panel, followed by a fixed hint line in the small label style and the
     * outline color.
     */
    public static final void O(AppSettings settings, BackStack nav, AgentViewModel strings, Composer composer, int changed) {
        composer.startRestartGroup(-257258138);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(settings) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(nav) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0
                ? dirty | (((changed & 0x200) == 0 ? composer.changed(strings) : composer.changedInstance(strings)) ? 256 : 128)
                : dirty) & 0x93) == 146
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ChatComposables.Panel(null, ComposableLambdaFactory.create(910367234, new app.mcp.settings.SettingsCardContent(strings, settings, nav, 0), composer), composer, 48);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, 6));
            TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
            long color = ThemeColors.outline((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            // The hint is a fixed literal rather than a strings entry, so it does not follow the
            // strings composition local.
            BasicText.text("\u8fd9\u91cc\u51b3\u5b9a\u300c\u7528\u54ea\u4e2a\u6a21\u578b\u3001\u82b1\u591a\u5c11\u94b1\u300d\u3002\u6362\u4e2a\u4f9b\u5e94\u5546\u540e\uff0c\u5bf9\u8bdd\u9875\u9876\u90e8\u4e5f\u4f1a\u8ddf\u7740\u53d8\u3002",
                    Paddings.padding(modifierCompanion, 4, 0.0F, 2), color, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65528);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.mcp.settings.SettingsPanelUpdate(settings, nav, strings, changed, 0));
        }
    }

    // Packs two floats into one long: first in the high bits, second in the low bits.
    public static final long P(float first, float second) {
        // Each float keeps its exact IEEE bits. Example: P(3f, 4f) gives 0x4040000040800000.
        long high = Float.floatToRawIntBits(first);
        // The mask stops a negative float's sign from spreading. -1f has the bits 0xBF800000;
        // widened to a long without the mask it would be 0xFFFFFFFFBF800000 and overwrite the high
        // half.
        return Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
    }

    /**
     * Numbered clickable entry: the number in the primary color, a 7dp gap, then the text. The
     * slots are number, text and onClick.
     */
    public static final void Q(int number, String text, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(-188524480);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(number) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(text) ? 32 : 16;
        }
        int dirtyAll = (changed & 0x180) == 0 ? dirty | (composer.changedInstance(onClick) ? 256 : 128) : dirty;
        if ((dirtyAll & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier clipped = ClipKt.clip(SizeKt.fillMaxWidth(Modifier.Companion, 1f), RoundedShapes.roundedCorner(Dimens.cornerSmall));
            ProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.getLocalColorScheme();
            // dirtyAll >> 6 & 0xe moves onClick's slot-2 bits to slot 0 for rememberClickAction.
            // The click wraps the clip and background, and the 8dp padding is applied inside it.
            Modifier clickable = J0(Backgrounds.background(clipped,
                    ThemeColors.surfaceContainerHighest((ColorScheme) composer.consume(colorSchemeLocal)), RectangleShapeKt.getRectangleShape()), true,
                    ChatComposables.rememberClickAction(onClick, composer, dirtyAll >> 6 & 0xe));
            float padding = 8;
            Modifier padded = Paddings.padding(clickable, padding, padding);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 54);
            int rowHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updaters.set(composer, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                Updaters.setCompositeKeyHash(rowHash, composer, rowHash, setHash);
            }
            Updaters.set(composer, rowModifier, ComposeUiNode.Companion.getSetModifier());
            String numberText = String.valueOf(number);
            ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            TextStyle numberStyle = ((Typography) composer.consume(typographyLocal)).getLabelSmall();
            BasicText.text(numberText, null, ThemeColors.primary((ColorScheme) composer.consume(colorSchemeLocal)), 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, numberStyle, composer, 0, 0, 65530);
            SpacerComposables.spacer(composer, Sizes.width(Modifier.Companion, 7));
            TextStyle textStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
            BasicText.text(text, null, ThemeColors.onSurface((ColorScheme) composer.consume(colorSchemeLocal)), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, textStyle, composer, dirtyAll >> 3 & 0xe, 0, 65530);
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.ui.agent.ForwardingComposable(number, text, onClick, changed, 0));
        }
    }

    /**
     * Pairing screen for the first DSH_SERVER provider in settings. It shows either the paired
     * device or a pairing form, followed by the last message. The slots are viewModel, settings
     * and nav.
     */
    public static final void R(AppContainer viewModel, AppSettings settings, BackStack nav, Composer composer,
            int changed) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(nav, "nav");
        composer.startRestartGroup(1379947380);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(settings) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(nav) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AgentViewModel strings = (AgentViewModel) composer.consume(ChatStringsLocal.local);
            // The coroutine scope is remembered through CompositionScopedCoroutineScopeCanceller,
            // which cancels it when this call leaves composition. It is created once and then
            // reused.
            Object cached = composer.rememberedValue();
            Object empty = ComposeDefaults.Empty;
            if (cached == empty) {
                CoroutineScope newScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                CompositionScopedCoroutineScopeCanceller holder = new CompositionScopedCoroutineScopeCanceller(newScope);
                composer.updateRememberedValue(holder);
                cached = holder;
            }
            CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) cached).getCoroutineScope();
            composer.startReplaceGroup(-1834019530);
            Iterable providers = settings.providers;
            // The provider search runs again whenever the providers collection compares unequal.
            // The loop returns the first provider whose type is DSH_SERVER, or null when none
            // matches or the list is empty.
            boolean providersChanged = composer.changed(providers);
            Object cachedProvider = composer.rememberedValue();
            if (providersChanged || cachedProvider == empty) {
                Iterator iterator = providers.iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (((Provider) candidate).type != ProviderType.DSH_SERVER);
                cachedProvider = (Provider) candidate;
                composer.updateRememberedValue(cachedProvider);
            }
            Provider provider = (Provider) cachedProvider;
            composer.endReplaceGroup();
            // urlState, pairingState and deviceNameState are each keyed on the provider id.
            // Switching to another provider, or to none, resets all three from stored values.
            String urlKey = provider != null ? provider.id : null;
            composer.startReplaceGroup(-1834015236);
            boolean urlKeyChanged = composer.changed(urlKey);
            Object cachedUrl = composer.rememberedValue();
            SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
            String deviceName = "";
            if (urlKeyChanged || cachedUrl == empty) {
                String baseUrl;
                if (provider != null) {
                    baseUrl = provider.baseUrl;
                } else {
                    baseUrl = null;
                }
                // A missing provider or base URL starts the field empty.
                cachedUrl = SnapshotStateKt.mutableStateOf(baseUrl == null ? "" : baseUrl, policy);
                composer.updateRememberedValue(cachedUrl);
            }
            MutableState urlState = (MutableState) cachedUrl;
            composer.endReplaceGroup();
            String pairingKey = provider != null ? provider.id : null;
            composer.startReplaceGroup(-1834011834);
            boolean pairingKeyChanged = composer.changed(pairingKey);
            Object cachedPairing = composer.rememberedValue();
            SecureKeyStore secretStore = viewModel.credentialStore;
            if (pairingKeyChanged || cachedPairing == empty) {
                String id;
                String pairingCode;
                // The pairing code is read from the secure store under a key built from the id and
                // "pairing". No provider, no id or no stored code gives an empty field.
                if (provider != null && (id = provider.id) != null) {
                    pairingCode = secretStore.read(SecureKeyStore.prefKey(id, "pairing"));
                } else {
                    pairingCode = null;
                }
                cachedPairing = SnapshotStateKt.mutableStateOf(pairingCode == null ? "" : pairingCode, policy);
                composer.updateRememberedValue(cachedPairing);
            }
            MutableState pairingState = (MutableState) cachedPairing;
            composer.endReplaceGroup();
            String nameKey = provider != null ? provider.id : null;
            composer.startReplaceGroup(-1834006942);
            boolean nameKeyChanged = composer.changed(nameKey);
            Object cachedName = composer.rememberedValue();
            if (nameKeyChanged || cachedName == empty) {
                String storedName;
                if (provider != null) {
                    storedName = provider.deviceName;
                } else {
                    storedName = null;
                }
                if (storedName != null) {
                    deviceName = storedName;
                }
                // With no stored name, deviceName stays empty. Whenever StringsKt.isBlank holds for it,
                // Build.MODEL is shown instead.
                cachedName = SnapshotStateKt.mutableStateOf(StringsKt.isBlank(deviceName) ? Build.MODEL : deviceName, policy);
                composer.updateRememberedValue(cachedName);
            }
            MutableState deviceNameState = (MutableState) cachedName;
            // The busy, message and flag states are create-once slots, not keyed on the provider,
            // so they persist across provider changes.
            Object cachedBusy = Updaters.nextReplaceGroup(composer, false, -1834002458);
            if (cachedBusy == empty) {
                cachedBusy = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(cachedBusy);
            }
            MutableState busyState = (MutableState) cachedBusy;
            Object cachedMessage = Updaters.nextReplaceGroup(composer, false, -1834000722);
            // token starts null on both paths; it is set below only when the provider has an id.
            String token;
            if (cachedMessage == empty) {
                token = null;
                cachedMessage = SnapshotStateKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(cachedMessage);
            } else {
                token = null;
            }
            MutableState messageState = (MutableState) cachedMessage;
            Object cachedFlag = Updaters.nextReplaceGroup(composer, false, -1833998746);
            if (cachedFlag == empty) {
                cachedFlag = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(cachedFlag);
            }
            MutableState flagState = (MutableState) cachedFlag;
            composer.endReplaceGroup();
            // The token is read from the secret store on every run rather than cached, so the
            // paired flag follows the store each time this runs; reading the message here makes the
            // pairing result (set after the token is stored) run it again.
            messageState.getValue();
            if (provider != null) {
                String id = provider.id;
                if (id != null) {
                    token = secretStore.getToken(id);
                }
            }
            // Paired requires a token that exists and fails the same StringsKt.isBlank test applied to the
            // device name.
            boolean paired = !(token == null || StringsKt.isBlank(token));
            String title = strings.pairDshServerLabel();
            composer.startReplaceGroup(-1833913615);
            // nav occupies slot 2, so (dirty & 0x380) == 256 means nav was found changed.
            boolean navChanged = (dirty & 0x380) == 256;
            Object cachedBack = composer.rememberedValue();
            if (navChanged || cachedBack == empty) {
                cachedBack = new FileLambda(nav, 11);
                composer.updateRememberedValue(cachedBack);
            }
            Function0 onBack = (Function0) cachedBack;
            composer.endReplaceGroup();
            // Screen body: the paired device card with unpair, or the pairing form; then the last message.
            String pairedToken = token;
            // pairingBody closes over paired and pairedToken as computed in this run, along with
            // the remembered states.
            Function3 pairingBody = (Function3) (column, c, ignored) -> {
                Composer body = (Composer) c;
                body.startReplaceGroup(-1834101010);
                // When paired, the device panel receives the provider, the token, the scope, the
                // view model and the message and flag states. Otherwise the form panel receives
                // every editable state, busy, message and flag, plus the scope, strings, provider
                // and viewModel.
                if (paired) {
                    ChatComposables.Panel(null, ComposableLambdaFactory.create(-1834101011, new app.pairing.SettingsComposable(provider, strings, pairedToken, coroutineScope, viewModel, messageState, flagState), body), body, 48);
                } else {
                    ChatComposables.Panel(null, ComposableLambdaFactory.create(-1834101012, new app.pairing.SettingsCardContent(urlState, pairingState, deviceNameState, busyState, messageState, flagState, coroutineScope, strings, provider, viewModel), body), body, 48);
                }
                body.endReplaceGroup();
                String message = (String) messageState.getValue();
                body.startReplaceGroup(-1834101013);
                // The message line appears only when messageState is non-null. It starts null, so
                // nothing shows until a value is set.
                if (message != null) {
                    BasicText.text(message, Paddings.padding(Modifier.Companion, 4, 4), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(body, 6).getBodySmall(), body, 0, 0, 65530);
                }
                body.endReplaceGroup();
                return Unit.INSTANCE;
            };
            ChatComposables.TitledSection(title, onBack, null, null,
                    ComposableLambdaFactory.create(1324043034, pairingBody, composer),
                    composer, 24576, 12);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ignored) -> { R(viewModel, settings, nav, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Writes value into state as a boxed Boolean; readers of that state are then scheduled to
     * rerun.
     */
    public static final void S(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * Plugin panel and a hint, plus a second panel when the user has customized plugins.
     */
    public static final void T(AppSettings settings, Function1 onChange, AgentViewModel strings, Composer composer, int changed) {
        composer.startRestartGroup(-374173500);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(settings) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0
                ? dirty | (((changed & 0x200) == 0 ? composer.changed(strings) : composer.changedInstance(strings)) ? 256 : 128)
                : dirty) & 0x93) == 146
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Set defaults = PromptStrategiesKt.enabledStrategyNames();
            // Until pluginsCustomized is set, the panel shows the default set from
            // enabledStrategyNames, not settings.enabledPlugins.
            Set enabled = settings.pluginsCustomized ? settings.enabledPlugins : defaults;
            ChatComposables.Panel(null, ComposableLambdaFactory.create(342534568, new app.settings.SettingsCardLambda(strings, enabled, onChange, 2), composer), composer, 48);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            float spacing = 6;
            SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, spacing));
            String hint = strings.pluginsHint();
            TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
            long color = ThemeColors.outline((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            BasicText.text(hint, Paddings.padding(modifierCompanion, 4, 0.0F, 2), color, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528);
            // The extra spacer and panel exist only for customized settings, and that panel is
            // built from onChange alone.
            if (settings.pluginsCustomized) {
                SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, spacing));
                ChatComposables.Panel(null, ComposableLambdaFactory.create(-382610877, new app.settings.SettingCardLambda(onChange, 1), composer), composer, 48);
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.mcp.settings.SettingsBlockUpdate(settings, onChange, strings, changed, 0));
        }
    }

    /**
     * Performance panel, plus a line describing the ModeConfig that perfMode and the device tier
     * produce.
     */
    public static final void U(AppSettings settings, Function1 onChange, DeviceProfile deviceProfile, AgentViewModel strings,
            Composer composer, int changed) {
        composer.startRestartGroup(-1440178507);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(settings) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(deviceProfile) ? 256 : 128;
        }
        if ((((changed & 0xc00) == 0
                ? dirty | (((changed & 0x1000) == 0 ? composer.changed(strings) : composer.changedInstance(strings)) ? 2048 : 1024)
                : dirty) & 0x493) == 1170
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The config is computed again on each run of the body from perfMode and
            // deviceProfile.tier. The same object feeds both the panel and the summary line.
            ModeConfig tuned = DeviceConfigs.INSTANCE.createModeConfig(settings.perfMode, deviceProfile.tier);
            ChatComposables.Panel(null,
                    ComposableLambdaFactory.create(1279350937, new app.chat.ui.SettingsScreenContent(strings, settings, onChange, deviceProfile, tuned), composer),
                    composer, 48);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, 6));
            String highlight = tuned.enableCodeHighlight ? "\u5f00" : "\u5173";
            // Example: maxRenderedMessages 200 and streamThrottleMs 50 give a line containing 200
            // and 50ms, followed by the label chosen by enableCodeHighlight.
            String text = "\u5f53\u524d\u751f\u6548\uff1a\u6e32\u67d3 " + tuned.maxRenderedMessages + " \u6761 \u00b7 \u8282\u6d41 "
                    + tuned.streamThrottleMs + "ms \u00b7 \u4ee3\u7801\u7740\u8272 " + highlight;
            TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
            long color = ThemeColors.outline((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            BasicText.text(text, Paddings.padding(modifierCompanion, 4, 0.0F, 2), color, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.mcp.settings.SettingsToggleUpdate(settings, onChange, deviceProfile, strings, changed, 1));
        }
    }

    /**
     * Screen for one settings section, chosen by section. The slots are section, viewModel,
     * settings, deviceProfile and nav. settings, deviceProfile and nav are null-checked; section
     * and viewModel are not.
     */
    public static final void V(String section, AppContainer viewModel, AppSettings settings,
            DeviceProfile deviceProfile, BackStack nav, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(deviceProfile, "profile");
        Intrinsics.checkNotNullParameter(nav, "nav");
        composer.startRestartGroup(1856592277);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(section) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(viewModel) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(settings) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(deviceProfile) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(nav) ? 16384 : 8192;
        }
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AgentViewModel strings = (AgentViewModel) composer.consume(ChatStringsLocal.local);
            Object cached = composer.rememberedValue();
            Object empty = ComposeDefaults.Empty;
            if (cached == empty) {
                CoroutineScope newScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                CompositionScopedCoroutineScopeCanceller holder = new CompositionScopedCoroutineScopeCanceller(newScope);
                composer.updateRememberedValue(holder);
                cached = holder;
            }
            CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) cached).getCoroutineScope();
            composer.startReplaceGroup(1857347297);
            // The onChange handler is rebuilt only when the scope instance or the viewModel
            // instance changes; the scope itself is remembered once.
            boolean keysChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(viewModel);
            Object cachedUpdate = composer.rememberedValue();
            if (keysChanged || cachedUpdate == empty) {
                cachedUpdate = new app.chat.ui.ModeChangeHandler(coroutineScope, viewModel, 6);
                composer.updateRememberedValue(cachedUpdate);
            }
            Function1 onChange = (Function1) cachedUpdate;
            composer.endReplaceGroup();
            // SettingsSections.title turns the section key into its heading, using strings.
            String title = SettingsSections.title(section, strings);
            composer.startReplaceGroup(1857352000);
            // nav is slot 4 (bits 13 to 15), so 16384 marks it as changed.
            boolean navChanged = (dirty & 0xe000) == 16384;
            Object cachedBack = composer.rememberedValue();
            if (navChanged || cachedBack == empty) {
                cachedBack = new FileLambda(nav, 18);
                composer.updateRememberedValue(cachedBack);
            }
            Function0 onBack = (Function0) cachedBack;
            composer.endReplaceGroup();
            // The body receives the section together with every input, including the onChange
            // built here.
            ChatComposables.TitledSection(title, onBack, null, null,
                    ComposableLambdaFactory.create(1790334511,
                            new app.pairing.SettingsComposable(section, settings, nav, strings, onChange, viewModel, deviceProfile),
                            composer),
                    composer, 24576, 12);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SettingsRowUpdate(section, viewModel, settings, deviceProfile, nav, changed));
        }
    }

    // Packs two floats into one long: first in the high bits, second in the low bits.
    public static final long W(float first, float second) {
        // Same packing as P. Example: W(0.5f, -2f) gives 0x3F000000C0000000.
        long high = Float.floatToRawIntBits(first);
        return Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
    }

    /**
     * File viewer for a path inside the workspace. The parameter order differs from the slot
     * order: slot 0 is viewModel, slot 1 is path and slot 2 is nav, and changed describes them in
     * that order.
     */
    public static final void X(int changed, Composer composer, BackStack nav, String path, AppContainer viewModel) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(nav, "nav");
        composer.startRestartGroup(-1118772926);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(path) ? 32 : 16;
        }
        int dirtyAll = (changed & 0x180) == 0 ? dirty | (composer.changed(nav) ? 256 : 128) : dirty;
        if ((dirtyAll & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AgentViewModel strings = (AgentViewModel) composer.consume(ChatStringsLocal.local);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composer.startReplaceGroup(991331289);
            // pathBits == 32 means path was found changed. The resolved file and both result
            // states are then recreated, so a new path starts with no content and no error.
            int pathBits = dirtyAll & 0x70;
            Object cachedFile = composer.rememberedValue();
            Object empty = ComposeDefaults.Empty;
            WorkspaceFiles repo = viewModel.workspace;
            if (pathBits == 32 || cachedFile == empty) {
                // resolveInside turns the path into a File under the workspace, and the result is
                // remembered until path changes.
                cachedFile = repo.resolveInside(path);
                composer.updateRememberedValue(cachedFile);
            }
            File file = (File) cachedFile;
            composer.endReplaceGroup();
            composer.startReplaceGroup(991333470);
            Object cachedContent = composer.rememberedValue();
            SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
            if (pathBits == 32 || cachedContent == empty) {
                cachedContent = SnapshotStateKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(cachedContent);
            }
            MutableState contentState = (MutableState) cachedContent;
            composer.endReplaceGroup();
            composer.startReplaceGroup(991335710);
            Object cachedError = composer.rememberedValue();
            if (pathBits == 32 || cachedError == empty) {
                cachedError = SnapshotStateKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(cachedError);
            }
            MutableState errorState = (MutableState) cachedError;
            composer.endReplaceGroup();
            Set previewable = FileShareUtil.previewableExtensions;
            String extension = FileShareUtil.getFileExtension(path);
            // Whether a file can be previewed is decided from the path's extension alone, using
            // the same set as the file list.
            boolean isPreviewable = FileShareUtil.previewableExtensions.contains(extension);
            composer.startReplaceGroup(991339627);
            // The load lambda is rebuilt when path, file, either state, the previewable flag or
            // the repository instance changes.
            boolean keysChanged = pathBits == 32 | (composer.changedInstance(file) | composer.changed(errorState))
                    | composer.changed(isPreviewable) | composer.changed(contentState) | composer.changedInstance(repo);
            Object cachedLoad = composer.rememberedValue();
            if (keysChanged || cachedLoad == empty) {
                LoadFileContent load = new LoadFileContent(file, path, isPreviewable, repo, errorState, contentState, null);
                composer.updateRememberedValue(load);
                cachedLoad = load;
            }
            Function2 loadEffect = (Function2) cachedLoad;
            composer.endReplaceGroup();
            // LaunchedEffect is keyed on path only, so a rebuilt load lambda does not restart a
            // running load. A new path cancels the old load and starts a new one.
            EffectsKt.LaunchedEffect(path, loadEffect, composer, 0);
            // The title is the last path segment, or the whole path when it has no '/', cut to 22
            // characters. Example: src/components/VeryLongComponentName.tsx gives
            // VeryLongComponentName., and a/b.txt gives b.txt.
            String title = StringsKt.take(StringsKt.substringAfterLast(path, '/', path), 22);
            composer.startReplaceGroup(991350459);
            // nav is slot 2 here, so 256 marks it as changed.
            boolean navChanged = (dirtyAll & 0x380) == 256;
            Object cachedBack = composer.rememberedValue();
            if (navChanged || cachedBack == empty) {
                cachedBack = new FileLambda(nav, 29);
                composer.updateRememberedValue(cachedBack);
            }
            Function0 onBack = (Function0) cachedBack;
            composer.endReplaceGroup();
            // The actions are built from strings, context and file. The body receives the
            // previewable flag, the file, strings, the path and both result states.
            ChatComposables.TitledSection(title, onBack, ComposableLambdaFactory.create(1033830258, new app.settings.SettingsCardLambda(strings, context, file, 3), composer), null,
                    ComposableLambdaFactory.create(-1582601636,
                            new app.ui.chat2.ChatContentLambda(isPreviewable, file, strings, path, errorState, contentState), composer),
                    composer, 24960, 8);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda calls X in its own argument order, with changed first and bit 0
            // set.
            scope.updateScope((c, ignored) -> { X(RecomposeScopeImplKt.updateChangedFlags(changed | 1), (Composer) c, nav, path, viewModel); return Unit.INSTANCE; });
        }
    }

    /**
     * Workspace file manager. It loads the file list and total size, filters the list, shows it
     * with a bottom bar, and runs the delete and clear confirmations. The slots are viewModel and
     * nav.
     */
    public static final void Y(AppContainer viewModel, BackStack nav, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(nav, "nav");
        composer.startRestartGroup(-1274103307);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(nav) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AgentViewModel strings = (AgentViewModel) composer.consume(ChatStringsLocal.local);
            // The remembered coroutine scope is shared by the actions, the delete confirmation and
            // the clear confirmation.
            Object cached = composer.rememberedValue();
            Object empty = ComposeDefaults.Empty;
            if (cached == empty) {
                CoroutineScope newScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                CompositionScopedCoroutineScopeCanceller holder = new CompositionScopedCoroutineScopeCanceller(newScope);
                composer.updateRememberedValue(holder);
                cached = holder;
            }
            CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) cached).getCoroutineScope();
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composer.startReplaceGroup(1397259478);
            Object cachedItems = composer.rememberedValue();
            SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
            // Nine create-once states follow: the item list, a refresh counter, the filter, the
            // total size in bytes, selection mode, the previewed item, an expanded flag that
            // starts true, the file awaiting delete, and the clear-confirmation flag.
            if (cachedItems == empty) {
                cachedItems = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), policy);
                composer.updateRememberedValue(cachedItems);
            }
            MutableState itemsState = (MutableState) cachedItems;
            Object cachedCounter = Updaters.nextReplaceGroup(composer, false, 1397262227);
            if (cachedCounter == empty) {
                cachedCounter = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(cachedCounter);
            }
            MutableIntState refreshCounter = (MutableIntState) cachedCounter;
            Object cachedFilter = Updaters.nextReplaceGroup(composer, false, 1397263888);
            if (cachedFilter == empty) {
                cachedFilter = SnapshotStateKt.mutableStateOf(0, policy);
                composer.updateRememberedValue(cachedFilter);
            }
            MutableState filterState = (MutableState) cachedFilter;
            Object cachedTotal = Updaters.nextReplaceGroup(composer, false, 1397265585);
            if (cachedTotal == empty) {
                cachedTotal = SnapshotStateKt.mutableStateOf(0L, policy);
                composer.updateRememberedValue(cachedTotal);
            }
            MutableState totalSizeState = (MutableState) cachedTotal;
            Object cachedSelecting = Updaters.nextReplaceGroup(composer, false, 1397267252);
            if (cachedSelecting == empty) {
                cachedSelecting = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(cachedSelecting);
            }
            MutableState selectionModeState = (MutableState) cachedSelecting;
            Object cachedPreview = Updaters.nextReplaceGroup(composer, false, 1397269148);
            if (cachedPreview == empty) {
                cachedPreview = SnapshotStateKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(cachedPreview);
            }
            MutableState previewState = (MutableState) cachedPreview;
            Object cachedExpanded = Updaters.nextReplaceGroup(composer, false, 1397271123);
            if (cachedExpanded == empty) {
                cachedExpanded = SnapshotStateKt.mutableStateOf(Boolean.TRUE, policy);
                composer.updateRememberedValue(cachedExpanded);
            }
            MutableState expandedState = (MutableState) cachedExpanded;
            Object cachedPendingDelete = Updaters.nextReplaceGroup(composer, false, 1397273002);
            if (cachedPendingDelete == empty) {
                cachedPendingDelete = SnapshotStateKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(cachedPendingDelete);
            }
            MutableState pendingDeleteState = (MutableState) cachedPendingDelete;
            Object cachedConfirmClear = Updaters.nextReplaceGroup(composer, false, 1397275476);
            if (cachedConfirmClear == empty) {
                cachedConfirmClear = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(cachedConfirmClear);
            }
            MutableState confirmClearState = (MutableState) cachedConfirmClear;
            composer.endReplaceGroup();
            // Reading the counter here subscribes this body to it. Any change to its value reruns
            // this function and changes the effect key.
            Integer refreshKey = (Integer) refreshCounter.getValue();
            composer.startReplaceGroup(1397277550);
            WorkspaceFiles repo = viewModel.workspace;
            boolean repoChanged = composer.changedInstance(repo);
            Object cachedLoad = composer.rememberedValue();
            // The load lambda is rebuilt only for a new repository instance, and it is given the
            // list and total states.
            if (repoChanged || cachedLoad == empty) {
                cachedLoad = new LoadListAndSize(repo, itemsState, totalSizeState, null);
                composer.updateRememberedValue(cachedLoad);
            }
            Function2 loadEffect = (Function2) cachedLoad;
            composer.endReplaceGroup();
            // Keyed on the counter's value: the load runs on first composition and again each time
            // the counter changes, for example from 0 to 1, cancelling a load still in progress.
            EffectsKt.LaunchedEffect(refreshKey, loadEffect, composer, 0);
            List items = (List) itemsState.getValue();
            int filter = ((Number) filterState.getValue()).intValue();
            composer.startReplaceGroup(1397281260);
            // The filtered list is recomputed when the items list or the filter value changes, not
            // on every recomposition.
            boolean filterChanged = composer.changed(items) | composer.changed(filter);
            Object cachedFiltered = composer.rememberedValue();
            if (filterChanged || cachedFiltered == empty) {
                int currentFilter = ((Number) filterState.getValue()).intValue();
                // 1 keeps only build output under dist/, 2 hides it, anything else shows all
                if (currentFilter == 1) {
                    Iterable all = (List) itemsState.getValue();
                    ArrayList kept = new ArrayList<>();
                    for (Object entry : all) {
                        if (t0(((FileInfo) entry).getPath())) {
                            kept.add(entry);
                        }
                    }
                    cachedFiltered = kept;
                } else if (currentFilter == 2) {
                    Iterable all = (List) itemsState.getValue();
                    ArrayList kept = new ArrayList<>();
                    cachedFiltered = kept;
                    for (Object entry : all) {
                        if (!t0(((FileInfo) entry).getPath())) {
                            kept.add(entry);
                        }
                    }
                } else {
                    // With no filter, the unfiltered list itself is remembered, not a copy.
                    cachedFiltered = (List) itemsState.getValue();
                }
                composer.updateRememberedValue(cachedFiltered);
            }
            List visible = (List) cachedFiltered;
            composer.endReplaceGroup();
            String title = strings.workspaceLabel();
            composer.startReplaceGroup(1397311775);
            boolean navChanged = (dirty & 0x70) == 32;
            Object cachedBack = composer.rememberedValue();
            if (navChanged || cachedBack == empty) {
                cachedBack = new FileLambda(nav, 28);
                composer.updateRememberedValue(cachedBack);
            }
            Function0 onBack = (Function0) cachedBack;
            composer.endReplaceGroup();
            // The actions receive the selection, items, preview and expanded states and the
            // refresh counter, together with the scope and the repository.
            app.provider.sync.ScreenContent actions = new app.provider.sync.ScreenContent(strings, coroutineScope, viewModel, repo, selectionModeState,
                    itemsState, previewState, expandedState, refreshCounter);
            ChatComposables.TitledSection(title, onBack, ComposableLambdaFactory.create(1327000613, actions, composer),
                    ComposableLambdaFactory.create(-747816514,
                            (Function2) (c, ignored) -> {
                                // Bottom bar: total size of the workspace and "clear all", shown while it holds files.
                                Composer bar = (Composer) c;
                                bar.startReplaceGroup(1397280001);
                                // Emptiness is judged on the unfiltered items, while the count
                                // shown is the filtered one. A filter that hides every file still
                                // shows the bar, with a count of 0.
                                if (!((List) itemsState.getValue()).isEmpty()) {
                                    long total = (Long) totalSizeState.getValue();
                                    // Under 1024 bytes the size shows in bytes, under 1048576 in
                                    // whole kilobytes rounded down, and above that in megabytes
                                    // with one decimal, formatted in Locale.US. Examples: 512
                                    // gives 512 B, 1536 gives 1 KB, 5767168 gives 5.5 MB.
                                    String sizeText = total < 1024 ? total + " B" : total < 1048576 ? total / 1024 + " KB" : String.format(Locale.US, "%.1f MB", total / 1048576.0);
                                    BasicText.text(strings.workspaceLabel() + " \u00b7 " + sizeText + " \u00b7 " + visible.size(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(bar, 6).getLabelSmall(), bar, 0, 0, 65534);
                                    // The clear action only raises confirmClearState; the clearing
                                    // itself is left to the confirmation dialog below.
                                    ChatComposables.TextActionRow(strings.clearLabel(), false, () -> { confirmClearState.setValue(Boolean.TRUE); return Unit.INSTANCE; }, bar, 0, 2);
                                }
                                bar.endReplaceGroup();
                                return Unit.INSTANCE;
                            }, composer),
                    ComposableLambdaFactory.create(-273164145, new app.pairing.SettingsCardContent(strings, visible, repo, nav, context, filterState,
                            selectionModeState, previewState, expandedState, pendingDeleteState), composer),
                    composer, 28032, 0);
            // A non-null pendingDelete opens the delete confirmation. Its message is the file path
            // on its own line, followed by the localized hint.
            FileInfo pendingDelete = (FileInfo) pendingDeleteState.getValue();
            composer.startReplaceGroup(1397418559);
            if (pendingDelete != null) {
                String dialogTitle = strings.deleteLabel();
                String hint = strings.deleteConfirmMessage();
                String message = pendingDelete.getPath() + "\n" + hint;
                composer.startReplaceGroup(-229006337);
                // The confirm action is rebuilt when the scope, the repository or the target file
                // changes, so it refers to the file shown in the dialog. It also receives
                // refreshCounter and pendingDeleteState.
                boolean confirmKeysChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(repo) | composer.changed(pendingDelete);
                Object cachedConfirm = composer.rememberedValue();
                if (confirmKeysChanged || cachedConfirm == empty) {
                    cachedConfirm = new app.pairing.ProviderActionCallback(coroutineScope, repo, pendingDelete, refreshCounter,
                            pendingDeleteState);
                    composer.updateRememberedValue(cachedConfirm);
                }
                Function0 onConfirm = (Function0) cachedConfirm;
                Object cachedDismiss = Updaters.nextReplaceGroup(composer, false, -229000088);
                if (cachedDismiss == empty) {
                    cachedDismiss = new BooleanStateSetter(pendingDeleteState, 5);
                    composer.updateRememberedValue(cachedDismiss);
                }
                Function0 onDismiss = (Function0) cachedDismiss;
                composer.endReplaceGroup();
                ChatComposables.ActionDialog(dialogTitle, message, onConfirm, onDismiss, null, composer, 0, 16);
            }
            composer.endReplaceGroup();
            // The clear confirmation shows while confirmClearState is true. Its confirm action
            // receives the scope, the flag, the repository and the refresh counter.
            if ((Boolean) confirmClearState.getValue()) {
                String dialogTitle = strings.clearLabel();
                String hint = strings.deleteConfirmMessage();
                composer.startReplaceGroup(1397435668);
                boolean confirmKeysChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(repo);
                Object cachedConfirm = composer.rememberedValue();
                if (confirmKeysChanged || cachedConfirm == empty) {
                    cachedConfirm = new app.chat.ui.ActionLauncher(coroutineScope, confirmClearState, repo, refreshCounter);
                    composer.updateRememberedValue(cachedConfirm);
                }
                Function0 onConfirm = (Function0) cachedConfirm;
                Object cachedDismiss = Updaters.nextReplaceGroup(composer, false, 1397442535);
                if (cachedDismiss == empty) {
                    cachedDismiss = new BooleanStateSetter(confirmClearState, 6);
                    composer.updateRememberedValue(cachedDismiss);
                }
                Function0 onDismiss = (Function0) cachedDismiss;
                composer.endReplaceGroup();
                ChatComposables.ActionDialog(dialogTitle, hint, onConfirm, onDismiss, null, composer, 0, 16);
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.settings.ScreenContentLambda(viewModel, nav, changed, 3));
        }
    }

    /**
     * Shares file through FileShareUtil. Only a FailResult produces feedback: a long toast made of
     * errorPrefix, a separator and the reason. Other results show nothing.
     */
    public static final void a0(Context context, File file, String errorPrefix) {
        OpenResult result = FileShareUtil.shareFile(context, file);
        if (result instanceof FailResult) {
            Toast.makeText(context, errorPrefix + "\uff1a" + ((FailResult) result).reason, 1).show();
        }
    }

    /**
     * Appends value to the array builder as a JSON string primitive.
     */
    public static final void b0(JsonArrayBuilder builder, String value) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        JsonPrimitive element = JsonElementKt.JsonPrimitive(value);
        Intrinsics.checkNotNullParameter(element, "element");
        builder.add(element);
    }

    /**
     * Throws a NullPointerException carrying message when value is null; any other value passes.
     */
    public static void g0(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Rejects vertical scrolling measured with an unbounded maximum height, and horizontal
     * scrolling with an unbounded maximum width. Unbounded means Integer.MAX_VALUE in the packed
     * constraints.
     */
    public static final void h0(long constraints, Orientation orientation) {
        if (orientation == Orientation.Vertical) {
            if (ConstraintsOps.maxHeight(constraints) == Integer.MAX_VALUE) {
                throw new IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
            }
        } else if (ConstraintsOps.maxWidth(constraints) == Integer.MAX_VALUE) {
            throw new IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
        }
    }

    /**
     * Only a toIndex greater than size throws; a toIndex equal to size is accepted as an exclusive
     * end.
     */
    public static final void i0(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    // Returns the first index in [pos, limit) that is a date delimiter (or, when invert is set, a date character).
    public static int k0(String input, int pos, int limit, boolean invert) {
        // With invert false, the scan stops at the first date character: an ASCII letter, a digit,
        // ':', a control character other than tab, or any char at or above 0x7f. With invert true,
        // it stops at the first other character, such as a space or a comma. Example: in "Wed,
        // 09", the false scan from 0 returns 0 and the true scan from 1 returns 3. With no hit,
        // limit is returned.
        for (; pos < limit; pos++) {
            char c = input.charAt(pos);
            if ((c < ' ' && c != '\t' || c >= '\u007f' || '0' <= c && c < ':'
                    || 'a' <= c && c < '{' || 'A' <= c && c < '[' || c == ':') == !invert) {
                return pos;
            }
        }
        return limit;
    }

    /**
     * Plain int equality.
     */
    public static final boolean m0(int first, int second) {
        return first == second;
    }

    /**
     * Joins the list's elements with separator, with no prefix or suffix. A CharSequence is
     * appended as is, a Character as a char, and anything else through String.valueOf. A null
     * element takes the CharSequence path, and StringBuilder writes it as "null". Example: ["a",
     * 'b', 3] with ", " gives "a, b, 3"; an empty list gives an empty string.
     */
    public static String n0(String separator, List list) {
        try {
            StringBuilder builder = new StringBuilder();
            ((Appendable) builder).append((CharSequence) "");
            int size = list.size();
            int count = 0;
            for (int index = 0; index < size; index++) {
                Object element = list.get(index);
                boolean isText = true;
                // count is incremented before the test, so a separator goes before every element
                // except the first.
                if (++count > 1) {
                    ((Appendable) builder).append((CharSequence) separator);
                }
                if (element != null) {
                    isText = element instanceof CharSequence;
                }
                if (isText) {
                    ((Appendable) builder).append((CharSequence) element);
                } else if (element instanceof Character) {
                    ((Appendable) builder).append(((Character) element).charValue());
                } else {
                    ((Appendable) builder).append((CharSequence) String.valueOf(element));
                }
            }
            ((Appendable) builder).append((CharSequence) "");
            return builder.toString();
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows any Throwable unchanged, checked ones included, without wrapping
            // it.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Maps a JDK protocol name (TLSv1.3, TLSv1.2, TLSv1.1, TLSv1 or SSLv3) to TlsVersion. Any
     * other name, including a different case, throws IllegalArgumentException with the name
     * appended.
     */
    public static TlsVersion p0(String javaName) {
        Intrinsics.checkNotNullParameter(javaName, "javaName");
        // The switch on hashCode narrows the candidates, and each branch still confirms with
        // equals. A name that shares a hash but not the text falls through to the exception.
        int hashCode = javaName.hashCode();
        TlsVersion version;
        if (hashCode != 79201641) {
            if (hashCode != 79923350) {
                switch (hashCode) {
                    case -503070503:
                        if (javaName.equals("TLSv1.1")) {
                            version = TlsVersion.TLS_1_1;
                            return version;
                        }
                        break;
                    case -503070502:
                        if (javaName.equals("TLSv1.2")) {
                            version = TlsVersion.TLS_1_2;
                            return version;
                        }
                        break;
                    case -503070501:
                        if (javaName.equals("TLSv1.3")) {
                            version = TlsVersion.TLS_1_3;
                            return version;
                        }
                        break;
                    default:
                        break;
                }
            } else if (javaName.equals("TLSv1")) {
                version = TlsVersion.TLS_1_0;
                return version;
            }
        } else if (javaName.equals("SSLv3")) {
            version = TlsVersion.SSL_3_0;
            return version;
        }
        throw new IllegalArgumentException("Unexpected TLS version: ".concat(javaName));
    }

    /**
     * Halves both packed floats and packs them again with P. Example: a size packed from 100f and
     * 40f becomes the packing of 50f and 20f.
     */
    public static final long s0(long size) {
        // The unspecified marker is rejected before any arithmetic.
        if (size == 9205357640488583168L) {
            throw new IllegalStateException("Size is unspecified");
        }
        return P(Float.intBitsToFloat((int) (size >> 32)) / 2.0F,
                Float.intBitsToFloat((int) (size & 0xffffffffL)) / 2.0F);
    }

    /**
     * True for paths that start with dist/ or contain /dist/, compared case-sensitively. Examples:
     * dist/a.js and app/dist/x are true; distro/x and mydist/x are false.
     */
    public static final boolean t0(String path) {
        return StringsKt.startsWith(path, "dist/", false) || StringsKt.contains(path, "/dist/", false);
    }

    // True when the packed value is not the "unspecified" marker.
    public static final boolean u0(long packed) {
        // The mask clears bits 31 and 63, the sign bits of the two packed halves, so values that
        // differ from the marker only in those signs also count as unspecified.
        return (packed & 0x7fffffff7fffffffL) != 9205357640488583168L;
    }

    // True when the packed value is the "unspecified" marker.
    public static final boolean v0(long packed) {
        // Exact complement of u0 for every input.
        return (packed & 0x7fffffff7fffffffL) == 9205357640488583168L;
    }

    // Date patterns of cookie expiry dates, as okhttp3.Cookie declares them (x0 reads them).
    private static final Pattern YEAR_PATTERN = Pattern.compile("(\\d{2,4})[^\\d]*");
    /**
     * The month names follow a five-character prefix and each take a four-character step (three
     * letters plus '|'). x0 relies on this layout to turn a match offset into a month number.
     * Trailing letters are accepted through .*, so June matches.
     */
    private static final Pattern MONTH_PATTERN = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
    private static final Pattern DAY_OF_MONTH_PATTERN = Pattern.compile("(\\d{1,2})[^\\d]*");
    private static final Pattern TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");
    /**
     * Parses a cookie-style date from input, up to limit, into epoch milliseconds in UTC. Each
     * token is tried as time, then day of month, then month, then year, and each field takes the
     * first token that matches it. A missing or out-of-range field throws
     * IllegalArgumentException.
     */
    public static long x0(int limit, String input) {
        // pos starts at the first date character. After each token, the loop steps past the
        // delimiter that ended it to the next token's start.
        int pos = k0(input, 0, limit, false);
        Matcher matcher = TIME_PATTERN.matcher(input);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        int tokenEnd;
        for (; pos < limit; pos = k0(input, tokenEnd, limit, false)) {
            // tokenEnd is the first delimiter after pos. The matcher region is limited to the
            // token, so matches() has to cover it whole.
            tokenEnd = k0(input, pos + 1, limit, true);
            matcher.region(pos, tokenEnd);
            match: {
                // Order matters: a token of one or two digits is taken as the day before year is
                // tried, so while the day is unset a two-digit year would be read as the day.
                // Example: Wed, 09 Jun 2021 10:18:14 GMT fills day 9, month from Jun, year 2021
                // and time 10:18:14; Wed and GMT match nothing.
                if (hour == -1 && matcher.usePattern(TIME_PATTERN).matches()) {
                    String hourText = matcher.group(1);
                    Intrinsics.checkNotNullExpressionValue(hourText, "matcher.group(1)");
                    hour = Integer.parseInt(hourText);
                    String minuteText = matcher.group(2);
                    Intrinsics.checkNotNullExpressionValue(minuteText, "matcher.group(2)");
                    minute = Integer.parseInt(minuteText);
                    String secondText = matcher.group(3);
                    Intrinsics.checkNotNullExpressionValue(secondText, "matcher.group(3)");
                    second = Integer.parseInt(secondText);
                } else if (dayOfMonth == -1 && matcher.usePattern(DAY_OF_MONTH_PATTERN).matches()) {
                    String dayText = matcher.group(1);
                    Intrinsics.checkNotNullExpressionValue(dayText, "matcher.group(1)");
                    dayOfMonth = Integer.parseInt(dayText);
                } else {
                    if (month == -1) {
                        Pattern monthPattern = MONTH_PATTERN;
                        if (matcher.usePattern(monthPattern).matches()) {
                            String monthText = matcher.group(1);
                            Intrinsics.checkNotNullExpressionValue(monthText, "matcher.group(1)");
                            Locale locale = Locale.US;
                            Intrinsics.checkNotNullExpressionValue(locale, "US");
                            String monthLower = monthText.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(monthLower,
                                    "this as java.lang.String).toLowerCase(locale)");
                            String patternText = monthPattern.pattern();
                            Intrinsics.checkNotNullExpressionValue(patternText, "MONTH_PATTERN.pattern()");
                            // The match's offset in the pattern text, divided by 4, gives the
                            // 1-based month. Example: jan sits at offset 5, giving 1, and jun at
                            // offset 25, giving 6. Lowercasing in Locale.US keeps the lookup
                            // independent of the device locale.
                            month = StringsKt.indexOf(patternText, monthLower, 0, false) / 4;
                            // Breaking out here skips the year test for the token that supplied
                            // the month.
                            break match;
                        }
                    }
                    if (year == -1 && matcher.usePattern(YEAR_PATTERN).matches()) {
                        String yearText = matcher.group(1);
                        Intrinsics.checkNotNullExpressionValue(yearText, "matcher.group(1)");
                        year = Integer.parseInt(yearText);
                    }
                }
            }
            // Steps past the delimiter that ended the token before the search for the next start.
            tokenEnd++;
        }
        // Two-digit years are windowed: 70 to 99 become 1970 to 1999, and 0 to 69 become 2000 to
        // 2069. Example: 21 becomes 2021 and 98 becomes 1998. After this, years below 1601 are
        // rejected, including a missing year left at -1.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        if (year < 1601) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // A missing month, day, hour, minute or second stays -1 and fails its range check, so
        // every field is required.
        if (month == -1) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (1 > dayOfMonth || dayOfMonth >= 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (hour < 0 || hour >= 24) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (minute < 0 || minute >= 60) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (second < 0 || second >= 60) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // A non-lenient UTC calendar makes an impossible date, such as day 31 in a 30-day month,
        // throw when the time is computed instead of rolling over. The fields set below are year,
        // zero-based month (hence month - 1), day, hour of day, minute, second and millisecond 0.
        Calendar calendar = new GregorianCalendar(okhttp3.internal.Util.UTC);
        calendar.setLenient(false);
        calendar.set(1, year);
        calendar.set(2, month - 1);
        calendar.set(5, dayOfMonth);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * True for every method except exactly GET and HEAD. The comparison is case-sensitive, so
     * "get" also returns true.
     */
    public static final boolean y0(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * The Boolean is passed to JsonPrimitive as is; unlike A0, there is no explicit JsonNull
     * mapping here.
     */
    public static final void z0(JsonObjectBuilder builder, String key, Boolean value) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        JsonNull descriptor = JsonNull.INSTANCE;
        builder.put(key, JsonElementKt.JsonPrimitive(value));
    }

    /**
     * Untyped float decoding is not supported, and l0 throws a SerializationException. The throw
     * null after it is reached only if a subclass overrides l0 to return normally, and it then
     * raises a NullPointerException.
     */
    @Override
    public float decodeFloat() {
        l0();
        throw null;
    }

    /**
     * This element-level decode and the ones below ignore the descriptor's content and the index,
     * and call the matching single-value decode.
     */
    @Override
    public float decodeFloatElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeFloat();
    }

    @Override
    public double decodeDouble() {
        l0();
        throw null;
    }

    /**
     * Structures get no separate decoder: beginStructure returns this decoder, and endStructure
     * below only checks its argument.
     */
    @Override
    public CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return this;
    }

    @Override
    public byte decodeByteElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeByte();
    }

    @Override
    public abstract long decodeLong();

    @Override
    public boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeBoolean();
    }

    /**
     * Hands this decoder to the deserializer, which calls back into the decode methods defined
     * here.
     */
    @Override
    public Object decodeSerializableValue(DeserializationStrategy deserializer) {
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        return deserializer.deserialize(this);
    }

    @Override
    public boolean decodeBoolean() {
        l0();
        throw null;
    }

    @Override
    public String decodeStringElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeString();
    }

    /**
     * Always true in this base, so no value is treated as absent unless a subclass overrides this.
     */
    @Override
    public boolean decodeNotNullMark() {
        return true;
    }

    @Override
    public short decodeShortElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeShort();
    }

    /**
     * Subclasses build a Typeface from the fetched font list; o0 offers a default way to pick one
     * entry from such a list.
     */
    public abstract Typeface j0(Context context, FontsContractCompat.FontInfo[] fonts);

    @Override
    public char decodeChar() {
        l0();
        throw null;
    }

    @Override
    public int decodeEnum(SerialDescriptor enumDescriptor) {
        Intrinsics.checkNotNullParameter(enumDescriptor, "enumDescriptor");
        l0();
        throw null;
    }

    /**
     * The message names the runtime Kotlin class, so it shows the concrete subclass rather than
     * b_2.
     */
    public void l0() {
        throw new kotlinx.serialization.SerializationException(Reflection.getOrCreateKotlinClass(getClass()) + " can't retrieve untyped values");
    }

    @Override
    public long decodeLongElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeLong();
    }

    @Override
    public char decodeCharElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeChar();
    }

    // Picks the font closest to regular weight (400), preferring non-italic on ties.
    public FontsContractCompat.FontInfo o0(FontsContractCompat.FontInfo[] fonts) {
        // The score is twice the distance from weight 400, plus 1 for italic. The lowest score
        // wins, and the strict > keeps the first of equal scores. Example: 400 italic scores 1,
        // 500 upright scores 200, and 400 upright scores 0. An empty array returns null.
        FontsContractCompat.FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontsContractCompat.FontInfo font : fonts) {
            int weightDistance = Math.abs(font.getWeight() - 400) * 2;
            int score = (font.isItalic() ? 1 : 0) + weightDistance;
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    @Override
    public void endStructure(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    }

    /**
     * The element is decoded unless the deserializer's descriptor is non-nullable and
     * decodeNotNullMark returns false, in which case null is returned. With this base's
     * decodeNotNullMark, the value is always decoded.
     */
    @Override
    public Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        // decodeNotNullMark() returns true here, so null is returned only when a subclass makes decodeNotNullMark() false and the
        // deserializer's descriptor reports decodeBoolean() false.
        return !deserializer.getDescriptor().isNullable() && !decodeNotNullMark() ? null : decodeSerializableValue(deserializer);
    }

    /**
     * Inline values are decoded by this same decoder. decodeInlineElement below first picks the
     * element's descriptor at index, then ends up here.
     */
    @Override
    public Decoder decodeInline(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return this;
    }

    @Override
    public double decodeDoubleElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeDouble();
    }

    /**
     * previousValue is ignored; each call decodes a fresh value.
     */
    @Override
    public Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        return decodeSerializableValue(deserializer);
    }

    @Override
    public abstract int decodeInt();

    @Override
    public int decodeIntElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeInt();
    }

    @Override
    public Decoder decodeInlineElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeInline(descriptor.getElementDescriptor(index));
    }

    @Override
    public abstract byte decodeByte();

    @Override
    public abstract short decodeShort();

    @Override
    public String decodeString() {
        l0();
        throw null;
    }

    public b_2(int marker) {}

    /**
     * The unchecked generic cast lets a checked Throwable be thrown from a method that declares
     * none. The return type lets callers write throw rethrow$(...) so the compiler sees the path
     * end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
