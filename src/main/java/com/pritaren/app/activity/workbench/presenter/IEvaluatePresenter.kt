/*
 * Contract for submitting a score with doScore and reporting completion through scoreSuccess.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ScoreRequestInfo

interface IEvaluatePresenter : BaseInterface {
    fun doScore(info: ScoreRequestInfo?)
    fun scoreSuccess()
}
