/*
 * Checks through reflection that a newly constructed JavaFX media Locator already holds a referer
 * and a Chrome user-agent in its private connection properties map.
 */
import com.sun.media.jfxmedia.locator.Locator
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DefineTransformerTest {
    @Test
    fun locatorSendsRefererAndUserAgent() {
        val locator = Locator(URI("http://127.0.0.1:9/a.mp4"))
        // The field is private, so isAccessible must be set before get.
        val field = Locator::class.java.getDeclaredField("connectionProperties")
        field.isAccessible = true
        val properties = field.get(locator) as Map<*, *>
        assertEquals("https://www.bilibili.com/", properties["referer"])
        assertTrue(properties["user-agent"].toString().contains("Chrome/106.0.0.0"))
    }
}
