package app.comment;

/**
 * RxBus event posted when an account has been bound or registered through the bind dialog, so
 * screens that show the account can refresh.
 */
public class AccountBindEvent {
}
