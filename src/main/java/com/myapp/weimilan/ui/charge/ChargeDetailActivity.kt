/*
 * Shows the logged-in user's balance and opens the recharge and recharge-history screens. `init`
 * styles the status bar and toolbar, opens a Realm instance that `onDestroy` closes, and wires the
 * two click targets. It then reads the stored user id and closes the screen if none is stored.
 * Otherwise it looks the user up, writes the balance into the view on success, and on failure
 * starts `UserDataSync` with the user id. The lookup's disposable is bound to this activity's
 * lifecycle.
 */
package com.myapp.weimilan.ui.charge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import com.colorful.widget.util.bindLifecycle
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.binding.ActivityChargeDetailBinding
import com.myapp.weimilan.db.UserInfoRepository
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.ui.charge.view.ChargeActivity
import com.myapp.weimilan.ui.charge.view.ChargeHistoryActivity
import io.realm.Realm

class ChargeDetailActivity : BaseViewBindActivity<ActivityChargeDetailBinding>() {





	override fun init(savedInstanceState: Bundle?) {
		ImmersionBar.with(this).apply {
			statusBarDarkFont(true)
		}.init()
		setSupportActionBar(binding?.toolbar)
		supportActionBar?.run {
			setDisplayHomeAsUpEnabled(true)
			setDisplayShowTitleEnabled(false)
		}

		// This Realm is opened here and closed in onDestroy, so the two must stay paired.
		mRealm = Realm.getDefaultInstance()
		binding?.chargeHistoryContainer?.setOnClickListener {
			val intent = Intent(this, ChargeHistoryActivity::class.java)
			startActivity(intent)
		}

		binding?.chargeContainer?.setOnClickListener {
			val intent = Intent(this, ChargeActivity::class.java)
			startActivityForResult(intent, 153)
		}
		val userId = AppHelper.instance.getIntPref("userId", 0)
		// A missing pref yields the default 0, which is treated as "not logged in". The return
		// skips the lookup, although the click listeners above are already set.
		if (userId == 0){
			finish()
			return
		}
		val findByIdDisposable = UserInfoRepository.findUserById(
			userId,
			{
				// The balance is rendered through a string template, so it shows the value's own
				// string form.
				binding?.balanceValue?.text = "${it.balance}"
			},
			{
				// Loading the user failed, so ask the service to fetch the user info
				val intent = Intent(mContext, UserDataSync::class.java)
				intent.putExtra("com.open.vmilan.intentservice.extra.Id", userId)
				intent.putExtra("com.open.vmilan.intentservice.extra.type", 1013)
				startService(intent)
			}
		)
		// The safe call means a null disposable is simply left unbound.
		findByIdDisposable?.bindLifecycle(this)
	}

	private var mRealm: Realm? = null

	override fun onDestroy() {
		mRealm?.close()
		// Clearing the field after closing keeps a second onDestroy pass from reusing a closed
		// instance.
		mRealm = null
		super.onDestroy()
	}








	override fun onBundle(bundle: Bundle) {

	}

	override fun setBinding(inflater: LayoutInflater): ActivityChargeDetailBinding {
		val binding1 = ActivityChargeDetailBinding
			.inflate(inflater)
		return binding1
	}


	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			// The dialog-free toolbar home button closes the screen, and the call still falls
			// through to the superclass handler.
			finish()
		}
		return super.onOptionsItemSelected(item)
	}
}
