/*
 * String keys for link parameters; because they are const vals, each use site has the value
 * inlined at compile time, so changing one changes the key for every reader and writer of that
 * parameter.
 */
package app.link

object LinkParams {
    const val activityCodeKey = "ac"
    const val actionCodeKey = "action_code"
    const val webUrlShortKey = "wu"
    const val webUrlKey = "web_url"
    const val eventIdKey = "ei"
    const val gameIdKey = "game_id"
    const val classIdShortKey = "ci"
    const val classIdKey = "class_id"
    const val typeKey = "t"
    const val titleKey = "ti"
    const val helpIdKey = "hi"
    const val packageNameKey = "pn"
    const val gameNameKey = "gameName"
    const val fromSandboxKey = "fromSandbox"
    const val actionKey = "action"
    const val inlineKey = "inl"
    const val tokenKey = "tk"
    const val isSteamKey = "isSteam"

}
