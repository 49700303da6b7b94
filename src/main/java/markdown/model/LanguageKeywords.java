/*
 * Holds static word tables for highlighting code blocks. The first is a shared keyword set drawn
 * from many languages. The second lists the fence tags whose languages use '#' comments. The third
 * maps a fence tag to extra keywords for that language. All three are built once when the class
 * initializes.
 */
package markdown.model;

import kotlin.Pair;

import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public abstract class LanguageKeywords {
   /**
    * One flat set mixes keywords from many languages with common names such as print or str.
    * Membership is exact and case-sensitive, so "If" or "NULL" are not members.
    */
   public static final Set<String> keywords = SetsKt.setOf(new String[]{
      "abstract", "as", "assert", "async", "await", "base", "bool", "boolean", "break", "byte", "case", "catch", "char", "class",
      "const", "constructor", "continue", "data", "def", "default", "delete", "do", "double", "elif", "else", "enum", "except", "export",
      "extends", "false", "final", "finally", "float", "fn", "for", "from", "fun", "function", "global", "goto", "if", "implements",
      "import", "in", "instanceof", "int", "interface", "is", "lambda", "let", "long", "match", "namespace", "new", "nil", "none",
      "null", "object", "override", "package", "private", "protected", "public", "raise", "readonly", "record", "return", "sealed", "short", "static",
      "struct", "super", "switch", "synchronized", "this", "throw", "throws", "trait", "true", "try", "type", "typeof", "unsigned", "use",
      "using", "val", "var", "void", "volatile", "when", "while", "with", "yield", "self", "dict", "list", "set", "str",
      "print", "echo", "local", "then", "fi", "done", "esac", "function_end", "impl", "where", "mod", "pub"
   });
   /**
    * Every tag here is lower-case and membership is exact, so a tag such as "Python" is only found
    * if it is lowercased before the lookup.
    */
   public static final Set<String> hashCommentLanguages = SetsKt.setOf(new String[]{"py", "python", "sh", "bash", "zsh", "yaml", "yml", "toml", "rb", "ruby", "perl", "r", "makefile", "dockerfile", "ini", "conf", "properties"});
   // Extra keywords per code fence language tag
   public static final Object languages;

   static {
      // The array length must equal the number of pairs filled below, which is 14. An unfilled
      // slot would hand a null entry to mapOf.
      kotlin.Pair[] entries = new kotlin.Pair[14];
      // "kt" and "kotlin" get equal sets built separately, so either fence tag yields the same
      // extras. "ts"/"typescript" and "js"/"javascript" follow the same pattern below.
      Set kotlinKeywords = SetsKt.setOf(new String[]{
         "suspend", "companion", "object", "internal", "inline", "reified", "crossinline", "noinline", "init", "by", "lateinit", "vararg", "operator", "infix", "annotation"
      });
      entries[0] = new kotlin.Pair("kt", kotlinKeywords);
      Set kotlinAliasKeywords = SetsKt.setOf(new String[]{
         "suspend", "companion", "object", "internal", "inline", "reified", "crossinline", "noinline", "init", "by", "lateinit", "vararg", "operator", "infix", "annotation"
      });
      entries[1] = new kotlin.Pair("kotlin", kotlinAliasKeywords);
      Set swiftKeywords = SetsKt.setOf(new String[]{"guard", "defer", "mutating", "weak", "unowned", "lazy", "some", "any", "protocol", "extension"});
      entries[2] = new kotlin.Pair("swift", swiftKeywords);
      Set goKeywords = SetsKt.setOf(new String[]{"chan", "defer", "goroutine", "map", "range", "select", "interface"});
      entries[3] = new kotlin.Pair("go", goKeywords);
      // Some extras repeat words already in keywords, such as "as" here or "interface" for Go.
      Set rustKeywords = SetsKt.setOf(new String[]{"mut", "ref", "unsafe", "dyn", "crate", "loop", "move", "as"});
      entries[4] = new kotlin.Pair("rust", rustKeywords);
      Set javaKeywords = SetsKt.setOf(new String[]{"synchronized", "transient", "native", "strictfp", "instanceof"});
      entries[5] = new kotlin.Pair("java", javaKeywords);
      Set tsKeywords = SetsKt.setOf(new String[]{"type", "interface", "enum", "namespace", "declare", "readonly", "keyof", "infer", "satisfies"});
      entries[6] = new kotlin.Pair("ts", tsKeywords);
      Set typescriptKeywords = SetsKt.setOf(new String[]{"type", "interface", "enum", "namespace", "declare", "readonly", "keyof", "infer", "satisfies"});
      entries[7] = new kotlin.Pair("typescript", typescriptKeywords);
      Set jsKeywords = SetsKt.setOf(new String[]{"var", "let", "const", "function", "await", "async"});
      entries[8] = new kotlin.Pair("js", jsKeywords);
      Set javascriptKeywords = SetsKt.setOf(new String[]{"var", "let", "const", "function", "await", "async"});
      entries[9] = new kotlin.Pair("javascript", javascriptKeywords);
      // SQL extras are lower-case like every other entry, so upper-case SQL such as SELECT is not
      // matched by an exact lookup.
      Set sqlKeywords = SetsKt.setOf(new String[]{
            "select",
            "from",
            "where",
            "join",
            "group",
            "order",
            "insert",
            "update",
            "delete",
            "create",
            "table",
            "index",
            "primary",
            "key",
            "foreign",
            "references"
         });
      entries[10] = new kotlin.Pair("sql", sqlKeywords);
      // json, xml and html map to one shared empty set. These tags are present in the map but add
      // no words.
      java.util.Set empty = SetsKt.emptySet();
      entries[11] = new kotlin.Pair("json", empty);
      entries[12] = new kotlin.Pair("xml", empty);
      entries[13] = new kotlin.Pair("html", empty);
      // mapOf builds the map from the 14 pairs, and since the tags are distinct no entry replaces
      // another. The result is stored as Object, so readers must cast it to a map before any
      // lookup.
      languages = MapsKt.mapOf(entries);
   }
}
