package app.credentials;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;
import androidx.datastore.preferences.core.Preferences;

import com.jalraren.JalraRenApp;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CompletableJob;

/**
 * Holds the single settings DataStore for the process, created the first time it is needed.
 */
public abstract class SettingsStore {
    public static final KProperty[] delegatedProperties;
    public static final PreferenceDataStoreSingletonDelegate settingsDataStoreDelegate;

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(SettingsStore.class, "settingsDataStore",
                "getSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        delegatedProperties = new KProperty[]{Reflection.property1(property)};
        // The migrations and the scope are fixed once, in the static initializer. The scope pairs
        // dispatcher with a fresh job from SupervisorJob.
        Function1 produceMigrations = context -> CollectionsKt.emptyList();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        dispatcher.getClass();
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
        settingsDataStoreDelegate = new PreferenceDataStoreSingletonDelegate("settings", null, produceMigrations, scope);
    }

    /** 懒加载并缓存设置 DataStore 单例（双重检查加锁）。 */
    public static final DataStore<Preferences> getSettingsDataStore(JalraRenApp app) {
        PreferenceDataStoreSingletonDelegate delegate = settingsDataStoreDelegate;
        KProperty property = delegatedProperties[0];
        Intrinsics.checkNotNullParameter(property, "property");
        // The delegate builds the store under its lock on the first call (from the application
        // context, so the cached store does not hold on to the caller's context) and returns the
        // same instance afterwards.
        Context context = app;
        return delegate.getValue(context, property);
    }
}
