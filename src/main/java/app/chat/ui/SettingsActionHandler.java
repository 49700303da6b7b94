/*
 * A one-argument callback whose kind picks an action on the captured object: copy text to a
 * clipboard, push a workspace-preview route, measure a workspace file, build settings with a new
 * provider id, or set a toggle's enabled flag. Kinds 0, 1 and the default return Unit, kind 2
 * returns a Long size and kind 3 returns a new AppSettings, so each caller must know which kind it
 * holds.
 */
package app.chat.ui;

import kotlin.collections.CollectionsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.text.AnnotatedString;

import app.navigation.BackStack;
import app.navigation.WorkspacePreviewRoute;

import app.sync.AppContainer;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Provider;

import java.io.File;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.platform.ClipboardManager;

import toggles.ToggleState;

public final class SettingsActionHandler implements Function1 {
    public final int kind;
    /**
     * The no-argument constructor leaves this null, and the field is not final. The default branch
     * does nothing until a ToggleState is assigned here.
     */
    public Object captured;

    public SettingsActionHandler(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    public SettingsActionHandler() {
        this.kind = 4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "text");
                // The text is wrapped with empty span and paragraph style lists, so the clipboard
                // gets it without styling.
                AnnotatedString sendMessageRequest = new AnnotatedString(str, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
                ((ClipboardManager) (ClipboardManager) captured).setText(sendMessageRequest);
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "path");
                WorkspacePreviewRoute workspacePreviewRoute = new WorkspacePreviewRoute(str2);
                ((BackStack) captured).stack.add(workspacePreviewRoute);
                return Unit.INSTANCE;
            case 2:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "path");
                AppContainer appContainer = (AppContainer) captured;
                Object fileSizeResult;
                try {
                    // The path is resolved relative to the workspace root. File.length returns 0
                    // for a missing file, so only a thrown error reaches the failure branch; both
                    // cases report 0.
                    fileSizeResult = new File(appContainer.workspace.getRoot(), str3).length();
                } catch (Throwable throwable) {
                    fileSizeResult = ResultKt.createFailure(throwable);
                }
                // A failed lookup reports size 0.
                Long l = 0L;
                return ((Number) (core.ResultChecks.exceptionOrNull(fileSizeResult) != null ? l : fileSizeResult)).longValue();
            case 3:
                AppSettings appSettings = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings, "it");
                // Builds a new AppSettings that carries the captured provider's id instead of
                // changing the argument, so the caller must keep the returned object.
                return AppSettings.copy$default(appSettings, null, ((Provider) captured).id, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -3, 7);
            default:
                boolean booleanValue = (Boolean) obj;
                ToggleState toggleState = (ToggleState) captured;
                if (toggleState != null) {
                    toggleState.enabled = booleanValue;
                }
                return Unit.INSTANCE;
        }
    }
}
