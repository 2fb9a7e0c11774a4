package com.a3733.pccloud.bean

import app.settings.PrefsManager
import java.io.Serializable

/**
 * account and password are stored encrypted; their getters return the decrypted form, so writing a
 * getter's result back to a setter gives the same stored value.
 */
data class BeanSteamAccount(
    val id: String? = null,
) : Serializable {
    var account: String? = null
        set(value) {
            // Null or empty input is ignored, so an existing value can never be cleared through
            // the setter.
            if (value.isNullOrEmpty()) {
                return
            }
            field = PrefsManager.getInstance().encrypt(value)
        }
        get() {
            if (field.isNullOrEmpty()) {
                return field
            }
            return PrefsManager.getInstance().decrypt(field)
        }

    var password: String? = null
        set(value) {
            if (value.isNullOrEmpty()) {
                return
            }
            field = PrefsManager.getInstance().encrypt(value)
        }

        get() {
            if (field.isNullOrEmpty()) {
                return field
            }
            return PrefsManager.getInstance().decrypt(field)
        }
}
