/*
 * Groups six packed color values into one immutable value, one per highlighting category: plain,
 * keyword, string, comment, number and function. Equality goes through Colors.equals per field,
 * hashing through Long.hashCode, and toString through Colors.toString. All three walk the same six
 * fields in declaration order.
 */
package markdown.model;

import graphics.Colors;

public final class CodeColors {
   /**
    * Each category's color is stored as a raw long and only interpreted by the Colors helpers used
    * for comparison and formatting.
    */
   public final long plain;
   public final long keyword;
   public final long string;
   public final long comment;
   public final long number;
   public final long function;

   public CodeColors(long plain, long keyword, long string, long comment, long number, long function) {
      this.plain = plain;
      this.keyword = keyword;
      this.string = string;
      this.comment = comment;
      this.number = number;
      this.function = function;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CodeColors)) {
         return false;
      } else {
         CodeColors that = (CodeColors)other;
         // Each field is compared through Colors.equals rather than ==. Any new field has to be added here
         // and in hashCode, in the same order, or equal objects could hash apart.
         if (!Colors.equals(this.plain, that.plain)) {
            return false;
         } else if (!Colors.equals(this.keyword, that.keyword)) {
            return false;
         } else if (!Colors.equals(this.string, that.string)) {
            return false;
         } else if (!Colors.equals(this.comment, that.comment)) {
            return false;
         } else if (!Colors.equals(this.number, that.number)) {
            return false;
         } else {
            return Colors.equals(this.function, that.function);
         }
      }
   }

   @Override
   public int hashCode() {
      // A fold in field order, ((((plain*31 + keyword)*31 + string)*31 + comment)*31 + number)*31
      // + function, with int overflow wrapping. If every field's Long.hashCode were 1, the steps
      // would give 31, 992, 30783, 954304 and 29583455, and finally 29583456.
      int result = Long.hashCode(this.plain) * 31;
      result = (result + Long.hashCode(this.keyword)) * 31;
      result = (result + Long.hashCode(this.string)) * 31;
      result = (result + Long.hashCode(this.comment)) * 31;
      result = (result + Long.hashCode(this.number)) * 31;
      return Long.hashCode(this.function) + result;
   }

   @Override
   public String toString() {
      // One local is reused for each field in turn. All six colors are converted to text first,
      // then joined in declaration order.
      long value = this.plain;
      String plainText = Colors.toString(value);
      value = this.keyword;
      String keywordText = Colors.toString(value);
      value = this.string;
      String stringText = Colors.toString(value);
      value = this.comment;
      String commentText = Colors.toString(value);
      value = this.number;
      String numberText = Colors.toString(value);
      value = this.function;
      String functionText = Colors.toString(value);
      StringBuilder builder = new StringBuilder("CodeColors(plain=");
      builder.append(plainText).append(", keyword=").append(keywordText).append(", string=").append(stringText).append(", comment=").append(commentText).append(", number=").append(numberText).append(", function=").append(functionText).append(")");
      return builder.toString();
   }
}
