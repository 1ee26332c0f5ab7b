/*
 * Keeps one long-lived line-based TCP connection to a push server. It logs in, resends the login
 * line after periods of inactivity and forwards system push lines to EventBus. init stores host,
 * port and the account-based messages in static fields and returns the single shared instance.
 * connect opens the socket on the calling thread, sends the login line and starts the background
 * threads, which share the static running flag, socket and lastActivity. disconnect sends the
 * logout line, clears running, waits for the stored threads and closes the socket; because it also
 * nulls the messages, init must run again before the next connect.
 */
package com.taltatec.sq.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class SocketClient {

    /**
     * Created once by init and never reset by this class.
     */
    public static SocketClient instance;

    private static Socket socket;
    static String loginMsg;
    static String logoutMsg;
    static String heartbeatMsg;
    static String connectMsg;
    private static String serverHost;
    private static int serverPort;
    private static boolean running = false;
    private static long lastActivity = 0;

    private Thread heartbeatThread;
    private Thread monitorThread;
    private ConcurrentHashMap<Class, Object> instanceMap = new ConcurrentHashMap<Class, Object>();

    private SocketClient() {
    }

    public static SocketClient init(String host, int port, String account) {
        if (instance == null) {
            instance = new SocketClient();
        }
        // Each message ends in a newline, matching the line-by-line reading in ReceiveTask.
        loginMsg = "<user>=" + account + "=2=1\n";
        logoutMsg = "<user>=" + account + "=1\n";
        heartbeatMsg = "<heartbeart>\n";
        // connectMsg is the line sent on connect and on each inactivity resend; it equals the
        // login message.
        connectMsg = loginMsg;

        serverHost = host;
        serverPort = port;
        return instance;
    }

    public void connect() throws IOException {

        // Does nothing while a connection is running. socket.connect blocks, so on Android this
        // must be called off the main thread.
        if (!running) {
            socket = new Socket();
            socket.connect(new InetSocketAddress(serverHost, serverPort));
            Logger.logError("Socket Client", "本地端口：" + socket.getLocalPort());
            // lastActivity starts at connect time, so the first resend comes only after the
            // timeout.
            lastActivity = System.currentTimeMillis();
            running = true;
            sendMessage(connectMsg);

            heartbeatThread = new Thread(new HeartbeatTask());
            heartbeatThread.start();

            Thread receiverThread = new Thread(new ReceiveTask());
            receiverThread.start();

            // monitorThread runs a second HeartbeatTask over the same shared state.
            monitorThread = new Thread(new HeartbeatTask());
            monitorThread.start();
        }
    }

    public void disconnect() {
        try {
            try {
                sendMessage(logoutMsg);
            } catch (IOException e) {
                e.printStackTrace();
            }
            running = false;
            if (heartbeatThread != null) {
                // disconnect can be called from a heartbeat thread after a send failure. Joining
                // the current thread would never return, so that join is skipped.
                if (heartbeatThread != Thread.currentThread()) heartbeatThread.join();
                heartbeatThread = null;
            }
            if (monitorThread != null) {
                if (monitorThread != Thread.currentThread()) monitorThread.join();
                monitorThread = null;
            }
            if (socket != null) {
                // Closing the socket makes a blocked readLine in ReceiveTask throw; since running
                // is already false, its loop then ends.
                socket.close();
                socket = null;
            }

            loginMsg = null;
            logoutMsg = null;
            connectMsg = null;
            heartbeatMsg = null;

            Logger.logError("Client --> stop");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a new writer around the socket stream on each call and flushes it immediately. Nothing
     * happens while socket is null, and String.valueOf turns a null message into the text null.
     */
    public void sendMessage(Object message) throws IOException {
        if (socket != null) {
            OutputStream outputStream = socket.getOutputStream();
            OutputStreamWriter streamWriter = new OutputStreamWriter(outputStream, "utf-8");
            BufferedWriter bufferedWriter = new BufferedWriter(streamWriter);
            bufferedWriter.write(String.valueOf(message));
            Logger.logError("send = " + message + "");
            bufferedWriter.flush();
        }
    }

    class ReceiveTask implements Runnable {

        @Override
        public void run() {
            // When readLine returns null the server has closed the stream and the task ends.
            // After an exception, while still running, the stream is fetched again.
            while (running) {
                try {
                    //通过Socket得到输入流
                    InputStream receiveInputStream = socket.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(receiveInputStream, "utf-8");

                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                    String message;
                    while ((message = bufferedReader.readLine()) != null) {
                        // 只转发系统推送消息
                        if (message.startsWith("<sendsysmessage>")) {
                            Logger.logError("本地Soket 推送消息 " + message + "");
                            EventBus.getDefault().post(new MessageEvent(message));
                        }
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class HeartbeatTask implements Runnable {

        /**
         * Checks once a second and resends connectMsg after more than 15000 ms without recorded
         * activity. lastActivity changes only here and in connect, so without errors the login
         * line goes out roughly every 16 seconds: at 15 s the gap is not yet above 15000, and at
         * 16 s it is.
         */
        long sleepInterval = 1000;
        long timeout = 15000;

        @Override
        public void run() {

            while (running) {
                if (System.currentTimeMillis() - lastActivity > timeout) {
                    try {
                        sendMessage(connectMsg);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed send tears the whole connection down from this thread.
                        // lastActivity is still reset afterwards, and the loop then exits because
                        // running is false.
                        disconnect();
                    }
                    lastActivity = System.currentTimeMillis();
                } else {
                    try {
                        Thread.sleep(sleepInterval);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        disconnect();
                    }
                }
            }

        }
    }
}
