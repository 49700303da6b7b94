package app.mcp.settings;

import H.c0_2;

import app.credentials.SecureKeyStore;
import app.github.GitHubUrlParser;
import app.repo.RepoSettingsEdit;
import app.sync.AppContainer;
import app.ui.chat.ChatComposables;

import com.jalraren.domain.model.AppSettings;

import kotlin.jvm.functions.Function0;

/**
 * Mode 0 saves the GitHub repository, workflow and token and writes a status message into
 * [target]; mode 1 launches [SettingsJob] on [scope] with the settings held in [target].
 */
public final class SaveRepoAction implements Function0 {
  public final int mode;
  public final K2.c_2 scope;
  public final AppContainer container;
  public final c0_2 repoState;
  public final c0_2 workflowState;
  public final Object target;
  public final c0_2 branchState;
  public final c0_2 tokenState;

  public SaveRepoAction(K2.c_2 scope, AppContainer container, c0_2 repoState, c0_2 workflowState, AppSettings target, c0_2 branchState, c0_2 tokenState) {
    this.mode = 1;
    this.scope = scope;
    this.container = container;
    this.repoState = repoState;
    this.workflowState = workflowState;
    this.target = target;
    this.branchState = branchState;
    this.tokenState = tokenState;
  }

  public SaveRepoAction(AppContainer container, c0_2 repoState, c0_2 workflowState, c0_2 branchState, K2.c_2 scope, c0_2 tokenState, c0_2 target) {
    this.mode = 0;
    this.container = container;
    this.repoState = repoState;
    this.workflowState = workflowState;
    this.branchState = branchState;
    this.scope = scope;
    this.tokenState = tokenState;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0: {
        C2.m_2 repoRegex = GitHubUrlParser.repoRegex;
        // The normalizers return null for input they cannot read. The edit then still carries the
        // raw field states.
        String repo = GitHubUrlParser.normalizeRepo((String) repoState.getValue());
        String workflow = GitHubUrlParser.normalizeWorkflow((String) workflowState.getValue());
        RepoSettingsEdit edit = new RepoSettingsEdit(repo, workflow, repoState, branchState, workflowState);
        ChatComposables.updateSettings(scope, container, edit);
        // The token is trimmed before the blank check, so whitespace alone counts as blank and
        // removes the stored key.
        String typed = C2.p_2.Z0((String) tokenState.getValue()).toString();
        // A blank token clears the stored one.
        String token = !C2.p_2.y0(typed) ? typed : null;
        SecureKeyStore keyStore = container.keyStore;
        keyStore.put(SecureKeyStore.keyOf("cloud", "githubToken"), token);
        StringBuilder builder = new StringBuilder("已保存。");
        // The field is rewritten only when normalising changed the trimmed text, and the change is
        // reported to the user.
        if (repo != null && !repo.equals(C2.p_2.Z0((String) repoState.getValue()).toString())) {
          repoState.setValue(repo);
          builder.append("\n仓库已规范化为 " + repo + "。");
        }
        if (workflow != null && !workflow.equals(C2.p_2.Z0((String) workflowState.getValue()).toString())) {
          workflowState.setValue(workflow);
          builder.append("\nworkflow 已规范化为 " + workflow + "。");
        }
        // A non-blank repo that does not parse leaves the field as typed and adds a hint about the
        // expected owner/repo form.
        if (repo == null && !C2.p_2.y0((String) repoState.getValue())) {
          builder.append("\n仓库名没识别出来：要写成 owner/repo，不要带 https:// 、github.com 前缀或 .git。");
        }
        String message = builder.toString();
        w2.o_2.d(message, "toString(...)");
        ((c0_2) target).setValue(message);
        return k2.B.a;
      }
      default: {
        AppSettings settings = (AppSettings) target;
        F2.A_2.q(scope, null, null, new SettingsJob(container, repoState, workflowState, settings, branchState, tokenState, null), 3);
        return k2.B.a;
      }
    }
  }
}
