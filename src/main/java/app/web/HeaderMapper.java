/*
 * Bundles many unrelated one-argument functions into one Function1 class, and each call runs the
 * one picked by the kind fixed at construction. The branches decode a numeric character reference
 * from a regex match, rebuild a navigation back stack from saved strings, and pick a key or text
 * out of message groups, providers, conversations and files. Others step or reset fields in a copy
 * of AppSettings, test a string for non-blank content, or configure a JSON builder. Each branch
 * casts its argument to the type it expects, so callers must pair a kind with matching input. No
 * state is shared between calls.
 */
package app.web;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.chat.ui.MessageGroup;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.ChatMessage;
import com.jalraren.domain.model.Conversation;
import com.jalraren.domain.model.Provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonBuilder;

import app.navigation.BackStack;
import app.navigation.HomeRoute;
import app.navigation.Route;
import app.navigation.RouteParser;

import app.storage.FileInfo;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderMapper implements Function1 {
    /**
     * Picks the branch in invoke. It is set once in the constructor and never changed, so one
     * instance always acts as the same function.
     */
    public final int kind;

    public HeaderMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        AppSettings copy$default;
        AppSettings copy$default2;
        AppSettings copy$default3;
        // Kinds with no case of their own, such as 1 to 3, 21, 22 and anything above 23, fall to
        // the default JSON configuration. Every branch except case 20 runs a Kotlin null check on
        // its argument first.
        switch (this.kind) {
            case 0:
                MatchResult regexMatchResult = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(regexMatchResult, "m");
                // Group 1 holds the digits of the reference, for example "x41" or "65". The full
                // match is kept for the fallback below.
                String str = (String) regexMatchResult.getGroupValues().get(1);
                Object parsed;
                try {
                    // "x"/"X" prefix means a hexadecimal code point
                    if (StringsKt.startsWith(str, "x", false) || StringsKt.startsWith(str, "X", false)) {
                        String substring = StringsKt.drop(str, 1);
                        // Only checks that 16 is a legal radix; it does not touch the string.
                        kotlin.text.CharsKt.checkRadix(16);
                        parsed = Integer.valueOf(Integer.parseInt(substring, 16));
                    } else {
                        parsed = Integer.valueOf(Integer.parseInt(str));
                    }
                } catch (Throwable th) {
                    // A parse error, such as empty digits or a value beyond int range, becomes a
                    // Result failure instead of propagating.
                    parsed = ResultKt.createFailure(th);
                }
                Integer num = (Integer) (parsed instanceof Result.Failure ? null : parsed);
                // Failed parses, zero, negatives and anything past 1114111, the highest Unicode
                // code point, return the matched text unchanged. For example, "x110000" parses to
                // 1114112 and stays as written.
                if (num == null || num.intValue() <= 0 || num.intValue() > 1114111) {
                    return regexMatchResult.getValue();
                }
                // "x41" gives 65 and the one-char string "A". A code point above the Basic
                // Multilingual Plane, such as 128512, gives a two-char surrogate pair.
                char[] chars = Character.toChars(num.intValue());
                Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
                return new String(chars);
            case 4:
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(arrayList, "saved");
                ArrayList arrayList2 = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String str3 = (String) it.next();
                    RouteParser routeParser = BackStack.Companion;
                    Object parsedRoute;
                    try {
                        // Each saved string is parsed on its own, so a bad entry is dropped
                        // without losing the rest of the stack.
                        parsedRoute = RouteParser.parse(routeParser, str3);
                    } catch (Throwable th2) {
                        parsedRoute = ResultKt.createFailure(th2);
                    }
                    Route route = (Route) (parsedRoute instanceof Result.Failure ? null : parsedRoute);
                    if (route != null) {
                        arrayList2.add(route);
                    }
                }
                // A Compose snapshot list is returned, so the UI can observe later changes to the
                // stack.
                SnapshotStateList arrayStack = new SnapshotStateList();
                // The stack is never left empty. If nothing parsed, including when the saved list
                // was empty, HomeRoute is the only entry; for example, ["bad"] restores to
                // [HomeRoute].
                if (arrayList2.isEmpty()) {
                    arrayStack.add(HomeRoute.INSTANCE);
                } else {
                    arrayStack.addAll(arrayList2);
                }
                return arrayStack;
            case 5:
                // Cases 5 to 9 and 19 each return one field or value of their argument and change
                // nothing.
                MessageGroup messageGroup = (MessageGroup) obj;
                Intrinsics.checkNotNullParameter(messageGroup, "it");
                return messageGroup.key;
            case 6:
                MessageGroup messageGroup2 = (MessageGroup) obj;
                // CollectionsKt.first throws NoSuchElementException on an empty list, so this case
                // needs a group with at least one message.
                Intrinsics.checkNotNullParameter(messageGroup2, "it");
                // Uses the content of the group's first message.
                return ((ChatMessage) CollectionsKt.first(messageGroup2.messages)).content;
            case 7:
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "it");
                // Identity: the string is returned as it is.
                return str4;
            case 8:
                Provider provider = (Provider) obj;
                Intrinsics.checkNotNullParameter(provider, "it");
                return provider.id;
            case 9:
                Conversation conversation = (Conversation) obj;
                Intrinsics.checkNotNullParameter(conversation, "it");
                return conversation.id;
            case 10:
                AppSettings appSettings = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings, "it");
                // Lowers the timeout by 5 with a floor of 5. For example, 7 gives 2, which becomes
                // 5, while 30 gives 25.
                int i = appSettings.execTimeoutSec - 5;
                if (i < 5) {
                    i = 5;
                }
                // copy$default keeps each field whose mask bit is set. -33554433 clears a single
                // bit, so only i is applied and the zero and null placeholders are ignored.
                copy$default = AppSettings.copy$default(appSettings, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, i, 0, false, null, null, null, null, false, null, -33554433, 7);
                return copy$default;
            case 11:
                AppSettings appSettings2 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings2, "it");
                // Raises the output limit by 5000, capped at 60000. For example, 58000 gives
                // 63000, which becomes 60000.
                int i2 = appSettings2.execMaxOutputChars + 5000;
                if (i2 > 60000) {
                    i2 = 60000;
                }
                // Mask -67108865 clears one bit, so only i2 replaces its field.
                copy$default2 = AppSettings.copy$default(appSettings2, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, i2, false, null, null, null, null, false, null, -67108865, 7);
                return copy$default2;
            case 12:
                AppSettings appSettings3 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings3, "it");
                // Raises the timeout by 5, capped at 120. For example, 118 gives 123, which
                // becomes 120. With case 10, stepping from any value in 5..120 stays in that
                // range.
                int i3 = appSettings3.execTimeoutSec + 5;
                if (i3 > 120) {
                    i3 = 120;
                }
                copy$default = AppSettings.copy$default(appSettings3, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, i3, 0, false, null, null, null, null, false, null, -33554433, 7);
                return copy$default;
            case 13:
                AppSettings appSettings4 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings4, "it");
                // Lowers the output limit by 5000 with a floor of 2000. For example, 6000 gives
                // 1000, which becomes 2000.
                int i4 = appSettings4.execMaxOutputChars - 5000;
                if (i4 < 2000) {
                    i4 = 2000;
                }
                copy$default2 = AppSettings.copy$default(appSettings4, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, i4, false, null, null, null, null, false, null, -67108865, 7);
                return copy$default2;
            case 14:
                AppSettings appSettings5 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings5, "it");
                // The mask -131073 clears bit 17 and sets that field to an empty set.
                copy$default3 = AppSettings.copy$default(appSettings5, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, SetsKt.emptySet(), 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -131073, 7);
                return copy$default3;
            case 15:
                AppSettings appSettings6 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings6, "it");
                // Flips showMascot. Mask -524289 clears only that argument's bit, so repeated
                // calls alternate the flag.
                copy$default3 = AppSettings.copy$default(appSettings6, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, !appSettings6.showMascot, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -524289, 7);
                return copy$default3;
            case 16:
                AppSettings appSettings7 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings7, "it");
                // Sets one integer field to -1. Mask -262145 clears the single bit for that slot.
                copy$default3 = AppSettings.copy$default(appSettings7, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, -1, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -262145, 7);
                return copy$default3;
            case 17:
                AppSettings appSettings8 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings8, "it");
                // The mask -1 selects none of the first 32 fields; the second mask, 4, differs and
                // picks the field given an empty set.
                copy$default3 = AppSettings.copy$default(appSettings8, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, SetsKt.emptySet(), false, null, -1, 4);
                return copy$default3;
            case 18:
                AppSettings appSettings9 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings9, "it");
                // Mask -193 clears two bits, so this copy writes 0.0f and null into the two fields
                // in those slots.
                copy$default3 = AppSettings.copy$default(appSettings9, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -193, 7);
                return copy$default3;
            case 19:
                FileInfo fileInfo = (FileInfo) obj;
                Intrinsics.checkNotNullParameter(fileInfo, "it");
                return fileInfo.getPath();
            case 20:
                // True when the string is not blank.
                return Boolean.valueOf(StringsKt.isBlank((String) obj) ^ true);
            case 23:
                // Lenient configuration: it ignores unknown keys, accepts non-strict syntax,
                // replaces unusable input values with property defaults, omits null properties
                // when encoding and writes default values.
                JsonBuilder jsonConfigBuilder = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(jsonConfigBuilder, "$this$Json");
                jsonConfigBuilder.setIgnoreUnknownKeys(true);
                jsonConfigBuilder.setLenient(true);
                jsonConfigBuilder.setExplicitNulls(false);
                jsonConfigBuilder.setEncodeDefaults(true);
                jsonConfigBuilder.setCoerceInputValues(true);
                return Unit.INSTANCE;
            default:
                // Differs from case 23 by keeping strict syntax, leaving input coercion off and
                // allowing maps with non-primitive keys, which are encoded as arrays.
                JsonBuilder jsonConfigBuilder2 = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(jsonConfigBuilder2, "$this$Json");
                jsonConfigBuilder2.setIgnoreUnknownKeys(true);
                jsonConfigBuilder2.setExplicitNulls(false);
                jsonConfigBuilder2.setEncodeDefaults(true);
                jsonConfigBuilder2.setAllowStructuredMapKeys(true);
                return Unit.INSTANCE;
        }
    }
}
