package com.myapp.weimilan.service

import android.app.IntentService
import android.content.Intent
import com.myapp.weimilan.AppContext
import com.myapp.weimilan.ui.activity.MainActivity

class UserDataSync : IntentService("UserDataSync") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        val intentBroadcast = Intent(MainActivity.BROADCAST_ACTION)
        intentBroadcast.putExtra(EXTRA_TYPE, intent.getIntExtra(EXTRA_TYPE, 0))
        intentBroadcast.putExtra(EXTRA_ID, intent.getIntExtra(EXTRA_ID, 0))
        sendBroadcast(intentBroadcast)
    }

    companion object {
        const val EXTRA_TYPE = "com.open.vmilan.intentservice.extra.type"
        const val EXTRA_ID = "com.open.vmilan.intentservice.extra.Id"

        @JvmStatic
        fun sendUpdateBroadcast(userId: Int, type: Int) {
            val intent = Intent(MainActivity.BROADCAST_ACTION)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_ID, userId)
            AppContext.getInstance()?.sendBroadcast(intent)
        }
    }
}
