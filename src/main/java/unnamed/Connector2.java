package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.io.SocketConnection;

/**
 * The one connection to the game server. Packets sent before the socket and the XOR key exist are
 * queued; the writer loop sends them in order once the key has arrived. A frame is type (1 byte),
 * length (2 bytes) and payload; after the key every byte of it is XORed with the key, each
 * direction with its own index that runs on across frames.
 */
public final class Connector2 implements MessageListener, Runnable {
   private static final Connector2 instance = new Connector2();
   static boolean aborted;
   public PacketListener listener;
   public ActionListener errorListener;
   DataInputStream input;
   Thread readerThread;
   long lastActivity;
   boolean connecting;
   boolean running;
   boolean busy;
   boolean encrypted;
   byte[] xorKey;
   /**
    * bytesSent grows by the payload length plus 5 for each packet.
    */
   int bytesSent;
   int bytesReceived;
   private SocketConnection socket;
   private DataOutputStream output;
   private int readIndex;
   private int writeIndex;
   private final Vector queue = new Vector();

   public static Connector2 getConnection() {
      return instance;
   }

   /**
    * Opens the connection on its own thread; while one is open or opening this does nothing.
    */
   public final void connect(String ip, int port) {
      // busy is cleared only in closeSession, so a new connect needs a close first.
      if (this.busy) {
         return;
      }
      this.busy = true;
      // Packets queued for an earlier session are dropped.
      this.queue.removeAllElements();
      (new Thread(new ConnectTask(this, "socket://" + ip + ":" + port))).start();
   }

   /**
    * Queues a packet to send.
    */
   public final void onMessage(Packet msg) {
      // Vector's methods are synchronized, so other threads may add here while the writer removes.
      this.queue.addElement(msg);
   }

   public final void onClosed() {
      this.close();
   }

   /**
    * Closes without reporting: the reader sees running cleared and stays silent.
    */
   public final void close() {
      this.running = false;
      closeSession(this);
   }

   public final boolean isConnected() {
      return this.running && this.socket != null && this.input != null;
   }

   /**
    * The writer loop: once the key is there, sends the queued packets in order.
    */
   public final void run() {
      try {
         while (this.running) {
            // Nothing is sent until encrypted is set; until then packets stay queued in order.
            while (this.encrypted && this.queue.size() > 0) {
               Packet packet = (Packet)this.queue.elementAt(0);
               this.queue.removeElementAt(0);
               sendPacket(this, packet);
            }
            Thread.sleep(10L);
         }
      } catch (Exception e) {
      }
   }

   static Runnable createReader(Connector2 c) {
      return c;
   }

   static void closeSession(Connector2 c) {
      c.connecting = false;
      c.running = false;
      c.busy = false;
      c.encrypted = false;
      // With the key and both indexes reset, the next session starts unencrypted at index 0.
      c.xorKey = null;
      c.readIndex = 0;
      c.writeIndex = 0;
      c.queue.removeAllElements();
      try {
         if (c.output != null) {
            c.output.close();
         }
      } catch (IOException e) {
      }
      c.output = null;
      try {
         if (c.input != null) {
            c.input.close();
         }
      } catch (IOException e) {
      }
      c.input = null;
      try {
         if (c.socket != null) {
            c.socket.close();
         }
      } catch (IOException e) {
      }
      c.socket = null;
   }

   static void sendPacket(Connector2 c, Packet p) throws IOException {
      // Locked so that a frame's bytes and the write index advance together, one frame at a time.
      synchronized (c) {
         byte[] data = p.toBytes();
         int length = data.length;
         // The header is XORed too, which moves the write index 3 places before the payload.
         if (c.encrypted) {
            c.output.writeByte(encryptByte(c, p.type));
            // Length is sent high byte first, as writeShort does in the plain branch.
            c.output.writeByte(encryptByte(c, (byte)(length >> 8)));
            c.output.writeByte(encryptByte(c, (byte)length));
            for (int i = 0; i < length; ++i) {
               // data is XORed in place before it is written.
               data[i] = encryptByte(c, data[i]);
            }
         } else {
            c.output.writeByte(p.type);
            c.output.writeShort(length);
         }
         c.output.write(data);
         c.output.flush();
         c.bytesSent += length + 5;
      }
   }

   private static byte encryptByte(Connector2 c, byte b) {
      byte r = (byte)(c.xorKey[c.writeIndex] ^ b);
      // The index wraps at the key length and runs on across frames; e.g. a 4-byte key is used as
      // bytes 0, 1, 2, 3, 0, 1 and so on.
      c.writeIndex = (c.writeIndex + 1) % c.xorKey.length;
      return r;
   }

   static byte decryptByte(Connector2 c, byte b) {
      // Inbound bytes use their own index, so reading and writing never shift each other's place
      // in the key.
      byte r = (byte)(c.xorKey[c.readIndex] ^ b);
      c.readIndex = (c.readIndex + 1) % c.xorKey.length;
      return r;
   }

   static void setSocket(Connector2 c, SocketConnection socket) {
      c.socket = socket;
   }

   static SocketConnection getSocket(Connector2 c) {
      return c.socket;
   }

   static void setOutput(Connector2 c, DataOutputStream output) {
      c.output = output;
   }
}
