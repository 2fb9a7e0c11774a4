/*
 * Holds one carrier's enable flag and timeout; toString prints it under the label Config rather
 * than CarrierConfig.
 */
package carrier

data class CarrierConfig(
    val enable: Boolean,
    val timeout: Long
) {
    override fun toString(): String {
        return "Config(enable=$enable, timeout=$timeout)"
    }
}
