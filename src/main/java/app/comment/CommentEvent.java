package app.comment;

/**
 * Bus event of a change to the user's account links (e.g. WeChat unbound); the account and security
 * screen reloads the user's extended info when one arrives.
 */
public class CommentEvent {
}
