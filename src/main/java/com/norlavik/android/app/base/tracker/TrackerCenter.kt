/*
 * Sends analytics events and user profile data to two Mixpanel projects side by side. init must
 * run first: it creates both clients, restores or stores a persisted distinct id taken from the
 * second client, ties the logged-in user to both clients, and registers device super properties.
 * After that, relateUserInfo and updateUserInfo copy identity and profile fields from UserCenter,
 * while the trackInfo overloads send events to the first client and the trackInfoV2 overloads to
 * the second, each optionally flushing at once.
 */
package com.norlavik.android.app.base.tracker

import android.app.Application
import android.os.Build
import com.norlavik.android.app.base.BaseApplication
import app.util.DeviceInfo
import util.Logger
import account.UserCenter
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import java.util.Date
import kotlin.LazyThreadSafetyMode

// Event names
const val click_different_workspace = "click_different_workspace"
const val click_favorite_node = "click_favorite_node"
const val click_file_segment_button = "click_file_segment_button"
const val click_mark_all_read = "click_mark_all_read"
const val click_notification_item = "click_notification_item"
const val click_record_detail_follow = "click_record_detail_follow"
const val click_record_detail_share = "click_record_detail_share"
const val click_search_result_row = "click_search_result_row"
const val click_sign_next_button = "click_sign_next_button"
const val click_tabbar_button = "click_tabbar_button"
const val click_table_detail_add_row = "click_table_detail_add_row"
const val click_task_list_filter = "click_task_list_filter"
const val mevent_create_workspace_complete = "\u521b\u5efa\u5de5\u4f5c\u53f0\u6210\u529f Create Workspace Complete"
const val mevent_login_complete = "\u767b\u5f55\u6210\u529f Login Complete"
const val mevent_notification_click = "\u901a\u77e5\u70b9\u51fb Notification Click"
const val mevent_signup_complete = "\u6ce8\u518c\u6210\u529f Signup Complete"
const val mevent_task_center_tab_click = "\u4efb\u52a1\u4e2d\u5fc3 Tab \u70b9\u51fb Task Center Tab Click"
const val mevent_task_center_task_click = "\u4efb\u52a1\u4e2d\u5fc3\u4efb\u52a1\u70b9\u51fb Task Center Task Click"
const val mevent_task_center_visit = "\u4efb\u52a1\u4e2d\u5fc3\u8bbf\u95ee Task Center Visit"
const val mevent_taskflow_view_visit = "\u4efb\u52a1\u6d41\u7a0b\u89c6\u56fe\u8bbf\u95ee Taskflow View Visit"

// Property keys
const val mkey_billing_plan = "Billing Plan"
const val mkey_email = "\$email"
const val mkey_last_login = "Last Logged In"
const val mkey_name = "\$name"
const val mkey_phone = "\$phone"
const val mkey_registration_date = "Registration Date"
const val mkey_super_property_channel = "channel"
const val mkey_super_property_platform = "Platform"
const val mkey_super_property_type = "device_type"
const val mkey_super_property_version = "version"
const val mkey_tab = "Tab"
const val mkey_type = "Type"
const val mkey_user_id = "Norlavik User ID"
const val mkey_view_name = "View Name"
const val mkey_workspace_id = "Workspace id"
const val mkey_workspace_industry = "Industry"
const val mkey_workspace_name = "Workspace Name"
const val mkey_workspace_permission = "Workspace Permission"
const val mkey_workspace_scenario = "Scenario"
const val mkey_workspace_size = "Size"

const val open_app = "open_app"
const val sign_in_success = "sign_in_success"
const val sign_up_success = "sign_up_success"
const val task_list_filter_success = "task_list_filter_success"
const val use_app_duration = "use_app_duration"
const val view_record_detail = "view_record_detail"
const val view_record_detail_sub_page = "view_record_detail_sub_page"
const val view_search = "view_search"
const val view_sign_in_sign_up_page = "view_sign_in_sign_up_page"
const val view_table_detail = "view_table_detail"
const val view_task_detail = "view_task_detail"
const val view_task_detail_sub_page = "view_task_detail_sub_page"

class TrackerCenter
{

    // Both clients are lateinit, so any method below that touches them before init throws
    // UninitializedPropertyAccessException.
    lateinit var mixpanelAPI: MixpanelAPI
    lateinit var mixpanelAPIV2: MixpanelAPI

    // Distinct id of the second client as first seen on this install, persisted under
    // MIXPANEL_DISTINCT_ID; it stays empty until init runs setupDeviceId.
    var deviceId = ""
    // Read only by relateUserInfo, where it decides whether a signup's anonymous id is aliased to
    // the user id.
    var isNewUserSignup = false

    companion object {
        const val MIXPANEL_DISTINCT_ID = "mixpanel_first_distinct_id"
        const val TAG = "TrackerCenter"

        /**
         * Built on first access under a lock, so concurrent first calls get the same object.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TrackerCenter() }

    }


    /**
     * 初始化 appId
     */
    fun init(application: Application) {

        // The second client must exist before setupDeviceId because that method reads its distinct
        // id; relateUserInfo and initCommonParams need both clients too.
        mixpanelAPI = MixpanelAPI.getInstance(application, "YOUR_MIXPANEL_TOKEN", true)
        mixpanelAPIV2 = MixpanelAPI.getInstance(application, "YOUR_MIXPANEL_TOKEN_V2", true)

        setupDeviceId()
        relateUserInfo()

        initCommonParams()

    }

    // Super properties are attached by Mixpanel to every later event of both clients; an exception
    // here is logged and leaves them unregistered instead of failing init.
    private fun initCommonParams() {
        try {

            // register SuperProperties
            val versionInfo = DeviceInfo.getVersionInfo()
            val props = JSONObject()
            props.put(mkey_super_property_version,versionInfo.second)
            props.put(mkey_super_property_type,"Android")
            props.put(mkey_super_property_platform,"Android")
            props.put(mkey_super_property_channel,DeviceInfo.getChannel())
            props.put("android_os_version",Build.VERSION.SDK_INT)
            mixpanelAPI.registerSuperProperties(props)
            mixpanelAPIV2.registerSuperProperties(props)

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    private fun setupDeviceId() {

        // On a first run the preference is empty, so the second client's current anonymous id is
        // saved; later runs reuse the saved value even after identify has changed the live id.
        deviceId = BaseApplication.application.getPreference(MIXPANEL_DISTINCT_ID)
        if (deviceId.isEmpty()) {
            deviceId = mixpanelAPIV2.distinctId
            BaseApplication.application.putPreference(MIXPANEL_DISTINCT_ID, deviceId)

        }

    }

    fun relateUserInfo() {

        Logger.info(TAG, "deviceId: $deviceId")

        // Without a logged-in user nothing is identified and both clients keep their anonymous
        // ids.
        val userId = UserCenter.instance.userId
        if(userId.isNullOrEmpty())return


        // Alias links the anonymous id to the user id only for a signup whose people profile is
        // not identified yet.
        if (isNewUserSignup && !mixpanelAPI.people.isIdentified) {
            //sign_up_success
            mixpanelAPI.alias(userId, mixpanelAPI.distinctId)
        }
        mixpanelAPI.identify(userId)
        mixpanelAPI.people.identify(userId)


        // Here the test is whether the second client's live id still equals the id saved at first
        // run, meaning it has not been identified to another id yet.
        if (isNewUserSignup && deviceId == mixpanelAPIV2.distinctId) {
            mixpanelAPIV2.alias(userId, mixpanelAPIV2.distinctId)
        }
        mixpanelAPIV2.identify(userId)
        mixpanelAPIV2.people.identify(userId)


    }


    // Overloads without props or flush flag send a bare event and leave delivery to Mixpanel's own
    // queue.
    fun trackInfo(eventName: String) {
        trackInfo(eventName, null,false)
    }

    fun trackInfoV2(eventName: String){
        trackInfoV2(eventName,null,false)
    }

    // With a null loginDate, Last Logged In is left out and any earlier value in the profile
    // stays; a null email or phone is also left out, since org.json's put with a null value
    // removes the key. Errors are logged, not thrown.
    fun updateUserInfo(loginDate: Date?) {

        try {

            val props = JSONObject()
            props.put(mkey_user_id,UserCenter.instance.userId)
            props.put(mkey_name,UserCenter.instance.nickName)
            props.put(mkey_email,UserCenter.instance.user?.email)
            props.put(mkey_phone,UserCenter.instance.user?.phoneNumber)
            if(null != loginDate)props.put(mkey_last_login,loginDate)


            mixpanelAPI.people.set(props)
            mixpanelAPIV2.people.set(props)


        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }

    fun trackInfo(eventName: String, props: JSONObject?) {
        trackInfo(eventName, props,false)
    }

    fun trackInfoV2(eventName: String, props: JSONObject?){
        trackInfoV2(eventName, props,false)
    }

    // An empty event name is dropped silently; with isFlush true, queued events are sent right
    // away instead of waiting for Mixpanel's own schedule.
    fun trackInfo(eventName: String, props: JSONObject?,isFlush:Boolean) {



        if(eventName.isEmpty())
        {
            return
        }

        if (props == null) {
            mixpanelAPI.track(eventName)
        } else {
            mixpanelAPI.track(eventName, props)
        }

        if(isFlush)mixpanelAPI.flush()
    }

    // Same rules as trackInfo but for the second client only, so an event must go through both
    // methods to reach both projects.
    fun trackInfoV2(eventName: String, props: JSONObject?,isFlush:Boolean) {

        if(eventName.isEmpty())
        {
            return
        }

        if (props == null) {
            mixpanelAPIV2.track(eventName)
        } else {
            mixpanelAPIV2.track(eventName, props)
        }

        if(isFlush)mixpanelAPIV2.flush()
    }


}
