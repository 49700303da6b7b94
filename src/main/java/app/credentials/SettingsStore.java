package app.credentials;

import A.IndexStateMachine;
import A.SettingsFileFactory;

import C2.j_2;

import F2.A_2;
import F2.G_2;
import F2.o0_2;
import kotlinx.coroutines.CoroutineScope;

import N0.p_2;

import android.content.Context;

import com.jalraren.JalraRenApp;

import f3.n_2;

import h1.N_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import l.DataStoreWrapper;

import w2.B;
import kotlin.jvm.internal.Intrinsics;
import w2.u_2;

/**
 * Holds the single settings DataStore for the process, created the first time it is needed.
 */
public abstract class SettingsStore {
    public static final A2.e_2[] delegatedProperties;
    public static final k1.b_2 settingsDataStoreDelegate;

    static {
        u_2 property = new u_2(SettingsStore.class, "settingsDataStore",
                "getSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        B.a.getClass();
        delegatedProperties = new A2.e_2[]{property};
        // The migrations and the scope are fixed once, in the static initializer. The scope pairs
        // dispatcher with a fresh job from o0_2.
        k1.a_2 produceMigrations = k1.a_2.e;
        M2.e_2 dispatchers = G_2.a;
        M2.d_2 dispatcher = M2.d_2.f;
        o0_2 job = new o0_2(null);
        dispatcher.getClass();
        K2.c_2 scope = A_2.a(m1.c_2.y(dispatcher, job));
        settingsDataStoreDelegate = new k1.b_2(produceMigrations, scope);
    }

    /** 懒加载并缓存设置 DataStore 单例（双重检查加锁）。 */
    public static final DataStoreWrapper getSettingsDataStore(JalraRenApp app) {
        k1.b_2 delegate = settingsDataStoreDelegate;
        A2.e_2 property = delegatedProperties[0];
        delegate.getClass();
        Intrinsics.checkNotNullParameter(property, "property");
        DataStoreWrapper instance = delegate.d;
        // This first unlocked check skips the lock once the instance exists.
        if (instance == null) {
            synchronized (delegate.c) {
                // The second check under the lock ensures that racing callers build only one
                // DataStore.
                if (delegate.d == null) {
                    // The application context is used so that the cached store does not hold on to
                    // the caller's context.
                    Context applicationContext = app.getApplicationContext();
                    Function1 migrationsFactory = delegate.a;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    List migrations = (List) migrationsFactory.invoke(applicationContext);
                    x_2 coroutineScope = delegate.b;
                    SettingsFileFactory fileFactory = new SettingsFileFactory(4, applicationContext, delegate);
                    Intrinsics.checkNotNullParameter(migrations, "migrations");
                    j1.f_2 storage = new j1.f_2(n_2.a, new IndexStateMachine(fileFactory, 23));
                    j_2 corruptionHandler = new j_2(18, false);
                    // Migrations run as the store's init task before the first read.
                    List initTasks = p_2.u0(new h1.d_2(migrations, null));
                    N_2 dataStore = new N_2(storage, initTasks, corruptionHandler, coroutineScope);
                    DataStoreWrapper wrapped = new DataStoreWrapper(dataStore);
                    delegate.d = new DataStoreWrapper(wrapped);
                }
                // Threads that lost the race get the instance created by the winner.
                instance = delegate.d;
                Intrinsics.checkNotNull(instance);
            }
        }
        return instance;
    }
}
