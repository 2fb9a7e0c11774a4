/*
 * Builds a new LinkedHashMap with the given key first and the rest in the receiver's order; a key
 * that is absent or maps to null is left out.
 */
package app.analytics

fun <K, V> Map<K, V>.moveKeyToFront(key: K): LinkedHashMap<K, V> {
    val newMap = LinkedHashMap<K, V>()

    // 先添加目标key的键值对到最前面
    this[key]?.let { value ->
        newMap[key] = value
    }

    // 然后添加其他所有键值对（跳过已经添加的目标key）
    this.filterKeys { it != key }.forEach { (k, v) ->
        newMap[k] = v
    }

    return newMap
}
