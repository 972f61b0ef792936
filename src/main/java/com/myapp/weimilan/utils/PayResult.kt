package com.myapp.weimilan.utils

/**
 * The map that Alipay's PayTask.payV2 returns. Its "resultStatus" is "9000" when the payment went
 * through.
 */
class PayResult(rawResult: Map<String, String>?) {
    private val resultStatus: String? = rawResult?.get("resultStatus")

    fun resultStatus(): String? = resultStatus
}
