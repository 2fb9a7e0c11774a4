package app.model

/**
 * Holds a nickname and a new nickname, both defaulting to empty strings.
 */
class NicknameChange(var nickname: String? = "", var newNickname: String? = "")
