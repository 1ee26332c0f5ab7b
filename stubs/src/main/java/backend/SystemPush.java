/*
 * Part of the stand-in backend server (see StandInServer): the system-push socket that the app's
 * SocketClient keeps open while a user is signed in. It listens on loopback at the port in the
 * sq.socket.port setting (38888 by default; 0 takes a free port and writes it back to the
 * setting). A client signs in with "<user>=ACCOUNT=2=1" and sends that line again as its
 * heartbeat; each time it is answered with the account's notice summary,
 * "<sendsysmessage>/=COUNT=CATEGORY=TIME..." for the Messages tab's categories, computed from
 * sysMessages {account, category: jftz fees, sqtz applications, xtxx system, xmtg promotions,
 * xmcy projects; time, read: 1 once read}, which the endpoints that notify a user write.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import static backend.Store.str;

class SystemPush {

    private static final String[] CATEGORIES = {"jftz", "sqtz", "xtxx", "xmtg", "xmcy"};

    static void start(Store store) {
        ServerSocket listener;
        try {
            listener = new ServerSocket(Integer.getInteger("sq.socket.port", 38888), 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            System.err.println("system push not started: " + e);
            return;
        }
        System.setProperty("sq.socket.port", String.valueOf(listener.getLocalPort()));
        Thread accept = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket client = listener.accept();
                    Thread serve = new Thread(() -> serve(store, client), "system-push-client");
                    serve.setDaemon(true);
                    serve.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "system-push");
        accept.setDaemon(true);
        accept.start();
    }

    private static void serve(Store store, Socket client) {
        try (Socket socket = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = socket.getOutputStream();
            for (String line; (line = in.readLine()) != null; ) {
                String[] parts = line.split("=");
                // "<user>=ACCOUNT=2=1" signs in (and beats); "<user>=ACCOUNT=1" signs out
                if (parts.length == 4 && "<user>".equals(parts[0])) {
                    String summary;
                    synchronized (store) {
                        summary = summary(store, parts[1]);
                    }
                    out.write((summary + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } else if (parts.length == 3 && "<user>".equals(parts[0])) {
                    return;
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** Per category: the account's unread notices and the time of the latest one. */
    static String summary(Store store, String account) {
        StringBuilder line = new StringBuilder("<sendsysmessage>");
        for (String category : CATEGORIES) {
            int unread = 0;
            String latest = "";
            for (JsonObject m : store.all("sysMessages")) {
                if (!account.equals(str(m, "account")) || !category.equals(str(m, "category"))) continue;
                if (!"1".equals(str(m, "read"))) unread++;
                if (str(m, "time").compareTo(latest) > 0) latest = str(m, "time");
            }
            line.append("/=").append(unread).append('=').append(category).append('=').append(latest);
        }
        return line.toString();
    }
}
