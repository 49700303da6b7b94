/*
 * Coroutine body that reads a workflow YAML file from a repository's contents API at a given ref
 * and returns the names of its workflow_dispatch inputs as an ordered set. create copies the
 * constructor values into a fresh instance bound to the receiver, invoke runs it, and
 * invokeSuspend does all the work in one pass without suspending. Null means the repo or file name
 * could not be extracted, the response was not 200, the content could not be read or decoded, or
 * no usable trigger exists. An empty set means the trigger has no inputs. The YAML is scanned by
 * indentation, not parsed.
 */
package app.github;

import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.jvm.functions.Function2;

public final class WorkflowInputsLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;

    public final String repo;

    public final String workflowFile;

    public final GitHubClient client;

    public final String ref;

    public WorkflowInputsLoader(String repo, String workflowFile, GitHubClient client, String ref, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repo = repo;
        this.workflowFile = workflowFile;
        this.client = client;
        this.ref = ref;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object receiver, kotlin.coroutines.Continuation continuation) {
        String workflowFile = this.workflowFile;
        String repo = this.repo;
        WorkflowInputsLoader workflowInputsLoader = new WorkflowInputsLoader(repo, workflowFile, this.client, this.ref, continuation);
        workflowInputsLoader.scope = receiver;
        return workflowInputsLoader;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object receiver, Object continuation) {
        WorkflowInputsLoader workflowInputsLoader = (WorkflowInputsLoader) create((kotlinx.coroutines.CoroutineScope) receiver, (kotlin.coroutines.Continuation) continuation);
        return workflowInputsLoader.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object result) {
        Object content;
        Object decoded;
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        kotlin.text.Regex namePattern = GitHubUrlParser.SAFE_NAME_PATTERN;
        String repoSlug = GitHubUrlParser.extractRepoSlug(this.repo);
        Object inputs = null;
        if (repoSlug == null) {
            return null;
        }
        String fileName = GitHubUrlParser.extractWorkflowFileName(this.workflowFile);
        if (fileName == null) {
            return null;
        }
        // The ref is percent-encoded, so a branch such as feature/x becomes feature%2Fx and stays
        // a single query value.
        String path = "/repos/" + repoSlug + "/contents/.github/workflows/" + fileName + "?ref=" + android.net.Uri.encode(this.ref);
        GitHubClient.Companion companion = GitHubClient.Companion;
        HttpResponse response = this.client.execute(this.client.request("GET", path), true, RequestScope.WORKFLOW);
        // Any status other than 200, such as 404 for a missing file or a wrong ref, yields null
        // without the body being inspected.
        if (response.code != 200) {
            return null;
        }
        try {
            // Reads the "content" string from the JSON object. A malformed body, or a missing or
            // non-string field, leads to null below, as does blank content.
            kotlinx.serialization.json.JsonElement contentElement = (kotlinx.serialization.json.JsonElement) kotlinx.serialization.json.JsonElementKt.getJsonObject(GitHubClient.json.parseToJsonElement(response.body)).get("content");
            if (contentElement != null) {
                content = kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(contentElement));
            } else {
                content = null;
            }
        } catch (Throwable th) {
            content = kotlin.ResultKt.createFailure(th);
        }
        if (content instanceof kotlin.Result.Failure) {
            content = null;
        }
        String encoded = (String) content;
        if (encoded == null) {
            return null;
        }
        String encodedContent = kotlin.text.StringsKt.isBlank(encoded) ? null : encoded;
        if (encodedContent == null) {
            return null;
        }
        try {
            // The MIME decoder skips the line breaks GitHub puts inside base64 file content.
            // Invalid base64 throws and is turned into null.
            byte[] bytes = Base64.getMimeDecoder().decode(encodedContent);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "decode(...)");
            decoded = new String(bytes, kotlin.text.Charsets.UTF_8);
        } catch (Throwable th2) {
            decoded = kotlin.ResultKt.createFailure(th2);
        }
        String yaml = (String) (decoded instanceof kotlin.Result.Failure ? null : decoded);
        if (yaml == null) {
            return null;
        }
        kotlin.text.Regex namePattern2 = GitHubUrlParser.SAFE_NAME_PATTERN;
        List lines = kotlin.text.StringsKt.lines(yaml);
        // Locate the workflow_dispatch trigger line
        int i = 0;
        // Only a trimmed line equal to workflow_dispatch or starting with "workflow_dispatch:"
        // matches. Forms such as "on: workflow_dispatch" or "- workflow_dispatch" leave i at -1,
        // and the result is null.
        while (true) {
            if (i >= lines.size()) {
                i = -1;
                break;
            }
            String trimmedLine = kotlin.text.StringsKt.trim((CharSequence) (String) lines.get(i)).toString();
            if (!kotlin.text.StringsKt.startsWith(trimmedLine, "workflow_dispatch:", false) && !trimmedLine.equals("workflow_dispatch")) {
                i++;
            } else {
                break;
            }
        }
        if (i >= 0) {
            String dispatchLine = (String) lines.get(i);
            // Indentation is the count of leading whitespace characters, e.g. "
            // workflow_dispatch:" gives 2. Later lines at or above this depth end the trigger's
            // block.
            int dispatchIndent = dispatchLine.length() - kotlin.text.StringsKt.trimStart((CharSequence) dispatchLine).toString().length();
            String afterKey = kotlin.text.StringsKt.removePrefix(kotlin.text.StringsKt.removePrefix(kotlin.text.StringsKt.trim((CharSequence) (String) lines.get(i)).toString(), "workflow_dispatch"), ":");
            String inlineValue = kotlin.text.StringsKt.trim((CharSequence) afterKey).toString();
            // Text after the colon other than nothing or "{}", e.g. "workflow_dispatch: null",
            // makes the loader return null.
            if (inlineValue.length() > 0 && !inlineValue.equals("{}")) {
                return null;
            }
            int index = i + 1;
            Object emptyInputs = null;
            Object inputsIndent = null;
            // Look for an "inputs:" key nested under workflow_dispatch
            while (true) {
                int size = lines.size();
                // The empty set is the answer whenever the block ends, or the file runs out,
                // before an "inputs:" line is seen.
                emptyInputs = kotlin.collections.EmptySet.INSTANCE;
                if (index >= size) {
                    break;
                }
                String line = (String) lines.get(index);
                if (kotlin.text.StringsKt.isBlank(line) || kotlin.text.StringsKt.startsWith(kotlin.text.StringsKt.trimStart((CharSequence) line).toString(), "#", false)) {
                    index++;
                } else {
                    int indent = line.length() - kotlin.text.StringsKt.trimStart((CharSequence) line).toString().length();
                    if (indent <= dispatchIndent) {
                        return emptyInputs;
                    }
                    // Matches only a line that is exactly "inputs:" after trimming, at any depth
                    // inside the block. "inputs: {}" or a trailing comment is not recognised, and
                    // the search continues.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(kotlin.text.StringsKt.trim((CharSequence) line).toString(), "inputs:")) {
                        inputsIndent = Integer.valueOf(indent);
                        index++;
                        break;
                    }
                    index++;
                }
            }
            if (inputsIndent == null) {
                return emptyInputs;
            }
            int inputsIndentValue = ((Number) inputsIndent).intValue();
            LinkedHashSet names = new LinkedHashSet();
            Object keyIndent = null;
            // Input names are the keys on the first indentation level below "inputs:"
            while (index < lines.size()) {
                String line = (String) lines.get(index);
                if (!kotlin.text.StringsKt.isBlank(line) && !kotlin.text.StringsKt.startsWith(kotlin.text.StringsKt.trimStart((CharSequence) line).toString(), "#", false)) {
                    int indent = line.length() - kotlin.text.StringsKt.trimStart((CharSequence) line).toString().length();
                    // Scanning stops at the first content line no deeper than "inputs:", such as a
                    // sibling key or the next trigger.
                    if (indent <= inputsIndentValue) {
                        break;
                    }
                    // The first content line fixes the key depth, and deeper lines are skipped.
                    // Example: with inputs at indent 4, "      target:" at 6 sets keyIndent to 6,
                    // so "        required: true" at 8 is ignored.
                    if (keyIndent == null) {
                        keyIndent = Integer.valueOf(indent);
                    }
                    if (indent == ((Number) keyIndent).intValue()) {
                        String trimmed = kotlin.text.StringsKt.trim((CharSequence) line).toString();
                        if (kotlin.text.StringsKt.contains(trimmed, ':', false)) {
                            // Takes the text before the first colon and strips surrounding quotes,
                            // so "'mode': x" gives mode. The LinkedHashSet keeps file order and
                            // drops repeated names.
                            String name = kotlin.text.StringsKt.trim(kotlin.text.StringsKt.trim((CharSequence) kotlin.text.StringsKt.substringBefore(trimmed, ':', trimmed)).toString(), '"', '\'');
                            if (name.length() > 0) {
                                names.add(name);
                            }
                        }
                    }
                }
                index++;
            }
            inputs = names;
        }
        // Null when no trigger line was found; otherwise the collected names, which may be empty
        // if "inputs:" had no keys.
        return inputs;
    }
}
