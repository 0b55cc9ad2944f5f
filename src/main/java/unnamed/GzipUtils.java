/*
 * Decompresses gzip bytes into a string in the given charset, closing all streams quietly.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtils {
    /**
     * Returns null for null or empty input and for any IOException. That covers corrupt gzip data
     * and an unsupported charset name.
     */
    public static String gunzip(byte[] content, String charset) {
        if (content == null || content.length == 0) {
            return null;
        }
        String ret = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(content);
        GZIPInputStream ungzip = null;
        try {
            ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            // read returns -1 at end of stream, so the loop copies each chunk of up to 256 bytes
            // until then.
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            ungzip.close();
            ret = out.toString(charset);
        } catch (IOException e) {
        } finally {
            closeQuietly(ungzip);
            closeQuietly(in);
            closeQuietly(out);
        }

        return ret;
    }

    /**
     * Returns true if the argument is null or closed without error, and false if close threw.
     */
    public static boolean closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
            return true;
        } catch (IOException ioex) {
        }
        return false;
    }

}
