package markdown.model;

import B0.D_2;
import C2.w_2;

/**
 * Turns one line of inline markdown into styled text. Text outside any match is copied through
 * unstyled.
 */
public abstract class InlineParser {
   /**
    * The order of the alternatives matters. Code spans come first so markers inside backticks stay
    * literal, and ** and __ come before * and _ so bold is not read as italic. No token may span a
    * newline.
    */
   public static final C2.m_2 inlinePattern = new C2.m_2(
      "(`[^`\\n]+`)|(\\*\\*[^*\\n]+\\*\\*)|(__[^_\\n]+__)|(\\*[^*\\n]+\\*)|(_[^_\\n]+_)|(~~[^~\\n]+~~)|(\\[[^\\]\\n]+\\]\\([^)\\n]+\\))|(https?://[^\\s<>)\\]]+)"
   );

   public static B0.g_2 parseInline(String text, InlineColors colors) {
      B0.d_2 builder = new B0.d_2();
      int pos = 0;
      B2.h_2 matches = new B2.h_2(C2.m_2.b(inlinePattern, text));

      while (matches.hasNext()) {
         C2.i_2 match = (C2.i_2)matches.next();
         // This copies any plain text between the previous match and this one.
         if (match.b().d > pos) {
            String before = text.substring(pos, match.b().d);
            builder.c(before);
         }

         String token = match.c();
         int split;
         long color;
         D_2 style;
         int marker;
         // The prefix checks run in the same precedence as the regex. A "**" token must not reach
         // the "*" branch.
         if (w_2.l0(false, token, "`")) {
            color = colors.codeText;
            G0.m_2 family = G0.q_2.c;
            style = new D_2(color, 0L, null, null, null, family, null, 0L, null, null, null, colors.codeBackground, null, null, 63454);
            marker = builder.e(style);

            // finally pops the pushed style even if appending fails, so styles never leak onto
            // later text.
            try {
               builder.c(C2.p_2.a1(token, '`'));
            } finally {
               builder.d(marker);
            }
         } else if (w_2.l0(false, token, "**")) {
            color = colors.bold;
            G0.k_2 weight = G0.k_2.i;
            style = new D_2(color, 0L, weight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530);
            marker = builder.e(style);

            try {
               builder.c(C2.p_2.J0(token, "**"));
            } finally {
               builder.d(marker);
            }
         } else if (w_2.l0(false, token, "__")) {
            color = colors.bold;
            G0.k_2 weight = G0.k_2.i;
            style = new D_2(color, 0L, weight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530);
            marker = builder.e(style);

            try {
               builder.c(C2.p_2.J0(token, "__"));
            } finally {
               builder.d(marker);
            }
         } else if (w_2.l0(false, token, "~~")) {
            color = colors.muted;
            M0.j_2 decoration = M0.j_2.d;
            style = new D_2(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, decoration, null, 61438);
            marker = builder.e(style);

            try {
               builder.c(C2.p_2.J0(token, "~~"));
            } finally {
               builder.d(marker);
            }
         } else if (w_2.l0(false, token, "[")) {
            // [label](url): show the label, or the url when the label is blank
            split = C2.p_2.w0(token, "](", 0, false, 6);
            // The regex guarantees the "[label](url)" shape, so "](" is always found. For
            // "[a](b)", split is 2, the label is "a" and the url is "b", because the last
            // character, ")", is dropped.
            String label = token.substring(1, split);
            String url = token.substring(split + 2, token.length() - 1);
            color = colors.link;
            M0.j_2 decoration = M0.j_2.c;
            style = new D_2(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, decoration, null, 61438);
            marker = builder.e(style);

            try {
               String appended;
               // A label of only spaces falls back to showing the url.
               if (C2.p_2.y0(label)) {
                  appended = url;
               } else {
                  appended = label;
               }

               builder.c(appended);
            } finally {
               builder.d(marker);
            }
         } else if (w_2.l0(false, token, "http")) {
            color = colors.link;
            M0.j_2 decoration = M0.j_2.c;
            style = new D_2(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, decoration, null, 61438);
            marker = builder.e(style);

            try {
               builder.c(token);
            } finally {
               builder.d(marker);
            }
         } else {
            G0.i_2 italic;
            if (w_2.l0(false, token, "*")) {
               italic = new G0.i_2(1);
               // Italic sets no color of its own here.
               style = new D_2(0L, 0L, null, italic, null, null, null, 0L, null, null, null, 0L, null, null, 65527);
               marker = builder.e(style);

               try {
                  builder.c(C2.p_2.J0(token, "*"));
               } finally {
                  builder.d(marker);
               }
            } else if (w_2.l0(false, token, "_")) {
               italic = new G0.i_2(1);
               style = new D_2(0L, 0L, null, italic, null, null, null, 0L, null, null, null, 0L, null, null, 65527);
               marker = builder.e(style);

               try {
                  builder.c(C2.p_2.J0(token, "_"));
               } finally {
                  builder.d(marker);
               }
            } else {
               builder.c(token);
            }
         }

         // The match range end is inclusive, so the next unread character is at end + 1.
         pos = match.b().e + 1;
      }

      // This copies the trailing plain text. With no matches at all, the whole line is appended
      // here, and empty input appends nothing.
      if (pos < text.length()) {
         String rest = text.substring(pos);
         builder.c(rest);
      }

      return builder.f();
   }
}
