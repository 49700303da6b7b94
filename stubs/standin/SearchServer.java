package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the search site the app's web_search tool reads (DuckDuckGo's lite HTML page), on
 * 127.0.0.1. Point {@code app.tools.WebSearchTool.searchUrl} at {@link #searchUrl()}.
 *
 * <p>{@code GET /lite/?q=<query>} (also "/", "/lite", "/html/"; POST with a form body q= too)
 * searches the pages given at start and answers a results page shaped like the real one: per hit a
 * {@code <a rel="nofollow" href="/l/?uddg=<url-encoded target>&amp;rut=..." class='result-link'>title</a>},
 * a {@code result-snippet} cell and a {@code link-text} cell; "No results." when nothing matches.
 * {@code GET /l/?uddg=<target>} redirects (302) to the target, as the real redirect link does.
 *
 * <p>How it searches: the query is split on spaces (double quotes keep a phrase together). A
 * plain word must appear (case-insensitive) in the page's title, text or URL for the page to count
 * it; {@code "a phrase"} must appear; {@code -word} must not; {@code site:host} keeps pages whose
 * URL host ends with host, {@code -site:host} drops them; {@code after:}/{@code before:} are
 * accepted and ignored (pages carry no dates). Pages matching at least one word (or, for a query
 * of phrases/site: only, all of them) are listed, most distinct words matched first, then title
 * hits, then the order given; at most 10. Snippet = up to 160 characters of the text around the
 * first matched word, matches in bold.
 *
 * <p>A page whose url starts with "/" is served by this server itself (GET that path gives an HTML
 * page of its title and text) and is listed with its absolute http://127.0.0.1:port URL, so the
 * app's http_fetch can read it too.
 */
public final class SearchServer {
    /** One searchable page. */
    public static final class Page {
        public final String title;
        public final String url;
        public final String text;

        public Page(String title, String url, String text) {
            this.title = title;
            this.url = url;
            this.text = text;
        }
    }

    private final List<Page> pages;
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private HttpServer server;

    private SearchServer(List<Page> pages) {
        this.pages = new ArrayList<>(pages);
    }

    /** Starts the server on 127.0.0.1:[port] (0 = a free port), searching [pages]. */
    public static SearchServer start(int port, List<Page> pages) {
        SearchServer s = new SearchServer(pages);
        try {
            s.server = StandinHttp.serve(port, s::handle);
        } catch (IOException e) {
            throw new IllegalStateException("search stand-in could not start: " + e, e);
        }
        return s;
    }

    public static SearchServer start(int port, Page... pages) {
        return start(port, List.of(pages));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return StandinHttp.baseUrl(server);
    }

    /** The value for WebSearchTool.searchUrl. */
    public String searchUrl() {
        return baseUrl() + "/lite/";
    }

    public void stop() {
        StandinHttp.stop(server);
    }

    /** The queries received so far, oldest first. */
    public List<String> queries() {
        return new ArrayList<>(queries);
    }

    /**
     * Runs until killed. Arguments: [port] [pages.tsv], where each line of the file is
     * title TAB url TAB text.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        List<Page> pages = new ArrayList<>();
        if (args.length > 1) {
            for (String line : Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t", 3);
                if (f.length == 3) {
                    pages.add(new Page(f[0], f[1], f[2]));
                }
            }
        }
        SearchServer s = start(port, pages);
        System.out.println("SearchServer port " + s.port() + " (searchUrl " + s.searchUrl() + ", " + pages.size() + " pages)");
        Thread.currentThread().join();
    }

    // ─── Serving ────────────────────────────────────────────────────────────

    private String absolute(Page page) {
        return page.url.startsWith("/") ? baseUrl() + page.url : page.url;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/l") || path.equals("/l/")) {
            String target = StandinHttp.query(ex).get("uddg");
            if (target == null) {
                StandinHttp.sendText(ex, 400, "text/plain", "missing uddg");
            } else {
                StandinHttp.redirect(ex, target);
            }
            return;
        }
        for (Page page : pages) {
            if (page.url.startsWith("/") && page.url.equals(path)) {
                StandinHttp.sendText(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>"
                        + escape(page.title) + "</title></head><body><h1>" + escape(page.title) + "</h1><p>"
                        + escape(page.text) + "</p></body></html>");
                return;
            }
        }
        if (!(path.equals("/") || path.equals("/lite") || path.equals("/lite/") || path.equals("/html") || path.equals("/html/"))) {
            StandinHttp.sendText(ex, 404, "text/plain", "Not Found");
            return;
        }
        String q = StandinHttp.query(ex).get("q");
        if (q == null && ex.getRequestMethod().equals("POST")) {
            for (String pair : StandinHttp.readBody(ex).split("&")) {
                if (pair.startsWith("q=")) {
                    q = java.net.URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
                }
            }
        }
        if (q == null) {
            q = "";
        }
        queries.add(q);
        StandinHttp.sendText(ex, 200, "text/html; charset=utf-8", resultsPage(q, search(q)));
    }

    // ─── Searching ──────────────────────────────────────────────────────────

    /** A parsed query. */
    private static final class Query {
        final List<String> words = new ArrayList<>();
        final List<String> phrases = new ArrayList<>();
        final List<String> excluded = new ArrayList<>();
        final List<String> sites = new ArrayList<>();
        final List<String> excludedSites = new ArrayList<>();
    }

    private static Query parse(String q) {
        Query query = new Query();
        List<String> parts = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < q.length(); i++) {
            char c = q.charAt(i);
            if (c == '"') {
                if (quoted) {
                    if (cur.length() > 0) {
                        parts.add("\"" + cur);
                    }
                    cur.setLength(0);
                }
                quoted = !quoted;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (cur.length() > 0) {
                    parts.add(cur.toString());
                }
                cur.setLength(0);
            } else {
                cur.append(c);
            }
        }
        if (cur.length() > 0) {
            parts.add(quoted ? "\"" + cur : cur.toString());
        }
        for (String part : parts) {
            String lower = part.toLowerCase(Locale.ROOT);
            if (lower.startsWith("\"")) {
                query.phrases.add(lower.substring(1));
            } else if (lower.startsWith("site:")) {
                query.sites.add(lower.substring(5));
            } else if (lower.startsWith("-site:")) {
                query.excludedSites.add(lower.substring(6));
            } else if (lower.startsWith("after:") || lower.startsWith("before:")) {
                continue;
            } else if (lower.startsWith("-") && lower.length() > 1) {
                query.excluded.add(lower.substring(1));
            } else {
                query.words.add(lower);
            }
        }
        return query;
    }

    private static String host(String url) {
        String rest = url.contains("://") ? url.substring(url.indexOf("://") + 3) : url;
        int end = rest.length();
        for (char c : new char[]{'/', '?', '#', ':'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return rest.substring(0, end).toLowerCase(Locale.ROOT);
    }

    private static boolean siteMatches(String host, String site) {
        String s = site.startsWith("www.") ? site.substring(4) : site;
        s = s.contains("/") ? s.substring(0, s.indexOf('/')) : s;
        return host.equals(s) || host.endsWith("." + s);
    }

    /** One hit with its ranking keys. */
    private static final class Hit {
        Page page;
        int order;
        int words;
        int titleWords;
    }

    private List<Page> search(String q) {
        Query query = parse(q);
        List<Hit> hits = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            Page page = pages.get(i);
            String url = absolute(page);
            String title = page.title.toLowerCase(Locale.ROOT);
            // Matching is a plain substring test on title, text and URL together, so a word also
            // counts inside a longer word ("cat" hits "category"). The real site matches whole
            // words.
            String all = title + "\n" + page.text.toLowerCase(Locale.ROOT) + "\n" + url.toLowerCase(Locale.ROOT);
            String host = host(url);
            boolean keep = true;
            for (String site : query.sites) {
                keep &= siteMatches(host, site);
            }
            for (String site : query.excludedSites) {
                keep &= !siteMatches(host, site);
            }
            for (String phrase : query.phrases) {
                keep &= all.contains(phrase);
            }
            for (String word : query.excluded) {
                keep &= !all.contains(word);
            }
            if (!keep) {
                continue;
            }
            Hit hit = new Hit();
            hit.page = page;
            hit.order = i;
            for (String word : query.words) {
                if (all.contains(word)) {
                    hit.words++;
                }
                if (title.contains(word)) {
                    hit.titleWords++;
                }
            }
            boolean onlyFilters = query.words.isEmpty() && (!query.phrases.isEmpty() || !query.sites.isEmpty());
            if (hit.words > 0 || onlyFilters) {
                hits.add(hit);
            }
        }
        hits.sort(Comparator.comparingInt((Hit h) -> -h.words).thenComparingInt(h -> -h.titleWords).thenComparingInt(h -> h.order));
        List<Page> out = new ArrayList<>();
        // Only the first 10 hits are ever shown, and the page has no next-page form. The real lite
        // page offers one for more results.
        for (Hit h : hits.subList(0, Math.min(10, hits.size()))) {
            out.add(h.page);
        }
        return out;
    }

    // ─── The results page ───────────────────────────────────────────────────

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** Up to 160 characters of [text] around the first query word found, matches in bold. */
    private static String snippet(String text, Query query) {
        String lower = text.toLowerCase(Locale.ROOT);
        List<String> terms = new ArrayList<>(query.words);
        terms.addAll(query.phrases);
        int at = -1;
        for (String t : terms) {
            int i = lower.indexOf(t);
            if (i >= 0 && (at < 0 || i < at)) {
                at = i;
            }
        }
        int start = Math.max(0, at < 0 ? 0 : at - 60);
        int end = Math.min(text.length(), start + 160);
        String window = text.substring(start, end);
        StringBuilder sb = new StringBuilder();
        String wl = window.toLowerCase(Locale.ROOT);
        int i = 0;
        while (i < window.length()) {
            String match = null;
            for (String t : terms) {
                if (!t.isEmpty() && wl.startsWith(t, i) && (match == null || t.length() > match.length())) {
                    match = t;
                }
            }
            if (match != null) {
                sb.append("<b>").append(escape(window.substring(i, i + match.length()))).append("</b>");
                i += match.length();
            } else {
                sb.append(escape(String.valueOf(window.charAt(i))));
                i++;
            }
        }
        return (start > 0 ? "..." : "") + sb + (end < text.length() ? "..." : "");
    }

    private String resultsPage(String q, List<Page> hits) {
        Query query = parse(q);
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>").append(escape(q))
                .append(" at DuckDuckGo</title></head><body>\n")
                .append("<form action=\"/lite/\" method=\"post\"><input class=\"query\" type=\"text\" name=\"q\" value=\"")
                .append(escape(q)).append("\"><input class=\"submit\" type=\"submit\" value=\"Search\"></form>\n<table border=\"0\">\n");
        if (hits.isEmpty()) {
            sb.append("<tr><td class=\"no-results\">No results.</td></tr>\n");
        }
        int n = 1;
        for (Page page : hits) {
            String url = absolute(page);
            // Here rut is only a hex hash of query plus URL, and the /l/ handler never reads it.
            String rut = Integer.toHexString((q + url).hashCode());
            sb.append("<tr><td valign=\"top\">").append(n++).append(".&nbsp;</td><td><a rel=\"nofollow\" href=\"/l/?uddg=")
                    .append(URLEncoder.encode(url, StandardCharsets.UTF_8)).append("&amp;rut=").append(rut)
                    .append("\" class='result-link'>").append(escape(page.title)).append("</a></td></tr>\n")
                    .append("<tr><td>&nbsp;&nbsp;&nbsp;</td><td class='result-snippet'>").append(snippet(page.text, query))
                    .append("</td></tr>\n")
                    .append("<tr><td>&nbsp;&nbsp;&nbsp;</td><td><span class='link-text'>")
                    .append(escape(url.replaceFirst("^https?://", ""))).append("</span></td></tr>\n")
                    .append("<tr><td>&nbsp;</td><td>&nbsp;</td></tr>\n");
        }
        sb.append("</table>\n</body></html>\n");
        return sb.toString();
    }
}
