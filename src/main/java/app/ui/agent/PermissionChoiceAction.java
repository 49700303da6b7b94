/*
 * Click handler that reports a fixed choice through a one-argument callback, picked by the choice
 * code given at construction. Codes 0 to 4 send an ApprovalChoice value. Codes 5 and above send a
 * new HeaderMapper built from a number set per code. The callback therefore receives objects of
 * different types depending on the code, so each onResult must accept what its code produces.
 */
package app.ui.agent;

import kotlin.Unit;

import app.changelog.ApprovalChoice;
import app.web.HeaderMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionChoiceAction implements Function0 {
    public final int choice;
    public final Function1 onResult;

    public PermissionChoiceAction(int choice, Function1 onResult) {
        this.choice = choice;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        // Code mapping: 0 and 4 deny, 1 allows for the session, 2 allows always, and 3 allows
        // once.
        switch (this.choice) {
            case 0: {
                ApprovalChoice answer = ApprovalChoice.DENY;
                this.onResult.invoke(answer);
                return Unit.INSTANCE;
            }
            case 1: {
                ApprovalChoice answer = ApprovalChoice.ALLOW_SESSION;
                this.onResult.invoke(answer);
                return Unit.INSTANCE;
            }
            case 2: {
                ApprovalChoice answer = ApprovalChoice.ALLOW_ALWAYS;
                this.onResult.invoke(answer);
                return Unit.INSTANCE;
            }
            case 3: {
                ApprovalChoice answer = ApprovalChoice.ALLOW_ONCE;
                this.onResult.invoke(answer);
                return Unit.INSTANCE;
            }
            case 4: {
                ApprovalChoice answer = ApprovalChoice.DENY;
                this.onResult.invoke(answer);
                return Unit.INSTANCE;
            }
            case 5: {
                // Codes 5, 6, 7 and 8 build HeaderMapper with 14, 16, 15 and 17 respectively.
                HeaderMapper mapper = new HeaderMapper(14);
                this.onResult.invoke(mapper);
                return Unit.INSTANCE;
            }
            case 6: {
                HeaderMapper mapper = new HeaderMapper(16);
                this.onResult.invoke(mapper);
                return Unit.INSTANCE;
            }
            case 7: {
                HeaderMapper mapper = new HeaderMapper(15);
                this.onResult.invoke(mapper);
                return Unit.INSTANCE;
            }
            case 8: {
                HeaderMapper mapper = new HeaderMapper(17);
                this.onResult.invoke(mapper);
                return Unit.INSTANCE;
            }
            default: {
                // Any code above 8, or a negative code, builds HeaderMapper with 18.
                HeaderMapper mapper = new HeaderMapper(18);
                this.onResult.invoke(mapper);
                return Unit.INSTANCE;
            }
        }
    }
}
