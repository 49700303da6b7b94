package input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// Stands for androidx.compose.foundation.text.input.internal.InputMethodManagerImpl, whose view and
// platform InputMethodManager are private there.
public final class InputMethodManagerImpl {
    public final Object view;

    public InputMethodManagerImpl(View view) {
        this.view = view;
    }

    public InputMethodManager getImm() {
        // The manager is looked up from the view's context on every call, and view must be a View
        // for the cast.
        return (InputMethodManager) ((View) this.view).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
