/*
 * Wraps the text of a block quote as an immutable value, compared and hashed by that text alone.
 */
package markdown.model;

import kotlin.jvm.internal.Intrinsics;

public final class Quote implements Block {
   public final String text;

   public Quote(String text) {
      this.text = text;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Quote)) {
         return false;
      } else {
         Quote that = (Quote)other;
         if (!Intrinsics.areEqual(this.text, that.text)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Returns text.hashCode directly, so text must be non-null. A Paragraph with equal text
      // hashes the same but is not equal.
      return this.text.hashCode();
   }

   @Override
   public String toString() {
      return "Quote(text=" + this.text + ")";
   }
}
