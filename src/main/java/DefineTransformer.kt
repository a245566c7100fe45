/*
 * Rewrites the JavaFX media Locator class as it loads, so that its URI constructor first fills
 * connectionProperties with a fixed referer and user-agent. Every other class is returned
 * unchanged.
 */
import java.lang.instrument.ClassFileTransformer
import java.security.ProtectionDomain

import javassist.ClassPool
import javassist.CtClass

class DefineTransformer : ClassFileTransformer {
    override fun transform(
        loader: ClassLoader,
        className: String,
        classBeingRedefined: Class<*>?,
        protectionDomain: ProtectionDomain,
        classfileBuffer: ByteArray
    ): ByteArray {
        return if ("com/sun/media/jfxmedia/locator/Locator" == className) {
            val pool: ClassPool = ClassPool.getDefault()
            // This import lets the inserted source name TreeMap unqualified; Javassist's compiler
            // lacks generics, hence the diamond left in a comment.
            pool.importPackage("java.util.TreeMap")
            val locator: CtClass = pool.get("com.sun.media.jfxmedia.locator.Locator")

            // Every media Locator created from a URI sends these request headers
            val ctor = locator.getConstructor("(Ljava/net/URI;)V")
            ctor.insertBeforeBody(
                """{
    connectionProperties = new TreeMap/*<>*/();
    connectionProperties.put("referer", "https://www.bilibili.com/");
    connectionProperties.put("user-agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/106.0.0.0 Safari/537.36");
}""".trimIndent()
            )

            // Detaching removes the class from the pool, so a later transform gets a fresh copy
            // instead of a frozen one.
            locator.detach()
            locator.toBytecode()
        } else classfileBuffer
    }
}
