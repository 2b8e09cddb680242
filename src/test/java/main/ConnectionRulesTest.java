package main;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import unnamed.Connector2;
import unnamed.Packet;
import unnamed.PacketListener;

/**
 * The wire rules of Connector2 against a local socket, without the game: the key
 * request in clear, the key chained byte by byte, then every byte XORed in each direction with its
 * own index that runs on across frames.
 */
public class ConnectionRulesTest {
    private static final byte[] KEY = {0x11, 0x33, 0x77}; // sent as 11 22 44, chained

    @Test
    public void framesAreXoredWithTheChainedKeyInBothDirections() throws Exception {
        final BlockingQueue<String> got = new LinkedBlockingQueue<String>();
        Connector2 c = Connector2.getConnection();
        c.listener = new PacketListener() {
            public void handlePacket(Packet p) {
                try {
                    got.add(p.type + " " + p.input().readUTF());
                } catch (IOException e) {
                    got.add(p.type + " unreadable");
                }
            }

            public void onConnectFailed() {
                got.add("failed");
            }

            public void onConnectionLost() {
                got.add("lost");
            }
        };
        ServerSocket ss = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        c.connect("127.0.0.1", ss.getLocalPort());
        Packet login = new Packet((byte) -1);
        login.getOutput().writeUTF("an");
        c.onMessage(new Packet((byte) -43)); // queued before the socket and the key exist
        c.onMessage(login);
        Socket s = ss.accept();
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[] wire = new byte[3];
        in.readFully(wire);
        // The first frame goes out in clear (type -27, length 0), because the client has no key
        // yet.
        assertArrayEquals(new byte[] {-27, 0, 0}, wire);
        // Reply: type -27, length 4, a count of 3, then 11 22 44. Unchaining XORs each byte with
        // the previous unchained one: 0x11, 0x11^0x22=0x33, 0x33^0x44=0x77, which is KEY.
        s.getOutputStream().write(new byte[] {-27, 0, 4, 3, 0x11, 0x22, 0x44});
        wire = new byte[10];
        in.readFully(wire);
        // Both frames queued before the key arrive only now, in queue order, XORed as one run from
        // index 0.
        assertArrayEquals(new byte[] {-43, 0, 0, -1, 0, 4, 0, 2, 'a', 'n'}, xor(wire));
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(frames);
        out.write(new byte[] {-50, 0, 11});
        out.writeUTF("Xin chào");
        out.write(new byte[] {-44, 0, 3});
        out.writeUTF("x");
        // Both inbound frames are XORed in one call, so the index keeps running. The first frame
        // is 14 bytes (header 3, UTF length 2, "Xin chào" 9), so the second frame starts at index
        // 14, with key byte 0x77.
        s.getOutputStream().write(xor(frames.toByteArray()));
        assertEquals("-50 Xin chào", got.poll(5, TimeUnit.SECONDS));
        assertEquals("-44 x", got.poll(5, TimeUnit.SECONDS));
        c.close();
        s.close();
        ss.close();
    }

    /** XORs bytes with the key from index 0 on, as one direction of a fresh connection. */
    private static byte[] xor(byte[] data) {
        // The index restarts at 0 on every call, so each direction's bytes must go through in a
        // single call.
        for (int i = 0; i < data.length; i++) {
            data[i] ^= KEY[i % KEY.length];
        }
        return data;
    }
}
