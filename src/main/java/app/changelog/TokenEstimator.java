/*
 * Estimates token counts from character classes and uses those estimates to fit chat history into
 * a context budget. estimateTokens prices one string, estimateTurnTokens adds up a turn's role,
 * content and tool-call records plus fixed overheads, and estimateTurnsTokens sums a list of
 * turns. trimHistory groups each tool-call turn with its results and returns everything when it
 * all fits. Otherwise it keeps the newest groups that fit, plus the earliest plain user turn if
 * room remains. Every method is static, and none keeps state.
 */
package app.changelog;

import model.ChatTurn;
import kotlin.collections.CollectionsKt;
import com.jalraren.domain.model.ToolCallRecord;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TokenEstimator {

   public static int estimateTokens(String text) {
      Intrinsics.checkNotNullParameter(text, "text");
      if (!(text.length() == 0)) {
         double cjkChars = 0.0D;
         double asciiChars = 0.0D;
         double otherChars = 0.0D;
         int i = 0;
         int length = text.length();

         // CJK ideographs, kana, Hangul and CJK punctuation count as a whole token,
         // ASCII as a quarter and everything else as half a token.
         while(i < length) {
            // Characters are tested one UTF-16 unit at a time, so each half of a surrogate pair
            // falls in the other class and the pair costs 1 token in total.
            char c = text.charAt(i);
            int cp = c;
            if ((cp < 19968 || cp >= 40960) && (cp < 13312 || cp >= 19904) && (cp < 63744 || cp >= 64256) && (cp < 12352 || cp >= 12544) && (cp < 44032 || cp >= 55216) && (cp < 12288 || cp >= 12352)) {
               if (cp < 128) {
                  ++asciiChars;
               } else {
                  ++otherChars;
               }
            } else {
               ++cjkChars;
            }

            ++i;
         }

         // Example: two CJK ideographs plus the three ASCII characters "ok " give 2 + 0.75 = 2.75,
         // which ceil rounds to 3.
         double adjusted = cjkChars + asciiChars / (double)4.0F + otherChars / (double)2.0F;
         // Any non-empty text costs at least 1; for example "ab" gives 0.5, which is raised to 1.
         if (adjusted < (double)1.0F) {
            return 1;
         } else {
            return (int)Math.ceil(adjusted);
         }
      } else {
         // Only the empty string costs 0.
         return 0;
      }
   }

   public static int estimateTurnTokens(ChatTurn turn) {
      Intrinsics.checkNotNullParameter(turn, "turn");
      int total = estimateTokens(turn.role);
      total += estimateTokens(turn.content);
      Iterator iterator = ((List)turn.toolCalls).iterator();

      while(iterator.hasNext()) {
         ToolCallRecord record = (ToolCallRecord)iterator.next();
         // Each tool call adds a fixed 8 on top of its name, arguments and result.
         total += estimateTokens(record.name) + estimateTokens(record.arguments) + estimateTokens(record.result) + 8;
      }

      // Example: role "user" costs 1 and content "hello" costs 2 (1.25 rounded up), so a turn with
      // no tool calls costs 1 + 2 + 4 = 7.
      return total + 4;
   }

   public static int estimateTurnsTokens(List turns) {
      Intrinsics.checkNotNullParameter(turns, "turns");
      int total = 0;
      Iterator iterator = turns.iterator();

      while(iterator.hasNext()) {
         total += estimateTurnTokens((ChatTurn)iterator.next());
      }

      // The fixed 2 is always added, so an empty list still costs 2.
      return total + 2;
   }

   // Keeps the newest turn groups that fit into the budget, plus the first plain user turn when it fits.
   public static ArrayList trimHistory(int systemPromptTokens, List history, int contextWindow, int responseReserve) {
      Intrinsics.checkNotNullParameter(history, "history");
      ArrayList turnGroups = new ArrayList();
      int i = 0;

      while(i < history.size()) {
         ChatTurn turn = (ChatTurn)history.get(i);
         // Tool-call turns stay together with the tool-result turns that follow, so trimming never
         // splits a call from its follow-ups.
         if (!turn.toolCalls.isEmpty()) {
            // a turn with tool calls is grouped with the following turns whose toolCallId is not blank
            ArrayList group = new ArrayList(4);
            group.add(turn);
            ++i;

            // Collection ends at the first turn with a blank toolCallId; that turn is then handled
            // by the outer loop on its own.
            while(i < history.size() && !StringsKt.isBlank(((ChatTurn)history.get(i)).toolCallId)) {
               group.add(history.get(i));
               ++i;
            }

            turnGroups.add(group);
         } else {
            // A turn with a non-blank toolCallId that is not after a tool-call turn is dropped entirely,
            // even when the whole history fits.
            if (StringsKt.isBlank(turn.toolCallId)) {
               turnGroups.add(CollectionsKt.listOf(turn));
            }

            ++i;
         }
      }

      // If available is zero or negative, the trimming path is taken and only the newest group
      // survives, since any group costs at least 4 tokens.
      int available = contextWindow - responseReserve;
      int totalTokens = 0;
      Iterator groupIterator = turnGroups.iterator();

      while(groupIterator.hasNext()) {
         List group = (List)groupIterator.next();
         int sum = 0;
         Iterator turnIterator = group.iterator();

         while(turnIterator.hasNext()) {
            sum += estimateTurnTokens((ChatTurn)turnIterator.next());
         }

         totalTokens += sum;
      }

      if (available > 0 && totalTokens + systemPromptTokens <= available) {
         // Everything fits, so the groups are flattened back into one list in their original
         // order.
         return new ArrayList(CollectionsKt.flatten(turnGroups));
      } else {
         ArrayList result = new ArrayList();
         int used = systemPromptTokens;
         int addedGroups = 0;

         // Groups are walked from newest to oldest and added until the first one that does not
         // fit; older groups past that point are never considered.
         for(int index = CollectionsKt.getLastIndex(turnGroups); index >= 0; --index) {
            if (addedGroups >= Integer.MAX_VALUE) {
               break;
            }

            List group = (List)turnGroups.get(index);
            int sum = 0;
            Iterator turnIterator = group.iterator();

            while(turnIterator.hasNext()) {
               sum += estimateTurnTokens((ChatTurn)turnIterator.next());
            }

            int groupTokens = sum;
            // The newest group is always kept even when it alone exceeds the budget. The system
            // prompt tokens are counted as already used.
            if (used + groupTokens > available && !result.isEmpty()) {
               break;
            }

            // Inserting at the front keeps the kept turns in chronological order.
            result.addAll(0, group);
            used += groupTokens;
            ++addedGroups;
         }

         // Finds the first group that is a single turn with role "user", a blank toolCallId and no
         // tool calls.
         Iterator searchIterator = turnGroups.iterator();
         List firstUserGroup;

         do {
            if (!searchIterator.hasNext()) {
               firstUserGroup = null;
               break;
            }

            firstUserGroup = (List)searchIterator.next();
         } while (!(firstUserGroup.size() == 1 && ((ChatTurn)firstUserGroup.get(0)).role.equals("user") && StringsKt.isBlank(((ChatTurn)firstUserGroup.get(0)).toolCallId) && ((ChatTurn)firstUserGroup.get(0)).toolCalls.isEmpty()));

         ChatTurn initialUserTurn = firstUserGroup != null ? (ChatTurn)CollectionsKt.single(firstUserGroup) : null;
         if (initialUserTurn != null) {
            if (result.isEmpty()) {
               result.add(0, initialUserTurn);
            } else {
               boolean alreadyIncluded = false;
               Iterator resultIterator = result.iterator();

               while(resultIterator.hasNext()) {
                  ChatTurn kept = (ChatTurn)resultIterator.next();
                  // Uses reference identity, so only the very same turn object counts as already
                  // kept.
                  if (kept == initialUserTurn) {
                     alreadyIncluded = true;
                     break;
                  }
               }

               // Example: budget 80, system prompt 10, groups of 7, 30, 30 and 30 tokens. The
               // newest two bring used to 70; the third would make 100, so the loop stops. The
               // plain user turn of 7 then fits at 77 and is put in front, leaving a gap before
               // the kept groups.
               if (!alreadyIncluded && used + estimateTurnTokens(initialUserTurn) <= available || result.isEmpty()) {
                  result.add(0, initialUserTurn);
               }
            }
         }

         return result;
      }
   }
}
