/*
 * Carries a mode value set at construction that selects both how createCollection builds an empty
 * container and how checkSdkStatus picks between a local and a remote version. The no-argument
 * constructor uses 14, which falls into the default branch of both choices. The companion adds
 * class-availability checks that turn any loading failure into null plus a log entry, a lookup of
 * SessionGenerator through StreamFactory.app(), and two nullable static slots. The remaining
 * overrides do nothing, pass the event through unchanged or build a transport from the options.
 */
package app.firebase

import analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.util.Log
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.r2_2
import io.sentry.u0_2
import io.sentry.v2_2
import java.util.ArrayList
import java.util.TreeMap
import java.util.TreeSet
import requests.RequestDetails
import sessions.SessionGenerator

/**
 * 多个接口的合并实现，按 mode 区分版本选择策略和集合创建方式。
 */
class CrashlyticsFirebaseBridge : VersionPolicy, AnalyticsLogger, com.google.gson.internal.m_2, u0_2, io.sentry.clientreport.f_2 {
    override fun onClientReportSent(report: io.sentry.clientreport.d_2, event: r2_2) {}

    override fun onClientReportDiscarded(report: io.sentry.clientreport.d_2, discarded: io.sentry.i_2) {}

    override fun onCrashRecorded(report: io.sentry.clientreport.d_2, event: v2_2) {}

    constructor() {
        // 14 matches neither 11 nor 12 nor 0, so default instances create a TreeMap and compare
        // both versions.
        this.mode = 14
    }

    companion object {
        @JvmField
        var sessionInstance: CrashlyticsFirebaseBridge? = null

        @JvmField
        var firebaseInstance: CrashlyticsFirebaseBridge? = null

        /**
         * 获取会话生成器
         * @return 会话生成器实例
         */
        @JvmStatic
        fun getSessionGenerator(): SessionGenerator =
            StreamFactory.app().get(SessionGenerator::class.java) as SessionGenerator

        /**
         * 检查特定类是否在当前环境中可用
         *
         * @param options 应用程序选项
         * @param className 要检查的类名
         * @return 类是否可用
         */
        @JvmStatic
        fun isClassAvailable(options: SentryOptions?, className: String?): Boolean {
            val logger = options?.logger
            // A class counts as available only when loadClassSafely returns non-null; with no
            // options no logger is used.
            return loadClassSafely(className, logger) != null
        }

        @JvmStatic
        fun loadClassSafely(className: String?, logger: ILogger?): Class<*>? {
            return try {
                // A null className throws NullPointerException here, which the Throwable branch
                // catches, so it returns null and logs "Failed to initialize null".
                Class.forName(className!!)
            } catch (e: ClassNotFoundException) {
                // A missing class is logged at DEBUG, while native-link and other failures,
                // including errors from static initialisation run by forName, are logged at ERROR.
                logger?.logWithError(SentryLevel.DEBUG, "Class not available:".plus(className), e)
                null
            } catch (e: UnsatisfiedLinkError) {
                logger?.logWithError(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) ".plus(className), e)
                null
            } catch (e: Throwable) {
                logger?.logWithError(SentryLevel.ERROR, "Failed to initialize ".plus(className), e)
                null
            }
        }
    }

    @JvmField
    val mode: Int

    constructor(ordinal: Int) {
        this.mode = ordinal
    }

    /**
     * 不向 Firebase Analytics 发送事件，仅在调试级别可用时记录一条日志。
     *
     * @param parameters 事件参数
     */
    override fun logCrashlyticsEvent(parameters: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    /**
     * 原样返回事件
     * @param event 要处理的事件
     */
    override fun processEvent(event:r2_2):r2_2 = event

    /**
     * Mode 11 gives a TreeSet, whose elements must be mutually comparable; 12 gives an ArrayList;
     * any other value gives a TreeMap.
     */
    override fun createCollection(): Any = when (mode) {
        11 -> TreeSet<Any>()
        12 -> ArrayList<Any>()
        else -> TreeMap<Any, Any>()
    }


    override fun checkSdkStatus(
        context:Context,
        sdk:String,
        manager:VersionSource
    ):SelectionResult  = SelectionResult().apply {
        when(mode) {
            0 -> {
                // 本地版本可用时选 -1，否则远程版本可用时选 1
                localVersion = manager.getLocalVersion(context, sdk)
                if (localVersion != 0) {
                    selection = -1
                } else {
                    remoteVersion = manager.getRemoteVersion(context, sdk, true)
                    if (remoteVersion != 0) {
                        selection = 1
                    }
                }
            }
            else -> {
                localVersion = manager.getLocalVersion(context, sdk)
                // The third argument is true only when no local version was found.
                remoteVersion = manager.getRemoteVersion(context, sdk, localVersion == 0)

                // 两者都不可用为 0，远程版本较新为 1，否则为 -1
                selection = if (localVersion==0&&remoteVersion==0){
                     0
                }else if (localVersion<remoteVersion) {
                    1
                }else{
                    -1
                }
            }
        }
    }

    override fun createTransport(
        options:SentryOptions,
        requestDetails: RequestDetails
    ): io.sentry.transport.g_2 = io.sentry.transport.d_2(options,io.sentry.transport.n(options),options.transportGate, requestDetails)

}
