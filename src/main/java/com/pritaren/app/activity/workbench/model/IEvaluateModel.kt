/*
 * Declares one score submission that accepts a nullable request.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.bean.ScoreRequestInfo

interface IEvaluateModel {
    fun doScore(info: ScoreRequestInfo?)
}
