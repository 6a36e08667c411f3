/*
 * Part of the device stand-in: the launcher's home-screen widgets. `widget CLASS` places a widget of the app's
 * AppWidgetProvider CLASS as a launcher does: the provider's info from its manifest receiver (the
 * android.appwidget.provider meta-data: initial layout, size), a new widget id bound to the provider, the initial
 * layout shown, then APPWIDGET_ENABLED and APPWIDGET_UPDATE sent to the provider (a provider has one widget here;
 * `widget CLASS` again is the system's periodic update: APPWIDGET_UPDATE to the placed widget). What the
 * provider sends through AppWidgetManager shows on the widget (DeviceAppWidgetManager); lists (setRemoteAdapter) are
 * filled as the launcher fills them, from the app's RemoteViewsService (DeviceRemoteViewsAdapter): one factory a
 * service intent, onCreate and onDataSetChanged when a list first shows it, onDataSetChanged again on each
 * notifyAppWidgetViewDataChanged. Each widget is laid out the width of the screen, at most its height, so that its
 * lists show their rows. A widget the app asks the launcher to pin (requestPinAppWidget) is placed the same way.
 * `wtap CLASS ID` is a touch on a widget's view: its click (setOnClickPendingIntent), or for a list row the list's
 * item click (setPendingIntentTemplate + setOnClickFillInIntent), whose PendingIntent the device then follows.
 */
package standin.device

import android.app.Application
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.xmlpull.v1.XmlPullParser

object WidgetHost {
    class Placed(val id: Int, val provider: ComponentName, val info: AppWidgetProviderInfo) {
        val name: String get() = provider.className.substringAfterLast('.')
    }

    /** The widgets on the home screen, by id. */
    val placed = LinkedHashMap<Int, Placed>()
    private var nextId = 1

    /**
     * The list factories, as RemoteViewsService keeps them: one a service intent (filter-equal intents share it),
     * made when a list first shows it (onCreate, then onDataSetChanged); the services one a class.
     */
    private val factories = HashMap<Intent.FilterComparison, RemoteViewsService.RemoteViewsFactory>()
    private val services = HashMap<String, ServiceController<out RemoteViewsService>>()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    fun reset() {
        for (f in factories.values) try { f.onDestroy() } catch (e: Exception) { }
        for (c in services.values) try { c.destroy() } catch (e: Exception) { }
        factories.clear()
        services.clear()
        placed.clear()
        nextId = 1
        // The launcher accepts the app's requests to pin a widget (requestPinAppWidget): see pin.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
    }

    // ---- placing a widget

    /** The manifest receiver of the AppWidgetProvider [name] (simple name, .relative or full class name). */
    private fun receiver(name: String): ActivityInfo {
        val pm = app.packageManager
        val all = pm.queryBroadcastReceivers(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName),
            PackageManager.GET_META_DATA).map { it.activityInfo }
        val wanted = if (name.startsWith(".")) app.packageName + name else name
        return all.firstOrNull { it.name == wanted } ?: all.firstOrNull { it.name.substringAfterLast('.') == name }
            ?: throw IllegalArgumentException("no widget provider $name in the manifest (a receiver for APPWIDGET_UPDATE); " +
                "there are: ${all.joinToString(" ") { it.name.substringAfterLast('.') }.ifEmpty { "none" }}")
    }

    /** The provider's info as the launcher reads it from the receiver's android.appwidget.provider XML. */
    private fun providerInfo(r: ActivityInfo): AppWidgetProviderInfo {
        val info = AppWidgetProviderInfo()
        info.provider = ComponentName(r.packageName, r.name)
        info.providerInfo = r
        val xml = r.metaData?.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER) ?: 0
        if (xml == 0) return info
        val parser = app.resources.getXml(xml)
        while (parser.next().let { it != XmlPullParser.START_TAG && it != XmlPullParser.END_DOCUMENT }) { }
        val attrs = intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight, android.R.attr.initialLayout).sortedArray()
        val a = app.resources.obtainAttributes(android.util.Xml.asAttributeSet(parser), attrs)
        try {
            info.minWidth = a.getDimensionPixelSize(attrs.indexOf(android.R.attr.minWidth), 0)
            info.minHeight = a.getDimensionPixelSize(attrs.indexOf(android.R.attr.minHeight), 0)
            info.initialLayout = a.getResourceId(attrs.indexOf(android.R.attr.initialLayout), 0)
        } finally {
            a.recycle()
            parser.close()
        }
        return info
    }

    /**
     * Places a widget of provider [name]; when one is placed already, the system's periodic update instead:
     * APPWIDGET_UPDATE to the provider with the ids of its placed widgets.
     */
    fun place(s: Session, name: String) {
        val r = receiver(name)
        val cn = ComponentName(r.packageName, r.name)
        val mine = placed.values.filter { it.provider == cn }
        if (mine.isNotEmpty()) {
            s.out.println("device: the system updates widget ${mine.joinToString(" ") { "#${it.id}" }} ${mine[0].name}")
            app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(cn)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mine.map { it.id }.toIntArray()))
            s.settle()
            mine.forEach { print(s, it) }
            return
        }
        val p = add(r, s.out, "places")
        s.settle()
        print(s, p)
    }

    /** A new widget of the receiver [r] on the home screen: bound, its initial layout shown, the provider told. */
    private fun add(r: ActivityInfo, out: java.io.PrintStream, how: String): Placed {
        val cn = ComponentName(r.packageName, r.name)
        val info = providerInfo(r)
        val awm = AppWidgetManager.getInstance(app)
        val shadow = shadowOf(awm)
        if (awm.installedProviders.none { it.provider == cn }) shadow.addInstalledProvider(info)
        val p = Placed(nextId++, cn, info)
        placed[p.id] = p
        shadow.bindAppWidgetId(p.id, cn)
        out.println("device: the launcher $how widget #${p.id} ${p.name}" +
            if (info.initialLayout == 0) " (its provider XML gives no initial layout)" else "")
        if (info.initialLayout != 0) awm.updateAppWidget(p.id, RemoteViews(app.packageName, info.initialLayout))
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(cn))
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(cn)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(p.id)))
        return p
    }

    /**
     * Called by DeviceAppWidgetManager on the main thread: the app asked the launcher to pin a widget of [provider]
     * (requestPinAppWidget) and the user accepts: the widget is placed as `widget CLASS` places it, then the app's
     * [callback] is sent with the new widget's id (EXTRA_APPWIDGET_ID).
     */
    @JvmStatic
    fun pin(provider: ComponentName, callback: android.app.PendingIntent?) {
        val p = add(receiver(provider.className), System.out, "pins")
        callback?.send(app, 0, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, p.id))
    }

    // ---- what the widgets show

    fun view(id: Int): View? = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)

    fun print(s: Session, p: Placed) {
        s.out.println("widget #${p.id} ${p.name}")
        val v = view(p.id)
        if (v == null) {
            s.out.println("    (nothing shows yet)")
            return
        }
        Screen.lines(v, "  ", widget = true).forEach { s.out.println(it) }
    }

    fun printAll(s: Session) {
        if (placed.isEmpty()) s.out.println("device: no widget is placed")
        for (p in placed.values) print(s, p)
    }

    // ---- the launcher's part after each update

    /**
     * Called by DeviceAppWidgetManager on the main thread when widget [id] got new views: the launcher shows them in
     * the widget's AppWidgetHostView (which a later update's setRemoteAdapter needs) and lays them out.
     */
    @JvmStatic
    fun updated(id: Int, view: View?) {
        if (view == null) return
        if (view.parent == null) {
            val host = AppWidgetHostView(app)
            host.setAppWidget(id, placed[id]?.info)
            host.addView(view)
        }
        layout(view.parent as View)
    }

    /** Called by DeviceAppWidgetManager when the launcher cannot apply the app's views (it shows its error view). */
    @JvmStatic
    fun failed(id: Int, e: RuntimeException) {
        println("device: widget #$id: the launcher cannot show the app's views (\"Problem loading widget\"): $e")
    }

    /** Called by DeviceAppWidgetManager on the main thread: the app says the data of list [viewId] of widget [id] changed. */
    @JvmStatic
    fun dataChanged(id: Int, viewId: Int) {
        val root = view(id) ?: return
        val list = root.findViewById<View>(viewId) as? AdapterView<*> ?: return
        (list.adapter as? android.widget.RemoteViewsAdapter)?.notifyDataSetChanged()
        layout(root.parent as? View ?: root)
    }

    /** The factory of the list service [intent] names (see [factories]); null when the service is not in the build. */
    @JvmStatic
    fun factory(intent: Intent): RemoteViewsService.RemoteViewsFactory? {
        val key = Intent.FilterComparison(intent)
        factories[key]?.let { return it }
        val name = intent.component?.className
            ?: app.packageManager.resolveService(intent, 0)?.serviceInfo?.name ?: return null
        val service = services[name] ?: try {
            Robolectric.buildService(Class.forName(name, false, app.classLoader).asSubclass(RemoteViewsService::class.java), intent)
                .create().also { services[name] = it }
        } catch (e: ClassNotFoundException) {
            println("device: the widget's list service $name is not in the build")
            return null
        }
        val factory = service.get().onGetViewFactory(Intent(intent))
        factories[key] = factory
        factory.onCreate()
        factory.onDataSetChanged()
        return factory
    }

    /** Row [position] of a list: the factory's RemoteViews applied as a list row (else its loading view). */
    @JvmStatic
    fun row(factory: RemoteViewsService.RemoteViewsFactory, position: Int, parent: ViewGroup): View {
        val rv = factory.getViewAt(position) ?: factory.loadingView ?: return FrameLayout(parent.context)
        rv.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD)
        return rv.apply(parent.context, parent)
    }

    /** Lays [root] (a widget's host view) out the width of the screen and at most its height. */
    private fun layout(root: View) {
        val dm = app.resources.displayMetrics
        fun force(v: View) {
            v.forceLayout()
            if (v is ViewGroup) for (i in 0 until v.childCount) force(v.getChildAt(i))
        }
        force(root)
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        } catch (e: RuntimeException) {
            // A list row the launcher cannot apply: it shows the row's error; the app goes on.
            println("device: a widget's list cannot show its rows: $e")
        }
    }

    // ---- touching a widget

    /** The placed widget [name] (provider simple or full class name, or #ID). */
    fun find(name: String): Placed {
        name.removePrefix("#").toIntOrNull()?.let { id -> placed[id]?.let { return it } }
        return placed.values.firstOrNull { it.name == name || it.provider.className == name }
            ?: throw IllegalArgumentException("no widget $name is placed (${placed.values.joinToString(" ") { "#${it.id} ${it.name}" }.ifEmpty { "none" }})")
    }

    fun tap(s: Session, widget: String, what: String, quoted: Boolean, index: Int) {
        val p = find(widget)
        val root = view(p.id) ?: throw IllegalArgumentException("widget #${p.id} ${p.name} shows nothing")
        val found = Screen.find(listOf(Win(root, android.view.WindowManager.LayoutParams(), "widget", p.name, null)), what, quoted)
        require(found.isNotEmpty()) { "no view ${if (quoted) "\"$what\"" else what} shows on widget #${p.id} ${p.name}" }
        require(index in 1..found.size) { "only ${found.size} views match $what" }
        val v = found[index - 1]
        s.out.println("device: tap on widget #${p.id} ${p.name}: ${Screen.describe(v, widget = true) ?: v.javaClass.simpleName}")
        var c: View? = v
        while (c != null) {
            val parent = c.parent
            if (parent is AdapterView<*>) {
                val pos = parent.getPositionForView(c)
                parent.performItemClick(c, pos, parent.getItemIdAtPosition(pos))
                break
            }
            if (c.hasOnClickListeners()) {
                c.performClick()
                break
            }
            c = parent as? View
        }
        if (c == null) s.out.println("device: nothing happens (the view has no click)")
        s.followPendingIntentStarts()
    }
}
