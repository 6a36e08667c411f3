/*
 * Part of the device stand-in: the user takes a screenshot. `screenshot` does what the system does: a row for the
 * picture goes into the phone's media store (MediaStore.Images, Robolectric's FakeMediaProvider: display name
 * Screenshot_<time>.png under Pictures/Screenshots; the store gives it its path `_data` and `date_added`), the screen
 * is saved as a PNG at that path, and the store tells the observers of MediaStore.Images (a ContentObserver the app
 * registered) of the new row, as the system's media store does on an insert (the fake one does not).
 */
package standin.device

import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageStore {
    fun screenshot(s: Session) {
        val resolver = s.app.contentResolver
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Screenshot_" + SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date()) + ".png")
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Screenshots")
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        val path = resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        Screen.shot(s.windows(), File(path))
        s.out.println("device: screenshot $uri saved as $path")
        resolver.notifyChange(uri, null)
    }
}
