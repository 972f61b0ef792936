/*
 * Gives each repository test a fresh in-memory MiLanDB, installed by reflection into MiLanDB's
 * static instance field so the repositories use it, and removed after the test. RxJava's io
 * scheduler and the Android main scheduler become trampoline and Room's executors run in place, so
 * work finishes on the test thread. owner supplies a lifecycle held at RESUMED for the
 * repositories' observe methods.
 */
package com.myapp.weimilan.db;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.room.Room;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The repositories over a real in-memory MiLanDB, with their io and main threads run in place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public abstract class RoomTestBase {
    protected MiLanDB db;
    private LifecycleRegistry lifecycle;
    /**
     * The lambda reads lifecycle when called, so owner can be final while a new registry is made
     * per test.
     */
    protected final LifecycleOwner owner = () -> lifecycle;

    @Before
    public void openDatabase() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // createUnsafe skips the main-thread check, so state changes work from the test thread.
        lifecycle = LifecycleRegistry.createUnsafe(owner);
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MiLanDB.class)
                .allowMainThreadQueries()
                .setQueryExecutor(Runnable::run)
                .setTransactionExecutor(Runnable::run)
                .build();
        // Opens the database now, so the schema is created before any repository call.
        db.getOpenHelper().getWritableDatabase();
        setInstance(db);
    }

    @After
    public void closeDatabase() throws Exception {
        // DESTROYED detaches observers tied to owner before the database closes.
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        setInstance(null);
        db.close();
        // Clears the scheduler hooks so they do not carry into other tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static void setInstance(MiLanDB value) throws Exception {
        Field instance = MiLanDB.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, value);
    }
}
