package app.conversation;

import android.content.Intent;
import com.jalraren.JalraRenApp;
import com.jalraren.data.store.AlarmRecord;
import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.ToolCallRecord;
import com.jalraren.service.StreamingService;
import app.compat2.ReceiverCompat;
import core.ResultChecks;
import core.ResultHelper;
import core.Unit;
import descriptors.DescriptorImpl;
import descriptors.DescriptorKind;
import descriptors.JsonBuilderKt;
import descriptors.SerialDescriptorBuilder;
import app.sync.AppContainer;
import java.util.LinkedHashSet;
import json.JsonObjectBuilder;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import lang.ClassRef;
import lang.Intrinsics;
import lang.TypeDescriptor;
import model.ProviderConfig;
import serializers.GeneratedDescriptor;
import serializers.RecordSerializer;
import serializers.TripleSerializer;
import state.MutableState;
import textutil.TextUtils2;
import app.ui.chat.ChatComposables;

/**
 * One Function1 whose behaviour depends on kind; value is cast to a different type in each branch,
 * so the pair passed to the constructor must match.
 */
public final class ActionLambda implements Function1 {
    public final int kind;
    public final Object value;

    public ActionLambda(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean bool = false;
        boolean idx = true;
        switch (this.kind) {
            case 0:
                // Predicate that matches alarms with the same id as the captured record; other
                // fields are not compared.
                if (((AlarmRecord) p1).id != ((AlarmRecord) this.value).id) {
                    return bool;
                }
                return idx;
            case 1: {
                JsonObjectBuilder $this$putJsonObject = (JsonObjectBuilder) p1;
                Intrinsics.checkNotNullParameter($this$putJsonObject, "$this$putJsonObject");
                ToolCallRecord it = (ToolCallRecord) this.value;
                JsonBuilderKt.putString($this$putJsonObject, "name", it.name);
                String args = it.arguments;
                // A blank or missing argument string is sent as an empty JSON object, so the
                // "arguments" field is always present.
                if (TextUtils2.isBlankString(args)) {
                    args = "{}";
                }
                JsonBuilderKt.putString($this$putJsonObject, "arguments", args);
                return Unit.INSTANCE;
            }
            case 2: {
                int i = ((Integer) p1).intValue();
                DescriptorImpl descriptor = (DescriptorImpl) this.value;
                // Describes one element as "name: serialName"; i must be a valid element index or
                // the array access throws.
                return descriptor.elementNames[i] + ": " + descriptor.elementDescriptors[i].getSerialName();
            }
            case 3: {
                SerialDescriptorBuilder $this$buildSerialDescriptor = (SerialDescriptorBuilder) p1;
                Intrinsics.checkNotNullParameter($this$buildSerialDescriptor, "$this$buildSerialDescriptor");
                RecordSerializer this$0 = (RecordSerializer) this.value;
                // Adds no elements to the descriptor; only the receiver is null-checked.
                this$0.getClass();
                return Unit.INSTANCE;
            }
            case 4: {
                int i = ((Integer) p1).intValue();
                GeneratedDescriptor descriptor = (GeneratedDescriptor) this.value;
                return descriptor.elementNames[i] + ": " + descriptor.getElementDescriptor(i).getSerialName();
            }
            case 5: {
                SerialDescriptorBuilder $this$buildClassSerialDescriptor = (SerialDescriptorBuilder) p1;
                Intrinsics.checkNotNullParameter($this$buildClassSerialDescriptor, "$this$buildClassSerialDescriptor");
                TripleSerializer this$02 = (TripleSerializer) this.value;
                // Element order first, second, third fixes the element indexes that encoders and
                // decoders rely on.
                SerialDescriptorBuilder.element($this$buildClassSerialDescriptor, "first", this$02.firstSerializer.getDescriptor());
                SerialDescriptorBuilder.element($this$buildClassSerialDescriptor, "second", this$02.secondSerializer.getDescriptor());
                SerialDescriptorBuilder.element($this$buildClassSerialDescriptor, "third", this$02.thirdSerializer.getDescriptor());
                return Unit.INSTANCE;
            }
            case 6: {
                AppSettings it2 = (AppSettings) p1;
                Intrinsics.checkNotNullParameter(it2, "it");
                // Only the ProviderConfig argument is replaced; the bitmask marks every other
                // argument as defaulted, so those fields keep their current values.
                return AppSettings.copy$default(it2, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, (ProviderConfig) this.value, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -1048577, 7);
            }
            case 7: {
                AppSettings it3 = (AppSettings) p1;
                Intrinsics.checkNotNullParameter(it3, "it");
                // Replaces the LinkedHashSet field and sets the boolean that follows it to true in
                // the same copy, so the two change together.
                return AppSettings.copy$default(it3, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, (LinkedHashSet) this.value, true, null, -1, 4);
            }
            case 8: {
                SerialDescriptorBuilder $this$buildSerialDescriptor = (SerialDescriptorBuilder) p1;
                Intrinsics.checkNotNullParameter($this$buildSerialDescriptor, "$this$buildSerialDescriptor");
                SerialDescriptorBuilder.element($this$buildSerialDescriptor, "type", BuiltinSerializersKt.serializer(ClassRef.TYPE).getDescriptor());
                // The value descriptor's serial name embeds the base class name, for example
                // "kotlinx.serialization.Polymorphic<Foo>".
                SerialDescriptorBuilder.element($this$buildSerialDescriptor, "value", ChatComposables.buildPrimitiveSerialDescriptor("kotlinx.serialization.Polymorphic<" + ((TypeDescriptor) ((PolymorphicSerializer) this.value).baseClass).getName() + ">", DescriptorKind.POLYMORPHIC, new SerialDescriptor[0]));
                return Unit.INSTANCE;
            }
            default: {
                JalraRenApp this$03 = (JalraRenApp) this.value;
                boolean enabled = ((Boolean) p1).booleanValue();
                // The container must be set before this callback runs; otherwise an
                // uninitialized-property exception is thrown.
                AppContainer container = this$03.appComponent;
                if (container == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("container");
                    throw null;
                }
                // Does nothing unless the foregroundService setting is on, in either direction.
                if (((AppSettings) ((MutableState) container.settingsState.stateRef).getValue()).foregroundService) {
                    if (enabled) {
                        StreamingService.Companion.getClass();
                        // The running flag stops a second start request; it is set before the
                        // start call and stays true even if the start throws.
                        if (!StreamingService.running) {
                            StreamingService.running = true;
                            Object result;
                            try {
                                ReceiverCompat.startForegroundService(this$03, new Intent(this$03, StreamingService.class).setAction("com.jalraren.action.START_STREAM"));
                                result = Unit.INSTANCE;
                            } catch (Throwable th) {
                                result = ResultHelper.failureOf(th);
                            }
                            Throwable failure = ResultChecks.exceptionOrNull(result);
                            if (failure != null) {
                                // The failure message is built and checked but not otherwise used.
                                String msg = "启动失败：" + failure.getMessage();
                                Intrinsics.checkNotNullParameter(msg, "msg");
                            }
                        }
                    } else {
                        StreamingService.Companion.getClass();
                        // The flag is cleared before the stop request, so a later enable can start
                        // the service again even if this request fails.
                        StreamingService.running = false;
                        try {
                            this$03.startService(new Intent(this$03, StreamingService.class).setAction("com.jalraren.action.STOP_SELF"));
                        } catch (Throwable th) {
                            ResultHelper.failureOf(th);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
