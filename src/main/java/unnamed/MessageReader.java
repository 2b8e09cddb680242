/*
 * Background loop that reads framed messages from the session until it disconnects: a type byte, a
 * two-byte length and that many payload bytes. After a type -27 key packet has been stored, every
 * later byte is passed through Connector2.decryptByte in arrival order; other packets go to the
 * session listener. If the loop ends while the session is still running, the listener is told of a
 * lost or failed connection and the socket is closed.
 */
package unnamed;

import java.io.IOException;

final class MessageReader implements Runnable {
   private final Connector2 session;

   MessageReader(Connector2 session) {
      this.session = session;
   }

   public final void run() {
      try {
         while (this.session.isConnected()) {
            byte type = this.session.input.readByte();
            if (this.session.encrypted) {
               type = Connector2.decryptByte(this.session, type);
            }

            int length;
            if (this.session.encrypted) {
               byte high = this.session.input.readByte();
               byte low = this.session.input.readByte();
               // High byte first, as readUnsignedShort does: 0x01 then 0x02 gives 258.
               length = (Connector2.decryptByte(this.session, high) & 255) << 8 | Connector2.decryptByte(this.session, low) & 255;
            } else {
               length = this.session.input.readUnsignedShort();
            }

            byte[] data = new byte[length];
            int count = 0;
            int offset = 0;

            // A read result of -1 (end of stream) stops the loop, while zero-byte reads just
            // retry.
            while (count != -1 && offset < length) {
               if ((count = this.session.input.read(data, offset, length - offset)) > 0) {
                  offset += count;
               }
            }

            // Adds the payload length plus a fixed 5 bytes per message.
            this.session.bytesReceived += offset + 5;
            int total = Connector2.getConnection().bytesReceived + Connector2.getConnection().bytesSent;
            (new StringBuffer()).append(total / 1024).append(".").append(total % 1024 / 102).append("Kb").toString();
            if (this.session.encrypted) {
               for (int i = 0; i < data.length; ++i) {
                  data[i] = Connector2.decryptByte(this.session, data[i]);
               }
            }

            Packet packet = new Packet(type, data);
            System.out.println((new StringBuffer()).append("read ").append(type).toString());
            if (packet == null) {
               break;
            }

            try {
               if (packet.type == -27) {
                  this.storeXorKey(packet);
               } else {
                  this.session.listener.handlePacket(packet);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } catch (Exception e) {
         // the read loop ends when the stream fails
      }

      if (this.session.running) {
         if (this.session.listener != null) {
            // More than 500 ms since the last activity counts as a lost connection; otherwise it
            // counts as a failed connect.
            if (System.currentTimeMillis() - this.session.lastActivity > 500L) {
               this.session.listener.onConnectionLost();
            } else {
               this.session.listener.onConnectFailed();
            }
         }

         if (Connector2.getSocket(this.session) != null) {
            Connector2.closeSession(this.session);
         }
      }
   }

   private void storeXorKey(Packet packet) throws IOException {
      // The first byte is the key length, read unsigned, from 1 to 255.
      int keyLength = packet.input().readByte() & 255;
      if (keyLength == 0) {
         throw new IOException("Empty key");
      }

      this.session.xorKey = new byte[keyLength];

      for (int i = 0; i < keyLength; ++i) {
         this.session.xorKey[i] = packet.input().readByte();
      }

      // each key byte is chained with the previous one
      for (int i = 0; i < this.session.xorKey.length - 1; ++i) {
         // Key bytes 1, 2, 4 become 1, 3, 7.
         this.session.xorKey[i + 1] ^= this.session.xorKey[i];
      }

      // Set only after the whole key is built, so decryption starts with the next message.
      this.session.encrypted = true;
   }
}
