/*
 * Holds a code block as an immutable value: its language tag, its body text and whether the block
 * was closed, compared and hashed over all three.
 */
package markdown.model;

import kotlin.jvm.internal.Intrinsics;

public final class Code implements Block {
   public final String language;
   public final String code;
   public final boolean closed;

   /**
    * The constructor takes closed first, unlike the field order, so callers must pass the flag
    * before the two strings.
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
         if (!Intrinsics.areEqual(this.language, that.language)) {
            return false;
         } else if (!Intrinsics.areEqual(this.code, that.code)) {
            return false;
         } else {
            return this.closed == that.closed;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines as (language hash * 31 + code hash) * 31 + closed hash. Language and code must be
      // non-null, since both are dereferenced.
      return Boolean.hashCode(this.closed) + (this.language.hashCode() * 31 + this.code.hashCode()) * 31;
   }

   @Override
   public String toString() {
      return "Code(language=" + this.language + ", code=" + this.code + ", closed=" + this.closed + ")";
   }
}
