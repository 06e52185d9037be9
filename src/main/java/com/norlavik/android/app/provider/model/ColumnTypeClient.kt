/*
 * Column kinds the client tells apart, covering text, numeric, date, reference, selection,
 * attachment, people and creation fields.
 */
package com.norlavik.android.app.provider.model

enum class ColumnTypeClient {
    TEXT,
    LONG_TEXT,
    DATETIME,
    RECORD_REFERENCE,
    STATUS,
    INTEGRATION_REFERENCE,
    CURRENCY,
    NUMBER,
    CHECKBOX,
    MULTI_SELECT,
    SELECT,
    FORMULA,
    PROGRESS,
    MULTI_ATTACHMENT,
    ROLLUP,
    UNIQUE_ID,
    RATING,
    PHONE,
    EMAIL,
    COLLABORATOR,
    AUTO_NUMBER,
    NOOP,
    CREATED_BY,
    CREATED_AT
}
