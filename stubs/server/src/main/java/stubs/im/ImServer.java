/*
 * Stand-in IM server (test/stub code, not part of the app). It speaks the framing of the app's
 * CodecWarpper over TCP on loopback and answers the service commands of the app with the app's
 * own JCE structs: login (name to uin, password check by the login cipher), config and gray
 * checks, status registration, friend and troop lists from its data file, and messages, which it
 * stores per receiver, announces with a MessageSvc.PushNotify push to the receiver's connection
 * and hands out with MessageSvc.GetMsgV2 until the receiver deletes them.
 *
 * Run: java stubs.im.ImServer [port (default 14000)] [data file (default stubs/data/msf/im-data.txt)]
 */
package stubs.im;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImServer {
    /** With -Dim.trace=true every request and reply is printed (command, uin, seq, result). */
    static final boolean TRACE = Boolean.getBoolean("im.trace");

    /** One request as the codec frames it. */
    static final class Request {
        int seq;
        int appId;
        String uin;
        String cmd;
        /** The login signature of a full head (empty in a simple head or before login). */
        byte[] a2 = new byte[0];
        byte[] body;
    }

    /** A message waiting for its receiver. */
    static final class StoredMsg {
        final long from;
        final int time;
        final short type;
        final int seq;
        final byte[] content;

        StoredMsg(long from, int time, short type, int seq, byte[] content) {
            this.from = from;
            this.time = time;
            this.type = type;
            this.seq = seq;
            this.content = content;
        }
    }

    final ImData data;
    private final ServerSocket serverSocket;
    private final ImCommands commands;
    /** The connections each uin is logged in on. */
    final Map<Long, List<Connection>> online = new ConcurrentHashMap<>();
    /** Online status per uin as registered (11 online, 31 away, 41 invisible, 21 offline). */
    final Map<Long, Integer> status = new ConcurrentHashMap<>();
    final Map<Long, List<StoredMsg>> offline = new ConcurrentHashMap<>();
    /** The A2 handed out at each uin's last login; a full head carrying it binds a new connection. */
    final Map<Long, byte[]> sessions = new ConcurrentHashMap<>();
    final AtomicInteger msgSeq = new AtomicInteger(1);
    private final AtomicInteger pushSeq = new AtomicInteger(1000000000);
    private volatile boolean running = true;

    public ImServer(int port, String dataFile) throws IOException {
        this.data = ImData.load(dataFile);
        this.commands = new ImCommands(this);
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** The code the verify picture last sent to the account shows (what its user reads off it); null when none is asked for. */
    public String verifyCode(long uin) {
        return commands.verifyCode(uin);
    }

    /** The status the uin registered last (11 online, 31 away, 41 invisible, 21 offline); null before any. */
    public Integer status(long uin) {
        return status.get(uin);
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void start() {
        Thread t = new Thread(this::acceptLoop, "im-server");
        t.setDaemon(true);
        t.start();
    }

    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException e) {
            // already closed
        }
        for (List<Connection> list : online.values()) {
            for (Connection c : list) {
                c.close();
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 14000;
        String file = args.length > 1 ? args[1] : "stubs/data/msf/im-data.txt";
        ImServer server = new ImServer(port, file);
        System.out.println("IM stand-in listening on 127.0.0.1:" + server.getPort() + " with " + file);
        server.acceptLoop();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Connection c = new Connection(serverSocket.accept());
                Thread t = new Thread(c, "im-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Sends a push (a reply frame whose seq matches no request) to every connection of the uin. */
    void push(long uin, String cmd, byte[] body) {
        List<Connection> list = online.get(uin);
        if (list == null) {
            return;
        }
        for (Connection c : list) {
            c.send(pushSeq.incrementAndGet(), 1000, 0, String.valueOf(uin), cmd, "", body);
        }
    }

    int nextPushSeq() {
        return pushSeq.incrementAndGet();
    }

    final class Connection implements Runnable {
        private final Socket socket;
        private final OutputStream out;
        /** Uins logged in on this connection. */
        final Set<Long> uins = ConcurrentHashMap.newKeySet();
        /** Password keys of logins in progress, by uin. */
        final Map<Long, byte[]> pendingKeys = new ConcurrentHashMap<>();

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        @Override
        public void run() {
            try (InputStream in = socket.getInputStream()) {
                DataInputStream din = new DataInputStream(in);
                while (true) {
                    int length = din.readInt();
                    byte[] frame = new byte[length - 4];
                    din.readFully(frame);
                    Request r = decode(frame);
                    if (TRACE) {
                        System.out.println("im <- " + r.uin + " " + r.cmd + " seq " + r.seq);
                    }
                    commands.handle(this, r);
                }
            } catch (IOException e) {
                // connection closed
            } finally {
                close();
            }
        }

        private Request decode(byte[] frame) throws IOException {
            ByteArrayInputStream bin = new ByteArrayInputStream(frame);
            DataInputStream in = new DataInputStream(bin);
            Request r = new Request();
            byte headType = in.readByte();
            r.seq = in.readInt();
            r.appId = in.readInt();
            in.readByte();
            r.uin = in.readUTF();
            r.cmd = in.readUTF();
            if (headType == 0) {
                in.readUTF();
                in.skipBytes(in.readUnsignedShort());
                r.a2 = new byte[in.readUnsignedShort()];
                in.readFully(r.a2);
            }
            r.body = new byte[bin.available()];
            in.readFully(r.body);
            return r;
        }

        synchronized void send(int seq, int resultCode, int failCode, String uin, String cmd, String failMsg, byte[] body) {
            if (TRACE) {
                System.out.println("im -> " + uin + " " + cmd + " seq " + seq + " result " + resultCode + "/" + failCode);
            }
            try {
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                DataOutputStream o = new DataOutputStream(bout);
                o.writeInt(0);
                o.writeInt(seq);
                o.writeInt(resultCode);
                o.writeInt(failCode);
                o.writeUTF(uin);
                o.writeUTF(cmd);
                o.writeUTF(failMsg);
                o.write(body == null ? new byte[0] : body);
                byte[] frame = bout.toByteArray();
                int n = frame.length;
                frame[0] = (byte) (n >>> 24);
                frame[1] = (byte) (n >>> 16);
                frame[2] = (byte) (n >>> 8);
                frame[3] = (byte) n;
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void reply(Request r, byte[] body) {
            send(r.seq, 1000, 0, r.uin, r.cmd, "", body);
        }

        void fail(Request r, int failCode, String msg) {
            send(r.seq, 1001, failCode, r.uin, r.cmd, msg, null);
        }

        void login(long uin) {
            uins.add(uin);
            boolean wasOnline = online.containsKey(uin);
            online.computeIfAbsent(uin, k -> new CopyOnWriteArrayList<>()).add(this);
            status.putIfAbsent(uin, 11);
            if (!wasOnline) {
                commands.statusChanged(uin);
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
            for (Long uin : uins) {
                List<Connection> list = online.get(uin);
                if (list != null) {
                    list.remove(this);
                    if (list.isEmpty()) {
                        online.remove(uin);
                        status.put(uin, 21);
                        commands.statusChanged(uin);
                    }
                }
            }
            uins.clear();
        }
    }

    List<StoredMsg> offlineOf(long uin) {
        return offline.computeIfAbsent(uin, k -> new CopyOnWriteArrayList<>());
    }

    boolean isOnline(long uin) {
        Integer s = status.get(uin);
        return online.containsKey(uin) && s != null && s != 21 && s != 41;
    }

    static List<Long> list(Object o) {
        List<Long> l = new ArrayList<>();
        if (o instanceof List) {
            for (Object x : (List<?>) o) {
                l.add(Long.parseLong(String.valueOf(x)));
            }
        }
        return l;
    }
}
