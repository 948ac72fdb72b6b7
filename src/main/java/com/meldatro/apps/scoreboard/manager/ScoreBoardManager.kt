/*
 * Reads the theme color list from a bundled raw JSON resource and turns it into list items for a
 * recycler adapter. getThemeColorList supplies the data that convertThemeColorList then wraps.
 */
package com.meldatro.apps.scoreboard.manager

import app.ui.base.BaseRecyclerAdapter
import android.content.Context
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.data.ThemeColorData
import com.fasterxml.jackson.core.type.TypeReference
import common.utils.JsonUtils
import common.utils.Utils

object ScoreBoardManager {

    /**
     * 테마 리스트를 파일에서 읽어들인다.
     */
    fun getThemeColorList(context: Context?): ArrayList<ThemeColorData>? {
        // A null context returns this empty list. Parsing through a missing JSON parser returns
        // null instead.
        var returnList: ArrayList<ThemeColorData>? = ArrayList()
        context?.let {
            val inputStream = it.resources?.openRawResource(R.raw.theme_colors)

            val json = Utils.readText(inputStream!!)

            returnList = JsonUtils.getSender()?.fromJson(
                json,
                object : TypeReference<ArrayList<ThemeColorData>?>() {}
            )
        }

        return returnList
    }

    fun convertThemeColorList(returnList: MutableList<Any>, list: List<ThemeColorData>?): MutableList<Any> {
        // Refills the caller's list in place and returns that same instance, so an adapter holding
        // it sees the new items. The input list must be non-null.
        returnList.clear()
        for (themeColorData in list!!) {
            returnList.add(BaseRecyclerAdapter.ListItem.from(themeColorData, 0))
        }
        return returnList
    }

}
