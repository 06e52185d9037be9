package com.norlavik.android.app;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start (README: "Start"), not a test: Robolectric hosts the app as Android would.
 * It starts the server replacement, launches the manifest's launcher activity with the manifest's
 * Application, lets the app go where it goes by itself, and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch();
        AppDriver.idle();
        driver.screenshot(new File("target/start.png"));
    }
}
