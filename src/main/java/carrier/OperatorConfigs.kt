/*
 * Mutable holder of three carrier configs, all enabled by default; copyFrom replaces every config
 * with another instance's.
 */
package carrier

class OperatorConfigs(
    var chinaMobileConfig: CarrierConfig = CarrierConfig(true, 3300000),
    var chinaTelecomConfig: CarrierConfig = CarrierConfig(true, 3300000),
    var chinaUnicomConfig: CarrierConfig = CarrierConfig(true, 40000)
) {
    /**
     * Copies references only, so both holders share the same CarrierConfig objects.
     */
    fun copyFrom(newConfig: OperatorConfigs) {
        this.chinaMobileConfig = newConfig.chinaMobileConfig
        this.chinaTelecomConfig = newConfig.chinaTelecomConfig
        this.chinaUnicomConfig = newConfig.chinaUnicomConfig
    }
}
