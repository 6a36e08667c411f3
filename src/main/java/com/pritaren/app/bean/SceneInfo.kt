/*
 * Holds one scene's fields, all nullable and mutable, and nests further SceneInfo records through
 * child to form a tree of any depth.
 */
package com.pritaren.app.bean

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor on the JVM.
 */
data class SceneInfo(
    var id: Long? = null,
    var sceneId: Long? = null,
    var pid: String? = null,
    var icon: String? = null,
    var mark: Int? = null,
    var name: String? = null,
    var sort: Int? = null,
    var type: Int? = null,
    var child: List<SceneInfo>? = null,
    var level: Int? = null,
    var showType: Int? = null,
    var direction: Int? = null,
    var jumpBeforeEvent: Int? = null,
    var theme: String? = null,
    var collect: Int? = null,
)
