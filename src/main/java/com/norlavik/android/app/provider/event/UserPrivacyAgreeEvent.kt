package com.norlavik.android.app.provider.event

/**
 * 用户同意隐私政策
 */
class UserPrivacyAgreeEvent
