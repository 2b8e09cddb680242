package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Helper class to simplify packet reading and writing.
 */
public final class Packet {
	public byte type;
	private ByteArrayOutputStream outBuffer = null;
	private DataOutputStream outStream = null;
	private ByteArrayInputStream inBuffer = null;
	private DataInputStream inStream = null;

	/**
	 * Create an empty packet without any streams.
	 */
	public Packet() {

	}

	/**
	 * Create a writer packet with the given type.
	 */
	public Packet(byte type) {
		// A writer packet has no input stream, so input returns null.
		this.type = type;
		outBuffer = new ByteArrayOutputStream();
		outStream = new DataOutputStream(outBuffer);
	}

	/**
	 * Create a reader packet bound to the specified bytes.
	 */
	Packet(byte type, byte[] data) {
		// A reader packet has no output buffer. toBytes and getOutput are for writer packets only.
		this.type = type;
		inBuffer = new ByteArrayInputStream(data);
		inStream = new DataInputStream(inBuffer);
	}

	/**
	 * Return raw bytes written into the packet.
	 */
	public final byte[] toBytes() {
		// Returns a copy of everything written so far.
		return outBuffer.toByteArray();
	}

	/**
	 * Return the input stream for reading packet data.
	 */
	public final DataInputStream input() {
		return inStream;
	}

	/**
	 * Return the output stream for writing packet data.
	 */
	public final DataOutputStream getOutput() {
		return outStream;
	}

	/**
	 * Close any open streams.
	 */
	public final void close() {
		// Either stream may be absent. Close errors are ignored so closing never throws.
		try {
			if (inStream != null) {
				inStream.close();
			}
			if (outStream != null) {
				outStream.close();
			}
		} catch (IOException e) {
		}
	}
}
