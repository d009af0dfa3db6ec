/*
 * The user id is read from AppConfig2 on every access. When it is empty, a random eight-digit
 * number from 10000000 to 99999999 is made and stored, so later reads return the same id.
 * UserInfoManager.getUid hands out that same id.
 */
package unnamed

/** The current user: an id made on first use and kept in the settings; the backend knows users by it. */
class UserManager private constructor() {
    val userId: String
        get() = AppConfig2.getString(KEY_USER_ID, "").ifEmpty {
            (10_000_000 + java.util.Random().nextInt(90_000_000)).toString().also { AppConfig2.putString(KEY_USER_ID, it) }
        }

    companion object {
        private const val KEY_USER_ID = "KEY_USER_ID"
        private val instance = UserManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** The current user under the name the earn home uses. */
class UserInfoManager private constructor() {
    fun getUid(): String = UserManager.getInstance().userId

    companion object {
        private val instance = UserInfoManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
