/*
 * Opens documents and pictures as a page would, and checks the preview screens: OpenFileActivity
 * with its reader, watermark, share and copy buttons, plus the two picture viewers. Tests start
 * either from a page call made through openPage and page.js, or by starting ShowPicActivity and
 * ShowPicActivity2 directly with extras. Files come from the data folder served at page.server.
 * The store supplies the token and the values the watermark text is built from. Most steps wait a
 * second so the screen can load before it is read.
 */
package com.pritaren.app.web

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.pritaren.app.R
import com.pritaren.app.activity.common.ShowPicActivity
import com.pritaren.app.activity.common.ShowPicActivity2
import com.pritaren.app.utils.Watermark
import com.tencent.tbs.reader.TbsFileInterfaceImpl
import com.umeng.socialize.ShareAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.device.DeviceRunner
import standin.device.DeviceSetup

/** J53/J54: the document preview a page opens (reader, watermark, share, copy) and the picture viewers. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/web/files",
    store = ["Global.globalToken t1", "Global.salecode S001", "Global.empname Zhang"])
class FilePreviewTest {
    /**
     * Each test instance gets a new WebPage.
     */
    private val page = WebPage()

    @After fun close() = page.close()

    private fun openPage() =
        page.run("intent android.intent.action.VIEW url=https://pages.example/a.html class=com.pritaren.app.activity.common.WebViewActivity")

    /** Whether the user's watermark lies over the screen now showing. */
    private fun watermarkShows(): Boolean {
        // The watermark is one shared instance. It counts as shown only when its layout hangs in
        // the top activity's content view and still has a background, so a cleared background
        // reads as off.
        val w = Watermark.getInstance()
        val content = page.session.top!!.findViewById<ViewGroup>(android.R.id.content)
        // === compares identity, so a layout still attached to an earlier screen does not count.
        return w.layout?.parent === content && w.layout.background != null
    }

    @Test fun documentOpensInTheReaderWithWatermarkAndShares() {
        openPage()
        // As the asserts below show, the second argument becomes the screen title and the third
        // the share title; with the share mode, copy_btn stays hidden.
        page.js("ydwf.openPdfFile('${page.server}/files/plan.docx','计划书','分享标题','说明','','plan','share')")
        page.run("wait 1")
        assertEquals("OpenFileActivity", page.top())
        val activity = page.session.top!!
        assertEquals("计划书", activity.findViewById<TextView>(R.id.title_tv).text.toString())
        // The reader was handed a path ending in the file's name.
        assertTrue(TbsFileInterfaceImpl.openedFiles.last().endsWith("/plan.docx"))
        assertTrue(watermarkShows())
        // The watermark text joins a company name, the stored empname and the stored salecode,
        // with six spaces between each.
        assertEquals("示例公司      Zhang      S001", Watermark.getInstance().drawable.mText)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.copy_btn).visibility)
        page.run("tap share_btn")
        page.run("tap \"WEIXIN\"")
        page.run("wait 0.5")
        // Only the start of the record is checked: the platform, the file address as the link, and
        // the share title.
        assertTrue(ShareAction.shared.last().startsWith("WEIXIN UMWeb{url=${page.server}/files/plan.docx, title=分享标题"))
    }

    @Test fun pdfGoesToThePdfViewAndHideWaterLeavesTheWatermarkOff() {
        openPage()
        // TBSopen takes the title and then the address; hideWater=Y in the address's query keeps
        // the watermark off.
        page.js("ydwf.TBSopen('条款','${page.server}/files/plan.pdf?hideWater=Y')")
        page.run("wait 1")
        val activity = page.session.top!!
        assertEquals("OpenFileActivity", page.top())
        // A pdf shows in pdfView, while the reader's root rl_root stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pdfView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rl_root).visibility)
        assertTrue(!watermarkShows())
    }

    @Test fun copyPutsTheLinkOnTheClipboardAndReportsIt() {
        openPage()
        // The copy mode shows copy_btn, and the R7 argument later appears in the body of the share
        // log request.
        page.js("ydwf.openPdfFile('${page.server}/files/plan.docx','计划书','','','','plan','copy','R7','')")
        page.run("wait 1")
        page.run("tap copy_btn")
        page.run("wait 1")
        val clip = page.session.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard holds exactly the file address.
        assertEquals("${page.server}/files/plan.docx", clip.primaryClip!!.getItemAt(0).text.toString())
        val req = page.session.backend!!.requests.first { it.path.endsWith("/report/share/log") }
        // The copy is also reported to the server, with R7 in the body.
        assertTrue(req.body.contains("R7"))
    }

    @Test fun picturePagerOpensAtThePosition() {
        // The middle address is empty, so the pager is given two real pictures.
        val urls = arrayListOf("${page.server}/img/a.png", "", "${page.server}/img/b.png")
        page.session.start(Intent(page.session.app, ShowPicActivity::class.java)
            .putStringArrayListExtra("urls", urls).putExtra("position", 1).putExtra("title", "附件"), -1)
        page.run("wait 1")
        val activity = page.session.top!!
        assertEquals("附件", activity.findViewById<TextView>(R.id.title_tv).text.toString())
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        // the empty address adds no page
        assertEquals(2, pager.adapter!!.count)
        // The given position 1 is used as the pager index even though the empty address was
        // dropped.
        assertEquals(1, pager.currentItem)
        page.run("tap back_btn")
        // back_btn finishes the viewer.
        assertTrue(activity.isFinishing)
    }

    @Test fun singlePictureFillsTheWidth() {
        page.session.start(Intent(page.session.app, ShowPicActivity2::class.java)
            .putExtra("url", "${page.server}/img/a.png").putExtra("title", "海报"), -1)
        page.run("wait 1")
        val image = page.session.top!!.findViewById<ImageView>(R.id.imageView)
        assertNotNull(image.drawable)
        val width = page.session.app.resources.displayMetrics.widthPixels
        assertEquals(width, image.layoutParams.width)
        // The height is half the screen width: at 360dp and xhdpi the width is 720 px, so the
        // height is 10 * 720 / 20 = 360 px.
        assertEquals(10 * width / 20, image.layoutParams.height)
    }
}
