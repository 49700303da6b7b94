package app.settings;

import shell.ShellHints;

import text.TextStyle;

import material.BasicText;
import material.ColorScheme;
import material.LocalColorScheme;
import material.LocalContentColor;
import material.TextColorHolder;

import runtime.ComposeDefaults;
import runtime.ComposeLayoutNode;
import runtime.ComposeUpdater;
import runtime.Composer;
import runtime.ProvidableLocal;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;
import ui.VerticalAlignment;

import app.changelog.ChangelogEntry;
import app.ui.agent.PermissionChoiceAction;
import app.ui.chat.ChatComposables;

import java.util.Iterator;

import core.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import layout.Arrangement;
import layout.ColumnScope;
import layout.CurrentDate;
import layout.MeasurePolicy;
import layout.RowLayout;
import layout.SpacerComposables;

import node.ComposeNodeCompanion;
import node.ComposeNodeFactory;
import node.ComposeNodeSetter;
import node.ComposeNodeSetters;

import intrinsics.Intrinsics;

/**
 * One Function3 body per card, picked by kind: 0 draws a changelog entry (captured is a
 * ChangelogEntry), any other value draws the restore-defaults row (captured is a Function1). A
 * wrong pairing of kind and captured fails with ClassCastException at invoke time.
 */
public final class SettingCardLambda implements Function3 {
    public final int kind;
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
                    // Bits 0x11 of flags are the changed mask; when they equal 16 and the composer
                    // reports skipping, nothing the card reads has changed and the whole group is
                    // skipped.
                    if ((flags & 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        VerticalAlignment centerVertically = Alignment.centerVertically;
                        ModifierCompanion modifier = ModifierCompanion.Companion;
                        // The row is emitted inline rather than through a Row call, so node
                        // creation, setters and the closing endGroup(true) must stay in this
                        // order.
                        MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.start, centerVertically, composer, 48);
                        int keyHash = composer.currentCompositeKeyHash;
                        ComposeLayoutNode layoutNode = composer.currentLayoutNode();
                        Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
                        ComposeNodeCompanion.Companion.getClass();
                        ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }

                        ComposeUpdater.set(composer, rowPolicy, ComposeNodeSetters.SetMeasurePolicy);
                        ComposeUpdater.set(composer, layoutNode, ComposeNodeSetters.SetDensity);
                        ComposeNodeSetter setKeyHash = ComposeNodeSetters.SetCompositeKeyHash;
                        // The key hash is rewritten only when the node is new or the remembered
                        // hash differs, which avoids a setter call on every recomposition.
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            ShellHints.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }

                        ComposeUpdater.set(composer, materialized, ComposeNodeSetters.SetModifier);
                        ChangelogEntry entry = (ChangelogEntry) captured;
                        String versionText = "v".concat(entry.version);
                        ProvidableLocal colorSchemeLocal = LocalColorScheme.Local;
                        TextStyle titleStyle = ((ColorScheme) composer.consume(colorSchemeLocal)).titleStyle;
                        ProvidableLocal contentColorLocal = LocalContentColor.Local;
                        long primary = ((TextColorHolder) composer.consume(contentColorLocal)).primary;
                        BasicText.Text(versionText, CurrentDate.modifier(), primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528);
                        TextStyle bodyStyle = ((ColorScheme) composer.consume(colorSchemeLocal)).bodyStyle;
                        long secondary = ((TextColorHolder) composer.consume(contentColorLocal)).secondary;
                        BasicText.Text(entry.date, null, secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
                        // Closes the row node opened by startNode; the version and date texts must
                        // stay between the two calls to land inside the row.
                        composer.endGroup(true);
                        SpacerComposables.Spacer(composer, androidx.compose.foundation.layout.c_2.b(modifier, 3));
                        // A replace group around the loop keeps slot positions stable when the
                        // number of highlights changes between compositions. An empty highlights
                        // list emits only the group.
                        composer.startReplaceGroup(-1675777971);
                        Iterator iterator = entry.highlights.iterator();

                        while (iterator.hasNext()) {
                            // Each highlight becomes one caption line with a middle-dot bullet
                            // prefix.
                            String line = ShellHints.concatPrefix("\u00b7 ", (String) iterator.next());
                            TextStyle captionStyle = ((ColorScheme) composer.consume(LocalColorScheme.Local)).captionStyle;
                            long tertiary = ((TextColorHolder) composer.consume(LocalContentColor.Local)).tertiary;
                            BasicText.Text(line, androidx.compose.foundation.layout.b_2.h(modifier, 0.0F, 1, 1), tertiary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 48, 0, 65528);
                        }

                        // Must pair with startReplaceGroup above; an unbalanced group corrupts
                        // later slots.
                        composer.endGroup(false);
                        SpacerComposables.Spacer(composer, androidx.compose.foundation.layout.c_2.b(modifier, 2));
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
                    if ((flags & 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(497626085);
                        Function1 onRestore = (Function1) captured;
                        boolean callbackChanged = composer.changed(onRestore);
                        Object remembered = composer.rememberedValue();
                        // The click wrapper is rebuilt only when the captured callback changes or
                        // the slot is still empty, so actionRow gets the same Function0 across
                        // recompositions.
                        if (callbackChanged || remembered == ComposeDefaults.Empty) {
                            remembered = new PermissionChoiceAction(8, onRestore);
                            composer.updateRememberedValue(remembered);
                        }

                        Function0 onClick = (Function0) remembered;
                        composer.endGroup(false);
                        ChatComposables.actionRow("\u6062\u590d\u9ed8\u8ba4\u5f00\u5173",
                                "\u5f00\u542f\u300c\u7ed3\u679c\u88c1\u526a\u300d\u4e0e\u300c\u6781\u7b80\u56de\u590d\u300d\uff0c\u5176\u4f59\u5173\u95ed",
                                "\u21ba", false, onClick, composer, 438, 8);
                    }

                    return Unit.INSTANCE;
                }
        }
    }
}
