/*
 * Subclasses LinearLayoutManager without overriding anything, so it lays out as its parent does.
 */
package com.myapp.weimilan.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class AdvancedLinearLayoutManager(context: Context) : LinearLayoutManager(context)
