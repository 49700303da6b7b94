/*
 * Opens a workspace file when a path is clicked. The path is resolved against the container's
 * workspace and handed to FileShareUtil. A FailResult shows its reason in a long toast, and any
 * other result is ignored.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.ui.agent.FailResult;
import app.ui.agent.FileShareUtil;
import app.ui.agent.OpenResult;

import android.content.Context;
import android.widget.Toast;

import app.sync.AppContainer;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FileOpenHandler implements Function1 {
    public final Context context;
    public final AppContainer container;

    public FileOpenHandler(Context context, AppContainer appContainer) {
        this.context = context;
        this.container = appContainer;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null path throws here, before any workspace lookup or sharing is tried.
        Intrinsics.checkNotNullParameter(str, "path");
        File file = container.workspace.resolveFile(str);
        Context context = this.context;
        OpenResult openResult = FileShareUtil.shareFile(context, file);
        if (openResult instanceof FailResult) {
            Toast.makeText(context, ((FailResult) openResult).reason, 1).show();
        }
        return Unit.INSTANCE;
    }
}
