/*
 * Holds one titled group of goods; title exposes the constructor's date string.
 */
package com.myapp.weimilan.ui.activity

import com.myapp.weimilan.bean.Goods

class HistorySection(private val titleDate: String, val datas: List<Goods>) {

    val title: String
        get() = titleDate
}
