/*
 * Callback through which the comment list hands a tapped comment's ScoreInfo to its host.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.ScoreInfo

interface CommentClickListener {
    fun onCommentClick(dataInfo: ScoreInfo)
}
