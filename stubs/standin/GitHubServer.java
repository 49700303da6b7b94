/*
 * Unlike GitHub, every repository, run and artifact lives in this process's maps under the
 * server's own lock. A run moves on only when a client asks for it, so a run that is never polled
 * stays queued.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the GitHub REST API (api.github.com) the app's GitHub client uses for cloud runs
 * and the cloud setup, on 127.0.0.1. Point {@code app.github.GitHubClient.baseUrl} at
 * {@link #baseUrl()}.
 *
 * <p>Every /repos call needs {@code Authorization: Bearer <token>} (or {@code token <token>}) with
 * the token given at start, else 401 {@code {"message":"Bad credentials"}}; repositories other than
 * those given at start are 404 {@code {"message":"Not Found"}}. Each repository has one branch,
 * "main", holding files in memory.
 *
 * <p>Endpoints (repo = owner/name):
 * <ul>
 * <li>GET /repos/{repo}; GET /repos/{repo}/actions/workflows[/{file}] (files under
 * .github/workflows/ of the default branch, state "active").</li>
 * <li>GET /repos/{repo}/contents/{path}?ref= (base64 content, sha = git blob sha; a folder lists its
 * entries); PUT same path {@code {"message","content"(base64),"branch","sha"}}: 201 created / 200
 * updated; a missing sha for an existing file is 422, a wrong one 409, an unknown branch 404
 * "Branch x not found".</li>
 * <li>POST /repos/{repo}/actions/workflows/{file}/dispatches {@code {"ref","inputs","return_run_details"}}:
 * checks what GitHub checks, computed from the workflow file on that ref: the file exists, it has a
 * workflow_dispatch trigger, the ref exists, every input is declared under
 * workflow_dispatch.inputs (else 422 {@code Unexpected inputs provided: ["x"]}) and required inputs
 * without default are given. Then a run is queued: 200 {@code {"workflow_run_id","run_url","html_url"}}
 * with return_run_details, else 204.</li>
 * <li>GET /repos/{repo}/actions/workflows/{file}/runs?event=&branch=&status=&per_page= (newest first).</li>
 * <li>GET /repos/{repo}/actions/runs/{id}: each GET moves the run on one state: queued → in_progress
 * (the job starts) → completed (once the job has finished; it stays in_progress until then).</li>
 * <li>GET /repos/{repo}/actions/runs/{id}/jobs?page=; GET .../actions/jobs/{id}/logs (302 to the log
 * text, 404 until the job completed); GET .../actions/runs/{id}/artifacts;
 * GET .../actions/artifacts/{id}/zip (302 to the zip bytes); POST .../actions/runs/{id}/cancel (202,
 * or 409 once completed).</li>
 * </ul>
 *
 * <p>What a job does (as the app's dsh-run.yml template): when the workflow uses
 * actions/checkout, the branch's files (as at dispatch) are written into a fresh temporary
 * directory on this machine; when the run has a {@code command} input, {@code bash -c <command>}
 * runs there (10 minutes at most, then conclusion timed_out), its output is logged with timestamps,
 * and the conclusion is success for exit code 0, else failure. Files under {@code dsh-out/} (or,
 * when that is empty, the folders app/build/outputs, build, dist, target/release, each under its
 * own name) are zipped into the artifact "dsh-out". A run without a command input (e.g.
 * dsh-build.yml) only logs its inputs and succeeds with no artifact; nothing is built.
 *
 * <p>The job's name and steps come from the workflow's first job ("Set up job", then each step:
 * name:, else "Run " + uses:/run:, then "Complete job"). The step whose text mentions
 * inputs.command carries the command's result; after a failure later steps are skipped unless
 * they say if: always(); a step with {@code if: ${{ inputs.x }}} is skipped unless input x is "true".
 */
public final class GitHubServer {
    private static final Pattern REPO_PATH = Pattern.compile("^/repos/([^/]+/[^/]+)(/.*)?$");
    private static final Pattern IF_INPUT = Pattern.compile("^(?:\\$\\{\\{\\s*)?inputs\\.([A-Za-z0-9_-]+)(?:\\s*}})?$");
    private static final long JOB_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(10);
    private static final int LOG_LIMIT = 1_000_000;

    private final String token;
    private HttpServer server;
    private long nextId = 1000;
    private final Map<String, Repo> repos = new LinkedHashMap<>();
    private final Map<Long, Run> runs = new LinkedHashMap<>();
    private final Map<Long, Artifact> artifacts = new LinkedHashMap<>();
    private final List<Object> dispatches = new CopyOnWriteArrayList<>();

    private static final class Repo {
        final long id;
        final String fullName;
        final String defaultBranch = "main";
        final Map<String, Map<String, byte[]>> branches = new LinkedHashMap<>();
        final Map<String, Long> workflowIds = new LinkedHashMap<>();

        Repo(long id, String fullName) {
            this.id = id;
            this.fullName = fullName;
            branches.put(defaultBranch, new TreeMap<>());
        }
    }

    private static final class Run {
        long id;
        long jobId;
        Repo repo;
        String workflowPath;
        long workflowId;
        String name;
        String jobName;
        List<StepDef> stepDefs;
        Map<String, byte[]> checkout;
        String branch;
        int runNumber;
        Map<String, String> inputs;
        String createdAt;
        String updatedAt;
        String jobStartedAt;
        String jobCompletedAt;
        String status = "queued";
        String conclusion;
        // Filled by the job thread.
        volatile boolean finished;
        volatile String jobConclusion;
        volatile String commandConclusion;
        volatile Process process;
        volatile boolean cancelled;
        final StringBuilder log = new StringBuilder();
        final List<Long> artifactIds = new ArrayList<>();
    }

    private static final class Artifact {
        long id;
        long runId;
        String name;
        byte[] zip;
        String createdAt;
    }

    private GitHubServer(String token) {
        this.token = token;
    }

    /**
     * Starts the server on 127.0.0.1:[port] (0 = a free port). [token] is the only token it
     * accepts; [repos] ("owner/name") are the repositories it knows, each with an empty branch main.
     */
    public static GitHubServer start(int port, String token, String... repos) {
        GitHubServer s = new GitHubServer(token);
        for (String r : repos) {
            s.addRepo(r);
        }
        try {
            s.server = StandinHttp.serve(port, s::handle);
        } catch (IOException e) {
            throw new IllegalStateException("GitHub stand-in could not start: " + e, e);
        }
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return StandinHttp.baseUrl(server);
    }

    public void stop() {
        StandinHttp.stop(server);
        synchronized (this) {
            for (Run run : runs.values()) {
                killTree(run.process);
            }
        }
    }

    public synchronized void addRepo(String fullName) {
        repos.putIfAbsent(fullName, new Repo(nextId++, fullName));
    }

    /** Writes a file on the default branch, e.g. a workflow under .github/workflows/. */
    public synchronized void putFile(String repo, String path, String content) {
        Repo r = repos.get(repo);
        r.branches.get(r.defaultBranch).put(path, content.getBytes(StandardCharsets.UTF_8));
    }

    /** A file's text on [branch], or null. */
    public synchronized String file(String repo, String branch, String path) {
        Map<String, byte[]> files = repos.get(repo).branches.get(branch);
        byte[] bytes = files == null ? null : files.get(path);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The parsed bodies of the accepted and refused workflow dispatches, oldest first. */
    public List<Object> dispatches() {
        return new ArrayList<>(dispatches);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String token = args.length > 1 ? args[1] : "ghp_standin";
        String[] repos = args.length > 2 ? java.util.Arrays.copyOfRange(args, 2, args.length) : new String[]{"octo/demo"};
        GitHubServer s = start(port, token, repos);
        System.out.println("GitHubServer port " + s.port() + " (base " + s.baseUrl() + ", token " + token
                + ", repos " + String.join(", ", repos) + ")");
        Thread.currentThread().join();
    }

    // ─── Routing ────────────────────────────────────────────────────────────

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static void message(HttpExchange ex, int code, String message) throws IOException {
        StandinHttp.sendJson(ex, code, StandinJson.obj("message", message,
                "documentation_url", "https://docs.github.com/rest", "status", String.valueOf(code)));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        if (path.startsWith("/_blobs/")) {
            blob(ex, path);
            return;
        }
        Matcher m = REPO_PATH.matcher(path);
        if (!m.matches()) {
            message(ex, 404, "Not Found");
            return;
        }
        String auth = StandinHttp.bearer(ex);
        if (auth == null) {
            message(ex, 401, "Requires authentication");
            return;
        }
        if (!auth.equals(token)) {
            message(ex, 401, "Bad credentials");
            return;
        }
        Repo repo;
        synchronized (this) {
            repo = repos.get(m.group(1));
        }
        if (repo == null) {
            message(ex, 404, "Not Found");
            return;
        }
        String rest = m.group(2) == null ? "" : m.group(2);
        String[] p = rest.isEmpty() ? new String[0] : rest.substring(1).split("/");
        synchronized (this) {
            route(ex, method, repo, rest, p);
        }
    }

    private void route(HttpExchange ex, String method, Repo repo, String rest, String[] p) throws IOException {
        boolean get = method.equals("GET");
        if (p.length == 0 && get) {
            StandinHttp.sendJson(ex, 200, repoJson(repo));
        } else if (p.length >= 2 && p[0].equals("contents")) {
            String filePath = rest.substring("/contents/".length());
            if (get) {
                getContents(ex, repo, filePath);
            } else if (method.equals("PUT")) {
                putContents(ex, repo, filePath);
            } else {
                message(ex, 405, "Method Not Allowed");
            }
        } else if (p.length == 2 && p[0].equals("actions") && p[1].equals("workflows") && get) {
            List<Object> list = new ArrayList<>();
            for (String path : repo.branches.get(repo.defaultBranch).keySet()) {
                if (path.startsWith(".github/workflows/") && (path.endsWith(".yml") || path.endsWith(".yaml"))) {
                    list.add(workflowJson(repo, path));
                }
            }
            StandinHttp.sendJson(ex, 200, StandinJson.obj("total_count", list.size(), "workflows", list));
        } else if (p.length >= 3 && p[0].equals("actions") && p[1].equals("workflows")) {
            String wfPath = workflowPath(repo, p[2]);
            if (wfPath == null) {
                message(ex, 404, "Not Found");
            } else if (p.length == 3 && get) {
                StandinHttp.sendJson(ex, 200, workflowJson(repo, wfPath));
            } else if (p.length == 4 && p[3].equals("runs") && get) {
                listRuns(ex, repo, wfPath);
            } else if (p.length == 4 && p[3].equals("dispatches") && method.equals("POST")) {
                dispatch(ex, repo, wfPath);
            } else {
                message(ex, 404, "Not Found");
            }
        } else if (p.length >= 3 && p[0].equals("actions") && p[1].equals("runs")) {
            Run run = runs.get(parseId(p[2]));
            if (run == null || run.repo != repo) {
                message(ex, 404, "Not Found");
            } else if (p.length == 3 && get) {
                advance(run);
                StandinHttp.sendJson(ex, 200, runJson(run));
            } else if (p.length == 4 && p[3].equals("jobs") && get) {
                // One job a run, on the first page; a later page is empty, as past the end on GitHub.
                boolean firstPage = StandinHttp.query(ex).getOrDefault("page", "1").equals("1");
                StandinHttp.sendJson(ex, 200, StandinJson.obj("total_count", 1, "jobs", firstPage ? List.of(jobJson(run)) : List.of()));
            } else if (p.length == 4 && p[3].equals("artifacts") && get) {
                List<Object> list = new ArrayList<>();
                for (long id : run.artifactIds) {
                    list.add(artifactJson(artifacts.get(id)));
                }
                StandinHttp.sendJson(ex, 200, StandinJson.obj("total_count", list.size(), "artifacts", list));
            } else if (p.length == 4 && p[3].equals("cancel") && method.equals("POST")) {
                cancel(ex, run);
            } else {
                message(ex, 404, "Not Found");
            }
        } else if (p.length == 4 && p[0].equals("actions") && p[1].equals("jobs") && p[3].equals("logs") && get) {
            Run run = runByJob(repo, parseId(p[2]));
            if (run == null || !"completed".equals(run.status)) {
                message(ex, 404, "Not Found");
            } else {
                StandinHttp.redirect(ex, baseUrl() + "/_blobs/logs/" + run.jobId);
            }
        } else if (p.length == 4 && p[0].equals("actions") && p[1].equals("artifacts") && p[3].equals("zip") && get) {
            Artifact a = artifacts.get(parseId(p[2]));
            if (a == null || runs.get(a.runId).repo != repo) {
                message(ex, 404, "Not Found");
            } else {
                StandinHttp.redirect(ex, baseUrl() + "/_blobs/artifacts/" + a.id);
            }
        } else {
            message(ex, 404, "Not Found");
        }
    }

    private static long parseId(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Log text and artifact zips, as GitHub serves them from its storage after the 302 (no auth). */
    private void blob(HttpExchange ex, String path) throws IOException {
        String[] p = path.split("/");
        long id = p.length == 4 ? parseId(p[3]) : -1;
        synchronized (this) {
            if (p.length == 4 && p[2].equals("logs")) {
                Run run = runByJob(null, id);
                if (run != null) {
                    String text;
                    synchronized (run.log) {
                        text = run.log.toString();
                    }
                    StandinHttp.sendText(ex, 200, "text/plain; charset=utf-8", text);
                    return;
                }
            } else if (p.length == 4 && p[2].equals("artifacts") && artifacts.containsKey(id)) {
                StandinHttp.send(ex, 200, "application/zip", artifacts.get(id).zip);
                return;
            }
        }
        StandinHttp.sendText(ex, 404, "text/plain", "BlobNotFound");
    }

    private Run runByJob(Repo repo, long jobId) {
        for (Run run : runs.values()) {
            if (run.jobId == jobId && (repo == null || run.repo == repo)) {
                return run;
            }
        }
        return null;
    }

    // ─── Repository and contents ────────────────────────────────────────────

    private Map<String, Object> repoJson(Repo repo) {
        String name = repo.fullName.substring(repo.fullName.indexOf('/') + 1);
        // private is always true and every permission is granted, whoever calls. GitHub reports
        // the repository's real visibility and the token's actual permissions.
        return StandinJson.obj("id", repo.id, "name", name, "full_name", repo.fullName, "private", true,
                "owner", StandinJson.obj("login", repo.fullName.substring(0, repo.fullName.indexOf('/'))),
                "html_url", baseUrl() + "/" + repo.fullName, "default_branch", repo.defaultBranch,
                "permissions", StandinJson.obj("admin", true, "push", true, "pull", true));
    }

    private static String blobSha(byte[] bytes) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.update(("blob " + bytes.length + "\0").getBytes(StandardCharsets.UTF_8));
            sha.update(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : sha.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> fileJson(Repo repo, String branch, String path, byte[] bytes, boolean withContent) {
        Map<String, Object> o = StandinJson.obj("type", "file", "name", path.substring(path.lastIndexOf('/') + 1),
                "path", path, "sha", blobSha(bytes), "size", bytes.length,
                "url", baseUrl() + "/repos/" + repo.fullName + "/contents/" + path + "?ref=" + branch,
                "html_url", baseUrl() + "/" + repo.fullName + "/blob/" + branch + "/" + path);
        if (withContent) {
            o.put("encoding", "base64");
            // GitHub breaks the base64 text into lines of 60 characters.
            o.put("content", Base64.getMimeEncoder(60, new byte[]{'\n'}).encodeToString(bytes) + "\n");
        }
        return o;
    }

    private void getContents(HttpExchange ex, Repo repo, String path) throws IOException {
        // ref is looked up only as a branch name. GitHub also accepts a tag or a commit SHA, which
        // give 404 here.
        String ref = StandinHttp.query(ex).getOrDefault("ref", repo.defaultBranch);
        Map<String, byte[]> files = repo.branches.get(ref);
        if (files == null) {
            message(ex, 404, "No commit found for the ref " + ref);
            return;
        }
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        byte[] bytes = files.get(path);
        if (bytes != null) {
            StandinHttp.sendJson(ex, 200, fileJson(repo, ref, path, bytes, true));
            return;
        }
        // A folder lists its direct entries.
        Map<String, Object> entries = new TreeMap<>();
        String prefix = path + "/";
        for (Map.Entry<String, byte[]> e : files.entrySet()) {
            if (!e.getKey().startsWith(prefix)) {
                continue;
            }
            String tail = e.getKey().substring(prefix.length());
            int slash = tail.indexOf('/');
            if (slash < 0) {
                entries.put(tail, fileJson(repo, ref, e.getKey(), e.getValue(), false));
            } else {
                String dir = tail.substring(0, slash);
                entries.put(dir, StandinJson.obj("type", "dir", "name", dir, "path", prefix + dir));
            }
        }
        if (entries.isEmpty()) {
            message(ex, 404, "Not Found");
        } else {
            StandinHttp.sendJson(ex, 200, new ArrayList<>(entries.values()));
        }
    }

    private void putContents(HttpExchange ex, Repo repo, String path) throws IOException {
        Object body;
        try {
            body = StandinJson.parse(StandinHttp.readBody(ex));
        } catch (IllegalArgumentException e) {
            message(ex, 400, "Problems parsing JSON");
            return;
        }
        String msg = StandinJson.str(body, "message");
        String content = StandinJson.str(body, "content");
        if (msg == null) {
            message(ex, 422, "Invalid request.\n\n\"message\" wasn't supplied.");
            return;
        }
        if (content == null) {
            message(ex, 422, "Invalid request.\n\n\"content\" wasn't supplied.");
            return;
        }
        String branch = StandinJson.str(body, "branch");
        if (branch == null) {
            branch = repo.defaultBranch;
        }
        Map<String, byte[]> files = repo.branches.get(branch);
        if (files == null) {
            message(ex, 404, "Branch " + branch + " not found");
            return;
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(content);
        } catch (IllegalArgumentException e) {
            message(ex, 422, "content is not valid Base64");
            return;
        }
        byte[] existing = files.get(path);
        String sha = StandinJson.str(body, "sha");
        if (existing != null && sha == null) {
            message(ex, 422, "Invalid request.\n\n\"sha\" wasn't supplied.");
            return;
        }
        if (existing != null && !sha.equals(blobSha(existing))) {
            message(ex, 409, path + " does not match " + sha);
            return;
        }
        files.put(path, bytes);
        // No commit object or history is kept. The returned sha is a SHA-1 of branch, path and the
        // current time, not a real commit sha as on GitHub.
        String commitSha = blobSha((branch + path + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
        StandinHttp.sendJson(ex, existing == null ? 201 : 200, StandinJson.obj(
                "content", fileJson(repo, branch, path, bytes, false),
                "commit", StandinJson.obj("sha", commitSha, "message", msg)));
    }

    // ─── Workflows ──────────────────────────────────────────────────────────

    /** The path of workflow [file] (a file name or a workflow id) on the default branch, or null. */
    private String workflowPath(Repo repo, String file) {
        Map<String, byte[]> files = repo.branches.get(repo.defaultBranch);
        String path = ".github/workflows/" + file;
        if (files.containsKey(path)) {
            return path;
        }
        for (Map.Entry<String, Long> e : repo.workflowIds.entrySet()) {
            if (String.valueOf(e.getValue()).equals(file) && files.containsKey(e.getKey())) {
                return e.getKey();
            }
        }
        return null;
    }

    private long workflowId(Repo repo, String path) {
        return repo.workflowIds.computeIfAbsent(path, k -> nextId++);
    }

    private Map<String, Object> workflowJson(Repo repo, String path) {
        String yaml = new String(repo.branches.get(repo.defaultBranch).get(path), StandardCharsets.UTF_8);
        // created_at and updated_at are the time of this request, so they change on every call,
        // unlike GitHub's stored timestamps.
        return StandinJson.obj("id", workflowId(repo, path), "name", workflowName(yaml, path), "path", path,
                "state", "active", "created_at", now(), "updated_at", now(),
                "html_url", baseUrl() + "/" + repo.fullName + "/blob/" + repo.defaultBranch + "/" + path);
    }

    private static int indentOf(String line) {
        return line.length() - line.stripLeading().length();
    }

    private static boolean skip(String line) {
        return line.isBlank() || line.stripLeading().startsWith("#");
    }

    private static String unquote(String s) {
        s = s.trim();
        if (s.length() >= 2 && (s.startsWith("\"") && s.endsWith("\"") || s.startsWith("'") && s.endsWith("'"))) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    /** The top-level "name:" of a workflow, else its path. */
    private static String workflowName(String yaml, String path) {
        for (String line : yaml.split("\n")) {
            if (line.startsWith("name:")) {
                return unquote(line.substring(5));
            }
        }
        return path;
    }

    /** The first job key under "jobs:", else "build". */
    private static String jobName(String yaml) {
        String[] lines = yaml.split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].trim().equals("jobs:")) {
                for (int j = i + 1; j < lines.length; j++) {
                    if (!skip(lines[j]) && indentOf(lines[j]) > indentOf(lines[i]) && lines[j].contains(":")) {
                        return unquote(lines[j].trim().substring(0, lines[j].trim().indexOf(':')));
                    }
                }
            }
        }
        return "build";
    }

    /** One step of a workflow's first job. */
    private static final class StepDef {
        String name;
        String uses;
        String ifInput;
        boolean always;
        boolean command;
    }

    /**
     * The steps of the first job: display name (name:, else "Run " + uses:, else "Run " + the first
     * line of run:), whether it says always(), and whether it runs the command input. A workflow
     * whose steps can't be read gets one command step, "Run command".
     */
    private static List<StepDef> stepDefs(String yaml) {
        // Like dispatchInputs, this scans lines by indentation instead of parsing YAML, so only
        // block-style steps under the first job are seen.
        String[] lines = yaml.split("\n");
        List<StepDef> defs = new ArrayList<>();
        int i = 0;
        while (i < lines.length && !lines[i].trim().equals("jobs:")) {
            i++;
        }
        int jobIndent = -1;
        for (i++; i < lines.length; i++) {
            if (skip(lines[i])) {
                continue;
            }
            if (jobIndent < 0) {
                jobIndent = indentOf(lines[i]);
            } else if (indentOf(lines[i]) <= jobIndent) {
                break;
            }
            if (lines[i].trim().equals("steps:")) {
                int stepsIndent = indentOf(lines[i]);
                int itemIndent = -1;
                StepDef cur = null;
                List<String> block = new ArrayList<>();
                for (i++; i <= lines.length; i++) {
                    boolean end = i == lines.length;
                    String line = end ? "" : lines[i];
                    if (!end && skip(line)) {
                        continue;
                    }
                    int indent = indentOf(line);
                    boolean item = !end && line.trim().startsWith("- ") && (itemIndent < 0 ? indent >= stepsIndent : indent == itemIndent);
                    if (end || item || indent < stepsIndent || indent == stepsIndent && !line.trim().startsWith("- ")) {
                        if (cur != null) {
                            defs.add(finishStep(cur, block));
                        }
                        if (!item) {
                            break;
                        }
                        itemIndent = indent;
                        cur = new StepDef();
                        block = new ArrayList<>();
                        block.add(line.trim().substring(2));
                    } else {
                        block.add(line.trim());
                    }
                }
                break;
            }
        }
        if (defs.isEmpty()) {
            StepDef def = new StepDef();
            def.name = "Run command";
            def.command = true;
            defs.add(def);
        }
        return defs;
    }

    private static StepDef finishStep(StepDef def, List<String> block) {
        String run = null;
        for (int k = 0; k < block.size(); k++) {
            String t = block.get(k);
            if (t.startsWith("name:") && def.name == null) {
                def.name = unquote(t.substring(5));
            } else if (t.startsWith("uses:")) {
                def.uses = unquote(t.substring(5));
            } else if (t.startsWith("run:") && run == null) {
                String v = t.substring(4).trim();
                run = (v.equals("|") || v.equals(">") || v.isEmpty()) && k + 1 < block.size() ? block.get(k + 1) : v;
            } else if (t.startsWith("if:") && t.contains("always()")) {
                def.always = true;
            } else if (t.startsWith("if:")) {
                Matcher m = IF_INPUT.matcher(t.substring(3).trim());
                if (m.matches()) {
                    def.ifInput = m.group(1);
                }
            }
            def.command |= t.contains("inputs.command");
        }
        if (def.name == null) {
            def.name = def.uses != null ? "Run " + def.uses : "Run " + (run == null ? "" : run);
        }
        return def;
    }

    /**
     * The inputs a workflow declares under workflow_dispatch (name → required without default),
     * or null when it has no workflow_dispatch trigger.
     */
    private static Map<String, Boolean> dispatchInputs(String yaml) {
        // The workflow is scanned line by line by indentation rather than parsed as YAML. Inputs
        // written in flow style, such as inputs: {command: ...}, are not seen here, although
        // GitHub reads them.
        String[] lines = yaml.split("\n");
        int at = -1;
        for (int i = 0; i < lines.length && at < 0; i++) {
            String t = lines[i].trim();
            if (t.startsWith("workflow_dispatch") || t.startsWith("- workflow_dispatch")) {
                at = i;
            } else if ((t.startsWith("on:") || t.startsWith("\"on\":") || t.startsWith("true:")) && t.contains("workflow_dispatch")) {
                return new LinkedHashMap<>();
            }
        }
        if (at < 0) {
            return null;
        }
        Map<String, Boolean> inputs = new LinkedHashMap<>();
        int base = indentOf(lines[at]);
        int i = at + 1;
        int inputsIndent = -1;
        for (; i < lines.length; i++) {
            if (skip(lines[i])) {
                continue;
            }
            if (indentOf(lines[i]) <= base) {
                return inputs;
            }
            if (lines[i].trim().equals("inputs:")) {
                inputsIndent = indentOf(lines[i]);
                i++;
                break;
            }
        }
        if (inputsIndent < 0) {
            return inputs;
        }
        int keyIndent = -1;
        String current = null;
        boolean required = false;
        boolean hasDefault = false;
        for (; i < lines.length; i++) {
            if (skip(lines[i])) {
                continue;
            }
            int indent = indentOf(lines[i]);
            if (indent <= inputsIndent) {
                break;
            }
            if (keyIndent < 0) {
                keyIndent = indent;
            }
            String t = lines[i].trim();
            if (indent == keyIndent && t.contains(":")) {
                if (current != null) {
                    inputs.put(current, required && !hasDefault);
                }
                current = unquote(t.substring(0, t.indexOf(':')));
                required = false;
                hasDefault = false;
            } else if (indent > keyIndent) {
                required |= t.replace(" ", "").equals("required:true");
                hasDefault |= t.startsWith("default:");
            }
        }
        if (current != null) {
            inputs.put(current, required && !hasDefault);
        }
        return inputs;
    }

    private void dispatch(HttpExchange ex, Repo repo, String wfPath) throws IOException {
        Object body;
        try {
            body = StandinJson.parse(StandinHttp.readBody(ex));
        } catch (IllegalArgumentException e) {
            message(ex, 400, "Problems parsing JSON");
            return;
        }
        dispatches.add(body);
        String ref = StandinJson.str(body, "ref");
        if (ref == null || ref.isBlank()) {
            message(ex, 422, "Invalid request.\n\n\"ref\" wasn't supplied.");
            return;
        }
        // The ref is taken only as a branch, with or without refs/heads/. GitHub also accepts a
        // tag, which gets 422 here.
        String branch = ref.startsWith("refs/heads/") ? ref.substring("refs/heads/".length()) : ref;
        Map<String, byte[]> files = repo.branches.get(branch);
        if (files == null) {
            message(ex, 422, "No ref found for: " + ref);
            return;
        }
        byte[] wf = files.get(wfPath);
        if (wf == null) {
            message(ex, 404, "Not Found");
            return;
        }
        String yaml = new String(wf, StandardCharsets.UTF_8);
        Map<String, Boolean> declared = dispatchInputs(yaml);
        if (declared == null) {
            message(ex, 422, "Workflow does not have 'workflow_dispatch' trigger");
            return;
        }
        Map<String, String> inputs = new LinkedHashMap<>();
        Object given = StandinJson.get(body, "inputs");
        if (given instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) given).entrySet()) {
                inputs.put(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        List<String> unexpected = new ArrayList<>();
        for (String key : inputs.keySet()) {
            if (!declared.containsKey(key)) {
                unexpected.add("\"" + key + "\"");
            }
        }
        if (!unexpected.isEmpty()) {
            message(ex, 422, "Unexpected inputs provided: [" + String.join(", ", unexpected) + "]");
            return;
        }
        for (Map.Entry<String, Boolean> e : declared.entrySet()) {
            if (e.getValue() && !inputs.containsKey(e.getKey())) {
                message(ex, 422, "Required input '" + e.getKey() + "' not provided");
                return;
            }
        }
        Run run = new Run();
        run.id = nextId++;
        run.jobId = nextId++;
        run.repo = repo;
        run.workflowPath = wfPath;
        run.workflowId = workflowId(repo, wfPath);
        run.name = workflowName(yaml, wfPath);
        // Only the first job is modelled. GitHub runs and lists every job of the workflow.
        run.jobName = jobName(yaml);
        run.stepDefs = stepDefs(yaml);
        for (StepDef def : run.stepDefs) {
            if (def.uses != null && def.uses.startsWith("actions/checkout")) {
                run.checkout = new TreeMap<>(files);
            }
        }
        run.branch = branch;
        run.inputs = inputs;
        int number = 1;
        for (Run other : runs.values()) {
            if (other.repo == repo && other.workflowPath.equals(wfPath)) {
                number++;
            }
        }
        run.runNumber = number;
        run.createdAt = now();
        run.updatedAt = run.createdAt;
        runs.put(run.id, run);
        if (Boolean.TRUE.equals(StandinJson.get(body, "return_run_details"))) {
            StandinHttp.sendJson(ex, 200, StandinJson.obj("workflow_run_id", run.id,
                    "run_url", baseUrl() + "/repos/" + repo.fullName + "/actions/runs/" + run.id,
                    "html_url", htmlUrl(run)));
        } else {
            StandinHttp.send(ex, 204, null, new byte[0]);
        }
    }

    private String htmlUrl(Run run) {
        return baseUrl() + "/" + run.repo.fullName + "/actions/runs/" + run.id;
    }

    private void listRuns(HttpExchange ex, Repo repo, String wfPath) throws IOException {
        Map<String, String> q = StandinHttp.query(ex);
        int perPage = 30;
        try {
            perPage = Math.max(1, Math.min(100, Integer.parseInt(q.getOrDefault("per_page", "30"))));
        } catch (NumberFormatException ignored) {
            // GitHub ignores a bad per_page too.
        }
        String event = q.get("event");
        String branch = q.get("branch");
        String status = q.get("status");
        List<Run> matching = new ArrayList<>();
        for (Run run : runs.values()) {
            if (run.repo == repo && run.workflowPath.equals(wfPath)
                    && (event == null || event.equals("workflow_dispatch"))
                    && (branch == null || branch.equals(run.branch))
                    && (status == null || status.equals(run.status) || status.equals(run.conclusion))) {
                matching.add(run);
            }
        }
        matching.sort(Comparator.comparingLong((Run r) -> r.id).reversed());
        List<Object> page = new ArrayList<>();
        // Only the first page is returned, because a page parameter is ignored here, unlike on
        // GitHub.
        for (Run run : matching.subList(0, Math.min(perPage, matching.size()))) {
            page.add(runJson(run));
        }
        StandinHttp.sendJson(ex, 200, StandinJson.obj("total_count", matching.size(), "workflow_runs", page));
    }

    // ─── Runs and jobs ──────────────────────────────────────────────────────

    private Map<String, Object> runJson(Run run) {
        String api = baseUrl() + "/repos/" + run.repo.fullName + "/actions/runs/" + run.id;
        String title = run.name;
        // run_attempt is always 1. head_sha is a hash of repository and branch, the same for every
        // run on that branch, rather than the commit the run used as on GitHub.
        return StandinJson.obj("id", run.id, "name", run.name, "display_title", title,
                "run_number", run.runNumber, "run_attempt", 1, "event", "workflow_dispatch",
                "status", run.status, "conclusion", run.conclusion, "workflow_id", run.workflowId,
                "path", run.workflowPath, "head_branch", run.branch,
                "head_sha", blobSha((run.repo.fullName + run.branch).getBytes(StandardCharsets.UTF_8)),
                "url", api, "html_url", htmlUrl(run), "jobs_url", api + "/jobs", "logs_url", api + "/logs",
                "artifacts_url", api + "/artifacts", "cancel_url", api + "/cancel",
                "created_at", run.createdAt, "updated_at", run.updatedAt, "run_started_at", run.createdAt,
                "repository", StandinJson.obj("id", run.repo.id, "name",
                        run.repo.fullName.substring(run.repo.fullName.indexOf('/') + 1), "full_name", run.repo.fullName));
    }

    private Map<String, Object> jobJson(Run run) {
        List<Object> steps = new ArrayList<>();
        if (!run.status.equals("queued")) {
            boolean done = run.status.equals("completed");
            String cmd = run.commandConclusion;
            boolean hasCommand = run.inputs.containsKey("command") && !run.inputs.get("command").isBlank();
            steps.add(step(1, "Set up job", "completed", "success"));
            // Steps before the command step are done once the job runs; the command step follows
            // the command; later steps run when it is over, and are skipped after a failure unless
            // they say if: always().
            boolean commandOver = !hasCommand || cmd != null || run.finished;
            boolean failed = false;
            boolean beforeCommand = true;
            int number = 2;
            for (StepDef def : run.stepDefs) {
                if (def.command && hasCommand) {
                    beforeCommand = false;
                    steps.add(step(number++, def.name, cmd != null ? "completed" : "in_progress", cmd));
                    failed = cmd != null && !cmd.equals("success");
                } else if (beforeCommand || commandOver && done) {
                    boolean skipped = failed && !def.always || run.cancelled
                            || def.ifInput != null && !"true".equals(run.inputs.get(def.ifInput));
                    steps.add(step(number++, def.name, "completed", skipped ? "skipped" : "success"));
                } else {
                    steps.add(step(number++, def.name, "queued", null));
                }
            }
            steps.add(step(number, "Complete job", done ? "completed" : "queued", done ? "success" : null));
        }
        return StandinJson.obj("id", run.jobId, "run_id", run.id, "name", run.jobName,
                "status", run.status, "conclusion", run.conclusion, "head_branch", run.branch,
                "started_at", run.jobStartedAt, "completed_at", run.jobCompletedAt,
                "html_url", htmlUrl(run) + "/job/" + run.jobId, "steps", steps);
    }

    private static Map<String, Object> step(int number, String name, String status, String conclusion) {
        return StandinJson.obj("name", name, "status", status, "conclusion", conclusion, "number", number);
    }

    private Map<String, Object> artifactJson(Artifact a) {
        Run run = runs.get(a.runId);
        return StandinJson.obj("id", a.id, "name", a.name, "size_in_bytes", a.zip.length,
                "url", baseUrl() + "/repos/" + run.repo.fullName + "/actions/artifacts/" + a.id,
                "archive_download_url", baseUrl() + "/repos/" + run.repo.fullName + "/actions/artifacts/" + a.id + "/zip",
                "expired", false, "created_at", a.createdAt,
                "expires_at", Instant.parse(a.createdAt).plus(90, ChronoUnit.DAYS).toString(),
                "workflow_run", StandinJson.obj("id", run.id, "head_branch", run.branch));
    }

    /** One poll's step: queued → in_progress (job starts), in_progress → completed once the job is done. */
    private void advance(Run run) {
        if (run.status.equals("queued")) {
            run.status = "in_progress";
            run.jobStartedAt = now();
            run.updatedAt = run.jobStartedAt;
            Thread t = new Thread(() -> runJob(run), "github-standin-run-" + run.id);
            t.setDaemon(true);
            t.start();
        } else if (run.status.equals("in_progress") && run.finished) {
            complete(run, run.cancelled ? "cancelled" : run.jobConclusion);
        }
    }

    private void complete(Run run, String conclusion) {
        run.status = "completed";
        run.conclusion = conclusion;
        run.jobCompletedAt = now();
        run.updatedAt = run.jobCompletedAt;
    }

    private void cancel(HttpExchange ex, Run run) throws IOException {
        if (run.status.equals("completed")) {
            message(ex, 409, "Cannot cancel a workflow run that is completed.");
            return;
        }
        // The run is completed as cancelled at once. On GitHub the 202 only starts the
        // cancellation, and the run finishes later.
        run.cancelled = true;
        killTree(run.process);
        appendLog(run, "##[error]The operation was canceled.");
        if (run.status.equals("queued")) {
            run.finished = true;
        }
        complete(run, "cancelled");
        StandinHttp.sendJson(ex, 202, StandinJson.obj());
    }

    /** Kills [process] and whatever it started (null is ignored). */
    private static void killTree(Process process) {
        if (process != null) {
            process.descendants().forEach(ProcessHandle::destroyForcibly);
            process.destroyForcibly();
        }
    }

    private static void appendLog(Run run, String line) {
        synchronized (run.log) {
            if (run.log.length() < LOG_LIMIT) {
                run.log.append(Instant.now()).append(' ').append(line).append('\n');
            }
        }
    }

    /** The job: runs the command input with bash in a fresh directory and keeps dsh-out/ as an artifact. */
    private void runJob(Run run) {
        Path dir = null;
        try {
            appendLog(run, "Job defined at: " + run.repo.fullName + "/" + run.workflowPath + "@refs/heads/" + run.branch);
            appendLog(run, "inputs: " + StandinJson.write(run.inputs));
            String command = run.inputs.get("command");
            if (command == null || command.isBlank()) {
                appendLog(run, "No command input; nothing to run.");
                run.jobConclusion = "success";
                return;
            }
            dir = Files.createTempDirectory("github-standin-run-" + run.id + "-");
            if (run.checkout != null) {
                // actions/checkout: the branch's files as they were when the run was dispatched.
                for (Map.Entry<String, byte[]> e : run.checkout.entrySet()) {
                    Path target = dir.resolve(e.getKey()).normalize();
                    if (target.startsWith(dir)) {
                        Files.createDirectories(target.getParent());
                        Files.write(target, e.getValue());
                    }
                }
                appendLog(run, "Checked out " + run.checkout.size() + " file(s) of " + run.repo.fullName + "@" + run.branch);
            }
            appendLog(run, "##[group]Run " + command.lines().findFirst().orElse(""));
            // The command runs with bash on this machine, not on a runner. It inherits this JVM's
            // environment plus the five variables set below, while a GitHub runner sets many more,
            // such as GITHUB_SHA.
            ProcessBuilder pb = new ProcessBuilder("bash", "-c", command).directory(dir.toFile()).redirectErrorStream(true);
            pb.environment().put("GITHUB_REPOSITORY", run.repo.fullName);
            pb.environment().put("GITHUB_RUN_ID", String.valueOf(run.id));
            pb.environment().put("GITHUB_REF_NAME", run.branch);
            pb.environment().put("GITHUB_WORKSPACE", dir.toString());
            pb.environment().put("CI", "true");
            if (run.cancelled) {
                return;
            }
            Process process = pb.start();
            run.process = process;
            Thread reader = new Thread(() -> {
                try (InputStream in = process.getInputStream()) {
                    new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().forEach(l -> appendLog(run, l));
                } catch (IOException ignored) {
                    // The process was killed; what was read is kept.
                }
            });
            reader.setDaemon(true);
            reader.start();
            boolean exited = process.waitFor(JOB_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            if (!exited) {
                killTree(process);
            }
            reader.join(5000);
            appendLog(run, "##[endgroup]");
            if (!exited) {
                appendLog(run, "##[error]The job running on runner standin has exceeded the maximum execution time.");
                run.commandConclusion = "failure";
                run.jobConclusion = "timed_out";
                return;
            }
            int code = process.exitValue();
            if (code != 0) {
                appendLog(run, "##[error]Process completed with exit code " + code + ".");
            }
            run.commandConclusion = code == 0 ? "success" : "failure";
            run.jobConclusion = run.commandConclusion;
            if (!run.cancelled) {
                upload(run, dir);
            }
        } catch (Exception e) {
            appendLog(run, "##[error]" + e);
            run.jobConclusion = "failure";
        } finally {
            appendLog(run, "Cleaning up orphan processes");
            if (dir != null) {
                deleteTree(dir);
            }
            run.finished = true;
        }
    }

    /** Zips dsh-out/ (or, when empty, the usual build output folders) into the artifact "dsh-out". */
    private void upload(Run run, Path dir) throws IOException {
        Map<String, Path> picked = new TreeMap<>();
        collect(dir.resolve("dsh-out"), dir.resolve("dsh-out"), picked);
        if (picked.isEmpty()) {
            for (String fallback : new String[]{"app/build/outputs", "build", "dist", "target/release"}) {
                // The template copies each folder into dsh-out/ under its own name.
                collect(dir.resolve(fallback), dir.resolve(fallback).getParent(), picked);
            }
        }
        if (picked.isEmpty()) {
            appendLog(run, "No files were found in dsh-out/. No artifacts will be uploaded.");
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, Path> e : picked.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                Files.copy(e.getValue(), zip);
                zip.closeEntry();
            }
        }
        Artifact a = new Artifact();
        synchronized (this) {
            a.id = nextId++;
            a.runId = run.id;
            a.name = "dsh-out";
            a.zip = bytes.toByteArray();
            a.createdAt = now();
            artifacts.put(a.id, a);
            run.artifactIds.add(a.id);
        }
        appendLog(run, "Artifact dsh-out uploaded: " + picked.size() + " file(s), " + a.zip.length + " bytes (id " + a.id + ").");
    }

    private static void collect(Path from, Path root, Map<String, Path> out) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> walk = Files.walk(from)) {
            walk.filter(Files::isRegularFile).forEach(f -> out.put(root.relativize(f).toString().replace(File.separatorChar, '/'), f));
        }
    }

    private static void deleteTree(Path dir) {
        try (Stream<Path> walk = Files.walk(dir)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // A temp folder left behind is harmless.
        }
    }
}
