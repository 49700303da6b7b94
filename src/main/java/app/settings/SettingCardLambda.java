/*
 * Renders one of two SettingCard bodies, chosen by kind, when invoked with a ColumnScope receiver,
 * the Composer and an Integer of changed flags. Kind 0 reads captured as a ChangelogEntry. It
 * draws a header row with the version and date, then one bulleted line per highlight. Any other
 * kind reads captured as a Function1 and shows a clickable setting item wired to it. Both branches
 * check that the receiver is non-null and skip to the group end when the flags and the composer
 * allow it.
 */
package app.settings;

import androidx.compose.foundation.layout.Arrangement;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.changelog.ChangelogEntry;
import app.ui.agent.PermissionChoiceAction;
import app.ui.chat.ChatComposables;

import java.util.Iterator;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import layout.Paddings;
import runtime.ComposeDefaults;
import layout.SpacerComposables;
import layout.Sizes;
import material3.BasicText;

import material3.ThemeColors;
import runtime.Updaters;
import androidx.compose.foundation.layout.RowScopeInstance;

public final class SettingCardLambda implements Function3 {
    /**
     * 0 selects the changelog body, and every other value selects the restore item.
     */
    public final int kind;
    /**
     * Each branch casts this differently: ChangelogEntry for kind 0 and Function1 otherwise. A
     * mismatch throws ClassCastException.
     */
    public final Object captured;

    public SettingCardLambda(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObject, Object changedObject) {
        switch (kind) {
            case 0:
                {
                    // Changelog entry: version and date in a row, then one line per highlight
                    ColumnScope scope = (ColumnScope) receiver;
                    Composer composer = (Composer) composerObject;
                    int flags = ((Number) changedObject).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$SettingCard");
                    // A mask result of 16 (for example, flags 16) on a skipping composer reuses
                    // the last output. Any other combination runs the body.
                    if ((flags & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                        Modifier.Companion modifier = Modifier.Companion;
                        // A start-aligned row with vertical centring, so the version and the date
                        // line up on their centres.
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap layoutNode = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        // Creates a node on insertion and otherwise reuses the current one. The
                        // updaters below depend on this node being open, and endNode after the
                        // date text closes it.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }

                        Updaters.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updaters.set(composer, layoutNode, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is set only when inserting, or when the remembered value no
                        // longer equals the current hash.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            Updaters.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }

                        Updaters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                        ChangelogEntry entry = (ChangelogEntry) captured;
                        // The version is prefixed with "v", so version "2.0" is shown as "v2.0".
                        // String.concat throws if version is null.
                        String versionText = "v".concat(entry.version);
                        ProvidableCompositionLocal colorSchemeLocal = TypographyKt.getLocalTypography();
                        TextStyle titleStyle = ((Typography) composer.consume(colorSchemeLocal)).getHeadlineSmall();
                        ProvidableCompositionLocal contentColorLocal = ColorSchemeKt.getLocalColorScheme();
                        long primary = ThemeColors.primary((ColorScheme) composer.consume(contentColorLocal));
                        // The weighted, filling version text takes the free width, so the date
                        // text is placed at the row's end.
                        BasicText.text(versionText, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true), primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528);
                        TextStyle bodyStyle = ((Typography) composer.consume(colorSchemeLocal)).getBodySmall();
                        long secondary = ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(contentColorLocal));
                        BasicText.text(entry.date, null, secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
                        // Closing the row here makes the spacer and the highlight lines children
                        // of the column rather than of the row.
                        composer.endNode();
                        SpacerComposables.spacer(composer, Sizes.height(modifier, 3));
                        // The replace group wraps the loop so that highlight lists of different
                        // lengths recompose as one group. An empty list emits no lines.
                        composer.startReplaceGroup(-1675777971);
                        Iterator iterator = entry.highlights.iterator();

                        while (iterator.hasNext()) {
                            // Each highlight is cast to String and given the fixed bullet prefix.
                            // An element that is not a String throws ClassCastException.
                            String line = ("\u00b7 " + (String) iterator.next());
                            // The label-small style and the scheme's secondary colour are read
                            // again on each pass of the loop.
                            TextStyle captionStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                            long tertiary = ThemeColors.secondary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            BasicText.text(line, Paddings.padding(modifier, 0.0F, 1, 1), tertiary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 48, 0, 65528);
                        }

                        composer.endReplaceGroup();
                        SpacerComposables.spacer(composer, Sizes.height(modifier, 2));
                    }

                    return Unit.INSTANCE;
                }
            default:
                {
                    // Row that restores the default toggles when clicked
                    ColumnScope scope = (ColumnScope) receiver;
                    Composer composer = (Composer) composerObject;
                    int flags = ((Number) changedObject).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$SettingCard");
                    if ((flags & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // This replace group scopes only the remembered click action and is closed
                        // before SettingItem is emitted.
                        composer.startReplaceGroup(497626085);
                        Function1 onRestore = (Function1) captured;
                        boolean callbackChanged = composer.changed(onRestore);
                        Object remembered = composer.rememberedValue();
                        // The click action is rebuilt only when the callback instance changed or
                        // nothing has been remembered yet. Otherwise recomposition hands
                        // SettingItem the same Function0 object.
                        if (callbackChanged || remembered == ComposeDefaults.Empty) {
                            // PermissionChoiceAction is built from the value 8 and onRestore. The
                            // cast below requires it to be usable as a no-argument Function0.
                            remembered = new PermissionChoiceAction(8, onRestore);
                            composer.updateRememberedValue(remembered);
                        }

                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The title, description and icon are fixed literals rather than values
                        // taken from a strings object. The remembered action becomes the click
                        // handler.
                        ChatComposables.SettingItem("\u6062\u590d\u9ed8\u8ba4\u5f00\u5173",
                                "\u5f00\u542f\u300c\u7ed3\u679c\u88c1\u526a\u300d\u4e0e\u300c\u6781\u7b80\u56de\u590d\u300d\uff0c\u5176\u4f59\u5173\u95ed",
                                "\u21ba", false, onClick, composer, 438, 8);
                    }

                    return Unit.INSTANCE;
                }
        }
    }
}
