/*
 * Opens a socket connection on its own thread, starts a timeout watchdog and two reader threads,
 * and sends an opening packet. On failure it closes the connector and calls its error listener,
 * unless the attempt was aborted.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

final class ConnectTask implements Runnable {
   private final String url;
   private final Connector2 owner;

   ConnectTask(Connector2 owner, String url) {
      this.owner = owner;
      this.url = url;
   }

   public final void run() {
      // The shared abort flag is cleared before the watchdog starts, so a flag left by an earlier
      // attempt cannot hide this attempt's error.
      Connector2.aborted = false;
      (new Thread(new TimeoutWatchdog(this))).start();
      this.owner.connecting = true;
      // 1 is Thread.MIN_PRIORITY.
      Thread.currentThread().setPriority(1);
      this.owner.running = true;

      try {
         Connector2.setSocket(this.owner, (SocketConnection)Connector.open(this.url));
         Connector2.setOutput(this.owner, Connector2.getSocket(this.owner).openDataOutputStream());
         this.owner.input = Connector2.getSocket(this.owner).openDataInputStream();
         (new Thread(Connector2.createReader(this.owner))).start();
         this.owner.readerThread = new Thread(new MessageReader(this.owner));
         this.owner.readerThread.start();
         this.owner.lastActivity = System.currentTimeMillis();
         Connector2.sendPacket(this.owner, new Packet((byte)-27));
         this.owner.connecting = false;
      } catch (Exception e) {
         System.out.println((new StringBuffer()).append("error ").append(e.getMessage()).toString());

         try {
            Thread.sleep(500L);
         } catch (InterruptedException ignored) {
         }

         // An aborted attempt returns here without closing or notifying.
         if(Connector2.aborted) {
            return;
         }

         System.out.println((new StringBuffer()).append("cannot connect to ").append(this.url).toString());
         // Without a listener the connector is neither closed nor notified.
         if(this.owner.errorListener != null) {
            this.owner.close();
            this.owner.errorListener.perform();
         }
      }

   }

   /**
    * Gives the watchdog access to the connector.
    */
   static Connector2 getOwner(ConnectTask task) {
      return task.owner;
   }
}
