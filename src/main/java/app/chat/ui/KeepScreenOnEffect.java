/*
 * Applies the keep-screen-on flag to a View. The screen stays on only when $screenOnState holds
 * true and the keepScreenOn setting is enabled. The body never suspends, so invoke builds a fresh
 * copy through create and calls invokeSuspend directly.
 */
package app.chat.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import android.view.View;

import com.jalraren.domain.model.AppSettings;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class KeepScreenOnEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View $view;
    public final AppSettings $settings;
    public final MutableState $screenOnState;

    public KeepScreenOnEffect(View view, AppSettings settings, MutableState screenOnState, Continuation continuation) {
        super(2, continuation);
        this.$view = view;
        this.$settings = settings;
        this.$screenOnState = screenOnState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableState screenOnState = this.$screenOnState;
        return new KeepScreenOnEffect(this.$view, this.$settings, screenOnState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure, before any change to the view.
        ResultKt.throwOnFailure(result);
        // && short-circuits, so settings are read only when the state is true. For example, state
        // true with keepScreenOn false turns the flag off.
        boolean keepOn = (Boolean) this.$screenOnState.getValue() && this.$settings.keepScreenOn;
        this.$view.setKeepScreenOn(keepOn);
        return Unit.INSTANCE;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // create ignores the scope argument, and the copy shares the same view, settings and
        // state.
        KeepScreenOnEffect effect = (KeepScreenOnEffect) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }
}
