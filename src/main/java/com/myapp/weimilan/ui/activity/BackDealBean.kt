/*
 * An after-sale deal's fixed fields, Serializable so it can go into an Intent or Bundle.
 */
package com.myapp.weimilan.ui.activity

import java.io.Serializable
import java.util.Date

class BackDealBean(
    val code: Int,
    val title: String?,
    val count: Int,
    val summary: String?,
    val detail: String?,
    val link: String?,
    val timestamp: Date?
) : Serializable
