/*
 * Parses page-supplied JSON into a SceneInfo and jumps to that scene through JumpUtils. It uses
 * sceneId, falling back to id when sceneId is null. Null or empty input does nothing.
 */
package com.pritaren.app.utils

import android.content.Context
import com.pritaren.app.bean.SceneInfo

internal class FunctionJumpAction(private val infoStr: String?,
                                  private val javaScriptObject: JavaScriptObject) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        if (!infoStr.isNullOrEmpty()) {
            val info = GsonUtils().myGson().fromJson(infoStr, SceneInfo::class.java)
            JumpUtils.doJump(
                javaScriptObject.mContxt,
                "", 2, info.jumpBeforeEvent, "SCENE", info.sceneId ?: info.id
            )
        }
    }
}
