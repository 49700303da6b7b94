/*
 * Wraps a plain paragraph's text as an immutable value, compared and hashed by that text.
 */
package markdown.model;

import kotlin.jvm.internal.Intrinsics;

public final class Paragraph implements Block {
   public final String text;

   public Paragraph(String text) {
      this.text = text;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Paragraph)) {
         return false;
      } else {
         Paragraph that = (Paragraph)other;
         if (!Intrinsics.areEqual(this.text, that.text)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // The hash is the text's own hash, the same as Quote's. Equals checks the class first, so a
      // Paragraph and a Quote with the same text are never equal. Text must be non-null.
      return this.text.hashCode();
   }

   @Override
   public String toString() {
      return "Paragraph(text=" + this.text + ")";
   }
}
