/*
 * Plain JUnit tests check that GzipUtils.gunzip handles good, empty and non-gzip input, and that
 * ByteUtils.toBytes gives big-endian bytes. They also check that PointFKeyframeAnimation
 * interpolates between two point keyframes and that a value callback can override its result.
 */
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
        // use closes the GZIPOutputStream, which writes the gzip trailer before the bytes are
        // read.
        GZIPOutputStream(out).use { it.write("剧场 body".toByteArray()) }
        assertEquals("剧场 body", GzipUtils.gunzip(out.toByteArray(), "UTF-8"))
        assertNull(GzipUtils.gunzip(ByteArray(0), "UTF-8"))
        // Input that is not gzip gives null rather than an exception.
        assertNull(GzipUtils.gunzip("not gzip".toByteArray(), "UTF-8"))
    }

    @Test
    fun toBytesIsBigEndian() {
        // 0x01020304 comes out most significant byte first, as 1, 2, 3, 4.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), ByteUtils.toBytes(0x01020304))
    }
}

class PointFKeyframeAnimationTest {
    private fun point(x: Float, y: Float) = PointValue().apply { set(x, y) }

    private val animation = PointFKeyframeAnimation(listOf(
        Keyframe(point(0f, 0f), point(10f, 10f), 0f, 10f, null),
        Keyframe(point(10f, 10f), point(30f, 10f), 10f, 20f, null)))

    @Test
    fun pointBetweenKeyframesOrFromTheCallback() {
        // Progress 15 falls halfway through the second keyframe, which runs from 10 to 20, so x =
        // 10 + 0.5 × (30 − 10) = 20 and y stays 10.
        animation.setProgress(15f)
        assertEquals(20f, animation.value.x, 0f)
        assertEquals(10f, animation.value.y, 0f)
        animation.setValueCallback { _, _, _, _, _, _, _ -> point(-1f, -2f) }
        assertEquals(-1f, animation.value.x, 0f)
        // When the callback returns null, value falls back to the interpolated point.
        animation.setValueCallback { _, _, _, _, _, _, _ -> null }
        assertEquals(20f, animation.value.x, 0f)
    }

    @Test(expected = IllegalStateException::class)
    fun keyframeWithoutValuesThrows() {
        // A keyframe with a null start value makes reading value throw IllegalStateException.
        PointFKeyframeAnimation(listOf(Keyframe<PointValue>(null, point(1f, 1f), 0f, 1f, null))).value
    }
}
