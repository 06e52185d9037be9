package event

/** Posted when a signed-in user's push token is ready, so the account gets bound to it. */
class AccountBindEvent
