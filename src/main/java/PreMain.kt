/*
 * A JVM agent entry point that registers the header-injecting transformer, with retransformation
 * allowed.
 */
import java.lang.instrument.Instrumentation

fun premain(agentArgs: String?, inst: Instrumentation) {
    inst.addTransformer(DefineTransformer(), true)
}
