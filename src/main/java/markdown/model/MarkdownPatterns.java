/*
 * Collects the line-level regexes that classify markdown lines, plus two helpers. indentLevel
 * turns leading whitespace into a nesting depth, and splitTableCells breaks a table row into
 * trimmed cell texts.
 */
package markdown.model;

import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import java.util.ArrayList;

public abstract class MarkdownPatterns {
   /**
    * Group 1 holds 1 to 6 '#' characters, whose count gives the level. At least one whitespace
    * must follow, so "#title" is not a heading.
    */
   public static final Regex headingPattern = new Regex("^(#{1,6})\\s+(.*)$");
   public static final Regex bulletPattern = new Regex("^([-*+])\\s+(.*)$");
   /**
    * Accepts 1 to 3 digits, then '.' or ')', so "1000. x" does not match.
    */
   public static final Regex orderedPattern = new Regex("^(\\d{1,3})[.)]\\s+(.*)$");
   public static final Regex quotePattern = new Regex("^>\\s?(.*)$");
   /**
    * The back-reference \1 requires the same character three or more times, so "- - -" matches but
    * "- * -" does not.
    */
   public static final Regex rulePattern = new Regex("^\\s*([-*_])\\s*(\\1\\s*){2,}$");
   /**
    * Each separator cell needs at least two dashes, optionally bounded by colons.
    */
   public static final Regex tableSeparatorPattern = new Regex("^\\s*\\|?\\s*:?-{2,}:?\\s*(\\|\\s*:?-{2,}:?\\s*)*\\|?\\s*$");
   /**
    * Group 2 is the optional language tag, limited to word characters and + # . -.
    */
   public static final Regex fencePattern = new Regex("^\\s*(```|~~~)\\s*([\\w+#.\\-]*)\\s*$");

   // Two columns per level (a tab counts as two), capped at 4; a line of only whitespace is level 0
   public static int indentLevel(String line) {
      int width = 0;

      for (int i = 0; i < line.length(); i++) {
         char ch = line.charAt(i);
         if (ch != ' ') {
            if (ch != '\t') {
               // For example, "   x" gives width 3 and level 1, and "\t\tx" gives width 4 and
               // level 2. Ten spaces before text give 5, which is capped to 4.
               return Math.min(width / 2, 4);
            }

            width += 2;
         } else {
            width++;
         }
      }

      return 0;
   }

   public static ArrayList<String> splitTableCells(String line) {
      // One leading and one trailing pipe are removed before splitting, so "| a | b |" gives ["a",
      // "b"]. An empty cell between two pipes stays as its own entry, so the column count follows
      // the pipes.
      String trimmed = StringsKt.trim(line).toString();
      String withoutLeading = trimmed;
      if (StringsKt.startsWith(trimmed, "|", false)) {
         withoutLeading = trimmed.substring(1);
      }

      String withoutTrailing;
      if (StringsKt.endsWith(withoutLeading, "|", false)) {
         withoutTrailing = StringsKt.dropLast(withoutLeading, 1);
      } else {
         withoutTrailing = withoutLeading;
      }

      Iterable cells = kotlin.text.StringsKt.split(withoutTrailing, new char[]{'|'}, false, 0);
      ArrayList<String> result = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(cells, 10));

      for (String cell : (Iterable<String>) cells) {
         String trimmedCell = StringsKt.trim(cell).toString();
         result.add(trimmedCell);
      }

      return result;
   }
}
