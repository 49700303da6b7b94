package markdown.model;

/**
 * A fenced code block. closed is false when the fence was never closed.
 */
public final class Code implements Block {
   public final String language;
   public final String code;
   public final boolean closed;

   /**
    * The argument order differs from the field order: closed comes first.
    */
   public Code(boolean closed, String language, String code) {
      this.language = language;
      this.code = code;
      this.closed = closed;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Code)) {
         return false;
      } else {
         Code that = (Code)other;
         if (!w2.o_2.a(this.language, that.language)) {
            return false;
         } else if (!w2.o_2.a(this.code, that.code)) {
            return false;
         } else {
            return this.closed == that.closed;
         }
      }
   }

   @Override
   public int hashCode() {
      // The language is hashed directly, so this needs a non-null language.
      return Boolean.hashCode(this.closed) + org.mozilla.javascript.ast.a_2.a(this.language.hashCode() * 31, 31, this.code);
   }

   @Override
   public String toString() {
      return "Code(language=" + this.language + ", code=" + this.code + ", closed=" + this.closed + ")";
   }
}
