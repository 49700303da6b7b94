package app.github;

import A.ShellHints;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.jvm.functions.Function2;

/**
 * Suspendable task that reads a workflow file from a repository at a given ref and returns the
 * names declared under workflow_dispatch inputs, or null when it cannot tell.
 */
public final class WorkflowInputsLoader extends q2.i_2 implements Function2 {

    public Object scope;

    public final String repo;

    public final String workflowFile;

    public final GitHubClient client;

    public final String ref;

    public WorkflowInputsLoader(String repo, String workflowFile, GitHubClient client, String ref, o2.d_2 continuation) {
        super(2, continuation);
        this.repo = repo;
        this.workflowFile = workflowFile;
        this.client = client;
        this.ref = ref;
    }

    @Override // q2.i_2
    public final o2.d_2 c(Object receiver, o2.d_2 continuation) {
        String workflowFile = this.workflowFile;
        String repo = this.repo;
        WorkflowInputsLoader workflowInputsLoader = new WorkflowInputsLoader(repo, workflowFile, this.client, this.ref, continuation);
        workflowInputsLoader.scope = receiver;
        return workflowInputsLoader;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object receiver, Object continuation) {
        WorkflowInputsLoader workflowInputsLoader = (WorkflowInputsLoader) c((F2.x_2) receiver, (o2.d_2) continuation);
        return workflowInputsLoader.f(k2.B.a);
    }

    @Override // q2.i_2
    public final Object f(Object result) {
        Object content;
        Object decoded;
        k2.a_2.e(result);
        F2.x_2 coroutineScope = (F2.x_2) this.scope;
        C2.m_2 namePattern = GitHubUrlParser.SAFE_NAME_PATTERN;
        String repoSlug = GitHubUrlParser.extractRepoSlug(this.repo);
        Object inputs = null;
        // Both names are checked before being spliced into the request path, so an unusable value
        // stops here instead of reaching the API.
        if (repoSlug == null) {
            return null;
        }
        String fileName = GitHubUrlParser.extractWorkflowFileName(this.workflowFile);
        if (fileName == null) {
            return null;
        }
        String path = ShellHints.p("/repos/", repoSlug, "/contents/.github/workflows/", fileName, "?ref=") + this.ref;
        RunRecordParser companion = GitHubClient.Companion;
        ApiResponse response = GitHubClient.b(this.client.j("GET", path), true, RequestScope.WORKFLOW);
        // Only a plain 200 counts; redirects and errors all read as "unknown".
        if (response.a != 200) {
            return null;
        }
        try {
            R2.m_2 contentElement = (R2.m_2) R2.n_2.g(this.client.b.c(response.b)).get("content");
            if (contentElement != null) {
                content = R2.n_2.d(R2.n_2.h(contentElement));
            } else {
                content = null;
            }
        } catch (Throwable th) {
            content = k2.a_2.b(th);
        }
        // A captured failure from the JSON step is folded into null so the checks below treat it
        // like a missing field.
        if (content instanceof k2.j_2) {
            content = null;
        }
        String encoded = (String) content;
        if (encoded == null) {
            return null;
        }
        // A blank content field is treated as absent rather than decoded to an empty file.
        String encodedContent = C2.p_2.y0(encoded) ? null : encoded;
        if (encodedContent == null) {
            return null;
        }
        try {
            // The MIME decoder is used because it skips line breaks inside the encoded text, which
            // a strict decoder rejects.
            byte[] bytes = Base64.getMimeDecoder().decode(encodedContent);
            w2.o_2.d(bytes, "decode(...)");
            decoded = new String(bytes, C2.a_2.a);
        } catch (Throwable th2) {
            decoded = k2.a_2.b(th2);
        }
        String yaml = (String) (decoded instanceof k2.j_2 ? null : decoded);
        if (yaml == null) {
            return null;
        }
        C2.m_2 namePattern2 = GitHubUrlParser.SAFE_NAME_PATTERN;
        List lines = C2.p_2.D0(yaml);
        // Locate the workflow_dispatch trigger line
        int i = 0;
        while (true) {
            if (i >= lines.size()) {
                i = -1;
                break;
            }
            String trimmedLine = C2.p_2.Z0((String) lines.get(i)).toString();
            // Matches both "workflow_dispatch:" and a bare "workflow_dispatch", but only the first
            // match in the file is used.
            if (!C2.w_2.l0(false, trimmedLine, "workflow_dispatch:") && !trimmedLine.equals("workflow_dispatch")) {
                i++;
            } else {
                break;
            }
        }
        if (i >= 0) {
            String dispatchLine = (String) lines.get(i);
            // Indent is the count of leading whitespace characters; with "  workflow_dispatch:" it
            // is 2.
            int dispatchIndent = dispatchLine.length() - C2.p_2.d1(dispatchLine).toString().length();
            String afterKey = C2.p_2.H0(C2.p_2.Z0((String) lines.get(i)).toString(), "workflow_dispatch:");
            String inlineValue = C2.p_2.Z0(afterKey).toString();
            // An inline value such as a list or flow mapping is not parsed, so anything other than
            // nothing or "{}" gives null.
            if (inlineValue.length() > 0 && !inlineValue.equals("{}")) {
                return null;
            }
            int index = i + 1;
            Object emptyInputs = null;
            Object inputsIndent = null;
            // Look for an "inputs:" key nested under workflow_dispatch
            while (true) {
                int size = lines.size();
                emptyInputs = l2.v_2.d;
                if (index >= size) {
                    break;
                }
                String line = (String) lines.get(index);
                // Blank and comment lines never end the block, since their indent says nothing
                // about nesting.
                if (C2.p_2.y0(line) || C2.w_2.l0(false, C2.p_2.d1(line).toString(), "#")) {
                    index++;
                } else {
                    int indent = line.length() - C2.p_2.d1(line).toString().length();
                    // A line at or left of the trigger's indent closes the trigger block without
                    // an inputs key, which means no inputs.
                    if (indent <= dispatchIndent) {
                        return emptyInputs;
                    }
                    // The whole trimmed line must equal "inputs:"; a trailing comment or inline
                    // value is not recognised.
                    if (w2.o_2.a(C2.p_2.Z0(line).toString(), "inputs:")) {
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
            // Keeps the file order of the names and drops repeats.
            LinkedHashSet names = new LinkedHashSet();
            Object keyIndent = null;
            // Input names are the keys on the first indentation level below "inputs:"
            while (index < lines.size()) {
                String line = (String) lines.get(index);
                if (!C2.p_2.y0(line) && !C2.w_2.l0(false, C2.p_2.d1(line).toString(), "#")) {
                    int indent = line.length() - C2.p_2.d1(line).toString().length();
                    // The first line back at the inputs indent or less ends the list.
                    if (indent <= inputsIndentValue) {
                        break;
                    }
                    // The key level is fixed by the first nested line; deeper lines such as
                    // description or type are then skipped.
                    if (keyIndent == null) {
                        keyIndent = Integer.valueOf(indent);
                    }
                    if (indent == ((Number) keyIndent).intValue()) {
                        String trimmed = C2.p_2.Z0(line).toString();
                        if (C2.p_2.p0(trimmed, ':')) {
                            // Name is the text before the first colon, trimmed and stripped of
                            // quotes, so "'env': " gives env.
                            String name = C2.p_2.a1(C2.p_2.Z0(C2.p_2.U0(trimmed, ':')).toString(), '"', '\'');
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
        return inputs;
    }
}
