/*
 * Replacement function applied to each regex match in an HTML page, rewriting an external
 * reference into self-contained content. kind picks the case: 0 turns a stylesheet link into a
 * style block, 1 turns a script tag with src into an inline script, and any other value turns a
 * src attribute into a base64 data URL. Each case parses the match with
 * SiteBuilder.parseAttributes, resolves the reference against baseDir with resolveRef and looks
 * the path up in contents. Any missing step returns the match unchanged, and every replaced path
 * is appended to inlined.
 */
package app.build;

import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceInliner implements Function1 {
    public final String baseDir;
    /**
     * Keyed by resolved path; kinds 0 and 1 cast values to String and other kinds to byte[], so a
     * value of the wrong type for the kind throws ClassCastException.
     */
    public final HashMap contents;
    public final ArrayList inlined;
    public final int kind;

    public ResourceInliner(HashMap contents, ArrayList inlined, String baseDir, int kind) {
        this.kind = kind;
        this.contents = contents;
        this.inlined = inlined;
        this.baseDir = baseDir;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList inlined = this.inlined;
        Map contents = this.contents;
        String baseDir = this.baseDir;
        MatchResult m = (MatchResult) obj;
        Intrinsics.checkNotNullParameter(m, "m");
        switch (this.kind) {
            case 0: {
                // <link rel="stylesheet" href="..."> -> inline <style> block
                String value = m.getValue();
                SiteBuilder siteBuilder = SiteBuilder.INSTANCE;
                HashMap attributes = siteBuilder.parseAttributes(value);
                String lowerCase = null;
                // rel is compared in lower case, so rel="StyleSheet" matches; a rel holding more
                // than the single word stylesheet, or a link without href, is left as is.
                String rel = (String) attributes.get("rel");
                if (rel != null) {
                    lowerCase = rel.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                }
                String href = (String) attributes.get("href");
                if (Intrinsics.areEqual(lowerCase, "stylesheet") && href != null) {
                    String resolvedPath = siteBuilder.resolveRef(baseDir, href);
                    if (resolvedPath != null) {
                        String css = (String) contents.get(resolvedPath);
                        if (css != null) {
                            // The replacement names the source path in a CSS comment inside the
                            // new style block.
                            inlined.add(resolvedPath);
                            value = new StringBuilder("\n<style>\n/* inlined from ").append(resolvedPath).append(" */\n").append(css).append("\n</style>\n").toString();
                        }
                    }
                }
                return value;
            }
            case 1: {
                // <script src="..."> -> inline <script> block
                String value = m.getValue();
                SiteBuilder siteBuilder = SiteBuilder.INSTANCE;
                HashMap attributes = siteBuilder.parseAttributes(value);
                String src = (String) attributes.get("src");
                if (src != null) {
                    String resolvedPath = siteBuilder.resolveRef(baseDir, src);
                    if (resolvedPath != null) {
                        String script = (String) contents.get(resolvedPath);
                        if (script != null) {
                            inlined.add(resolvedPath);
                            String type = (String) attributes.get("type");
                            // The original type attribute is kept only when present; if the
                            // attributes contain a key named module, type="module" is written
                            // instead.
                            String typeAttribute = type != null ? " type=\"" + type + "\"" : null;
                            if (typeAttribute == null) {
                                typeAttribute = "";
                            }
                            // replaceAll turns each closing script tag in the text, in any letter
                            // case, into "<\/" plus the original word, for example "</SCRIPT>"
                            // into "<\/SCRIPT>", so the text cannot end the inline block early.
                            // Attributes other than type are not carried over.
                            value = new StringBuilder("\n<script").append(attributes.containsKey("module") ? " type=\"module\"" : typeAttribute).append(">\n/* inlined from ").append(resolvedPath).append(" */\n").append(script.replaceAll("(?i)</(script)", "<\\\\/$1")).append("\n</script>\n").toString();
                        }
                    }
                }
                return value;
            }
            default: {
                // src="..." of a binary asset -> base64 data URL
                String value = m.getValue();
                SiteBuilder siteBuilder = SiteBuilder.INSTANCE;
                String src = (String) siteBuilder.parseAttributes(value).get("src");
                if (src != null) {
                    String resolvedPath = siteBuilder.resolveRef(baseDir, src);
                    if (resolvedPath != null) {
                        // The extension is the lower-cased text after the last dot, or empty when
                        // there is none; an extension missing from MIME_TYPES leaves the match
                        // unchanged.
                        String extension = StringsKt.substringAfterLast(resolvedPath, '.', "").toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(extension, "toLowerCase(...)");
                        String mimeType = (String) ((Map) SiteBuilder.MIME_TYPES).get(extension);
                        if (mimeType != null) {
                            byte[] bytes = (byte[]) contents.get(resolvedPath);
                            // only assets up to 256 KB are embedded
                            if (bytes != null && bytes.length <= 262144) {
                                inlined.add(resolvedPath);
                                // Every occurrence of the src text inside the matched string is
                                // replaced by the data URL built from the MIME type and the base64
                                // bytes.
                                value = StringsKt.replace(value, src, "data:" + mimeType + ";base64," + Base64.getEncoder().encodeToString(bytes), false);
                            }
                        }
                    }
                }
                return value;
            }
        }
    }
}
