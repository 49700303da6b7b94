/*
 * Click callback with two shapes, fixed by the constructor that built it. The first constructor
 * sets mode 1 and stores an AppSettings in target; the second sets mode 0 and stores a
 * MutableState there, so target's runtime type must match the mode, and each branch casts it
 * accordingly. Mode 0 normalizes the typed repository and workflow, submits a settings edit,
 * writes or clears the token in the credential store and reports the outcome; mode 1 only starts a
 * coroutine and returns at once.
 */
package app.mcp.settings;

import androidx.compose.runtime.MutableState;

import app.credentials.SecureKeyStore;
import app.github.GitHubUrlParser;
import app.sync.AppContainer;
import app.ui.chat.ChatComposables;

import com.jalraren.domain.model.AppSettings;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Mode 0 saves the GitHub repository, workflow and token and writes a status message into
 * [target]; mode 1 launches [SettingsJob] on [scope] with the settings held in [target].
 */
public final class SaveRepoAction implements Function0 {
  public final int mode;
  public final CoroutineScope scope;
  public final AppContainer container;
  public final MutableState repoState;
  public final MutableState workflowState;
  public final Object target;
  public final MutableState branchState;
  public final MutableState tokenState;

  public SaveRepoAction(CoroutineScope scope, AppContainer container, MutableState repoState, MutableState workflowState, AppSettings target, MutableState branchState, MutableState tokenState) {
    this.mode = 1;
    this.scope = scope;
    this.container = container;
    this.repoState = repoState;
    this.workflowState = workflowState;
    this.target = target;
    this.branchState = branchState;
    this.tokenState = tokenState;
  }

  public SaveRepoAction(AppContainer container, MutableState repoState, MutableState workflowState, MutableState branchState, CoroutineScope scope, MutableState tokenState, MutableState target) {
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
        kotlin.text.Regex repoRegex = GitHubUrlParser.SAFE_NAME_PATTERN;
        // Repository and workflow are parsed before any state is rewritten, so the edit is built
        // from the parsed values while the states still hold the raw text.
        String repo = GitHubUrlParser.extractRepoSlug((String) repoState.getValue());
        String workflow = GitHubUrlParser.extractWorkflowFileName((String) workflowState.getValue());
        RepoSettingsEdit edit = new RepoSettingsEdit(repo, workflow, repoState, branchState, workflowState);
        ChatComposables.updateSettings(scope, container, edit);
        String typed = StringsKt.trim((CharSequence) (String) tokenState.getValue()).toString();
        // A blank token clears the stored one.
        String token = !StringsKt.isBlank(typed) ? typed : null;
        SecureKeyStore keyStore = container.credentialStore;
        // Runs whether or not the repository name was recognized, so the token is saved or cleared
        // on every press.
        keyStore.write(SecureKeyStore.prefKey("cloud", "githubToken"), token);
        StringBuilder builder = new StringBuilder("已保存。");
        // A note is added, and the field replaced with the normalized form, only when the parsed
        // slug differs from the trimmed input; input that differs only by surrounding spaces adds
        // no note and keeps its spaces.
        if (repo != null && !repo.equals(StringsKt.trim((CharSequence) (String) repoState.getValue()).toString())) {
          repoState.setValue(repo);
          builder.append("\n仓库已规范化为 " + repo + "。");
        }
        if (workflow != null && !workflow.equals(StringsKt.trim((CharSequence) (String) workflowState.getValue()).toString())) {
          workflowState.setValue(workflow);
          builder.append("\nworkflow 已规范化为 " + workflow + "。");
        }
        // A null slug from non-blank input means the name was not recognized, so a format hint is
        // appended; an empty or whitespace-only field gets no hint.
        if (repo == null && !StringsKt.isBlank((String) repoState.getValue())) {
          builder.append("\n仓库名没识别出来：要写成 owner/repo，不要带 https:// 、github.com 前缀或 .git。");
        }
        String message = builder.toString();
        Intrinsics.checkNotNullExpressionValue(message, "toString(...)");
        ((MutableState) target).setValue(message);
        return Unit.INSTANCE;
      }
      default: {
        AppSettings settings = (AppSettings) target;
        // EmptyCoroutineContext adds nothing to the scope's own context, and
        // CoroutineStart.DEFAULT schedules the job at once; invoke returns without waiting for it.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsJob(container, repoState, workflowState, settings, branchState, tokenState, null));
        return Unit.INSTANCE;
      }
    }
  }
}
