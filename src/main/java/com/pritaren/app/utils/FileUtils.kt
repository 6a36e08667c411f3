/*
 * Static file helpers for an Android app. They write streams to files with progress, publish files
 * to the shared gallery or Downloads collection through MediaStore, and convert to and from
 * Base64. They also parse names and extensions, format sizes, and turn content URIs into file
 * paths or local copies. The copy overloads all run through the OnMoveListener form of
 * copyFieUriToInnerStorage and adapt its single boolean to FileCallback, OnCopyFileCallBack or
 * FileCopyCallback. getPath picks a strategy from the URI authority and scheme, and most branches
 * end in getDataColumn, which reads the DATA column of the first matching row.
 */
package com.pritaren.app.utils

import com.pritaren.app.callback.FileCopyCallback
import android.annotation.TargetApi
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.core.content.FileProvider
import com.tencent.smtt.sdk.MimeTypeMap
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.pow

class FileUtils {
    /**
     * Companion members act as static methods, so callers use FileUtils.method() directly; the
     * companion declares no fields, so nothing is kept between calls.
     */
    companion object {

        /**
         * Only builds the path string, ending in a slash so a file name can be appended; the
         * folder is not created here, so callers must call mkdirs before writing into it.
         */
        fun getCrashDir(mContext: Context): String {
            return mContext.cacheDir.absolutePath + "/crash_logInfo/"
        }

        /**
         * 创建用户保存拍后照片的文件路径
         */
        fun getSaveFile(context: Context): File? {
            // The name is fixed inside internal files storage, so each new photo replaces the
            // previous one; the File is returned whether or not anything exists there yet.
            return File(context.filesDir, "id_card_pic.jpg")
        }

        /**
         * 根据文件的绝对路径，删除指定的文件
         *
         * @param filePath 文件的绝对路径
         * @return 是否删除成功
         */
        fun deleteFileWithPath(filePath: String?): Boolean {
            // Gives true only when the path names an existing regular file, and that true is
            // returned after calling delete without looking at what delete reports; null, empty,
            // missing or directory paths give false.
            val isDeleteSuccess = false
            if (!StringUtils.isNullOrEmpty(filePath)) {
                val sm = SecurityManager()
                val f = File(filePath)
                sm.checkDelete(filePath)
                if (f.isFile) {
                    f.delete()
                    return true
                }
            }
            return isDeleteSuccess
        }

        /**
         * 删除文件夹及文件
         */
        fun deleteDir(dir: File?) {
            // Removes the direct entries of dir and then dir itself, but only when dir had at
            // least one entry; an empty directory is left in place.
            if (dir == null || !dir.exists() || !dir.isDirectory)
                return
            else {
                val fileArray = dir.listFiles()
                if (fileArray != null && fileArray.isNotEmpty()) {
                    for (file in dir.listFiles()!!) {
                        if (file != null) {
                            if (file.exists())
                                file.delete()
                        }
                    }
                    dir.delete()
                }
            }
        }

        /**
         * Copies all of inputStream into dir/fileName in 2048-byte chunks, creating missing
         * folders and replacing any old file, and gives true on success or false if anything
         * throws. Both streams are closed in finally, so the caller must not reuse inputStream
         * afterwards.
         */
        fun saveFileToLocal(
            inputStream: InputStream?,
            total: Long?,
            dir: String?,
            fileName: String?,
            onProgressChange: OnProgressChange?
        ): Boolean? {
            var fos: FileOutputStream? = null
            try {
                var written: Long = 0
                val bytes = ByteArray(2048)

                // A null dir makes the File constructor throw, which is caught below and turns
                // into false.
                val dirFile = File(dir)
                if (!dirFile.exists()) {
                    dirFile.mkdirs()
                }
                val file = File(dirFile, fileName)
                // The old file is removed and a new empty one created before the output stream
                // opens.
                if (file.exists()) {
                    file.delete()
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                fos = FileOutputStream(file)
                // A null inputStream throws on the assertion here and the method returns false.
                var c: Int = inputStream!!.read(bytes)
                while (c != -1) {
                    fos.write(bytes, 0, c)
                    written += c.toLong()
                    c = inputStream.read(bytes)
                    // Progress is reported only when total is known: written * 100 / total
                    // truncated to an int, e.g. 4096 of 10000 bytes gives 40. Each callback also
                    // gets the destination file.
                    total?.let {
                        val progress = (written.toFloat() / it.toFloat() * 100).toInt()
                        if (onProgressChange != null) {
                            onProgressChange.onProgress(progress, file)
                        }
                    }
                }
                fos.flush()
                return true
            } catch (e: Exception) {
                return false
            } finally {
                try {
                    fos?.close()
                    inputStream?.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * 更新相册
         */
        fun updateImageGallery(context: Context, file: File) {
            // Publishes a copy of file to the gallery under the lowercase base name plus current
            // millis plus extension, e.g. Photo.JPG at millis 123 becomes photo123.jpg. Every
            // failure is logged and swallowed.
            try {
                val extension = getLast(file)
                val fileName = "${getName(file)}${System.currentTimeMillis()}${extension}"
                // From Android 10 a row is inserted into the Images collection under DCIM by
                // relative path and the bytes are streamed into the returned URI; a null insert
                // result ends the method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues()
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                    val resolver = context.contentResolver
                    val insertUri =
                        resolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                            ?: return
                    var out: OutputStream?
                    if (insertUri != null) {
                        out = resolver.openOutputStream(insertUri)
                        if (out != null) {
                            val inputStream = FileInputStream(file)
                            android.os.FileUtils.copy(inputStream, out)
                            inputStream.close()
                            out.close()
                        }
                    }
                } else {
                    // Before Android 10 the legacy insertImage call stores a copy under the
                    // generated title, then the original path is passed to the media scanner so it
                    // is indexed as well.
                    try {
                        context.contentResolver ?: return
                        MediaStore.Images.Media.insertImage(
                            context.contentResolver,
                            file.absolutePath,
                            fileName,
                            null
                        )
                    } catch (e: Exception) {
                        LogUtils.d("inserGallerytError", e.message.toString())
                    }
                    MediaScannerConnection.scanFile(
                        context, arrayOf(file.absolutePath),
                        null, null
                    )
                }

            } catch (e: Exception) {
                LogUtils.d("insertError", e.message.toString())
            }
        }

        /**
         * 更新文档
         */
        fun insertFileToDocument(context: Context, file: File, fileName: String?): Boolean {
            // Copies file into shared storage. The display name is fileName, or the file's
            // lowercase base name when fileName is empty, followed by current millis and the
            // extension. The result is false only when an exception was thrown.
            try {
                val extension = getLast(file)
                val displayName =
                    "${if (!fileName.isNullOrEmpty()) fileName else getName(file)}${System.currentTimeMillis()}${extension}"
                // From Android 10 the row goes into the Downloads collection at the Downloads
                // relative path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues()
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName) //文件名
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "application/*") //文件格式,比如视频是video/mp4,音频是audio/mp3等等
                    values.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS
                    )
                    val resolver = context.contentResolver
                    val insertUri =
                        resolver?.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    if (insertUri != null) {
                        val out = resolver?.openOutputStream(insertUri)
                        if (out != null) {
                            val inputStream = FileInputStream(file)
                            android.os.FileUtils.copy(inputStream, out)
                            inputStream.close()
                            out.close()
                        }
                    }
                } else {
                    // The Downloads collection only exists from Android 10, so older versions
                    // insert the row into the external Video collection with DATE_ADDED in seconds
                    // (millis / 1000). The bytes are then written through a write-mode file
                    // descriptor in 4 KB chunks.
                    val resolver = context.contentResolver
                    val values = ContentValues()
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    values.put(MediaStore.MediaColumns.TITLE, file.name)
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "application/*")
                    values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                    val insertUri =
                        resolver?.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                    if (insertUri != null) {
                        val parcelLff = resolver?.openFileDescriptor(insertUri, "w")
                        val inputStream = FileInputStream(file)
                        val fos = FileOutputStream(parcelLff?.fileDescriptor)
                        //读取并保存
                        val buff = ByteArray(1024 * 4)
                        while (true) {
                            val len = inputStream.read(buff)
                            if (len == -1) {
                                break
                            }
                            fos.write(buff, 0, len)
                        }
                        fos.flush()
                        fos.close()
                        inputStream.close()
                    }
                }
            } catch (e: Exception) {
                LogUtils.d("insertError", e.message.toString())
                return false
            }
            return true
        }

        /**
         * base64转输入流
         *
         * @param base64 base64字符串，可带","分隔的前缀
         */
        fun base64ToInputStream(base64: String?): InputStream? {
            // Splitting on commas drops a data-URI style prefix: for "prefix,payload" the second
            // part is decoded, and for any other count of parts the first. Flag 0 is
            // Base64.DEFAULT. The result is null for null input or when decoding throws.
            var stream: InputStream? = null
            var bytes: ByteArray
            try {
                val base64Arr = base64?.split(",")
                base64Arr?.let {
                    bytes = Base64.decode(if (base64Arr.size == 2) base64Arr[1] else base64Arr[0], 0)
                    stream = ByteArrayInputStream(bytes)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return stream
        }


        /**
         * 将文件流转换成base64 将当前文件进行base64转码
         */
        fun fileToBase64(file: File?): String? {
            // The buffer is sized by available(), and only the byte count returned by a single
            // read is encoded. The result is null for a null, missing or unreadable file, because
            // the exception is only printed.
            var data: String? = null
            var input: FileInputStream? = null
            try {
                input = FileInputStream(file)
                val buffer = ByteArray(input.available())
                data = Base64.encodeToString(buffer, 0, input.read(buffer), 0)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    input?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return data
        }

        /**
         * 读取数据流
         *
         * @param file 文件路径
         * @return 数组
         * @throws IOException 错误
         */
        @Throws(IOException::class)
        fun readStream(file: String?): ByteArray? {
            // Reads the whole file into memory in 1 KB chunks. Unlike most helpers here it does
            // not catch, so IOException, including a not-found path, reaches the caller.
            val input = FileInputStream(file)
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var len = 0
            while (input.read(buffer).also { len = it } != -1) {
                outputStream.write(buffer, 0, len)
            }
            outputStream.close()
            input.close()
            return outputStream.toByteArray()
        }


        /**
         * Turns a URL into a local file name in four steps: keep the text after the last slash, or
         * current millis when that is empty; cut names over 20 chars to their last 15; append .pdf
         * when isFile rejects the extension; strip ?, ..., # and %. For example
         * ".../download?id=12" becomes download?id=12.pdf, then downloadid=12.pdf.
         */
        fun parseName(url: String?): String {
            var fileName = url?.substring(url.lastIndexOf("/") + 1)
            if (TextUtils.isEmpty(fileName)) {
                fileName = System.currentTimeMillis().toString()
            }
            // Null and empty were replaced above, so the assertion cannot fail and lets the
            // compiler treat fileName as non-null below.
            fileName!!

            // For example the 30-char abcdefghijklmnopqrstuvwxyz.pdf keeps its last 15 chars,
            // pqrstuvwxyz.pdf, so the extension survives.
            if (fileName.length > 20) {
                //避免文件名过长
                fileName = fileName.substring(fileName.length - 15)
            }
            // The extension check runs before the character stripping, so a name such as a.pdf?
            // ends up as a.pdf?.pdf and then a.pdf.pdf.
            if (!isFile(fileName)) {
                fileName = "$fileName.pdf"
            }
            fileName = fileName.replace("?", "")
                .replace("...", "")
                .replace("#", "")
                .replace("%", "")
            return fileName
        }

        /**
         * Without a slash lastIndexOf gives -1, so substring(0) returns the whole string; null
         * input throws on the assertion.
         */
        fun parseName2(url: String?): String {
            return url!!.substring(url.lastIndexOf("/") + 1)
        }

        fun getMimeType(file: File?): String? {
            var suffix: String? = getSuffix(file) ?: return "*/*"
            var mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix)
            return if (mime == null || mime.isEmpty()) "*/*" else mime
        }

        //返回扩展名
        fun getSuffix(file: File?): String? {
            var suffix: String? = null
            if (file == null || !file.exists() || file.isDirectory) {
                return suffix
            }
            val fileName: String = file.name
            if (fileName == "" || fileName.endsWith(".")) {
                return suffix
            }
            val index = fileName.lastIndexOf(".")
            if (index != -1) {
                suffix = fileName.substring(index + 1).lowercase(Locale.getDefault())
            }
            return suffix
        }

        fun getSuffix(url: String?): String {
            if (url == null || url.isEmpty()) {
                return ""
            }
            var suffix: String = ""
            val index = url.lastIndexOf(".")
            if (index != -1) {
                suffix = url.substring(index + 1).lowercase(Locale.getDefault())
            }
            return suffix
        }

        /**
         * Gives the lowercased part before the last dot, e.g. My.Photo.JPG gives my.photo. Null in
         * the same cases as getSuffix(File), including a name with no dot.
         */
        fun getName(file: File?): String? {
            var suffix: String? = null
            if (file == null || !file.exists() || file.isDirectory) {
                return suffix
            }
            val fileName: String = file.name
            if (fileName == "" || fileName.endsWith(".")) {
                return suffix
            }
            val index = fileName.lastIndexOf(".")
            if (index != -1) {
                suffix = fileName.substring(0, index).lowercase(Locale.getDefault())
            }
            return suffix
        }

        /**
         * Like getSuffix(File) but keeps the dot, e.g. IMG.JPG gives .jpg, so it can be appended
         * to a base name as the gallery and document inserts do.
         */
        fun getLast(file: File?): String? {
            var suffix: String? = null
            if (file == null || !file.exists() || file.isDirectory) {
                return suffix
            }
            val fileName: String = file.name
            if (fileName == "" || fileName.endsWith(".")) {
                return suffix
            }
            val index = fileName.lastIndexOf(".")
            if (index != -1) {
                suffix = fileName.substring(index).lowercase(Locale.getDefault())
            }
            return suffix
        }

        /**
         * 按UTF-8读取指定路径文件的内容
         */
        fun readFileInputStream(context: Context, fileName: String?): String {
            // Reads in a single read sized by available() and decodes the bytes as UTF-8; any
            // failure is printed and an empty string is returned.
            var string = ""
            try {
                val file = FileInputStream(fileName)
                val buffer = ByteArray(file.available())
                file.read(buffer)
                string = String(buffer, charset("UTF-8"))
                file.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return string
        }

        /**
         * 获取视频是否是横屏
         */
        @Throws(IOException::class)
        fun getVideoRoration(mUri: String?): Boolean {
            //调用系统的MediaMetadataRetriever获取视频宽高属性
            val mmr = MediaMetadataRetriever()
            // Gives true when the video is wider than it is tall. Sources starting with http are
            // opened with a fixed User-Agent header, and any other string is treated as a local
            // path. When opening fails or width or height is missing, the exception is logged and
            // true is returned; release runs in finally in every case.
            try {
                if (mUri != null) {
                    val headers: HashMap<String, String?> = HashMap()
                    headers["User-Agent"] =
                        "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1"
                    if (mUri.startsWith("http")) {
                        mmr.setDataSource(mUri, headers)
                    } else {
                        mmr.setDataSource(mUri)
                    }
                }
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)//视频的宽度
                val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)//视频的高度
                return Integer.parseInt(width!!) > Integer.parseInt(height!!)
            } catch (e: Exception) {
                Log.e("TAG", "MediaMetadataRetriever exception $e")
                e.printStackTrace()
            } finally {
                mmr.release()
            }
            return true
        }

        /**
         * 是否是文档
         */
        fun isFile(url: String?): Boolean {
            // A case-sensitive suffix test, used by parseName to decide whether to append .pdf.
            // The first types match only in all-lowercase or all-uppercase form, and the last
            // seven only in lowercase, so report.Pdf and data.CSV give false.
            if (!url.isNullOrEmpty()) {
                if (url.endsWith(".docx")
                    || url.endsWith(".DOCX")
                    || url.endsWith(".ppt")
                    || url.endsWith(".PPT")
                    || url.endsWith(".pptx")
                    || url.endsWith(".PPTX")
                    || url.endsWith(".doc")
                    || url.endsWith(".DOC")
                    || url.endsWith(".pdf")
                    || url.endsWith(".PDF")
                    || url.endsWith(".xls")
                    || url.endsWith(".XLS")
                    || url.endsWith(".xlsx")
                    || url.endsWith(".XLSX")
                    || url.endsWith(".txt")
                    || url.endsWith(".TXT")
                    || url.endsWith(".rtf")
                    || url.endsWith(".xlsm")
                    || url.endsWith(".csv")
                    || url.endsWith(".epub")
                    || url.endsWith(".dwg")
                    || url.endsWith(".chm")
                    || url.endsWith(".zip")
                ) {
                    return true
                }
            }
            return false
        }

        //是否是图片
        fun isImage(url: String?): Boolean {
            // Same case-sensitive suffix test for jpg, jpeg, png, webp, gif and svg, each in
            // all-lowercase or all-uppercase form.
            if (!url.isNullOrEmpty()) {
                if (url.endsWith(".jpg")
                    || url.endsWith(".JPG")
                    || url.endsWith(".jpeg")
                    || url.endsWith(".JPEG")
                    || url.endsWith(".png")
                    || url.endsWith(".PNG")
                    || url.endsWith(".webp")
                    || url.endsWith(".WEBP")
                    || url.endsWith(".gif")
                    || url.endsWith(".GIF")
                    || url.endsWith(".svg")
                    || url.endsWith(".SVG")
                ) {
                    return true
                }
            }
            return false
        }

        //是否是图片
        fun isImage2(url: String?): Boolean {
            // Narrower than isImage: only jpg, jpeg and png count, so a.gif is true there but
            // false here.
            if (!url.isNullOrEmpty()) {
                if (url.endsWith(".jpg")
                    || url.endsWith(".JPG")
                    || url.endsWith(".jpeg")
                    || url.endsWith(".JPEG")
                    || url.endsWith(".png")
                    || url.endsWith(".PNG")
                ) {
                    return true
                }
            }
            return false
        }

        /** 创建一个图片文件  */
        @Throws(IOException::class)
        fun createImageFile(context: Context): File? {
            // createTempFile inserts random digits between prefix and suffix, so two calls in the
            // same second still get distinct files, e.g. JPEG_<stamp>_<digits>.jpg. If
            // getExternalFilesDir returns null, the file goes to the default temporary directory.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "JPEG_${timeStamp}_"
            val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            return File.createTempFile(
                imageFileName,  /* prefix */ ".jpg",  /* suffix */ storageDir /* directory */
            )
        }

        /**
         * Picks the unit from the base-1024 logarithm and rounds to a whole number. For 1536 bytes
         * log1024 is about 1.06, so group 1 and 1536 / 1024 = 1.5, which DecimalFormat rounds
         * half-even to 2, giving "2 KB". Null, empty or missing files give "0" with no unit.
         */
        fun getReadableFileSize(file: File?): String? {
            if (file == null) return "0"
            val size = file.length()
            if (size <= 0) return "0"
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
            return (DecimalFormat("#").format(size / Math.pow(
                1024.0,
                digitGroups.toDouble()
            )).toString() + " " + units[digitGroups])
        }

        /**
         * Same formatting for a raw byte count, e.g. 5,000,000 bytes: log1024 is about 2.22, so
         * group 2, and 5,000,000 / 1,048,576 is about 4.77, shown as "5 MB".
         */
        fun getFileSize(size: Long): String? {
            if (size <= 0) return "0"
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
            return DecimalFormat("#").format(
                size / 1024.0.pow(digitGroups.toDouble())
            ).toString() + " " + units[digitGroups]
        }

        interface MoveSuccess {
            fun callBak()
        }

        fun fileToUri(context: Context, file: File?): Uri? {
            if (file == null) return null
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
            } else {
                Uri.fromFile(file)
            }
        }

        /**
         * 从输入流中拷贝数据至本地文件
         */
        fun copyFieUriToInnerStorage(
            context: Context,
            uri: Uri,
            destFile: File,
            onMoveListener: OnMoveListener? = null
        ) {
            // Streams the content behind uri into destFile in 4 KB chunks, replacing any existing
            // destFile. Exceptions while opening, reading or writing are swallowed and leave
            // copied false.
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            var copied = false
            try {
                inputStream = context.contentResolver.openInputStream(uri)
                if (destFile.exists()) {
                    destFile.delete()
                }
                outputStream = FileOutputStream(destFile)
                val buf = ByteArray(1024 * 4)
                var readNum: Int
                // A null stream from openInputStream throws on the assertion and counts as a
                // failed copy.
                while (inputStream!!.read(buf).also { readNum = it } >= 0) {
                    outputStream.write(buf, 0, readNum)
                }
                copied = true
            } catch (e: Exception) {
            } finally {
                try {
                    // Flushing and syncing the descriptor push the bytes to storage before the
                    // listener runs, so a caller that opens destFile in the callback sees the full
                    // content.
                    outputStream?.flush()
                    outputStream?.fd?.sync()
                    outputStream?.close()
                    inputStream?.close()
                } catch (e: Exception) {
                }
                // This sits in finally, so the listener is always called; it gets true only when the
                // whole source was read and written.
                onMoveListener?.moveResult(copied)
            }
        }

        /**
         * 拷贝完成后回调拷贝得到的文件，目标文件不存在时回调 null
         */
        fun copyFieUriToInnerStorage(context: Context, uri: Uri, destFile: File, fileCallback: FileCallback?) {
            copyFieUriToInnerStorage(context, uri, destFile, object : OnMoveListener {
                override fun moveResult(result: Boolean) {
                    // A failed copy also gives null, even when a partial destFile remains on disk.
                    fileCallback?.copyFile(if (result && destFile.exists()) destFile else null)
                }
            })
        }

        /**
         * 拷贝完成后目标文件存在时回调 copySuccess，否则回调 copyFail
         */
        fun copyFieUriToInnerStorage(context: Context, uri: Uri, destFile: File, copyFileCallBack: OnCopyFileCallBack?) {
            copyFieUriToInnerStorage(context, uri, destFile, object : OnMoveListener {
                override fun moveResult(result: Boolean) {
                    // Exactly one of the two callbacks runs for each copy.
                    if (result && destFile.exists()) copyFileCallBack?.copySuccess() else copyFileCallBack?.copyFail()
                }
            })
        }

        /**
         * 拷贝成功后回调 copyFileFinish
         */
        fun copyFieUriToInnerStorage(context: Context, uri: Uri, destFile: File, fileCopyCallback: FileCopyCallback?) {
            copyFieUriToInnerStorage(context, uri, destFile, object : OnMoveListener {
                override fun moveResult(result: Boolean) {
                    // Only success is reported; after a failed copy fileCopyCallback gets no call.
                    if (result) fileCopyCallback?.copyFileFinish()
                }
            })
        }

        /**
         * 路径或地址的扩展名（不含"."，小写）
         */
        fun getFileSuffix(path: String?): String {
            // Uses the same last-dot rule as getSuffix(String), applied to the whole path.
            return getSuffix(path)
        }

        /**
         * Turns a URI into a filesystem path string by provider. External-storage documents
         * resolve by splitting the document id, and Downloads documents by raw path, media-store
         * id or numeric download id. Media documents resolve by collection and row id, other
         * content URIs by the DATA column, and file URIs by their path. Null context or uri gives
         * "" and an unmatched case gives null.
         */
        @TargetApi(Build.VERSION_CODES.KITKAT)
        fun getPath(context: Context?, uri: Uri?): String? {
            if (context == null || uri == null) {
                return ""
            }

            // DocumentProvider
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // ExternalStorageProvider
                if (isExternalStorageDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    if (!StringUtils.isNullOrEmpty(docId)) {
                        // External-storage ids have the form volume:relativePath, e.g.
                        // primary:Download/a.pdf gives the external storage root plus
                        // /Download/a.pdf.
                        val split = docId.split(":".toRegex()).toTypedArray()
                        if (split.isNotEmpty()) {
                            val type = split[0]
                            val tmpSdCardId: String = "25DA-14E4"
                            // The hard-coded id and primary both resolve against the primary
                            // external storage root; any other volume falls through to the final
                            // null.
                            if (tmpSdCardId.equals(type, ignoreCase = true) && split.size > 1) {
                                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                            } else if ("primary".equals(type, ignoreCase = true) && split.size > 1) {
                                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                            }
                        }
                    }
                } else if (isDownloadsDocument(uri)) {
                    val id = DocumentsContract.getDocumentId(uri)
                    if (!StringUtils.isNullOrEmpty(id)) {
                        // Recent releases give "raw:<path>" (the path itself) or "msf:<id>" (a row
                        // of the media store's files) instead of a numeric download id.
                        if (id!!.startsWith("raw:")) return id.substring(4)
                        if (id.startsWith("msf:")) {
                            return getDataColumn(context, MediaStore.Files.getContentUri("external"), "_id=?", arrayOf(id.substring(4)))
                        }
                        // Any other id is parsed as a number; a non-numeric id makes toLong throw,
                        // and that exception leaves getPath uncaught.
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            id.toLong()
                        )
                        return getDataColumn(context, contentUri, null, null)
                    }
                } else if (isMediaDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    if (!StringUtils.isNullOrEmpty(docId)) {
                        // For media documents the id is "type:rowId", e.g. "image:42". The row id
                        // becomes the _id=? selection argument against the matching collection, or
                        // against all files for another type, e.g. "document:42".
                        val split = docId!!.split(":".toRegex()).toTypedArray()
                        // An id without a colon skips the lookup and ends in the final null.
                        if (split.size > 1) {
                            val type = split[0]
                            var contentUri: Uri? = null
                            if ("image" == type) {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            } else if ("video" == type) {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            } else if ("audio" == type) {
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            } else {
                                contentUri = MediaStore.Files.getContentUri("external")
                            }
                            return getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
                        }
                    }
                }
            } // MediaStore (and general)
            else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // Plain content URIs from other providers are queried directly for their DATA
                // column.
                return getDataColumn(context, uri, null, null)
            } // File
            else if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path
            }
            return null
        }

        /**
         * @param uri The Uri to check.
         * @return Whether the Uri authority is DownloadsProvider.
         */
        fun isDownloadsDocument(uri: Uri): Boolean {
            return "com.android.providers.downloads.documents" == uri.authority
        }

        /**
         * Queries uri for the DATA column alone with the optional selection and returns it from
         * the first row, or null when the cursor is null or empty. The cursor is closed in
         * finally. A null uri throws on the assertion, and query errors such as a missing column
         * reach the caller, since nothing is caught.
         */
        fun getDataColumn(
            context: Context,
            uri: Uri?,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            var cursor: Cursor? = null
            val column = MediaStore.Files.FileColumns.DATA
            val projection = arrayOf(column)
            try {
                cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow(column)
                    return cursor.getString(columnIndex)
                }
            } finally {
                cursor?.close()
            }
            return null
        }

        /**
         * @param uri The Uri to check.
         * @return Whether the Uri authority is ExternalStorageProvider.
         */
        fun isExternalStorageDocument(uri: Uri): Boolean {
            return "com.android.externalstorage.documents" == uri.authority
        }

        /**
         * @param uri The Uri to check.
         * @return Whether the Uri authority is MediaProvider.
         */
        fun isMediaDocument(uri: Uri): Boolean {
            return "com.android.providers.media.documents" == uri.authority
        }

        /**
         * @param uri The Uri to check.
         * @return Whether the Uri authority is Google Photos.
         */
        fun isGooglePhotosUri(uri: Uri): Boolean {
            return "com.google.android.apps.photos.content" == uri.authority
        }
    }

    /**
     * Gets the integer percentage that saveFileToLocal computes from bytes written and total,
     * together with the file being written.
     */
    interface OnProgressChange {
        fun onProgress(progress: Int, localFile: File)
    }

    /**
     * The base copyFieUriToInnerStorage calls this once per copy, with true only after the whole
     * source was written.
     */
    interface OnMoveListener {
        fun moveResult(result: Boolean)
    }

    /**
     * Gets the copied file, or null when the copy failed or the destination is missing.
     */
    interface FileCallback {
        fun copyFile(file: File?)
    }

    /**
     * The matching copyFieUriToInnerStorage overload calls one of these two methods per copy.
     */
    interface OnCopyFileCallBack {
        fun copySuccess()
        fun copyFail()
    }

}
