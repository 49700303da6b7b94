/*
 * Turns a typed setting value into an updater object and hands it to a single callback, with the
 * kind choosing the updater and its code. Kind 0 takes an AgentMode, kinds 1, 3 and 8 take an
 * Integer, and all other kinds take a Boolean.
 */
package app.mcp.settings;

import app.conversation.SettingsUpdater;
import com.jalraren.domain.model.AgentMode;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SettingChangeHandler implements Function1 {
    public final int kind;
    public final Function1 callback;

    public SettingChangeHandler(int kind, Function1 function) {
        this.kind = kind;
        this.callback = function;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to the type its kind expects. A value of another type throws
        // ClassCastException, and a null Integer or Boolean throws on unboxing.
        switch (this.kind) {
            case 0:
                AgentMode messageSource = (AgentMode) obj;
                // A null mode throws here, before the callback runs.
                Intrinsics.checkNotNullParameter(messageSource, "mode");
                this.callback.invoke(new ModeUpdater(messageSource, 1));
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(new SettingsUpdater(((Integer) obj).intValue(), 1));
                return Unit.INSTANCE;
            case 2:
                // The Boolean kinds map to FlagUpdater codes that do not follow the kind order;
                // for example, kind 2 sends code 5 and kind 7 sends code 6.
                this.callback.invoke(new FlagUpdater(5, ((Boolean) obj).booleanValue()));
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(new SettingsUpdater(((Integer) obj).intValue(), 2));
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(new FlagUpdater(7, ((Boolean) obj).booleanValue()));
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(new FlagUpdater(8, ((Boolean) obj).booleanValue()));
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(new FlagUpdater(9, ((Boolean) obj).booleanValue()));
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(new FlagUpdater(6, ((Boolean) obj).booleanValue()));
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(new SettingsUpdater(((Integer) obj).intValue(), 5));
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(new FlagUpdater(11, ((Boolean) obj).booleanValue()));
                return Unit.INSTANCE;
            // Kind 10 and any kind not listed, including negative ones, send FlagUpdater code 10.
            default:
                this.callback.invoke(new FlagUpdater(10, ((Boolean) obj).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
