/*
 * Holds a heading as an immutable value: its level and its text, with equality and hashing over
 * both.
 */
package markdown.model;

import kotlin.jvm.internal.Intrinsics;

public final class Heading implements Block {
   public final int level;
   public final String text;

   public Heading(int level, String text) {
      this.level = level;
      this.text = text;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Heading)) {
         return false;
      } else {
         Heading that = (Heading)other;
         if (this.level != that.level) {
            return false;
         } else if (!Intrinsics.areEqual(this.text, that.text)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Computes level * 31 + text hash. For level 2 and text "a" (hash 97) that is 62 + 97 = 159.
      // Text must be non-null here.
      return this.text.hashCode() + Integer.hashCode(this.level) * 31;
   }

   @Override
   public String toString() {
      return "Heading(level=" + this.level + ", text=" + this.text + ")";
   }
}
