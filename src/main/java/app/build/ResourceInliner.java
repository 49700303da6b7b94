package app.build;

import app.util.RawFileUtils;

import C2.i_2;
import C2.p_2;
import C2.w_2;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import w2.o_2;

/**
 * Rewrites one regex match into inlined content and returns the replacement text. kind 0 handles
 * stylesheet links, 1 handles scripts, and any other value handles binary assets.
 */
public final class ResourceInliner implements Function1 {
    public final String baseDir;
    public final HashMap contents;
    public final ArrayList inlined;
    public final int kind;

    public ResourceInliner(HashMap hashMap, ArrayList arrayList, String str, int i) {
        this.kind = i;
        this.contents = hashMap;
        this.inlined = arrayList;
        this.baseDir = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every path that gets inlined is appended to this shared list, so callers can tell which
        // files were inlined.
        ArrayList inlined = this.inlined;
        Map contents = this.contents;
        String baseDir = this.baseDir;
        i_2 m = (i_2) obj;
        o_2.e(m, "m");
        switch (this.kind) {
            case 0: {
                // <link rel="stylesheet" href="..."> -> inline <style> block
                String value = m.c();
                SiteBuilder siteBuilder = SiteBuilder.INSTANCE;
                HashMap attributes = SiteBuilder.parseAttributes(value);
                String lowerCase = null;
                String rel = (String) attributes.get("rel");
                if (rel != null) {
                    // rel is compared after lowercasing with ROOT, so rel="StyleSheet" also
                    // qualifies.
                    lowerCase = rel.toLowerCase(Locale.ROOT);
                    o_2.d(lowerCase, "toLowerCase(...)");
                }
                String href = (String) attributes.get("href");
                if (o_2.a(lowerCase, "stylesheet") && href != null) {
                    String resolvedPath = SiteBuilder.resolveRelativePath(baseDir, href);
                    if (resolvedPath != null) {
                        // contents holds text for css and js, which is why these values are cast
                        // to String here.
                        String css = (String) contents.get(resolvedPath);
                        if (css != null) {
                            inlined.add(resolvedPath);
                            value = RawFileUtils.wrapBlock(new StringBuilder("\n<style>\n/* inlined from ").append(resolvedPath).append(" */\n"), css, "\n</style>\n");
                        }
                    }
                }
                // When the href cannot be resolved or its file is not loaded, the original tag
                // text comes back unchanged.
                return value;
            }
            case 1: {
                // <script src="..."> -> inline <script> block
                String value = m.c();
                SiteBuilder siteBuilder = SiteBuilder.INSTANCE;
                HashMap attributes = SiteBuilder.parseAttributes(value);
                String src = (String) attributes.get("src");
                if (src != null) {
                    String resolvedPath = SiteBuilder.resolveRelativePath(baseDir, src);
                    if (resolvedPath != null) {
                        String script = (String) contents.get(resolvedPath);
                        if (script != null) {
                            inlined.add(resolvedPath);
                            String type = (String) attributes.get("type");
                            // A declared type is copied onto the inline tag, but when a module
                            // attribute is present type="module" is written instead.
                            String typeAttribute = type != null ? RawFileUtils.concat3(" type=\"", type, "\"") : null;
                            if (typeAttribute == null) {
                                typeAttribute = "";
                            }
                            value = RawFileUtils.wrapBlock(RawFileUtils.openTag("\n<script", attributes.containsKey("module") ? " type=\"module\"" : typeAttribute, ">\n/* inlined from ", resolvedPath, " */\n"), script, "\n</script>\n");
                        }
                    }
                }
                return value;
            }
            default: {
                // src="..." of a binary asset -> base64 data URL
                String value = m.c();
                SiteBuilder siteBuilder = SiteBuilder.INSTANCE;
                String src = (String) SiteBuilder.parseAttributes(value).get("src");
                if (src != null) {
                    String resolvedPath = SiteBuilder.resolveRelativePath(baseDir, src);
                    if (resolvedPath != null) {
                        // The extension is the text after the last dot, lowercased; an empty
                        // result has no MIME entry, so the tag stays as it is.
                        String extension = p_2.T0(resolvedPath, '.', "").toLowerCase(Locale.ROOT);
                        o_2.d(extension, "toLowerCase(...)");
                        String mimeType = (String) ((Map) SiteBuilder.MIME_TYPES).get(extension);
                        if (mimeType != null) {
                            // For assets the stored values are byte arrays.
                            byte[] bytes = (byte[]) contents.get(resolvedPath);
                            // only assets up to 256 KB are embedded
                            if (bytes != null && bytes.length <= 262144) {
                                inlined.add(resolvedPath);
                                // Only the src text inside the tag is replaced, so the tag's other
                                // attributes are kept.
                                value = w_2.j0(value, src, RawFileUtils.dataUrl("data:", mimeType, ";base64,", Base64.getEncoder().encodeToString(bytes)));
                            }
                        }
                    }
                }
                return value;
            }
        }
    }
}
