package com.pritaren.app.bean

import java.io.Serializable

/**
 *var waitAchieve:      待关键，待确定待开无收待在已实现
 *var advanceAchieve:   使命，提前，及时超额超期超期无收
 *var qachieve          正责，跟进，完符未评
 *var waitAchieve2:    待关键，待确定待开无收待在已实现
 *var advanceAchieve2: 使命，提前，及时超额超期超期无收
 *var qachieve2        正责，跟进，完符未评
 */
data class Achievement (var waitAchieve:Double,
                        var advanceAchieve:Double,
                        var qachieve:Double,
                        var waitAchieve2:Double,
                        var advanceAchieve2:Double,
                        var qachieve2:Double) :Serializable
