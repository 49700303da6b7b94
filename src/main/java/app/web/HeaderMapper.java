package app.web;

import C2.h_2;
import C2.i_2;
import C2.p_2;
import C2.w_2;

import Q2.a0_2;

import R.r_2;

import S2.y_2;

import app.chat.ui.MessageGroup;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.ChatMessage;
import com.jalraren.domain.model.Conversation;
import com.jalraren.domain.model.Provider;

import descriptor.DescriptorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import k2.Unit;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import l2.l_2;
import l2.v_2;

import app.navigation.BackStack;
import navigation.DefaultRoutes;
import navigation.Route;
import app.navigation.RouteParser;

import app.storage.ChatSession;

import w2.Intrinsics;

/**
 * A single Function1 whose behavior is chosen by kind; each case below is a separate function.
 */
public final class HeaderMapper implements Function1 {
    public final int kind;

    public HeaderMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        AppSettings copy$default;
        AppSettings copy$default2;
        AppSettings copy$default3;
        switch (this.kind) {
            case 0:
                i_2 regexMatchResult = (i_2) obj;
                Intrinsics.checkNotNullParameter(regexMatchResult, "m");
                // Group 1 holds the number text of a character reference.
                String str = (String) ((h_2) regexMatchResult.a()).get(1);
                Object parsed;
                try {
                    // "x"/"X" prefix means a hexadecimal code point
                    if (w_2.l0(false, str, "x") || w_2.l0(false, str, "X")) {
                        String substring = p_2.q0(1, str);
                        a.a_2.m(16);
                        parsed = Integer.valueOf(Integer.parseInt(substring, 16));
                    } else {
                        parsed = Integer.valueOf(Integer.parseInt(str));
                    }
                } catch (Throwable th) {
                    // A parse error is wrapped as a failure value, which then becomes null below.
                    parsed = k2.a_2.b(th);
                }
                Integer num = (Integer) (parsed instanceof k2.j_2 ? null : parsed);
                // The valid range is 1..0x10FFFF (1114111); for zero, a negative number or an
                // overflow, the matched text comes back unchanged.
                if (num == null || num.intValue() <= 0 || num.intValue() > 1114111) {
                    return regexMatchResult.c();
                }
                // Code points above 0xFFFF come out as a surrogate pair, for example 128512 gives
                // two chars.
                char[] chars = Character.toChars(num.intValue());
                Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
                return new String(chars);
            case 1:
                O2.a_2 serialDescriptorBuilder = (O2.a_2) obj;
                Intrinsics.checkNotNullParameter(serialDescriptorBuilder, "<this>");
                return Unit.INSTANCE;
            case 2:
                O2.a_2 serialDescriptorBuilder2 = (O2.a_2) obj;
                Intrinsics.checkNotNullParameter(serialDescriptorBuilder2, "$this$buildSerialDescriptor");
                // Adds one element to the descriptor for each JSON element type, in a fixed order
                // that is part of the descriptor.
                DescriptorFactory descriptorFactory = new DescriptorFactory(12);
                O2.a_2.a(serialDescriptorBuilder2, "JsonPrimitive", new R2.p_2(descriptorFactory));
                DescriptorFactory descriptorFactory2 = new DescriptorFactory(13);
                O2.a_2.a(serialDescriptorBuilder2, "JsonNull", new R2.p_2(descriptorFactory2));
                DescriptorFactory descriptorFactory3 = new DescriptorFactory(14);
                O2.a_2.a(serialDescriptorBuilder2, "JsonLiteral", new R2.p_2(descriptorFactory3));
                DescriptorFactory descriptorFactory4 = new DescriptorFactory(15);
                O2.a_2.a(serialDescriptorBuilder2, "JsonObject", new R2.p_2(descriptorFactory4));
                DescriptorFactory descriptorFactory5 = new DescriptorFactory(16);
                O2.a_2.a(serialDescriptorBuilder2, "JsonArray", new R2.p_2(descriptorFactory5));
                return Unit.INSTANCE;
            case 3:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "<destruct>");
                String str2 = (String) entry.getKey();
                R2.m_2 jsonElement = (R2.m_2) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // The key goes through y_2.a before the ':' and the element's own toString.
                y_2.a(sb, str2);
                sb.append(':');
                sb.append(jsonElement);
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
                return sb2;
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
                        // Rebuilds saved routes; a string that fails to parse is skipped rather
                        // than stopping the restore.
                        parsedRoute = RouteParser.parse(routeParser, str3);
                    } catch (Throwable th2) {
                        parsedRoute = k2.a_2.b(th2);
                    }
                    Route route = (Route) (parsedRoute instanceof k2.j_2 ? null : parsedRoute);
                    if (route != null) {
                        arrayList2.add(route);
                    }
                }
                r_2 arrayStack = new r_2();
                // If no route survives, the stack starts with ROOT, so it is never empty.
                if (arrayList2.isEmpty()) {
                    arrayStack.add(DefaultRoutes.ROOT);
                } else {
                    arrayStack.addAll(arrayList2);
                }
                return arrayStack;
            case 5:
                MessageGroup messageGroup = (MessageGroup) obj;
                Intrinsics.checkNotNullParameter(messageGroup, "it");
                return messageGroup.key;
            case 6:
                MessageGroup messageGroup2 = (MessageGroup) obj;
                Intrinsics.checkNotNullParameter(messageGroup2, "it");
                // Uses the content of the message that l_2.Y0 picks from the group.
                return ((ChatMessage) l_2.Y0(messageGroup2.messages)).content;
            case 7:
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "it");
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
                // Lowers the timeout by 5 seconds, but not below 5; for example 8 becomes 5.
                int i = appSettings.execTimeoutSec - 5;
                if (i < 5) {
                    i = 5;
                }
                // The mask -33554433 clears bit 25, so only the timeout argument is used and every
                // other field keeps its value.
                copy$default = AppSettings.copy$default(appSettings, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, i, 0, false, null, null, null, null, false, null, -33554433, 7);
                return copy$default;
            case 11:
                AppSettings appSettings2 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings2, "it");
                // Raises the output limit by 5000, but not above 60000; for example 58000 becomes
                // 60000.
                int i2 = appSettings2.execMaxOutputChars + 5000;
                if (i2 > 60000) {
                    i2 = 60000;
                }
                // The mask -67108865 clears bit 26, which selects the output-limit argument.
                copy$default2 = AppSettings.copy$default(appSettings2, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, i2, false, null, null, null, null, false, null, -67108865, 7);
                return copy$default2;
            case 12:
                AppSettings appSettings3 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings3, "it");
                // Raises the timeout by 5 seconds, but not above 120.
                int i3 = appSettings3.execTimeoutSec + 5;
                if (i3 > 120) {
                    i3 = 120;
                }
                copy$default = AppSettings.copy$default(appSettings3, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, i3, 0, false, null, null, null, null, false, null, -33554433, 7);
                return copy$default;
            case 13:
                AppSettings appSettings4 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings4, "it");
                // Lowers the output limit by 5000, but not below 2000; for example 6000 becomes
                // 2000.
                int i4 = appSettings4.execMaxOutputChars - 5000;
                if (i4 < 2000) {
                    i4 = 2000;
                }
                copy$default2 = AppSettings.copy$default(appSettings4, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, i4, false, null, null, null, null, false, null, -67108865, 7);
                return copy$default2;
            case 14:
                AppSettings appSettings5 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings5, "it");
                // The mask -131073 clears bit 17 and sets that field to v_2.d.
                copy$default3 = AppSettings.copy$default(appSettings5, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, v_2.d, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -131073, 7);
                return copy$default3;
            case 15:
                AppSettings appSettings6 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings6, "it");
                // Flips showMascot; the mask -524289 selects bit 19.
                copy$default3 = AppSettings.copy$default(appSettings6, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, !appSettings6.showMascot, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -524289, 7);
                return copy$default3;
            case 16:
                AppSettings appSettings7 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings7, "it");
                // The mask -262145 selects bit 18 and writes -1 into that int field.
                copy$default3 = AppSettings.copy$default(appSettings7, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, -1, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -262145, 7);
                return copy$default3;
            case 17:
                AppSettings appSettings8 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings8, "it");
                // The mask -1 selects none of the first 32 fields; the second mask, 4, differs and
                // picks the field given v_2.d.
                copy$default3 = AppSettings.copy$default(appSettings8, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, v_2.d, false, null, -1, 4);
                return copy$default3;
            case 18:
                AppSettings appSettings9 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings9, "it");
                // The mask -193 clears bits 6 and 7, so those two int fields take the 0 passed
                // here.
                copy$default3 = AppSettings.copy$default(appSettings9, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -193, 7);
                return copy$default3;
            case 19:
                ChatSession chatSession = (ChatSession) obj;
                Intrinsics.checkNotNullParameter(chatSession, "it");
                return chatSession.id;
            case 20:
                // True when p_2.y0 is false for the string.
                return Boolean.valueOf(p_2.y0((String) obj) ^ true);
            case 21:
                A2.b_2 kClass = (A2.b_2) obj;
                Intrinsics.checkNotNullParameter(kClass, "it");
                KSerializer serializer = SerializersKt.b(kClass);
                // Falls back to c_2 only when no serializer is found and a0_2.h accepts the class;
                // otherwise the result may be null.
                if (serializer == null && a0_2.h(kClass)) {
                    return new kotlinx.serialization.c_2(kClass);
                }
                return serializer;
            case 22:
                A2.b_2 kClass2 = (A2.b_2) obj;
                Intrinsics.checkNotNullParameter(kClass2, "it");
                KSerializer serializer2 = SerializersKt.b(kClass2);
                if (serializer2 == null && a0_2.h(kClass2)) {
                    serializer2 = new kotlinx.serialization.c_2(kClass2);
                }
                if (serializer2 != null) {
                    // Wraps the serializer it found with BuiltinSerializersKt.c; returns null when
                    // there is none.
                    return BuiltinSerializersKt.c(serializer2);
                }
                return null;
            case 23:
                R2.i_2 jsonConfigBuilder = (R2.i_2) obj;
                Intrinsics.checkNotNullParameter(jsonConfigBuilder, "$this$Json");
                jsonConfigBuilder.c = true;
                jsonConfigBuilder.d = true;
                jsonConfigBuilder.b = false;
                jsonConfigBuilder.a = true;
                jsonConfigBuilder.g = true;
                return Unit.INSTANCE;
            default:
                R2.i_2 jsonConfigBuilder2 = (R2.i_2) obj;
                Intrinsics.checkNotNullParameter(jsonConfigBuilder2, "$this$Json");
                jsonConfigBuilder2.c = true;
                jsonConfigBuilder2.b = false;
                jsonConfigBuilder2.a = true;
                jsonConfigBuilder2.e = true;
                return Unit.INSTANCE;
        }
    }
}
