/*
 * Immutable value holder for one prompt preset: an id, a display name, a short description and the
 * system prompt text, with equality, hashing and a string form all built over those four fields.
 */
package app.changelog;

import kotlin.jvm.internal.Intrinsics;

public final class PromptPreset {
   public final String id;
   public final String name;
   public final String description;
   public final String systemPrompt;

   public PromptPreset(String id, String name, String description, String systemPrompt) {
      this.id = id;
      this.name = name;
      this.description = description;
      this.systemPrompt = systemPrompt;
   }

   @Override
   public final String toString() {
      return "PromptPreset(id=" + this.id + ", name=" + this.name + ", description=" + this.description + ", systemPrompt=" + this.systemPrompt + ")";
   }

   @Override
   public final int hashCode() {
      // Combines the four field hashes with the multiply-by-31 scheme, so presets that are equal
      // hash alike; a null field would throw here because hashCode is called on it directly.
      int result = this.id.hashCode();
      result = (result * 31 + this.name.hashCode()) * 31 + this.description.hashCode();
      return result * 31 + this.systemPrompt.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PromptPreset)) {
         return false;
      } else {
         PromptPreset preset = (PromptPreset)other;
         // Fields are compared in declaration order, and the first mismatch returns false.
         if (!Intrinsics.areEqual(this.id, preset.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, preset.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, preset.description)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.systemPrompt, preset.systemPrompt);
         }
      }
   }
}
