/*
 * A single Function0 whose id chooses what invoke produces, so a caller such as an enum's lazy
 * serializer field passes one id and always gets one kind of value. Ids 0 to 8 give
 * kotlinx.serialization enum serializers for the domain enums, 9 a configured OkHttp client, 11 a
 * string set, 17 a navigation stack, 18 resets a shared execution lock, and 19 and 20 give device
 * configuration values. The object keeps no state beyond id.
 */
package model;

import app.changelog.DeviceConfigs;
import app.changelog.DeviceTier;

import app.navigation.HomeRoute;
import app.navigation.Route;

import app.strings.ChatStringsLocal;
import app.strings.LocalizedUiStrings;

import app.exec.ExecLock;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.jalraren.domain.model.AgentMode;
import com.jalraren.domain.model.MessageStatus;
import com.jalraren.domain.model.PerfMode;
import com.jalraren.domain.model.ProviderType;
import com.jalraren.domain.model.ReasoningEffort;
import com.jalraren.domain.model.Role;
import com.jalraren.domain.model.ThemeMode;
import com.jalraren.domain.model.ToolStatus;
import com.jalraren.domain.model.WorkspaceLocation;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumsKt;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class SerializerFactory implements Function0{
    public final int id;
    public SerializerFactory(int id) {
        this.id = id;
    }
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                // The serial name passed is the enum's fully qualified class name, and the values
                // array fixes the constants in declaration order.
                return EnumsKt.createSimpleEnumSerializer("com.jalraren.domain.model.AgentMode",AgentMode.values());
            case 1:
                return EnumsKt.createSimpleEnumSerializer("com.jalraren.domain.model.MessageStatus",MessageStatus.values());
            case 2:
                return EnumsKt.createSimpleEnumSerializer("com.jalraren.domain.model.PerfMode",PerfMode.values());
            case 3:
                return EnumsKt.createSimpleEnumSerializer("com.jalraren.domain.model.ProviderType",ProviderType.values());
            case 4:
                return EnumsKt.createSimpleEnumSerializer("com.jalraren.domain.model.ReasoningEffort",ReasoningEffort.values());
            case 5:
                return EnumsKt.createSimpleEnumSerializer("com.jalraren.domain.model.Role",Role.values());
            case 6:
                return EnumsKt.createSimpleEnumSerializer("com.jalraren.domain.model.ThemeMode",ThemeMode.values());
            case 7:
                return EnumsKt.createSimpleEnumSerializer("com.jalraren.domain.model.ToolStatus",ToolStatus.values());
            case 8:
                return EnumsKt.createSimpleEnumSerializer("com.jalraren.domain.model.WorkspaceLocation",WorkspaceLocation.values());
            case 9:
                // Every call builds a new client, so sharing one depends on the caller keeping the
                // result, as a lazy holder would.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit3 = TimeUnit.SECONDS;
                Intrinsics.checkNotNullParameter(unit3, "unit");
                builder.connectTimeout(20L, unit3);
                builder.writeTimeout(30L, unit3);
                // Read and write timeouts bound each single I/O step; a read may wait up to 180
                // seconds, while connecting is limited to 20.
                builder.readTimeout(180L, unit3);
                TimeUnit unit2 = TimeUnit.MILLISECONDS;
                Intrinsics.checkNotNullParameter(unit2, "unit");
                // A call timeout of 0 leaves the whole call without an overall limit.
                builder.callTimeout(0L, unit2);
                builder.retryOnConnectionFailure(true);
                // Keeps at most 2 idle connections, each evicted after 1 minute unused.
                builder.connectionPool(new ConnectionPool(2, 1L, TimeUnit.MINUTES));
                return builder.build();
            case 10:
                return unit;
            case 11:
                Object stringsLocal = ChatStringsLocal.local;
                return LocalizedUiStrings.CHINESE;
            // Ids 12 to 16 returned the singletons of five classes that are in no file
            // (errors.TimeoutErrorMapper, StreamException, HttpStatusException, NetworkErrorMapper,
            // ParseErrorMapper); no code asks for these ids.
            case 17:
                // Id 17 builds a new stack on each call, holding only the home route, so callers
                // never share one.
                Route[] destinations = {HomeRoute.INSTANCE};
                SnapshotStateList stack = new SnapshotStateList();
                // The single home route is copied into the state list, so the stack starts with
                // exactly one entry.
                stack.addAll(ArraysKt.asList(destinations));
                return stack;
            case 18:
                ExecLock.Companion.getClass();
                ExecLock execLock = ExecLock.shared;
                Semaphore permit = execLock.permit;
                // Releases only when no permit is free: 0 available becomes 1, while 1 or more are
                // left as they are; the running flag is then cleared.
                if (permit.availablePermits() == 0) {
                    permit.release();
                }
                execLock.running.setValue(Boolean.FALSE);
                return unit;
            case 19:
                // Id 19 builds a fresh mode config for AUTO on a MID tier device, while id 20
                // returns the one shared defaultProfile.
                return DeviceConfigs.createModeConfig(PerfMode.AUTO, DeviceTier.MID);
            case 20:
                return DeviceConfigs.defaultProfile;
            default:
                // Any id without a case, 12 to 16 and negatives included, throws
                // SerializationException.
                throw new kotlinx.serialization.SerializationException("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory");
        }
    }
}
