/*
 * Holds a table block as a header row of cell strings and a list of data rows. Both are compared
 * and hashed by list equality, so cell and row order matter.
 */
package markdown.model;

import java.util.ArrayList;
import java.util.List;

public final class Table implements Block {
   public final ArrayList<String> header;
   public final ArrayList<List<String>> rows;

   /**
    * Both lists are stored as given, without copying, so changing them afterwards changes this
    * table's equality and hash. Row lengths are not checked against the header here.
    */
   public Table(ArrayList<String> header, ArrayList<List<String>> rows) {
      this.header = header;
      this.rows = rows;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Table)) {
         return false;
      } else {
         Table that = (Table)other;
         if (!this.header.equals(that.header)) {
            return false;
         } else if (!this.rows.equals(that.rows)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Computes header hash * 31 + rows hash.
      return this.rows.hashCode() + this.header.hashCode() * 31;
   }

   @Override
   public String toString() {
      return "Table(header=" + this.header + ", rows=" + this.rows + ")";
   }
}
