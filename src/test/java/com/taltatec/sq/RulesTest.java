/*
 * Checks three rules that the screens' requests and the chat cache depend on.
 * JsonParams.JsonMap.putIfValid drops an empty string and a negative number but keeps zero.
 * NetworkUtil.postJson reports an unreachable server through onCancel and never through onConfirm.
 * UserDbHelper forgets a value once its lifetime in seconds has passed, while a lifetime of 0
 * keeps the value.
 */
package com.taltatec.sq;

import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules that the screens' requests and the chat screens' cache rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTest {

    @Test
    public void requestFieldsLeaveOutEmptyTextAndNegativeNumbers() {
        JsonParams.JsonMap map = new JsonParams.JsonMap()
                .putIfValid("account", "")
                .putIfValid("thirdType", -1)
                .putIfValid("page", 0)
                .putIfValid("name", "小蜂");
        // The expected string fixes which keys survive and also their order. "page" was added
        // before "name" but comes after it here, so a change in how JsonMap orders its keys also
        // fails this test.
        assertEquals("{\"name\":\"小蜂\",\"page\":0}", JsonParams.toJson(map));
    }

    @Test
    public void aServerThatCannotBeReachedIsReportedAsCancelled() throws Exception {
        int closedPort;
        // Port 0 lets the system pick a free port. Closing the socket when the try block ends
        // leaves that port with no listener, so the later post is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Slot 0 receives a success reply and slot 1 an error. An array is used because the
        // anonymous listener can only capture effectively final locals.
        String[] got = new String[2];
        NetworkUtil.postJson("http://127.0.0.1:" + closedPort + "/login", "{}", new OnInputConfirmListener() {
            @Override
            public void onConfirm(String reply) {
                got[0] = reply;
            }

            @Override
            public void onCancel(String error) {
                got[1] = error;
            }
        });
        // The callback arrives off the test thread, so the test polls until the error slot is
        // filled before checking that no reply came.
        waitFor("the failure", () -> got[1] != null);
        assertNull(got[0]);
    }

    @Test
    public void aCachedValueExpiresAfterItsSeconds() throws InterruptedException {
        UserDbHelper cache = UserDbHelper.getInstance(RuntimeEnvironment.getApplication());
        cache.save("refund", "pending", 1);
        cache.save("kept", "yes", 0);
        assertEquals("pending", cache.get("refund"));
        // 1100 ms is just past the one-second lifetime of "refund". "kept" was saved with 0, so it
        // must still be there afterwards.
        Thread.sleep(1100);
        assertNull(cache.get("refund"));
        assertEquals("yes", cache.get("kept"));
    }
}
