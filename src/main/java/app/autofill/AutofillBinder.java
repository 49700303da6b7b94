package app.autofill;

import android.view.autofill.AutofillManager;

import U.b_2;
import U.f_2;

import t0.t_2;

/**
 * Links a view to the system autofill service and marks the view as important for autofill.
 */
public final class AutofillBinder implements b_2 {

    public final f_2 callbacks;

    public final AutofillManager autofillManager;

    public final t_2 view;

    public AutofillBinder(t_2 view, f_2 callbacks) {
        this.view = view;
        this.callbacks = callbacks;
        AutofillManager autofillManager = view.getContext().getSystemService(AutofillManager.class);
        if (autofillManager == null) {
            // Fails fast at construction instead of leaving a null manager for later calls.
            throw new IllegalStateException("Autofill service could not be located.");
        }
        this.autofillManager = autofillManager;
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        view.setImportantForAutofill(1);
    }
}
