/*
 * Random-number helpers, plus storage of single values in RMS record stores, where each store name
 * holds one value in record 1.
 */
package unnamed;

import java.util.Random;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RmsUtil {
  private static Random random = new Random();
  
  /**
   * Returns a value in [min, max); for example, (3, 7) gives 3 to 6, and an empty or reversed
   * range returns min.
   */
  public static int randomRange(int min, int max) {
    if (min >= max) return min;
    return min + random.nextInt(max - min);
  }
  
  public static int randomBelow(int max) {
    // A max of 0 throws ArithmeticException.
    return random.nextInt() % max;
  }

  // Lưu bản ghi vào RecordStore
  public static void saveRecord(String name, byte[] data) throws RecordStoreException {
    RecordStore rs = RecordStore.openRecordStore(name, true);
    try {
      // Overwrites record 1 when the store already has records and adds it otherwise, so the store
      // keeps one value.
      if (rs.getNumRecords() > 0) {
        rs.setRecord(1, data, 0, data.length);
      } else {
        rs.addRecord(data, 0, data.length);
      }
    } finally {
      rs.closeRecordStore();
    }
  }

  public static byte[] loadRecord(String name) {
    // Any failure, including a missing store, yields null.
    try {
      RecordStore rs = RecordStore.openRecordStore(name, false);
      try {
        return rs.getRecord(1);
      } finally {
        rs.closeRecordStore();
      }
    } catch (Exception e) {
      return null;
    }
  }

  public static void saveString(String name, String content) {
    try {
      byte[] data = content.getBytes("UTF-8"); // encode Unicode
      saveRecord(name, data);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static String loadString(String name) {
    byte[] data = loadRecord(name);
    if (data == null) return null;
    try {
      String content = new String(data, "UTF-8");
      return content;
    }
    catch (Exception ioException) {
      // Falls back to the platform default encoding if UTF-8 is unavailable.
      return new String(data);
    }
  }
  
  public static void saveByte(String name, int b) {
    try {
      saveRecord(name, new byte[] {(byte)b});
    }
    catch (Exception ioException) {
    }
  }
  
  public static int loadByte(String name) {
    byte[] data = loadRecord(name);
    if (data == null) return -1;
    // The byte is signed, so a saved 200 reads back as -56.
    return data[0];
  }
  
  
}
