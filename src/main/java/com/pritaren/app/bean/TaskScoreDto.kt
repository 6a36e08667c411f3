/*
 * Serializable record of one task score: who evaluated whom, the score, tips and timestamps, all
 * required when constructed.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class TaskScoreDto(
    var createTime: String,
    var evaluatee: String,
    var evaluator: String,
    var evaluatorEqLogin: Boolean,
    var id: String,
    var operator: String,
    var score: String,
    var taskId: String,
    var tips: String,
    var updateTime: String
) : Serializable
