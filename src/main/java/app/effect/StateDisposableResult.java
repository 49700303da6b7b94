package app.effect;

import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

/**
 * Disposal of a preview WebView: when the effect leaves the composition the view held in the
 * state is destroyed and the state cleared.
 */
public final class StateDisposableResult implements DisposableEffectResult {
    public final DisposableEffectScope scope;
    public final MutableState state;

    public StateDisposableResult(DisposableEffectScope scope, MutableState state) {
        this.scope = scope;
        this.state = state;
    }

    @Override
    public void dispose() {
        Object view = this.state.getValue();
        // The state may already be null or hold something other than a WebView. Only a WebView is
        // destroyed.
        if (view instanceof WebView) {
            ((WebView) view).destroy();
        }
        // The state is cleared in every case, so a destroyed view is never handed out again.
        this.state.setValue(null);
    }
}
