package standin.server

import java.nio.file.Files
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test

/** The backend stand-in answers a request with its JSON file, and 404 where there is none. */
class BackendTest {
    @Test
    fun answersFromTheDataFolder() {
        val data = Files.createTempDirectory("backend").toFile()
        data.resolve("api/app").mkdirs()
        data.resolve("api/app/query.json").writeText("""{"code":200,"data":"Y"}""")
        Backend(data).use { backend ->
            val client = OkHttpClient()
            val ok = client.newCall(Request.Builder().url(backend.address + "/api/app/query?x=1")
                .header("MY-TOKEN", "t1").build()).execute()
            assertEquals(200, ok.code)
            assertEquals("application/json; charset=utf-8", ok.header("Content-Type"))
            assertEquals("""{"code":200,"data":"Y"}""", ok.body!!.string())
            val missing = client.newCall(Request.Builder().url(backend.address + "/api/app/none").build()).execute()
            assertEquals(404, missing.code)
            missing.close()
            assertEquals("t1", backend.requests[0].headers["MY-TOKEN"])
            assertEquals("/api/app/none", backend.requests[1].path)
        }
    }
}
