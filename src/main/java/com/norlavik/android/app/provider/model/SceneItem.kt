/*
 * Serializable scene entry with display fields, its industries, and templates grouped by key plus
 * a default list.
 */
package com.norlavik.android.app.provider.model

import java.io.Serializable

class SceneItem: Serializable {
    var isIndividual: Boolean = false
    var isOthers: Boolean = false
    var order: Double = 0.0
    var id: String = ""
    var name: String = ""
    var title: String = ""
    var titleEn: String = ""
    var icon: String = ""
    var iconOnBoarding: String = ""
    var borderColorOnHover: String = ""
    var backgroundColorOnHover: String = ""
    /**
     * Fixed references; callers add to these collections in place rather than reassigning them.
     */
    val industries = arrayListOf<SceneIndustry>()

    val industryTemplateMap = hashMapOf<String,List<SceneTemplate>>()

    val defaultTemplateList = arrayListOf<SceneTemplate>()

}
