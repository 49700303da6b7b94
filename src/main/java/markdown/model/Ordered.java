/*
 * Holds a numbered list item as an immutable value: its indent level, its number kept as a String,
 * and the item text, compared and hashed over all three.
 */
package markdown.model;

import kotlin.jvm.internal.Intrinsics;

public final class Ordered implements Block {
   public final int level;
   /**
    * The number is kept as text, so equality compares digit strings: "01" and "1" count as
    * different here.
    */
   public final String number;
   public final String text;

   public Ordered(int level, String number, String text) {
      this.level = level;
      this.number = number;
      this.text = text;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Ordered)) {
         return false;
      } else {
         Ordered that = (Ordered)other;
         if (this.level != that.level) {
            return false;
         } else if (!Intrinsics.areEqual(this.number, that.number)) {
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
      // Computes (level * 31 + number hash) * 31 + text hash. Number and text must be non-null,
      // because both are dereferenced.
      return this.text.hashCode() + (Integer.hashCode(this.level) * 31 + this.number.hashCode()) * 31;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("Ordered(level=");
      builder.append(this.level).append(", number=").append(this.number).append(", text=").append(this.text).append(")");
      return builder.toString();
   }
}
