/*
 * Keeps the signed-in user as one process-wide User held in the companion. loadUser restores it
 * from the user_store preferences as JSON, and login writes it back through saveUser. login,
 * logout and agreeUser change state first and then call every live UserListener. Each listener is
 * held only through a WeakReference. The getters read the in-memory user and return empty strings
 * rather than null when there is none, so after a restart they return nothing until loadUser or
 * login has run.
 */
package account

import android.annotation.SuppressLint
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.text.TextUtils
import app.node.serialization.GsonHelper
import app.util.capitalize
import app.util.Logger
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.model.User
import com.norlavik.android.app.base.tracker.TrackerCenter
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.random.Random

/**
 * User login and logout
 */
class UserCenter private constructor() {

    /**
     * A caller must keep its own strong reference to a listener, or the listener stops receiving
     * events once it is collected. Each notify pass prunes cleared entries. The queue can be
     * iterated while other threads add to it.
     */
    private val listeners = ConcurrentLinkedQueue<WeakReference<UserListener>>()

    fun agreeUser() {
        // The flag is in the same preferences file as the user JSON but under its own key, so
        // logout and clearUserInfo leave it set.
        prefs.edit().putBoolean(USER_AGREE, true).apply()
        notifyAgreed()
    }

    fun clearUserInfo() {
        // Removes only the stored JSON, asynchronously through apply. The in-memory user is
        // untouched, so the getters keep returning its values until it is replaced.
        prefs.edit().remove(USER_INFO_KEY).apply()
    }

    fun getAuthorization(): String {
        // Token abc gives "Bearer abc". A missing user, a null token or an empty token all give an
        // empty string, never a bare "Bearer ".
        val token = currentUser?.token?.takeIf { it.isNotEmpty() } ?: return ""
        return "Bearer $token"
    }

    fun getUserKey(): String {
        // With no user the result is "user." with nothing after the dot; user id 42 gives
        // "user.42".
        val userId = currentUser?.userId ?: ""
        return "user.$userId"
    }

    fun getIdentifier(): String {
        return currentUser?.identifier ?: ""
    }

    fun getImage(): String {
        return currentUser?.image ?: ""
    }

    fun getNickName(): String {
        return currentUser?.nickName ?: ""
    }

    fun getSmallImage(): String {
        return currentUser?.smallImage ?: ""
    }

    fun getToken(): String {
        return currentUser?.token ?: ""
    }

    fun getUser(): User? {
        return currentUser
    }

    fun getColor(): String {
        return currentUser?.color ?: ""
    }

    fun getUserId(): String {
        return currentUser?.userId ?: ""
    }

    fun getDisplayName(): String {
        return capitalize(currentUser?.nickName)
    }

    fun loadUser() {
        // A missing or empty stored value leaves the current user as it was. So does a JSON parse
        // failure, which is only logged. A successful parse replaces the user.
        val userJson: String? = prefs.getString(USER_INFO_KEY, "")
        if (!TextUtils.isEmpty(userJson)) {
            try {
                currentUser = GsonHelper.getLazyInstance().fromJson(userJson!!, User::class.java)
            } catch (e: Exception) {
                Logger.d(TAG, e)
            }
        }
        touchUserKey()
    }

    fun login(token: String, userId: String, nickName: String?, identifier: String) {
        // Order matters here. The user is stored before listeners get onLogin, so a listener that
        // reads the getters sees the new user. The tracker is updated last. A null nickName is
        // stored as an empty string.
        currentUser = User(
            token = token, userId = userId, nickName = nickName ?: "", identifier = identifier
        )
        saveUser()
        notifyLogin()
        touchUserKey()
        TrackerCenter.INSTANCE.relateUserInfo()
        TrackerCenter.INSTANCE.updateUserInfo(Date())
    }

    fun isLoggedIn(): Boolean {
        // After logout the User object stays but its token is null, so this returns false while
        // getUserId still returns the old id.
        return currentUser != null && !TextUtils.isEmpty(currentUser?.token)
    }

    fun isUserAgreed(): Boolean {
        return prefs.getBoolean(USER_AGREE, false)
    }

    fun logout() {
        // Nulls only the token in memory rather than dropping the user, then removes the stored
        // JSON and notifies listeners. The agreement flag stays set.
        currentUser?.token = null
        clearUserInfo()
        notifyLogout()
    }

    private fun notifyAgreed() {
        // Each notify pass calls every live listener on the caller's thread, in queue order. It
        // gathers references whose listener was collected and removes them after the loop.
        val garbage = ArrayList<WeakReference<UserListener>>()
        for (ref in listeners) {
            val listener: UserListener? = ref.get()
            if (listener == null) {
                garbage.add(ref)
                continue
            }
            listener.onAgreed()
        }
        for (ref in garbage) {
            listeners.remove(ref)
        }
    }

    private fun notifyLogin() {
        val garbage = ArrayList<WeakReference<UserListener>>()
        for (ref in listeners) {
            val listener: UserListener? = ref.get()
            if (listener == null) {
                garbage.add(ref)
                continue
            }
            listener.onLogin()
        }
        for (ref in garbage) {
            listeners.remove(ref)
        }
    }

    private fun notifyLogout() {
        val garbage = ArrayList<WeakReference<UserListener>>()
        for (ref in listeners) {
            val listener: UserListener? = ref.get()
            if (listener == null) {
                garbage.add(ref)
                continue
            }
            listener.onLogout()
        }
        for (ref in garbage) {
            listeners.remove(ref)
        }
    }

    /**
     * With the defaults the result lies in 100000..999999, because max is exclusive. min must be
     * below max, or nextInt throws.
     */
    fun randomInt(min: Int = 100000, max: Int = 1000000): Int {
        val random = Random(System.currentTimeMillis())
        return random.nextInt(min, max)
    }

    /**
     * Builds the user key with a random suffix; the result is not used.
     */
    fun touchUserKey() {
        getUserKey() + randomInt()
    }

    fun addListener(listener: UserListener) {
        // Each call wraps the listener in a new reference, so registering the same listener twice
        // makes it receive every event twice.
        listeners.add(WeakReference(listener))
    }

    /**
     * commit writes synchronously, so the JSON is stored before login goes on to notify listeners.
     * With no user it does nothing, and a serialization or write error is only logged.
     */
    @SuppressLint("ApplySharedPref")
    fun saveUser() {
        val user = currentUser ?: return
        try {
            prefs.edit().putString(USER_INFO_KEY, GsonHelper.getLazyInstance().toJson(user))
                .commit()
        } catch (e: Exception) {
            Logger.d(TAG, e)
        }
    }

    // The same values as properties, as the Kotlin callers read them.
    @get:JvmName("authorizationValue") val authorization: String get() = getAuthorization()
    @get:JvmName("userKeyValue") val userKey: String get() = getUserKey()
    @get:JvmName("identifierValue") val identifier: String get() = getIdentifier()
    @get:JvmName("nickNameValue") val nickName: String get() = getNickName()
    @get:JvmName("smallImageValue") val smallImage: String get() = getSmallImage()
    @get:JvmName("tokenValue") val token: String get() = getToken()
    @get:JvmName("userValue") val user: User? get() = getUser()
    @get:JvmName("colorValue") val color: String get() = getColor()
    @get:JvmName("userIdValue") val userId: String get() = getUserId()
    @get:JvmName("displayNameValue") val displayName: String get() = getDisplayName()
    /**
     * Each property has a JvmName because its default JVM getter, such as getToken or isLoggedIn,
     * would clash with the function of the same signature declared above.
     */
    @get:JvmName("loggedInValue") val isLoggedIn: Boolean get() = isLoggedIn()
    @get:JvmName("userAgreedValue") val isUserAgreed: Boolean get() = isUserAgreed()

    /** The signed-in user's id, null when nobody has signed in. */
    fun getMyUserId(): String? = currentUser?.userId

    /**
     * Callbacks run synchronously inside login, logout and agreeUser, after the state has changed.
     */
    interface UserListener {
        fun onLogout()
        fun onLogin()
        fun onAgreed()
    }

    companion object {
        const val TAG = "UserCenter"

        private const val USER_INFO_KEY = "user_info"
        private const val USER_AGREE = "user_agree"

        /**
         * Created once, on first use, under a lock. getInstance, getInstanceLazy and instance all
         * return this same object.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserCenter() }

        fun getInstance(): UserCenter = instanceLazy.value

        fun getInstanceLazy(): UserCenter = instanceLazy.value

        @get:JvmName("instanceValue")
        val instance: UserCenter
            get() = instanceLazy.value

        /**
         * Looked up from the application on every access, so BaseApplication.instance must be set
         * before any UserCenter method touches preferences.
         */
        private val prefs: SharedPreferences
            get() = BaseApplication.instance.getSharedPreferences("user_store", MODE_PRIVATE)

        /**
         * Kept in the companion, so there is one user value for the whole process, whichever
         * accessor returned the instance.
         */
        private var currentUser: User? = null
    }

}
