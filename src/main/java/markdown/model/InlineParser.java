/*
 * Turns one piece of chat text with lightweight markdown into a styled AnnotatedString. A single
 * alternation regex finds tokens left to right. Text between tokens is copied unstyled. Each token
 * is stripped of its markers and appended inside a pushed span style, which is popped right after.
 * Colors come from the InlineColors argument, while italic spans carry no color of their own.
 * Markup inside a token is copied literally and never parsed again.
 */
package markdown.model;

import kotlin.text.Regex;
import kotlin.text.MatchResult;
import androidx.compose.ui.text.AnnotatedString;
import text.SpanStyles;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import kotlin.text.StringsKt;

import androidx.compose.ui.text.SpanStyle;

public abstract class InlineParser {
   /**
    * Matches are found left to right without overlap, so the earliest token wins: in "`a*b*`" the
    * code span starts first and the stars inside stay literal. No token spans a newline, and each
    * needs at least one inner character between its markers. Bare URLs end at whitespace, <, >, )
    * or ].
    */
   public static final Regex inlinePattern = new Regex(
      "(`[^`\\n]+`)|(\\*\\*[^*\\n]+\\*\\*)|(__[^_\\n]+__)|(\\*[^*\\n]+\\*)|(_[^_\\n]+_)|(~~[^~\\n]+~~)|(\\[[^\\]\\n]+\\]\\([^)\\n]+\\))|(https?://[^\\s<>)\\]]+)"
   );

   /**
    * Text must be non-null. An input with no tokens comes back as a single unstyled run of the
    * same characters.
    */
   public static androidx.compose.ui.text.AnnotatedString parseInline(String text, InlineColors colors) {
      androidx.compose.ui.text.AnnotatedString.Builder builder = new androidx.compose.ui.text.AnnotatedString.Builder();
      int pos = 0;
      java.util.Iterator matches = inlinePattern.findAll(text, 0).iterator();

      while (matches.hasNext()) {
         MatchResult match = (MatchResult)matches.next();
         // Copies any plain text between the previous token and this one, without a style.
         if (match.getRange().getFirst() > pos) {
            String before = text.substring(pos, match.getRange().getFirst());
            builder.append(before);
         }

         String token = match.getValue();
         int split;
         long color;
         SpanStyle style;
         int marker;
         // Each token is recognised by its opening characters. A ** or __ token can never match
         // the single-marker patterns, so the final italic branch only sees single * or _ tokens.
         if (StringsKt.startsWith(token, "`", false)) {
            color = colors.codeText;
            androidx.compose.ui.text.font.FontFamily family = FontFamily.Companion.getMonospace();
            // Code spans get a monospace family, with codeText as the color and codeBackground
            // behind them.
            style = SpanStyles.create(color, 0L, null, null, null, family, null, 0L, null, null, null, colors.codeBackground, null, null, 63454);
            marker = builder.pushStyle(style);

            try {
               // The regex allows no backtick inside a code span, so trimming backticks from both
               // ends leaves exactly the inner text: "`x`" becomes "x".
               builder.append(StringsKt.trim(token, new char[]{'`'}));
            } finally {
               // Popping in finally keeps the builder's style stack balanced even if append
               // throws, so later text does not inherit this style.
               builder.pop(marker);
            }
         } else if (StringsKt.startsWith(token, "**", false)) {
            color = colors.bold;
            androidx.compose.ui.text.font.FontWeight weight = FontWeight.Companion.getBold();
            style = SpanStyles.create(color, 0L, weight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530);
            marker = builder.pushStyle(style);

            try {
               // The regex guarantees the marker at both ends, so removeSurrounding drops it from
               // each side: "**hi**" yields "hi".
               builder.append(kotlin.text.StringsKt.removeSurrounding(token, (CharSequence) "**"));
            } finally {
               builder.pop(marker);
            }
         } else if (StringsKt.startsWith(token, "__", false)) {
            color = colors.bold;
            androidx.compose.ui.text.font.FontWeight weight = FontWeight.Companion.getBold();
            style = SpanStyles.create(color, 0L, weight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530);
            marker = builder.pushStyle(style);

            try {
               builder.append(kotlin.text.StringsKt.removeSurrounding(token, (CharSequence) "__"));
            } finally {
               builder.pop(marker);
            }
         } else if (StringsKt.startsWith(token, "~~", false)) {
            color = colors.muted;
            TextDecoration decoration = TextDecoration.Companion.getLineThrough();
            // Strikethrough runs use the muted color with a line-through decoration.
            style = SpanStyles.create(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, decoration, null, 61438);
            marker = builder.pushStyle(style);

            try {
               builder.append(kotlin.text.StringsKt.removeSurrounding(token, (CharSequence) "~~"));
            } finally {
               builder.pop(marker);
            }
         } else if (StringsKt.startsWith(token, "[", false)) {
            // [label](url): show the label, or the url when the label is blank
            split = StringsKt.indexOf(token, "](", 0, false);
            // The label pattern excludes ']', so the first "](" ends the label. For "[docs](x.y)",
            // split is 5, the label is "docs" and the url is substring(7, 10), which is "x.y".
            String label = token.substring(1, split);
            String url = token.substring(split + 2, token.length() - 1);
            color = colors.link;
            TextDecoration decoration = TextDecoration.Companion.getUnderline();
            style = SpanStyles.create(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, decoration, null, 61438);
            marker = builder.pushStyle(style);

            try {
               String appended;
               // A label of only spaces passes the regex but is blank, so the url is shown
               // instead. Only text is appended; no link target is attached to the span.
               if (StringsKt.isBlank(label)) {
                  appended = url;
               } else {
                  appended = label;
               }

               builder.append(appended);
            } finally {
               builder.pop(marker);
            }
         } else if (StringsKt.startsWith(token, "http", false)) {
            color = colors.link;
            TextDecoration decoration = TextDecoration.Companion.getUnderline();
            style = SpanStyles.create(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, decoration, null, 61438);
            marker = builder.pushStyle(style);

            try {
               builder.append(token);
            } finally {
               builder.pop(marker);
            }
         } else {
            Object italic;
            if (StringsKt.startsWith(token, "*", false)) {
               // Single * or _ tokens get only an italic style, and no color from colors is
               // applied.
               italic = SpanStyles.italic();
               style = SpanStyles.create(0L, 0L, null, italic, null, null, null, 0L, null, null, null, 0L, null, null, 65527);
               marker = builder.pushStyle(style);

               try {
                  builder.append(kotlin.text.StringsKt.removeSurrounding(token, (CharSequence) "*"));
               } finally {
                  builder.pop(marker);
               }
            } else if (StringsKt.startsWith(token, "_", false)) {
               italic = SpanStyles.italic();
               style = SpanStyles.create(0L, 0L, null, italic, null, null, null, 0L, null, null, null, 0L, null, null, 65527);
               marker = builder.pushStyle(style);

               try {
                  builder.append(kotlin.text.StringsKt.removeSurrounding(token, (CharSequence) "_"));
               } finally {
                  builder.pop(marker);
               }
            } else {
               builder.append(token);
            }
         }

         // getLast is inclusive, so the next gap starts one past it. For "a **b** c" the token
         // spans 2..6 and pos becomes 7.
         pos = match.getRange().getLast() + 1;
      }

      // Appends any text after the last token, such as " c" in the example above.
      if (pos < text.length()) {
         String rest = text.substring(pos);
         builder.append(rest);
      }

      return builder.toAnnotatedString();
   }
}
