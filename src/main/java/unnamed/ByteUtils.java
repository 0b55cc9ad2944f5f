/*
 * Converts an int to its four bytes in big-endian order, most significant first; 258 gives {0, 0,
 * 1, 2}.
 */
package unnamed;

public class ByteUtils {
    public static byte[] toBytes(int i) {
        int n = i;
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (n % 256);
        n = n >> 8;
        bytes[2] = (byte) (n % 256);
        n = n >> 8;
        bytes[1] = (byte) (n % 256);
        n = n >> 8;
        bytes[0] = (byte) (n % 256);
        return bytes;
    }
}
