package markdown.model;

import java.util.Set;

import l2.v_2;
import l2.x_2;
import l2.y_2;

/**
 * Holds shared lookup tables for highlighting code blocks. The tables are built once, when the
 * class loads.
 */
public abstract class LanguageKeywords {
   /**
    * This is the base keyword set used for every fenced language. It mixes words from many
    * languages, so a word like "print" or "set" is highlighted everywhere.
    */
   public static final Set<String> keywords = y_2.N0(new String[]{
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
    * Fence language tags listed here are treated as hash-comment languages. Matching is by exact
    * tag text, so "Python" is not the same as "python".
    */
   public static final Set<String> hashCommentLanguages = y_2.N0(
      new String[]{"py", "python", "sh", "bash", "zsh", "yaml", "yml", "toml", "rb", "ruby", "perl", "r", "makefile", "dockerfile", "ini", "conf", "properties"}
   );
   // Extra keywords per code fence language tag
   public static final Object languages;

   static {
      // The array size must equal the number of entries filled below. An unfilled slot would stay
      // null when the array is turned into the map.
      k2.h_2[] entries = new k2.h_2[14];
      Set kotlinKeywords = y_2.N0(new String[]{
         "suspend", "companion", "object", "internal", "inline", "reified", "crossinline", "noinline", "init", "by", "lateinit", "vararg", "operator", "infix", "annotation"
      });
      entries[0] = new k2.h_2("kt", kotlinKeywords);
      // Alias tags such as kt/kotlin, ts/typescript and js/javascript each get their own copy of
      // the same list. An edit to one copy must be repeated in the other.
      Set kotlinAliasKeywords = y_2.N0(new String[]{
         "suspend", "companion", "object", "internal", "inline", "reified", "crossinline", "noinline", "init", "by", "lateinit", "vararg", "operator", "infix", "annotation"
      });
      entries[1] = new k2.h_2("kotlin", kotlinAliasKeywords);
      Set swiftKeywords = y_2.N0(new String[]{"guard", "defer", "mutating", "weak", "unowned", "lazy", "some", "any", "protocol", "extension"});
      entries[2] = new k2.h_2("swift", swiftKeywords);
      Set goKeywords = y_2.N0(new String[]{"chan", "defer", "goroutine", "map", "range", "select", "interface"});
      entries[3] = new k2.h_2("go", goKeywords);
      Set rustKeywords = y_2.N0(new String[]{"mut", "ref", "unsafe", "dyn", "crate", "loop", "move", "as"});
      entries[4] = new k2.h_2("rust", rustKeywords);
      Set javaKeywords = y_2.N0(new String[]{"synchronized", "transient", "native", "strictfp", "instanceof"});
      entries[5] = new k2.h_2("java", javaKeywords);
      Set tsKeywords = y_2.N0(new String[]{"type", "interface", "enum", "namespace", "declare", "readonly", "keyof", "infer", "satisfies"});
      entries[6] = new k2.h_2("ts", tsKeywords);
      Set typescriptKeywords = y_2.N0(new String[]{"type", "interface", "enum", "namespace", "declare", "readonly", "keyof", "infer", "satisfies"});
      entries[7] = new k2.h_2("typescript", typescriptKeywords);
      Set jsKeywords = y_2.N0(new String[]{"var", "let", "const", "function", "await", "async"});
      entries[8] = new k2.h_2("js", jsKeywords);
      Set javascriptKeywords = y_2.N0(new String[]{"var", "let", "const", "function", "await", "async"});
      entries[9] = new k2.h_2("javascript", javascriptKeywords);
      Set sqlKeywords = y_2.N0(
         new String[]{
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
         }
      );
      entries[10] = new k2.h_2("sql", sqlKeywords);
      // json, xml and html map to one shared empty set, so they get no extra keywords beyond the
      // base set.
      v_2 empty = v_2.d;
      entries[11] = new k2.h_2("json", empty);
      entries[12] = new k2.h_2("xml", empty);
      entries[13] = new k2.h_2("html", empty);
      // Later entries with the same tag would replace earlier ones, so each tag appears only once.
      languages = x_2.c0(entries);
   }
}
