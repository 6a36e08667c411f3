/*
 * Copies the content behind a Uri into a File through FileUtils and, when the copy succeeds,
 * appends that File to a shared list. The Uri, File and list come in Ref holders, so their
 * elements are read when invoke runs.
 */
package com.pritaren.app.fragment.view

import android.net.Uri
import com.pritaren.app.utils.FileUtils
import java.io.File
import kotlin.jvm.internal.Ref

class CopyUriLambda(
    private val uri: Ref.ObjectRef<*>,
    private val destFile: Ref.ObjectRef<*>,
    private val storageList: Ref.ObjectRef<*>,
    private val fragment: TaskAnnexFragment
) {
    fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        FileUtils.copyFieUriToInnerStorage(fragment.requireActivity(), (uri.element as Uri), (destFile.element as File),
            object : FileUtils.OnMoveListener {
                override fun moveResult(result: Boolean) {
                    if (result) {
                        (storageList.element as MutableList<File>).add((destFile.element as File))
                        if (fragment.isLarge((destFile.element as File).absolutePath)) {
                        }
                    }
                }
            }
        )
    }
}
