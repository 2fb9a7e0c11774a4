package app.model

/**
 * Posted on the bus when the pages waiting on a sign-in should close.
 */
class FinishEvent
