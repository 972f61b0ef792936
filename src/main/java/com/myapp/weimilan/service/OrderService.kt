/*
 * Relays an id and a type as an update broadcast: startAction or start queues this service with
 * both values as extras, and onHandleIntent passes them to UserDataSync.sendUpdateBroadcast with
 * saved left false. Extras that are missing arrive as 0.
 */
package com.myapp.weimilan.service

import android.app.IntentService
import android.content.Context
import android.content.Intent

class OrderService : IntentService("OrderService") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        UserDataSync.sendUpdateBroadcast(
            intent.getIntExtra(UserDataSync.EXTRA_ID, 0),
            intent.getIntExtra(UserDataSync.EXTRA_TYPE, 0)
        )
    }

    companion object {
        @JvmStatic
        fun startAction(context: Context?, userId: Int, type: Int) {
            // A null context starts nothing.
            if (context == null) return
            val intent = Intent(context, OrderService::class.java)
            intent.putExtra(UserDataSync.EXTRA_ID, userId)
            intent.putExtra(UserDataSync.EXTRA_TYPE, type)
            context.startService(intent)
        }

        @JvmStatic
        fun start(context: Context, userId: Int, type: Int) {
            // Same as startAction, for callers that hold a non-null context.
            startAction(context, userId, type)
        }
    }
}
