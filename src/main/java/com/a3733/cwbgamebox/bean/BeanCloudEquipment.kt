package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.JBeanBase

/**
 * Reply of phone/by/load: either the loading stages to poll through (loading_config_list) or the
 * granted cloud phone (info) with the addresses and tokens of its stream. time is the server time
 * of the grant.
 */
class BeanCloudEquipment : JBeanBase() {
    var time: Long = 0
    var data: DataBean? = null

    class DataBean {
        var info: Info? = null
        var is_show_home_btn: Boolean = false
        /**
         * Nullable with a default of true, so an explicit JSON null makes it null. Callers must
         * handle null separately from false.
         */
        var is_show_progress_text: Boolean? = true
        var loading_config_list: List<LoadingConfig>? = null
        var loading_end: String? = null
        var error_msg: String? = null
        var timeout_tip: String? = null
    }

    class Info {
        var id: String? = null
        var title: String? = null
        var ice_server: String? = null
        var signal_address: String? = null
        var instance_code: String? = null
        var stream_token: String? = null
        var forwardserver_address: String? = null
        var ip: String? = null
        var control_token: String? = null
        /**
         * When the reply omits them, fps stays 30 and quality stays 0.
         */
        var fps: Int = 30
        var quality: Int = 0
    }

    class LoadingConfig {
        var loading_tip: String? = null
        var loading_text: String? = null
        var ask_interval: Int = 0
    }
}
