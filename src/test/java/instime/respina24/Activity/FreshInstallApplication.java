package instime.respina24.Activity;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

import instime.respina24.Room.MyRoomDatabase;

/**
 * The app's Application in every test (robolectric.properties), so that each test starts from the saved
 * state of a fresh install: Robolectric makes a new application for each test, but Room's one database
 * instance (MyRoomDatabase.getAppDatabase) lives on in the test JVM, so its tables are emptied first.
 */
public class FreshInstallApplication extends RespinaApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        MyRoomDatabase.getAppDatabase(this).clearAllTables();
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
