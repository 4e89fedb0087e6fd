package com.example.administrator.comaigouwanga;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.administrator.comaigouwanga.base.Mark;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the stand-in shop server, one test's state at a time. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @Before
    @After
    public void resetState() {
        Mark.State.UserKey = null;
        Mark.State.User = null;
    }

    /** Lets the main looper run the server's answers until the condition holds (10 s at most). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
