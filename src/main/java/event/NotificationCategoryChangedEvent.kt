package event

import com.norlavik.android.app.graphql.type.NotificationCategory

/**
 * Posted when the notifications of a category changed (null: all categories), so the other
 * category tabs refresh.
 */
class NotificationCategoryChangedEvent(val category: NotificationCategory? = null)
