package app.mcp.settings;

import androidx.compose.runtime.MutableState;

import com.jalraren.domain.model.AppSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Settings reducer for the cloud build section: the repository and workflow take their
 * normalised forms when those could be read, else the trimmed text typed; a blank branch becomes
 * "main".
 */
public final class RepoSettingsEdit implements Function1 {
    public final String repo;
    public final String workflow;
    /**
     * repoState and workflowState are read only when the matching normalised value is null.
     */
    public final MutableState repoState;
    public final MutableState branchState;
    public final MutableState workflowState;

    public RepoSettingsEdit(String repo, String workflow, MutableState repoState, MutableState branchState, MutableState workflowState) {
        this.repo = repo;
        this.workflow = workflow;
        this.repoState = repoState;
        this.branchState = branchState;
        this.workflowState = workflowState;
    }

    @Override
    public final Object invoke(Object obj) {
        AppSettings it = (AppSettings) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // A non-null repo always wins over the field. Only when it is null is the typed text
        // trimmed and used, even if that leaves it empty.
        String cloudRepo = repo != null ? repo : StringsKt.trim((CharSequence) (String) repoState.getValue()).toString();
        String cloudWorkflow = workflow != null ? workflow : StringsKt.trim((CharSequence) (String) workflowState.getValue()).toString();
        // The branch always comes from the field; unlike repo and workflow it has no normalised
        // form.
        String branch = StringsKt.trim((CharSequence) (String) branchState.getValue()).toString();
        // Whitespace-only input trims to empty and also becomes "main"; " dev " becomes "dev".
        String cloudRef = StringsKt.isBlank(branch) ? "main" : branch;
        // The mask clears bits 28, 29 and 30: cloudRepo, cloudRef and cloudWorkflowFile.
        return AppSettings.copy$default(it, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, cloudRepo, cloudRef, cloudWorkflow, null, false, null, ~(0x10000000 | 0x20000000 | 0x40000000), 7);
    }
}
