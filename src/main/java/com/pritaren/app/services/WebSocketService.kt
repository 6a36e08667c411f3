/*
 * Keeps a WebSocket connection to Global.socketUrl alive from a sticky foreground service. doInit
 * checks the ERP token, then initSocketClient builds a fresh client with the stored token in its
 * path, connects it and schedules heartBeatRunnable on mHandler every 10 seconds. Each heartbeat
 * sends {"type":4}, reconnects a closed client, or re-runs doInit when client is null, and
 * onClose/onError move the next tick to 10 seconds out. closeConnect sets both client and mHandler
 * to null, which ends the heartbeat chain. Incoming text is parsed in handleMessage by bizType and
 * popType, and activities can bind to reach the service instance through its binder.
 */
package com.pritaren.app.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.bean.SocketCommonInfo
import com.pritaren.app.bean.SocketScheduleCommonInfo
import com.pritaren.app.bean.WorkBenchDialogResponseInfo
import com.pritaren.app.utils.ErpTokenUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.StringUtils
import java.net.URI
import java.util.Objects
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.enums.ReadyState
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONException
import org.json.JSONObject

class WebSocketService : Service() {
    /**
     * Null before the first init and after closeConnect, and the heartbeat treats null as a reason
     * to re-run doInit.
     */
    var client: WebSocketClient? = null
    @JvmField
    var mHandler: Handler? = null
    @JvmField
    val mBinder: WebSocketClientBinder = WebSocketClientBinder()

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.e(TAG, "onCreate 连接")
        doInit()
    }

    /**
     * Only an existing client that is not open is re-initialised here. START_STICKY asks the
     * system to recreate the service after it is killed, and in that case it is started with a
     * null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (client != null) {
            if (!client!!.isOpen) {
                LogUtils.e(TAG, "onStartCommand 连接")
                doInit()
            }
        }
        startServiceForeground()
        return START_STICKY
    }

    override fun onDestroy() {
        stopForeground(true)
        closeConnect()
        LogUtils.e(TAG, "ws被销毁")
        super.onDestroy()
    }

    /**
     * 服务与活动的绑定回调
     */
    @JvmField
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        //获取到服务对象时的操作
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogUtils.e(TAG, "服务与活动成功绑定")
            // The cast only holds for binders returned by this service's onBind, and it copies the
            // bound service's client into the field of the instance that owns this connection.
            val mClient_binder = service as WebSocketClientBinder
            val mClient_service = mClient_binder.service
            client = mClient_service.client
        }

        //与服务断开时的操作
        override fun onServiceDisconnected(name: ComponentName) {
            LogUtils.e(TAG, "服务与活动成功断开")
        }
    }

    fun doInit() {
        // The check runs asynchronously, and the token passed to the callback is not used, because
        // initSocketClient reads the token from MMKV itself.
        ErpTokenUtils.checkErpToken(object : ErpTokenUtils.ErpTokenCallBack {
            override fun erpToken(erpToken: String?) {
                initSocketClient()
            }
        })
    }

    fun connect() {
        if (client != null) {
            // Only a client that has never connected is started here, because a Java-WebSocket
            // client that was already used must go through reconnect(), which reconnectWs does.
            if (!client!!.isOpen && client!!.readyState.equals(ReadyState.NOT_YET_CONNECTED)) {
                try {
                    client!!.connect()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun closeConnect() {
        try {
            if (client != null) {
                client!!.close()
            }
            if (mHandler != null) {
                mHandler!!.removeCallbacks(heartBeatRunnable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block clears both fields even if close throws, so the next heartbeat, if
            // one is still queued, stops without rescheduling.
            client = null
            mHandler = null
        }
    }

    /**
     * 开启重连
     */
    fun reconnectWs() {
        if (mHandler != null) {
            // The pending tick is removed, but when this is called from heartBeatRunnable that
            // runnable reposts itself afterwards, so the cycle continues.
            mHandler!!.removeCallbacks(heartBeatRunnable)
        }
        if (client != null) {
            // Only clients in CLOSING or CLOSED are reconnected, and the 500 ms sleep blocks the
            // calling thread, which is the handler thread when called from the heartbeat.
            if (!client!!.isOpen && (client!!.readyState.equals(ReadyState.CLOSING) ||
                        client!!.readyState.equals(ReadyState.CLOSED))
            ) {
                try {
                    Thread.sleep(500)
                    LogUtils.e(TAG, "开启重连")
                    client!!.reconnect()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun initSocketClient() {
        // Any previous heartbeat and client are torn down first, so that a repeated init does not
        // leave the old socket open.
        mHandler?.removeCallbacks(heartBeatRunnable)
        client?.close()
        // An existing handler is reused, otherwise a new one is bound to the current thread's
        // looper.
        if (mHandler == null) mHandler = Handler()
        //启动连接前用从mmkv中获取最新的token值进行拼接
        val token = MMKVUtils.decodeString(Global.erpToken, "")
        // With socketUrl S and stored token T the URI is S + "/mysocket/" + T, and the log line
        // below leaves out the token.
        val socketURIString = Global.socketUrl + "/mysocket/" + token
        val socketURI = URI.create(socketURIString)
        LogUtils.e(TAG, "正在连接服务--> " + Global.socketUrl + "/mysocket/")
        val draft = Draft_6455()
        client = object : WebSocketClient(socketURI, draft) {
            override fun onMessage(message: String) {
                LogUtils.e(TAG, "收到消息，消息内容是：$message")
                handleMessage(message)
            }

            override fun onOpen(handshakedata: ServerHandshake?) {
                LogUtils.e(TAG, "连接成功")
            }

            // onClose and onError run on the library's thread. They replace any pending tick with
            // one 10 seconds away, so the next heartbeat sees isClosed and calls reconnectWs.
            override fun onClose(code: Int, reason: String, remote: Boolean) {
                LogUtils.e(TAG, "onClose() 连接断开code：$code reason:$reason")
                val handler = mHandler
                if (handler != null) {
                    handler.removeCallbacks(heartBeatRunnable)
                    handler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE.toLong())
                }
            }

            override fun onError(ex: Exception) {
                LogUtils.e(TAG, "onError() 连接出错：" + ex.message)
                val handler = mHandler
                if (handler != null) {
                    handler.removeCallbacks(heartBeatRunnable)
                    handler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE.toLong())
                }
            }
        }
        connect()
        // The first heartbeat runs 10 seconds after connect() starts the connection.
        mHandler!!.postDelayed(heartBeatRunnable, HEART_BEAT_RATE.toLong())
    }

    /**
     * 处理收到的信息
     */
    fun handleMessage(data: String?) {
        // Empty payloads and the bare "success" acknowledgement are dropped before JSON parsing.
        if (StringUtils.isNullOrEmpty(data)) return
        if ("success" == data) return
        val commonInfo = Gson().fromJson(
            data,
            SocketCommonInfo::class.java
        )
        val bizType = commonInfo.bizType
        when (bizType) {
            "personal_schedule" -> {
                // For personal_schedule the message field is itself a JSON string. It is parsed
                // again, and a missing popType reads as an empty string that matches neither
                // branch.
                val message = commonInfo.message as String?
                if (StringUtils.isNullOrEmpty(message)) return
                try {
                    val jsonObject = JSONObject(message)
                    val popType = jsonObject.optString("popType")
                    when (popType) {
                        "remind" -> {
                            // A "remind" message is deserialised into SocketScheduleCommonInfo.
                            val socketScheduleCommonInfo = Gson().fromJson<SocketScheduleCommonInfo>(
                                message,
                                object : TypeToken<SocketScheduleCommonInfo?>() {}.type
                            )
                        }
                        "knows_warn" -> {
                            val list: MutableList<Any> = ArrayList()
                            // A "knows_warn" message is read as WorkBenchDialogResponseInfo, and
                            // its second component is taken as warnList.
                            val (_, warnList) = Gson().fromJson(
                                message,
                                WorkBenchDialogResponseInfo::class.java
                            )
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {}
        }
    }

    /**
     * 发送信息
     *
     * @param msg
     */
    fun sendMsg(msg: String?) {
        // Nothing is sent unless the client exists and is open, so messages sent while
        // disconnected are simply dropped.
        if (client != null && client!!.isOpen) {
            client!!.send(msg)
            LogUtils.e(TAG, "发送心跳消息")
        }
    }

    @JvmField
    val heartBeatRunnable: Runnable = object : Runnable {
        // This runs on mHandler's looper. A closed client is reconnected, an open or still
        // connecting one gets a heartbeat, and a null client goes through a full re-init.
        override fun run() {
            if (mHandler == null) return
            if (client != null) {
                if (client!!.isClosed) {
                    reconnectWs()
                } else {
                    sendHeartMsg()
                }
            } else {
                //如果client已为空，重新初始化连接
                LogUtils.e(TAG, "client为空 开启重连")
                doInit()
            }
            //每隔一定的时间(默认10s)，对长连接进行一次心跳检测
            if (mHandler != null) {
                // The runnable reposts itself every 10 seconds for as long as mHandler is set,
                // which lasts until closeConnect clears it.
                mHandler!!.postDelayed(this, HEART_BEAT_RATE.toLong())
            }
        }
    }

    fun sendHeartMsg() {
        //{"type":4}
        val jsonObject = JSONObject()
        try {
            // The heartbeat payload is {"type":4}.
            jsonObject.put("type", 4)
            sendMsg(jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //启动服务
    fun startWebSClientService(mContext: Context) {
        val salecode = MMKVUtils.decodeString(Global.salecode, "")
        // The service is only started once a non-empty salecode has been stored.
        if (!StringUtils.isNullOrEmpty(salecode)) {
            mContext.startService(Intent(mContext, WebSocketService::class.java))
        }
    }

    //销毁服务
    fun stopWebSClientService(mContext: Context?) {
        // stopService leads to onDestroy, which calls closeConnect again, and by then the fields
        // are null, so that second call closes nothing.
        closeConnect()
        val intent = Intent(mContext, WebSocketService::class.java)
        mContext?.stopService(intent)
    }

    //开启前台服务
    fun startServiceForeground() {
        // requireNonNull throws if the system returns no NotificationManager, and the manager is
        // fetched on every API level but only used on O and above.
        val manager = Objects.requireNonNull(
            getSystemService(
                NOTIFICATION_SERVICE
            )
        ) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists only updates it, so calling this on every
            // onStartCommand is harmless.
            manager.createNotificationChannel(
                NotificationChannel(
                    "socketService",
                    "消息",
                    NotificationManager.IMPORTANCE_LOW
                )
            )
            val notification = Notification.Builder(
                applicationContext,
                "socketService"
            )
                .setContentTitle("服务连接中...")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.pritaren_app_logo)
                .build()
            // Notification id 2 differs from the id 5 used by ScheduleStartActivityIntentService,
            // so the two notifications stay separate.
            startForeground(2, notification)
        }
    }

    fun bindService(mContext: Context) {
        val ssIntent = Intent(mContext, WebSocketService::class.java) //Activity和Service通信的中介
        // BIND_AUTO_CREATE creates the service if it is not running, and serviceConnection then
        // receives the binder.
        mContext.bindService(ssIntent, serviceConnection, BIND_AUTO_CREATE)
    }

    fun unBindService(mContext: Context) {
        // unbindService throws IllegalArgumentException if serviceConnection is not currently
        // bound.
        mContext.unbindService(serviceConnection)
    }

    inner class WebSocketClientBinder : Binder() {
        /**
         * Binding is in-process, so callers get the live WebSocketService instance and can call
         * its methods directly.
         */
        val service: WebSocketService
            get() = this@WebSocketService
    }

    companion object {
        const val TAG = "WebSocketClient"
        /**
         * 10 * 1000 = 10 000 ms, and it is used both for the heartbeat period and for the delay
         * after onClose/onError.
         */
        const val HEART_BEAT_RATE = (10 * 1000).toLong() //每隔10秒进行一次对长连接的心跳检测
    }
}
