package markdown.model;

import C2.w_2;

import java.util.ArrayList;

public abstract class MarkdownPatterns {
   /**
    * Heading levels are limited to 1 to 6 '#' characters, followed by at least one whitespace
    * character.
    */
   public static final C2.m_2 headingPattern = new C2.m_2("^(#{1,6})\\s+(.*)$");
   public static final C2.m_2 bulletPattern = new C2.m_2("^([-*+])\\s+(.*)$");
   /**
    * An ordered list number can have at most 3 digits and may end with '.' or ')'.
    */
   public static final C2.m_2 orderedPattern = new C2.m_2("^(\\d{1,3})[.)]\\s+(.*)$");
   public static final C2.m_2 quotePattern = new C2.m_2("^>\\s?(.*)$");
   /**
    * The backreference requires at least three of the same character, so "-*-" is not a rule.
    */
   public static final C2.m_2 rulePattern = new C2.m_2("^\\s*([-*_])\\s*(\\1\\s*){2,}$");
   public static final C2.m_2 tableSeparatorPattern = new C2.m_2("^\\s*\\|?\\s*:?-{2,}:?\\s*(\\|\\s*:?-{2,}:?\\s*)*\\|?\\s*$");
   /**
    * A fence is ``` or ~~~. Group 2 holds the optional language tag, which may be empty.
    */
   public static final C2.m_2 fencePattern = new C2.m_2("^\\s*(```|~~~)\\s*([\\w+#.\\-]*)\\s*$");

   // Two columns per level (a tab counts as two), capped at 4; a line of only whitespace is level 0
   public static int indentLevel(String line) {
      // For example, "\t  x" gives width 4, so level 2. Ten spaces would give 5, which is capped
      // to 4.
      int width = 0;

      for (int i = 0; i < line.length(); i++) {
         char ch = line.charAt(i);
         if (ch != ' ') {
            if (ch != '\t') {
               return Math.min(width / 2, 4);
            }

            width += 2;
         } else {
            width++;
         }
      }

      return 0;
   }

   /**
    * For example, "| a | b |" gives ["a", "b"]. Only one outer pipe is stripped on each side, and
    * empty inner cells are kept as "".
    */
   public static ArrayList<String> splitTableCells(String line) {
      String trimmed = C2.p_2.Z0(line).toString();
      String withoutLeading = trimmed;
      if (w_2.l0(false, trimmed, "|")) {
         withoutLeading = trimmed.substring(1);
      }

      String withoutTrailing;
      if (w_2.c0(false, withoutLeading, "|")) {
         withoutTrailing = C2.p_2.r0(1, withoutLeading);
      } else {
         withoutTrailing = withoutLeading;
      }

      Iterable cells = C2.p_2.N0(withoutTrailing, new char[]{'|'});
      ArrayList<String> result = new ArrayList<>(l2.n_2.Q0(cells, 10));

      for (String cell : (Iterable<String>) cells) {
         String trimmedCell = C2.p_2.Z0(cell).toString();
         result.add(trimmedCell);
      }

      return result;
   }
}
