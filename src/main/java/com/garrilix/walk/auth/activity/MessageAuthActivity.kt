/*
 * Shows a phone-number field and a button built in code, and on each tap sends the typed number to
 * RequestRepository.bind for the current user id. Whatever the outcome, onChecked posts a
 * UserVerityEvent, then closes the screen on success or shows a toast and stays open on failure.
 */
package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import org.greenrobot.eventbus.EventBus
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.UserManager

/**
 * The SMS phone check, the fallback of the one-tap check: the number entered is verified and bound
 * by the backend, and the result is posted as UserVerityEvent.
 */
class MessageAuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "手机号验证"
        val phone = EditText(this).apply {
            hint = "请输入手机号"
            inputType = InputType.TYPE_CLASS_PHONE
        }
        val submit = Button(this).apply { text = "验证" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(phone)
            addView(submit)
        })
        submit.setOnClickListener {
            // A null response or a null result counts as failure, the same as the error callback,
            // so every answered request posts one event.
            RequestRepository().bind(UserManager.getInstance().userId, "phone",
                mapOf("oaid" to "sms", "phone" to phone.text.toString()),
                RequestCallback({ onChecked(it?.result == true) }, { onChecked(false) }))
        }
    }

    private fun onChecked(success: Boolean) {
        EventBus.getDefault().post(UserVerityEvent(success))
        if (success) finish() else ToastHelper.showToast("手机号验证失败，请检查后重试")
    }
}
