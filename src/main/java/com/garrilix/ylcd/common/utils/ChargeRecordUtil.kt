/*
 * Records charging sessions and reads them back for the last three calendar days. When the
 * receiver's charging listener first reports true, the start time and battery level are kept. When
 * it later reports false, a ChargeRecordBean is built from them and put at the front of the list
 * stored under the key for the start day. The charging flag keeps repeated reports of the same
 * state from starting or ending a session twice. Nothing is recorded until observeLifecycle is
 * called with a LifecycleOwner, which registers the receiver on create and unregisters it on
 * destroy.
 */
package com.garrilix.ylcd.common.utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garrilix.common.receiver.BatteryChangingReceiver
import com.garrilix.common.utils.PowerUtil
import com.garrilix.ylcd.common.bean.ChargeRecordBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import unnamed.AppConfig2

class ChargeRecordUtil {
    private val TAG = "ChargeRecordUtil"
    companion object {
        /**
         * The key is "_ChargeRecord" followed by the start day as yyyy-MM-dd, so a session that
         * runs past midnight is filed under the day it started.
         */
        fun getRecordKey(time: Long): String{
            return "_ChargeRecord${formatDate(time)}"
        }

        fun formatDate(timeMillis: Long): String {
            // SimpleDateFormat uses the default locale and time zone, so the day boundary and the
            // key follow the device's current zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = Date(timeMillis)
            val formattedDate = dateFormat.format(date)
            return formattedDate
        }
        /**
         * Returns between zero and three entries, in the order today, yesterday, day before
         * yesterday. Days with a null or empty list are left out.
         */
        fun getRecentRecords(): List<Pair<String, List<ChargeRecordBean>>> {
            // 获取当前时间的Calendar实例
            val calendar = Calendar.getInstance()

            // 获取当天时间戳
            val today = calendar.timeInMillis
            val todayRecords = AppConfig2.getList(getRecordKey(today), ChargeRecordBean::class.java)

            // 获取昨天时间戳
            calendar.add(Calendar.DATE, -1)
            val yesterday = calendar.timeInMillis
            val yesterdayRecords = AppConfig2.getList(getRecordKey(yesterday), ChargeRecordBean::class.java)

            // 获取前天时间戳
            calendar.add(Calendar.DATE, -1)
            val dayBeforeYesterday = calendar.timeInMillis
            val dayBeforeYesterdayRecords =
                AppConfig2.getList(getRecordKey(dayBeforeYesterday), ChargeRecordBean::class.java)

            val result = mutableListOf<Pair<String, List<ChargeRecordBean>>>()
            // 过滤空记录，只添加有数据的日期
            if (!todayRecords.isNullOrEmpty()) {
                // toList copies the list into a read-only List, so callers cannot change the
                // stored list through the result.
                result.add("今天" to todayRecords.toList())
            }
            if (!yesterdayRecords.isNullOrEmpty()) {
                result.add("昨天" to yesterdayRecords.toList())
            }
            if (!dayBeforeYesterdayRecords.isNullOrEmpty()) {
                result.add("前天" to dayBeforeYesterdayRecords.toList())
            }

            return result
        }
    }

    /**
     * startCharge and endCharge are both called on this lazily created instance, so the start time
     * and level they share live on that one object.
     */
    private val chargeRecordUtil by lazy { ChargeRecordUtil() }
    private val batteryEventReceiver by lazy { BatteryChangingReceiver() }
    private var chargeStartTime: Long = 0
    private var startBatteryLevel: Int = 0
    private var charging: Boolean = false

    private fun getSelf(): ChargeRecordUtil{
        return chargeRecordUtil
    }

    private fun getReceiver(): BatteryChangingReceiver{
        return batteryEventReceiver
    }

    /**
     * dTime is stored as a duration, not a timestamp. For example, a start at 1,000 ms and
     * an end at 61,000 ms stores 60,000. dBattery is the end level minus the start level, so 20
     * to 80 stores 60.
     */
    private fun endCharge(context: Context) {
        Log.d(TAG, "endCharge() called with: context = $context")
        val endChargeTime = System.currentTimeMillis()
        val endBatteryLevel = PowerUtil.getLevel(context)
        // A negative difference means the clock moved back during the session, and such a session
        // is dropped without saving.
        val diffTime = endChargeTime - chargeStartTime
        if (diffTime < 0){
            return
        }
        val chargeRecordBean = ChargeRecordBean(
            startChargeTime = chargeStartTime,
            startBattery = startBatteryLevel,
            dTime = diffTime,
            dBattery = endBatteryLevel - startBatteryLevel
        )

        saveRecord(chargeRecordBean)
    }

    private fun saveRecord(chargeRecordBean: ChargeRecordBean) {
        val startChargeTime = chargeRecordBean.startChargeTime
        val key = getRecordKey(startChargeTime)
        // Reads, changes and writes back the whole list, so the newest record for a day is always
        // at index 0.
        val chargeRecordBeanList: MutableList<ChargeRecordBean> = AppConfig2.getList(key, ChargeRecordBean::class.java) ?: mutableListOf()
        chargeRecordBeanList.add(0, chargeRecordBean)
        Log.d(TAG, "saveRecord() called with: chargeRecordBean = $chargeRecordBean")
        AppConfig2.putList(key, chargeRecordBeanList)
    }

    private fun startCharge(context: Context) {
        Log.d(TAG, "startCharge() called with: context = $context")
        chargeStartTime = System.currentTimeMillis()
        startBatteryLevel = PowerUtil.getLevel(context)
    }

    private fun registerReceiver(context: Context) {
        getReceiver().register(context)
        // A false report that arrives before any true report is ignored, because charging starts
        // as false.
        getReceiver().setChargingListener(){
            if(it){
                if(!charging){
                    getSelf().startCharge(context)
                    charging = true
                }
            }else{
                if(charging){
                    getSelf().endCharge(context)
                    charging = false
                }
            }
        }
    }

    private fun unregisterReceiver(context: Context) {
        getReceiver().unregister(context)
    }

    fun observeLifecycle(context: Context) {
        // A Context that is not a LifecycleOwner is ignored, so no receiver is registered and no
        // records are made.
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                    registerReceiver(context)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    unregisterReceiver(context)
                }

            })

        }
    }
}
