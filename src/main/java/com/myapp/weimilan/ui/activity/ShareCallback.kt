/*
 * Implements ShareListener with no body of its own; WebViewActivity passes one to
 * ShareAction.setCallback.
 */
package com.myapp.weimilan.ui.activity

import com.myapp.weimilan.widget.ShareListener

class ShareCallback : ShareListener
