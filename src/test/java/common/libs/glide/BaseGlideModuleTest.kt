/*
 * Verifies that Glide.get builds its instance from the app's module. The model loader for URLs
 * must be OkHttp based, with 10-second connect, read and write timeouts. Real downloads must carry
 * the module's Accept header, and onLowMemory must empty the bitmap pool. A local HttpServer on a
 * free port serves a 64-byte body and records each request's Accept header. Glide is torn down
 * after each test so the next test builds a fresh singleton.
 */
package common.libs.glide

import android.graphics.Bitmap
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.meldatro.apps.scoreboard.AppTest
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** Glide.get uses the app's module: OkHttp with 10 s timeouts and the image Accept header. */
@RunWith(RobolectricTestRunner::class)
class BaseGlideModuleTest : AppTest() {
    /**
     * Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val accepts = mutableListOf<String?>()

    @Before
    fun startServer() {
        server.createContext("/photo") { exchange ->
            synchronized(accepts) { accepts.add(exchange.requestHeaders.getFirst("Accept")) }
            // Bytes 0 to 63. Only the file length is checked, and downloadOnly stores the raw
            // body, so the content need not decode as an image.
            val body = ByteArray(64) { it.toByte() }
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
        // Glide is a process-wide singleton; without tearDown a later test would reuse this
        // instance and its caches.
        Glide.tearDown()
    }

    @Test
    fun glideLoadsThroughTheModulesClient() {
        val url = "http://127.0.0.1:${server.address.port}/photo"
        val glide = Glide.get(app)

        val loader = glide.registry.getModelLoaders(GlideUrl(url)).first()
        assertTrue(loader is OkHttpUrlLoader)
        // The client is a private field of OkHttpUrlLoader, so reflection is used to read its
        // timeouts.
        val client = OkHttpUrlLoader::class.java.getDeclaredField("client").apply { isAccessible = true }.get(loader) as OkHttpClient
        assertEquals(listOf(10_000, 10_000, 10_000),
            listOf(client.connectTimeoutMillis(), client.readTimeoutMillis(), client.writeTimeoutMillis()))

        val file = Glide.with(app).downloadOnly().load(url).submit()
        val deadline = System.currentTimeMillis() + 10_000
        // Glide delivers its result through the main looper, so the looper is idled while waiting.
        // After 10 s the loop stops and file.get reports the failure.
        while (!file.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(64L, file.get(1, TimeUnit.SECONDS).length())
        // Exactly one request reached the server, and it carried the module's Accept value.
        assertEquals(listOf("image/webp,image/*,*/*;q=0.8"), synchronized(accepts) { accepts.toList() })
    }

    @Test
    fun lowMemoryReachesGlide() {
        val pool = Glide.get(app).bitmapPool
        val bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        // A pooled bitmap with the same size and config comes straight back from getDirty.
        pool.put(bitmap)
        assertSame(bitmap, pool.getDirty(10, 10, Bitmap.Config.ARGB_8888))
        pool.put(bitmap)
        // onLowMemory clears the pool, so getDirty can no longer return the pooled bitmap and has
        // to make a new one.
        app.onLowMemory()
        assertNotSame(bitmap, pool.getDirty(10, 10, Bitmap.Config.ARGB_8888))
    }
}
