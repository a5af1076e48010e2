// Stand-in for the VPN library's UserDefaults (not available here): the saved VPN settings, kept
// in SharedPreferences. The values are read when constructed and written by save().
package app.utils

import android.content.Context

class UserDefaults(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var server: String = prefs.getString(KEY_SERVER, "") ?: ""
    var userName: String = prefs.getString(KEY_USER_NAME, "") ?: ""
    var password: String = prefs.getString(KEY_PASSWORD, "") ?: ""
    var anyConnectServer: String = prefs.getString(KEY_ANY_CONNECT_SERVER, "") ?: ""
    var selectedServerPosition: Int = prefs.getInt(KEY_SELECTED_SERVER_POSITION, 0)

    fun save() {
        prefs.edit()
            .putString(KEY_SERVER, server)
            .putString(KEY_USER_NAME, userName)
            .putString(KEY_PASSWORD, password)
            .putString(KEY_ANY_CONNECT_SERVER, anyConnectServer)
            .putInt(KEY_SELECTED_SERVER_POSITION, selectedServerPosition)
            .apply()
    }

    private companion object {
        const val PREFS_NAME = "user_defaults"
        const val KEY_SERVER = "server"
        const val KEY_USER_NAME = "user_name"
        const val KEY_PASSWORD = "password"
        const val KEY_ANY_CONNECT_SERVER = "any_connect_server"
        const val KEY_SELECTED_SERVER_POSITION = "selected_server_position"
    }
}
