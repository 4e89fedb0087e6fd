/*
 * Calls NetRun.login and collects the Message it posts to a main-looper Handler. It checks the
 * result code carried in obj, and checks that Mark.State.UserKey is set only after a correct
 * password.
 */
package com.example.administrator.comaigouwanga.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.administrator.comaigouwanga.AppTestCase;
import com.example.administrator.comaigouwanga.base.Mark;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTestCase {
    /**
     * Written by the handler and polled by waitFor; the previous answer is cleared before each
     * call.
     */
    private Message answer;

    private Message login(String mobile, String pass) {
        answer = null;
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because the looper recycles the original Message once handleMessage
                // returns.
                answer = Message.obtain(msg);
            }
        };
        new NetRun(RuntimeEnvironment.getApplication(), handler).login(mobile, pass);
        waitFor("the login answer", () -> answer != null);
        return answer;
    }

    @Test
    public void logInChecksThePasswordAndKeepsTheToken() {
        Message wrong = login("13800000001", "wrong");
        assertEquals(Mark.loginn_id, wrong.what);
        assertEquals("4005", wrong.obj);
        // Both failed logins must leave UserKey null, so the successful login comes last.
        assertNull(Mark.State.UserKey);

        assertEquals("4002", login("13999999999", PASSWORD).obj);
        assertNull(Mark.State.UserKey);

        Message right = login("13800000001", PASSWORD);
        assertEquals(Mark.loginn_id, right.what);
        assertEquals("1", right.obj);
        assertNotNull(Mark.State.UserKey);
    }
}
