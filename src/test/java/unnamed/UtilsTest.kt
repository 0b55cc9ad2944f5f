package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

class UtilsTest {
    @Test
    fun gunzipGivesTextAndNullForEmpty() {
        val out = ByteArrayOutputStream()
        GZIPOutputStream(out).use { it.write("剧场 body".toByteArray()) }
        assertEquals("剧场 body", GzipUtils.gunzip(out.toByteArray(), "UTF-8"))
        assertNull(GzipUtils.gunzip(ByteArray(0), "UTF-8"))
        assertNull(GzipUtils.gunzip("not gzip".toByteArray(), "UTF-8"))
    }

    @Test
    fun toBytesIsBigEndian() {
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), ByteUtils.toBytes(0x01020304))
    }
}
