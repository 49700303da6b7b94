/*
 * Binds a view to the platform autofill service. The constructor keeps the view and a Compose
 * AutofillTree, looks up AutofillManager from the view's context, and marks the view for autofill.
 */
package app.autofill;

import android.view.autofill.AutofillManager;

import androidx.compose.ui.autofill.AutofillTree;

import android.view.View;

public final class AutofillBinder {

    public final AutofillTree callbacks;

    public final AutofillManager autofillManager;

    public final View view;

    public AutofillBinder(View view, AutofillTree callbacks) {
        this.view = view;
        this.callbacks = callbacks;
        AutofillManager autofillManager = view.getContext().getSystemService(AutofillManager.class);
        // Construction fails fast with IllegalStateException when no AutofillManager is returned,
        // so a built binder never holds null.
        if (autofillManager == null) {
            throw new IllegalStateException("Autofill service could not be located.");
        }
        this.autofillManager = autofillManager;
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES, so the framework includes this view in autofill
        // structure.
        view.setImportantForAutofill(1);
    }
}
