package com.dormevio.zhiyue.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the tests that reach the API: starts the stand-in server in-process, points the app's
 * API address at it and runs background tasks at once, their results on the next idle().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected StandInServer server;
    protected ZhiyueApplication app;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0);
        app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences(ZhiyueModel.SETTINGS, 0).edit()
                .putString(ZhiyueModel.API_BASE, "http://localhost:" + server.getPort() + "/").commit();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
