/*
 * Lists billing plan kinds by their GraphQL raw strings, plus an UNKNOWN__ fallback.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * 订阅类型
 */
enum class BillingPlanType(
  override val rawValue: String,
) : EnumValue {
  /**
   * 免费版
   */
  FREE("FREE"),
  /**
   * 企业版
   */
  ENTERPRISE("ENTERPRISE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Scans values() for a matching rawValue; an unlisted string gives UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String): BillingPlanType = values().find {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
