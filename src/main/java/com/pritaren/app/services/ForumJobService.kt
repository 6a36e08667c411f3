/*
 * Refreshes the forum home-screen widget from a scheduled job: onStartJob checks the ERP token
 * through ErpTokenUtils and calls getData only when the token is non-empty. getData fetches three
 * forum lists at the same time on the IO dispatcher and packs each into a ForumResultInfo. It then
 * chooses two of them for the left and right slots. saveAndSend stores both as JSON in MMKV and
 * broadcasts to ForumWidget under action names equal to the storage keys. Failure branches and the
 * normal end call jobFinished(params, false), which asks for no retry.
 */
package com.pritaren.app.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import com.google.gson.Gson
import com.pritaren.app.appwidget.ForumWidget
import com.pritaren.app.bean.ForumResultInfo
import com.pritaren.app.network.RepositoryForum
import com.pritaren.app.utils.ErpTokenUtils
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ForumJobService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        ErpTokenUtils.checkErpToken(object : ErpTokenUtils.ErpTokenCallBack {
            override fun erpToken(erpToken: String?) {
                if (!erpToken.isNullOrEmpty()) {
                    getData(params)
                } else {
                    // A null or empty token ends the job without any network request.
                    jobFinished(params, false)
                }
            }

        })
        // Returning true tells the system the job's work continues after this method returns; the
        // token check and the network calls finish asynchronously and then call jobFinished.
        return true
    }

    fun getData(params: JobParameters?) {
        val leftData = ForumResultInfo(2)
        val rightData = ForumResultInfo(3)
        val lastPost = ForumResultInfo(1)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The three requests start at once and run in parallel; the awaits below only fix
                // the order in which their results are read.
                val commentNoticeAsync = async { RepositoryForum().commentNotice() }
                val postCollectionNotice = async { RepositoryForum().postCollectionNotice() }
                val lastPostAsync = async { RepositoryForum().lastPost() }

                val commentNoticeRsp = commentNoticeAsync.await()
                val data = commentNoticeRsp.result
                if (data != null) {
                    leftData.last_page = data.last_page
                    // A post without a title becomes an empty string, and distinct keeps one entry
                    // per title, so several notices on the same post give one line.
                    leftData.titles = data.data?.map { it.post?.title ?: "" }?.distinct()
                }

                val postCollectionNoticeRsp = postCollectionNotice.await()
                // The comment notice needs only a non-null result, while this list and the latest
                // posts also need code "0".
                if (postCollectionNoticeRsp.code == "0") {
                    val data = postCollectionNoticeRsp.result
                    if (data != null) {
                        rightData.last_page = data.last_page
                        rightData.titles = data.data?.map { it.post?.title ?: "" }?.distinct()
                    }
                }

                val lastPostRsp = lastPostAsync.await()
                // A failed request (no connection, an HTTP error) keeps what the widget shows.
                if (commentNoticeRsp.result == null || postCollectionNoticeRsp.code != "0" || lastPostRsp.code != "0") {
                    jobFinished(params, false)
                    return@launch
                }
                if (lastPostRsp.code == "0") {
                    val data = lastPostRsp.result
                    if (data != null) {
                        lastPost.last_page = data.last_page
                        lastPost.titles = data.data?.map { it.title ?: "" }?.distinct()
                    }
                }
            } catch (e: Exception) {
                // a failure keeps what the widget shows
                jobFinished(params, false)
                return@launch
            }

            // A last_page of 0 counts as no data for that list. For example, leftPage 3 and
            // rightPage 0 put the comment titles left and the latest posts right. When both are 0,
            // the latest posts go left and the right slot gets nothing.
            val leftPage = leftData.last_page
            val rightPage = rightData.last_page
            if (leftPage > 0 && rightPage > 0) {
                saveAndSend(leftData, rightData)
            }
            else if (leftPage > 0 && rightPage == 0) {
                saveAndSend(leftData, lastPost)
            }
            else if (leftPage == 0 && rightPage > 0) {
                saveAndSend(lastPost, rightData)
            }
            else {
                saveAndSend(lastPost, null)
            }
            jobFinished(params, false)
        }
    }

    private fun saveAndSend(leftData: ForumResultInfo?, rightData: ForumResultInfo?) {
        // Gson writes a null slot as the JSON text null, so the right key is overwritten rather
        // than left with older data.
        MMKVUtils.encode("com.widget.forum.left.data", Gson().toJson(leftData))
        MMKVUtils.encode("com.widget.forum.right.data", Gson().toJson(rightData))

        // Each Intent targets ForumWidget explicitly, and its action tells the widget which stored
        // slot to reload.
        sendBroadcast(Intent("com.widget.forum.left.data", null, applicationContext, ForumWidget::class.java))
        sendBroadcast(Intent("com.widget.forum.right.data", null, applicationContext, ForumWidget::class.java))
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning false asks the system not to reschedule the job if it is stopped before
        // jobFinished.
        return false
    }
}
