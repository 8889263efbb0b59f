package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * A frame of the Datecs serial protocol: 01 LEN SEQ CMD DATA [04 STATUS(6 bytes)] 05 BCC 03.
 * LEN is 0x20 + the count of bytes from LEN to 05; BCC is their sum, 4 nibbles each + 0x30.
 * Commands carry no status; answers do. A bad frame is answered with NAK.
 */
public class DatecsFrame {
	public static final int NAK = 0x15;
	public static final Charset CHARSET = Charset.forName("windows-1250");
	/** the status of a device with nothing to report */
	public static final byte[] STATUS_OK = {(byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80};

	public final int seq;
	public final int cmd;
	public final String data;
	/** null in a command */
	public final byte[] status;

	public DatecsFrame(int seq, int cmd, String data, byte[] status) {
		this.seq = seq;
		this.cmd = cmd;
		this.data = data;
		this.status = status;
	}

	public byte[] toBytes() {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] d = data.getBytes(CHARSET);
		body.write(0x20 + 4 + d.length + (status == null ? 0 : 7));
		body.write(seq);
		body.write(cmd);
		body.write(d, 0, d.length);
		if(status != null) {
			body.write(4);
			body.write(status, 0, 6);
		}
		body.write(5);
		byte[] b = body.toByteArray();
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		frame.write(1);
		frame.write(b, 0, b.length);
		int sum = checksum(b, b.length);
		for(int shift = 12; shift >= 0; shift -= 4)
			frame.write(0x30 + ((sum >> shift) & 0xf));
		frame.write(3);
		return frame.toByteArray();
	}

	private static int checksum(byte[] b, int count) {
		int sum = 0;
		for(int i = 0; i < count; i++)
			sum += b[i] & 0xff;
		return sum & 0xffff;
	}

	/**
	 * Reads the next frame; what comes before its 01 is skipped.
	 * @return the frame, or null when its length or checksum are wrong
	 * @throws EOFException when the stream ends (or its read times out)
	 */
	public static DatecsFrame read(InputStream in) throws IOException {
		int c;
		while((c = in.read()) != 1) {
			if(c < 0)
				throw new EOFException();
		}
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		while((c = in.read()) != 3) {
			if(c < 0)
				throw new EOFException();
			frame.write(c);
		}
		byte[] b = frame.toByteArray();
		int n = b.length - 4;
		if(n < 4 || b[n - 1] != 5 || (b[0] & 0xff) != 0x20 + n)
			return null;
		int sum = checksum(b, n);
		for(int i = 0; i < 4; i++) {
			if(b[n + i] != 0x30 + ((sum >> (12 - 4 * i)) & 0xf))
				return null;
		}
		int end = n - 1;
		byte[] status = null;
		if(end - 7 >= 3 && b[end - 7] == 4) {
			status = Arrays.copyOfRange(b, end - 6, end);
			end -= 7;
		}
		return new DatecsFrame(b[1] & 0xff, b[2] & 0xff, new String(b, 3, end - 3, CHARSET), status);
	}
}
