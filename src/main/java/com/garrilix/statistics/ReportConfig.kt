package com.garrilix.statistics

import com.google.gson.annotations.SerializedName

/** Reporting settings from the server. */
class ReportConfig {
    /** Seconds between runtime reports. */
    @SerializedName("reporting_interval")
    var reportingInterval: Long = 60
}
