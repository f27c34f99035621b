/*
 * Stands in for many logging, serialization, bitmap, flag, scheduling and text-direction
 * interfaces with one stateless class, so any of them can be satisfied without real behaviour.
 * Most overrides do nothing or return null, an empty string, false or a shared empty object.
 * Logging is the main working path: both throwable-aware methods fall back to logMessage when no
 * throwable is given, and all output goes to standard output through String.format. Bitmap methods
 * allocate or recycle real bitmaps, and getTextDirection does a real scan. The companion keeps
 * many separate instances under role names plus one replaceable slot.
 */
package app.fallback

import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.q0_2
import app.coroutines.Marker
import app.state.StateCallback
import checks.ViewBinder
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.q8_2
import encoding.EncoderConfig
import flags.FlagDefaults
import flags.FlagSource
import flags.FlagSupplier
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.h0_2
import io.sentry.android.ndk.NativeModuleListLoader
import io.sentry.f0_2
import io.sentry.k4_2
import io.sentry.l4_2
import io.sentry.p0_2
import io.sentry.r0_2
import io.sentry.r2_2
import io.sentry.s0_2
import io.sentry.z3_2
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.OutputStream
import java.io.PrintWriter
import java.io.Reader
import java.io.StringWriter
import java.security.MessageDigest
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import jsonencoding.JsonEncoderConfig
import keys.KeyUpdater
import loaders.EmptyLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import pools.ResourcePool
import sessions.SessionHook
import text.DirectionAlgorithm
import text.DirectionHeuristics

/**
 * 多个接口的空实现合集，日志直接输出到标准输出。
 */
class NoOpSentryComponents : SessionHook, StateCallback, q0_2, ResourcePool, Marker, DirectionAlgorithm, KeyUpdater, LoaderFactory, FlagSource, FlagSupplier, f0_2, p0_2, io.sentry.q0_2, k4_2, ILogger, l4_2, h0_2, io.sentry.transport.f_2, io.sentry.util.thread.a_2 {

    constructor()

    /**
     * Hands options and an error message to ViewBinder.requireNonNull; neither argument is stored
     * on the instance.
     */
    constructor(options: SentryAndroidOptions, loader: NativeModuleListLoader) {
        ViewBinder.requireNonNull(options, "The SentryAndroidOptions is required.")
    }

    override fun writeObject(value: Any?, writer: BufferedWriter) {
    }
    
    /**
     * Ignores the registry and returns the shared EmptyLoader.instance every time.
     */
    override fun getDefaultConfig(config: LoaderRegistry): Loader {
        return EmptyLoader.instance
    }
    
    /**
     * Requires a JsonEncoderConfig: any other EncoderConfig fails the cast with ClassCastException
     * before anything is registered.
     */
    fun configure(config: EncoderConfig) {
        val batchEncoder = BatchEncoder.INSTANCE
        val builder = config as JsonEncoderConfig
        // Each encoder is registered under both the interface and its Impl class, so a lookup by
        // either runtime class reaches the same encoder instance.
        builder.registerEncoder(Batch::class.java, batchEncoder)
        builder.registerEncoder(BatchImpl::class.java, batchEncoder)

        val requestClass: Class<Request> = Request::class.java
        val requestEncoder = RequestEncoder.INSTANCE
        builder.registerEncoder(requestClass, requestEncoder)
        builder.registerEncoder(RequestImpl::class.java, requestEncoder)

        val clientClass: Class<Client> = Client::class.java
        val clientEncoder = ClientEncoder.INSTANCE
        builder.registerEncoder(clientClass, clientEncoder)
        builder.registerEncoder(ClientImpl::class.java, clientEncoder)

        val deviceClass: Class<Device> = Device::class.java
        val deviceEncoder = DeviceEncoder.INSTANCE
        builder.registerEncoder(deviceClass, deviceEncoder)
        builder.registerEncoder(DeviceImpl::class.java, deviceEncoder)

        val eventClass: Class<Event> = Event::class.java
        val eventEncoder = EventEncoder.INSTANCE
        builder.registerEncoder(eventClass, eventEncoder)
        builder.registerEncoder(EventImpl::class.java, eventEncoder)

        val connectionClass: Class<Connection> = Connection::class.java
        val connectionEncoder = ConnectionEncoder.INSTANCE
        builder.registerEncoder(connectionClass, connectionEncoder)
        builder.registerEncoder(ConnectionImpl::class.java, connectionEncoder)
    }

    /**
     * Always true, so no level is filtered before printing.
     */
    override fun isLevelEnabled(level: SentryLevel?): Boolean {
        return true
    }

    override fun logWithThrowable(
        level: SentryLevel?,
        throwable: Throwable?,
        message: String,
        vararg args: Any?
    ) {
        if (throwable == null) {
            logMessage(level, message, *args)
        } else {
            // A mismatch between format specifiers and args throws here, before anything is
            // printed.
            val formatted = String.format(message, *args)
            val writer = StringWriter()
            // The stack trace is collected into a StringWriter so the level, message, throwable
            // text and trace go out in one println; for example ERROR, "x=%d", 5 prints "ERROR:
            // x=5 \n " followed by the throwable's toString and its trace.
            throwable.printStackTrace(PrintWriter(writer))
            println(String.format("%s: %s \n %s\n%s", level, formatted, throwable.toString(), writer.toString()))
        }
    }

    override fun logWithError(
        level: SentryLevel?,
        message: String,
        throwable: Throwable?
    ) {
        if (throwable == null) {
            logMessage(level, message)
        } else {
            // The throwable's toString is the only format argument, so a single %s in message is
            // replaced by it; a message with no specifier is printed unchanged because
            // String.format ignores extra arguments.
            val formatted = String.format(message, throwable.toString())
            val writer = StringWriter()
            throwable.printStackTrace(PrintWriter(writer))
            println(String.format("%s: %s\n%s", level, formatted, writer.toString()))
        }
    }

    override fun logMessage(level: SentryLevel?, message: String, vararg args: Any?) {
        // Formats in two stages: message with args first, then prefixed with the level, which
        // prints as "null" when level is null.
        println(String.format("%s: %s", level, String.format(message, *args)))
    }
    
    override fun close() {}

    /**
     * Every instance is a distinct object with no fields, so all of them behave the same; current
     * starts null and, being a var, can be replaced by callers.
     */
    companion object {
        @JvmField
        val ioInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val loggerInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val clockInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val digestInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val bitmapInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val transportInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val bitmapPoolInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val eventInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val listInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val sessionInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val threadInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val gateInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val directionInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val fileInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val streamInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val reportInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val factoryInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        val sessionFactoryInstance: NoOpSentryComponents = NoOpSentryComponents()

        @JvmField
        var current : NoOpSentryComponents? = null
    }

    override fun isMainThread(): Boolean {
        val id = Thread.currentThread().id
        // Compares thread ids rather than thread objects to decide whether the caller is on the
        // main looper thread.
        return Looper.getMainLooper().thread.id == id
    }

    /**
     * Milliseconds since boot, not counting deep sleep.
     */
    override fun getUptimeMillis(): Long = SystemClock.uptimeMillis()

    override fun getStringOrNull(methodName: String?, parent: String?): String? = null

    override fun handleEvent(event: s0_2) {}

    override fun finishTransaction(transaction: s0_2): List<*>? = null

    override fun serializeEnvelope(
        env: r2_2,
        stream: OutputStream
    ) {}

    override fun fromJsonReader(
        reader: Reader?,
        type: Class<*>?
    ): Any? = null

    override fun readEnvelope(inputStream: BufferedInputStream?): r2_2? = null

    override fun readStream(inputStream: BufferedInputStream?): r2_2? = null

    override fun readFromReader(
        reader: BufferedReader?,
        clazz: Class<*>?,
        logger: io.sentry.d_2?
    ): Any? {
        return null
    }

    override fun updateDigest(bytes: ByteArray?, value: Any?, digest: MessageDigest?) {
    }

    override fun onTransaction(event: r0_2) {}

    override fun serializeMap(map: Map<*, *>?): String = ""

    /**
     * The first two expressions are evaluated and their values dropped; only q8_2.b.a() decides
     * the result, and a value that is not a Boolean, null included, makes the cast throw.
     */
    override fun getFeatureFlag(): Boolean {
        FlagDefaults.registered
        o8_2.e.get()
        return q8_2.b.a() as Boolean
    }

    override fun recycleBitmap(bitmap: Bitmap) {
        // After recycle the bitmap's pixels are released and it must not be drawn or read again.
        bitmap.recycle()
    }

    /**
     * Allocates a new bitmap of the requested size and config; nothing is copied from an existing
     * bitmap, and a width or height of zero or less throws IllegalArgumentException.
     */
    override fun createBitmapCopy(
        width: Int,
        height: Int,
        bitmapConfig: Bitmap.Config
    ): Bitmap = Bitmap.createBitmap(width, height, bitmapConfig)

    /**
     * Same allocation as createBitmapCopy; both methods return fresh, distinct bitmaps.
     */
    override fun createDirtyBitmap(
        width: Int,
        height: Int,
        bitmapConfig: Bitmap.Config
    ): Bitmap = Bitmap.createBitmap(width, height, bitmapConfig)

    override fun trimMemory(level: Int) {}

    override fun clear() {}
    
    override fun <T: ViewModel> createViewModel(
        modelClass: Class<T>
    ): T {
        return try {
            // Uses the no-argument constructor through reflection; a private constructor surfaces
            // as IllegalAccessException and is wrapped below.
            modelClass.getDeclaredConstructor().newInstance()
        } catch (e: NoSuchMethodException) {
            // The three checked reflection failures are wrapped with the class in the message; an
            // exception thrown inside the constructor itself arrives as InvocationTargetException,
            // which is not caught here and propagates.
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    override fun isEnabled(): Boolean = false

    /**
     * The returned FutureTask wraps io.sentry.x_2 built with 1 and is never started here, so this
     * method does not run the passed runnable, whatever the delay.
     */
    override fun schedule(runnable: Runnable?, delayMillis: Long): Future<*> = FutureTask(io.sentry.x_2(1))

    /**
     * Like schedule, but the task wraps io.sentry.x_2 built with 2; the runnable is not run by
     * this method.
     */
    override fun submit(runnable: Runnable?): Future<*> = FutureTask(io.sentry.x_2(2))

    override fun closeWithTimeout(timeoutMillis: Long) {}

    /**
     * 按第一个强方向字符判断：0 表示从右到左，1 表示从左到右，2 表示无法确定。
     */
    override fun getTextDirection(text: CharSequence, count: Int): Int {
        val end = count + 0
        // 2 doubles as the loop's "keep scanning" marker, so the scan stops at the first character
        // that maps to 0 or 1.
        var state = 2
        var i = 0
        // A count larger than text's length makes text[i] throw IndexOutOfBoundsException if no
        // strong character appears earlier.
        while (i < end && state == 2) {
            val directionality = Character.getDirectionality(text[i])
            DirectionHeuristics.firstStrong
            // Codes 0, 14 and 15 are Character's LEFT_TO_RIGHT, embedding and override; 1, 2, 16
            // and 17 are RIGHT_TO_LEFT, RIGHT_TO_LEFT_ARABIC, embedding and override. For "12ab"
            // the digits map to 2, then 'a' gives 1 and the loop ends with i at 3.
            state = when (directionality.toInt()) {
                0, 14, 15 -> 1
                1, 2, 16, 17 -> 0
                else -> 2
            }
            i++
        }
        return state
    }

    override fun handleScope(scope: z3_2) {}

}
