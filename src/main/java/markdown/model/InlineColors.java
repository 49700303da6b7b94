/*
 * Bundles the six packed colors used when styling inline text: plain and muted text, code-span
 * text and background, links and bold runs. InlineParser.parseInline reads them while building
 * styled spans. TableRendererLambda passes the same object on to the table composable. Equality,
 * hashing and toString each walk the six fields in declaration order.
 */
package markdown.model;

import graphics.Colors;

public final class InlineColors {
   public final long text;
   public final long muted;
   /**
    * In InlineParser, codeText colors backtick spans and codeBackground fills behind them.
    */
   public final long codeText;
   public final long codeBackground;
   /**
    * In InlineParser, link colors both [label](url) spans and bare http(s) URLs, drawn with an
    * underline.
    */
   public final long link;
   public final long bold;

   public InlineColors(long text, long muted, long codeText, long codeBackground, long link, long bold) {
      this.text = text;
      this.muted = muted;
      this.codeText = codeText;
      this.codeBackground = codeBackground;
      this.link = link;
      this.bold = bold;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InlineColors)) {
         return false;
      } else {
         InlineColors that = (InlineColors)other;
         // Each field is compared through Colors.equals. Keep this list in step with hashCode when adding
         // a field.
         if (!Colors.equals(this.text, that.text)) {
            return false;
         } else if (!Colors.equals(this.muted, that.muted)) {
            return false;
         } else if (!Colors.equals(this.codeText, that.codeText)) {
            return false;
         } else if (!Colors.equals(this.codeBackground, that.codeBackground)) {
            return false;
         } else if (!Colors.equals(this.link, that.link)) {
            return false;
         } else {
            return Colors.equals(this.bold, that.bold);
         }
      }
   }

   @Override
   public int hashCode() {
      // The same fold as for code colors, ((((text*31 + muted)*31 + codeText)*31 +
      // codeBackground)*31 + link)*31 + bold, over each field's Long.hashCode, wrapping on int
      // overflow.
      int result = Long.hashCode(this.text) * 31;
      result = (result + Long.hashCode(this.muted)) * 31;
      result = (result + Long.hashCode(this.codeText)) * 31;
      result = (result + Long.hashCode(this.codeBackground)) * 31;
      result = (result + Long.hashCode(this.link)) * 31;
      return Long.hashCode(this.bold) + result;
   }

   @Override
   public String toString() {
      // Each color is formatted through Colors.toString for readable output.
      long value = this.text;
      String textText = Colors.toString(value);
      value = this.muted;
      String mutedText = Colors.toString(value);
      value = this.codeText;
      String codeTextText = Colors.toString(value);
      value = this.codeBackground;
      String codeBackgroundText = Colors.toString(value);
      value = this.link;
      String linkText = Colors.toString(value);
      value = this.bold;
      String boldText = Colors.toString(value);
      StringBuilder builder = new StringBuilder("InlineColors(text=");
      builder.append(textText).append(", muted=").append(mutedText).append(", codeText=").append(codeTextText).append(", codeBackground=").append(codeBackgroundText).append(", link=").append(linkText).append(", bold=").append(boldText).append(")");
      return builder.toString();
   }
}
