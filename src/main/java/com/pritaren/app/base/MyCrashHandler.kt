/*
 * Process-wide uncaught-exception handler, kept as a lazily created singleton. init must run
 * first: it stores the context and the previous default handler, then installs itself. On a crash,
 * handleExample shows a toast from a new looper thread and saves the stack traces to the error
 * repository and to a timestamped file under the cache directory. It also clears cookies and
 * cache. The handler then finishes all activities and kills its own process.
 */
package com.pritaren.app.base

import android.content.Context
import android.os.Looper
import android.os.Process
import android.util.Log
import android.widget.Toast
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.DataCleanManager
import com.pritaren.app.utils.WebViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date

class MyCrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    private var mContext: Context? = null
    /**
     * The handler that was installed before init; it is used only when handleExample returns
     * false.
     */
    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null

    fun init(ctx: Context?) {
        //为了在全局的任何地方被调用，此处应该获取Application的Context
        mContext = ctx
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // handleExample returns true for any non-null throwable, so a normal crash takes the else
        // branch and ends the process instead of delegating.
        if (!handleExample(e) && mDefaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler!!.uncaughtException(t, e)
        } else {
            AppManager.getAppManager().finishAllActivity()
            //如果程序终止，杀掉进程
            Process.killProcess(Process.myPid())
            System.exit(1)
        }
    }

    /**
     * 自定义错误处理
     * @param ex
     * @return true 如果处理了该异常信息，否则返回false
     */
    fun handleExample(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        }
        object : Thread() {
            override fun run() {
                // A Toast needs a Looper on the calling thread, so this new thread prepares its
                // own looper and loops to display the message.
                Looper.prepare()
                Toast.makeText(mContext, "很抱歉，程序出现异常，即将退出", Toast.LENGTH_SHORT).show()
                Looper.loop()
            }
        }.start()

        //保存日志文件
        saveCrashInfoToFile(ex)
        // 确保日志文件输出之后再关闭应用
        Thread.sleep(100)
        return true
    }

    /**
     * 重启应用
     */
    fun restartApp() {
        // Relaunches the package's launch intent through the stored context, then kills the
        // current process; mContext must already be set by init.
        val intent = mContext!!.packageManager
            .getLaunchIntentForPackage(mContext!!.packageName)
        mContext!!.startActivity(intent)
        Process.killProcess(Process.myPid())
    }

    fun saveCrashInfoToFile(ex: Throwable) {
        // runBlocking holds the crashing thread until upload, cleanup and file writing finish, so
        // the process is not killed partway through.
        runBlocking(Dispatchers.IO) {
            val info = StringWriter()
            val printWriter = PrintWriter(info)
            ex.printStackTrace(printWriter)
            // Each cause in the chain is printed again as its own trace after the top-level one.
            var cause = ex.cause
            while (cause != null) {
                cause.printStackTrace(printWriter)
                cause = cause.cause
            }
            printWriter.close()
            Repository().saveError(mContext, info.toString())
            WebViewUtils.clearCookies()
            DataCleanManager.clearAllCache(mContext, null)
            val result = info.toString()
            // timeStampDate yields names of the form crash-yyyy-MM-dd HH:mm:ss.log, which contain
            // a space and colons.
            val fileName = "crash-" + timeStampDate() + ".log"
            val dirPath = mContext?.cacheDir.toString() + "/crash_logInfo/"
            val dir = File(dirPath)
            //如果不存在就创建文件夹
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // Write errors are printed and swallowed, so the handler still goes on to the process
            // kill.
            try {
                FileOutputStream(dirPath + fileName).use { fos ->
                    fos.write(result.toByteArray())
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("MyCrashHandler", "saveCrashInfoToFile: " + e.message)
            }

        }
    }

    fun timeStampDate(): String {
        val timeStamp = System.currentTimeMillis()
        val date = Date(timeStamp)
        // The pattern uses the device's default locale and time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return simpleDateFormat.format(date)
    }

    companion object {

        @Volatile
        private var myCrashHandler: MyCrashHandler? = null

        fun getInstance(): MyCrashHandler? {
            if (myCrashHandler == null) {
                synchronized(MyCrashHandler::class.java) {
                    if (myCrashHandler == null) {
                        myCrashHandler = MyCrashHandler()
                    }
                }
            }
            return myCrashHandler
        }
    }
}
