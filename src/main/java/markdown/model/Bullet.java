/*
 * Holds one list item as an immutable value: its indent level, its text and its marker character,
 * with equality and hashing over all three fields.
 */
package markdown.model;

import kotlin.jvm.internal.Intrinsics;

public final class Bullet implements Block {
   public final int level;
   public final String text;
   public final char marker;

   public Bullet(int level, String text, char marker) {
      this.level = level;
      this.text = text;
      this.marker = marker;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Bullet)) {
         return false;
      } else {
         Bullet that = (Bullet)other;
         if (this.level != that.level) {
            return false;
         } else if (!Intrinsics.areEqual(this.text, that.text)) {
            return false;
         } else {
            return this.marker == that.marker;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields as (level * 31 + text hash) * 31 + marker hash, the same fields equals
      // checks, so equal bullets hash alike. Text must be non-null here because its hashCode is
      // called directly.
      return Character.hashCode(this.marker)
         + (Integer.hashCode(this.level) * 31 + this.text.hashCode()) * 31;
   }

   @Override
   public String toString() {
      return "Bullet(level=" + this.level + ", text=" + this.text + ", marker=" + this.marker + ")";
   }
}
