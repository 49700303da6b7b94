/*
 * Runs inside a DataStore preferences edit. It decodes the settings JSON stored under the
 * repository's settingsKey, applies the caller's transform, and records the result in the shared
 * ObjectRef so the caller can return it. It then writes the re-encoded JSON back under the same
 * key. create binds a fresh instance to the MutablePreferences it is given; invoke builds one and
 * runs its body.
 */
package app.credentials;

import com.jalraren.domain.model.AppSettings;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.serialization.KSerializer;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences.Key;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

// 在偏好编辑事务内读出设置、应用变换并写回 JSON。
public final class UpdateSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final SettingsRepository repository;
    public final ObjectRef updated;
    public final Function1 transform;

    public UpdateSettingsAction(SettingsRepository repository, ObjectRef updated, Function1 transform,
            Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.updated = updated;
        this.transform = transform;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ObjectRef updated = this.updated;
        Function1 transform = this.transform;
        UpdateSettingsAction action = new UpdateSettingsAction(repository, updated, transform, continuation);
        action.prefs = value;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before preferences are touched.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) prefs;
        SettingsRepository repository = this.repository;
        // decode receives the raw stored string, which is null when nothing has been saved under
        // the key yet.
        AppSettings settings = repository.decode((String) preferences.get(repository.settingsKey));
        Object transformed = transform.invoke(settings);
        ObjectRef updated = this.updated;
        // The result is stored before encoding, so the caller's ObjectRef holds the new settings
        // even though this lambda returns Unit.
        updated.element = transformed;
        KSerializer serializer = AppSettings.Companion.serializer();
        Object value = updated.element;
        String json = repository.json.encodeToString(serializer, value);
        Key key = repository.settingsKey;
        Intrinsics.checkNotNullParameter(key, "key");
        // The whole settings JSON is overwritten under one key; DataStore commits the edit after
        // this block returns.
        preferences.set(key, json);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        UpdateSettingsAction action =
                (UpdateSettingsAction) create((MutablePreferences) preferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension points, so one call to invokeSuspend completes it and Unit is
        // returned directly.
        action.invokeSuspend(unit);
        return unit;
    }
}
