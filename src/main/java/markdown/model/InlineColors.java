package markdown.model;

import graphics.t_2;

/**
 * Holds the colors for inline text, muted text, code spans, links and bold text, compared by
 * value.
 */
public final class InlineColors {
   public final long text;
   public final long muted;
   public final long codeText;
   public final long codeBackground;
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
         // Each field is compared through t_2.c. Keep this list in step with hashCode when adding
         // a field.
         if (!t_2.c(this.text, that.text)) {
            return false;
         } else if (!t_2.c(this.muted, that.muted)) {
            return false;
         } else if (!t_2.c(this.codeText, that.codeText)) {
            return false;
         } else if (!t_2.c(this.codeBackground, that.codeBackground)) {
            return false;
         } else if (!t_2.c(this.link, that.link)) {
            return false;
         } else {
            return t_2.c(this.bold, that.bold);
         }
      }
   }

   @Override
   public int hashCode() {
      // This folds the fields with 31 in declaration order, with bold added last.
      int result = Long.hashCode(this.text) * 31;
      result = (result + Long.hashCode(this.muted)) * 31;
      result = (result + Long.hashCode(this.codeText)) * 31;
      result = (result + Long.hashCode(this.codeBackground)) * 31;
      result = (result + Long.hashCode(this.link)) * 31;
      return Long.hashCode(this.bold) + result;
   }

   @Override
   public String toString() {
      // Each color is formatted through t_2.i for readable output.
      long value = this.text;
      String textText = t_2.i(value);
      value = this.muted;
      String mutedText = t_2.i(value);
      value = this.codeText;
      String codeTextText = t_2.i(value);
      value = this.codeBackground;
      String codeBackgroundText = t_2.i(value);
      value = this.link;
      String linkText = t_2.i(value);
      value = this.bold;
      String boldText = t_2.i(value);
      StringBuilder builder = new StringBuilder("InlineColors(text=");
      builder.append(textText).append(", muted=").append(mutedText).append(", codeText=").append(codeTextText).append(", codeBackground=").append(codeBackgroundText).append(", link=").append(linkText).append(", bold=").append(boldText).append(")");
      return builder.toString();
   }
}
